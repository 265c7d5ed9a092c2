// Stand-in host: Minecraft 1.20.1 (SoundSource), plain, for running the mod here.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS }
