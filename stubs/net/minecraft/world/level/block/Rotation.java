// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    private static final Direction[] TURN = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    public Direction m_55954_(Direction d) {
        for (int i = 0; i < 4; i++) if (TURN[i] == d) return TURN[(i + ordinal()) % 4];
        return d;
    }
}
