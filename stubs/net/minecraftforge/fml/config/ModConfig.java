// Stand-in: Forge 47 (Minecraft 1.20.1).
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
}
