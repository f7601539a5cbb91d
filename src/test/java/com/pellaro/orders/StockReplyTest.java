/*
 * Tests that an order set to "Stock Replied" on the server opens a screen of its own, and that
 * confirming it there creates a new order. The status and the app's status list are edited in the
 * stored data, and the buyer then logs in again.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.pellaro.digitalcatalogue.InputQueryCartForStockReply;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** An order the merchant answered with stock ("Stock Replied") opens its own screen and is confirmed from there. */
@RunWith(RobolectricTestRunner.class)
public class StockReplyTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
    }

    @After
    public void tearDown() throws Exception {
        Shop.reset();
    }

    @Test
    public void stockRepliedOrderIsConfirmedAsNewOrder() throws Exception {
        long quoteId = Shop.placeOrder(Shop.loginWithCart("buyer", "buyer123", 1001, 1));
        Shop.order(quoteId).addProperty("status", "Stock Replied");
        // orderstatuslist holds a JSON array written as a string.
        AppHost.server.getStore().root().getAsJsonObject("appconfig").addProperty("orderstatuslist", "[\"Stock Replied\"]");
        MainActivity main = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        Activity list = Shop.openOrderList(main);
        Activity reply = Shop.openFirstOrder(list);
        assertTrue(String.valueOf(reply), reply instanceof InputQueryCartForStockReply);

        reply.findViewById(R.id.update_order).performClick();
        AppHost.settle(5000);
        List<JsonObject> orders = Shop.orders();
        // Confirming adds a second stored order with as many detail lines as the first.
        assertEquals(2, orders.size());
        assertEquals(orders.get(0).getAsJsonArray("details").size(), orders.get(1).getAsJsonArray("details").size());
        // The screen finishes with result code 999.
        assertEquals(999, Shadows.shadowOf(reply).getResultCode());
        assertTrue(reply.isFinishing());
    }
}
