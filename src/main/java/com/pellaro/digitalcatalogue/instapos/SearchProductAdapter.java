/*
 * Supplies product suggestions to an auto-complete field. The adapter keeps items, the live list
 * it shows, and itemsAll, a copy taken at construction that nameFilter always searches.
 * publishResults replaces the live list with the matches and appends each match's product to
 * Constants.productsToDisplay. getView shows each suggestion's name and price, and
 * convertResultToString puts the chosen name into the text field.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.R;

import java.util.ArrayList;

public class SearchProductAdapter extends ArrayAdapter<SearchItem> {

    private ArrayList<SearchItem> itemsAll;
    private ArrayList<SearchItem> suggestions;
    private Context context;
    private int viewResourceId;

    private final String MY_DEBUG_TAG = "SearchProductAdapter";

    private ArrayList<SearchItem> items;

    public SearchProductAdapter(Context context, int viewResourceId, ArrayList<SearchItem> items) {
        super(context, viewResourceId, items);
        this.items = items;
        this.context = context;
        // ArrayAdapter works on the same list object as items, so clear() in publishResults
        // empties items; this copy keeps the full product list for later searches.
        this.itemsAll = (ArrayList<SearchItem>) items.clone();
        this.suggestions = new ArrayList<>();
        this.viewResourceId = viewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is supplied; the price text is the
        // R.string.Rs prefix followed directly by the price.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView  = vi.inflate(viewResourceId, null);
        }
        SearchItem product  = items.get(position);
        if (product  != null) {
            TextView customerNameLabel = (TextView) convertView.findViewById(R.id.tv_search_product);
            TextView tv_search_product_price = (TextView) convertView.findViewById(R.id.tv_search_product_price);
            tv_search_product_price.setText(context.getResources().getString(R.string.Rs)+product.getProductPrice());
            if (customerNameLabel != null) {
                customerNameLabel.setText(product.getName());
            }
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((SearchItem) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // This runs on a worker thread; a null constraint returns empty results, which
            // publishResults ignores, and otherwise each name is split on single spaces.
            if (constraint != null) {
                ArrayList<SearchItem> suggestions = new ArrayList<>();
                for (SearchItem product: itemsAll) {
                    String suggestionString = product.getName();
                    String[] strArray = suggestionString.split(" ");
                    // A one-word name matches when it starts with the whole query, ignoring case,
                    // e.g. "pan" matches "Paneer".
                    if (strArray.length ==1){
                        if (suggestionString.toLowerCase().startsWith(constraint.toString().toLowerCase()))
                            suggestions.add(product);
                    } else if (strArray.length == 2){
                        // Multi-word names match on the first letters of the first two words
                        String firstName = strArray[0].trim();
                        String lastName = strArray[1].trim();
                        // Example: query "pt" matches "Paneer Tikka", because 'p' starts the first
                        // word and 't' starts the second; only the query's first two characters
                        // count.
                        if (firstName.toLowerCase().startsWith(String.valueOf(constraint.charAt(0)).toLowerCase().trim()) && lastName.toLowerCase().startsWith(String.valueOf(constraint.charAt(1)).toLowerCase().trim()))
                            suggestions.add(product);
                    } else {
                        // Names of three or more words use the same two-letter rule and ignore
                        // every word after the second.
                        String firstName = strArray[0].trim();
                        String lastName = strArray[1].trim();
                        if (firstName.toLowerCase().startsWith(String.valueOf(constraint.charAt(0)).toLowerCase().trim()) && lastName.toLowerCase().startsWith(String.valueOf(constraint.charAt(1)).toLowerCase().trim()))
                            suggestions.add(product);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only a non-empty result replaces the suggestions, so the previous matches stay on
            // screen when nothing matches.
            ArrayList<SearchItem> filterList = (ArrayList<SearchItem>) results.values;
            if (results != null && results.count > 0) {
                clear();
                for (SearchItem c : filterList) {
                    add(c);
                    // Each match's product id string is parsed with Integer.valueOf and used to
                    // fetch its product from Constants.all_productsnew.
                    Constants.productsToDisplay.add(Constants.all_productsnew.get(Integer.valueOf(c.getProductId())));
                }
                notifyDataSetChanged();
            }
        }
    };

}
