// Stand-in host: Minecraft 1.20.1 (BlockHitResult), plain, for running the mod here.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(BlockPos m_82425_, Direction m_82434_) {}
