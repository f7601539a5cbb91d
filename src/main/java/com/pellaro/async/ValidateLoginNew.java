/*
 * Posts a parameter map to a given URL on a background thread and passes the raw response string
 * to the class's own ActionListner on the UI thread.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.HttpConnector;

import java.util.HashMap;

public class ValidateLoginNew extends AsyncTask<Void, Void, String> {

    public ActionListner mActionListner;
    public HashMap<String, Object> mParams;
    public String mUrl;
    private WebServices wsObj;

    public ValidateLoginNew(ActionListner mActionListner, String url, HashMap<String, Object> param) {
        wsObj = new WebServices();
        this.mActionListner = mActionListner;
        this.mUrl = url;
        this.mParams = param;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // HttpConnector.sendPost performs the request; any exception is logged and the
            // response becomes null.
            return new HttpConnector().sendPost(mUrl, mParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String response) {
        // The listener is called even when the request failed, so it must handle a null response.
        mActionListner.onResult(response);
        super.onPostExecute(response);
    }

    /**
     * Nested callback that receives the response string, unlike the ActionListner other tasks in
     * this package use, whose onResult takes no argument.
     */
    public interface ActionListner {
        public void onResult(String response);
    }
}
