/*
 * Thin wrappers over android.util.Log; each passes its message through String.valueOf, so a null
 * message is logged as the word null.
 */
package com.ralrolor.hotline.util;

import android.util.Log;

public class Logger {

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /**
     * Writes at debug level.
     */
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, String.valueOf(message), e);
    }

    /**
     * Writes at warning level with the stack trace, unlike the three-argument error, which logs at
     * error level.
     */
    public static void logException(String tag, String message, Throwable e) {
        Log.w(tag, String.valueOf(message), e);
    }
}
