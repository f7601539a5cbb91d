/*
 * Checks where SplashScreen leads under each start condition: a saved login in the user
 * preferences, the logout flag, the no-registration setting, the network switched off, and an
 * order id in the launch intent. Start.route runs the splash, waits up to 8 s for it to start a
 * screen and returns that intent. Start.target turns the intent into a class name, or null. Each
 * test begins from a new backend and first-start statics.
 */
package com.pellaro.start;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SplashScreen, the launcher: where a start leads. */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {

    @After
    public void tearDown() {
        Start.cleanup();
    }

    @Before
    public void setUp() throws Exception {
        Start.reset();
    }

    @Test
    public void launcherWithoutSavedLoginOpensLogin() {
        // With no saved login, the splash must go to Login.
        assertEquals(Login.class.getName(), Start.target(Start.route(null)));
    }

    @Test
    public void launcherWithSavedLoginLogsInAndOpensMainActivity() {
        Start.savedLogin("buyer", "buyer123");
        // The saved login must be sent to the backend and applied, which sets buyerUserID to 2.
        assertEquals(MainActivity.class.getName(), Start.target(Start.route(null)));
        assertEquals(2, AppProperty.buyerUserID);
    }

    @Test
    public void savedLoginTheServerRefusesOpensLogin() {
        // The backend refuses this password, and the splash must fall back to Login.
        Start.savedLogin("buyer", "wrong-password");
        assertEquals(Login.class.getName(), Start.target(Start.route(null)));
    }

    @Test
    public void withoutUserRegistrationTheCatalogueOpensWithoutLogin() {
        // The finally block restores the flag even when an assertion fails.
        ClientConfig.noUserRegistration = true;
        try {
            assertEquals(MainActivity.class.getName(), Start.target(Start.route(null)));
            // Without a login, buyerUserID must still be set, here to -5.
            assertEquals(-5, AppProperty.buyerUserID);
        } finally {
            ClientConfig.noUserRegistration = false;
        }
    }

    @Test
    public void savedLoginAfterLogoutOpensLogin() {
        Start.savedLogin("buyer", "buyer123");
        // The logout flag must win over a valid saved login.
        AppProperty.logout = true;
        assertEquals(Login.class.getName(), Start.target(Start.route(null)));
    }

    @Test
    public void offlineStartLogsInFromTheLoginStoredByTheLastOnlineLogin() throws Exception {
        // The first start runs with no saved login. The online login that follows lets the app
        // store what a later offline start reads.
        Start.route(null);                                   // first start of the installed app
        assertEquals(MainActivity.class.getName(), AppHost.loginAs("buyer", "buyer123").getClass().getName());
        // buyerUserID is cleared, the backend stopped and the network reported as down. The id 2
        // can then only come from what the online login stored.
        AppProperty.buyerUserID = 0;
        AppHost.server.stop();
        Start.network(false);
        assertEquals(MainActivity.class.getName(), Start.target(Start.route(null)));
        assertEquals(2, AppProperty.buyerUserID);
    }

    @Test
    public void offlineStartWithoutStoredLoginOpensLogin() {
        // savedLogin writes only loginid and password. Without what an online login stores, an
        // offline start must go to Login.
        Start.savedLogin("buyer", "buyer123");
        Start.network(false);
        assertEquals(Login.class.getName(), Start.target(Start.route(null)));
    }

    /**
     * Sets the selected quote to the given id and puts the same id in the orderid extra. With 41,
     * both the quote and the extra hold 41.
     */
    private static Intent orderNotification(int orderId) {
        AppProperty.selectedQuoteDetails = new QuoteRequest();
        AppProperty.selectedQuoteDetails.setQuoteId(orderId);
        return new Intent(Start.app(), SplashScreen.class).putExtra("orderid", orderId);
    }

    @Test
    public void orderIdFromANotificationOpensThatOrder() {
        Start.savedLogin("buyer", "buyer123");
        // With a valid saved login, the order in the intent must open InputQueryCart directly.
        assertEquals(InputQueryCart.class.getName(), Start.target(Start.route(orderNotification(41))));
    }

    @Test
    public void anOrderIdThatWasNotOpenedIsNotReusedByALaterStart() {
        Start.savedLogin("buyer", "wrong-password");
        // The login fails, so order 41 is never opened.
        assertEquals(Login.class.getName(), Start.target(Start.route(orderNotification(41))));
        Start.savedLogin("buyer", "buyer123");
        // The later launcher start carries no order id and must land on MainActivity. No order id
        // may carry over from the earlier start.
        assertEquals(MainActivity.class.getName(), Start.target(Start.route(null)));
    }
}
