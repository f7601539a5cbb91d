/*
 * Posts and handles one notification with a custom layout, shown under tag NOTI_TAG and id 1. The
 * broadcast's type extra picks the path. "openlink" and "viewProduct" start an activity and
 * return. "link", "product" and any other type fall through to show the notification, whose two
 * buttons are pending broadcasts back to this same receiver with those two types. The content
 * view, builder, notification and system manager live in static fields, so whichever instance runs
 * next can update or cancel what an earlier one posted.
 */
package com.milalor.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.UILApplication;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * NOTI_TAG is both the channel id and the notification tag, and with id 1 it names the one
     * notification this class updates or cancels. BROADCAST_TAG is the action on the button
     * intents.
     */
    final String NOTI_TAG = "NEW_RECEIVER", BROADCAST_TAG = "NotificationBroadcastReceiverAction";
    Context context = null;

    /**
     * Static so the shown layout outlives the receiver instance; when non-null, onReceive takes
     * its update branch instead of building a new notification.
     */
    static RemoteViews mContentView;

    static Notification notification;
    static android.app.NotificationManager mNotificationManager;
    static NotificationCompat.Builder mBuilder;

    static Intent nextIntent;

    /**
     * If an earlier post left a content view and a manager behind, this cancels that notification
     * and nulls every static field, so onReceive on this instance builds a fresh notification
     * rather than updating.
     */
    public NotificationBroadcastReceiver() {

        if (mContentView != null && mNotificationManager != null) {
            mNotificationManager.cancel(NOTI_TAG, 1);
            mContentView = null;
            mNotificationManager = null;
            mBuilder = null;
            notification = null;
            nextIntent = null;
        }

    }



    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        // Each missing extra gets a default: type "", link null, pid and cid 0, title and message
        // "". A pid of 0 later keeps the product button hidden.
        String type = "";
        if (intent.hasExtra("type"))
            type = intent.getExtras().getString("type");

        String link = null;
        if (intent.hasExtra("link"))
            link = intent.getExtras().getString("link");
        int pid = 0;
        if (intent.hasExtra("pid"))
            pid = intent.getExtras().getInt("pid");
        int cid = 0;
        if (intent.hasExtra("cid"))
            cid = intent.getExtras().getInt("cid");
        String title = "";
        if (intent.hasExtra("title"))
            title = intent.getExtras().getString("title");
        String message = "";
        if (intent.hasExtra("message"))
            message = intent.getExtras().getString("message");


        // Case matching here is exact, and a type extra present with a null value makes this
        // switch throw NullPointerException. An unmatched type, including the default "", skips
        // every case and goes straight to posting.
        switch (type) {
            case "link":
                // Runs only while a notification is held. It is cancelled, the statics are cleared
                // and the link opens in a viewer, with any failure swallowed. Because mContentView
                // is now null, the code after the switch posts a new notification.
                if (mContentView != null && mNotificationManager != null) {
                    mNotificationManager.cancel(NOTI_TAG, 1);
                    mContentView = null;
                    mNotificationManager = null;
                    mBuilder = null;
                    notification = null;

                    nextIntent = new Intent();
                    try {
                        nextIntent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(link);
                        nextIntent.setData(uri);
                        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        nextIntent.putExtra("type", "openlink");
                        nextIntent.putExtra("link", link);
                        nextIntent.putExtra("title", title);
                        nextIntent.putExtra("message", message);
                        context.startActivity(nextIntent);
                    } catch (Exception ex) {


                    }
                }
                break;

            case "product":
                if(mContentView!=null && mNotificationManager!=null){
                    mNotificationManager.cancel(NOTI_TAG, 1);
                    mContentView = null;
                    mNotificationManager = null;
                    mBuilder = null;
                    notification = null;

                    // Same clearing as the link case, but the SplashScreen intent is only kept in
                    // nextIntent and no activity starts; control then posts a new notification.
                    nextIntent = new Intent();
                    nextIntent.setClassName(UILApplication.getAppContext().getPackageName(),
                            SplashScreen.class.getName());
                    nextIntent.putExtra("type", "viewProduct");
                    nextIntent.putExtra("pid", pid);
                    nextIntent.putExtra("cid", cid);
                    nextIntent.putExtra("title", title);
                    nextIntent.putExtra("message", message);
                }
                break;

            case "openlink":
                // Reached from the open button. NEW_TASK with CLEAR_TASK starts the viewer in a
                // fresh task, the notification stays shown, and the return skips the posting code.
                // Failures are only printed.
                nextIntent = new Intent();
                try {
                    nextIntent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(link);
                    nextIntent.setData(uri);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    nextIntent.putExtra("link", link);
                    nextIntent.putExtra("title", title);
                    nextIntent.putExtra("message", message);
                    context.startActivity(nextIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case "viewProduct":
                // Reached from the view-product button. It cancels the notification when a manager
                // is held, clears the statics either way, then opens SplashScreen with type
                // "product" and the ids, and returns without posting.
                if (mNotificationManager != null)
                    mNotificationManager.cancel(NOTI_TAG, 1);
                mContentView = null;
                mNotificationManager = null;
                mBuilder = null;
                notification = null;

                nextIntent = new Intent(context, SplashScreen.class);
                nextIntent.putExtra("type", "product");
                nextIntent.putExtra("pid", pid);
                nextIntent.putExtra("cid", cid);
                nextIntent.putExtra("title", title);
                nextIntent.putExtra("message", message);
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(nextIntent);
                return;


        }

        // Open link intent
        Intent intent2 = new Intent(BROADCAST_TAG).setClass(context, NotificationBroadcastReceiver.class);
        intent2.putExtra("type", "openlink");
        intent2.putExtra("link", link);
        intent2.putExtra("title", title);
        intent2.putExtra("message", message);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request codes 1 and 2 keep the two PendingIntents apart. Their intents share action and
        // component and differ only in extras, which PendingIntent matching ignores, so with one
        // code FLAG_UPDATE_CURRENT would give both buttons the latest extras.
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(
                this.context, 1, intent2,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // View product intent
        Intent intent3 = new Intent(BROADCAST_TAG).setClass(context, NotificationBroadcastReceiver.class);
        intent3.putExtra("type", "viewProduct");
        intent3.putExtra("pid", pid);
        intent3.putExtra("cid", cid);
        intent3.putExtra("title", title);
        intent3.putExtra("message", message);
        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(
                this.context, 2, intent3,
                PendingIntent.FLAG_UPDATE_CURRENT);


        // The held view gets the new texts and intents, and both buttons are hidden first. Each is
        // shown again only if its rule below holds, so a button from an earlier message does not
        // linger.
        if (mContentView != null) { // Update the notification already shown
            mContentView.setImageViewResource(R.id.image,
                    R.drawable.c_alert_notify);
            mContentView.setTextViewText(R.id.title, title);
            mContentView.setTextViewText(R.id.text, message);

            mContentView.setOnClickPendingIntent(R.id.open, pendingIntent1);
            mContentView.setOnClickPendingIntent(R.id.view_product,
                    pendingIntent2);
            mContentView.setViewVisibility(R.id.view_product, View.GONE);
            mContentView.setViewVisibility(R.id.open, View.GONE);

            // The open button shows for type link or openlink in any letter case, and the product
            // button for any non-zero pid. Example: type "LINK" with pid 42 matches no switch
            // case, yet both buttons show; type "news" with pid 0 shows neither.
            if (type.equalsIgnoreCase("link") || type.equalsIgnoreCase("openlink"))
                mContentView.setViewVisibility(R.id.open, View.VISIBLE);

            if (pid != 0)
                mContentView.setViewVisibility(R.id.view_product, View.VISIBLE);

            // Exactly one branch runs. Below Honeycomb the stored notification object is posted
            // again. Otherwise a new one is built from mBuilder, which holds this same
            // mContentView and so carries the edits above. The same tag and id replace the shown
            // notification.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                mNotificationManager.notify(NOTI_TAG, 1, notification);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mNotificationManager.notify(NOTI_TAG, 1, mBuilder.build());
            }
        } else { // Build a new notification with the custom layout

            // From Android O a notification needs a channel. This one uses NOTI_TAG as its id, and
            // creating it again with the same id is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                android.app.NotificationChannel channel = new android.app.NotificationChannel(NOTI_TAG, "Notifications", android.app.NotificationManager.IMPORTANCE_DEFAULT);
                ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }
            mBuilder = new NotificationCompat.Builder(context, NOTI_TAG)
                    .setSmallIcon(R.drawable.c_alert_notify);

            mContentView = new RemoteViews(context.getPackageName(),
                    R.layout.item_common_notification);
            mContentView.setImageViewResource(R.id.image, R.drawable.c_alert_notify);
            mContentView.setTextViewText(R.id.title, title);
            mContentView.setTextViewText(R.id.text, message);

            mBuilder.setCustomContentView(mContentView);
            mBuilder.setCustomBigContentView(mContentView);

            mContentView.setOnClickPendingIntent(R.id.open, pendingIntent1);
            mContentView.setViewVisibility(R.id.open, View.GONE);
            mContentView.setOnClickPendingIntent(R.id.view_product,
                    pendingIntent2);
            mContentView.setViewVisibility(R.id.view_product, View.GONE);

            if (type.equalsIgnoreCase("link") || type.equalsIgnoreCase("openlink"))
                mContentView.setViewVisibility(R.id.open, View.VISIBLE);

            if (pid != 0)
                mContentView.setViewVisibility(R.id.view_product, View.VISIBLE);

            notification = mBuilder.build();
            mNotificationManager = (android.app.NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            mNotificationManager.notify(NOTI_TAG, 1, notification);
        }
    }
}
