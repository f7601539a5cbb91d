/*
 * Loads images from urls into ImageViews on a pool of three worker threads. It checks an optional
 * memory cache first, then a file in the disk cache directory, and downloads that file when it is
 * absent or empty. Results are posted back to the main thread. There, a weak map from each view to
 * the url it last asked for drops any result that arrives after the view was given another url.
 * The listener hears showLoader, then hideLoader or showLoaderError for each answer still wanted.
 * Call addImageCache before loadImage to get memory caching and the chosen disk directory.
 */
package com.tordemex.konotor.asynctask.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.tordemex.konotor.common.CommonUtils;
import com.tordemex.konotor.common.ImageUtils;
import com.ralrolor.hotline.listener.LoadStateListener;
import com.ralrolor.hotline.util.BacklogUtil;
import com.ralrolor.hotline.util.FileUtils;
import com.ralrolor.hotline.util.ImageCache;
import com.ralrolor.hotline.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from urls into ImageViews: from memory, else from the disk cache, else downloaded into the
 * disk cache, each scaled down to about the fetcher's image size.
 */
public class ImageFetcher {
    public static final String TAG = "HOTLINE";
    /**
     * Static, so every fetcher shares these three threads and at most three fetches run at once.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    private final Context context;
    private final int imageSize;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak keys let views that are gone drop out of the map; every access locks on the map itself.
     */
    private final Map<ImageView, String> pendingUrls = new WeakHashMap<ImageView, String>();
    private ImageCache imageCache;
    private File diskCacheDir;

    public ImageFetcher(Context context, int imageSize) {
        this.context = context.getApplicationContext();
        this.imageSize = imageSize;
    }

    public void addImageCache(ImageCacheParams params) {
        imageCache = new ImageCache(params.memCacheSizeKb);
        diskCacheDir = params.diskCacheDir;
    }

    public void loadImage(final String url, final ImageView imageView, final LoadStateListener listener) {
        Bitmap cached = imageCache == null ? null : imageCache.getBitmap(url);
        synchronized (pendingUrls) {
            // Recorded even on a memory hit, so an older fetch still running for this view finds a
            // different url and is dropped.
            pendingUrls.put(imageView, url);
        }
        if (cached != null) {
            imageView.setImageBitmap(cached);
            listener.hideLoader();
            return;
        }
        listener.showLoader();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetchBitmap(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String pendingUrl;
                        synchronized (pendingUrls) {
                            pendingUrl = pendingUrls.get(imageView);
                        }
                        // Also covers a null entry, such as a view whose key has been cleared, so
                        // the bitmap is never set on a view that no longer wants it.
                        if (!url.equals(pendingUrl)) {
                            // the view shows another image by now
                            return;
                        }
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                            listener.hideLoader();
                        } else {
                            listener.showLoaderError();
                        }
                    }
                });
            }
        });
    }

    private Bitmap fetchBitmap(String url) {
        try {
            // Without addImageCache, files go to the app's internal cache directory.
            File dir = diskCacheDir != null ? diskCacheDir : context.getCacheDir();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, BacklogUtil.hashName(url));
            // A zero-length file counts as missing and is fetched again.
            if (!file.exists() || file.length() == 0) {
                download(url, file);
            }
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(file, imageSize, imageSize);
            if (bitmap != null && imageCache != null) {
                imageCache.addBitmap(url, bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            // Any failure, network or decode, ends as null, which the main-thread callback reports
            // through showLoaderError.
            CommonUtils.logException(e);
            return null;
        }
    }

    private static void download(String url, File target) throws Exception {
        Logger.i(TAG, "Downloading image " + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Image download failed with status " + code + " for " + url);
            }
            InputStream input = connection.getInputStream();
            // The copy goes to a .part file that is renamed only after the full copy, so a
            // half-written file never carries the cache name.
            File partial = new File(target.getPath() + ".part");
            FileUtils.copyStream(input, new FileOutputStream(partial));
            input.close();
            if (!partial.renameTo(target)) {
                throw new IOException("Could not keep the downloaded image " + target);
            }
        } finally {
            connection.disconnect();
        }
    }
}
