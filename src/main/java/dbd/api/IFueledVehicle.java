/*
 * Declares refuel hooks for vehicle classes, with names carrying a dbd$ prefix, a record pairing
 * fluid drained in mB with energy gained, and a lookup for the vehicle a player is facing.
 */
package dbd.api;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.capability.IFluidHandler;

public interface IFueledVehicle {
    boolean dbd$refuelFromFluidHandler(IFluidHandler handler, boolean pressurized);
    void dbd$refuelVehicle();

    record DrainResult(int drainedMb, int gainedEnergy) {
        public static final DrainResult NONE = new DrainResult(0, 0);
    }

    @Nullable
    static VehicleEntity findVehicle(Level level, Player player) {
        double RANGE = 4.0;
        Vec3 eye = player.m_146892_();
        Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(RANGE));
        AABB box = player.m_20191_().m_82369_(player.m_20154_().m_82490_(RANGE)).m_82400_(1.0);

        VehicleEntity closest = null;
        // Starting at RANGE squared, 16, means a hit must lie closer than 4 blocks to count, and
        // comparing squared distances needs no square root.
        double closestDistSq = RANGE * RANGE;

        for (VehicleEntity vehicle : level.m_45976_(VehicleEntity.class, box)) {
            // Only vehicles whose check against the eye-to-end segment yields a hit point are
            // candidates; the nearest hit wins, and null is returned if none hits.
            Optional<Vec3> hit = vehicle.m_20191_().m_82371_(eye, end);
            if (hit.isPresent()) {
                double distSq = eye.m_82557_(hit.get());
                if (distSq < closestDistSq) {
                    closestDistSq = distSq;
                    closest = vehicle;
                }
            }
        }
        return closest;
    }
}
