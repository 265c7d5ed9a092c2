// Stand-in host: Minecraft 1.20.1 (TooltipFlag), plain, for running the mod here.
package net.minecraft.world.item;

public enum TooltipFlag { NORMAL }
