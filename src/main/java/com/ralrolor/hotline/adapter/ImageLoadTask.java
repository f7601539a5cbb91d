/*
 * Runnable that MessageAdapter.loadImage posts to the host activity's UI thread to show one
 * picture. It makes the image view visible, sizes it to the bubble limits through resizeImage, and
 * only then asks the adapter's shared image loader to fetch the normalized URL, reporting progress
 * to the row's progress bar through a ProgressBarListener.
 */
package com.ralrolor.hotline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralrolor.hotline.util.UrlUtils;

class ImageLoadTask implements Runnable {
    final MessageAdapter adapter;
    final ImageView imageView;
    final int targetWidth;
    final int targetHeight;
    final String imageUrl;
    final ProgressBar progressBar;

    ImageLoadTask(MessageAdapter adapter, ImageView imageView, int targetWidth, int targetHeight, String imageUrl, ProgressBar progressBar) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.imageUrl = imageUrl;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        imageView.setVisibility(View.VISIBLE);
        adapter.resizeImage(imageView, targetWidth, targetHeight);
        adapter.imageLoader.loadImage(UrlUtils.normalizeUrl(imageUrl), imageView, adapter.new ProgressBarListener(progressBar));
    }
}
