// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties props) { super(props); this.block = block; }

    // Places the block; the stack's BlockEntityTag goes into the new block entity
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext ctx = new BlockPlaceContext(context);
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        // The game also checks survival and entity collisions here.
        BlockState state = level.m_8055_(pos).m_60629_(ctx) ? block.m_5573_(ctx) : null;
        if (state == null) return InteractionResult.FAIL;
        level.m_7731_(pos, state, 11);
        // Loaded on either side; the game applies it only on the server.
        CompoundTag tag = ctx.stack.m_41737_("BlockEntityTag");
        BlockEntity be = level.m_7702_(pos);
        if (tag != null && be != null) be.m_142466_(tag);
        block.m_6402_(level, pos, state, ctx.player, ctx.stack);
        if (!ctx.player.m_7500_()) ctx.stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
