/*
 * Checks the two gates in front of the editors for a two-sided product, without native graphics.
 * Each test opens the product grid with a different pair of flags, clears any editor intent
 * already queued, taps add, and then looks for the next editor intent. With storage permission
 * granted, the dual product must open GreetingsActivity and carry the seeded back image.
 */
package com.pellaro.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.pellaro.customization.GreetingsActivity;
import com.pellaro.customization.KeyChainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The gates in front of the editors: the customization feature and the storage permission. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
        Shop.seed("TshirtDual", "{\"pe_customizable\":\"true\",\"pe_customizationfrontimage\":\"custom/shirt_front.png\","
                + "\"pe_customizationbackimage\":\"custom/shirt_back.png\"}");
    }

    @After
    public void tearDown() {
        Shop.reset();
    }

    @Test
    public void withoutTheFeatureTheAddButtonOpensNoEditor() throws Exception {
        Activity main = Shop.openGrid(true, false);
        // Clears any editor intent queued before the tap, so the null check below sees only what
        // the tap started.
        Shop.drainEditor(main);
        Shop.tapAdd(main);
        assertNull(Shop.drainEditor(main));
    }

    @Test
    public void storageIsAskedForBeforeTheEditorOpens() throws Exception {
        Activity main = Shop.openGrid(false, true);
        Shop.drainEditor(main);
        Shop.tapAdd(main);
        assertNull(Shop.drainEditor(main));
        // The refused tap must have requested WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // After granting the permission, the same tap must start the editor.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Shop.tapAdd(main);
        Intent editor = Shop.drainEditor(main);
        assertEquals(GreetingsActivity.class.getName(), editor.getComponent().getClassName());
        // The back image seeded for the product reaches the editor as the CUSTOMIZATION_BACK
        // extra.
        assertEquals("custom/shirt_back.png", editor.getStringExtra(KeyChainActivity.CUSTOMIZATION_BACK));
    }
}
