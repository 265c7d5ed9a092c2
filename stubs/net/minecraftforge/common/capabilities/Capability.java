// Stand-in: Forge 47 (Minecraft 1.20.1).
package net.minecraftforge.common.capabilities;

public class Capability<T> {}
