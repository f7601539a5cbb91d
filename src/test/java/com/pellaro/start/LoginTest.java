/*
 * Robolectric tests of the Login activity and the screens it starts. Each test resets through
 * Start.reset, starts Login with AppHost, fills the login fields and waits with AppHost.settle. It
 * then checks the next started screen, a toast, the stored preferences or the users in the test
 * server's store. loginScreen marks the EULA accepted in default preferences first, so only the
 * EULA tests see that dialog. Some tests edit the server store before Login starts to steer the
 * update check. Sign-up is driven through the CustomerDetails screen that Login opens.
 */
package com.pellaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milalor.util.Util;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.CustomerDetails;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The Login screen: EULA, online and offline login, passwords, the update check, feedback, sign-up. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Start.reset();
    }

    @After
    public void tearDown() {
        Start.cleanup();
    }

    private static void acceptedEula() {
        // The EULA key ends with Util.getVersionCode(), so acceptance is stored per version;
        // commit writes it at once, before Login reads it.
        PreferenceManager.getDefaultSharedPreferences(Start.app()).edit()
                .putBoolean("eula" + Util.getVersionCode(), true).commit();
    }

    private static Login loginScreen() {
        acceptedEula();
        return AppHost.start(Login.class, null);
    }

    /**
     * The login id goes into udemail and the password into udmobile.
     */
    private static void logIn(Login login, String loginId, String password) {
        ((EditText) login.findViewById(R.id.udemail)).setText(loginId);
        ((EditText) login.findViewById(R.id.udmobile)).setText(password);
        login.findViewById(R.id.login).performClick();
        AppHost.settle(5000);
    }

    /**
     * Returns the stored user whose loginId matches, or null; the sign-up tests look a user up by
     * the mobile number entered on the form.
     */
    private static JsonObject user(String loginId) {
        for (JsonElement e : AppHost.server.getStore().arr("users")) {
            if (loginId.equals(e.getAsJsonObject().get("loginId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void eulaShowsUntilAcceptedAndThenStaysAway() {
        // Without acceptedEula, the EULA dialog shows on the first start.
        Login login = AppHost.start(Login.class, null);
        AlertDialog eula = (AlertDialog) Start.dialog();
        assertTrue(eula.isShowing());
        assertTrue(Start.showsText(eula.getWindow().getDecorView(), "Terms and Conditions"));

        eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(500);
        assertFalse(eula.isShowing());
        assertFalse(login.isFinishing());

        AppHost.start(Login.class, null);
        // Start.dialog returns the latest dialog, so getting the old one back means the second
        // Login showed none.
        assertEquals(eula, Start.dialog());   // no new dialog on the next visit
    }

    @Test
    public void declinedEulaClosesLogin() {
        Login login = AppHost.start(Login.class, null);
        ((AlertDialog) Start.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle(500);
        // Declining finishes the Login activity.
        assertTrue(login.isFinishing());
    }

    @Test
    public void onlineLoginOpensMainActivityAndKeepsTheLogin() {
        Login login = loginScreen();
        logIn(login, "buyer", "buyer123");
        assertEquals(MainActivity.class.getName(), Start.nextScreen(login));
        // The login id and password are stored as user preferences after a successful online
        // login; the offline test depends on them.
        assertEquals("buyer", Start.userPref("loginid"));
        assertEquals("buyer123", Start.userPref("password"));
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        Login login = loginScreen();
        logIn(login, "buyer", "nope");
        assertNull(Start.nextScreen(login));
        assertEquals("Invalid Username/Password", Start.toast());
    }

    @Test
    public void offlineLoginUsesTheLoginStoredByTheLastOnlineLogin() throws Exception {
        // offlineMode is set on the server's user before the online login.
        user("buyer").addProperty("offlineMode", "true");
        MainActivity main = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        MainActivity.view.getMenu().performIdentifierAction(R.id.sync_data_nav, 0);   // drawer: Sync data
        // The long settle lets the sync finish before the session ends.
        AppHost.settle(8000);
        main.finish();
        // With the server stopped and the network off, the next login has to work without the
        // server.
        AppHost.server.stop();
        Start.network(false);

        Login login = AppHost.start(Login.class, null);
        CheckBox offline = login.findViewById(R.id.loginStatus);
        assertEquals(View.VISIBLE, offline.getVisibility());
        offline.setChecked(true);
        // A wrong password is refused offline too, so the stored password is compared.
        logIn(login, "buyer", "wrong");
        assertNull(Start.nextScreen(login));
        logIn(login, "buyer", "buyer123");
        assertEquals(MainActivity.class.getName(), Start.nextScreen(login));
    }

    @Test
    public void forgotPasswordThenForcedPasswordChange() {
        Login login = loginScreen();
        login.findViewById(R.id.forgotPwd).performClick();
        AppHost.settle(500);
        Dialog forgot = Start.dialog();
        ((EditText) forgot.findViewById(R.id.buyerfpMobile)).setText("9000000002");
        forgot.findViewById(R.id.submit).performClick();
        AppHost.settle(4000);
        // issuedPassword returns what the server sent, so a non-null value means the reset went
        // through.
        String issued = AppHost.server.issuedPassword("buyer");
        assertNotNull(issued);
        assertFalse(forgot.isShowing());

        // Logging in with the issued password opens a change dialog instead of MainActivity.
        logIn(login, "buyer", issued);
        Dialog change = Start.dialog();
        assertTrue(change.isShowing());
        assertNull(Start.nextScreen(login));
        ((EditText) change.findViewById(R.id.newpwd)).setText("fresh456");
        ((EditText) change.findViewById(R.id.confirmpwd)).setText("fresh456");
        change.findViewById(R.id.submit).performClick();
        AppHost.settle(6000);

        // The server now holds fresh456, and MainActivity is started only after the change.
        assertEquals("fresh456", user("buyer").get("password").getAsString());
        assertEquals(MainActivity.class.getName(), Start.nextScreen(login));
    }

    @Test
    public void forgotPasswordRefusesAShortNumber() {
        Login login = loginScreen();
        login.findViewById(R.id.forgotPwd).performClick();
        AppHost.settle(500);
        Dialog forgot = Start.dialog();
        ((EditText) forgot.findViewById(R.id.buyerfpMobile)).setText("90000");
        forgot.findViewById(R.id.submit).performClick();
        AppHost.settle(2000);
        assertEquals("Invalid Mobile Number", Start.toast());
        assertNull(AppHost.server.issuedPassword("buyer"));
    }

    @Test
    public void forcedUpdateOffersOnlyTheStore() {
        // The latestAppVersion value on the server root is set before Login starts, because it
        // decides the update dialog.
        AppHost.server.getStore().root().addProperty("latestAppVersion", "F-2.0");
        Login login = loginScreen();
        AlertDialog update = (AlertDialog) Start.dialog();
        assertTrue(Start.showsText(update.getWindow().getDecorView(), "New Version Available"));
        // The neutral button is hidden, so the store is the only way on.
        assertEquals(View.GONE, update.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(500);
        Intent store = Shadows.shadowOf(login).getNextStartedActivity();
        // The positive button opens ClientConfig.playStorePath.
        assertEquals(ClientConfig.playStorePath, store.getDataString());
    }

    @Test
    public void optionalUpdateCanBeDismissedAndTheSameVersionAsksNothing() {
        AppHost.server.getStore().root().addProperty("latestAppVersion", "O-2.0");
        loginScreen();
        AlertDialog update = (AlertDialog) Start.dialog();
        assertEquals(View.VISIBLE, update.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        // Once the server version equals currAppVersion, a second Login shows no dialog, so the
        // latest dialog is still the first one.
        AppHost.server.getStore().root().addProperty("latestAppVersion", "O-" + ClientConfig.currAppVersion);
        AppHost.start(Login.class, null);
        assertEquals(update, Start.dialog());
    }

    private static CustomerDetails signUpForm(Login login) throws Exception {
        login.findViewById(R.id.newUser).performClick();
        // AppHost.follow returns the activity Login started, which here is the sign-up form.
        CustomerDetails form = (CustomerDetails) AppHost.follow(login);
        ((EditText) form.findViewById(R.id.et_name)).setText("Asha Patel");
        ((EditText) form.findViewById(R.id.et_mobile)).setText("9123456780");
        ((EditText) form.findViewById(R.id.et_password)).setText("asha789");
        ((EditText) form.findViewById(R.id.et_address)).setText("4 Lake View");
        ((EditText) form.findViewById(R.id.et_city)).setText("Nagpur");
        ((EditText) form.findViewById(R.id.et_pincode)).setText("440001");
        form.findViewById(R.id.submit_details_btn).performClick();
        AppHost.settle(4000);
        return form;
    }

    @Test
    public void signUpRegistersTheUserAndReturnsToLogin() throws Exception {
        Login login = loginScreen();
        CustomerDetails form = signUpForm(login);

        JsonObject created = user("9123456780");
        assertNotNull(created);
        assertEquals("Asha Patel", created.get("displayName").getAsString());
        assertTrue(form.isFinishing());
        // Back on Login, the login field holds the new mobile number.
        assertEquals("9123456780", ((EditText) login.findViewById(R.id.udemail)).getText().toString());
    }

    @Test
    public void signUpWithAVerificationCodeRegistersOnlyAfterTheCode() throws Exception {
        // With loginVerifyCode on, submitting the form alone does not create the user.
        ClientConfig.loginVerifyCode = true;
        Login login = loginScreen();
        CustomerDetails form = signUpForm(login);
        assertNull(user("9123456780"));

        ((EditText) form.findViewById(R.id.et_vcode)).setText(AppHost.server.sentCode("9123456780"));
        form.findViewById(R.id.verify_code_btn).performClick();
        AppHost.settle(4000);

        assertNotNull(user("9123456780"));
        assertTrue(form.isFinishing());
    }

    /** Logging in from the cart reprices the saved cart: a size line is charged its own size's price, once. */
    @Test
    public void loginFromCartChargesEachSavedLineItsOwnPrice() throws Exception {
        MainActivity main = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        // Product 1001 is loaded first so that addDirect can put it into the cart.
        new com.pellaro.digitalcatalogue.WebServices().getAllProductsByIds("1001");
        // The product 1001 line is added directly; the amount check below multiplies its price by
        // 2.
        com.milalor.util.CommonUtils.addDirect(2, 1001, null, main, null, null, null, false, 0, false, 1, "", null, 0);
        AppHost.settle(1000);
        com.pellaro.dclist.Cart saved = (com.pellaro.dclist.Cart) com.pellaro.dclist.AppProperty.orderedCart.get(1001).getCarts().get(0);
        // The price the line got in the running session is kept for the comparison after login.
        String ownPrice = saved.getCartPrice1();
        // The in-memory cart is cleared, so the line read after login comes from what the login
        // reloads.
        com.pellaro.dclist.AppProperty.orderedCart.clear();

        // The cart extra starts Login as if it were opened from the cart.
        Login login = AppHost.start(Login.class, new Intent(Start.app(), Login.class).putExtra("cart", true));
        logIn(login, "buyer", "buyer123");
        com.pellaro.dclist.Cart line = (com.pellaro.dclist.Cart) com.pellaro.dclist.AppProperty.orderedCart.get(1001).getCarts().get(0);
        assertEquals(ownPrice, line.getCartPrice1());
        // The amount must be the own price times 2 in Util.formater's format; for a price of 1200
        // that is the formatted text of 2400.
        assertEquals(Util.formater.format(Float.parseFloat(ownPrice) * 2), line.getCartAmount());
    }
}
