/*
 * Hashes the ANDROID_ID, manufacturer, model and package name with SHA-256 into 64 lower-case hex
 * digits, so the same inputs always give the same text.
 */
package com.milalor.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.pellaro.digitalcatalogue.UILApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A hash that stays the same for this app on this device (sent as "deviceHash"). */
public class GenerateUniqueCode {

    public static String generate() throws NoSuchAlgorithmException {
        Context context = UILApplication.getAppContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Fields are joined with "|"; a null id becomes the text "null".
        String source = androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + context.getPackageName();
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking with 0xff turns each byte into 0 to 255, so it formats as exactly two hex
            // digits.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
