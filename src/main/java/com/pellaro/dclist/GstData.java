/*
 * Holds the text of one seller-to-buyer document as plain strings: seller and buyer identity,
 * address and contact details, tax numbers and state codes, dispatch and transport details, charge
 * fields, footers, terms, and several flag fields. Each field has one getter and one setter that
 * store and return the value as given, with no parsing, trimming, or checks, so values keep
 * whatever format the caller supplies. Every field except showItemCodeCheck starts as an empty
 * string, so a new instance reads "" for those fields rather than null. toString joins every field
 * into one line for logging.
 */
package com.pellaro.dclist;

public class GstData {
    /**
     * The seller and buyer fields are mixed through the list rather than grouped, and toString
     * prints them in this same declaration order.
     */
    private String sellerEmail="";
    private String buyerCountry="";
    private String sellerPinCode="";
    private String buyerGSTNo="";
    /**
     * insurancegst and insurance are separate fields with no link in code, so setting one leaves
     * the other unchanged; freightgst with freight and packinggst with packing behave the same
     * way.
     */
    private String insurancegst="";
    private String modeTermsOfPayment="";
    private String brandName="";
    private String footer1="";
    private String sellerAddress="";
    private String footer2="";
    /**
     * bankDetails is one free-text string, and nothing here splits it into account parts.
     */
    private String bankDetails="";
    private String buyerCity="";
    private String sellerStateCode="";
    private String freightgst="";
    private String sellerGSTNo="";
    private String transportMode="";
    private String buyerPinCode="";
    private String buyerStateCode="";
    private String buyerWebsite="";
    private String signature="";
    private String declaration="";
    private String tnc="";
    private String buyerCompany="";
    private String buyerEmail="";
    private String sellerName="";
    private String sellerContact="";
    /**
     * hasDiscount is a String, not a boolean, and any text is accepted, so the values that mean on
     * or off are set by the callers, not by this class.
     */
    private String hasDiscount="";
    private String sellerCompany="";
    /**
     * This is the only one of the 57 fields with no initializer, so it stays null until
     * setShowItemCodeCheck is called.
     */
    private String showItemCodeCheck;
    private String poNo="";
    private String sellerCountry="";
    private String sellerCity="";
    private String sellerWebsite="";
    private String dispatchNo="";
    /**
     * clientType is free text, and no set of allowed values is enforced here.
     */
    private String clientType="";
    private String insurance="";
    private String paymentMode="";
    private String eWayBillNo="";
    /**
     * buyerShippingData is held as a single string, and any structure inside it is handled by the
     * caller.
     */
    private String buyerShippingData="";
    private String buyerContact="";
    private String purpose="";
    private String dispatchThrough="";
    /**
     * date is stored as text with no format check, so sorting or comparing it as a calendar date
     * depends on the format the caller chose.
     */
    private String date="";
    private String buyerAddress="";
    /**
     * taxReversePayable is another string flag whose meaning depends only on what callers store in
     * it.
     */
    private String taxReversePayable="";
    private String packinggst="";
    private String title="";
    private String packing="";
    private String buyerState="";
    private String vehicleNo="";
    /**
     * dateOfSupply has no link to date, so the two can differ or stay empty on their own.
     */
    private String dateOfSupply="";
    /**
     * isOrderWiseDiscount is separate from hasDiscount, and setting one never changes the other.
     */
    private String isOrderWiseDiscount="";
    private String placeOfSupply="";
    private String buyerName="";
    private String sellerState="";
    /**
     * showSupplierCheck starts as "", while showItemCodeCheck starts as null, so on a new instance
     * these two check fields read differently.
     */
    private String showSupplierCheck="";
    private String freight="";

    /**
     * Each getter returns the stored String reference directly, and because String is immutable a
     * caller cannot change the field through the returned value.
     */
    public String getSellerEmail() {
        return sellerEmail;
    }

    /**
     * Each setter replaces the value with whatever it receives, including null or an empty string,
     * so after a null is set the getter returns null instead of the "" default.
     */
    public void setSellerEmail(String sellerEmail) {
        this.sellerEmail = sellerEmail;
    }

    public String getBuyerCountry() {
        return buyerCountry;
    }

    public void setBuyerCountry(String buyerCountry) {
        this.buyerCountry = buyerCountry;
    }

    public String getSellerPinCode() {
        return sellerPinCode;
    }

    public void setSellerPinCode(String sellerPinCode) {
        this.sellerPinCode = sellerPinCode;
    }

    public String getBuyerGSTNo() {
        return buyerGSTNo;
    }

    public void setBuyerGSTNo(String buyerGSTNo) {
        this.buyerGSTNo = buyerGSTNo;
    }

    public String getInsurancegst() {
        return insurancegst;
    }

    public void setInsurancegst(String insurancegst) {
        this.insurancegst = insurancegst;
    }

    public String getModeTermsOfPayment() {
        return modeTermsOfPayment;
    }

    public void setModeTermsOfPayment(String modeTermsOfPayment) {
        this.modeTermsOfPayment = modeTermsOfPayment;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getFooter1() {
        return footer1;
    }

    public void setFooter1(String footer1) {
        this.footer1 = footer1;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress;
    }

    public String getFooter2() {
        return footer2;
    }

    public void setFooter2(String footer2) {
        this.footer2 = footer2;
    }

    public String getBankDetails() {
        return bankDetails;
    }

    public void setBankDetails(String bankDetails) {
        this.bankDetails = bankDetails;
    }

    public String getBuyerCity() {
        return buyerCity;
    }

    public void setBuyerCity(String buyerCity) {
        this.buyerCity = buyerCity;
    }

    public String getSellerStateCode() {
        return sellerStateCode;
    }

    public void setSellerStateCode(String sellerStateCode) {
        this.sellerStateCode = sellerStateCode;
    }

    public String getFreightgst() {
        return freightgst;
    }

    public void setFreightgst(String freightgst) {
        this.freightgst = freightgst;
    }

    public String getSellerGSTNo() {
        return sellerGSTNo;
    }

    public void setSellerGSTNo(String sellerGSTNo) {
        this.sellerGSTNo = sellerGSTNo;
    }

    public String getTransportMode() {
        return transportMode;
    }

    public void setTransportMode(String transportMode) {
        this.transportMode = transportMode;
    }

    public String getBuyerPinCode() {
        return buyerPinCode;
    }

    public void setBuyerPinCode(String buyerPinCode) {
        this.buyerPinCode = buyerPinCode;
    }

    public String getBuyerStateCode() {
        return buyerStateCode;
    }

    public void setBuyerStateCode(String buyerStateCode) {
        this.buyerStateCode = buyerStateCode;
    }

    public String getBuyerWebsite() {
        return buyerWebsite;
    }

    public void setBuyerWebsite(String buyerWebsite) {
        this.buyerWebsite = buyerWebsite;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getTnc() {
        return tnc;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    public String getBuyerCompany() {
        return buyerCompany;
    }

    public void setBuyerCompany(String buyerCompany) {
        this.buyerCompany = buyerCompany;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public void setBuyerEmail(String buyerEmail) {
        this.buyerEmail = buyerEmail;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerContact() {
        return sellerContact;
    }

    public void setSellerContact(String sellerContact) {
        this.sellerContact = sellerContact;
    }

    public String getHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(String hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public String getSellerCompany() {
        return sellerCompany;
    }

    public void setSellerCompany(String sellerCompany) {
        this.sellerCompany = sellerCompany;
    }

    /**
     * If setShowItemCodeCheck was never called, this getter returns null, while the other getters
     * return "" in the same situation.
     */
    public String getShowItemCodeCheck() {
        return showItemCodeCheck;
    }

    public void setShowItemCodeCheck(String showItemCodeCheck) {
        this.showItemCodeCheck = showItemCodeCheck;
    }

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public String getSellerCountry() {
        return sellerCountry;
    }

    public void setSellerCountry(String sellerCountry) {
        this.sellerCountry = sellerCountry;
    }

    public String getSellerCity() {
        return sellerCity;
    }

    public void setSellerCity(String sellerCity) {
        this.sellerCity = sellerCity;
    }

    public String getSellerWebsite() {
        return sellerWebsite;
    }

    public void setSellerWebsite(String sellerWebsite) {
        this.sellerWebsite = sellerWebsite;
    }

    public String getDispatchNo() {
        return dispatchNo;
    }

    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getEWayBillNo() {
        return eWayBillNo;
    }

    /**
     * eWayBillNo is stored unchanged like the other fields, even though its accessors capitalize
     * the first letter, as in getEWayBillNo.
     */
    public void setEWayBillNo(String eWayBillNo) {
        this.eWayBillNo = eWayBillNo;
    }

    public String getBuyerShippingData() {
        return buyerShippingData;
    }

    public void setBuyerShippingData(String buyerShippingData) {
        this.buyerShippingData = buyerShippingData;
    }

    public String getBuyerContact() {
        return buyerContact;
    }

    public void setBuyerContact(String buyerContact) {
        this.buyerContact = buyerContact;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getDispatchThrough() {
        return dispatchThrough;
    }

    public void setDispatchThrough(String dispatchThrough) {
        this.dispatchThrough = dispatchThrough;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public String getTaxReversePayable() {
        return taxReversePayable;
    }

    public void setTaxReversePayable(String taxReversePayable) {
        this.taxReversePayable = taxReversePayable;
    }

    public String getPackinggst() {
        return packinggst;
    }

    public void setPackinggst(String packinggst) {
        this.packinggst = packinggst;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getBuyerState() {
        return buyerState;
    }

    public void setBuyerState(String buyerState) {
        this.buyerState = buyerState;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getDateOfSupply() {
        return dateOfSupply;
    }

    public void setDateOfSupply(String dateOfSupply) {
        this.dateOfSupply = dateOfSupply;
    }

    public String getIsOrderWiseDiscount() {
        return isOrderWiseDiscount;
    }

    public void setIsOrderWiseDiscount(String isOrderWiseDiscount) {
        this.isOrderWiseDiscount = isOrderWiseDiscount;
    }

    public String getPlaceOfSupply() {
        return placeOfSupply;
    }

    public void setPlaceOfSupply(String placeOfSupply) {
        this.placeOfSupply = placeOfSupply;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getSellerState() {
        return sellerState;
    }

    public void setSellerState(String sellerState) {
        this.sellerState = sellerState;
    }

    public String getShowSupplierCheck() {
        return showSupplierCheck;
    }

    public void setShowSupplierCheck(String showSupplierCheck) {
        this.showSupplierCheck = showSupplierCheck;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * Builds one line labeled "ClassPojo" in the form "name = value", joined by commas in field
     * declaration order. A field that is not added to this expression does not appear in the
     * output. A null field prints as the text "null", which is how an unset showItemCodeCheck
     * shows up. The output includes every stored contact, address, tax and bank string, exactly as
     * it was stored.
     */
    @Override
    public String toString() {
        return "ClassPojo [sellerEmail = "+sellerEmail+", buyerCountry = "+buyerCountry+", sellerPinCode = "+sellerPinCode+", buyerGSTNo = "+buyerGSTNo+", insurancegst = "+insurancegst+", modeTermsOfPayment = "+modeTermsOfPayment+", brandName = "+brandName+", footer1 = "+footer1+", sellerAddress = "+sellerAddress+", footer2 = "+footer2+", bankDetails = "+bankDetails+", buyerCity = "+buyerCity+", sellerStateCode = "+sellerStateCode+", freightgst = "+freightgst+", sellerGSTNo = "+sellerGSTNo+", transportMode = "+transportMode+", buyerPinCode = "+buyerPinCode+", buyerStateCode = "+buyerStateCode+", buyerWebsite = "+buyerWebsite+", signature = "+signature+", declaration = "+declaration+", tnc = "+tnc+", buyerCompany = "+buyerCompany+", buyerEmail = "+buyerEmail+", sellerName = "+sellerName+", sellerContact = "+sellerContact+", hasDiscount = "+hasDiscount+", sellerCompany = "+sellerCompany+", showItemCodeCheck = "+showItemCodeCheck+", poNo = "+poNo+", sellerCountry = "+sellerCountry+", sellerCity = "+sellerCity+", sellerWebsite = "+sellerWebsite+", dispatchNo = "+dispatchNo+", clientType = "+clientType+", insurance = "+insurance+", paymentMode = "+paymentMode+", eWayBillNo = "+eWayBillNo+", buyerShippingData = "+buyerShippingData+", buyerContact = "+buyerContact+", purpose = "+purpose+", dispatchThrough = "+dispatchThrough+", date = "+date+", buyerAddress = "+buyerAddress+", taxReversePayable = "+taxReversePayable+", packinggst = "+packinggst+", title = "+title+", packing = "+packing+", buyerState = "+buyerState+", vehicleNo = "+vehicleNo+", dateOfSupply = "+dateOfSupply+", isOrderWiseDiscount = "+isOrderWiseDiscount+", placeOfSupply = "+placeOfSupply+", buyerName = "+buyerName+", sellerState = "+sellerState+", showSupplierCheck = "+showSupplierCheck+", freight = "+freight+"]";
    }

}
