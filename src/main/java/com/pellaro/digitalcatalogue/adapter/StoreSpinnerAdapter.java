/*
 * Adapts a list of Customer records to a spinner, labelling each row with the customer's company
 * name, or with the customer's name when the company name is empty.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pellaro.dclist.Customer;
import com.pellaro.digitalcatalogue.R;

import java.util.List;

/**
 * The list is kept in its own field and the base ArrayAdapter is built without it, so the count,
 * item and view overrides below must all read itemList rather than the superclass storage.
 */
public class StoreSpinnerAdapter extends ArrayAdapter<Customer> {
    private List<Customer> itemList;
    private Context context;

    public StoreSpinnerAdapter(Context context, int textViewResourceId, List<Customer> itemList) {
        // No list is handed to super, so the base adapter's own storage stays empty.
        super(context, textViewResourceId);
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Customer getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context must be an Activity or this cast throws; convertView is never reused, so
        // each call inflates a new row.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View rowView = inflater.inflate(R.layout.item_status_spinner, parent, false);
        Customer item = itemList.get(position);
        TextView tv= (TextView) rowView.findViewById(R.id.tv);

        // A company name of "" falls back to the customer name; a null company name would throw
        // here.
        if (item.getCustCompanyName().isEmpty()){
            tv.setText(item.getCustName());
        }else {
            tv.setText(item.getCustCompanyName());
        }
        return rowView;
    }

    // This view starts when we click the spinner.
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
