/*
 * Fixed pool of motorcycle model names for the seed vehicles, exposed only through the random
 * picker.
 */
package com.garvenex.taller.config.initialdata;

import java.util.Random;

public enum ModelsEnum {
    A("S2 125 FI"),
    B("Ninja 600"),
    C("GSX-R 1000"),
    D("RJ-400"),
    E("Vespino"),
    F("GS-750"),
    G("Forza"),
    H("X-Max"),
    I("T-Max"),
    J("Burgman 250"),
    K("Monster 600");

    private String modelName;

    private ModelsEnum(String modelName) {
        this.modelName = modelName;
    }

    /**
     * This getter is private, so code outside the enum can reach model names only through
     * getRandomModelName.
     */
    private String getModelName() {
        return modelName;
    }

    /**
     * The index ranges from 0 to 10 across the 11 constants, each model equally likely.
     */
    public static String getRandomModelName() {
        Random random = new Random();
        return values()[random.nextInt(values().length)].getModelName();
    }
}
