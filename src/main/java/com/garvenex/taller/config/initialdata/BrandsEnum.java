/*
 * Fixed pool of motorcycle brand names for the seed data, drawn at random.
 */
package com.garvenex.taller.config.initialdata;

import java.util.Random;

public enum BrandsEnum {
    YAMAHA("Yamaha"),
    SUZUKI("Suzuki"),
    DAELIM("Daelim"),
    HONDA("Honda"),
    KYMCO("Kymco"),
    DUCATI("Ducati"),
    PIAGIO("Piagio"),
    KAWASAKI("Kawasaki"),
    RIEJU("Rieju"),
    VESPA("Vespa"),
    KTM("KTM");

    private String brandName;

    BrandsEnum(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * The index comes from nextInt(values().length), 0 to 10 for the 11 constants, so each brand
     * is equally likely.
     */
    public static String getRandomBrandName() {
        Random random = new Random();
        return values()[random.nextInt(values().length)].getBrandName();
    }
}
