// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public enum RemovalReason { KILLED, DISCARDED }

    public int f_19797_;
    protected final Level level;
    private final UUID uuid = UUID.randomUUID();
    public double x, y, z;
    public float yRot, xRot, width = 0.6f, height = 1.8f;
    private boolean removed, shiftKeyDown;

    public Entity(Level level) { this.level = level; }
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    public double m_20280_(Entity e) { return new Vec3(x, y, z).m_82557_(new Vec3(e.x, e.y, e.z)); }
    public Vec3 m_146892_() { return new Vec3(x, y + height * 0.85, z); }
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean m_6084_() { return !removed; }
    public void m_142687_(RemovalReason reason) { removed = true; level.entities.remove(this); }
    public void m_6075_() {}
    /**
     * Ticking does no more than call m_6075_, which is empty here, so no entity state changes on
     * its own; the game's entity tick also handles fire, fluids, air and portals.
     */
    public void tick() { m_6075_(); }
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
}
