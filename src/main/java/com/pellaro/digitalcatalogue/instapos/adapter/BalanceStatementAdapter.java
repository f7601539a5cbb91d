/*
 * Shows Payment records in a RecyclerView, one item_balance row each, with date, customer name,
 * payment type, amount and opening balance. The constructor picks the currency prefix once, and
 * every bind reuses it. A later change to AppProperty.buyerCurrencySymbol therefore only shows in
 * a newly built adapter. The list is kept by reference and read on each count and bind, so whoever
 * changes it must notify the adapter.
 */
package com.pellaro.digitalcatalogue.instapos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Payment;
import com.pellaro.digitalcatalogue.R;

import java.util.List;

public class BalanceStatementAdapter extends RecyclerView.Adapter<BalanceStatementAdapter.RecyclerViewHolders> {

    /**
     * Same list object the caller passed in; position indexes from onBindViewHolder go straight
     * into it.
     */
    private List<Payment> itemList;
    private Context context;
    /**
     * Currency text put in front of both the amount and the opening balance; set only in the
     * constructor.
     */
    private String mCurrency = "";

    public BalanceStatementAdapter(Context context, List<Payment> itemList) {
        this.itemList = itemList;
        this.context = context;
        // Compared ignoring case, so "INR" and "inr" both choose R.string.Rs; any other value
        // chooses R.string.USD. buyerCurrencySymbol must not be null when the adapter is built.
        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
            mCurrency = context.getString(R.string.Rs);
        } else {
            mCurrency = context.getString(R.string.USD);
        }
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        Payment object = itemList.get(position);
        // The cash amount is used unless it is blank after trimming. For example, cash "  " with
        // cheque "500" shows 500. getCashAmount must not return null, because trim is called on
        // it.
        String amount=object.getCashAmount().trim().isEmpty()?object.getCheckAmount():object.getCashAmount();
        String type=object.getPaymenttype();
        holder.date.setText(object.getDate());
        // The currency text and the amount are joined with no separator between them.
        holder.totalAmount.setText(mCurrency + amount);
        holder.paymentType.setText(type);
        holder.name.setText(object.getCustomerName());
        holder.balance.setText(mCurrency + object.getOpeningBalance());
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
     * Returns the position itself, so each row has its own view type. RecyclerView pools holders
     * by type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the five TextViews once when the row is inflated, so binding only sets text.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public TextView totalAmount, date, paymentType, name, balance;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_username_tv);
            date = (TextView) itemView.findViewById(R.id.item_date_tv);
            totalAmount = (TextView) itemView.findViewById(R.id.item_amount_tv);
            paymentType = (TextView) itemView.findViewById(R.id.item_type_tv);
            balance = (TextView) itemView.findViewById(R.id.item_balance_tv);

            ViewGroup itemLayout = itemView.findViewById(R.id.parent);


        }
    }

}
