/*
 * Starts the camera try-on activity directly with a null intent, after opening the Lens Care grid,
 * which fills Constants.productsToDisplay. Two front-facing camera entries are registered with
 * Robolectric's camera shadow before the start. The first test checks the preview view and that
 * the product pager has two pages. The second puts the pager's current product into the cart
 * through CommonUtils.addDirect first. addToCart must then show the "Item Exists in Cart" alert.
 */
package com.pellaro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.pellaro.digitalcatalogue.CameraPreviewActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera try-on screen opens over the grid's products (it has no caller: started as its intent would). */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Before
    public void setUp() {
        Grid.reset();
    }

    @Test
    public void cameraScreenShowsTheGridsProductsOverThePreview() throws Exception {
        Grid.openCategory("Lens Care");
        // the device's front camera
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera indices 0 and 1 both report front-facing info.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        Activity camera = AppHost.start(CameraPreviewActivity.class, null);
        ViewPager products = camera.findViewById(R.id.products_rv);
        assertNotNull(camera.findViewById(R.id.camera_preview));
        // The pager has one page for each of the grid's two products.
        assertEquals(2, products.getAdapter().getCount());
    }

    @Test
    public void addingAProductAlreadyInTheCartAsksToReplaceItsQuantity() throws Exception {
        Grid.openCategory("Lens Care");
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        CameraPreviewActivity camera = AppHost.start(CameraPreviewActivity.class, null);
        ViewPager products = camera.findViewById(R.id.products_rv);
        // The pager's current page indexes into the product list the grid filled.
        int productId = com.pellaro.dclist.Constants.productsToDisplay.get(products.getCurrentItem()).getProductId();
        // Puts this same product into the cart beforehand, so addToCart finds it already there.
        com.milalor.util.CommonUtils.addDirect(1, productId, null, camera, null, null, null, false, 0, false, 1, "", null, 0);
        AppHost.settle(1000);

        camera.addToCart(products);
        AppHost.settle(1000);
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        // The alert's message is read through its shadow.
        assertEquals("Item Exists in Cart", String.valueOf(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) shown).getMessage()));
    }
}
