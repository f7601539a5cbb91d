/*
 * Reads an order's location, its seller's location and labels from the launching intent. Once the
 * map fragment delivers its map asynchronously, it places one marker for each location that is
 * present and moves the camera to frame them. onCreate fills the four fields and onMapReady only
 * reads them, so they are set before getMapAsync is called.
 */
package com.pellaro.digitalcatalogue;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

/*
 * Shows where an order was placed (extras latitude / longitude) and where its seller is
 * (seller_latitude / seller_longitude) on a map; extras order_reference and status title the
 * order's marker. Opened from the order list rows when sellers are tracked.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Null when the intent lacks either order coordinate; onMapReady then skips this marker.
     */
    private LatLng mOrderLocation;
    private LatLng mSellerLocation;
    private String mOrderReference;
    private String mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_store);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        mOrderReference = intent.getStringExtra("order_reference");
        mStatus = intent.getStringExtra("status");
        // Both extras must be present, so a lone latitude or longitude leaves the location null
        // rather than pairing it with 0.
        if (intent.hasExtra("latitude") && intent.hasExtra("longitude"))
            mOrderLocation = new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0));
        if (intent.hasExtra("seller_latitude") && intent.hasExtra("seller_longitude"))
            mSellerLocation = new LatLng(intent.getDoubleExtra("seller_latitude", 0), intent.getDoubleExtra("seller_longitude", 0));
        if (getSupportActionBar() != null) {
            // Falls back to a generic title when no order_reference extra was sent.
            getSupportActionBar().setTitle(mOrderReference != null ? "Order " + mOrderReference : "Order Location");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Looked up through the platform fragment manager; if the layout has no such fragment,
        // onMapReady never runs and no markers appear.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null)
            mapFragment.getMapAsync(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        // Counts placed markers so the camera step can choose between a point zoom, a fitted box,
        // or no move.
        int markers = 0;
        if (mOrderLocation != null) {
            googleMap.addMarker(new MarkerOptions().position(mOrderLocation)
                    .title(mOrderReference != null ? "Order " + mOrderReference : "Order")
                    .snippet(mStatus));
            bounds.include(mOrderLocation);
            markers++;
        }
        if (mSellerLocation != null) {
            googleMap.addMarker(new MarkerOptions().position(mSellerLocation).title("Seller")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
            bounds.include(mSellerLocation);
            markers++;
        }
        // One marker: centre on whichever location exists at zoom 15, since bounds around a single
        // point have no extent to fit.
        if (markers == 1) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mOrderLocation != null ? mOrderLocation : mSellerLocation, 15));
        } else if (markers == 2) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        }
    }
}
