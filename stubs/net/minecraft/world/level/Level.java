// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.level;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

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
    public int m_151558_() { return 320; }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_5898_(Player player, int event, BlockPos pos, int data) {}

    // Flag 16 keeps the neighbours as they are; 32 (dropped for the neighbours' own updates) keeps their drops
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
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
        int neighbourFlags = flags & ~33;
        for (Direction d : Direction.values()) {
            BlockPos at = pos.relative(d);
            BlockState neighbour = m_8055_(at);
            BlockState updated = neighbour.m_60734_().m_7417_(neighbour, d.m_122424_(), state, this, at, pos);
            if (updated.m_60713_(Blocks.f_50016_)) destroyBlock(at, (neighbourFlags & 32) == 0);
            else m_7731_(at, updated, neighbourFlags);
        }
        return true;
    }

    public void destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60713_(Blocks.f_50016_)) return;
        if (drop) for (ItemStack stack : drops(state)) addFreshEntity(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, stack));
        m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // The block's loot table (data/<ns>/loot_tables/blocks/<name>.json): the items of each pool and
    // entry whose block_state_property conditions hold
    private List<ItemStack> drops(BlockState state) {
        List<ItemStack> drops = new ArrayList<>();
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        InputStream in = id == null ? null : Level.class.getClassLoader().getResourceAsStream("data/" + id.namespace() + "/loot_tables/blocks/" + id.path() + ".json");
        if (in == null) return drops;
        for (JsonElement pool : new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("pools")) {
            if (!holds(pool.getAsJsonObject(), state)) continue;
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                if (holds(entry.getAsJsonObject(), state)) drops.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.getAsJsonObject().get("name").getAsString()))));
            }
        }
        return drops;
    }

    private static boolean holds(JsonObject o, BlockState state) {
        if (!o.has("conditions")) return true;
        for (JsonElement c : o.getAsJsonArray("conditions")) {
            for (Map.Entry<String, JsonElement> p : c.getAsJsonObject().getAsJsonObject("properties").entrySet()) {
                if (state.values().entrySet().stream().noneMatch(v -> v.getKey().getName().equals(p.getKey()) && v.getValue().toString().equalsIgnoreCase(p.getValue().getAsString()))) return false;
            }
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
