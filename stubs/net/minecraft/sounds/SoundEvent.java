// Stand-in host: Minecraft 1.20.1 (SoundEvent), plain, for running the mod here.
package net.minecraft.sounds;

public class SoundEvent {}
