// The host's part in one refuel on the stand-in host, played as a player would: a pump filled with
// gasoline from below, its nozzle taken and used on a car, then put back.
package host;

import com.atsuishio.superbwarfare.data.vehicle.subdata.VehicleType;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import dbd.DBD;
import dbd.content.FuelBlockEntities;

import java.nio.file.Path;

import net.minecraft.client.gui.Font;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {
    public static void main(String[] args) throws Exception {
        Fluid gasoline = new Fluid("Gasoline");
        ForgeRegistries.FLUIDS.register(new ResourceLocation("tfmg:gasoline"), gasoline);
        Host host = Host.start(Path.of("run"));
        BlockPos pumpPos = new BlockPos(0, 0, 0);
        Player player = host.spawn(new Player(host.level), 0.5, 0, 2.5);
        player.yRot = 180;
        player.m_150109_().items[0] = new ItemStack(DBD.FUEL_PUMP_ITEM.get());
        player.useItemOn(pumpPos, Direction.UP);
        FuelBlockEntities.Pump pump = (FuelBlockEntities.Pump) host.level.m_7702_(pumpPos);
        pump.getFluidTank().fill(new FluidStack(gasoline, 10000), IFluidHandler.FluidAction.EXECUTE);

        player.useItemOn(pumpPos, Direction.UP);
        VehicleEntity car = host.spawn(new VehicleEntity(host.level, VehicleType.CAR, 100000), 0.5, 0, 5.5);
        player.yRot = 0;
        player.interactOn(car, InteractionHand.MAIN_HAND);
        host.tick(40);
        player.yRot = 180;
        player.useItemOn(pumpPos, Direction.UP);

        System.out.println("Car energy: 0 -> " + car.getEnergy() + " / " + car.getMaxEnergy());
        System.out.println("Pump: 10000 mB -> " + pump.getFluidAmountText() + ", nozzle back: " + pump.m_58900_().m_61143_(dbd.content.FuelBlocks.Pump.HAS_NOZZLE));
        System.out.println("Pump panel: " + host.render(pump).font.drawn.stream().map(Font.Drawn::text).toList());
    }
}
