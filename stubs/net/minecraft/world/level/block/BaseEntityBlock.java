// Stand-in host: Minecraft 1.20.1 (BaseEntityBlock), plain, for running the mod here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(Properties props) { super(props); }
    @Override public RenderShape m_7514_(BlockState s) { return RenderShape.INVISIBLE; }
}
