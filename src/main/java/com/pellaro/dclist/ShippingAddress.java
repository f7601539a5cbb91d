/*
 * Carries one address with its contact, tax and location details. The constructor fills eight of
 * the fields. Country, landmark, pan and mPincode are never assigned in this class, so on an
 * object built by the constructor their getters return null. Because the class implements
 * Serializable, it can be written with Java serialization, which needs every field to be
 * serializable; all of them are strings or a boolean.
 */
package com.pellaro.dclist;

import java.io.Serializable;

/**
 * A shipping or billing address; kept as a JSON list in AppProperty.shippingAddress / billingAddress.
 */
public class ShippingAddress implements Serializable {
    private String email;
    private String address;
    private String name;
    private String company;
    private String state;
    private String contact;
    private String gstno;
    private String city;
    private String country;
    private String landmark;
    private String pan;
    private String mPincode;
    /**
     * Starts false and is the only field with a setter, so it is the one value that can change
     * after construction.
     */
    private boolean selected;

    /**
     * Stores each argument as given, with no null or empty checks.
     */
    public ShippingAddress(String email, String address, String name, String company, String state, String contact, String gstno, String city) {
        this.email = email;
        this.address = address;
        this.name = name;
        this.company = company;
        this.state = state;
        this.contact = contact;
        this.gstno = gstno;
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getState() {
        return state;
    }

    public String getContact() {
        return contact;
    }

    public String getGstno() {
        return gstno;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getPan() {
        return pan;
    }

    public String getmPincode() {
        return mPincode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
