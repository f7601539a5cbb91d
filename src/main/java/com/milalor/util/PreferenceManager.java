/*
 * Typed read and write helpers over two SharedPreferences files. The plain methods use the file
 * named by COLOR_PREFERENCE with fixed defaults ("", false, 0). The user-prefixed ones use
 * USER_PROFILE_PREFERENCE and take the caller's default. saveUserProfile and getUserProfile copy
 * the buyer fields between AppProperty's static fields and the user file through those helpers.
 * Every write opens an editor, puts one value and commits it, so each call is its own synchronous
 * disk write.
 */
package com.milalor.util;

import android.content.Context;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.UILApplication;

import static android.content.Context.MODE_PRIVATE;
import static com.milalor.util.PreferenceKey.*;

public class PreferenceManager {

    /**
     * Public and non-final, so reassigning it redirects every later plain get and set to another
     * file.
     */
    public static String COLOR_PREFERENCE = "colorPref";
    private static final String SAVED_ORDER_PREFERENCE = "orderPref";
    /**
     * Copied once when this class initializes; a later change to AppProperty.sharedPreferences
     * does not move the user methods to another file.
     */
    public static String USER_PROFILE_PREFERENCE = AppProperty.sharedPreferences;


    /**
     * commit() writes on the calling thread, and its boolean success result is not passed back to
     * the caller.
     */
    public static void setPreference(Context context, String key, String value) {
        context.getSharedPreferences(COLOR_PREFERENCE, MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    /**
     * A missing key and a stored empty string both return ""; the boolean and int getters below
     * likewise return false and 0 for absent keys.
     */
    public static String getPreference(Context context, String key) {
        return context.getSharedPreferences(COLOR_PREFERENCE, MODE_PRIVATE)
                .getString(key, "");
    }

    public static void setBooleanPreference(Context context, String key,
                                            boolean value) {
        context.getSharedPreferences(COLOR_PREFERENCE, MODE_PRIVATE).edit()
                .putBoolean(key, value).commit();
    }

    public static boolean getBooleanPreference(Context context, String key) {
        return context.getSharedPreferences(COLOR_PREFERENCE, MODE_PRIVATE)
                .getBoolean(key, false);
    }

    public static void setIntPreference(Context context, String key, int value) {
        context.getSharedPreferences(COLOR_PREFERENCE, MODE_PRIVATE).edit()
                .putInt(key, value).commit();
    }

    public static int getIntPreference(Context context, String key) {
        return context.getSharedPreferences(COLOR_PREFERENCE, MODE_PRIVATE)
                .getInt(key, 0);
    }


    /**
     * By the SharedPreferences contract, putString with a null value removes the key, so a null
     * profile field erases its entry instead of storing text.
     */
    public static void setUserPreference(Context context, String key, String value) {
        context.getSharedPreferences(USER_PROFILE_PREFERENCE, MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    /**
     * defValue comes back only when the key is absent; reading a key stored as another type throws
     * ClassCastException.
     */
    public static String getUserPreference(Context context, String key, String defValue) {
        return context.getSharedPreferences(USER_PROFILE_PREFERENCE, MODE_PRIVATE)
                .getString(key, defValue);
    }

    public static void setUserBooleanPreference(Context context, String key,
                                                boolean value) {
        context.getSharedPreferences(USER_PROFILE_PREFERENCE, MODE_PRIVATE).edit()
                .putBoolean(key, value).commit();
    }

    public static boolean getUserBooleanPreference(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(USER_PROFILE_PREFERENCE, MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    public static void setUserIntPreference(Context context, String key, int value) {
        context.getSharedPreferences(USER_PROFILE_PREFERENCE, MODE_PRIVATE).edit()
                .putInt(key, value).commit();
    }

    public static int getUserIntPreference(Context context, String key, int defValue) {
        return context.getSharedPreferences(USER_PROFILE_PREFERENCE, MODE_PRIVATE)
                .getInt(key, defValue);
    }

    /**
     * Writes 21 string fields and the int courier id, each with its own commit, so stopping midway
     * leaves the file partly updated. Example: a null AppProperty.buyercity removes "city", and
     * getUserProfile then reads it back as "".
     */
    public static void saveUserProfile() {
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), NAME, AppProperty.buyerName);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), COMMENT, AppProperty.buyerComment);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), MAIL, AppProperty.buyeremail);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), MOBILE, AppProperty.buyerphone);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), LOGIN_ID, AppProperty.buyerLoginID);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), COMPANY_NAME, AppProperty.buyercompanyName);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), CITY, AppProperty.buyercity);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), STATE, AppProperty.buyerState);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), COUNTRY, AppProperty.buyerCountry);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), ADDRESS, AppProperty.buyerAddress);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), LANDMARK, AppProperty.buyerLandmark);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), VATCST, AppProperty.buyervat);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), PAN, AppProperty.buyerpan);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), GST, AppProperty.buyerGst);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), PINCODE, AppProperty.buyerpincode);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), AADHAR, AppProperty.buyerAadhar);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), REFERRALNO, AppProperty.buyerRefMobile);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), PREFERED_TRANSPORT, AppProperty.buyerTransportType);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), LANDLINE, AppProperty.buyerLandline);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), CONTACT_NUMBER, AppProperty.buyerContactNumber);
        PreferenceManager.setUserPreference(UILApplication.getAppContext(), QUOTATION_VALIDITY, AppProperty.buyerQuotationValidity);
        PreferenceManager.setUserIntPreference(UILApplication.getAppContext(), COURIER_ID, AppProperty.buyerCourierId);
        // Reset after saving; this field is not written to preferences.
        AppProperty.volumetricWeight = "";

    }

    /**
     * Reloads the buyer fields from the user file, defaulting strings to "" and the courier id to
     * 0. LOGIN_ID is written by saveUserProfile but not read here, so buyerLoginID keeps its
     * current value.
     */
    public static void getUserProfile(){
        AppProperty.buyerName = PreferenceManager.getUserPreference(UILApplication.getAppContext(), NAME, "");
        AppProperty.buyerComment = PreferenceManager.getUserPreference(UILApplication.getAppContext(), COMMENT, "");
        AppProperty.buyeremail = PreferenceManager.getUserPreference(UILApplication.getAppContext(), MAIL, "");
        AppProperty.buyerphone = PreferenceManager.getUserPreference(UILApplication.getAppContext(), MOBILE, "");
        AppProperty.buyercompanyName = PreferenceManager.getUserPreference(UILApplication.getAppContext(), COMPANY_NAME, "");
        AppProperty.buyercity = PreferenceManager.getUserPreference(UILApplication.getAppContext(), CITY, "");
        AppProperty.buyerState = PreferenceManager.getUserPreference(UILApplication.getAppContext(), STATE, "");
        AppProperty.buyerCountry = PreferenceManager.getUserPreference(UILApplication.getAppContext(), COUNTRY, "");
        AppProperty.buyerAddress = PreferenceManager.getUserPreference(UILApplication.getAppContext(), ADDRESS, "");
        AppProperty.buyerLandmark = PreferenceManager.getUserPreference(UILApplication.getAppContext(), LANDMARK, "");
        AppProperty.buyervat = PreferenceManager.getUserPreference(UILApplication.getAppContext(), VATCST, "");
        AppProperty.buyerpan = PreferenceManager.getUserPreference(UILApplication.getAppContext(), PAN, "");
        AppProperty.buyerGst = PreferenceManager.getUserPreference(UILApplication.getAppContext(), GST, "");
        AppProperty.buyerpincode = PreferenceManager.getUserPreference(UILApplication.getAppContext(), PINCODE, "");
        AppProperty.buyerAadhar = PreferenceManager.getUserPreference(UILApplication.getAppContext(), AADHAR, "");
        AppProperty.buyerRefMobile = PreferenceManager.getUserPreference(UILApplication.getAppContext(), REFERRALNO, "");
        AppProperty.buyerCourierId = PreferenceManager.getUserIntPreference(UILApplication.getAppContext(), COURIER_ID, 0);
        AppProperty.buyerTransportType = PreferenceManager.getUserPreference(UILApplication.getAppContext(), PREFERED_TRANSPORT, "");
        AppProperty.buyerContactNumber = PreferenceManager.getUserPreference(UILApplication.getAppContext(), CONTACT_NUMBER, "");
        AppProperty.buyerLandline = PreferenceManager.getUserPreference(UILApplication.getAppContext(), LANDLINE, "");
        AppProperty.buyerQuotationValidity = PreferenceManager.getUserPreference(UILApplication.getAppContext(),QUOTATION_VALIDITY, "");
    }


}
