/*
 * Shows a bottom sheet listing the sellers whose products share the name of the product at one
 * index in Constants.productsToDisplay, each with a summed price, cheapest first. The index and a
 * caller tag arrive as arguments in onCreate, before init reads them. Picking a row calls
 * updateProductData, which swaps the chosen seller's product into the shared displayed-product
 * collections. It then notifies any adapters given to init, reports to the static listener with
 * the tag, and dismisses the sheet. The host activity supplies that listener on attach, and it is
 * cleared on detach.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.SellerBottomAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BottomSheetFragment extends BottomSheetDialogFragment {
    private View mView;
    List<String> sellers = new ArrayList<>();
    private int position;
    Product product;
    /**
     * Static, so the most recently attached host receives selections; null after onDetach.
     */
    public static ActionListner mActionListner;
    ArrayList<Integer> sellerIds= new ArrayList<>();
    /**
     * Seller id of the last picked row, kept in a static field.
     */
    public static int selectedSeller;
    private WebServices wsObj = new WebServices();
    private String type = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (getArguments() != null) {
            // Index into Constants.productsToDisplay, 0 if absent; the from tag is passed back
            // through onAction.
            position = getArguments().getInt("position", 0);
            type = getArguments().getString("from");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Called with no adapters, so a pick made here is reported only through the listener.
        init(null, null, null);
        super.onViewCreated(view, savedInstanceState);
    }

    public void init(BaseAdapter listViewAdapter, BaseAdapter gridViewAdapter, PagerAdapter viewPagerAdapter) {
        ViewGroup mRootLayout = (ViewGroup) mView.findViewById(R.id.mylayout);
        product = Constants.productsToDisplay.get(position);
        ArrayList<SellerBean> list = new ArrayList<>();
        final int productId=product.getProductId();

        sellers.clear();
        sellerIds.clear();
        TextView tv = (TextView) mView.findViewById(R.id.productname);
        ListView mListview = (ListView) mView.findViewById(R.id.sellers);
        tv.setText(product.getName());
        // sellerIds starts with the ids stored for this product name; the sorted seller ids are
        // appended to it below.
        sellerIds.addAll(AppProperty.sellersForProduct.get(product.getName()));

        // Collect every other seller offering a product with the same name, with its summed price
        Iterator<Map.Entry<Integer, Product>> iterator = Constants.all_productsnew
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Product> ProductEntry = iterator.next();
            if (ProductEntry.getValue().getName().equals(product.getName())) {
                // Only products with a positive seller id are listed, and each one needs an entry
                // in Constants.productData.
                if (ProductEntry.getValue().getSeller() > 0) {
                    SellerBean sellerBean = new SellerBean();
                    ArrayList<ProductData> mProductDataList = Constants.productData.get(ProductEntry.getValue().getProductId());
                    double totalPrice = 0;
                    // The price is the sum of getPrice1 over all data rows; rows of 100.0 and 50.5
                    // give 150.5.
                    for (int k = 0; k < mProductDataList.size(); k++) {
                        totalPrice += mProductDataList.get(k).getPrice1();
                    }

                    sellerBean.seller = ProductEntry.getValue().getSellerName();
                    sellerBean.sellerId = ProductEntry.getValue().getSeller();
                    sellerBean.sellerPrice = totalPrice;
                    list.add(sellerBean);
                }
            }
        }

        Collections.sort(list, itemNameComparator);
        // sellers holds display text made of the name, a dash and the price, such as name - 150.5,
        // in the same sorted order as sellerIds.
        for (int i = 0; i < list.size(); i++) {
            sellerIds.add(list.get(i).sellerId);
            sellers.add(list.get(i).seller + " - " + list.get(i).sellerPrice);
        }

        SellerBottomAdapter sellerAdapter = new SellerBottomAdapter(getActivity(), list);
        mListview.setAdapter(sellerAdapter);

        final ArrayList<SellerBean> sellerBeanArrayList = list;
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Here position is the tapped row, which shadows the field, and it indexes the
                // sorted list given to the adapter.
                selectedSeller = sellerBeanArrayList.get(position).sellerId;
                updateProductData(productId, selectedSeller);
                if (listViewAdapter != null)
                    listViewAdapter.notifyDataSetChanged();
                if (gridViewAdapter != null)
                    gridViewAdapter.notifyDataSetChanged();
                if (viewPagerAdapter != null)
                    viewPagerAdapter.notifyDataSetChanged();

                if (mActionListner != null)
                    mActionListner.onAction(true, type);

                dismiss();
            }
        });

        try {
            // Any failure while loading the font asset is caught and ignored, leaving the default
            // typeface.
            Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            wsObj.setFont(mRootLayout, tf);
        } catch (Exception e) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Orders by sellerPrice, ascending. 120.0 against 99.5 returns 1; equal prices return 0 and
     * keep their order, since Collections.sort is stable.
     */
    public static Comparator<SellerBean> itemNameComparator = new Comparator<SellerBean>() {
        @Override
        public int compare(SellerBean A, SellerBean B) {
            double first = A.sellerPrice;
            double second = B.sellerPrice;
            return (first < second) ? -1 : (first > second) ? 1 : 0;
        }
    };

    public class SellerBean {
        public String seller;
        public int sellerId;
        public double sellerPrice;
    }

    /**
     * Finds the product with the chosen seller and the same name as the current one. If several
     * match, the last in map order wins; if none match, product stays as it was.
     */
    private void updateProductData(int productId, int sellerId) {

        if (product == null) {
            return;
        }

        // A snapshot is taken because productsToDisplay is cleared below before it is refilled.
        ArrayList<Product> mList = new ArrayList<>(Constants.productsToDisplay);

        Iterator<Map.Entry<Integer, Product>> iterator = Constants.all_productsnew
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Product> ProductEntry = iterator.next();
            if (ProductEntry.getValue().getSeller() == sellerId) {

                if(ProductEntry.getValue().getName().equals(product.getName()))
                    product = ProductEntry.getValue();
            }
        }

        // Rebuild the displayed products, swapping in the chosen seller's product
        Constants.productsnew.clear();
        Constants.productsToDisplay.clear();
        // Order is kept, and only the entry whose id equals the original productId is replaced;
        // productsnew is keyed by the new product's id.
        for (int k = 0; k < mList.size(); k++) {
            if (mList.get(k).getProductId() == productId) {
                Constants.productsnew.put(product.getProductId(), product);
                Constants.productsToDisplay.add(product);
            } else {
                Constants.productsnew.put(mList.get(k).getProductId(), mList.get(k));
                Constants.productsToDisplay.add(mList.get(k));
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement ActionListner, otherwise attaching throws.
        if (context instanceof ActionListner) {
            mActionListner = (ActionListner) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActionListner = null;
    }

    /**
     * Called with true and the from tag after a seller is picked.
     */
    public interface ActionListner {
        void onAction(boolean value, String from);
    }
}
