// Stand-in host: Forge 47 for Minecraft 1.20.1 (ModConfig), plain, for running the mod here.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
}
