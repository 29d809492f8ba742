/*
 * Port for vehicles keyed by plate: single lookup as Optional, full list, store, update, and a
 * list lookup by owning client's id.
 */
package com.garvenex.taller.domain.port;

import com.garvenex.taller.domain.entity.Vehicle;

import java.util.List;
import java.util.Optional;

public interface VehicleRepository {

    Optional<Vehicle> getVehicle(String plate);

    List<Vehicle> getAllVehicles();

    String persist(Vehicle vehicle);

    List<Vehicle> getByClientId(Long id);

    Vehicle update(String plate, Vehicle vehicle);
}
