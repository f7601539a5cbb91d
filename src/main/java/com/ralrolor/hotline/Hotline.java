package com.ralrolor.hotline;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.tordemex.konotor.common.CommonUtils;
import com.tordemex.konotor.common.GsonHelper;
import com.tordemex.konotor.model.Message;
import com.ralrolor.hotline.common.HotlineConfig2;
import com.ralrolor.hotline.db.MessageStore;
import com.ralrolor.hotline.service.helper.Helper;
import com.ralrolor.hotline.service.message.ActivityRequest;
import com.ralrolor.hotline.service.message.ClientVersionRequest;
import com.ralrolor.hotline.util.Logger;
import com.ralrolor.hotline.util.StringUtils;

import java.util.Map;

/**
 * Entry point of the support chat for the app's push service.
 * A chat push carries data "source" = "konotor" and the new message as JSON in data "message".
 */
public class Hotline {
    public static final String TAG = "HOTLINE";
    private static final int SDK_VERSION_CODE = 1;

    private final Context context;

    private Hotline(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Hotline getInstance(Context context) {
        return new Hotline(context);
    }

    public static int getSDKVersionCode() {
        return SDK_VERSION_CODE;
    }

    public static boolean isHotlineNotification(RemoteMessage message) {
        Map<String, String> data = message.getData();
        return data != null && "konotor".equals(data.get("source"));
    }

    /**
     * Keeps the pushed message, tells the app the unread count changed, and registers the user's activity
     * (and this client's version, once per SDK version) with the chat server.
     * Runs on the caller's thread (the push service's worker thread).
     */
    public void handleFcmMessage(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String messageJson = data.get("message");
        if (StringUtils.isNotBlank(messageJson)) {
            Message message = new GsonHelper().fromJson(messageJson, Message.class);
            new MessageStore(context).saveMessage(message);
            Logger.i(TAG, "Chat push stored " + message);
            CommonUtils.sendUnreadCountBroadcast(context);
        }
        Helper.dispatch(context, new ActivityRequest(true));
        if (HotlineConfig2.getInstance(context).getSdkVersionCode() != SDK_VERSION_CODE) {
            Helper.dispatch(context, new ClientVersionRequest());
        }
    }
}
