package com.pellaro.listner;

import android.view.View;

import com.pellaro.dclist.ProductData;

/**
 * Clicks in the multi size list: on a row, or on an item (image or quantity buttons).
 */
public interface MultiSizeListner {

    void onClickMultiSize(View view);

    void onClickMultiSize(View view, int position, ProductData multiSize);
}
