package com.ralrolor.hotline.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordemex.konotor.model.User;

import java.util.HashSet;
import java.util.Set;

/**
 * The chat user's fields, kept in the app's preferences, with the set of fields changed since the
 * server last took them.
 */
public class UserStore {
    private static final String PREFS_NAME = "hotline_user";
    private static final String KEY_CHANGED = "changed_fields";
    private static final String KEY_META = "meta_fields";
    private static final String FIELD_PREFIX = "field_";

    private final SharedPreferences prefs;

    public UserStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value; a value that differs from the stored one marks the field as changed.
     * Null values are not stored.
     */
    public synchronized void saveField(String key, String value, boolean isMeta) {
        if (key == null || value == null) {
            return;
        }
        if (value.equals(prefs.getString(FIELD_PREFIX + key, null))) {
            return;
        }
        Set<String> changed = new HashSet<String>(prefs.getStringSet(KEY_CHANGED, new HashSet<String>()));
        changed.add(key);
        SharedPreferences.Editor editor = prefs.edit()
                .putString(FIELD_PREFIX + key, value)
                .putStringSet(KEY_CHANGED, changed);
        if (isMeta) {
            Set<String> meta = new HashSet<String>(prefs.getStringSet(KEY_META, new HashSet<String>()));
            meta.add(key);
            editor.putStringSet(KEY_META, meta);
        }
        editor.commit();
    }

    /**
     * @return a user holding only the fields changed since the server last took them, null when none changed
     */
    public synchronized User getIncrementalUser() {
        Set<String> changed = prefs.getStringSet(KEY_CHANGED, new HashSet<String>());
        if (changed.isEmpty()) {
            return null;
        }
        Set<String> meta = prefs.getStringSet(KEY_META, new HashSet<String>());
        User user = new User();
        for (String key : changed) {
            String value = prefs.getString(FIELD_PREFIX + key, null);
            if (meta.contains(key)) {
                user.getMeta().put(key, value);
            } else if ("user_name".equals(key)) {
                user.setName(value);
            } else if ("user_email".equals(key)) {
                user.setEmail(value);
            } else if ("user_phone".equals(key)) {
                user.setPhone(value);
            } else if ("user_phoneCountry".equals(key)) {
                user.setPhoneCountry(value);
            } else if ("user_identifier".equals(key)) {
                user.setIdentifier(value);
            }
        }
        return user;
    }

    /**
     * Called once the server has taken the changed fields.
     */
    public synchronized void clearChangedFields() {
        prefs.edit().remove(KEY_CHANGED).commit();
    }
}
