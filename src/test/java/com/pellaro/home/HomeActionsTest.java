/*
 * Robolectric tests that drive the home screen's actions through HomeUi and check the results on
 * the AppHost backend and in the app's static state. The actions covered are pull-to-refresh,
 * posting a requirement, the questionnaire, popular products, search autocomplete, messages, deep
 * links, store listing, the forum, background refresh, restaurant tables, empty-catalogue retry
 * and offline refusal. Several tests edit the backend store after login to change what the server
 * returns next. Static switches such as ClientConfig fields and deep-link flags are set before
 * login because the home screen reads them while it loads. Changes that tearDown does not undo are
 * restored in finally blocks.
 */
package com.pellaro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milalor.util.FeedbackAlertDialog;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebNotificationActivity;
import com.pellaro.digitalcatalogue.WebQuestionsActivity;
import com.pellaro.digitalcatalogue.fragment.ImageSearchGridFragment;
import com.pellaro.digitalcatalogue.fragment.MessageFragment;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's actions: refresh, requirement, questionnaire, deep links, search, messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest {

    @Before
    public void setUp() {
        HomeUi.freshCatalogue();
    }

    /**
     * appFeatures and loginStatus are reset here because the requirement and offline tests change
     * them.
     */
    @After
    public void tearDown() {
        ClientConfig.appFeatures = "";
        AppProperty.loginStatus = "online";
        HomeUi.freshCatalogue();
    }

    /**
     * Returns the live JsonObject held in the backend store, not a copy, so edits to it change
     * what the server sends on the next request. Returns null when no category has the exact name.
     */
    private static JsonObject category(String name) {
        for (JsonElement e : AppHost.server.getStore().arr("categories")) {
            if (e.getAsJsonObject().get("categoryName").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void pullToRefreshRevalidatesTheLoginAndReloadsTheCatalogue() throws Exception {
        MainActivity main = HomeUi.login();
        // The category is renamed on the server after the first load, so "Shades" can only appear
        // if the refresh really fetched the catalogue again.
        category("Sunglasses").addProperty("categoryName", "Shades");
        HomeUi.pullToRefresh((SwipeRefreshLayout) HomeUi.home().getView().findViewById(R.id.mylayout));

        assertTrue(HomeUi.texts(main).toString(), HomeUi.texts(main).contains("Shades"));
        assertTrue(!main.isFinishing());
    }

    @Test
    public void pullToRefreshWithARevokedLoginLogsOut() throws Exception {
        MainActivity main = HomeUi.login();
        // Changing the buyer's stored password makes login revalidation fail during refresh. The
        // expected outcome is that Login is started and MainActivity finishes.
        for (JsonElement e : AppHost.server.getStore().arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if ("buyer".equals(u.get("loginId").getAsString())) {
                u.addProperty("password", "changed");
            }
        }
        HomeUi.pullToRefresh((SwipeRefreshLayout) HomeUi.home().getView().findViewById(R.id.mylayout));

        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void postRequirementSendsFeedbackToTheStore() throws Exception {
        ClientConfig.appFeatures = "{\"show_requirement\":true}";
        MainActivity main = HomeUi.login();
        main.findViewById(R.id.post_requirement_btn).performClick();
        // The newest dialog is cast to FeedbackAlertDialog so its public message and mobile fields
        // can be filled in directly.
        FeedbackAlertDialog d = (FeedbackAlertDialog) ShadowDialog.getLatestDialog();
        d.edtMessage.setText("Need 20 aviator frames");
        d.edtMobile.setText("9876543210");
        HomeUi.clickText(d.getWindow().getDecorView(), "Send");
        AppHost.settle(3000);

        JsonArray feedback = AppHost.server.getStore().arr("feedback");
        // Exactly one record shows that Send posted the feedback once and that both typed values
        // reached the server.
        assertEquals(1, feedback.size());
        assertTrue(feedback.toString(), feedback.toString().contains("Need 20 aviator frames"));
        assertTrue(feedback.toString().contains("9876543210"));
    }

    @Test
    public void questionnaireAnswersOpenAFilteredSearch() throws Exception {
        MainActivity main = HomeUi.login();
        main.findViewById(R.id.question_layout).performClick();
        // The questionnaire is started for a result, so the started intent is read from the
        // for-result queue and answered with RESULT_OK.
        Intent asked = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WebQuestionsActivity.class.getName(), asked.getComponent().getClassName());

        Shadows.shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("filter", "Round,Acetate"));
        AppHost.settle(3000);
        assertTrue(HomeUi.shown(main) instanceof ImageSearchGridFragment);
        assertEquals("Round,Acetate", HomeUi.shown(main).getArguments().getString("questions"));
        // "Round,Acetate" has two comma-separated answers, and two filter entries are expected
        // from it.
        assertEquals(2, AppProperty.mFilterList.size());
    }

    @Test
    public void popularProductOpensTheImagePager() throws Exception {
        // filter_category_id 11 selects which category the popular-products strip shows. Tapping
        // position 1 should open the image pager at index 1, with the second product, Wayfarer
        // Sunglasses, in that slot.
        ClientConfig.filter_category_id = 11;
        try {
            MainActivity main = HomeUi.login();
            HomeUi.click(HomeUi.home().getView().findViewById(R.id.product_by_category_rv), 1);
            assertTrue(String.valueOf(HomeUi.shown(main)), HomeUi.shown(main) instanceof com.pellaro.digitalcatalogue.fragment.ImagePagerFragment);
            assertEquals(1, HomeUi.shown(main).getArguments().getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION"));
            assertEquals("Wayfarer Sunglasses", Constants.productsToDisplay.get(1).getName());
        } finally {
            ClientConfig.filter_category_id = 0;
        }
    }

    @Test
    public void searchAutocompleteListsTheProductsLoadedOnce() throws Exception {
        HomeUi.login();
        HomeUi.tap(HomeUi.grid(), 0);
        int loaded = Constants.productsToDisplay.size();
        // One copy of selCat is added for each loaded product, so the search category list has the
        // same length as productsToDisplay.
        Constants.searchProductsCategoryList.clear();
        for (int i = 0; i < loaded; i++) {
            Constants.searchProductsCategoryList.add(AppProperty.selCat);
        }
        // loadData runs twice so the test can check that the autocomplete count still equals the
        // loaded count instead of doubling.
        HomeUi.home().loadData();
        HomeUi.home().loadData();

        android.widget.ListAdapter list = com.pellaro.digitalcatalogue.fragment.HomeFragment.adapterAutocomplete;
        assertTrue(loaded > 0);
        assertEquals(loaded, list.getCount());
        assertTrue(list.getItem(0).toString().contains(Constants.productsToDisplay.get(0).getName()));
    }

    @Test
    public void messageBadgeOpensTheMessages() throws Exception {
        MainActivity main = HomeUi.login();
        // The menu item is selected first so the options menu exists; the badge's click is handled
        // by its action view, not the menu item.
        HomeUi.menu(main, R.id.item_message);
        android.view.View badge = Shadows.shadowOf(main).getOptionsMenu().findItem(R.id.item_message).getActionView();
        badge.performClick();
        AppHost.settle(3000);
        assertTrue(HomeUi.shown(main) instanceof MessageFragment);
    }

    @Test
    public void productDeepLinkOpensTheProduct() throws Exception {
        // Deep-link flags are set before login because the home screen reads them on load. Here
        // the data names category 11 and product 1005, and the pager is expected to open at
        // Wayfarer Sunglasses.
        AppProperty.hasDeepLink = true;
        AppProperty.deepLinkType = "product";
        AppProperty.deepLinkData = "cid=11&pid=1005";
        MainActivity main = HomeUi.login();

        assertTrue(HomeUi.shown(main) instanceof ProductViewPagerFragment);
        assertEquals("Wayfarer Sunglasses", Constants.productsToDisplay.get(0).getName());
    }

    @Test
    public void categoryDeepLinkOpensTheSubcategorysProducts() throws Exception {
        com.pellaro.digitalcatalogue.UILApplication.getAppFeatures().setShow_sub_category(true);
        AppProperty.hasDeepLink = true;
        AppProperty.deepLinkType = "category";
        // With subcategories on, a category id plus a subcategory id should land directly on the
        // subcategory's products.
        AppProperty.deepLinkData = "cid=10&scid=102";
        MainActivity main = HomeUi.login();

        assertTrue(String.valueOf(HomeUi.shown(main)), HomeUi.shown(main) instanceof ProductViewPagerFragment);
        assertEquals("Rimless", AppProperty.selCat);
        assertEquals("Air Rimless", Constants.productsToDisplay.get(0).getName());
    }

    @Test
    public void departmentDeepLinkOpensTheCategorysProducts() throws Exception {
        AppProperty.hasDeepLink = true;
        AppProperty.deepLinkType = "department";
        AppProperty.deepLinkData = "did=1&cid=11";
        MainActivity main = HomeUi.login();

        assertTrue(HomeUi.shown(main) instanceof ProductViewPagerFragment);
        assertEquals("Sunglasses", AppProperty.selCat);
    }

    @Test
    public void orderDeepLinkOpensTheOrder() throws Exception {
        // The backend is restarted first so order 900 can be added to its fresh store. The deep
        // link is then expected to start InputQueryCart.
        AppHost.startBackend();
        AppHost.server.getStore().arr("orders").add(JsonParser.parseString("{\"quoteId\":900,\"poNumber\":900,"
                + "\"registeredClientId\":2,\"userId\":2,\"status\":\"Ordered\",\"totalQty\":2,\"netTotal\":2400,"
                + "\"details\":[{\"productId\":1004,\"pdId\":5005,\"quantity\":2,\"price\":1200}]}"));
        AppProperty.hasDeepLink = true;
        AppProperty.deepLinkType = "orderupdate";
        AppProperty.deepLinkData = "orderid=900";
        MainActivity main = HomeUi.enter();

        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(InputQueryCart.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void messageAndSurveyDeepLinksOpenTheirScreens() throws Exception {
        AppProperty.hasDeepLink = true;
        AppProperty.deepLinkType = "message";
        AppProperty.deepLinkData = "";
        MainActivity main = HomeUi.login();
        assertTrue(HomeUi.shown(main) instanceof MessageFragment);

        // After the message link is handled, a second link of type "6" is set and home is selected
        // again. The next started activity is expected to be WebNotificationActivity.
        AppProperty.hasDeepLink = true;
        AppProperty.deepLinkType = "6";
        main.selectedMenuItem(R.id.home_nav);
        AppHost.settle(4000);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebNotificationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void locateUsListsTheStores() throws Exception {
        MainActivity main = HomeUi.login();
        main.findViewById(R.id.show_all_store_btn).performClick();
        AppHost.settle(4000);
        // Besides opening SelectStoreActivity, the tap should fill AppProperty.storeList from the
        // server.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(com.pellaro.digitalcatalogue.SelectStoreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppProperty.storeList.size() > 0);
    }

    @Test
    public void discussionForumCategoryOpensTheForum() throws Exception {
        // The merchant path is saved and restored in finally because it is a static that every
        // later test's API URL depends on.
        String merchant = ClientConfig.merchantPath;
        ClientConfig.merchantPath = "COLLEGE";
        try {
            AppHost.startBackend();
            category("Lens Care").addProperty("categoryName", "Discussion Forum");
            MainActivity main = HomeUi.enter();
            int forum = 0;
            // Searches for the renamed category's grid position. If the name were missing, the
            // loop would run past the list and throw.
            while (!AppProperty.mCategoryList.get(forum).getCategoryName().equals("Discussion Forum")) {
                forum++;
            }
            HomeUi.tap(HomeUi.grid(), forum);
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(com.pellaro.digitalcatalogue.WebForumActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            ClientConfig.merchantPath = merchant;
        }
    }

    @Test
    public void homeRefreshesInTheBackgroundWhileStoppedAndReloadsOnReturn() throws Exception {
        MainActivity main = HomeUi.login();
        category("Sunglasses").addProperty("categoryName", "Shades");
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pause and stop are simulated, and the 4000 ms settle runs while stopped so any
        // background refresh can fetch the renamed category.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        AppHost.settle(4000);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        // onPostResume is protected on Activity, so it is called through reflection to finish the
        // resume sequence before checking that "Shades" is shown.
        java.lang.reflect.Method postResume = android.app.Activity.class.getDeclaredMethod("onPostResume");
        postResume.setAccessible(true);
        postResume.invoke(main);
        AppHost.settle(4000);
        assertTrue(HomeUi.texts(main).toString(), HomeUi.texts(main).contains("Shades"));
    }

    @Test
    public void restaurantWithoutATableAsksForOne() throws Exception {
        // With restaurant mode on and table 0 selected, login is expected to start
        // TableFilterActivity for a result. restaurant mode is turned off in finally.
        ClientConfig.hasRestorent = true;
        AppProperty.selectedTable = 0;
        AppProperty.selCatSubCount = 0;
        try {
            MainActivity main = HomeUi.login();
            Intent next = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(com.pellaro.digitalcatalogue.instapos.TableFilterActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            ClientConfig.hasRestorent = false;
        }
    }

    @Test
    public void emptyCatalogueAsksToRetryAndRetryReloads() throws Exception {
        AppHost.startBackend();
        // A deep copy is taken before emptying the store, because the live array is emptied by
        // repeated remove(0) and refilled from the copy later.
        JsonArray categories = AppHost.server.getStore().arr("categories").deepCopy();
        while (AppHost.server.getStore().arr("categories").size() > 0) {
            AppHost.server.getStore().arr("categories").remove(0);
        }
        MainActivity main = HomeUi.enter();
        android.app.AlertDialog alert = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(com.pellaro.dclist.MessageList.msgCategoryNA,
                Shadows.shadowOf(alert).getMessage().toString());

        AppHost.server.getStore().arr("categories").addAll(categories);
        // The categories are put back before Retry is pressed, so the retry should load them and
        // show Sunglasses.
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(5000);
        assertTrue(HomeUi.texts(main).toString(), HomeUi.texts(main).contains("Sunglasses"));
    }

    @Test
    public void toolbarFilterIsRefusedOffline() throws Exception {
        MainActivity main = HomeUi.login();
        // Offline status is set only after login, so loading works normally and only the filter
        // action sees offline mode.
        AppProperty.loginStatus = "offline";
        HomeUi.menu(main, R.id.item_filter);
        assertTrue(HomeUi.shown(main) instanceof com.pellaro.digitalcatalogue.fragment.HomeFragment);
        assertEquals("Feature not available in Offline Mode", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requirementShorterThanFiveCharactersIsNotSent() throws Exception {
        ClientConfig.appFeatures = "{\"show_requirement\":true}";
        MainActivity main = HomeUi.login();
        main.findViewById(R.id.post_requirement_btn).performClick();
        FeedbackAlertDialog d = (FeedbackAlertDialog) ShadowDialog.getLatestDialog();
        // "Need" has four characters, one short of the minimum. The dialog stays open, the toast
        // explains why, and nothing reaches the feedback store.
        d.edtMessage.setText("Need");
        d.edtMobile.setText("9876543210");
        HomeUi.clickText(d.getWindow().getDecorView(), "Send");

        assertTrue(d.isShowing());
        assertEquals("Message should consist atleast 5 Characters", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppHost.server.getStore().arr("feedback").size());
    }
}
