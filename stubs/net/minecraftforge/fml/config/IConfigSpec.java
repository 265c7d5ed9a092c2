// Stand-in: Forge 47 (Minecraft 1.20.1).
package net.minecraftforge.fml.config;

import java.nio.file.Path;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /**
     * Forge's IConfigSpec has no load(Path); its config arrives through acceptConfig.
     */
    void load(Path file);
}
