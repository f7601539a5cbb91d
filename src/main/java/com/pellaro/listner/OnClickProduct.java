package com.pellaro.listner;

import android.view.View;

import com.pellaro.dclist.Product;

/**
 * Click on a view of a product row.
 */
public interface OnClickProduct {

    void OnClickItem(View view, Product product, int position);
}
