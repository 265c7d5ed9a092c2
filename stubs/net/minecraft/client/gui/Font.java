// Stand-in: Minecraft 1.20.1.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;

import org.joml.Matrix4f;
import org.joml.Vector3f;

// Each glyph is 6 wide; what is drawn is kept with the point it starts at and its light
public class Font {
    public enum DisplayMode { NORMAL }

    public record Drawn(String text, Vector3f at, int light) {}

    public final List<Drawn> drawn = new ArrayList<>();

    public int m_92895_(String text) { return text.length() * 6; }
    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode mode, int bgColor, int packedLight) {
        drawn.add(new Drawn(text, matrix.transformPosition(new Vector3f(x, y, 0)), packedLight));
        return (int) x + m_92895_(text);
    }
}
