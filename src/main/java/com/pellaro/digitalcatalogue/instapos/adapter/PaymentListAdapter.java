/*
 * Shows Payment records in a RecyclerView using item_instapos_payment, with date, customer name,
 * amount and a payment label. The amount and the label come from the same test on the cash amount,
 * so the shown figure and its label always agree. No currency text is added to the amount.
 */
package com.pellaro.digitalcatalogue.instapos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.Payment;
import com.pellaro.digitalcatalogue.R;

import java.util.List;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.RecyclerViewHolders> {

    /**
     * Caller's list, kept by reference; changes need an adapter notify to appear.
     */
    private List<Payment> itemList;
    /**
     * Used to read the cash and cheque label strings while binding.
     */
    private Context context;

    public PaymentListAdapter(Context context, List<Payment> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instapos_payment, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        Payment object = itemList.get(position);
        // If the cash amount is blank after trimming, the row shows the cheque amount and the
        // cheque label. Otherwise it shows the cash amount and the cash label. For example, cash
        // "" with cheque "200" gives 200 labelled with R.string.cheque. getCashAmount must not
        // return null.
        String amount=object.getCashAmount().trim().isEmpty()?object.getCheckAmount():object.getCashAmount();
        String type= object.getCashAmount().trim().isEmpty()? context.getString(R.string.cheque): context.getString(R.string.cash);
        holder.date.setText(object.getDate());
        holder.totalAmount.setText(amount);
        holder.paymentType.setText(type);
        holder.name.setText(object.getCustomerName());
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
     * Gives each position its own view type, so holders are only recycled for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the four TextViews found once in the inflated row.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public TextView totalAmount , date, paymentType, name;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_name_tv);
            date = (TextView) itemView.findViewById(R.id.item_date_tv);
            totalAmount = (TextView) itemView.findViewById(R.id.item_amount_tv);
            paymentType = (TextView) itemView.findViewById(R.id.item_type_tv);


        }
    }

}
