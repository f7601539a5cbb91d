/*
 * Checks that a grid row's order form, for a product whose additional details ask for a reference
 * image, shows the image section and keeps the pictures chosen in the album picker. The test edits
 * the backend store after login, opens the quantity dialog from the row, starts the picker from
 * the form, and feeds back a result intent the way the picker would.
 */
package com.pellaro.products;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** The order-form dialog of a grid row asks for reference images when the product wants them ("Upload Ref Image"). */
@RunWith(RobolectricTestRunner.class)
public class OrderFormImagesTest {

    @Before
    public void setUp() {
        Grid.reset();
        // CartManager is one shared instance, so images left under key 5008, the key the final
        // assertion reads, are dropped before the test.
        CartManager.getInstance().removeCartImagesList(5008);
    }

    @Test
    public void picturesPickedInTheOrderFormAreKeptForTheLine() throws Exception {
        Activity main = Grid.login();
        // The store is edited after login but before the category opens, so the grid load carries
        // the flag.
        AppHost.server.getStore().product(1006).addProperty("additionalDetails", "{\"Upload Ref Image\":\"YES\"}");
        Grid.open(main, "Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.clickIn(rv, 0, R.id.edtQty);
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, form.findViewById(R.id.image_lyt).getVisibility());

        form.findViewById(R.id.add_image_btn).performClick();
        ShadowActivity shadow = Shadows.shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(AlbumSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is started with a limit of 15 pictures.
        assertEquals(15, pick.getIntExtra("limit", 0));
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(1, "lens.jpg", "/sdcard/DCIM/lens.jpg", true));
        // One Image is returned under the images extra with RESULT_OK, as if picked in the album
        // screen.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
        AppHost.settle(1000);

        // Only the picked file path is kept for the line.
        assertEquals(Collections.singletonList("/sdcard/DCIM/lens.jpg"), CartManager.getInstance().getCartImagesList(5008));
        RecyclerView shown = form.findViewById(R.id.image_rv);
        // Five items are expected for one picked image, so the adapter counts more entries than
        // the pictures themselves.
        assertEquals(5, shown.getAdapter().getItemCount());
    }
}
