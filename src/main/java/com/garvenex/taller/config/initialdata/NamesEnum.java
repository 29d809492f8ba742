/*
 * Pool of first names for seeded clients and the user, drawn uniformly at random.
 */
package com.garvenex.taller.config.initialdata;

import java.util.Random;

public enum NamesEnum {
    DAVID("David"),
    ALBERTO("Alberto"),
    ALVARO("Álvaro"),
    MARIO("Mario"),
    PABLO("Pablo"),
    JAVIER("Javier"),
    FRANCISCO("Francisco"),
    MIGUEL("Miguel"),
    ROBERTO("Roberto"),
    RAFAEL("Rafael"),
    ANTONIO("Antonio"),
    ANA("Ana"),
    MARIA("María"),
    LUISA("Luisa"),
    JOSEFA("Josefa"),
    Alicia("Alicia"),
    ALICIA("Noelia"),
    NURIA("Nuria"),
    LAURA("Laura"),
    VANESSA("Vanessa"),
    ALMUDENA("Almudena"),
    CARMEN("Carmen"),
    LORENA("Lorena"),
    SUSANA("Susana");

    private String name;

    NamesEnum(String name) {
        this.name = name;
    }

    /**
     * Returns the stored display string, which is not the same as the enum's built-in name() of
     * the constant.
     */
    public String getName() {
        return name;
    }

    /**
     * nextInt(values().length) picks 0 to 23 across the 24 constants, with a new Random on each
     * call.
     */
    public static String getRandomName() {
        Random random = new Random();
        return values()[random.nextInt(values().length)].getName();
    }
}
