package com.pellaro.digitalcatalogue.fragment;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.nfc.NdefMessage;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.EndlessRecyclerViewScrollListenerNew;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.activity.NFCWrite;
import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.listner.ClickListener;
import com.pellaro.listner.RecyclerListner;
import com.pellaro.listner.RecyclerTouchListener;
import com.milalor.util.CryptUtil;
import com.milalor.util.NFCManager;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.Arrays;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class ProductViewPagerFragment extends BaseFragment {
    public static int LIST_TYPE = 1;
    public static boolean MULTILISTMODE = false;
    static boolean addAll = false;
    static boolean replaceQty = false;
    @BindView(R.id.badge_cart)
    public BadgeView badgeCart;
    @BindView(R.id.cellText)
    public EditText etNum;
    @BindView(R.id.product_rv)
    public RecyclerView mProductRv;
    private WebServices wsObj = new WebServices();
    private GridLayoutManager mProductLayoutManager;
    private StaggeredGridLayoutManager mStaggeredLayoutManager;
    NFCManager nfcMger;
    private EndlessRecyclerViewScrollListener scrollListener;
    private int selectedPos = 0;
    private int selectedProductId = 0;
    private int selectedSellerId = 0;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    boolean isSet = false;
    int setOf = 1;
    private boolean isFromAdd = false;
    private String mSalePrice = "0";
    ProgressDialog nfcProgressDialog;
    private NdefMessage nfcmessage;
    PulsatorLayout pulsator;
    private void setUpAdapter() {
        MULTILISTMODE = false;
        if (LIST_TYPE <= 0) {
            LIST_TYPE = 1;
            PreferenceManager.setIntPreference(UILApplication.getAppContext(),"ImageGridDefaultLayoutt", LIST_TYPE);
        } else if (LIST_TYPE == 4) {
            LIST_TYPE = 1;
        }
        // Categories configured for the staggered view switch the list to layout type 5
        if (!UILApplication.getAppFeatures().getCategoryIds_for_staggeredView().isEmpty()) {
            if (UILApplication.getAppFeatures().getCategoryIds_for_staggeredView().contains(",")) {
                if (Arrays.asList(UILApplication.getAppFeatures().getCategoryIds_for_staggeredView().split(",")).contains(String.valueOf(AppProperty.selCatId))) {
                    LIST_TYPE = 5;
                    PreferenceManager.setIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt", LIST_TYPE);
                    PreferenceManager.setPreference(getActivity(), "product_image_grid_coloumn", "5");
                }
            } else {
                if (UILApplication.getAppFeatures().getCategoryIds_for_staggeredView().equalsIgnoreCase(String.valueOf(AppProperty.selCatId))) {
                    LIST_TYPE = 5;
                    PreferenceManager.setIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt", LIST_TYPE);
                    PreferenceManager.setPreference(getActivity(), "product_image_grid_coloumn", "5");
                }
            }
        }
         mProductLayoutManager = new GridLayoutManager(getActivity(), LIST_TYPE);
        mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        if (LIST_TYPE == 2 && ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
            mProductLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return 2;
                }
            });
        }
        if (LIST_TYPE != 5)
            mProductRv.setLayoutManager(mProductLayoutManager);
        else
            mProductRv.setLayoutManager(mStaggeredLayoutManager);
        mProductRv.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mProductRv, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (MULTILISTMODE)
                    mItemProductAdapter.addSelection(position, false);
            }

            @Override
            public void onLongClick(View view, int position) {
                if (!((MainActivity) getActivity()).isSliding)
                    if (ClientConfig.showPinterestView) {
                        MULTILISTMODE = true;
                        mItemProductAdapter.addSelection(position, false);
                        hideDefaultMenu(true);
                        wsObj.displayMessage(mProductRv, "Multi Selection mode activated", 0);
                    }
            }

        }));
        mItemProductAdapter = new MyItemRecyclerViewAdapter(Constants.productsToDisplay, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {
                selectedPos = position;
                isFromAdd = false;
                Product mSelectedProduct = Constants.productsToDisplay.get(position);
                selectedProductId = mSelectedProduct.getProductId();
                addAll = Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() <= 1;
                selectedSellerId = mSelectedProduct.getSeller();
                final Animation slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
                final Animation slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
                if (v != null) {
                    if (!MULTILISTMODE) {
                        switch (v.getId()) {
                            case R.id.add_product_btn:
                                isFromAdd = true;
                                final EditText mBuyQtyET = mProductRv.findViewHolderForAdapterPosition(position).itemView
                                        .findViewById(R.id.edtQty);
                                TextSwitcher quantityTextSwitcher = mProductRv.findViewHolderForAdapterPosition(position).itemView
                                        .findViewById(R.id.quantityTextSwitcher);
                                quantityTextSwitcher.setInAnimation(slideInAnimation);
                                quantityTextSwitcher.setOutAnimation(slideOutAnimation);
                                addToCartSingleSize(position, mBuyQtyET, quantityTextSwitcher);
                                mItemProductAdapter.notifyItemChanged(position);
                                break;
                            case R.id.more_info:
                                showProdInfo(position);
                                break;
                            case R.id.header_image:
                            case R.id.header_item_parent:
                            case R.id.packing:
                            case R.id.color_tv:
                            case R.id.itemcode:
                            case R.id.name:
                            case R.id.sizes:
                            case R.id.mrp:
                            case R.id.itembrand:
                            case R.id.price:
                            case R.id.vehicleName:
                            case R.id.infoLyt:
                            case R.id.content_lyt:
                                if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE") || mSelectedProduct.getCategory().toLowerCase().contains(getString(R.string.catalogue).toLowerCase())) {
                                    if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10010))
                                        openPdfViewer(mSelectedProduct);
                                } else
                                    if (!PreferenceManager.getPreference(getActivity(), "product_page_type").equalsIgnoreCase("slider")) {
                                        if (UILApplication.getAppFeatures().getProduct_description_type() == 2) {
                                            startSliderActivity(position);
                                        } else {
                                            startImagePagerActivity(position);
                                        }
                                    } else {
                                        startSliderActivity(position);
                                    }
                                break;
                            case R.id.nfc_imageview:
                                NFCWrite.NFCDataBean mTagData = new NFCWrite.NFCDataBean();
                                mTagData.setCid(mSelectedProduct.getCategoryId());
                                mTagData.setPid(mSelectedProduct.getProductId());
                                mTagData.setName(mSelectedProduct.getName());
                                String encDcData = CryptUtil.encode(new Gson().toJson(mTagData));
                                if (nfcMger != null && Util.isAdmin()) {
                                    nfcmessage = nfcMger.createCustomMineMessage(encDcData, "dc/addproducttocart");
                                    if (nfcmessage != null) {
                                        try {
                                            nfcProgressDialog = new ProgressDialog(MainActivity.activity);
                                            nfcProgressDialog.setIndeterminate(true);
                                            nfcProgressDialog.getWindow().setContentView(R.layout.nfc_progress);
                                            nfcProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                public void onCancel(DialogInterface paramDialogInterface) {
                                                    pulsator.stop();
                                                    Snackbar.make(mProductRv, "Tag Not Written", Snackbar.LENGTH_SHORT).show();
                                                    nfcmessage = null;
                                                }
                                            });
                                            nfcProgressDialog.show();
                                            nfcProgressDialog.getWindow().setContentView(R.layout.nfc_progress);
                                            pulsator = (PulsatorLayout) nfcProgressDialog.findViewById(R.id.pulsator);
                                            pulsator.start();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                break;
                            case R.id.description_info:
                            case R.id.edtQty:
                                EditText mBuyQtyET1 = mProductRv.findViewHolderForAdapterPosition(position).itemView
                                        .findViewById(R.id.edtQty);
                                TextSwitcher quantityTextSwitcher1 = mProductRv.findViewHolderForAdapterPosition(position).itemView
                                        .findViewById(R.id.quantityTextSwitcher);
                                quantityTextSwitcher1.setInAnimation(slideInAnimation);
                                quantityTextSwitcher1.setOutAnimation(slideOutAnimation);
                                showQuantityDialog(mBuyQtyET1, position, quantityTextSwitcher1);
                                break;
                            case R.id.addMulti:
                                addToCartMultipleSize(position);
                                mItemProductAdapter.notifyItemChanged(position);
                                break;
                            case R.id.add:
                                if (!(v instanceof ImageView)) {
                                    addToQuickCart(position);
                                } else {
                                    EditText mBuyQtyET14 = mProductRv.findViewHolderForAdapterPosition(position).itemView
                                            .findViewById(R.id.edtQty);
                                    TextSwitcher quantityTextSwitcher14 = mProductRv.findViewHolderForAdapterPosition(position).itemView
                                            .findViewById(R.id.quantityTextSwitcher);
                                    quantityTextSwitcher14.setInAnimation(slideInAnimation);
                                    quantityTextSwitcher14.setOutAnimation(slideOutAnimation);
                                    addToCartSingleSize(position, mBuyQtyET14, quantityTextSwitcher14);
                                }
                                mItemProductAdapter.notifyItemChanged(position);
                                break;
                            case R.id.image:
                                if (!ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
                                    if (!PreferenceManager.getPreference(getActivity(), "product_page_type").equalsIgnoreCase("slider")) {
                                        if (UILApplication.getAppFeatures().getProduct_description_type() == 2) {
                                            startSliderActivity(position);
                                        } else {
                                            startImagePagerActivity(position);
                                        }
                                    } else {
                                        startSliderActivity(position);
                                    }
                                } else {
                                    if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10010))
                                        openPdfViewer(mSelectedProduct);
                                }
                                break;
                            case R.id.pick:
                                setOf = 1;
                                replaceQty = false;
                                addAll = false;
                                selectedPos = position;
                                String mSaleType = mSelectedProduct.getSaleType();
                                isSet = mSaleType.equalsIgnoreCase("All") || mSaleType.equalsIgnoreCase("Set") || mSaleType.equalsIgnoreCase(
                                        "1");
                                if (Constants.productData.get(mSelectedProduct.getProductId()) != null) {
                                    setOf = Constants.productData.get(mSelectedProduct.getProductId()).size();
                                }
                                selectedProductId = mSelectedProduct.getProductId();
                                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                    showDialog(Integer.parseInt(etNum.getText().toString()));
                                } else
                                    {
                                        showQuantitySelectorDialog(Integer.parseInt(etNum.getText().toString()));
                                    }
                                break;
                            case R.id.quantityTextSwitcher:
                                EditText mBuyQtyET12 = mProductRv.findViewHolderForAdapterPosition(position).itemView
                                        .findViewById(R.id.edtQty);
                                TextSwitcher quantityTextSwitcher12 = mProductRv.findViewHolderForAdapterPosition(position).itemView
                                        .findViewById(R.id.quantityTextSwitcher);
                                quantityTextSwitcher12.setInAnimation(slideInAnimation);
                                quantityTextSwitcher12.setOutAnimation(slideOutAnimation);
                                showQuantityDialog(mBuyQtyET12, position, quantityTextSwitcher12);
                                break;
                            case R.id.price_slab:
                                if (mSelectedProduct.getProductDataList() != null && mSelectedProduct.getProductDataList().size() > 0 && mSelectedProduct.getProductDataList().get(0) != null) {
                                    priceSlabDialog(mSelectedProduct.getProductDataList().get(0).getPriceSlabList());
                                }
                                break;
                            case R.id.stock_image:
                            case R.id.stock_lyt:
                                Util.showProgressDialog(getActivity());
                                getGodownList(String.valueOf(mSelectedProduct.getProductDataList().get(0).getId()), String.valueOf(mSelectedProduct.getProductId()), (int) mSelectedProduct.getProductDataList().get(0).getAvailableStock());
                                break;
                            case R.id.btnChangeSeller:
                                showSellerSelection(position, null, null);
                                break;
                            case R.id.sub:
                                EditText mBuyQtyET13 = mProductRv.findViewHolderForAdapterPosition(position).itemView
                                        .findViewById(R.id.edtQty);
                                TextSwitcher quantityTextSwitcher13 = mProductRv.findViewHolderForAdapterPosition(position).itemView
                                        .findViewById(R.id.quantityTextSwitcher);
                                Animation slideInAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
                                Animation slideOutAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
                                quantityTextSwitcher13.setInAnimation(slideInAnimation1);
                                quantityTextSwitcher13.setOutAnimation(slideOutAnimation1);
                                if (mBuyQtyET13.getText().toString().equals("")) {
                                    mBuyQtyET13.setText("0");
                                    quantityTextSwitcher13.setText("0");
                                }
                                int qty13 = Integer.parseInt(mBuyQtyET13.getText().toString());

                                if (!(Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 1 || Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 0)) {
                                    qty13 = qty13 - Constants.productsToDisplay.get(selectedPos).getMultiplexer();
                                } else {
                                    qty13--;
                                }
                                if (ClientConfig.enablestockModule) {
                                    if (addAll && qty13 > Constants.productData.get(selectedProductId).get(0).getAvailableStock()) {
                                        if (!Constants.productsToDisplay.get(position).isOutOfStockTakeOrder()) {
                                            Toast.makeText(UILApplication.getAppContext(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                }
                                if (qty13 == 0) {
                                    mBuyQtyET13.setText(String.format("%d", qty13));
                                    quantityTextSwitcher13.setText(String.format("%d", qty13));
                                    if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                        for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                                            if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                                                AppProperty.orderedCart.remove(selectedProductId);
                                                CartManager.getInstance().removeOrderedCartListById(selectedProductId);
                                                QueryCartFragment.itemData.remove(i);
                                                if (Util.hasFeatureShow(getString(R.string.is_pos)))
                                                    AppProperty.nextaurantCartData.remove(i);
                                                resetProductQty();
                                                removeFromDB(selectedProductId);
                                                badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                                                updateCartCount(AppProperty.orderedCart.size());
                                                badgeAnimate();
                                                countData();
                                                if (MainActivity.mainActivity != null) {
                                                    MainActivity.mainActivity.refreshMenu();
                                                }
                                                mItemProductAdapter.notifyItemChanged(position);
                                                mSalePrice = "0";
                                                wsObj.displayMessage(null, "Item Removed", 2);
                                                break;
                                            }
                                        }
                                    }
                                } else if (qty13 > 0) {
                                    if (qty13 < Constants.productsToDisplay.get(position).getMinQuantity()) {
                                        removeItem();
                                    }
                                    mBuyQtyET13.setText(String.format("%d", qty13));
                                    quantityTextSwitcher13.setText(String.format("%d", qty13));
                                    setOf = 1;
                                    replaceQty = AppProperty.orderedCart.get(selectedProductId) != null;
                                    isSet = mSelectedProduct.getSaleType().equalsIgnoreCase("1") || mSelectedProduct.getSaleType().equalsIgnoreCase("All") || mSelectedProduct.getSaleType().equalsIgnoreCase("Set");
                                    if (Constants.productData.get(selectedProductId) != null) {
                                        setOf = Constants.productData.get(selectedProductId).size();
                                    }
                                    getPriceSlab(position, mBuyQtyET13.getText().toString().trim());

                                    mItemProductAdapter.notifyItemChanged(position);
                                    addtoCart(qty13);
                                    badgeAnimate();
                                }
                                break;
                            default:
                                if (!ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
                                    if (!PreferenceManager.getPreference(getActivity(), "product_page_type").equalsIgnoreCase("slider")) {
                                        if (UILApplication.getAppFeatures().getProduct_description_type() == 2) {
                                            startSliderActivity(position);
                                        } else {
                                            startImagePagerActivity(position);
                                        }
                                    } else {
                                        startSliderActivity(position);
                                    }
                                } else {
                                    if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10010))
                                        openPdfViewer(mSelectedProduct);
                                }
                        }
                    }

                }
                else {
                    EditText mBuyQtyET1 = (EditText) mProductRv.findViewHolderForAdapterPosition(position).itemView
                            .findViewById(R.id.edtQty);
                    TextSwitcher quantityTextSwitcher = (TextSwitcher) mProductRv.findViewHolderForAdapterPosition(position).itemView
                            .findViewById(R.id.quantityTextSwitcher);
                    quantityTextSwitcher.setInAnimation(slideInAnimation);
                    quantityTextSwitcher.setOutAnimation(slideOutAnimation);
                    addToCartSingleSize(position, mBuyQtyET1, quantityTextSwitcher);

                }
            }
        });
        mProductRv.setAdapter(mItemProductAdapter);
        mProductRv.setHasFixedSize(true);
        mItemProductAdapter.removeSelection();
        if(LIST_TYPE != 5) {
            scrollListener = new EndlessRecyclerViewScrollListener(mProductLayoutManager) {
                @Override
                public boolean onLoadMore(int page, int totalItemsCount) {
                    customLoadMoreDataFromApi(page);
                    return false;
                }
            };
            mProductRv.addOnScrollListener(scrollListener);
        }else{
            mProductRv.setOnScrollListener(new EndlessRecyclerViewScrollListenerNew(mStaggeredLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    customLoadMoreDataFromApi(page);
                }
            });

        }
    }
}
