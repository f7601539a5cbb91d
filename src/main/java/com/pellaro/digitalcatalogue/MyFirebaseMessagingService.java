/*
 * Handles Firebase Cloud Messaging pushes and token refreshes for the app. Each incoming message
 * goes either to Hotline, when ClientConfig.showHotline is on and Hotline claims the message, or
 * to receivedNotification. receivedNotification reads the data payload, reports delivery to the
 * server, picks a target intent from the "type" key, and posts a system notification unless the
 * push is silent, a link, logout or relogin. A new token is saved to the app's shared preferences
 * and registered through WebServices when a buyer is signed in. Two AsyncTasks do the network
 * work: one posts the delivery status, and the other fetches order details for a new-order push
 * before handing off to NewOrderBroadcastReceiver.
 */
package com.pellaro.digitalcatalogue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import androidx.core.app.NotificationCompat;

import com.ralrolor.hotline.Hotline;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.deeplinks.DeeplinkHandler;
import com.pellaro.deeplinks.NotificationReadHandler;
import com.milalor.util.CommonUtils;
import com.milalor.util.HttpConnector;
import com.milalor.util.NewOrderBroadcastReceiver;
import com.milalor.util.NotificationBroadcastReceiver;
import com.milalor.util.Util;

import java.util.HashMap;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Preference key for the stored token; storeRegistrationId writes the same value under
     * "gcmkey" as well.
     */
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String GLOBAL_TOPIC = "global";

    /**
     * Loaded again at the start of every receivedNotification call, then reused at the end of that
     * call to save the notification counter.
     */
    SharedPreferences myPrefs;
    /**
     * Replaced by message.getData() on every receivedNotification call, so values never carry over
     * from one push to the next.
     */
    Map<String,String> customDataMapping = new HashMap<>();

    /**
     * Notification id for the next shown notification, read from preferences and written back
     * after each post. For example, a stored 4 posts the notification with id 4 and saves 5, so
     * each push gets its own slot instead of replacing the last one.
     */
    int MESSAGE_NOTIFICATION_ID = 0;

    public MyFirebaseMessagingService() {
        super();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (ClientConfig.showHotline) {
            if (Hotline.isHotlineNotification(message)) {
                Hotline.getInstance(this).handleFcmMessage(message);
            } else {
                receivedNotification(message);
            }
        } else {
            receivedNotification(message);
        }
    }

    @Override
    public void onNewToken(String s) {
        storeRegistrationId(UILApplication.getAppContext(), s);
        if (AppProperty.buyerUserID > 0) {
            new WebServices().registerDeviceGCMId(s, UILApplication.getAppContext());
            if (Util.isAdmin())
                new WebServices().registerDeviceGCMIdForAdmin(s, UILApplication.getAppContext());
        }
        super.onNewToken(s);
    }

    private void storeRegistrationId(Context context, String gcmkey) {
        // Writes the token under two keys together with the current versionCode. apply() writes to
        // disk asynchronously, while AppProperty.gcmkey is updated in memory at once.
        final SharedPreferences prefs = getGCMPreferences(context);
        int appVersion = getAppVersion(context);
        AppProperty.gcmkey=gcmkey;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("gcmkey", gcmkey);
        editor.putString(PROPERTY_REG_ID, gcmkey);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

    /**
     * Reads the installed package's versionCode. If the app's own package cannot be found,
     * NameNotFoundException is rethrown as an unchecked RuntimeException, so the caller fails
     * instead of storing a made-up version.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private SharedPreferences getGCMPreferences(Context context) {
        // This is the same preferences file in which receivedNotification reads the "notify"
        // switch and keeps the notification counter.
        return context.getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
    }


    /**
     * Marks the order as the selected quote, then starts QuoteDetailsLoader with (orderId, gid).
     * The given intent is passed on to NewOrderBroadcastReceiver once the details arrive.
     */
    private void loadOrderForNotificationType2(int orderId, int gid, Intent intent) {
        AppProperty.selQuoteId = orderId;
        new QuoteDetailsLoader(intent).execute(orderId, gid);
    }

    /**
     * Packs the link, type, title and message into a VIEW intent and calls
     * NotificationBroadcastReceiver.onReceive directly, so it runs on this thread instead of going
     * through a broadcast. Any exception, including one from parsing the link, is printed and
     * swallowed.
     */
    private void loadNotificationLink(String link, String type, String ttile, String message) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra("link", Uri.parse(link).toString());
            intent.putExtra("type", type);
            intent.putExtra("title", ttile );
            intent.putExtra("message", message );

            NotificationBroadcastReceiver notificationBroadcastReceiver =
                    new NotificationBroadcastReceiver();
            notificationBroadcastReceiver.onReceive(UILApplication.getAppContext(), intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like loadNotificationLink, but it carries pid and cid as int extras and sets no
     * action.
     */
    private void loadNotificationProduct(String type, int pid, int cid, String ttile, String message) {
        try {
            Intent intent = new Intent();
            intent.putExtra("pid", pid);
            intent.putExtra("cid", cid);
            intent.putExtra("type", type);
            intent.putExtra("title", ttile );
            intent.putExtra("message", message);

            NotificationBroadcastReceiver notificationBroadcastReceiver =
                    new NotificationBroadcastReceiver();
            notificationBroadcastReceiver.onReceive(UILApplication.getAppContext(), intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void receivedNotification(RemoteMessage message) {
        // Uses the application context's preferences. A missing "notify" value counts as true, so
        // notifications are on unless they were turned off explicitly.
        myPrefs = UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        MESSAGE_NOTIFICATION_ID = myPrefs.getInt("MESSAGE_NOTIFICATION_ID", 0);
        boolean notificationMessage = myPrefs.getBoolean("notify", true);
        if (notificationMessage) {
            // Absent numeric keys stay 0, which the type branches below treat as "not given"
            // through their > 0 tests.
            int ordId = 0, cid = 0, did = 0, scid = 0;
            // Keeps the raw orderid string. The orderid extra is added when this string is
            // non-blank, even if parsing failed and ordId is still 0.
            String a = "";
            String notificationId = "0";
            String pid = "";
            String link = "";
            String fcm_attachment = "";

            String title = null;
            String smessage = null;
            String largeImage = null;
            String type = "";
            String data = "";
            String userId = "";
            boolean silent = false;

            customDataMapping = message.getData();
            if (customDataMapping != null) {
                if (customDataMapping.containsKey("largeImage")) {
                    largeImage = customDataMapping.get("largeImage");
                }
                if (customDataMapping.containsKey("type")) {
                    type = customDataMapping.get("type");
                }
                if (customDataMapping.containsKey("data")) {
                    data = customDataMapping.get("data");
                }
                if (customDataMapping.containsKey("title")) {
                    title = customDataMapping.get("title");
                }
                if (customDataMapping.containsKey("orderid")) {
                    a = customDataMapping.get("orderid");
                    // A non-numeric orderid leaves ordId at 0, so the neworder and updateorder
                    // branches skip their work.
                    try {
                        ordId = Integer.parseInt(a);
                    } catch (Exception er) {

                    }
                }
                if (customDataMapping.containsKey("message")) {
                    smessage = customDataMapping.get("message");
                }

                if (customDataMapping.containsKey("userId")) {
                    userId = customDataMapping.get("userId");
                }

                if (customDataMapping.containsKey("link")) {
                    link = customDataMapping.get("link");
                }

                if (customDataMapping.containsKey("silent")) {
                    // silent is true only for the value "true", compared case-insensitively.
                    silent = customDataMapping.get("silent").equalsIgnoreCase("true") ? true : false;
                }

                if (customDataMapping.containsKey("cid")) {
                    // Unlike orderid, cid, did and scid are parsed without a catch. A non-numeric
                    // value ends this method with a NumberFormatException before anything is
                    // shown.
                    cid = Integer.parseInt(customDataMapping.get("cid"));
                }

                if (customDataMapping.containsKey("did")) {
                    did = Integer.parseInt(customDataMapping.get("did"));
                }

                if (customDataMapping.containsKey("scid")) {
                    scid = Integer.parseInt(customDataMapping.get("scid"));
                }

                if (customDataMapping.containsKey("notificationId")) {
                    notificationId = customDataMapping.get("notificationId");
                    // Delivery is reported as soon as the key is present, before the code decides
                    // whether to show anything, so silent and logout pushes are reported too.
                    setMessageDelivered(notificationId);
                }

                if (customDataMapping.containsKey("pid")) {
                    pid = customDataMapping.get("pid");
                }

                if (customDataMapping.containsKey("attachment")) {
                    fcm_attachment = customDataMapping.get("attachment");
                }
            }

            // Without a "message" value, nothing runs beyond the delivery report, and that
            // includes the logout and relogin handling.
            if (smessage != null) {
                Intent intent = new Intent();
                int resourceImage = R.drawable.c_notify;
                // The default target is SplashScreen with the type, orderid and userId extras. It
                // stays in place only when no branch below replaces it, for example with an empty
                // type, or for department, neworder or updateorder when the id is 0.
                intent = new Intent(UILApplication.getAppContext(), SplashScreen.class);
                if (type != null && !type.trim().isEmpty()) {
                    intent.putExtra("type", type);
                }
                if (a != null && !a.trim().isEmpty()) {
                    intent.putExtra("orderid", ordId);
                }

                if (userId != null && !userId.trim().isEmpty()) {
                    intent.putExtra("userId", userId);
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (type != null && !type.isEmpty()) {
                    if (type.equals("message")) {
                        // An empty data value is replaced by the URL-safe Base64 of "messageId=0",
                        // so the deep link always carries a data parameter.
                        if (data == null || data.isEmpty()) {
                            String data2 = "messageId=0";
                            data = Base64.encodeToString(data2.getBytes(), Base64.URL_SAFE);
                        }
                        if (notificationId.isEmpty()) {
                            notificationId = "0";
                        }

                        try {
                            intent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
                            intent.setAction(Intent.ACTION_VIEW);
                            // The deep link carries nid, type and the encoded data as query
                            // parameters, and DeeplinkHandler opens it.
                            intent.setData(Uri.parse("http://link.shopfront.example/sharer.php?" + "nid=" + notificationId + "&type=message" + "&data=" + data));
                        } catch (Exception e) {
                        }
                    } else if (type.equals("6")) {
                        try {
                            // Type "6" goes to NotificationReadHandler with the payload's data
                            // unchanged, even when it is empty.
                            intent = new Intent(UILApplication.getAppContext(), NotificationReadHandler.class);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("http://link.shopfront.example/read.php?" + "nid=" + notificationId + "&type=6" + "&data=" + data));
                        } catch (Exception e) {
                        }
                    } else if (type.equals("department")) {
                        // Only did > 0 builds a link. For example, did=3, cid=7, scid=0 with no
                        // data encodes "did=3&cid=7".
                        if (did > 0) {
                            String data2 = "";
                            if (data == null || data.isEmpty()) {
                                data2 = "did=" + did;
                                if (cid > 0) {
                                    data2 += "&cid=" + cid;
                                }
                                if (scid > 0) {
                                    data2 += "&scid=" + scid;
                                }
                                data = Base64.encodeToString(data2.getBytes(), Base64.URL_SAFE);
                            }

                            try {
                                intent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("http://link.shopfront.example/sharer.php?" + "nid=" + notificationId + "&type=department" + "&data=" + data));
                            } catch (Exception e) {
                            }
                        }
                    } else if (type.equals("category")) {
                        // With did > 0, a category push builds the same data as a department push
                        // and sends type=department. Otherwise the data is cid plus an optional
                        // scid, for example cid=5, scid=2 giving "cid=5&scid=2".
                        if (did > 0) {
                            String data2 = "";
                            if (data == null || data.isEmpty()) {
                                data2 = "did=" + did;
                                if (cid > 0) {
                                    data2 += "&cid=" + cid;
                                }
                                if (scid > 0) {
                                    data2 += "&scid=" + scid;
                                }
                                data = Base64.encodeToString(data2.getBytes(), Base64.URL_SAFE);
                            }

                            try {
                                intent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("http://link.shopfront.example/sharer.php?" + "nid=" + notificationId + "&type=department" + "&data=" + data));
                            } catch (Exception e) {
                            }
                        } else {
                            if (data == null || data.isEmpty()) {
                                String data2 = "cid=" + cid;
                                if (scid > 0) {
                                    data2 += "&scid=" + scid;
                                }
                                data = Base64.encodeToString(data2.getBytes(), Base64.URL_SAFE);
                            }

                            try {
                                intent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("http://link.shopfront.example/sharer.php?" + "nid=" + notificationId + "&type=category" + "&data=" + data));
                            } catch (Exception e) {
                            }
                        }
                    } else if (type.equals("product")) {
                        // Data is built only when the payload gave none. For example, did=0,
                        // cid=5, scid=0, pid="12" gives "cid=5&pid=12". With an empty pid the type
                        // becomes "category", but only on this path; data supplied in the payload
                        // keeps type "product".
                        if (data == null || data.isEmpty()) {
                            String data2 = "";
                            if (did > 0) {
                                data2 = "did=" + did;
                                if (cid > 0) {
                                    data2 += "&cid=" + cid;
                                }
                            } else if (cid > 0) {
                                data2 += "cid=" + cid;
                            }

                            if (scid > 0) {
                                data2 += "&scid=" + scid;
                            }
                            if (pid != null && !pid.isEmpty()) {
                                data2 += "&pid=" + pid;
                            } else {
                                // without a product id the link opens the category instead
                                type = "category";
                            }
                            data = Base64.encodeToString(data2.getBytes(), Base64.URL_SAFE);
                        }

                        try {
                            intent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("http://link.shopfront.example/sharer.php?" + "nid=" + notificationId + "&type=" + type + "&data=" + data));
                        } catch (Exception e) {
                        }
                    } else if (type.equals("neworder")) {
                        // An order id is needed both for the details load and for the link.
                        if (ordId > 0) {
                            try {
                                // the order's own notification, with its items and an "open order" button
                                loadOrderForNotificationType2(ordId, userId.trim().isEmpty() ? 0 : Integer.parseInt(userId.trim()), intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (data == null || data.isEmpty()) {
                                String data2 = "orderid=" + ordId;
                                data = Base64.encodeToString(data2.getBytes(), Base64.URL_SAFE);
                            }

                            try {
                                intent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("http://link.shopfront.example/sharer.php?" + "nid=" + notificationId + "&type=neworder" + "&data=" + data));
                            } catch (Exception e) {
                            }
                        }
                    } else if (type.equals("updateorder")) {
                        // Built like neworder but without the details load; the link carries
                        // type=orderupdate.
                        if (ordId > 0) {
                            if (data == null || data.isEmpty()) {
                                String data2 = "orderid=" + ordId;
                                data = Base64.encodeToString(data2.getBytes(), Base64.URL_SAFE);
                            }

                            try {
                                intent = new Intent(UILApplication.getAppContext(), DeeplinkHandler.class);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("http://link.shopfront.example/sharer.php?" + "nid=" + notificationId + "&type=orderupdate" + "&data=" + data));
                            } catch (Exception e) {
                            }
                        }
                    } else if (type.equals("link")) {
                        // a link push gets the notification with an "open" button instead
                        loadNotificationLink(link, type, title, smessage);
                        // Returns before the notification block, so no notification is posted and
                        // the counter stays the same.
                        return;
                    } else if (type.equals("logout")) {
                        // Acts only while the app is in the foreground and MainActivity is live.
                        // NEW_TASK is needed because the activity is started from a service
                        // context.
                        if (UILApplication.getAppContext() != null && UILApplication.isAppOnForeground()) {
                            try {
                                if (MainActivity.mainActivity != null) {
                                    AppProperty.logout = true;
                                    Intent log = new Intent(this, Login.class);
                                    log.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    log.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MainActivity.mainActivity.finish();
                                    startActivity(log);
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else if (type.equals("relogin")) {

                        // Like logout, but it clears the main back stack, resets the logout flag
                        // and restarts at SplashScreen instead of Login.
                        if (UILApplication.getAppContext() != null && UILApplication.isAppOnForeground()) {
                            try {
                                if (MainActivity.mainActivity != null) {
                                    MainActivity.mainActivity.clearBackStack();
                                    AppProperty.logout = false;
                                    Intent log = new Intent(this, SplashScreen.class);
                                    log.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    log.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MainActivity.mainActivity.finish();
                                    startActivity(log);
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        try {
                            // Any other type opens a read link with type=noticlick, passing data
                            // unchanged.
                            intent = new Intent(UILApplication.getAppContext(), NotificationReadHandler.class);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("http://link.shopfront.example/read.php?" + "nid=" + notificationId + "&type=noticlick&data=" + data));
                        } catch (Exception e) {

                        }
                    }
                }


                if (!silent) {
                    // logout and relogin pushes are never shown as notifications.
                    if (type == null || (!type.equalsIgnoreCase("logout") && !type.equalsIgnoreCase("relogin"))) {

                        // The same PendingIntent serves as the tap target and the "Launch" action
                        // button, and FLAG_ONE_SHOT allows it to be sent only once.
                        PendingIntent contentIntent = PendingIntent.getActivity(UILApplication.getAppContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                        Uri defaultSoundUri = RingtoneManager
                                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        // The title falls back to the app name. The channel id is the package
                        // name, which matches the channel created below on Android O and later.
                        NotificationCompat.Builder mBuilder =
                                new NotificationCompat.Builder(UILApplication.getAppContext())
                                        .setSmallIcon(resourceImage)
                                        .setContentTitle(title != null ? title : getString(R.string.app_name))
                                        .setContentText(smessage)
                                        .setAutoCancel(true)
                                        .setTicker(smessage)
                                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                                        .addAction(R.drawable.c_alert_notify, "Launch " + ClientConfig.brandName, contentIntent)
                                        .setChannelId(getPackageName())
                                        .setSound(defaultSoundUri);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
                        }

                        if (contentIntent != null) {
                            mBuilder.setContentIntent(contentIntent);
                        }

                        Bitmap b = null;
                        // Universal Image Loader loads the picture synchronously, so this thread
                        // waits for the download. A failed load yields null and falls back to the
                        // big-text style.
                        if(largeImage != null){
                            b = ImageLoader.getInstance().loadImageSync(largeImage);
                        }

                        if (b != null) {
                            // bigLargeIcon(null) hides the small thumbnail when the notification
                            // is expanded, so only the big picture shows.
                            mBuilder.setLargeIcon(b).setStyle(new NotificationCompat.BigPictureStyle()
                                    .bigPicture(b).bigLargeIcon(null).setBigContentTitle(title != null ? title : getString(R.string.app_name))
                                    .setSummaryText(smessage));
                        } else {
                            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(smessage));
                        }

                        // Gets an instance of the NotificationManager service
                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Runs for every shown notification. Creating a channel whose id
                            // already exists does not override settings the user has changed.
                            String channelId = getPackageName();
                            NotificationChannel channel = new NotificationChannel(
                                    channelId,
                                    ClientConfig.merchantPath,
                                    NotificationManager.IMPORTANCE_HIGH);
                            channel.setDescription("This is my channel");
                            channel.enableLights(true);
                            channel.setLightColor(Color.RED);
                            channel.enableVibration(true);
                            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            channel.setShowBadge(true);
                            notificationManager.createNotificationChannel(channel);
                        }

                        // Builds the notification and issues it.
                        notificationManager.notify(MESSAGE_NOTIFICATION_ID, mBuilder.build());
                        // Advances and saves the counter only after a notification is actually
                        // posted.
                        MESSAGE_NOTIFICATION_ID++;
                        SharedPreferences.Editor prefsEditor = myPrefs.edit();
                        prefsEditor.putInt("MESSAGE_NOTIFICATION_ID", MESSAGE_NOTIFICATION_ID);
                        prefsEditor.apply();
                    }
                }
            }

        }
    }

    /**
     * An empty id sends nothing. Otherwise the form body "type=delivered&nid=<id>" is posted in
     * the background.
     */
    public void setMessageDelivered(String notificationId) {
        if (notificationId.isEmpty()) {
            return;
        }

        String dataString = "type=delivered&nid=" + notificationId;
        new StartDeliveredHandler().execute(dataString);
    }

    /**
     * Posts the form body to REST_HOSTNAME + merchantPath + "/SetNotificationStatus". Only
     * params[0] is used; failures are printed and return null, and the response is not acted on.
     */
    public class StartDeliveredHandler extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            String newurl = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/SetNotificationStatus";
            try {
                HttpConnector httpConnector = new HttpConnector();
                return httpConnector.sendPost(newurl, params[0]);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Fetches order details in the background into the shared AppProperty.selectedQuoteDetails,
     * then forwards the stored intent on the main thread.
     */
    private class QuoteDetailsLoader extends AsyncTask<Integer, Void, Void> {
        int quateID;
        int userID;
        Intent intent = null;

        QuoteDetailsLoader(Intent intent) {
            this.intent = intent;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Integer... params) {
            quateID = params[0];
            userID = params[1];
            // The result goes into a static field, not into this task, so the next load overwrites
            // it.
            AppProperty.selectedQuoteDetails = MainActivity.wsObj.getQuoteDetails(params[0], params[1]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // When AppProperty.socketException is set, a socket error is shown instead. Null
            // details do nothing, with no error shown.
            if (!AppProperty.socketException) {
                if (AppProperty.selectedQuoteDetails != null) {
                    try {
                        NewOrderBroadcastReceiver notificationBroadcastReceiver =
                                new NewOrderBroadcastReceiver(true);
                        // Calls onReceive directly with a NewOrderBroadcastReceiver built with
                        // true, instead of sending a broadcast.
                        notificationBroadcastReceiver.onReceive(UILApplication.getAppContext(), intent);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                CommonUtils.showSockerError(1, null);
            }
        }
    }
}
