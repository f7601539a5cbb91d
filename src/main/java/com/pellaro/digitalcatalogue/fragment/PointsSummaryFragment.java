/*
 * Shows a points summary page inside a WebView by logging in for the user. On view creation, init
 * clears cookies and the WebView's cache, history and SSL choices. It then POSTs the login id and
 * password saved in preferences to the configured login page with a fixed redirect field, and
 * keeps every later link inside the same WebView. When configuration disallows screenshots, it
 * marks the host window secure. onStop clears cache, history and cookies again, so the login
 * session's cookies are dropped when the screen stops.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PointsSummaryFragment extends Fragment {
    private WebView mPointsWebView;
    private View view;
    private WebServices wsObj = new WebServices();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated into the field before init runs, because init looks up the WebView from it.
      view = inflater.inflate(R.layout.fragment_points_summary, container, false);
      init();
      return view;
    }

    private void init() {
        MainActivity.setTitle(getString(R.string.points_summary));
        // Hides the shared toolbar row that MainActivity holds statically, for as long as this
        // screen shows.
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);

        Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);

        try {
            Util.clearCookies(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPointsWebView = (WebView) view.findViewById(R.id.points_webview);
        mPointsWebView.getSettings().setJavaScriptEnabled(true);
        mPointsWebView.getSettings().setLoadWithOverviewMode(true);
        mPointsWebView.getSettings().setSupportZoom(true);
        mPointsWebView.getSettings().setDomStorageEnabled(false);
        mPointsWebView.clearCache(true);
        mPointsWebView.clearHistory();
        mPointsWebView.getSettings().setAppCacheEnabled(false);
        mPointsWebView.clearSslPreferences();


        String url = ClientConfig.weblink +"loginvalidation.php";

        String postData = null;
        try {
            // Builds a form-encoded body; each stored value defaults to an empty string when no
            // preference exists.
            postData =  "lg_username=" +
                    URLEncoder.encode( PreferenceManager.getUserPreference(getActivity(),"loginid",""), "UTF-8")+
                    "&lg_password=" +
                    URLEncoder.encode(PreferenceManager.getUserPreference(getActivity(),"password",""), "UTF-8")+
                    "&redirect=pointsapp";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Toast.makeText(getActivity(),"Loading please wait...",Toast.LENGTH_LONG).show();
        // postUrl sends the body as a POST; the client set just after it handles the navigations
        // that follow from the response.
        mPointsWebView.postUrl(url,postData.getBytes());
        mPointsWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this view and returning true keeps navigation inside the app
                // instead of handing it to a browser.
                view.loadUrl(url);
                return true;
            }
        });


        if (!AppProperty.screenShotAllowed) {
            try {
                // FLAG_SECURE on the activity window blocks screenshots and screen recording for
                // the whole activity, not only this fragment.
                MainActivity.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ((MainActivity)getActivity()).sendScreenName(getString(R.string.points_summary));
    }

    @Override
    public void onStop() {
        try {
            mPointsWebView.clearCache(true);
            mPointsWebView.clearHistory();
            Util.clearCookies(getActivity());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStop();
    }


}
