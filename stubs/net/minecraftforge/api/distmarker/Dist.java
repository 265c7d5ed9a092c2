// Stand-in host: Forge 47 for Minecraft 1.20.1 (Dist), plain, for running the mod here.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
