package com.garvenex.taller.domain.entity;

import java.util.Random;

/**
 * Kinds of product; the constant's name starts the product code.
 */
public enum ProductCategory {
    ACEITE,
    FILTRO,
    FRENO,
    NEUMATICO,
    BATERIA,
    MANO_DE_OBRA;

    public static ProductCategory getRandomProductCategory() {
        Random random = new Random();
        return values()[random.nextInt(values().length)];
    }
}
