/*
 * Queries and saves flow records through the "taller" JPA EntityManager, using named queries
 * declared on FlowDBModel. Each flow ties together a guard ticket, a work order and an invoice
 * under one status. Status filters pass the FlowStatus enum itself, which the mapping stores by
 * name.
 */
package com.garvenex.taller.adapter.repository.daos;

import com.garvenex.taller.adapter.repository.models.FlowDBModel;
import com.garvenex.taller.domain.entity.FlowStatus;

import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class FlowDAO {

  @PersistenceContext(unitName = "taller")
  private EntityManager entityManager;

  public void setEntityManager(EntityManager entityManager) {
    this.entityManager = entityManager;
  }

  public Optional<FlowDBModel> getFlow(Long id) {
    return Optional.ofNullable(entityManager.find(FlowDBModel.class, id));
  }

  public Long persist(FlowDBModel flowDBModel) {
    entityManager.persist(flowDBModel);
    return flowDBModel.getId();
  }

  public FlowDBModel update(FlowDBModel flowDBModel) {
    // Returns the managed copy produced by merge; changes made afterwards to the passed-in object
    // are not tracked.
    return entityManager.merge(flowDBModel);
  }

  public List<FlowDBModel> getAll() {
    return entityManager.createNamedQuery("Flow.findAll", FlowDBModel.class).getResultList();
  }

  public List<FlowDBModel> getByStatus(FlowStatus flowStatus) {
    return entityManager.createNamedQuery("Flow.findByStatus", FlowDBModel.class)
        .setParameter("status", flowStatus)
        .getResultList();
  }

  public List<FlowDBModel> getByTallerIdAndStatus(Long tallerId, FlowStatus flowStatus) {
    // Only flows whose guard ticket belongs to the given taller match, since the query reaches the
    // taller through the guard ticket.
    return entityManager.createNamedQuery("Flow.findByTallerIdAndStatus", FlowDBModel.class)
        .setParameter("tallerId", tallerId)
        .setParameter("status", flowStatus)
        .getResultList();
  }

  public List<FlowDBModel> getByPlate(String plate) {
    // Results come newest first, ordered by descending flow id.
    return entityManager.createNamedQuery("Flow.findByPlate", FlowDBModel.class)
        .setParameter("plate", plate)
        .getResultList();
  }
}
