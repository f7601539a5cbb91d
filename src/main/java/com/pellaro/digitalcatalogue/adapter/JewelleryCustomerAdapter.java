/*
 * Adapts a Customer list to an ArrayAdapter-backed view. Each row shows a display name, city and
 * landmark. Filtering matches on company name or customer name. The filter searches itemsAll, a
 * copy taken at construction. publishResults replaces the adapter's live contents with the
 * matches, so items shrinks while itemsAll keeps the full set. A chosen result converts to its
 * company name.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.pellaro.dclist.Customer;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;

import java.util.ArrayList;

public class JewelleryCustomerAdapter extends ArrayAdapter<Customer> {
    private final String MY_DEBUG_TAG = "CustomerAdapter";
    private ArrayList<Customer> items;
    private ArrayList<Customer> itemsAll;
    private ArrayList<Customer> suggestions;
    private int viewResourceId;

    @SuppressWarnings("unchecked")
    public JewelleryCustomerAdapter(Context context, int viewResourceId, ArrayList<Customer> items) {
        super(context, viewResourceId, items);
        this.items = items;
        // A shallow copy taken once. It is the unfiltered source for every search, because items
        // itself is cleared and refilled by publishResults.
        this.itemsAll = (ArrayList<Customer>) items.clone();
        this.suggestions = new ArrayList<>();
        this.viewResourceId = viewResourceId;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null root, so layout params on the XML root are not applied to the
            // row.
            v = vi.inflate(viewResourceId, null);
        }
        // ArrayAdapter keeps the passed list as its backing list, so after filtering, position
        // indexes the filtered matches.
        Customer customer = items.get(position);
        TextView name = (TextView) v.findViewById(R.id.name);
        TextView landmarkView = (TextView) v.findViewById(R.id.landmark_tv);
        TextView cityTextView = (TextView) v.findViewById(R.id.city_tv);
        name.setText(customer.getCustName().trim());
        // A city that is blank or contains "anyType" is replaced by the app_name string.
        if (customer.getCustUserCity().trim().equalsIgnoreCase("") || customer.getCustUserCity().trim().contains("anyType")) {
            cityTextView.setText(UILApplication.getAppContext().getString(R.string.app_name));
        } else {
            cityTextView.setText(customer.getCustUserCity().trim());
        }

        // A landmark that is blank or contains "anyType" is set to empty text, which also clears a
        // recycled row's previous landmark.
        if (customer.getCustLandmark().trim().equalsIgnoreCase("") || customer.getCustLandmark().trim().contains("anyType")) {
            landmarkView.setText("");
        } else {
            landmarkView.setText(customer.getCustLandmark().trim());
        }
        // When the customer name is blank or contains "anyType", the company name is shown
        // instead, provided it passes the same checks.
        if (customer.getCustName().trim().equalsIgnoreCase("") || customer.getCustName().trim().contains("anyType")) {
            if (!customer.getCustCompanyName().equalsIgnoreCase("") && !customer.getCustCompanyName().trim().contains("anyType")) {
                name.setText(customer.getCustCompanyName().trim());
            }
        } else {
            name.setText(customer.getCustName().trim());
        }
        // This runs last and does not check for "anyType". Whenever both trimmed names are
        // non-empty, it overrides the branches above. For example, company "C" and name "N" show
        // "C/N".
        if (!customer.getCustName().trim().isEmpty() && !customer.getCustCompanyName().trim().isEmpty())
            name.setText(String.format("%s/%s", new Object[]{customer.getCustCompanyName().trim(), customer.getCustName().trim()}));

        return v;
    }

    public Filter getFilter() {
        return this.nameFilter;
    }

    Filter nameFilter = new Filter() {
        public String convertResultToString(Object obj) {
            // The chosen suggestion becomes its company name as the result string, even when its
            // row showed the customer name.
            return ((Customer) obj).getCustCompanyName();
        }

        // Case-insensitive prefix match on either field. For example, "ab" matches a company or a
        // customer name starting with "Ab". A null constraint returns an empty FilterResults with
        // count 0.
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // This local list hides the suggestions field, which stays empty.
                ArrayList<Customer> suggestions = new ArrayList<>();
                for (Customer customers : itemsAll) {
                    if (customers.getCustCompanyName().toLowerCase().startsWith(constraint.toString().toLowerCase())
                            || customers.getCustName().toLowerCase().startsWith(constraint.toString().toLowerCase()))
                        suggestions.add(customers);
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<Customer> tempValues = (ArrayList<Customer>) results.values;
            // The contents are replaced only when there is at least one match. With no matches, or
            // a null constraint, the adapter keeps showing its previous entries.
            if (results != null && results.count > 0) {
                // clear empties items, the backing list, which is why the search must read from
                // the separate itemsAll copy.
                clear();
                for (Customer customers : tempValues)
                    add(customers);

                notifyDataSetChanged();
            }
        }
    };
}
