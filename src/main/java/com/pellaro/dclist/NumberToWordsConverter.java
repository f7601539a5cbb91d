/*
 * Spells out a non-negative integer in English words using Indian grouping into hundreds,
 * thousands, lakhs, crores and arabs. Each range splits off its leading part, converts it and the
 * remainder recursively, and adds nothing when the remainder is zero.
 */
package com.pellaro.dclist;

public class NumberToWordsConverter {
    private static final String[] units = {
            "Zero", "One", "Two", "Three",
            "Four", "Five", "Six", "Seven", "Eight",
            "Nine", "Ten", "Eleven", "Twelve",
            "Thirteen", "Fourteen", "Fifteen",
            "Sixteen", "Seventeen", "Eighteen",
            "Nineteen"
    };

    private static final String[] tens = {
            "", // 0
            "", // 1
            "Twenty", // 2
            "Thirty", // 3
            "Forty", // 4
            "Fifty", // 5
            "Sixty", // 6
            "Seventy", // 7
            "Eighty", // 8
            "Ninety" // 9
    };


    /**
     * Example: 123456 is under 10,000,000, so it becomes convert(1) + " Lakh " + convert(23456) =
     * "One Lakh Twenty Three Thousand Four Hundred and Fifty Six". A negative value indexes units
     * below zero and throws, and null throws on unboxing.
     */
    public static String convert(final Integer n) {

        if (n < 20) {
            return units[n];
        }

        if (n < 100) {
            return tens[n / 10] + ((n % 10 > 0) ? " " + convert(n % 10) : "");
        }

        if (n < 1000) {
            return units[n / 100] + " Hundred" + ((n % 100 > 0) ? " and " + convert(n % 100) : "");
        }

        if (n < 100000) {
            return convert(n / 1000) + " Thousand" + ((n % 1000 > 0) ? " " + convert(n % 1000) : "");
        }

        if (n < 10000000) {
            return convert(n / 100000) + " Lakh" + ((n % 100000 > 0) ? " " + convert(n % 100000) : "");
        }

        if (n < 1000000000) {
            return convert(n / 10000000) + " Crore" + ((n % 10000000 > 0) ? " " + convert(n % 10000000) : "");
        }

        return convert(n / 1000000000) + " Arab" + ((n % 1000000000 > 0) ? " " + convert(n % 1000000000) : "");
    }
}
