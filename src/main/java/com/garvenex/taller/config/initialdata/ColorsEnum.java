/*
 * Fixed pool of colour names for the seed vehicles, drawn at random.
 */
package com.garvenex.taller.config.initialdata;

import java.util.Random;

public enum ColorsEnum {
    ROJO("Rojo"),
    AZUL("Azul"),
    AMARILLO("Amarillo"),
    NARANJA("Naranja"),
    NEGRO("Negro"),
    BLANCO("Blanco"),
    VERDE("Verde"),
    GRIS("Gris"),
    GRANATE("Granate"),
    ROSA("Rosa"),
    MORADO("Morado");

    private String colorName;

    private ColorsEnum(String colorName) {
        this.colorName = colorName;
    }

    public String getColorName() {
        return colorName;
    }

    /**
     * nextInt(values().length) yields 0 to 10 across the 11 colours, each with the same chance on
     * every call.
     */
    public static String getRandomColorName() {
        Random random = new Random();
        return values()[random.nextInt(values().length)].getColorName();
    }
}
