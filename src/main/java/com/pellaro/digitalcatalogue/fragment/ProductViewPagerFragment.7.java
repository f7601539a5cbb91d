package com.pellaro.digitalcatalogue.fragment;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.digitalcatalogue.filter.FIlterActivity;
import com.pellaro.digitalcatalogue.filter.ProductFilterAdapter;
import com.pellaro.digitalcatalogue.filter.ProductFilterType;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.listner.OrderDetailsLister;
import com.milalor.util.NFCManager;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductViewPagerFragment extends BaseFragment {
    public static boolean MULTILISTMODE = false;

    static boolean addAll = false;
    @BindView(R.id.materialCart)
    public ImageButton materialCart;
    @BindView(R.id.lytData)
    public LinearLayout mLayoutAmountData;
    @BindView(R.id.product_filter_rv)
    public RecyclerView mProductFilterRv;
    public static boolean clickedClearFliter = false;
    NFCManager nfcMger;
    boolean hasNfc;
    private boolean isClickedFilter = false;
    private ArrayList<ProductFilterType> mFilterList;
    private ProductFilterAdapter mProductFilterAdapter;

    private GetXMLTaskAttachment mDownloadAttachment;
    private ProgressDialog progressDialog;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    private ImageView mAlbumImage;
    private APIInterface mApiInterface;
    private EditText mEdtProducts;
    private LoadProductsWithPagination mLoadProductsWithPagination;
    private DisplayImageOptions mDisplayOpns;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ArrayList<FilterObject> mFilterOptionsList;
    private OrderformImagesAdapter mOrderformImagesAdapter;
    private String mSalePrice = "0";
    private ArrayList<String> mImagesList;
    private Product mProduct;
    private int mSelectedPdId = 0;

    public void checkIsStockRequest() {
        if (ClientConfig.createQuoteStockRequest) {
            mLayoutAmountData.setVisibility(View.INVISIBLE);
        } else {
            mLayoutAmountData.setVisibility(View.VISIBLE);
        }
    }

    private void checkData(View view, Product item) {
        final TextView mTvBrandName = (TextView) view.findViewById(R.id.header_brand);
        final TextView mTvName = (TextView) view.findViewById(R.id.header_name);
        final TextView mTvImage = (TextView) view.findViewById(R.id.header_image);
        final TextView mTvVehicle = (TextView) view.findViewById(R.id.header_vehicle);
        final TextView mTvPacking = (TextView) view.findViewById(R.id.header_packing);
        final TextView mTvMRP = (TextView) view.findViewById(R.id.header_mrp);
        final TextView mTvDesc = (TextView) view.findViewById(R.id.header_description);
        final TextView mTvItemcode = (TextView) view.findViewById(R.id.header_itemcode);
        final TextView mTvColor = (TextView) view.findViewById(R.id.header_color);
        final TextView mTvSeller = (TextView) view.findViewById(R.id.header_seller);
        final TextView mTvSizes = (TextView) view.findViewById(R.id.header_sizes);
        final TextView mTvPrice = (TextView) view.findViewById(R.id.header_price);

        if (ClientConfig.showGridImage) {
            if (UILApplication.getAppFeatures().isShow_image_grid_page()) {
                mTvImage.setVisibility(View.VISIBLE);
            } else {
                mTvImage.setVisibility(View.GONE);
            }
        }

        String colorStrText = item.getAvlColors();
        if (colorStrText == null) {
            mTvColor.setVisibility(View.GONE);
        } else {
            if (ClientConfig.merchantPath.equalsIgnoreCase("SALVADOR")) {
                mTvColor.setVisibility(View.VISIBLE);
                String avlColors = colorStrText.trim().replaceAll(" ", "").trim().replaceAll("\\|", "").trim();

                if (avlColors.isEmpty()) {
                    mTvColor.setVisibility(View.GONE);
                } else {
                    mTvColor.setVisibility(View.VISIBLE);
                }
            } else {
                mTvColor.setVisibility(View.GONE);
            }
        }

        try {
            if (item.getStyle() != null && !item.getStyle().isEmpty()) {
                mTvVehicle.setVisibility(View.VISIBLE);
            } else {
                mTvVehicle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (item.getName() != null && !item.getName().isEmpty()) {
                mTvName.setVisibility(View.VISIBLE);
            } else {
                mTvName.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (ClientConfig.merchantPath.equalsIgnoreCase("DIRECTWALA")) {
            try {
                if (item.getAvlSizes() != null && !item.getAvlSizes().isEmpty() && !item.getAvlSizes().equalsIgnoreCase("\\|")) {
                    mTvSizes.setVisibility(View.VISIBLE);
                } else {
                    mTvSizes.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
            if (!item.getPacking().isEmpty()) {
                mTvPacking.setVisibility(View.VISIBLE);
            } else {
                mTvPacking.setVisibility(View.GONE);
            }

            try {
                if (item.getAdditionalDetails() != null && !item.getAdditionalDetails().equalsIgnoreCase("") && !item.getAdditionalDetails().equalsIgnoreCase("null") && !item.getAdditionalDetails().equalsIgnoreCase("anyType{}")) {

                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(item.getAdditionalDetails(), JsonObject.class);
                    for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                        String key = entry.getKey();
                        String image_href = entry.getValue().getAsString();
                        if (key.equalsIgnoreCase("Packing")) {
                            if (!image_href.isEmpty()) {
                                mTvPacking.setVisibility(View.VISIBLE);
                            } else {
                                mTvPacking.setVisibility(View.GONE);
                            }
                        }
                        if (key.equalsIgnoreCase("MRP")) {
                            if (!image_href.isEmpty()) {
                                mTvMRP.setVisibility(View.VISIBLE);
                            } else {
                                mTvMRP.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (ClientConfig.showItemcode) {
            if (item.getItemCode().isEmpty()) {
                mTvItemcode.setVisibility(View.GONE);
            } else {
                mTvItemcode.setVisibility(View.VISIBLE);
            }
        } else {
            mTvItemcode.setVisibility(View.GONE);
        }
        if (ClientConfig.showBrand) {
            if (item.getBrand().trim().isEmpty()) {
                mTvBrandName.setVisibility(View.GONE);
            } else {
                mTvBrandName.setVisibility(View.VISIBLE);
            }
        } else {
            mTvBrandName.setVisibility(View.GONE);
        }
        if (item.getPriceToShow().equalsIgnoreCase("Multiple")) {
            String avlQuantity = Constants.productData.get(item.getProductId()).get(0).getSizeUnitValue().trim();
            String avlSizes = Constants.productData.get(item.getProductId()).get(0).getSizeUnit();
            if (ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING")) {
                if (!avlSizes.trim().isEmpty()) {
                    avlSizes = String.format(" / %s", avlSizes);
                }
            }

            if (!AppProperty.showPrice) {
                mTvPrice.setVisibility(View.GONE);
            } else {
                if ((!String.valueOf(Constants.productData.get(item.getProductId()).get(0).getPrice1()).trim().equals("")) && (!(String.valueOf(Constants.productData.get(item.getProductId()).get(0).getPrice1()).trim().equals("0.0")) && (!(String.valueOf(Constants.productData.get(item.getProductId()).get(0).getPrice1()).trim().equals("0"))))) {
                    mTvPrice.setVisibility(View.VISIBLE);
                } else {
                    mTvPrice.setVisibility(View.VISIBLE);
                }
            }
        } else {
            String avlQuantity = item.getAvlSizes();
            String avlSizes = Constants.productData.get(item.getProductId()).get(0).getSizeUnit();
            if (ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING")) {
                if (!avlSizes.trim().isEmpty()) {
                    avlSizes = String.format(" / %s", avlSizes);
                }
            }
            if (!AppProperty.showPrice) {
                mTvPrice.setVisibility(View.GONE);
            } else {
                String price = item.getPriceToShow().trim();
                if (price.equals("") || price.equals("0") || price.equals("0.0") || price.equals("0.00")) {
                    mTvPrice.setVisibility(View.GONE);
                } else {
                    mTvPrice.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void loadProductTabFilter() {
        mFilterList.clear();
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        mApiInterface.getFilterTabData(PreferenceManager.getUserPreference(getActivity(), "loginid", ""), PreferenceManager.getUserPreference(getActivity(), "password", ""), "0").enqueue(new Callback<FilterResponse>() {
            @Override
            public void onResponse(Call<FilterResponse> call, Response<FilterResponse> response) {
                FilterResponse filterResponse = response.body();

                if (filterResponse != null) {
                    if (filterResponse.getStatus().equalsIgnoreCase("success")) {
                        if (!filterResponse.getFilterData().isJsonNull()) {
                            if (filterResponse.getFilterData().isJsonObject()) {
                                if (!UILApplication.getAppFeatures().getProduct_filter_category().isEmpty()) {
                                    JsonObject appFeatures = filterResponse.getFilterData();
                                    if (appFeatures.has(UILApplication.getAppFeatures().getProduct_filter_category())) {
                                        Gson gson = new Gson();
                                        FilterObject filterObject = gson.fromJson(appFeatures.getAsJsonObject(UILApplication.getAppFeatures().getProduct_filter_category()), FilterObject.class);
                                        for (String appFeature : filterObject.getValue()) {
                                            mFilterList.add(new ProductFilterType(appFeature, filterObject.getTitle(), filterObject.getType(), false));
                                        }
                                        mProductFilterAdapter.notifyDataSetChanged();
                                        mFilterOptionsList.add(filterObject);
                                        if (!UILApplication.getAppFeatures().getProduct_filter_category().isEmpty()) {
                                            if (mFilterList.size() > 1) {
                                                mProductFilterRv.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<FilterResponse> call, Throwable t) {
            }
        });
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        try {
            if (mLoadProductsWithPagination != null && !mLoadProductsWithPagination.isCancelled()) {
                mLoadProductsWithPagination.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        AppProperty.selected_minPrice = 0;
        AppProperty.selected_maxPrice = 0;
        AppProperty.isClearFilter = true;
        AppProperty.mFilterList.clear();
        clickedClearFliter = true;
        Constants.filteredProductsToDisplay.clear();
        FIlterActivity.fromClear = true;
        initAdapter(true);
        try {
            File file = new File(Util.FILE_PATH_SHARE);
            if (file.exists()) {
                Util.deleteFolder(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Util.removeProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        countData();
        if (nfcMger != null) {
            if (Util.isAdmin()) {
                try {
                    nfcMger.verifyNFC();
                    Intent nfcIntent = new Intent(getActivity(), getClass());
                    nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, nfcIntent, 0);

                    IntentFilter[] intentFiltersArray = new IntentFilter[]{};

                    String[][] techList = new String[][]{new String[]{Ndef.class.getName()}, new String[]{NdefFormatable.class.getName()}};


                    NfcAdapter nfcAdpt = NfcAdapter.getDefaultAdapter(getActivity());
                    nfcAdpt.enableForegroundDispatch(getActivity(), pendingIntent, intentFiltersArray, techList);
                    hasNfc = true;
                } catch (NFCManager.NFCNotSupported nfcNotSupported) {
                    hasNfc = false;
                } catch (NFCManager.NFCNotEnabled nfcNotEnabled) {
                    hasNfc = false;
                }
            }
        }
    }

    @Override
    public void onStop() {
        if (nfcMger != null) {
            if (Util.isAdmin()) {
                hasNfc = false;
                nfcMger.disableDispatch();
            }
        }
        AppProperty.hasDeepLink = false;
        AppProperty.clickedDeepLink = false;
        AppProperty.deepLinkData = "";
        if (mDownloadAttachment != null) {
            mDownloadAttachment.cancel(true);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        MULTILISTMODE = false;
        isClickedFilter = false;
        super.onStop();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }


    private void showQuantityDialog(final EditText mText, final int mPosition, final TextSwitcher mWather) {
        mProduct = Constants.productsToDisplay.get(mPosition);
        mImagesList = new ArrayList<>();
        if (mProduct.getProductDataList() != null && mProduct.getProductDataList().size() == 1) {
            if (CartManager.getInstance().getCartImagesList(((ProductData) mProduct.getProductDataList().get(0)).getId()) != null) {
                mImagesList.addAll(CartManager.getInstance().getCartImagesList(((ProductData) mProduct.getProductDataList().get(0)).getId()));
            }
        }
        new OrderDetailsDialog().makeDialog(getActivity(), mProduct, String.valueOf(AppProperty.buyerUserID), AppProperty.buyerPriceType, true, new OrderDetailsLister() {


            @Override
            public void addToCart(CartParams cartParams) {
                int mMultiplexQuantity = 1;
                if (mProduct.getMultiplexer() > 1) {
                    mMultiplexQuantity = mProduct.getMultiplexer();
                }
                mText.setText(String.valueOf(cartParams.getQuantity() - mMultiplexQuantity));
                mText.setSelection(mText.getText().length());
                mWather.setText(String.valueOf(cartParams.getQuantity() - mMultiplexQuantity));
                mProduct.setFoodType(cartParams.getFoodType());
                mProduct.setRemarks(cartParams.getRemarks());
                mProduct.setHeightWidth(cartParams.getHeightWidth());
                Constants.productsToDisplay.set(mPosition, mProduct);
                mItemProductAdapter.notifyItemChanged(mPosition);
                if (UILApplication.getAppFeatures().isShow_order_form_price()) {
                    mSalePrice = cartParams.getmPrice();
                }
                getPriceSlab(mPosition, String.valueOf(cartParams.getQuantity()));
                addToCartSingleSize(mPosition, mText, mWather);
                Util.hideKeyboard(getActivity());
            }

            @Override
            public void selectImage(OrderformImagesAdapter adapter, int pdId) {
                mSelectedPdId = pdId;
                mOrderformImagesAdapter = adapter;
                Intent intent = new Intent(getActivity(), AlbumSelectActivity.class);
                intent.putExtra("limit", 15);
                startActivityForResult(intent, 2000);
            }
        });
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK && null != data) {
            String picturePath = Util.getPath(this.getActivity(), data.getData());

            if (picturePath != null && !picturePath.equalsIgnoreCase("")) {
                String url = "file://" + picturePath;
                imageLoader.displayImage(url, mAlbumImage, mDisplayOpns);
            }
            mAlbumImage.setTag(picturePath);
        } else if (requestCode == 1004 && data != null) {
            String productName = data.getStringExtra("albumproduct");
            if (productName != null) {
                mEdtProducts.setText(productName);
            }
        } else if (requestCode == 5454 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean isClearFilter = data.hasExtra(FIlterActivity.CLEAR_FILTER) && data.getBooleanExtra(FIlterActivity.CLEAR_FILTER, false);
                if (isClearFilter) {
                    setUpAdapter();
                    initAdapter(true);
                } else {
                    setUpAdapter();
                    getFiltered();
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            for (int i = 0, l = images.size(); i < l; i++) {
                CartManager.getInstance().addCartImagesList(mSelectedPdId, images.get(i).path);
                mImagesList.add(images.get(i).path);
            }
            addPlaceHolder();
            if (mOrderformImagesAdapter != null) {
                mOrderformImagesAdapter.setData(mImagesList);
            }
        }
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            countData();
            materialCart.performClick();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Pads the image list with placeholders up to five entries
    private void addPlaceHolder() {
        ArrayList<String> defaultImage = new ArrayList<>();
        defaultImage.add(String.valueOf(R.drawable.image_holder));
        mImagesList.removeAll(defaultImage);
        if (mImagesList.size() < 5) {
            int size = 5 - mImagesList.size();
            for (int i = 0; i < size; i++) {
                mImagesList.add(String.valueOf(R.drawable.image_holder));
            }
        }
    }


}
