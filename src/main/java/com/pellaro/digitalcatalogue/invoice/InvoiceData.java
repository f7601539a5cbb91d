/*
 * Holds one invoice line as a mutable bean whose fields callers set and read one at a time. Most
 * values, including quantity, rate, price and discount, are held as strings. Weights and pieces
 * are doubles, and the category id is an int. categoryId, packing, misc1, misc2, notes and
 * imagesList have setters but no getter here. No field is checked, and none is derived from
 * another, so keeping quantity, rate and price consistent is left to callers.
 */
package com.pellaro.digitalcatalogue.invoice;

import java.util.ArrayList;

/**
 * One line of an invoice being made on the invoice screens.
 */
public class InvoiceData {

    private String product_id;
    /**
     * A primitive int, so it stays 0 until setCategoryId is called.
     */
    private int categoryId;
    private String product;
    private String productUrl;
    private String itemcode;
    /**
     * Quantity, rate and price are plain strings, and nothing here parses them or ties price to
     * qty times rate. For example, setQty("2") leaves price unchanged.
     */
    private String qty;
    private String rate;
    private String price;
    /**
     * Stored apart from price, so setting one never changes the other.
     */
    private String originalPrice;
    private String discount;
    /**
     * Free text with no checked set of values, so how it qualifies discount is decided by callers.
     */
    private String discountType;
    private String unit;
    private String style;
    private String packing;
    private String foodType;
    private String remarks;
    private String heightWidth;
    private String misc1;
    private String misc2;
    private String notes;
    private ArrayList<String> imagesList;
    /**
     * The weight and piece counts are doubles that default to 0.0, so an unset value cannot be
     * told apart from a real zero.
     */
    private double netWeight;
    private double grossWeight;
    private double pieces;
    private String stockType;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getHeightWidth() {
        return heightWidth;
    }

    public void setHeightWidth(String heightWidth) {
        this.heightWidth = heightWidth;
    }

    public void setMisc1(String misc1) {
        this.misc1 = misc1;
    }

    public void setMisc2(String misc2) {
        this.misc2 = misc2;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list are also seen
     * through this object.
     */
    public void setImagesList(ArrayList<String> imagesList) {
        this.imagesList = imagesList;
    }

    public double getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(double netWeight) {
        this.netWeight = netWeight;
    }

    public double getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(double grossWeight) {
        this.grossWeight = grossWeight;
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
}
