/*
 * Shows and updates one custom notification (tag NOTI_TAG, id 1) for the order held in
 * AppProperty.selectedQuoteDetails. A broadcast that finds no live content view builds a summary
 * with the order's totals. Later broadcasts redraw the same RemoteViews with one line item,
 * stepping back or forward through the items and wrapping at both ends. Every button is a
 * PendingIntent that broadcasts back to this receiver, carrying the index it was built with, so
 * the position travels in the intent rather than in a field. The static builder, manager,
 * notification and view are shared by all instances; the boolean constructor and the two open
 * actions cancel the notification and null them, so the next broadcast starts again from the
 * summary.
 */
package com.milalor.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.pellaro.digitalcatalogue.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.UILApplication;

public class NewOrderBroadcastReceiver extends BroadcastReceiver {

    /**
     * Used both as the notification tag and as the channel id; with id 1 it names the single
     * notification that notify and cancel act on.
     */
    final String NOTI_TAG = "NEW_ORDER_RECEIVER";
    /**
     * Action string put on every button intent; the explicit class set on each one is what routes
     * it back to this receiver.
     */
    final String BROADCAST_TAG = "NewOrderReceiverClient";
    Context context = null;
    /**
     * These fields are static, so they outlive one broadcast and one instance within the process;
     * a non-null mContentView is what selects the update path in onReceive.
     */
    static NotificationCompat.Builder mBuilder = null;
    static android.app.NotificationManager mNotificationManager = null;
    static Notification notification = null;
    static RemoteViews mContentView = null;
    static Intent nextIntent = null;


    public NewOrderBroadcastReceiver() {
    }

    /**
     * Constructed for its side effect. With an order selected, clearNotification true and a
     * notification live, it cancels the notification and drops all shared state; otherwise it does
     * nothing.
     */
    public NewOrderBroadcastReceiver(boolean clearNotification) {


        if (AppProperty.selectedQuoteDetails == null) {
            return;
        }

        if (mContentView != null && mNotificationManager != null && clearNotification) {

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


        String item = null;
        int i = 0;
        // "type" chooses the action and "currentArrayPos" is the item index the pressed button was
        // built with; both fall back to defaults when absent.
        if (intent.hasExtra("type")) {
            item = intent.getExtras().getString("type");
        }

        if (intent.hasExtra("currentArrayPos")) {
            i = intent.getIntExtra("currentArrayPos", 0);
        }

        // A broadcast without "type" is treated as "viewuser", which reaches the default branch
        // and shows item 0.
        if (item == null) {
            item = "viewuser";
        }


        switch (item) {
            // Prev and next move one step from the index carried by the button; the index is
            // brought back into range after the switch.
            case "prevdata":
                i = i - 1;
                break;
            case "nextdata":
                i = i + 1;
                break;
            // Toasts first, then launches only if a notification is still live; with nothing shown
            // it returns without starting an activity.
            case "openorder":
                Toast.makeText(context, "Opening Order", Toast.LENGTH_LONG).show();

                if (mContentView == null || mNotificationManager == null) {
                    return;
                }

                mNotificationManager.cancel(NOTI_TAG, 1);
                mContentView = null;
                mNotificationManager = null;
                mBuilder = null;
                notification = null;

                // NEW_TASK is needed because a receiver's context is not an activity; SplashScreen
                // receives the type, the order id and the registered client id.
                nextIntent = new Intent();
                nextIntent.setClassName(UILApplication.getAppContext().getPackageName(),
                        SplashScreen.class.getName());


                nextIntent.putExtra("type", item);
                nextIntent.putExtra("orderid", AppProperty.selectedQuoteDetails.getQuoteId());
                nextIntent.putExtra("userId", AppProperty.selectedQuoteDetails.getRegisteredClientId());
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(nextIntent);

                return;

            // Same steps as openorder; only the "type" extra differs, so SplashScreen receives
            // "orderpayment".
            case "orderpayment":
                Toast.makeText(context, "Opening Order", Toast.LENGTH_LONG).show();

                if (mContentView == null || mNotificationManager == null) {
                    return;
                }

                mNotificationManager.cancel(NOTI_TAG, 1);
                mContentView = null;
                mNotificationManager = null;
                mBuilder = null;
                notification = null;

                nextIntent = new Intent();
                nextIntent.setClassName(UILApplication.getAppContext().getPackageName(),
                        SplashScreen.class.getName());


                nextIntent.putExtra("type", item);
                nextIntent.putExtra("orderid", AppProperty.selectedQuoteDetails.getQuoteId());
                nextIntent.putExtra("userId", AppProperty.selectedQuoteDetails.getRegisteredClientId());
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(nextIntent);

                return;

            default:
                // Any other type starts again from the first item
                i = 0;
                break;
        }


        if (AppProperty.selectedQuoteDetails == null) {
            return;
        }

        // Wraps the index: with 3 items, prev from 0 gives -1 and becomes 2, and next from 2 gives
        // 3 and becomes 0.
        if (i < 0) {
            i = AppProperty.selectedQuoteDetails.getQuoteDetails().size() - 1;
        } else if (i >= AppProperty.selectedQuoteDetails.getQuoteDetails().size()) {
            i = 0;
        }


        QuoteDetails quoteDetails = AppProperty.selectedQuoteDetails.getQuoteDetails().get(i);

        double price = quoteDetails.getPrice1();

        // Each button carries the index just shown. The distinct request codes 0 to 3 keep the
        // four PendingIntents apart, since intents that differ only in extras match one another
        // and FLAG_UPDATE_CURRENT would otherwise overwrite one button's extras with another's.
        Intent intentPrev = new Intent(BROADCAST_TAG).setClass(context, NewOrderBroadcastReceiver.class);
        intentPrev.putExtra("type", "prevdata");
        intentPrev.putExtra("currentArrayPos", i);
        intentPrev.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntentPrev = PendingIntent.getBroadcast(context, 0, intentPrev, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentNext = new Intent(BROADCAST_TAG).setClass(context, NewOrderBroadcastReceiver.class);
        intentNext.putExtra("type", "nextdata");
        intentNext.putExtra("currentArrayPos", i);
        intentNext.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, 1, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);


        Intent intentopenorder = new Intent(BROADCAST_TAG).setClass(context, NewOrderBroadcastReceiver.class);
        intentopenorder.putExtra("type", "openorder");
        intentopenorder.putExtra("currentArrayPos", i);
        intentopenorder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntentopenorder = PendingIntent.getBroadcast(context, 2, intentopenorder, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentopenorderpayment = new Intent(BROADCAST_TAG).setClass(context, NewOrderBroadcastReceiver.class);
        intentopenorderpayment.putExtra("type", "orderpayment");
        intentopenorderpayment.putExtra("currentArrayPos", i);
        intentopenorderpayment.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntentopenorderpayment = PendingIntent.getBroadcast(context, 3, intentopenorderpayment, PendingIntent.FLAG_UPDATE_CURRENT);


        // Chooses the price column and the matching order total from the order's price type; a
        // type of 1 or below, or one above 7, uses column 1. For example, type 3 uses getPrice3
        // and getTotalAmt3.
        double totQOTAmt = AppProperty.selectedQuoteDetails.getTotalAmt1();
        if (AppProperty.selectedQuoteDetails.getPriceType() > 1) {
            switch (AppProperty.selectedQuoteDetails.getPriceType()) {
                case 2:
                    price = quoteDetails.getPrice2();
                    totQOTAmt = AppProperty.selectedQuoteDetails.getTotalAmt2();
                    break;

                case 3:
                    price = quoteDetails.getPrice3();
                    totQOTAmt = AppProperty.selectedQuoteDetails.getTotalAmt3();
                    break;

                case 4:
                    price = quoteDetails.getPrice4();
                    totQOTAmt = AppProperty.selectedQuoteDetails.getTotalAmt4();
                    break;

                case 5:
                    price = quoteDetails.getPrice5();
                    totQOTAmt = AppProperty.selectedQuoteDetails.getTotalAmt5();
                    break;

                case 6:
                    price = quoteDetails.getPrice6();
                    totQOTAmt = AppProperty.selectedQuoteDetails.getTotalAmt6();
                    break;

                case 7:
                    price = quoteDetails.getPrice7();
                    totQOTAmt = AppProperty.selectedQuoteDetails.getTotalAmt7();
                    break;

                default:
                    price = quoteDetails.getPrice1();
                    totQOTAmt = AppProperty.selectedQuoteDetails.getTotalAmt1();
                    break;
            }
        }


        // Loads the image synchronously; any exception leaves bitmap null, and the app icon is
        // shown instead.
        Bitmap bitmap = null;
        try {
            bitmap = ImageLoader.getInstance().loadImageSync(quoteDetails.getProductImage());
        } catch (Exception e) {

        }

        // Update path: redraws the existing notification to show one line item with navigation
        // buttons.
        if (mContentView != null) {


            try {

                if (bitmap == null) {
                    mContentView.setImageViewResource(R.id.image, com.pellaro.dcthukraloptics.R.drawable.c_appicon);
                } else {
                    mContentView.setImageViewBitmap(R.id.image, bitmap);
                }
            } catch (Exception e) {
                mContentView.setImageViewResource(R.id.image, com.pellaro.dcthukraloptics.R.drawable.c_appicon);
            }


            // Shows the PO number as the title, with the product, the price from the chosen column
            // and the quantity below it.
            mContentView.setTextViewText(R.id.title, "Order ID:" + AppProperty.selectedQuoteDetails.getPoNumber());
            String text = "";

            // Set the info for the views that show in the notification panel.
            text += ("Product: " + quoteDetails.getProductName()) + "\n";
            text += ("Price: " + price) + "\n";
            text += ("Qty: " + quoteDetails.getQuantity()) + "\n";

            mContentView.setTextViewText(R.id.text, text);


            mContentView.setOnClickPendingIntent(com.pellaro.dcthukraloptics.R.id.approveUser, pendingIntentPrev);
            mContentView.setOnClickPendingIntent(com.pellaro.dcthukraloptics.R.id.rejectUser, pendingIntentNext);
            mContentView.setOnClickPendingIntent(com.pellaro.dcthukraloptics.R.id.openOrder, pendingIntentopenorder);
            mContentView.setOnClickPendingIntent(com.pellaro.dcthukraloptics.R.id.payment, pendingIntentopenorderpayment);

            // Prev, next and open are always shown. Payment appears only when the status equals
            // "Pending" ignoring case and the feature flag is set. viewUser, which the summary
            // uses, is hidden.
            mContentView.setViewVisibility(com.pellaro.dcthukraloptics.R.id.approveUser, View.VISIBLE);
            mContentView.setViewVisibility(com.pellaro.dcthukraloptics.R.id.rejectUser, View.VISIBLE);
            mContentView.setViewVisibility(com.pellaro.dcthukraloptics.R.id.openOrder, View.VISIBLE);

            if (AppProperty.selectedQuoteDetails.getStatus().equalsIgnoreCase("Pending") && UILApplication.getAppFeatures().isShow_pay_button_in_orders()) {
                mContentView.setViewVisibility(com.pellaro.dcthukraloptics.R.id.payment, View.VISIBLE);
            } else {
                mContentView.setViewVisibility(com.pellaro.dcthukraloptics.R.id.payment, View.GONE);
            }

            mContentView.setViewVisibility(com.pellaro.dcthukraloptics.R.id.viewUser, View.GONE);


            // mBuilder already holds mContentView as its custom views, so building it again picks
            // up the edits above; posting with the same tag and id replaces the notification on
            // screen.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                mNotificationManager.notify(NOTI_TAG, 1, notification);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {


                mNotificationManager.notify(NOTI_TAG, 1, mBuilder.build());
            }

            return;
        }

        // Notification channels exist from Android O; the channel id equals NOTI_TAG, matching the
        // id passed to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationChannel channel = new android.app.NotificationChannel(NOTI_TAG, "New Orders", android.app.NotificationManager.IMPORTANCE_DEFAULT);
            ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        mBuilder = new NotificationCompat.Builder(context, NOTI_TAG).setSmallIcon(com.pellaro.dcthukraloptics.R.drawable.c_appicon);
        // Summary path. Only viewUser is visible, and it sends prevdata with index 0, so the first
        // tap gives -1, which wraps to the last item.
        mContentView = new RemoteViews(context.getPackageName(), com.pellaro.dcthukraloptics.R.layout.sample_notification_new_order);


        try {
            if (bitmap == null) {
                mContentView.setImageViewResource(R.id.image, com.pellaro.dcthukraloptics.R.drawable.c_appicon);
            } else {
                mContentView.setImageViewBitmap(R.id.image, bitmap);
            }
        } catch (Exception e) {
            mContentView.setImageViewResource(R.id.image, com.pellaro.dcthukraloptics.R.drawable.c_appicon);
        }

        mContentView.setTextViewText(R.id.title, "New Order Received");
        String text = "";

        // Set the info for the views that show in the notification panel.
        text += ("Name: " + AppProperty.selectedQuoteDetails.getRequestorName() + " - " + AppProperty.selectedQuoteDetails.getRequestorCompanyName()) + "\n";
        text += ("Total Amt: " + totQOTAmt) + "\n";
        text += ("Total Qty: " + AppProperty.selectedQuoteDetails.getTotalQty()) + "\n";

        mContentView.setTextViewText(R.id.text, text);

        // One RemoteViews object serves both the collapsed and the expanded layout, and it is kept
        // statically so the update path edits this same object.
        mBuilder.setCustomContentView(mContentView);
        mBuilder.setCustomBigContentView(mContentView);

        mContentView.setOnClickPendingIntent(com.pellaro.dcthukraloptics.R.id.approveUser, pendingIntentPrev);
        mContentView.setOnClickPendingIntent(com.pellaro.dcthukraloptics.R.id.rejectUser, pendingIntentNext);
        mContentView.setOnClickPendingIntent(com.pellaro.dcthukraloptics.R.id.openOrder, pendingIntentopenorder);
        mContentView.setOnClickPendingIntent(com.pellaro.dcthukraloptics.R.id.viewUser, pendingIntentPrev);

        mContentView.setViewVisibility(com.pellaro.dcthukraloptics.R.id.approveUser, View.GONE);
        mContentView.setViewVisibility(com.pellaro.dcthukraloptics.R.id.rejectUser, View.GONE);
        mContentView.setViewVisibility(com.pellaro.dcthukraloptics.R.id.openOrder, View.GONE);
        mContentView.setViewVisibility(com.pellaro.dcthukraloptics.R.id.viewUser, View.VISIBLE);


        // mNotificationManager is stored only here, after posting; the open actions need it and
        // mContentView both non-null before they cancel and launch.
        notification = mBuilder.build();
        mNotificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTI_TAG, 1, notification);

    }

}
