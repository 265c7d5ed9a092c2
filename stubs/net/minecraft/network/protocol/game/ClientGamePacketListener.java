// Stand-in host: Minecraft 1.20.1 (ClientGamePacketListener), plain, for running the mod here.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {}
