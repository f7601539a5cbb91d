/*
 * Feeds quote requests to a dropdown list, labelling each row with its order name followed by its
 * order number, or by its PO number when the order number is empty. Typed text is matched against
 * that same number, case-insensitively and as a prefix, and the matches replace the adapter's
 * contents. ArrayAdapter shares the list passed in, and clear() empties that list. A cloned copy
 * of the full list is therefore kept, so every filter pass searches all requests and not just the
 * previous matches.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.R;

import java.util.ArrayList;

public class JewelleryOrderAdapter extends ArrayAdapter<QuoteRequest> {
    private final String MY_DEBUG_TAG = "CustomerAdapter";

    private ArrayList<QuoteRequest> items;
    /**
     * Snapshot taken at construction, so requests added to the caller's list afterwards are not
     * searched.
     */
    private ArrayList<QuoteRequest> itemsAll;
    private ArrayList<QuoteRequest> suggestions;
    private int viewResourceId;

    @SuppressWarnings("unchecked")
    public JewelleryOrderAdapter(Context context, int viewResourceId, ArrayList<QuoteRequest> items) {
        super(context, viewResourceId, items);
        this.items = items;
        this.itemsAll = (ArrayList<QuoteRequest>) items.clone();
        this.suggestions = new ArrayList<QuoteRequest>();
        this.viewResourceId = viewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(viewResourceId, null);
        }
        QuoteRequest customer = items.get(position);
        if (customer != null) {
            TextView customerNameLabel = (TextView) v.findViewById(R.id.txt);
            if (customerNameLabel != null) {
                String strOrderNo = customer.getOrderNo();
                // An empty order number falls back to the PO number, e.g. name "Ring" with PO 1042
                // is shown as "Ring 1042".
                if(strOrderNo.isEmpty() || strOrderNo.equalsIgnoreCase("")){
                    strOrderNo = String.valueOf(customer.getPoNumber());
                }

                customerNameLabel.setText(customer.getOrderName()+" "+strOrderNo);
            }
        }
        return v;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            QuoteRequest customer = (QuoteRequest) resultValue;
            // Gives the text placed in the input when a suggestion is picked: the order number, or
            // the PO number when the order number is empty.
            String strOrderNo = ""+customer.getOrderNo();
            if(strOrderNo.isEmpty() || strOrderNo.equalsIgnoreCase("")){
                strOrderNo = ""+customer.getPoNumber();
            }
            return strOrderNo;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                ArrayList<QuoteRequest> suggestions = new ArrayList<QuoteRequest>();
                for (QuoteRequest customer : itemsAll) {
                    String strOrderNo = customer.getOrderNo();
                    // Orders without an order number are matched by their PO number
                    if (strOrderNo.trim().isEmpty() || strOrderNo.equalsIgnoreCase("")) {
                        if(String.valueOf(customer.getPoNumber()).trim().toLowerCase().startsWith(constraint.toString().trim().toLowerCase())){
                            suggestions.add(customer);
                        }
                    }else
                    if(String.valueOf(customer.getOrderNo()).trim().toLowerCase().startsWith(constraint.toString().trim().toLowerCase())){
                        suggestions.add(customer);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint yields a result with count 0, which publishResults ignores.
                return new FilterResults();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<QuoteRequest> filterList = (ArrayList<QuoteRequest>) results.values;
            // When nothing matches, the list keeps its previous contents rather than being
            // emptied.
            if (results != null && results.count > 0) {
                clear();
                for (QuoteRequest customer : filterList) {
                    add(customer);
                }
                notifyDataSetChanged();
            }
        }
    };

}
