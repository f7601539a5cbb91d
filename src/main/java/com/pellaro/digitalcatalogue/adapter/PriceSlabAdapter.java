/*
 * Lists a product's price slabs, one row per PriceSlab with min, max, price and discount text, all
 * trimmed before display. Besides its own rows it controls an outside discount header TextView.
 * The header is shown whenever a slab with a discount is bound. It is hidden only when a slab
 * without a discount is bound and no slab in the whole list has one.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class PriceSlabAdapter extends RecyclerView.Adapter<PriceSlabAdapter.MyViewHolder> {
    private List<PriceSlab> mPriceSlabList;
    private Context mContext;
    private DisplayImageOptions mDisplayImageOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private RecyclerListner mRecyclerListner;
    /**
     * Discount column header that belongs to the screen; only its visibility is changed here.
     */
    private TextView mDiscountTv;
    private WebServices wsObj = new WebServices();

    public PriceSlabAdapter(Context laCtx, List<PriceSlab> listData, TextView discountTv, RecyclerListner recyclerListner) {
        this.mPriceSlabList = listData;
        this.mContext = laCtx;
        this.mDiscountTv = discountTv;
        this.mRecyclerListner = recyclerListner;
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public PriceSlabAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_price_slot, viewGroup, false);
        return new MyViewHolder(mView);
    }

    /**
     * Each position is its own view type, so holders are only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final PriceSlabAdapter.MyViewHolder viewHolder, final int position) {
        PriceSlab priceSlap = mPriceSlabList.get(position);
        // A null entry leaves the row with whatever its layout shows by default.
        if (priceSlap != null) {
            // getMax, getMin, getPrice and getDiscount must not return null, since each is
            // trimmed.
            viewHolder.tvMax.setText(priceSlap.getMax().trim());
            viewHolder.tvMin.setText(priceSlap.getMin().trim());
            viewHolder.tvPrice.setText(priceSlap.getPrice().trim());
            // A blank price is shown as "0", replacing the text set just above.
            if (priceSlap.getPrice().trim().isEmpty()) {
                viewHolder.tvPrice.setText(("0"));
            } else {
                viewHolder.tvPrice.setText(priceSlap.getPrice().trim());
            }
            // Only a blank value or the exact text "0" counts as no discount, so "0.0" is treated
            // as a discount.
            if (priceSlap.getDiscount().trim().isEmpty() || priceSlap.getDiscount().equalsIgnoreCase("0")) {
                viewHolder.tvDiscount.setText(("0"));
                viewHolder.tvDiscount.setVisibility(View.GONE);
                // For discounts "" and "5", binding the first row keeps the header visible because
                // the scan finds "5"; for "" and "0" the header is hidden.
                if (!hasAnyDiscount()) {
                    mDiscountTv.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tvDiscount.setText(priceSlap.getDiscount().trim());
                mDiscountTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Scans every slab, skipping nulls, and returns true at the first discount that is neither
     * blank nor "0"; it returns false for an empty list.
     */
    private boolean hasAnyDiscount() {
        for (PriceSlab slab : mPriceSlabList) {
            if (slab != null && !(slab.getDiscount().trim().isEmpty() || slab.getDiscount().equalsIgnoreCase("0"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return (mPriceSlabList == null) ? 0 : mPriceSlabList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvMin, tvMax, tvPrice, tvDiscount;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvMin = (TextView) itemView.findViewById(R.id.min_tv);
            tvMax = (TextView) itemView.findViewById(R.id.max_tv);
            tvPrice = (TextView) itemView.findViewById(R.id.price_tv);
            tvDiscount = (TextView) itemView.findViewById(R.id.discount_tv);
            ViewGroup viewGroup = (ViewGroup) itemView.findViewById(R.id.parent);
            // Each holder loads the font at AppProperty.fontStyle from assets and applies it to
            // all views under R.id.parent.
            Typeface font2 = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(viewGroup, font2);
        }
    }
}
