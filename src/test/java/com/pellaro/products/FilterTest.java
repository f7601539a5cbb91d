/*
 * Robolectric tests of the product filter reached from the grid's options menu. Each filter-screen
 * test opens a category grid through the Grid helpers, picks the filter menu item, follows the
 * started FIlterActivity, makes a choice (a value in a GridView, a price range on the RangeBar, or
 * clear), presses apply or clear, then hands the filter's result code and intent back to
 * MainActivity with receiveResult so the grid reacts as after a return from the screen. The last
 * two tests use the chip row above the grid instead of the filter screen. The filter choice is
 * kept in the static AppProperty.mFilterList, which one test reads directly.
 */
package com.pellaro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.rangebar.RangeBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.filter.FIlterActivity;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Filter (FIlterActivity from the grid menu): options from the server, a value or a price range picked, the grid reloaded; clear. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Before
    public void setUp() {
        // Grid.reset already empties mFilterList; the clear below repeats it, so this class does
        // not rely on what reset happens to cover.
        Grid.reset();
        AppProperty.mFilterList.clear();
    }

    @Test
    public void filterChoiceFromServerOptionsReloadsTheGrid() throws Exception {
        Activity main = Grid.openCategory("Sunglasses");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        // Two products before any filter, so a later non-empty count shows the grid came back with
        // rows after the reload.
        assertEquals(2, rv.getAdapter().getItemCount());
        Grid.menu(main, R.id.item_filter);
        AppHost.settle(3000);
        // peek leaves the started intent queued; this same intent object is later given to
        // receiveResult, which matches a result to the request that started it.
        Intent request = Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(FIlterActivity.class.getName(), request.getComponent().getClassName());
        FIlterActivity filter = (FIlterActivity) AppHost.follow(main);
        TabLayout tabs = filter.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        // Tab titles are collected only for the failure message of the last assertion; the Style
        // tab is selected so that its value grid becomes the shown one.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append(',');
            if ("Style".equalsIgnoreCase(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        AppHost.settle(1000);
        GridView values = null;
        // Keeps the shown GridView whose first value is Aviator, the grid of the selected tab; if
        // none matches, values stays null and the click below throws.
        for (android.view.View v : Grid.all(filter.getWindow().getDecorView())) {
            if (v instanceof GridView && v.isShown() && ((GridView) v).getAdapter().getCount() > 0
                    && String.valueOf(((GridView) v).getAdapter().getItem(0)).equals("Aviator")) {
                values = (GridView) v;
            }
        }
        // Position 1 is clicked, which the assertion below expects to be Wayfarer while position 0
        // is Aviator; getView builds the item view that performItemClick takes.
        values.performItemClick(values.getAdapter().getView(1, null, values), 1, 1);
        filter.findViewById(R.id.apply_filter_btn).performClick();
        // The filter sets its result on apply; its code and intent are read from the shadow and
        // delivered to MainActivity as a real return would.
        ShadowActivity sf = Shadows.shadowOf(filter);
        Shadows.shadowOf(main).receiveResult(request, sf.getResultCode(), sf.getResultIntent());
        AppHost.settle(3000);
        // the choice is kept for the product loaders, which reload the grid from the server
        assertEquals(1, AppProperty.mFilterList.size());
        // The stored entry is a JSON string, so the check looks for the value field's text instead
        // of parsing it.
        assertTrue(AppProperty.mFilterList.get(0).contains("\"value\":\"Wayfarer\""));
        // titles is the failure message, so a failing run shows which tabs the server offered.
        assertTrue(titles.toString(), rv.getAdapter().getItemCount() > 0);
    }

    @Test
    public void brandPickedInFilterLeavesOnlyThatBrandsProducts() throws Exception {
        AppHost.startBackend();
        // the shop sells the Wayfarer under another brand, so the Sunglasses grid holds two brands
        for (JsonElement e : AppHost.server.getStore().arr("products")) {
            // The store is edited before login, so the grid's first load already carries the
            // changed brand.
            if (e.getAsJsonObject().get("productId").getAsInt() == 1005) {
                e.getAsJsonObject().addProperty("brand", "Shadeline");
            }
        }
        // loginAs is called directly instead of Grid.openCategory, which would call
        // AppHost.startBackend again after the store edit.
        Activity main = AppHost.loginAs("buyer", "buyer123");
        AppHost.settle(3000);
        Grid.open(main, "Sunglasses");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        Grid.menu(main, R.id.item_filter);
        Intent request = Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
        FIlterActivity filter = (FIlterActivity) AppHost.follow(main);
        // Every GridView in the filter window is scanned and any item equal to SunPeak is clicked,
        // whichever tab holds the brand values; no tab is selected first.
        for (android.view.View v : Grid.all(filter.getWindow().getDecorView())) {
            if (v instanceof GridView) {
                GridView values = (GridView) v;
                for (int i = 0; i < values.getAdapter().getCount(); i++) {
                    if ("SunPeak".equals(values.getAdapter().getItem(i))) {
                        values.performItemClick(values.getAdapter().getView(i, null, values), i, i);
                    }
                }
            }
        }
        filter.findViewById(R.id.apply_filter_btn).performClick();
        ShadowActivity sf = Shadows.shadowOf(filter);
        Shadows.shadowOf(main).receiveResult(request, sf.getResultCode(), sf.getResultIntent());
        AppHost.settle(3000);
        // Only the product still under SunPeak remains; the one moved to Shadeline drops out.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(AppHost.texts(Grid.item(rv, 0)).contains("Aviator Sunglasses"));
    }

    @Test
    public void priceRangeFiltersTheGridAndClearBringsAllBack() throws Exception {
        Activity main = Grid.openCategory("Sunglasses");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.menu(main, R.id.item_filter);
        Intent request = Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
        FIlterActivity filter = (FIlterActivity) AppHost.follow(main);
        // the user drags the price pins to 1400 - 1500
        ((RangeBar) filter.findViewById(R.id.rangebar)).setRangePinsByValue(1400, 1500);
        filter.findViewById(R.id.apply_filter_btn).performClick();
        ShadowActivity sf = Shadows.shadowOf(filter);
        Shadows.shadowOf(main).receiveResult(request, sf.getResultCode(), sf.getResultIntent());
        AppHost.settle(3000);
        // Of the two Sunglasses products, the assertion expects only Wayfarer inside the 1400 to
        // 1500 range.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(AppHost.texts(Grid.item(rv, 0)).contains("Wayfarer Sunglasses"));

        // The second pass presses clear instead of apply and expects the grid back at both
        // products.
        Grid.menu(main, R.id.item_filter);
        // A fresh request intent is peeked, since receiveResult has to match the second start of
        // the filter, not the first.
        request = Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
        filter = (FIlterActivity) AppHost.follow(main);
        filter.findViewById(R.id.clear_filter_btn).performClick();
        sf = Shadows.shadowOf(filter);
        Shadows.shadowOf(main).receiveResult(request, sf.getResultCode(), sf.getResultIntent());
        AppHost.settle(3000);
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void filterChipAboveTheGridLeavesOnlyItsProducts() throws Exception {
        // Set before the category opens, so the grid builds the chip row above the products, as
        // the VISIBLE check confirms.
        com.pellaro.digitalcatalogue.UILApplication.getAppFeatures().setProduct_filter_category("style");
        Activity main = Grid.openCategory("Sunglasses");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        RecyclerView chips = main.findViewById(R.id.product_filter_rv);
        assertEquals(android.view.View.VISIBLE, chips.getVisibility());
        int wayfarer = -1;
        // Stops at the first chip whose texts include Wayfarer; if none does, wayfarer stays -1.
        for (int i = 0; i < chips.getAdapter().getItemCount() && wayfarer < 0; i++) {
            if (AppHost.texts(Grid.item(chips, i)).contains("Wayfarer")) {
                wayfarer = i;
            }
        }
        // touchItem dispatches down and up events at the chip's centre, as a finger does, instead
        // of calling performClick.
        Grid.tapItem(chips, wayfarer);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(AppHost.texts(Grid.item(rv, 0)).contains("Wayfarer Sunglasses"));
    }

    @Test
    public void longPressAfterAFilterChipSelectsTheProduct() throws Exception {
        // Set before the grid opens, so the grid is built with the flag on.
        ClientConfig.showPinterestView = true;
        com.pellaro.digitalcatalogue.UILApplication.getAppFeatures().setProduct_filter_category("style");
        Activity main = Grid.openCategory("Sunglasses");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        RecyclerView chips = main.findViewById(R.id.product_filter_rv);
        int wayfarer = -1;
        for (int i = 0; i < chips.getAdapter().getItemCount() && wayfarer < 0; i++) {
            if (AppHost.texts(Grid.item(chips, i)).contains("Wayfarer")) {
                wayfarer = i;
            }
        }
        Grid.tapItem(chips, wayfarer);
        // the grid was set up again for the chip: one long press selects the product once
        Grid.touchItem(rv, 0, 1000);
        // MULTILISTMODE and productsToDisplay are static, so the long press's effect is read
        // without going through the adapter.
        assertTrue(ProductViewPagerFragment.MULTILISTMODE);
        assertTrue(Constants.productsToDisplay.get(0).isSelected());
    }
}
