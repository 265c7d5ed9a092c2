// Stand-in host: Minecraft 1.20.1 (Packet), plain, for running the mod here.
package net.minecraft.network.protocol;

public interface Packet<T> {}
