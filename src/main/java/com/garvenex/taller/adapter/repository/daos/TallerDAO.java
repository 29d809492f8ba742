/*
 * Reads and writes taller records through the "taller" JPA EntityManager, which the container
 * injects or the setter supplies. Lookups return an Optional, "Taller.findAll" lists every row,
 * and update goes through merge.
 */
package com.garvenex.taller.adapter.repository.daos;

import com.garvenex.taller.adapter.repository.models.TallerDBModel;

import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class TallerDAO {

  @PersistenceContext(unitName = "taller")
  private EntityManager entityManager;

  public void setEntityManager(EntityManager entityManager) {
    this.entityManager = entityManager;
  }

  public Optional<TallerDBModel> getTaller(Long id) {
    return Optional.ofNullable(entityManager.find(TallerDBModel.class, id));
  }

  public Long persist(TallerDBModel tallerDBModel) {
    entityManager.persist(tallerDBModel);
    return tallerDBModel.getId();
  }

  public TallerDBModel update(TallerDBModel tallerDBModel) {
    // The merged, managed instance is returned; edits made to the argument after this call are not
    // saved.
    return entityManager.merge(tallerDBModel);
  }

  public List<TallerDBModel> getAll() {
    return entityManager.createNamedQuery("Taller.findAll", TallerDBModel.class).getResultList();
  }
}
