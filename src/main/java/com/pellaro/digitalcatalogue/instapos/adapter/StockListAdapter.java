/*
 * Lists Product entries in a RecyclerView using item_stock_layout, showing each product's name and
 * stock. Taps on the delete image, the name or the stock all go to one RecyclerListner callback
 * with the tapped view and the row position. The receiver has to tell the actions apart by that
 * view. The list is held by reference, so removals or edits made by the receiver need an adapter
 * notify to show.
 */
package com.pellaro.digitalcatalogue.instapos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class StockListAdapter extends RecyclerView.Adapter<StockListAdapter.RecyclerViewHolders> {

    private List<Product> itemList;
    private Context context;
    /**
     * Gets every click from every row; it must not be null by the time a row is tapped.
     */
    private RecyclerListner mRecyclerListner;
    public StockListAdapter(Context context, List<Product> itemList, RecyclerListner recyclerListner) {
        this.itemList = itemList;
        this.context = context;
        this.mRecyclerListner = recyclerListner;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_layout, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        Product object = itemList.get(position);
        holder.name.setText(object.getName());
        holder.stock.setText(object.getStock());
        // Listeners are set again on each bind, replacing the ones from the previous bind of this
        // holder.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, not one looked up at click
                // time; the receiver uses it to index the same list.
                mRecyclerListner.OnClickItem(v, position);
            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerListner.OnClickItem(v, position);
            }
        });
        holder.stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerListner.OnClickItem(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // The position is returned as the view type, so every row has a separate holder pool.
        return position;
    }

    /**
     * Caches the name and stock TextViews and the delete image that the three click listeners
     * attach to.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public TextView name, stock;
        public ImageView deleteIv;
        public RecyclerViewHolders(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_name_tv);
            stock = (TextView) itemView.findViewById(R.id.item_stock_tv);
            deleteIv = itemView.findViewById(R.id.delete_product_btn);



        }
    }

}
