// Stand-in host: Minecraft 1.20.1 (CollisionContext), plain, for running the mod here.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {}
