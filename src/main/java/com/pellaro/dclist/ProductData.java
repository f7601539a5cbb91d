/*
 * Holds one product variant record as a plain mutable bean, with identifiers, display text, stock
 * figures, pricing in three forms and a quantity chosen on the client. Pricing is kept as a
 * PriceSlab list, a Gson JsonObject and seven fixed double slots. No method validates, derives or
 * converts anything: each setter assigns its argument and each getter returns the field as stored.
 * Fields never set keep Java defaults, so numbers read as 0 and the strings, the list and the
 * JsonObject read as null. Nothing here is synchronized, so an instance shared across threads
 * needs outside coordination.
 */
package com.pellaro.dclist;

import com.google.gson.JsonObject;

import java.util.ArrayList;

public class ProductData {

    /**
     * Record identifier, held apart from productId and catId; the three are set independently and
     * nothing here checks any link between them.
     */
    private int id;
    private int productId;
    private int catId;
    private String dataName;
    private String additionalInfo;
    private String dataDescription;
    private String additionalDetails;
    private String status;
    private String imageUrl;
    private String color;
    private String sizeUnit;
    private String sizeUnitValue;
    private String itemCode;
    /**
     * Stock is a double while the warning threshold below is an int; nothing here compares the two
     * or reacts when stock falls under the threshold.
     */
    private double availableStock;
    /**
     * multiPrice, discount, qtyFormula and rebate are kept as raw strings, so no parsing, range or
     * format check happens when they are set.
     */
    private String multiPrice;
    private int stockLimitWarning;
    private String orderingUnit;
    private String discount;
    private String qtyFormula;
    private String rebate;
    /**
     * The setter stores the caller's list reference itself, not a copy. Later changes to that
     * list, or to the one returned by the getter, show up in this object and the other way round.
     */
    private ArrayList<PriceSlab> priceSlabList;
    /**
     * Held by reference in the same way as the slab list, and returned as null if never set.
     */
    private JsonObject prices;
    /**
     * Reads 0 until set; no lower or upper bound is enforced, so a negative value is stored as
     * given.
     */
    private int selectedQuantity;
    /**
     * Seven independent price slots, with no relation checked between them or to prices and
     * priceSlabList. An unset slot reads 0.0, which a caller cannot tell apart from an explicit
     * zero price.
     */
    private double price1;
    private double price2;
    private double price3;
    private double price4;
    private double price5;
    private double price6;
    private double price7;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setDataDescription(String dataDescription) {
        this.dataDescription = dataDescription;
    }

    public String getAdditionalDetails() {
        return additionalDetails;
    }

    public void setAdditionalDetails(String additionalDetails) {
        this.additionalDetails = additionalDetails;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSizeUnit() {
        return sizeUnit;
    }

    public void setSizeUnit(String sizeUnit) {
        this.sizeUnit = sizeUnit;
    }

    public String getSizeUnitValue() {
        return sizeUnitValue;
    }

    public void setSizeUnitValue(String sizeUnitValue) {
        this.sizeUnitValue = sizeUnitValue;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public double getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(double availableStock) {
        this.availableStock = availableStock;
    }

    public String getMultiPrice() {
        return multiPrice;
    }

    public void setMultiPrice(String multiPrice) {
        this.multiPrice = multiPrice;
    }

    public int getStockLimitWarning() {
        return stockLimitWarning;
    }

    public void setStockLimitWarning(int stockLimitWarning) {
        this.stockLimitWarning = stockLimitWarning;
    }

    public String getOrderingUnit() {
        return orderingUnit;
    }

    public void setOrderingUnit(String orderingUnit) {
        this.orderingUnit = orderingUnit;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setQtyFormula(String qtyFormula) {
        this.qtyFormula = qtyFormula;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public ArrayList<PriceSlab> getPriceSlabList() {
        return priceSlabList;
    }

    public void setPriceSlabList(ArrayList<PriceSlab> priceSlabList) {
        this.priceSlabList = priceSlabList;
    }

    public JsonObject getPrices() {
        return prices;
    }

    public void setPrices(JsonObject prices) {
        this.prices = prices;
    }

    public int getSelectedQuantity() {
        return selectedQuantity;
    }

    public void setSelectedQuantity(int selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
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

    public double getPrice4() {
        return price4;
    }

    public void setPrice4(double price4) {
        this.price4 = price4;
    }

    public double getPrice5() {
        return price5;
    }

    public void setPrice5(double price5) {
        this.price5 = price5;
    }

    public double getPrice6() {
        return price6;
    }

    public void setPrice6(double price6) {
        this.price6 = price6;
    }

    public double getPrice7() {
        return price7;
    }

    public void setPrice7(double price7) {
        this.price7 = price7;
    }
}
