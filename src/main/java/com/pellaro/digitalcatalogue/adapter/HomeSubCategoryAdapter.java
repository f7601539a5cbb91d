/*
 * Binds a list of Category objects to a RecyclerView, one inflated item_home_category row per
 * entry, showing the category image, name and product count. Images load asynchronously through
 * the shared ImageLoader singleton, using one set of display options built in the constructor, so
 * every row has the same caching and placeholder behaviour. Taps are not handled here. They go to
 * the RecyclerListner given by the caller, together with the bound position. The custom font is
 * applied once when each holder is created, so recycled rows keep it without being styled again.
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

public class HomeSubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<Category> mDataList;
    private RecyclerListner mRecyclerListner;
    /**
     * Built once in the constructor and shared by every row. An empty or failed URL shows
     * ic_error. Results are cached in memory and on disk. RGB_565 uses two bytes per pixel instead
     * of four and has no alpha channel.
     */
    private final DisplayImageOptions mImageOptions;
    private final WebServices webServices = new WebServices();
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * The list is kept by reference, so any change the caller makes to it appears only after the
     * caller notifies the adapter.
     */
    public HomeSubCategoryAdapter(Context context,ArrayList<Category> modelList,RecyclerListner recyclerListner) {
        this.mContext = context;
        this.mDataList = modelList;
        this.mRecyclerListner = recyclerListner;
        // The FadeInBitmapDisplayer arguments give a 500 ms fade whether the bitmap comes from the
        // network, the disk cache or the memory cache.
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
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category, parent, false);

        return new ItemNewArrivalsHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Category category = mDataList.get(position);
        // A null entry is skipped, and the recycled holder keeps whatever its previous binding
        // showed.
        if (category != null){
            ItemNewArrivalsHolder itemNewArrivalsHolder = (ItemNewArrivalsHolder)holder;
            ImageLoader imageLoader = this.imageLoader;
            String strImageURL = category.getImageURL();
            ImageView imageView = itemNewArrivalsHolder.imageView;
            // The load is asynchronous under the shared options, so the row may briefly show its
            // old image or the error drawable.
            imageLoader.displayImage(strImageURL, imageView, this.mImageOptions);
            itemNewArrivalsHolder.mCategoryName.setText(category.getCategoryName());
            // String.valueOf turns the count into text before it reaches setText.
            itemNewArrivalsHolder.mProductCountTv.setText(String.valueOf(category.getProductCount()));
            // The tag records the bound position on the row view. The click callback below uses
            // the captured position instead.
            itemNewArrivalsHolder.itemView.setTag(position);
            itemNewArrivalsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                  public void onClick(View clickedView) {
                        // position is fixed at bind time. If rows move without a rebind, it can
                        // differ from the row's current adapter position.
                        HomeSubCategoryAdapter.this.mRecyclerListner.OnClickItem(clickedView, position);
                  }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return mDataList.size();
    }
    /**
     * Holds the three views looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    private class ItemNewArrivalsHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private TextView mCategoryName;
        private TextView mProductCountTv;

        public ItemNewArrivalsHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView)itemView.findViewById(R.id.image);
            this.mCategoryName = (TextView)itemView.findViewById(R.id.text);
            this.mProductCountTv = (TextView)itemView.findViewById(R.id.product_count_tv);
            // Any failure while loading the AppProperty.fontStyle asset or applying it to mylayout
            // is logged. The row then keeps the default typeface, so holder creation never fails
            // because of the font.
            try {
                ViewGroup viewGroup = (ViewGroup)itemView.findViewById(R.id.mylayout);
                // A new Typeface is created from assets for every holder and is not cached between
                // holders.
                Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                HomeSubCategoryAdapter.this.webServices.setFont(viewGroup, typeface);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

}
