// Stand-in host: Superb Warfare 0.8.9 for Minecraft 1.20.1 (VehicleType), plain, for running the mod here.
package com.atsuishio.superbwarfare.data.vehicle.subdata;

public enum VehicleType { EMPTY, TANK, APC, AA, AIRPLANE, HELICOPTER, CAR, ARTILLERY, DEFENSE, BOAT, DRONE, SPECIAL }
