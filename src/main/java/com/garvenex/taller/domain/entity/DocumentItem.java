/*
 * A domain item line, field for field DocumentItemDBModel, collected in Invoice.documentItems. It
 * keeps its own price, tax and discount beside the Product reference, so a line can be billed at
 * values other than the product's current ones.
 */
package com.garvenex.taller.domain.entity;

/**
 * One line of a work order or an invoice: a product with its own quantity, price, tax and
 * discount.
 */
public class DocumentItem {

    private Long id;

    private Product product;

    private Integer quantity;

    /**
     * A Float holds about seven significant digits, so 0.1f, for example, is not exactly one
     * tenth.
     */
    private Float productPrice;

    private Float taxPercentage;

    private Float discountPercentage;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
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
