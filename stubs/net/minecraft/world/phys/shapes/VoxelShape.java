// Stand-in host: Minecraft 1.20.1 (VoxelShape), plain, for running the mod here.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public record VoxelShape(AABB box) {}
