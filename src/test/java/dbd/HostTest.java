/*
 * Base of the mod's tests: start() writes the given config lines, boots the host in a per-test
 * temporary directory and spawns the player, while the helpers put stacks in the main hand, click
 * blocks, build filled canisters and spawn vehicles.
 */
package dbd;

import com.atsuishio.superbwarfare.data.vehicle.subdata.*;
import com.atsuishio.superbwarfare.entity.vehicle.base.*;

import dbd.content.*;

import host.*;

import java.nio.file.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.registries.*;

import org.junit.jupiter.api.io.*;

/**
 * The mod started on the stand-in host as Forge starts it, with a player at (0.5, 0, 2.5) looking
 * south; it turns north to click a block, and vehicles stand south of it.
 */
abstract class HostTest {
    /**
     * Registered once when the class loads and shared by every test in the run, so a tag added to
     * one of them in one test stays on it afterwards.
     */
    static final Fluid GASOLINE = fluid("tfmg:gasoline", "Gasoline"), DIESEL = fluid("tfmg:diesel", "Diesel");
    static final BlockPos POS = new BlockPos(0, 0, 0);

    /**
     * JUnit makes a fresh directory for each test; a second start() in the same test reuses it, so
     * a call with no lines reads the file left before.
     */
    @TempDir
    Path dir;
    Host host;
    Player player;

    static Fluid fluid(String id, String name) {
        Fluid fluid = new Fluid(name);
        ForgeRegistries.FLUIDS.register(new ResourceLocation(id), fluid);
        return fluid;
    }

    static Item item(String id, Item remainder) {
        Item item = new Item(new Item.Properties().craftRemainder(remainder));
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }

    // Starts the game; lines given are written to config/dbd.toml first
    void start(String... config) throws Exception {
        // Given lines replace the whole file, so any setting not listed takes its default.
        if (config.length > 0) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/dbd.toml"), String.join("\n", config));
        }
        host = Host.start(dir);
        player = host.spawn(new Player(host.level), 0.5, 0, 2.5);
    }

    /**
     * Clicks the top face while facing north, then turns back south so later uses and interactions
     * aim at the vehicles.
     */
    InteractionResult click(BlockPos pos) {
        player.yRot = 180;
        InteractionResult result = player.useItemOn(pos, Direction.UP);
        player.yRot = 0;
        return result;
    }

    void hold(ItemStack stack) { player.m_21008_(InteractionHand.MAIN_HAND, stack); }

    ItemStack held() { return player.m_21120_(InteractionHand.MAIN_HAND); }

    /**
     * Builds a canister stack already holding the given fluid and amount, as if filled elsewhere.
     */
    static ItemStack canister(Fluid fluid, int amount) {
        ItemStack stack = new ItemStack(DBD.FUEL_CANISTER_ITEM.get());
        FuelItems.Canister.setFluid(stack, new FluidStack(fluid, amount));
        return stack;
    }

    /**
     * Three blocks south of the player, in front of it and within the reach the refuel tests use.
     */
    VehicleEntity vehicle(VehicleType type, int maxEnergy) { return host.spawn(new VehicleEntity(host.level, type, maxEnergy), 0.5, 0, 5.5); }
}
