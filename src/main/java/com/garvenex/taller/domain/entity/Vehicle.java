/*
 * Plain data holder for a motorcycle: six string fields plus a link to the owning Client, each
 * with a getter and setter and no validation. The plate is the key that VehicleRepository reads
 * and updates vehicles by.
 */
package com.garvenex.taller.domain.entity;

/**
 * A customer's motorcycle, identified by its plate.
 */
public class Vehicle {

    /**
     * Key passed to VehicleRepository.getVehicle and update; nothing here checks its format or
     * that it is set.
     */
    private String plate;

    private String brand;

    private String model;

    private String color;

    private String chassisNumber;

    /**
     * Held as free text, so nothing here checks that it is a number or a plausible year.
     */
    private String year;

    /**
     * Owner link; VehicleRepository.getByClientId offers a lookup of vehicles by a client's Long
     * id.
     */
    private Client client;

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getChassisNumber() {
        return chassisNumber;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
