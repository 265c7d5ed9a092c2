// Stand-in: Forge 47 (Minecraft 1.20.1).
package net.minecraftforge.energy;

/**
 * Lacks Forge's receive, capacity and can-extract methods.
 */
public interface IEnergyStorage {
    int getEnergyStored();
    int extractEnergy(int maxExtract, boolean simulate);
}
