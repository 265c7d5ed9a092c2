/*
 * Exercises the fuel canister as a block and as an item: placing it with its fluid and taking it
 * back, pouring between a held canister and a placed one, the item's fluid handler and tooltip,
 * refuelling a car by holding use, and saving, loading and syncing the placed tank. Each test
 * boots the host, puts a canister in the main hand, clicks with it or uses it, then checks the
 * fluid and energy on both sides.
 */
package dbd;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.data.vehicle.subdata.*;
import com.atsuishio.superbwarfare.entity.vehicle.base.*;

import dbd.content.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fluids.capability.*;

import org.junit.jupiter.api.*;

class CanisterTest extends HostTest {
    /**
     * Looks the block entity up again on every call, so after the canister is picked up and placed
     * again the new one is read.
     */
    FuelBlockEntities.Canister placed() { return (FuelBlockEntities.Canister) host.level.m_7702_(POS); }

    @Test
    void placedFacingThePlayerWithItsFluidAndPickedUpBySneaking() throws Exception {
        start();
        hold(canister(GASOLINE, 3000));
        click(POS);
        // click() turns the player to face north, so the block is set facing back toward the
        // player.
        assertEquals(Direction.SOUTH, host.level.m_8055_(POS).m_61143_(FuelBlocks.Canister.FACING));
        assertEquals(3000, placed().getFluidTank().getFluidAmount());
        for (Direction side : Direction.values()) assertTrue(placed().getCapability(ForgeCapabilities.FLUID_HANDLER, side).isPresent());
        // Placing uses up the held stack, and its fluid now sits in the tank.
        assertTrue(held().m_41619_());

        player.setShiftKeyDown(true);
        // Sneaking with an empty hand takes the canister into that hand with its 3000 mB kept and
        // leaves air behind.
        click(POS);
        assertTrue(host.level.m_8055_(POS).m_60713_(Blocks.f_50016_));
        assertEquals(3000, FuelItems.Canister.getFluid(held()).getAmount());

        // With the hand holding something else, the canister goes into the inventory.
        player.setShiftKeyDown(false);
        // Placed again from the held canister so there is one to take with a full hand.
        click(POS);
        hold(new ItemStack(DBD.FUEL_PUMP_ITEM.get()));
        player.setShiftKeyDown(true);
        click(POS);
        // The pump item stays in selected slot 0, so the canister lands in slot 1 with its fluid.
        assertEquals(3000, FuelItems.Canister.getFluid(player.m_150109_().items[1]).getAmount());
    }

    @Test
    void containerPoursInAndFillsOutUpToTheConfiguredCapacity() throws Exception {
        // Caps the canister at 2000 mB for this test instead of the default 8000 seen in the
        // tooltip test.
        start("[\"General Settings\"]", "canisterCapacity = 2000");
        hold(canister(GASOLINE, 0));
        click(POS);
        // A held canister with fluid pours into the placed one; all 1500 mB fit, so the held one
        // ends empty.
        hold(canister(GASOLINE, 1500));
        click(POS);
        assertEquals(1500, placed().getFluidTank().getFluidAmount());
        assertTrue(FuelItems.Canister.getFluid(held()).isEmpty());

        // Diesel is refused by a tank holding gasoline, so neither side changes.
        hold(canister(DIESEL, 1000));
        click(POS);
        assertSame(GASOLINE, placed().getFluidTank().getFluid().getFluid());
        assertEquals(1500, placed().getFluidTank().getFluidAmount());

        // Only 2000 - 1500 = 500 mB of room is left, so 500 of the held 2000 pour in and 1500 stay
        // in the hand.
        hold(canister(GASOLINE, 2000));
        click(POS);
        assertEquals(2000, placed().getFluidTank().getFluidAmount());
        assertEquals(1500, FuelItems.Canister.getFluid(held()).getAmount());

        // An empty held canister draws instead, taking all 2000 mB and leaving the tank empty.
        hold(canister(GASOLINE, 0));
        click(POS);
        assertEquals(2000, FuelItems.Canister.getFluid(held()).getAmount());
        assertEquals(0, placed().getFluidTank().getFluidAmount());
    }

    @Test
    void itemShowsAndHoldsOneFluidUpToCapacity() throws Exception {
        start();
        ItemStack stack = canister(GASOLINE, 1500);
        // The tooltip gives the fluid's name, then amount over the default capacity of 8000 mB.
        assertEquals(List.of("Gasoline", "1500 / 8000 mB"), stack.getTooltipLines(host.level).stream().map(Component::getString).toList());
        IFluidHandlerItem handler = stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).resolve().orElseThrow();
        // The stack holds one fluid, so diesel is refused while gasoline is in it.
        assertEquals(0, handler.fill(new FluidStack(DIESEL, 100), FluidAction.EXECUTE));
        // Of 9000 mB offered, only the free 8000 - 1500 = 6500 is taken.
        assertEquals(6500, handler.fill(new FluidStack(GASOLINE, 9000), FluidAction.EXECUTE));
        assertTrue(handler.drain(new FluidStack(DIESEL, 100), FluidAction.EXECUTE).isEmpty());
        // Draining more than is held returns the full 8000 mB and empties the stack.
        assertEquals(8000, handler.drain(9000, FluidAction.EXECUTE).getAmount());
        // With no fluid left, the name line is dropped.
        assertEquals(List.of("0 / 8000 mB"), stack.getTooltipLines(host.level).stream().map(Component::getString).toList());
        // Emptying also removes the stack's tag.
        assertFalse(stack.m_41782_());
    }

    @Test
    void heldUseRefuelsTheVehicleInSight() throws Exception {
        start();
        VehicleEntity car = vehicle(VehicleType.CAR, 100000);
        hold(canister(GASOLINE, 300));
        player.useItem(InteractionHand.MAIN_HAND);
        // A car gets 50000 energy per 1000 mB of gasoline by default, so 12500 after one tick is
        // 250 mB, and 15000 after two is all 300 mB; the emptied canister then ends the use.
        host.tick(1);
        assertEquals(12500, car.getEnergy());
        host.tick(2);
        assertEquals(15000, car.getEnergy());
        assertFalse(player.isUsingItem());

        // Right-clicking the vehicle starts the use only with a fluid that fuels it.
        hold(canister(DIESEL, 300));
        assertEquals(InteractionResult.FAIL, player.interactOn(car, InteractionHand.MAIN_HAND));
        hold(canister(GASOLINE, 300));
        assertEquals(InteractionResult.CONSUME, player.interactOn(car, InteractionHand.MAIN_HAND));
        assertTrue(player.isUsingItem());

        // At z 8.5 the car is out of reach: the use stops on the next tick and no more fuel moves.
        car.setPos(0.5, 0, 8.5);
        host.tick(1);
        assertFalse(player.isUsingItem());
        assertEquals(15000, car.getEnergy());
    }

    @Test
    void tankIsSavedLoadedAndSynced() throws Exception {
        start();
        hold(canister(GASOLINE, 0));
        click(POS);
        placed().getFluidTank().fill(new FluidStack(GASOLINE, 700), FluidAction.EXECUTE);
        // The fill reaches clients at once: the last packet sent is the block entity's update,
        // carrying the tank under FluidData.
        ClientboundBlockEntityDataPacket packet = (ClientboundBlockEntityDataPacket) host.level.sent.get(host.level.sent.size() - 1);
        assertEquals(700, FluidStack.loadFluidStackFromNBT(packet.tag().m_128469_("FluidData")).getAmount());

        // A new block entity loading the saved tag gets the same 700 mB back.
        FuelBlockEntities.Canister loaded = new FuelBlockEntities.Canister(POS, host.level.m_8055_(POS));
        loaded.m_142466_(placed().saveWithoutMetadata());
        assertEquals(700, loaded.getFluidTank().getFluidAmount());
        // A tag holding just a fluid stack at its root, as FluidStack.writeToNBT writes it, loads
        // too and replaces the tank's contents.
        loaded.m_142466_(new FluidStack(DIESEL, 300).writeToNBT(new CompoundTag()));
        assertSame(DIESEL, loaded.getFluidTank().getFluid().getFluid());
    }
}
