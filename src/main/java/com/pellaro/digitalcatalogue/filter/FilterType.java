/*
 * Holds one chosen filter as three strings set once by the constructor; only value can be read,
 * through getName, while Gson reads all three fields to write the JSON.
 */
package com.pellaro.digitalcatalogue.filter;

/**
 * A chosen filter, kept as JSON in AppProperty.mFilterList: {"value":"...","requestKey":"...","type":"..."}
 */
public class FilterType {
    private String value;
    private String requestKey;
    private String type;

    public FilterType(String value, String requestKey, String type) {
        this.value = value;
        this.requestKey = requestKey;
        this.type = type;
    }

    public String getName() {
        return value;
    }
}
