/*
 * Tests feedback and requirement sending, and the admin's feedback and customer screens, against
 * the backend that AppHost starts, which owns a JSON store. Tests seed that store before opening a
 * screen and read it afterwards to see what the app sent. The helper send() fills the latest
 * FeedbackAlertDialog and clicks its "Send" button, found by button(), which searches the view
 * tree by label. openFromDrawer() triggers a navigation drawer item and returns the activity it
 * started. setUp and tearDown switch the users-list menu flag on and off, and restore
 * ClientConfig.appFeatures, which one test overwrites.
 */
package com.pellaro.misc;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milalor.util.FeedbackAlertDialog;
import com.milalor.util.Util;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.activity.AdminWebActivity;
import com.pellaro.digitalcatalogue.activity.FeedbackListActivity;
import com.pellaro.digitalcatalogue.activity.UsersListActivity;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Feedback and requirements sent to the server, and the admin's feedback and customer lists. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndUsersTest {
    /**
     * The value saved before each test, so that tearDown can undo
     * requirementFromTheHomeScreenIsSentAsARequirement's change.
     */
    private String appFeatures;

    @Before
    public void setUp() throws Exception {
        appFeatures = ClientConfig.appFeatures;
        AppHost.startBackend();
        UILApplication.getAppFeatures().setShow_users_list_on_menu(true);
    }

    @After
    public void tearDown() {
        UILApplication.getAppFeatures().setShow_users_list_on_menu(false);
        ClientConfig.appFeatures = appFeatures;
    }

    /**
     * Returns the named array from the backend's store. Tests add entries to it directly before a
     * screen loads, and read it after requests are sent.
     */
    private static JsonArray stored(String name) {
        return AppHost.server.getStore().arr(name);
    }

    /** Fills the feedback dialog the app opened last and taps Send. */
    private static void send(String message, String mobile) {
        // Assumes the last dialog shown is the feedback dialog, opened by the click that came just
        // before.
        FeedbackAlertDialog d = (FeedbackAlertDialog) ShadowDialog.getLatestDialog();
        d.edtMessage.setText(message);
        d.edtMobile.setText(mobile);
        button(d.getWindow().getDecorView(), "Send").performClick();
        // The 3000 ms wait gives the send and its toast time to complete before the caller makes
        // its assertions.
        AppHost.settle(3000);
    }

    /**
     * Depth-first search in child order for a Button whose label equals text exactly. It returns
     * the first match, or null if there is none. Callers click the result directly, so a missing
     * button fails the test at that click.
     */
    private static View button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = button(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity openFromDrawer(Activity main, int item) throws Exception {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        AppHost.settle(2000);
        return AppHost.follow(main);
    }

    @Test
    public void feedbackFromTheLoginScreenReachesTheServer() throws Exception {
        // Set before Login starts; the key is "eula" followed by the current version code.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("eula" + Util.getVersionCode(), true).commit();
        Login login = AppHost.start(Login.class, null);
        login.findViewById(R.id.feedback).performClick();
        // "short" has 5 characters, which is under the 10 the toast asks for. The dialog stays
        // open and nothing is stored.
        send("short", "9876543210");
        assertEquals("Message should consist atleast 10 Characters", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored("feedback").size());

        // This 32-character message passes the check. The stored entry joins the message and the
        // number as message + "\nMobile : " + mobile.
        send("Please stock more rimless frames", "9876543210");
        assertEquals(1, stored("feedback").size());
        assertEquals("Please stock more rimless frames\nMobile : 9876543210",
                stored("feedback").get(0).getAsJsonObject().get("message").getAsString());
        assertEquals("Thank you for your valuable Feedback!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requirementFromTheHomeScreenIsSentAsARequirement() throws Exception {
        // Overrides the feature JSON so that the home screen shows its requirement button;
        // tearDown restores the old value.
        ClientConfig.appFeatures = "{\"show_requirement\":true}";
        Activity main = AppHost.loginAs("buyer", "buyer123");
        main.findViewById(R.id.post_requirement_btn).performClick();
        // A requirement goes through the same dialog, and it lands in the same "feedback" array as
        // feedback does.
        send("Need 20 kids frames", "9876543210");
        assertEquals(1, stored("feedback").size());
        assertEquals("Requirement sent!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminReadsAndDeletesFeedback() throws Exception {
        // Entry 7 is put into the store before logging in, so the feedback list loads it when it
        // opens.
        JsonObject f = new JsonObject();
        f.addProperty("id", 7);
        f.addProperty("message", "Delivery was late");
        f.addProperty("creationDate", "2026-12-01 10:00:00");
        stored("feedback").add(f);
        Activity list = openFromDrawer(AppHost.loginAs("admin", "admin123"), R.id.feedback_nav);
        assertTrue(list instanceof FeedbackListActivity);
        RecyclerView rv = list.findViewById(R.id.feedback_list_recycler);
        View row = AppHost.item(rv, 0);
        assertTrue(AppHost.texts(row).contains("Delivery was late"));

        // The delete must remove the entry both from the server store and from the list's adapter.
        row.findViewById(R.id.delete_image_button).performClick();
        AppHost.settle(3000);
        assertEquals(0, stored("feedback").size());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** Two deletes tapped before the first one is answered: each removes its own entry. */
    @Test
    public void twoFeedbackDeletesTappedQuicklyRemoveBoth() throws Exception {
        for (int id : new int[]{7, 8}) {
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("message", "Message " + id);
            f.addProperty("creationDate", "2026-12-01 10:00:00");
            stored("feedback").add(f);
        }
        Activity list = openFromDrawer(AppHost.loginAs("admin", "admin123"), R.id.feedback_nav);
        RecyclerView rv = list.findViewById(R.id.feedback_list_recycler);
        View first = AppHost.item(rv, 0);
        View second = AppHost.item(rv, 1);
        // Both rows are clicked before any wait. The second delete therefore starts before the
        // first one has been answered, and each must still remove its own entry.
        first.findViewById(R.id.delete_image_button).performClick();
        second.findViewById(R.id.delete_image_button).performClick();
        AppHost.settle(3000);
        assertEquals(0, stored("feedback").size());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void adminListsSearchesMessagesAndDeletesCustomers() throws Exception {
        // The list must first show more than one customer, so that the search below has something
        // to filter out.
        Activity list = openFromDrawer(AppHost.loginAs("admin", "admin123"), R.id.all_users_nav);
        assertTrue(list instanceof UsersListActivity);
        RecyclerView rv = list.findViewById(R.id.users_list_recyclerview);
        assertTrue(rv.getAdapter().getItemCount() > 1);

        ((EditText) list.findViewById(R.id.search_edittext)).setText("kumar");
        AppHost.settle(3000);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = AppHost.item(rv, 0);
        assertTrue(AppHost.texts(row).contains("Ravi Kumar-Kumar Opticals"));

        // The message dialog sends to the row's customer. The last entry in "messages" must carry
        // the text and a recipients JSON array of [2].
        row.findViewById(R.id.send_message_image_button).performClick();
        Dialog message = ShadowDialog.getLatestDialog();
        ((EditText) message.findViewById(R.id.message_edittext)).setText("Your order is ready");
        message.findViewById(R.id.send_button).performClick();
        AppHost.settle(3000);
        JsonObject sent = stored("messages").get(stored("messages").size() - 1).getAsJsonObject();
        assertEquals("Your order is ready", sent.get("message").getAsString());
        assertEquals("[2]", sent.get("recipients").toString());

        // Clicking the row itself opens AdminWebActivity, whose WebView loads adminpanel.jsp with
        // type=add_customers and customer_id=2.
        row.performClick();
        Activity web = AppHost.follow(list);
        assertTrue(String.valueOf(web), web instanceof AdminWebActivity);
        String url = Shadows.shadowOf((WebView) web.findViewById(R.id.webview_order_details)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/adminpanel.jsp?type=add_customers&customer_id=2"));

        row.findViewById(R.id.delete_image_button).performClick();
        AppHost.settle(500);
        // The confirmation is a support DialogFragment tagged "dialog". Confirming must remove
        // user 2 from the store and empty the adapter.
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("dialog");
        button(confirm.getDialog().getWindow().getDecorView(), "Delete User").performClick();
        AppHost.settle(3000);
        assertNull(AppHost.server.getStore().user(2));
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
