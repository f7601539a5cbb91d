package com.pellaro.customization.listner;

import android.view.View;

/**
 * Click on an option (template, layout, effect, sticker) at the given position.
 */
public interface OptionsListner {

    void onClickItem(View view, int position);
}
