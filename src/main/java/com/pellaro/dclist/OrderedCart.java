package com.pellaro.dclist;

import java.util.ArrayList;

/**
 * The cart rows of one product together with that product's tax type.
 */
public class OrderedCart {
    private ArrayList<Cart> carts;
    private String taxType;

    public OrderedCart() {
    }

    public OrderedCart(ArrayList<Cart> carts, String taxType) {
        this.carts = carts;
        this.taxType = taxType;
    }

    public ArrayList<Cart> getCarts() {
        return carts;
    }

    public String getTaxType() {
        return taxType;
    }
}
