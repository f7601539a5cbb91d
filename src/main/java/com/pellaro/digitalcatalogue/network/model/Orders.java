/*
 * Holds one order of the voucher search reply as plain text fields with getters only. Every value
 * is a String, including the date, amount and quantity, so any parsing into numbers or dates is up
 * to the caller. A field that is never filled keeps Java's default of null, and its getter then
 * returns null.
 */
package com.pellaro.digitalcatalogue.network.model;

/**
 * One order of the voucher search reply.
 */
public class Orders {
    private String quoteId;
    private String date;
    private String company;
    /**
     * Amount and quantity stay as text, so a value such as "1250.50" has to be parsed before any
     * sum or comparison.
     */
    private String amount;
    private String quantity;
    private String orderNo;
    private String poNumber;
    private String name;
    private String statusValue;
    private String city;
    private String address;
    private String mobile;
    private String landmark;
    private String uid;

    public String getQuoteId() {
        return quoteId;
    }

    public String getDate() {
        return date;
    }

    public String getCompany() {
        return company;
    }

    public String getAmount() {
        return amount;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public String getName() {
        return name;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getUid() {
        return uid;
    }
}
