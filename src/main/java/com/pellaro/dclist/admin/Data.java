package com.pellaro.dclist.admin;

/**
 * One product record of apirequest/product/load (ProductResponse.data). ExpoItemHome turns the
 * records into Products through Gson, so the JSON names are those of Product: the product list
 * shows name and imageURL.
 */
public class Data {
    private String name;
    private String imageURL;
}
