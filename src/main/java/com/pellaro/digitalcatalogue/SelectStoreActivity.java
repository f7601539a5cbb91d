/*
 * Lets the user pick a store on a map and returns that choice to the calling activity. In onStart
 * the Google API client connects and the location settings are checked. Once connected, fused
 * location updates arrive in onLocationChanged, which stores the position. When both the map and a
 * position exist, updateUI clears the map and draws a marker for the user, plus one marker and one
 * 50 km circle for each store copied from AppProperty.storeList. Tapping a store's info window
 * puts its details and id into a result intent with RESULT_OK and finishes. The map callback and
 * the location callback can arrive in either order, so each one checks whether the other's data is
 * already there.
 */
package com.pellaro.digitalcatalogue;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.LocateUs;
import com.milalor.util.DisplayDebugMessage;

import java.util.ArrayList;

public class SelectStoreActivity extends AppCompatActivity implements
        OnMapReadyCallback, GoogleMap.OnMarkerClickListener, View.OnClickListener,
        LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = "MapActivity";
    Button mBTNMapOk;
    GoogleMap mgoogleMap;
    MapFragment mapFragment;
    private int count;
    private ActionBar mActionBar;
    /**
     * Latest user position as map coordinates. It must be set before anything is drawn, because
     * the user marker and every store circle are centred on it.
     */
    private LatLng mMyLocation;
    /**
     * Extra keys of the result intent: STORE_ID carries the matched store's id, and STORE_DETAILS
     * carries the tapped marker's title and snippet joined by a space.
     */
    public static final String STORE_ID = "store_id";
    public static final String STORE_DETAILS = "store_details";
    /**
     * Read from the launching intent's "TYPE" extra, with 1 as the default.
     */
    private int mSelectecType;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 100;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private Location mCurrentLocation;
    /**
     * Normal update interval of 60 000 ms (1000 * 60 * 1). FASTEST_INTERVAL limits delivery to at
     * most one update per 1000 ms when locations are available faster.
     */
    private static final long INTERVAL = 1000 * 60 * 1;
    private static final long FASTEST_INTERVAL = 1000 * 1;
    private Context mContext;
    /**
     * Helper used here to apply the asset font to a view group.
     */
    WebServices wsObj = new WebServices();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_store);
        mContext = this;
        if (!isGooglePlayServicesAvailable()) {
            Toast.makeText(mContext, "Google Play Service Not Available", Toast.LENGTH_SHORT).show();
            finish();
        }
        // The location request must exist before onStart calls turnGPSOn, which adds it to the
        // settings check. init starts the asynchronous map load.
        createLocationRequest();
        buildGoogleApiClient();
        init();
        getStoreDetails();
        setFont();
    }

    private void setFont() {
        // Relies on the static MainActivity.activity being set, because its assets supply the font
        // named by AppProperty.fontStyle.
        Typeface tf = Typeface.createFromAsset(MainActivity.activity.getAssets(), AppProperty.fontStyle);
        ViewGroup viewGroup = findViewById(R.id.parent);
        wsObj.setFont(viewGroup, tf);
    }

    ArrayList<LocateUs> plotModelArrayList;

    /**
     * Builds a new list holding the LocateUs objects that AppProperty.storeList holds at creation
     * time. Later additions to or removals from storeList do not change it.
     */
    private void getStoreDetails() {
        plotModelArrayList = new ArrayList<>();
        plotModelArrayList.addAll(AppProperty.storeList);
    }

    private void init() {
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // getMapAsync returns at once and onMapReady runs later, so mgoogleMap stays null until
        // then.
        mapFragment.getMapAsync(this);

        mSelectecType = getIntent().getIntExtra("TYPE", 1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        LinearLayout parentLayout = findViewById(R.id.toolbar_layout);
        // Hides R.id.toolbar_layout and installs the Toolbar as the support action bar.
        parentLayout.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setTitle(R.string.select_store);
            toolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.actionbar_text));
            mActionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The back arrow is tinted with the action bar text colour so that it matches the
            // title.
            Drawable upArrow = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(mContext, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * @ Map Ready call
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mgoogleMap = googleMap;
        customWindow();

        mgoogleMap.isMyLocationEnabled();

        mgoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mgoogleMap.setOnMarkerClickListener(this);
        // If a location arrived before the map was ready, onLocationChanged stored it and returned
        // early, so the map is drawn here instead.
        if (mCurrentLocation != null) {
            updateUI();
        }
    }

    /**
     * @ Map Marker Click Call
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap, so the map neither moves the camera nor opens an info
        // window on its own. Info windows are opened only for store markers, never for the user
        // marker titled MyLocation.
        if (!marker.getTitle().equalsIgnoreCase("MyLocation")) {
            marker.showInfoWindow();
        }
        return true;
    }

    /**
     * @param resultCode -1 allow to switch the location services
     */
    @Override
    protected void onActivityResult(int requestCpde, int resultCode, Intent data) {
        // REQUEST_LOCATION comes back from the settings dialog opened in turnGPSOn. On RESULT_OK
        // only a toast is shown; updates then start through onConnected or onResume.
        if (requestCpde == REQUEST_LOCATION) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Fetching location please wait...", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCpde, resultCode, data);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * @ Google API call
     */
    synchronized void buildGoogleApiClient() {
        // Both callback interfaces point to this activity. The client is connected in onStart and
        // disconnected in onStop.
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Creates the location request object
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);           //Request interval
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);      //Fastest interval
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);      //The highest accuracy available

    }

    /**
     * Request code shared by the settings resolution dialog and onActivityResult.
     */
    private static final int REQUEST_LOCATION = 108;

    /**
     * @ Turn on gps location service
     */
    public void turnGPSOn() {
        if (mGoogleApiClient != null) {
            // Asks Play services whether the current device settings can satisfy mLocationRequest.
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // connect() in onStart is asynchronous, so the client may still be
                            // connecting at this point; onConnected then starts the updates
                            // instead.
                            if (mGoogleApiClient.isConnected()) {
                                startLocationUpdates();
                            }
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // Opens the system dialog for turning location on, and the answer
                                // arrives in onActivityResult. If the dialog cannot be sent,
                                // nothing further happens.
                                status.startResolutionForResult(SelectStoreActivity.this, REQUEST_LOCATION);
                            } catch (IntentSender.SendIntentException e) {
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * @return true if the GPS provider is disabled otherwise return false
     */
    public boolean noLocation() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        return !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * @return true if google play service available otherwise return false
     */
    private boolean isGooglePlayServicesAvailable() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
        if (status != ConnectionResult.SUCCESS) {
            // Shows Play services' own error dialog (request code 0) before returning false, so
            // onCreate only adds a toast and finishes.
            GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * @ requests location updates
     */
    protected void startLocationUpdates() {
        // Returns without any update when neither fine nor coarse location is granted; this method
        // does not ask for the permissions.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // Updates are delivered to this activity's onLocationChanged.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

    }

    /**
     * @Move Map to coordinates and set marker
     */
    private void moveMapToMyLocation(double latitude, double longitude) {
        DisplayDebugMessage.show("INSIDE");

        // Clearing removes every marker and circle, so the user marker and all store markers are
        // redrawn after it. mMyLocation must already hold the position, because the user marker is
        // placed there.
        mgoogleMap.clear();
        MarkerOptions options = new MarkerOptions();
        options.position(mMyLocation);
        options.title("MyLocation");
        options.snippet("India");
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
        try {
            mgoogleMap.addMarker(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zoom 5 gives a wide view. The buildMarker calls that follow animate the camera again to
        // their own zoom level.
        mgoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 5.0f));
        createMarker(plotModelArrayList, 20, new LatLng(latitude, longitude));
    }

    /**
     * Display Alert box
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder;
        // On Lollipop and later the Material light alert theme is used. Both buttons share
        // okListener, which tells them apart by the button argument it receives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    private void customWindow() {
        // Returning null from getInfoWindow keeps the default window frame and fills it with
        // getInfoContents, which shows the marker's title and snippet in the map_popup_locateus
        // layout.
        mgoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker arg0) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                View v = getLayoutInflater().inflate(R.layout.map_popup_locateus, null);
                LatLng latLng = marker.getPosition();
                TextView tv_1 = (TextView) v.findViewById(R.id.tv_1);
                TextView tv_2 = (TextView) v.findViewById(R.id.tv_2);

                tv_1.setText(marker.getTitle());
                tv_2.setText(marker.getSnippet());
                return v;
            }
        });
        mgoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {

                // Stores are matched to the marker by case-insensitive name. If several match, the
                // last one's id is kept; if none matches, the result has no STORE_ID extra.
                if (!marker.getTitle().equalsIgnoreCase("MyLocation")) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(STORE_DETAILS, (marker.getTitle() + " " + marker.getSnippet()));
                    for (LocateUs locateUs : plotModelArrayList) {
                        if (locateUs.getStoreName().equalsIgnoreCase(marker.getTitle())) {
                            resultIntent.putExtra(STORE_ID, locateUs.getStoreId());
                        }
                    }
                    setResult(RESULT_OK, resultIntent);
                    finish();

                }
            }
        });
    }

    /**
     * Example: a 50 000 m radius gives scale 100 and log2(100) ≈ 6.64, so 16 - 6.64 = 9.36, which
     * truncates to 9, and adding 4 gives 13. A null circle yields 0 + 4 = 4.
     */
    public int getZoomLevel(Circle circle) {
        int zoomLevel = 0;
        if (circle != null) {
            double radius = circle.getRadius();
            double scale = radius / 500;
            zoomLevel = (int) (16 - Math.log(scale) / Math.log(2));
        }
        zoomLevel = zoomLevel + 4;
        return zoomLevel;
    }

    /**
     * Views of the popup layout inflated in createMarker. buildMarker writes into them, so
     * createMarker must run first.
     */
    TextView textview1, textview2;

    public void buildMarker(LocateUs mLatLng) {
        // The city name is preferred as the label, and the store name is used when the city is
        // null or empty.
        if (mLatLng.getCityName() != null && !mLatLng.getCityName().isEmpty()) {
            textview1.setText(mLatLng.getCityName());
        } else {
            textview1.setText(mLatLng.getStoreName());
        }
        textview2.setText(R.string.india);


        // Each store adds a 50 km circle around the user with no stroke, and its radius sets the
        // camera zoom through getZoomLevel.
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(mMyLocation);
        circleOptions.radius(1000 * 50);
        circleOptions.strokeColor(android.graphics.Color.TRANSPARENT);
        circleOptions.strokeWidth(0f);

        Circle circle = mgoogleMap.addCircle(circleOptions);
        // Every store repeats this same animation, centred on the user at zoom 13 for the 50 km
        // radius.
        mgoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mMyLocation, getZoomLevel(circle)));
        MarkerOptions options = new MarkerOptions();
        options.position(mLatLng.getLatLng());
        options.title(mLatLng.getStoreName().trim());

        StringBuilder stringBuilder = new StringBuilder();

        // The snippet lists address, city and email, and each non-empty value is followed by a
        // newline. For example, an address of "12 Road", a city of "Pune" and an empty email give
        // "12 Road\nPune\n".
        if (mLatLng.getAddress() != null && !mLatLng.getAddress().isEmpty()) {
            stringBuilder.append(mLatLng.getAddress());
            stringBuilder.append("\n");
        }
        if (mLatLng.getCityName() != null && !mLatLng.getCityName().isEmpty()) {
            stringBuilder.append(mLatLng.getCityName());
            stringBuilder.append("\n");
        }
        if (mLatLng.getEmail() != null && !mLatLng.getEmail().isEmpty()) {
            stringBuilder.append(mLatLng.getEmail());
            stringBuilder.append("\n");
        }
        options.snippet(stringBuilder.toString());

        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker));
        try {
            mgoogleMap.addMarker(options);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the current coordinates and moves the map to them.
     */
    private void updateUI() {
        if (mCurrentLocation != null) {
            String Lats = String.valueOf(mCurrentLocation.getLatitude());
            String Lots = String.valueOf(mCurrentLocation.getLongitude());

            // mMyLocation must be set before moveMapToMyLocation, which places the user marker and
            // the circles there.
            mMyLocation = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());

            moveMapToMyLocation(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        }
    }

    @SuppressLint("InflateParams")
    public void createMarker(ArrayList<LocateUs> mLatLng, double kd, LatLng mylocation) {
        View convertView = getLayoutInflater().inflate(R.layout.map_popup_locateus, null, false);
        Typeface tf = Typeface.createFromAsset(MainActivity.activity.getAssets(), AppProperty.fontStyle);
        ViewGroup viewGroup = convertView.findViewById(R.id.parent);
        wsObj.setFont(viewGroup, tf);

        textview1 = convertView.findViewById(R.id.tv_1);
        textview2 = convertView.findViewById(R.id.tv_2);
        count = 0;
        // Adds one marker and one circle per store; an empty list leaves only the user marker.
        for (LocateUs pltArrayModel : mLatLng) {
            buildMarker(pltArrayModel);
        }
    }

    /**
     * Google API callback methods
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    @Override
    public void onConnected(Bundle connectionHint) {
        //Once connected with google api, get the location
        startLocationUpdates();
        // Does nothing until a location has arrived, because updateUI checks mCurrentLocation.
        updateUI();
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // The position is stored even when the map is not ready, so that onMapReady can draw it
        // later.
        mCurrentLocation = location;
        mMyLocation = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        if (mgoogleMap == null) {
            return;
        }
        createMarker(plotModelArrayList, 20, new LatLng(location.getLatitude(), location.getLongitude()));
        // updateUI clears the map and then redraws the user marker and every store marker through
        // moveMapToMyLocation.
        updateUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts updates when the activity returns with the client already connected; a new
        // connection starts them in onConnected instead.
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }

    }

    /**
     * @ connects the google api client
     * @ asks to turn on the location service
     */
    @Override
    public void onStart() {
        mGoogleApiClient.connect();
        // connect() is asynchronous, so turnGPSOn runs while the client may still be connecting.
        turnGPSOn();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnecting ends location delivery while the activity is stopped, and onStart connects
        // again.
        mGoogleApiClient.disconnect();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes without calling setResult, so the caller receives
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
