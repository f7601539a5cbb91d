package com.pellaro.digitalcatalogue.fragment;
import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.async.LoadProductsForMultiFilter;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.MultipleFilterData;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.MultiFilterAdapter;
import com.pellaro.listner.ActionResultFilter;
import com.pellaro.listner.RecyclerListner;
import com.pellaro.views.PinterestView;
import com.milalor.util.CommonUtils;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;
import java.util.List;

public class ImageSearchGridFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    public static int LIST_TYPE = 1;
    public static ProgressBar loadMoreIndicator;
    public static ProgressBar loadmoreindicator_filter;
    static int selectedProductId;
    public static ImageButton materialCart;
    static int selectedPos;
    static boolean addAll;
    static boolean replaceQty;
    static EditText etNum;
    static private WebServices wsObj = new WebServices();
    BadgeView badgeCart;
    Button clear_filter;
    LinearLayout deliveryLyt, selectionLayout;
    Button four;
    LinearLayout lytAmount;
    Button five;
    Button six;
    Button one;
    Button two;
    Button three;
    View view;
    ImageLoader imageLoader;
    SharedPreferences myPrefs;
    DisplayImageOptions options;
    private Context mContext;
    private LinearLayout topLayout;
    private LinearLayout mLayoutAmountData;
    private RelativeLayout mBottomLayout;
    private Button mCartBtn;
    private ImageView mCartIV;
    private RecyclerView mProductRv;
    private TextView mTVTotalCount;
    private TextView mTVTotalAmount;
    private TextView mTVDeliveryCharge;
    private SparseBooleanArray mSelectedItemsIds;
    private TextView mNoDataTv;
    private LinearLayout mLayoutFilter;
    private ViewGroup mLayoutFilterParent;
    private LinearLayout mLayoutSort;
    private LinearLayout mLayoutChangeGrid;
    private ImageView mIVChageGrid;
    private MultiFilterAdapter mMultiFilterAdapter;
    private ArrayList<FilterObject> mFilterOptionsList;

    private PinterestView mPinterestView;

    private TextView mTVSort;
    @BindView(R.id.product_filter_rv)
    public RecyclerView mFilterRv;
    @BindView(R.id.category_lyt)
    public FrameLayout mSubCategoryLyt;
    public Spinner sort_spinner;
    private DatabaseHelper dbHelper;
    private List<MultipleFilterData> mProductFilterDataList;
    boolean isSet = false;
    int setOf = 1;

    public String mScreenName = "Grid";
    private String mCurrency = "";
    private int mStoreOption = 0;

    private ArrayList<Album> mAlbumArrayList;
    private String mGrid_Type = "123";
    private boolean mFromHome = false;
    private String mQuestions = "";

    private void init() {
        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
            mCurrency = getString(R.string.Rs);
        } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(getString(R.string.code_hash))) {
            mCurrency = getString(R.string.code_sign);
        } else {
            mCurrency = getString(R.string.USD);
        }

        mAlbumArrayList = new ArrayList<>();
        mFilterOptionsList = new ArrayList<>();

        if (!AppProperty.screenShotAllowed) {
            try {
                MainActivity.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppProperty.selected = "Name";

        AppProperty.sortBy = UILApplication.getAppFeatures().getDefault_sort();

        mBottomLayout = (RelativeLayout) view.findViewById(R.id.bottom_layoyt);

        mStoreOption = PreferenceManager.getIntPreference(getActivity(), "selected_store");
        if (Util.isCartRestricted(AppProperty.selCat) && !AppProperty.selCat.isEmpty())
            mStoreOption = 1;
        if (mStoreOption != 0 || !UILApplication.getAppFeatures().isShow_cart_options())
            mBottomLayout.setVisibility(View.GONE);

        FrameLayout mCartFrame = (FrameLayout) view.findViewById(R.id.frame_cart);
        FrameLayout mNextFrame = (FrameLayout) view.findViewById(R.id.frame_next);
        MaterialRippleLayout mNextLayout = (MaterialRippleLayout) view.findViewById(R.id.material_add_lyt);
        mSelectedItemsIds = new SparseBooleanArray();

        mCartFrame.setVisibility(View.VISIBLE);
        mNextFrame.setVisibility(View.GONE);
        mNextLayout.setVisibility(View.GONE);

        ((MainActivity) getActivity()).sendScreenName(mScreenName);

        materialCart = (ImageButton) view.findViewById(R.id.materialCart);
        mCartBtn = (Button) view.findViewById(R.id.add_to_cart_btn);
        mCartIV = (ImageView) view.findViewById(R.id.add_to_cart_iv);
        materialCart.setOnClickListener(this);
        mCartBtn.setOnClickListener(this);
        mCartIV.setOnClickListener(this);
        badgeCart = (BadgeView) view.findViewById(R.id.badge_cart);

        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));

        mTVTotalCount = (TextView) view.findViewById(R.id.total_quantity_Tv);
        mTVTotalAmount = (TextView) view.findViewById(R.id.total_amount_tv);
        mTVDeliveryCharge = (TextView) view.findViewById(R.id.tv_deliveryCharge);
        deliveryLyt = (LinearLayout) view.findViewById(R.id.deliveryChargeLyt);
        selectionLayout = (LinearLayout) view.findViewById(R.id.selectionlayout);
        lytAmount = (LinearLayout) view.findViewById(R.id.amtLyt);
        mLayoutAmountData = (LinearLayout) view.findViewById(R.id.lytData);
        loadMoreIndicator = (ProgressBar) view.findViewById(R.id.loadmoreindicator);
        loadmoreindicator_filter = (ProgressBar) view.findViewById(R.id.loadmoreindicator_filter);
        clear_filter = (Button) view.findViewById(R.id.clear_filter);
        clear_filter.setVisibility(View.GONE);
        one = (Button) view.findViewById(R.id.cellone);
        two = (Button) view.findViewById(R.id.celltwo);
        three = (Button) view.findViewById(R.id.cellthree);
        four = (Button) view.findViewById(R.id.cellfour);
        five = (Button) view.findViewById(R.id.cellfive);
        six = (Button) view.findViewById(R.id.cellsix);
        etNum = (EditText) view.findViewById(R.id.cellText);
        mTVSort = (TextView) view.findViewById(R.id.sort_tv);


        sort_spinner = (Spinner) view.findViewById(R.id.sort_spinner);


        mLayoutFilter = (LinearLayout) view.findViewById(R.id.layout_filter);
        mLayoutFilterParent = (ViewGroup) view.findViewById(R.id.mylayout);
        mNoDataTv = (TextView) view.findViewById(R.id.tv_no_item);


        ViewGroup mainLayout1 = (ViewGroup) view.findViewById(R.id.parent);


        try {
            Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);

            wsObj.setFont(mainLayout1, font);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> adp3 = new ArrayAdapter<String>(
                getActivity(),
                android.R.layout.simple_list_item_1,
                ClientConfig.sortBy);

        sort_spinner.setAdapter(adp3);


        mLayoutSort = (LinearLayout) view.findViewById(R.id.layout_sort);
        mLayoutChangeGrid = (LinearLayout) view.findViewById(R.id.layout_change_grid);
        mIVChageGrid = (ImageView) view.findViewById(R.id.change_grid_imageview);
        MaterialRippleLayout mGridSelectLayout = (MaterialRippleLayout) view.findViewById(R.id.material_grid_selection);


        mLayoutFilter.setOnClickListener(this);
        mLayoutChangeGrid.setOnClickListener(this);
        mTVTotalCount.setText(AppProperty.total_count);
        FrameLayout mProductRvFrame = (FrameLayout) view.findViewById(R.id.frame);
        mTVTotalAmount.setText(mCurrency + AppProperty.total_amount);

        mPinterestView = (PinterestView) view.findViewById(R.id.pin_view);

        mPinterestView = (PinterestView) view.findViewById(R.id.pin_view);
        if (AppProperty.pinterest_download && AppProperty.pinterest_share) {
            mPinterestView.addMenuItem(
                    createChildView(R.mipmap.ic_pinterest_add, ""),
                    createChildView(R.mipmap.ic_pinterest_download, getString(R.string.pinterest_download)),
                    createChildView(R.mipmap.ic_pinterest_share, getString(R.string.pinterest_share)),
                    createChildView(R.mipmap.ic_pinterest_album, getString(R.string.pinterest_favourite)),
                    createChildView(R.mipmap.ic_pinterest_cart, getString(R.string.pinterest_addto_cart))
            );
        } else if (AppProperty.pinterest_share) {
            mPinterestView.addMenuItem(
                    createChildView(R.mipmap.ic_pinterest_add, ""),
                    createChildView(R.mipmap.ic_pinterest_share, getString(R.string.pinterest_share)),
                    createChildView(R.mipmap.ic_pinterest_album, getString(R.string.pinterest_favourite)),
                    createChildView(R.mipmap.ic_pinterest_cart, getString(R.string.pinterest_addto_cart))
            );
        } else if (AppProperty.pinterest_download) {
            mPinterestView.addMenuItem(
                    createChildView(R.mipmap.ic_pinterest_add, ""),
                    createChildView(R.mipmap.ic_pinterest_download, getString(R.string.pinterest_download)),
                    createChildView(R.mipmap.ic_pinterest_album, getString(R.string.pinterest_favourite)),
                    createChildView(R.mipmap.ic_pinterest_cart, getString(R.string.pinterest_addto_cart))
            );
        } else {
            mPinterestView.addMenuItem(
                    createChildView(R.mipmap.ic_pinterest_add, ""),
                    createChildView(R.mipmap.ic_pinterest_album, getString(R.string.pinterest_favourite)),
                    createChildView(R.mipmap.ic_pinterest_cart, getString(R.string.pinterest_addto_cart))
            );
        }

        mPinterestView.setPinClickListener(new PinterestView.PinMenuClickListener() {
            @Override
            public void onMenuItemClick(View v, int pos) {
                try {

                    Product product = Constants.productsToDisplay.get(pos);
                    if (v.getTag().toString().equalsIgnoreCase(getString(R.string.pinterest_favourite))) {
                        albumDialog(String.valueOf(product.getProductId()));
                    } else if (v.getTag().toString().equalsIgnoreCase(getString(R.string.pinterest_addto_cart))) {
                        setOf = 1;
                        replaceQty = false;
                        addAll = true;
                        selectedPos = pos;
                        isSet = product.getSaleType().equalsIgnoreCase("1") || product.getSaleType().equalsIgnoreCase("All") || product.getSaleType().equalsIgnoreCase("Set");
                        if (Constants.productData.get(product.getProductId()) != null)
                            setOf = Constants.productData.get(product.getProductId()).size();
                        selectedProductId = product.getProductId();
                        if (AppProperty.orderedCart.get(selectedProductId) != null) {
                            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                if (ClientConfig.createQuoteStockRequest) {
                                    wsObj.displayMessage(null, "Item Already Added",1);
                                } else {
                                    showDialog(1);
                                }
                            } else {
                                showQuantitySelectorDialog(1);
                            }
                        } else {
                            showQuantitySelectorDialog(1);
                        }
                    } else if (v.getTag().toString().equalsIgnoreCase(getString(R.string.pinterest_download))) {
                        if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 1001)) {
                            if (wsObj.isOnline() == true)
                                new ImageSearchGridFragment.DownloadFileFromURL().execute(Constants.productsToDisplay.get(pos).getImageURL());
                            else {
                                String msg = MessageList.msgNoInternetConn;
                                wsObj.displayMessage(mTVDeliveryCharge, msg, 0);
                            }
                        }
                    } else if (v.getTag().toString().equalsIgnoreCase(getString(R.string.pinterest_share))) {
                        if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 1001)) {
                            shareProduct(Constants.productsToDisplay.get(pos));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnchorViewClick() {

            }
        });


        checkIsStockRequest();

        if (UILApplication.getAppFeatures().isShow_customization()) {
            mLayoutAmountData.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        }

        dbHelper = new DatabaseHelper(MainActivity.activity);

        myPrefs = getActivity().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        try {
            if (ClientConfig.calculateDeliveryCharge) {
                deliveryLyt.setVisibility(View.VISIBLE);
                mTVDeliveryCharge.setVisibility(View.VISIBLE);
                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            } else {
                deliveryLyt.setVisibility(View.GONE);
                mTVDeliveryCharge.setVisibility(View.GONE);

            }
        } catch (NumberFormatException nbe) {
            nbe.printStackTrace();
        }

        imageLoader = ImageLoader.getInstance();


        if (!AppProperty.showQuickPick) {
            selectionLayout.setVisibility(View.GONE);
        } else
            selectionLayout.setVisibility(View.VISIBLE);

        if (!AppProperty.showPrice) {
            lytAmount.setVisibility(View.GONE);
        } else {
            if (AppProperty.buyerstatus.equalsIgnoreCase("Active") || ClientConfig.noUserRegistration == false) {
                lytAmount.setVisibility(View.VISIBLE);
            } else if (ClientConfig.showPriceWithoutLogin) {
                lytAmount.setVisibility(View.VISIBLE);
            } else {
                lytAmount.setVisibility(View.GONE);
            }
        }


        try {
            Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);

            ViewGroup mainLayout = (ViewGroup) view.findViewById(R.id.mylayout);
            wsObj.setFont(mainLayout, font);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mLayoutSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort_spinner.performClick();
            }
        });

        sort_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {

                if (i == 0) {
                    AppProperty.sortBy = "new";
                    mTVSort.setText("New Arrivals");
                } else if (i == 1) {
                    AppProperty.sortBy = "asc";
                    mTVSort.setText("Ascending");
                } else {
                    AppProperty.sortBy = "desc";
                    mTVSort.setText("Descending");
                }

                getsorted();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        addItemsToSpinner();


        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheOnDisk(true).cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565).build();


        topLayout = (LinearLayout) view.findViewById(R.id.topLayout);

        topLayout.setVisibility(View.GONE);
        MaterialRippleLayout mGrid_Selection_L = (MaterialRippleLayout) view.findViewById(R.id.material_grid_selection);
        setAsOne();

        try {
            LIST_TYPE = PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt");
            mGrid_Type = PreferenceManager.getPreference(getActivity(), "product_image_grid_coloumn");
            if (UILApplication.getAppFeatures().getProduct_grid_type() != null && !UILApplication.getAppFeatures().getProduct_grid_type().isEmpty()) {
                if (PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt") == 0 || !mGrid_Type.equalsIgnoreCase(UILApplication.getAppFeatures().getProduct_grid_type())) {
                    LIST_TYPE = Integer.parseInt(String.valueOf(UILApplication.getAppFeatures().getProduct_grid_type().charAt(0)));
                    PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
                }
                mGrid_Type = UILApplication.getAppFeatures().getProduct_grid_type();
                PreferenceManager.setPreference(getActivity(), "product_image_grid_coloumn", mGrid_Type);
            } else {
                LIST_TYPE = 1;
            }
        } catch (JsonSyntaxException e) {
            LIST_TYPE = 1;
            e.printStackTrace();
        } catch (NumberFormatException e) {
            LIST_TYPE = 1;
            e.printStackTrace();
        }

        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        LIST_TYPE = PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt");
        setUpAdapter();
        setSingleSelection(true);

        MainActivity.toolbar_edittext.setText("");

        if (
                AppProperty.mCategoryList.size() > 0 && UILApplication.getAppFeatures().isShow_category_tab_on_search()
        )
            mSubCategoryLyt.setVisibility(View.VISIBLE);
        else
            mSubCategoryLyt.setVisibility(View.GONE);


        if (getArguments() != null && getArguments().containsKey("home_filter") && getArguments().getBoolean("home_filter", false))
            mFromHome = true;
        else
            mFromHome = false;

        mQuestions = getArguments() != null && getArguments().containsKey("questions") ? getArguments().getString("questions") : "";
        if (mFromHome)
            initAdapter(true);
        else {
            mSubCategoryLyt.setVisibility(View.GONE);
            initAdapter(false);
        }

        createTabIcons();
        if (ClientConfig.hasStamps) {
            if (wsObj.isOnline()) {
                new LoadAllAlbums().execute("0", "10");

            } else {
                showToast(MessageList.msgNoInternetConn);
            }
        }

        deepLinkHandler();

        notificationHandler();

        if (ClientConfig.hasRestorent)
            bottomSheetCategories(view);


        MainActivity.toolbar_layout_search.setVisibility(View.VISIBLE);
        MainActivity.searchProductsAutoText.setVisibility(View.VISIBLE);
        MainActivity.toolbar_edittext.setVisibility(View.GONE);
        if (MainActivity.actionBar != null)
            MainActivity.actionBar.hide();

        if (Constants.productsToDisplay.size() > 0) {
            mLayoutFilterParent.setVisibility(View.VISIBLE);
            mNoDataTv.setVisibility(View.GONE);
        } else {
            MainActivity.searchProductsAutoText.requestFocus();
            if (!mFromHome)
                Util.showKeyboard(getActivity());
            mLayoutFilterParent.setVisibility(View.GONE);
            mNoDataTv.setVisibility(View.VISIBLE);
        }

        try {
            MainActivity.toolbar_layout_search.setVisibility(View.VISIBLE);
            MainActivity.searchProductsAutoText.setVisibility(View.VISIBLE);
            MainActivity.toolbar_edittext.setVisibility(View.GONE);
            if (!mFromHome) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(MainActivity.searchProductsAutoText, InputMethodManager.SHOW_IMPLICIT);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        MainActivity.toolbar_layout_search.setVisibility(View.VISIBLE);
        if (MainActivity.actionBar != null)
            MainActivity.actionBar.hide();

        if (AppProperty.clickedFilterHome) {
            mFilterOptionsList.clear();
            if (getArguments() != null && getArguments().containsKey("FILTER_ARRAY"))
                mFilterOptionsList = getArguments().getParcelableArrayList("FILTER_ARRAY");
            moveToTabActivity();
        }

        if (UILApplication.getAppFeatures().isShow_multiple_filters() && !mQuestions.isEmpty() && wsObj.isInternetOn()) {
            mProductRv.setVisibility(View.GONE);
            try {
                loadmoreindicator_filter.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.app_theme), PorterDuff.Mode.SRC_IN);
                loadmoreindicator_filter.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            new LoadProductsForMultiFilter(new ActionResultFilter() {
                @Override
                public void onResult(final ArrayList<MultipleFilterData> mDataList) {
                    if (ClientConfig.merchantPath.equalsIgnoreCase("RECRON"))
                        AppProperty.selected_category_id_search = 4;
                    if (mDataList != null && mDataList.size() > 0) {
                        if (!PreferenceManager.getBooleanPreference(mContext, "filter_tutorial"))
                            showPreview();
                        mProductFilterDataList = new ArrayList<>();
                        mProductFilterDataList = mDataList;
                        mFilterRv.setHasFixedSize(false);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        mFilterRv.setLayoutManager(mLayoutManager);
                        mMultiFilterAdapter = new MultiFilterAdapter(getActivity(), mProductFilterDataList, new RecyclerListner() {
                            @Override
                            public void OnClickItem(View v, int pos) {
                                AppProperty.selected_category_id_search = 0;
                            }
                        });
                        mFilterRv.setAdapter(mMultiFilterAdapter);
                        mFilterRv.setVisibility(View.VISIBLE);
                    }
                    loadmoreindicator_filter.setVisibility(View.GONE);
                }
            }).execute(mQuestions);
        }
    }


    public class LoadAllAlbums extends AsyncTask<String, String, Boolean> {
        protected void onPreExecute() {
            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();
        }

        protected Boolean doInBackground(String... params) {

            mAlbumArrayList.clear();
            mAlbumArrayList.addAll(wsObj.getAllAlbums(Integer.parseInt(params[0]), Integer.parseInt(params[1])));
            return null;
        }

        protected void onPostExecute(Boolean success) {

            dissmissProgressDialog();

            super.onPostExecute(success);
        }
    }
}
