/*
 * Covers the restaurant flow. With hasRestorent on, the home screen leads to TableFilterActivity,
 * whose floor fragment lists the backend's tables. Picking a table sets AppProperty.selectedTable
 * and closes the picker, and orders placed through Pos then carry that table. mTableQuoteIds maps
 * a table to the quoteId of its open order, so a later order can join that order. setUp and
 * tearDown reset the flag and the map because both are static.
 */
package com.pellaro.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.instapos.TableFilterActivity;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A restaurant: the home screen asks for a table, the picker lists the tables, the table's orders go on one bill. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantTableTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        ClientConfig.hasRestorent = true;
        AppProperty.selCatSubCount = 0;
        AppProperty.mTableQuoteIds.clear();
        main = Pos.adminMain();
    }

    @After
    public void tearDown() {
        ClientConfig.hasRestorent = false;
        AppProperty.mTableQuoteIds.clear();
        Pos.reset();
    }

    /** Follows the home screen to the table picker; returns its list of tables. */
    private static RecyclerView tables(Activity home) throws Exception {
        AppHost.follow(home);
        // The list is read through the picker's static floorFragment, then laid out so that
        // findViewByPosition can find its rows.
        RecyclerView tables = TableFilterActivity.floorFragment.mRVTables;
        tables.measure(0, 0);
        tables.layout(0, 0, 480, 800);
        // The backend offers three tables.
        assertEquals(3, tables.getAdapter().getItemCount());
        return tables;
    }

    /** Taps the table at the position, after checking its row; the picker closes. */
    private static void pick(RecyclerView tables, int position, String... row) {
        View table = tables.getLayoutManager().findViewByPosition(position);
        // The row's texts must be exactly the name, floor and seats given.
        assertEquals(Arrays.asList(row), AppHost.texts(table));
        table.findViewById(R.id.parent_layout).performClick();
        AppHost.settle(2000);
        // After the tap the picker must be finishing, which returns to the screen that asked for a
        // table.
        assertTrue(((Activity) tables.getContext()).isFinishing());
    }

    @Test
    public void pickedTableTakesItsOrdersOnOneBill() throws Exception {
        pick(tables(main), 1, "Table 2", "Floor 1", "Seats 4");
        assertEquals(2, AppProperty.selectedTable);
        MainActivity home = Pos.orderedThroughForm(main, 1002, 2);
        assertEquals(1, AppHost.server.getStore().arr("orders").size());
        JsonObject order = AppHost.server.getStore().arr("orders").get(0).getAsJsonObject();
        // The new order carries table 2, and the server marks that table Occupied.
        assertEquals(2, order.get("tableId").getAsInt());
        assertEquals("Occupied", AppHost.server.getStore().find("tables", "tableId", 2).get("status").getAsString());

        // back home the table is asked for again; the table with the open order takes the next order
        home.selectedMenuItem(R.id.home_nav);
        AppHost.settle(3000);
        pick(tables(home), 1, "Table 2", "Floor 1", "Seats 4");
        // The picker has mapped table 2 to the open order's quoteId, so the next order joins that
        // order.
        assertEquals(order.get("quoteId").getAsInt(), (int) AppProperty.mTableQuoteIds.get(2));
        Pos.orderedThroughForm(home, 1002, 1);
        assertEquals(1, AppHost.server.getStore().arr("orders").size());
        // There is still one order; order is the object held in the store, and its details now
        // list both items.
        assertEquals(2, order.getAsJsonArray("details").size());
    }

    @Test
    public void tableWhoseOrderClosedMeanwhileTakesANewOrder() throws Exception {
        JsonObject open = new JsonObject();
        open.addProperty("quoteId", 900);
        open.addProperty("tableId", 3);
        open.addProperty("status", "Ordered");
        open.add("details", new JsonArray());
        // Seeds an open order for table 3, with quoteId 900 and no details, before the picker
        // loads.
        AppHost.server.getStore().arr("orders").add(open);
        RecyclerView tables = tables(main);
        assertEquals(900, (int) AppProperty.mTableQuoteIds.get(3));
        // The order closes after the picker has loaded its quoteId but before table 3 is picked.
        open.addProperty("status", "Delivered");
        pick(tables, 2, "Table 3", "Floor 2", "Seats 6");
        Pos.orderedThroughForm(main, 1002, 1);
        // A second order is created for table 3, and the closed order gains no details.
        assertEquals(2, AppHost.server.getStore().arr("orders").size());
        assertEquals(0, open.getAsJsonArray("details").size());
        assertEquals(3, AppHost.server.getStore().arr("orders").get(1).getAsJsonObject().get("tableId").getAsInt());
    }
}
