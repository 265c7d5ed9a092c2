// Stand-in host: Minecraft 1.20.1 (CreativeModeTab), plain, for running the mod here.
package net.minecraft.world.item;

public class CreativeModeTab {}
