/*
 * Shows order details in a WebView by POSTing the saved login id and password as a form to the
 * site's loginvalidation.php with redirect=orderapp, so the page opens already signed in. Cache,
 * history and SSL choices are cleared before the load, and cache and history again on stop.
 * Screenshots are blocked when AppProperty.screenShotAllowed is false.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.milalor.util.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OrderDetailsWeviewActivity extends AppCompatActivity {

    private WebView mOrderDetailsWebView;
    private Context mContext;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_weview);
        mContext = OrderDetailsWeviewActivity.this;
        init();
    }

    private void init(){

        mOrderDetailsWebView = (WebView) findViewById(R.id.webview_order_details);
        WebSettings webSettings = mOrderDetailsWebView.getSettings();
        // JavaScript is on for the order pages, while DOM storage and the app cache are off, so
        // nothing from the session persists in them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(false);
        mOrderDetailsWebView.clearCache(true);
        mOrderDetailsWebView.clearHistory();
        webSettings.setAppCacheEnabled(false);
        mOrderDetailsWebView.clearSslPreferences();

        String postUrl = ClientConfig.weblink+"loginvalidation.php";
        String postData = null;
        try {
            // Both values are URL-encoded as UTF-8 before going into the form body. A missing
            // preference becomes an empty string.
            String userName = URLEncoder.encode(PreferenceManager.getUserPreference(OrderDetailsWeviewActivity.this, "loginid", ""), "UTF-8");
            String password = URLEncoder.encode(PreferenceManager.getUserPreference(OrderDetailsWeviewActivity.this, "password", ""), "UTF-8");
            postData = "lg_username=" + userName + "&lg_password=" + password + "&redirect=orderapp";

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Toast.makeText(this,"Loading please wait...", Toast.LENGTH_LONG).show();
        // The encoded form string becomes the POST body bytes.
        mOrderDetailsWebView.postUrl(postUrl, postData.getBytes());

        // Keeps every link navigation inside this WebView instead of opening an external browser.
        mOrderDetailsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        if (!AppProperty.screenShotAllowed) {
            try {
                // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps
                // view.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        try {
            // Clears cache and history each time the activity leaves the screen, before the
            // superclass call. Errors are printed and ignored so that onStop still completes.
            mOrderDetailsWebView.clearCache(true);
            mOrderDetailsWebView.clearHistory();
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
        super.onStop();
    }

}
