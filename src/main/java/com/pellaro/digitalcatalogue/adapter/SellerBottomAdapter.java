/*
 * Fills a list with one row per seller, showing the seller's name and price. The adapter keeps a
 * reference to the same list it passes to ArrayAdapter, so both read the same entries.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.fragment.BottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

public class SellerBottomAdapter extends ArrayAdapter<BottomSheetFragment.SellerBean> {

    private List<BottomSheetFragment.SellerBean> moviesList = new ArrayList<>();
    private Context mContext;

    public SellerBottomAdapter(@NonNull Context context,ArrayList<BottomSheetFragment.SellerBean> list) {
        // Resource id 0 is passed because getView inflates item_seller_bottom itself and never
        // calls ArrayAdapter's own row building.
        super(context, 0 , list);
        mContext = context;
        moviesList = list;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View listItem = convertView;
        // A recycled row is reused as it is; both of its text views are overwritten below.
        if(listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.item_seller_bottom,parent,false);

        BottomSheetFragment.SellerBean currentMovie = moviesList.get(position);

        TextView name = (TextView) listItem.findViewById(R.id.name_tv);
        name.setText(currentMovie.seller);

        TextView release = (TextView) listItem.findViewById(R.id.price_tv);
        // The price is shown through String.valueOf, with no currency or number formatting.
        release.setText(String.valueOf(currentMovie.sellerPrice));

        return listItem;
    }
}
