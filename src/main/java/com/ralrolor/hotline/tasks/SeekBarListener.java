/*
 * When the user releases the thumb, seeks the shared static VoiceTask.mediaPlayer to the seek
 * bar's position; the other two callbacks do nothing.
 */
package com.ralrolor.hotline.tasks;

import android.widget.SeekBar;

import com.tordemex.konotor.common.CommonUtils;

//Seek Bar Listener
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VoiceTask host;

    SeekBarListener(VoiceTask vt) {
        this.host = vt;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            // Locking on VoiceTask.class serialises access to the shared player. The seek happens
            // only while it is playing, so dragging while paused has no effect.
            synchronized (VoiceTask.class) {
                if(VoiceTask.mediaPlayer.isPlaying()) {
                    int progress = seekBar.getProgress();
                    // seekTo takes milliseconds, so the bar's progress is expected to be in
                    // milliseconds too.
                    VoiceTask.mediaPlayer.seekTo(progress);
                }
            }
        } catch (Exception ex) {
            // Any exception from the player is logged, not passed to the UI thread.
            CommonUtils.logException(ex);
        }
    }
}
