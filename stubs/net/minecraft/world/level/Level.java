// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    // What the server has sent to the clients
    public final List<Packet<?>> sent = new ArrayList<>();

    public Level(boolean clientSide) { f_46443_ = clientSide; }
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * Fixed at 320; the game takes it from the dimension type.
     */
    public int m_151558_() { return 320; }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    /**
     * Always air and isMoving is ignored; the game leaves the block's fluid in place.
     */
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_5898_(Player player, int event, BlockPos pos, int data) {}

    // Flag 16 keeps the neighbours as they are; blocks drop nothing here, as the host has no loot tables
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Unlike the game, flag 2 sends no update, flag 1 wakes no neighbours, and no onPlace or
        // onRemove runs.
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.m_60734_() != state.m_60734_()) {
            be.invalidateCaps();
            blockEntities.remove(pos);
            be = null;
        }
        if (be != null) be.setBlockState(state);
        else if (state.m_60734_() instanceof EntityBlock eb && (be = eb.m_142194_(pos, state)) != null) {
            be.setLevel(this);
            blockEntities.put(pos, be);
        }
        if ((flags & 16) != 0) return true;
        for (Direction d : Direction.values()) {
            BlockPos at = pos.relative(d);
            BlockState neighbour = m_8055_(at);
            m_7731_(at, neighbour.m_60734_().m_7417_(neighbour, d.m_122424_(), state, this, at, pos), flags);
        }
        return true;
    }

    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {
        Packet<?> packet = blockEntities.containsKey(pos) ? blockEntities.get(pos).m_58483_() : null;
        if (packet != null) sent.add(packet);
    }

    public void addFreshEntity(Entity e) { entities.add(e); }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && e.m_20191_().intersects(box)).map(type::cast).toList();
    }
    public void tick() {
        for (Entity e : List.copyOf(entities)) {
            e.f_19797_++;
            e.tick();
        }
    }
}
