package com.pellaro.digitalcatalogue;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the HTML passed in the "WEBDATA" extra full size (the blog text opened from BlogFrament's
 * full-size menu item).
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        String webData = getIntent().getStringExtra("WEBDATA");
        mWebView.loadDataWithBaseURL(null, webData == null ? "" : webData, "text/html", "UTF-8", null);
    }
}
