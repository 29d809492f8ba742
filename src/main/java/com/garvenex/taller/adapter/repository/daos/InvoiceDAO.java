/*
 * Finds and stores invoices through the "taller" JPA EntityManager. Lookups by id yield an
 * Optional, and plate searches use the "Invoice.findByPlate" query declared on InvoiceDBModel.
 */
package com.garvenex.taller.adapter.repository.daos;

import com.garvenex.taller.adapter.repository.models.InvoiceDBModel;

import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class InvoiceDAO {

  @PersistenceContext(unitName = "taller")
  private EntityManager entityManager;

  public void setEntityManager(EntityManager entityManager) {
    this.entityManager = entityManager;
  }

  public Optional<InvoiceDBModel> getInvoice(Long id) {
    return Optional.ofNullable(entityManager.find(InvoiceDBModel.class, id));
  }

  public List<InvoiceDBModel> getInvoicesByPlate(String licensePlate) {
    // Matches the plate exactly through the invoice's vehicle join; invoices come back with their
    // line items already loaded, because that collection is not lazy.
    return entityManager.createNamedQuery("Invoice.findByPlate", InvoiceDBModel.class)
        .setParameter("plate", licensePlate)
        .getResultList();
  }

  public Long persist(InvoiceDBModel invoiceDBModel) {
    entityManager.persist(invoiceDBModel);
    return invoiceDBModel.getId();
  }
}
