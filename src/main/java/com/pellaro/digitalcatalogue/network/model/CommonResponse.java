/*
 * Holds a reply's status and message; only the message has a getter.
 */
package com.pellaro.digitalcatalogue.network.model;

/**
 * Reply of apirequest/product/AddNewProduct: {"status":"...","message":"..."}
 */
public class CommonResponse {
    private String status;
    private String message;

    public String getMessage() {
        return message;
    }
}
