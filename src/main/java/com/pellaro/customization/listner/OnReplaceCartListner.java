package com.pellaro.customization.listner;

/**
 * Answer of the replace-cart dialog: true for yes, false for no.
 */
public interface OnReplaceCartListner {

    void onPositiveClick(boolean replace);
}
