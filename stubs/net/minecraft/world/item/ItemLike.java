// Stand-in host: Minecraft 1.20.1 (ItemLike), plain, for running the mod here.
package net.minecraft.world.item;

public interface ItemLike {
    Item m_5456_();
}
