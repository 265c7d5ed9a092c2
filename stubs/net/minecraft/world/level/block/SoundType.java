// Stand-in host: Minecraft 1.20.1 (SoundType), plain, for running the mod here.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56743_ = new SoundType();
}
