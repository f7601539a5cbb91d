package com.pellaro.misc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.digitalcatalogue.R;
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

/** With seller tracking on, the home seller list shows how far each seller is from the device. */
@RunWith(RobolectricTestRunner.class)
public class SellerDistanceTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        UILApplication.getAppFeatures().setShow_sellers_in_home(true);
        UILApplication.getAppFeatures().setTrack_sellers(true);
    }

    @After
    public void tearDown() {
        UILApplication.getAppFeatures().setShow_sellers_in_home(false);
        UILApplication.getAppFeatures().setTrack_sellers(false);
    }

    @Test
    public void sellerShowsItsDistanceFromTheDevice() throws Exception {
        AppHost.server.getStore().user(7).addProperty("latitude", "28.6139");
        AppHost.server.getStore().user(7).addProperty("longitude", "77.2090");
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.0760);
        here.setLongitude(72.8777);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Activity main = AppHost.loginAs("buyer", "buyer123");
        RecyclerView sellers = main.findViewById(R.id.sellers_rv);
        TextView distance = Screens.item(sellers, 0).findViewById(R.id.distance_tv);
        String text = distance.getText().toString();
        // Mumbai to Delhi along the great circle
        assertEquals(text, 1153, Double.parseDouble(text.split(" ")[0]), 5);
    }
}
