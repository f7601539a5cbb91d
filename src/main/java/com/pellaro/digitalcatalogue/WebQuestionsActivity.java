/*
 * Shows a questions page in a WebView and returns the filter the page picks to the caller. init
 * clears cookies, configures the view, exposes WebAppInterface as "Android" and loads the page.
 * Every navigation goes through openUrl, which keeps portal-host links inside and sends other
 * links to ACTION_VIEW. When a page opens a new window, it gets a child WebView with the same
 * bridge and routing. Page script calls Android.close(filter); the activity then clears
 * AppProperty.mFilterList, sets RESULT_OK with the filter, sets isQuestionClicked and finishes.
 */
package com.pellaro.digitalcatalogue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.dclist.AppProperty;

public class WebQuestionsActivity extends AppCompatActivity {

    private Context mContext;
    private WebView mOrderDetailsWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mContext = this;
        init();
    }

    private void init() {
        mContext = this;
        try {
            // Uses the static helper below; a failure is logged and setup goes on.
            clearCookies(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mOrderDetailsWebView = (WebView) findViewById(R.id.webview);
        mOrderDetailsWebView.getSettings().setJavaScriptEnabled(true);
        mOrderDetailsWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
        mOrderDetailsWebView.getSettings().setLoadWithOverviewMode(true);
        mOrderDetailsWebView.getSettings().setSupportZoom(true);
        mOrderDetailsWebView.getSettings().setDomStorageEnabled(true);
        mOrderDetailsWebView.getSettings().setSupportMultipleWindows(true);
        mOrderDetailsWebView.clearCache(true);
        mOrderDetailsWebView.clearHistory();
        mOrderDetailsWebView.getSettings().setAppCacheEnabled(false);
        // Page scripts reach the bridge as window.Android; only close is marked
        // @JavascriptInterface.
        mOrderDetailsWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        mOrderDetailsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mOrderDetailsWebView.clearSslPreferences();
        mOrderDetailsWebView.setVisibility(View.VISIBLE);
        Toast.makeText(this, "Loading please wait...", Toast.LENGTH_LONG).show();
        mOrderDetailsWebView.loadUrl("https://demo.portal-one.example/recron/question.php");
        // Returning true from both the main view's client and the child view's client means every
        // link is decided by openUrl.
        mOrderDetailsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openUrl(view, url);
                return true;
            }
        });
        mOrderDetailsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView childView = new WebView(WebQuestionsActivity.this);
                childView.getSettings().setJavaScriptEnabled(true);
                childView.addJavascriptInterface(new WebAppInterface(WebQuestionsActivity.this), "Android");
                childView.getSettings().setSupportZoom(true);
                childView.getSettings().setBuiltInZoomControls(true);
                childView.clearCache(true);
                childView.clearHistory();
                childView.getSettings().setAppCacheEnabled(false);
                childView.clearSslPreferences();
                childView.getSettings().setPluginState(WebSettings.PluginState.ON);
                childView.getSettings().setDomStorageEnabled(true);
                childView.getSettings().setSupportMultipleWindows(true);
                childView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // The child is added as a subview of the page's WebView, not shown in a new
                // activity.
                view.addView(childView);
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(childView);
                // The child gets the same link routing as the main view.
                childView.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        openUrl(view, url);
                        return true;
                    }
                });
                resultMsg.sendToTarget();
                return true;
            }
        });
    }

    private void openUrl(WebView view, String url) {
        if ("demo.portal-one.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
            view.loadUrl(url);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void onStop() {
        // On every stop, cache, history and cookies are cleared, so the next visit starts a new
        // session; errors are only logged.
        try {
            mOrderDetailsWebView.clearCache(true);
            mOrderDetailsWebView.clearHistory();
            clearCookies(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void close(String filter) {
            // The shared filter list is emptied before the result is set. The filter string
            // returns under the "filter" extra with RESULT_OK.
            AppProperty.mFilterList.clear();
            Intent resultIntent = new Intent();
            resultIntent.putExtra("filter", filter);
            setResult(Activity.RESULT_OK, resultIntent);
            AppProperty.isQuestionClicked = true;
            finish();
        }
    }

    /**
     * From API 22, cookies are removed with removeAllCookies (no callback) and flush writes the
     * change to storage. Older versions use CookieSyncManager: start a sync, remove all cookies
     * and session cookies, stop, then force a final sync.
     */
    public static void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            return;
        }
        CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
        cookieSyncMngr.startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        cookieSyncMngr.stopSync();
        cookieSyncMngr.sync();
    }
}
