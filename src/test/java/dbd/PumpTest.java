/*
 * Exercises the fuel pump: placing it as a lower block entity with an upper half, taking its
 * nozzle and putting it back, refuelling a car through the nozzle, the nozzle's tether to its
 * pump, and the panel drawn above it. startWithPump() places the pump at POS and fills its tank
 * with 3000 mB of gasoline, the state every test starts from.
 */
package dbd;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.data.vehicle.subdata.*;
import com.atsuishio.superbwarfare.entity.vehicle.base.*;

import dbd.content.*;
import dbd.content.FuelBlocks.Pump;

import host.*;

import java.util.*;

import net.minecraft.client.gui.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;

import org.junit.jupiter.api.*;

class PumpTest extends HostTest {
    static final BlockPos UPPER = POS.m_7494_();
    FuelBlockEntities.Pump pump;

    void startWithPump() throws Exception {
        start();
        hold(new ItemStack(DBD.FUEL_PUMP_ITEM.get()));
        click(POS);
        pump = (FuelBlockEntities.Pump) host.level.m_7702_(POS);
        // Fills the block entity's tank directly, without going through a side.
        pump.getFluidTank().fill(new FluidStack(GASOLINE, 3000), FluidAction.EXECUTE);
    }

    boolean hasNozzle(BlockPos pos) { return host.level.m_8055_(pos).m_61143_(Pump.HAS_NOZZLE); }

    List<ItemEntity> dropped() { return host.level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList(); }

    @Test
    void placedAsTwoHalvesThatGoTogether() throws Exception {
        startWithPump();
        assertEquals(DoubleBlockHalf.UPPER, host.level.m_8055_(UPPER).m_61143_(Pump.HALF));
        assertEquals(Direction.SOUTH, host.level.m_8055_(UPPER).m_61143_(Pump.FACING));
        // Only the lower half has a block entity; the upper half is block state alone.
        assertNull(host.level.m_7702_(UPPER));
        // Fluid moves in from below or with no side given, never through the top.
        assertTrue(pump.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.DOWN).isPresent());
        assertTrue(pump.getCapability(ForgeCapabilities.FLUID_HANDLER, null).isPresent());
        assertFalse(pump.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.UP).isPresent());

        BlockPos blocked = new BlockPos(3, 0, 0);
        host.level.m_46597_(blocked.m_7494_(), DBD.FUEL_CANISTER_BLOCK.get().m_49966_());
        hold(new ItemStack(DBD.FUEL_PUMP_ITEM.get()));
        // Placing fails when the block above the target is taken, since both halves must fit.
        assertEquals(InteractionResult.FAIL, click(blocked));

        player.creative = true;
        // Breaking the upper half also removes the lower one.
        player.destroyBlock(UPPER);
        assertTrue(host.level.m_8055_(POS).m_60713_(Blocks.f_50016_));
    }

    @Test
    void nozzleIsTakenAndGoesBackToItsOwnPumpOnly() throws Exception {
        startWithPump();
        click(UPPER);
        // Clicking the upper half takes the nozzle, which stays linked to the lower half's
        // position.
        assertEquals(POS, FuelItems.Nozzle.getLinkedPos(held()));
        // Both halves show the nozzle gone.
        assertFalse(hasNozzle(POS) || hasNozzle(UPPER));

        ItemStack nozzle = held();
        BlockPos other = new BlockPos(2, 0, 0);
        hold(new ItemStack(DBD.FUEL_PUMP_ITEM.get()));
        click(other);
        hold(nozzle);
        // A second pump at (2, 0, 0) was placed; clicking it with the first pump's nozzle leaves
        // the very same stack in hand.
        click(other);
        assertSame(nozzle, held());
        assertFalse(held().m_41619_());
        // Only its own pump takes it back, and both halves show the nozzle again.
        click(POS);
        assertTrue(held().m_41619_());
        assertTrue(hasNozzle(POS) && hasNozzle(UPPER));
    }

    @Test
    void nozzleRefuelsFromThePumpWhileTheVehicleIsInReach() throws Exception {
        startWithPump();
        // Clicking the pump again takes the nozzle into the empty hand.
        click(POS);
        VehicleEntity car = vehicle(VehicleType.CAR, 100000);
        assertEquals(InteractionResult.CONSUME, player.interactOn(car, InteractionHand.MAIN_HAND));
        host.tick(1);
        // One tick moved 3000 - 1750 = 1250 mB; at the default 50000 energy per 1000 mB of
        // gasoline for a car that is 62500.
        assertEquals(62500, car.getEnergy());
        assertEquals(1750, pump.getFluidTank().getFluidAmount());

        // Out of reach at z 8.5, the use ends on the next tick.
        car.setPos(0.5, 0, 8.5);
        host.tick(1);
        assertFalse(player.isUsingItem());

        car.setPos(0.5, 0, 5.5);
        car.wreck = true;
        // A wrecked car still lets the use start, but it ends on the next tick with no energy
        // added.
        assertEquals(InteractionResult.CONSUME, player.useItem(InteractionHand.MAIN_HAND));
        host.tick(1);
        assertFalse(player.isUsingItem());
        assertEquals(62500, car.getEnergy());
    }

    @Test
    void nozzleIsTetheredToItsPump() throws Exception {
        startWithPump();
        click(POS);
        // Switching away from the nozzle's slot sends it back to the pump on the next tick.
        player.m_150109_().selected = 1;
        host.tick(1);
        assertTrue(player.m_150109_().items[0].m_41619_());
        assertTrue(hasNozzle(POS) && hasNozzle(UPPER));

        player.m_150109_().selected = 0;
        click(POS);
        // Seven blocks south of the pump the tether breaks: the nozzle leaves the hand and
        // returns.
        player.setPos(0.5, 0, 7.5);
        host.tick(1);
        assertTrue(held().m_41619_());
        assertTrue(hasNozzle(POS));

        player.setPos(0.5, 0, 2.5);
        click(POS);
        // Tossing drops no item entity; the nozzle goes back to the pump instead.
        player.toss();
        assertTrue(dropped().isEmpty());
        assertTrue(hasNozzle(POS));

        // A nozzle stack with no linked pump is removed from the hand on the next tick.
        hold(new ItemStack(DBD.FUEL_NOZZLE.get()));
        host.tick(1);
        assertTrue(held().m_41619_());

        click(POS);
        player.m_150109_().items[5] = canister(GASOLINE, 0);
        // On death the inventory drops except the nozzle, which returns to its pump.
        player.die();
        assertEquals(List.of(DBD.FUEL_CANISTER_ITEM.get()), dropped().stream().map(e -> e.m_32055_().m_41720_()).toList());
        assertTrue(hasNozzle(POS));
    }

    @Test
    void nozzleOfABrokenPumpIsCleared() throws Exception {
        startWithPump();
        click(POS);
        player.creative = true;
        // The pump is broken while its nozzle is out; the nozzle is still removed from the
        // inventory once the slot is left.
        player.destroyBlock(POS);
        player.m_150109_().selected = 1;
        host.tick(1);
        assertTrue(player.m_150109_().items[0].m_41619_());
    }

    @Test
    void panelShowsTheTankCentredAboveThePump() throws Exception {
        startWithPump();
        Host.Screen screen = host.render(pump);
        // The fluid's name is shown in capitals above the amount.
        assertEquals(List.of("GASOLINE", "3000 mB"), screen.font.drawn.stream().map(Font.Drawn::text).toList());
        // The pump faces south: the 0.5 by 0.75 panel stands over its middle, 0.19 to the south.
        for (Host.Screen.Vertex v : screen.vertices) {
            assertEquals(0.25, Math.abs(v.at().x() - 0.5), 1e-4);
            assertEquals(0.69, v.at().z(), 1e-4);
        }
        assertEquals(0xFF1E5032, screen.vertices.get(0).argb());
        // Both text lines start left of the panel's centre, 0.24 and 0.21 in.
        assertEquals(0.5 - 0.24, screen.font.drawn.get(0).at().x(), 1e-4);
        assertEquals(0.5 - 0.21, screen.font.drawn.get(1).at().x(), 1e-4);
        // The text takes the panel's light, block light raised to at least 10.
        assertEquals(screen.vertices.get(0).light(), screen.font.drawn.get(1).light());

        pump.getFluidTank().drain(3000, FluidAction.EXECUTE);
        // With the tank empty the name line is blank and only the amount remains.
        assertEquals(List.of("", "0 mB"), host.render(pump).font.drawn.stream().map(Font.Drawn::text).toList());
    }
}
