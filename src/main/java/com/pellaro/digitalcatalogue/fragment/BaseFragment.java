/*
 * Base for fragments that hides the soft keyboard once the activity is created, requests runtime
 * permissions and stores the Firebase messaging token. checkPermission leads to
 * showPermissionDialog, which either explains through a Snackbar or asks directly. The system's
 * answer returns through onRequestPermissionsResult, which hands subclasses one granted flag via
 * grandPermission.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;
    public static String CATEGORY;
    public static String PRODUCT;
    public static String ALBUM;
    public static String ORDER_LIST;
    public static String CHECK_OUT;
    public static String DEPARTMENT;
    public static String PRODUCT_DETAILS;
    public static String PRODUCT_SEARCH;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // If this fragment has no view, getView() returns null; the resulting exception is
            // caught and printed so creation continues.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when both fine and coarse location are granted. Otherwise it requests just
     * the missing ones under request code 100 and returns false, leaving the outcome to
     * onRequestPermissionsResult.
     */
    public boolean checkAndRequestPermissions(Activity activity) {
        int locationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        int callPhonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    100);
            return false;
        }
        return true;
    }

    public void getFirebaseToken(){

        // The token arrives asynchronously, and a failure is only logged. It is saved with the
        // application context, so storing does not rely on this fragment's context when the
        // callback runs.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("TAG", "getInstanceId failed", task.getException());
                    return;
                }

                // Get new Instance ID token
                String token = task.getResult().getToken();

                Util.storeRegistrationId(UILApplication.getAppContext(),token);

                Log.d("TAG", "Fcm token stored");
            }
        });
    }

    /**
     * Returns true when the permission is already held. Otherwise it starts the request flow and
     * returns false, so callers must wait for grandPermission.
     */
    public boolean checkPermission(Activity activity, String permission, int REQUEST_CODE) {

        int gotHoldOfPermission = ContextCompat.checkSelfPermission(activity, permission);

        if (gotHoldOfPermission != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(activity,permission, REQUEST_CODE);
            return false;
        }
        return true;
    }

    public void showPermissionDialog(Activity activity, String permission, int REQUEST_CODE) {
        // When a rationale is due, a long Snackbar anchored on R.id.drawer explains it, and its
        // Enable action makes the request through getActivity(). If the Snackbar times out
        // untouched, no request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.drawer),
                    getString(R.string.permission_rationale), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.text_enable), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, REQUEST_CODE);
                        }
                    });
            snackbar.setActionTextColor(Color.GREEN);
            View view = snackbar.getView();
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result counts, so the two-entry location request reports granted when its
        // first entry is granted. An empty array counts as denied.
        boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        grandPermission(requestCode, isGranted);
    }

    /**
     * Subclasses receive the request code together with that flag.
     */
    protected abstract void grandPermission(int requestCode, boolean isGranted);

}
