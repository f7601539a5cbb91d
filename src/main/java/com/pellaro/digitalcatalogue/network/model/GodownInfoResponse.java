/*
 * Holds the stock reply's status and message next to a single Stock object. The class has no
 * setters, so its private fields can only be filled from outside by reflection.
 */
package com.pellaro.digitalcatalogue.network.model;

/**
 * Reply of apirequest/product/GetAllProductsStockByPDID: {"status":"...","message":"...","stock":{...}}
 */
public class GodownInfoResponse {
    private String status;
    private String message;
    private Stock stock;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Stock getStock() {
        return stock;
    }
}
