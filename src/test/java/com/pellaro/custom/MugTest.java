/*
 * Takes a photo-customized mug from editor through preview to the cart and on to a placed order,
 * under Robolectric with native graphics. The first test checks the cart line's quantity, saved
 * files and print image, plus the row shown in the cart list. The second places the order and
 * reads it from the test server's store. The third drives the preview's plus and minus buttons and
 * checks that the design survives quantity changes and that the line disappears at zero.
 */
package com.pellaro.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.pellaro.customization.MugActivity;
import com.pellaro.customization.PreviewActivity;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** A mug designed with the user's photo, from the product grid to the cart, and the mug preview's quantity bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MugTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
        Gallery.install();
        Shop.seed("White Mug", "{\"pe_customizable\":\"true\",\"pe_customizationfrontimage\":\"custom/mug_front.png\"}");
    }

    @After
    public void tearDown() {
        Shop.reset();
    }

    @Test
    public void customizedMugReachesTheCartWithItsPrintImage() throws Exception {
        MugActivity mug = Shop.editor(MugActivity.class);
        Activity main = Shop.main(mug);
        String photo = Shop.pickPhoto(mug, Color.RED);
        // The picked photo's path must be recorded in AppProperty.loading_imagepath.
        assertTrue(AppProperty.loading_imagepath.contains(photo));

        PreviewActivity preview = Shop.preview(mug, PreviewActivity.class);
        Shop.addAndViewCart(main, mug, preview);

        assertTrue(Shop.content(main) instanceof QueryCartFragment);
        Cart line = AppProperty.orderedCart.get(Shop.PRODUCT_ID).getCarts().get(0);
        // Quantity is held as a string; one add gives "1".
        assertEquals("1", line.getCartQty());
        assertTrue(line.getUserSelectedImage().contains(photo));
        assertTrue(new File(line.getCustomizedImage()).isFile());
        // Both the customized image and the first image to show must be existing files.
        assertTrue(new File(line.getImageToShow().get(0)).isFile());
        Bitmap print = Shop.decode(line.getImageToPrint().get(0));
        // the photo fills the print area: its colour is in the print image
        assertEquals(Color.RED, print.getPixel(print.getWidth() / 4, print.getHeight() / 2));
        // The newest cart row is the last item of QueryCartFragment.itemData.
        ItemRow row = QueryCartFragment.itemData.get(QueryCartFragment.itemData.size() - 1);
        assertEquals(Shop.PRODUCT_ID, row.getItemId());
        // The cart row shows the image as a file URI built from the line's first image to show.
        assertEquals("file://" + line.getImageToShow().get(0), row.getCustomImage());
    }

    @Test
    public void orderCarriesTheCustomizedImages() throws Exception {
        MugActivity mug = Shop.editor(MugActivity.class);
        Activity main = Shop.main(mug);
        Shop.pickPhoto(mug, Color.GREEN);
        PreviewActivity preview = Shop.preview(mug, PreviewActivity.class);
        Shop.addAndViewCart(main, mug, preview);

        // Proceed opens the order screen and the place-order button submits the order; each must
        // be found in the current content fragment's view.
        Shop.content(main).getView().findViewById(R.id.proceed_btn).performClick();
        AppHost.settle(2000);
        Shop.content(main).getView().findViewById(R.id.ud_place_order_btn).performClick();
        // Polls for up to 15000 ms until the test server has stored at least one order; the reads
        // below would fail without it.
        Shop.await(() -> AppHost.server.getStore().arr("orders").size() > 0, 15000);

        JsonObject line = AppHost.server.getStore().arr("orders").get(0).getAsJsonObject()
                .getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals(Shop.PRODUCT_ID, line.get("productId").getAsInt());
        // imageListType is a comma-separated list; containsAll accepts the three types in any
        // order.
        List<String> types = Arrays.asList(line.get("imageListType").getAsString().split(","));
        assertTrue(types.containsAll(Arrays.asList("previewImage", "originalImage", "imageToPrint")));
        // Every uploaded file name in imageList must sit under CustomizedImages/.
        for (String file : line.get("imageList").getAsString().split(",")) {
            assertTrue(file, file.startsWith("CustomizedImages/"));
        }
    }

    @Test
    public void quantityChangesKeepTheDesignAndMinusToZeroRemovesTheLine() throws Exception {
        MugActivity mug = Shop.editor(MugActivity.class);
        String photo = Shop.pickPhoto(mug, Color.BLUE);
        PreviewActivity preview = Shop.preview(mug, PreviewActivity.class);
        preview.findViewById(R.id.material_plus).performClick();
        AppHost.settle(1000);
        preview.findViewById(R.id.material_plus).performClick();
        // Two plus taps from an empty cart give quantity 2.
        AppHost.settle(1000);

        Cart line = AppProperty.orderedCart.get(Shop.PRODUCT_ID).getCarts().get(0);
        assertEquals("2", line.getCartQty());
        assertTrue(line.getUserSelectedImage().contains(photo));
        assertNotNull(line.getCustomizedImage());
        // Raising the quantity keeps a single print image.
        assertEquals(1, line.getImageToPrint().size());

        preview.findViewById(R.id.material_minus).performClick();
        AppHost.settle(1000);
        preview.findViewById(R.id.material_minus).performClick();
        AppHost.settle(1000);
        // Two minus taps take the quantity from 2 to 0, which removes the product from orderedCart
        // and empties the cart rows.
        assertNull(AppProperty.orderedCart.get(Shop.PRODUCT_ID));
        assertTrue(QueryCartFragment.itemData.isEmpty());
    }
}
