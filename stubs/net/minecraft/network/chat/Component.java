// Stand-in: Minecraft 1.20.1.
package net.minecraft.network.chat;

public interface Component {
    String getString();
    MutableComponent m_6881_();
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
}
