package com.ralrolor.hotline.util;

import android.os.Build;

public class VersionUtils {

    public static boolean hasHoneycombMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * From Android N on a file:// uri may not leave the app, so a FileProvider uri is needed.
     */
    public static boolean supportsFileProvider() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
