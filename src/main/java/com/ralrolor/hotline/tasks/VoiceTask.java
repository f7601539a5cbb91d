/*
 * run blocks while it waits on the download, so it must not run on the UI thread. The one
 * MediaPlayer is swapped only under the VoiceTask class lock, so starting a message releases
 * whatever was playing before. Once playback starts, the player is handed to the seek bar on its
 * UI thread. Completion, a failed download and any exception all end in stop.
 */
package com.ralrolor.hotline.tasks;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.tordemex.konotor.common.CommonUtils;
import com.tordemex.konotor.common.KonotorState;
import com.tordemex.konotor.model.Message;
import com.ralrolor.hotline.ui.MediaSeekBar;
import com.ralrolor.hotline.util.FileUtils;
import com.ralrolor.hotline.util.Logger;

import java.io.File;

/**
 * Plays a voice message: downloads its file once into the channel's directory, then plays it,
 * one message at a time.
 */
public class VoiceTask implements Runnable {
    public static final String TAG = "HOTLINE";

    /**
     * Static, so a single player is shared by all tasks; it is replaced and released only inside
     * blocks synchronized on VoiceTask.class.
     */
    static MediaPlayer mediaPlayer;

    private final Context context;
    private final Message message;
    private final MediaSeekBar seekBar;
    private final ImageView playButton;

    public VoiceTask(Context context, Message message, MediaSeekBar seekBar, ImageView playButton) {
        this.context = context.getApplicationContext();
        this.message = message;
        this.seekBar = seekBar;
        this.playButton = playButton;
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    @Override
    public void run() {
        try {
            File file = FileUtils.getMessageFile(context, message);
            // An empty file counts as missing, so it is downloaded again instead of being handed
            // to the player.
            if (!file.exists() || file.length() == 0) {
                // get waits for the download to finish; a negative result is taken as failure and
                // ends in stop before any player is created.
                int result = FileDownloader.download(file, message.getAlias(), message.getBinaryUrl()).get();
                if (result < 0) {
                    Logger.error(TAG, "Voice message download failed " + message.getAlias());
                    stop();
                    return;
                }
            }
            final MediaPlayer player;
            synchronized (VoiceTask.class) {
                // Releases the player of any earlier message first, so a second task stops the
                // first one's audio instead of playing over it.
                releasePlayer();
                player = new MediaPlayer();
                // Set before setDataSource and prepare, so that if either throws, stop in the
                // catch releases this half-built player.
                mediaPlayer = player;
                player.setOnErrorListener(new MediaErrorListener(this));
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stop();
                    }
                });
                player.setDataSource(file.getAbsolutePath());
                // prepare is synchronous and runs while the lock is held, so a stop from another
                // thread waits until playback has started.
                player.prepare();
                player.start();
                mediaPlayer = player;
                KonotorState.playingAlias = message.getAlias();
            }
            // The seek bar is a view, so its listener and the player attachment must be set on the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    seekBar.setOnSeekBarChangeListener(new SeekBarListener(VoiceTask.this));
                    seekBar.setThumbOffset(1);
                    seekBar.attachPlayer(playButton, player);
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
            // Any failure, such as an unreadable file or a prepare error, still releases the
            // player and clears the playing alias.
            stop();
        }
    }

    /**
     * Stops the playing voice message and resets this message's seek bar.
     */
    public void stop() {
        synchronized (VoiceTask.class) {
            // Releases whatever player is current, which may belong to a message started later;
            // only this task's seek bar is reset.
            releasePlayer();
            KonotorState.playingAlias = null;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                seekBar.resetProgress();
            }
        });
    }

    private static void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
            mediaPlayer = null;
        }
    }

    private void runOnUiThread(Runnable runnable) {
        // Uses the activity's UI thread when one is set; otherwise post queues the runnable on the
        // view's own handler.
        if (seekBar.activity != null) {
            seekBar.activity.runOnUiThread(runnable);
        } else {
            seekBar.post(runnable);
        }
    }
}
