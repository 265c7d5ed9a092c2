// Stand-in host: Minecraft 1.20.1 (DoubleBlockHalf), plain, for running the mod here.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf { UPPER, LOWER }
