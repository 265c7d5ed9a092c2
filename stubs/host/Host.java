// Stand-in host: Forge's mod loading (FML) and the game of Minecraft 1.20.1, plain: loads the mod
// found on the class path as FML does, then holds the world it is played in.
package host;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class Host {
    public final EventBus modBus = new EventBus();
    public final ServerLevel level = new ServerLevel();
    public final Map<ResourceKey<CreativeModeTab>, List<ItemLike>> tabs = new LinkedHashMap<>();
    public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();

    // Starts the game in gameDir, as a client with its own server, with the mod whose
    // META-INF/mods.toml is on the class path: its @Mod class and its client event subscribers
    public static Host start(Path gameDir) throws Exception {
        Host host = new Host();
        ((EventBus) MinecraftForge.EVENT_BUS).clear(); // a new game
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        // Only the class-path root holding META-INF/mods.toml is scanned, for a single mod,
        // whereas FML loads every mod file it finds.
        Path modRoot = Path.of(Host.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(modRoot)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    if (a.desc.equals(Type.getDescriptor(Mod.class))) modClass = Class.forName(node.name.replace('/', '.'));
                    if (a.desc.equals(Type.getDescriptor(Mod.EventBusSubscriber.class))) subscribers.add(Class.forName(node.name.replace('/', '.')));
                }
            }
        }
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(host.modBus, gameDir.resolve("config")));
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (List.of(s.value()).contains(Dist.CLIENT)) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? host.modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // Only these three registries get a RegisterEvent here, while Forge posts one for every
        // registry, so listeners for any other registry never run.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES)) {
            host.modBus.post(new RegisterEvent(registry));
        }
        // No lifecycle events such as FMLCommonSetupEvent or FMLClientSetupEvent are posted here,
        // unlike FML, so their listeners never run.
        host.modBus.post(host.renderers);
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.TABS) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            host.modBus.post(event);
            host.tabs.put(tab, event.entries);
        }
        // The world's tags are those bound on each item and fluid before the start
        MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent(TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD));
        return host;
    }

    public <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    public void tick(int ticks) { for (int i = 0; i < ticks; i++) level.tick(); }

    // The client: draws a block entity with the renderer registered for its type
    @SuppressWarnings("unchecked")
    public Screen render(BlockEntity be) {
        Screen screen = new Screen();
        BlockEntityRendererProvider<BlockEntity> provider = (BlockEntityRendererProvider<BlockEntity>) renderers.blockEntityRenderers.get(be.getType());
        // A new renderer is built on each call and drawn with fixed light (block 0, sky 15) and no
        // move to the block's position; the game keeps its renderers, reads the light at the block
        // and moves the pose there, so vertices here are block-local.
        provider.create(new BlockEntityRendererProvider.Context(screen.font)).m_6922_(be, 0, new PoseStack(), screen, LightTexture.m_109885_(0, 15), 0);
        return screen;
    }

    // What a frame shows: the vertices drawn, and the strings in the font
    public static class Screen implements MultiBufferSource, VertexConsumer {
        public record Vertex(Vector3f at, int argb, int light) {}

        public final Font font = new Font();
        public final List<Vertex> vertices = new ArrayList<>();
        private Vector3f at;
        private int argb, light;

        /**
         * Every render type gets this one consumer, so all vertices land in one list, whereas the
         * game keeps a buffer for each type.
         */
        @Override public VertexConsumer m_6299_(RenderType type) { return this; }
        @Override public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) { at = matrix.transformPosition(new Vector3f(x, y, z)); return this; }
        @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { argb = a << 24 | r << 16 | g << 8 | b; return this; }
        @Override public VertexConsumer m_85969_(int packedLight) { light = packedLight; return this; }
        @Override public void m_5752_() { vertices.add(new Vertex(at, argb, light)); }
    }

    // An energy item as the vehicle mod has them: Forge energy (the ENERGY capability) kept in its tag
    public static class Battery extends Item {
        public Battery() { super(new Item.Properties().m_41487_(1)); }

        @Override
        public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
            IEnergyStorage storage = new IEnergyStorage() {
                @Override public int getEnergyStored() { return (int) stack.m_41784_().m_128454_("Energy"); }
                @Override
                public int extractEnergy(int max, boolean simulate) {
                    int taken = Math.min(max, getEnergyStored());
                    if (!simulate) stack.m_41784_().m_128356_("Energy", getEnergyStored() - taken);
                    return taken;
                }
            };
            return new ICapabilityProvider() {
                @Override
                public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                    return cap == ForgeCapabilities.ENERGY ? LazyOptional.of(() -> storage).cast() : LazyOptional.empty();
                }
            };
        }
    }
}
