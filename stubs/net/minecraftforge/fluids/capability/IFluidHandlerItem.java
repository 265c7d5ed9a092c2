// Stand-in host: Forge 47 for Minecraft 1.20.1 (IFluidHandlerItem), plain, for running the mod here.
package net.minecraftforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    ItemStack getContainer();
}
