package com.pellaro.listner;

import android.view.View;

/**
 * Click on a list item that carries a text value (for example a url).
 */
public interface StringListner {

    void OnClickItem(String value, View view);
}
