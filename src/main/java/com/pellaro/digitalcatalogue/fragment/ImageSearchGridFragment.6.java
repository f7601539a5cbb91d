package com.pellaro.digitalcatalogue.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.ProductInfoDialog;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SellerSelectionDialog;
import com.pellaro.digitalcatalogue.SortProducts;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.filter.FIlterActivity;
import com.pellaro.listner.ActionListner;
import com.milalor.util.CommonUtils;
import com.milalor.util.PreferenceManager;
import com.milalor.util.PriceComparator;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;
import java.util.Collections;

public class ImageSearchGridFragment extends BaseFragment implements AdapterView.OnItemSelectedListener,
        View.OnClickListener {

    public static boolean clickedClearFliter = false;


    private boolean isFromAdd = false;
    private String mQuestions = "";
    private ArrayList<FilterObject> mFilterOptionsList;
    private LinearLayout mLayoutAmountData;
    private String mSalePrice = "0";

    private RecyclerView mProductRv;
    private GridLayoutManager mProductLayoutManager;
    private MyItemRecyclerViewAdapter mItemProductAdapter;

    private static WebServices wsObj = new WebServices();
    private TextView mNoDataTv;
    private static int listLytType = 1;

    int setOf = 1;
    BadgeView badgeCart;

    private ViewGroup mLayoutFilterParent;
    Button clear_filter;
    private DatabaseHelper dbHelper;

    private TextView mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge;
    LinearLayout deliveryLyt;

    static boolean addAll;
    static boolean replaceQty;
    public static ProductInfoDialog productInfoDialog;
    public static SellerSelectionDialog sellerSelectionDialog;
    static int selectedProductId, selectedPos;
    View view;

    String editString;

    static EditText etNum;
    boolean isSet = false;

    private int searchTextLength = 0;
    private int selectedSellerId = 0;

    private void moveToTabActivity() {
        Intent intent = new Intent(getActivity(), FIlterActivity.class);
        intent.putExtra("FROM", "SEARCH");
        intent.putParcelableArrayListExtra("FILTER_ARRAY", mFilterOptionsList);
        startActivityForResult(intent, 5454);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private void changeGridAll() {

        // cycles the span count 1 -> 3 -> 2 -> 1
        if (mProductLayoutManager.getSpanCount() == 1) {
            listLytType = 3;
        } else if (mProductLayoutManager.getSpanCount() == 3) {
            listLytType = 2;
        } else {
            listLytType = 1;
        }
        mProductLayoutManager.setSpanCount(listLytType);
        mProductRv.setLayoutManager(mProductLayoutManager);

        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", listLytType);
        mItemProductAdapter.notifyDataSetChanged();
    }

    private void changeGrid12() {


        if (mProductLayoutManager.getSpanCount() == 1) {
            listLytType = 2;
        } else {
            listLytType = 1;
        }
        mProductLayoutManager.setSpanCount(listLytType);
        mProductRv.setLayoutManager(mProductLayoutManager);

        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", listLytType);
        mItemProductAdapter.notifyDataSetChanged();


    }

    private void changeGrid13() {

        if (mProductLayoutManager.getSpanCount() == 1) {
            listLytType = 3;
        } else {
            listLytType = 1;
        }
        mProductLayoutManager.setSpanCount(listLytType);
        mProductRv.setLayoutManager(mProductLayoutManager);

        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", listLytType);
        mItemProductAdapter.notifyDataSetChanged();
    }

    private void changeGrid23() {

        if (mProductLayoutManager.getSpanCount() == 2) {
            listLytType = 3;
        } else {
            listLytType = 2;
        }

        mProductLayoutManager.setSpanCount(listLytType);
        mProductRv.setLayoutManager(mProductLayoutManager);

        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", listLytType);
        mItemProductAdapter.notifyDataSetChanged();
    }


    private void dialogSort() {
        Dialog dialogSort = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogSort = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialogSort = new Dialog(getActivity());
        }
        dialogSort.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogSort.setTitle(getString(R.string.sort_type));
        dialogSort.setCancelable(true);
        dialogSort.setContentView(R.layout.dialog_product_sort);

        TextView new_arrivals_tv = (TextView) dialogSort.findViewById(R.id.new_arrivals_tv);
        ImageButton name_ascending_tv = (ImageButton) dialogSort.findViewById(R.id.name_ascending_tv);
        ImageButton name_descending_tv = (ImageButton) dialogSort.findViewById(R.id.name_descending_tv);
        ImageButton itemcode_ascending_tv = (ImageButton) dialogSort.findViewById(R.id.itemcode_ascending_tv);
        ImageButton itemcode_descending_tv = (ImageButton) dialogSort.findViewById(R.id.itemcode_descending_tv);
        ImageButton price_ascending_tv = (ImageButton) dialogSort.findViewById(R.id.price_ascending_tv);
        ImageButton price_descending_tv = (ImageButton) dialogSort.findViewById(R.id.price_descending_tv);

        LinearLayout price_sort_lyt = (LinearLayout) dialogSort.findViewById(R.id.price_sort_lyt);
        LinearLayout itemcode_sort_lyt = (LinearLayout) dialogSort.findViewById(R.id.itemcode_sort_lyt);
        LinearLayout name_sort_lyt = (LinearLayout) dialogSort.findViewById(R.id.name_sort_lyt);


        if (AppProperty.selected.equalsIgnoreCase("Name")) {
            if (AppProperty.sortBy.equalsIgnoreCase("asc")) {
                name_ascending_tv.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                name_descending_tv.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else if (AppProperty.selected.equalsIgnoreCase("ItemCode")) {
            if (AppProperty.sortBy.equalsIgnoreCase("asc")) {
                itemcode_ascending_tv.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                itemcode_descending_tv.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        } else {
            if (AppProperty.sortBy.equalsIgnoreCase("asc")) {
                price_ascending_tv.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            } else {
                price_descending_tv.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.bottom_layout_background)));
            }
        }

        try {
            if (!Constants.productsToDisplay.get(0).getItemCode().trim().isEmpty()) {
                itemcode_sort_lyt.setVisibility(View.VISIBLE);
            } else {
                itemcode_sort_lyt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppProperty.showPrice) {
            price_sort_lyt.setVisibility(View.VISIBLE);
        } else {
            price_sort_lyt.setVisibility(View.GONE);
        }


        final Dialog finalDialogSort = dialogSort;
        dialogSort.show();
        new_arrivals_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppProperty.sortBy = "new";
                AppProperty.selected = "Name";
                getsorted();
                finalDialogSort.dismiss();
            }
        });
        name_ascending_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppProperty.sortBy = "asc";
                AppProperty.selected = "Name";
                getsorted();
                finalDialogSort.dismiss();
            }
        });

        name_descending_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppProperty.sortBy = "desc";
                AppProperty.selected = "Name";
                getsorted();
                finalDialogSort.dismiss();
            }
        });

        itemcode_ascending_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppProperty.sortBy = "asc";
                AppProperty.selected = "ItemCode";
                getsorted();
                finalDialogSort.dismiss();
            }
        });

        itemcode_descending_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppProperty.sortBy = "desc";
                AppProperty.selected = "ItemCode";
                getsorted();
                finalDialogSort.dismiss();
            }
        });

        price_ascending_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppProperty.sortBy = "asc";
                AppProperty.selected = "Price";
                getsorted();
                finalDialogSort.dismiss();
            }
        });

        price_descending_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "desc";
                AppProperty.selected = "Price";
                getsorted();
                finalDialogSort.dismiss();


            }
        });

    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (!AppProperty.selected.equalsIgnoreCase((String) adapterView.getItemAtPosition(i))) {
            MainActivity.toolbar_edittext.setText("");
            android.preference.PreferenceManager.getDefaultSharedPreferences(UILApplication.getAppContext()).edit().remove("MYLABEL").apply();
        }

        AppProperty.selected = (String) adapterView.getItemAtPosition(i);
        getsorted();
        initAdapter(false);
    }

    public void initAdapter(boolean isClear) {

        if (isClear) {


            AppProperty.hasMoreData = true; //new products available

            AppProperty.isClearFilter = true;

            FIlterActivity.fromClear = false;

            AppProperty.currentCounter = 0;
            new LoadProductsWithPagination().execute(); // call Search.. after clear..


        } else {
            searchTextLength = MainActivity.searchProductsAutoText.getText().length();
            editString = MainActivity.searchProductsAutoText.getText().toString();

            android.preference.PreferenceManager.getDefaultSharedPreferences(UILApplication.getAppContext()).edit().putString("MYLABEL", editString).commit();
            if (!ClientConfig.showCategoryDefaultOrder && searchTextLength == 0) {
                getsorted();
            }
            mItemProductAdapter.notifyDataSetChanged(); //search

            if (Constants.productsToDisplay.size() > 0) {
                mLayoutFilterParent.setVisibility(View.VISIBLE); // parent visible
                mNoDataTv.setVisibility(View.GONE); // no data textview GONE
            } else {
                mLayoutFilterParent.setVisibility(View.GONE); // parent invisible
                if (UILApplication.getAppFeatures().isShow_multiple_filters() && (searchTextLength == 0)) {
                    if (!mQuestions.isEmpty()) {
                        mProductRv.setVisibility(View.GONE);
                    } else {
                        mNoDataTv.setVisibility(View.VISIBLE); // if no questions option
                    }
                } else {
                    mNoDataTv.setVisibility(View.VISIBLE);
                }


            }
        }

        clear_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedClearFliter = true;
                Constants.filteredProductsToDisplay.clear();
                FIlterActivity.fromClear = true;
                initAdapter(true);
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

    }

    public void setAsOne() {
        etNum.setText("1");
    }

    public void showDialog(int layout) {
        MyAlertDialogFragment.newInstance(R.string.alert, layout).show(MainActivity.activity.getFragmentManager(), "dialog");
    }

    public void showQuantitySelectorDialog(int layout) {
        addtoCart(layout);


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            MainActivity.activity = (Activity) context;
        }
    }

    public void getsorted() {

        Constants.productsToDisplay.clear();

        for (int j = 0; j < Constants.productsnew.size(); j++) {
            Product product = (Product) Constants.productsnew.values().toArray()[j];

            Constants.productsToDisplay.add(product);
        }
        if (!AppProperty.sortBy.equalsIgnoreCase("new")) {
            if (AppProperty.selected.contains("Price")) {
                Collections.sort(Constants.productsToDisplay, new PriceComparator());
            } else {
                Collections.sort(Constants.productsToDisplay, SortProducts.comparator);
            }
        }

        for (Product product : Constants.productsToDisplay) {
            Constants.productsnew.put(product.getProductId(), product);

        }

        mItemProductAdapter.notifyDataSetChanged(); //filter

    }

    public void addtoCart(int quantity) {

        if (addAll) {

            int minQty = Constants.productsToDisplay.get(selectedPos).getMinQuantity();
            if (minQty > 0 && quantity < minQty) {

                if (!isFromAdd) {

                    wsObj.displayMessage(mProductRv, "Item not added to Cart! Minimum Qty Required is " + minQty, 1);
                    return;
                }

            } else {
                minQty = quantity;
            }
            if (ClientConfig.enablestockModule) {
                if (Constants.productsToDisplay.get(selectedPos).isOutOfStockTakeOrder() || (Constants.productData.get(selectedProductId).get(0).getAvailableStock() > 0)) {
                    getPriceSlab(selectedPos, String.valueOf(minQty));
                    CommonUtils.addDirect(minQty, selectedProductId, badgeCart, MainActivity.activity, mTVTotalCount,
                            mTVTotalAmount, mTVDeliveryCharge,
                            replaceQty, selectedPos, isSet, setOf,  AppProperty.selDepartment, null,
                            selectedSellerId, mSalePrice, new CartParams(Constants.productsToDisplay.get(selectedPos).getFoodType()));
                    mSalePrice = "0";
                } else {
                    Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                }
            } else {
                getPriceSlab(selectedPos, String.valueOf(minQty));
                CommonUtils.addDirect(minQty, selectedProductId, badgeCart, MainActivity.activity, mTVTotalCount,
                        mTVTotalAmount, mTVDeliveryCharge,
                        replaceQty, selectedPos, isSet, setOf,  AppProperty.selDepartment, null,
                        selectedSellerId, mSalePrice, new CartParams(Constants.productsToDisplay.get(selectedPos).getFoodType()));
                mSalePrice = "0";
            }


        } else {

            if (ClientConfig.customQtySelector) {
                CommonUtils.QuantitySelectorForShirts.newInstance(MainActivity.activity, "Alert", replaceQty,
                        selectedProductId, badgeCart, selectedPos, this, null, null,
                        mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, quantity, isSet, setOf,  AppProperty.selDepartment, null, selectedSellerId);


            } else {

                CommonUtils.QuantitySelector.newInstance(MainActivity.activity, "Alert", replaceQty,
                        selectedProductId, badgeCart, selectedPos, this, null, null,
                        mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, quantity, isSet, setOf,  AppProperty.selDepartment, null, selectedSellerId,
                        new AddMultiSizeListner() {
                    @Override
                    public void addtoCart(Product product) {

                    }

                    @Override
                    public void cancelCart() {

                    }
                });

            }
        }
        ((MainActivity) getActivity()).refreshMenu();
    }

    private void getPriceSlab(int pos, String qty) {
        if (UILApplication.getAppFeatures().isShow_price_slab()) {
            mSalePrice = "0";
            mSalePrice = CommonUtils.calculatePriceSlabDiscount(Constants.productsToDisplay.get(pos), qty, pos);
        }


    }

    public void getFiltered() {
        AppProperty.currentCounter = 0;
        new LoadProductsWithPagination().execute();
    }


    public void checkIsStockRequest() {
        if (ClientConfig.createQuoteStockRequest) {
            mLayoutAmountData.setVisibility(View.INVISIBLE);
        } else {
            mLayoutAmountData.setVisibility(View.VISIBLE);
        }
    }

    public void resetProductQty() {
        for (int i = 0; i < Constants.productsnew.size(); i++) {

            Product product = (Product) Constants.productsnew.values().toArray()[i];
            if (product.getProductId().intValue() == selectedProductId) {

                product.setProductQty("0");
                Constants.productsnew.put(selectedProductId, product);
                break;
            }
        }

        /*
            code for Quantity reset in Filtered list
         */
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {

            Product product = Constants.productsToDisplay.get(i);
            if (product.getProductId().intValue() == selectedProductId) {

                product.setProductQty("0");
                Constants.productsToDisplay.set(i, product);
                break;
            }
        }
    }

    public void countData() {
        Util.countTotalQuantityAmount();

        mTVTotalCount.setText(String.valueOf(AppProperty.total_count));
        mTVTotalAmount.setText(String.format("%s%s", Util.addCurrencySymbol(), AppProperty.total_amount));
        try {
            if (ClientConfig.calculateDeliveryCharge) {
                deliveryLyt.setVisibility(View.VISIBLE);
                mTVDeliveryCharge.setVisibility(View.VISIBLE);

                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            } else {
                deliveryLyt.setVisibility(View.GONE);
                mTVDeliveryCharge.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void showProdInfo(int pos) {
        if (productInfoDialog != null) {
            productInfoDialog.show(pos);
        }
    }


    public void showSellerSelection(int pos, BaseAdapter adapter, BaseAdapter adapter1) {
        if (sellerSelectionDialog != null) {
            sellerSelectionDialog.show(pos, Constants.productsToDisplay.get(pos).getSeller(), adapter, adapter1, new ActionListner() {
                @Override
                public void onResult() {

                }
            });
        }
    }

    public void removeFromDB( int prodId) {
        try{

            dbHelper.deleteSingleItem(prodId+"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void removeItem() {
        if (AppProperty.orderedCart.get(selectedProductId) != null) {

            for (int m = 0; m < QueryCartFragment.itemData.size(); m++) {

                if (QueryCartFragment.itemData.get(m).getItemId() == selectedProductId) {
                    AppProperty.orderedCart.remove(selectedProductId);
                    QueryCartFragment.itemData.remove(m);
                    removePosItem(m);
                    resetProductQty();

                    countData();
                    removeFromDB(selectedProductId);
                    badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                    updateCartCount(AppProperty.orderedCart.size());
                    badgeAnimate();

                    if (MainActivity.mainActivity != null) {
                        MainActivity.mainActivity.refreshMenu();
                    }
                    mSalePrice = "0";
                    wsObj.displayMessage(null, "Item Removed", 2);
                    break;
                }
            }


        }

    }


    private void removePosItem(int pos) {
        if (Util.hasFeatureShow(getString(R.string.is_pos))) {
            AppProperty.nextaurantCartData.remove(pos);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        countData();
    }

}
