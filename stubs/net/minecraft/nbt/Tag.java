// Stand-in host: Minecraft 1.20.1 (Tag), plain, for running the mod here.
package net.minecraft.nbt;

public interface Tag {}
