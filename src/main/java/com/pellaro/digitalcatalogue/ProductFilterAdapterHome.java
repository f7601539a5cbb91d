/*
 * Binds a list of products to RecyclerView tiles showing a name, an optional price and an image
 * loaded asynchronously with caching. A tap on a tile is forwarded to the caller's listener with
 * its position. The caller supplies the item layout, which must contain views with ids image, name
 * and price.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.pellaro.dclist.Product;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.ArrayList;

/**
 * Popular-products strip of the home screen: one tile (image, name, price) per product, inflated
 * from the layout given by the caller. A tap reports the position to the listener.
 */
public class ProductFilterAdapterHome extends RecyclerView.Adapter<ProductFilterAdapterHome.ProductHolder> {

    /**
     * Universal Image Loader singleton; the library requires it to be initialised with a
     * configuration before displayImage is called.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context mContext;
    private ArrayList<Product> mProducts;
    private int mResourceId;
    private RecyclerListner mRecyclerListner;
    private final DisplayImageOptions mImageOptions;

    public ProductFilterAdapterHome(Context context, ArrayList<Product> products, int resourceId, RecyclerListner listner) {
        this.mContext = context;
        this.mProducts = products;
        this.mResourceId = resourceId;
        this.mRecyclerListner = listner;
        // Built once and reused for every bind. The error drawable shows while loading, for an
        // empty URI and on failure. Images are cached in memory and on disk, fade in over 500 ms,
        // and decode as RGB_565 at two bytes per pixel.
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
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mResourceId, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, final int position) {
        // A null entry leaves the recycled holder showing its previous name, price, image and
        // click listener.
        Product product = mProducts.get(position);
        if (product != null) {
            holder.name.setText(product.getName());
            // Price visibility follows the global AppProperty.showPrice flag at bind time, so a
            // change only shows after a rebind.
            if (AppProperty.showPrice) {
                holder.price.setVisibility(View.VISIBLE);
                // The currency symbol is prefixed with no separator, e.g. "$" and "12.50" give
                // "$12.50".
                holder.price.setText(String.format("%s%s", Util.addCurrencySymbol(), product.getPriceToShow()));
            } else {
                holder.price.setVisibility(View.GONE);
            }
            imageLoader.displayImage(product.getImageURL(), holder.image, mImageOptions);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this tile was bound.
                    mRecyclerListner.OnClickItem(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so after changing that list the caller must call a
        // notify method.
        return mProducts.size();
    }

    public class ProductHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView price;

        public ProductHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
        }
    }
}
