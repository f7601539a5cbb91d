/*
 * Runs each side-menu entry once against the test backend in Robolectric. Most tests go through
 * open(), which logs in, selects one nav item and waits. They then check one of three things: the
 * fragment in R.id.frame, the activity that was started (through AppHost.follow), or the records
 * written to the backend store's "albums", "enquiries" and "gcmKeys" arrays. Shared static
 * catalogue state is reset before and after every test, and the statics a test changes itself are
 * restored in a finally block.
 */
package com.pellaro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.ExpandableListForTermsOfUseAndFAQ;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SelectProductsForAlbumActivity;
import com.pellaro.digitalcatalogue.fragment.AlbumFragment;
import com.pellaro.digitalcatalogue.fragment.BlogFrament;
import com.pellaro.digitalcatalogue.fragment.EnquiryAndBookingFragment;
import com.pellaro.digitalcatalogue.fragment.FileListFragment;
import com.pellaro.digitalcatalogue.fragment.MakePayment;
import com.pellaro.digitalcatalogue.fragment.MessageFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** The screens of the side menu, each doing its job once. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    @Before
    public void setUp() {
        HomeUi.freshCatalogue();
    }

    @After
    public void tearDown() {
        HomeUi.freshCatalogue();
    }

    /**
     * Logs in, selects the nav item and waits four seconds, so callers can assert on the screen
     * straight away.
     */
    private static MainActivity open(int navItem) throws Exception {
        MainActivity main = HomeUi.login();
        main.selectedMenuItem(navItem);
        AppHost.settle(4000);
        return main;
    }

    @Test
    public void messagesListsTheUsersMessages() throws Exception {
        MainActivity main = open(R.id.messages_nav);
        assertTrue(HomeUi.shown(main) instanceof MessageFragment);
        // The full screen text is the failure message, so a missing message shows what was on
        // screen instead.
        assertTrue(HomeUi.texts(main).toString(), HomeUi.texts(main).contains("Welcome to the catalogue. New frames are in stock."));
    }

    @Test
    public void blogsListsTheBlogs() throws Exception {
        MainActivity main = open(R.id.blogs_nav);
        assertTrue(HomeUi.shown(main) instanceof BlogFrament);
        assertTrue(HomeUi.texts(main).toString(), HomeUi.texts(main).contains("Choosing the right frame"));
    }

    @Test
    public void blogsLoadEndingAfterTheScreenIsLeftDoesNoHarm() throws Exception {
        MainActivity main = HomeUi.login();
        // the backend answers only once the store is free: the blogs load ends after the screen is left
        synchronized (AppHost.server.getStore()) {
            main.selectedMenuItem(R.id.blogs_nav);
            AppHost.settle(1000);
            assertTrue(HomeUi.shown(main) instanceof BlogFrament);
            // Leaves the blogs screen while its load is still blocked behind the store lock.
            main.onBackPressed();
            AppHost.settle(1000);
        }
        // Runs after the lock is released, so the blogs response arrives only after the screen has
        // been left; the test fails only if that late answer throws or brings the blogs screen
        // back.
        AppHost.settle(4000);
        assertTrue(String.valueOf(HomeUi.shown(main)), !(HomeUi.shown(main) instanceof BlogFrament));
    }

    @Test
    public void albumIsCreatedWithThePickedProducts() throws Exception {
        MainActivity main = open(R.id.albums_nav);
        assertTrue(HomeUi.shown(main) instanceof AlbumFragment);
        // The create-album menu item opens a dialog, which is found by its name field rather than
        // by being the latest dialog.
        HomeUi.menu(main, R.id.item_create_album);
        android.app.Dialog d = HomeUi.dialogWith(R.id.album_name_edt);
        ((EditText) d.findViewById(R.id.album_name_edt)).setText("Summer");
        ((EditText) d.findViewById(R.id.album_description_edt)).setText("Sunglasses for summer");

        // A small file in the cache directory is handed back below as the picked cover image.
        File picture = new File(main.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        d.findViewById(R.id.album_iv).performClick();
        // Takes the intent the cover image started for a result and answers it with RESULT_OK and
        // the file's Uri, standing in for an image picker.
        Intent pick = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        d.findViewById(R.id.album_products_edt).performClick();
        Intent select = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        // The products field must open SelectProductsForAlbumActivity; its reply returns products
        // 1004 and 1005 under AlbumFragment.ALBUM_PRODUCT.
        assertEquals(SelectProductsForAlbumActivity.class.getName(), select.getComponent().getClassName());
        Shadows.shadowOf(main).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra(AlbumFragment.ALBUM_PRODUCT, "1004,1005"));
        d.findViewById(R.id.create_album_btn).performClick();
        AppHost.settle(6000);

        JsonArray albums = AppHost.server.getStore().arr("albums");
        // Exactly one album reaches the server, and it must carry both the typed name and the
        // picked product ids.
        assertEquals(1, albums.size());
        JsonObject album = albums.get(0).getAsJsonObject();
        assertTrue(album.toString(), album.toString().contains("Summer"));
        assertTrue(album.toString(), album.toString().contains("1004,1005"));
        assertTrue(HomeUi.texts(main).contains("Summer"));
    }

    @Test
    public void filesListsTheSavedPdfs() throws Exception {
        // The PDF folder is built under external storage from ClientConfig.folderName, and an
        // empty Order_900.pdf is created before the screen opens so the list finds it.
        File folder = new File(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName + "/");
        folder.mkdirs();
        new FileOutputStream(new File(folder, "Order_900.pdf")).close();
        MainActivity main = open(R.id.files_nav);
        assertTrue(HomeUi.shown(main) instanceof FileListFragment);
        assertTrue(HomeUi.texts(main).toString(), HomeUi.texts(main).contains("Order_900.pdf"));
    }

    @Test
    public void termsAndFaqShowTheirSections() throws Exception {
        MainActivity main = open(R.id.terms_nav);
        // Terms opens its own activity, and AppHost.follow returns the activity that was started.
        Activity terms = AppHost.follow(main);
        assertTrue(terms instanceof ExpandableListForTermsOfUseAndFAQ);
        ExpandableListView list = terms.findViewById(R.id.expandableListView);
        assertTrue(list.getExpandableListAdapter().getGroupCount() > 0);

        main.selectedMenuItem(R.id.faq_nav);
        Activity faq = AppHost.follow(main);
        ExpandableListView faqList = faq.findViewById(R.id.expandableListView);
        // FAQ opens the same list screen, so the test compares the first groups to show that each
        // entry loads its own content.
        assertTrue(!faqList.getExpandableListAdapter().getGroup(0).equals(list.getExpandableListAdapter().getGroup(0)));
    }

    @Test
    public void makePaymentShowsTheServersPageWhichLeavesTheOrderUnpaid() throws Exception {
        AppHost.startBackend();
        // MakePayment is started directly with paymentData "blob", which must come back as the d
        // parameter of the loaded URL.
        MakePayment pay = AppHost.start(MakePayment.class, new Intent().putExtra("paymentData", "blob").putExtra("from_order", true));
        String url = Shadows.shadowOf((WebView) pay.findViewById(R.id.payment_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.contains("/onlinepayment/makepayment.jsp?source=Android&d=blob"));
        String page;
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // Using "\\A" as the delimiter makes the Scanner return the whole response as one
            // token.
            page = s.useDelimiter("\\A").next();
        }
        assertTrue(page, page.contains("Android.close('cancelled')"));

        Object bridge = Shadows.shadowOf((WebView) pay.findViewById(R.id.payment_webview)).getJavascriptInterface("Android");
        // Calls close on the JavaScript bridge registered as "Android", as the page's cancel
        // script would; the activity must then finish and toast the cancellation.
        bridge.getClass().getMethod("close", String.class).invoke(bridge, "cancelled");
        assertTrue(pay.isFinishing());
        assertEquals("Payment is cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingFormSendsAnAppointment() throws Exception {
        MainActivity main = open(R.id.booking_nav);
        Activity form = AppHost.follow(main);
        assertTrue(form instanceof EnquiryAndBookingFragment);
        ((EditText) form.findViewById(R.id.udname)).setText("Ravi Kumar");
        ((EditText) form.findViewById(R.id.udmobile)).setText("9876543210");
        ((EditText) form.findViewById(R.id.udproductname)).setText("Eye test");
        form.findViewById(R.id.confirm).performClick();
        AppHost.settle(6000);

        JsonArray enquiries = AppHost.server.getStore().arr("enquiries");
        // The latest toast is the failure message, so a refused or failed send shows its reason.
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 1, enquiries.size());
        assertTrue(enquiries.toString(), enquiries.toString().contains("Appointment"));
        assertTrue(enquiries.toString().contains("Ravi Kumar"));
    }

    @Test
    public void enquiryFormSendsAnEnquiry() throws Exception {
        MainActivity main = open(R.id.enquiry_nav);
        Activity form = AppHost.follow(main);
        String hints = "";
        // The hints of seven input layouts are joined with "|", so one string check covers their
        // order, their text and which fields are marked required with "*".
        for (int id : new int[] {R.id.tiludname, R.id.tiludmobile, R.id.tiludproductname, R.id.tiludproductdesc, R.id.tiludcomment, R.id.tiludemail, R.id.tiludaddress}) {
            hints += ((TextInputLayout) form.findViewById(id)).getHint() + "|";
        }
        assertEquals("Name *|Mobile *|Product Name *|Product Description|Comment|Email|Address|", hints);
        ((EditText) form.findViewById(R.id.udname)).setText("Ravi Kumar");
        ((EditText) form.findViewById(R.id.udmobile)).setText("9876543210");
        ((EditText) form.findViewById(R.id.udproductname)).setText("Aviator frames");
        form.findViewById(R.id.confirm).performClick();
        AppHost.settle(6000);

        JsonArray enquiries = AppHost.server.getStore().arr("enquiries");
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 1, enquiries.size());
        assertTrue(enquiries.toString(), enquiries.toString().contains("Enquiry"));
    }

    @Test
    public void enquiryConfirmedOfflineIsSentWithItsDetailsOnRetry() throws Exception {
        MainActivity main = open(R.id.enquiry_nav);
        Activity form = AppHost.follow(main);
        ((EditText) form.findViewById(R.id.udname)).setText("Ravi Kumar");
        ((EditText) form.findViewById(R.id.udmobile)).setText("9876543210");
        ((EditText) form.findViewById(R.id.udproductname)).setText("Aviator frames");
        ConnectivityManager cm = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be restored after confirm has run with no active
        // network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        form.findViewById(R.id.confirm).performClick();
        AppHost.settle(1000);
        // The network is restored before the dialog's positive button is pressed, so the retry can
        // reach the server; one stored enquiry that includes the typed name shows the form details
        // survived the offline attempt.
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(6000);

        JsonArray enquiries = AppHost.server.getStore().arr("enquiries");
        assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 1, enquiries.size());
        assertTrue(enquiries.toString(), enquiries.toString().contains("Ravi Kumar"));
    }

    @Test
    public void settingsReRegistersTheDeviceForNotifications() throws Exception {
        // Set before login and reset to "" in finally, because this static token would otherwise
        // leak into other tests.
        com.pellaro.dclist.AppProperty.gcmkey = "device-token-1";
        try {
            MainActivity main = open(R.id.settings_nav);
            int before = AppHost.server.getStore().arr("gcmKeys").size();
            main.findViewById(R.id.recNotif).performClick();
            AppHost.settle(4000);
            assertTrue(AppHost.server.getStore().arr("gcmKeys").toString().contains("device-token-1"));
            // Comparing with max(before, 1) allows the key to be stored anew or left in place,
            // while still requiring at least one entry.
            assertTrue(AppHost.server.getStore().arr("gcmKeys").size() >= Math.max(before, 1));
        } finally {
            com.pellaro.dclist.AppProperty.gcmkey = "";
        }
    }

    @Test
    public void settingsBillNoTooLongForANumberIsRefusedWithAMessage() throws Exception {
        MainActivity main = open(R.id.settings_nav);
        int before = com.milalor.util.PreferenceManager.getUserIntPreference(main, "ordernum", 1);
        ((EditText) main.findViewById(R.id.billno_tv)).setText("12345678901");
        main.findViewById(R.id.save_billno).performClick();
        AppHost.settle(1000);
        assertEquals("Please enter a valid Bill No", ShadowToast.getTextOfLatestToast());
        // The stored "ordernum" preference, read with a default of 1, must be unchanged after the
        // refusal.
        assertEquals(before, com.milalor.util.PreferenceManager.getUserIntPreference(main, "ordernum", 1));
    }

    @Test
    public void aboutUsShowsTheClientsText() throws Exception {
        MainActivity main = open(R.id.about_us_nav);
        android.widget.TextView about = main.findViewById(R.id.aboutClient);
        // Only the prefix is compared, so the screen may show more text after the configured about
        // text.
        assertTrue(about.getText().toString().startsWith(ClientConfig.aboutTextClient));
    }
}
