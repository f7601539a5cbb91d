/*
 * Robolectric tests that feed data-only push messages to MyFirebaseMessagingService and read back
 * the notifications posted to the shadow NotificationManager. A tap is simulated by starting the
 * activity that the last notification's content intent names. Each test follows one path through
 * the helpers: build the message, settle, list the notifications, start DeeplinkHandler or
 * NotificationReadHandler. It then checks the AppProperty deep-link statics or the
 * notificationStatus records in the test server's store. Start.reset and Start.cleanup bracket
 * every test.
 */
package com.pellaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milalor.util.NewOrderBroadcastReceiver;
import com.milalor.util.NotificationBroadcastReceiver;
import com.pellaro.dclist.AppProperty;
import com.pellaro.deeplinks.DeeplinkHandler;
import com.pellaro.deeplinks.NotificationReadHandler;
import com.pellaro.digitalcatalogue.MyFirebaseMessagingService;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** The notifications of the other push types, and the link activities they open. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * A fresh service is set up per test, after Start.reset.
     */
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        Start.reset();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @After
    public void tearDown() {
        // the notification receivers keep their notification in statics: let them drop it, as a new push does
        if (AppProperty.selectedQuoteDetails != null) {
            // The order receiver is built only when a new-order push has loaded a quote.
            new NewOrderBroadcastReceiver(true);
        }
        new NotificationBroadcastReceiver();
        Start.cleanup();
    }

    /**
     * keyValues must alternate key and value, so its length must be even; the message sender is
     * fixed.
     */
    private List<Notification> receive(String... keyValues) {
        RemoteMessage.Builder b = new RemoteMessage.Builder("app@push.example");
        for (int i = 0; i < keyValues.length; i += 2) {
            b.addData(keyValues[i], keyValues[i + 1]);
        }
        // onMessageReceived is called directly, and settle then lets any server call and
        // notification posting finish.
        service.onMessageReceived(b.build());
        AppHost.settle(3000);
        NotificationManager nm = (NotificationManager) Start.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification posted so far is returned, so a push that posts more than one shows
        // several.
        return Shadows.shadowOf(nm).getAllNotifications();
    }

    /** Taps the (last) plain notification and returns the screen its link activity opens. */
    private static Intent tap(List<Notification> shown) {
        // The saved intent behind the content PendingIntent is the link activity's start intent;
        // only the last notification is used.
        Intent link = Shadows.shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
        // The handler is chosen by the component name: DeeplinkHandler if the class name ends with
        // it, otherwise NotificationReadHandler.
        android.app.Activity handler = link.getComponent().getClassName().endsWith("DeeplinkHandler")
                ? AppHost.start(DeeplinkHandler.class, link) : AppHost.start(NotificationReadHandler.class, link);
        // Both handlers must finish themselves; the test checks the screen they start next.
        assertTrue(handler.isFinishing());
        return Shadows.shadowOf(handler).getNextStartedActivity();
    }

    /**
     * True if the server store holds a notificationStatus entry with this nid and this type, for
     * example nid 90 with type read.
     */
    private static boolean reported(String nid, String type) {
        for (JsonElement e : AppHost.server.getStore().arr("notificationStatus")) {
            JsonObject o = e.getAsJsonObject();
            if (nid.equals(o.get("nid").getAsString()) && type.equals(o.get("type").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void categoryLinkStartsTheAppWithTheLinkKept() {
        Intent next = tap(receive("type", "category", "cid", "101", "scid", "104", "message", "New arrivals"));
        // A category push does not open the category directly; it restarts at SplashScreen with
        // the link kept in AppProperty statics.
        assertEquals(SplashScreen.class.getName(), Start.target(next));
        assertTrue(AppProperty.hasDeepLink);
        assertEquals("category", AppProperty.deepLinkType);
        // Only cid and scid are kept, joined as cid=101&scid=104; type and message are left out.
        assertEquals("cid=101&scid=104", AppProperty.deepLinkData);
    }

    @Test
    public void orderUpdateLinkCarriesTheTypeTheHomeScreenHandles() {
        tap(receive("type", "updateorder", "orderid", "41", "message", "Your order was dispatched"));
        // The push type updateorder is stored under a different type name, orderupdate.
        assertEquals("orderupdate", AppProperty.deepLinkType);
        assertEquals("orderid=41", AppProperty.deepLinkData);
    }

    @Test
    public void surveyLinkIsKeptAndReportedRead() {
        Intent next = tap(receive("type", "6", "notificationId", "90", "message", "Tell us about your visit"));
        assertEquals(SplashScreen.class.getName(), Start.target(next));
        assertEquals("6", AppProperty.deepLinkType);
        // Both a delivered and a read status must be recorded for notification 90.
        assertTrue(reported("90", "delivered"));
        assertTrue(reported("90", "read"));
    }

    @Test
    public void otherPushOnlyReportsTheTap() {
        tap(receive("type", "offer", "notificationId", "91", "message", "Weekend sale"));
        assertTrue(reported("91", "read"));
        // A push of an unknown type records read but sets no deep link.
        assertFalse(AppProperty.hasDeepLink);
    }

    @Test
    public void linkPushShowsANotificationWithAnOpenButton() {
        List<Notification> shown = receive("type", "link", "link", "http://127.0.0.1/offers", "title", "Offers",
                "message", "See this week's offers");
        // A link push posts exactly one notification, with a custom content view.
        assertEquals(1, shown.size());
        assertNotNull(shown.get(0).contentView);
        assertEquals(com.pellaro.digitalcatalogue.R.layout.item_common_notification, shown.get(0).contentView.getLayoutId());
    }

    @Test
    public void newOrderPushLoadsTheOrderForItsNotification() {
        JsonObject order = new JsonObject();
        order.addProperty("quoteId", 41);
        order.addProperty("poNumber", 1041);
        order.addProperty("registeredClientId", 2);
        order.addProperty("requestorName", "Ravi Kumar");
        order.addProperty("requestorCompany", "Kumar Opticals");
        order.addProperty("status", "Ordered");
        order.addProperty("priceType", 1);
        order.addProperty("totalAmt1", 2400);
        order.addProperty("totalQty", 2);
        JsonObject line = new JsonObject();
        line.addProperty("productId", 1001);
        line.addProperty("pdId", 5001);
        line.addProperty("quantity", 2);
        line.addProperty("price1", 1200);
        JsonArray details = new JsonArray();
        details.add(line);
        order.add("details", details);
        // The order is put in the server store before the push, so the service can load it by
        // orderid 41.
        AppHost.server.getStore().arr("orders").add(order);

        List<Notification> shown = receive("type", "neworder", "orderid", "41", "userId", "2", "message", "New order 1041");

        // The loaded quote is kept in AppProperty.selectedQuoteDetails, the same static that
        // tearDown checks.
        assertNotNull(AppProperty.selectedQuoteDetails);
        assertEquals(41, AppProperty.selectedQuoteDetails.getQuoteId());
        // Several notifications may be posted, so any one with the new-order layout is enough.
        assertTrue(shown.stream().anyMatch(n -> n.contentView != null && n.contentView.getLayoutId()
                == com.pellaro.digitalcatalogue.R.layout.sample_notification_new_order));
    }
}
