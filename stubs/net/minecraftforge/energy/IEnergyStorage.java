// Stand-in host: Forge 47 for Minecraft 1.20.1 (IEnergyStorage), plain, for running the mod here.
package net.minecraftforge.energy;

public interface IEnergyStorage {
    int getEnergyStored();
    int extractEnergy(int maxExtract, boolean simulate);
}
