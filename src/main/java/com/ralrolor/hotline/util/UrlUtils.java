package com.ralrolor.hotline.util;

public class UrlUtils {

    /**
     * Trims the url, escapes its spaces and gives scheme-relative urls ("//host/...") the https scheme.
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        String result = url.trim().replace(" ", "%20");
        if (!StringUtils.isHttpUrl(result) && result.startsWith("//")) {
            result = "https:" + result;
        }
        return result;
    }
}
