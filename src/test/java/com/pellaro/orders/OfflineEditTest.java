/*
 * Robolectric test of editing an order held offline. After a data sync and an offline checkout,
 * the order's XML is read from orderDetailsTable. The order is then opened from the offline orders
 * grid into OfflineInputQueryCart, a line quantity is changed and saved, and both the stored XML
 * and the order later synced to the server are checked. storedOrder asserts a single stored row,
 * so the test relies on exactly one order being in the table.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.OfflineInputQueryCart;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** An order saved offline is opened from the offline orders screen, its quantity edited and saved back to the table. */
@RunWith(RobolectricTestRunner.class)
public class OfflineEditTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
        ClientConfig.hasDepartments = false;
    }

    @After
    public void tearDown() throws Exception {
        // buyerOfflineMode is set back by hand because the test switches it on.
        AppProperty.buyerOfflineMode = "false";
        Shop.reset();
    }

    /**
     * Asserts that the table holds exactly one row and returns its orderData column. The
     * try-with-resources block closes the cursor even when the assertion fails.
     */
    private static String storedOrder(DatabaseHelper db) {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT orderData FROM orderDetailsTable", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void offlineOrderQuantityIsEditedAndSaved() throws Exception {
        MainActivity main = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        // Turns offline mode on, then a long settle lets the data sync finish; the edit screen
        // later names lines from the cached catalogue.
        AppProperty.buyerOfflineMode = "true";
        main.selectedMenuItem(R.id.sync_data_nav);
        AppHost.settle(15000);
        Shop.addToCart(main, 1004, 2);
        // With loginStatus offline, placing the order stores it in the local table instead of
        // sending it.
        AppProperty.loginStatus = "offline";
        Shop.click(Shop.checkout(main), R.id.ud_place_order_btn);
        DatabaseHelper db = new DatabaseHelper(main);
        String before = storedOrder(db);
        // The stored order is XML, so the quantity of 2 is checked as a literal element.
        assertTrue(before, before.contains("<quantity>2</quantity>"));

        main.selectedMenuItem(R.id.offline_orders_nav);
        Activity offline = AppHost.follow(main);
        GridView grid = offline.findViewById(R.id.main_gv1);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.lytDetails).performClick();
        AppHost.settle(3000);
        Activity order = AppHost.follow(offline);
        assertTrue(String.valueOf(order), order instanceof OfflineInputQueryCart);
        RecyclerView lines = order.findViewById(R.id.EnterPays_atomPaysList);
        // Two lines are expected, one per ordered variant of product 1004.
        assertEquals("a line per ordered variant, named from the cached catalogue", 2, lines.getAdapter().getItemCount());
        RecyclerView.ViewHolder line = lines.getAdapter().createViewHolder(lines, lines.getAdapter().getItemViewType(0));
        lines.getAdapter().bindViewHolder(line, 0);
        assertTrue(AppHost.texts(line.itemView).toString(), AppHost.texts(line.itemView).contains("Aviator Sunglasses"));
        ((EditText) line.itemView.findViewById(R.id.productqty)).setText("5");
        order.findViewById(R.id.save_order).performClick();
        AppHost.settle(1000);

        assertTrue(order.isFinishing());
        String after = storedOrder(db);
        assertTrue(after, after.contains("<quantity>5</quantity>"));
        assertTrue("the re-built order keeps its buyer", after.contains("<requestorName>Ravi Kumar</requestorName>")
                && after.contains("<registeredClientId>2</registeredClientId>"));

        // Returns to the offline list, goes online and syncs all; the server's first order must
        // carry the edited quantity of 5.
        Shop.returnResult(offline, order);
        AppProperty.loginStatus = "online";
        Shadows.shadowOf(offline).clickMenuItem(R.id.item_sync_all);
        AppHost.settle(6000);
        JsonObject sent = Shop.orders().get(0);
        assertEquals("2", sent.get("registeredClientId").getAsString());
        assertEquals("the edited quantity is synced", 5.0,
                sent.getAsJsonArray("details").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
    }
}
