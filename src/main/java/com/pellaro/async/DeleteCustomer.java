package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.WebServices;

/**
 * Deletes one customer on the server (SOAP deleteUser through WebServices.deleteCustomer).
 * execute(userId); the listener gets 1 when the server confirmed the delete, -1 otherwise.
 */
public class DeleteCustomer extends AsyncTask<Integer, Void, Integer> {

    private DeleteResult mDeleteResult;
    private WebServices wsObj;

    public DeleteCustomer(DeleteResult deleteResult) {
        wsObj = new WebServices();
        this.mDeleteResult = deleteResult;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        try {
            return wsObj.deleteCustomer(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        mDeleteResult.onResult(result);
    }

    public interface DeleteResult {
        public void onResult(Integer result);
    }
}
