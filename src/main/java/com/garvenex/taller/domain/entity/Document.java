/*
 * Abstract base for issued documents; GuardTicket adds nothing and Invoice adds a payment method
 * and item lines. The customer appears only as flat user-prefixed strings with no Client
 * reference, so later edits to a Client cannot change them. The vehicle and taller are held as
 * object references instead. Flow groups one document of each kind under a FlowStatus.
 */
package com.garvenex.taller.domain.entity;

import java.util.Date;

/**
 * Data shared by guard tickets, work orders and invoices: the customer's data copied at issue
 * time, the vehicle and the taller.
 */
public abstract class Document {

    private Long id;

    /**
     * Both dates are mutable java.util.Date objects. The getters return the same instances held
     * here, so changing one through a getter changes this document.
     */
    private Date dateOfIssue;

    private Date expectedDate;

    /**
     * The user-prefixed fields hold values, not a link. Document has no client id or name field,
     * so the customer is known here only through these strings.
     */
    private String userNif;

    private String userFiscalName;

    private String userAddress;

    private String userPostalCode;

    private String userCity;

    private String userTelephone;

    private String userMail;

    private String userProvince;

    private String userCountry;

    /**
     * Free text.
     */
    private String observations;

    /**
     * A boxed Integer, so null means no figure was recorded.
     */
    private Integer numberKilometers;

    /**
     * A shared reference: changes made to this Vehicle object show in every document that holds
     * it, unlike the copied customer strings.
     */
    private Vehicle vehicle;

    /**
     * Also a shared reference. The workshop's data is read from this Taller object, not from
     * copies held in the document.
     */
    private Taller taller;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getUserNif() {
        return userNif;
    }

    public void setUserNif(String userNif) {
        this.userNif = userNif;
    }

    public String getUserFiscalName() {
        return userFiscalName;
    }

    public void setUserFiscalName(String userFiscalName) {
        this.userFiscalName = userFiscalName;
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

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public Taller getTaller() {
        return taller;
    }

    public void setTaller(Taller taller) {
        this.taller = taller;
    }
}
