/*
 * Runs one payment inside a WebView: it posts the order's payment form to the gateway and watches
 * page loads for the configured return URLs. The caller must set the static quoteRequestClient
 * before starting the activity, or onCreate finishes at once. onCreate reads the amount from the
 * "AMOUNT" extra, fills the form fields through setData, posts the body that getPostString builds
 * with its SHA-512 hash, and then, on the success or failure URL, closes and calls the matching
 * static method on UserDetailsFragment.
 */
package com.pellaro.digitalcatalogue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.QuoteRequestClient;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/*
 * This class is the helper for payment using payUmoney
 */
public class PayUMainActivity extends Activity {
    /**
     * Read from ClientConfig once, when the class is first loaded.
     */
    private static final String key = ClientConfig.payUKey;
    private static final String salt = ClientConfig.payUSalt;
    private static final String paymentUrl = "https://secure.payu.in/_payment";
    /**
     * These placeholders are always replaced, because onCreate calls setData before getPostString.
     */
    private String txnid = "0";
    private String amount = "200";
    private String firstname = "0";
    private String email = "0";
    private String productInfo = "0";
    private String phone = "";
    /**
     * Compared for exact string equality in onPageFinished, so they must match the gateway's
     * redirect URL character for character.
     */
    private String payuSuccessUrl = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/PayUResponse";
    private String payuFailureUrl = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/PayUFailureResponse";
    public static QuoteRequestClient quoteRequestClient;

 //setting data for payu

    public void setData(QuoteRequestClient quoteRequestClient,String amount) {
        Gson gson = new Gson();
        // System.nanoTime makes each transaction id distinct; with merchant path "shop" the id is
        // "DCPAY-shop" followed by the digits.
        this.txnid = "DCPAY-" + ClientConfig.merchantPath + System.nanoTime();
        this.amount = amount;
        this.firstname = quoteRequestClient.getRequestorName();
        this.email = quoteRequestClient.getRequestorEmail();
        // The whole order is sent as its JSON form, Base64-encoded without line breaks, in the
        // productinfo field.
        String encodeOrderList = Base64.encodeToString(gson.toJson(quoteRequestClient).getBytes(), Base64.NO_WRAP);
        this.productInfo = encodeOrderList;
        this.phone = quoteRequestClient.getRequestorPhone();
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_u_activity_main);
        if(quoteRequestClient == null){
            finish();
            return;
        }
        // Stays "0" when the launching intent has no AMOUNT extra.
        String amout = "0";

        Intent intent = getIntent();
        if (intent.hasExtra("AMOUNT")) {
            amout = intent.getStringExtra("AMOUNT");
        }
        setData(quoteRequestClient,amout);

        WebView mWebView = (WebView) findViewById(R.id.webviewPayment);
        // JavaScript and DOM storage are enabled for the gateway's pages to work.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        try {
            // post the key and string params
            mWebView.postUrl(paymentUrl, getPostString().getBytes("UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Redirects load inside this WebView, so the return URLs reach onPageFinished.
                view.loadUrl(url);
                return true;
            }
//Everytime the page finish loading it checks for success url or failure url
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (url.equals(payuSuccessUrl)){
                    // The activity finishes before the fragment's static callback runs in both the
                    // success and failure cases.
                    finish();
                    UserDetailsFragment.afterPaymentSuccess();
                }
                else if (url.equals(payuFailureUrl)){
                    finish();
                    UserDetailsFragment.showPaymentFailureMessage();
                }

            }

            public void onReceivedSslError(WebView view) {

            }

        });
    }


/**
 * Builds the form body as key=value pairs in a fixed order. The hash covers key, txnid, amount,
 * productinfo, firstname and email, then a run of empty fields and the salt; phone and the return
 * URLs are posted but not hashed. If SHA-512 is unavailable, the hash field is left out.
 */
private String getPostString() {
        StringBuilder postString = new StringBuilder();
        postString.append("key=");
        postString.append(key);
        postString.append("&");
        postString.append("txnid=");
        postString.append(txnid);
        postString.append("&");
        postString.append("amount=");
        postString.append(amount);
        postString.append("&");
        postString.append("productinfo=");
        postString.append(productInfo);
        postString.append("&");
        postString.append("firstname=");
        postString.append(firstname);
        postString.append("&");
        postString.append("email=");
        postString.append(email);
        postString.append("&");
        postString.append("phone=");
        postString.append(phone);
        postString.append("&");
        postString.append("surl=");
        postString.append(payuSuccessUrl);
        postString.append("&");
        postString.append("furl=");
        postString.append(payuFailureUrl);
        postString.append("&");

        StringBuilder hash = new StringBuilder();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            messageDigest.update((key + "|" + txnid + "|" + amount + "|" + productInfo + "|" + firstname + "|" + email + "|||||||||||" + salt).getBytes());

            byte[] bytes = messageDigest.digest();

            hash.append(bytesToHexString(bytes));
            postString.append("hash=");
            postString.append(hash);
            postString.append("&");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        postString.append("service_provider=");
        postString.append("payu_paisa");
        return postString.toString();

    }

    /**
     * Masks each byte with 0xFF to drop sign extension and pads single digits, so -1 gives "ff"
     * and 10 gives "0a"; a 64-byte SHA-512 digest becomes 128 hex characters.
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();

        for (byte aByte : bytes) {
            String hex = Integer.toHexString(0xFF & aByte);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }

        return hexString.toString();
    }


}
