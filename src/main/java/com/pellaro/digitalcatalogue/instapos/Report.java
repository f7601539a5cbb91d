/*
 * Holds one order row: an integer id, plus date, quantity, price and payment mode as strings. All
 * of them are exposed only through getters.
 */
package com.pellaro.digitalcatalogue.instapos;

/**
 * An order row of the InstaPOS order report.
 */
public class Report {
    /**
     * A primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int orderId;
    private String orderDate;
    private String orderQuantity;
    private String orderPrice;
    private String orderPaymentMode;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderPaymentMode() {
        return orderPaymentMode;
    }
}
