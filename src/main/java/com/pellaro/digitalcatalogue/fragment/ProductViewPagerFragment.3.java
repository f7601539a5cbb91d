package com.pellaro.digitalcatalogue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.ProductInfoDialog;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SuggestionsActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebNotificationActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.CategoryTabAdapter;
import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;
import com.pellaro.digitalcatalogue.adapter.SubcategoryTabAdapter;
import com.pellaro.digitalcatalogue.dialog.DescriptionDialog;
import com.pellaro.digitalcatalogue.filter.FIlterActivity;
import com.pellaro.digitalcatalogue.slider.SliderFragment;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.CommonUtils;
import com.milalor.util.Util;

import java.io.File;
import java.util.ArrayList;

public class ProductViewPagerFragment extends BaseFragment {

    static boolean addAll;
    static boolean replaceQty;
    @BindView(R.id.category_tabs)
    public RecyclerView mCategoryTab;
    @BindView(R.id.category_lyt)
    public FrameLayout mCategoryLyt;
    @BindView(R.id.subcategory_lyt)
    public FrameLayout mSubCategoryLyt;
    @BindView(R.id.product_rv)
    public RecyclerView mProductRv;
    @BindView(R.id.subcategory_tabs)
    public RecyclerView mSubCategoryTab;
    @BindView(R.id.cellText)
    public EditText etNum;
    @BindView(R.id.tv_deliveryCharge)
    public TextView mTVDeliveryCharge;
    private CategoryTabAdapter mCategorytabAdapter;
    private SubcategoryTabAdapter tabAdapter;
    private ProductInfoDialog productInfoDialog;
    private LoadProductsWithPagination mLoadProductsWithPagination;
    private WebServices wsObj = new WebServices();
    private boolean isSubCategoryTabSelected;
    private EndlessRecyclerViewScrollListener scrollListener;
    private ArrayList<FilterObject> mFilterOptionsList;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    private Product mSelectedProduct;
    private String editString = "";

    private int searchTextLength = 0;
    private View mBottomLayout;
    private int selectedPos = 0;

    private int selectedProductId = 0;

    boolean isSet = false;
    int setOf = 1;
    private int mStoreOption = 0;
    private String mSalePrice = "0";


    private void openPdfViewer(Product product) {

        mSelectedProduct = product;

        // if category==Glossary. show description dialog
        if (mSelectedProduct.getCategory().equalsIgnoreCase("Glossary")) {

            if (!mSelectedProduct.getDescription().isEmpty()) {
                DescriptionDialog glossaryDialog = new DescriptionDialog(getActivity(), mSelectedProduct.getDescription(),
                        new DescriptionDialog.dialogOnClickListener() {
                    @Override
                    public void onClickClear() {

                    }

                    @Override
                    public void onSearch(String value, TextView view) {

                    }

                    @Override
                    public void onClickBack() {

                    }
                });
                glossaryDialog.show();

            } else {

                wsObj.displayMessage(null, "Description not available", 0);
            }

        } else if (mSelectedProduct.getCategory().equalsIgnoreCase("Multiple Choice Questions") || mSelectedProduct.getCategory().equalsIgnoreCase("MCQ")) {//MCQ

            if (wsObj.isOnline()) {
                if(UILApplication.getAppFeatures().isEnable_IMEI_restriction()) {
                    if (checkPermission(getActivity(), "android.permission.READ_PHONE_STATE", 1101)) {
                        Intent intent = new Intent(getActivity(), WebNotificationActivity.class);
                        intent.putExtra("url", "https://app.orderdesk.example/ChromeNotification/index.jsp?loginId=");
                        intent.putExtra("product_name", mSelectedProduct.getName());
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(getActivity(), WebNotificationActivity.class);
                    intent.putExtra("url", "https://app.orderdesk.example/ChromeNotification/index.jsp?loginId=");
                    intent.putExtra("product_name", mSelectedProduct.getName());
                    startActivity(intent);
                }

            } else {
                wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
            }
        } else {

                String path = Util.FILE_PATH;
                File f = new File(path);

                if (mSelectedProduct.getAttachment() != null && mSelectedProduct.getAttachment().getFilename() != null
                        && !mSelectedProduct.getAttachment().getFilename().isEmpty()) {


                    if (f.exists()) {

                        boolean isFound = false;
                        File file[] = f.listFiles();
                        for (int i = 0; i < file.length; i++) {
                            if (mSelectedProduct.getAttachment().getFilename().equalsIgnoreCase(file[i].getName())) {
                                if (mSelectedProduct.getCategory().toLowerCase().contains(getString(R.string.catalogue).toLowerCase())) {
                                    Util.openFileCatalogue(file[i].getName(), mSelectedProduct);
                                } else {
                                    Util.openFile(file[i].getName(), mSelectedProduct);
                                }
                                isFound = true;
                                break;
                            }

                        }
                        if (!isFound) {
                            if (wsObj.isOnline()) {

                                String downloadUrl = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath
                                        + "/DownloadAttachment?attachmentId="
                                        + mSelectedProduct.getAttachment().getId();

                                new DownloadFileFromURL().execute(downloadUrl, mSelectedProduct.getAttachment().getFilename(), "attachment");
                            } else
                                wsObj.displayMessage(mTVDeliveryCharge, MessageList.msgNoInternetConn, 0);
                        }

                    } else {

                        if (wsObj.isOnline()){

                            String downloadUrl = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath
                                    + "/DownloadAttachment?attachmentId="
                                    + mSelectedProduct.getAttachment().getId();

                            new DownloadFileFromURL().execute(downloadUrl, mSelectedProduct.getAttachment().getFilename(), "attachment");

                        }else
                            wsObj.displayMessage(mTVDeliveryCharge, MessageList.msgNoInternetConn, 0);

                    }

                } else {

                    wsObj.displayMessage(null, MessageList.no_file_found, 0);

                }

        }
    }

    private void getPriceSlab(int pos, String prodstoredOption) {
        if (UILApplication.getAppFeatures().isShow_price_slab()) {
            mSalePrice = "0";
            mSalePrice = CommonUtils.calculatePriceSlabDiscount(Constants.productsToDisplay.get(pos), prodstoredOption,pos);
        }

    }

    private void addToQuickCart(int pos) {
        Product product = Constants.productsToDisplay.get(pos);
        setOf = 1;
        if (etNum.getText() == null || etNum.getText().toString().equals("") || etNum.getText().toString().equals("0")) {
            wsObj.displayMessage(mProductRv, "Invalid Quantity", 1);
            YoYo.with(Techniques.Tada).duration(500).playOn(etNum);
            return;
        }


        replaceQty = false;
        addAll = true;
        selectedPos = pos;
        isSet = true;
        if (product.getSaleType().equalsIgnoreCase("1")
                || product.getSaleType().equalsIgnoreCase("All")
                || product.getSaleType().equalsIgnoreCase("Set")) {
            isSet = true;
        } else {
            isSet = false;
        }

        if (Constants.productData.get(product.getProductId()) != null)
            setOf = Constants.productData.get(product.getProductId()).size();

        selectedProductId = product.getProductId();


        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                // with stock requests an item already in the cart is not added again
                if (ClientConfig.createQuoteStockRequest) {

                    wsObj.displayMessage(mProductRv, "Item Already Added", 1);

                } else
                    showDialog(Integer.parseInt(etNum.getText().toString()));
            } else {
                showQuantitySelectorDialog(Integer.parseInt(etNum.getText().toString()));
            }
        } else {
            showQuantitySelectorDialog(Integer.parseInt(etNum.getText().toString()));
        }

    }

    /**
     * Shows the dialog for a product that is already in the cart
     */
    public void showDialog(int setOf) {
        MyAlertDialogFragment.newInstance(
                R.string.alert, setOf).show(MainActivity.activity.getFragmentManager(), "dialog");
    }

    public void showQuantitySelectorDialog(int setOf) {
        addtoCart(setOf);
    }

    private void createTabIcons() {
        if (AppProperty.mSubCategoryList.size() > 0 &&
                !UILApplication.getAppFeatures().isShow_sub_category()) {
            // select the sub category from the notification, otherwise the first one

            if (AppProperty.selCatId == 0) {
                int index = 0;
                if (AppProperty.notificationSubCatId > 0) {
                    for (int i = 0; i < AppProperty.mSubCategoryList.size(); i++) {
                        if (AppProperty.notificationSubCatId == AppProperty.mSubCategoryList.get(i).getCategoryId()) {
                            index = i;
                            break;
                        }
                    }
                }
                AppProperty.notificationSubCatId = 0;
                AppProperty.mSubCategoryList.get(index).setSelected(true);
                Constants.productsToDisplay.clear();
                AppProperty.currentCounter = 0;
                scrollListener.resetState();
                isSubCategoryTabSelected = true;
                loadSelectedProducts(index);
            }

            mSubCategoryLyt.setVisibility(View.VISIBLE);

        } else
            mSubCategoryLyt.setVisibility(View.GONE);

        LinearLayoutManager subCategoryLayoutManager = new LinearLayoutManager(getActivity());
        subCategoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSubCategoryTab.setLayoutManager(subCategoryLayoutManager);
        mSubCategoryTab.setHasFixedSize(false);

        tabAdapter = new SubcategoryTabAdapter(getActivity(), new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int pos) {
                Constants.productsToDisplay.clear();
                Constants.filteredProductsToDisplay.clear();
                Constants.productsnew.clear();
                AppProperty.currentCounter = 0;
                scrollListener.resetState();
                Util.showProgressDialog(getActivity());
                loadSelectedProducts(pos);
            }
        });
        mSubCategoryTab.setAdapter(tabAdapter);

    }

    private void filterByCategory() {
        LinearLayoutManager catLayoutManager = new LinearLayoutManager(getActivity());
        catLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryTab.setLayoutManager(catLayoutManager);
        mCategoryTab.setHasFixedSize(false);
        mCategorytabAdapter = new CategoryTabAdapter(getActivity(), new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int pos) {
                if (AppProperty.selCatId != AppProperty.mCategoryList.get(pos).getCategoryId()) {
                    AppProperty.selCatId = AppProperty.mCategoryList.get(pos).getCategoryId();
                    AppProperty.mCategoryList.get(pos).setSelected(true);

                } else {
                    AppProperty.mCategoryList.get(pos).setSelected(false);
                    AppProperty.selCatId = 0;
                    mCategorytabAdapter.notifyItemChanged(pos);
                }
                scrollListener.resetState();
                getFiltered();
            }
        });
        mCategoryTab.setAdapter(mCategorytabAdapter);
        if (AppProperty.mCategoryList.size() > 0 && UILApplication.getAppFeatures().isShow_category_tab_on_search()) {
            mCategoryLyt.setVisibility(View.GONE);
        } else {
            mCategoryLyt.setVisibility(View.GONE);
        }
    }

    // loads the next page while the server reports more data
    public void customLoadMoreDataFromApi(int page) {
        if (AppProperty.hasMoreData) {
            mLoadProductsWithPagination = new LoadProductsWithPagination();
            mLoadProductsWithPagination.execute();
        }
    }

    private void loadSelectedProducts(int catPos) {
        MainActivity.toolbar_edittext.setText("");
        MainActivity.searchProductsAutoText.setText("");
        AppProperty.currentCounter = 0;
        AppProperty.backPress = 1;

        AppProperty.selCatId = 0;
        AppProperty.selCatSubCount = 0;

        AppProperty.selected = "Name";
        AppProperty.selCat = "";
        android.preference.PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit().remove("MYLABEL").commit();

        Constants.productData.clear();

        if(AppProperty.mSubCategoryList.size()>0) {
            try {
                AppProperty.selCat = AppProperty.mSubCategoryList.get(catPos).getCategoryName();
                AppProperty.selCatId = AppProperty.mSubCategoryList.get(catPos).getCategoryId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Util.isCartRestricted(AppProperty.selCat)) {
            mStoreOption = 1;
        }
        if (mStoreOption != 0)
            mBottomLayout.setVisibility(View.GONE);

        if (wsObj.isInternetOn()) {
            mLoadProductsWithPagination = new LoadProductsWithPagination();
            mLoadProductsWithPagination.execute();
        } else {
            Util.removeProgressDialog();
            wsObj.displayMessage(mProductRv, MessageList.msgNoInternetConn, 0);
        }
    }

    /**
     * Method to update the list to display after search or filter is applied
     *
     * @param clickedFromSearch true reloads the products from the first page
     */
    public void initAdapter(boolean clickedFromSearch) {

        MainActivity.SEARCH_CLICKED = false;
        if (clickedFromSearch) {
            AppProperty.hasMoreData = true;
            AppProperty.isClearFilter = true;
            FIlterActivity.fromClear = false;
            AppProperty.currentCounter = 0;

            mLoadProductsWithPagination = new LoadProductsWithPagination();
            mLoadProductsWithPagination.execute();

        } else {

            searchTextLength = MainActivity.searchProductsAutoText.getText().length();
            editString = MainActivity.searchProductsAutoText.getText().toString();

            android.preference.PreferenceManager.getDefaultSharedPreferences(UILApplication.getAppContext()).edit().putString("MYLABEL",editString).apply();

            if (!ClientConfig.showCategoryDefaultOrder)
                getsorted();

            mItemProductAdapter.notifyDataSetChanged();

        }
    }

    public void showSellerSelection(int index, BaseAdapter adapter, BaseAdapter secondAdapter) {
        BottomSheetFragment bottomSheet = new BottomSheetFragment();
        Bundle args = new Bundle();
        args.putInt("position", index);
        args.putString("from", "product");

        bottomSheet.setArguments(args);
        bottomSheet.show(MainActivity.mainActivity.getSupportFragmentManager(), bottomSheet.getTag());
    }

    public void refreshAdapter() {
        mItemProductAdapter.notifyDataSetChanged();
    }

    public void showProdInfo(int index) {
        if (productInfoDialog != null) {
            productInfoDialog.show(index);
        }
    }

    private void startImagePagerActivity(int imageIndex) {
        ((MainActivity) getActivity()).clearBackStackPager();

        AppProperty.clickedFromSearch = false;
        if(UILApplication.getAppFeatures().isShow_suggested_products()){

            startSuggestionsActivity(Constants.productsToDisplay.get(imageIndex),imageIndex);

        }else {
            if (!Util.hasFeatureShow(getString(R.string.is_pos))) {
                try {
                    if (MainActivity.imagePagerFragment == null) {
                        MainActivity.imagePagerFragment = new ImagePagerFragment();
                    }

                    ImagePagerFragment imagePagerFragment = new ImagePagerFragment();

                    MainActivity.imagePagerFragment = imagePagerFragment;

                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    Bundle args = new Bundle();
                    args.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", imageIndex);
                    imagePagerFragment.setArguments(args);
                    transaction.addToBackStack("IMAGEPAGERSUGGESTION");
                    transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left,
                            R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
                    transaction.replace(R.id.frame, imagePagerFragment).commitAllowingStateLoss();

                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    public void  startSuggestionsActivity(Product product, int imageIndex) {
        Intent imgPagerIntent = new Intent(getActivity(), SuggestionsActivity.class);
        imgPagerIntent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
        imgPagerIntent.putExtra("suggestions",product.getProductId());

        imgPagerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(imgPagerIntent);
    }

    private void startSliderActivity(int imageIndex) {
        AppProperty.clickedFromSearch = false;
        if(UILApplication.getAppFeatures().isShow_suggested_products()){
            startSuggestionsActivity(Constants.productsToDisplay.get(imageIndex),imageIndex);
        }else {
            try {
                if (MainActivity.sliderFragment == null) {
                    MainActivity.sliderFragment = new SliderFragment();
                }

                SliderFragment sliderFragment = new SliderFragment();
                MainActivity.sliderFragment = sliderFragment;

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                Bundle args = new Bundle();
                args.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", imageIndex);
                sliderFragment.setArguments(args);
                transaction.addToBackStack("SLIDER");
                transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left,
                        R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
                transaction.replace(R.id.frame, sliderFragment).commitAllowingStateLoss();

            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    public void getFiltered() {

        AppProperty.currentCounter = 0;
        Constants.productsToDisplay.clear();
        Constants.productsnew.clear();
        Constants.filteredProductsToDisplay.clear();
        mLoadProductsWithPagination = new LoadProductsWithPagination();
        mLoadProductsWithPagination.execute();

    }

    private void moveToTabActivity() {
        Intent i = new Intent(getActivity(), FIlterActivity.class);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        i.putExtra("FROM", "PAGER");
        i.putParcelableArrayListExtra("FILTER_ARRAY", mFilterOptionsList);
        startActivityForResult(i, 5454);
    }
}
