/*
 * Defines two items that move fluid fuel into vehicles. The canister keeps its fluid in its own
 * NBT, which only getFluid and setFluid read and write, and offers it through a per-stack fluid
 * handler capability. On the server, each m_5929_ call asks the vehicle found by
 * IFueledVehicle.findVehicle to pull fuel from that handler. The nozzle stores a packed pump
 * position and a target vehicle UUID in its tag, and each m_5929_ call refuels that vehicle from
 * the linked pump's tank in pressurized mode. The nozzle's m_6883_ clears the stack once it has no
 * link, is not selected, or is more than 6 blocks from the pump.
 */
package dbd.content;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import dbd.api.IFueledVehicle;
import dbd.config.FuelConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FuelItems {

    /**
     * Fluid Canister.
     */
    public static class Canister extends BlockItem {

        /**
         * FluidData is nested inside the BlockEntityTag compound, not at the top level of the
         * stack tag, so both keys are needed to reach the fluid.
         */
        public static final String TAG_BLOCK_ENTITY = "BlockEntityTag";
        public static final String TAG_FLUID = "FluidData";

        public Canister(Block block, Properties props) {
            super(block, props);
        }

        @Override
        public int m_8105_(@NotNull ItemStack stack) {
            return 72000;
        }

        @Override
        @NotNull
        public UseAnim m_6164_(@NotNull ItemStack stack) {
            return UseAnim.BOW;
        }

        /**
         * Read from config on every call, so the tooltip and the handler's fill limit follow the
         * current config value.
         */
        public static int capacity() {
            return FuelConfig.CANISTER_CAPACITY.get();
        }

        // --- Fluid helpers that use the internal BlockEntityTag ---
        public static FluidStack getFluid(ItemStack stack) {
            // Type 10 is the compound tag id, so a FluidData entry of any other type reads as
            // empty.
            CompoundTag tag = stack.m_41737_(TAG_BLOCK_ENTITY);
            if (tag != null && tag.m_128425_(TAG_FLUID, 10)) {
                return FluidStack.loadFluidStackFromNBT(tag.m_128469_(TAG_FLUID));
            }
            return FluidStack.EMPTY;
        }

        public static void setFluid(ItemStack stack, FluidStack fluid) {
            // Emptying removes FluidData, and then the whole BlockEntityTag if nothing else is
            // left in it, so an emptied canister carries no leftover empty compound.
            if (fluid.isEmpty()) {
                CompoundTag bet = stack.m_41737_(TAG_BLOCK_ENTITY);
                if (bet != null) {
                    bet.m_128473_(TAG_FLUID);
                    if (bet.m_128456_()) {
                        stack.m_41749_(TAG_BLOCK_ENTITY);
                    }
                }
            } else {
                // The filled case writes through m_41698_ with no null check, unlike the m_41737_
                // reads above, so the outer compound exists afterwards.
                stack.m_41698_(TAG_BLOCK_ENTITY).m_128365_(TAG_FLUID, fluid.writeToNBT(new CompoundTag()));
            }
        }

        @Override
        @NotNull
        public ICapabilityProvider initCapabilities(@NotNull ItemStack stack, @Nullable CompoundTag nbt) {
            return new ICapabilityProvider() {
                // Built lazily once per provider and wrapping the same ItemStack, so every handler
                // read and write goes straight to that stack's NBT.
                private final LazyOptional<IFluidHandlerItem> handler = LazyOptional.of(
                        () -> new CanisterFluidHandler(stack));

                @Override
                @NotNull
                public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap,
                                                         @Nullable Direction side) {
                    return cap == ForgeCapabilities.FLUID_HANDLER_ITEM ? handler.cast() : LazyOptional.empty();
                }
            };
        }

        @Override
        @NotNull
        public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player,
                                                          @NotNull InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            // Only a filled canister starts the continuous use that m_5929_ drives; an empty one
            // falls back to BlockItem handling.
            if (!getFluid(stack).isEmpty()) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return super.m_7203_(level, player, hand);
        }

        @Override
        public void m_5929_(@NotNull Level level, @NotNull LivingEntity entity, @NotNull ItemStack stack,
                            int remainingTicks) {
            if (level.f_46443_ || !(entity instanceof Player player)) return;

            // With no vehicle found, m_5810_ is called at once, so use ends on the first tick
            // without one.
            VehicleEntity vehicle = IFueledVehicle.findVehicle(level, player);
            if (vehicle == null) {
                player.m_5810_();
                return;
            }

            stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).ifPresent(handler -> {
                if (vehicle instanceof IFueledVehicle fueledVehicle) {
                    // Non-pressurized, so the vehicle pulls at most MAX_FUEL_PER_CONVERSION mB per
                    // call; false (vehicle full, no energy storage, fluid worth nothing) ends the
                    // use.
                    if (!fueledVehicle.dbd$refuelFromFluidHandler(handler, false)) {
                        player.m_5810_();
                    }
                } else {
                    player.m_5810_();
                }
            });
        }

        @Override
        public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltip,
                            @NotNull TooltipFlag flag) {
            FluidStack fluid = getFluid(stack);
            // The fluid name line appears only when filled, but the amount line always does, e.g.
            // "0 / capacity mB" for an empty canister.
            int amount = 0;

            if (!fluid.isEmpty()) {
                tooltip.add(fluid.getDisplayName().m_6881_().m_130940_(ChatFormatting.AQUA));
                amount = fluid.getAmount();
            }
            tooltip.add(Component.m_237113_(amount + " / " + capacity() + " mB")
                    .m_130940_(ChatFormatting.GRAY));
        }

        /**
         * Holds only the stack and keeps no fluid itself, so any number of handler instances on
         * one stack see the same contents.
         */
        private record CanisterFluidHandler(ItemStack container) implements IFluidHandlerItem {

            @Override
            @NotNull
            public ItemStack getContainer() {
                return container;
            }

            @Override
            public int getTanks() {
                return 1;
            }

            @Override
            @NotNull
            public FluidStack getFluidInTank(int tank) {
                return getFluid(container);
            }

            @Override
            public int getTankCapacity(int tank) {
                return capacity();
            }

            @Override
            public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
                // Any fluid is accepted here; mixing is prevented in fill by the isFluidEqual
                // check instead.
                return true;
            }

            @Override
            public int fill(FluidStack resource, FluidAction action) {
                if (resource.isEmpty()) return 0;
                FluidStack current = getFluid(container);
                int cap = capacity();
                // A canister holding a different fluid refuses the whole offer rather than
                // partially filling.
                if (!current.isEmpty() && !current.isFluidEqual(resource)) return 0;
                // With capacity 1000, holding 800 of the same fluid and offered 500: toFill =
                // min(200, 500) = 200. If the capacity config drops below the stored amount, this
                // goes negative and the next check returns 0.
                int toFill = Math.min(cap - current.getAmount(), resource.getAmount());
                if (toFill <= 0) return 0;
                // SIMULATE returns the same toFill without touching the stack.
                if (action.execute()) {
                    // An empty canister takes the resource's fluid with amount toFill; a filled
                    // one grows a copy of its current stack, keeping the stored fluid.
                    FluidStack result = current.isEmpty() ? new FluidStack(resource, toFill) : current.copy();
                    if (!current.isEmpty()) result.grow(toFill);
                    setFluid(container, result);
                }
                return toFill;
            }

            @Override
            @NotNull
            public FluidStack drain(FluidStack resource, FluidAction action) {
                FluidStack current = getFluid(container);
                // Draining by resource requires the stored fluid to match, then defers to the
                // amount-based drain with the smaller of the two amounts.
                if (current.isEmpty() || !current.isFluidEqual(resource)) return FluidStack.EMPTY;
                return drain(Math.min(current.getAmount(), resource.getAmount()), action);
            }

            @Override
            @NotNull
            public FluidStack drain(int maxDrain, FluidAction action) {
                FluidStack current = getFluid(container);
                if (current.isEmpty() || maxDrain <= 0) return FluidStack.EMPTY;
                // Holding 300 with maxDrain 500 drains 300; the result is built before any write,
                // so SIMULATE reports the same amount. An EXECUTE that leaves nothing makes
                // setFluid remove the NBT.
                int drained = Math.min(current.getAmount(), maxDrain);
                FluidStack result = new FluidStack(current, drained);
                if (action.execute()) {
                    FluidStack remaining = current.copy();
                    remaining.shrink(drained);
                    setFluid(container, remaining.isEmpty() ? FluidStack.EMPTY : remaining);
                }
                return result;
            }
        }

    }

    /**
     * Pump Nozzle.
     */
    public static class Nozzle extends Item {

        /**
         * Stored as the long from pos.m_121878_ and read back with BlockPos.m_122022_.
         */
        private static final String TAG_POS = "PumpPos";
        /**
         * Public because VehicleEntityMixin also writes the target vehicle UUID when a player
         * interacts with a vehicle.
         */
        public static final String TAG_VEHICLE = "TargetVehicle";

        // Max squared distance from the player to the linked pump (6 blocks)
        private static final double MAX_DIST_SQ = 36.0;

        public Nozzle(Properties props) {
            super(props);
        }

        public static void linkToPump(ItemStack stack, BlockPos pos) {
            stack.m_41784_().m_128356_(TAG_POS, pos.m_121878_());
        }

        @Nullable
        public static BlockPos getLinkedPos(ItemStack stack) {
            // Null when the stack has no tag or no PumpPos; callers treat null as unlinked.
            return (stack.m_41782_() && stack.m_41783_().m_128441_(TAG_POS)) ? BlockPos.m_122022_(
                    stack.m_41783_().m_128454_(TAG_POS)) : null;
        }

        @Override
        public int m_8105_(@NotNull ItemStack stack) {
            return 72000;
        }

        @Override
        @NotNull
        public UseAnim m_6164_(@NotNull ItemStack stack) {
            return UseAnim.BOW;
        }

        @Override
        @NotNull
        public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player,
                                                          @NotNull InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            // An unlinked nozzle, or a vehicle without energy storage, fails before any use
            // starts.
            if (getLinkedPos(stack) == null) return InteractionResultHolder.m_19100_(stack);

            VehicleEntity vehicle = IFueledVehicle.findVehicle(level, player);
            if (vehicle == null || !vehicle.hasEnergyStorage()) {
                return InteractionResultHolder.m_19100_(stack);
            }

            // The UUID is stored before use begins so m_5929_ can look the vehicle up again on
            // every tick.
            stack.m_41784_().m_128362_(TAG_VEHICLE, vehicle.m_20148_());
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }

        @Override
        public void m_5929_(@NotNull Level level, @NotNull LivingEntity entity, @NotNull ItemStack stack,
                            int remainingTicks) {
            // A ServerLevel is needed for the UUID lookup through m_8791_.
            if (level.f_46443_ || !(entity instanceof Player player) || !(level instanceof ServerLevel serverLevel)) {
                return;
            }

            // Validate linked vehicle existence and distance
            CompoundTag tag = stack.m_41783_();
            // Stays false unless the vehicle checks pass, the block entity is a Pump and the
            // refuel gained energy; any other outcome ends the use below.
            boolean active = false;

            if (tag != null && tag.m_128403_(TAG_VEHICLE)) {
                Entity target = serverLevel.m_8791_(tag.m_128342_(TAG_VEHICLE));
                // The vehicle limit is the literal 25.0, separate from MAX_DIST_SQ, which only
                // bounds distance to the pump.
                if (target instanceof VehicleEntity vehicle && vehicle.m_6084_() && !vehicle.isWreck()
                        && player.m_20280_(vehicle) <= 25.0) {
                    BlockPos pos = getLinkedPos(stack);

                    if (level.m_7702_(pos) instanceof FuelBlockEntities.Pump pump
                            && vehicle instanceof IFueledVehicle fueledVehicle) {
                        // Pressurized, so the mixin allows five times MAX_FUEL_PER_CONVERSION mB
                        // per call from the pump tank.
                        active = fueledVehicle.dbd$refuelFromFluidHandler(pump.getFluidTank(), true);
                    }
                }
            }

            if (!active) {
                player.m_5810_();
            }
        }

        @Override
        public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slotId,
                            boolean isSelected) {
            // Runs every m_6883_ call on the server for any player carrying the nozzle, selected
            // or not.
            if (level.f_46443_ || !(entity instanceof Player player)) return;

            BlockPos pumpPos = getLinkedPos(stack);
            if (pumpPos == null) {
                // A nozzle with no pump link is removed by setting its count to 0.
                stack.m_41764_(0);
            }
            // Reset if player has moved too far away from linked pump or isn't holding it
            else if (!isSelected || player.m_20183_().m_123331_(pumpPos) > MAX_DIST_SQ) {
                // A pump still at pumpPos gets HAS_NOZZLE back; the stack is cleared either way, as
                // the toss and death handlers do.
                if (level.m_8055_(pumpPos).m_60734_() instanceof FuelBlocks.Pump) {
                    level.m_46597_(pumpPos, level.m_8055_(pumpPos).m_61124_(FuelBlocks.Pump.HAS_NOZZLE, true));
                }
                stack.m_41764_(0);
            }
        }

    }
}
