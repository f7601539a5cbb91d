package com.ralrolor.hotline.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.tordemex.konotor.common.CommonUtils;
import com.tordemex.konotor.common.GsonHelper;
import com.tordemex.konotor.db.BacklogEntry;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the calls that failed or could not be made yet (the backlog) in the app's preferences,
 * so that {@link MessageSyncHelper} can run them again later.
 */
public class BacklogUtil {
    private static final String PREFS_NAME = "hotline_backlog";
    private static final String KEY_ENTRIES = "entries";

    public static synchronized void addEntry(Context context, BacklogEntry entry) {
        List<BacklogEntry> entries = readEntries(context);
        entries.add(entry);
        writeEntries(context, entries);
        Logger.i("HOTLINE", "Backlogged entry of type " + entry.getType());
    }

    /**
     * Removes all entries from the backlog and returns them.
     */
    public static synchronized List<BacklogEntry> takeEntries(Context context) {
        List<BacklogEntry> entries = readEntries(context);
        writeEntries(context, new ArrayList<BacklogEntry>());
        return entries;
    }

    private static List<BacklogEntry> readEntries(Context context) {
        String json = getPrefs(context).getString(KEY_ENTRIES, null);
        if (StringUtils.isBlank(json)) {
            return new ArrayList<BacklogEntry>();
        }
        List<BacklogEntry> entries = new ArrayList<BacklogEntry>();
        BacklogEntry[] stored = new GsonHelper().fromJson(json, BacklogEntry[].class);
        if (stored != null) {
            entries.addAll(Arrays.asList(stored));
        }
        return entries;
    }

    private static void writeEntries(Context context, List<BacklogEntry> entries) {
        getPrefs(context).edit().putString(KEY_ENTRIES, new GsonHelper().toJson(entries)).commit();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return true when the app's external files dir is mounted and available
     */
    public static boolean canUseExternalStorage(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalFilesDir(null) != null;
    }

    /**
     * @return true when shared external storage is mounted and the app may write to it
     */
    public static boolean isExternalStorageWritable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return hex SHA-1 of the name
     */
    public static String hashName(String name) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(name.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            CommonUtils.logException(e);
            return String.valueOf(CommonUtils.stringHash(name));
        }
    }
}
