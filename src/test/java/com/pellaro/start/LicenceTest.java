/*
 * Robolectric tests of the licence key dialog that SplashScreen shows when
 * ClientConfig.askLicencekey is on. startAndAllowPhoneState starts the splash and answers its
 * permission request, and enterKey types a key into the latest dialog and submits it. Each test
 * then checks the toast, that the dialog is still showing and that no next screen was started.
 */
package com.pellaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.milalor.util.PreferenceManager;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * Licence activation at start (ClientConfig.askLicencekey): the key dialog, the licence server's answer. The
 * licence server stand-in refuses every key, so no start may get past the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    @Before
    public void setUp() throws Exception {
        Start.reset();
        // The flag is set after Start.reset, so the reset cannot clear it before the splash
        // starts.
        ClientConfig.askLicencekey = true;
    }

    @After
    public void tearDown() {
        Start.cleanup();
    }

    private SplashScreen startAndAllowPhoneState() {
        SplashScreen splash = AppHost.start(SplashScreen.class, null);
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(splash).getLastRequestedPermission();
        // The splash must ask for permissions under its own request code; only READ_PHONE_STATE is
        // granted, and a single GRANTED result is passed back.
        assertEquals(SplashScreen.REQUEST_ID_MULTIPLE_PERMISSIONS, asked.requestCode);
        Shadows.shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // settle lets the splash go on to the key dialog.
        AppHost.settle(2000);
        return splash;
    }

    private Dialog enterKey(String key) {
        // The key goes into the latest dialog's loginID field, and the long settle covers the
        // round trip to the licence server.
        Dialog keyDialog = Start.dialog();
        ((EditText) keyDialog.findViewById(R.id.loginID)).setText(key);
        keyDialog.findViewById(R.id.submit).performClick();
        AppHost.settle(4000);
        return keyDialog;
    }

    @Test
    public void refusedKeyShowsTheServersMessageAndTheDialogStays() {
        SplashScreen splash = startAndAllowPhoneState();
        assertTrue(Start.showsText(Start.dialog().getWindow().getDecorView(), "Activate License"));

        Dialog keyDialog = enterKey("SHOP-2024-KEY");

        // The toast must equal the text the server store holds under licenceRefusal, so the
        // message comes from the server's reply.
        assertEquals(AppHost.server.getStore().str("licenceRefusal", null), Start.toast());
        assertTrue(keyDialog.isShowing());
        assertNull(Start.nextScreen(splash));
        // keyverified stays false in preferences after a refusal.
        assertFalse(PreferenceManager.getBooleanPreference(splash, "keyverified"));
    }

    @Test
    public void shortKeyIsNotSentAndTheDialogStays() {
        SplashScreen splash = startAndAllowPhoneState();
        // A two-letter key gets the local Invalid License Key toast rather than the server's text.
        Dialog keyDialog = enterKey("AB");
        assertEquals("Invalid License Key!!", Start.toast());
        assertTrue(keyDialog.isShowing());
        assertNull(Start.nextScreen(splash));
    }

    @Test
    public void aStartAfterARefusalAsksForTheKeyAgain() {
        startAndAllowPhoneState();
        enterKey("SHOP-2024-KEY");
        // A saved login is stored before the second start, and the key dialog must still appear.
        Start.savedLogin("buyer", "buyer123");

        SplashScreen again = AppHost.start(SplashScreen.class, null);
        AppHost.settle(3000);

        assertTrue(Start.dialog().isShowing());
        assertTrue(Start.showsText(Start.dialog().getWindow().getDecorView(), "Activate License"));
        assertNull(Start.nextScreen(again));
    }
}
