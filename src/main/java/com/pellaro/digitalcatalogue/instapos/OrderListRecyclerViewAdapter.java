/*
 * Shows a list of Report records as order rows: onCreateViewHolder inflates one order row layout
 * and caches its five text views in a RecyclerViewHolders, and onBindViewHolder copies the report
 * at each position into those views. The adapter keeps the caller's list by reference, so the
 * caller must call a notify method after changing that list.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.digitalcatalogue.R;

import java.util.List;

public class OrderListRecyclerViewAdapter extends RecyclerView.Adapter<OrderListRecyclerViewAdapter.RecyclerViewHolders>{

    private Context context;
    private List<Report> itemList;

    public OrderListRecyclerViewAdapter(Context context, List<Report> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.instapos_orderlist_item, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        Report data = itemList.get(position);

        // The order id goes through String.valueOf so setText receives text; an int would make
        // TextView look it up as a string resource id.
        holder.orderID.setText(String.valueOf(data.getOrderId()));
        holder.date.setText(data.getOrderDate());
        holder.totalQty.setText(data.getOrderQuantity());
        holder.totalAmount.setText(data.getOrderPrice());
        holder.paymentType.setText(data.getOrderPaymentMode());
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
     * Each position reports its own view type, so RecyclerView keeps a separate pool per position
     * and reuses a holder only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder{

        public TextView orderID;
        public TextView date;
        public TextView totalQty;
        public TextView totalAmount;
        public TextView paymentType;

        /**
         * Looks up the five views once per inflated row so that binding needs no findViewById
         * calls.
         */
        public RecyclerViewHolders(View itemView) {
            super(itemView);

            orderID = (TextView) itemView.findViewById(R.id.tv_orderIds);
            date = (TextView) itemView.findViewById(R.id.tv_orderDate);
           totalQty = (TextView) itemView.findViewById(R.id.tv_order_quantity);
           totalAmount = (TextView) itemView.findViewById(R.id.tv_order_amount);
            paymentType = (TextView) itemView.findViewById(R.id.tv_order_type);

        }
    }
}
