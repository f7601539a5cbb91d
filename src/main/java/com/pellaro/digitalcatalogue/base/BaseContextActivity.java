/*
 * Base activity with shared helpers for its subclasses. It sets up the toolbar and its title
 * through the support action bar, and moves to other activities with optional extras or results.
 * It also shows short toasts, changes the font over a whole view tree, requests runtime
 * permissions and manages one progress dialog. The context stored in onCreate feeds the intents
 * and toasts, so those helpers need onCreate to have run. The title and visibility helpers call
 * the support action bar directly, so one must already be installed, usually by setUpToolBar.
 */
package com.pellaro.digitalcatalogue.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class BaseContextActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private Context mContext;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
    }


    /**
     * The id must name a Toolbar in the current content view, so call this after setContentView.
     */
    public void setUpToolBar(int id) {
        this.mToolbar = this.findViewById(id);
        setSupportActionBar(mToolbar);
    }

    public void setTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void showToolBar(boolean status) {
        if (status) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
    }

    public ActionBar getToolBar() {
        return getSupportActionBar();
    }


    public void moveToNextActivity(Class<?> target) {
        startActivity(new Intent(mContext, target));
    }


    public void moveToNextActivityFinish(Class<?> target) {
        startActivity(new Intent(mContext, target));
        // Finishing after the start takes this activity off the back stack, so Back from the
        // target does not come here.
        finish();
    }

    /**
     * Unlike moveToNextActivity, this also finishes the current activity after passing the extras.
     */
    public void moveToNextActivityBundle(Class<?> target, Bundle extras) {
        Intent intent = new Intent(mContext, target);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }


    /**
     * Starts the target for a result under locCode and then finishes this activity.
     */
    public void moveToNextActivityBundleResult(Class<?> target, Bundle extras, int locCode) {
        Intent intent = new Intent(mContext, target);
        intent.putExtras(extras);
        startActivityForResult(intent, locCode);
        finish();
    }

    public void moveToNextActivityResult(Class<?> target, int locCode) {
        startActivityForResult(new Intent(mContext, target), locCode);
    }


    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Walks the view tree depth first, giving every TextView, including subclasses such as Button,
     * the font and recursing into nested ViewGroups. Each recursive call loads the font asset
     * again. Any exception is caught and ignored, so the rest of the children are left unchanged.
     */
    public void setFont(ViewGroup mContainer) {
        Typeface mFont = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        try {
            int mCount = mContainer.getChildCount();
            for (int i = 0; i < mCount; i++) {
                View mChild = mContainer.getChildAt(i);
                if (mChild instanceof TextView) {
                    ((TextView) mChild).setTypeface(mFont);
                } else if (mChild instanceof ViewGroup) {
                    setFont((ViewGroup) mChild);
                }
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts a request
     * through showPermissionDialog and returns false, and the outcome arrives later with mCode as
     * the request code.
     */
    public boolean checkPermissionView(Activity mActivity, String mPermission, int mCode) {
        if (ContextCompat.checkSelfPermission(mActivity, mPermission) !=
                PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(mActivity, mPermission, mCode);
            return false;
        }
        return true;
    }

    public void showPermissionDialog(Activity mActivity, String mPermission, int mCode) {
        // Both branches request the same permission with the same code; the rationale branch
        // passes this activity, the other passes mActivity.
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                mPermission)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{mPermission},
                    mCode);

        } else {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{mPermission},
                    mCode);
        }
    }


    /**
     * Replaces the shared field with a new cancelable dialog showing msg, so only the newest
     * dialog can be dismissed through dissmissProgressDialog.
     */
    public void showProgressDialogs(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();

    }

    /**
     * Same as showProgressDialogs but with a fixed message and not cancelable, so it stays until
     * dissmissProgressDialog is called.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dissmissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes a second call a no-op and makes isProgressShowing report
            // false.
            progressDialog = null;
        }
    }

    /**
     * False when no dialog exists or after dismissal; a dialog the user cancelled but still held
     * here reports its own isShowing state.
     */
    public boolean isProgressShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        } else
            return false;
    }

}
