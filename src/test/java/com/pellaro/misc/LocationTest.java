/*
 * Tests seller tracking with a fixed device location: the home seller list shows each seller's
 * distance from the device, and a placed order records the device's latitude, which the orders
 * list passes on to MapsActivity. deviceInMumbai() grants fine location, enables the GPS provider
 * and sets its last known fix through Robolectric shadows. setUp and tearDown switch the feature
 * flags for sellers on home and for seller tracking on and off around each test.
 */
package com.pellaro.misc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milalor.util.CommonUtils;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.MapsActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Seller tracking: the home seller list shows how far each seller is from the device, and an order carries the
 * device's location, which the order list's map button shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        // Both flags are needed here: one makes the seller list appear on home, the other enables
        // tracking. tearDown turns both off again.
        UILApplication.getAppFeatures().setShow_sellers_in_home(true);
        UILApplication.getAppFeatures().setTrack_sellers(true);
    }

    @After
    public void tearDown() {
        UILApplication.getAppFeatures().setShow_sellers_in_home(false);
        UILApplication.getAppFeatures().setTrack_sellers(false);
    }

    /** The device's last known fix: Mumbai. */
    private static void deviceInMumbai() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is stamped with the current time and placed at latitude 19.0760, longitude
        // 72.8777.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.0760);
        here.setLongitude(72.8777);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void sellerShowsItsDistanceFromTheDevice() throws Exception {
        // User 7's coordinates are stored as strings before login, so the seller list loads them
        // together with the seller.
        AppHost.server.getStore().user(7).addProperty("latitude", "28.6139");
        AppHost.server.getStore().user(7).addProperty("longitude", "77.2090");
        deviceInMumbai();
        Activity main = AppHost.loginAs("buyer", "buyer123");
        RecyclerView sellers = main.findViewById(R.id.sellers_rv);
        TextView distance = AppHost.item(sellers, 0).findViewById(R.id.distance_tv);
        // Only the number before the first space is parsed, and it must be 1153 within a tolerance
        // of 5; the whole text is printed on failure.
        String text = distance.getText().toString();
        // Mumbai to Delhi along the great circle
        assertEquals(text, 1153, Double.parseDouble(text.split(" ")[0]), 5);
    }

    @Test
    public void orderPlacedHereOpensOnTheMap() throws Exception {
        deviceInMumbai();
        MainActivity main = (MainActivity) AppHost.loginAs("buyer", "buyer123");
        // Called before product 1005 is added to the cart through addDirect.
        new WebServices().getAllProductsByIds("1005");
        CommonUtils.addDirect(1, 1005, null, main, null, null, null, false, 0, false, 1, "", null, 0);
        // The order is placed through the cart screen's proceed button and then the place-order
        // button of the next content, with waits between the steps.
        main.selectedMenuItem(R.id.cart_nav);
        AppHost.settle(1500);
        Screens.content(main).getView().findViewById(R.id.proceed_btn).performClick();
        AppHost.settle(1500);
        Screens.content(main).getView().findViewById(R.id.ud_place_order_btn).performClick();
        AppHost.settle(4000);
        JsonArray orders = AppHost.server.getStore().arr("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        // The last stored order must carry the device's latitude, 19.076, within 0.001.
        assertEquals(19.076, Double.parseDouble(order.get("latitude").getAsString()), 0.001);

        main.selectedMenuItem(R.id.orders_nav);
        Activity list = AppHost.follow(main);
        GridView grid = list.findViewById(R.id.main_gv1);
        // The first grid item's navigation button opens MapsActivity. Its intent carries the same
        // latitude, and its title starts with "Order ".
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.navigation_ib).performClick();
        AppHost.settle(1000);
        Activity map = AppHost.follow(list);
        assertTrue(String.valueOf(map), map instanceof MapsActivity);
        assertEquals(19.076, map.getIntent().getDoubleExtra("latitude", 0), 0.001);
        assertTrue(((MapsActivity) map).getSupportActionBar().getTitle().toString().startsWith("Order "));
    }
}
