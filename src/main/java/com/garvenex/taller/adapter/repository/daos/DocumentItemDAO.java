/*
 * Loads and stores document line items through the "taller" JPA EntityManager, which the container
 * injects or the setter supplies; items are fetched per owning document rather than one by one.
 */
package com.garvenex.taller.adapter.repository.daos;

import com.garvenex.taller.adapter.repository.models.DocumentItemDBModel;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class DocumentItemDAO {

  @PersistenceContext(unitName = "taller")
  private EntityManager entityManager;

  public void setEntityManager(EntityManager entityManager) {
    this.entityManager = entityManager;
  }

  public List<DocumentItemDBModel> getDocumentItemsByDocumentId(Long docId) {
    // Binds docId to the "DocumentItem.findByDocId" named query; an id with no items yields an
    // empty list, not an error.
    return entityManager
        .createNamedQuery("DocumentItem.findByDocId", DocumentItemDBModel.class)
        .setParameter("docId", docId)
        .getResultList();
  }

  public Long persist(DocumentItemDBModel documentItemDBModel) {
    entityManager.persist(documentItemDBModel);
    return documentItemDBModel.getId();
  }

}
