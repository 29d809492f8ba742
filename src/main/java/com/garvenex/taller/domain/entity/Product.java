/*
 * A domain product, field for field ProductDBModel, including its ProductCategory. DocumentItem
 * keeps its own price, tax and discount beside a Product reference, so changing the values here
 * leaves existing lines unchanged.
 */
package com.garvenex.taller.domain.entity;

/**
 * A spare part or service sold by the workshop.
 */
public class Product {

    private Long id;

    private String code;

    private String description;

    /**
     * Stored by the constant's name in ProductDBModel, so renaming a constant affects rows already
     * saved.
     */
    private ProductCategory productCategory;

    private Float price;

    /**
     * The tax and discount are Floats whose scale, 21 or 0.21 for the same rate, is not fixed by
     * this class.
     */
    private Float taxPercentage;

    private Float discountPercentage;

    /**
     * A boxed Integer, so null means no stock figure is known.
     */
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
