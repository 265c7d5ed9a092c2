// Stand-in: Forge 47 (Minecraft 1.20.1).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public class ForgeCapabilities {
    public static final Capability<IFluidHandler> FLUID_HANDLER = new Capability<>();
    public static final Capability<IFluidHandlerItem> FLUID_HANDLER_ITEM = new Capability<>();
    public static final Capability<IEnergyStorage> ENERGY = new Capability<>();
}
