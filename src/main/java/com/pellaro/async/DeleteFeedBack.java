package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.WebServices;

/**
 * Deletes one feedback entry on the server (SOAP deleteFeedback through
 * WebServices.deleteFeedbackRequest). The listener gets 1 when the server confirmed the delete,
 * -1 otherwise.
 */
public class DeleteFeedBack extends AsyncTask<Void, Void, Integer> {

    private DeleteResult mDeleteResult;
    private int mFeedbackId;
    private WebServices wsObj;

    public DeleteFeedBack(DeleteResult deleteResult, int feedbackId) {
        wsObj = new WebServices();
        this.mDeleteResult = deleteResult;
        this.mFeedbackId = feedbackId;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            return wsObj.deleteFeedbackRequest(mFeedbackId);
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
