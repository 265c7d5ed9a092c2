/*
 * Draws a floating label above a fuel pump block entity: a dark green panel with the pump's fluid
 * name and amount centred on it. The transform is built first (centring, facing rotation, offset,
 * scale), then the panel and the two text lines are drawn in that space, and the pose is restored
 * at the end.
 */
package dbd.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import dbd.content.FuelBlockEntities;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public class FuelPumpRenderer implements BlockEntityRenderer<FuelBlockEntities.Pump> {
  private final Font font;

  public FuelPumpRenderer(BlockEntityRendererProvider.Context context) {
    this.font = context.m_173586_();
  }

  @Override
  public void m_6922_(
      FuelBlockEntities.Pump pump,
      float partialTick,
      PoseStack poseStack,
      @NotNull MultiBufferSource buffer,
      int packedLight,
      int packedOverlay) {
    poseStack.m_85836_();
    poseStack.m_85837_(0.5, 1.5, 0.5);
    // Blocks without this facing property get no rotation, and the label keeps its default
    // orientation.
    if (pump.m_58900_().m_61138_(BlockStateProperties.f_61374_)) {
      Direction dir = pump.m_58900_().m_61143_(BlockStateProperties.f_61374_);
      poseStack.m_252781_(Axis.f_252436_.m_252977_(-dir.m_122435_()));
    }
    // This offset comes after the rotation, so it follows the block's facing.
    poseStack.m_85837_(0, 0, 0.19);

    float scale = 0.01F;
    // At 0.01, 100 units make one block, so the 50-unit-wide panel spans half a block. The
    // negative y makes larger y values go downward, which suits the text lines.
    poseStack.m_85841_(scale, -scale, scale);

    // The first light component is raised to at least 10 and repacked with the second unchanged,
    // so the label is never drawn darker than that.
    int brightLight = LightTexture.m_109885_(Math.max(LightTexture.m_109883_(packedLight), 10), LightTexture.m_109894_(packedLight));

    renderBackgroundQuad(poseStack, buffer, -25, -35, 25, 40, 30, 80, 50, 255, brightLight);

    // After scaling, 0.1 units is only 0.001 blocks, just enough to keep the text off the panel's
    // plane.
    poseStack.m_85837_(0, 0, 0.1);
    renderCenteredLine(pump.getFluidNameText(), 0, poseStack, buffer, brightLight);
    renderCenteredLine(pump.getFluidAmountText(), 10, poseStack, buffer, brightLight);

    poseStack.m_85849_();
  }

  private void renderCenteredLine(String text, float y, PoseStack poseStack, MultiBufferSource buffer, int light) {
    // Shifting left by half the width centres the text, e.g. a 40-unit line starts at x = -20.
    float x = -font.m_92895_(text) / 2f;
    font.m_271703_(text, x, y, 0, false, poseStack.m_85850_().m_252922_(), buffer, Font.DisplayMode.NORMAL, 0, light);
  }

  private void renderBackgroundQuad(
      PoseStack poseStack, MultiBufferSource buffer,
      float x1, float y1, float x2, float y2,
      int r, int g, int b, int a, int light) {
    VertexConsumer builder = buffer.m_6299_(RenderType.m_285907_());
    Matrix4f matrix = poseStack.m_85850_().m_252922_();

    // The corners go (x1,y2), (x2,y2), (x2,y1), (x1,y1), tracing the rectangle's edge in order.
    builder.m_252986_(matrix, x1, y2, 0).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
    builder.m_252986_(matrix, x2, y2, 0).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
    builder.m_252986_(matrix, x2, y1, 0).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
    builder.m_252986_(matrix, x1, y1, 0).m_6122_(r, g, b, a).m_85969_(light).m_5752_();
  }
}
