package com.ralrolor.hotline.adapter;

import android.content.Context;

import com.tordemex.konotor.model.Message;
import com.ralrolor.hotline.service.helper.Helper;
import com.ralrolor.hotline.service.message.ReadStatusRequest;

/**
 * Run after the user followed a message's action: the conversation counts as read up to that message.
 */
class MessageActionTask implements Runnable {

    final Context context;
    final Message message;

    MessageActionTask(Context context, Message message) {
        this.context = context.getApplicationContext();
        this.message = message;
    }

    @Override
    public void run() {
        Helper.dispatch(context, new ReadStatusRequest(message.getChannelId(), message.getHostConversationId(),
                message.getCreatedMillis()));
    }
}
