/*
 * Works through reflection alone, so the code needs no compile-time dependency on Play services.
 * isAdIdAvailable only checks that the class can be loaded, and getAdId calls it.
 */
package com.ralrolor.hotline.util;

import android.content.Context;

import com.tordemex.konotor.common.CommonUtils;

import java.lang.reflect.Method;

/**
 * Reads the advertising id through Google Play services' AdvertisingIdClient when the app ships it.
 */
public class AdUtil {
    private static final String CLIENT_CLASS = "com.google.android.gms.ads.identifier.AdvertisingIdClient";

    public static boolean isAdIdAvailable(Context context) {
        try {
            Class.forName(CLIENT_CLASS);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static String getAdId(Context context) {
        try {
            Class<?> client = Class.forName(CLIENT_CLASS);
            Method getInfo = client.getMethod("getAdvertisingIdInfo", Context.class);
            // getAdvertisingIdInfo is static, so invoke takes null as its receiver; it is given
            // the application context.
            Object info = getInfo.invoke(null, context.getApplicationContext());
            // getId is looked up on the runtime class of the returned info object, since that
            // class is unknown at compile time.
            return (String) info.getClass().getMethod("getId").invoke(info);
        } catch (Exception e) {
            // Any failure, including a missing class, a missing method or a null info object, is
            // logged and gives null.
            CommonUtils.logException(e);
            return null;
        }
    }
}
