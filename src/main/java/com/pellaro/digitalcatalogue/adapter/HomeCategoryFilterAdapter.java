/*
 * Shows a row of HomeCategoryFilter entries, each a button with an optional icon over a background
 * drawable taken from the entry. Holders bind their views through ButterKnife and apply the shared
 * font once when created. onBindViewHolder styles each position, treating index 0 differently from
 * the rest, and sends taps on either the button or the whole row to the RecyclerListner with the
 * position. The list is kept by reference, so setSelection changes the same entry objects the
 * caller holds.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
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

/**
 * Extend from {@link RecyclerView.Adapter} to use RecyclerView.
 */

public class HomeCategoryFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<HomeCategoryFilter> mCategoryFilters;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private RecyclerListner mRecyclerListner;
    private WebServices webServices = new WebServices();
    private final DisplayImageOptions mImageOptions;

        public HomeCategoryFilterAdapter(Context context, ArrayList<HomeCategoryFilter> mCategoryFilters, RecyclerListner mRecyclerListner) {

                mContext = context;
                this.mRecyclerListner = mRecyclerListner;
                this.mCategoryFilters = mCategoryFilters;
                // Built once in the constructor: ic_error is shown while loading, for an empty URI
                // and on failure, with caching in memory and on disk and a 500 ms fade-in.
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

                // Inflated without attaching, since RecyclerView adds the row to parent itself.
                View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_home_filter, parent, false);
                return new CategoryHolder(mView);

        }

    /**
     * Rebinds every row; the type value does not change what onBindViewHolder shows.
     */
    public void setType(int type){
        notifyDataSetChanged();
    }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final HomeCategoryFilter category = mCategoryFilters.get(position);
                // A null entry is skipped, so a recycled holder keeps the colours, icon and
                // background of its previous row.
                if (category != null) {
                    CategoryHolder mHeaderHolder = ((CategoryHolder) holder);

                    mHeaderHolder.textview.setText(category.getName());

                    // Position 0 gets white text and no icon, and every other position gets black
                    // text and its icon. Both branches set colour and visibility, so a recycled
                    // holder never carries over the other state.
                    if(position == 0){
                        mHeaderHolder.textview.setTextColor(ContextCompat.getColor(mContext,android.R.color.white));
                        mHeaderHolder.imageView.setVisibility(View.GONE);
                    }else{
                        mHeaderHolder.textview.setTextColor(ContextCompat.getColor(mContext,android.R.color.black));
                        mHeaderHolder.imageView.setVisibility(View.VISIBLE);
                        // getImageUrl is used as a drawable resource id here, not a URL, since
                        // setImageResource takes an int resource.
                        mHeaderHolder.imageView.setImageResource(category.getImageUrl());
                    }
                    // Set for every position, so each row shows its own entry's background and not
                    // the one left by recycling.
                    mHeaderHolder.parentLyt.setBackgroundResource(category.getResource());
                    // One listener is shared by the button and the row. A Button handles its own
                    // taps, so without its own listener a tap on it would not reach the row's
                    // listener.
                    View.OnClickListener onTap = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecyclerListner.OnClickItem(v, position);
                        }
                    };
                    mHeaderHolder.textview.setOnClickListener(onTap);
                    mHeaderHolder.itemView.setOnClickListener(onTap);
                }

        }
    /**
     * Clears the selected flag on every entry, marks only the given one, then redraws all rows.
     * For example, with three entries and position 1, entries 0 and 2 end unselected and entry 1
     * selected. position must be within the list, or get throws IndexOutOfBoundsException.
     */
    private void setSelection(int position) {
        for (int i = 0; i< mCategoryFilters.size(); i++) {
            HomeCategoryFilter category = mCategoryFilters.get(i);
            category.setSelected(false);
            // Stores the same object back; the flag was already changed on the shared entry.
            mCategoryFilters.set(i, category);
            notifyItemChanged(position);
        }

        HomeCategoryFilter category = mCategoryFilters.get(position);
        category.setSelected(true);
        mCategoryFilters.set(position, category);
        notifyDataSetChanged();
    }


        @Override
        public int getItemCount() {
                // mCategoryFilters must not be null; its size is the number of rows.
                return mCategoryFilters.size();
        }


    /**
     * ViewHolder class.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {
        /**
         * Fields are public because ButterKnife assigns them from the binding class, which cannot
         * write private fields.
         */
        @BindView(R.id.header_lyt)
        public RelativeLayout parentLyt;

        @BindView(R.id.item_filter_name)
        public Button textview;
        @BindView(R.id.item_filter_image)
        public ImageView imageView;

        public CategoryHolder(View view) {
            super(view);
            // Fills the annotated fields from the item view; this must run before any bind reads
            // them.
            ButterKnife.bind(this, view);

            // Font errors are printed and swallowed, so a missing mylayout or font asset leaves
            // the default font and does not stop holder creation.
            try {
                ViewGroup mCardLayout = (ViewGroup) view.findViewById(R.id.mylayout);
                try {
                    Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    webServices.setFont(mCardLayout,typeface);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
