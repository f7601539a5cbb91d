/*
 * Posts the stored login id and password to the merchant's login validation page on a background
 * thread, then on the main thread decides the outcome from the reply. A reply starting with the
 * admin panel page name counts as success. On success it first hands the cookies in the app's
 * shared cookie store to the listener, then calls onSuccess; any other reply calls onFailure, and
 * an exception calls onError.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.listner.ActionListner;
import com.milalor.util.HttpConnector;
import com.milalor.util.PreferenceManager;

import java.net.HttpCookie;
import java.net.URLEncoder;
import java.util.List;

public class WebPanelLoginValidation extends AsyncTask<String, String, String> {
    private ActionListner actionListner;

    public WebPanelLoginValidation(ActionListner actionListner) {
        this.actionListner = actionListner;
    }

    @Override
    protected String doInBackground(String... strings) {
        String suffix = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/loginvalidation.jsp?isAjax=true";
        try {
            // Both stored credentials are URL-encoded as UTF-8 form fields; a missing preference
            // falls back to an empty string, so the request is still sent.
            String body = "username=" + URLEncoder.encode(PreferenceManager.getUserPreference(UILApplication.getAppContext(), "loginid", ""), "UTF-8") +
                    "&password=" + URLEncoder.encode(PreferenceManager.getUserPreference(UILApplication.getAppContext(), "password", ""), "UTF-8");
            return new HttpConnector().sendPost(suffix, body);
        } catch (Exception e) {
            e.printStackTrace();
            // A null result here makes onPostExecute call onFailure, not onError.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        try {
            if (response != null && response.startsWith("adminpanel.jsp")) {
                List<HttpCookie> cookies = UILApplication.cookieManager.getCookieStore().getCookies();
                // Cookies are handed over before onSuccess is called.
                actionListner.cookies(cookies);
                actionListner.onSuccess(null);
            } else {
                actionListner.onFailure(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only when a step inside the try throws, such as reading the cookie store or
            // a listener callback.
            actionListner.onError(null);
        }
    }
}
