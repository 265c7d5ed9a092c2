// Stand-in host: Minecraft 1.20.1 (RenderShape), plain, for running the mod here.
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, MODEL }
