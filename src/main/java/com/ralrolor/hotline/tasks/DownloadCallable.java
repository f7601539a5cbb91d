/*
 * Copies the contents of a URL into a local file on a FileDownloader pool thread. While the copy
 * runs, the key is listed in the shared FileDownloader.runningDownloads map.
 */
package com.ralrolor.hotline.tasks;

import com.tordemex.konotor.common.CommonUtils;
import com.ralrolor.hotline.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

final class DownloadCallable implements Callable<Integer> {
    final File file;
    final String key;
    final String url;

    DownloadCallable(File file, String key, String url) {
        this.file = file;
        this.key = key;
        this.url = url;
    }

    @Override
    public Integer call() throws Exception {
        return downloadFile();
    }

    public Integer downloadFile() {
        try {
            FileDownloader.ensureParentDir(file);
            synchronized (FileDownloader.runningDownloads) {
                // The entry starts at 0, and nothing here updates it during the copy, so
                // getProgress reports 0 for the whole download.
                FileDownloader.runningDownloads.put(key, 0);
            }
            BufferedOutputStream w = new BufferedOutputStream(new FileOutputStream(file));
            try {
                URL fileurl = new URL(url);
                InputStream stream = fileurl.openStream();
                try {
                    // TODO implement an inputStream sniffer that can report the bytes
                    // downloaded.
                    FileUtils.copyStream(stream, w);
                } finally {
                    stream.close();
                }
            } finally {
                w.close();
            }
        } catch (Exception ex) {
            // On any failure the partial file is deleted and -1 is returned; the outer finally
            // still removes the key.
            CommonUtils.logException(ex);
            file.delete();
            return -1;
        } finally  {
            // This runs on success and on failure, so after any finish getProgress(key) falls back
            // to -1.
            synchronized (FileDownloader.runningDownloads) {
                FileDownloader.runningDownloads.remove(key);
            }
        }
        return 1;
    }
}
