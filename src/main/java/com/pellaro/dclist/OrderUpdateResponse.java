/*
 * Holds a single quoteId string, with a getter and no setter.
 */
package com.pellaro.dclist;

/**
 * Reply of AddProductsToExistingOrder: {"quoteId":"..."}
 */
public class OrderUpdateResponse {
    private String quoteId;

    public String getQuoteId() {
        return quoteId;
    }
}
