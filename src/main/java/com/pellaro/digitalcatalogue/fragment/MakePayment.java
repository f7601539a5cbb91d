/*
 * Shows an online payment page in a WebView and turns the page's reported outcome into a toast, a
 * finished activity and sometimes a jump to an order screen. The "paymentData" extra is
 * URL-encoded into the query of a page on ClientConfig.APP_HOSTNAME. The page calls back through a
 * JavaScript bridge named "Android". Its close(status) call reaches setIntent only while that
 * bridge's trusted flag is true. The flag is recomputed at every page start by isTrustedUrl, for
 * the main view and for each popup window, which gets its own bridge. A back press or the cancel
 * dialog goes through setIntent("cancelled") as well.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.OrderDetailsWeviewActivity;
import com.pellaro.digitalcatalogue.OrderList;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

import java.net.URLEncoder;

public class MakePayment extends BaseActivity {
    private WebServices wsObj = new WebServices();
    private WebView mPaymentWebView;
    /**
     * Read from the "from_order" extra and false when absent. While false, setIntent also shows
     * the order-placed toast and, on cancel, opens an order screen.
     */
    private boolean isFromOrder;
    /**
     * Set in init and used as the context of the cancellation dialog, so init must run before any
     * back press.
     */
    private Context mContext;

    /**
     * No permission result is acted on in this screen.
     */
    @Override
    protected void grandPermission(int requestCode, boolean isGranted) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before init, because init looks up payment_webview in it.
        setContentView(R.layout.makepayment_activity);

        init();
    }

    private void init() {
        setTitle(getString(R.string.make_payment));
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);

        mContext = this;

        // Cookies are cleared before the page loads, so the payment session starts without cookies
        // left from an earlier visit; onStop clears them again.
        try {
            Util.clearCookies(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        // Stays empty when the extra is missing, which encodes to an empty d parameter.
        String paymentData = "";
        if (intent.hasExtra("paymentData")) {
            paymentData = intent.getStringExtra("paymentData");
        }

        if (intent.hasExtra("from_order")) {
            isFromOrder = intent.getBooleanExtra("from_order", false);
        } else {
            isFromOrder = false;
        }

        mPaymentWebView = findViewById(R.id.payment_webview);
        mPaymentWebView.getSettings().setJavaScriptEnabled(true);
        mPaymentWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
        mPaymentWebView.getSettings().setLoadWithOverviewMode(true);
        mPaymentWebView.getSettings().setSupportZoom(true);
        mPaymentWebView.getSettings().setDomStorageEnabled(false);
        mPaymentWebView.getSettings().setSupportMultipleWindows(true);
        mPaymentWebView.clearCache(true);
        mPaymentWebView.clearHistory();
        mPaymentWebView.getSettings().setAppCacheEnabled(false);
        final WebAppInterface webAppInterface = new WebAppInterface(this);
        mPaymentWebView.addJavascriptInterface(webAppInterface, "Android");
        mPaymentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mPaymentWebView.clearSslPreferences();
        mPaymentWebView.setVisibility(View.VISIBLE);
        String encodeData = null;
        try {
            // Encoding keeps the data inside the single d parameter; for example "a b&c" becomes
            // "a+b%26c", so the ampersand cannot start a new parameter.
            encodeData = URLEncoder.encode(paymentData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String paymentUrl = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/onlinepayment/makepayment.jsp?source=Android&d=" + encodeData;
        Toast.makeText(this, "Loading please wait...", Toast.LENGTH_LONG).show();
        // The flag is set for the first URL before loading begins; after that, onPageStarted keeps
        // it in step with each page that starts.
        webAppInterface.trusted = isTrustedUrl(paymentUrl);
        mPaymentWebView.loadUrl(paymentUrl);
        mPaymentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recomputed on every navigation, so a page from another host, scheme or port
                // loses access to close until a matching page loads again.
                webAppInterface.trusted = isTrustedUrl(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mPaymentWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
                WebView newWebView = new WebView(MakePayment.this);
                newWebView.getSettings().setJavaScriptEnabled(true);
                MakePayment temp = MakePayment.this;
                // Each popup gets its own bridge, so its trust flag follows the popup's own URL
                // and not the main page's.
                final WebAppInterface popupInterface = new WebAppInterface(MakePayment.this);
                newWebView.addJavascriptInterface(popupInterface, "Android");
                newWebView.getSettings().setSupportZoom(true);
                newWebView.getSettings().setBuiltInZoomControls(true);
                newWebView.clearCache(true);
                newWebView.clearHistory();
                newWebView.getSettings().setAppCacheEnabled(false);
                newWebView.clearSslPreferences();
                newWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                newWebView.getSettings().setSupportMultipleWindows(true);
                newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                view.addView(newWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        popupInterface.trusted = isTrustedUrl(url);
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });

                return true;
            }
        });
        // FLAG_SECURE keeps the payment screen out of screenshots and recent-apps previews when
        // the app disallows screenshots.
        if (!AppProperty.screenShotAllowed) {
            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs each time the screen leaves the foreground, dropping cached pages, history and cookies
     * of the payment session.
     */
    @Override
    public void onStop() {
        try {
            mPaymentWebView.clearCache(true);
            mPaymentWebView.clearHistory();
            Util.clearCookies(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Shows the status toast and finishes this screen. When not opened from an order, it adds the
     * order-placed toast. Only for a "cancelled" status, matched in any letter case, it opens
     * either the order web view or the order list, chosen by the show_order_webview feature
     * string.
     */
    public void setIntent(String status) {

        showToast("Payment is " + status);

        finish();
        if (!isFromOrder) {
            showToast("Order placed Successfully.");
        }

        if (!isFromOrder && status.equalsIgnoreCase("cancelled")) {
            final Intent i;
            if (Util.hasFeatureShow(getString(R.string.show_order_webview))) {
                i = new Intent(this, OrderDetailsWeviewActivity.class);
            } else {
                i = new Intent(this, OrderList.class);
            }

            startActivity(i);
        }


    }

    /**
     * Back never leaves the screen directly; it asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        showPaymentCancelAlert();
    }

    private void showPaymentCancelAlert() {
        Dialog dialog;
        // The Material alert theme is used only from Lollipop on, the API level where that theme
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        else
            dialog = new Dialog(mContext);
        dialog.setTitle(getString(R.string.confirm_payment_cancellation_title));
        dialog.setCancelable(true);
        // Full width with wrapped height, applied before the content view is set.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_payment_cancellation);

        final Dialog mDialog = dialog;//dialog is not final, so copy it in another variable

        ViewGroup mylayout = dialog.findViewById(R.id.parent);
        wsObj.setFont(mylayout);

        Button tv1 = dialog.findViewById(R.id.button_cancel);
        Button tv2 = dialog.findViewById(R.id.button_ok);

        // if button is clicked, close the custom dialog
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // this button cancels the payment
        tv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Confirming cancellation takes the same path as a page that reports "cancelled"
                // through the bridge.
                setIntent("cancelled");

            }
        });

        dialog.show();
    }

    /**
     * True only when host (ignoring case), scheme and port all equal those of APP_HOSTNAME.
     * Uri.getPort gives -1 when no port is written, so a URL with an explicit :443 does not match
     * a home URL without one (443 != -1).
     */
    private static boolean isTrustedUrl(String url) {
        // A null URL is never trusted.
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        Uri home = Uri.parse(ClientConfig.APP_HOSTNAME);
        return uri.getHost() != null && uri.getHost().equalsIgnoreCase(home.getHost())
                && uri.getScheme() != null && uri.getScheme().equalsIgnoreCase(home.getScheme())
                && uri.getPort() == home.getPort();
    }

    /**
     * Exposed to page scripts as the "Android" object. trusted is volatile because onPageStarted
     * writes it on the UI thread while bridge calls read it on the WebView's JavaScript thread.
     */
    public class WebAppInterface {

        Context mContext;
        volatile boolean trusted;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void close(String status) {
            // Calls from an untrusted page are dropped silently.
            if (!trusted) return;
            // Lowercased only for matching, while the original text goes on to setIntent. Any
            // status other than these three is ignored.
            switch (status.toLowerCase()) {
                case "processing":
                    setIntent(status);
                    break;
                case "success":
                    setIntent(status);
                    break;

                case "cancelled":
                    setIntent(status);
                    break;
            }


        }
    }
}
