/*
 * Adapts a SparseArray for list and spinner widgets, turning each position into an index into the
 * array. getItem returns the value at that index and getItemId returns its key. Both normal and
 * drop-down rows go through createViewFromResource, which inflates or reuses a row and sets its
 * text from the item. Drop-down rows can use their own layout and their own themed inflater.
 */
package com.pellaro.dclist;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ThemedSpinnerAdapter;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public class SparseArrayAdapter<E> extends BaseAdapter implements ThemedSpinnerAdapter {

    /**
     * When this is 0, the inflated row itself must be the TextView; any other value is an id
     * looked up inside the row.
     */
    private int mFieldId = 0;
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Stays null until setDropDownViewTheme receives a theme. While it is null, drop-down rows use
     * mInflater.
     */
    private LayoutInflater mDropDownInflater;
    private int mResource,mDropDownResource;
    private SparseArray<E> mObjects;

    public SparseArrayAdapter(Context context, @LayoutRes int resource, @IdRes int textViewResourceId,
                              @NonNull SparseArray<E> objects){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Drop-down rows use the same layout as normal rows until setDropDownViewResource changes
        // it.
        mResource = mDropDownResource = resource;
        mObjects = objects;
        mFieldId = textViewResourceId;
    }

    public SparseArrayAdapter(Context context, @LayoutRes int resource,
                              @NonNull SparseArray<E> objects) {
        this(context, resource, 0, objects);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(mInflater, position, convertView, parent, mResource);
    }

    private View createViewFromResource(LayoutInflater inflater,int position, View convertView,
                                        ViewGroup parent, int resource) {
        View view;
        TextView text;

        // Reuses a recycled row when one is supplied. It inflates with attachToRoot false because
        // the parent adds the view itself.
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        try {
            if (mFieldId == 0) {
                //  If no custom field is assigned, assume the whole resource is a TextView
                text = (TextView) view;
            } else {
                //  Otherwise, find the TextView field within the layout
                text = (TextView) view.findViewById(mFieldId);
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "SparseArrayAdapter requires the resource ID to be a TextView", e);
        }

        // CharSequence items keep any styling they carry. Any other item is shown through
        // toString, so a null value throws NullPointerException here.
        E item = getItem(position);
        if (item instanceof CharSequence) {
            text.setText((CharSequence) item);
        } else {
            text.setText(item.toString());
        }

        return view;
    }

    /**
     * <p>Sets the layout resource to create the drop down views.</p>
     *
     * @param resource the layout resource defining the drop down views
     * @see #getDropDownView(int, android.view.View, android.view.ViewGroup)
     */
    public void setDropDownViewResource(@LayoutRes int resource) {
        this.mDropDownResource = resource;
    }

    public void  setData(SparseArray<E> objects){
        // Only replaces the backing array and notifies no observers. Visible rows update only
        // after the caller calls notifyDataSetChanged.
        mObjects = objects;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public E getItem(int position) {
        // SparseArray keeps its keys in ascending order, so a position is an index, not a key.
        return mObjects.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the key; for example, keys 5 and 12 give id 12 at position 1.
        return mObjects.keyAt(position);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setDropDownViewTheme(Resources.Theme theme) {
        if (theme == null) {
            mDropDownInflater = null;
        } else if (theme == mInflater.getContext().getTheme()) {
            mDropDownInflater = mInflater;
        } else {
            final Context context = new ContextThemeWrapper(mContext, theme);
            mDropDownInflater = LayoutInflater.from(context);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Resources.Theme getDropDownViewTheme() {
        return mDropDownInflater == null ? null : mDropDownInflater.getContext().getTheme();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = mDropDownInflater == null ? mInflater : mDropDownInflater;
        return createViewFromResource(inflater, position, convertView, parent, mDropDownResource);
    }
}
