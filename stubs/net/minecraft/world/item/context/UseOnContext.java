// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    public final Player player;
    public final ItemStack stack;
    protected final BlockHitResult hit;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) { this.player = player; this.stack = player.m_21120_(hand); this.hit = hit; }
    public Level m_43725_() { return player.m_9236_(); }
    public BlockPos m_8083_() { return hit.m_82425_(); }
    /**
     * Minecraft gives NORTH when there is no player; this stub needs one.
     */
    public Direction m_8125_() { return Direction.fromYRot(player.yRot); }
}
