// Stand-in host: Minecraft 1.20.1 (MultiBufferSource), plain, for running the mod here.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);
}
