/*
 * Backs a search box with SearchBean rows, keeping its own shownItems list that getCount, getItem
 * and getView read instead of ArrayAdapter's. The Filter builds matches from a copy of the full
 * list and publishResults swaps them in; with showAll, notifyDataSetChanged resets the rows to the
 * full list, so filtering never hides a product.
 */
package com.milalor.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellaro.dclist.SearchBean;
import com.pellaro.dcthukraloptics.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Drop-down rows (name and category) of a product search box. With showAll the rows are the
 * found products as they are, in their order (the search itself runs on the server, and the
 * screens look products up by row position); otherwise the rows are narrowed to the names that
 * contain the typed text.
 */
public class CustomSearchAdapter extends ArrayAdapter<SearchBean> implements Filterable {

    private final int layoutResource;
    /**
     * The caller's list itself, also handed to ArrayAdapter; it is read again on every filter run
     * and, with showAll, on every notifyDataSetChanged.
     */
    private final ArrayList<SearchBean> allItems;
    private final boolean showAll;
    private final List<SearchBean> shownItems = new ArrayList<>();
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<SearchBean> matches = new ArrayList<>();
            // Matching ignores case and surrounding spaces: typing " Ring" matches the name "Gold
            // Ring".
            String typed = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
            // Iterates a copy because performFiltering runs on a worker thread while the caller
            // may change allItems.
            for (SearchBean bean : new ArrayList<>(allItems)) {
                if (showAll || typed.isEmpty()
                        || (bean.getName() != null && bean.getName().toLowerCase(Locale.getDefault()).contains(typed))) {
                    matches.add(bean);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            shownItems.clear();
            if (results != null && results.values != null) {
                // The values were built as a List of SearchBean in performFiltering, which makes
                // the cast hold.
                shownItems.addAll((List<SearchBean>) results.values);
            }
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text put in the box when a row is picked; a null name leaves the box empty.
            String name = ((SearchBean) resultValue).getName();
            return name == null ? "" : name;
        }
    };

    public CustomSearchAdapter(Context context, int layoutResource, ArrayList<SearchBean> items, boolean showAll) {
        super(context, layoutResource, items);
        this.layoutResource = layoutResource;
        this.allItems = items;
        this.showAll = showAll;
        // Until the first filter run every item is shown.
        this.shownItems.addAll(items);
    }

    @Override
    public void notifyDataSetChanged() {
        // With showAll the rows are refilled from allItems on every change, so they follow the
        // caller's list order and row positions stay valid for lookups.
        if (showAll) {
            shownItems.clear();
            shownItems.addAll(allItems);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public SearchBean getItem(int position) {
        return shownItems.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
        }
        SearchBean bean = getItem(position);
        // Either TextView may be missing, so a row layout without one of these ids still works.
        TextView name = row.findViewById(R.id.name);
        TextView category = row.findViewById(R.id.categoryName);
        if (name != null) {
            name.setText(bean.getName());
        }
        if (category != null) {
            category.setText(bean.getCatName());
        }
        return row;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }
}
