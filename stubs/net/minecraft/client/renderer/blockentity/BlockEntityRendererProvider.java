// Stand-in: Minecraft 1.20.1.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.gui.Font;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /**
     * Only the font; Minecraft's context also carries renderers and models.
     */
    record Context(Font m_173586_) {}
}
