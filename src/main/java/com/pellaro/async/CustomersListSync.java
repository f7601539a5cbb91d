package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.network.model.UserResponse;

import java.util.ArrayList;

/**
 * Loads the next page of the merchant's customers (SOAP getClientsForMerchant through
 * WebServices.getAllUsers, which moves AppProperty.currentCounter and AppProperty.hasMoreData)
 * and hands the list to the listener on the UI thread.
 */
public class CustomersListSync extends AsyncTask<Void, Void, ArrayList<UserResponse.Customer>> {

    private CustomersResult mCustomersResult;
    private WebServices wsObj;

    public CustomersListSync(CustomersResult customersResult) {
        wsObj = new WebServices();
        this.mCustomersResult = customersResult;
    }

    @Override
    protected ArrayList<UserResponse.Customer> doInBackground(Void... params) {
        try {
            return wsObj.getAllUsers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    protected void onPostExecute(ArrayList<UserResponse.Customer> customers) {
        super.onPostExecute(customers);
        mCustomersResult.onResult(customers);
    }

    public interface CustomersResult {
        public void onResult(ArrayList<UserResponse.Customer> customers);
    }
}
