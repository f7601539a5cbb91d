package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.listner.ActionResult;
import com.milalor.util.HttpConnector;

/**
 * Asks the server for the last price a customer paid for a product variant.
 * execute(userId, pdId, priceType) posts to GetLastPriceForPDID; the listener gets the JSON
 * answer ({"status":..,"lastprice":..}), or "" when the request failed.
 */
public class GetOldOrderPrice extends AsyncTask<String, String, String> {

    private ActionResult mActionResult;

    public GetOldOrderPrice(ActionResult actionResult) {
        this.mActionResult = actionResult;
    }

    @Override
    protected String doInBackground(String... params) {
        String postUrl = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetLastPriceForPDID";
        try {
            String response = new HttpConnector().sendPost(postUrl,
                    "userId=" + params[0] + "&pdid=" + params[1] + "&priceType=" + params[2]);
            return response != null ? response : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        mActionResult.onResult(result);
    }
}
