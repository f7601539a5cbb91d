/*
 * Caches the child views of one inflated message row so that MessageAdapter.getView, which stores
 * the holder as the row's tag, can rebind a recycled row without repeated lookups. All views are
 * found once in the constructor and exposed through plain getters.
 */
package com.ralrolor.hotline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellaro.digitalcatalogue.R;
import com.ralrolor.hotline.ui.MediaSeekBar;

class MessageViewHolder {
    /**
     * root is the row container whose gravity getView switches to right for user messages and left
     * for agent messages; messageWrapper carries the bubble background.
     */
    private final RelativeLayout root;
    private final RelativeLayout messageWrapper;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView textView;
    private final ImageView pictureView;
    private final TextView deeplinkButton;
    private final TextView timeView;
    private final ImageView uploadStatusView;
    private final ImageView voicePlayButton;
    private final TextView voiceDurationView;
    /**
     * Shown only for voice messages; getView either attaches it to the player of the message
     * recorded as playing or resets its progress.
     */
    private final MediaSeekBar voiceSeekBar;
    private final ProgressBar loadingBar;

    /**
     * Each cast must match the view type in the row layout, or construction throws
     * ClassCastException; an id the layout lacks leaves that field null, and its getter then
     * returns null. The seek bar must be a MediaSeekBar, since getView sets its activity and
     * attaches a player to it.
     */
    public MessageViewHolder(View itemView) {
        root = (RelativeLayout) itemView.findViewById(R.id.hotline_message_root);
        messageWrapper = (RelativeLayout) itemView.findViewById(R.id.hotline_message_message_wrapper);
        avatarView = (ImageView) itemView.findViewById(R.id.hotline_message_avatar);
        nameView = (TextView) itemView.findViewById(R.id.hotline_message_name);
        textView = (TextView) itemView.findViewById(R.id.hotline_message_text);
        pictureView = (ImageView) itemView.findViewById(R.id.hotline_message_image);
        deeplinkButton =(TextView) itemView.findViewById(R.id.hotline_message_deeplink_button);
        timeView = (TextView) itemView.findViewById(R.id.hotline_message_time);
        uploadStatusView = (ImageView) itemView.findViewById(R.id.hotline_message_upload_status);
        voicePlayButton = (ImageView) itemView.findViewById(R.id.hotline_message_voice_play_button);
        voiceDurationView = (TextView) itemView.findViewById(R.id.hotline_message_voice_duration);
        voiceSeekBar = (MediaSeekBar) itemView.findViewById(R.id.hotline_message_voice_play_progress);
        loadingBar = (ProgressBar) itemView.findViewById(R.id.hotline_message_loading_progress_bar);
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public RelativeLayout getMessageWrapper() {
        return messageWrapper;
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getPictureView() {
        return pictureView;
    }

    public TextView getDeeplinkButton() {
        return deeplinkButton;
    }

    public TextView getTimeView() {
        return timeView;
    }

    public ImageView getUploadStatusView() {
        return uploadStatusView;
    }

    public ImageView getVoicePlayButton() {
        return voicePlayButton;
    }

    public TextView getVoiceDurationView() {
        return voiceDurationView;
    }

    public MediaSeekBar getVoiceSeekBar() {
        return voiceSeekBar;
    }

    public ProgressBar getLoadingBar() {
        return loadingBar;
    }
}
