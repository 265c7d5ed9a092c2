// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.level.material;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;

public class Fluid {
    // The name the game shows, and the tags that data packs bind to this fluid
    public final String name;
    public final Set<TagKey<Fluid>> tags = new HashSet<>();

    public Fluid(String name) { this.name = name; }
    public boolean m_205067_(TagKey<Fluid> key) { return tags.contains(key); }
}
