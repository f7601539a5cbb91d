/*
 * Holds the values for one cart entry as plain mutable fields, each with a getter and setter and
 * no validation. Several constructors fill different subsets. The thirteen-argument one adds
 * weights, pieces, stock type, price and food type; another adds totQty and totalAmount; another
 * adds only mPrice; the department-only and empty ones set almost nothing. Any field a constructor
 * skips keeps its declared default, so the choice of constructor decides, for example, whether
 * mPrice reads "0" or a real value.
 */
package com.pellaro.digitalcatalogue.base;

import java.util.ArrayList;

public class CartParams {
    /**
     * Numeric fields start at zero, and stockType and foodType start empty, so an unset one reads
     * as zero or empty rather than null.
     */
    int quantity = 0;
    int productId = 0;
    boolean replaceQty;
    boolean isSet;
    /**
     * Defaults to 1 rather than 0, and every constructor except the department-only and empty ones
     * overwrites it with the caller's value.
     */
    int setOf = 1;
    /**
     * Has no default, so the empty constructor leaves it null.
     */
    String department;
    int sellerId = 0;
    double netweight = 0.0;
    double grossweight = 0.0;
    double pieces = 0.0;
    String stockType = "";
    /**
     * Kept as text and defaulting to "0", so a caller parsing it gets zero when no price was
     * passed.
     */
    String mPrice = "0";
    String foodType = "";
    int totQty = 0;
    float totalAmount = 0;
    int pdId = 0;
    /**
     * These fields, with description and attachmentList, have no default and no constructor sets
     * them, so they stay null until their setters run.
     */
    String discount;
    String discountType;
    String heightWidth;
    String remarks;

    String description;
    ArrayList<String> attachmentList;

    /**
     * Sets only department; every other field keeps its declared default, such as setOf at 1 and
     * mPrice at "0".
     */
    public CartParams(String department) {
        this.department = department;
    }

    /**
     * Sets everything except totQty, totalAmount, pdId, discount, discountType, heightWidth,
     * remarks, description and attachmentList.
     */
    public CartParams(int quantity, int productId, boolean replaceQty, boolean isSet, int setOf, String department, int sellerId, double netweight, double grossweight, double pieces, String stockType, String mPrice, String foodType) {
        this.quantity = quantity;
        this.productId = productId;
        this.replaceQty = replaceQty;
        this.isSet = isSet;
        this.setOf = setOf;
        this.department = department;
        this.sellerId = sellerId;
        this.netweight = netweight;
        this.grossweight = grossweight;
        this.pieces = pieces;
        this.stockType = stockType;
        this.mPrice = mPrice;
        this.foodType = foodType;
    }

    /**
     * Carries totQty and totalAmount instead of weights and price, so netweight, grossweight and
     * pieces stay 0.0 and mPrice stays "0".
     */
    public CartParams(int quantity, int productId, boolean replaceQty, boolean isSet, int setOf, String department, int sellerId, int totQty, float totalAmount) {
        this.quantity = quantity;
        this.productId = productId;
        this.replaceQty = replaceQty;
        this.isSet = isSet;
        this.setOf = setOf;
        this.department = department;
        this.sellerId = sellerId;
        this.totQty = totQty;
        this.totalAmount = totalAmount;
    }

    /**
     * The seven-argument fields plus mPrice; weights, totals, stockType and foodType keep their
     * defaults.
     */
    public CartParams(int quantity, int productId, boolean replaceQty, boolean isSet, int setOf, String department, int sellerId, String mPrice) {
        this.quantity = quantity;
        this.productId = productId;
        this.replaceQty = replaceQty;
        this.isSet = isSet;
        this.setOf = setOf;
        this.department = department;
        this.sellerId = sellerId;
        this.mPrice = mPrice;
    }


    /**
     * Sets only quantity, identity, set and seller fields; everything else keeps its default.
     */
    public CartParams(int quantity, int productId, boolean replaceQty, boolean isSet, int setOf, String department, int sellerId) {
        this.quantity = quantity;
        this.productId = productId;
        this.replaceQty = replaceQty;
        this.isSet = isSet;
        this.setOf = setOf;
        this.department = department;
        this.sellerId = sellerId;
    }

    public CartParams() {

    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public boolean isReplaceQty() {
        return replaceQty;
    }

    public void setReplaceQty(boolean replaceQty) {
        this.replaceQty = replaceQty;
    }

    /**
     * Bean naming for a boolean field called isSet gives this getter and the setSet setter below.
     */
    public boolean isSet() {
        return isSet;
    }

    public void setSet(boolean set) {
        isSet = set;
    }

    public int getSetOf() {
        return setOf;
    }

    public void setSetOf(int setOf) {
        this.setOf = setOf;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public double getNetweight() {
        return netweight;
    }

    public void setNetweight(double netweight) {
        this.netweight = netweight;
    }

    public double getGrossweight() {
        return grossweight;
    }

    public void setGrossweight(double grossweight) {
        this.grossweight = grossweight;
    }

    public double getPieces() {
        return pieces;
    }

    public void setPieces(double pieces) {
        this.pieces = pieces;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getmPrice() {
        return mPrice;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public int getTotQty() {
        return totQty;
    }

    public void setTotQty(int totQty) {
        this.totQty = totQty;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public ArrayList<String> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Stores the reference passed in, not a copy.
     */
    public void setAttachmentList(ArrayList<String> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public int getPdId() {
        return pdId;
    }

    public void setPdId(int pdId) {
        this.pdId = pdId;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getHeightWidth() {
        return heightWidth;
    }

    public void setHeightWidth(String heightWidth) {
        this.heightWidth = heightWidth;
    }
}
