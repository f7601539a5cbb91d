/*
 * Carries one colour and size variant with three prices for the add-product request. It is
 * write-only: there are no getters, so the values leave the object only through reflection-based
 * serialization. A price that is never set stays 0.0 instead of being absent.
 */
package com.pellaro.digitalcatalogue.network.model;

/**
 * One variant of a product sent with apirequest/product/AddNewProduct (productInfoList).
 */
public class ProductInfo {
    private String color;
    private String sizeUnitValue;
    private double price1;
    private double price2;
    private double price3;

    public void setColor(String color) {
        this.color = color;
    }

    public void setSizeUnitValue(String sizeUnitValue) {
        this.sizeUnitValue = sizeUnitValue;
    }

    public void setPrice1(double price1) {
        this.price1 = price1;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
    }

    public void setPrice3(double price3) {
        this.price3 = price3;
    }
}
