/*
 * Mutable product model that holds catalogue data alongside selection state. The catalogue side
 * covers ids, names, tax codes, supplier and seller details, media and packing numbers. The
 * selection side covers chosen colour and size, quantities, shown and actual price, discount,
 * remarks and a selected flag. Objects start empty, or with only a name and image URL, and are
 * then filled through setters. No method derives one field from another, so the price, quantity
 * and weight fields stay consistent only if callers update them together.
 */
package com.pellaro.dclist;

import java.util.ArrayList;

public class Product {

    /**
     * A boxed Integer, unlike the other int ids, so it is null until set. Unboxing an unset id
     * into an int throws NullPointerException.
     */
    private Integer productId;
    /**
     * The primitive ids read as 0 when never set.
     */
    private int categoryId;
    private int merchantId;
    private String category;
    private String name;
    private String productSuggestion;
    private String description;
    private String imageURL;
    private String scope;
    private String style;
    /**
     * The GST and HSN code are held as text; no number parsing or validation happens here.
     */
    private String GST;
    private String HSNCode;
    private String fabric;
    private String displayStatus;
    private String brand;
    private String taxType;
    private String packing;
    private String saleType;
    private String supplierName;
    private String supplierMobile;
    private String supplierEmail;
    private String itemCode;
    private String barcode;
    private String videoUrl;
    private String templates;
    private String layouts;
    private String levels;
    private String keywords;
    /**
     * minQuantity and multiplexer are plain ints that default to 0. This class never applies them
     * to productQty or qty.
     */
    private int minQuantity;
    private int multiplexer;
    private String additionalDetails;
    /**
     * Both per-round values are ints that default to 0 and are only stored and returned here.
     */
    private int perRound;
    private int perRoundCharges;
    /**
     * Kept as one string; this class never splits it into separate URLs.
     */
    private String multiImageUrl;
    /**
     * Both flags default to false until their setters run.
     */
    private boolean outOfStockTakeOrder;
    private boolean showStockOnlyBelowWarning;
    /**
     * Null until setAttachment runs; the getter returns that same object, not a copy.
     */
    private Attachment attachment;
    private int seller;
    private String sellerName;
    private String sellerCompanyName;
    /**
     * Null until setProductDataList runs. The setter keeps the caller's list itself, so later
     * changes to that list show through getProductDataList.
     */
    private ArrayList<ProductData> productDataList;
    private String avlColors;
    private String avlSizes;
    private String avlPrice;
    /**
     * Both prices default to 0.0. Nothing here checks that minPrice is at most maxPrice, or ties
     * either one to priceToShow.
     */
    private double maxPrice;
    private double minPrice;
    /**
     * productQty starts as "0" while qty starts null. The two are independent, so code that reads
     * qty must handle null.
     */
    private String productQty = "0";
    private String qty;
    /**
     * priceToShow starts null, whereas actualPrice starts as an empty string.
     */
    private String priceToShow;
    private String actualPrice = "";
    /**
     * The discount starts as "0" with type "%". Both are stored as text, and no discounted price
     * is ever computed in this class.
     */
    private String discount = "0";
    private String discountType = "%";
    /**
     * These "" defaults keep the text fields non-null before their setters run, though a setter
     * can still store null.
     */
    private String foodType = "";
    private String remarks = "";
    private String heightWidth = "";
    private String stockType = "";
    /**
     * The chosen colour and size are null until set and are never checked against avlColors or
     * avlSizes.
     */
    private String selColor;
    private String selSize;
    /**
     * orderedUnit and unit are separate fields, and neither setter touches the other.
     */
    private String orderedUnit;
    private String unit;
    /**
     * The weights and piece count are doubles that default to 0.0 and are not derived from any
     * quantity.
     */
    private double netWeight;
    private double grossWeight;
    private double pieces;
    private int setOf;
    private boolean selected;
    /**
     * Held as text. With no setter in this class, only reflection can give it a value after
     * construction.
     */
    private String stock;

    /**
     * Leaves every field at its default: null, 0, false, or the text defaults set on the fields
     * above.
     */
    public Product() {
    }

    /**
     * Sets only name and imageURL. productId stays null, and every other field keeps its default.
     */
    public Product(String name, String imageURL) {
        this.name = name;
        this.imageURL = imageURL;
    }

    /**
     * May return null before setProductId runs. Compare ids with equals, not ==, because Integer
     * identity only holds within the small cached range of values.
     */
    public Integer getProductId() {
        return productId;
    }

    /**
     * Accepts null, which clears the id.
     */
    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductSuggestion() {
        return productSuggestion;
    }

    public void setProductSuggestion(String productSuggestion) {
        this.productSuggestion = productSuggestion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getGST() {
        return GST;
    }

    /**
     * Stored exactly as given, with no trimming or number check.
     */
    public void setGST(String GST) {
        this.GST = GST;
    }

    public String getHSNCode() {
        return HSNCode;
    }

    public void setHSNCode(String HSNCode) {
        this.HSNCode = HSNCode;
    }

    public String getFabric() {
        return fabric;
    }

    public void setFabric(String fabric) {
        this.fabric = fabric;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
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

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    /**
     * Accepts any int, including 0 or a negative value; no lower bound is enforced here.
     */
    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public int getMultiplexer() {
        return multiplexer;
    }

    /**
     * Accepts 0; no check for zero or negative values is made here.
     */
    public void setMultiplexer(int multiplexer) {
        this.multiplexer = multiplexer;
    }

    public String getAdditionalDetails() {
        return additionalDetails;
    }

    public void setAdditionalDetails(String additionalDetails) {
        this.additionalDetails = additionalDetails;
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

    public String getMultiImageUrl() {
        return multiImageUrl;
    }

    public void setMultiImageUrl(String multiImageUrl) {
        this.multiImageUrl = multiImageUrl;
    }

    public boolean isOutOfStockTakeOrder() {
        return outOfStockTakeOrder;
    }

    public void setOutOfStockTakeOrder(boolean outOfStockTakeOrder) {
        this.outOfStockTakeOrder = outOfStockTakeOrder;
    }

    public boolean isShowStockOnlyBelowWarning() {
        return showStockOnlyBelowWarning;
    }

    public void setShowStockOnlyBelowWarning(boolean showStockOnlyBelowWarning) {
        this.showStockOnlyBelowWarning = showStockOnlyBelowWarning;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    /**
     * Stores the reference as given; a later change to that Attachment object shows through this
     * product.
     */
    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public int getSeller() {
        return seller;
    }

    public void setSeller(int seller) {
        this.seller = seller;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerCompanyName() {
        return sellerCompanyName;
    }

    public void setSellerCompanyName(String sellerCompanyName) {
        this.sellerCompanyName = sellerCompanyName;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null.
     */
    public ArrayList<ProductData> getProductDataList() {
        return productDataList;
    }

    public void setProductDataList(ArrayList<ProductData> productDataList) {
        this.productDataList = productDataList;
    }

    public String getAvlColors() {
        return avlColors;
    }

    public void setAvlColors(String avlColors) {
        this.avlColors = avlColors;
    }

    public String getAvlSizes() {
        return avlSizes;
    }

    public void setAvlSizes(String avlSizes) {
        this.avlSizes = avlSizes;
    }

    public void setAvlPrice(String avlPrice) {
        this.avlPrice = avlPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    /**
     * Stored independently of minPrice. Neither setter checks the other, so the order of calls
     * does not matter.
     */
    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    /**
     * Stored independently of maxPrice; a value above maxPrice is still accepted.
     */
    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Returns "0" until set, and null only if setProductQty(null) has been called.
     */
    public String getProductQty() {
        return productQty;
    }

    public void setProductQty(String productQty) {
        this.productQty = productQty;
    }

    /**
     * Null until setQty runs, unlike productQty.
     */
    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPriceToShow() {
        return priceToShow;
    }

    /**
     * Changes only the shown price; actualPrice, discount and the min and max prices stay as they
     * were.
     */
    public void setPriceToShow(String priceToShow) {
        this.priceToShow = priceToShow;
    }

    /**
     * Returns "" until a price has been set.
     */
    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Replaces only the discount text; priceToShow is not recomputed.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * With the defaults, this returns "%".
     */
    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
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

    public String getStockType() {
        return stockType;
    }

    /**
     * Can store null, which replaces the "" default.
     */
    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getSelColor() {
        return selColor;
    }

    /**
     * Accepts any text; the value is not checked against avlColors.
     */
    public void setSelColor(String selColor) {
        this.selColor = selColor;
    }

    public String getSelSize() {
        return selSize;
    }

    /**
     * Accepts any text; the value is not checked against avlSizes.
     */
    public void setSelSize(String selSize) {
        this.selSize = selSize;
    }

    public String getOrderedUnit() {
        return orderedUnit;
    }

    public void setOrderedUnit(String orderedUnit) {
        this.orderedUnit = orderedUnit;
    }

    /**
     * Stores unit separately from orderedUnit.
     */
    public void setUnit(String unit) {
        this.unit = unit;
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

    /**
     * Stores the value as given, with no rounding to whole pieces.
     */
    public void setPieces(double pieces) {
        this.pieces = pieces;
    }

    public void setSetOf(int setOf) {
        this.setOf = setOf;
    }

    /**
     * False until setSelected(true) runs; nothing else in this class changes it.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the text as held, which is null if it was never filled.
     */
    public String getStock() {
        return stock;
    }
}
