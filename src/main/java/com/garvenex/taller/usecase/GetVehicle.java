/*
 * Read access to vehicles, which are keyed by their String plate: lookup by plate, a full listing,
 * and the vehicles of one client.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.entity.Vehicle;
import com.garvenex.taller.domain.port.VehicleRepository;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

public class GetVehicle {

    private final VehicleRepository vehicleRepository;

    @Inject
    public GetVehicle(VehicleRepository vehicleRepository) {
        this.vehicleRepository = vehicleRepository;
    }

    public Optional<Vehicle> get(String plate) {
        return vehicleRepository.getVehicle(plate);
    }

    public List<Vehicle> getAll() {
        return vehicleRepository.getAllVehicles();
    }

    /**
     * The id here is a client id, not a vehicle key.
     */
    public List<Vehicle> getByClientId(Long id) {
        return vehicleRepository.getByClientId(id);
    }
}
