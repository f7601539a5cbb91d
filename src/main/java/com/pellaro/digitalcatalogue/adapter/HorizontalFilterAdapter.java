/*
 * Shows Product items in a RecyclerView, each with its image, name and, optionally, the first
 * price. Tapping an item opens SuggestionsActivity for that product. The data arrives through
 * setData rather than the constructor, so setData must run before the RecyclerView asks for the
 * item count. Images go through the ImageLoader singleton with options fixed in the constructor.
 * The font is applied when each holder is created. Clicks start the activity from the application
 * context, not from an Activity.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Intent;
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
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SuggestionsActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.List;

public class HorizontalFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Product> mDataList;
    private final DisplayImageOptions mImageOptions;
    private int mRowIndex = -1;
    private String mTitle;
    private final WebServices wsObj = new WebServices();
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * The comparison is by identity. Passing the same list instance again does nothing, so a
     * caller that changes that list in place must call notifyDataSetChanged itself.
     */
    public void setData(List<Product> list) {
        if (this.mDataList != list) {
            this.mDataList = list;
            this.notifyDataSetChanged();
        }
    }

    public void setRowIndex(int index) {
        this.mRowIndex = index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_product_filter_horizontal without attaching it, and lets RecyclerView add
        // the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_filter_horizontal, parent, false);
        return new ItemNewArrivalsHolder(view);
    }
    /**
     * Delegates to the default, which returns 0 for every position, so all rows share one holder
     * type.
     */
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Product product = this.mDataList.get(position);


        // A null product leaves the recycled holder showing its previous contents.
        if (product != null) {
            ItemNewArrivalsHolder itemNewArrivalsHolder = (ItemNewArrivalsHolder) holder;
            ImageLoader loader = this.imageLoader;
            String imageURL = product.getImageURL();
            ImageView imageView = itemNewArrivalsHolder.imageView;
            loader.displayImage(imageURL, imageView, mImageOptions);
            itemNewArrivalsHolder.itemView.setTag(position);
            // The listener captures this binding's product, so a tap opens suggestions for the
            // product bound last to the row.
            itemNewArrivalsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startSuggestionsActivity(product, position);
                }
            });
            itemNewArrivalsHolder.tvTitle.setText(product.getName());


            // The price appears only when the product has a non-null first ProductData entry and
            // AppProperty.showPrice is set. Otherwise the view is GONE and takes no space. The
            // else branch also resets recycled holders left VISIBLE by an earlier product.
            if (product.getProductDataList() != null && !product.getProductDataList().isEmpty() && product.getProductDataList().get(0) != null && AppProperty.showPrice) {
                itemNewArrivalsHolder.tvDate.setVisibility(View.VISIBLE);

                // The R.string.Rs text is placed directly before getPrice1(). For example, prefix
                // "P" with price "250" shows "P250", with no space or number formatting added.
                itemNewArrivalsHolder.tvDate.setText(String.valueOf(String.format("%s%s", new Object[]{UILApplication.getAppContext().getString(R.string.Rs), product.getProductDataList().get(0).getPrice1()})));
            } else {
                itemNewArrivalsHolder.tvDate.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so setData must have supplied a list first.
        return this.mDataList.size();
    }

    private class ItemNewArrivalsHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView tvTitle;
        private TextView tvDate;

        public ItemNewArrivalsHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
            this.tvTitle = (TextView) itemView.findViewById(R.id.item_title);
            this.tvDate = (TextView) itemView.findViewById(R.id.item_date);
            try {
                // Any failure while loading the font asset or applying it to mylayout is logged,
                // and the row keeps its default typeface.
                Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup viewGroup = (ViewGroup) itemView.findViewById(R.id.mylayout);
                HorizontalFilterAdapter.this.wsObj.setFont(viewGroup, typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public HorizontalFilterAdapter() {
        super();
        // Empty or failed URLs show ic_error. Bitmaps are cached in memory and on disk and decoded
        // as RGB_565. They fade in over 500 ms whether they come from the network, the disk or
        // memory.
        this.mImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Sends the product id under the "suggestions" extra and 0 under the IMAGE_POSITION key.
     */
    public void  startSuggestionsActivity(Product product,int position) {
        Intent intent = new Intent(UILApplication.getAppContext(), SuggestionsActivity.class);
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
        intent.putExtra("suggestions", product.getProductId());
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context has no activity task.
        // Without it, startActivity from this context throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UILApplication.getAppContext().startActivity(intent);
    }
}
