/*
 * Robolectric tests of orders kept in the local orders table. An order placed while loginStatus is
 * offline, or after the server stops and the user agrees to save it, is stored as pending. It is
 * shown on OfflineOrderActivity and later sent by the sync-all menu item, which marks it synced.
 * Another test checks the long-press selection in the offline grid against delete-all, and the
 * last feeds activity results straight into the screen for the printer flow.
 * DatabaseHelper.GetPendingOrderData loads the static offlineOrderList, so it is called again
 * before each read of that list.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.bluetooth.DeviceListActivity;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.OfflineOrderActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** Orders taken without a connection: saved as pending in the local orders table, listed, then synced. */
@RunWith(RobolectricTestRunner.class)
public class OfflineOrderTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
    }

    @After
    public void tearDown() throws Exception {
        Shop.reset();
    }

    @Test
    public void offlineOrderIsSavedPendingThenSynced() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        // Going offline after the cart is filled but before checkout makes the place-order button
        // store the order instead of sending it.
        AppProperty.loginStatus = "offline";
        UserDetailsFragment form = Shop.checkout(main);
        Shop.click(form, R.id.ud_place_order_btn);
        assertTrue(Shop.toast(), Shop.toast().contains("Order saved Successfully"));
        assertEquals("nothing is sent while offline", 0, Shop.orders().size());
        DatabaseHelper db = new DatabaseHelper(main);
        // Loads the static offlineOrderList read below; it is loaded again after the sync before
        // being read a second time.
        db.GetPendingOrderData("All");
        assertEquals(1, DatabaseHelper.offlineOrderList.size());
        assertEquals(main.getString(R.string.pending), DatabaseHelper.offlineOrderList.get(0).getStatus());

        main.selectedMenuItem(R.id.offline_orders_nav);
        Activity offline = AppHost.follow(main);
        assertTrue(offline instanceof OfflineOrderActivity);
        assertTrue(Shop.texts(offline).toString(), Shop.texts(offline).contains("Ravi Kumar"));

        // Back online, the sync-all menu item sends the pending order, and the long settle waits
        // for the upload.
        AppProperty.loginStatus = "online";
        Shadows.shadowOf(offline).clickMenuItem(R.id.item_sync_all);
        AppHost.settle(6000);
        List<JsonObject> orders = Shop.orders();
        assertEquals(1, orders.size());
        assertEquals("Ravi Kumar", orders.get(0).get("requestorName").getAsString());
        db.GetPendingOrderData("All");
        assertEquals(main.getString(R.string.synced), DatabaseHelper.offlineOrderList.get(0).getStatus());
        // The screen's status text must show synced without reopening the screen.
        assertTrue(Shop.texts(offline).toString(), Shop.texts(offline).contains(main.getString(R.string.synced)));
    }

    /** A row long-pressed twice and then tapped is out of the selection: delete-all keeps it. */
    @Test
    public void deselectedOrderIsKeptByDeleteAll() throws Exception {
        // Makes two offline orders, going online between them to add the second product and
        // offline again for the second checkout.
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        AppProperty.loginStatus = "offline";
        Shop.click(Shop.checkout(main), R.id.ud_place_order_btn);
        AppProperty.loginStatus = "online";
        Shop.addToCart(main, 1002, 1);
        AppProperty.loginStatus = "offline";
        Shop.click(Shop.checkout(main), R.id.ud_place_order_btn);
        main.selectedMenuItem(R.id.offline_orders_nav);
        Activity offline = AppHost.follow(main);
        GridView grid = offline.findViewById(R.id.main_gv1);
        assertEquals(2, grid.getAdapter().getCount());

        // Row 1 is selected by a long press. Row 0 is long-pressed twice and then tapped, ending
        // outside the selection, so delete-all must remove only row 1.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.lytDetails).performLongClick();
        View kept = grid.getAdapter().getView(0, null, grid).findViewById(R.id.lytDetails);
        kept.performLongClick();
        kept.performLongClick();
        kept.performClick();
        Shadows.shadowOf(offline).clickMenuItem(R.id.item_delete_all);
        AppHost.settle(2000);

        DatabaseHelper db = new DatabaseHelper(main);
        db.GetPendingOrderData("All");
        assertEquals(1, DatabaseHelper.offlineOrderList.size());
    }

    @Test
    public void orderWithoutConnectionCanBeSavedAsPending() throws Exception {
        MainActivity main = Shop.loginWithCart("buyer", "buyer123", 1001, 1);
        UserDetailsFragment form = Shop.checkout(main);
        // Stopping the test server after checkout opens makes sending fail with a connection error
        // dialog.
        AppHost.server.stop();
        Shop.click(form, R.id.ud_place_order_btn);
        assertTrue(Shop.dialogMessage(), Shop.dialogMessage().startsWith("Error in Connection!"));

        // Answering yes stores the order as pending and empties the cart.
        Shop.answer(Shop.YES);
        assertTrue(Shop.toast(), Shop.toast().contains("Order saved Successfully"));
        DatabaseHelper db = new DatabaseHelper(main);
        db.GetPendingOrderData("All");
        assertEquals(1, DatabaseHelper.offlineOrderList.size());
        assertEquals(main.getString(R.string.pending), DatabaseHelper.offlineOrderList.get(0).getStatus());
        assertEquals(0, AppProperty.orderedCart.size());
    }

    @Test
    public void printerAnswersReachTheOfflineOrdersScreen() throws Exception {
        MainActivity main = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        main.selectedMenuItem(R.id.offline_orders_nav);
        OfflineOrderActivity offline = (OfflineOrderActivity) AppHost.follow(main);

        // Results are delivered by calling onActivityResult directly; request code 2 with
        // RESULT_OK must start DeviceListActivity next.
        offline.onActivityResult(2, Activity.RESULT_OK, null);
        Intent next = Shadows.shadowOf(offline).getNextStartedActivity();
        assertEquals("bluetooth on: pick the printer", DeviceListActivity.class.getName(), next.getComponent().getClassName());

        AppProperty.printText = "receipt";
        // printText is first set to a non-empty value so that clearing it on an OK EPSON_REQUEST
        // result can be seen.
        offline.onActivityResult(UserDetailsFragment.EPSON_REQUEST, Activity.RESULT_OK, new Intent());
        assertEquals("printed: the receipt text is cleared", "", AppProperty.printText);
    }
}
