/*
 * One listener per voice message row. Every row shares the adapter's voiceTasks map, keyed by
 * message alias, so a click can stop playback started from another row.
 */
package com.ralrolor.hotline.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tordemex.konotor.common.KonotorState;
import com.tordemex.konotor.model.Message;
import com.ralrolor.hotline.tasks.VoiceTask;
import com.ralrolor.hotline.ui.MediaSeekBar;

/**
 * Play button of a voice message: starts playing it, or stops it when it is playing.
 */
class VoiceClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final Context context;
    final Message message;
    final MediaSeekBar seekBar;

    VoiceClickListener(MessageAdapter adapter, Context context, Message message, MediaSeekBar seekBar) {
        this.adapter = adapter;
        this.context = context;
        this.message = message;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View view) {
        String alias = message.getAlias();
        VoiceTask playing = adapter.voiceTasks.get(alias);
        // Clicking the message that is playing stops it and removes its task without starting a
        // new one.
        if (alias.equals(KonotorState.playingAlias) && playing != null) {
            playing.stop();
            adapter.voiceTasks.remove(alias);
            return;
        }
        // Otherwise every known task is stopped and the map emptied before the new one starts, so
        // two messages do not play together.
        for (VoiceTask task : adapter.voiceTasks.values()) {
            task.stop();
        }
        adapter.voiceTasks.clear();
        VoiceTask task = new VoiceTask(context, message, seekBar, (ImageView) view);
        adapter.voiceTasks.put(alias, task);
        // Playback runs on its own thread. The clicked view is cast to ImageView, so this listener
        // has to be set on one.
        new Thread(task).start();
    }
}
