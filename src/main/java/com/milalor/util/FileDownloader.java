/*
 * Streams an HTTP response body into a file in 8 KB chunks, reporting the outcome as a boolean
 * instead of throwing.
 */
package com.milalor.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a URL into a file. */
public class FileDownloader {

    private static final String TAG = "FileDownloader";

    /** True when the server answered 200 and the whole body was written to target. */
    public static boolean downloadFile(String fileUrl, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            // Allows 30 s to connect and 60 s between reads; either timeout ends as an IOException
            // and a false result.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            connection.connect();
            // Only 200 counts as success; on any other status the target is never opened, so an
            // existing file stays as it was.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "HTTP " + connection.getResponseCode() + " for " + fileUrl);
                return false;
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "download of " + fileUrl, e);
            return false;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early returns.
                connection.disconnect();
            }
        }
    }
}
