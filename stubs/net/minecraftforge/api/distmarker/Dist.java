// Stand-in: Forge 47 (Minecraft 1.20.1).
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
