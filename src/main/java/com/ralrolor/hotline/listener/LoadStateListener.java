package com.ralrolor.hotline.listener;

/**
 * Told by the image loader when a load starts, ends or fails.
 */
public interface LoadStateListener {
    void hideLoader();

    void showLoader();

    void showLoaderError();
}
