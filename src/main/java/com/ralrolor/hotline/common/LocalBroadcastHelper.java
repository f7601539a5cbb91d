/*
 * Sends intents carrying only an action string through the app-wide LocalBroadcastManager,
 * optionally with a boolean STATUS_SUCCESS extra set to true or false so receivers of one action
 * can tell the outcomes apart.
 */
package com.ralrolor.hotline.common;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalBroadcastHelper {

    public static void sendSuccessBroadcast(Context context, String action){
        Intent intent = new Intent(action);
        intent.putExtra("STATUS_SUCCESS", true);
        getLocalBroadcastManager(context).sendBroadcast(intent);
    }

    public static void sendFailureBroadcast(Context context, String action){
        Intent intent = new Intent(action);
        intent.putExtra("STATUS_SUCCESS", false);
        getLocalBroadcastManager(context).sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, String action){
        Intent intent = new Intent(action);
        // No STATUS_SUCCESS extra is added here, so a receiver reading it gets its own default
        // value.
        getLocalBroadcastManager(context).sendBroadcast(intent);
    }

    public static LocalBroadcastManager getLocalBroadcastManager(Context context){
        return LocalBroadcastManager.getInstance(context.getApplicationContext());
    }
}
