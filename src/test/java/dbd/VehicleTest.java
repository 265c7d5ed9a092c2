/*
 * Checks refuelling from a vehicle's own inventory: fuel fluids and items turned into energy when
 * inventoryRefuel is on, and energy items charging it depending on energyRefuel and
 * fixedEnergyRefuel. fueled() and charged() fill a fresh vehicle's slots and run 20 ticks, time
 * for one conversion at the default interval.
 */
package dbd;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.data.vehicle.subdata.*;
import com.atsuishio.superbwarfare.entity.vehicle.base.*;

import dbd.content.*;

import host.*;

import net.minecraft.world.item.*;

import org.junit.jupiter.api.*;

class VehicleTest extends HostTest {
    /**
     * Lava's craft remainder is the bucket, which takes its place once it is burnt.
     */
    static final Item BUCKET = item("minecraft:bucket", null), LAVA = item("minecraft:lava_bucket", BUCKET), COAL = item("minecraft:coal", null);
    static final String FUELS = "lightItemFuels = [\"minecraft:lava_bucket = 1000\", \"minecraft:coal = 100\", \"dbd:fuel_canister = 300\"]";

    VehicleEntity fueled(VehicleType type) {
        VehicleEntity vehicle = vehicle(type, 20000);
        vehicle.setItem(0, canister(GASOLINE, 100));
        vehicle.setItem(1, new ItemStack(LAVA));
        vehicle.setItem(2, new ItemStack(COAL, 5));
        host.tick(20);
        return vehicle;
    }

    @Test
    void inventoryRefuelTakesFluidThenItemsWithinTheLimits() throws Exception {
        start("[\"Fuel Settings\"]", FUELS, "artilleryItemFuels = [\"minecraft:coal = 100\"]",
                "[\"General Settings\"]", "inventoryRefuel = true", "maxItemsPerConversion = 2");
        VehicleEntity car = fueled(VehicleType.CAR);
        // 100 mB of gasoline at 50000 per 1000 mB gives 5000; maxItemsPerConversion = 2 then
        // allows one lava bucket (1000) and one coal (100).
        assertEquals(5000 + 1000 + 100, car.getEnergy());
        // The canister's fluid went first, so the canister itself, also a fuel item, stays.
        assertTrue(FuelItems.Canister.getFluid(car.getItem(0)).isEmpty());
        assertSame(DBD.FUEL_CANISTER_ITEM.get(), car.getItem(0).m_41720_());
        assertSame(BUCKET, car.getItem(1).m_41720_());
        assertEquals(4, car.getItem(2).m_41613_());
        // With fixedEnergyRefuel at its default, artillery takes none of its listed coal.
        assertEquals(0, fueled(VehicleType.ARTILLERY).getEnergy());

        start("[\"Fuel Settings\"]", "artilleryItemFuels = [\"minecraft:coal = 100\"]",
                "[\"General Settings\"]", "inventoryRefuel = true", "fixedEnergyRefuel = false");
        // With fixedEnergyRefuel off, artillery burns all five coal: 5 × 100 = 500.
        assertEquals(500, fueled(VehicleType.ARTILLERY).getEnergy());
        start("[\"Fuel Settings\"]", FUELS);
        // inventoryRefuel is off by default, so the car gains nothing.
        assertEquals(0, fueled(VehicleType.CAR).getEnergy());
    }

    int charged(VehicleType type) {
        ItemStack battery = new ItemStack(new Host.Battery());
        // 5000 stored, well under the vehicle's 20000, so it can all pass in one charge.
        battery.m_41784_().m_128356_("Energy", 5000);
        VehicleEntity vehicle = vehicle(type, 20000);
        vehicle.setItem(0, battery);
        host.tick(20);
        return vehicle.getEnergy();
    }

    @Test
    void energyItemsChargeOnlyWhenSwitchedOn() throws Exception {
        start();
        assertEquals(0, charged(VehicleType.CAR));
        // By default only fixed types such as artillery charge from energy items.
        assertEquals(5000, charged(VehicleType.ARTILLERY));
        start("[\"General Settings\"]", "energyRefuel = true");
        assertEquals(5000, charged(VehicleType.CAR));
        start("[\"General Settings\"]", "fixedEnergyRefuel = false");
        // Turning fixedEnergyRefuel off stops a fixed DEFENSE charging too.
        assertEquals(0, charged(VehicleType.DEFENSE));
    }
}
