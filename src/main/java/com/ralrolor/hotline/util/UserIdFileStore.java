/*
 * Keeps one user id per app installation in the config and mirrors it in a hidden file in the
 * public external storage root, named by hashing the package name with the app id.
 * getOrCreateUserId looks up the id in order: the config, then an id migrated from old Konotor
 * shared preferences, then the id file, and only then generates a random UUID. The id file is
 * created and written by saveUserIdToFile, read by readIdFromFile and removed by deleteIdFile. A
 * message sync is triggered when an id is recovered from the legacy preferences or from the file.
 */
package com.ralrolor.hotline.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.tordemex.konotor.common.CommonUtils;
import com.tordemex.konotor.model.User;
import com.ralrolor.hotline.common.HotlineConfig2;
import com.ralrolor.hotline.service.message.MessagePriority;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.UUID;

public class UserIdFileStore {

	/**
	 * Returns null when storage is not writable, when creation throws, or when the file was
	 * neither created nor already present; createNewFile returns false for an existing file, so an
	 * existing file is reused.
	 */
	private static File getOrCreateIdFile(Context context){
        File file = null;
        if(BacklogUtil.isExternalStorageWritable(context)) {
            file = getIdFile(context);
            try {
                boolean fileCreate = file.createNewFile();
                if(!fileCreate && !file.exists()) {
                    file = null;
                }
            } catch (IOException e) {
                CommonUtils.logException(e);
                file = null;
            }
        }
        return file;
    }

    public static String getOrCreateUserId(Context context){
        String uuid = "";
        HotlineConfig2 config = HotlineConfig2.getInstance(context);
        // Migration is only tried when the config holds no id; a migrated id is written to the
        // config, so the read below picks it up.
        if(StringUtils.isBlank(config.getUserId())){
            if(migrateLegacyUserId(context)){
                MessageSyncHelper.triggerSync(context, 1, MessagePriority.IMMEDIATE);
            }
        }
        uuid = config.getUserId();
        if(StringUtils.isNotBlank(uuid)) return uuid;

        File file = getIdFile(context);
        // File fallback: a non-blank id read from the file is returned but is not written into the
        // config here.
        if(file.isFile() && file.canRead()) {
            uuid = readIdFromFile(context, file.getPath());
            if(StringUtils.isNotBlank(uuid)){
                MessageSyncHelper.triggerSync(context, 1, MessagePriority.IMMEDIATE);
                return uuid;
            }
        }

        // The new UUID is only saved to the file, so while the config stays blank a later call
        // finds it through the file lookup above.
        uuid = UUID.randomUUID().toString();
        saveUserIdToFile(context, uuid);
        return uuid;
	}

    private static File getIdFile(@NonNull Context context){
        // An empty type name gives the public external storage root; the leading dot makes the
        // file hidden, and the same package and app id always give the same name.
        File storageDirectory = Environment.getExternalStoragePublicDirectory("");
        HotlineConfig2 config = HotlineConfig2.getInstance(context);
        String id = "." + BacklogUtil.hashName(context.getPackageName() + "_" + config.getAppId());
        return new File(storageDirectory, id);
    }

    public static void deleteIdFile(Context context){
	    // Nothing happens when storage is not writable or the file is absent; the outcome of the
	    // delete is only logged.
	    if(StorageUtils.isStorageWritable(context)) {
            File file = getIdFile(context);
            if(file.exists()){
                if(file.delete()) Logger.log("HOTLINE", "File Deleted :" + file.getPath());
                else Logger.log("HOTLINE", "File not Deleted :" + file.getPath());
            }
        }
    }

    // Moves a user id left in the old Konotor shared preferences into the config and the id file
    private static boolean migrateLegacyUserId(Context context){
        boolean marked = false;
        // Scans the app's shared_prefs directory; list returns null when it is missing, which ends
        // the migration with false.
        File directory = new File(context.getFilesDir()
                .getParentFile().getAbsolutePath() + "/shared_prefs");
        String[] names = directory.list();
        if (names == null) return false;
        for (String str : names) {
            if (str.startsWith("com.tordemex.konotor")) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(
                        str.substring(0, str.lastIndexOf(".")), Context.MODE_PRIVATE);
                String id = sharedPreferences.getString("k_user_id", "");
                if(StringUtils.isNotBlank(id)){
                    marked = true;
                    HotlineConfig2.getInstance(context).setUserId(id);
                    // commit clears the old preferences synchronously, so the id cannot be
                    // migrated again.
                    sharedPreferences.edit().clear().commit();
                    saveUserIdToFile(context, id);
                }
            }
        }
        return marked;
    }

	public static void copyUserDetails(@NonNull HotlineConfig2 config, @NonNull User user){
		// Only non-blank fields are copied, so a blank value on the user never overwrites an
		// existing config value.
		if(config == null || user == null) return;

		if(StringUtils.isNotBlank(user.getName())){
			config.setUserName(user.getName());
		}

		if(StringUtils.isNotBlank(user.getEmail())){
			config.setUserEmail(user.getEmail());
		}

		if(StringUtils.isNotBlank(user.getPhone())){
			config.setUserPhone(user.getPhone());
		}

		if(StringUtils.isNotBlank(user.getPhoneCountry())){
			config.setUserPhoneCountry(user.getPhoneCountry());
		}

		if(StringUtils.isNotBlank(user.getIdentifier())){
			config.setUserIdentifier(user.getIdentifier());
		}
	}

	public static void saveUserIdToFile(Context context, String uuid) {
        File file = getOrCreateIdFile(context);
        if(file != null) {
            FileOutputStream fos = null;
            try {
                // Opening with append false replaces any earlier content; the id bytes go out as
                // UTF-8 and a platform line separator follows through a writer on the same stream,
                // and closing that writer also closes the stream.
                fos = new FileOutputStream(file, false);
                fos.write(uuid.getBytes("UTF-8"));
                OutputStreamWriter osw = new OutputStreamWriter(fos);
                osw.append(System.getProperty("line.separator"));
                osw.flush();
                osw.close();
                fos.close();
            } catch (FileNotFoundException e) {
                CommonUtils.logException(e);
            } catch (IOException e) {
                CommonUtils.logException(e);
            }
        }
	}

    /**
     * Reads the stored user id from the given file, joining all of its lines.
     *
     * @param context
     * @return String
     */
    public static String readIdFromFile(Context context, String filename) {
        String uuidStr = "";
        if(StorageUtils.isStorageReadable(context) && StorageUtils.isStorageWritable(context)) {
            try {
                FileInputStream is = new FileInputStream(filename);
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        is, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String strLine = null;
                // Lines are joined without separators, so the line break written by
                // saveUserIdToFile is dropped and the bare id comes back; on any failure the
                // result stays "".
                while ((strLine = reader.readLine()) != null) {
                    sb.append(strLine);
                }
                is.close();
                uuidStr = sb.toString();
            } catch (FileNotFoundException e) {
                CommonUtils.logException(e);
            } catch (IOException e) {
                CommonUtils.logException(e);
            }
        }
        return uuidStr;
    }
}
