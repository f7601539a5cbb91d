/*
 * Lists courier options, each row showing the courier name and its charge with a currency prefix
 * chosen from the buyer's currency. Tapping either text reports the tapped view and the row
 * position to the RecyclerListner passed in, and every row uses the custom font from
 * AppProperty.fontStyle. Each position gets its own view type, so a row holder is reused only at
 * the position it was made for.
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
import com.pellaro.dclist.Courier;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.List;

public class CourierAdapter extends RecyclerView.Adapter<CourierAdapter.MyViewHolder> {

    private Context mContext;
    private List<Courier> mCourierList;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private RecyclerListner mRecyclerListner;
    private DisplayImageOptions mDisplayImageOptions;
    private WebServices wsObj = new WebServices();

    public CourierAdapter(Context context, List<Courier> mCourierList, RecyclerListner mRecyclerListner) {
        this.mCourierList = mCourierList;
        this.mContext = context;
        this.mRecyclerListner = mRecyclerListner;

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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_courier, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Courier courier = mCourierList.get(position);
        holder.tvName.setText(courier.getCourier());

        // Prefix choice ignores case: "INR" or "inr" gives the Rs string, a symbol equal to the
        // code_hash string gives code_sign, and anything else falls back to the USD string; every
        // branch formats the amount with Util.formater.
        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
            holder.tvAmount.setText(mContext.getString(R.string.Rs) + Util.formater.format(courier.getAmount()));

        } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(mContext.getString(R.string.code_hash))) {
            holder.tvAmount.setText(mContext.getString(R.string.code_sign) + Util.formater.format(courier.getAmount()));
        } else {
            holder.tvAmount.setText(mContext.getString(R.string.USD) + Util.formater.format(courier.getAmount()));

        }

        // Both text views carry the same callback, so a tap on either text in a row reports the
        // same position, captured at bind time.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mRecyclerListner.OnClickItem(v, position);


            }
        });

        holder.tvAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mRecyclerListner.OnClickItem(v, position);

            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the view shows no rows instead of failing.
        return mCourierList == null ? 0 : mCourierList.size();
    }


    @Override
    public void setHasStableIds(boolean hasStableIds) {

        super.setHasStableIds(hasStableIds);
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView recycles a holder
     * only into the same position and creates a new holder for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * Inner class because it reads the adapter's context and WebServices to load and apply the
     * font.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvAmount;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.name_tv);
            tvAmount = (TextView) itemView.findViewById(R.id.amount_tv);

            ViewGroup root = (ViewGroup) itemView.findViewById(R.id.parent);
            // This call has no try block, so if the font asset cannot be loaded the exception ends
            // holder creation.
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(root, font);


        }
    }

}
