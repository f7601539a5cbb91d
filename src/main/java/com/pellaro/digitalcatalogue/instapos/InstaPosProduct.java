/*
 * Holds one product row as five strings exposed only through getters. With no constructor or
 * setters, the values can only be filled in by reflection.
 */
package com.pellaro.digitalcatalogue.instapos;

/**
 * A product row of the InstaPOS product list.
 */
public class InstaPosProduct {
    private String name;
    /**
     * Kept as text, so callers must parse it before any arithmetic.
     */
    private String price;
    private String quantity;
    private String unit;
    private String url;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public String getUrl() {
        return url;
    }
}
