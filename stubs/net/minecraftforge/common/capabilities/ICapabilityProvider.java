// Stand-in host: Forge 47 for Minecraft 1.20.1 (ICapabilityProvider), plain, for running the mod here.
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraftforge.common.util.LazyOptional;

public interface ICapabilityProvider {
    <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side);
}
