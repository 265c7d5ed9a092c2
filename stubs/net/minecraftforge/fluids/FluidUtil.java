// Stand-in: Forge 47 (Minecraft 1.20.1).
package net.minecraftforge.fluids;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public class FluidUtil {
    // Fills the held container from the block, else empties it into the block
    public static boolean interactWithFluidHandler(Player player, InteractionHand hand, Level level, BlockPos pos, Direction side) {
        BlockEntity be = level.m_7702_(pos);
        if (player.m_21120_(hand).m_41619_() || be == null) return false;
        IFluidHandler block = be.getCapability(ForgeCapabilities.FLUID_HANDLER, side).resolve().orElse(null);
        IFluidHandlerItem item = player.m_21120_(hand).getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).resolve().orElse(null);
        if (block == null || item == null || !move(block, item) && !move(item, block)) return false;
        // Puts the whole changed container back in the hand, while Forge also plays a sound and
        // moves the result of a stacked container to the inventory.
        player.m_21008_(hand, item.getContainer());
        return true;
    }

    private static boolean move(IFluidHandler from, IFluidHandler to) {
        FluidStack offered = from.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE);
        int accepted = offered.isEmpty() ? 0 : to.fill(offered, IFluidHandler.FluidAction.SIMULATE);
        if (accepted <= 0) return false;
        to.fill(from.drain(accepted, IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
        return true;
    }
}
