/*
 * Plain data holder for one cart line, filled through setters and read through getters. Apart from
 * the item and category ids, every field is a String, including quantity, rate, amount, charges,
 * weights and pieces. Nothing here parses, checks, defaults or derives a value, so anything
 * numeric has to be converted wherever it is used. Fields never set stay at Java's defaults, 0 for
 * the ints and null for the Strings.
 */
package com.pellaro.customlistviewswipe;

/**
 * One product line of the cart list (all its variants together).
 */
public class ItemRow {

    /**
     * Only the two ids are ints, and each is 0 until set.
     */
    private int itemId;
    private int categoryId;
    private String itemName;
    private String itemCode;
    private String itemColor;
    private String itemSize;
    private String itemUnit;
    private String department;
    /**
     * Quantity, rate and amount are independent texts. Setting one never updates another, so
     * amount is not kept equal to quantity × rate here.
     */
    private String itemQty;
    private String itemRate;
    private String itemAmount;
    /**
     * Both are stored exactly as given, and nothing checks that they are a path or a URL.
     */
    private String customImage;
    private String url;
    /**
     * Shipping charge is text like the other money fields, with no currency or format enforced.
     */
    private String shippingCharge;
    private String style;
    private String additionalDetails;
    private String brand;
    /**
     * The uppercase names carry over into the accessors, so these are reached as getGST and
     * getHSNCode.
     */
    private String GST;
    private String HSNCode;
    private String orderedUnit;
    private String packing;
    /**
     * Net and gross weight are free text with no unit attached. Nothing here checks that gross is
     * at least net.
     */
    private String netWeight;
    private String grossWeight;
    private String pieces;
    private String foodType;

    public int getItemId() {
        return itemId;
    }

    /**
     * Setters accept any value, null included, and getters return exactly what was last set.
     */
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemColor() {
        return itemColor;
    }

    public void setItemColor(String itemColor) {
        this.itemColor = itemColor;
    }

    public String getItemSize() {
        return itemSize;
    }

    public void setItemSize(String itemSize) {
        this.itemSize = itemSize;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getItemQty() {
        return itemQty;
    }

    public void setItemQty(String itemQty) {
        this.itemQty = itemQty;
    }

    public String getItemRate() {
        return itemRate;
    }

    public void setItemRate(String itemRate) {
        this.itemRate = itemRate;
    }

    public String getItemAmount() {
        return itemAmount;
    }

    public void setItemAmount(String itemAmount) {
        this.itemAmount = itemAmount;
    }

    public String getCustomImage() {
        return customImage;
    }

    public void setCustomImage(String customImage) {
        this.customImage = customImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getAdditionalDetails() {
        return additionalDetails;
    }

    public void setAdditionalDetails(String additionalDetails) {
        this.additionalDetails = additionalDetails;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getGST() {
        return GST;
    }

    public void setGST(String GST) {
        this.GST = GST;
    }

    public String getHSNCode() {
        return HSNCode;
    }

    public void setHSNCode(String HSNCode) {
        this.HSNCode = HSNCode;
    }

    public void setOrderedUnit(String orderedUnit) {
        this.orderedUnit = orderedUnit;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getPieces() {
        return pieces;
    }

    public void setPieces(String pieces) {
        this.pieces = pieces;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }
}
