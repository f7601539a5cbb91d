/*
 * Drives the quantity dialog and the one-tap add through the app's own screens on a local test
 * backend. Each test logs in, opens the category, taps a product row's Add button, then types into
 * the size editors, which it finds by their variant-id tags, and submits. Results are read from
 * static app state (the ordered cart, the total count, the latest toast) and from the local cart
 * database. Some tests edit the backend store's product or variant JSON before the tap, so the
 * screen is built from those values. The static cart and item lists outlive a test, so setUp
 * empties them, and closeDialog cancels any dialog still open and resets the custom-selector flag.
 */
package com.pellaro.misc;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The size-chart quantity dialog and the one-tap add, reached as a buyer does: Sunglasses, then "Add" on a product.
 * Aviator (1004) has two variants (5005 Gold 2200, 5006 Black 2100), so Add opens the dialog; Wayfarer (1005) has
 * one, so Add puts it straight into the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class QuantityDialogTest {

    /**
     * Activity opened by the last tapAdd, kept so closeDialog can find a dialog left open; it is
     * static, so it is set back to null after every test.
     */
    private static Activity main;

    @After
    public void closeDialog() {
        // The shirt-grid test sets this static flag; resetting it here, even after a failed
        // assertion, keeps later tests on the plain size table.
        ClientConfig.customQtySelector = false;
        // main is still null when a test failed before reaching tapAdd, and dialog returns null
        // when nothing is showing, so teardown clicks only a live dialog.
        View d = main == null ? null : dialog(main);
        if (d != null) {
            // Cancel closes without submitting, so teardown adds nothing to the cart; settle lets
            // the dismissal run before the next test.
            d.findViewById(R.id.cancel).performClick();
            AppHost.settle(500);
        }
        main = null;
    }

    @Before
    public void setUp() throws Exception {
        // The backend runs before each test so that store edits made inside a test reach the data
        // the app loads.
        AppHost.startBackend();
        // These static collections keep cart lines from earlier tests; without clearing them, the
        // null checks on orderedCart.get(1004) and the cart counts would see old entries.
        AppProperty.orderedCart.clear();
        AppProperty.productInfo.clear();
        QueryCartFragment.itemData.clear();
    }

    /** Opens Sunglasses and taps Add on the product at the given row; returns MainActivity. */
    private static Activity tapAdd(int row) throws Exception {
        // Position 2 of the home grid is the category under test; in it, row 0 is the two-variant
        // product and row 1 the single-variant one.
        main = Screens.openCategory("buyer", "buyer123", 2);
        RecyclerView rv = main.findViewById(R.id.product_rv);
        AppHost.item(rv, row).findViewById(R.id.add_product_btn).performClick();
        // Two seconds covers both outcomes of the tap: the dialog appearing, or the one-tap add
        // finishing its cart and database work.
        AppHost.settle(2000);
        return main;
    }

    private static View dialog(Activity main) {
        // The dialog is a platform DialogFragment tagged "dialogs", so it is looked up in
        // getFragmentManager, not the support manager. A dismissed or missing dialog yields null,
        // which the tests assert after a successful submit.
        DialogFragment f = (DialogFragment) main.getFragmentManager().findFragmentByTag("dialogs");
        return f == null || f.getDialog() == null || !f.getDialog().isShowing() ? null : f.getDialog().getWindow().getDecorView();
    }

    /** The quantity editor of the variant with the given id (the size table tags each editor with it). */
    private static EditText qty(View dialog, int pdId) {
        // collect walks the whole dialog tree depth-first, and the first match wins; get(0) throws
        // IndexOutOfBoundsException when no editor carries the id.
        List<View> found = new ArrayList<>();
        collect(dialog, String.valueOf(pdId), found);
        return (EditText) found.get(0);
    }

    private static void collect(View v, String tag, List<View> out) {
        // String.valueOf turns a missing tag into "null", so untagged views compare without a
        // NullPointerException; only EditTexts match, so other views carrying the same tag are
        // skipped.
        if (v instanceof EditText && tag.equals(String.valueOf(v.getTag()))) {
            out.add(v);
        }
        // Every ViewGroup is searched, because the editors sit several layout levels below the
        // decor view.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), tag, out);
            }
        }
    }

    private static void submit(View dialog) {
        // The one-second settle lets the submit handler update the cart, the database and the
        // toast before the test reads them.
        dialog.findViewById(R.id.submit).performClick();
        AppHost.settle(1000);
    }

    @Test
    public void sizeChartPutsEachSizeQuantityInTheCart() throws Exception {
        Activity main = tapAdd(0);
        View d = dialog(main);
        // Gold (5005) gets 3 and Black (5006) gets 2, so the expected total is 5.
        qty(d, 5005).setText("3");
        qty(d, 5006).setText("2");
        submit(d);

        // Both sizes land in one cart entry for product 1004, in variant order; the total quantity
        // and the amount are read from its first Cart.
        ArrayList<Cart> carts = AppProperty.orderedCart.get(1004).getCarts();
        assertEquals("3", carts.get(0).getCartQty());
        assertEquals("2", carts.get(1).getCartQty());
        assertEquals("5", carts.get(0).getCartTotQty());
        // Worked value: 3 × 2200 + 2 × 2100 = 6600 + 4200 = 10800. Commas are stripped because the
        // amount text may carry grouping separators, which parseDouble rejects.
        assertEquals(3 * 2200 + 2 * 2100, Double.parseDouble(carts.get(0).getCartAmount().replace(",", "")), 0.01);
        // Two sizes of one product still make a single database cart row.
        assertEquals(1, new DatabaseHelper(main).getCartCount());
        assertEquals(5, Double.parseDouble(AppProperty.total_count), 0.001);
        assertEquals("5 Item Added", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(main));
    }

    @Test
    public void directQuantityIsCopiedToEverySize() throws Exception {
        Activity main = tapAdd(0);
        View d = dialog(main);
        ((EditText) d.findViewById(R.id.edtQty)).setText("4");
        // Typing 4 into the direct quantity field copies 4 into every size editor, so submitting
        // gives 4 + 4 = 8.
        assertEquals("4", qty(d, 5005).getText().toString());
        assertEquals("4", qty(d, 5006).getText().toString());
        submit(d);
        assertEquals("8", AppProperty.orderedCart.get(1004).getCarts().get(0).getCartTotQty());
    }

    @Test
    public void outOfStockSizeCannotBeOrderedUnlessTheProductTakesSuchOrders() throws Exception {
        // The second element of the store's variant array is the JSON edited here; its first stock
        // entry is set to quantity 0 before the screen loads.
        JsonObject black = AppHost.server.getStore().variant(5006)[1];
        black.getAsJsonArray("stock").get(0).getAsJsonObject().addProperty("qty", 0);
        // With outOfStockTakeOrder false, the zero-stock size is shown disabled with 0, while the
        // in-stock Gold size stays editable.
        AppHost.server.getStore().product(1004).addProperty("outOfStockTakeOrder", false);
        Activity main = tapAdd(0);
        EditText blackQty = qty(dialog(main), 5006);
        assertFalse(blackQty.isEnabled());
        assertEquals("0", blackQty.getText().toString());
        assertTrue(qty(dialog(main), 5005).isEnabled());
    }

    @Test
    public void totalBelowTheMinimumIsRefused() throws Exception {
        // Minimum set to 3 while the entered total is 1 + 1 = 2, so the submit is refused with the
        // minimum toast and no cart entry is made.
        AppHost.server.getStore().product(1004).addProperty("minQuantity", 3);
        Activity main = tapAdd(0);
        View d = dialog(main);
        qty(d, 5005).setText("1");
        qty(d, 5006).setText("1");
        submit(d);
        assertEquals("Item not added to Cart! Minimum Qty Required is 3", ShadowToast.getTextOfLatestToast());
        assertNull(AppProperty.orderedCart.get(1004));
    }

    @Test
    public void zeroTotalIsRefused() throws Exception {
        // A minimum of 0 keeps the minimum rule from refusing a zero total, so the expected
        // refusal comes from the zero-quantity check.
        AppHost.server.getStore().product(1004).addProperty("minQuantity", 0);
        Activity main = tapAdd(0);
        View d = dialog(main);
        qty(d, 5005).setText("0");
        qty(d, 5006).setText("0");
        submit(d);
        assertEquals("Invalid Quantity", ShadowToast.getTextOfLatestToast());
        assertNull(AppProperty.orderedCart.get(1004));
    }

    @Test
    public void singleSizeProductIsAddedInOneTap() throws Exception {
        // Row 1 has a single variant, so Add skips the dialog and adds quantity 1 at 1400.
        Activity main = tapAdd(1);
        assertNull(dialog(main));
        Cart cart = AppProperty.orderedCart.get(1005).getCarts().get(0);
        assertEquals("1", cart.getCartQty());
        assertEquals(1400, Double.parseDouble(cart.getCartAmount().replace(",", "")), 0.01);
        assertEquals(1, new DatabaseHelper(main).getCartCount());
        assertEquals(1, Double.parseDouble(AppProperty.total_count), 0.001);

        // A second tap on the same product raises the existing line to 2 instead of creating a
        // second cart row, so the database count stays 1.
        AppHost.item((RecyclerView) main.findViewById(R.id.product_rv), 1).findViewById(R.id.add_product_btn).performClick();
        AppHost.settle(2000);
        assertEquals("2", AppProperty.orderedCart.get(1005).getCarts().get(0).getCartQty());
        assertEquals(1, new DatabaseHelper(main).getCartCount());
    }

    @Test
    public void shirtGridCountsTapsPerSize() throws Exception {
        // The flag switches the dialog to a tap grid; giving both variants a size unit and values
        // 28 and 30 puts them in cells 1 and 2.
        ClientConfig.customQtySelector = true;
        AppHost.server.getStore().variant(5005)[1].addProperty("sizeUnit", "Size");
        AppHost.server.getStore().variant(5005)[1].addProperty("sizeUnitValue", "28");
        AppHost.server.getStore().variant(5006)[1].addProperty("sizeUnit", "Size");
        AppHost.server.getStore().variant(5006)[1].addProperty("sizeUnitValue", "30");
        Activity main = tapAdd(0);
        View d = dialog(main);
        // Two taps on cell 1 and one on cell 2 give Gold 2 and Black 1, a total of 3, and 2 × 2200
        // + 2100 = 6500.
        d.findViewById(R.id.style1cell1).performClick();
        d.findViewById(R.id.style1cell1).performClick();
        d.findViewById(R.id.style1cell2).performClick();
        submit(d);

        ArrayList<Cart> carts = AppProperty.orderedCart.get(1004).getCarts();
        assertEquals("2", carts.get(0).getCartQty());
        assertEquals("1", carts.get(1).getCartQty());
        assertEquals("3", carts.get(0).getCartTotQty());
        assertEquals(2 * 2200 + 2100, Double.parseDouble(carts.get(0).getCartAmount().replace(",", "")), 0.01);
    }

    @Test
    public void cartLineIsEditedInTheSameDialog() throws Exception {
        Activity main = tapAdd(0);
        View d = dialog(main);
        qty(d, 5005).setText("3");
        qty(d, 5006).setText("2");
        submit(d);

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.cart_nav, 0);
        // The drawer's cart entry shows the cart list, whose first row is the line just added.
        AppHost.settle(2000);
        // Clicking the cart row reopens the same size dialog prefilled with the stored quantities
        // 3 and 2.
        QueryCartFragment.swipelistview.performItemClick(QueryCartFragment.swipelistview.getChildAt(0), 0, 0);
        AppHost.settle(1000);
        d = dialog(main);
        assertEquals("3", qty(d, 5005).getText().toString());
        assertEquals("2", qty(d, 5006).getText().toString());
        // Setting Black to 0 edits the existing line: the total drops to 3, the Black entry stays
        // with quantity 0, and there is still one database row.
        qty(d, 5006).setText("0");
        submit(d);

        ArrayList<Cart> carts = AppProperty.orderedCart.get(1004).getCarts();
        assertEquals("3", carts.get(0).getCartTotQty());
        assertEquals("0", carts.get(1).getCartQty());
        assertEquals("3", QueryCartFragment.itemData.get(0).getItemQty());
        assertEquals(1, new DatabaseHelper(main).getCartCount());
    }

    @Test
    public void removeStepLargerThanTheQuantityLeavesZero() throws Exception {
        // appFeatures is static JSON shared across tests, so it is saved here and restored in
        // finally even if an assertion fails.
        String features = ClientConfig.appFeatures;
        try {
            // Keeps any existing feature keys and starts from an empty object when the setting is
            // null or blank, then turns on the per-row add and remove buttons.
            JsonObject on = features == null || features.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(features).getAsJsonObject();
            on.addProperty("show_size_chart_add_remove_button", true);
            ClientConfig.appFeatures = on.toString();
            // multiplexer is set to 6, larger than the quantity 3 typed below; one tap on remove
            // is expected to leave 0, not a negative count.
            AppHost.server.getStore().product(1004).addProperty("multiplexer", 6);
            View d = dialog(tapAdd(0));
            EditText gold = qty(d, 5005);
            gold.setText("3");
            // the row is remove, quantity, add; each button sits in a ripple layout
            ((ViewGroup) ((ViewGroup) gold.getParent()).getChildAt(0)).getChildAt(0).performClick();
            // Worked case: 3 minus a step of 6 would be -3, and the editor shows 0.
            assertEquals("0", gold.getText().toString());
        } finally {
            ClientConfig.appFeatures = features;
        }
    }
}
