/*
 * Fixed pool of city names for the seed data; the same random helper picks one of them for both
 * clients and the taller.
 */
package com.garvenex.taller.config.initialdata;

import java.util.Random;

public enum CitiesEnum {
    OVIEDO("Oviedo"),
    LUGONES("Lugones"),
    COLLOTO("Colloto"),
    POLA_DE_SIERO("Pola de Siero"),
    AVILES("Avilés"),
    LUGO_LLANERA("Lugo de Llanera"),
    GIJON("Gijón"),
    LLANES("Llanes"),
    CUDILLERO("Cudillero"),
    LUARCA("Luarca"),
    LASTRES("Lastres"),
    PRAVIA("Pravia"),
    SOTRONDIO("Sotrondio"),
    VILLAVICIOSA("Villaviciosa"),
    NAVIA("Navia"),
    VEGADEO("Vegadeo"),
    LUANCO("Luanco"),
    POLA_DE_LENA("Pola de Lena"),
    MIERES("Mieres");

    private String city;

    CitiesEnum(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    /**
     * A fresh Random picks an index from 0 to 18, since there are 19 constants. The bound follows
     * values().length, so it stays correct as constants are added or removed.
     */
    public static String getRandomCity() {
        Random random = new Random();
        return values()[random.nextInt(values().length)].getCity();
    }
}
