/*
 * Fetches all feedback entries on a background thread and passes the list to a FeedBackClick
 * listener on the UI thread.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.Feedback;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

public class LoadFeedBack extends AsyncTask<Void, Void, ArrayList<Feedback>> {
    public FeedBackClick mActionListner;
    private WebServices wsObj;

    public LoadFeedBack(FeedBackClick mActionListner) {
        wsObj = new WebServices();
        this.mActionListner = mActionListner;

    }

    @Override
    protected ArrayList<Feedback> doInBackground(Void... params) {

        try {
            return wsObj.getAllFeedback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the request threw, so the listener then receives null rather than an
        // empty list and must handle it.
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<Feedback> response) {
        // The listener runs before super.onPostExecute, with whatever doInBackground returned.
        mActionListner.onResult(response);
        super.onPostExecute(response);
    }

    public interface FeedBackClick {
        public void onResult(ArrayList<Feedback> feedbacks);
    }
}
