/*
 * Reports the screen width in raw pixels from the context's display metrics.
 */
package com.ralrolor.hotline.util;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
