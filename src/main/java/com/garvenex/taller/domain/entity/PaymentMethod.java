package com.garvenex.taller.domain.entity;

import java.util.Random;

/**
 * How an invoice is paid, with the name shown on the invoice.
 */
public enum PaymentMethod {
    CASH("Efectivo"),
    CARD("Tarjeta"),
    TRANSFER("Transferencia");

    private String paymentMethodName;

    PaymentMethod(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public static PaymentMethod getRandomPaymentMethod() {
        Random random = new Random();
        return values()[random.nextInt(values().length)];
    }
}
