package com.pellaro.listner;

import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.CartParams;

/**
 * Events of the order details dialog: an image to pick for an item, and the item to add to the cart.
 */
public interface OrderDetailsLister {

    void addToCart(CartParams cartParams);

    void selectImage(OrderformImagesAdapter adapter, int pdId);
}
