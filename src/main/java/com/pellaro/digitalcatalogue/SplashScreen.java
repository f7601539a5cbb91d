/*
 * Drives app start-up: it restores cached state, applies the client configuration stored in the
 * local database, and optionally fetches a newer configuration or activates a licence key. It then
 * validates any saved login and opens the next screen. From onCreate, control takes one of three
 * routes: the licence route (permission check, key dialog, then the activateLicense task), the
 * online route (getLatestConfigVersion), or the offline route (configActivated with cached
 * credentials). These routes meet in configActivated or configActivatedLogin, and from there go to
 * delayStartActivity or validateLogin, then validateLoginSync, onLoginSuccess and onSetFinalData.
 * Most of them end in startNextActivity, which finishes this activity. Shared state is the saved
 * loginID and password, the static loginValidated and OrderId read by startNextActivity, and
 * static fields in AppProperty and ClientConfig.
 */
package com.pellaro.digitalcatalogue;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Config;
import com.pellaro.dclist.ConfigResponse;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;
import com.milalor.util.CryptUtilClientConfig;
import com.milalor.util.HttpConnector;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also registers as an animation listener, although the listener callbacks below do nothing.
 */
public class SplashScreen extends AppCompatActivity implements Animation.AnimationListener {

    private static final int ANIM_TIME1 = 200; // DURATION OF ANIMATION TO
    // APPEAR ON SCREEN
    private static final int SPLASH_TIME_LOGO = 1000;
    /**
     * Static so startNextActivity can read it. moveToNext resets it to 0 and copies the "orderid"
     * extra into it. A non-zero value opens the matching selected quote instead of the main
     * screen.
     */
    public static int OrderId;
    ImageView iv1, iv2;
    // variables for animations
    TextView tv3;
    TextView tv4;

    /**
     * Loaded from shared preferences in onCreate, with "" when nothing was saved. Both must be
     * non-empty, and AppProperty.logout false, before any login validation runs.
     */
    String loginID;
    String password;
    // for sql object creation and inserting product details into sql table
    DatabaseHelper dbHelper;

    ProgressBar progressIndicator;
    /**
     * Helper used for connectivity checks, fonts, the task icon, user messages and the background
     * permission download.
     */
    WebServices wsObj = new WebServices();
    boolean checked = true;

    SharedPreferences myPrefs;
    /**
     * Static handle to the live splash instance. It is set in onCreate and cleared in onDestroy
     * only while it still points at this instance.
     */
    static public SplashScreen mSplashScreen;

    private static String NAMESPACE = "http://webservices.licencemanager.example/";

    /**
     * Reset to false in every onCreate. Only onSetFinalData sets it true: a successful response
     * with a positive user id and a buyer status other than PwdReset. startNextActivity uses it to
     * choose between the main screen and the Login screen.
     */
    public static boolean loginValidated;
    /**
     * Request code for the READ_PHONE_STATE request in the licence route.
     * onRequestPermissionsResult continues that route when it sees this code.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 171;
    /**
     * Request code used by validateLogin when IMEI restriction is on. Its result handler reads the
     * IMEI and then validates the login.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS_IMEI = 177;

    private LinearLayout mLayoutDC;
    /**
     * intentDone is set when a double back press sends the user home. splashDone is set when
     * licence activation starts.
     */
    boolean intentDone = false;
    boolean splashDone = false;
    /**
     * Kept so activateLicense can dismiss the key dialog once the licence response is handled.
     */
    private LicenseActivationFragment newFragment;

    /**
     * Static because the static nested dialog fragment writes the entered key here.
     */
    private static String licenseKeyNum = "";
    private APIInterface mApiInterface;

    private AsyncTask getLatestConfigTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The static handle and the login flag are set before any asynchronous work starts,
        // because callbacks read them later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        mSplashScreen = this;
        loginValidated = false;

        // Retrofit service bound to the config domain. It is used only for the config version and
        // full config requests; login validation builds its own client.
        mApiInterface = APIClient.getClient(APIClient.BASE_DOMAIN_CONFIG).create(APIInterface.class);

        mLayoutDC = findViewById(R.id.dc_layout);

        dbHelper = new DatabaseHelper(this);
        // Applies the configuration already stored in the database before the ClientConfig flags
        // below are read, starting with hideDC.
        configActivated();

        if (ClientConfig.hideDC)
            mLayoutDC.setVisibility(View.GONE);
        else
            mLayoutDC.setVisibility(View.VISIBLE);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // A launch carrying a "crash" extra is recorded as a boolean preference for other screens
        // to read.
        if (this.getIntent().hasExtra("crash")) {
            PreferenceManager.setBooleanPreference(this, "crash", true);
        }

        tv3 = (TextView) findViewById(R.id.splash2_tv3);

        tv4 = (TextView) findViewById(R.id.splash2_tv4);
        iv1 = (ImageView) findViewById(R.id.splash2_iv1);
        iv2 = (ImageView) findViewById(R.id.splash2_iv2);

        progressIndicator = (ProgressBar) findViewById(R.id.loading);

        // A missing or unreadable font asset is only logged, so the splash still shows with
        // default fonts.
        try {
            Typeface myTypeface = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
            ViewGroup mContainer = findViewById(R.id.mylayout);
            wsObj.setFont(mContainer, myTypeface);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // app version changed: clear the cached data and the cart
        if (PreferenceManager.getIntPreference(this, "current_version") != Util
                .getVersionCode()) {
            // Runs when the stored version code differs from the installed one. It wipes the cart
            // tables, the whole cache database and the in-memory carts. Failures are only logged,
            // so the new version is still recorded below.
            try {
                dbHelper.deleteAllCartData();
                dbHelper.deleteCompleteDB();
                AppProperty.orderedCart.clear();
                AppProperty.nextaurantCartData.clear();
                QueryCartFragment.itemData.clear();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Recorded after the wipe so the wipe happens once per version change. For example,
            // stored 12 and installed 13 wipes once and stores 13; the next launch sees 13 and
            // skips it.
            PreferenceManager.setIntPreference(this, "current_version", Util.getVersionCode());
        }

        try {
            wsObj.setTaskIconAndColor(this);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        myPrefs = this.getSharedPreferences(
                AppProperty.sharedPreferences,
                MODE_PRIVATE);
        // updating global variable of database version;
        try {
            myPrefs = this.getSharedPreferences(
                    AppProperty.sharedPreferences,
                    MODE_PRIVATE);

            // Defaults to "1" when no database version has been saved yet.
            AppProperty.existingdbVersion = myPrefs.getString("dbversion", "1");

            // The comparison is trimmed. For example, a stored "1" against a dbVersion of "2"
            // deletes the database and saves "2". Equal values leave the database alone.
            if (!AppProperty.existingdbVersion.trim().equals(
                    AppProperty.dbVersion.trim())) {
                try {
                    dbHelper.deleteCompleteDB();
                } catch (Exception e) {
                }

                try {
                    // If saving the new version throws, the fallback writes "1". The next launch
                    // then sees a mismatch again unless dbVersion is "1".
                    SharedPreferences.Editor ed = myPrefs.edit();
                    ed.putString("dbversion", AppProperty.dbVersion);
                    ed.apply();
                } catch (Exception e) {
                    try {
                        SharedPreferences.Editor ed = myPrefs.edit();
                        ed.putString("dbversion", "1");
                        ed.apply();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

            }
        } // Database version to be updated here in above if loops
        catch (Exception e) {
            e.printStackTrace();
        }

        // Fullscreen and keep-screen-on stay in effect for the life of this activity only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Tints the indeterminate spinner with the splash colour. The spinner stays visible until
        // moveToNext hides it.
        progressIndicator.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(this, R.color.splash_progress_color),
                PorterDuff.Mode.SRC_IN);

        progressIndicator.setVisibility(View.VISIBLE);
        iv1.setVisibility(View.INVISIBLE);
        iv1.setAlpha(0f);
        iv2.setVisibility(View.INVISIBLE);
        iv2.setAlpha(0f);
        tv3.setVisibility(View.INVISIBLE);
        tv3.setAlpha(0f);
        tv4.setVisibility(View.INVISIBLE);
        tv4.setAlpha(0f);
        // Read here because the routing decisions below and the later validation all use these two
        // values.
        loginID = myPrefs.getString("loginid", "");
        password = myPrefs.getString("password", "");

        // Each view is made visible at full alpha. The FadeIn technique then drives the alpha
        // itself during the animation.
        iv1.setVisibility(View.VISIBLE);
        iv1.setAlpha(1f);
        iv2.setVisibility(View.VISIBLE);
        iv2.setAlpha(1f);
        tv3.setVisibility(View.VISIBLE);
        tv3.setAlpha(1f);
        tv4.setVisibility(View.VISIBLE);
        tv4.setAlpha(1f);

        // The four 500 ms fades run at the same time and do not hold back the start-up flow, which
        // may leave the screen before they finish.
        YoYo
                .with(Techniques.FadeIn)
                .duration(500)
                .playOn(iv1);

        YoYo
                .with(Techniques.FadeIn)
                .duration(500)
                .playOn(iv2);

        YoYo
                .with(Techniques.FadeIn)
                .duration(500)
                .playOn(tv3);

        YoYo
                .with(Techniques.FadeIn)
                .duration(500)
                .playOn(tv4);

        // A licence key is asked for first when the client needs one (the answer to request 171
        // shows the key dialog); otherwise, if the internet is on then check the server for a
        // newer config, otherwise rely on the login data stored offline
        if (ClientConfig.askLicencekey) {
            // Returns false after asking for READ_PHONE_STATE. In that case the licence flow
            // continues only in onRequestPermissionsResult under code 171.
            if (checkAndRequestPermissions(REQUEST_ID_MULTIPLE_PERMISSIONS)) {
                // A key verified on an earlier launch skips the dialog and goes straight to
                // activation, which checks for a newer config.
                if (PreferenceManager.getBooleanPreference(SplashScreen.this, "keyverified"))
                    actLicense();
                else
                    showLicenseActivationDialog();
            }
        } else if (wsObj.isInternetOn()) {

            // With saved credentials and no logout, passing false skips the version check and goes
            // to configActivated(false), which validates the login; the login response then
            // carries the config version. Without credentials, passing true checks the server
            // version and then opens the next screen.
            if (!(loginID.equals("")) && !(password.equals(""))
                    && (!(AppProperty.logout))) {
                getLatestConfigVersion(false);

            } else {
                getLatestConfigVersion(true);
            }

        } else {

            // Offline route: looks up the login JSON cached for the saved credentials.
            String data = dbHelper.GetLoginCredenetials(loginID, password);

            // No cached login, or an online result from isOnline, goes straight to the next screen
            // without validation. Otherwise the login is validated against the cached data.
            if (data == null || data.isEmpty() || wsObj.isOnline()) {
                configActivated(true);
            } else {
                configActivated(false);
            }
        }

    }

    /**
     * Only moveToNext == true queries the server. False goes straight on, because the login flow
     * compares the config version from the login response instead.
     */
    private void getLatestConfigVersion(boolean moveToNext) {
        if (moveToNext) {
            // The merchant path is sent lower-cased. The server returns the latest config version
            // as the response message.
            mApiInterface.getConfigVersion(ClientConfig.merchantPath.toLowerCase(), "0", "client", "true")
                    .enqueue(new Callback<ConfigResponse>() {
                        @Override
                        public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                            ConfigResponse latestVersion = response.body();
                            if (latestVersion != null) {
                                // An empty message or the "Invalid Data Received" text means no
                                // usable version, so the stored config is kept.
                                if (latestVersion.getMessage().isEmpty() || latestVersion.getMessage().equalsIgnoreCase("Invalid Data Received")) {
                                    configActivated(moveToNext);
                                } else {
                                    try {
                                        // For example, a server message of "7" against a local
                                        // version of 5 fetches the full config; "5" keeps the
                                        // stored one. A non-numeric message throws, is logged, and
                                        // falls back to the stored config.
                                        if (Integer.parseInt(latestVersion.getMessage()) != dbHelper.getConfigVersion()) {
                                            getLatestConfigs(moveToNext);
                                        } else {
                                            configActivated(moveToNext);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        configActivated(moveToNext);
                                    }
                                }

                            } else {
                                // A missing body or a network failure still calls configActivated,
                                // so start-up goes on with the stored config instead of waiting.
                                configActivated(moveToNext);
                            }
                        }

                        @Override
                        public void onFailure(Call<ConfigResponse> call, Throwable t) {
                            configActivated(moveToNext);
                        }
                    });
        } else {
            configActivated(moveToNext);
        }

    }

    /**
     * Fetches the full client config. On a "success" status, the message holds Config JSON, which
     * is parsed with Gson and stored with its version. Every outcome, including failure, ends in
     * configActivated(moveToNext).
     */
    private void getLatestConfigs(boolean moveToNext) {
        mApiInterface.getConfig(ClientConfig.merchantPath.toLowerCase(), "0", "client")
                .enqueue(new Callback<ConfigResponse>() {
                    @Override
                    public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                        ConfigResponse latestVersion = response.body();

                        if (latestVersion != null) {
                            if (latestVersion.getStatus().equalsIgnoreCase("success")) {
                                if (latestVersion.getMessage() != null && !latestVersion.getMessage().isEmpty()) {
                                    Config config = new Gson().fromJson(latestVersion.getMessage(), Config.class);

                                    // An empty config string is not stored, so the previous
                                    // database config stays in use.
                                    if (!config.getConfig().isEmpty()) {
                                        dbHelper.insertConfig(config.getConfig(), config.getVersion());
                                    }
                                }
                            }
                            configActivated(moveToNext);

                        } else {
                            configActivated(moveToNext);
                        }
                    }

                    @Override
                    public void onFailure(Call<ConfigResponse> call, Throwable t) {
                        configActivated(moveToNext);
                    }
                });
    }

    /**
     * Same fetch as above, but it carries the login response and credentials through so every
     * outcome continues into configActivatedLogin and login finalisation.
     */
    private void getLatestConfigs(boolean moveToNext, ValidateResponse loginresponse, String username, String password) {
        mApiInterface.getConfig(ClientConfig.merchantPath.toLowerCase(), "0", "client")
                .enqueue(new Callback<ConfigResponse>() {
                    @Override
                    public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                        ConfigResponse latestVersion = response.body();

                        if (latestVersion != null) {
                            if (latestVersion.getStatus().equalsIgnoreCase("success")) {
                                if (latestVersion.getMessage() != null && !latestVersion.getMessage().isEmpty()) {
                                    Config config = new Gson().fromJson(latestVersion.getMessage(), Config.class);

                                    if (!config.getConfig().isEmpty()) {
                                        dbHelper.insertConfig(config.getConfig(), config.getVersion());
                                    }
                                }
                            }
                            configActivatedLogin(moveToNext, loginresponse, username, password);

                        } else {
                            configActivatedLogin(moveToNext, loginresponse, username, password);
                        }
                    }

                    @Override
                    public void onFailure(Call<ConfigResponse> call, Throwable t) {
                        configActivatedLogin(moveToNext, loginresponse, username, password);
                    }
                });
    }

    /**
     * Posts moveToNext to the UI thread, so callers on the delayed login thread or any callback
     * can use it.
     */
    private void delayStartActivity() {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                moveToNext();
            }
        });

    }

    // DOUBLE PRESSING THE BACK BUTTON TO EXIT APP
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // The toast shows on every back press. If AppProperty.backPress is 1, it becomes 2 and the
        // press is consumed. If it is 2, the home screen opens in a cleared task. Any other value
        // gets only the default back handling.
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                Toast.makeText(SplashScreen.this, "Press Again To Exit", Toast.LENGTH_SHORT).show();
                if (AppProperty.backPress == 1) {
                    AppProperty.backPress = 2;
                    return true;
                } else if (AppProperty.backPress == 2) {
                    intentDone = true;
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(startMain);
                    overridePendingTransition(R.anim.in_from_left,
                            R.anim.out_to_right);
                }
                break;
        }
        return super.onKeyDown(keycode, e);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void moveToNext() {
        // read the notification info passed with the intent
        Intent intent = getIntent();
        // Reset first, so an order id from a previous launch is not reused when this intent has no
        // "orderid" extra.
        OrderId = 0;
        if (intent.hasExtra("orderid")) {
            this.OrderId = intent.getIntExtra("orderid", 0);
        }
        // Notification category, product and type extras are copied into AppProperty statics for
        // later screens. A missing extra leaves the old static value in place.
        if (intent.hasExtra("cid")) {
            AppProperty.notificationCatId = intent.getIntExtra("cid", 0);
        }
        if (intent.hasExtra("pid")) {
            AppProperty.notificationPId = intent.getIntExtra("pid", 0);
        }
        if (intent.hasExtra("type")) {
            AppProperty.notificationType = intent.getStringExtra("type");
        }

        try {
            // The spinner is hidden just before navigation.
            progressIndicator.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startNextActivity();
        }
		else {
			startNextActivity();
        }

    }


    /**
     * Chooses between a cached login and a live server check. It uses the cache when the login
     * status is "offline" or the cached response has status "success"; otherwise it calls the
     * server.
     */
    private void validateLoginSync(String userName, String password) {

        String result = dbHelper.GetLoginCredenetials(userName, password);
        // Gson returns null for a null input string, so with no cached login, loginresponse is
        // null and only the "offline" status can pick the cached route.
        ValidateResponse loginresponse = new Gson().fromJson(result, ValidateResponse.class);

        if (AppProperty.loginStatus.equalsIgnoreCase("offline")
                || (loginresponse != null && loginresponse.getStatus().equalsIgnoreCase("success"))) {
            // After a 1 s pause (1 × 1000 ms) on a background thread, onLoginSuccess runs on the
            // UI thread with the cached response. An interrupt only logs, and the flow stops
            // there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int multiplier = 1000;
                        Thread.sleep(1 * multiplier);
                        runOnUiThread(() -> onLoginSuccess(loginresponse, userName, password));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } else {
            // Login uses its own base URL, built as REST_HOSTNAME followed by the merchant path
            // and a trailing slash.
            APIInterface apiService = APIClient.getClient(
                    String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);

            // The IMEI stays 0 unless IMEI restriction is enabled. validateLogin has already
            // checked the phone-state permission in that case.
            long imei = 0;
            if (UILApplication.getAppFeatures().isEnable_IMEI_restriction()) {
                imei = Util.getImei();
            }
            // Sends the saved push token (or "" when absent), the platform name, the app version
            // code, a fixed 0 and the IMEI.
            Call<ValidateResponse> call = apiService.loginValidation(userName, password,
                    PreferenceManager.getUserPreference( UILApplication.getAppContext(), "gcmkey", ""), "Android",
                    String.valueOf(Util.getVersionCode()), 0, imei);

            call.enqueue(new Callback<ValidateResponse>() {
                @Override
                public void onResponse(Call<ValidateResponse> call, Response<ValidateResponse> response) {
                    ValidateResponse response1 = response.body();
                    // The body is null for an unsuccessful HTTP status. onLoginSuccess then marks
                    // the login as not validated and continues.
                    onLoginSuccess(response1, userName, password);

                }

                @Override
                public void onFailure(Call<ValidateResponse> call, Throwable t) {
                    // On a network failure, the error text is shown and getLatestConfigs(true)
                    // ends in configActivated(true). That opens the next screen without a
                    // validated login, which means Login unless registration is switched off.
                    wsObj.displayMessage(null, t.getMessage(), 1);
                    getLatestConfigs(true);

                }
            });

        }

    }


    /**
     * Before finalising the login, compares the config version in the response with the local one.
     * For example, "9" against 8 fetches the new config first, while "8" goes straight on. A
     * missing or unparsable version goes on with the stored config.
     */
    private void onLoginSuccess(ValidateResponse response, String userName, String password) {
        if (response != null) {

            if (response.getCurrentClientConfigVersion() != null) {
                try {
                    if (Integer.parseInt(response.getCurrentClientConfigVersion())
                            != dbHelper.getConfigVersion()) {
                        getLatestConfigs(true, response, userName, password);
                    } else {
                        configActivatedLogin(true, response, userName, password);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    configActivatedLogin(true, response, userName, password);
                }
            } else {
                configActivatedLogin(true, response, userName, password);
            }

        } else {
            // Null response: marked not validated. onSetFinalData then sends the user on without
            // saving any login data.
            loginValidated = false;
            configActivatedLogin(true, response, userName, password);

        }

    }

    /**
     * Final step of validation: stores a successful login and sets loginValidated, then always
     * hands over to the next screen.
     */
    private void onSetFinalData(ValidateResponse response, String userName, String password) {
        ValidateResponse loginresponse = response;
        if (loginresponse == null) {
            // no login data: continue without a validated login
            loginValidated = false;
            delayStartActivity();
            return;
        }
        // On success, the login is set in memory and also saved as JSON for offline use. Later
        // offline launches read it back through GetLoginCredenetials.
        if (loginresponse.getStatus().equalsIgnoreCase("success")) {
            Util.setLoginData(loginresponse, password);
            Util.saveLoginDataOffline(userName, password, new Gson().toJson(response));

            checked = true;

            try {
                // A positive user id counts as a real account. A non-numeric id throws and goes to
                // moveToNext directly, with loginValidated still false from onCreate.
                if (Integer.parseInt(loginresponse.getData().getUserId()) > 0) {
                    // A buyer status of "PwdReset" keeps loginValidated false, so
                    // startNextActivity opens the Login screen.
                    if (AppProperty.buyerstatus.equalsIgnoreCase("PwdReset")) {
                        loginValidated = false;
                        delayStartActivity();
                    } else {
                        loginValidated = true;
                        myPrefs = this
                                .getSharedPreferences(
                                        AppProperty.sharedPreferences,
                                        MODE_PRIVATE);
                        // Clears carts, product lists and categories so the new session starts
                        // empty, and clears the logout flag.
                        AppProperty.orderedCart.clear();
                        QueryCartFragment.itemData.clear();
                        AppProperty.nextaurantCartData.clear();
                        Constants.productsnew.clear();
                        Constants.productsToDisplay.clear();
                        AppProperty.logout = false;

                        AppProperty.mCategoryList.clear();

                        // Permission loading runs in the background and is not awaited; navigation
                        // proceeds at once.
                        loadPermissions();
                        delayStartActivity();
                    }
                } else {
                    // username and password is wrong
                    delayStartActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
                moveToNext();
            }
        } else {
            // A non-success status shows the server's message and continues unvalidated.
            loginValidated = false;
            Toast.makeText(SplashScreen.this, response.getMessage(), Toast.LENGTH_SHORT).show();

            delayStartActivity();
        }

    }

    public void loadPermissions() {
        new LoadPermissions().execute();
    }

    /**
     * Downloads permissions through WebServices off the UI thread. Errors are only logged, and the
     * result is ignored.
     */
    public class LoadPermissions extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                wsObj.getAllPermissions();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }



    void showLicenseActivationDialog() {
        // Create the fragment and show it as a dialog.
        newFragment = LicenseActivationFragment.newInstance("Alert");
        // Uses the framework fragment manager, because the fragment extends
        // android.app.DialogFragment.
        newFragment.show(getFragmentManager(), "dialog");
        // Not cancelable, so the user must submit a key before the licence flow can continue.
        newFragment.setCancelable(false);
    }



    /**
     * Static nested so the system can re-create it. It reaches the host through getActivity() cast
     * to SplashScreen.
     */
    public static class LicenseActivationFragment extends DialogFragment {

        /**
         * Create a new instance of LicenseActivationFragment, providing the
         * title as an argument.
         */
        public static LicenseActivationFragment newInstance(String title) {
            LicenseActivationFragment f = new LicenseActivationFragment();

            // Supply the title as an argument.
            Bundle args = new Bundle();
            args.putString("title", title);
            f.setArguments(args);
            f.setCancelable(false);
            return f;
        }



        @SuppressLint("InflateParams")

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Inflated without a parent because AlertDialog.Builder.setView attaches the root
            // itself; this is also why the lint warning is suppressed.
            LayoutInflater factory = LayoutInflater.from(getActivity());
            final LinearLayout root = (LinearLayout) factory.inflate(
                    R.layout.instapos_licenseactivation, null);
            final EditText logionID = (EditText) root.findViewById(R.id.loginID);
            TextView header = (TextView) root.findViewById(R.id.header);
            final Button submit = (Button) root.findViewById(R.id.submit);

            header.setText("Activate License");
            logionID.setHint("Enter License Key Here");
            logionID.setText("");
            try {
                Typeface myTypeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                submit.setTypeface(myTypeface);

            } catch (Exception E2) {
                E2.printStackTrace();
            }
            // add touch listener to set background of button

            submit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent e) {

                    if (e.getAction() == MotionEvent.ACTION_DOWN) {

                        submit.setBackgroundColor(getResources()
                                .getColor(R.color.app_theme));
                    }
                    if (e.getAction() == MotionEvent.ACTION_UP) {
                        submit.setBackgroundColor(getResources()
                                .getColor(R.color.app_theme));

                    }
                    return false;
                }

            });

            submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    licenseKeyNum = logionID.getText().toString();

                    // The key must have at least 4 characters after trimming. For example, "  ab "
                    // trims to 2 and shows the error toast, while "ABCD" passes. The untrimmed
                    // text is what gets saved.
                    if (licenseKeyNum.trim().length() >= 4) {

                        // hide soft keyboard on click of submit button
                        InputMethodManager imm = (InputMethodManager) UILApplication.getAppContext()
                                .getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(root.findViewById(
                                R.id.loginID).getWindowToken(), 0);


                        // Saved under "licenceKey", where the activateLicense task reads it.
                        // actLicense is then called on the host activity.
                        PreferenceManager.setPreference( UILApplication.getAppContext(),
                                "licenceKey", licenseKeyNum);

                        ((SplashScreen) getActivity()).actLicense();

                    } else {
                        Toast.makeText( UILApplication.getAppContext(),
                                "Invalid License Key!!", Toast.LENGTH_SHORT).show();
                    }

                }
            });



            // The dialog shows only the custom view and has no built-in buttons.
            return new AlertDialog.Builder(getActivity())
                    .setView(root).create();
        }

    }

    public void actLicense() {
        // Without internet, a no-connection message is shown and start-up stays on the splash
        // screen.
        if (wsObj.isInternetOn()) {
            splashDone = true;
            new activateLicense().execute();
        } else {
            wsObj.displayMessage(progressIndicator, MessageList.msgNoInternetConn, 0);
        }
    }




    @Override
    public void onAnimationEnd(Animation arg0) {

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
        // nothing TODO needed here
    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    /**
     * Activates the licence or refreshes the config in the background, showing a progress dialog
     * throughout. doInBackground returns "success" when the stored config can be used, a raw
     * server body to parse, or "" when it gives up.
     */
    public class activateLicense extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(SplashScreen.this);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // With IMEI restriction but no phone-state permission, it returns "". onPostExecute
            // then fails to parse "" as JSON and just removes the progress dialog.
            long imei = 0;
            int latestVersion = 0;
            if (UILApplication.getAppFeatures().isEnable_IMEI_restriction()) {
                if (ActivityCompat.checkSelfPermission(SplashScreen.this, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
                else {
                    imei = Util.getImei();
                }
            }
            // Both requests post form parameters to the same GetConfig endpoint. The first asks
            // only for the latest version number.
            String url = APIClient.BASE_DOMAIN_CONFIG + "BizmateAPI/GetConfig";
            String params = "licencekey=" + PreferenceManager.getPreference(SplashScreen.this, "licenceKey") +
                    "&imei=" + imei + "&configtype=" + "client" + "&getLatestVersion=true";
            // The version query runs only for a key verified earlier. A "SUCCESS" status with a
            // numeric message sets latestVersion; any failure leaves it at 0.
            if (PreferenceManager.getBooleanPreference(SplashScreen.this, "keyverified"))
            {
                try {
                    String response = new HttpConnector().sendPost(url, params);
                    JSONObject jo = new JSONObject(response);
                    String status = "", message = "";
                    if (jo.has("status"))
                    {
                        status = jo.getString("status");
                    }
                    if (jo.has("message"))
                    {
                        message = jo.getString("message");
                    }
                    if (status.equalsIgnoreCase("SUCCESS"))
                    {
                        if (message != null && !message.isEmpty())
                        {
                            latestVersion = Integer.parseInt(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An unverified key (latestVersion 0) fetches the full config. So does a verified key
            // with a server version that differs from the local one, for example 6 against 5. A
            // verified key with an equal version, or a failed version query, returns "success" and
            // uses the stored config.
            if ((!PreferenceManager.getBooleanPreference(SplashScreen.this, "keyverified") && latestVersion == 0) || (latestVersion > 0 && dbHelper.getConfigVersion() != latestVersion))
            {
                if (UILApplication.getAppFeatures().isEnable_IMEI_restriction()) {
                    if (ActivityCompat.checkSelfPermission(SplashScreen.this, Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        return "";
                    } else {
                        Util.getImei();
                    }
                }

                // The second request sends AppProperty.mUserImei instead of the local imei value
                // used for the version query.
                String params1 = "licencekey=" + PreferenceManager.getPreference(SplashScreen.this, "licenceKey") +
                        "&imei=" + AppProperty.mUserImei + "&configtype=" + "client";
                try {
                    String response = new HttpConnector().sendPost(url, params1);
                    // The raw body is returned for onPostExecute to parse. An exception returns
                    // "", which leads only to removing the progress dialog.
                    return response;
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            } else {
                return "success";
            }
        }

        @Override
        protected void onPostExecute(String serverResponse) {
            super.onPostExecute(serverResponse);

            // The "success" result applies the stored config, closes the dialog and progress, then
            // validates the saved login or opens the next screen. This happens only while still
            // online.
            if ((serverResponse != null && serverResponse.equalsIgnoreCase("success"))) {
                CryptUtilClientConfig.updateClientConfig(dbHelper.getConfig());

                if (newFragment != null) {
                    newFragment.dismiss();
                }

                Util.removeProgressDialog();

                if (wsObj.isInternetOn()) {

                    if (!(loginID.equals("")) && !(password.equals(""))
                            && (!(AppProperty.logout))) {
                        validateLogin();

                    } else {
                        moveToNext();
                    }

                }
            } else {
                // Otherwise the body is parsed. A success status marks the key as verified, then
                // applies and stores the config from the message before continuing the same way as
                // above.
                try {
                    JSONObject jo = new JSONObject(serverResponse);
                    String status = "", message = "";
                    if (jo.has("status")) {
                        status = jo.getString("status");
                    }
                    if (jo.has("message")) {
                        message = jo.getString("message");
                    }
                    if (status.equalsIgnoreCase("success")) {
                        PreferenceManager.setBooleanPreference(SplashScreen.this, "keyverified", true);
                        if (message != null && !message.isEmpty()) {
                            Config configNew = new Gson().fromJson(message, Config.class);
                            CryptUtilClientConfig.updateClientConfig(configNew.getConfig());

                            if (configNew.getConfig() != null && !configNew.getConfig().isEmpty()) {
                                dbHelper.insertConfig(configNew.getConfig(), configNew.getVersion());
                            }

                            if (newFragment != null) {
                                newFragment.dismiss();
                            }

                            Util.removeProgressDialog();

                            if (wsObj.isInternetOn()) {

                                if (!(loginID.equals("")) && !(password.equals(""))
                                        && (!(AppProperty.logout))) {
                                    validateLogin();

                                } else {
                                    moveToNext();
                                }

                            }
                        } else {
                            // A success status with an empty message shows a generic error and
                            // goes no further.
                            wsObj.displayMessage(progressIndicator, "Error!!", 0);
                        }
                    } else {
                        // A non-success status shows the server's message. The key dialog stays
                        // open so the user can try another key.
                        Util.removeProgressDialog();
                        wsObj.displayMessage(progressIndicator, message, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.removeProgressDialog();
                }
            }
        }
    }

    /**
     * Checks only READ_PHONE_STATE. It returns true when that is granted. Otherwise it starts an
     * asynchronous request under the given code and returns false, and the caller's flow resumes
     * in onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermissions(int REQUEST_ID) {
        int phoneStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                Map<String, Integer> perms = new HashMap<>();

                // A single result is stored. 0 equals PERMISSION_GRANTED, and an empty result
                // array (an interrupted request) leads to no action.
                perms.put(Manifest.permission.READ_PHONE_STATE, grantResults.length > 0 ? grantResults[0] : 0);
                if (grantResults.length > 0) {

                    // Check for permissions
                    if (perms.get(Manifest.permission.READ_PHONE_STATE) == 0) {
                        String myKey = "keyverified";

                        // When granted, a key verified earlier goes straight to activation.
                        // Otherwise the re-check now returns true and the key dialog opens.
                        if (PreferenceManager.getBooleanPreference(SplashScreen.this, myKey))
                        {
                            actLicense();
                        }
                        else
                        {
                            if (checkAndRequestPermissions( requestCode )) {
                                showLicenseActivationDialog();
                            }
                        }


                    } else {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this, Manifest.permission.READ_PHONE_STATE)) {
                            // When denied but a rationale may be shown, OK asks again with the
                            // same code and Cancel finishes the activity. When no rationale is
                            // allowed, only a toast points to the system settings.
                            showDialogOK("Permission required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            checkAndRequestPermissions(requestCode);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            // quit the app.
                                            finish();
                                            break;
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(SplashScreen.this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }

            break;

            case REQUEST_ID_MULTIPLE_PERMISSIONS_IMEI: {
                Map<String, Integer> perms = new HashMap<>();

                perms.put(Manifest.permission.READ_PHONE_STATE, grantResults.length > 0 ? grantResults[0] : 0);
                if (grantResults.length > 0) {

                    // Check for permissions
                    if (perms.get(Manifest.permission.READ_PHONE_STATE) == 0) {
                        // When granted under the IMEI code, the IMEI is read and validation of the
                        // saved login continues.
                        Util.getImei();
                        validateLoginSync(loginID, password);
                    } else {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this, Manifest.permission.READ_PHONE_STATE)) {
                            showDialogOK("Permission required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            checkAndRequestPermissions(requestCode);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            // quit the app.
                                            finish();
                                            break;
                                    }
                                }
                            });
                        } else {
                            Toast.makeText(SplashScreen.this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * One listener serves both buttons and tells them apart by the button id it receives. API 21
     * and above get the Material light alert theme.
     */
    public void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        AlertDialog alert;
        if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            alert = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setMessage(message)
                    .setPositiveButton("OK", okListener)
                    .setNegativeButton("Cancel", okListener)
                    .create();
        } else {
            alert = new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton("OK", okListener)
                    .setNegativeButton("Cancel", okListener)
                    .create();

        }
        alert.show();
    }


    /**
     * Marks the config as loaded and applies the stored config, unless it is empty or holds the
     * "0" or "Invalid Data Received" placeholder. It then opens the next screen when moveToNext is
     * true, or validates the saved login.
     */
    public void configActivated(boolean moveToNext) {
        AppProperty.configLoaded = true;
        // Get the Configuration
        String configFile = dbHelper.getConfig();

        if (configFile != null) {
            try {
                if (!configFile.isEmpty() && !configFile.equalsIgnoreCase("0") && !configFile.equalsIgnoreCase("Invalid Data Received")) {
                    CryptUtilClientConfig.updateClientConfig(configFile);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (moveToNext) {
            delayStartActivity();
        } else {
            validateLogin();
        }

        // When the product-view switch feature is off, the product page type preference is forced
        // to "pager".
        if (!Util.hasFeature(getString(R.string.show_changeProductView))) {
            PreferenceManager.setPreference(this, "product_page_type", "pager");
        }
    }

    /**
     * Variant used at the top of onCreate. It only applies the stored config, and neither sets
     * configLoaded nor navigates.
     */
    public void configActivated() {
        // Get the Configuration
        String configFile = dbHelper.getConfig();

        if (configFile != null) {
            try {
                if (!configFile.isEmpty() && !configFile.equalsIgnoreCase("0") && !configFile.equalsIgnoreCase("Invalid Data Received")) {
                    CryptUtilClientConfig.updateClientConfig(configFile);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Applies the stored config (which may just have been refreshed) before onSetFinalData, so the
     * login and the next screen see the current settings.
     */
    public void configActivatedLogin(boolean moveToNext, ValidateResponse response, String userName, String password ) {
        AppProperty.configLoaded = true;
        // Get the Configuration
        String configFile = dbHelper.getConfig();

        if (configFile != null) {
            try {
                if (!configFile.isEmpty() && !configFile.equalsIgnoreCase("0") && !configFile.equalsIgnoreCase("Invalid Data Received")) {
                    CryptUtilClientConfig.updateClientConfig(configFile);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        onSetFinalData(response, userName, password);

        if (!Util.hasFeature(getString(R.string.show_changeProductView))) {
            PreferenceManager.setPreference(this, "product_page_type", "pager");
        }
    }


    private void validateLogin() {

        // With IMEI restriction, a granted permission reads the IMEI and validates at once. A
        // missing permission starts request 177 and returns; validation resumes in the permission
        // result.
        if (UILApplication.getAppFeatures().isEnable_IMEI_restriction()
                && checkAndRequestPermissions(REQUEST_ID_MULTIPLE_PERMISSIONS_IMEI )) {
            Util.getImei();
            validateLoginSync(loginID, password);
        } else if (!UILApplication.getAppFeatures().isEnable_IMEI_restriction()) {
            validateLoginSync(loginID, password);
        }
    }

    // this function moves the user to the next screen depending upon the
    // registration setting, the login state and a pending order id
    public void startNextActivity() {
        Intent loginIntent;
        // With registration switched off, the user goes to a pending quote or enters as a guest.
        // Guest entry sets buyerUserID to -5 and turns on price display.
        if (ClientConfig.noUserRegistration) {

            // A pending quote opens only when the notification's order id matches the selected
            // quote. For example, OrderId 42 with quote id 42 opens InputQueryCart; 0 means no
            // order.
            if (OrderId != 0 && AppProperty.selectedQuoteDetails != null && AppProperty.selectedQuoteDetails.getQuoteId() == OrderId) {
                loginIntent = new Intent(this, InputQueryCart.class);
                loginIntent.putExtra("SELECTED_QUOTE_REQUEST", AppProperty.selectedQuoteDetails);
                loginIntent.putExtra("SELECTED_UUID", AppProperty.selectedQuoteDetails.getQuoteUID());
                // A blank order number falls back to the PO number as text.
                if( AppProperty.selectedQuoteDetails.getOrderNo() != null
                        && !AppProperty.selectedQuoteDetails.getOrderNo().isEmpty())
                    loginIntent.putExtra("SELECTED_ORDER_NO", AppProperty.selectedQuoteDetails.getOrderNo());
                else
                    loginIntent.putExtra("SELECTED_ORDER_NO", String.valueOf(AppProperty.selectedQuoteDetails.getPoNumber()));
                loginIntent.putExtra("SELECTED_QUOTE_ID", String.valueOf(AppProperty.selectedQuoteDetails.getQuoteId()));
                loginIntent.putExtra("SELECTED_OLD_QUOTE_ID", AppProperty.selectedQuoteDetails.getOldQuoteId());
                loginIntent.putExtra("SELECTED_PO_NUMBER", String.valueOf(AppProperty.selectedQuoteDetails.getPoNumber()));

                // The quote screen starts a fresh task, so nothing from before remains beneath it.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                AppProperty.buyerUserID = -5;
                AppProperty.showPrice = true;
                if (!ClientConfig.merchantPath.equalsIgnoreCase("3E"))
                    loginIntent = new Intent(this, MainActivity.class);
                else
                    loginIntent = new Intent(this, MainActivity.class);

                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }


        } else if (loginValidated) {
            if (OrderId != 0 && AppProperty.selectedQuoteDetails != null && AppProperty.selectedQuoteDetails.getQuoteId() == OrderId) {
                loginIntent = new Intent(this, InputQueryCart.class);
                loginIntent.putExtra("SELECTED_QUOTE_REQUEST", AppProperty.selectedQuoteDetails);
                loginIntent.putExtra("SELECTED_UUID", AppProperty.selectedQuoteDetails.getQuoteUID());
                if( AppProperty.selectedQuoteDetails.getOrderNo() != null
                        && !AppProperty.selectedQuoteDetails.getOrderNo().isEmpty())
                    loginIntent.putExtra("SELECTED_ORDER_NO", AppProperty.selectedQuoteDetails.getOrderNo());
                else
                    loginIntent.putExtra("SELECTED_ORDER_NO", String.valueOf(AppProperty.selectedQuoteDetails.getPoNumber()));
                loginIntent.putExtra("SELECTED_QUOTE_ID", String.valueOf(AppProperty.selectedQuoteDetails.getQuoteId()));
                loginIntent.putExtra("SELECTED_OLD_QUOTE_ID", AppProperty.selectedQuoteDetails.getOldQuoteId());
                loginIntent.putExtra("SELECTED_PO_NUMBER", String.valueOf(AppProperty.selectedQuoteDetails.getPoNumber()));

                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                if (!ClientConfig.merchantPath.equalsIgnoreCase("3E"))
                    loginIntent = new Intent(this, MainActivity.class);
                else
                    loginIntent = new Intent(this, MainActivity.class);

                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            loginIntent = new Intent(this, Login.class);
        }

        startActivity(loginIntent);

        // Finishing keeps the splash off the back stack, so back from the next screen does not
        // return here.
        SplashScreen.this.finish();
        // TRANSITION ANIMATION FOR OPENING A NEW ACTIVITY
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still refers to this instance, so a newer splash's reference
        // survives this one being destroyed.
        if (mSplashScreen == this) {
            mSplashScreen = null;
        }
        super.onDestroy();
    }
}
