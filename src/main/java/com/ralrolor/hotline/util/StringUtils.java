/*
 * Static string helpers for null, empty and blank checks, building separator-joined strings, and
 * testing for an http or https prefix.
 */
package com.ralrolor.hotline.util;

public class StringUtils {
    public static boolean isBlank(String str){
        // Null is tested first, so trim never runs on null; whitespace-only strings such as "  "
        // count as blank.
        return str == null || str.length() == 0 || str.trim().isEmpty();
    }

    public static String repeatWithSeparator(String str, String separator, int num){
        StringBuilder builder = new StringBuilder();
        // The separator starts empty and is set after the first append, so it only falls between
        // items: "a", ",", 3 gives "a,a,a", and num of zero or less gives "".
        String sep = "";
        for(int index = 0; index < num; index++){
            builder.append(sep).append(str);
            sep = separator;
        }
        return builder.toString();
    }

    public static String join(String[] str, String separator){
        StringBuilder builder = new StringBuilder();
        String sep = "";
        // A null array throws; a null element is appended as the text "null".
        for(String element: str){
            builder.append(sep).append(element);
            sep = separator;
        }
        return builder.toString();
    }

    public static boolean isEmpty(String str){
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str){
        return !isEmpty(str);
    }

    public static boolean isNotBlank(String str){
        return !isBlank(str);
    }

    public static boolean isHttpUrl(String url){
        return url != null && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"));
    }

}
