/*
 * Opens a forum page in a WebView, logged in with the stored login id and password. onCreate binds
 * views with ButterKnife before init, because init uses mWebview; it may then lock portrait and
 * block screenshots. init clears old cookies, enables JavaScript and DOM storage, exposes a script
 * bridge whose close() ends the activity, and loads the login URL. Links on the portal host stay
 * in the view and every other link goes to an ACTION_VIEW intent. Cache and history are wiped on
 * each stop.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellaro.dclist.AppProperty;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

public class WebForumActivity extends AppCompatActivity {

    private Context mContext;
    @BindView(R.id.webview)
    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView.setWebContentsDebuggingEnabled(true);
        // Must run before init, which dereferences mWebview.
        ButterKnife.bind(this);
        init();

        if (getResources().getBoolean(R.bool.portrait_only)) {
            // Prevent from switching android tab from portrait to landscape
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // While screenShotAllowed is false, FLAG_SECURE blocks screenshots and hides the content
        // in the recent-apps view. A failure is only logged.
        if (!AppProperty.screenShotAllowed)
        {
            try{
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    private void init() {
        mContext = this;



        try {

            // Removes cookies from earlier sessions before logging in; if this throws, the error
            // is logged and loading goes on.
            Util.clearCookies(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebview, true);

        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setSupportMultipleWindows(true);
        // Page scripts can reach the bridge as window.Android; only methods marked
        // @JavascriptInterface are callable.
        mWebview.addJavascriptInterface(new WebAppInterface(this), "Android");
        mWebview.clearCache(true);
        mWebview.clearHistory();
        mWebview.getSettings().setAppCacheEnabled(false);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview.clearSslPreferences();
        mWebview.setVisibility(View.VISIBLE);
        String loginid = PreferenceManager.getUserPreference(mContext, "loginid", "");
        String password = PreferenceManager.getUserPreference(mContext, "password", "");
        // The login id and password are URI-encoded so characters such as & or = cannot break the
        // query; the device id is appended as returned.
        String url = "https://demo.portal-one.example/friends/login?loginId="+Uri.encode(loginid)+"&password="+Uri.encode(password)+"&deviceId="+ Util.getImei();

        Toast.makeText(this, "Loading please wait...", Toast.LENGTH_LONG).show();
        mWebview.loadUrl(url);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The host is compared without regard to case, so any path on the portal host
                // reloads in place. Any other host, or a URL with no host (getHost null), goes to
                // ACTION_VIEW. Returning true means the WebView never handles the navigation
                // itself.
                if ("demo.portal-one.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });
    }


    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void close(String filter) {
            // Any call from page script closes this screen; the argument is not read.
            finish();
        }

    }
    @Override
    public void onStop() {
        // Runs every time the activity leaves the screen; an exception is logged so super.onStop
        // still runs.
        try {
            mWebview.clearCache(true);
            mWebview.clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity instead of stepping back through page history.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
