package dbd.registry;

import com.atsuishio.superbwarfare.data.vehicle.subdata.VehicleType;

import dbd.config.FuelConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Fuel values of each vehicle class, read from FuelConfig's lists. initialize() builds fresh tables
 * on every server data load, so an edited config applies on the next load or reload. Before the
 * first initialize() every value is 0.
 */
public class FuelRegistry {
    /**
     * One list of FuelConfig: values by id ("modid:name") and by tag ("#modid:path").
     */
    private record Table(Map<ResourceLocation, Integer> ids, Map<ResourceLocation, Integer> tags) {
        private int value(ResourceLocation id, Predicate<ResourceLocation> inTag) {
            // An id entry wins over a tag entry that also holds it.
            Integer value = ids.get(id);
            if (value != null) return value;
            for (Map.Entry<ResourceLocation, Integer> tag : tags.entrySet()) {
                if (inTag.test(tag.getKey())) return tag.getValue();
            }
            return 0;
        }
    }

    // Keyed by vehicle class: "light", "heavy", "artillery", "naval", "aircraft"
    private static Map<String, Table> itemTables = new HashMap<>();
    private static Map<String, Table> fluidTables = new HashMap<>();

    public static void initialize() {
        Map<String, Table> items = new HashMap<>(), fluids = new HashMap<>();
        items.put("light", table(FuelConfig.LIGHT_ITEM_FUELS));
        fluids.put("light", table(FuelConfig.LIGHT_FLUID_FUELS));
        items.put("heavy", table(FuelConfig.HEAVY_ITEM_FUELS));
        fluids.put("heavy", table(FuelConfig.HEAVY_FLUID_FUELS));
        items.put("artillery", table(FuelConfig.ARTILLERY_ITEM_FUELS));
        fluids.put("artillery", table(FuelConfig.ARTILLERY_FLUID_FUELS));
        items.put("naval", table(FuelConfig.NAVAL_ITEM_FUELS));
        fluids.put("naval", table(FuelConfig.NAVAL_FLUID_FUELS));
        items.put("aircraft", table(FuelConfig.AIRCRAFT_ITEM_FUELS));
        fluids.put("aircraft", table(FuelConfig.AIRCRAFT_FLUID_FUELS));
        itemTables = items;
        fluidTables = fluids;
    }

    private static Table table(ConfigValue<List<? extends String>> list) {
        Table table = new Table(new HashMap<>(), new HashMap<>());
        FuelConfig.parseList(list.get()).forEach((key, value) -> {
            boolean isTag = key.startsWith("#");
            ResourceLocation id = ResourceLocation.m_135820_(isTag ? key.substring(1) : key);
            // A key that is not a valid id or tag name is skipped.
            if (id != null) (isTag ? table.tags : table.ids).put(id, value);
        });
        return table;
    }

    /**
     * Energy per item for this vehicle type; 0 when the item is no fuel for it.
     */
    public static int getFuelValue(ItemStack stack, VehicleType type) {
        Table table = itemTables.get(vehicleClass(type));
        return table == null ? 0 : table.value(ForgeRegistries.ITEMS.getKey(stack.m_41720_()),
                tag -> stack.m_204117_(TagKey.m_203882_(Registries.f_256913_, tag)));
    }

    /**
     * Energy per 1000 mB for this vehicle type; 0 when the fluid is no fuel for it.
     */
    public static int getFluidValue(Fluid fluid, VehicleType type) {
        Table table = fluidTables.get(vehicleClass(type));
        return table == null ? 0 : table.value(ForgeRegistries.FLUIDS.getKey(fluid),
                tag -> fluid.m_205067_(TagKey.m_203882_(Registries.f_256808_, tag)));
    }

    /**
     * Fixed emplacements: artillery and static defences.
     */
    public static boolean isFixed(VehicleType type) {
        return type == VehicleType.ARTILLERY || type == VehicleType.DEFENSE;
    }

    // EMPTY, DRONE, SPECIAL and null have no class, so no fuel.
    private static String vehicleClass(VehicleType type) {
        if (type == null) return null;
        return switch (type) {
            case CAR -> "light";
            case TANK, APC, AA -> "heavy";
            case ARTILLERY, DEFENSE -> "artillery";
            case BOAT -> "naval";
            case AIRPLANE, HELICOPTER -> "aircraft";
            default -> null;
        };
    }
}
