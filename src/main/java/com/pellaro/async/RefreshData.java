package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

/**
 * Class to sync Metadata Async
 */
public class RefreshData extends AsyncTask<Void, Void, Void> {

    private WebServices wsObj;

    public RefreshData() {
        wsObj = new WebServices();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            //Category List
            try {
                if (UILApplication.getAppFeatures().isShow_categories())
                wsObj.getAllCategories();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Promocode List
            wsObj.getAllPromoCodes();

            // Sellers share the outer try with promo codes, so a failure in the promo code request
            // skips them.
            wsObj.getAllSellers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Set on every completion, whether or not the requests succeeded.
        AppProperty.REFRESH_HOME = true;
        super.onPostExecute(result);
    }

}
