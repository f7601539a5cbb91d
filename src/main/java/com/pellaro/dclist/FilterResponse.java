/*
 * Holds a reply whose filterData stays an untyped Gson JsonObject, so callers must pick out and
 * convert its entries themselves. Status and message are plain strings.
 */
package com.pellaro.dclist;

import com.google.gson.JsonObject;

/**
 * Reply of GetFilterOptions: {"status":"...","message":"...","filterData":{...}}
 */
public class FilterResponse {
    private String status;
    private String message;
    private JsonObject filterData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JsonObject getFilterData() {
        return filterData;
    }
}
