package com.pellaro.customization.listner;

import android.view.View;

/**
 * Click on an image at the given position.
 */
public interface OnImageClick {

    void onImageClick(View v, int position);
}
