// Stand-in host: Minecraft 1.20.1 (ResourceKey), plain, for running the mod here.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {}
