// Stand-in: Superb Warfare 0.8.9.
package com.atsuishio.superbwarfare.data.vehicle.subdata;

public enum VehicleType { EMPTY, TANK, APC, AA, AIRPLANE, HELICOPTER, CAR, ARTILLERY, DEFENSE, BOAT, DRONE, SPECIAL }
