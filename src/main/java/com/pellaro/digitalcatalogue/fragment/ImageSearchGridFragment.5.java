package com.pellaro.digitalcatalogue.fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SuggestionsActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.slider.SliderFragment;
import com.milalor.util.AdditionalDetails;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageSearchGridFragment extends BaseFragment implements AdapterView.OnItemSelectedListener
        , View.OnClickListener {

    @BindView(R.id.category_tabs)
    public RecyclerView mCategoryTab;

    BadgeView badgeCart;
    View view;

    private static WebServices wsObj = new WebServices();

    static EditText etNum;
    static boolean replaceQty = false;
    static boolean addAll = false;
    public static boolean clickedClearFliter = false;
    boolean isSet = false;
    int setOf = 1;
    static int selectedProductId = 0;
    static int selectedPos = 0;

    private ExpandableListView expandableListView;
    private ArrayList<Category> expandableListTitle;
    private HashMap<Category, List<Category>> expandableListDetail = new HashMap<>();
    private FrameLayout mFrameExpandable;
    private ProgressBar mProgressExpandable;
    private RelativeLayout mBottomLayout;
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    private int selectedSellerId = 0;
    private int mStoreOption = 0;
    private String mSalePrice = "0";

    private void addToCartSingleSize(final int position, final EditText paddingEditText, final TextSwitcher tsLength) {
        Product product = Constants.productsToDisplay.get(position);
        selectedPos = position;
        selectedProductId = product.getProductId();
        selectedSellerId = product.getSeller();
        AdditionalDetails productDetails = new Gson().fromJson(product.getAdditionalDetails(),
                AdditionalDetails.class);
        if (Util.hasFeatureShow(getString(R.string.show_customization)) && (productDetails != null && (productDetails.getPe_customizable().equalsIgnoreCase("true") && PhotoUtil.isCategoryCustomizable(product.getLayouts())))) {
            moveToCustomizationActivity(position, productDetails);
        } else {
            if (Constants.productData.get(selectedProductId) == null)
                addAll = true;
            else if (Constants.productData.get(selectedProductId).size() > 1)
                addAll = false;
            else
                addAll = true;

            if (paddingEditText != null && tsLength != null) {
                if (paddingEditText.getText().toString().equals("")) {
                    paddingEditText.setText("0");
                    tsLength.setText("0");
                }
            }

            if (ClientConfig.enablestockModule && addAll && !Constants.productsToDisplay.get(position).isOutOfStockTakeOrder() && Constants.productData.get(selectedProductId).get(0).getAvailableStock() == 0.0) {
                Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                return;
            } else {
                int moq = Integer.parseInt((paddingEditText != null) ? paddingEditText.getText().toString() : (AppProperty.orderedCart.get(selectedProductId) != null) ? String.valueOf(((Cart) AppProperty.orderedCart.get(selectedProductId).getCarts().get(0)).getCartTotQty()) : "0");
                int pcb = (Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 1 || Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 0) ? 1 : Constants.productsToDisplay.get(selectedPos).getMultiplexer();
                int finalQty = moq + pcb;
                if (ClientConfig.enablestockModule && addAll && finalQty > Constants.productData.get(selectedProductId).get(0).getAvailableStock() && !Constants.productsToDisplay.get(position).isOutOfStockTakeOrder()) {
                    Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (finalQty == 0) {
                        if (paddingEditText != null && tsLength != null) {
                            paddingEditText.setText(String.format("%d", finalQty));
                        }
                        tsLength.setText(String.format("%d", finalQty));
                        if (AppProperty.orderedCart.get(selectedProductId) != null) {
                            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                                if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                                    AppProperty.orderedCart.remove(selectedProductId);
                                    QueryCartFragment.itemData.remove(i);
                                    if (Util.hasFeatureShow(getString(R.string.is_pos)))
                                        AppProperty.nextaurantCartData.remove(i);

                                    resetProductQty();
                                    countData();

                                    removeFromDB(selectedProductId);

                                    badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                                    updateCartCount(AppProperty.orderedCart.size());

                                    ImageSearchGridFragment.badgeAnimate();
                                    if (MainActivity.mainActivity != null)
                                        MainActivity.mainActivity.refreshMenu();

                                    mItemProductAdapter.notifyItemChanged(position);
                                    mSalePrice = "0";
                                    wsObj.displayMessage(null, "Item Removed", 2);
                                    break;
                                }
                            }
                        }
                    } else if (finalQty > 0) {
                        if (finalQty < Constants.productsToDisplay.get(position).getMinQuantity()) {
                            removeItem();
                        }
                        if (paddingEditText != null && tsLength != null) {
                            paddingEditText.setText(String.format("%d", finalQty));
                            tsLength.setText(String.format("%d", finalQty));
                            getPriceSlab(position, paddingEditText.getText().toString().trim());
                        }

                        setOf = 1;
                        replaceQty = AppProperty.orderedCart.get(selectedProductId) != null;
                        selectedPos = position;
                        isSet = product.getSaleType().equalsIgnoreCase("1") || product.getSaleType().equalsIgnoreCase("All") || product.getSaleType().equalsIgnoreCase("Set");

                        if (Constants.productData.get(selectedProductId) != null) {
                            setOf = Constants.productData.get(selectedProductId).size();
                        }

                        addtoCart(finalQty);

                        ImageSearchGridFragment.badgeAnimate();
                    }
                }
            }

            mItemProductAdapter.notifyItemChanged(position);
        }
    }

    /**
     * This creates the  Multiple addition of Item
     *
     * @param position ~Position of Item in List
     */
    private void addToCartMultipleSize(int position) {
        Product product = Constants.productsToDisplay.get(position);
        selectedPos = position;
        selectedProductId = product.getProductId();
        AdditionalDetails productDetails = new Gson().fromJson(product.getAdditionalDetails(),
                AdditionalDetails.class);
        if (Util.hasFeatureShow(getString(R.string.show_customization)) && (productDetails != null && (productDetails.getPe_customizable().equalsIgnoreCase("true") && PhotoUtil.isCategoryCustomizable(product.getLayouts())))) {
            moveToCustomizationActivity(position, productDetails);
        } else {
            addAll = Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() <= 1;
            replaceQty = AppProperty.orderedCart.get(selectedProductId) != null;
            selectedPos = position;
            selectedSellerId = product.getSeller();
            isSet = product.getSaleType().equalsIgnoreCase("1") || product.getSaleType().equalsIgnoreCase("All") || product.getSaleType().equalsIgnoreCase("Set");
            if (Constants.productData.get(selectedProductId) != null) {
                setOf = Constants.productData.get(selectedProductId).size();
            }
            addtoCart(0);
        }
    }

    private void addToQuickCart(int position) {
        final Product product = Constants.productsToDisplay.get(position);
        setOf = 1;
        if (etNum.getText() != null && !(etNum.getText().toString().equals("")) && !(etNum.getText().toString().equals("0"))) {
            replaceQty = false;
            addAll = true;
            selectedPos = position;
            isSet = product.getSaleType().equalsIgnoreCase("1") || product.getSaleType().equalsIgnoreCase("All") || product.getSaleType().equalsIgnoreCase("Set");
            if (Constants.productData.get(product.getProductId()) != null)
                setOf = Constants.productData.get(product.getProductId()).size();

            selectedProductId = product.getProductId();

            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                    if (ClientConfig.createQuoteStockRequest) {
                        wsObj.displayMessage(null, "Item Already Added", 1);
                    } else
                        showDialog(Integer.parseInt(etNum.getText().toString()));
                } else
                    showQuantitySelectorDialog(Integer.parseInt(etNum.getText().toString()));
            } else
                showQuantitySelectorDialog(Integer.parseInt(etNum.getText().toString()));
        } else {
            wsObj.displayMessage(null, "Invalid Quantity", 1);
            YoYo.with(Techniques.Tada)
                    .duration(500)
                    .playOn(etNum);
        }
    }

    /**
     * Loads the category tree once, afterwards reuses the cached one for the bottom sheet
     */
    private void loadAllCategories() {
        if (wsObj.isInternetOn()) {
            if (expandableListDetail.size() == 0)
                new ImageSearchGridFragment.LoadSubCategories().execute();
            else
                setBottomSheetAdapter();
        } else
            wsObj.displayMessage(expandableListView, MessageList.msgNoInternetConn, 0);
    }

    private void bottomSheetCategories(final View v) {
        final NestedScrollView bottomSheet = v.findViewById(R.id.bottom_sheet);
        bottomSheet.setVisibility(View.VISIBLE);
        mBottomLayout.setVisibility(View.GONE);
        if ((mStoreOption != 0 || !(UILApplication.getAppFeatures().isShow_cart_options()))) {
            mBottomLayout.setVisibility(View.GONE);
            bottomSheet.setVisibility(View.GONE);
        }

        expandableListView = v.findViewById(R.id.expandableListView);
        mFrameExpandable = v.findViewById(R.id.expandable_layout);
        mProgressExpandable = v.findViewById(R.id.expandable_indicator);
        ImageView mRefresh = v.findViewById(R.id.refresh_iv);
        mRefresh.setVisibility(View.GONE);
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsObj.isInternetOn())
                    new ImageSearchGridFragment.LoadSubCategories().execute();
                else
                    wsObj.displayMessage(expandableListView, MessageList.msgNoInternetConn, 0);
            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                Category category = expandableListTitle.get(groupPosition);
                if (category.getSubCatCount() <= 0) {
                    AppProperty.currentCounter = 0;
                    AppProperty.selCatId = category.getCategoryId();
                    AppProperty.selCat = category.getCategoryName();

                    MainActivity mainActivity = (MainActivity) getActivity();
                    MainActivity.setTitle(getString(R.string.search_products));
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    new ImageSearchGridFragment.LoadProductsWithPagination().execute();
                }
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }

        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Category category = expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition);
                AppProperty.currentCounter = 0;
                AppProperty.selCatId = category.getCategoryId();
                AppProperty.selCat = category.getCategoryName();

                MainActivity mainActivity = (MainActivity) getActivity();
                MainActivity.setTitle(getString(R.string.search_products));
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                new ImageSearchGridFragment.LoadProductsWithPagination().execute();
                return false;
            }
        });

        final TextView mCategoryTv = v.findViewById(R.id.expandable_category_tv);
        final TextView cartTv = v.findViewById(R.id.cart_tv);
        Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
        mCategoryTv.setTypeface(typeface);
        cartTv.setTypeface(typeface);
        mBottomSheetBehavior = BottomSheetBehavior.from(v.findViewById(R.id.bottom_sheet));

        mCategoryTv.measure(mCategoryTv.getWidth(), mCategoryTv.getHeight());
        mBottomSheetBehavior.setPeekHeight((mCategoryTv != null) ? mCategoryTv.getMeasuredHeight() : 0);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        expandableListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                    mBottomSheetBehavior.setPeekHeight((mCategoryTv != null) ? mCategoryTv.getMeasuredHeight() : 0);
                else
                    loadAllCategories();
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        mCategoryTv.performClick();
        mCategoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    loadAllCategories();
                }
            }
        });

        cartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppProperty.pageviewed = "category";
                if (AppProperty.orderedCart.size() > 0) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.addToBackStack("QUERYCART");
                    ft.replace(R.id.frame, MainActivity.queryCartFragment).commitAllowingStateLoss();
                } else
                    wsObj.displayMessage(view, "No Items added to Cart", 1);
            }
        });
    }

    public void addItemsToSpinner() {
        MainActivity.toolbar_layout_search.setVisibility(View.GONE);
        if (AppProperty.sortSpinnerVisibility)
            MainActivity.toolbar_linearLayout.setVisibility(View.VISIBLE);
        MainActivity.toolbar_edittext.setText("");
        MainActivity.spinner_nav.setSelection(0);
        MainActivity.setTitle(getString(R.string.search_products));
        MainActivity.spinner_nav.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // A different sorting option clears the search text and the saved label
                if (!AppProperty.selected.equalsIgnoreCase((String) parent.getItemAtPosition(position))) {
                    MainActivity.toolbar_edittext.setText("");
                    android.preference.PreferenceManager.getDefaultSharedPreferences(UILApplication.getAppContext())
                            .edit().remove("MYLABEL").apply();
                }
                AppProperty.selected = (String) parent.getItemAtPosition(position);
                getsorted();
                initAdapter(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void startImagePagerActivity(int position) {
        if (UILApplication.getAppFeatures().isShow_suggested_products()) {
            startSuggestionsActivity(Constants.productsToDisplay.get(position), position);
        } else {
            AppProperty.clickedFromSearch = true;
            Util.hideKeyboard(getActivity());
            try {
                MainActivity.imagePagerFragment = new ImagePagerFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
                MainActivity.imagePagerFragment.setArguments(bundle);
                ft.addToBackStack("IMAGEPAGER");
                ft.replace(R.id.frame, MainActivity.imagePagerFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startSuggestionsActivity(Product product, int position) {
        Intent intent = new Intent(getActivity(), SuggestionsActivity.class);
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
        intent.putExtra("suggestions", product.getProductId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void startSliderActivity(int position) {
        AppProperty.clickedFromSearch = true;
        if (UILApplication.getAppFeatures().isShow_suggested_products()) {
            startSuggestionsActivity(Constants.productsToDisplay.get(position), position);
        } else {
            try {
                MainActivity.sliderFragment = new SliderFragment();
                SliderFragment fragment = new SliderFragment();
                MainActivity.sliderFragment = fragment;
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
                fragment.setArguments(bundle);
                ft.addToBackStack("SLIDER");
                ft.replace(R.id.frame, fragment).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.materialCart:
            case R.id.add_to_cart_btn:
            case R.id.add_to_cart_iv:
                AppProperty.pageviewed = "category";
                if (AppProperty.orderedCart.size() > 0) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.addToBackStack("QUERYCART");
                    ft.replace(R.id.frame, MainActivity.queryCartFragment).commitAllowingStateLoss();
                } else
                    wsObj.displayMessage(view, "No Items added to Cart", 1);
                break;
            case R.id.layout_filter:
                AppProperty.clickedFilterHome = false;
                if (AppProperty.loginStatus.equalsIgnoreCase("offline"))
                    wsObj.displayMessage(view, "Feature not available in Offline Mode", 2);
                else
                    gotoFilter();
                break;
            case R.id.layout_change_grid:
                changeGridAll();
                break;
        }
    }

    @OnClick(R.id.scroll_left_iv)
    public void onScrollLeft(View view) {
        mCategoryTab.smoothScrollToPosition(0);
    }

    @OnClick(R.id.scroll_right_iv)
    public void onScrollRight(View view) {
        mCategoryTab.smoothScrollToPosition(AppProperty.mCategoryList.size());
    }

    private void gotoFilter() {
        if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
            wsObj.displayMessage(view, "Feature not available in Offline Mode", 2);
        } else {
            MainActivity.toolbar_edittext.setText("");
            MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
            initAdapter(false);
            clickedClearFliter = false;
            new ImageSearchGridFragment.LoadFilterOptions().execute();
        }
    }
}
