/*
 * Reads and writes client rows through a JPA EntityManager, injected for the "taller" persistence
 * unit or supplied through the setter. Lookups by id return an empty Optional when no row matches,
 * and the full list comes from the "Client.findAll" named query.
 */
package com.garvenex.taller.adapter.repository.daos;

import com.garvenex.taller.adapter.repository.models.ClientDBModel;

import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class ClientDAO {

  @PersistenceContext(unitName = "taller")
  private EntityManager entityManager;

  public void setEntityManager(EntityManager entityManager) {
    this.entityManager = entityManager;
  }

  public Optional<ClientDBModel> getClient(Long id) {
    return Optional.ofNullable(entityManager.find(ClientDBModel.class, id));
  }

  public List<ClientDBModel> getAll() {
    return entityManager.createNamedQuery("Client.findAll", ClientDBModel.class).getResultList();
  }

  public Long persist(ClientDBModel clientDBModel) {
    entityManager.persist(clientDBModel);
    return clientDBModel.getId();
  }

  public ClientDBModel update(ClientDBModel clientDBModel) {
    // merge copies the given state onto a managed instance and returns that instance; the argument
    // itself stays unmanaged, so callers should keep using the return value.
    return entityManager.merge(clientDBModel);
  }
}
