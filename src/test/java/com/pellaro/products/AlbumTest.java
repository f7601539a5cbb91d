/*
 * Covers multi-select on the product grid and the album actions it leads to. A long press, held
 * for 1000 ms through Grid.touchItem, switches on multi-select, and Grid.menu then runs a toolbar
 * action. The actions tested are adding to an existing album, creating an album, sharing, saving
 * pictures and saving attachments. Results are checked in the server store, in the share intent,
 * or as files under Util.FILE_PATH. ClientConfig.hasStamps, ClientConfig.showPinterestView and
 * ProductViewPagerFragment.MULTILISTMODE are static, so setUp and tearDown restore them to keep
 * one test's settings out of the next.
 */
package com.pellaro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milalor.util.Util;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SelectProductsForAlbumActivity;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Multi-select on the grid (long press): share or download the pictures; albums: add the selection to an album, an album created with a picture and chosen products. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * Holds ClientConfig.hasStamps from before the test so tearDown can put it back.
     */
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

    /**
     * Builds an album record owned by userID 2, the buyer, holding the given comma-joined product
     * ids.
     */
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
        // Switched on after login and before the grid opens.
        ClientConfig.hasStamps = true;
        Grid.open(main, "Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.touchItem(rv, 0, 1000);
        // The long press turns on the static multi-select flag.
        assertTrue(ProductViewPagerFragment.MULTILISTMODE);
        Grid.menu(main, R.id.item_faviourate);
        RecyclerView albums = ShadowDialog.getLatestDialog().findViewById(R.id.albumlist_rv);
        assertEquals(1, albums.getAdapter().getItemCount());
        // The album row's controls are not known by id, so every view with a click listener is
        // clicked.
        for (android.view.View v : Grid.all(Grid.item(albums, 0))) {
            if (v.hasOnClickListeners()) {
                v.performClick();
            }
        }
        AppHost.settle(3000);
        // The selected product, 1006, is appended after the album's existing 1004.
        assertEquals("1004,1006", AppHost.server.getStore().find("albums", "id", 1).get("productIds").getAsString());
    }

    @Test
    public void shareSendsTheSelectedProductsPictures() throws Exception {
        multiSelectWithStorage();
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        AppHost.settle(3000);
        Grid.touchItem(rv, 0, 1000);
        Grid.menu(main, R.id.item_share);
        Intent share = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // The text extra lists the names of the selected products.
        assertEquals("[Lens Cleaning Solution]", String.valueOf(share.getStringArrayListExtra(Intent.EXTRA_TEXT)));
        // One stream is attached for the single selected product.
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void downloadSavesTheSelectedProductsPictures() throws Exception {
        multiSelectWithStorage();
        Activity main = Grid.openCategory("Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.touchItem(rv, 0, 1000);
        Grid.menu(main, R.id.item_download);
        AppHost.settle(3000);
        // Only .jpg files are counted; one selected product yields exactly one non-empty picture.
        File[] saved = new File(Util.FILE_PATH).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void downloadAttachmentsSavesTheSelectedProductsFiles() throws Exception {
        multiSelectWithStorage();
        Activity main = Grid.openCategory("Sunglasses");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.touchItem(rv, 0, 1000);
        Grid.menu(main, R.id.item_attachment);
        AppHost.settle(3000);
        // The attachment is saved under its own file name.
        File saved = new File(Util.FILE_PATH, "AviatorCareGuide.pdf");
        assertTrue(saved.exists());
        // ISO-8859-1 maps every byte to one character, so the PDF header can be compared as text.
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void createAlbumWithAnImageAndChosenProducts() throws Exception {
        ClientConfig.showPinterestView = true;
        Activity main = Grid.login();
        ClientConfig.hasStamps = true;
        Grid.open(main, "Lens Care");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        Grid.touchItem(rv, 0, 1000);
        Grid.menu(main, R.id.item_faviourate);
        // The favourite dialog's create button opens a second dialog, which becomes the latest
        // one.
        ShadowDialog.getLatestDialog().findViewById(R.id.create_album_btn).performClick();
        AppHost.settle(1000);
        Dialog create = ShadowDialog.getLatestDialog();
        // the picture picked in the gallery
        create.findViewById(R.id.album_iv).performClick();
        ShadowActivity shadow = Shadows.shadowOf(main);
        Intent pick = shadow.peekNextStartedActivityForResult().intent;
        // The pick request is peeked first to keep its intent, then consumed, so the next peek
        // sees the product chooser's request.
        shadow.getNextStartedActivityForResult();
        File picture = new File(main.getCacheDir(), "album.png");
        // A small file is written so the returned URI names a file that exists.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // the products chosen on SelectProductsForAlbumActivity
        create.findViewById(R.id.album_products_edt).performClick();
        // The chooser's request intent is kept for receiveResult, while follow starts the chooser
        // itself.
        Intent select = shadow.peekNextStartedActivityForResult().intent;
        Activity chooser = AppHost.follow(main);
        assertEquals(SelectProductsForAlbumActivity.class, chooser.getClass());
        ListView list = (ListView) Grid.all(chooser.getWindow().getDecorView()).stream()
                .filter(v -> v instanceof ListView).findFirst().get();
        // Clicks the item at position 1, the second product in the chooser.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The chooser's first Button confirms the choice.
        Grid.all(chooser.getWindow().getDecorView()).stream().filter(v -> v instanceof Button).findFirst().get().performClick();
        ShadowActivity chosen = Shadows.shadowOf(chooser);
        // The chooser's result is delivered to the main activity by hand.
        shadow.receiveResult(select, chosen.getResultCode(), chosen.getResultIntent());
        ((EditText) create.findViewById(R.id.album_name_edt)).setText("Work");
        create.findViewById(R.id.create_album_btn).performClick();
        AppHost.settle(5000);
        // The store held no albums before, so the new album is element 0.
        JsonObject album = AppHost.server.getStore().arr("albums").get(0).getAsJsonObject();
        assertEquals("Work", album.get("albumName").getAsString());
        // The album holds only the product picked in the chooser.
        assertEquals("1007", album.get("productIds").getAsString());
    }

    /** Multi-select mode with storage granted. */
    private static void multiSelectWithStorage() {
        // Login is left to Grid.openCategory in each test.
        ClientConfig.showPinterestView = true;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
