/*
 * Builds its layout in code: a full-screen image fitted to the view, with a centred progress
 * spinner above it. It then reads the picture url from the intent and hands it to an ImageFetcher.
 * The fetcher's LoadStateListener shows the spinner while loading and hides it when loading
 * finishes or fails. Without a url, the activity finishes at once.
 */
package com.ralrolor.hotline.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tordemex.konotor.asynctask.image.ImageCacheParams;
import com.tordemex.konotor.asynctask.image.ImageFetcher;
import com.ralrolor.hotline.common.ViewUtils;
import com.ralrolor.hotline.listener.LoadStateListener;
import com.ralrolor.hotline.util.DisplayUtils;
import com.ralrolor.hotline.util.UrlUtils;

/**
 * Shows the picture of a chat message (extra "PICTURE_URL") over the whole screen.
 */
public class PictureAttachmentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        final ImageView pictureView = new ImageView(this);
        pictureView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(pictureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar progressBar = new ProgressBar(this);
        // Hidden at first; showLoader makes it visible.
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        String pictureUrl = getIntent().getStringExtra("PICTURE_URL");
        if (pictureUrl == null) {
            finish();
            return;
        }
        ImageCacheParams cacheParams = new ImageCacheParams(getApplicationContext(), "k_cache");
        cacheParams.setMemCacheSizePercent(getApplicationContext(), 0.1F);
        // The fetcher is sized to the screen width, matching the full-width image view. It and its
        // cache parameters receive the application context rather than this activity.
        ImageFetcher imageFetcher = new ImageFetcher(getApplicationContext(), DisplayUtils.getScreenWidth(this));
        imageFetcher.addImageCache(cacheParams);
        // The url is normalised before loading. On error the spinner is hidden and no message is
        // shown.
        imageFetcher.loadImage(UrlUtils.normalizeUrl(pictureUrl), pictureView, new LoadStateListener() {
            @Override
            public void hideLoader() {
                ViewUtils.hideProgressBar(progressBar);
            }

            @Override
            public void showLoader() {
                ViewUtils.showProgressBar(progressBar);
            }

            @Override
            public void showLoaderError() {
                ViewUtils.hideProgressBar(progressBar);
            }
        });
    }
}
