package com.pellaro.dclist;

/**
 * The "maxprice" / "minprice" entries of the filter data: {"value":"..."}
 */
public class FilterObjectPrice {
    private String value;

    public String getValue() {
        return value;
    }
}
