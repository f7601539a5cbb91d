package com.pellaro.listner;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.WebServices;

/**
 * Looks products up by a scanned or typed barcode in the background. execute(code, searchBy)
 * starts a fresh search (first page), which fills Constants.productsnew and sets
 * AppProperty.socketException; the listener's onResult runs afterwards on the UI thread.
 */
public class LoadProductsBarcode extends AsyncTask<String, Void, Void> {

    private ActionListner mActionListner;
    private WebServices wsObj;

    public LoadProductsBarcode(ActionListner actionListner) {
        this.mActionListner = actionListner;
        wsObj = new WebServices();
    }

    @Override
    protected Void doInBackground(String... params) {
        AppProperty.currentCounter = 0;
        try {
            wsObj.getAllProductsByBarcode("cw", params[0], params[1], true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        mActionListner.onResult();
    }
}
