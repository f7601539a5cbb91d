/*
 * Drives the catalogue's offline features from the side menu in Robolectric. Each test logs in
 * through HomeUi against the test backend, fires a menu entry with MainActivity.selectedMenuItem
 * and waits with AppHost.settle. It then checks either the local DatabaseHelper tables or the
 * backend store's "orders" array. The statics these tests flip are reset before and after each
 * test, so no test inherits another's offline mode, cart or catalogue.
 */
package com.pellaro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Caching the catalogue for offline use, from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Before
    public void setUp() {
        HomeUi.freshCatalogue();
        // The first test asserts that this list is non-empty, so anything left over from an
        // earlier test would let that assertion pass without a sync.
        AppProperty.promosForUser.clear();
    }

    @After
    public void tearDown() {
        // These are static strings that the tests set to "true" and "offline", so they are put
        // back here or the next test class would start offline.
        AppProperty.buyerOfflineMode = "false";
        AppProperty.loginStatus = "online";
        com.pellaro.digitalcatalogue.fragment.QueryCartFragment.itemData.clear();
        AppProperty.nextaurantCartData.clear();
        HomeUi.freshCatalogue();
    }

    @Test
    public void syncDataCachesCategoriesSubcategoriesAndProducts() throws Exception {
        MainActivity main = HomeUi.login();
        // Set only after login, so login runs online and just the sync runs in offline mode; the
        // second test leaves this unset and expects nothing cached.
        AppProperty.buyerOfflineMode = "true";
        main.selectedMenuItem(R.id.sync_data_nav);
        // The full sync gets a longer wait than the other steps because categories, subcategories
        // and products all have to land in the database before the asserts.
        AppHost.settle(15000);

        DatabaseHelper db = new DatabaseHelper(UILApplication.getAppContext());
        // The cached text doubles as the failure message, so a failing run shows what was actually
        // stored.
        assertTrue(db.GetCategoryData(), db.GetCategoryData().contains("Sunglasses"));
        assertTrue(db.GetSubCategoryData("10"), db.GetSubCategoryData("10").contains("Rimless"));
        assertTrue(db.GetProductData(11), db.GetProductData(11).contains("Aviator Sunglasses"));
        assertTrue("promos kept for offline orders", AppProperty.promosForUser.size() > 0);
    }

    @Test
    public void syncDataIsRefusedWithoutOfflineMode() throws Exception {
        MainActivity main = HomeUi.login();
        main.selectedMenuItem(R.id.sync_data_nav);
        AppHost.settle(3000);
        // A category count of 0 is how the refusal is observed: nothing at all was cached.
        assertEquals(0, new DatabaseHelper(UILApplication.getAppContext()).getCategoryCount());
    }

    @Test
    public void syncOrdersUploadsTheOrdersSavedOffline() throws Exception {
        MainActivity main = HomeUi.login();
        // Product 1004 is requested from the backend first, and the same id is then added straight
        // to the cart.
        new com.pellaro.digitalcatalogue.WebServices().getAllProductsByIds("1004");
        com.milalor.util.CommonUtils.addDirect(2, 1004, null, main, null, null, null, false, 0, false, 1, "", null, 0);
        AppHost.settle(1000);
        // Switched to offline only after the cart is filled, so that placing the order is the one
        // step that runs offline.
        AppProperty.loginStatus = "offline";
        main.selectedMenuItem(R.id.cart_nav);
        AppHost.settle(1500);
        HomeUi.shown(main).getView().findViewById(R.id.proceed_btn).performClick();
        AppHost.settle(1500);
        HomeUi.shown(main).getView().findViewById(R.id.ud_place_order_btn).performClick();
        AppHost.settle(4000);
        // No order on the server proves the offline order was kept locally.
        assertEquals(0, AppHost.server.getStore().arr("orders").size());

        AppProperty.loginStatus = "online";
        main.selectedMenuItem(R.id.sync_orders_nav);
        AppHost.settle(8000);
        // After the sync the server holds exactly one order, the one placed offline.
        assertEquals(1, AppHost.server.getStore().arr("orders").size());
        DatabaseHelper db = new DatabaseHelper(UILApplication.getAppContext());
        // Fills the static DatabaseHelper.offlineOrderList, which the next line reads.
        db.GetPendingOrderData("All");
        assertEquals(main.getString(R.string.synced), DatabaseHelper.offlineOrderList.get(0).getStatus());
    }
}
