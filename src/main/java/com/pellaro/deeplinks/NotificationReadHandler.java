package com.pellaro.deeplinks;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.milalor.util.HttpConnector;

/**
 * Opens links of the form http://link.shopfront.example/read.php?nid=..&type=..&data=.. (pushes
 * without a screen of their own, and type "6", the survey). It reports the notification as read
 * to the server (SetNotificationStatus, as the delivery report does), keeps a type "6" link for
 * the home screen to open, and brings the app up.
 */
public class NotificationReadHandler extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            String type = uri.getQueryParameter("type");
            if ("6".equals(type)) {
                AppProperty.deepLinkType = type;
                AppProperty.deepLinkData = DeeplinkHandler.decodeData(uri.getQueryParameter("data"));
                AppProperty.hasDeepLink = true;
                AppProperty.clickedDeepLink = false;
            }
            setMessageRead(uri.getQueryParameter("nid"));
        }
        DeeplinkHandler.openApp(this);
        finish();
    }

    static void setMessageRead(String notificationId) {
        if (notificationId == null || notificationId.trim().isEmpty() || notificationId.trim().equals("0")) {
            return;
        }
        new SetReadStatus().execute("type=read&nid=" + notificationId.trim());
    }

    private static class SetReadStatus extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/SetNotificationStatus";
            try {
                return new HttpConnector().sendPost(url, params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
