/*
 * Lists DayBookOrder entries in a RecyclerView using instapos_orderlist_item. Each row shows the
 * order id, date, item count, amount, payment type and customer name. Each holder applies the
 * hosting activity's font to its row when it is built, which requires the adapter's context to be
 * a BaseContextActivity. An order with a blank type has its type view hidden.
 */
package com.pellaro.digitalcatalogue.instapos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.DayBookOrder;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.base.BaseContextActivity;

import java.util.List;

public class OrderDaybookAdapter extends RecyclerView.Adapter<OrderDaybookAdapter.RecyclerViewHolders> {

    private List<DayBookOrder> itemList;
    /**
     * Read by the inner holder class when it applies the font, so it must be set before any holder
     * is created, as the constructor does.
     */
    private Context context;

    public OrderDaybookAdapter(Context context, List<DayBookOrder> itemList) {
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
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        DayBookOrder object = itemList.get(position);

        // String.valueOf turns the id into text before display.
        holder.orderID.setText(String.valueOf(object.getId()));
        holder.date.setText(object.getDate());
        holder.totalQty.setText(object.getItems());
        holder.totalAmount.setText(object.getAmount());
        holder.paymentType.setText(object.getType());
        // A type that is blank after trimming hides the view. Both branches set visibility, so a
        // rebound holder never keeps the state from an earlier bind. getType must not return null,
        // since trim is called on it.
        if(object.getType().trim().isEmpty()){
            holder.paymentType.setVisibility(View.GONE);
        } else {
            holder.paymentType.setVisibility(View.VISIBLE);
        }
        holder.customer_name.setText(object.getCustomerName());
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
     * The position is used as the view type, so each row has its own holder pool.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * A non-static inner class, so it can reach the adapter's context field.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public TextView orderID , date, totalQty, totalAmount, paymentType, customer_name;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            orderID = (TextView) itemView.findViewById(R.id.tv_orderIds);
            date = (TextView) itemView.findViewById(R.id.tv_orderDate);
            totalQty = (TextView) itemView.findViewById(R.id.tv_order_quantity);
            totalAmount = (TextView) itemView.findViewById(R.id.tv_order_amount);
            paymentType = (TextView) itemView.findViewById(R.id.tv_order_type);
            customer_name = (TextView) itemView.findViewById(R.id.tv_order_cust_name);

            // Casts the context to BaseContextActivity and sets the font on the layout with id
            // parent. Building the adapter with any other Context fails with ClassCastException
            // when the first row is created.
            ViewGroup itemLayout = itemView.findViewById(R.id.parent);
            ((BaseContextActivity) context).setFont(itemLayout);


        }
    }

}
