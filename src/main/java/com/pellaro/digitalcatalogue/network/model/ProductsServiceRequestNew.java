/*
 * Holds one product's attributes in private fields, with a plain getter and setter for every
 * field. Callers fill an instance through the setters and read it back field by field. No method
 * validates, converts or links one field to another. Fields start as null, 0 or false, except
 * minQuantity, multiplexer and perRound, which start at 1. The two list fields are kept by
 * reference: the setter stores the caller's list and the getter returns that same object, so
 * changes made through either side are shared. No constructor is declared, so instances come from
 * the implicit no-argument one.
 */
package com.pellaro.digitalcatalogue.network.model;

import java.util.ArrayList;

public class ProductsServiceRequestNew {

    /**
     * Kept as a String rather than a number like price1 to price3, so any arithmetic on it needs
     * parsing by the reader; it stays null until setCess is called.
     */
    private String cess;
    /**
     * Stays null, not an empty list, until setProductInfoList is called, so code that iterates the
     * getter's result must check for null first.
     */
    private ArrayList<ProductInfo> productInfoList;
    /**
     * The id fields are primitive ints, so an id that was never set reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int productId;
    private int categoryId;
    private int merchantId;
    private String imageSource;
    private String merchantProductId;
    private String name;
    private String description;
    /**
     * The three prices are doubles, so binary rounding applies; for example, storing 0.1 + 0.2
     * here gives 0.30000000000000004, not 0.3.
     */
    private double price1;
    private double price2;
    private double price3;
    private String style;
    private String productScope;
    private String displayStatus;
    private String createdBy;
    private String updatedBy;
    /**
     * Creation and update dates are Strings, while expiryDate, startDate and endDate further down
     * are longs; nothing in this class converts between the two forms.
     */
    private String creationDate;
    private String updationDate;
    private String levels;
    private String layouts;
    private String templates;
    private String type;
    private String brand;
    private String taxType;
    private String packing;
    private String saleType;
    private String supplierName;
    private String supplierMobile;
    private String additionalDetails;
    private String supplierEmail;
    private String itemCode;
    /**
     * Starts at 0 like other unset ints, unlike minQuantity and multiplexer just below, which
     * start at 1.
     */
    private int setOf;
    private String keywords;
    private String landingIds;
    private String fabric;
    /**
     * Initialised to 1, so an instance built without setMinQuantity reports 1 rather than 0; the
     * setter still accepts 0 or negative values unchecked.
     */
    private int minQuantity = 1;
    /**
     * Also defaults to 1, so an instance never given a value reports 1, not 0.
     */
    private int multiplexer = 1;
    private String sellers;
    private String multiImageUrls;
    /**
     * A list, unlike categoryIds, landingIds and multiImageUrls, which are each a single String;
     * it stays null until setPincodes is called.
     */
    private ArrayList<String> pincodes;
    /**
     * perRound defaults to 1 and perRoundCharges to 0, so an untouched instance reports 1 and 0
     * for this pair.
     */
    private int perRound = 1;
    private int perRoundCharges = 0;
    private String productTag;
    private String videoUrl;
    private String barcode;
    /**
     * The four stock flags default to false and are independent; nothing here stops outOfStockHide
     * and outOfStockTakeOrder from both being true.
     */
    private boolean deductStock;
    private boolean showStockOnlyBelowWarning;
    private boolean outOfStockHide;
    private boolean outOfStockTakeOrder;
    private String categoryIds;
    private String supplierCode;
    /**
     * Explicitly set to 0, which equals the int default, so the value read back is the same
     * whether or not the initializer is present.
     */
    private int sequence = 0;
    private String attachment;
    private int tempId;
    /**
     * Capitalised, unlike its neighbours; the accessors are still spelled getExcelRowNo and
     * setExcelRowNo.
     */
    private String ExcelRowNo;
    private String multiGSTData;
    private String discountType;
    /**
     * The three long dates read as 0 until set, and no ordering between startDate and endDate is
     * enforced.
     */
    private long expiryDate;
    private long startDate;
    private long endDate;
    private String aliasName;
    /**
     * Starts at 0 and changes only through its setter; no method here increments it.
     */
    private int currentItemCodeSequence = 0;
    /**
     * A double like the prices, so fractional values are kept, with the same binary rounding.
     */
    private double points;
    private String productGroup;
    private int companyId;
    /**
     * HSNCode and GST keep upper-case field names, and their accessors use the same spelling, as
     * in getHSNCode and getGST.
     */
    private String HSNCode;
    private String GST;
    private String productSuggestion;
    private String productSet;

    public String getHSNCode() {
        return HSNCode;
    }

    public void setHSNCode(String HSNCode) {
        this.HSNCode = HSNCode;
    }

    public String getGST() {
        return GST;
    }

    public void setGST(String GST) {
        this.GST = GST;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getImageSource() {
        return imageSource;
    }

    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(String merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPrice1() {
        return price1;
    }

    public void setPrice1(double price1) {
        this.price1 = price1;
    }

    public double getPrice2() {
        return price2;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
    }

    public double getPrice3() {
        return price3;
    }

    public void setPrice3(double price3) {
        this.price3 = price3;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getProductScope() {
        return productScope;
    }

    public void setProductScope(String productScope) {
        this.productScope = productScope;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getUpdationDate() {
        return updationDate;
    }

    public void setUpdationDate(String updationDate) {
        this.updationDate = updationDate;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierMobile() {
        return supplierMobile;
    }

    public void setSupplierMobile(String supplierMobile) {
        this.supplierMobile = supplierMobile;
    }

    public String getSupplierEmail() {
        return supplierEmail;
    }

    public void setSupplierEmail(String supplierEmail) {
        this.supplierEmail = supplierEmail;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getTemplates() {
        return templates;
    }

    public void setTemplates(String templates) {
        this.templates = templates;
    }

    public String getLayouts() {
        return layouts;
    }

    public void setLayouts(String layouts) {
        this.layouts = layouts;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * object's contents.
     */
    public ArrayList<ProductInfo> getProductInfoList() {
        return productInfoList;
    }

    /**
     * Stores the caller's reference, so later changes the caller makes to that list show up here;
     * passing null brings back the unset state.
     */
    public void setProductInfoList(ArrayList<ProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public int getSetOf() {
        return setOf;
    }

    public void setSetOf(int setOf) {
        this.setOf = setOf;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getLandingIds() {
        return landingIds;
    }

    public void setLandingIds(String landingIds) {
        this.landingIds = landingIds;
    }

    public String getFabric() {
        return fabric;
    }

    public void setFabric(String fabric) {
        this.fabric = fabric;
    }

    public String getSellers() {
        return sellers;
    }

    public void setSellers(String sellers) {
        this.sellers = sellers;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    /**
     * No range check, so setMinQuantity(0) replaces the default 1 with 0.
     */
    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public int getMultiplexer() {
        return multiplexer;
    }

    public void setMultiplexer(int multiplexer) {
        this.multiplexer = multiplexer;
    }

    public String getMultiImageUrls() {
        return multiImageUrls;
    }

    public void setMultiImageUrls(String multiImageUrls) {
        this.multiImageUrls = multiImageUrls;
    }

    /**
     * Returns the same list object held in the field, or null if setPincodes was never called.
     */
    public ArrayList<String> getPincodes() {
        return pincodes;
    }

    /**
     * Keeps the given reference rather than copying it, so the caller and this object share one
     * list.
     */
    public void setPincodes(ArrayList<String> pincodes) {
        this.pincodes = pincodes;
    }

    public int getPerRound() {
        return perRound;
    }

    public void setPerRound(int perRound) {
        this.perRound = perRound;
    }

    public int getPerRoundCharges() {
        return perRoundCharges;
    }

    public void setPerRoundCharges(int perRoundCharges) {
        this.perRoundCharges = perRoundCharges;
    }

    public String getProductTag() {
        return productTag;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAdditionalDetails() {
        return additionalDetails;
    }

    public void setAdditionalDetails(String additionalDetails) {
        this.additionalDetails = additionalDetails;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean; it reads false until
     * setDeductStock(true) is called.
     */
    public boolean isDeductStock() {
        return deductStock;
    }

    public void setDeductStock(boolean deductStock) {
        this.deductStock = deductStock;
    }

    public boolean isShowStockOnlyBelowWarning() {
        return showStockOnlyBelowWarning;
    }

    public void setShowStockOnlyBelowWarning(boolean showStockOnlyBelowWarning) {
        this.showStockOnlyBelowWarning = showStockOnlyBelowWarning;
    }

    public boolean isOutOfStockHide() {
        return outOfStockHide;
    }

    public void setOutOfStockHide(boolean outOfStockHide) {
        this.outOfStockHide = outOfStockHide;
    }

    public boolean isOutOfStockTakeOrder() {
        return outOfStockTakeOrder;
    }

    public void setOutOfStockTakeOrder(boolean outOfStockTakeOrder) {
        this.outOfStockTakeOrder = outOfStockTakeOrder;
    }

    public String getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public int getTempId() {
        return tempId;
    }

    public void setTempId(int tempId) {
        this.tempId = tempId;
    }

    public String getExcelRowNo() {
        return ExcelRowNo;
    }

    /**
     * Assigns without this because the parameter is spelled excelRowNo, which differs from the
     * field ExcelRowNo, so nothing is shadowed.
     */
    public void setExcelRowNo(String excelRowNo) {
        ExcelRowNo = excelRowNo;
    }

    public String getMultiGSTData() {
        return multiGSTData;
    }

    public void setMultiGSTData(String multiGSTData) {
        this.multiGSTData = multiGSTData;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    /**
     * Stores the long as given; 0 or negative values are accepted.
     */
    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public int getCurrentItemCodeSequence() {
        return currentItemCodeSequence;
    }

    public void setCurrentItemCodeSequence(int currentItemCodeSequence) {
        this.currentItemCodeSequence = currentItemCodeSequence;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    /**
     * Primitive int, so a company that was never set reads as 0.
     */
    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getProductSuggestion() {
        return productSuggestion;
    }

    public void setProductSuggestion(String productSuggestion) {
        this.productSuggestion = productSuggestion;
    }

    public String getProductSet() {
        return productSet;
    }

    public void setProductSet(String productSet) {
        this.productSet = productSet;
    }

    /**
     * Returns null until setCess is called, since the field has no initializer.
     */
    public String getCess() {
        return cess;
    }

    public void setCess(String cess) {
        this.cess = cess;
    }
}
