/*
 * Checks the mod's start-up and fuel data: the config file written with defaults and comments, an
 * edited value kept or rejected on the next start, the registered blocks, items and block
 * entities, the vehicle class gaining the fuel interface, the creative tab contents, and the fuel
 * tables parsed from the config and rebuilt only on a server data load.
 */
package dbd;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.data.vehicle.subdata.*;
import com.atsuishio.superbwarfare.entity.vehicle.base.*;

import dbd.api.*;
import dbd.config.*;
import dbd.registry.*;

import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.registries.*;

import org.junit.jupiter.api.*;

class LoadTest extends HostTest {
    @Test
    void configRegistriesAndMixin() throws Exception {
        start();
        Path config = dir.resolve("config/dbd.toml");
        String written = Files.readString(config);
        // With no file present, the first start writes every setting with its default and its
        // comment.
        assertTrue(written.contains("pumpCapacity = 64000") && written.contains("# Pump fluid capacity."), written);
        Files.writeString(config, written.replace("pumpCapacity = 64000", "pumpCapacity = 1000").replace("conversionInterval = 20", "conversionInterval = 0"));
        // start() with no lines keeps the edited file, so this start reads it.
        start();
        assertEquals(1000, FuelConfig.PUMP_CAPACITY.get());
        // The edited 0 is not accepted: the setting reads its default 20, while pumpCapacity keeps
        // the edited 1000.
        assertEquals(20, FuelConfig.CONVERSION_INTERVAL.get());

        assertEquals(List.of(DBD.FUEL_CANISTER_BLOCK.get(), DBD.FUEL_PUMP_BLOCK.get()), registered(ForgeRegistries.BLOCKS, "fuel_canister", "fuel_pump"));
        assertEquals(List.of(DBD.FUEL_CANISTER_ITEM.get(), DBD.FUEL_PUMP_ITEM.get(), DBD.FUEL_NOZZLE.get()), registered(ForgeRegistries.ITEMS, "fuel_canister", "fuel_pump", "fuel_nozzle"));
        assertEquals(List.of(DBD.FUEL_CANISTER_BE.get(), DBD.FUEL_PUMP_BE.get()), registered(ForgeRegistries.BLOCK_ENTITY_TYPES, "fuel_canister", "fuel_pump"));
        // The shown VehicleEntity declares no such interface, so this holds only once the mod's
        // mixin has been applied during start.
        assertInstanceOf(IFueledVehicle.class, new VehicleEntity(host.level, VehicleType.CAR, 1));
    }

    /**
     * Looks each id up under the mod's namespace, in the order given, so the result compares one
     * to one with the expected objects.
     */
    static <T> List<T> registered(IForgeRegistry<T> registry, String... ids) {
        return Stream.of(ids).map(id -> registry.getValue(new ResourceLocation(DBD.MOD_ID, id))).toList();
    }

    @Test
    void offeredInTheFunctionalBlocksTabOnly() throws Exception {
        start();
        // Every tab the host recorded is checked: the functional blocks tab must hold exactly the
        // canister then the pump, each other tab nothing, and the nozzle appears in none.
        host.tabs.forEach((tab, items) -> assertEquals(tab == CreativeModeTabs.f_256791_
                ? List.of(DBD.FUEL_CANISTER_ITEM.get(), DBD.FUEL_PUMP_ITEM.get()) : List.of(), items));
    }

    @Test
    void fuelValuesRebuiltOnServerDataLoad() throws Exception {
        // Items and tags are set up before start(), since the tables are built when start loads
        // server data.
        Item coal = item("minecraft:coal", null), log = item("minecraft:oak_log", null), stick = item("minecraft:stick", null);
        log.tags.add(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("minecraft:logs")));
        DIESEL.tags.add(TagKey.m_203882_(Registries.f_256808_, new ResourceLocation("forge:diesel")));
        // AA reads the heavy table, so diesel, tagged forge:diesel, gives 200; "stick = many" has
        // no number and "oak_log" no value, so neither entry counts, and the log falls through to
        // its tag's 40.
        start("[\"Fuel Settings\"]", "heavyFluidFuels = [\"#forge:diesel = 200\"]",
                "lightItemFuels = [\"minecraft:coal = 100\", \"#minecraft:logs = 40\", \"minecraft:stick = many\", \"minecraft:oak_log\"]");
        assertEquals(100, FuelRegistry.getFuelValue(new ItemStack(coal), VehicleType.CAR));
        assertEquals(40, FuelRegistry.getFuelValue(new ItemStack(log), VehicleType.CAR));
        assertEquals(0, FuelRegistry.getFuelValue(new ItemStack(stick), VehicleType.CAR));
        // TANK reads the heavy table, where coal has no entry.
        assertEquals(0, FuelRegistry.getFuelValue(new ItemStack(coal), VehicleType.TANK));
        assertEquals(200, FuelRegistry.getFluidValue(DIESEL, VehicleType.AA));
        // The file does not set lightFluidFuels, so gasoline's 50000 comes from the default list.
        assertEquals(50000, FuelRegistry.getFluidValue(GASOLINE, VehicleType.CAR));
        // DRONE and null have no vehicle class, so no table is read.
        assertEquals(0, FuelRegistry.getFluidValue(DIESEL, VehicleType.DRONE));
        assertEquals(0, FuelRegistry.getFluidValue(DIESEL, null));
        assertTrue(FuelRegistry.isFixed(VehicleType.DEFENSE));
        assertFalse(FuelRegistry.isFixed(VehicleType.TANK));

        Path config = dir.resolve("config/dbd.toml");
        Files.writeString(config, "[\"Fuel Settings\"]\nlightItemFuels = [\"minecraft:coal = 7\"]");
        // Reloads the edited file into the config without restarting the host.
        FuelConfig.SPEC.load(config);
        // A tag update from a client packet leaves the tables as they were, so coal still gives
        // 100.
        MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent(TagsUpdatedEvent.UpdateCause.CLIENT_PACKET_RECEIVED));
        assertEquals(100, FuelRegistry.getFuelValue(new ItemStack(coal), VehicleType.CAR));
        MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent(TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD));
        // Only a server data load rebuilds them, and the new 7 takes effect.
        assertEquals(7, FuelRegistry.getFuelValue(new ItemStack(coal), VehicleType.CAR));
    }
}
