// Stand-in host: Minecraft 1.20.1 (ChatFormatting), plain, for running the mod here.
package net.minecraft;

public enum ChatFormatting { AQUA, GRAY }
