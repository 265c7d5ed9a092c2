// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/**
 * Holds one box only, while Minecraft's shapes can join many.
 */
public record VoxelShape(AABB box) {}
