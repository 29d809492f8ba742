/*
 * JPA entity for a stored product, field for field the domain Product. Product.findAll loads every
 * row. Product.findByDesc compares description with LIKE and adds no wildcards, so the caller
 * supplies them: ":desc" = "%aceite%" matches anywhere, while "aceite" matches only the exact
 * text.
 */
package com.garvenex.taller.adapter.repository.models;

import com.garvenex.taller.domain.entity.ProductCategory;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

/**
 * A product row. The category is stored as the constant's name.
 */
@Entity
@NamedQueries({
        @NamedQuery(name = "Product.findAll", query = "SELECT p FROM ProductDBModel p"),
        @NamedQuery(name = "Product.findByDesc", query = "SELECT p FROM ProductDBModel p WHERE p.description LIKE :desc")
})
public class ProductDBModel {

  // Null until the database assigns it on insert.
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  // Free text; no uniqueness is declared in this entity.
  private String code;

  private String description;

  // Rows hold the constant's name, so renaming or removing a ProductCategory constant makes
  // existing rows fail to load, while reordering the constants has no effect on them.
  @Enumerated(EnumType.STRING)
  private ProductCategory productCategory;

  // Price, tax and discount are nullable Float columns. A DocumentItemDBModel copies its own
  // values, so editing them here does not change saved items.
  private Float price;

  private Float taxPercentage;

  private Float discountPercentage;

  // A boxed Integer; null means no stock figure has been stored.
  private Integer availableStock;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public ProductCategory getProductCategory() {
    return productCategory;
  }

  public void setProductCategory(ProductCategory productCategory) {
    this.productCategory = productCategory;
  }

  public Float getPrice() {
    return price;
  }

  public void setPrice(Float price) {
    this.price = price;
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

  public Integer getAvailableStock() {
    return availableStock;
  }

  public void setAvailableStock(Integer availableStock) {
    this.availableStock = availableStock;
  }
}
