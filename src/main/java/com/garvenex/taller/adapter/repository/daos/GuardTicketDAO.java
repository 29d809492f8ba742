/*
 * Finds and stores guard tickets through the "taller" JPA EntityManager. Besides lookup by id, it
 * searches by license plate with the named query declared on GuardTicketDBModel.
 */
package com.garvenex.taller.adapter.repository.daos;

import com.garvenex.taller.adapter.repository.models.GuardTicketDBModel;

import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class GuardTicketDAO {

  @PersistenceContext(unitName = "taller")
  private EntityManager entityManager;

  public void setEntityManager(EntityManager entityManager) {
    this.entityManager = entityManager;
  }

  public Optional<GuardTicketDBModel> getGuardTicket(Long id) {
    return Optional.ofNullable(entityManager.find(GuardTicketDBModel.class, id));
  }

  public List<GuardTicketDBModel> getGuardTicketsByPlate(String licensePlate) {
    // The plate is matched exactly against the ticket's vehicle; a plate with no tickets gives an
    // empty list.
    return entityManager.createNamedQuery("GuardTicket.findByPlate", GuardTicketDBModel.class)
        .setParameter("plate", licensePlate)
        .getResultList();
  }

  public Long persist(GuardTicketDBModel guardTicketDBModel) {
    entityManager.persist(guardTicketDBModel);
    return guardTicketDBModel.getId();
  }
}
