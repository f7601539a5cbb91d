/*
 * Feeds payloads built by push() straight into MyFirebaseMessagingService.onMessageReceived and
 * onNewToken. It then checks three things: the notification posted to the shadow
 * NotificationManager, the status reports and tokens the backend store recorded, and what a tap on
 * the notification opens. A tap is replayed in steps: take the notification's saved content
 * intent, start the handler activity from it, and hand the intent that handler starts to the
 * already running MainActivity. That last step calls onNewIntent by reflection, because it is
 * protected. The logout and relogin tests call inForeground() first, so the process list reports
 * the app as running in front.
 */
package com.pellaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.deeplinks.DeeplinkHandler;
import com.pellaro.deeplinks.NotificationReadHandler;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.MyFirebaseMessagingService;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.fragment.MessageFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Method;
import java.util.Collections;

/** Push messages (MyFirebaseMessagingService) and the links their notifications open. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * A new service for each test, from setUp; setupService also runs its onCreate.
     */
    private MyFirebaseMessagingService service;

    @After
    public void tearDown() {
        Start.cleanup();
    }

    @Before
    public void setUp() throws Exception {
        Start.reset();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    /**
     * Pairs consecutive arguments as data key and value, so push("type", "6") gives the data
     * {type=6}. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static RemoteMessage push(String... keyValues) {
        RemoteMessage.Builder b = new RemoteMessage.Builder("app@push.example");
        for (int i = 0; i < keyValues.length; i += 2) {
            b.addData(keyValues[i], keyValues[i + 1]);
        }
        return b.build();
    }

    /**
     * Returns the last notification in the shadow's list, or null when none was posted. Tests use
     * the null to prove nothing was shown.
     */
    private static Notification lastNotification() {
        NotificationManager nm = (NotificationManager) Start.app().getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<Notification> all = Shadows.shadowOf(nm).getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * True when the backend stored a notificationStatus entry with this nid and type, such as nid
     * 77 with type delivered. An entry lacking either field throws a NullPointerException here.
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

    /** The app's process runs in front, as while the user works in it. */
    private static void inForeground() {
        // Replaces the process list with a single foreground entry named after the app's package,
        // so a foreground check in the app finds it.
        ActivityManager am = (ActivityManager) Start.app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(
                Start.app().getPackageName(), 1, new String[0]);
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        Shadows.shadowOf(am).setProcesses(Collections.singletonList(p));
    }

    private static String startedFromApp() {
        // Reads the next intent started on the application rather than on an activity, and returns
        // its class name or null.
        Intent i = Shadows.shadowOf((android.app.Application) Start.app()).getNextStartedActivity();
        return Start.target(i);
    }

    @Test
    public void messagePushShowsANotificationThatOpensTheMessages() throws Exception {
        MainActivity main = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        // The notificationId 77 is what the delivered and read reports must carry as nid.
        service.onMessageReceived(push("type", "message", "title", "Stock update",
                "message", "New frames arrived", "notificationId", "77"));
        // Lets the delivered report reach the backend before it is checked.
        AppHost.settle(2000);

        Notification n = lastNotification();
        assertNotNull(n);
        assertEquals("New frames arrived", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(reported("77", "delivered"));

        // the user taps it: the link handler reports it read and hands the link to the running main screen
        Intent tapped = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        // Starting DeeplinkHandler with the tapped intent must report the notification read and
        // record the link type, before it starts MainActivity.
        DeeplinkHandler link = AppHost.start(DeeplinkHandler.class, tapped);
        assertEquals("message", AppProperty.deepLinkType);
        assertTrue(reported("77", "read"));
        Intent toMain = Shadows.shadowOf(link).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), Start.target(toMain));
        // onNewIntent is protected, so it is called by reflection on the existing main screen, as
        // the system does for a running activity.
        Method onNewIntent = MainActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(main, toMain);
        // Gives the fragment transaction time to put MessageFragment in the frame.
        AppHost.settle(4000);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MessageFragment);
    }

    @Test
    public void surveyPushSendsTheLoginOnlyToThePortal() throws Exception {
        MainActivity main = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        // Here the type is a number rather than a word, and the tapped intent goes to
        // NotificationReadHandler instead of DeeplinkHandler.
        service.onMessageReceived(push("type", "6", "notificationId", "90", "message", "Tell us about your visit"));
        AppHost.settle(2000);
        Intent tapped = Shadows.shadowOf(lastNotification().contentIntent).getSavedIntent();
        Intent toMain = Shadows.shadowOf(AppHost.start(NotificationReadHandler.class, tapped)).getNextStartedActivity();
        Method onNewIntent = MainActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(main, toMain);
        AppHost.settle(4000);
        // follow builds the screen the main activity started from the pushed link. That screen's
        // web view holds the page.
        Activity survey = AppHost.follow(main);
        String url = Shadows.shadowOf((WebView) survey.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL must carry the current login id and password as query parameters, followed by
        // further parameters.
        assertTrue(url, url.startsWith("https://app.push-portal.example/ChromeNotification/index.jsp?loginId=buyer&password=buyer123&"));
    }

    @Test
    public void notificationsAreNotShownWhenTheUserTurnedThemOff() {
        // commit() writes synchronously, so the service reads notify=false on its very next call.
        // No login is needed for this case.
        Start.app().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE).edit()
                .putBoolean("notify", false).commit();
        service.onMessageReceived(push("type", "message", "message", "New frames arrived"));
        // No settle is needed; the service must decide not to post anything during the call
        // itself.
        assertEquals(null, lastNotification());
    }

    @Test
    public void logoutPushEndsTheSessionAndOpensLogin() throws Exception {
        MainActivity main = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        inForeground();
        service.onMessageReceived(push("type", "logout", "message", "Signed out by the shop"));
        // With the app in front, a logout push must end the session at once. It finishes the
        // screen, sets the flag and starts Login, with no notification posted.
        assertTrue(main.isFinishing());
        assertTrue(AppProperty.logout);
        assertEquals(Login.class.getName(), startedFromApp());
        assertEquals(null, lastNotification());
    }

    @Test
    public void reloginPushStartsTheAppAgain() throws Exception {
        MainActivity main = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        inForeground();
        service.onMessageReceived(push("type", "relogin", "message", "Your access changed"));
        assertTrue(main.isFinishing());
        // A relogin push restarts through SplashScreen rather than Login.
        assertEquals(SplashScreen.class.getName(), startedFromApp());
        // A new launcher start still reaches MainActivity, so the saved login stays usable after a
        // relogin push.
        assertEquals(MainActivity.class.getName(), Start.target(Start.route(null)));
    }

    @Test
    public void newTokenIsRegisteredForTheLoggedInUser() throws Exception {
        AppHost.loginAs("buyer", "buyer123");
        service.onNewToken("token-buyer-device-1");

        JsonObject key = null;
        // Keeps the last entry whose token matches. An entry without a token field throws.
        for (JsonElement e : AppHost.server.getStore().arr("gcmKeys")) {
            if ("token-buyer-device-1".equals(e.getAsJsonObject().get("token").getAsString())) {
                key = e.getAsJsonObject();
            }
        }
        assertNotNull(key);
        // The key must carry the logged-in user's id and the type client.
        assertEquals(2, key.get("userId").getAsInt());
        assertEquals("client", key.get("type").getAsString());
        // The token is also stored locally under gcmkey.
        assertEquals("token-buyer-device-1", Start.userPref("gcmkey"));
    }

    @Test
    public void newTokenBeforeLoginIsRegisteredWhenTheMainScreenOpens() throws Exception {
        service.onNewToken("token-anonymous");
        // Before login the token is only stored locally; nothing reaches the backend yet.
        assertEquals("token-anonymous", Start.userPref("gcmkey"));
        assertEquals(0, AppHost.server.getStore().arr("gcmKeys").size());

        AppHost.loginAs("buyer", "buyer123");
        AppHost.settle(2000);
        // After login and settle, the main screen must have sent the stored token. get(0) throws
        // if the gcmKeys list is still empty.
        JsonObject key = AppHost.server.getStore().arr("gcmKeys").get(0).getAsJsonObject();
        assertEquals("token-anonymous", key.get("token").getAsString());
        assertEquals(2, key.get("userId").getAsInt());
    }
}
