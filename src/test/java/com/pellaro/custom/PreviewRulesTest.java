/*
 * Tests the rules the mug preview applies when adding to the cart, under Robolectric with native
 * graphics. The product served by the test server is edited in each test before a mug is designed,
 * to set a minimum quantity, limited stock or a second size. Cart state is then read back from
 * AppProperty.orderedCart. Quote mode is switched through the static
 * ClientConfig.createQuoteStockRequest flag, which setUp saves and tearDown restores so no other
 * test sees the change.
 */
package com.pellaro.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pellaro.customization.MugActivity;
import com.pellaro.customization.PreviewActivity;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The preview's add rules: minimum quantity, stock, quote mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewRulesTest {
    /**
     * Value of the static quote-mode flag before the test, written back in tearDown.
     */
    private boolean quoteMode;

    @Before
    public void setUp() throws Exception {
        Shop.reset();
        Gallery.install();
        quoteMode = ClientConfig.createQuoteStockRequest;
        Shop.seed("White Mug", "{\"pe_customizable\":\"true\",\"pe_customizationfrontimage\":\"custom/mug_front.png\"}");
    }

    @After
    public void tearDown() {
        ClientConfig.createQuoteStockRequest = quoteMode;
        Shop.reset();
    }

    /**
     * Opens the mug editor, picks a magenta photo and returns the preview for that design.
     */
    private PreviewActivity designedMug() throws Exception {
        MugActivity mug = Shop.editor(MugActivity.class);
        Shop.pickPhoto(mug, Color.MAGENTA);
        return Shop.preview(mug, PreviewActivity.class);
    }

    /**
     * Looks the button up from the activity's decor view, so views in any part of the window can
     * be found.
     */
    private static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    /**
     * Clicks, then settles for 1500 ms so the add logic and any message have run before
     * assertions.
     */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        AppHost.settle(1500);
    }

    /** The quantity field of a size in the size chart (tagged with the size's id). */
    private static EditText sizeQty(View v, String pdId) {
        if (v instanceof EditText && pdId.equals(String.valueOf(v.getTag()))) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = sizeQty(((ViewGroup) v).getChildAt(i), pdId);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Quantity string of the product's first cart line; this throws if the product has no entry in
     * orderedCart.
     */
    private static String qty() {
        return AppProperty.orderedCart.get(Shop.PRODUCT_ID).getCarts().get(0).getCartQty();
    }

    @Test
    public void belowTheMinimumQuantityNothingIsAdded() throws Exception {
        // The minimum is set on the server's product before designing, so the preview works with
        // it.
        AppHost.server.getStore().product(Shop.PRODUCT_ID).addProperty("minQuantity", 2);
        PreviewActivity preview = designedMug();
        tap(preview, R.id.material_plus);
        assertNull(AppProperty.orderedCart.get(Shop.PRODUCT_ID));
        assertTrue(AppHost.texts(preview.getWindow().getDecorView()).contains("Item not added to Cart! Minimum Qty Required is 2"));
        tap(preview, R.id.material_plus);
        // The first plus asks for 1, below the minimum of 2, and adds nothing; the second asks for
        // 2 and is accepted.
        assertEquals("2", qty());
    }

    @Test
    public void outOfStockIsNotAddedWhenTheProductTakesNoOrders() throws Exception {
        JsonObject product = AppHost.server.getStore().product(Shop.PRODUCT_ID);
        product.addProperty("outOfStockTakeOrder", false);
        product.getAsJsonArray("productInfoList").get(0).getAsJsonObject().getAsJsonArray("stock")
                .get(0).getAsJsonObject().addProperty("qty", 0);
        PreviewActivity preview = designedMug();
        tap(preview, R.id.material_plus);
        assertNull(AppProperty.orderedCart.get(Shop.PRODUCT_ID));
        assertEquals("Ordered Quantity is out of Available Stock", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plusStopsAtTheAvailableStock() throws Exception {
        JsonObject product = AppHost.server.getStore().product(Shop.PRODUCT_ID);
        product.addProperty("outOfStockTakeOrder", false);
        product.getAsJsonArray("productInfoList").get(0).getAsJsonObject().getAsJsonArray("stock")
                .get(0).getAsJsonObject().addProperty("qty", 1);
        PreviewActivity preview = designedMug();
        tap(preview, R.id.material_plus);
        tap(preview, R.id.material_plus);
        // With stock 1, the first plus adds 1 and the second is refused with the stock toast,
        // leaving "1".
        assertEquals("1", qty());
        assertEquals("Ordered Quantity is out of Available Stock", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sizeChartAddPutsTheDesignOnEverySizeLine() throws Exception {
        // The deep copy gives the second size its own row, changed below to id 5102 and size value
        // 450, next to the size 5101 used later.
        JsonObject big = AppHost.server.getStore().product(Shop.PRODUCT_ID).getAsJsonArray("productInfoList")
                .get(0).getAsJsonObject().deepCopy();
        big.addProperty("id", 5102);
        big.addProperty("sizeUnitValue", "450");
        AppHost.server.getStore().product(Shop.PRODUCT_ID).getAsJsonArray("productInfoList").add(big);
        PreviewActivity preview = designedMug();
        tap(preview, R.id.materialAdd);
        // The size selector is the dialog fragment registered under the tag "dialogs".
        DialogFragment selector = (DialogFragment) preview.getFragmentManager().findFragmentByTag("dialogs");
        View sizes = selector.getDialog().getWindow().getDecorView();
        sizeQty(sizes, "5101").setText("2");
        // Quantities 2 and 1 are entered for the two sizes before submitting.
        sizeQty(sizes, "5102").setText("1");
        tap(sizes, R.id.submit);

        ArrayList<Cart> lines = AppProperty.orderedCart.get(Shop.PRODUCT_ID).getCarts();
        // One cart line per size, each with its own print image and customized file.
        assertEquals(2, lines.size());
        for (Cart line : lines) {
            assertEquals(1, line.getImageToPrint().size());
            assertTrue(new File(line.getCustomizedImage()).isFile());
        }
    }

    @Test
    public void quoteModeAddsOneAndThenReportsTheItemAlreadyAdded() throws Exception {
        PreviewActivity preview = designedMug();
        // Quote mode is switched on after designing and before the first add.
        ClientConfig.createQuoteStockRequest = true;
        tap(preview, R.id.materialAdd);
        assertEquals("1", qty());
        assertEquals(1, AppProperty.orderedCart.get(Shop.PRODUCT_ID).getCarts().get(0).getImageToPrint().size());
        tap(preview, R.id.materialAdd);
        assertEquals("1", qty());
        // A second add in quote mode leaves the quantity at 1 and shows "Item Already Added".
        assertTrue(AppHost.texts(preview.getWindow().getDecorView()).contains("Item Already Added"));
    }
}
