/*
 * Finds and stores work orders through the "taller" JPA EntityManager. Lookups by id return an
 * Optional, and plate searches use the query declared on WorkOrderDBModel.
 */
package com.garvenex.taller.adapter.repository.daos;

import com.garvenex.taller.adapter.repository.models.WorkOrderDBModel;

import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class WorkOrderDAO {

  @PersistenceContext(unitName = "taller")
  private EntityManager entityManager;

  public void setEntityManager(EntityManager entityManager) {
    this.entityManager = entityManager;
  }

  public Optional<WorkOrderDBModel> getWorkOrder(Long id) {
    return Optional.ofNullable(entityManager.find(WorkOrderDBModel.class, id));
  }

  public List<WorkOrderDBModel> getWorkOrdersByPlate(String licensePlate) {
    return entityManager
        .createNamedQuery("WorkOrder.findByPlate", WorkOrderDBModel.class)
          .setParameter("plate", licensePlate).getResultList();
  }

  public Long persist(WorkOrderDBModel workOrder) {
    entityManager.persist(workOrder);
    return workOrder.getId();
  }
}
