/*
 * Checks and requests the permissions the app needs, with all state held in static fields shared
 * by every method. Below API level M, permissions are granted at install, so there the code
 * records the user's acceptance as booleans in shared preferences and checks those. From M on, it
 * asks the system with checkSelfPermission and requests missing permissions through
 * requestPermissions or the app's settings screen. askForRequiredPermissions or
 * grantAllPermissions must run first, since they set the activity and preferences that the dialog
 * and the add methods use. The results of system requests go to the activity, not to this class.
 */
package com.milalor.util;

import static android.os.Build.VERSION_CODES.M;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for handling permissions.
 */
public class CheckPermission {

    /**
     * Read once when the class loads and compared against M to pick the preference path or the
     * runtime path.
     */
    static int sdk = Build.VERSION.SDK_INT;
    static SharedPreferences myPrefs;
    static SharedPreferences.Editor prefsEditor;
    /**
     * Filled only by checkAllRequiredPermissionsPref and read by showPermissionDialog below M;
     * they stay false until that method runs.
     */
    static boolean prefInternetPerm, prefReadStoragePerm, prefWriteStoragePerm, prefNetworkPerm;
    /**
     * Set by each entry method; later calls, the dialog and its buttons all use the activity
     * passed most recently.
     */
    static AppCompatActivity mActivity;
    static DialogDismissListener dismissListener;
    /**
     * Reset to false and recomputed by askForRequiredPermissions; the accept-all button sets it to
     * true after recording each permission.
     */
    public static boolean isGranted = false;
    static Dialog permissionDialog;// dialog for requesting permissions
    /**
     * Rebound to the views of each new dialog that showPermissionDialog builds.
     */
    static Button btnInternetPerm, btnNetworkAccessPerm, btnReadStoragePerm, btnWriteStoragePerm, btnAcceptAll;
    static MaterialRippleLayout btnRippleAcceptAll;

    /**
     * Returns true if reading external storage is permitted (always on API 15 and below).
     */
    public static boolean storageRead() {
        // The API check comes first and short-circuits, so on level 15 and below no permission
        // lookup is made.
        return (sdk <= 15) || (ContextCompat.checkSelfPermission(
                UILApplication.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns true if writing to external storage is permitted.
     */
    public static boolean storageWrite() {
        return (ContextCompat.checkSelfPermission(UILApplication.getAppContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns true if the internet permission is granted.
     */
    public static boolean internetConnection() {
        return (ContextCompat.checkSelfPermission(UILApplication.getAppContext(), Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns true if the network state access permission is granted.
     */
    public static boolean networkState() {
        return (ContextCompat.checkSelfPermission(UILApplication.getAppContext(),
                Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns true if the read phone state permission is granted.
     */
    public static boolean readPhoneState() {
        return (ContextCompat.checkSelfPermission(UILApplication.getAppContext(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns true if the wake lock permission is granted.
     */
    public static boolean wakeLock() {

        return (ContextCompat
                .checkSelfPermission(UILApplication.getAppContext(), Manifest.permission.WAKE_LOCK) == PackageManager
                .PERMISSION_GRANTED);
    }

    /**
     * This askPermission function will be to request for permissions from the user
     *
     * @param mActivity
     * @param requestCode
     * @param permissionName
     */
    public static void askPermission(final Activity mActivity, final int requestCode, final String permissionName) {

        // This is true once the user has refused this permission without blocking further prompts;
        // in that case the settings screen opens instead of the system prompt. A first request
        // takes the else branch.
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                permissionName)) {
// Open the app's settings screen so the user can grant the permission there.

            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the settings screen at this app's own details page.
            Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
            intent.setData(uri);
            // The request code returns through the activity's onActivityResult when the user
            // leaves the settings screen.
            mActivity.startActivityForResult(intent, requestCode);

        } else {
// No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{permissionName}, requestCode);
        }
    }

    /**
     * To check all required permissions
     */
    private static boolean checkAllRequiredPermissions() {
        // All four must be granted, and the checks stop at the first missing one; READ_PHONE_STATE
        // is not part of this test, so it alone never triggers the dialog.
        return (storageRead()
                && storageWrite()
                && networkState()
                && internetConnection()
        );
    }

    /**
     * To check all required permissions using Shared Preferences
     */
    private static boolean checkAllRequiredPermissionsPref() {
        // Each flag is cleared first and then read with false as the default, so a key never
        // written counts as not accepted; myPrefs and mActivity must already be set.
        prefInternetPerm = false;
        prefReadStoragePerm = false;
        prefWriteStoragePerm = false;
        prefNetworkPerm = false;

        prefWriteStoragePerm = myPrefs.getBoolean(mActivity
                .getString(R.string.pref_perm_write_storage), false);

        prefReadStoragePerm = myPrefs.getBoolean(mActivity
                .getString(R.string.pref_perm_read_storage), false);

        prefInternetPerm = myPrefs.getBoolean(mActivity
                .getString(R.string.pref_perm_internet), false);

        prefNetworkPerm = myPrefs.getBoolean(mActivity
                .getString(R.string.pref_perm_network_access), false);

        // Example: internet, network and write stored as true, but read never stored, gives false,
        // so askForRequiredPermissions shows the dialog.
        return (prefInternetPerm
                && prefNetworkPerm
                && prefWriteStoragePerm
                && prefReadStoragePerm);
    }

    /**
     * Requests or records every permission the app uses.
     */
    public static void grantAllPermissions(AppCompatActivity mActivity) {
        CheckPermission.mActivity = mActivity;
        // The preference file must be opened before any add method runs below M, since those
        // methods write into it.
        myPrefs = CheckPermission.mActivity.getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        // Below M nothing is shown to the user; each add method only stores true for its
        // permission.
        if (sdk < M) {
            addInternetPermission();
            addReadStorageAccessPermission();
            addNetworkStateAccessPermission();
            addWriteStorageAccessPermission();
            addReadPhoneStatePermission();
        } else {
            // one request for all that are missing: a request made while another is pending is dropped
            List<String> missing = new ArrayList<>();
            if (!internetConnection()) missing.add(Manifest.permission.INTERNET);
            if (!storageRead()) missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!networkState()) missing.add(Manifest.permission.ACCESS_NETWORK_STATE);
            if (!storageWrite()) missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!readPhoneState()) missing.add(Manifest.permission.READ_PHONE_STATE);
            if (!missing.isEmpty()) {
                // Request code 11 is also used for the single read-storage request, so the
                // activity sees the same code for both.
                ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), 11);
                // The null check covers a call made before any dialog has been built.
                if (permissionDialog != null) permissionDialog.dismiss();
            }
        }
    }

    /**
     * Function for Asking for required permissions.
     *
     * @return true if all required permissions are already granted
     */
    public static boolean askForRequiredPermissions(AppCompatActivity mActivity) {
        CheckPermission.mActivity = mActivity;
        isGranted = false;
        myPrefs = CheckPermission.mActivity.getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        // Below M the stored flags decide, which also fills the pref fields the dialog reads; from
        // M on the system is asked directly.
        isGranted = sdk < M ? checkAllRequiredPermissionsPref()
                : checkAllRequiredPermissions();

        if (!isGranted) {
            // Some permissions are missing. Ask for them
            showPermissionDialog();
            // False here means the dialog was shown, not that the user refused; grants made later
            // are not reported back by this method.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the dialog box to request permissions
     */
    public static void showPermissionDialog() {
        Toast.makeText(mActivity, "Kindly Accept Permissions!", Toast.LENGTH_LONG).show();
        // On the first call the dialog is still null and the resulting exception is swallowed, so
        // an older dialog is closed only when one exists.
        try {
            permissionDialog.dismiss();
        } catch (Exception ex) {
        }

        // A fresh dialog is built on every call, so the button fields below always point at the
        // current one.
        permissionDialog = new Dialog(mActivity);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setContentView(R.layout.permission_dialog);


        btnInternetPerm = (Button) permissionDialog.findViewById(R.id.btnInternet);
        btnNetworkAccessPerm = (Button) permissionDialog.findViewById(R.id.btnNetworkAccess);
        btnReadStoragePerm = (Button) permissionDialog.findViewById(R.id.btnReadStorage);
        btnWriteStoragePerm = (Button) permissionDialog.findViewById(R.id.btnWriteStorage);
        btnAcceptAll = (Button) permissionDialog.findViewById(R.id.btnAcceptAll);
        btnRippleAcceptAll = (MaterialRippleLayout) permissionDialog.findViewById(R.id.btnRippleAcceptAll);

        // Below M only the accept-all button is visible; the single buttons are hidden but still
        // coloured from the pref flags.
        if (sdk < M) {
            btnRippleAcceptAll.setVisibility(View.VISIBLE);
            btnAcceptAll.setVisibility(View.VISIBLE);
            btnInternetPerm.setVisibility(View.GONE);
            btnNetworkAccessPerm.setVisibility(View.GONE);
            btnReadStoragePerm.setVisibility(View.GONE);
            btnWriteStoragePerm.setVisibility(View.GONE);

            changeButton((!prefInternetPerm), btnInternetPerm);
            changeButton((!prefNetworkPerm), btnNetworkAccessPerm);
            changeButton((!prefReadStoragePerm), btnReadStoragePerm);
            changeButton((!prefWriteStoragePerm), btnWriteStoragePerm);
        } else {
            // From M on, each single button shows live status from the system, and there is no
            // accept-all button.
            btnRippleAcceptAll.setVisibility(View.GONE);
            btnAcceptAll.setVisibility(View.GONE);

            changeButton((!internetConnection()), btnInternetPerm);
            changeButton((!networkState()), btnNetworkAccessPerm);
            changeButton((!storageRead()), btnReadStoragePerm);
            changeButton((!storageWrite()), btnWriteStoragePerm);
        }

        btnAcceptAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept-all is visible only below M, where each add call stores true in
                // preferences; dismissing then fires the listener set further down.
                addInternetPermission();
                addReadStorageAccessPermission();
                addNetworkStateAccessPermission();
                addWriteStorageAccessPermission();
                addReadPhoneStatePermission();
                isGranted = true;
                permissionDialog.dismiss();

            }
        });

        btnInternetPerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addInternetPermission();
            }
        });
        btnWriteStoragePerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWriteStorageAccessPermission();
            }
        });
        btnReadStoragePerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addReadStorageAccessPermission();
            }
        });
        btnNetworkAccessPerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNetworkStateAccessPermission();

            }
        });

        // Back presses and outside touches cannot close the dialog, so it ends only through a
        // dismiss call from a button or an add method.
        permissionDialog.setCancelable(false);

        permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (sdk < M) {
                    // The activity passed in last must implement DialogDismissListener, or this
                    // cast throws ClassCastException when the dialog closes below M.
                    dismissListener = (DialogDismissListener) mActivity;
                    dismissListener.onDialogDismiss();
                }
            }
        });

        permissionDialog.show();

    }

    /**
     * This function is to change colour of the button accordingly and to change
     * button text
     *
     * @param a   true if the permission is still missing
     * @param btn the button to update
     */
    public static void changeButton(boolean a, Button btn) {
        // True paints the button red with the show text, and false paints it green with the
        // accepted text; both texts are read through the stored activity.
        if (a) {
            permissionDialog.setCancelable(false);
            btn.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.perm_holo_red_dark));
            btn.setText(mActivity.getString(R.string.permission_show));
        } else {
            btn.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.perm_green_grass));
            btn.setText(mActivity.getString(R.string.permission_accepted));

        }
    }

    /**
     * Add Internet connection permissions
     */
    public static void addInternetPermission() {
        // Same two-path pattern as the other add methods: below M, store a true flag under this
        // permission's key with an asynchronous apply; from M on, request the permission only if
        // it is still missing.
        if (sdk < M) {
            prefsEditor = myPrefs.edit();
            prefsEditor
                    .putBoolean(
                            mActivity.getString(R.string.pref_perm_internet),
                            true);
            prefsEditor.apply();

        } else {
            // Dismissing after the request clears the way for the system prompt or the settings
            // screen; from M on, this fires no listener, since the dismiss handler acts only below
            // M.
            if (!internetConnection()) {
                askPermission(mActivity, 13,
                        Manifest.permission.INTERNET);
                permissionDialog.dismiss();
            }
        }
    }

    /**
     * Permissions required for initiating access to network
     */
    public static void addNetworkStateAccessPermission() {
        if (sdk < M) {
            prefsEditor = myPrefs.edit();
            prefsEditor
                    .putBoolean(
                            mActivity.getString(R.string.pref_perm_network_access),
                            true);
            prefsEditor.apply();
        } else {
            if (!networkState()) {
                // Each single request has its own code (11 read, 12 write, 13 internet, 14
                // network, 15 phone), so the activity can tell the results apart.
                askPermission(mActivity, 14, Manifest.permission.ACCESS_NETWORK_STATE);
                permissionDialog.dismiss();
            }
        }
    }

    /**
     * Permissions required for writing to external storage
     */
    public static void addWriteStorageAccessPermission() {
        if (sdk < M) {
            prefsEditor = myPrefs.edit();
            prefsEditor
                    .putBoolean(
                            mActivity.getString(R.string.pref_perm_write_storage),
                            true);
            prefsEditor.apply();
        } else {
            if (!storageWrite()) {
                askPermission(mActivity, 12, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The null check lets this be called when no dialog has been built yet.
                if (permissionDialog != null) permissionDialog.dismiss();
            }
        }
    }

    /**
     * Permissions required for reading from external storage
     */
    public static void addReadStorageAccessPermission() {
        if (sdk < M) {
            prefsEditor = myPrefs.edit();
            prefsEditor
                    .putBoolean(
                            mActivity.getString(R.string.pref_perm_read_storage),
                            true);
            prefsEditor.apply();
        } else {
            if (!storageRead() && (sdk > 15)) {
                askPermission(mActivity, 11, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionDialog != null) permissionDialog.dismiss();
            }
        }
    }

    /**
     * Permissions required for reading the phone state
     */
    public static void addReadPhoneStatePermission() {
        // This key is written here but is not among the four read by
        // checkAllRequiredPermissionsPref.
        if (sdk < M) {
            prefsEditor = myPrefs.edit();
            prefsEditor
                    .putBoolean(
                            mActivity.getString(R.string.pref_perm_read_phone_state),
                            true);
            prefsEditor.apply();
        } else {
            if (!readPhoneState()) {
                askPermission(mActivity, 15, Manifest.permission.READ_PHONE_STATE);
                if (permissionDialog != null) permissionDialog.dismiss();
            }
        }
    }

    /**
     * Interface for listeners
     */
    public interface DialogDismissListener {
        /**
         * Called on the activity after the permission dialog is dismissed, only on devices below
         * M.
         */
        void onDialogDismiss();
    }

}
