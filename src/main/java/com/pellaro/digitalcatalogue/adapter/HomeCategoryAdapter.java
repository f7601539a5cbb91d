/*
 * Shows a list of Category items as cards in a RecyclerView, using one row layout for every
 * position. onCreateViewHolder inflates the card, and its holder applies the shared font once for
 * each created view. onBindViewHolder then fills the image, name and product count for each
 * position and sends taps to the RecyclerListner with that position. The list passed in is kept by
 * reference, so a caller that changes it must notify the adapter before the RecyclerView shows the
 * change.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.List;

/**
 * Extend from {@link RecyclerView.Adapter} to use RecyclerView.
 */

public class HomeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Category> mDataList;
    /**
     * Universal Image Loader singleton shared across the app; it must be initialised with a
     * configuration before the first bind calls displayImage.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private RecyclerListner mRecyclerListner;
    /**
     * In this class it is used only by the holder, to apply the typeface to the card layout.
     */
    private WebServices webServices = new WebServices();
    private final DisplayImageOptions mImageOptions;

        public HomeCategoryAdapter(Context context, ArrayList<Category> mCategories, RecyclerListner mRecyclerListner) {

                mContext = context;
                mDataList = mCategories;
                this.mRecyclerListner = mRecyclerListner;
                // Built once and reused for every row: a null or failed URL shows ic_error,
                // bitmaps are cached in memory and on disk, EXIF orientation is respected, and
                // RGB_565 uses 2 bytes per pixel instead of 4. The displayer fades images in over
                // 500 ms whether they come from network, disk or memory.
                mImageOptions = new DisplayImageOptions.Builder()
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

                // attachToRoot is false because RecyclerView attaches the row itself; passing
                // parent still lets the layout root's params apply.
                View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category, parent, false);
                // viewType is ignored, so every holder is this type and the cast in
                // onBindViewHolder always matches.
                return new ItemNewArrivalsHolder(mView);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final Category category = mDataList.get(position);
                // A null entry is skipped, so a recycled holder keeps the image, texts and
                // listener of the row it last showed.
                if (category != null) {
                        ItemNewArrivalsHolder mHeaderHolder = ((ItemNewArrivalsHolder) holder);

                        // Loads asynchronously into the recycled ImageView, so the old bitmap can
                        // stay visible until the new one fades in.
                        imageLoader.displayImage(category.getImageURL(), mHeaderHolder.imageView, mImageOptions);
                        mHeaderHolder.mCategoryName.setText(category.getCategoryName());
                        // Converted to a String because setText(int) would treat the count as a
                        // string resource id and fail or show the wrong text.
                        mHeaderHolder.mProductCountTv.setText(String.valueOf(category.getProductCount()));
                        // The tag holds the position at bind time; nothing in this class reads it
                        // back.
                        mHeaderHolder.itemView.setTag(position);
                        // The listener captures the position at bind time, so after items are
                        // inserted or removed the adapter must be notified for taps to report
                        // current indexes.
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
                // mDataList must not be null; its size is the number of rows.
                return mDataList.size();
        }


        /**
         * ViewHolder class.
         */
        private class ItemNewArrivalsHolder extends RecyclerView.ViewHolder {
                private TextView mCategoryName,mProductCountTv;
                private ImageView imageView;

                public ItemNewArrivalsHolder(View itemView) {
                        super(itemView);
                        imageView = (ImageView) itemView.findViewById(R.id.image);
                        mCategoryName = (TextView) itemView.findViewById(R.id.text);
                        mProductCountTv = (TextView) itemView.findViewById(R.id.product_count_tv);
                        // The font is set once per created holder, not per bind. Both catch blocks
                        // print and swallow the error, so a missing mylayout, a failed cast or a
                        // missing font asset leaves the default font and the row is still created.
                        try {
                                ViewGroup mCardLayout = (ViewGroup) itemView.findViewById(R.id.mylayout);
                                try {
                                        // createFromAsset throws a RuntimeException when the asset
                                        // named by AppProperty.fontStyle cannot be loaded, and the
                                        // inner catch handles that.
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
