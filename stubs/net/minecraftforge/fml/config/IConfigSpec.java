// Stand-in host: Forge 47 for Minecraft 1.20.1 (IConfigSpec), plain, for running the mod here.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    void load(Path file);
}
