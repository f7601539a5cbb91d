/*
 * Shows InstaPosProduct records as product rows with price, quantity with unit, name and an
 * optional image loaded through the shared Universal Image Loader instance. The constructor fixes
 * the image options once, onCreateViewHolder inflates a row and caches its views, and
 * onBindViewHolder fills them per position. It loads the image only when
 * ClientConfig.showGridImage is set.
 */
package com.pellaro.digitalcatalogue.instapos;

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
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;

import java.util.List;

public class ProductListRecyclerViewAdapter extends RecyclerView.Adapter<ProductListRecyclerViewAdapter.RecyclerViewHolders>{

    private Context context;
    private List<InstaPosProduct> itemList;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    public ProductListRecyclerViewAdapter(Context context, List<InstaPosProduct> itemList) {
        this.itemList = itemList;
        this.context = context;

        imageLoader = ImageLoader.getInstance();
        // The app icon shows while loading or when the URL is empty, and the error icon shows on
        // failure; images are cached in memory and on disk, rotated per EXIF data, faded in over
        // 300 ms and decoded as RGB_565, which takes 2 bytes per pixel instead of 4.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.c_appicon)
                .showImageForEmptyUri(R.drawable.c_appicon).showImageOnFail(R.drawable.ic_error).cacheOnDisk(true)
                .cacheInMemory(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.instapos_productlist_item, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        InstaPosProduct data = itemList.get(position);

        holder.price.setText("Price: "+ data.getPrice());
        // Quantity and unit are joined with a space, e.g. quantity 5 and unit kg gives "Quantity:
        // 5 kg".
        holder.quantity.setText("Quantity: "+ data.getQuantity()+" "+data.getUnit());
        // A null name leaves the name view's current text as it is.
        if(data.getName() != null) {
            holder.name.setText("Name: "+data.getName());
        }
        if(ClientConfig.showGridImage) {
            holder.productImage.setVisibility(View.VISIBLE);
            imageLoader.displayImage(data.getUrl(), holder.productImage, imageOptions);
        }
        else {
            // GONE rather than INVISIBLE, so the hidden image takes no space in the row.
            holder.productImage.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Each position reports its own view type, so a holder is reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder{

        public TextView price;
        public TextView quantity;
        public TextView name;
        public TextView category;
        public ImageView productImage;

        public RecyclerViewHolders(View itemView) {
            super(itemView);

            price = (TextView) itemView.findViewById(R.id.tv_price);
            quantity = (TextView) itemView.findViewById(R.id.tv_quantity);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            category = (TextView) itemView.findViewById(R.id.tv_category);
            productImage = (ImageView) itemView.findViewById(R.id.iv_productImage);

        }
    }
}
