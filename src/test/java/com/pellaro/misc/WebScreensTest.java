/*
 * Opens each web-backed screen the way a user reaches it: the nav drawer, home tiles, the question
 * area, the payment close, or a downloaded file. Each test checks the URL the WebView last loaded,
 * the activity started next, or, for two admin pages, the HTML the local backend serves at that
 * URL. Pages answer through a JavaScript interface registered as "Android"; pageCalls reaches it
 * through the WebView shadow and reflection and calls a one-String method, as the page script
 * would. ClientConfig and AppProperty are static and shared, so setUp saves the merchant path and
 * the feature JSON, and tearDown restores them, clears the weblink and empties the home filters.
 */
package com.pellaro.misc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.OrderDetailsWeviewActivity;
import com.pellaro.digitalcatalogue.PdfViewerActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebForumActivity;
import com.pellaro.digitalcatalogue.WebNotificationActivity;
import com.pellaro.digitalcatalogue.WebQuestionsActivity;
import com.pellaro.digitalcatalogue.activity.AdminWebActivity;
import com.pellaro.digitalcatalogue.fragment.MakePayment;
import com.pellaro.digitalcatalogue.instapos.InstaPosWebActivity;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;

import backend.Pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's web screens (admin panel, question wizard, forum, order panel) and its PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /**
     * Base URL returned by startBackend; expected URLs are built from it and cookies are read for
     * it.
     */
    private String host;
    /**
     * Saved so tests that change the merchant path cannot leak it into later tests.
     */
    private String merchantPath;
    private String appFeatures;

    @Before
    public void setUp() throws Exception {
        host = AppHost.startBackend();
        merchantPath = ClientConfig.merchantPath;
        appFeatures = ClientConfig.appFeatures;
    }

    @After
    public void tearDown() {
        ClientConfig.merchantPath = merchantPath;
        ClientConfig.appFeatures = appFeatures;
        // Only the cancelled-payment test sets weblink; an empty string puts it back for later
        // tests.
        ClientConfig.weblink = "";
        // Filters added by the question wizard test would otherwise narrow the home screen in
        // later tests.
        AppProperty.mFilterList.clear();
    }

    private static WebView web(Activity a, int id) {
        // Screens use different WebView ids (webview, webview_order_details, payment_webview), so
        // the caller passes the id.
        return (WebView) a.findViewById(id);
    }

    /** Calls the page's JavaScript bridge "Android" the way the page script does. */
    private static void pageCalls(WebView view, String method, String arg) throws Exception {
        // getMethod needs a public method taking exactly one String, and throws
        // NoSuchMethodException otherwise. Exceptions thrown inside the bridge come back wrapped
        // in InvocationTargetException. The settle lets work the call posts, such as finishing or
        // starting an activity, run.
        Object bridge = Shadows.shadowOf(view).getJavascriptInterface("Android");
        Method m = bridge.getClass().getMethod(method, String.class);
        m.invoke(bridge, arg);
        AppHost.settle(1000);
    }

    @Test
    public void adminPanelOpensSignedInInTheWebScreen() throws Exception {
        Activity main = AppHost.loginAs("admin", "admin123");
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.admin_panel_nav, 0);
        // follow returns the activity the nav action started; the instanceof check names the
        // actual activity on failure.
        Activity panel = AppHost.follow(main);
        assertTrue(String.valueOf(panel), panel instanceof AdminWebActivity);
        String url = Shadows.shadowOf(web(panel, R.id.webview_order_details)).getLastLoadedUrl();
        assertEquals(host + ClientConfig.merchantPath + "/adminpanel.jsp", url);
        // The request carries the cookies the app stored for the host, so the page is fetched with
        // the app's session and the Orders heading is expected in the response.
        java.net.URLConnection page = new java.net.URL(url).openConnection();
        page.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(host));
        String html;
        try (java.util.Scanner s = new java.util.Scanner(page.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole body one token; next() throws
            // NoSuchElementException when the body is empty.
            html = s.useDelimiter("\\A").next();
        }
        assertTrue(html, html.contains("<h3>Orders</h3>"));
    }

    @Test
    public void posAdminPageLoadsFromTheBackendSignedIn() throws Exception {
        Activity main = AppHost.loginAs("admin", "admin123");
        android.view.MenuItem entry = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.pos_web_nav);
        // The POS entry must be visible in the admin's drawer before it is tapped.
        assertTrue(entry.isVisible());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.pos_web_nav, 0);
        AppHost.settle(3000);
        Activity page = AppHost.follow(main);
        assertTrue(String.valueOf(page), page instanceof InstaPosWebActivity);
        String url = Shadows.shadowOf(web(page, R.id.webview)).getLastLoadedUrl();
        // Here the credentials and the redirect target travel as query parameters, so a plain
        // openStream with no cookie is enough to fetch the signed-in page.
        assertEquals(host + "laureldale/loginvalidation.jsp?username=admin&password=admin123&redirect=categories.jsp", url);
        String html;
        try (java.util.Scanner s = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            html = s.useDelimiter("\\A").next();
        }
        assertTrue(html, html.contains("<h3>Categories</h3>") && html.contains("<li>Sunglasses</li>"));
    }

    @Test
    public void questionWizardAnswersBecomeHomeFilters() throws Exception {
        Activity main = AppHost.loginAs("buyer", "buyer123");
        main.findViewById(R.id.question_layout).performClick();
        // peekNextStartedActivity leaves the intent queued for follow while keeping it, so the
        // result can later be delivered against that same request.
        Intent sent = Shadows.shadowOf(main).peekNextStartedActivity();
        Activity wizard = AppHost.follow(main);
        assertTrue(wizard instanceof WebQuestionsActivity);
        // The page's close call with a comma-separated answer list finishes the wizard and returns
        // the list in the "filter" extra.
        pageCalls(web(wizard, R.id.webview), "close", "Round,Aviator");
        assertTrue(wizard.isFinishing());
        Intent result = Shadows.shadowOf(wizard).getResultIntent();
        assertEquals("Round,Aviator", result.getStringExtra("filter"));

        // Delivering RESULT_OK to the main screen splits the list into two home filters, kept in
        // order.
        Shadows.shadowOf(main).receiveResult(sent, Activity.RESULT_OK, result);
        AppHost.settle(3000);
        assertEquals(2, AppProperty.mFilterList.size());
        assertTrue(AppProperty.mFilterList.get(0), AppProperty.mFilterList.get(0).contains("Round"));
        assertTrue(AppProperty.mFilterList.get(1), AppProperty.mFilterList.get(1).contains("Aviator"));
    }

    @Test
    public void questionWizardOpensOnlyPortalPagesInItself() throws Exception {
        WebView view = web(AppHost.start(WebQuestionsActivity.class, null), R.id.webview);
        // A link outside the portal host is not loaded, so the last URL stays the wizard's start
        // page, while a link on the portal host is loaded in the view.
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/page");
        assertEquals("https://demo.portal-one.example/recron/question.php", Shadows.shadowOf(view).getLastLoadedUrl());
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://demo.portal-one.example/recron/next.php");
        assertEquals("https://demo.portal-one.example/recron/next.php", Shadows.shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void discussionForumCategoryOpensTheForumSignedIn() throws Exception {
        // Renaming category 10 gives the home grid a forum tile; its position is found by name
        // because grid order is not fixed here.
        AppHost.server.getStore().category(10).addProperty("categoryName", "Discussion Forum");
        Activity main = AppHost.loginAs("buyer", "buyer123");
        ClientConfig.merchantPath = "COLLEGE";
        int position = -1;
        // The last matching index wins; if none matches, position stays -1 and tapItem is given an
        // invalid position.
        for (int i = 0; i < AppProperty.mCategoryList.size(); i++) {
            if (AppProperty.mCategoryList.get(i).getCategoryName().equals("Discussion Forum")) {
                position = i;
            }
        }
        AppHost.tapItem(((com.pellaro.digitalcatalogue.fragment.HomeFragment) Screens.content(main)).mGridView, position);
        Activity forum = AppHost.follow(main);
        assertTrue(String.valueOf(forum), forum instanceof WebForumActivity);
        String url = Shadows.shadowOf(web(forum, R.id.webview)).getLastLoadedUrl();
        // The forum URL signs in with the login and password in the query, followed by a device
        // id.
        assertTrue(url, url.contains("/friends/login?loginId=buyer&password=buyer123&deviceId="));
        pageCalls(web(forum, R.id.webview), "close", "");
        assertTrue(forum.isFinishing());
    }

    @Test
    public void forumOpensOnlyPortalPagesInItself() throws Exception {
        WebView view = web(AppHost.start(WebForumActivity.class, null), R.id.webview);
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/page");
        // Here the view starts on the forum's login URL, and an outside link leaves that URL
        // loaded.
        assertTrue(Shadows.shadowOf(view).getLastLoadedUrl().startsWith("https://demo.portal-one.example/friends/login?"));
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://demo.portal-one.example/friends/home");
        assertEquals("https://demo.portal-one.example/friends/home", Shadows.shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void notificationPageGetsTheLoginIdIntact() throws Exception {
        // The login contains '&'; if it were not encoded in the URL, getQueryParameter, which
        // decodes the value, would return only the part before it.
        PreferenceManager.setUserPreference(RuntimeEnvironment.getApplication(), "loginid", "shop&co");
        WebView view = web(AppHost.start(WebNotificationActivity.class, null), R.id.webview);
        assertEquals("shop&co", Uri.parse(Shadows.shadowOf(view).getLastLoadedUrl()).getQueryParameter("loginId"));
    }

    @Test
    public void cancelledPaymentOpensTheWebOrderPanel() throws Exception {
        // Turning on the order web view and pointing weblink at the backend makes a cancelled
        // payment open the web order panel.
        ClientConfig.appFeatures = "{\"show_order_webview\":true}";
        ClientConfig.weblink = host;
        Activity main = AppHost.loginAs("buyer", "buyer123");
        // The paymentData extra carries the order reference the payment screen needs to start.
        MakePayment pay = AppHost.start(MakePayment.class,
                new Intent(main, MakePayment.class).putExtra("paymentData", "orderId=1"));
        pageCalls(web(pay, R.id.payment_webview), "close", "cancelled");
        assertTrue(pay.isFinishing());
        Activity panel = AppHost.follow(pay);
        assertTrue(String.valueOf(panel), panel instanceof OrderDetailsWeviewActivity);
    }

    @Test
    public void downloadedPdfOpensInTheViewer() throws Exception {
        AppHost.loginAs("buyer", "buyer123");
        // Util.FILE_PATH is where openFile looks up the name passed to it, so the generated PDF is
        // written there first.
        File dir = new File(Util.FILE_PATH);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "brochure.pdf"))) {
            out.write(Pdf.make(Arrays.asList("Aviator Sunglasses", "Polarised lenses")));
        }
        Product product = new Product();
        product.setName("Aviator Sunglasses");
        Util.openFile("brochure.pdf", product);
        // openFile only starts an activity, so its intent is taken from the application and used
        // to launch the viewer directly.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PdfViewerActivity viewer = AppHost.start(PdfViewerActivity.class, next);
        assertEquals("Aviator Sunglasses", viewer.getSupportActionBar().getTitle().toString());
        // the page itself is drawn by the platform's PdfRenderer, which the host here cannot open
        assertEquals("brochure.pdf", viewer.getIntent().getStringExtra("path"));
    }
}
