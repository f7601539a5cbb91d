/*
 * Describes one client's quote request: who is asking and their contact, tax and address details,
 * merchant and branch, payment and delivery preferences, and the list of requested line items.
 * Every property is a field with a plain getter and setter that stores the value as given, with no
 * validation and no link between related fields. The line items sit in an ArrayList that the
 * getter and setter pass by reference. clone copies the object shallowly, so the original, its
 * clone and any caller holding that list all see the same items.
 */
package com.pellaro.dclist;

import java.util.ArrayList;

public class QuoteRequestClient implements Cloneable{
    /**
     * registeredClientId starts at 0, the same value an int field would get anyway; 0 is what an
     * object reports until setRegisteredClientId is called.
     */
    private int registeredClientId = 0;
    private int merchantId;
    private String clientGCMKey;
    private String requestorName;
    private String requestorEmail;
    private String requestorPhone;
    private String requestorCompany;
    private String requestorCity;
    /**
     * requestorTIN, requestorVAT, requestorCST and requestorTaxType are free strings; nothing here
     * checks their format or that they agree.
     */
    private String requestorTIN;
    private String requestorVAT;
    private String requestorCST;
    private String requestorRemarks;
    private String requestorTaxType;
    private String modeOfTransport;
    /**
     * quoteDetails is null until setQuoteDetails runs, so callers must check for null before
     * iterating.
     */
    private ArrayList<QuoteDetailsRequest> quoteDetails;
    private String promo;
    private String requestorAddress;
    /**
     * paymentType, paymentMode, paymentStatus, paymentDetails and transactionID are separate
     * strings with no rules linking them, so a status can be set without a transaction ID.
     */
    private String paymentType;
    private String orderType;
    /**
     * oldQuoteId and additionalCharges read as 0 and 0.0 when never set.
     */
    private int oldQuoteId;
    private double additionalCharges;
    private String status;
    private String branchAddress;
    private String transactionID;
    private String paymentDetails;
    private String paymentStatus;
    private String paymentMode;

    private String floor;
    private String landmark;
    private String preferredCourier;
    /**
     * preferredDeliveryTime, a long, and preferredDeliveryTimeToDisplay, a String, are set
     * separately; changing one does not update the other.
     */
    private long preferredDeliveryTime;
    private String preferredDeliveryTimeToDisplay;

    /**
     * pincode is an int starting at 0, so a code written with a leading zero loses it, and 0 is
     * returned when no pincode was set.
     */
    private int pincode = 0;

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(String paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }


    public String getRequestorName() {
        return requestorName;
    }

    public void setRequestorName(String requestorName) {
        this.requestorName = requestorName;
    }

    public String getRequestorEmail() {
        return requestorEmail;
    }

    public void setRequestorEmail(String requestorEmail) {
        this.requestorEmail = requestorEmail;
    }

    public String getRequestorPhone() {
        return requestorPhone;
    }

    public void setRequestorPhone(String requestorPhone) {
        this.requestorPhone = requestorPhone;
    }

    public String getRequestorCompany() {
        return requestorCompany;
    }

    public void setRequestorCompany(String requestorCompany) {
        this.requestorCompany = requestorCompany;
    }

    public String getRequestorCity() {
        return requestorCity;
    }

    public void setRequestorCity(String requestorCity) {
        this.requestorCity = requestorCity;
    }

    public String getRequestorTIN() {
        return requestorTIN;
    }

    public void setRequestorTIN(String requestorTIN) {
        this.requestorTIN = requestorTIN;
    }

    public String getRequestorVAT() {
        return requestorVAT;
    }

    public void setRequestorVAT(String requestorVAT) {
        this.requestorVAT = requestorVAT;
    }

    public String getRequestorCST() {
        return requestorCST;
    }

    public void setRequestorCST(String requestorCST) {
        this.requestorCST = requestorCST;
    }

    public String getRequestorRemarks() {
        return requestorRemarks;
    }

    public void setRequestorRemarks(String requestorRemarks) {
        this.requestorRemarks = requestorRemarks;
    }

    public String getModeOfTransport() {
        return modeOfTransport;
    }

    public void setModeOfTransport(String modeOfTransport) {
        this.modeOfTransport = modeOfTransport;
    }

    public int getRegisteredClientId() {
        return registeredClientId;
    }

    public void setRegisteredClientId(int registeredClientId) {
        this.registeredClientId = registeredClientId;
    }

    public String getClientGCMKey() {
        return clientGCMKey;
    }

    public void setClientGCMKey(String clientGCMKey) {
        this.clientGCMKey = clientGCMKey;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object's line items.
     */
    public ArrayList<QuoteDetailsRequest> getQuoteDetails() {
        return quoteDetails;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up
     * here too.
     */
    public void setQuoteDetails(ArrayList<QuoteDetailsRequest> quoteDetails) {
        this.quoteDetails = quoteDetails;
    }

    public String getPromo() {
        return promo;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public String getRequestorAddress() {
        return requestorAddress;
    }

    public void setRequestorAddress(String requestorAddress) {
        this.requestorAddress = requestorAddress;
    }

    public String getRequestorTaxType() {
        return requestorTaxType;
    }

    public void setRequestorTaxType(String requestorTaxType) {
        this.requestorTaxType = requestorTaxType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getPreferredCourier() {
        return preferredCourier;
    }

    public void setPreferredCourier(String preferredCourier) {
        this.preferredCourier = preferredCourier;
    }

    public long getPreferredDeliveryTime() {
        return preferredDeliveryTime;
    }

    public void setPreferredDeliveryTime(long preferredDeliveryTime) {
        this.preferredDeliveryTime = preferredDeliveryTime;
    }

    public String getPreferredDeliveryTimeToDisplay() {
        return preferredDeliveryTimeToDisplay;
    }

    public void setPreferredDeliveryTimeToDisplay(String preferredDeliveryTimeToDisplay) {
        this.preferredDeliveryTimeToDisplay = preferredDeliveryTimeToDisplay;
    }

    public int getOldQuoteId() {
        return oldQuoteId;
    }

    public void setOldQuoteId(int oldQuoteId) {
        this.oldQuoteId = oldQuoteId;
    }

    public double getAdditionalCharges() {
        return additionalCharges;
    }

    public void setAdditionalCharges(double additionalCharges) {
        this.additionalCharges = additionalCharges;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    /**
     * orderName is declared among the methods rather than with the other fields; its placement has
     * no effect on how it is stored or cloned.
     */
    private String orderName;
    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
    /**
     * Object.clone makes a shallow copy and requires Cloneable; the result is typed Object and
     * must be cast. For example, after copy = (QuoteRequestClient) original.clone(),
     * copy.getQuoteDetails() == original.getQuoteDetails() is true, so
     * copy.getQuoteDetails().add(x) also adds x to the original. String and primitive fields can
     * be changed on the copy independently through its setters.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    public int getPincode() {
        return pincode;
    }

    public void setPincode(int pincode) {
        this.pincode = pincode;
    }
}
