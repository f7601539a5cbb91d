/*
 * Tests of a buyer who has sub-users. The backend data is changed before each test so that one
 * user is another's parent. An order placed by the sub-user must then be listed and openable among
 * the parent's pending orders. In both tests the sub-user logs in and places the order. The parent
 * then logs in, opens My Orders to reach the customer list, and goes on to the pending orders
 * grid.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.pellaro.digitalcatalogue.CustomerListForOrders;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.PendingInputQueryCart;
import com.pellaro.digitalcatalogue.PendingOrderActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** A buyer with sub-users: My Orders opens the customer list, whose pending orders include the sub-users'. */
@RunWith(RobolectricTestRunner.class)
public class SubUserOrdersTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
        // User 2 in the test data is flagged as having sub-users.
        JsonObject parent = AppHost.server.getStore().user(2);
        parent.addProperty("subUsers", "1");
        // User 6 is linked to user 2 as its parent.
        AppHost.server.getStore().user(6).addProperty("parentUserId", "2");
    }

    @After
    public void tearDown() throws Exception {
        Shop.reset();
    }

    @Test
    public void parentSeesAndOpensSubUsersPendingOrder() throws Exception {
        // The order is placed while logged in as the sub-user "wholesale".
        long quoteId = Shop.placeOrder(Shop.loginWithCart("wholesale", "wholesale123", 1002, 1));
        MainActivity main = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        main.selectedMenuItem(R.id.orders_nav);
        Activity customers = AppHost.follow(main);
        assertTrue(String.valueOf(customers), customers instanceof CustomerListForOrders);
        // The customer list shows the sub-user's name.
        assertTrue(Shop.texts(customers).toString(), Shop.texts(customers).contains("Meena Shah"));

        customers.findViewById(R.id.btn_pending_orders).performClick();
        Activity pending = AppHost.follow(customers);
        assertTrue(pending instanceof PendingOrderActivity);
        GridView grid = pending.findViewById(R.id.main_gv1);
        // Only the sub-user's single order is pending.
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(AppHost.texts(grid.getAdapter().getView(0, null, grid)).toString(),
                AppHost.texts(grid.getAdapter().getView(0, null, grid)).contains("SO-" + quoteId));

        // The tap on row 0 goes through the grid's item-click path, with position 0 and id 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        AppHost.settle(3000);
        Activity details = AppHost.follow(pending);
        assertTrue(String.valueOf(details), details instanceof PendingInputQueryCart);
        // The opened pending order shows the sub-user's name.
        assertTrue(Shop.texts(details).toString(), Shop.texts(details).contains("Meena Shah"));
    }

    /** Print on a sub-user's pending order, with the document made on the server, downloads that order's document. */
    @Test
    public void printDownloadsTheOpenedPendingOrdersDocument() throws Exception {
        long quoteId = Shop.placeOrder(Shop.loginWithCart("wholesale", "wholesale123", 1002, 1));
        MainActivity main = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        main.selectedMenuItem(R.id.orders_nav);
        Activity customers = AppHost.follow(main);
        customers.findViewById(R.id.btn_pending_orders).performClick();
        Activity pending = AppHost.follow(customers);
        GridView grid = pending.findViewById(R.id.main_gv1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        AppHost.settle(3000);
        Activity details = AppHost.follow(pending);
        // Shop.printedDocument reads back the file that print writes, so the check runs on the
        // downloaded document itself.
        String pdf = Shop.printedDocument(details);
        assertTrue(pdf, pdf.contains(Shop.order(quoteId).get("orderNo").getAsString()));
    }
}
