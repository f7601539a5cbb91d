/*
 * Holds the voucher search reply. orders is a List of Orders, one per order, and getOrders returns
 * that same list object, not a copy.
 */
package com.pellaro.digitalcatalogue.network.model;

import java.util.List;

/**
 * Reply of apirequest/search/voucher: {"status":"...","message":"...","orders":[...]}
 */
public class VoucherSearchResponse {
    private String status;
    private String message;
    private List<Orders> orders;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Orders> getOrders() {
        return orders;
    }
}
