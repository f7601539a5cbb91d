/*
 * Logs MediaPlayer errors through CommonUtils as a RuntimeException that carries the what and
 * extra codes.
 */
package com.ralrolor.hotline.tasks;

import android.media.MediaPlayer;

import com.tordemex.konotor.common.CommonUtils;

//Media Error Listener
class MediaErrorListener implements MediaPlayer.OnErrorListener {

    final VoiceTask host;

    MediaErrorListener(VoiceTask vt) {
        this.host = vt;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        CommonUtils.logException(new RuntimeException("Media player error w: "+what+" e: "+extra));
        // Returning false marks the error as unhandled, so MediaPlayer goes on to call its
        // OnCompletionListener, if one is set.
        return false;
    }
}
