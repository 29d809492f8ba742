/*
 * JPA entity for a stored workshop, field for field the domain Taller: an identity, a name, a tax
 * name, a NIF, a postal address and contact data. Taller.findAll returns every row in no stated
 * order. Columns follow the provider's default naming.
 */
package com.garvenex.taller.adapter.repository.models;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQuery;

/**
 * A taller row.
 */
@Entity
@NamedQuery(name = "Taller.findAll", query = "SELECT t FROM TallerDBModel t")
public class TallerDBModel {

  /**
   * Null until the database assigns it on insert with IDENTITY.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  /**
   * The name and taxName are separate columns, so the two can hold different text.
   */
  private String name;

  private String taxName;

  /**
   * A String, so letters and leading zeros are kept exactly as entered.
   */
  private String nif;

  private String address;

  /**
   * Text, so a code such as 03001 keeps its leading zero.
   */
  private String postalCode;

  private String city;

  private String province;

  private String country;

  private String telephone;

  private String email;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTaxName() {
    return taxName;
  }

  public void setTaxName(String taxName) {
    this.taxName = taxName;
  }

  public String getNif() {
    return nif;
  }

  public void setNif(String nif) {
    this.nif = nif;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public String getTelephone() {
    return telephone;
  }

  public void setTelephone(String telephone) {
    this.telephone = telephone;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }
}
