/*
 * Callback for a tap on an image at a given list position.
 */
package com.pellaro.dclist;

import android.view.View;

public interface OnImageClick {
    void onImageClick(View v, int position);
}
