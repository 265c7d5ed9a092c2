// Stand-in for the game's class loader (ModLauncher in Forge): loads the game's packages itself,
// child-first, and hands each class to the real Mixin transformer before defining it.
package host.boot;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class GameClassLoader extends ClassLoader {
    private static final String[] GAME = {"net.minecraft.", "com.mojang.", "net.minecraftforge.", "com.atsuishio.", "dbd.", "host."};
    private static IMixinTransformer transformer;

    static { registerAsParallelCapable(); }

    public GameClassLoader(ClassLoader parent) { super(parent); }

    private static boolean isGame(String name) {
        if (name.startsWith("host.boot.")) return false;
        for (String prefix : GAME) if (name.startsWith(prefix)) return true;
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isGame(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes = HostMixinService.bytes(name);
                if (bytes == null) throw new ClassNotFoundException(name);
                // Only the Mixin transformer runs here, whereas ModLauncher also applies its other
                // transformers, such as access transformers, to game classes.
                bytes = transformer().transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    // Bootstrapped on the first game class, as ModLauncher does before the game starts.
    private static synchronized IMixinTransformer transformer() {
        if (transformer == null) {
            MixinBootstrap.init();
            try {
                for (URL url : Collections.list(GameClassLoader.class.getClassLoader().getResources("META-INF/MANIFEST.MF"))) {
                    try (InputStream in = url.openStream()) {
                        String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                        if (configs != null) for (String config : configs.split(",")) Mixins.addConfiguration(config.trim());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            transformer = ((HostMixinService) MixinService.getService()).createTransformer();
        }
        return transformer;
    }
}
