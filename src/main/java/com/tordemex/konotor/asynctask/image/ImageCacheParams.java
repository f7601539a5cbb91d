package com.tordemex.konotor.asynctask.image;

import android.content.Context;

import com.ralrolor.hotline.util.FileUtils;

import java.io.File;

/**
 * Where and how much an {@link ImageFetcher} caches: a directory for downloaded files and a memory size.
 */
public class ImageCacheParams {
    private static final int DEFAULT_MEM_CACHE_SIZE_KB = 4096;

    final File diskCacheDir;
    int memCacheSizeKb = DEFAULT_MEM_CACHE_SIZE_KB;

    public ImageCacheParams(Context context, String diskCacheDirName) {
        File cacheRoot = FileUtils.getExternalOrInternalCacheDir(context);
        if (cacheRoot == null) {
            cacheRoot = context.getCacheDir();
        }
        diskCacheDir = new File(cacheRoot, diskCacheDirName);
    }

    /**
     * Sizes the memory cache as the given part (0.01 to 0.8) of the memory the app may use.
     */
    public void setMemCacheSizePercent(Context context, float percent) {
        if (percent < 0.01f || percent > 0.8f) {
            throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
        }
        memCacheSizeKb = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
    }
}
