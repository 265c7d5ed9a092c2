// Stand-in: Minecraft 1.20.1.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * This constructor checks no characters, whereas the game's throws on invalid ones.
     */
    public ResourceLocation(String id) { this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1)); }
    public static ResourceLocation m_135820_(String id) {
        ResourceLocation l = new ResourceLocation(id);
        return l.namespace.matches("[a-z0-9_.-]*") && l.path.matches("[a-z0-9/._-]*") ? l : null;
    }
    @Override public String toString() { return namespace + ":" + path; }
}
