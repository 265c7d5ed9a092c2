// Stand-in host: Minecraft 1.20.1 (SoundEvents), plain, for running the mod here.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12019_ = new SoundEvent();
}
