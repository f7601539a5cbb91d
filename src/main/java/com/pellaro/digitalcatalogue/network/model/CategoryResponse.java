/*
 * Holds the category load reply and keeps data as a raw Gson JsonElement, so the caller has to
 * check whether it is an array, an object or JSON null before reading it.
 */
package com.pellaro.digitalcatalogue.network.model;

import com.google.gson.JsonElement;

/**
 * Reply of apirequest/category/load: {"status":"...","message":"...","data":[categories]}
 */
public class CategoryResponse {
    private String status;
    private String message;
    private JsonElement data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }
}
