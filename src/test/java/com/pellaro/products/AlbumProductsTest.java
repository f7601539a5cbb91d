/*
 * Exercises an album's product list as the buyer. openAlbumProducts seeds album 1 holding 1004 and
 * 1005, logs in, opens the albums menu, taps the first album's image and then its products button,
 * and returns the main activity showing that list. The first test deletes a row after confirming,
 * then checks the album's productIds on the server and the shortened list, and taps the remaining
 * row's details to open the image pager. The second test drops the network for one delete and
 * restores it for a second delete, so the server only sees the second removal.
 */
package com.pellaro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;
import com.pellaro.digitalcatalogue.fragment.ProductViewFragment;
import com.pellaro.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Albums in the side menu: an album's "products" button lists its products, deleting one saves the album without it, a tap opens the pager. */
@RunWith(RobolectricTestRunner.class)
public class AlbumProductsTest {

    @Before
    public void setUp() {
        Grid.reset();
    }

    @Test
    public void albumListsItsProductsDeleteRemovesOneAndTapOpensIt() throws Exception {
        MainActivity main = openAlbumProducts();

        assertTrue(Grid.content(main) instanceof ProductViewFragment);
        RecyclerView rv = main.findViewById(R.id.product_recycler);
        // The album's two products are listed in the order stored.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(AppHost.texts(Grid.item(rv, 0)).contains("Aviator Sunglasses"));
        Grid.clickIn(rv, 0, R.id.product_delete_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(3000);
        // After 1004 is removed, the server keeps only 1005 for album 1.
        assertEquals("1005", AppHost.server.getStore().find("albums", "id", 1).get("productIds").getAsString());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(AppHost.texts(Grid.item(rv, 0)).contains("Wayfarer Sunglasses"));

        // The row's details control replaces the list with the image pager.
        Grid.clickIn(rv, 0, R.id.details);
        assertTrue(Grid.content(main) instanceof ImagePagerFragment);
        assertTrue(Grid.shows(main, "Wayfarer Sunglasses"));
    }

    @Test
    public void deleteRefusedOfflineIsNotSentWithALaterDelete() throws Exception {
        MainActivity main = openAlbumProducts();
        RecyclerView rv = main.findViewById(R.id.product_recycler);

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see the device as offline for this delete.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        Grid.clickIn(rv, 0, R.id.product_delete_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(1000);
        // Connectivity is restored before the second delete.
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        // Row 1 is still listed because the refused offline delete did not remove row 0.
        Grid.clickIn(rv, 1, R.id.product_delete_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(3000);

        // Only 1005 is gone; if the refused delete of 1004 had been sent along, the list would be
        // empty.
        assertEquals("1004", AppHost.server.getStore().find("albums", "id", 1).get("productIds").getAsString());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(AppHost.texts(Grid.item(rv, 0)).contains("Aviator Sunglasses"));
    }

    /** Logs in as the buyer and opens the products of an album that holds 1004 and 1005. */
    private static MainActivity openAlbumProducts() throws Exception {
        AppHost.startBackend();
        JsonObject album = new JsonObject();
        album.addProperty("id", 1);
        // userID 2 ties the album to the buyer account logged in below.
        album.addProperty("userID", 2);
        album.addProperty("albumName", "Summer");
        album.addProperty("description", "Shades");
        album.addProperty("imageUrl", "products/1004.png");
        album.addProperty("productIds", "1004,1005");
        AppHost.server.getStore().arr("albums").add(album);
        MainActivity main = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        AppHost.settle(3000);
        main.selectedMenuItem(R.id.albums_nav);
        AppHost.settle(3000);
        ListView albums = main.findViewById(R.id.list_view);
        // OR-ing each size with EXACTLY forms exact measure specs; the ListView creates no child
        // rows until it is measured and laid out, so getChildAt(0) would otherwise be null.
        albums.measure(480 | android.view.View.MeasureSpec.EXACTLY, 800 | android.view.View.MeasureSpec.EXACTLY);
        albums.layout(0, 0, 480, 800);
        // Tapping the album's image opens its detail view, where the products button lives.
        albums.getChildAt(0).findViewById(R.id.list_item_image).performClick();
        AppHost.settle(2000);
        main.findViewById(R.id.products_btn).performClick();
        AppHost.settle(3000);
        return main;
    }
}
