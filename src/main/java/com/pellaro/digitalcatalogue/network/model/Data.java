/*
 * Holds the profile and settings record for one user as plain mutable text fields, most of them
 * paired with a getter and a setter and none checked or converted. Numbers, flags, dates, counts
 * and address lists are all held as String, so callers parse and interpret each value themselves;
 * the single array field keeps whatever array reference it is given. Four fields start at a fixed
 * default text while every other field starts null. The object has no required call order;
 * toString builds one long debug line from most fields and masks only the sender mail password.
 */
package com.pellaro.digitalcatalogue.network.model;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field at
 * its declared default, and the class never ties one field to another. Setting discount leaves
 * discount2, additionalDiscount and additionalDiscount2 untouched, and setting userId changes
 * nothing about loginId or parentUserId.
 */
public class Data {

    /**
     * Every field from here through zeroIGST has no initializer and so is null until its setter
     * runs; callers that call methods on a getter's result must handle that null.
     */
    private String GCMKey;
    private String GSTNo;
    private String GSTTaxType;
    private String aadharCardNo;
    private String additionalData;
    /**
     * The four discount fields (discount, discount2, additionalDiscount, additionalDiscount2) are
     * separate strings; nothing here parses them as numbers or combines them, so "10" and "10.0"
     * both pass through unchanged.
     */
    private String additionalDiscount;
    private String additionalDiscount2;
    private String address;
    private String agentId;
    private String allowDownload;
    private String allowShare;
    private String allowedCategories;
    private String allowedUserPrices;
    private String appconfig;
    private String applyDiscount;
    private String applyTax;
    private String appointmentBooking;
    /**
     * Billing and shipping addresses are each a single String, so any list of addresses has to be
     * encoded inside that text and decoded by the caller.
     */
    private String billingAddresses;
    private String bizmateAgreementAccepted;
    private String branchId;
    private String branchStockAdmin;
    private String chatAdmin;
    private String chatCustomerCare;
    private String city;
    private String clientAgreementAccepted;
    private String companyName;
    private String contactNumber;
    private String country;
    private String courierId;
    private String createSamplingRequest;
    private String createStockRequest;
    /**
     * creationDate, expiryDate and sessionLastAccessedTime are plain text; this class fixes no
     * date format and does no comparison, so deciding whether expiryDate has passed is left to the
     * caller.
     */
    private String creationDate;
    private String currencySymbol;
    private String discount;
    private String discount2;
    private String displayName;
    private String distributorId;
    private String emailId;
    private String enquiryForm;
    private String expiryDate;
    private String formAccessPermissions;
    private String fromEmailId;
    /**
     * The password value is held as readable text in this object; its getter returns it as stored,
     * and only toString replaces it with a mask.
     */
    private String fromEmailPassword;
    private String gstData;
    private String imei;
    private String instaCart;
    private String landline;
    private String landmark;
    private String levels;
    private String loginId;
    private String merchantTagging;
    private String offlineMode;
    private String parentUserId;
    /**
     * pendingOrdersCount, quoteCount and points are counts kept as text; an empty or non-numeric
     * value reaches the caller as is and fails only when the caller parses it.
     */
    private String pendingOrdersCount;
    private String permissions;
    private String pincode;
    private String points;
    private String priceType;
    private String priceVisibility;
    private String prices;
    private String quickPick;
    private String quoteCount;
    private String salesPersonId;
    private String screenShot;
    private String selfRegistration;
    private String sendCampaignEmail;
    private String sendCampaignNotification;
    private String sendCampaignSMS;
    private String sendEMail;
    private String sendWhatsApp;
    private String sessionLastAccessedTime;
    private String shippingAddresses;
    private String showAllUsersForSalesExecutive;
    private String showPromo;
    private String showStockIn;
    private String state;
    private String stockVisibility;
    private String subUsers;
    private String tinno;
    private String trackLocation;
    private String updateOrderStatus;
    private String userCategory;
    private String userId;
    /**
     * This is the only array-valued field; the getter and setter pass the array reference straight
     * through, so its elements are shared with whoever supplied or read it.
     */
    private String[] userPropertyPermissions;
    private String userRole;
    private String userStatus;
    private String vattin;
    private String viewOrderStatus;
    private String webPanel;
    private String zeroIGST;
    /**
     * godownVisibility is the only field that starts with a non-empty value, so an instance whose
     * setter is never called reports "false" rather than null.
     */
    private String godownVisibility = "false";
    /**
     * config, quotationValidity and preferredTransport start as empty strings instead of null, so
     * reading them on a fresh instance gives "" and a length check on the result does not throw.
     */
    private String config = "";
    private String quotationValidity = "";
    private String preferredTransport = "";

    /**
     * Each getter below returns its field directly and each setter overwrites it without
     * validation, so passing null to a setter stores null even for fields that began with a
     * default.
     */
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCreateSamplingRequest() {
        return createSamplingRequest;
    }

    public void setCreateSamplingRequest(String createSamplingRequest) {
        this.createSamplingRequest = createSamplingRequest;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getSendEMail() {
        return sendEMail;
    }

    public void setSendEMail(String sendEMail) {
        this.sendEMail = sendEMail;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSelfRegistration() {
        return selfRegistration;
    }

    public void setSelfRegistration(String selfRegistration) {
        this.selfRegistration = selfRegistration;
    }

    public String getApplyTax() {
        return applyTax;
    }

    public void setApplyTax(String applyTax) {
        this.applyTax = applyTax;
    }

    public String getViewOrderStatus() {
        return viewOrderStatus;
    }

    public void setViewOrderStatus(String viewOrderStatus) {
        this.viewOrderStatus = viewOrderStatus;
    }

    public String getBillingAddresses() {
        return billingAddresses;
    }

    public void setBillingAddresses(String billingAddresses) {
        this.billingAddresses = billingAddresses;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getAadharCardNo() {
        return aadharCardNo;
    }

    public void setAadharCardNo(String aadharCardNo) {
        this.aadharCardNo = aadharCardNo;
    }

    public String getEnquiryForm() {
        return enquiryForm;
    }

    public void setEnquiryForm(String enquiryForm) {
        this.enquiryForm = enquiryForm;
    }

    public String getTinno() {
        return tinno;
    }

    public void setTinno(String tinno) {
        this.tinno = tinno;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getAppointmentBooking() {
        return appointmentBooking;
    }

    public void setAppointmentBooking(String appointmentBooking) {
        this.appointmentBooking = appointmentBooking;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public String getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(String quoteCount) {
        this.quoteCount = quoteCount;
    }

    public String getScreenShot() {
        return screenShot;
    }

    public void setScreenShot(String screenShot) {
        this.screenShot = screenShot;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getOfflineMode() {
        return offlineMode;
    }

    public void setOfflineMode(String offlineMode) {
        this.offlineMode = offlineMode;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getSendCampaignNotification() {
        return sendCampaignNotification;
    }

    public void setSendCampaignNotification(String sendCampaignNotification) {
        this.sendCampaignNotification = sendCampaignNotification;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
    }

    public String getQuickPick() {
        return quickPick;
    }

    public void setQuickPick(String quickPick) {
        this.quickPick = quickPick;
    }

    public String getCreateStockRequest() {
        return createStockRequest;
    }

    public void setCreateStockRequest(String createStockRequest) {
        this.createStockRequest = createStockRequest;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getShowPromo() {
        return showPromo;
    }

    public void setShowPromo(String showPromo) {
        this.showPromo = showPromo;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getApplyDiscount() {
        return applyDiscount;
    }

    public void setApplyDiscount(String applyDiscount) {
        this.applyDiscount = applyDiscount;
    }

    public String getGstData() {
        return gstData;
    }

    public void setGstData(String gstData) {
        this.gstData = gstData;
    }

    public String getInstaCart() {
        return instaCart;
    }

    public void setInstaCart(String instaCart) {
        this.instaCart = instaCart;
    }

    public String getAdditionalDiscount2() {
        return additionalDiscount2;
    }

    public void setAdditionalDiscount2(String additionalDiscount2) {
        this.additionalDiscount2 = additionalDiscount2;
    }

    public String getChatAdmin() {
        return chatAdmin;
    }

    public void setChatAdmin(String chatAdmin) {
        this.chatAdmin = chatAdmin;
    }

    /**
     * Accessor names for the capitalised fields keep the field's capitals, giving getGSTTaxType,
     * getGSTNo and getGCMKey rather than a camel-cased form.
     */
    public String getGSTTaxType() {
        return GSTTaxType;
    }

    public void setGSTTaxType(String GSTTaxType) {
        this.GSTTaxType = GSTTaxType;
    }

    public String getVattin() {
        return vattin;
    }

    public void setVattin(String vattin) {
        this.vattin = vattin;
    }

    public String getFormAccessPermissions() {
        return formAccessPermissions;
    }

    public void setFormAccessPermissions(String formAccessPermissions) {
        this.formAccessPermissions = formAccessPermissions;
    }

    public String getFromEmailId() {
        return fromEmailId;
    }

    public void setFromEmailId(String fromEmailId) {
        this.fromEmailId = fromEmailId;
    }

    public String getShippingAddresses() {
        return shippingAddresses;
    }

    public void setShippingAddresses(String shippingAddresses) {
        this.shippingAddresses = shippingAddresses;
    }

    public String getWebPanel() {
        return webPanel;
    }

    public void setWebPanel(String webPanel) {
        this.webPanel = webPanel;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSendCampaignEmail() {
        return sendCampaignEmail;
    }

    public void setSendCampaignEmail(String sendCampaignEmail) {
        this.sendCampaignEmail = sendCampaignEmail;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getGSTNo() {
        return GSTNo;
    }

    public void setGSTNo(String GSTNo) {
        this.GSTNo = GSTNo;
    }

    public String getZeroIGST() {
        return zeroIGST;
    }

    public void setZeroIGST(String zeroIGST) {
        this.zeroIGST = zeroIGST;
    }

    public String getPriceVisibility() {
        return priceVisibility;
    }

    public void setPriceVisibility(String priceVisibility) {
        this.priceVisibility = priceVisibility;
    }

    public String getAllowShare() {
        return allowShare;
    }

    public void setAllowShare(String allowShare) {
        this.allowShare = allowShare;
    }

    public String getBranchStockAdmin() {
        return branchStockAdmin;
    }

    public void setBranchStockAdmin(String branchStockAdmin) {
        this.branchStockAdmin = branchStockAdmin;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * The getter returns the stored value unchanged; toString, by contrast, prints this value in
     * full.
     */
    public String getGCMKey() {
        return GCMKey;
    }

    public void setGCMKey(String GCMKey) {
        this.GCMKey = GCMKey;
    }

    public String getShowStockIn() {
        return showStockIn;
    }

    public void setShowStockIn(String showStockIn) {
        this.showStockIn = showStockIn;
    }

    public String getSessionLastAccessedTime() {
        return sessionLastAccessedTime;
    }

    public void setSessionLastAccessedTime(String sessionLastAccessedTime) {
        this.sessionLastAccessedTime = sessionLastAccessedTime;
    }

    public String getUserCategory() {
        return userCategory;
    }

    public void setUserCategory(String userCategory) {
        this.userCategory = userCategory;
    }

    public String getSubUsers() {
        return subUsers;
    }

    public void setSubUsers(String subUsers) {
        this.subUsers = subUsers;
    }

    public String getClientAgreementAccepted() {
        return clientAgreementAccepted;
    }

    public void setClientAgreementAccepted(String clientAgreementAccepted) {
        this.clientAgreementAccepted = clientAgreementAccepted;
    }

    public String getDiscount2() {
        return discount2;
    }

    public void setDiscount2(String discount2) {
        this.discount2 = discount2;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into an element of the result
     * changes this object's state and is seen by every other holder of the same reference.
     */
    public String[] getUserPropertyPermissions() {
        return userPropertyPermissions;
    }

    /**
     * Keeps the caller's array reference; if the caller later changes an element, a following
     * getUserPropertyPermissions call sees the change. Passing null makes the getter return null.
     */
    public void setUserPropertyPermissions(String[] userPropertyPermissions) {
        this.userPropertyPermissions = userPropertyPermissions;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public String getAllowDownload() {
        return allowDownload;
    }

    public void setAllowDownload(String allowDownload) {
        this.allowDownload = allowDownload;
    }

    public String getMerchantTagging() {
        return merchantTagging;
    }

    public void setMerchantTagging(String merchantTagging) {
        this.merchantTagging = merchantTagging;
    }

    public String getSalesPersonId() {
        return salesPersonId;
    }

    public void setSalesPersonId(String salesPersonId) {
        this.salesPersonId = salesPersonId;
    }

    public String getSendCampaignSMS() {
        return sendCampaignSMS;
    }

    public void setSendCampaignSMS(String sendCampaignSMS) {
        this.sendCampaignSMS = sendCampaignSMS;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSendWhatsApp() {
        return sendWhatsApp;
    }

    public void setSendWhatsApp(String sendWhatsApp) {
        this.sendWhatsApp = sendWhatsApp;
    }

    public String getChatCustomerCare() {
        return chatCustomerCare;
    }

    public void setChatCustomerCare(String chatCustomerCare) {
        this.chatCustomerCare = chatCustomerCare;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getBizmateAgreementAccepted() {
        return bizmateAgreementAccepted;
    }

    public void setBizmateAgreementAccepted(String bizmateAgreementAccepted) {
        this.bizmateAgreementAccepted = bizmateAgreementAccepted;
    }

    public String getPendingOrdersCount() {
        return pendingOrdersCount;
    }

    public void setPendingOrdersCount(String pendingOrdersCount) {
        this.pendingOrdersCount = pendingOrdersCount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getAllowedCategories() {
        return allowedCategories;
    }

    public void setAllowedCategories(String allowedCategories) {
        this.allowedCategories = allowedCategories;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTrackLocation() {
        return trackLocation;
    }

    public void setTrackLocation(String trackLocation) {
        this.trackLocation = trackLocation;
    }

    public String getUpdateOrderStatus() {
        return updateOrderStatus;
    }

    public void setUpdateOrderStatus(String updateOrderStatus) {
        this.updateOrderStatus = updateOrderStatus;
    }

    public String getAdditionalDiscount() {
        return additionalDiscount;
    }

    public void setAdditionalDiscount(String additionalDiscount) {
        this.additionalDiscount = additionalDiscount;
    }

    public String getStockVisibility() {
        return stockVisibility;
    }

    public void setStockVisibility(String stockVisibility) {
        this.stockVisibility = stockVisibility;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getCourierId() {
        return courierId;
    }

    public void setCourierId(String courierId) {
        this.courierId = courierId;
    }

    public String getLandline() {
        return landline;
    }

    public void setLandline(String landline) {
        this.landline = landline;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    /**
     * Returns "" on a fresh instance because of the field initializer; it becomes null only if
     * setConfig(null) has been called.
     */
    public String getConfig() {
        return config;
    }

    /**
     * Replaces the "" default; after setConfig(null) the getter returns null, so the default
     * cannot be restored except by setting "" again.
     */
    public void setConfig(String config) {
        this.config = config;
    }

    public String getShowAllUsersForSalesExecutive() {
        return showAllUsersForSalesExecutive;
    }

    public void setShowAllUsersForSalesExecutive(String showAllUsersForSalesExecutive) {
        this.showAllUsersForSalesExecutive = showAllUsersForSalesExecutive;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    /**
     * Returns the stored password exactly as set, with no masking; the "****" substitution exists
     * only inside toString.
     */
    public String getFromEmailPassword() {
        return fromEmailPassword;
    }

    public void setFromEmailPassword(String fromEmailPassword) {
        this.fromEmailPassword = fromEmailPassword;
    }

    public String getAllowedUserPrices() {
        return allowedUserPrices;
    }

    public void setAllowedUserPrices(String allowedUserPrices) {
        this.allowedUserPrices = allowedUserPrices;
    }

    /**
     * Starts as "" and, like the other text fields, stores any value unchecked, including null.
     */
    public String getQuotationValidity() {
        return quotationValidity;
    }

    public void setQuotationValidity(String quotationValidity) {
        this.quotationValidity = quotationValidity;
    }

    /**
     * Starts as "" and returns null only after setPreferredTransport(null).
     */
    public String getPreferredTransport() {
        return preferredTransport;
    }

    public void setPreferredTransport(String preferredTransport) {
        this.preferredTransport = preferredTransport;
    }

    public String getAppconfig() {
        return appconfig;
    }

    public void setAppconfig(String appconfig) {
        this.appconfig = appconfig;
    }

    /**
     * Returns "false" until a setter call changes it; the value is text, so a caller compares it
     * as a string or parses it itself.
     */
    public String getGodownVisibility() {
        return godownVisibility;
    }

    /**
     * Any string is accepted, including null or text other than "true" and "false"; interpreting
     * the value is left to the reader.
     */
    public void setGodownVisibility(String godownVisibility) {
        this.godownVisibility = godownVisibility;
    }

    /**
     * Builds a one-line "ClassPojo [name = value, ...]" text for logging or debugging; it reads
     * fields in a fixed order and changes nothing.
     */
    @Override
    public String toString() {
        // String concatenation prints a null field as the word null, and the array field prints as
        // the array's type and identity hash, not its elements. The password is the only masked
        // value: "abc" prints as "fromEmailPassword = ****" and null as "fromEmailPassword =
        // null". appconfig, godownVisibility, quotationValidity and preferredTransport are not
        // part of this chain, so any field meant to appear here has to be appended by hand.
        return "ClassPojo [country = " + country + ", createSamplingRequest = " + createSamplingRequest + ", loginId = "
                + loginId + ", sendEMail = " + sendEMail + ", companyName = " + companyName + ", selfRegistration = "
                + selfRegistration + ", applyTax = " + applyTax + ", viewOrderStatus = " + viewOrderStatus
                + ", billingAddresses = " + billingAddresses + ", discount = " + discount + ", emailId = " + emailId
                + ", aadharCardNo = " + aadharCardNo + ", enquiryForm = " + enquiryForm + ", tinno = " + tinno
                + ", points = " + points + ", appointmentBooking = " + appointmentBooking + ", permissions = "
                + permissions + ", quoteCount = " + quoteCount + ", screenShot = " + screenShot + ", state = " + state
                + ", additionalData = " + additionalData + ", landmark = " + landmark + ", offlineMode = " + offlineMode
                + ", pincode = " + pincode + ", branchId = " + branchId + ", sendCampaignNotification = "
                + sendCampaignNotification + ", distributorId = " + distributorId + ", quickPick = " + quickPick
                + ", createStockRequest = " + createStockRequest + ", parentUserId = " + parentUserId + ", showPromo = "
                + showPromo + ", creationDate = " + creationDate + ", applyDiscount = " + applyDiscount + ", gstData = "
                + gstData + ", instaCart = " + instaCart + ", additionalDiscount2 = " + additionalDiscount2
                + ", chatAdmin = " + chatAdmin + ", GSTTaxType = " + GSTTaxType + ", vattin = " + vattin
                + ", formAccessPermissions = " + formAccessPermissions + ", fromEmailId = " + fromEmailId
                + ", shippingAddresses = " + shippingAddresses + ", webPanel = " + webPanel + ", agentId = " + agentId
                + ", userStatus = " + userStatus + ", city = " + city + ", sendCampaignEmail = " + sendCampaignEmail
                + ", displayName = " + displayName + ", GSTNo = " + GSTNo + ", zeroIGST = " + zeroIGST
                + ", priceVisibility = " + priceVisibility + ", allowShare = " + allowShare + ", branchStockAdmin = "
                + branchStockAdmin + ", expiryDate = " + expiryDate + ", GCMKey = " + GCMKey + ", showStockIn = "
                + showStockIn + ", sessionLastAccessedTime = " + sessionLastAccessedTime + ", userCategory = "
                + userCategory + ", subUsers = " + subUsers + ", clientAgreementAccepted = " + clientAgreementAccepted
                + ", discount2 = " + discount2 + ", contactNumber = " + contactNumber + ", userPropertyPermissions = "
                + userPropertyPermissions + ", prices = " + prices + ", allowDownload = " + allowDownload
                + ", merchantTagging = " + merchantTagging + ", salesPersonId = " + salesPersonId
                + ", sendCampaignSMS = " + sendCampaignSMS + ", address = " + address + ", sendWhatsApp = "
                + sendWhatsApp + ", chatCustomerCare = " + chatCustomerCare + ", priceType = " + priceType
                + ", bizmateAgreementAccepted = " + bizmateAgreementAccepted + ", pendingOrdersCount = "
                + pendingOrdersCount + ", currencySymbol = " + currencySymbol + ", allowedCategories = "
                + allowedCategories + ", userId = " + userId + ", trackLocation = " + trackLocation
                + ", updateOrderStatus = " + updateOrderStatus + ", additionalDiscount = " + additionalDiscount
                + ", stockVisibility = " + stockVisibility + ", imei = " + imei + ", courierId = " + courierId
                + ", landline = " + landline + ", userRole = " + userRole + ", config = " + config
                + ", showAllUsersForSalesExecutive = " + showAllUsersForSalesExecutive + ", levels = " + levels
                + ", fromEmailPassword = " + (fromEmailPassword == null ? null : "****") + "]";
    }
}
