package com.pellaro.digitalcatalogue.instapos;

/**
 * A product suggestion of the InstaPOS product search.
 */
public class SearchItem {
    private String productId;
    private String name;
    private String productPrice;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getProductPrice() {
        return productPrice;
    }
}
