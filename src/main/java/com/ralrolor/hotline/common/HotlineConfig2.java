package com.ralrolor.hotline.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat's settings and the state of this device's chat user, kept in the app's preferences.
 */
public class HotlineConfig2 {
    private static final String PREFS_NAME = "hotline_config";
    private static final String DEFAULT_DOMAIN = "http://127.0.0.1";

    private final SharedPreferences prefs;

    private HotlineConfig2(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A view of the settings of the given context's app (the preferences are shared, so every view agrees).
     */
    public static HotlineConfig2 getInstance(Context context) {
        return new HotlineConfig2(context.getApplicationContext());
    }

    private String getString(String key) {
        return prefs.getString(key, "");
    }

    private void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /** Base url of the chat server. */
    public String getDomain() {
        return prefs.getString("domain", DEFAULT_DOMAIN);
    }

    public String getAppId() {
        return getString("app_id");
    }

    public boolean isAgentAvatarEnabled() {
        return prefs.getBoolean("agent_avatar_enabled", true);
    }

    public String getLinkifyPattern() {
        return prefs.getString("linkify_pattern", null);
    }

    public String getLinkifyScheme() {
        return prefs.getString("linkify_scheme", null);
    }

    /** The alias the server gave this device's user when it created the user. */
    public String getAlias() {
        return getString("user_alias");
    }

    public boolean isUserCreated() {
        return getAlias().trim().length() > 0;
    }

    public String getUserId() {
        return getString("user_id");
    }

    public void setUserId(String userId) {
        putString("user_id", userId);
    }

    public void setUserName(String name) {
        putString("user_name", name);
    }

    public void setUserEmail(String email) {
        putString("user_email", email);
    }

    public void setUserPhone(String phone) {
        putString("user_phone", phone);
    }

    public void setUserPhoneCountry(String phoneCountry) {
        putString("user_phone_country", phoneCountry);
    }

    public void setUserIdentifier(String identifier) {
        putString("user_identifier", identifier);
    }

    public void setAdId(String adId) {
        putString("ad_id", adId);
    }

    public int getSdkVersionCode() {
        return prefs.getInt("sdk_version_code", 0);
    }

    public void setSdkVersionCode(int versionCode) {
        prefs.edit().putInt("sdk_version_code", versionCode).commit();
    }

    public String getAppVersionCode() {
        return getString("app_version_code");
    }

    public void setAppVersionCode(String versionCode) {
        putString("app_version_code", versionCode);
    }

    /** Millis (as text) of the last user activity the server was told of, "" when none. */
    public String getLastActivityRegisteredAt() {
        return getString("last_activity_registered_at");
    }

    public void updateLastActivityRegisteredAt() {
        putString("last_activity_registered_at", String.valueOf(System.currentTimeMillis()));
    }
}
