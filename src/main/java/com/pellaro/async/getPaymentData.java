/*
 * Fetches encrypted payment data for a purchase order number on a background thread and passes the
 * server's reply to an ActionResult listener on the main thread.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.listner.ActionResult;
import com.milalor.util.HttpConnector;

public class getPaymentData extends AsyncTask<String, String, String> {

    private ActionResult mActionListner;

    public getPaymentData(ActionResult mActionListner) {
        this.mActionListner = mActionListner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String url = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetEncryptedPaymentData";
        String res = "";
        try {
            HttpConnector httpCom = new HttpConnector();
            // params[0] is the PO number; calling execute with no arguments throws inside the try
            // and is caught.
            res = httpCom.sendPost(url, "poNumber=" + params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If any exception occurs, res stays empty, so the listener gets an empty string rather
        // than null.
        return res;
    }

    @Override
    protected void onPostExecute(String result) {
        mActionListner.onResult(result);
        super.onPostExecute(result);
    }
}
