/*
 * Twelve surnames; each constant's name is the unaccented form and its value is the accented
 * spelling.
 */
package com.garvenex.taller.config.initialdata;

import java.util.Random;

/**
 * Sample surnames; LoadData joins two of them for each seeded client and user.
 */
public enum SurnamesEnum {
    GARCIA("García"),
    FERNANDEZ("Fernández"),
    GONZALEZ("González"),
    RODRIGUEZ("Rodríguez"),
    LOPEZ("López"),
    MARTINEZ("Martínez"),
    SANCHEZ("Sánchez"),
    PEREZ("Pérez"),
    ALVAREZ("Álvarez"),
    MENENDEZ("Menéndez"),
    SUAREZ("Suárez"),
    IGLESIAS("Iglesias");

    private String surname;

    SurnamesEnum(String surname) {
        this.surname = surname;
    }

    public String getSurname() {
        return surname;
    }

    /**
     * A new Random on each call; nextInt(12) gives an index from 0 to 11, so all twelve are
     * equally likely and repeats can occur.
     */
    public static String getRandomSurName() {
        Random random = new Random();
        return values()[random.nextInt(values().length)].getSurname();
    }
}
