/*
 * Shows HomeCategoryFilter names as tappable rows and reports taps to the RecyclerListner given to
 * the constructor. Each bound row sends taps on its text and on its whole item view to the same
 * handler. That handler first moves the selected flag in the list onto the tapped position, then
 * passes the view and position on. The list is the caller's own ArrayList, so the flag changes are
 * made on the caller's objects. Each holder applies the font named by AppProperty.fontStyle to its
 * row when it is built.
 */
package com.pellaro.digitalcatalogue.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.HomeCategoryFilter;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class HomePriceFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context mContext;

    private final DisplayImageOptions mImageOptions;
    private RecyclerListner mRecyclerListner;
    private WebServices webServices = new WebServices();
    private ArrayList<HomeCategoryFilter> mCategoryFilters;

    public HomePriceFilterAdapter(Context context, ArrayList<HomeCategoryFilter> categoryFilters, RecyclerListner mRecyclerListner) {
        this.mContext = context;
        this.mRecyclerListner = mRecyclerListner;
        this.mCategoryFilters = categoryFilters;
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adapter_price_filter, parent, false);
        return new CategoryHolder(v);
    }

    /**
     * Only asks RecyclerView to rebind every row; the argument is not kept or read.
     */
    public void setType(int type) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A null entry is skipped, so a recycled holder keeps the text and listeners from the row
        // it showed before.
        HomeCategoryFilter object = mCategoryFilters.get(position);
        if (object != null) {
            CategoryHolder categoryHolder = (CategoryHolder) holder;
            categoryHolder.textview.setText(object.getName());
            // The text view consumes taps over its own area, so it needs its own listener; the
            // itemView listener covers the rest of the row with the same action.
            categoryHolder.textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(position);
                    mRecyclerListner.OnClickItem(v, position);
                }
            });
            categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(position);
                    mRecyclerListner.OnClickItem(v, position);
                }
            });
        }
    }

    /**
     * Clears the flag on every entry, then sets it on byPosition, so afterwards only that entry is
     * selected. For example, with three entries and byPosition 2, entries 0 and 1 end false and
     * entry 2 ends true. The final notifyDataSetChanged rebinds all rows, which also reaches the
     * rows that were cleared. A byPosition outside the list throws IndexOutOfBoundsException from
     * get.
     */
    private void setSelection(int byPosition) {
        for (int i = 0; i < mCategoryFilters.size(); i++) {
            HomeCategoryFilter categoryFilter = mCategoryFilters.get(i);
            categoryFilter.setSelected(false);
            // Writing back the same object leaves the list's contents unchanged; only the flag on
            // the element differs.
            mCategoryFilters.set(i, categoryFilter);
            notifyItemChanged(byPosition);
        }
        HomeCategoryFilter categoryFilter = mCategoryFilters.get(byPosition);
        categoryFilter.setSelected(true);
        mCategoryFilters.set(byPosition, categoryFilter);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return mCategoryFilters.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_filter_name)
        public TextView textview;

        public CategoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Font problems are printed and ignored, so the row keeps its default typeface and the
            // holder is still created.
            try {
                ViewGroup parent = (ViewGroup) view.findViewById(R.id.parent);
                try {
                    Typeface myTypeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    webServices.setFont(parent, myTypeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
