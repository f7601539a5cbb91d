/*
 * Carries the fields of one enquiry as a mutable bean, built with the no-argument constructor and
 * filled through setters. Each getter returns exactly what was last set, and no field is checked
 * or derived from another. Times exist twice, as display strings and as long values, and the two
 * forms are never kept in step here, so a caller that changes one must also set the other.
 */
package com.pellaro.dclist;

/**
 * An enquiry or appointment request sent to EnquirySrvcs addNewEnquiry.
 */
public class ProductEnquiry {

    private String productName;
    private String productDescription;
    private String imageUrl;
    /**
     * Until set, the string forms read null and the long forms read 0, so a 0 long means either
     * unset or an explicit zero.
     */
    private String requiredTime;
    private String availabilityTime;
    private long requiredTimeInLong;
    private long availabilityTimeInLong;
    private String remarks;
    /**
     * Contact details are plain strings with no format check; contactNo and emailId are stored
     * exactly as given, including null or empty.
     */
    private String customerName;
    private String contactNo;
    private String address;
    /**
     * Set freely to any value; nothing here restricts which status may follow another.
     */
    private String status;
    /**
     * Age and the two id fields are ints that read 0 when unset; no range check rejects negatives.
     */
    private int customerAge;
    private int userId;
    private int merchantId;
    private String companyName;
    /**
     * deliveryType and enquiryFormType are free-form strings; no set of allowed values is enforced
     * here.
     */
    private String deliveryType;
    private String emailId;
    private String enquiryFormType;

    /**
     * Leaves every field at its default: null for strings and 0 for ints and longs.
     */
    public ProductEnquiry() {
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRequiredTime() {
        return requiredTime;
    }

    public void setRequiredTime(String requiredTime) {
        this.requiredTime = requiredTime;
    }

    public String getAvailabilityTime() {
        return availabilityTime;
    }

    public void setAvailabilityTime(String availabilityTime) {
        this.availabilityTime = availabilityTime;
    }

    public long getRequiredTimeInLong() {
        return requiredTimeInLong;
    }

    public void setRequiredTimeInLong(long requiredTimeInLong) {
        this.requiredTimeInLong = requiredTimeInLong;
    }

    public long getAvailabilityTimeInLong() {
        return availabilityTimeInLong;
    }

    public void setAvailabilityTimeInLong(long availabilityTimeInLong) {
        this.availabilityTimeInLong = availabilityTimeInLong;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCustomerAge() {
        return customerAge;
    }

    public void setCustomerAge(int customerAge) {
        this.customerAge = customerAge;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getEnquiryFormType() {
        return enquiryFormType;
    }

    public void setEnquiryFormType(String enquiryFormType) {
        this.enquiryFormType = enquiryFormType;
    }
}
