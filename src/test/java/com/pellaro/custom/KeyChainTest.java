/*
 * Checks that a key chain's print image is the green design cut by a mask image uploaded for the
 * product. The product is seeded first and its details are set afterwards, because they must name
 * the uploaded mask's path. The print taken from the cart must be 40 pixels wide, green at (20,
 * 20) and transparent at (2, 2).
 */
package com.pellaro.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.pellaro.customization.KeyChainActivity;
import com.pellaro.customization.KeyChainPreviewActivity;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A key chain printed through the product's mask: the design shows only through the mask's window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyChainTest {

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
    public void keyChainPrintImageIsTheDesignCutByTheMask() throws Exception {
        Shop.seed("Keychain", "");
        // The mask is uploaded before the details so its returned path can be embedded in the
        // pe_maskingimage field.
        String mask = Shop.upload("keychain_mask.png", Shop.mask(10, 30));
        Shop.details("{\"pe_customizable\":\"true\",\"pe_customizationfrontimage\":\"custom/keychain.png\","
                + "\"pe_maskingimage\":\"" + mask + "\"}");
        KeyChainActivity editor = Shop.editor(KeyChainActivity.class);
        Activity main = Shop.main(editor);
        Shop.pickPhoto(editor, Color.GREEN);
        KeyChainPreviewActivity preview = Shop.preview(editor, KeyChainPreviewActivity.class);
        Shop.addAndViewCart(main, editor, preview);

        assertTrue(Shop.content(main) instanceof QueryCartFragment);
        Bitmap print = Shop.decode(AppProperty.orderedCart.get(Shop.PRODUCT_ID).getCarts().get(0).getImageToPrint().get(0));
        assertEquals(40, print.getWidth());
        assertEquals(Color.GREEN, print.getPixel(20, 20));
        // The corner pixel lies outside the mask's window and must stay transparent.
        assertEquals(Color.TRANSPARENT, print.getPixel(2, 2));
    }
}
