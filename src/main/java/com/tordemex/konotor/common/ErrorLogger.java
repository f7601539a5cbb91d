/*
 * Hands any throwable straight to CommonUtils.logException.
 */
package com.tordemex.konotor.common;

public class ErrorLogger {

    public static void logException(Throwable e) {
        CommonUtils.logException(e);
    }
}
