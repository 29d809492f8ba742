/*
 * Five sample workshop names, returned one at a time by getRandomTallerName.
 */
package com.garvenex.taller.config.initialdata;

import java.util.Random;

/**
 * Sample names for the seeded taller.
 */
public enum TallerNamesEnum {
    MOTOS_NARANCO("Motos Naranco"),
    TALLER_DOS_RUEDAS("Taller Dos Ruedas"),
    MOTOR_ASTUR("Motor Astur"),
    MOTOS_DEL_NALON("Motos del Nalón"),
    SCOOTER_CENTER("Scooter Center");

    private String tallerName;

    TallerNamesEnum(String tallerName) {
        this.tallerName = tallerName;
    }

    public String getTallerName() {
        return tallerName;
    }

    /**
     * nextInt(5) gives 0 to 4, so every name is reachable and equally likely; a new Random is made
     * on each call.
     */
    public static String getRandomTallerName() {
        Random random = new Random();
        return values()[random.nextInt(values().length)].getTallerName();
    }
}
