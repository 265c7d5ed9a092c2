// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256791_ = key("functional_blocks");
    /**
     * Three keys only; the game defines many more tabs.
     */
    public static final List<ResourceKey<CreativeModeTab>> TABS = List.of(key("building_blocks"), f_256791_, key("tools_and_utilities"));

    private static ResourceKey<CreativeModeTab> key(String name) { return new ResourceKey<>(new ResourceLocation(name)); }
}
