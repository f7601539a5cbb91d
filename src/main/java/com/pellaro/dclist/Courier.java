package com.pellaro.dclist;

import java.io.Serializable;

/**
 * A courier offered to the user with its charge; passed to the caller as the "COURIER" extra.
 */
public class Courier implements Serializable {
    private String courier;
    private double amount;

    public String getCourier() {
        return courier;
    }

    public double getAmount() {
        return amount;
    }
}
