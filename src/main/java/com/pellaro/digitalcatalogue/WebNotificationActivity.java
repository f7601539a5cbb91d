/*
 * Shows a notification portal in an AdvancedWebView, logged in with the login id and password
 * stored in preferences. onCreate applies the portrait and screenshot rules, reads the stored
 * values, then calls loadWebView. loadWebView builds the final URL; an intent "url" extra replaces
 * the default base only when isPortalUrl accepts it. The activity forwards its lifecycle calls and
 * activity results to the web view. As the view's Listener it gets page events, and shows toasts
 * on errors and on download or external-page requests.
 */
package com.pellaro.digitalcatalogue;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pellaro.dclist.AppProperty;
import com.pellaro.views.AdvancedWebView;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

public class WebNotificationActivity extends BaseActivity implements AdvancedWebView.Listener {
    /**
     * Null when no dialog is up; isProgressShowing and dissmissProgressDialog depend on that.
     */
    private ProgressDialog progressDialog;
    private Context mContext;
    private String username;
    private String password;
    /**
     * Read from preferences; only showAlert's URL uses it.
     */
    private String gcmKey;
    private AdvancedWebView mWebView;
    /**
     * Ends in "loginId=" so the encoded username can be appended directly. Replaced by the
     * intent's url when that passes isPortalUrl.
     */
    private String mUrl = "https://app.push-portal.example/ChromeNotification/index.jsp?loginId=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            // Prevent from switching android tab from portrait to landscape
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (!AppProperty.screenShotAllowed) {
            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Must be set before loadWebView, which uses it for its toast.
        mContext = this;
        username = PreferenceManager.getUserPreference(this, "loginid", "");
        password = PreferenceManager.getUserPreference(this, "password", "");
        gcmKey = PreferenceManager.getUserPreference(this, "gcmkey", "");

        // Has to run in onCreate, because onResume, onPause and onDestroy all dereference
        // mWebView.
        loadWebView();
    }

    /**
     * onResume() of WebView (like all other detectable android components except for BroadcastReceivers) is only called if the corresponding
     * activity is in foreground. As the web content should be paused including all audio/video etc. in case the activity is in background, it
     * is important to correctly implement AdvancedWebView's and the activity's life cycle methods.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();

        mWebView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // The page is paused before the activity itself pauses.
        mWebView.onPause();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mWebView.onDestroy();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Every result goes both to super and to the web view.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Runs the base handling and then finish, so Back ends the activity rather than moving
        // through page history.
        super.onBackPressed();
        finish();
    }

    protected void grandPermission(int requestCode, boolean isGranted) {

    }

    private void loadWebView() {
        Toast.makeText(mContext, "Loading...", Toast.LENGTH_LONG).show();
        mWebView = (AdvancedWebView) findViewById(R.id.webview);
        // This activity receives the page events: started, finished, error, download and external
        // page.
        mWebView.setListener(this, this);
        mWebView.setGeolocationEnabled(false);
        // Allows http resources to load inside https pages.
        mWebView.setMixedContentAllowed(true);
        mWebView.setCookiesEnabled(true);
        mWebView.setThirdPartyCookiesEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Null when the extra is absent, and isPortalUrl then returns false.
        String requestedUrl = getIntent().getStringExtra("url");
        if (isPortalUrl(requestedUrl, mUrl)) {
            mUrl = requestedUrl;
        }

        String title = "";
        if (getIntent().hasExtra("product_name"))
        {
             title=getIntent().getStringExtra("product_name");
        }
        // The base must end with a parameter that still needs its value, as the default does with
        // loginId=. Username, password and title are encoded; the device id is not; the title is
        // empty without a product_name extra.
        mWebView.loadUrl(mUrl+Uri.encode(username) + "&password=" + Uri.encode(password) + "&deviceId=" + Util.getImei()+"&title="+Uri.encode(title));
    }

    /**
     * Accepts only https URLs whose host equals the portal's host; a null url or a null portal
     * host rejects.
     */
    private boolean isPortalUrl(String url, String portalUrl) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        String portalHost = Uri.parse(portalUrl).getHost();
        return "https".equalsIgnoreCase(target.getScheme())
                && portalHost != null
                && portalHost.equalsIgnoreCase(target.getHost());
    }


    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Any page error just shows a short toast; nothing is reloaded.
        Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition,
                                    String userAgent) {
        Toast.makeText(mContext, "Error", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onExternalPageRequest(String url) {
        Toast.makeText(mContext, "onExternalPageRequest(url = " + url + ")", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a dialog that cannot be cancelled. Its OK button replaces mUrl with a login URL built
     * from the stored username, password and gcmKey, clears history and loads that URL.
     */
    private void showAlert() {
        AlertDialog.Builder builder;
        // Uses the Material light alert theme from Lollipop on, and the default builder before
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(mContext);
        }
        builder.setCancelable(false);
        builder.setTitle("Survey Completed").setMessage("Click ok to exit..!").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mUrl = "https://app.push-portal.example/ChromeNotification/index.jsp?loginId=LoginValidation?" + "username=" + username + "&password=" + Uri.encode(password) + "&gcmKey=" + gcmKey + "&redirect=notificationhandler.jsp";
                mWebView.clearHistory();
                mWebView.loadUrl(mUrl);
            }
        }).setIcon(android.R.drawable.alert_dark_frame).show();
    }


    /**
     * Each call creates a fresh dialog; check isProgressShowing first to avoid losing track of one
     * already open.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Does nothing without a dialog; nulling the field makes isProgressShowing report false
     * afterwards.
     */
    public void dissmissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public boolean isProgressShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }

}
