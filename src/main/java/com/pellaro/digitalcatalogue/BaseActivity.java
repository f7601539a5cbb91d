/*
 * Subclasses must call super.onCreate before they use mApiInterface, because it is built there. A
 * permission check runs from checkPermission or checkPermissionView to showPermissionDialog and
 * then to the system dialog. The system's answer comes back through onRequestPermissionsResult and
 * reaches the subclass's grandPermission as a single granted-or-not flag. The other helpers stand
 * alone: a toast, a list entry animation, and configActivated, which reads the stored
 * configuration string and applies it.
 */
package com.pellaro.digitalcatalogue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.milalor.util.CryptUtilClientConfig;

/**
 * Common base of the app's activities: the shared image loader, a WebServices object, the REST
 * interface on the merchant's host, runtime permission requests whose results come back through
 * grandPermission, and loading the stored client configuration.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so every activity shares the one reference taken from ImageLoader.getInstance() when
     * the class loads.
     */
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Not static, so each activity gets its own WebServices object.
     */
    protected WebServices webServices = new WebServices();
    /**
     * Null until onCreate runs.
     */
    protected APIInterface mApiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath))
                .create(APIInterface.class);
    }

    /**
     * Returns true when the permission is already granted; otherwise asks for it (with a
     * snackbar on mView first when the user denied it before) and returns false. The answer
     * arrives in grandPermission.
     */
    public boolean checkPermissionView(View mView, Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(mView, activity, permission, requestCode);
            return false;
        }
        return true;
    }

    public void showPermissionDialog(View mView, final Activity activity, final String permission, final int requestCode) {
        // The rationale snackbar appears only when a view is given and the system reports that the
        // user denied the permission before. The request then waits for the snackbar action, so if
        // the user ignores the snackbar no request is made and grandPermission is not called.
        if (mView != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Snackbar snackbar = Snackbar.make(mView, getString(R.string.permission_rationale), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.text_enable), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                        }
                    });
            snackbar.setActionTextColor(Color.GREEN);
            // Recolours the snackbar's message text white.
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * Works like checkPermissionView, but anchors any snackbar to the activity's content root
     * view.
     */
    public boolean checkPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(activity.findViewById(android.R.id.content), activity, permission, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true only when at least one result came back, and any single denial turns it
        // false. An empty array, as for an interrupted request, counts as denied. For example,
        // {GRANTED, DENIED} gives false.
        boolean isGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
        }
        grandPermission(requestCode, isGranted);
    }

    /**
     * Receives the requestCode given to the request, so a subclass can tell its permission
     * requests apart.
     */
    protected abstract void grandPermission(int requestCode, boolean isGranted);

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replays a slide-in-from-left entry on the list's children, each one starting 15 percent of
     * the animation's duration after the one before it.
     */
    public void runLayoutAnimation(RecyclerView recyclerView) {
        LayoutAnimationController controller = new LayoutAnimationController(
                AnimationUtils.loadAnimation(recyclerView.getContext(), android.R.anim.slide_in_left), 0.15f);
        recyclerView.setLayoutAnimation(controller);
        // The adapter is notified so the children are laid out again and the scheduled animation
        // plays; with no adapter set, only the animation is scheduled.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Applies the client configuration stored in the database, as SplashScreen does at start.
     */
    public void configActivated() {
        String configFile = new DatabaseHelper(this).getConfig();
        if (configFile != null) {
            try {
                // An empty string and the stored values "0" and "Invalid Data Received" (in either
                // case) are skipped, which leaves the current configuration unchanged. An
                // exception from updateClientConfig is logged and also leaves the configuration as
                // it was.
                if (!configFile.isEmpty() && !configFile.equalsIgnoreCase("0") && !configFile.equalsIgnoreCase("Invalid Data Received")) {
                    CryptUtilClientConfig.updateClientConfig(configFile);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
