// Stand-in: Minecraft 1.20.1.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    public ChatFormatting style;

    MutableComponent(String text) { this.text = text; }
    public MutableComponent m_130940_(ChatFormatting f) { style = f; return this; }
    @Override public String getString() { return text; }
    /**
     * Unlike Minecraft's copy, which keeps the style, this copy drops it.
     */
    @Override public MutableComponent m_6881_() { return new MutableComponent(text); }
}
