package com.pellaro.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.testing.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Small helpers of the start-area tests: the state they begin from, dialogs, toasts, the network. */
final class Start {

    private Start() {
    }

    /** A fresh backend and the statics the start path reads, as on a first start. */
    static void reset() throws Exception {
        AppHost.startBackend();
        AppProperty.logout = false;
        AppProperty.loginStatus = "online";
        AppProperty.buyerUserID = 0;
        AppProperty.buyerstatus = "Inactive";
        AppProperty.gcmkey = "";
        AppProperty.hasDeepLink = false;
        AppProperty.deepLinkType = "";
        AppProperty.deepLinkData = "";
        AppProperty.selectedQuoteDetails = null;
        AppProperty.notificationType = "";
        ClientConfig.askLicencekey = false;
        ClientConfig.loginVerifyCode = false;
        SplashScreen.OrderId = 0;
        MainActivity.mainActivity = null;
        AppProperty.orderedCart.clear();
        QueryCartFragment.itemData.clear();
        network(true);
    }

    /** Puts back the statics the tests change, so the other areas' tests start as usual. */
    static void cleanup() {
        AppProperty.logout = false;
        AppProperty.loginStatus = "online";
        AppProperty.hasDeepLink = false;
        AppProperty.selectedQuoteDetails = null;
        ClientConfig.askLicencekey = false;
        ClientConfig.loginVerifyCode = false;
        ClientConfig.noUserRegistration = false;
        SplashScreen.OrderId = 0;
        Login.isFromCart = false;
        Login.isFromSignUp = false;
        AppProperty.loadCartDataClicked = false;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The login the app keeps in its user preferences (what a former login saved). */
    static void savedLogin(String loginId, String password) {
        app().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE).edit()
                .putString("loginid", loginId).putString("password", password).commit();
    }

    static String userPref(String key) {
        return app().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE).getString(key, "");
    }

    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** Starts SplashScreen (from the given intent or as the launcher does) and returns the screen it opens. */
    static Intent route(Intent intent) {
        SplashScreen splash = AppHost.start(SplashScreen.class, intent);
        long end = System.currentTimeMillis() + 8000;
        while (Shadows.shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            AppHost.settle(500);   // a stored login is applied after a second on a background thread
        }
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    /** The app screen the activity started last (permission prompts aside), or null. */
    static String nextScreen(Activity a) {
        Intent i;
        while ((i = Shadows.shadowOf(a).getNextStartedActivity()) != null) {
            if (target(i) != null && target(i).startsWith("com.pellaro")) {
                return target(i);
            }
        }
        return null;
    }

    static String target(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    static boolean showsText(View root, String text) {
        return AppHost.texts(root).stream().anyMatch(t -> t.contains(text));
    }

    static View window(Activity a) {
        return a.getWindow().getDecorView();
    }
}
