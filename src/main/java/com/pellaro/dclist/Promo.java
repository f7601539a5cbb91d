/*
 * Describes one promotion as a mutable bean: its code, discount terms, display text, validity and
 * two visibility flags. Number-like terms such as the discount value, minimum order value and
 * minimum quantity are stored as strings, so no parsing or range check happens here.
 */
package com.pellaro.dclist;

public class Promo {

    private String name;
    private String promoCode;
    private String promoType;
    /**
     * discountType and discountValue are independent strings; nothing here checks that a value
     * suits its type or is numeric.
     */
    private String discountType;
    private String discountValue;
    private String image;
    private String offerDetails;
    private String tnc;
    /**
     * Kept as text with no date parsing, so an expired or malformed value is stored without
     * complaint.
     */
    private String validUpto;
    private String minOrderValue;
    private String minQty;
    /**
     * Both flags read false until set, and they are independent: either can be true while the
     * other stays false.
     */
    private boolean displayOnSlider;
    private boolean showOnApp;

    public Promo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getPromoType() {
        return promoType;
    }

    public void setPromoType(String promoType) {
        this.promoType = promoType;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public void setOfferDetails(String offerDetails) {
        this.offerDetails = offerDetails;
    }

    public String getTnc() {
        return tnc;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }

    public void setMinOrderValue(String minOrderValue) {
        this.minOrderValue = minOrderValue;
    }

    public void setMinQty(String minQty) {
        this.minQty = minQty;
    }

    public boolean isDisplayOnSlider() {
        return displayOnSlider;
    }

    public void setDisplayOnSlider(boolean displayOnSlider) {
        this.displayOnSlider = displayOnSlider;
    }

    public boolean isShowOnApp() {
        return showOnApp;
    }

    public void setShowOnApp(boolean showOnApp) {
        this.showOnApp = showOnApp;
    }
}
