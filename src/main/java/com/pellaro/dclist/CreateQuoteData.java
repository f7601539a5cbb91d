/*
 * Holds order-level quote inputs: freight and order discount as strings, and a discount-mode flag
 * that starts true. Both strings default to empty rather than null. Setters assign without checks,
 * so null or non-numeric text is stored unchanged.
 */
package com.pellaro.dclist;

public class CreateQuoteData {
    private String freight="";
    private boolean orderWiseDiscount=true; // decides whether pdiscount will be added/multiplied to the total discount
    private String orderDiscount="";

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public boolean isOrderWiseDiscount() {
        return orderWiseDiscount;
    }

    public void setOrderWiseDiscount(boolean orderWiseDiscount) {
        this.orderWiseDiscount = orderWiseDiscount;
    }

    public String getOrderDiscount() {
        return orderDiscount;
    }

    public void setOrderDiscount(String orderDiscount) {
        this.orderDiscount = orderDiscount;
    }
}
