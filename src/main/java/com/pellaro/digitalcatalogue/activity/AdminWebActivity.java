/*
 * Builds the admin panel URL from the extras, then validates the stored login in the background
 * before loading anything. The validation's session cookies are copied into the WebView's
 * CookieManager under the REST host, which is the host the panel URL starts with. Success loads
 * the page. A refused login or a connection error shows a toast and closes the screen. A progress
 * dialog covers the whole validation and is removed in each of those three outcomes.
 */
package com.pellaro.digitalcatalogue.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.async.WebPanelLoginValidation;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.listner.ActionListner;
import com.milalor.util.Util;

import java.net.HttpCookie;
import java.util.List;

/*
 * Opens a page of the merchant's web admin panel for the logged-in staff user: the stored login is
 * validated first (loginvalidation.jsp, its session cookies handed to the WebView), then
 * adminpanel.jsp is loaded with the extras type ("order_details" with quoteId, "add_customers"
 * with customer_id) as query parameters. A refused login shows a message and closes the screen.
 */
public class AdminWebActivity extends AppCompatActivity {
    private WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_weview);
        mWebView = (WebView) findViewById(R.id.webview_order_details);
        // The panel page needs JavaScript and DOM storage to work inside the WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links from the panel inside this WebView rather than opening
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());

        StringBuilder url = new StringBuilder(ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/adminpanel.jsp");
        String type = getIntent().getStringExtra("type");
        // The id parameters are appended only together with type. For example, type
        // "order_details" with quoteId 42 gives "...adminpanel.jsp?type=order_details&quoteId=42".
        if (type != null) {
            url.append("?type=").append(type);
            // The extras are read as ints, so an extra of another type is appended as 0.
            if (getIntent().hasExtra("quoteId"))
                url.append("&quoteId=").append(getIntent().getIntExtra("quoteId", 0));
            if (getIntent().hasExtra("customer_id"))
                url.append("&customer_id=").append(getIntent().getIntExtra("customer_id", 0));
        }
        final String pageUrl = url.toString();

        Util.showProgressDialog(this);
        new WebPanelLoginValidation(new ActionListner() {
            @Override
            public void onResult() {
            }

            @Override
            public void cookies(List<HttpCookie> cookies) {
                CookieManager webCookies = CookieManager.getInstance();
                for (HttpCookie cookie : cookies) {
                    // Each cookie is stored as "name=value" only, under the same host the panel
                    // URL uses, so the WebView sends it with requests to that host.
                    webCookies.setCookie(ClientConfig.REST_HOSTNAME, cookie.getName() + "=" + cookie.getValue());
                }
            }

            @Override
            public void onSuccess(String response) {
                Util.removeProgressDialog();
                mWebView.loadUrl(pageUrl);
            }

            @Override
            public void onFailure(String response) {
                Util.removeProgressDialog();
                Util.showToast("Invalid ID / Password!");
                finish();
            }

            @Override
            public void onError(String error) {
                Util.removeProgressDialog();
                Util.showToast("Error in Connection!");
                finish();
            }
        }).execute();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the panel's page history first and leaves the activity only when
        // there is none.
        if (mWebView != null && mWebView.canGoBack())
            mWebView.goBack();
        else
            super.onBackPressed();
    }
}
