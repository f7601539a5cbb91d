/*
 * Runs the stored login check through WebServices on a background thread. Then, on the main
 * thread, it adjusts the global price and quote-request flags for buyers who are not active when
 * user registration is off, and finally notifies the listener.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.ActionListner;
import com.milalor.util.PreferenceManager;

public class validatelogin extends AsyncTask<Void, Void, Void> {

    private WebServices wsObj = new WebServices();
    public ActionListner mActionListner;

    public validatelogin(ActionListner mActionListner) {
        this.mActionListner = mActionListner;
    }


    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The return value of validateLogin is not used; onPostExecute reads
            // AppProperty.buyerstatus afterwards.
            wsObj.validateLogin(PreferenceManager.getUserPreference(UILApplication.getAppContext(), "loginid", ""), PreferenceManager.getUserPreference(UILApplication.getAppContext(), "password", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Applies only when noUserRegistration is on and buyerstatus is anything but Active,
        // compared case-insensitively. Quote and stock requests are then disabled either way, and
        // prices are shown only if showPriceWithoutLogin is set.
        if (ClientConfig.noUserRegistration && !AppProperty.buyerstatus.equalsIgnoreCase("Active")) {
            if (ClientConfig.showPriceWithoutLogin) {
                AppProperty.showPrice = true;
                ClientConfig.createQuoteStockRequest=false;
            } else {
                ClientConfig.createQuoteStockRequest=false;
                AppProperty.showPrice = false;
            }
        }
        // The listener is notified in every case, including when validation threw.
        mActionListner.onResult();
        super.onPostExecute(result);
    }
}
