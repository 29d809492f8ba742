/*
 * Stores a new vehicle through VehicleRepository; unlike most create use cases here, the key
 * returned is a String.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Vehicle;
import com.garvenex.taller.domain.port.VehicleRepository;

import javax.inject.Inject;

public class CreateVehicle {

    private final VehicleRepository vehicleRepository;

    @Inject
    public CreateVehicle(VehicleRepository vehicleRepository) {
        this.vehicleRepository = vehicleRepository;
    }

    public String create(Vehicle vehicle) {
        return vehicleRepository.persist(vehicle);
    }
}
