package com.pellaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SplashScreen, the launcher: where a start leads. */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {

    @Before
    public void setUp() throws Exception {
        Start.reset();
    }

    @Test
    public void launcherWithoutSavedLoginOpensLogin() {
        assertEquals(Login.class.getName(), Start.target(Start.route(null)));
    }

    @Test
    public void launcherWithSavedLoginLogsInAndOpensMainActivity() {
        Start.savedLogin("buyer", "buyer123");
        assertEquals(MainActivity.class.getName(), Start.target(Start.route(null)));
        assertEquals(2, AppProperty.buyerUserID);
    }

    @Test
    public void savedLoginTheServerRefusesOpensLogin() {
        Start.savedLogin("buyer", "wrong-password");
        assertEquals(Login.class.getName(), Start.target(Start.route(null)));
    }

    @Test
    public void withoutUserRegistrationTheCatalogueOpensWithoutLogin() {
        ClientConfig.noUserRegistration = true;
        try {
            assertEquals(MainActivity.class.getName(), Start.target(Start.route(null)));
            assertEquals(-5, AppProperty.buyerUserID);
        } finally {
            ClientConfig.noUserRegistration = false;
        }
    }

    @Test
    public void savedLoginAfterLogoutOpensLogin() {
        Start.savedLogin("buyer", "buyer123");
        AppProperty.logout = true;
        assertEquals(Login.class.getName(), Start.target(Start.route(null)));
    }

    @Test
    public void offlineStartLogsInFromTheLoginStoredByTheLastOnlineLogin() throws Exception {
        Start.route(null);                                   // first start of the installed app
        assertEquals(MainActivity.class.getName(), AppHost.loginAs("buyer", "buyer123").getClass().getName());
        AppProperty.buyerUserID = 0;
        AppHost.server.stop();
        Start.network(false);
        assertEquals(MainActivity.class.getName(), Start.target(Start.route(null)));
        assertEquals(2, AppProperty.buyerUserID);
    }

    @Test
    public void offlineStartWithoutStoredLoginOpensLogin() {
        Start.savedLogin("buyer", "buyer123");
        Start.network(false);
        assertEquals(Login.class.getName(), Start.target(Start.route(null)));
    }

    @Test
    public void orderIdFromANotificationOpensThatOrderOnlyOnce() {
        Start.savedLogin("buyer", "buyer123");
        AppProperty.selectedQuoteDetails = new com.pellaro.dclist.QuoteRequest();
        AppProperty.selectedQuoteDetails.setQuoteId(41);
        Intent fromNotification = new Intent(Start.app(), SplashScreen.class).putExtra("orderid", 41);
        assertEquals("com.pellaro.digitalcatalogue.InputQueryCart", Start.target(Start.route(fromNotification)));
        // the next plain start goes to the main screen again
        assertTrue(Start.target(Start.route(null)).endsWith("MainActivity"));
    }
}
