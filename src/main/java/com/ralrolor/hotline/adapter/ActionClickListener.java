/*
 * Click handler for a message's action button: on click it passes the context and message captured
 * at construction to MessageAdapter.launchMessageAction, which opens either an article screen or
 * the message's action URL.
 */
package com.ralrolor.hotline.adapter;

import android.content.Context;
import android.view.View;

import com.tordemex.konotor.model.Message;

class ActionClickListener implements View.OnClickListener {

    final Context context;
    final Message message;
    final MessageAdapter adapter;

    ActionClickListener(MessageAdapter adapter, Context context, Message message) {
        this.adapter = adapter;
        this.context = context;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        MessageAdapter.launchMessageAction(context, message);
    }
}
