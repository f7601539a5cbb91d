package com.pellaro.customization.listner;

import com.pellaro.dclist.Product;

/**
 * Result of the add-to-cart dialog: the product to add, or cancel.
 */
public interface AddMultiSizeListner {

    void addtoCart(Product product);

    void cancelCart();
}
