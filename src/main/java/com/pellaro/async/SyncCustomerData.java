/*
 * Fetches the customer data to sync as a string on a background thread and passes it to a LoadData
 * listener on the UI thread.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.WebServices;

public class SyncCustomerData extends AsyncTask<Void, Void, String> {

    private LoadData mLoadData;

    public SyncCustomerData(LoadData mLoadData) {
        this.mLoadData = mLoadData;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {
            return new WebServices().getAllCustomerstoSync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so on failure the listener gets null and must handle
        // it.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        mLoadData.onResult(result);
    }

    public interface LoadData {
        public void onResult(String result);
    }
}
