/*
 * Writes messages to the debug log under one tag; a null message logs as "null".
 */
package com.milalor.util;

import android.util.Log;

/** Debug output of the app. */
public class DisplayDebugMessage {

    private static final String TAG = "DisplayDebugMessage";

    public static void show(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
