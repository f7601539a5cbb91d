/*
 * The bar's max is the player's duration and its progress is the playback position, both in
 * milliseconds. A runnable refreshes the position and reposts itself every 200 ms until the player
 * is detached, released or reset. attachPlayer and resetProgress both cancel the pending refresh
 * first, so only one refresh loop runs at a time.
 */
package com.ralrolor.hotline.ui;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Seek bar of a voice message: follows the position of the player attached to it.
 */
public class MediaSeekBar extends SeekBar {
    private static final int UPDATE_INTERVAL_MILLIS = 200;

    /** the screen the bar is shown in; players are attached on its UI thread */
    public Activity activity;

    private MediaPlayer player;
    private ImageView playButton;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Reads the field once; when it is null the loop ends without rescheduling.
            MediaPlayer current = player;
            if (current == null) {
                return;
            }
            try {
                // A released player throws IllegalStateException here, which ends the loop and
                // clears the bar.
                setProgress(current.getCurrentPosition());
                postDelayed(this, UPDATE_INTERVAL_MILLIS);
            } catch (IllegalStateException e) {
                // the player was released
                resetProgress();
            }
        }
    };

    public MediaSeekBar(Context context) {
        super(context);
    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void attachPlayer(ImageView playButton, MediaPlayer player) {
        // Stops the refresh loop of the previous player before switching, so two loops never run
        // together.
        removeCallbacks(progressUpdater);
        this.player = player;
        this.playButton = playButton;
        // A null player detaches the bar: the loop stays stopped, but the bar's progress and the
        // button's selected state are left as they were.
        if (player == null) {
            return;
        }
        setMax(player.getDuration());
        if (playButton != null) {
            playButton.setSelected(true);
        }
        // Posted rather than run at once, so the first update happens on the view's thread after
        // attachPlayer returns.
        post(progressUpdater);
    }

    public void resetProgress() {
        removeCallbacks(progressUpdater);
        player = null;
        if (playButton != null) {
            playButton.setSelected(false);
        }
        setProgress(0);
    }
}
