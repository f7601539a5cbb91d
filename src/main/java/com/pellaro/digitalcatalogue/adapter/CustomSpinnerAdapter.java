/*
 * Feeds a spinner one row per Category showing its name, using the category_item_spinner layout
 * for both the closed view and the drop-down view. Counts and items come from the list given to
 * the constructor. The base ArrayAdapter's own storage stays empty because super receives no list.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pellaro.dclist.Category;
import com.pellaro.digitalcatalogue.R;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter {

    private Context context;
    private List<Category> itemList;

    public CustomSpinnerAdapter(Context appContext, int simple_spinner_item, List<Category> itemList) {
        super(appContext, simple_spinner_item);
        this.context = appContext;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        // The base class has no type argument, so callers get an Object and must cast it to
        // Category.
        return itemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Needs an Activity context for the inflater cast; each call inflates a fresh row.
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.category_item_spinner, parent, false);
        Category cat = itemList.get(position);
        TextView tx = (TextView) v.findViewById(R.id.textView_spinner_category);
        tx.setText(cat.getCategoryName());
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = ((Activity) context).getLayoutInflater().inflate(R.layout.category_item_spinner, parent, false);
        Category cat = itemList.get(position);
        TextView tx = (TextView) v.findViewById(R.id.textView_spinner_category);
        tx.setText(cat.getCategoryName());
        return v;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the list order changes.
        return position;
    }

}
