/*
 * Fragment that lists shipping addresses parsed from the JSON string in
 * AppProperty.shippingAddress and stores the tapped one, serialised back to JSON, in
 * AppProperty.selectedshippingAddress. onCreateView binds the RecyclerView via ButterKnife and
 * then runs init, which applies the font, sets a vertical layout manager and builds the adapter.
 * Unlike the billing tab, it catches any parse exception and attaches an adapter only when the
 * saved string is non-blank.
 */
package com.pellaro.digitalcatalogue.fragment.pager;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ShippingAddress;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.AddressAdapter;
import com.pellaro.listner.RecyclerListner;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ShippingAddressTab extends Fragment {

    @BindView(R.id.address_rv)
    RecyclerView mRecyclerView;
    Context mContext;
    AddressAdapter addressAdapter;
    ArrayList<ShippingAddress> mShippingAddressList;
    WebServices wsObj=new WebServices();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shipping_address_fragment, container, false);
        // Must precede init, which dereferences mRecyclerView set by this binding.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        init(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void init(View view){
        // Loads the font asset named by AppProperty.fontStyle and applies it to every view under
        // R.id.parent.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.parent);
        wsObj.setFont(viewGroup, tf);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Empty default, so a failed parse still hands the adapter a non-null list.
        mShippingAddressList = new ArrayList<>();

        if (null != AppProperty.shippingAddress && !AppProperty.shippingAddress.trim().isEmpty()) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<ShippingAddress>>() {
                }.getType();
                // Expects a JSON array of address objects; any exception from parsing is caught
                // and leaves the empty list in place.
                mShippingAddressList = gson.fromJson(AppProperty.shippingAddress, type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            addressAdapter = new AddressAdapter(mContext, mShippingAddressList,
                    new RecyclerListner() {
                        @Override
                        public void OnClickItem(View v, int pos) {
                            Gson gson=new Gson();
                            // pos is the adapter position in mShippingAddressList; the chosen
                            // address is kept as a JSON string.
                            AppProperty.selectedshippingAddress=gson.toJson(mShippingAddressList.get(pos));
                        }
                    });
            // The only place an adapter is attached; with a null or blank string the RecyclerView
            // shows no rows.
            mRecyclerView.setAdapter(addressAdapter);
        }
    }
}
