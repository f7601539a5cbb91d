/*
 * Registers the stored push key, AppProperty.gcmkey, with the server on a background thread and
 * then notifies an ActionListner.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.ActionListner;

public class RegisterFCMKey extends AsyncTask<Boolean, Boolean, Boolean> {
    public ActionListner mActionListner;
    private WebServices wsObj;

    public RegisterFCMKey(ActionListner mActionListner) {
        wsObj = new WebServices();
        this.mActionListner = mActionListner;
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        try {
            // params[0] picks the endpoint: false registers the device and true registers it as an
            // admin device. A missing or null first argument throws inside the try, and the task
            // then returns false.
            if (!params[0]) {
                return wsObj.registerDeviceGCMId(AppProperty.gcmkey,
                        UILApplication.getAppContext());
            } else {
                return wsObj.registerDeviceGCMIdForAdmin(AppProperty.gcmkey,
                        UILApplication.getAppContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean response) {
        // The listener is told only that the task finished; the Boolean result is not passed on,
        // so success and failure look the same to it.
        mActionListner.onResult();
        super.onPostExecute(response);
    }
}
