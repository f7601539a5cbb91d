package com.pellaro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Multi-select on the grid (long press) and albums: add the selection to an album, the album saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private boolean hadStamps;

    @Before
    public void setUp() {
        Grid.reset();
        hadStamps = ClientConfig.hasStamps;
        ProductViewPagerFragment.MULTILISTMODE = false;
    }

    @After
    public void tearDown() {
        ClientConfig.hasStamps = hadStamps;
        ClientConfig.showPinterestView = false;
        ProductViewPagerFragment.MULTILISTMODE = false;
    }

    private static JsonObject album(int id, String name, String productIds) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("userID", 2);
        a.addProperty("albumName", name);
        a.addProperty("description", "");
        a.addProperty("imageUrl", "products/1001.png");
        a.addProperty("productIds", productIds);
        return a;
    }

    @Test
    public void longPressSelectsAndFavouriteAddsToTheAlbum() throws Exception {
        ClientConfig.showPinterestView = true;
        AppHost.startBackend();
        AppHost.server.getStore().arr("albums").add(album(1, "Summer", "1004"));
        Activity main = AppHost.loginAs("buyer", "buyer123");
        AppHost.settle(3000);
        ClientConfig.hasStamps = true;
        Grid.open(main, "Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.touchItem(rv, 0, 1000);
        assertTrue(ProductViewPagerFragment.MULTILISTMODE);
        Grid.menu(main, R.id.item_faviourate);
        RecyclerView albums = ShadowDialog.getLatestDialog().findViewById(R.id.albumlist_rv);
        assertEquals(1, albums.getAdapter().getItemCount());
        for (android.view.View v : Grid.all(Grid.item(albums, 0))) {
            if (v.hasOnClickListeners()) {
                v.performClick();
            }
        }
        AppHost.settle(3000);
        assertEquals("1004,1006", AppHost.server.getStore().find("albums", "id", 1).get("productIds").getAsString());
    }
}
