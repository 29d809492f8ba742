/*
 * JPA entity for a vehicle keyed by its plate and tied to its owner through a many-to-one
 * ClientDBModel. Vehicle.findAll loads all vehicles. Vehicle.byClient returns those whose client's
 * id equals :id, so one client may own several vehicles.
 */
package com.garvenex.taller.adapter.repository.models;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

/**
 * A vehicle row; the plate is its key.
 */
@Entity
@NamedQueries({
        @NamedQuery(name = "Vehicle.findAll", query = "SELECT v FROM VehicleDBModel v"),
        @NamedQuery(name = "Vehicle.byClient", query = "SELECT v FROM VehicleDBModel v WHERE v.client.id = :id")
})
public class VehicleDBModel {

  // Set by the application, not generated: the plate must be present before persisting, and a
  // second row with the same plate clashes with the first.
  @Id
  private String plate;

  private String brand;

  private String model;

  private String color;

  private String chassisNumber;

  // Text, so a value such as "2019" is compared and sorted as a string.
  private String year;

  @ManyToOne
  private ClientDBModel client;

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

  public ClientDBModel getClient() {
    return client;
  }

  public void setClient(ClientDBModel client) {
    this.client = client;
  }
}
