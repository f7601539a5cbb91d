/*
 * Decodes a bitmap from a URL off the UI thread, scaled for targetSize, and adds it to the
 * ImageCache. On the UI thread it then sets the bitmap on the ImageView, but only if ImageUtils
 * still maps that view to this task.
 */
package com.ralrolor.hotline.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.ralrolor.hotline.util.ImageCache;
import com.ralrolor.hotline.util.ImageUtils;

import java.lang.ref.WeakReference;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * A weak reference lets the view be collected while the decode is still running.
     */
    private final WeakReference<ImageView> imageViewRef;
    private final int targetSize;
    private final ImageCache cache;
    private final Context context;

    private String url;

    public ImageLoadTask(Context context, ImageCache cache, ImageView imageView, final int targetSize) {
        this.context = context;
        this.targetSize = targetSize;
        this.cache = cache;

        imageViewRef = new WeakReference<ImageView>(imageView);
    }

    protected Bitmap loadBitmap(final String... params) {

        // With no URL argument nothing is decoded, cached or shown.
        if (params.length < 1) {
            return null;
        }

        url  = params[0];
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(context, url, targetSize);
        if(bitmap != null) {
            // Only a successful decode is cached, so a failed URL is retried on the next load.
            this.cache.addBitmap(url, bitmap); //cache it
        }
        return bitmap;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A cancelled task drops its result, so the view keeps whatever it already shows.
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewRef != null && bitmap != null) {
            final ImageView imageView = imageViewRef.get();
            // If the view has since been bound to another task, this stale result is skipped
            // rather than overwriting the newer image.
            final ImageLoadTask loadTask = ImageUtils.getLoaderTask(imageView);
            // Change bitmap only if this process is still associated with it
            if (this == loadTask && imageView!= null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
