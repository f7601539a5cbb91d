/*
 * Drives MainActivity under Robolectric after a real login through the Login screen. Each test
 * starts from a new backend and first-start statics, logs in with main(), then opens drawer
 * entries with tap(). It then checks either the app activity that was started, read through
 * Start.nextScreen, or the fragment that now fills R.id.frame, read through shown(). Feature flags
 * on UILApplication's features are set before the login, so the main screen is created with them.
 * After each test, Start.cleanup puts back the statics the test changed.
 */
package com.pellaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.milalor.util.CheckPermission;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** MainActivity: the start page, the navigation drawer and logout. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs after every test, pass or fail, so flags such as AppProperty.logout do not carry into
     * the next test class.
     */
    @After
    public void tearDown() {
        Start.cleanup();
    }

    /**
     * The login in main() talks to the backend that Start.reset starts here, so this must run
     * before any test body.
     */
    @Before
    public void setUp() throws Exception {
        Start.reset();
    }

    /**
     * loginAs returns the Login screen itself when no next screen was started, so a failed login
     * ends here with a ClassCastException. The 3000 ms settle lets the main screen's startup work
     * finish before the test asserts.
     */
    private static MainActivity main(String loginId, String password) throws Exception {
        MainActivity main = (MainActivity) AppHost.loginAs(loginId, password);
        AppHost.settle(3000);
        return main;
    }

    /** Opens the drawer and taps the entry, as a user does. */
    private static void tap(MainActivity main, int itemId) {
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        drawer.openDrawer(GravityCompat.START);
        // The menu is read from the static MainActivity.view, so it belongs to the last main
        // screen created. An unknown id gives a null item, and getTitle then throws a
        // NullPointerException.
        MenuItem item = MainActivity.view.getMenu().findItem(itemId);
        // A hidden entry fails here with its title in the message, before its action could run.
        assertTrue(item.getTitle() + " shows", item.isVisible());
        // Runs the entry's action as a tap would. The settle then lets the started screen or the
        // fragment transaction land.
        MainActivity.view.getMenu().performIdentifierAction(itemId, 0);
        AppHost.settle(3000);
    }

    /**
     * Returns null when the frame holds no fragment, so callers fail on getClass or on the
     * instanceof check.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void grantAllPermissionsAsksForTheMissingOnesInOneRequest() throws Exception {
        MainActivity main = main("buyer", "buyer123");
        // Two permissions are granted first, so only the remaining ones are missing when
        // grantAllPermissions asks.
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        CheckPermission.grantAllPermissions(main);
        // Only the last request is read, so all three missing permissions must come in that single
        // call.
        List<String> asked = Arrays.asList(Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.toString(), asked.containsAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)));
    }

    @Test
    public void mainScreenShowsHomeInItsFrame() throws Exception {
        MainActivity main = main("buyer", "buyer123");
        assertTrue(shown(main) instanceof HomeFragment);
        assertNotNull(MainActivity.queryCartFragment);
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        MainActivity main = main("buyer", "buyer123");
        // LinkedHashMap keeps insertion order, so the entries are tapped in the order listed.
        // These entries start activities.
        Map<Integer, String> screens = new LinkedHashMap<>();
        screens.put(R.id.profile_nav, "CustomerDetails");
        screens.put(R.id.orders_nav, "OrderList");
        for (Map.Entry<Integer, String> e : screens.entrySet()) {
            tap(main, e.getKey());
            // nextScreen skips intents outside the app's package, such as permission prompts, and
            // returns an app class name.
            assertEquals("com.pellaro.digitalcatalogue." + e.getValue(), Start.nextScreen(main));
        }
        // These entries swap the fragment in the frame instead of starting an activity. home_nav
        // is last, so the frame ends on HomeFragment again.
        Map<Integer, String> pages = new LinkedHashMap<>();
        pages.put(R.id.messages_nav, "MessageFragment");
        pages.put(R.id.albums_nav, "AlbumFragment");
        pages.put(R.id.files_nav, "FileListFragment");
        pages.put(R.id.settings_nav, "SettingsFragment");
        pages.put(R.id.home_nav, "HomeFragment");
        for (Map.Entry<Integer, String> e : pages.entrySet()) {
            tap(main, e.getKey());
            assertEquals(e.getValue(), shown(main).getClass().getSimpleName());
        }
        // Start.reset emptied orderedCart and QueryCartFragment.itemData, so the cart entry must
        // show its empty-cart text somewhere in the window.
        tap(main, R.id.cart_nav);
        assertTrue(Start.showsText(Start.window(main), "No Items added to Cart"));
    }

    @Test
    public void profileEntryShowsTheUsersDetails() throws Exception {
        MainActivity main = main("buyer", "buyer123");
        tap(main, R.id.profile_nav);
        // follow builds the screen the profile tap started from its intent. Its name field must
        // then hold the logged-in user's name from the backend.
        android.app.Activity profile = AppHost.follow(main);
        assertEquals("Ravi Kumar", ((EditText) profile.findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void profileEntryStaysWhenCategoriesFillTheDrawer() throws Exception {
        UILApplication.getAppFeatures().setCategories_on_navigation(true);   // a client whose drawer lists the categories
        MainActivity main = main("buyer", "buyer123");
        android.view.Menu menu = MainActivity.view.getMenu();
        boolean categories = false;
        for (int i = 0; i < menu.size(); i++) {
            // An item counts as a category when its group is neither the main group nor 0, meaning
            // no group. One such item is enough.
            categories |= menu.getItem(i).getGroupId() != R.id.nav_main_group && menu.getItem(i).getGroupId() != 0;
        }
        assertTrue("the drawer lists the categories", categories);
        // The profile entry must stay visible and still open CustomerDetails when the categories
        // are added to the drawer.
        tap(main, R.id.profile_nav);
        assertEquals("com.pellaro.digitalcatalogue.CustomerDetails", Start.nextScreen(main));
    }

    @Test
    public void locateUsListsTheShopsStores() throws Exception {
        UILApplication.getAppFeatures().setShow_store_location(true);   // a client whose config shows its stores
        MainActivity main = main("buyer", "buyer123");
        tap(main, R.id.locate_us_nav);
        assertEquals("com.pellaro.digitalcatalogue.SelectStoreActivity", Start.nextScreen(main));
        // The app's store list must hold exactly as many entries as the backend's stores array:
        // none dropped, none doubled.
        assertEquals(AppHost.server.getStore().arr("stores").size(), AppProperty.storeList.size());
    }

    @Test
    public void adminDrawerOpensTheAdminScreens() throws Exception {
        MainActivity main = main("admin", "admin123");
        // For an admin login, vouchers_nav must lead to OrderListAdmin.
        tap(main, R.id.vouchers_nav);
        assertEquals("com.pellaro.digitalcatalogue.activity.OrderListAdmin", Start.nextScreen(main));
        tap(main, R.id.feedback_nav);
        assertEquals("com.pellaro.digitalcatalogue.activity.FeedbackListActivity", Start.nextScreen(main));
    }

    @Test
    public void logoutReturnsToLoginWhichDoesNotLogInAgain() throws Exception {
        MainActivity main = main("buyer", "buyer123");
        tap(main, R.id.logout_nav);
        // Logout must finish the main screen, start Login and set the static logout flag, all in
        // the one tap.
        assertTrue(main.isFinishing());
        assertEquals(Login.class.getName(), Start.nextScreen(main));
        assertTrue(AppProperty.logout);

        // A fresh Login started while logout is still true must prefill the saved login id. It
        // must not log in by itself, so it starts no next screen and keeps running.
        Login login = AppHost.start(Login.class, null);
        assertEquals("buyer", ((EditText) login.findViewById(R.id.udemail)).getText().toString());
        assertNull(Start.nextScreen(login));
        // A launcher start through SplashScreen must also stop at Login while the flag is set,
        // even though a saved login exists.
        assertEquals(Login.class.getName(), Start.target(Start.route(null)));
        assertFalse(login.isFinishing());
    }
}
