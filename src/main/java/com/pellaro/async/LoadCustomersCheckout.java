/*
 * Requests the full customer list from the web service on a background thread, then tells the
 * LoadData listener it has finished. The callback carries no data and fires even when the request
 * failed, because errors are only logged.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.WebServices;

public class LoadCustomersCheckout extends AsyncTask<Void, Void, Void> {

    private LoadData mLoadData;

    public LoadCustomersCheckout(LoadData mLoadData) {
        this.mLoadData = mLoadData;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            //Customer List
            new WebServices().getAllCustomers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        mLoadData.onResult();
    }

    public interface LoadData {
        public void onResult();
    }
}
