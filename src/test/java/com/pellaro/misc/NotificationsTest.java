/*
 * Tests how a product push becomes a notification, and how the buttons of custom notification
 * views behave, using Robolectric's shadow NotificationManager and application. panel() builds the
 * content view of the last posted notification. started() takes the next activity intent that a
 * click launched. The new-order tests put a QuoteRequest into the static
 * AppProperty.selectedQuoteDetails before calling NewOrderBroadcastReceiver, and tearDown clears
 * that field again.
 */
package com.pellaro.misc;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.milalor.util.NewOrderBroadcastReceiver;
import com.milalor.util.NotificationBroadcastReceiver;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.MyFirebaseMessagingService;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Pushes turned into notifications, and the buttons of the app's custom notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @After
    public void tearDown() {
        // The field is static, so the order set by one test is removed before the next one runs.
        AppProperty.selectedQuoteDetails = null;
        new NewOrderBroadcastReceiver(true);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static List<Notification> posted() {
        // Returns all notifications in the order they were posted, so the last element is the
        // newest.
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(nm).getAllNotifications();
    }

    /** Draws the custom view of the last notification, as the panel does. */
    private static View panel() {
        List<Notification> all = posted();
        // contentView is the notification's RemoteViews; apply() builds real views from it, so
        // tests can read its texts and click its buttons.
        return all.get(all.size() - 1).contentView.apply(app(), new FrameLayout(app()));
    }

    private static Intent started() {
        // Each call consumes the next started intent, so every test calls it once, right after the
        // click that starts the activity.
        return Shadows.shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void productPushShowsANotificationThatOpensTheProduct() throws Exception {
        // In the push, cid and pid arrive as strings in the data map. The notification's content
        // intent must carry "type=product" in its data.
        RemoteMessage push = new RemoteMessage.Builder("shop@fcm").addData("type", "product").addData("title", "New arrivals")
                .addData("message", "Aviators are back").addData("cid", "11").addData("pid", "1004").build();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(push);
        Notification n = posted().get(0);
        assertEquals("New arrivals", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Aviators are back", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertTrue(open.getDataString(), open.getDataString().contains("type=product"));
    }

    @Test
    public void productNotificationOpensTheProduct() throws Exception {
        // Here pid and cid are int extras, which is why the splash intent is read back with
        // getIntExtra.
        Intent push = new Intent().putExtra("type", "product").putExtra("pid", 1004).putExtra("cid", 11)
                .putExtra("title", "Sunglasses").putExtra("message", "Aviators are back");
        new NotificationBroadcastReceiver().onReceive(app(), push);
        View view = panel();
        assertEquals("Aviators are back", ((TextView) view.findViewById(R.id.text)).getText().toString());
        // Clicking view_product must start SplashScreen with type "product" and pid 1004.
        view.findViewById(R.id.view_product).performClick();
        AppHost.settle(500);
        Intent splash = started();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        assertEquals("product", splash.getStringExtra("type"));
        assertEquals(1004, splash.getIntExtra("pid", 0));
    }

    @Test
    public void newOrderNotificationBrowsesItemsAndOpensTheOrder() throws Exception {
        QuoteRequest order = new QuoteRequest();
        order.setQuoteId(41);
        order.setPoNumber(1041);
        order.setRegisteredClientId(2);
        order.setRequestorName("Ravi Kumar");
        order.setRequestorCompanyName("Kumar Opticals");
        order.setStatus("Pending");
        order.setTotalQty(3);
        // The text must show this total as "Total Amt: 5800.0", not as 5800.
        order.setTotalAmt1(5800);
        ArrayList<QuoteDetails> lines = new ArrayList<>();
        for (String name : new String[]{"Aviator Sunglasses", "Wayfarer Sunglasses"}) {
            QuoteDetails line = new QuoteDetails();
            line.setProductName(name);
            line.setQuantity(1);
            line.setPrice1(2200);
            line.setProductImage("");
            lines.add(line);
        }
        order.setQuoteDetails(lines);
        // The receiver takes the order from this static field; the test for the ignored button
        // shows that it does nothing without one.
        AppProperty.selectedQuoteDetails = order;

        new NewOrderBroadcastReceiver().onReceive(app(), new Intent());
        View view = panel();
        assertEquals("New Order Received", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.text)).getText().toString().contains("Total Amt: 5800.0"));

        // viewUser switches the panel to the order's items. Its title uses the PO number 1041, not
        // the quote id 41.
        view.findViewById(R.id.viewUser).performClick();
        AppHost.settle(500);
        view = panel();
        assertEquals("Order ID:1041", ((TextView) view.findViewById(R.id.title)).getText().toString());
        String first = ((TextView) view.findViewById(R.id.text)).getText().toString();
        // rejectUser must move to a different item, whose text still names one of the two
        // sunglasses lines.
        view.findViewById(R.id.rejectUser).performClick();
        AppHost.settle(500);
        view = panel();
        String next = ((TextView) view.findViewById(R.id.text)).getText().toString();
        assertTrue(first + " / " + next, !first.equals(next) && next.contains("Sunglasses"));

        // openOrder starts SplashScreen with type "openorder" and orderid 41, which is the quote
        // id, not the PO number.
        view.findViewById(R.id.openOrder).performClick();
        AppHost.settle(500);
        Intent splash = started();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        assertEquals("openorder", splash.getStringExtra("type"));
        assertEquals(41, splash.getIntExtra("orderid", 0));
    }

    @Test
    public void newOrderButtonWithNoOrderInMemoryIsIgnored() throws Exception {
        // as after the app's process was restarted: the notification is still there, the order is not
        new NewOrderBroadcastReceiver().onReceive(app(), new Intent().putExtra("type", "nextdata").putExtra("currentArrayPos", 0));
        assertTrue(posted().isEmpty());
    }

    @Test
    public void newOrderNotificationIsPostedOnAChannel() throws Exception {
        // A minimal order with a single empty line is enough for the receiver to post a
        // notification.
        QuoteRequest order = new QuoteRequest();
        ArrayList<QuoteDetails> lines = new ArrayList<>();
        lines.add(new QuoteDetails());
        order.setQuoteDetails(lines);
        AppProperty.selectedQuoteDetails = order;

        new NewOrderBroadcastReceiver().onReceive(app(), new Intent());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's channel id must name a channel that is registered with the
        // NotificationManager.
        assertNotNull(nm.getNotificationChannel(posted().get(0).getChannelId()));
    }
}
