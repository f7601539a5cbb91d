/*
 * Value holder whose eleven fields are set once by the constructor and have no setters, so they
 * are only read back. The quantity and all seven prices are kept as strings exactly as passed.
 */
package com.pellaro.dclist;

/**
 * An edited line of an offline order, used to rebuild the saved order request.
 */
public class OfflineUpdate {
    private int productId;
    /**
     * A second id, stored apart from productId; nothing in this class relates the two.
     */
    private int pID;
    private int categoryId;
    private String quantity;
    private String price1;
    private String price2;
    private String price3;
    private String price4;
    private String price5;
    private String price6;
    private String price7;

    /**
     * Parameters are positional, and price1 to price7 all share the String type, so swapping two
     * prices compiles without error; callers must match the order. No value is parsed or checked,
     * so nulls and non-numeric text are stored as given.
     */
    public OfflineUpdate(int productId, int pID, int categoryId, String quantity, String price1, String price2, String price3,
                         String price4, String price5, String price6, String price7) {
        this.productId = productId;
        this.pID = pID;
        this.categoryId = categoryId;
        this.quantity = quantity;
        this.price1 = price1;
        this.price2 = price2;
        this.price3 = price3;
        this.price4 = price4;
        this.price5 = price5;
        this.price6 = price6;
        this.price7 = price7;
    }

    public int getProductId() {
        return productId;
    }

    public int getpID() {
        return pID;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getPrice3() {
        return price3;
    }

    public String getPrice4() {
        return price4;
    }

    public String getPrice5() {
        return price5;
    }

    public String getPrice6() {
        return price6;
    }

    public String getPrice7() {
        return price7;
    }
}
