package com.pellaro.dclist;

/**
 * One price slab of a product variant, sent by the server as JSON: {"min":"..","max":"..","price":"..","discount":".."}
 */
public class PriceSlab {
    private String min;
    private String max;
    private String price;
    private String discount;

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }
}
