// Stand-in host: Minecraft 1.20.1 (UseAnim), plain, for running the mod here.
package net.minecraft.world.item;

public enum UseAnim { NONE, BOW }
