package com.pellaro.deeplinks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.SplashScreen;

/**
 * Opens links of the form http://link.shopfront.example/sharer.php?nid=..&type=..&data=.. (sent
 * by MyFirebaseMessagingService for product, category, department, order and message pushes).
 * The link is stored in AppProperty (type and the Base64-decoded "k=v&k=v" data) and handled by
 * the home screen once it has loaded, so the app is brought up through MainActivity when it is
 * running, or through SplashScreen (login, config) otherwise.
 */
public class DeeplinkHandler extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            String type = uri.getQueryParameter("type");
            if (type != null && !type.isEmpty()) {
                AppProperty.deepLinkType = type;
                AppProperty.deepLinkData = decodeData(uri.getQueryParameter("data"));
                AppProperty.hasDeepLink = true;
                AppProperty.clickedDeepLink = false;
            }
            NotificationReadHandler.setMessageRead(uri.getQueryParameter("nid"));
        }
        openApp(this);
        finish();
    }

    /**
     * The data parameter is "k=v&k=v" encoded as URL-safe Base64; a wrapped encoding may end with
     * a line break, which the decoder skips.
     */
    static String decodeData(String data) {
        if (data == null || data.trim().isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(data.trim(), Base64.URL_SAFE), "UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    static void openApp(AppCompatActivity from) {
        Intent intent;
        if (MainActivity.mainActivity != null && !MainActivity.mainActivity.isFinishing()) {
            intent = new Intent(from, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = new Intent(from, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
