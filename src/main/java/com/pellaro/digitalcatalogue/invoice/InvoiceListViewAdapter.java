/*
 * Shows invoice lines as rows of quantity, product, rate and price text, and reuses recycled row
 * views when the list offers them. Each item gets its index in the starting list as a fixed id.
 * getItemId reads that id back, and hasStableIds reports the ids as stable.
 */
package com.pellaro.digitalcatalogue.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pellaro.digitalcatalogue.R;

import java.util.ArrayList;
import java.util.HashMap;

public class InvoiceListViewAdapter extends ArrayAdapter<InvoiceData> {
    LayoutInflater lInflater;
    Context ctx;
    final int INVALID_ID = -1;
    HashMap<InvoiceData, Integer> mIdMap = new HashMap<InvoiceData, Integer>();

    public InvoiceListViewAdapter(Context context, int textViewResourceId,
                                  ArrayList<InvoiceData> objects) {
        super(context, textViewResourceId, objects);
        lInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.ctx = context;
        // Ids follow the order of the list as passed in, so the first item maps to 0 and the
        // second to 1. Items that are equal by equals share one map key, and the later index wins.
        for (int i = 0; i < objects.size(); ++i) {
            mIdMap.put(objects.get(i), i);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A fresh row is inflated only when no recycled view is supplied. Otherwise the old row's
        // four text fields are overwritten below.
        if (view == null) {
            view = lInflater.inflate(R.layout.invoice_list_data_row, parent, false);
        }
        InvoiceData p = getItem(position);
        TextView txtQty = (TextView) view.findViewById(R.id.txtQty);
        TextView txtProduct = (TextView) view.findViewById(R.id.txtProduct);
        TextView txtRate = (TextView) view.findViewById(R.id.txtRate);
        TextView txtPrice = (TextView) view.findViewById(R.id.txtPrice);

        txtQty.setText(p.getQty());
        txtProduct.setText(p.getProduct());
        txtRate.setText(p.getRate());
        txtPrice.setText(p.getPrice());
        return view;
    }

    @Override
    public long getItemId(int position) {
        // A position outside the range covered by the map returns -1 without calling getItem, for
        // example position 5 when the map holds 5 items.
        if (position < 0 || position >= mIdMap.size()) {
            return INVALID_ID;
        }
        InvoiceData item = getItem(position);
        return mIdMap.get(item);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
