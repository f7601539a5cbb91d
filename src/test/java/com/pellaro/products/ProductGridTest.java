/*
 * Robolectric tests of a category's product grid and the cart changes made from its rows. setUp
 * resets features and the cart through Grid.reset, turns quick pick off and sets LIST_TYPE to 1,
 * both static, so each test starts on the same layout. Most tests edit the backend store after
 * Grid.login and before Grid.open, so the grid's first load sees the edit. Cart effects are read
 * through Grid.cartQty, where null means no line. Products 1006 and 1007 are the two Lens Care
 * rows, 1007 with a minimum quantity of 5.
 */
package com.pellaro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.filter.FIlterActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.ImageSearchGridFragment;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The product grid of a category (ProductViewPagerFragment): browsing and changing the cart from its rows. */
@RunWith(RobolectricTestRunner.class)
public class ProductGridTest {

    @Before
    public void setUp() {
        Grid.reset();
        AppProperty.showQuickPick = false;
        ProductViewPagerFragment.LIST_TYPE = 1;
    }

    @Test
    public void categoryOpensGridOfItsProducts() throws Exception {
        Activity main = Grid.openCategory("Lens Care");
        assertTrue(Grid.content(main) instanceof ProductViewPagerFragment);
        RecyclerView rv = main.findViewById(R.id.product_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Grid.item lays the list out first, so row 1 exists as a view before its texts are read.
        assertTrue(AppHost.texts(Grid.item(rv, 1)).contains("Microfibre Cloth"));
    }

    @Test
    public void plusAndMinusChangeAndRemoveTheCartLine() throws Exception {
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        // Two plus taps give 2; each minus takes one off, and the minus at 1 removes the line
        // instead of leaving it at 0.
        Grid.clickIn(rv, 0, R.id.add);
        Grid.clickIn(rv, 0, R.id.add);
        assertEquals("2", Grid.cartQty(1006));
        Grid.clickIn(rv, 0, R.id.sub);
        assertEquals("1", Grid.cartQty(1006));
        Grid.clickIn(rv, 0, R.id.sub);
        assertNull(Grid.cartQty(1006));
    }

    @Test
    public void minimumQuantityRefusesPlusButAddButtonTakesTheMinimum() throws Exception {
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        // With a minimum of 5, a plus on an empty line is refused with a message; the separate add
        // button then puts the minimum, 5, in at once.
        Grid.clickIn(rv, 1, R.id.add);
        assertNull(Grid.cartQty(1007));
        assertTrue(Grid.shows(main, "Item not added to Cart! Minimum Qty Required is 5"));
        Grid.clickIn(rv, 1, R.id.add_product_btn);
        assertEquals("5", Grid.cartQty(1007));
    }

    @Test
    public void quoteRequestAddButtonPutsTheProductInTheCart() throws Exception {
        Activity main = Grid.login();
        // Set after login but before the grid opens, and reset in finally since the flag is
        // static; the addStock button is then expected to add 1.
        ClientConfig.createQuoteStockRequest = true;
        try {
            Grid.open(main, "Lens Care");
            RecyclerView rv = main.findViewById(R.id.product_rv);
            Grid.clickIn(rv, 0, R.id.addStock);
            assertEquals("1", Grid.cartQty(1006));
        } finally {
            ClientConfig.createQuoteStockRequest = false;
        }
    }

    @Test
    public void orderFormDialogSetsTheQuantity() throws Exception {
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        // edtQty opens the order form dialog; the typed 7 becomes the line's quantity.
        Grid.clickIn(rv, 0, R.id.edtQty);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.quantity_edt)).setText("7");
        form.findViewById(R.id.ok_quantity_btn).performClick();
        AppHost.settle(2000);
        assertEquals("7", Grid.cartQty(1006));
    }

    @Test
    public void stockModuleRefusesMoreThanTheStock() throws Exception {
        Activity main = Grid.login();
        // With outOfStockTakeOrder false the stock limit applies; 281 is expected to exceed it, so
        // no line is made and the toast gives the reason.
        AppHost.server.getStore().product(1006).addProperty("outOfStockTakeOrder", false);
        Grid.open(main, "Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.clickIn(rv, 0, R.id.edtQty);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.quantity_edt)).setText("281");
        form.findViewById(R.id.ok_quantity_btn).performClick();
        AppHost.settle(2000);
        assertNull(Grid.cartQty(1006));
        assertEquals("Ordered Quantity is out of Available Stock", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quickPickSetsThenReplacesTheQuantity() throws Exception {
        Activity main = Grid.login();
        // Quick pick is turned on again after setUp turned it off, before the grid opens.
        AppProperty.showQuickPick = true;
        Grid.open(main, "Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.menu(main, R.id.item_grid);
        // The assertions expect the picked quantity to follow the chosen cell: cellthree gives 3
        // and celltwo later gives 2.
        main.findViewById(R.id.cellthree).performClick();
        Grid.clickIn(rv, 0, R.id.pick);
        submitSizes(main);
        assertEquals("3", Grid.cartQty(1006));
        main.findViewById(R.id.celltwo).performClick();
        Grid.clickIn(rv, 0, R.id.pick);
        // The second pick on a product already in the cart shows a dialog tagged dialog; its
        // positive button lets the new quantity replace the old one.
        android.app.DialogFragment exists = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("dialog");
        ((android.app.AlertDialog) exists.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(2000);
        submitSizes(main);
        assertEquals("2", Grid.cartQty(1006));
    }

    @Test
    public void searchItemOfTheGridOpensTheProductSearch() throws Exception {
        Activity main = Grid.openCategory("Lens Care");
        Grid.menu(main, R.id.item_search);
        assertTrue(Grid.content(main) instanceof ImageSearchGridFragment);
    }

    @Test
    public void scrollToTheEndAfterTheFilterIsClearedLoadsTheNextPageOnce() throws Exception {
        // The backend is started here, not through Grid.login, so products can be added to the
        // store before the first load.
        AppHost.startBackend();
        // Lens Care holds 45 products: pages of 20, 20 and 5
        JsonArray products = AppHost.server.getStore().arr("products");
        JsonObject solution = AppHost.server.getStore().product(1006);
        // 43 copies of product 1006 get product ids 3000 to 3042 and variant ids 9000 to 9042, so
        // all 45 products stay distinct for the id set below.
        for (int i = 0; i < 43; i++) {
            JsonObject copy = solution.deepCopy();
            copy.addProperty("productId", 3000 + i);
            copy.addProperty("name", "Lens Wipes " + i);
            copy.getAsJsonArray("productInfoList").get(0).getAsJsonObject().addProperty("id", 9000 + i);
            products.add(copy);
        }
        Activity main = AppHost.loginAs("buyer", "buyer123");
        AppHost.settle(3000);
        Grid.open(main, "Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        // Only the first page of 20 is loaded at first.
        assertEquals(20, rv.getAdapter().getItemCount());
        // clearing the filter sets the grid up again
        Grid.menu(main, R.id.item_filter);
        Intent request = Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
        FIlterActivity filter = (FIlterActivity) AppHost.follow(main);
        filter.findViewById(R.id.clear_filter_btn).performClick();
        ShadowActivity sf = Shadows.shadowOf(filter);
        Shadows.shadowOf(main).receiveResult(request, sf.getResultCode(), sf.getResultIntent());
        AppHost.settle(3000);
        // Clearing the filter sets the grid up again, but still with only the first page of 20.
        assertEquals(20, rv.getAdapter().getItemCount());
        // Scrolling to the last loaded row triggers the next page; 40 rows, not 60, shows it was
        // loaded once, and 40 distinct ids shows the new rows are not repeats of the first page.
        rv.scrollToPosition(19);
        AppHost.settle(3000);
        Set<Integer> ids = new HashSet<>();
        for (Product p : Constants.productsToDisplay) {
            ids.add(p.getProductId());
        }
        assertEquals(40, rv.getAdapter().getItemCount());
        assertEquals(40, ids.size());
    }

    @Test
    public void productSentWithoutVariantsShowsInGridAndDetailRows() throws Exception {
        Activity main = Grid.login();
        UILApplication.getAppFeatures().setShow_price_slab(true);
        // Removing productInfoList sends 1007 without variants; its row must still show its name.
        AppHost.server.getStore().product(1007).remove("productInfoList");
        Grid.open(main, "Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        assertTrue(AppHost.texts(Grid.item(rv, 1)).contains("Microfibre Cloth"));
        // the grid item of the toolbar goes from the grid to the staggered layout, then to the detail layout
        Grid.menu(main, R.id.item_grid);
        Grid.menu(main, R.id.item_grid);
        // After two presses the detail layout must also bind the row that has no variants.
        assertTrue(AppHost.texts(Grid.item(rv, 1)).contains("Microfibre Cloth"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recycledRowShowsNoSlabOrPriceOfThePreviousProduct() throws Exception {
        Activity main = Grid.login();
        UILApplication.getAppFeatures().setShow_price_slab(true);
        AppHost.server.getStore().product(1007).remove("productInfoList");
        Grid.open(main, "Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        // One view holder is bound to row 0 and then to row 1, as recycling does, so anything left
        // over from row 0 would show.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // Row 0 has variants and shows the slab; row 1 has none, so the same view must hide it.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.price_slab_lyt).getVisibility());
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.price_slab_lyt).getVisibility());

        // the grid item of the toolbar goes from the grid to the staggered layout, then to the detail layout
        Grid.menu(main, R.id.item_grid);
        Grid.menu(main, R.id.item_grid);
        row = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // In the detail layout the price of row 0 contains 120 and must be emptied, not kept, when
        // the holder is rebound to row 1.
        assertTrue(((TextView) row.itemView.findViewById(R.id.product_price_iv)).getText().toString().contains("120"));
        adapter.bindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.product_price_iv)).getText().toString());
    }

    @Test
    public void additionalPricesSentAsNullTextOrWordsStillShowTheRows() throws Exception {
        Activity main = Grid.login();
        UILApplication.getAppFeatures().setShow_all_price(true);
        // 1006 gets the text null and 1007 a word in place of an MRP number; with all prices
        // shown, both rows must still show their names.
        AppHost.server.getStore().product(1006).addProperty("additionalDetails", "null");
        AppHost.server.getStore().product(1007).addProperty("additionalDetails", "{\"MRP\":\"On request\"}");
        Grid.open(main, "Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        assertTrue(AppHost.texts(Grid.item(rv, 0)).contains("Lens Cleaning Solution"));
        assertTrue(AppHost.texts(Grid.item(rv, 1)).contains("Microfibre Cloth"));
    }

    /** Submits the size selector the quick pick opens with the picked quantity. */
    private static void submitSizes(Activity main) {
        // The size selector is a framework DialogFragment tagged dialogs, found on the platform
        // fragment manager, not the support one.
        android.app.DialogFragment sizes = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("dialogs");
        sizes.getDialog().findViewById(R.id.submit).performClick();
        AppHost.settle(2000);
    }
}
