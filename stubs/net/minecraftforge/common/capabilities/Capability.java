// Stand-in host: Forge 47 for Minecraft 1.20.1 (Capability), plain, for running the mod here.
package net.minecraftforge.common.capabilities;

public class Capability<T> {}
