/*
 * Mixes fuel handling into VehicleEntity, shared with the canister and nozzle through
 * IFueledVehicle. After m_6075_, on a configured interval, the vehicle burns fuel items and drains
 * fluid containers from its own inventory. Interaction with a nozzle or canister starts item use
 * instead of the default behaviour, and energy reported to m_6075_ can be hidden. dbd$drainFluid
 * serves both inventory refuel and dbd$refuelFromFluidHandler. It converts mB to energy using
 * FuelRegistry.getFluidValue as energy per 1000 mB. Fixed-refuel vehicles skip inventory refuel
 * and keep the default energy path.
 */
package dbd.mixins;

import com.atsuishio.superbwarfare.data.vehicle.subdata.VehicleType;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import dbd.api.IFueledVehicle;
import dbd.config.FuelConfig;
import dbd.content.FuelItems;
import dbd.registry.FuelRegistry;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = VehicleEntity.class, remap = false)
public abstract class VehicleEntityMixin implements IFueledVehicle {

    /**
     * Only tank 0 is read. The needed mB is rounded up: with 300 energy per bucket and 100 needed,
     * neededMb = (100000 + 299) / 300 = 334. Energy gained uses the amount actually drained,
     * rounded down: 334 * 300 / 1000 = 100. Long math keeps 1000 * needed from overflowing.
     */
    @Unique
    private DrainResult dbd$drainFluid(IFluidHandler handler, VehicleType vType, int needed, int maxDrain) {
        if (needed <= 0 || maxDrain <= 0) return DrainResult.NONE;

        FluidStack fluid = handler.getFluidInTank(0);
        if (fluid.isEmpty()) return DrainResult.NONE;

        int energyPerBucket = FuelRegistry.getFluidValue(fluid.getFluid(), vType);
        // Fluids with no value for this vehicle type drain nothing.
        if (energyPerBucket <= 0) return DrainResult.NONE;

        int neededMb = (int) ((1000L * needed + energyPerBucket - 1) / energyPerBucket);
        int toDrain = Math.min(Math.min(fluid.getAmount(), maxDrain), neededMb);
        if (toDrain <= 0) return DrainResult.NONE;

        int drained = handler.drain(toDrain, IFluidHandler.FluidAction.EXECUTE).getAmount();
        return drained > 0
                ? new DrainResult(drained, (int) (((long) drained * energyPerBucket) / 1000L))
                : DrainResult.NONE;
    }

    @Shadow
    public abstract boolean hasEnergyStorage();

    @Shadow
    public abstract int getEnergy();

    @Shadow
    public abstract int getMaxEnergy();

    @Shadow
    public abstract void setEnergy(int energy);

    @Shadow
    public abstract VehicleType getVehicleType();

    @Shadow
    public abstract int getContainerSize();

    @Shadow
    public abstract ItemStack getItem(int slot);

    @Shadow
    public abstract void setItem(int slot, ItemStack stack);

    @Unique
    private boolean dbd$fixedRefuel(VehicleEntity vehicle) {
        // Both the registry flag and the FIXED_REFUEL config must hold.
        return FuelRegistry.isFixed(vehicle.getVehicleType()) && FuelConfig.FIXED_REFUEL.get();
    }

    @Unique
    private boolean dbd$possibleRefuel(VehicleEntity vehicle) {
        // Refuel is possible only with energy storage that is not already full.
        return vehicle.hasEnergyStorage() && vehicle.getEnergy() < vehicle.getMaxEnergy();
    }

    @Inject(method = "m_6075_", at = @At("TAIL"))
    private void dbd$refuel(CallbackInfo ci) {
        if (!FuelConfig.INVENTORY_REFUEL.get()) return;

        VehicleEntity vehicle = (VehicleEntity) (Object) this;
        // Client copies of the vehicle never refuel.
        if (vehicle.m_9236_().f_46443_) return;

        // Every X ticks
        if (vehicle.f_19797_ % FuelConfig.CONVERSION_INTERVAL.get() != 0) return;

        if (dbd$fixedRefuel(vehicle)) return;

        if (dbd$possibleRefuel(vehicle)) {
            this.dbd$refuelVehicle();
        }
    }

    @Inject(method = "m_6096_", at = @At("HEAD"), cancellable = true)
    private void dbd$interact(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        // Off-hand interactions fall through to the default behaviour untouched.
        if (hand != InteractionHand.MAIN_HAND) return;

        ItemStack stack = player.m_21120_(hand);
        Item itemType = stack.m_41720_();

        // Fuel Nozzle or Fuel Canister only
        if (!(itemType instanceof FuelItems.Nozzle || itemType instanceof FuelItems.Canister)) return;

        VehicleEntity vehicle = (VehicleEntity) (Object) this;

        // True unless the vehicle is fixed-refuel and also lacks storage or is already full.
        boolean canRefuel = dbd$possibleRefuel(vehicle) || !dbd$fixedRefuel(vehicle);

        if (canRefuel && itemType instanceof FuelItems.Canister) {
            FluidStack fluid = FuelItems.Canister.getFluid(stack);
            // A canister additionally needs fluid that is worth energy for this vehicle type, so
            // empty or unusable canisters get FAIL.
            canRefuel = !fluid.isEmpty() && FuelRegistry.getFluidValue(fluid.getFluid(), vehicle.getVehicleType()) > 0;
        }

        if (canRefuel) {
            player.m_6672_(hand);
            if (itemType instanceof FuelItems.Nozzle) {
                // Records the target just as Nozzle.m_7203_ does, so m_5929_ can find the vehicle.
                stack.m_41784_().m_128362_(FuelItems.Nozzle.TAG_VEHICLE, vehicle.m_20148_());
            }
            // Start using the item and consume the interaction
            cir.setReturnValue(InteractionResult.CONSUME);
            cir.cancel();
        } else {
            // Nozzle and canister interactions are cancelled in both branches, so the default
            // interaction never runs for these items.
            cir.setReturnValue(InteractionResult.FAIL);
            cir.cancel();
        }
    }

    @Redirect(method = "m_6075_", remap = false,
            at = @At(value = "INVOKE", target = "Lnet/minecraftforge/energy/IEnergyStorage;getEnergyStored()I"))
    private int dbd$suppressDefaultEnergyRefuel(IEnergyStorage storage) {
        // Replaces each getEnergyStored call inside m_6075_; returning 0 makes that code see an
        // empty storage.
        VehicleEntity vehicle = (VehicleEntity) (Object) this;
        // Fixed-refuel vehicles keep the default energy refuel
        if (dbd$fixedRefuel(vehicle)) return storage.getEnergyStored();
        // Otherwise report an empty storage unless energy refuel is enabled
        return FuelConfig.ENERGY_REFUEL.get() ? storage.getEnergyStored() : 0;
    }

    @Override
    public boolean dbd$refuelFromFluidHandler(IFluidHandler handler, boolean pressurized) {
        // False lets the item's m_5929_ end the use.
        if (!this.hasEnergyStorage()) return false;
        int currentEnergy = this.getEnergy(), maxEnergy = this.getMaxEnergy();

        int maxFluid = FuelConfig.MAX_FUEL_PER_CONVERSION.get();
        // With MAX_FUEL_PER_CONVERSION at 100, a nozzle may drain 500 mB per call and a canister
        // 100.
        int max = pressurized ? maxFluid * 5 : maxFluid;

        DrainResult result = dbd$drainFluid(handler, this.getVehicleType(), maxEnergy - currentEnergy, max);

        if (result.gainedEnergy() <= 0) return false;

        // Clamped because the rounded-up drain can overshoot the gap by under one mB's worth of
        // energy.
        this.setEnergy(Math.min(maxEnergy, currentEnergy + result.gainedEnergy()));
        return true;
    }

    @Override
    public void dbd$refuelVehicle() {
        int maxEnergy = this.getMaxEnergy();
        VehicleType vType = this.getVehicleType();

        // Two separate budgets per pass, item count and fluid mB; the loop runs while either has
        // room and the vehicle is not full.
        int usedItems = 0, usedFluid = 0;
        int maxItemsConfig = FuelConfig.MAX_ITEMS_PER_CONVERSION.get();
        int maxFluidConfig = FuelConfig.MAX_FUEL_PER_CONVERSION.get();

        for (int i = 0; i < this.getContainerSize() && (usedItems < maxItemsConfig || usedFluid < maxFluidConfig)
                          && this.getEnergy() < maxEnergy; i++) {

            ItemStack stack = this.getItem(i);
            if (stack.m_41619_()) continue;

            // Fluid containers are tried first. When energy is gained, the slot is replaced with
            // cap.getContainer() and the item path is skipped for that slot.
            IFluidHandlerItem cap = stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).resolve().orElse(null);
            if (cap != null && cap.getTanks() > 0 && usedFluid < maxFluidConfig) {

                DrainResult result = dbd$drainFluid(cap, vType, maxEnergy - this.getEnergy(),
                        maxFluidConfig - usedFluid);
                if (result.gainedEnergy() > 0) {
                    this.setEnergy(Math.min(maxEnergy, this.getEnergy() + result.gainedEnergy()));
                    this.setItem(i, cap.getContainer());
                    usedFluid += result.drainedMb();
                    continue;
                }
            }

            if (usedItems < maxItemsConfig) {
                int fuelValue = FuelRegistry.getFuelValue(stack, vType);
                if (fuelValue <= 0) continue;

                // With a gap of 250 and fuelValue 100, ceil gives 3; a stack of 64 with an item
                // budget of 5 then consumes 3, and the energy is clamped to max.
                int toConsume = Math.min(Math.min(stack.m_41613_(), maxItemsConfig - usedItems),
                        (maxEnergy - this.getEnergy() + fuelValue - 1) / fuelValue);

                if (toConsume > 0) {
                    this.setEnergy(Math.min(maxEnergy, this.getEnergy() + toConsume * fuelValue));

                    // The remainder is read before shrinking. Only when the stack is used up does
                    // the slot get that remainder, passed through m_255036_ with toConsume; a
                    // partly used stack stays without one.
                    ItemStack container = stack.getCraftingRemainingItem();
                    stack.m_41774_(toConsume);
                    this.setItem(i, stack.m_41619_() ? (container.m_41619_() ? ItemStack.f_41583_
                            : container.m_255036_(toConsume)) : stack);

                    usedItems += toConsume;
                }
            }
        }
    }

}
