/*
 * Tests the change-seller control for Anti-Fog Wipes, a product name offered as 1010 by one seller
 * and 1011 by another. The buyer's levels are widened to include F before login. setUp turns on
 * sortSimilarProducts and seller names and sets the static list type; tearDown resets those
 * settings and clears AppProperty.sellersForProduct. One test swaps a Lens Care grid row through a
 * BottomSheetFragment; the other swaps a search-result row through a SellerSelectionDialog. In
 * both, picking the first seller turns the same row into product 1011 with its seller's name.
 */
package com.pellaro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SellerSelectionDialog;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.BottomSheetFragment;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** "Change seller" on a grid row whose product name two sellers offer (the seeded Anti-Fog Wipes, for buyers of level F). */
@RunWith(RobolectricTestRunner.class)
public class ChangeSellerTest {

    @Before
    public void setUp() {
        Grid.reset();
        ProductViewPagerFragment.LIST_TYPE = 1;
        ClientConfig.sortSimilarProducts = true;
        UILApplication.getAppFeatures().setShow_seller_name(true);
    }

    @After
    public void tearDown() {
        ClientConfig.sortSimilarProducts = false;
        AppProperty.sellersForProduct.clear();
        UILApplication.getAppFeatures().setShow_seller_name(false);
    }

    @Test
    public void changeSellerSwapsTheRowToTheOtherSellersProduct() throws Exception {
        AppHost.startBackend();
        // Pipe-separated levels that include F, the level the Anti-Fog Wipes offers are shown for.
        AppHost.server.getStore().user(2).addProperty("levels", "A|B|C|D|E|F|");
        Activity main = AppHost.loginAs("buyer", "buyer123");
        AppHost.settle(3000);
        Grid.open(main, "Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        int row = 0;
        // Finds the row showing product 1010; if it is absent, the loop runs past the end of the
        // list and throws.
        while (Constants.productsToDisplay.get(row).getProductId() != 1010) {
            row++;
        }
        assertTrue(AppHost.texts(Grid.item(rv, row)).contains("Lens World Suppliers"));
        // The button must be visible on this row before it is clicked.
        assertEquals(View.VISIBLE, Grid.item(rv, row).findViewById(R.id.btnChangeSeller).getVisibility());

        Grid.clickIn(rv, row, R.id.btnChangeSeller);
        // The bottom sheet is picked out of the activity's fragments by type.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetFragment).findFirst().get();
        ListView sellers = sheet.getDialog().findViewById(R.id.sellers);
        assertEquals(2, sellers.getAdapter().getCount());
        // the cheaper offer comes first: Optic Point's
        sellers.performItemClick(sellers.getAdapter().getView(0, null, sellers), 0, 0);
        AppHost.settle(2000);

        // The row keeps its position while its product becomes 1011.
        assertEquals(1011, Constants.productsToDisplay.get(row).getProductId().intValue());
        // On failure, the row's texts are printed as the assertion message.
        assertTrue(AppHost.texts(Grid.item(rv, row)).toString(), AppHost.texts(Grid.item(rv, row)).contains("Optic Point Traders"));
    }

    @Test
    public void changeSellerInTheSearchGridShowsTheOtherSellersProduct() throws Exception {
        AppHost.startBackend();
        AppHost.server.getStore().user(2).addProperty("levels", "A|B|C|D|E|F|");
        Activity main = AppHost.loginAs("buyer", "buyer123");
        AppHost.settle(3000);
        main.findViewById(R.id.toolbar_edittext).performClick();
        AppHost.settle(2000);
        // Types into the static search field and fires the keyboard's search action, as a user
        // pressing search would.
        MainActivity.searchProductsAutoText.setText("Anti-Fog");
        MainActivity.searchProductsAutoText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(3000);
        // The search results grid is looked up inside the current content fragment's view.
        RecyclerView rv = Grid.content(main).getView().findViewById(R.id.product_rv);
        // Search returns both offers; the row is whichever of the first two holds 1010.
        int row = Constants.productsToDisplay.get(0).getProductId() == 1010 ? 0 : 1;
        assertTrue(AppHost.texts(Grid.item(rv, row)).contains("Lens World Suppliers"));

        Grid.clickIn(rv, row, R.id.btnChangeSeller);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // From the search grid the sellers come up in a SellerSelectionDialog, not a bottom sheet.
        assertTrue(sheet instanceof SellerSelectionDialog);
        ListView sellers = sheet.findViewById(R.id.sellers);
        assertEquals(2, sellers.getAdapter().getCount());
        sellers.performItemClick(sellers.getAdapter().getView(0, null, sellers), 0, 0);
        AppHost.settle(2000);

        assertEquals(1011, Constants.productsToDisplay.get(row).getProductId().intValue());
        assertTrue(AppHost.texts(Grid.item(rv, row)).toString(), AppHost.texts(Grid.item(rv, row)).contains("Optic Point Traders"));
    }
}
