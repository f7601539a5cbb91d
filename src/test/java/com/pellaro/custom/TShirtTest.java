/*
 * Drives one T-shirt order from the grid to the cart and checks the picture the cart will print.
 * The test seeds the product, uploads two generated masks and writes their names into the
 * product's details. It then opens the editor, picks a yellow photo, opens the preview and adds
 * one item, handing each finished screen's result back to its opener. Reset runs before and after
 * each test because the cart and design state live in statics shared by every test in the process.
 */
package com.pellaro.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.pellaro.customization.TShirtActivity;
import com.pellaro.customization.TShirtPreviewActivity;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A T-shirt printed through its mask and then its remask: the design shows only where both are clear. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TShirtTest {

    @Before
    public void setUp() {
        Shop.reset();
        Gallery.install();
    }

    @After
    public void tearDown() {
        Shop.reset();
    }

    @Test
    public void tShirtPrintImageIsCutByMaskAndRemask() throws Exception {
        Shop.seed("TShirt", "");
        // The mask is clear only in the square 8..31 and the remask only in 15..24, so the print
        // should keep just their overlap, 15..24.
        String mask = Shop.upload("shirt_mask.png", Shop.mask(8, 32));
        String remask = Shop.upload("shirt_remask.png", Shop.mask(15, 25));
        Shop.details("{\"pe_customizable\":\"true\",\"pe_customizationfrontimage\":\"custom/shirt.png\","
                + "\"pe_maskingimage\":\"" + mask + "\",\"pe_remaskingimage\":\"" + remask + "\"}");
        TShirtActivity editor = Shop.editor(TShirtActivity.class);
        Activity main = Shop.main(editor);
        Shop.pickPhoto(editor, Color.YELLOW);
        TShirtPreviewActivity preview = Shop.preview(editor, TShirtPreviewActivity.class);
        Shop.addAndViewCart(main, editor, preview);

        assertTrue(Shop.content(main) instanceof QueryCartFragment);
        Bitmap print = Shop.decode(AppProperty.orderedCart.get(Shop.PRODUCT_ID).getCarts().get(0).getImageToPrint().get(0));
        // (20,20) lies inside both clear windows, so the photo's yellow must survive there.
        assertEquals(Color.YELLOW, print.getPixel(20, 20));
        // (10,10) is inside the mask's window but outside the remask's 15..24, so the remask must
        // cut it away.
        assertEquals(Color.TRANSPARENT, print.getPixel(10, 10));
    }
}
