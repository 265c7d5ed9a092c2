// Stand-in host: Minecraft 1.20.1 (LevelAccessor), plain, for running the mod here.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {}
