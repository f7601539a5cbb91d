/*
 * Holds one customer account as a mutable bean whose fields start at fixed defaults, so a fresh
 * instance reads as a registered retailer. Most yes/no settings are strings defaulting to "false"
 * rather than booleans, while the tax, campaign and tracking flags are real booleans. The class
 * also acts as its own Comparator, ordering customers by company name without regard to case. Any
 * instance, such as new Customer(), can therefore be passed to a sort.
 */
package com.pellaro.dclist;

import com.google.android.gms.maps.model.LatLng;

import java.util.Comparator;

/**
 * Implementing Comparator rather than Comparable means ordering is applied by passing a Customer
 * as the comparator. The objects compared are its two arguments, not this instance.
 */
public class Customer implements Comparator<Customer> {

    private String custContact = "";
    private String custCompanyName = "";
    private String custName = "";
    private String custEmail = "";
    private String custLoginID = "";
    /**
     * Kept as text and defaulting to "0". The one-argument constructor replaces it; the
     * no-argument one leaves it.
     */
    private String custUserId = "0";
    /**
     * Flags of this kind hold text with a "false" default. Their setters accept any string, so
     * nothing here limits them to "true" or "false".
     */
    private String custSelfReg = "false";
    /**
     * Role, category and status default to the texts "Retailer", "Non-Exclusive" and "Registered".
     * Setters store any replacement unchecked.
     */
    private String custUserRole = "Retailer";
    private String custUserPrice = "false";
    private String custUserCategory = "Non-Exclusive";
    private String custUserStatus = "Registered";
    private String custUserCity = "";
    private String custUserState = "";
    private String custUserCountry = "";
    private String custUserAddress = "";
    private String custOfflineMode = "false";
    /**
     * Level defaults to "A". custPriceType and custRefMobile below likewise default to "1" as
     * text, not as numbers.
     */
    private String custLevels = "A";
    private String custScreenShot = "false";
    private String custQuickPick = "false";
    private String custPriceType = "1";
    /**
     * Default is the text "false", the same as the flag fields around it.
     */
    private String custPANNo = "false";
    private String custRefMobile = "1";
    /**
     * Counters start at zero, and their setters take any int, negatives included.
     */
    private int subUsers = 0;
    private int quoteCount = 0;
    private String custVatTin = "";
    private String custShowStock = "false";
    private String custSendWhatsApp = "false";
    private String custSendEmail = "false";
    private String custEnquiryForm = "false";
    private String custInstaCart = "false";
    private String custAppointmentBooking = "false";
    private String custLandmark = "";
    /**
     * Reads "N/A" until a login time is set.
     */
    private String custLastLogin = "N/A";
    /**
     * Allowed and selected departments are each a single string that starts empty.
     */
    private String custAllowedDepts = "";
    private String custSelectedDepts = "";
    /**
     * Stored as text, so any arithmetic on the discount needs it parsed first.
     */
    private String custDiscount = "0";
    private int custSalesPersonId = 0;
    private int pendingOrdersCount = 0;
    /**
     * Has no initializer, so Java's default of false applies. The same holds for the four campaign
     * and tracking flags declared below.
     */
    private boolean applyTax;
    /**
     * Numeric IDs are held as long and start at 0. A long fits up to 19 digits, enough for a
     * 12-digit card number or a 15-digit IMEI, but any leading zero is lost.
     */
    private long aadharCardNo = 0;
    private String GSTNo = "";
    private long imei = 0;
    private String landLIne = "";
    private String preferedTransport = "";
    private String quotationValidity = "";
    /**
     * Has no default, so getLocation returns null until setLocation is called. It is stored apart
     * from latitude and longitude, and setting one does not update the other.
     */
    private LatLng location;
    private String imageUrl = "";
    /**
     * Both start at 0.0, which is a valid coordinate, so a zero pair cannot be told apart from an
     * unset one by value alone.
     */
    private double latitude = 0, longitude = 0;

    private boolean sendCampaignEmail, sendCampaignNotification, sendCampaignSMS, trackLocation;

    public Customer() {
        super();
    }

    /**
     * Sets only the id; every other field keeps its declared default.
     */
    public Customer(String custUserId) {
        super();
        this.custUserId = custUserId;
    }

    public int getSubUsers() {
        return subUsers;
    }

    public void setSubUsers(int subUsers) {
        this.subUsers = subUsers;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public String getCustPANNo() {
        return custPANNo;
    }

    public void setCustPANNo(String custPANNo) {
        this.custPANNo = custPANNo;
    }

    public String getCustRefMobile() {
        return custRefMobile;
    }

    public void setCustRefMobile(String custRefMobile) {
        this.custRefMobile = custRefMobile;
    }

    public String getCustCompanyName() {
        return custCompanyName;
    }

    public void setCustCompanyName(String custCompanyName) {
        this.custCompanyName = custCompanyName;
    }

    public String getCustContact() {
        return custContact;
    }

    public void setCustContact(String custContact) {
        this.custContact = custContact;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    public String getCustLevels() {
        return custLevels;
    }

    public void setCustLevels(String custLevels) {
        this.custLevels = custLevels;
    }

    public String getCustLoginID() {
        return custLoginID;
    }

    public void setCustLoginID(String custLoginID) {
        this.custLoginID = custLoginID;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustOfflineMode() {
        return custOfflineMode;
    }

    public void setCustOfflineMode(String custOfflineMode) {
        this.custOfflineMode = custOfflineMode;
    }

    public String getCustSelfReg() {
        return custSelfReg;
    }

    public void setCustSelfReg(String custSelfReg) {
        this.custSelfReg = custSelfReg;
    }

    public String getCustUserAddress() {
        return custUserAddress;
    }

    public void setCustUserAddress(String custUserAddress) {
        this.custUserAddress = custUserAddress;
    }

    public String getCustUserCategory() {
        return custUserCategory;
    }

    public void setCustUserCategory(String custUserCategory) {
        this.custUserCategory = custUserCategory;
    }

    public String getCustUserCity() {
        return custUserCity;
    }

    public void setCustUserCity(String custUserCity) {
        this.custUserCity = custUserCity;
    }

    public String getCustUserCountry() {
        return custUserCountry;
    }

    public void setCustUserCountry(String custUserCountry) {
        this.custUserCountry = custUserCountry;
    }

    /**
     * Returns the id as a string, which is "0" for a customer built without one.
     */
    public String getCustUserId() {
        return custUserId;
    }

    public void setCustUserId(String custUserId) {
        this.custUserId = custUserId;
    }

    public String getCustUserPrice() {
        return custUserPrice;
    }

    public void setCustUserPrice(String custUserPrice) {
        this.custUserPrice = custUserPrice;
    }

    public String getCustUserRole() {
        return custUserRole;
    }

    public void setCustUserRole(String custUserRole) {
        this.custUserRole = custUserRole;
    }

    public String getCustUserState() {
        return custUserState;
    }

    public void setCustUserState(String custUserState) {
        this.custUserState = custUserState;
    }

    public String getCustUserStatus() {
        return custUserStatus;
    }

    public void setCustUserStatus(String custUserStatus) {
        this.custUserStatus = custUserStatus;
    }

    public String getCustPriceType() {
        return custPriceType;
    }

    public void setCustPriceType(String custPriceType) {
        this.custPriceType = custPriceType;
    }

    public String getCustQuickPick() { return custQuickPick; }

    public void setCustQuickPick(String custQuickPick) { this.custQuickPick = custQuickPick; }

    public String getCustScreenShot() { return custScreenShot;  }

    public void setCustScreenShot(String custScreenShot) { this.custScreenShot = custScreenShot; }

    public String getCustVatTin() { return custVatTin; }

    public void setCustVatTin(String custVatTin) { this.custVatTin = custVatTin;  }

    public String getCustSendEmail() {
        return custSendEmail;
    }

    public void setCustSendEmail(String custSendEmail) {
        this.custSendEmail = custSendEmail;
    }

    public String getCustSendWhatsApp() {
        return custSendWhatsApp;
    }

    public void setCustSendWhatsApp(String custSendWhatsApp) {
        this.custSendWhatsApp = custSendWhatsApp;
    }

    public String getCustShowStock() {
        return custShowStock;
    }

    public void setCustShowStock(String custShowStock) {
        this.custShowStock = custShowStock;
    }

    public String getCustLandmark() {
        return custLandmark;
    }

    public void setCustLandmark(String custLandmark) {
        this.custLandmark = custLandmark;
    }

    public String getCustLastLogin() {
        return custLastLogin;
    }

    public void setCustLastLogin(String custLastLogin) {
        this.custLastLogin = custLastLogin;
    }

    public String getCustAllowedDepts() {
        return custAllowedDepts;
    }

    public void setCustAllowedDepts(String custAllowedDepts) {
        this.custAllowedDepts = custAllowedDepts;
    }

    public String getCustEnquiryForm() {
        return custEnquiryForm;
    }

    public void setCustEnquiryForm(String custEnquiryForm) {
        this.custEnquiryForm = custEnquiryForm;
    }
    public String getCustInstaCart() {
        return custInstaCart;
    }

    public void setCustInstaCart(String custInstaCart) {
        this.custInstaCart = custInstaCart;
    }

    public String getCustAppointmentBooking() {
        return custAppointmentBooking;
    }

    public void setCustAppointmentBooking(String custAppointmentBooking) {
        this.custAppointmentBooking = custAppointmentBooking;
    }

    public String getCustSelectedDepts() {
        return custSelectedDepts;
    }

    public void setCustSelectedDepts(String custSelectedDepts) {
        this.custSelectedDepts = custSelectedDepts;
    }

    public int getCustSalesPersonId() {
        return custSalesPersonId;
    }

    public void setCustSalesPersonId(int custSalesPersonId) {
        this.custSalesPersonId = custSalesPersonId;
    }

    public int getPendingOrdersCount() {
        return pendingOrdersCount;
    }

    public void setPendingOrdersCount(int pendingOrdersCount) {
        this.pendingOrdersCount = pendingOrdersCount;
    }

    public boolean isApplyTax() {
        return applyTax;
    }

    public void setApplyTax(boolean applyTax) {
        this.applyTax = applyTax;
    }

    public long getAadharCardNo() {
        return aadharCardNo;
    }

    public void setAadharCardNo(long aadharCardNo) {
        this.aadharCardNo = aadharCardNo;
    }

    public String getGSTNo() {
        return GSTNo;
    }

    public void setGSTNo(String GSTNo) {
        this.GSTNo = GSTNo;
    }

    public long getImei() {
        return imei;
    }

    public void setImei(long imei) {
        this.imei = imei;
    }

    public String getLandLIne() {
        return landLIne;
    }

    public void setLandLIne(String landLIne) {
        this.landLIne = landLIne;
    }

    public String getPreferedTransport() {
        return preferedTransport;
    }

    /**
     * May return null, since location has no initializer.
     */
    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setPreferedTransport(String preferedTransport) {
        this.preferedTransport = preferedTransport;
    }

    public String getQuotationValidity() {
        return quotationValidity;
    }

    public void setQuotationValidity(String quotationValidity) {
        this.quotationValidity = quotationValidity;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCustDiscount() {
        return custDiscount;
    }

    public void setCustDiscount(String custDiscount) {
        this.custDiscount = custDiscount;
    }

    /**
     * The campaign email, notification and SMS flags are independent booleans; enabling one leaves
     * the others as they were.
     */
    public boolean isSendCampaignEmail() {
        return sendCampaignEmail;
    }

    public void setSendCampaignEmail(boolean sendCampaignEmail) {
        this.sendCampaignEmail = sendCampaignEmail;
    }

    public boolean isSendCampaignNotification() {
        return sendCampaignNotification;
    }

    public void setSendCampaignNotification(boolean sendCampaignNotification) {
        this.sendCampaignNotification = sendCampaignNotification;
    }

    public boolean isSendCampaignSMS() {
        return sendCampaignSMS;
    }

    public void setSendCampaignSMS(boolean sendCampaignSMS) {
        this.sendCampaignSMS = sendCampaignSMS;
    }

    /**
     * Stays false unless setTrackLocation(true) has been called, because the field has no
     * initializer.
     */
    public boolean isTrackLocation() {
        return trackLocation;
    }

    public void setTrackLocation(boolean trackLocation) {
        this.trackLocation = trackLocation;
    }

    /**
     * Lower-cases both company names with the default locale, then compares them
     * lexicographically. For example, "beta" against "Alpha" becomes "beta" against "alpha",
     * compareTo returns a positive value, and Alpha sorts first. Names equal apart from case
     * return 0. A null company name set through the setter throws when toLowerCase is called.
     */
    @Override
    public int compare(Customer lhs, Customer rhs) {
        String str1 = lhs.getCustCompanyName().toLowerCase();
        String str2 = rhs.getCustCompanyName().toLowerCase();
        // Only company names take part in the comparison. Two customers with the same company name
        // compare as equal even if other fields differ, so a sorted set built with this comparator
        // would keep only one of them.
        return str1.compareTo(str2);
    }
}
