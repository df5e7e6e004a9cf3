/*
 * A serializable bean that holds the station site's contact details as twelve independent String
 * properties, each with its own getter and setter and no checks, so any value, null included, is
 * kept and returned as given.
 */
package com.sun.netstorage.mgmt.esm.logic.administration.api;

import java.io.Serializable;

/**
 * The site of the management station and whom to contact there: customer, contract, contact
 * name, phone and e-mail, the administrator's e-mail, site name and address.
 */
public class ContactInformation implements Serializable {
    /**
     * Every field starts as null and stays null until its setter is called, so reading a property
     * that was never set gives null, not an empty string.
     */
    private String customer;
    private String contract;
    private String contact;
    private String phone;
    /**
     * The contact's own e-mail; the administrator's address is kept apart in adminEmail, and
     * nothing here copies one into the other.
     */
    private String email;
    private String adminEmail;
    private String siteName;
    /**
     * The site's address is spread over siteAddress, city, state, zip and country; nothing here
     * joins them into one line, so a caller that shows a full address builds it.
     */
    private String siteAddress;
    private String city;
    private String state;
    private String zip;
    private String country;

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAdminEmail() {
        return adminEmail;
    }

    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteAddress() {
        return siteAddress;
    }

    public void setSiteAddress(String siteAddress) {
        this.siteAddress = siteAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
