/*
 * Reports whether external storage is mounted for writing, or mounted at all for reading; both
 * checks read only the device-wide storage state.
 */
package com.ralrolor.hotline.util;

import android.content.Context;
import android.os.Environment;

public class StorageUtils {

    public static boolean isStorageWritable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageReadable(Context context) {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
}
