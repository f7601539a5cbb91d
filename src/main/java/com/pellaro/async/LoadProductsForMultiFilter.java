/*
 * Builds the product groups for a multi-filter screen. The background step clears the shared
 * AppProperty.mFilterData map, resets the selected price range to zero and seeds the map with the
 * displayed products under the best-suggestion title. It then fetches products for each value in a
 * comma-separated argument. The UI-thread step turns each map entry into a MultipleFilterData
 * titled from the static types list and passes the list to an ActionResultFilter.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MultipleFilterData;
import com.pellaro.dclist.Product;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.filter.FilterType;
import com.pellaro.listner.ActionResultFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoadProductsForMultiFilter extends AsyncTask<String, Void, ArrayList<MultipleFilterData>> {

    /**
     * Titles are matched to map entries by position in onPostExecute, so their order matters; if
     * the map has more entries than there are titles, the extra entries get no title.
     */
    public static ArrayList<String> types = new ArrayList<String>() {
        {
            add(UILApplication.getAppContext().getString(R.string.best_suggestion_for_you));
            add("Type of Sleeper");
            add("Thickness and Size");
            add("Softness Scale");
            add("Filter By Price");
        }
    };
    private ArrayList<MultipleFilterData> mFilterDataList;
    private WebServices wsObj;
    private HashMap<String, ArrayList<Product>> mProducts;

    private ActionResultFilter mActionResult;

    public LoadProductsForMultiFilter(ActionResultFilter mActionResult) {
        wsObj = new WebServices();
        mProducts = new HashMap<String, ArrayList<Product>>();
        this.mActionResult = mActionResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<MultipleFilterData> doInBackground(String... params) {

        try {
            String allTypes = "";
            // params[0] is required and holds comma-separated filter values, such as "a,b,c,d,e".
            allTypes = params[0].trim();
            mFilterDataList = new ArrayList<MultipleFilterData>();
            Gson gson = new Gson();
            AppProperty.selected_minPrice = 0;
            AppProperty.selected_maxPrice = 0;
            AppProperty.mFilterData.clear();
            AppProperty.mFilterData.put(UILApplication.getAppContext().getString(R.string.best_suggestion_for_you), Constants.productsToDisplay);

            ArrayList<Product> products = new ArrayList<>();


            if (!allTypes.isEmpty()) {
                String[] splitFilterTypes = allTypes.split(",");

                FilterType filter = null;
                for (int j = 0; j < splitFilterTypes.length; j++) {

                    // the fourth entry is not fetched
                    if (j != 3) {

                        // With "a,b,c,d,e" the requests are for a, b, c and e. Each value is both
                        // the name and the value of its FilterType, and the products are stored
                        // under that name, so a repeated value overwrites the earlier products.
                        String typeVal = splitFilterTypes[j];

                        filter = new FilterType(typeVal, typeVal, "additionalData");
                        // The filter is sent to the service in its Gson JSON form.
                        String jsonParam = gson.toJson(filter);
                        products = wsObj.getProductsForFilter(jsonParam);
                        AppProperty.mFilterData.put(filter.getName(), products);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mFilterDataList;
    }

    @Override
    protected void onPostExecute(ArrayList<MultipleFilterData> result) {
        // The list passed in as result is this same field and is still empty here; it is cleared
        // and refilled from the map, not from the result.
        mFilterDataList.clear();


        int i = 0;
        for (Map.Entry<String, ArrayList<Product>> entry : AppProperty.mFilterData.entrySet()) {
            MultipleFilterData data = new MultipleFilterData();
            // types.get(i) throws once i passes the last title; the exception is logged, and that
            // entry has no title but still gets its products.
            try {
                data.setFilter_title(types.get(i));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            data.setFilterProducts(entry.getValue());
            i++;
            mFilterDataList.add(data);
        }
        // The listener receives the filled list before super.onPostExecute.
        mActionResult.onResult(mFilterDataList);
        super.onPostExecute(result);
    }
}
