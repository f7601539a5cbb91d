/*
 * Lists ItemRow entries in a RecyclerView using item_date_stock_layout, with each row showing the
 * item's name, quantity and amount. Values go to the TextViews exactly as the ItemRow returns
 * them, with no formatting or currency added. The list is held by reference and read on every
 * count and bind, so callers that change it must notify the adapter.
 */
package com.pellaro.digitalcatalogue.instapos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class DateStockListAdapter extends RecyclerView.Adapter<DateStockListAdapter.RecyclerViewHolders> {

    /**
     * Caller's list, used as-is; its size is the row count.
     */
    private List<ItemRow> itemList;
    private Context context;
    private RecyclerListner mRecyclerListner;

    public DateStockListAdapter(Context context, List<ItemRow> itemList, RecyclerListner recyclerListner) {
        this.itemList = itemList;
        this.context = context;
        this.mRecyclerListner = recyclerListner;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_stock_layout, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    /**
     * Fills the three fields from the ItemRow at this position; every bind sets all three, so no
     * text is left from an earlier bind.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        ItemRow object = itemList.get(position);
        holder.name.setText(object.getItemName());
        holder.quantity.setText(object.getItemQty());
        holder.amount.setText(object.getItemAmount());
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
     * Each position gets its own view type, so holders are recycled only between binds of the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the name, quantity and amount TextViews found in the inflated row.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView quantity;
        public TextView amount;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_name_tv);
            quantity = (TextView) itemView.findViewById(R.id.item_qty_tv);
            amount = (TextView) itemView.findViewById(R.id.item_amount_tv);


            ViewGroup itemLayout = itemView.findViewById(R.id.parent);


        }
    }

}
