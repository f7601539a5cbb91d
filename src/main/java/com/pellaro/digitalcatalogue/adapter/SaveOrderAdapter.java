/*
 * Lists saved orders in a RecyclerView, one row per SavedOrderResponse. Each response carries the
 * order as a JSON string, which Gson parses on every bind to read the total amount, quantity and
 * order date. The number shown comes from the response's table id. The delete button and the row
 * itself report clicks to the same RecyclerListner, which tells them apart by the view it
 * receives.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.instapos.SavedOrder;
import com.pellaro.digitalcatalogue.instapos.SavedOrderActivity;
import com.pellaro.digitalcatalogue.instapos.SavedOrderResponse;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.List;

public class SaveOrderAdapter extends RecyclerView.Adapter<SaveOrderAdapter.MyViewHolder> {

    private List<SavedOrderResponse> mSaveOrderDataList;
    private Context mContext;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mDisplayImageOptions;

    public SaveOrderAdapter(Context mContext, List<SavedOrderResponse> mSaveOrderDataList, RecyclerListner mRecyclerListner) {
        this.mSaveOrderDataList = mSaveOrderDataList;
        this.mContext = mContext;
        this.mRecyclerListner = mRecyclerListner;
        this.mDisplayImageOptions = new DisplayImageOptions.Builder()//
                .showImageForEmptyUri(R.drawable.ic_error)//
                .showImageOnLoading(R.drawable.ic_error)//
                .showImageOnFail(R.drawable.ic_error)//
                .resetViewBeforeLoading(true)//
                .delayBeforeLoading(50)//
                .cacheInMemory(true)//
                .displayer(new FadeInBitmapDisplayer(1000))//
                .bitmapConfig(Bitmap.Config.RGB_565)//
                .imageScaleType(ImageScaleType.EXACTLY)//
                .cacheOnDisk(true)//
                .build();


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_save_orderdata_list, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        SavedOrderResponse savedOrderResponse = mSaveOrderDataList.get(position);

        Gson gson = new Gson();
       // Parsing happens on each bind, so scrolling back to a row parses its JSON again.
       SavedOrder SavedOrderBean =  gson.fromJson(savedOrderResponse.getData(), SavedOrder.class);

        myViewHolder.tvOrderNo.setText(String.valueOf(savedOrderResponse.getTableId()));
        myViewHolder.tvTotalAmt.setText(String.valueOf(SavedOrderBean.getTotalAmount()));
        myViewHolder.tvTotalQty.setText(String.valueOf(SavedOrderBean.getTotalQty()));
        // The order date is stored as milliseconds and formatted by Util.getMilliesToDate.
        myViewHolder.tvDate.setText(Util.getMilliesToDate(SavedOrderBean.getOrderDate()));


        // Both listeners report the position given to this bind. After a row is removed, the
        // adapter must be notified so the remaining rows rebind with their new positions.
        myViewHolder.mIvDelete.setOnClickListener(view -> {
            mRecyclerListner.OnClickItem(view, position);
        });

        myViewHolder.mParent.setOnClickListener(view -> {
            mRecyclerListner.OnClickItem(view, position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mSaveOrderDataList == null ? 0 : mSaveOrderDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageButton mIvDelete;
        TextView tvOrderNo;
        TextView tvTotalAmt;
        TextView tvTotalQty;
        TextView tvDate;
        LinearLayout mParent;

        /**
         * Views are looked up by id once per holder, and the hosting activity is then asked to
         * apply its font to the row.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tv_orders_no);
            tvTotalAmt = (TextView) itemView.findViewById(R.id.tv_total_amt);
            tvTotalQty = (TextView) itemView.findViewById(R.id.tv_total_qty);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            mIvDelete = (ImageButton) itemView.findViewById(R.id.delete_order);
            mParent = (LinearLayout) itemView.findViewById(R.id.parent);

            ViewGroup viewGroup = itemView.findViewById(R.id.parent);
            ((SavedOrderActivity)mContext).setFont(viewGroup);
        }

    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the row they were
        // created for, and onCreateViewHolder runs once per position.
        return position;
    }
}
