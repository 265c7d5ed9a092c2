/*
 * Builds the mod's Forge config spec in a static block: a fuel section with an item list and a
 * fluid list for each of five vehicle classes, then a general section of toggles and bounded
 * integers, after which SPEC is built from the same builder. Every value is defined through the
 * shared BUILDER, so push and pop calls must pair and all definitions must come before build.
 * parseList turns one of the string lists into a name-to-energy map.
 */
package dbd.config;

import dbd.DBD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;

public class FuelConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    public static final ConfigValue<List<? extends String>> LIGHT_ITEM_FUELS, LIGHT_FLUID_FUELS;
    public static final ConfigValue<List<? extends String>> HEAVY_ITEM_FUELS, HEAVY_FLUID_FUELS;
    public static final ConfigValue<List<? extends String>> ARTILLERY_ITEM_FUELS, ARTILLERY_FLUID_FUELS;
    public static final ConfigValue<List<? extends String>> NAVAL_ITEM_FUELS, NAVAL_FLUID_FUELS;
    public static final ConfigValue<List<? extends String>> AIRCRAFT_ITEM_FUELS, AIRCRAFT_FLUID_FUELS;
    public static final BooleanValue ENERGY_REFUEL, INVENTORY_REFUEL;
    public static final IntValue CONVERSION_INTERVAL, MAX_ITEMS_PER_CONVERSION, MAX_FUEL_PER_CONVERSION;
    public static final BooleanValue FIXED_REFUEL;

    public static final IntValue CANISTER_CAPACITY, PUMP_CAPACITY;

    static {
        BUILDER.push("Fuel Settings");
        BUILDER.comment("Format for entries: 'modid:name = energy_value' or '#tag = energy_value'");

        // The second argument only shapes the comment text written for the list.
        LIGHT_ITEM_FUELS = itemFuelList("lightItemFuels", "Cars");
        // Fluid lists take their single default entry as the second argument, in the same name =
        // energy form that parseList reads.
        LIGHT_FLUID_FUELS = fluidFuelList("lightFluidFuels", "tfmg:gasoline = 50000");

        HEAVY_ITEM_FUELS = itemFuelList("heavyItemFuels", "Tanks, APCs and Anti Aircraft vehicles");
        HEAVY_FLUID_FUELS = fluidFuelList("heavyFluidFuels", "tfmg:diesel = 75000");

        ARTILLERY_ITEM_FUELS = itemFuelList("artilleryItemFuels", "Fixed Cannons");
        ARTILLERY_FLUID_FUELS = fluidFuelList("artilleryFluidFuels", "tfmg:diesel = 100000");

        NAVAL_ITEM_FUELS = itemFuelList("navalItemFuels", "Boats");
        NAVAL_FLUID_FUELS = fluidFuelList("navalFluidFuels", "tfmg:heavy_oil = 100000");

        AIRCRAFT_ITEM_FUELS = itemFuelList("aircraftItemFuels", "Airplanes and Helicopters");
        AIRCRAFT_FLUID_FUELS = fluidFuelList("aircraftFluidFuels", "tfmg:kerosene = 30000");

        BUILDER.pop();
        BUILDER.push("General Settings");

        ENERGY_REFUEL = BUILDER.comment("Should default refuel with electricity still be possible?")
                .define("energyRefuel", false);

        INVENTORY_REFUEL = BUILDER.comment("Should dbd check inventory for items or fluids being fuel? [false by default, might be performance heavy]")
                .define("inventoryRefuel", false);

        // Values outside 1 to 100 fail the spec's validation, so code reading this interval is not
        // handed zero or a negative value.
        CONVERSION_INTERVAL = BUILDER.comment("Tick interval between refueling checks (20 ticks = 1 second) [1-100 ticks]")
                .defineInRange("conversionInterval", 20, 1, 100);

        MAX_ITEMS_PER_CONVERSION = BUILDER.comment("How much items can go through conversion? [1-10000 items]")
                .defineInRange("maxItemsPerConversion", 5, 1, 10000);

        MAX_FUEL_PER_CONVERSION = BUILDER.comment("How much fuel can go through conversion? [1-1000000 mB]")
                .defineInRange("maxFuelPerConversion", 250, 1, 1000000);

        FIXED_REFUEL = BUILDER.comment("Should fixed vehicles use energy instead of fuel list? Works even if 'energyRefuel' is 'false'.")
                .define("fixedEnergyRefuel", true);

        CANISTER_CAPACITY = BUILDER.comment("Canister fluid capacity. [1-1000000 mB]")
                .defineInRange("canisterCapacity", 8000, 1, 1000000);

        PUMP_CAPACITY = BUILDER.comment("Pump fluid capacity. [1-1000000 mB]")
                .defineInRange("pumpCapacity", 64000, 1, 1000000);

        BUILDER.pop();
        // SPEC must be built after the last pop; DBD registers it as the dbd.toml common config.
        SPEC = BUILDER.build();
    }

    private static ConfigValue<List<? extends String>> itemFuelList(String key, String vehicleDesc) {
        // Each element must be a String to pass validation; the format of each string is only
        // checked later, by parseList.
        return BUILDER.comment("Fuel used by " + vehicleDesc + ".", "Solid fuel list. (items)")
                .defineList(key, List.of(""), obj -> obj instanceof String);
    }

    private static ConfigValue<List<? extends String>> fluidFuelList(String key, String defaultEntry) {
        return BUILDER.comment("Liquid fuel list. (energy per 1000mB)")
                .defineList(key, List.of(defaultEntry), obj -> obj instanceof String);
    }

    public static Map<String, Integer> parseList(List<? extends String> list) {
        Map<String, Integer> map = new HashMap<>(list.size());
        for (String entry : list) {
            int sep = entry.indexOf('=');
            // The key needs at least one character before the first '=' and the value at least one
            // after it, so '=5' and 'fuel=' are dropped without a warning.
            if (sep > 0 && sep < entry.length() - 1) {
                try {
                    // For 'tfmg:gasoline = 50000' the trimmed key is 'tfmg:gasoline' and the value
                    // 50000; a '#' tag prefix stays in the key, and a repeated key keeps the last
                    // value.
                    map.put(entry.substring(0, sep).trim(), Integer.parseInt(entry.substring(sep + 1).trim()));
                } catch (NumberFormatException e) {
                    // Entries such as 'fuel = abc' or 'a = 5 = 6', whose text after the first '='
                    // is not a single integer, are logged and skipped.
                    DBD.LOGGER.warn("Invalid fuel entry format: {}", entry);
                }
            }
        }
        return map;
    }
}
