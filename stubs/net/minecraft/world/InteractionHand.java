// Stand-in host: Minecraft 1.20.1 (InteractionHand), plain, for running the mod here.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
