/*
 * Wraps an LruCache that evicts the least recently used bitmaps first. Its budget is in whatever
 * unit ImageUtils.getBitmapSize returns, so that unit must be kilobytes to match the constructor's
 * limit.
 */
package com.ralrolor.hotline.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of bitmaps by key, sized in kilobytes.
 */
public class ImageCache {
    private final LruCache<String, Bitmap> memoryCache;

    public ImageCache(int maxSizeKb) {
        // Clamped to at least 1, since LruCache rejects a maximum size of zero or less.
        memoryCache = new LruCache<String, Bitmap>(Math.max(1, maxSizeKb)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Each bitmap counts as at least 1, so no entry takes up none of the budget.
                return Math.max(1, ImageUtils.getBitmapSize(bitmap));
            }
        };
    }

    public Bitmap getBitmap(String key) {
        // LruCache rejects null keys, so null is answered here as a miss.
        if (key == null) {
            return null;
        }
        return memoryCache.get(key);
    }

    public void addBitmap(String key, Bitmap bitmap) {
        // Null keys or bitmaps are skipped rather than passed on, since LruCache rejects them.
        if (key == null || bitmap == null) {
            return;
        }
        memoryCache.put(key, bitmap);
    }
}
