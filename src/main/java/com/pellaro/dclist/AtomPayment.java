/*
 * Holds one order line in a mutable object that is filled in full by a single positional
 * constructor and then mostly only read. Only a few fields can change afterward: product id, name,
 * quantity text, supplier, size unit and value, item code and total quantity. Amounts and
 * quantities are stored exactly as the caller passes them, as strings, ints or doubles, with no
 * parsing, rounding or checks.
 */
package com.pellaro.dclist;

/**
 * One cart/order line as the order screens show it (MyRecyclerAdapter and its variants).
 */
public class AtomPayment {

    private int productID;
    private String name;
    private String desc;
    /**
     * The quantity is kept as text and is separate from the int totalQty. Nothing converts one
     * into the other, so the two can differ.
     */
    private String qty;
    private String supp;
    /**
     * Seven value slots are stored and returned unchanged. They have getters only, so they are
     * fixed once the object is constructed.
     */
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String value5;
    private String value6;
    private String value7;
    private String sizeUnit;
    private String sizeValue;
    private String color;
    private String itemCode;
    private String totalAmt;
    private int totalQty;
    /**
     * Set from its own constructor argument and independent of grossQty; nothing here links the
     * two.
     */
    private double totalGrossQty;
    private int minQty;
    private int multiplexer;
    private String imageUrl;
    /**
     * The available price, size and colour each arrive as a single string, which this class never
     * splits or checks.
     */
    private String avlPrice;
    private String avlSize;
    private String avlColor;
    private int pdId;
    /**
     * Stock is an int here, while Product keeps its stock as a String; any conversion happens
     * outside this class.
     */
    private int stock;
    private int categoryID;
    private String catName;
    private String shippingAmt;
    private String brand;
    private String style;
    private String GST;
    private String HSN;
    /**
     * Net weight, gross weight and piece count are stored as doubles just as given and are not
     * derived from any quantity.
     */
    private double nwt;
    private double gwt;
    private double piece;
    private String stockType;
    private double grossQty;

    /**
     * Every argument is positional, and many neighbours share a type, so a swapped pair still
     * compiles and runs without error. Callers must match this exact order of 39 parameters.
     * Nothing is copied or validated, so nulls and non-numeric strings are stored as given.
     */
    public AtomPayment(int productID, String name, String desc, String qty, String supp, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String sizeUnit, String sizeValue, String color, String itemCode, String totalAmt, int totalQty, double totalGrossQty, int minQty, int multiplexer, String imageUrl, String avlPrice, String avlSize, String avlColor, int pdId, int stock, int categoryID, String catName, String shippingAmt, String brand, String style, String GST, String HSN, double nwt, double gwt, double piece, String stockType, double grossQty) {
        this.productID = productID;
        this.name = name;
        this.desc = desc;
        this.qty = qty;
        this.supp = supp;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.sizeUnit = sizeUnit;
        this.sizeValue = sizeValue;
        this.color = color;
        this.itemCode = itemCode;
        this.totalAmt = totalAmt;
        this.totalQty = totalQty;
        this.totalGrossQty = totalGrossQty;
        this.minQty = minQty;
        this.multiplexer = multiplexer;
        this.imageUrl = imageUrl;
        this.avlPrice = avlPrice;
        this.avlSize = avlSize;
        this.avlColor = avlColor;
        this.pdId = pdId;
        this.stock = stock;
        this.categoryID = categoryID;
        this.catName = catName;
        this.shippingAmt = shippingAmt;
        this.brand = brand;
        this.style = style;
        this.GST = GST;
        this.HSN = HSN;
        this.nwt = nwt;
        this.gwt = gwt;
        this.piece = piece;
        this.stockType = stockType;
        this.grossQty = grossQty;
    }

    public int getProductID() {
        return productID;
    }

    /**
     * Changes only productID; pdId is a separate field and keeps its constructed value.
     */
    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the text as last set. setQty replaces it without touching totalQty or totalAmt.
     */
    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSupp() {
        return supp;
    }

    public void setSupp(String supp) {
        this.supp = supp;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue6() {
        return value6;
    }

    public String getValue7() {
        return value7;
    }

    public String getSizeUnit() {
        return sizeUnit;
    }

    public void setSizeUnit(String sizeUnit) {
        this.sizeUnit = sizeUnit;
    }

    public String getSizeValue() {
        return sizeValue;
    }

    public void setSizeValue(String sizeValue) {
        this.sizeValue = sizeValue;
    }

    public String getColor() {
        return color;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public int getTotalQty() {
        return totalQty;
    }

    /**
     * Changes only totalQty. totalAmt, qty and totalGrossQty keep their constructed values and are
     * not recomputed here.
     */
    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public double getTotalGrossQty() {
        return totalGrossQty;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAvlPrice() {
        return avlPrice;
    }

    public String getAvlSize() {
        return avlSize;
    }

    public String getAvlColor() {
        return avlColor;
    }

    public int getPdId() {
        return pdId;
    }

    public int getStock() {
        return stock;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public String getCatName() {
        return catName;
    }

    public String getShippingAmt() {
        return shippingAmt;
    }

    public String getBrand() {
        return brand;
    }

    public String getStyle() {
        return style;
    }

    public String getGST() {
        return GST;
    }

    public double getNwt() {
        return nwt;
    }

    public double getGwt() {
        return gwt;
    }

    public double getPiece() {
        return piece;
    }

    public String getStockType() {
        return stockType;
    }

    public double getGrossQty() {
        return grossQty;
    }
}
