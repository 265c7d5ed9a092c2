// Stand-in: Superb Warfare 0.8.9.
package com.atsuishio.superbwarfare.entity.vehicle.base;

import com.atsuishio.superbwarfare.data.vehicle.subdata.VehicleType;

import java.util.Arrays;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

public class VehicleEntity extends Entity {
    private final VehicleType type;
    private final int maxEnergy;
    private int energy;
    private final ItemStack[] items = new ItemStack[9];
    public boolean wreck;

    public VehicleEntity(Level level, VehicleType type, int maxEnergy) {
        super(level);
        this.type = type;
        this.maxEnergy = maxEnergy;
        width = 3;
        height = 2;
        Arrays.fill(items, ItemStack.f_41583_);
    }
    public boolean hasEnergyStorage() { return maxEnergy > 0; }
    public int getEnergy() { return energy; }
    public int getMaxEnergy() { return maxEnergy; }
    public void setEnergy(int energy) { this.energy = Math.max(0, Math.min(maxEnergy, energy)); }
    public VehicleType getVehicleType() { return type; }
    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public boolean isWreck() { return wreck; }

    // Every 20 ticks the vehicle charges from the energy items in its inventory
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (f_19797_ % 20 != 0) return;
        for (ItemStack stack : items) {
            IEnergyStorage storage = stack.getCapability(ForgeCapabilities.ENERGY).resolve().orElse(null);
            if (storage == null || energy >= maxEnergy) continue;
            int stored = storage.getEnergyStored();
            if (stored > 0) setEnergy(energy + storage.extractEnergy(Math.min(stored, maxEnergy - energy), false));
        }
    }

    @Override public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
}
