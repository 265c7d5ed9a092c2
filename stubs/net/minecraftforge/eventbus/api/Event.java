// Stand-in host: Forge 47 for Minecraft 1.20.1 (Event), plain, for running the mod here.
package net.minecraftforge.eventbus.api;

public class Event {}
