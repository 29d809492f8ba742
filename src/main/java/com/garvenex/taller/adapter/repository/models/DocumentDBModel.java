/*
 * Holds the columns shared by the document entities that extend it: guard tickets, work orders and
 * invoices. These are the issue and expected dates, a copy of the user's fiscal and contact
 * details, observations, mileage, and required links to a vehicle and a taller. Equality and
 * hashing rest on the generated id.
 */
package com.garvenex.taller.adapter.repository.models;

import java.util.Date;
import java.util.Objects;
import java.util.StringJoiner;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * As a mapped superclass it has no table of its own; each subclass entity gets these columns in
 * its own table, so ids are generated per table and can coincide across document types.
 */
@MappedSuperclass
public abstract class DocumentDBModel {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  private Date dateOfIssue;

  private Date expectedDate;

  // User information
  private String userNif;
  private String userFiscalName;
  private String userAddress;
  private String userPostalCode;
  private String userCity;
  private String userTelephone;
  private String userMail;
  private String userProvince;
  private String userCountry;

  private String observations;
  /**
   * Integer rather than int, so mileage may be null when not given.
   */
  private Integer numberKilometers;

  @ManyToOne
  @JoinColumn(nullable = false)
  private VehicleDBModel vehicle;

  @ManyToOne
  @JoinColumn(nullable = false)
  private TallerDBModel taller;

  /**
   * JPA needs a no-argument constructor to instantiate loaded rows.
   */
  public DocumentDBModel() {
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public VehicleDBModel getVehicle() {
    return vehicle;
  }

  public void setVehicle(VehicleDBModel vehicleDBModel) {
    this.vehicle = vehicleDBModel;
  }

  public String getUserFiscalName() {
    return userFiscalName;
  }

  public void setUserFiscalName(String userFiscalName) {
    this.userFiscalName = userFiscalName;
  }

  public String getUserTelephone() {
    return userTelephone;
  }

  public void setUserTelephone(String userTelephone) {
    this.userTelephone = userTelephone;
  }

  public String getUserMail() {
    return userMail;
  }

  public void setUserMail(String userMail) {
    this.userMail = userMail;
  }

  public Date getDateOfIssue() {
    return dateOfIssue;
  }

  public void setDateOfIssue(Date dateOfIssue) {
    this.dateOfIssue = dateOfIssue;
  }

  public Date getExpectedDate() {
    return expectedDate;
  }

  public void setExpectedDate(Date expectedDate) {
    this.expectedDate = expectedDate;
  }

  public TallerDBModel getTaller() {
    return taller;
  }

  public void setTaller(TallerDBModel taller) {
    this.taller = taller;
  }

  public String getUserNif() {
    return userNif;
  }

  public void setUserNif(String userNif) {
    this.userNif = userNif;
  }

  public String getUserAddress() {
    return userAddress;
  }

  public void setUserAddress(String userAddress) {
    this.userAddress = userAddress;
  }

  public String getUserPostalCode() {
    return userPostalCode;
  }

  public void setUserPostalCode(String userPostalCode) {
    this.userPostalCode = userPostalCode;
  }

  public String getUserCity() {
    return userCity;
  }

  public void setUserCity(String userCity) {
    this.userCity = userCity;
  }

  public String getUserProvince() {
    return userProvince;
  }

  public void setUserProvince(String userProvince) {
    this.userProvince = userProvince;
  }

  public String getUserCountry() {
    return userCountry;
  }

  public void setUserCountry(String userCountry) {
    this.userCountry = userCountry;
  }

  public String getObservations() {
    return observations;
  }

  public void setObservations(String observations) {
    this.observations = observations;
  }

  public Integer getNumberKilometers() {
    return numberKilometers;
  }

  public void setNumberKilometers(Integer numberKilometers) {
    this.numberKilometers = numberKilometers;
  }

  /**
   * Equality is exact class plus database id; an unsaved document equals only itself.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing exact classes keeps an invoice and a guard ticket with the same numeric id apart.
    if (o == null || getClass() != o.getClass()) return false;
    DocumentDBModel that = (DocumentDBModel) o;
    return getId() != null && getId().equals(that.getId());
  }

  @Override
  public int hashCode() {
    // An unsaved document hashes as Objects.hash(null), which is 31, and the value changes once an
    // id is assigned; place it in hash-based sets or maps only after persisting.
    return Objects.hash(getId());
  }

  @Override
  public String toString() {
    // Prints every column and then the vehicle's and taller's own toString output; subclasses such
    // as the invoice embed this text.
    return new StringJoiner(", ", DocumentDBModel.class.getSimpleName() + "[", "]")
            .add("id=" + id)
            .add("dateOfIssue=" + dateOfIssue)
            .add("expectedDate=" + expectedDate)
            .add("userNif='" + userNif + "'")
            .add("userFiscalName='" + userFiscalName + "'")
            .add("userAddress='" + userAddress + "'")
            .add("userPostalCode='" + userPostalCode + "'")
            .add("userCity='" + userCity + "'")
            .add("userTelephone='" + userTelephone + "'")
            .add("userMail='" + userMail + "'")
            .add("userProvince='" + userProvince + "'")
            .add("userCountry='" + userCountry + "'")
            .add("observations='" + observations + "'")
            .add("numberKilometers=" + numberKilometers)
            .add("vehicle=" + vehicle)
            .add("taller=" + taller)
            .toString();
  }
}
