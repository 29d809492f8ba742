/*
 * Adds to Document a PaymentMethod and the DocumentItem lines being billed.
 */
package com.garvenex.taller.domain.entity;

import java.util.List;

/**
 * An invoice: the items billed and how they are paid.
 */
public class Invoice extends Document {

    private PaymentMethod paymentMethod;

    /**
     * Kept by reference: the getter returns the same list, so changes made through it change this
     * invoice.
     */
    private List<DocumentItem> documentItems;

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public List<DocumentItem> getDocumentItems() {
        return documentItems;
    }

    public void setDocumentItems(List<DocumentItem> documentItems) {
        this.documentItems = documentItems;
    }
}
