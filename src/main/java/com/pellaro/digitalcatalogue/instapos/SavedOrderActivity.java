/*
 * Lists the saved orders fetched from the web service and lets the user reload one into the cart
 * or delete it. init builds the list and its click handler, then starts GetAllSavedOrders, which
 * fills mSavedOrderList and refreshes the adapter. A row click runs LoadOrder, which rewrites the
 * shared cart state in AppProperty and QueryCartFragment from the order's JSON. A delete click
 * runs DeleteOrder, which removes the row on success. The tasks share the progress dialog and
 * wsobj, and each is started only after a connectivity check.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.SaveOrderAdapter;
import com.pellaro.digitalcatalogue.base.BaseContextActivity;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SavedOrderActivity extends BaseContextActivity {

    private Context mContext;

    private RecyclerView mSavedOrderRV;
    private ArrayList<SavedOrderResponse> mSavedOrderList;
    private SaveOrderAdapter mSavedOrderAdapter;
    private WebServices wsobj = new WebServices();
    /**
     * Position of the last clicked row; DeleteOrder removes the row at this position when it
     * finishes, so it holds whichever row was clicked most recently at that moment.
     */
    private int mPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_order);
        init();
    }

    private void init() {
        mContext = this;
        setUpToolBar(R.id.toolbar);
        setTitle(getString(R.string.savedorders));
        getToolBar().setDisplayHomeAsUpEnabled(true);
        mSavedOrderRV = (RecyclerView) findViewById(R.id.saved_orde_rv);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mSavedOrderRV.setHasFixedSize(false);
        mSavedOrderRV.setLayoutManager(mLayoutManager);
        mSavedOrderList = new ArrayList<>();
        mSavedOrderAdapter = new SaveOrderAdapter(mContext, mSavedOrderList, new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int position) {
                // Recorded before the connectivity check so that DeleteOrder can find the row
                // after the network call.
                mPosition = position;
                SavedOrderResponse response = mSavedOrderList.get(position);
                int id = view.getId();
                if (id == R.id.parent) {
                        if (wsobj.isOnline()) {
                            // The table id arrives as a string and must be numeric for
                            // Integer.parseInt.
                            AppProperty.selectedTable = Integer.parseInt(response.getTableId());
                            new SavedOrderActivity.LoadOrder().execute(response.getData());
                        } else {
                            wsobj.displayMessage(mSavedOrderRV, MessageList.msgNoInternetConn, 0);
                        }
                } else if (id == R.id.delete_order) {
                        if (wsobj.isOnline()) {
                            new SavedOrderActivity.DeleteOrder().execute(response.getId());
                        } else {
                            wsobj.displayMessage(mSavedOrderRV, MessageList.msgNoInternetConn, 0);
                        }
                }
            }
        });
        mSavedOrderRV.setAdapter(mSavedOrderAdapter);

        // The first load checks isInternetOn while the click handlers check isOnline; when offline
        // the list stays empty and only a message is shown.
        if (wsobj.isInternetOn()) {
            new GetAllSavedOrders().execute();
        } else {
            wsobj.displayMessage(mSavedOrderRV, MessageList.msgNoInternetConn, 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    public class GetAllSavedOrders extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... jsonObj) {
            return wsobj.getSavedOrder();
        }

        @Override
        protected void onPostExecute(String jsonObj) {
            if (isProgressShowing()) {
                dissmissProgressDialog();
            }
            // A null response shows nothing at all; an empty string means there are no saved
            // orders.
            if (jsonObj != null) {
                if (!jsonObj.isEmpty()) {
                    try {
                        JSONArray jsonArray = new JSONArray(jsonObj);
                        mSavedOrderList.clear();
                        // min ends holding the largest id seen, or 0 when none is above zero; for
                        // ids 3, 7 and 5 it ends at 7.
                        int min = 0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject = jsonArray.getJSONObject(i);
                            SavedOrderResponse savedOrder = new Gson().fromJson(jsonObject.toString(),SavedOrderResponse.class);
                            if(Integer.parseInt(savedOrder.getId()) > min ){
                                min = Integer.parseInt(savedOrder.getId());
                            }
                            mSavedOrderList.add(savedOrder);
                        }
                        // The stored order id is seeded only while the preference is still 0, so
                        // later loads never overwrite it.
                        if(PreferenceManager.getIntPreference(mContext,"RESTORENTORDERID") == 0){
                            PreferenceManager.setIntPreference(mContext,"RESTORENTORDERID",min);
                        }
                        mSavedOrderAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mSavedOrderList.clear();
                        mSavedOrderAdapter.notifyDataSetChanged();
                        wsobj.displayMessage(mSavedOrderRV, "Failed", 0);
                    }
                } else {
                    //Not Available
                    wsobj.displayMessage(mSavedOrderRV, "No Order Available", 0);
                }
            }
            super.onPostExecute(jsonObj);
        }
    }

    public class DeleteOrder extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... jsonObj) {
            // The id comes from SavedOrderResponse.getId as a string and is parsed to int for the
            // service call.
            return wsobj.deleteSavedOrder(Integer.parseInt(jsonObj[0]));
        }

        @Override
        protected void onPostExecute(Boolean jsonObj) {
            if (isProgressShowing()) {
                dissmissProgressDialog();
            }
            // Null means no answer and nothing is shown; true removes the row at mPosition, false
            // keeps the list and shows "Failed".
            if (jsonObj != null) {
                if (jsonObj) {
                    mSavedOrderList.remove(mPosition);
                    mSavedOrderAdapter.notifyDataSetChanged();
                    wsobj.displayMessage(mSavedOrderRV, "Deleted successfully", 0);
                } else {
                    wsobj.displayMessage(mSavedOrderRV, "Failed", 0);
                }
            }
            super.onPostExecute(jsonObj);
        }
    }

    public class LoadOrder extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... jsonObj) {
            // Parses the order JSON, then clears the shared cart collections before refilling
            // them, so the loaded order replaces whatever cart was open instead of merging into
            // it.
            SavedOrder savedOrder = new Gson().fromJson(jsonObj[0],SavedOrder.class);
            AppProperty.orderedCart.clear();
            AppProperty.productInfo.clear();
            QueryCartFragment.itemData.clear();
            AppProperty.nextaurantCartData.clear();

            // Each product line becomes an OrderedCart under its pid, and its ItemRow is appended
            // to QueryCartFragment.itemData in the saved order's sequence.
            for (SaveOrderData saveOrderData:savedOrder.getSaveOrderDatas()){
                OrderedCart cart = new OrderedCart(saveOrderData.getCartArrayList(),saveOrderData.getTaxType());
                AppProperty.orderedCart.put(saveOrderData.getPid(), cart);
                QueryCartFragment.itemData.add(saveOrderData.getItemRow());
            }
            // The result is not used; onPostExecute only closes the dialog and confirms.
            return "";
        }

        @Override
        protected void onPostExecute(String jsonObj) {
            if (isProgressShowing()) {
                dissmissProgressDialog();
            }
            wsobj.displayMessage(mSavedOrderRV,"Cart Loaded",0);
            super.onPostExecute(jsonObj);
        }
    }
}
