/*
 * Checks that tapping a product in a catalogue category downloads its PDF attachment and opens the
 * PDF viewer. The store's "Sunglasses" category is renamed to include "Catalogue" before login.
 * The buyer then opens it, grants storage, and taps the first product. The test reads the intent
 * started next and the downloaded file under Util.FILE_PATH. setUp deletes any earlier copy of the
 * file so that only this run's download can pass.
 */
package com.pellaro.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milalor.util.Util;
import com.pellaro.digitalcatalogue.PdfViewerActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.pellaro.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

/** A product's attachment: tapping a product of a catalogue category downloads its PDF and opens the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentTest {

    @Before
    public void setUp() {
        Grid.reset();
        // This static is set before the grid is built, because it persists between tests.
        ProductViewPagerFragment.LIST_TYPE = 1;
        // Removes an earlier download so the read below can only see this run's file.
        new File(Util.FILE_PATH, "AviatorCareGuide.pdf").delete();
    }

    @Test
    public void tappingACatalogueProductDownloadsAndOpensItsAttachment() throws Exception {
        AppHost.startBackend();
        // the grid opens attachments for products of a catalogue category
        for (JsonElement e : AppHost.server.getStore().arr("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("categoryName").getAsString().equals("Sunglasses")) {
                c.addProperty("categoryName", "Sunglasses Catalogue");
            }
        }
        Activity main = AppHost.loginAs("buyer", "buyer123");
        AppHost.settle(3000);
        Grid.open(main, "Sunglasses Catalogue");
        RecyclerView rv = main.findViewById(R.id.product_rv);
        assertTrue(AppHost.texts(Grid.item(rv, 0)).contains("Aviator Sunglasses"));
        // the user has let the app write to storage
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Grid.clickIn(rv, 0, R.id.content_lyt);
        AppHost.settle(3000);

        // The intent is taken from the application's shadow, which records every activity start in
        // the app.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), next.getComponent().getClassName());
        // The path extra carries only the file name, not a full path.
        assertEquals("AviatorCareGuide.pdf", next.getStringExtra("path"));
        byte[] pdf = Files.readAllBytes(new File(Util.FILE_PATH, "AviatorCareGuide.pdf").toPath());
        assertTrue(new String(pdf, "ISO-8859-1").startsWith("%PDF"));
        // The product's name inside the file shows it is this product's attachment.
        assertTrue(new String(pdf, "ISO-8859-1").contains("Aviator Sunglasses"));
    }
}
