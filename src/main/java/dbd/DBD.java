/*
 * Registers the mod's blocks, items and block entity types through deferred registers, loads a
 * common config file, and hooks game events. The constructor attaches the registers and listeners
 * to the mod and Forge buses; the suppliers in the static fields run later, during registry
 * events. The handlers put the canister and pump in one creative tab, rebuild the fuel registry on
 * server data load, and return a linked nozzle to its pump when it is tossed or dropped on death.
 * A client-only nested class binds the pump's renderer.
 */
package dbd;

import com.mojang.logging.LogUtils;

import dbd.config.FuelConfig;
import dbd.content.FuelBlockEntities;
import dbd.content.FuelBlocks;
import dbd.content.FuelItems;
import dbd.registry.FuelRegistry;
import dbd.renderer.FuelPumpRenderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(DBD.MOD_ID)
public class DBD {
    public static final String MOD_ID = "dbd";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MOD_ID);

    public static final RegistryObject<Block> FUEL_CANISTER_BLOCK = BLOCKS.register("fuel_canister", () -> new FuelBlocks.Canister(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60918_(SoundType.f_56743_).m_60955_()));
    /**
     * The supplier calls FUEL_CANISTER_BLOCK.get(), so it only works once the block register has
     * filled that object; Forge runs block registration before items and block entity types, which
     * keeps this order valid.
     */
    public static final RegistryObject<Item> FUEL_CANISTER_ITEM = ITEMS.register("fuel_canister", () -> new FuelItems.Canister(FUEL_CANISTER_BLOCK.get(), new Item.Properties().m_41487_(1)));
    public static final RegistryObject<BlockEntityType<FuelBlockEntities.Canister>> FUEL_CANISTER_BE = BLOCK_ENTITIES.register("fuel_canister", () -> BlockEntityType.Builder.m_155273_(FuelBlockEntities.Canister::new, FUEL_CANISTER_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<Block> FUEL_PUMP_BLOCK = BLOCKS.register("fuel_pump", () -> new FuelBlocks.Pump(BlockBehaviour.Properties.m_284310_().m_60978_(3.0f).m_60918_(SoundType.f_56743_).m_60955_()));
    public static final RegistryObject<Item> FUEL_PUMP_ITEM = ITEMS.register("fuel_pump", () -> new BlockItem(FUEL_PUMP_BLOCK.get(), new Item.Properties().m_41487_(64)));
    public static final RegistryObject<BlockEntityType<FuelBlockEntities.Pump>> FUEL_PUMP_BE = BLOCK_ENTITIES.register("fuel_pump", () -> BlockEntityType.Builder.m_155273_(FuelBlockEntities.Pump::new, FUEL_PUMP_BLOCK.get()).m_58966_(null));

    /**
     * The nozzle has no block, and it is not among the items handed to the creative tab below.
     */
    public static final RegistryObject<Item> FUEL_NOZZLE = ITEMS.register("fuel_nozzle", () -> new FuelItems.Nozzle(new Item.Properties().m_41487_(1)));

    public DBD(FMLJavaModLoadingContext context) {
        // The config is registered as COMMON under the file name dbd.toml, with FuelConfig.SPEC
        // supplying its layout and defaults.
        context.registerConfig(ModConfig.Type.COMMON, FuelConfig.SPEC, "dbd.toml");

        // Each deferred register must be attached to the mod event bus here, or its suppliers
        // never run and the RegistryObjects above are never filled.
        BLOCKS.register(context.getModEventBus());
        ITEMS.register(context.getModEventBus());
        BLOCK_ENTITIES.register(context.getModEventBus());

        // The creative tab event fires on the mod bus, while tag updates, tosses and death drops
        // are game events on the Forge bus.
        context.getModEventBus().addListener(this::onBuildCreativeTab);
        MinecraftForge.EVENT_BUS.addListener(this::onTagsUpdated);
        MinecraftForge.EVENT_BUS.addListener(this::onItemToss);
        MinecraftForge.EVENT_BUS.addListener(this::onLivingDrops);
    }

    // add items to creative tab
    private void onBuildCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Only this one tab receives the items; every other tab key passes through untouched.
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.accept(FUEL_CANISTER_ITEM);
            event.accept(FUEL_PUMP_ITEM);
        }
    }

    // initialize fuel registry when server data load
    private void onTagsUpdated(TagsUpdatedEvent event) {
        // Other update causes are ignored, so tags received on a client do not trigger a second
        // initialize.
        if (event.getUpdateCause() == TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD) {
            FuelRegistry.initialize();
        }
    }

    // return nozzle when dropped
    private void onItemToss(ItemTossEvent event) {
        ItemStack stack = event.getEntity().m_32055_();
        if (stack.m_41720_() instanceof FuelItems.Nozzle) {
            // A nozzle with no linked position is left as an ordinary dropped item; only a linked
            // one is taken away.
            BlockPos pumpPos = FuelItems.Nozzle.getLinkedPos(stack);
            if (pumpPos != null) {
                // The tossed entity is discarded before the pump is checked, so if the block at
                // pumpPos is no longer a pump the nozzle simply disappears.
                event.getEntity().m_142687_(Entity.RemovalReason.DISCARDED);
                BlockState state = event.getEntity().m_9236_().m_8055_(pumpPos);
                if (state.m_60734_() instanceof FuelBlocks.Pump) {
                    // Writing the state with HAS_NOZZLE true puts the nozzle back on the pump.
                    event.getEntity().m_9236_().m_46597_(pumpPos, state.m_61124_(FuelBlocks.Pump.HAS_NOZZLE, true));
                }
            }
        }
    }

    // handle nozzle drops on death
    private void onLivingDrops(LivingDropsEvent event) {
        // Drops are only filtered on the server.
        if (event.getEntity().m_9236_().f_46443_) return;
        // Every nozzle drop is removed, linked or not, unlike a toss, where an unlinked nozzle
        // stays in the world; a linked one also marks its pump as holding the nozzle again when
        // the pump block is still there.
        event.getDrops().removeIf(itemEntity -> {
            ItemStack stack = itemEntity.m_32055_();
            if (!(stack.m_41720_() instanceof FuelItems.Nozzle)) return false;
            BlockPos pumpPos = FuelItems.Nozzle.getLinkedPos(stack);
            if (pumpPos != null) {
                BlockState state = itemEntity.m_9236_().m_8055_(pumpPos);
                if (state.m_60734_() instanceof FuelBlocks.Pump) {
                    itemEntity.m_9236_().m_46597_(pumpPos, state.m_61124_(FuelBlocks.Pump.HAS_NOZZLE, true));
                }
            }
            return true;
        });
    }

    /**
     * Registered only on the client distribution and the mod bus, so a dedicated server never
     * loads the renderer class.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerBlockEntityRenderer(FUEL_PUMP_BE.get(), FuelPumpRenderer::new);
        }
    }
}
