/*
 * Lists Category entries as single text rows, showing each category name and sending taps to the
 * RecyclerListner with the row position. Holders bind their text view through ButterKnife and
 * apply the shared font to the parent layout once when created. Binding only sets the text and
 * click listeners. The category list is kept by reference and read on every bind and count, so
 * changes to it need a notify call before the RecyclerView shows them.
 */
package com.pellaro.digitalcatalogue.adapter;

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
import com.pellaro.dclist.Category;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

/**
 * Extend from {@link RecyclerView.Adapter} to use RecyclerView.
 */

public class HomeHiddenCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<Category> mCategoryFilters;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private RecyclerListner mRecyclerListner;
    private WebServices webServices = new WebServices();
    private final DisplayImageOptions mImageOptions;

        public HomeHiddenCategoryAdapter(Context context, ArrayList<Category> mCategoryFilters, RecyclerListner mRecyclerListner) {

                mContext = context;
                this.mRecyclerListner = mRecyclerListner;
                this.mCategoryFilters = mCategoryFilters;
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
                View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_hidden_filter, parent, false);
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
                final Category category = mCategoryFilters.get(position);
                // A null entry is skipped, so a recycled holder keeps its previous name and
                // listeners, which report the new position only if a later bind replaces them.
                if (category != null) {
                    CategoryHolder mHeaderHolder = ((CategoryHolder) holder);

                    mHeaderHolder.textview.setText(category.getCategoryName());

                    // Setting a listener makes the TextView clickable, so it takes taps on itself;
                    // the row listener below covers the rest of the row. Both report the same
                    // bind-time position.
                    mHeaderHolder.textview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecyclerListner.OnClickItem(v,position);
                        }
                    });
                    mHeaderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecyclerListner.OnClickItem(v,position);

                        }
                    });
                }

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
         * Public so the ButterKnife binding class can assign it.
         */
        @BindView(R.id.item_filter_name)
        public TextView textview;

        public CategoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Font errors are printed and swallowed, so a missing parent view or font asset leaves
            // the default font and the holder is still created.
            try {
                ViewGroup mCardLayout = (ViewGroup) view.findViewById(R.id.parent);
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
