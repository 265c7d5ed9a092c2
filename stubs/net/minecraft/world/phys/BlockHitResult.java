// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * Holds no hit location or inside flag, unlike Minecraft's.
 */
public record BlockHitResult(BlockPos m_82425_, Direction m_82434_) {}
