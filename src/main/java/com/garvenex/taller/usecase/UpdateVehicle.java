/*
 * Use case that saves changes to a Vehicle through the injected VehicleRepository, keyed by its
 * plate string.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Vehicle;
import com.garvenex.taller.domain.port.VehicleRepository;

import javax.inject.Inject;

public class UpdateVehicle {
    
    @Inject
    private VehicleRepository vehicleRepository;

    public Vehicle update(String plate, Vehicle vehicle) {
        return vehicleRepository.update(plate, vehicle);
    }
}
