// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.level.block;

/**
 * Lacks the game's ENTITYBLOCK_ANIMATED value.
 */
public enum RenderShape { INVISIBLE, MODEL }
