package com.milalor.util;

import java.nio.charset.StandardCharsets;

/**
 * Text format of the NFC tag payload (the product written to a tag and read back when the tag is
 * scanned): "en" followed by the lower-case hexadecimal digits of the UTF-8 bytes of the text.
 * The marker "en" cannot occur inside the digits, so a reader that keeps a record from its last
 * "en" on gets the payload whole.
 */
public class CryptUtil {

    private static final String MARKER = "en";
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder(MARKER.length() + bytes.length * 2);
        builder.append(MARKER);
        for (byte b : bytes) {
            builder.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
        }
        return builder.toString();
    }

    public static String decode(String payload) {
        String digits = payload.trim();
        if (digits.startsWith(MARKER)) {
            digits = digits.substring(MARKER.length());
        }
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of digits");
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hexadecimal digit");
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
