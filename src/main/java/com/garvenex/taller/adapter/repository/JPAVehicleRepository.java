/*
 * Implements the vehicle repository port over VehicleDAO, where vehicles are keyed by plate rather
 * than by a numeric id. Dozer maps VehicleDBModel rows to domain Vehicle objects for reads, and
 * back for persist and update.
 */
package com.garvenex.taller.adapter.repository;

import com.garvenex.taller.adapter.repository.daos.VehicleDAO;
import com.garvenex.taller.adapter.repository.models.VehicleDBModel;
import com.garvenex.taller.domain.entity.Vehicle;
import com.garvenex.taller.domain.port.VehicleRepository;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.dozer.DozerBeanMapper;

public class JPAVehicleRepository implements VehicleRepository {

    private final VehicleDAO vehicleDAO;

    private final DozerBeanMapper dozerBeanMapper;

    @Inject
    public JPAVehicleRepository(VehicleDAO vehicleDAO, DozerBeanMapper dozerBeanMapper) {
        this.vehicleDAO = vehicleDAO;
        this.dozerBeanMapper = dozerBeanMapper;
    }

    @Override
    public Optional<Vehicle> getVehicle(String plate) {
        // The plate is the lookup key; a missing vehicle stays an empty Optional.
        return vehicleDAO.getVehicle(plate).map(vehicleDBModel -> dozerBeanMapper.map(vehicleDBModel, Vehicle.class));
    }

    @Override
    public List<Vehicle> getAllVehicles() {
        return vehicleDAO.getAll().stream()
                .map(element -> dozerBeanMapper.map(element, Vehicle.class)).collect(Collectors.toList());
    }

    @Override
    public String persist(Vehicle vehicle) {
        // Returns the DAO's String key for the stored vehicle.
        return vehicleDAO.persist(dozerBeanMapper.map(vehicle, VehicleDBModel.class));
    }

    @Override
    public List<Vehicle> getByClientId(Long id) {
        // The id is a client's id, so this lists that client's vehicles, each mapped in turn.
        return vehicleDAO.getByClientId(id).stream()
                .map(element -> dozerBeanMapper.map(element, Vehicle.class)).collect(Collectors.toList());
    }

    @Override
    public Vehicle update(String plate, Vehicle vehicle) {
        VehicleDBModel vehicleDBModel = dozerBeanMapper.map(vehicle, VehicleDBModel.class);
        // The plate argument overrides the plate copied from the vehicle, so it picks the row to
        // update even if the vehicle carries another plate.
        vehicleDBModel.setPlate(plate);
        return dozerBeanMapper.map(vehicleDAO.update(vehicleDBModel), Vehicle.class);
    }
}
