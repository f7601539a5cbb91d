/*
 * Runs file downloads on a fixed pool of five threads, with each job being a DownloadCallable.
 * Callers track a job through the Future returned by download, or poll getProgress with the same
 * key. That key ties the job to its entry in runningDownloads, which DownloadCallable adds and
 * removes.
 */
package com.ralrolor.hotline.tasks;

import com.tordemex.konotor.common.CommonUtils;
import com.ralrolor.hotline.util.Logger;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads the URL to download to file.
 *
 */
public class FileDownloader {
	public static final String TAG = "com.ralrolor.hotline.tasks.b";

    private static final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
    /**
     * Core and maximum size are both 5, and the queue is unbounded, so at most five downloads run
     * at once and the rest wait in order.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS, queue);
    public static final Map<String, Integer> runningDownloads = Collections.synchronizedMap(new HashMap<String, Integer>());

	/**
	 * The Future yields 1 when the copy succeeds and -1 when it fails.
	 */
	public static Future<Integer> download(File file, String key, String url) {
		DownloadCallable c = new DownloadCallable(file, key, url);
        return executor.submit(c);
	}


    public static int getProgress(String key) {
        // An absent key gives -1, whether the download was never started or has already ended. Two
        // downloads sharing a key share one entry, and whichever ends first removes it.
        Integer progress = runningDownloads.get(key);
        if(progress == null)
            return -1;
        else
            return progress.intValue();
    }

    /**
     * Creates any missing parent directories of target; a failure is logged, not thrown, so the
     * later FileOutputStream is what fails.
     */
    static void ensureParentDir(File target) {
        try {
            String parentPath = target.getParent();
            if (parentPath != null) {
                File parentDir = new File(parentPath);
                if (!parentDir.exists()) {
                    boolean sucess = parentDir.mkdirs();
                    Logger.i(TAG, "Was conv dir made ? "+sucess);
                }
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

}
