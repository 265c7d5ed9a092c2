// Stand-in host: Forge 47 for Minecraft 1.20.1 (IForgeRegistry), plain, for running the mod here.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceLocation getKey(V value);
    V getValue(ResourceLocation key);
    void register(ResourceLocation key, V value);
}
