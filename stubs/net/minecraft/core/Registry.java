// Stand-in host: Minecraft 1.20.1 (Registry), plain, for running the mod here.
package net.minecraft.core;

public interface Registry<T> {}
