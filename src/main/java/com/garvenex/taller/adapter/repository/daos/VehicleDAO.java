/*
 * Reads and writes vehicles, keyed by license plate rather than a generated number, through the
 * "taller" JPA EntityManager. Named queries supply the full list and one client's vehicles.
 */
package com.garvenex.taller.adapter.repository.daos;

import com.garvenex.taller.adapter.repository.models.VehicleDBModel;

import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class VehicleDAO {

  @PersistenceContext(unitName = "taller")
  private EntityManager entityManager;

  public void setEntityManager(EntityManager entityManager) {
    this.entityManager = entityManager;
  }

  public Optional<VehicleDBModel> getVehicle(String id) {
    return Optional.ofNullable(entityManager.find(VehicleDBModel.class, id));
  }

  public List<VehicleDBModel> getAll() {
    return entityManager
        .createNamedQuery("Vehicle.findAll", VehicleDBModel.class)
        .getResultList();
  }

  public String persist(VehicleDBModel vehicleDBModel) {
    entityManager.persist(vehicleDBModel);
    // Returns the plate, the same primary key that getVehicle passes to find.
    return vehicleDBModel.getPlate();
  }

  public List<VehicleDBModel> getByClientId(Long id) {
    // The client id is bound to the "id" parameter of "Vehicle.byClient"; a client with no
    // vehicles yields an empty list.
    return entityManager.createNamedQuery("Vehicle.byClient", VehicleDBModel.class)
        .setParameter("id", id)
        .getResultList();
  }

  public VehicleDBModel update(VehicleDBModel vehicleDBModel) {
    return entityManager.merge(vehicleDBModel);
  }

}
