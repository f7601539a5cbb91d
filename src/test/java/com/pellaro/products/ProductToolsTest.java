/*
 * Robolectric tests that open a category grid with Grid.openCategory and then use a row's buttons
 * or the activity menu. Each test waits with AppHost.settle for background work, then checks the
 * dialogs, the row texts or the shared AppProperty.orderedCart. setUp fixes the list type and the
 * name-ascending sort in statics, so each test starts with the same grid order and layout whatever
 * ran before.
 */
package com.pellaro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The grid's row tools (price slabs, stock per godown) and its menu (sort, grid layout). */
@RunWith(RobolectricTestRunner.class)
public class ProductToolsTest {

    @Before
    public void setUp() {
        // Grid.reset runs first and the three statics are set after it, so each test begins with
        // list type 1 and an ascending sort by Name.
        Grid.reset();
        ProductViewPagerFragment.LIST_TYPE = 1;
        AppProperty.selected = "Name";
        AppProperty.sortBy = "asc";
    }

    @Test
    public void priceSlabButtonShowsTheSlabs() throws Exception {
        // Price slabs are switched on in the shared feature object before the grid opens, because
        // the grid is built after this call.
        UILApplication.getAppFeatures().setShow_price_slab(true);
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.clickIn(rv, 0, R.id.price_slab);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView slabs = d.findViewById(R.id.price_slot_rv);
        // The first Lens Care product has two slab rows, and the second row must show 105, the
        // price the next test expects for a 24-piece order.
        assertEquals(2, slabs.getAdapter().getItemCount());
        assertTrue(AppHost.texts(Grid.item(slabs, 1)).toString(), AppHost.texts(Grid.item(slabs, 1)).contains("105"));
    }

    @Test
    public void priceSlabSetsThePriceForTheQuantity() throws Exception {
        UILApplication.getAppFeatures().setShow_price_slab(true);
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        // Clicking the quantity field opens a quantity form as a dialog, so the latest dialog is
        // that form.
        Grid.clickIn(rv, 0, R.id.edtQty);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.quantity_edt)).setText("24");
        form.findViewById(R.id.ok_quantity_btn).performClick();
        // settle lets the cart update finish before the shared cart is read.
        AppHost.settle(2000);
        // Key 1006 is the product id of the first Lens Care row, and its first cart line holds the
        // entered quantity.
        Cart line = (Cart) AppProperty.orderedCart.get(1006).getCarts().get(0);
        assertEquals("24", line.getCartTotQty());
        // With slabs on, 24 pieces are charged the slab price 105, so the amount must be 24 × 105
        // = 2520 within 0.01.
        assertEquals(24 * 105.0, Double.parseDouble(line.getCartAmount()), 0.01);
    }

    @Test
    public void stockButtonListsTheGodownsFromTheServer() throws Exception {
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.clickIn(rv, 0, R.id.stock_image);
        // The stock button fetches godowns from the server, so the wait comes before the dialog is
        // read.
        AppHost.settle(3000);
        RecyclerView godowns = ShadowDialog.getLatestDialog().findViewById(R.id.godown_recycler);
        // Three rows are counted, but names are read only from rows 1 and 2; row 0's text is not
        // checked.
        assertEquals(3, godowns.getAdapter().getItemCount());
        List<String> texts = AppHost.texts(Grid.item(godowns, 1));
        texts.addAll(AppHost.texts(Grid.item(godowns, 2)));
        assertTrue(texts.toString(), texts.contains("Main Godown") && texts.contains("City Godown"));
    }

    @Test
    public void sortByNameDescendingReordersTheGrid() throws Exception {
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.menu(main, R.id.item_sortby);
        // Grid.menu triggers the sort item, which shows a dialog, and tapping its name-descending
        // entry re-sorts the RecyclerView that rv still refers to.
        ShadowDialog.getLatestDialog().findViewById(R.id.name_descending_tv).performClick();
        AppHost.settle(1000);
        // Descending by name puts Microfibre Cloth before Lens Cleaning Solution, the reverse of
        // the ascending order from setUp.
        assertTrue(AppHost.texts(Grid.item(rv, 0)).contains("Microfibre Cloth"));
        assertTrue(AppHost.texts(Grid.item(rv, 1)).contains("Lens Cleaning Solution"));
    }

    @Test
    public void sortByPriceAscendingPutsTheCheaperFirst() throws Exception {
        Activity main = Grid.openCategory("Sunglasses");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        // Under the name-ascending start Aviator comes first, so Wayfarer leading afterwards shows
        // the reorder came from the price sort.
        assertTrue(AppHost.texts(Grid.item(rv, 0)).contains("Aviator Sunglasses"));
        Grid.menu(main, R.id.item_sortby);
        ShadowDialog.getLatestDialog().findViewById(R.id.price_ascending_tv).performClick();
        AppHost.settle(1000);
        assertTrue(AppHost.texts(Grid.item(rv, 0)).contains("Wayfarer Sunglasses"));
    }

    @Test
    public void gridMenuChangesTheColumns() throws Exception {
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        // The span count is read before the menu action; with LIST_TYPE 1 from setUp it is 1, and
        // the grid item switches it to 3.
        int before = ((GridLayoutManager) rv.getLayoutManager()).getSpanCount();
        Grid.menu(main, R.id.item_grid);
        AppHost.settle(1000);
        assertEquals(1, before);
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
    }

    @Test
    public void multiSizeSelectorAddsEachSize() throws Exception {
        Activity main = Grid.openCategory("Sunglasses");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        View row = Grid.item(rv, 0);
        assertTrue(AppHost.texts(row).contains("Aviator Sunglasses"));
        // The multi-size button is checked visible first, so a failure points at the row rather
        // than at the dialog.
        assertEquals(View.VISIBLE, row.findViewById(R.id.addMulti).getVisibility());
        Grid.clickIn(rv, 0, R.id.addMulti);
        // The size picker is a platform DialogFragment registered under the tag dialogs, so it is
        // found through the activity's fragment manager instead of ShadowDialog.
        android.app.DialogFragment f = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("dialogs");
        // The EditTexts under the dialog's decor view are filled in the order Grid.edits returns
        // them: the first gets 2 and the second gets 3.
        List<EditText> sizes = Grid.edits(f.getDialog().getWindow().getDecorView());
        sizes.get(0).setText("2");
        sizes.get(1).setText("3");
        f.getDialog().findViewById(R.id.submit).performClick();
        AppHost.settle(2000);
        // Product 1004, the first Sunglasses row, must get one cart line per filled size, in the
        // order the fields were filled.
        List<?> lines = AppProperty.orderedCart.get(1004).getCarts();
        assertEquals(2, lines.size());
        assertEquals("2", ((Cart) lines.get(0)).getCartQty());
        assertEquals("3", ((Cart) lines.get(1)).getCartQty());
    }
}
