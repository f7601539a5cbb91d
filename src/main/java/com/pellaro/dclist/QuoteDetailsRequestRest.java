/*
 * Describes one line of a quote as a flat set of properties: product, category and seller
 * identifiers, quantity, several price and discount figures, shipping charges, stock figures, tax
 * codes, size and colour, plus String fields that hold whole blocks of text such as productJson
 * and qdFormData. Each property has a plain getter and setter that store the value unchanged;
 * nothing validates ranges or keeps related fields consistent. The only behaviour beyond storage
 * is clone, which copies every field into a new object.
 */
package com.pellaro.dclist;

public class QuoteDetailsRequestRest implements Cloneable {
    private int productId;
    private int pdId;
    private int catId;
    /**
     * quantity is a whole int, while grossQty, grossStock, pieces and qtyToCalculate are doubles,
     * so fractional amounts can be held only in those.
     */
    private int quantity;
    /**
     * price and purchasePrice are separate doubles; nothing here computes a margin or checks one
     * against the other.
     */
    private double price;
    private double purchasePrice;
    private String imageList;
    private String imageListType;
    private String imageParams;
    private int sellerId;
    private String status;
    private double shippingCharges;
    /**
     * qdFormData, productJson, parcels, productOptions and the two multi-stock fields are kept as
     * opaque strings; this class does no parsing of them.
     */
    private String qdFormData;
    private String productJson;
    /**
     * discount holds a number and discountStr a text form; the two setters are independent, so a
     * caller that changes one must set the other itself to keep them matching.
     */
    private double discount;
    private String discountStr;
    private String parcels;
    /**
     * discountType starts as "Home" rather than null, so a new instance reports that value until
     * setDiscountType replaces it, and a clone copies whichever value is current.
     */
    private String discountType = "Home";
    private double grossStock;
    private double grossQty;
    /**
     * HSNCode and GST are Strings, so any leading zeros or formatting in a code survive unchanged.
     */
    private String HSNCode;
    private String GST;
    private String multiStockData;
    private String multiStockNewData;

    /**
     * price1 to price7 are independent fields with their own accessors and default to 0.0; none is
     * derived from price or from another.
     */
    private double price1;
    private double price2;
    private double price3;
    private double price4;
    private double price5;
    private double price6;
    private double price7;


    private String sizeUnit;
    private String sizeUnitValue;
    private String color;
    /**
     * netWeight is declared just below its accessors; Java lets a method body use a field declared
     * later in the class, so this order has no effect.
     */
    public double getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(double netWeight) {
        this.netWeight = netWeight;
    }

    private double netWeight;
    private double pieces;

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

    /**
     * stockType, like netWeight, is declared after the methods that use it and stays null until
     * setStockType runs.
     */
    private String stockType;

    private String productOptions;
    private double qtyToCalculate;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getPdId() {
        return pdId;
    }

    public void setPdId(int pdId) {
        this.pdId = pdId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getImageListType() {
        return imageListType;
    }

    public void setImageListType(String imageListType) {
        this.imageListType = imageListType;
    }

    public String getImageParams() {
        return imageParams;
    }

    public void setImageParams(String imageParams) {
        this.imageParams = imageParams;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getShippingCharges() {
        return shippingCharges;
    }

    public void setShippingCharges(double shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    public String getQdFormData() {
        return qdFormData;
    }

    public void setQdFormData(String qdFormData) {
        this.qdFormData = qdFormData;
    }

    public String getProductJson() {
        return productJson;
    }

    public void setProductJson(String productJson) {
        this.productJson = productJson;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getDiscountStr() {
        return discountStr;
    }

    public void setDiscountStr(String discountStr) {
        this.discountStr = discountStr;
    }

    public double getGrossStock() {
        return grossStock;
    }

    public void setGrossStock(double grossStock) {
        this.grossStock = grossStock;
    }

    public double getGrossQty() {
        return grossQty;
    }

    public void setGrossQty(double grossQty) {
        this.grossQty = grossQty;
    }

    public String getMultiStockData() {
        return multiStockData;
    }

    public void setMultiStockData(String multiStockData) {
        this.multiStockData = multiStockData;
    }

    /**
     * clone relies on Object.clone, a field-by-field shallow copy; it works only because the class
     * implements Cloneable, and would otherwise throw CloneNotSupportedException. Primitive fields
     * are copied by value and String fields share the same immutable instances, so changing the
     * copy through its setters never changes the original. The result is typed Object and must be
     * cast.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getParcels() {
        return parcels;
    }

    public void setParcels(String parcels) {
        this.parcels = parcels;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }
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

    public String getProductOptions() {
        return productOptions;
    }

    public void setProductOptions(String productOptions) {
        this.productOptions = productOptions;
    }

    public double getQtyToCalculate() {
        return qtyToCalculate;
    }

    public void setQtyToCalculate(double qtyToCalculate) {
        this.qtyToCalculate = qtyToCalculate;
    }

    public String getMultiStockNewData() {
        return multiStockNewData;
    }

    public void setMultiStockNewData(String multiStockNewData) {
        this.multiStockNewData = multiStockNewData;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
