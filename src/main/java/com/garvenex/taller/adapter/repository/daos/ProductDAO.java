/*
 * Reads and writes products through the "taller" JPA EntityManager: lookup by id, insert,
 * merge-based update, and the full listing and description search through named queries.
 */
package com.garvenex.taller.adapter.repository.daos;

import com.garvenex.taller.adapter.repository.models.ProductDBModel;

import java.util.List;
import java.util.Optional;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class ProductDAO {

  @PersistenceContext(unitName = "taller")
  private EntityManager entityManager;

  public void setEntityManager(EntityManager entityManager) {
    this.entityManager = entityManager;
  }

  public Optional<ProductDBModel> getProduct(Long id) {
    return Optional.ofNullable(entityManager.find(ProductDBModel.class, id));
  }

  public List<ProductDBModel> getAll() {
    return entityManager.createNamedQuery("Product.findAll", ProductDBModel.class).getResultList();
  }

  public Long persist(ProductDBModel productDBModel) {
    entityManager.persist(productDBModel);
    return productDBModel.getId();
  }

  public ProductDBModel update(ProductDBModel productDBModel) {
    return entityManager.merge(productDBModel);
  }

  public List<ProductDBModel> getByDesc(String desc) {
    return entityManager.createNamedQuery("Product.findByDesc", ProductDBModel.class)
        .setParameter("desc", "%" + desc + "%")
        .getResultList();
  }
}
