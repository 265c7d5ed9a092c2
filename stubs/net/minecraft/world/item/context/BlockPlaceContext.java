// Stand-in: Minecraft 1.20.1.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;

// The block goes where the player clicked if that block can be replaced, else against the clicked face
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;

    public BlockPlaceContext(UseOnContext c) {
        super(c.player, InteractionHand.MAIN_HAND, c.hit);
        pos = m_43725_().m_8055_(hit.m_82425_()).m_60629_(this) ? hit.m_82425_() : hit.m_82425_().relative(hit.m_82434_());
    }
    @Override public BlockPos m_8083_() { return pos; }
}
