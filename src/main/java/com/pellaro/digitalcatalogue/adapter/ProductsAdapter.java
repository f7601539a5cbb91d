/*
 * Lists products as RecyclerView rows built from one layout, each showing the image, the name and
 * a price prefixed with a currency string resource. Tapping a row reports the view and its bound
 * position to the RecyclerListner, and the position is also stored as the row view's tag. setType
 * stores a new type in mType and triggers a full rebind.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;
import java.util.List;

/**
 * Product Adapter to display all products
 */
public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared loader instance used with mImageOptions for every row.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context mContext;
    private int mType = 1;
    private List<Product> mDataList;

    /**
     * Built once and shared by every row's image request.
     */
    private final DisplayImageOptions mImageOptions;
    private RecyclerListner mRecyclerListner;
    /**
     * Default constructor with args
     *
     * @param context
     * @param items
     * @param type
     * @param listner
     */
    public ProductsAdapter(Context context, ArrayList<Product> items, int type, RecyclerListner listner) {
        this.mContext = context;
        this.mType = type;
        this.mDataList = items;
        this.mRecyclerListner = listner;

        // Same settings as in ProductFilterAdapter: the error drawable for every placeholder,
        // memory and disk caching, RGB_565 decoding, and a 500 ms fade from any source.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error) // resource or drawable
                .showImageForEmptyUri(R.drawable.ic_error) // resource or drawable
                .showImageOnFail(R.drawable.ic_error) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, which the ItemNewArrivalsHolder cast in onBindViewHolder
        // relies on.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_product_1, parent, false);
        return new ItemNewArrivalsHolder(view);
    }

    /**
     * set product layout type
     * @param type
     */
    public void setType(int type) {
        this.mType = type;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Product product = mDataList.get(position);

        // A null entry is skipped and the recycled row's views are not touched.
        if (product != null) {
            final ItemNewArrivalsHolder viewHolder = (ItemNewArrivalsHolder) holder;

            imageLoader.displayImage(product.getImageURL(), viewHolder.imageView, mImageOptions);

            viewHolder.mNameTv.setText(product.getName());
            // The string resource and the raw price text are joined with no space. For example, a
            // resource text "Rs." and a price "99" would show "Rs.99".
            viewHolder.mPriceTv.setText(mContext.getString(R.string.Rs) + product.getPriceToShow());

            // The tag lets code that holds only the row view recover its position.
            viewHolder.itemView.setTag(position);

            // position is the value captured at bind time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the view tree again.
     */
    private class ItemNewArrivalsHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView mNameTv, mPriceTv, mPriceOld,mOutOffStockTv;
        private LinearLayout mPriceLayout;

        public ItemNewArrivalsHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.product_iv);
            mNameTv = itemView.findViewById(R.id.product_name_iv);
            mPriceTv = itemView.findViewById(R.id.product_price_iv);
            mPriceOld = itemView.findViewById(R.id.product_price_mrp_tv);
            mOutOffStockTv = itemView.findViewById(R.id.outofstock_iv);
            mPriceLayout= itemView.findViewById(R.id.price_layout);

            // Here the font is loaded inside the try, so a missing asset is printed and the row
            // keeps its layout font.
            try {
                ViewGroup container = itemView.findViewById(R.id.mylayout);
                try {
                    Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    webServices.setFont(container, typeface);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Though declared after the holder class, this field is set along with the other field
     * initializers when the adapter is constructed, so it is ready before any holder constructor
     * uses it.
     */
    private WebServices webServices = new WebServices();
}
