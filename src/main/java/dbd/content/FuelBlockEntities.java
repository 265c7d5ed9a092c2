/*
 * Block entities that each hold one Forge FluidTank, sized from config, in a canister variant and
 * a pump variant. When the tank's contents change, the tank's hook runs m_6596_ and, where the
 * existing guard allows, requests a block update so clients receive the new fluid. m_183515_ saves
 * the tank under the "FluidData" key, and m_5995_ reuses it so the client update tag carries the
 * same fluid. Loading accepts either that nested key or a tag that holds the tank's data at its
 * top level. Both subclasses expose the tank through the fluid-handler capability, and the pump
 * exposes it only from below or with no side.
 */
package dbd.content;

import dbd.DBD;
import dbd.config.FuelConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FuelBlockEntities extends BlockEntity {
    protected final FluidTank tank;
    /**
     * Shared by both subclasses' getCapability, and invalidated in invalidateCaps so that holders
     * of the cached optional see the tank as absent.
     */
    protected final LazyOptional<FluidTank> tankOpt;

    public FluidTank getFluidTank() { return tank; }

    public FuelBlockEntities(BlockEntityType<?> type, BlockPos p, BlockState s, int capacity) {
        super(type, p, s);
        // The anonymous subclass overrides onContentsChanged, the hook FluidTank calls after a
        // fill or drain changes its contents.
        this.tank = new FluidTank(capacity) {
            @Override protected void onContentsChanged() {
                m_6596_();
                // Only the fluid changed, so old and new block state are the same; this just pushes a sync to clients.
                if (f_58857_ != null && !f_58857_.f_46443_) {
                    f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
                }
            }
        };
        this.tankOpt = LazyOptional.of(() -> this.tank);
    }

    @Override public void invalidateCaps() { super.invalidateCaps(); tankOpt.invalidate(); }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        // The tank's own compound is nested under FluidData, the same key m_142466_ looks for
        // first.
        tag.m_128365_("FluidData", tank.writeToNBT(new CompoundTag()));
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without FluidData is read as a bare tank tag, so fluid stored at the top level of
        // the tag still loads.
        if (tag.m_128441_("FluidData")) {
            this.tank.readFromNBT(tag.m_128469_("FluidData"));
        } else {
            this.tank.readFromNBT(tag);
        }
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // Reusing the save step puts the fluid into the tag sent to clients, so a client-side tank
        // ends up with the same contents as the server's.
        m_183515_(tag);
        return tag;
    }

    public static class Canister extends FuelBlockEntities {
        public Canister(BlockPos pos, BlockState state){
            // The configured capacity, the same one the canister item reads.
            super(DBD.FUEL_CANISTER_BE.get(), pos, state, FuelConfig.CANISTER_CAPACITY.get());
        }

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side){
            // The canister answers for every side, including a null side.
            if (cap == ForgeCapabilities.FLUID_HANDLER) return tankOpt.cast();
            return super.getCapability(cap, side);
        }
    }

    public static class Pump extends FuelBlockEntities {
        public Pump(BlockPos pos, BlockState state){
            super(DBD.FUEL_PUMP_BE.get(), pos, state, FuelConfig.PUMP_CAPACITY.get());
        }

        public String getFluidAmountText() {
            // A tank holding 250 of fluid gives "250 mB".
            return tank.getFluidAmount() + " mB";
        }

        public String getFluidNameText() {
            FluidStack stack = tank.getFluid();
            // An empty tank yields an empty string, so no fluid name is shown.
            if (stack.isEmpty()) {
                return "";
            }
            return stack.getDisplayName().getString().toUpperCase();
        }

        @Override
        public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side){
            // Queries from any other side fall through to super, so the fluid tank is only
            // reachable from below or through a sideless query.
            if (cap == ForgeCapabilities.FLUID_HANDLER && (side == Direction.DOWN || side == null))
                return tankOpt.cast();
            return super.getCapability(cap, side);
        }
    }
}
