package com.pellaro.bluetooth;

/*
 * Printer settings shared by the Bluetooth print screens: the chosen printer's address (null until
 * a printer is chosen), the number of copies (at least 1), the label layout flags and spacing
 * (loaded from and saved to the preferences file named sharedPreferences by StickerOne /
 * PrintLabel).
 */
public class JTProperty {
    public static String sharedPreferences = "printerPref";
    public static String deviceToPrint = null;
    public static int copyToPrint = 1;
    public static boolean isFontSizeLarge = false;
    public static boolean isFontStyleBold = false;
    public static boolean isAlignedCenter = true;
    public static int topSpace = 1;
    public static int bottomSpace = 1;
}
