package com.pellaro.digitalcatalogue.fragment;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.ProductInfoDialog;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SellerSelectionDialog;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.filter.FilterType;
import com.pellaro.digitalcatalogue.filter.ProductFilterAdapter;
import com.pellaro.digitalcatalogue.filter.ProductFilterType;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.CommonUtils;
import com.milalor.util.NFCManager;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;

public class ProductViewPagerFragment extends BaseFragment {

    private ArrayList<FilterObject> mFilterOptionsList;
    private ArrayList<ProductFilterType> mFilterList;
    private ArrayList<Album> mAlbumArrayList;

    private ProductFilterAdapter mProductFilterAdapter;
    public DatabaseHelper dbHelper;

    private WebServices wsObj = new WebServices();
    private APIInterface mApiInterface;

    @BindView(R.id.mylayout)
    public ViewGroup mParent;

    @BindView(R.id.tv_deliveryCharge)
    public TextView mTVDeliveryCharge;

    @BindView(R.id.product_rv)
    public RecyclerView mProductRv;

    @BindView(R.id.product_filter_rv)
    public RecyclerView mProductFilterRv;

    @BindView(R.id.badge_cart)
    public BadgeView badgeCart;

    @BindView(R.id.lytData)
    public LinearLayout mLayoutAmountData;

    @BindView(R.id.deliveryChargeLyt)
    public LinearLayout deliveryLyt;

    @BindView(R.id.amtLyt)
    public LinearLayout lytAmount;

    @BindView(R.id.category_lyt)
    public FrameLayout mCategoryLyt;

    @BindView(R.id.selectionlayout)
    public LinearLayout mSelectionLayout;

    @BindView(R.id.celltwo)
    public Button two;
    @BindView(R.id.cellthree)
    public Button three;
    @BindView(R.id.cellfour)
    public Button four;
    @BindView(R.id.cellfive)
    public Button five;
    @BindView(R.id.cellsix)
    public Button six;
    @BindView(R.id.cellone)
    public Button one;

    @BindView(R.id.cellText)
    public EditText etNum;

    NFCManager nfcMger;

    public static int LIST_TYPE = 1;

    private DisplayImageOptions mDisplayOpns;
    private ProductInfoDialog productInfoDialog;
    private SellerSelectionDialog sellerSelectionDialog;
    private View mBottomLayout;

    private int mStoreOption = 0;
    private String mGrid_Type = "123";

    boolean setone = false;
    boolean setTwo = false;
    boolean setThree = false;
    boolean setFour = false;
    boolean setFive = false;
    boolean setSix = false;

    public class LoadAllAlbums extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            mAlbumArrayList.clear();
            mAlbumArrayList.addAll(wsObj.getAllAlbums(Integer.parseInt(params[0]), Integer.parseInt(params[1])));
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Util.removeProgressDialog();
            super.onPostExecute(result);
        }
    }

    private void init(View v) {


        nfcMger = new NFCManager(getActivity());
        mDisplayOpns = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error).showImageForEmptyUri(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);

        mAlbumArrayList = new ArrayList<>();
        mFilterOptionsList = new ArrayList<>();

        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));

        dbHelper = new DatabaseHelper(getActivity());

        if (!AppProperty.screenShotAllowed) {
            try {
                MainActivity.activity.
                        getWindow().
                        setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MainActivity.setTitle(AppProperty.selCat);
        AppProperty.selected = "Name";
        AppProperty.sortBy = UILApplication.getAppFeatures().getDefault_sort();

        mStoreOption = PreferenceManager.getIntPreference(getActivity(), "selected_store");
        mBottomLayout = v.findViewById(R.id.bottom_layoyt);

        if (Util.isCartRestricted(AppProperty.selCat)) {
            mStoreOption = 1;
        }
        if (mStoreOption != 0 || !UILApplication.getAppFeatures().isShow_cart_options()) {
            mBottomLayout.setVisibility(View.GONE);
        }

        try {
            Typeface tyface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            wsObj.setFont(mParent, tyface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!AppProperty.showQuickPick) {
            mSelectionLayout.setVisibility(View.GONE);
        } else {
            mSelectionLayout.setVisibility(View.VISIBLE);
        }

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

        productInfoDialog = new ProductInfoDialog(getActivity(), R.style.DialogTheme);
        sellerSelectionDialog = new SellerSelectionDialog(getActivity(), R.style.SellerDialogTheme);

        setUpAdapter();
        createTabIcons();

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

        if (!AppProperty.showPrice) {
            lytAmount.setVisibility(View.GONE);
        } else {
            if (AppProperty.buyerstatus.equalsIgnoreCase("Active") || !ClientConfig.noUserRegistration) {
                lytAmount.setVisibility(View.VISIBLE);
            } else if (ClientConfig.showPriceWithoutLogin) {
                lytAmount.setVisibility(View.VISIBLE);
            } else {
                lytAmount.setVisibility(View.GONE);
            }
        }

        checkIsStockRequest();

        if (UILApplication.getAppFeatures().isShow_customization()) {
            mLayoutAmountData.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        }

        if (ClientConfig.hasStamps) {
            if (wsObj.isOnline()) {
                new LoadAllAlbums().execute("0", "10");
            } else {
                showToast(MessageList.msgNoInternetConn);
            }
        }

        /* One = 1
         * Six = 6
         * Two = 2
         * Three = 3
         * Four = 4
         * Five=5*/

        etNum.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (etNum.getText().toString().equals("1")) {
                        if (!setone) {
                            setAsOne();
                        }

                    } else if (etNum.getText().toString().equals("2")) {
                        if (!setTwo) {
                            setAsTwo();
                        }
                    } else if (etNum.getText().toString().equals("3")) {
                        if (!setThree) {
                            setAsThree();
                        }
                    } else if (etNum.getText().toString().equals("4")) {
                        if (!setFour) {
                            setAsFour();
                        }
                    } else if (etNum.getText().toString().equals("5")) {
                        if (!setFive) {
                            setAsFive();
                        }

                    } else if (etNum.getText().toString().equals("6")) {
                        if (!setSix) {
                            setAsSix();
                        }
                    } else if (etNum.getText().toString().equals("") || Integer.parseInt(etNum.getText().toString()) > 6 || Integer.parseInt(etNum.getText().toString()) == 0) {
                        setone = false;
                        setTwo = false;
                        setThree = false;
                        setFour = false;
                        setFive = false;
                        setSix = false;
                        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));

                        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
                        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
                        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
                        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
                        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
                        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setone = false;
                    setTwo = false;
                    setThree = false;
                    setFour = false;
                    setFive = false;
                    setSix = false;
                    one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                    two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                    three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                    four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                    five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
                    six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));

                    one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
                    two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
                    three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
                    four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
                    five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
                    six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
                }
                if (etNum.getText().length() > 0)
                    etNum.setSelection(etNum.getText().length());
            }
        });

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsOne();
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsTwo();
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsThree();
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsFour();
            }
        });
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsFive();
            }
        });
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAsSix();
            }
        });

        mFilterList = new ArrayList<>();

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mProductFilterRv.setLayoutManager(llm);
        mProductFilterRv.setHasFixedSize(false);

        mProductFilterAdapter = new ProductFilterAdapter(getActivity(), mFilterList, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int pos) {
                ProductFilterType filterType = mFilterList.get(pos);
                FilterType addfilterType = new FilterType(filterType.getName(), filterType.getTitle(), filterType.getType());
                if (filterType.isSelected()) {
                    AppProperty.isClearFilter = false;
                    AppProperty.mFilterList.clear();
                    AppProperty.mFilterList.add(new Gson().toJson(addfilterType));
                    Constants.productData.clear();
                    Constants.productsToDisplay.clear();
                } else {
                    AppProperty.mFilterList.clear();
                }

                if (wsObj.isInternetOn()) {
                    setUpAdapter();
                    getFiltered();
                } else {
                    wsObj.displayMessage(mProductRv, MessageList.msgNoInternetConn, 0);
                }
            }
        });
        mProductFilterRv.setAdapter(mProductFilterAdapter);

        if (wsObj.isOnline() && !UILApplication.getAppFeatures().getProduct_filter_category().isEmpty())
            loadProductTabFilter();

        filterByCategory();

        if (getArguments() != null && getArguments().containsKey("home_filter") && getArguments().getBoolean("home_filter", false)) {
            if (AppProperty.mCategoryList.size() > 0 && UILApplication.getAppFeatures().isShow_category_tab_on_search())
                mCategoryLyt.setVisibility(View.VISIBLE);
            else
                mCategoryLyt.setVisibility(View.GONE);
        } else {
            mCategoryLyt.setVisibility(View.GONE);
        }
    }
}
