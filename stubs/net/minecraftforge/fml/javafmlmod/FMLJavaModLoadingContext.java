// Stand-in: Forge 47 (Minecraft 1.20.1).
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus;
    private final Path configDir;

    public FMLJavaModLoadingContext(IEventBus modEventBus, Path configDir) { this.modEventBus = modEventBus; this.configDir = configDir; }
    public IEventBus getModEventBus() { return modEventBus; }
    /**
     * Ignores the type and loads now, while Forge loads later by type.
     */
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) { spec.load(configDir.resolve(fileName)); }
}
