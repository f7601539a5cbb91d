/*
 * Shows the stock records of a product in a RecyclerView, one StockList per row. Row 0 has only
 * its stock text filled, while every later row also shows godown, rack and type names. Because
 * getItemViewType returns the position, every row has its own view type, so RecyclerView never
 * reuses row 0's holder for another row or the reverse. Each new holder loads the app font from
 * assets and applies it to the whole row.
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
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class GodownListAdapter extends RecyclerView.Adapter<GodownListAdapter.MyViewHolder> {
    private List<StockList> mStockListList;
    private Context mContext;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mDisplayImageOptions;
    private WebServices wsObj = new WebServices();

    public GodownListAdapter(Context context, List<StockList> stockLists, RecyclerListner recyclerListner) {
        this.mStockListList = stockLists;
        this.mContext = context;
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_godown, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final StockList mStockList = mStockListList.get(position);
        // Row 0 is treated apart: only its stock value is set, and the godown, rack and type
        // labels keep their layout text.
        if (position == 0) {
            holder.stock.setText(mStockList.getStock());
        }
        // From position 1 on, a null entry leaves the holder untouched. Any exception from the
        // setters is printed, and the row keeps whatever text was set before it.
        if (null != mStockList && position != 0) {
            try {
                holder.stock.setText((mStockList.getStock()));
                holder.godown.setText(mStockList.getGodownName());
                holder.rack.setText(mStockList.getRackName());
                holder.type.setText(mStockList.getType());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created and attached before data
        // arrives.
        if (mStockListList == null) {
            return 0;
        } else {
            return mStockListList.size();
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row a distinct view type. For example, ten rows create
        // ten holders and none is recycled into another position, at the cost of one inflate per
        // row.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView stock;
        TextView stockWarning;
        TextView netStock;
        TextView grossStock;
        TextView godown;
        TextView rack;
        TextView type;

        public MyViewHolder(View itemView) {
            super(itemView);
            stock = itemView.findViewById(R.id.stock_textview);
            netStock = itemView.findViewById(R.id.net_stock_textview);
            grossStock = itemView.findViewById(R.id.gross_stock_textview);
            stockWarning = itemView.findViewById(R.id.warning_stock);
            rack = itemView.findViewById(R.id.rack_name);
            type = itemView.findViewById(R.id.type_name);
            godown = itemView.findViewById(R.id.godown_name);
            ViewGroup parentLayout = itemView.findViewById(R.id.parent);
            // The font is loaded outside any try, so a font path that can't be read makes holder
            // creation throw.
            Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(parentLayout, mTypeface);

        }
    }
}
