package com.ralrolor.hotline.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.ralrolor.hotline.tasks.ImageLoadTask;

import java.lang.ref.WeakReference;

/**
 * Placeholder drawable that remembers the task loading the real image into its ImageView.
 */
public class AsyncDrawable extends BitmapDrawable {
    private final WeakReference<ImageLoadTask> taskRef;

    public AsyncDrawable(Resources resources, Bitmap bitmap, ImageLoadTask task) {
        super(resources, bitmap);
        taskRef = new WeakReference<ImageLoadTask>(task);
    }

    public ImageLoadTask getTask() {
        return taskRef.get();
    }
}
