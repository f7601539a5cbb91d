/*
 * Opens a server page in a WebView after logging in with the stored login id and password, which
 * are passed as URL query parameters. A PRODUCTID extra in the launching Intent selects a product
 * update page; without it the login redirects to the categories page. ClientConfig.merchantPath
 * picks both the URL path and which update page variant is used. A progress dialog is shown before
 * loading and dismissed by the WebViewClient when a page finishes, or in onDestroy.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;

public class InstaPosWebActivity extends AppCompatActivity {

    SharedPreferences   myPrefs;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_pos_web);

        WebView myWebView = (WebView) findViewById(R.id.webview);
        myPrefs = this.getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        // Both values are URL-encoded so characters such as & or spaces cannot break the query
        // string; missing values become empty strings.
        String username= Uri.encode(myPrefs.getString("loginid",""));
        String password= Uri.encode(myPrefs.getString("password",""));

        // Enables JavaScript and DOM storage for the loaded pages; the last two settings size the
        // page to the screen width.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setUseWideViewPort(true);

        Intent intent=getIntent();
        try {
            // Indeterminate and not cancelable by the user; a failure to show it is only printed.
            progressDialog = ProgressDialog.show(InstaPosWebActivity.this, "Loading...", "Please Wait...", true,false);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        int productId=0;
        if(intent.hasExtra("PRODUCTID")){
            productId=intent.getIntExtra("PRODUCTID",0);

            String url;
            // Default redirect; for example productId 42 gives
            // "&redirect=update-product-frame.jsp?productId=42", and the merchant branches below
            // may replace it.
            String redirectPath="&redirect=update-product-frame.jsp?productId="+productId;

            if (ClientConfig.merchantPath.equalsIgnoreCase("PHOTOEXPRESS")) {
                redirectPath="&redirect=update-product-frame-pe.jsp?productId="+productId;
                // The URL path is the merchant path lower-cased with every "v2" removed.
                url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath.toLowerCase().replaceAll("v2", "") + "/loginvalidation.jsp?username=" + username + "&password=" + password+redirectPath;
            } else if (ClientConfig.merchantPath.equalsIgnoreCase("PHILAART")) {
                redirectPath="&redirect=update-product-frame-mini.jsp?productId="+productId;
                url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath.toLowerCase().replaceAll("v2", "") + "/loginvalidation.jsp?username=" + username + "&password=" + password+redirectPath;
            } else if (ClientConfig.merchantPath.equalsIgnoreCase("DCNEW")) {
                redirectPath="&redirect=update-product-frame.jsp?productId="+productId;
                // DCNEW always uses the fixed "dcdemo/" path instead of one derived from the
                // merchant path.
                url = ClientConfig.REST_HOSTNAME + "dcdemo/" + "loginvalidation.jsp?username=" + username + "&password=" + password+redirectPath;
            } else {
                // For example, a merchantPath of "StoreV2" gives REST_HOSTNAME +
                // "store/loginvalidation.jsp?..." followed by the default redirect.
                url=ClientConfig.REST_HOSTNAME+ClientConfig.merchantPath.toLowerCase().replaceAll("v2","")+"/loginvalidation.jsp?username="+username+"&password="+password+redirectPath;
            }
            myWebView.loadUrl(url);

        }else{
            // Without a product id the login redirects to categories.jsp, with the same DCNEW path
            // case.
            if(ClientConfig.merchantPath.equalsIgnoreCase("DCNEW")) {
                myWebView.loadUrl(ClientConfig.REST_HOSTNAME + "dcdemo/" + "loginvalidation.jsp?username=" + username + "&password=" + password + "&redirect=categories.jsp");
            }
            else{
                myWebView.loadUrl(ClientConfig.REST_HOSTNAME+ClientConfig.merchantPath.toLowerCase().replaceAll("v2","")+"/loginvalidation.jsp?username="+username+"&password="+password+"&redirect=categories.jsp");
            }
        }

        // MyBrowser keeps redirects and link taps inside this WebView and closes the dialog.
        myWebView.setWebViewClient(new MyBrowser());
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a still-showing dialog from outliving the activity if it ends
        // before any page finishes.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Loads every navigated URL into this same WebView and returns true, so no external
            // browser is opened.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // Called for every finished page, including redirects; the isShowing check makes
                // repeated calls harmless.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPageFinished(view, url);
        }
    }
}
