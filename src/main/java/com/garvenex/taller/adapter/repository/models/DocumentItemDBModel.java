/*
 * JPA entity for one stored item line, the counterpart of the domain DocumentItem, with the
 * product held as a many-to-one reference. DocumentItem.findByDocId returns the items in the
 * documentItemDBModel collection of the WorkOrderDBModel with id :docId, together with those of
 * the InvoiceDBModel with that same id.
 */
package com.garvenex.taller.adapter.repository.models;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;

/**
 * An item row of a work order or an invoice.
 */
@Entity
@NamedQuery(name = "DocumentItem.findByDocId",
        query = "SELECT i FROM DocumentItemDBModel i "
                + "WHERE i IN (SELECT w FROM WorkOrderDBModel o JOIN o.documentItemDBModel w WHERE o.id = :docId) "
                + "OR i IN (SELECT v FROM InvoiceDBModel f JOIN f.documentItemDBModel v WHERE f.id = :docId)")
public class DocumentItemDBModel {

  /**
   * Null until the database assigns it on insert.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  /**
   * Several items may share one product row. The item keeps its own price, tax and discount
   * columns, so a later change to that ProductDBModel leaves saved items unchanged.
   */
  @ManyToOne
  private ProductDBModel product;

  /**
   * A boxed Integer, so a row may hold null here.
   */
  private Integer quantity;

  private Float productPrice;

  private Float taxPercentage;

  private Float discountPercentage;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public ProductDBModel getProduct() {
    return product;
  }

  public void setProduct(ProductDBModel product) {
    this.product = product;
  }

  public Integer getQuantity() {
    return quantity;
  }

  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }

  public Float getProductPrice() {
    return productPrice;
  }

  public void setProductPrice(Float productPrice) {
    this.productPrice = productPrice;
  }

  public Float getTaxPercentage() {
    return taxPercentage;
  }

  public void setTaxPercentage(Float taxPercentage) {
    this.taxPercentage = taxPercentage;
  }

  public Float getDiscountPercentage() {
    return discountPercentage;
  }

  public void setDiscountPercentage(Float discountPercentage) {
    this.discountPercentage = discountPercentage;
  }
}
