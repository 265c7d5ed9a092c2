// Stand-in: Forge 47 (Minecraft 1.20.1).
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new HashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    @Override public ResourceLocation getKey(V value) { return keys.get(value); }
    @Override public V getValue(ResourceLocation key) { return values.get(key); }
    /**
     * Re-registering replaces silently here; Forge rejects a name registered twice.
     */
    @Override public void register(ResourceLocation key, V value) { keys.remove(values.put(key, value)); keys.put(value, key); }
}
