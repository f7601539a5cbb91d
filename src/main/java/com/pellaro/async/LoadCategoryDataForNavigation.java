/*
 * Fetches the sub-categories of each given category on a background thread and passes an
 * ActionResultObj a map from each parent category to its children. The map is filled in the order
 * of the input list. If a request throws, the loop stops there and the map holds only the
 * categories handled so far.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.Category;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.ActionResultObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadCategoryDataForNavigation extends AsyncTask<Void, Void, HashMap<Category, List<Category>>> {
    private ActionResultObj mActionResult;
    private WebServices wsObj;
    /**
     * Created once in the constructor and returned as the task's result, so the listener receives
     * this same map object.
     */
    private HashMap<Category, List<Category>> childList;
    private ArrayList<Category> mCategories;

    public LoadCategoryDataForNavigation(ArrayList<Category> mCategories, ActionResultObj mActionResult) {
        wsObj = new WebServices();
        childList = new HashMap<Category, List<Category>>();
        this.mActionResult = mActionResult;
        this.mCategories = mCategories;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HashMap<Category, List<Category>> doInBackground(Void... params) {

        try {
            ArrayList<Category> childData = null;
            for (Category category : mCategories) {
                childData = wsObj.getAllSubCategoriesForNavigation(category.getCategoryId());
                childList.put(category, childData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return childList;
    }

    @Override
    protected void onPostExecute(HashMap<Category, List<Category>> result) {
        // The listener runs before super.onPostExecute and gets the map even when it is partial or
        // empty.
        mActionResult.onResult(result);
        super.onPostExecute(result);
    }
}
