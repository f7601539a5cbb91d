package com.pellaro.async;

import android.os.AsyncTask;
import android.util.Log;

import com.milalor.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a file into Util.FILE_PATH. execute(url, fileName, type): the body of url is saved as
 * Util.FILE_PATH + fileName, the listener hears the progress in percent and, at the end, the file
 * name. The listener checks that the file exists; a failed download leaves no file behind.
 */
public class DownloadFileFromURL extends AsyncTask<String, String, String> {

    private static final String TAG = "DownloadFileFromURL";
    private DownloadListner mDownloadListner;

    public DownloadFileFromURL(DownloadListner downloadListner) {
        this.mDownloadListner = downloadListner;
    }

    @Override
    protected String doInBackground(String... f_url) {
        String fileName = f_url[1];
        download(f_url[0], new File(Util.FILE_PATH, fileName), this);
        return fileName;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        mDownloadListner.onProgress(Integer.parseInt(progress[0]));
    }

    @Override
    protected void onPostExecute(String fileName) {
        super.onPostExecute(fileName);
        mDownloadListner.onResult(fileName);
    }

    /**
     * Saves the body of fileUrl into outputFile, creating its folder. Progress goes to task (when
     * given and the length is known). Returns false and removes the partial file on failure.
     */
    static boolean download(String fileUrl, File outputFile, DownloadFileFromURL task) {
        InputStream input = null;
        OutputStream output = null;
        try {
            URL url = new URL(fileUrl);
            URLConnection connection = url.openConnection();
            connection.connect();
            int lengthOfFile = connection.getContentLength();

            File folder = outputFile.getParentFile();
            if (folder != null && !folder.exists()) {
                folder.mkdirs();
            }

            input = new BufferedInputStream(connection.getInputStream(), 8192);
            output = new FileOutputStream(outputFile);

            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                if (task != null && lengthOfFile > 0) {
                    task.publishProgress("" + (int) ((total * 100) / lengthOfFile));
                }
                output.write(data, 0, count);
            }
            output.flush();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + fileUrl, e);
            Util.closeQuietly(output);
            output = null;
            outputFile.delete();
            return false;
        } finally {
            Util.closeQuietly(output);
            Util.closeQuietly(input);
        }
    }

    public interface DownloadListner {
        public void onResult(String fileName);

        public void onProgress(int progress);
    }
}
