/*
 * Lists a category's products in a RecyclerView backed by the shared Constants.productsToDisplay
 * list, loads further pages through LoadProductsWithPagination as the user scrolls, and routes
 * each tap on a row through one adapter listener into cart, quantity, detail, NFC, price slab and
 * stock actions. Cart changes end in addtoCart, which reads the selectedPos, selectedProductId,
 * addAll, replaceQty, isSet and setOf fields, so callers must set those first. The options menu
 * swaps between the normal toolbar and a multi-selection toolbar for sharing, downloads and
 * albums. Inner AsyncTask classes and Retrofit callbacks do the network and file work and update
 * views when they finish.
 */
package com.pellaro.digitalcatalogue.fragment;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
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
import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.nfc.NdefMessage;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.pellaro.dclist.EndlessRecyclerViewScrollListenerNew;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.activity.NFCWrite;
import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.listner.ClickListener;
import com.pellaro.listner.RecyclerTouchListener;
import com.milalor.util.CryptUtil;
import java.util.Arrays;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import androidx.fragment.app.FragmentTransaction;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pellaro.digitalcatalogue.SuggestionsActivity;
import com.pellaro.digitalcatalogue.WebNotificationActivity;
import com.pellaro.digitalcatalogue.adapter.CategoryTabAdapter;
import com.pellaro.digitalcatalogue.adapter.SubcategoryTabAdapter;
import com.pellaro.digitalcatalogue.dialog.DescriptionDialog;
import com.pellaro.digitalcatalogue.filter.FIlterActivity;
import com.pellaro.digitalcatalogue.slider.SliderFragment;
import java.io.File;
import android.app.Dialog;
import android.os.Build;
import android.view.Window;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.digitalcatalogue.adapter.GodownListAdapter;
import com.pellaro.digitalcatalogue.adapter.PriceSlabAdapter;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.milalor.util.AdditionalDetails;
import java.util.Collections;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageButton;
import butterknife.OnClick;
import com.pellaro.customization.GreetingsActivity;
import com.pellaro.customization.KeyChainActivity;
import com.pellaro.customization.MugActivity;
import com.pellaro.customization.TShirtActivity;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.digitalcatalogue.base.CartParams;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.digitalcatalogue.SelectProductsForAlbumActivity;
import com.pellaro.digitalcatalogue.SortProducts;
import com.pellaro.digitalcatalogue.adapter.AlbumAdapter;
import com.milalor.util.PriceComparator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.listner.OrderDetailsLister;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.app.AlertDialog;
import android.app.DialogFragment;
import com.pellaro.dclist.FilterObjectPrice;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.network.model.GodownInfoResponse;
import com.milalor.util.HttpConnector;
import com.milalor.util.StockComparator;
import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;

// Fragment that drives the product view pager: adding products to the cart in single and
// multiple size modes, resetting quantities, choosing a preset quantity button, and showing
// the price slab and stock dialogs.
public class ProductViewPagerFragment extends BaseFragment {

    /**
     * Filter groups passed to FIlterActivity; LoadFilterOptions clears and refills it, and
     * loadProductTabFilter appends its one group, so a non-empty list lets the filter menu open at
     * once without another request.
     */
    private ArrayList<FilterObject> mFilterOptionsList;

    /**
     * Chips for the horizontal filter row, one per value of the single filter category named in
     * the app features; filled by loadProductTabFilter and read by the chip click handler by
     * position.
     */
    private ArrayList<ProductFilterType> mFilterList;

    /**
     * Albums shown by albumDialog; LoadAllAlbums replaces its contents from its background thread.
     */
    private ArrayList<Album> mAlbumArrayList;

    /**
     * Adapter over mFilterList; it is notified after loadProductTabFilter adds chips.
     */
    private ProductFilterAdapter mProductFilterAdapter;

    /**
     * Local cache used by removeFromDB to delete a product's cart row by its id.
     */
    public DatabaseHelper dbHelper;

    /**
     * Shared helper used here for connectivity checks, messages, font setup, uploads, album calls
     * and the paged product fetch.
     */
    private WebServices wsObj = new WebServices();

    /**
     * Retrofit interface built in init and again in loadProductTabFilter; getGodownList uses
     * whichever instance was built last.
     */
    private APIInterface mApiInterface;

    /**
     * Root view whose text views get the configured font in init.
     */
    @BindView(R.id.mylayout)
    public ViewGroup mParent;

    /**
     * Delivery charge label; several download messages also use it as the view their message is
     * anchored to.
     */
    @BindView(R.id.tv_deliveryCharge)
    public TextView mTVDeliveryCharge;

    /**
     * Main product list; its layout manager, touch listener, adapter and scroll listener are all
     * replaced together by setUpAdapter.
     */
    @BindView(R.id.product_rv)
    public RecyclerView mProductRv;

    /**
     * Row of filter chips, made visible by loadProductTabFilter only when more than one chip
     * exists.
     */
    @BindView(R.id.product_filter_rv)
    public RecyclerView mProductFilterRv;

    /**
     * Shows the number of distinct products in AppProperty.orderedCart, not the summed quantity.
     */
    @BindView(R.id.badge_cart)
    public BadgeView badgeCart;

    /**
     * Totals strip; checkIsStockRequest makes it invisible for stock requests and init hides it
     * when customization is enabled.
     */
    @BindView(R.id.lytData)
    public LinearLayout mLayoutAmountData;

    /**
     * Container for the delivery charge; shown or hidden together with mTVDeliveryCharge by init
     * and countData.
     */
    @BindView(R.id.deliveryChargeLyt)
    public LinearLayout deliveryLyt;

    /**
     * Amount area; init shows it only when prices may be shown to the current buyer.
     */
    @BindView(R.id.amtLyt)
    public LinearLayout lytAmount;

    /**
     * Category tab strip; init makes it visible only when the fragment was opened with the
     * home_filter argument.
     */
    @BindView(R.id.category_lyt)
    public FrameLayout mCategoryLyt;

    /**
     * Quick-pick strip holding buttons one to six and etNum, visible only when
     * AppProperty.showQuickPick is set.
     */
    @BindView(R.id.selectionlayout)
    public LinearLayout mSelectionLayout;

    /**
     * Quick-pick button that writes "2" into etNum through setAsTwo.
     */
    @BindView(R.id.celltwo)
    public Button two;

    /**
     * Quick-pick button that writes "3" into etNum through setAsThree.
     */
    @BindView(R.id.cellthree)
    public Button three;

    /**
     * Quick-pick button that writes "4" into etNum through setAsFour.
     */
    @BindView(R.id.cellfour)
    public Button four;

    /**
     * Quick-pick button that writes "5" into etNum through setAsFive.
     */
    @BindView(R.id.cellfive)
    public Button five;

    /**
     * Quick-pick button that writes "6" into etNum through setAsSix.
     */
    @BindView(R.id.cellsix)
    public Button six;

    /**
     * Quick-pick button that writes "1" into etNum through setAsOne.
     */
    @BindView(R.id.cellone)
    public Button one;

    /**
     * Quick-pick quantity; addToQuickCart and the pick case parse it as the quantity to add, so a
     * non-numeric value there would throw NumberFormatException.
     */
    @BindView(R.id.cellText)
    public EditText etNum;

    /**
     * Creates the NFC message for the tag icon and is checked in onResume and onStop before NFC
     * dispatch is turned on or off for admins.
     */
    NFCManager nfcMger;

    /**
     * Span count for the product grid shared across instances; 5 means the two-column staggered
     * layout, and the value is mirrored in the "ImageGridDefaultLayoutt" preference.
     */
    public static int LIST_TYPE = 1;

    /**
     * Image options for the album thumbnail: the error drawable while loading, for empty URIs and
     * on failure, cached in memory and on disk, decoded as RGB_565.
     */
    private DisplayImageOptions mDisplayOpns;

    /**
     * Product detail dialog opened by showProdInfo with the row position.
     */
    private ProductInfoDialog productInfoDialog;

    private SellerSelectionDialog sellerSelectionDialog;

    /**
     * Bottom cart-options bar; hidden when mStoreOption is non-zero, when cart options are turned
     * off, or when customization is on.
     */
    private View mBottomLayout;

    /**
     * Store mode read from the "selected_store" preference; cart-restricted categories force it to
     * 1, and any non-zero value hides the bottom bar.
     */
    private int mStoreOption = 0;

    /**
     * Digits of the allowed grid spans, for example "123"; the grid menu item cycles among the
     * digits present and is hidden when the string has one character.
     */
    private String mGrid_Type = "123";

    /**
     * One of six flags marking which quick-pick button is highlighted; each setAsX sets its own
     * flag before writing etNum, so the text watcher sees the flag already set and does not call
     * setAsX again.
     */
    boolean setone = false;

    boolean setTwo = false;

    boolean setThree = false;

    boolean setFour = false;

    boolean setFive = false;

    boolean setSix = false;

    public static int scrollPos = 0;

    public ImageButton mViewCartIv;

    public Button mViewCartBtn;

    public ImageView mLeftImageScrol;

    public ImageView mRightImageScrol;

    /**
     * Registers for the options menu so onCreateOptionsMenu builds the product toolbar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates and binds the views before init runs, because init reads the ButterKnife-bound
     * fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_view_pager, container, false);
        ButterKnife.bind(this, view);
        // The cart button is wired here as well as through the @OnClick binding on onCartClicked;
        // both lead to moveToCart.
        materialCart.setOnClickListener(this::onCartClicked);
        // Static handle read by hideDefaultMenu and MyAlertDialogFragment; it must be set before
        // either of them runs.
        productViewPagerFragment = this;
        init(view);
        return view;
    }

    /**
     * Fetches albums in the background; strings[0] and strings[1] are parsed as integers and
     * passed to wsObj.getAllAlbums, and every caller here passes "0" and "10".
     */
    public class LoadAllAlbums extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            // The shared progress dialog shown here is removed in onPostExecute.
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // The list is cleared and refilled on the worker thread, so albumDialog should not be
            // opened while this task runs.
            mAlbumArrayList.clear();
            mAlbumArrayList.addAll(wsObj.getAllAlbums(Integer.parseInt(strings[0]), Integer.parseInt(strings[1])));
            // The Boolean result is not set; onPostExecute only removes the progress dialog.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Util.removeProgressDialog();
            super.onPostExecute(result);
        }
    }

    /**
     * Sets up views, layout choice, dialogs, adapters and listeners in a fixed order; setUpAdapter
     * must run before createTabIcons because createTabIcons calls resetState on the scroll
     * listener that setUpAdapter creates.
     */
    private void init(View v) {


        nfcMger = new NFCManager(getActivity());
        // Image options reused when the picked album image is displayed in onActivityResult.
        mDisplayOpns = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error).showImageForEmptyUri(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // The base URL is REST_HOSTNAME followed by merchantPath and a trailing slash, which
        // Retrofit needs so relative endpoint paths resolve under the merchant folder.
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);

        mAlbumArrayList = new ArrayList<>();
        mFilterOptionsList = new ArrayList<>();

        // Badge starts from the number of distinct products already in the cart.
        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));

        dbHelper = new DatabaseHelper(getActivity());

        // FLAG_SECURE stops screenshots and screen recording of this window; the try block covers
        // a missing static activity.
        if (!AppProperty.screenShotAllowed) {
            try {
                MainActivity.activity.
                        getWindow().
                        setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Starts each visit sorted by name with the direction taken from the app's default sort
        // setting.
        MainActivity.setTitle(AppProperty.selCat);
        AppProperty.selected = "Name";
        AppProperty.sortBy = UILApplication.getAppFeatures().getDefault_sort();

        // Cart-restricted categories are forced into store mode 1, which then hides the bottom bar
        // in the next check.
        mStoreOption = PreferenceManager.getIntPreference(getActivity(), "selected_store");
        mBottomLayout = v.findViewById(R.id.bottom_layoyt);

        if (Util.isCartRestricted(AppProperty.selCat)) {
            mStoreOption = 1;
        }
        if (mStoreOption != 0 || !UILApplication.getAppFeatures().isShow_cart_options()) {
            mBottomLayout.setVisibility(View.GONE);
        }

        // If the font asset cannot be loaded the exception is logged and the default font stays.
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

        // Chooses the span count; when a grid type such as "231" is configured and either no span
        // was saved (0) or the saved grid type differs, the first digit is used, giving LIST_TYPE
        // 2 for "231".
        try {
            LIST_TYPE = PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt");
            mGrid_Type = PreferenceManager.getPreference(getActivity(), "product_image_grid_coloumn");
            if (UILApplication.getAppFeatures().getProduct_grid_type() != null && !UILApplication.getAppFeatures().getProduct_grid_type().isEmpty()) {
                // A matching saved grid type with a saved span keeps the user's last choice from
                // the grid menu.
                if (PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt") == 0 || !mGrid_Type.equalsIgnoreCase(UILApplication.getAppFeatures().getProduct_grid_type())) {
                    LIST_TYPE = Integer.parseInt(String.valueOf(UILApplication.getAppFeatures().getProduct_grid_type().charAt(0)));
                    PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
                }
                // The configured grid type is saved so a later visit can tell whether the
                // configuration changed.
                mGrid_Type = UILApplication.getAppFeatures().getProduct_grid_type();
                PreferenceManager.setPreference(getActivity(), "product_image_grid_coloumn", mGrid_Type);
            } else {
                // With no configured grid type the span falls back to 1, and mGrid_Type keeps its
                // stored preference value.
                LIST_TYPE = 1;
            }
        } catch (JsonSyntaxException e) {
            LIST_TYPE = 1;
            e.printStackTrace();
        } catch (NumberFormatException e) {
            LIST_TYPE = 1;
            e.printStackTrace();
        }
        // Writing then reading back keeps the field and the "ImageGridDefaultLayoutt" preference
        // equal before setUpAdapter reads LIST_TYPE.
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        LIST_TYPE = PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt");

        productInfoDialog = new ProductInfoDialog(getActivity(), R.style.DialogTheme);
        sellerSelectionDialog = new SellerSelectionDialog(getActivity(), R.style.SellerDialogTheme);

        // Builds the list machinery first; createTabIcons below needs the scroll listener it
        // creates.
        setUpAdapter();
        createTabIcons();

        try {
            // Delivery charges are recalculated into the label only when the client enables them;
            // a number parse failure is logged and the labels keep their previous visibility.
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

        // Prices show when enabled and either the buyer is active, registration is required, or
        // prices are allowed without login; otherwise the amount area is hidden.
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

        // Customization hides both the totals strip and the bottom bar, overriding
        // checkIsStockRequest just above.
        if (UILApplication.getAppFeatures().isShow_customization()) {
            mLayoutAmountData.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        }

        // Albums are only loaded for clients with stamps, and only when online.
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

            // Syncs the buttons with typed text: exactly "1" to "6" highlights that button unless
            // it is already set; empty text, 0 or values above 6 clear every highlight. Text such
            // as "03" parses to 3 and matches no branch, so the previous highlight stays.
            @Override
            public void afterTextChanged(Editable s) {
                // Non-numeric text makes parseInt throw; the catch below treats it like an empty
                // value and clears all highlights.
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
                // Programmatic setText from setAsX moves the caret, so it is put back at the end
                // of the text.
                if (etNum.getText().length() > 0)
                    etNum.setSelection(etNum.getText().length());
            }
        });

        // Button taps call setAsX without checking the flags, so tapping a highlighted button
        // applies it again.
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

        // Horizontal strip of filter chips.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mProductFilterRv.setLayoutManager(llm);
        mProductFilterRv.setHasFixedSize(false);

        // A chip tap applies only that chip: when the chip is selected the global filter list is
        // replaced by its FilterType as JSON and the product caches are cleared; otherwise the
        // filter list is emptied.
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

                // Either way the list is rebuilt and reloaded from page one when online; offline,
                // only a message is shown and the filter change stays in AppProperty.
                if (wsObj.isInternetOn()) {
                    setUpAdapter();
                    getFiltered();
                } else {
                    wsObj.displayMessage(mProductRv, MessageList.msgNoInternetConn, 0);
                }
            }
        });
        mProductFilterRv.setAdapter(mProductFilterAdapter);

        // The chip row is only requested when online and a filter category is configured.
        if (wsObj.isOnline() && !UILApplication.getAppFeatures().getProduct_filter_category().isEmpty())
            loadProductTabFilter();

        filterByCategory();

        // The category strip appears only for the home_filter entry path with categories loaded
        // and the feature enabled; every other path hides it, which overrides filterByCategory.
        if (getArguments() != null && getArguments().containsKey("home_filter") && getArguments().getBoolean("home_filter", false)) {
            if (AppProperty.mCategoryList.size() > 0 && UILApplication.getAppFeatures().isShow_category_tab_on_search())
                mCategoryLyt.setVisibility(View.VISIBLE);
            else
                mCategoryLyt.setVisibility(View.GONE);
        } else {
            mCategoryLyt.setVisibility(View.GONE);
        }
    }

    /**
     * True while multi-selection is active; row taps then toggle selection instead of running
     * actions. setUpAdapter, onStop and hideDefaultMenu(false) reset it.
     */
    public static boolean MULTILISTMODE = false;

    /**
     * True when the product has at most one product-data entry; addtoCart then adds directly,
     * while false opens a quantity selector.
     */
    static boolean addAll = false;

    /**
     * True when the product is already in orderedCart, so the add replaces its quantity; the
     * replace button in MyAlertDialogFragment also sets it.
     */
    static boolean replaceQty = false;

    private GridLayoutManager mProductLayoutManager;

    private StaggeredGridLayoutManager mStaggeredLayoutManager;

    /**
     * Endless-scroll listener rebuilt by setUpAdapter; reloads call resetState on it before
     * starting again from page one.
     */
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Kept so setUpAdapter can remove the previous touch listener and clicks are not delivered
     * twice.
     */
    private RecyclerTouchListener mProductTouchListener;

    /**
     * Row position of the product being acted on; addtoCart and getPriceSlab read products by this
     * index.
     */
    private int selectedPos = 0;

    private int selectedProductId = 0;

    private int selectedSellerId = 0;

    private MyItemRecyclerViewAdapter mItemProductAdapter;

    /**
     * True when the sale type is "1", "All" or "Set", compared without case; passed through to the
     * cart helpers.
     */
    boolean isSet = false;

    /**
     * Number of product-data entries for the product, 1 when it has none; passed to the cart
     * helpers.
     */
    int setOf = 1;

    /**
     * True only for the add button path; lets addtoCart raise a quantity below the minimum to that
     * minimum instead of rejecting it.
     */
    private boolean isFromAdd = false;

    /**
     * Price from the slab calculation or the order form, passed to addDirect and then reset to "0"
     * so it does not carry into the next add.
     */
    private String mSalePrice = "0";

    ProgressDialog nfcProgressDialog;

    /**
     * Message prepared for the tag icon; cancelling the progress dialog sets it back to null.
     */
    private NdefMessage nfcmessage;

    /**
     * Pulsing animation inside the NFC progress dialog, stopped when the dialog is cancelled.
     */
    PulsatorLayout pulsator;

    /**
     * Rebuilds the layout manager, touch listener, adapter and scroll listener for the current
     * LIST_TYPE; called from init, after a filter chip tap and after the filter screen returns.
     */
    private void setUpAdapter() {
        MULTILISTMODE = false;
        // A missing or negative span (0 or less) becomes 1 and is saved; 4 also becomes 1 but is
        // not saved.
        if (LIST_TYPE <= 0) {
            LIST_TYPE = 1;
            PreferenceManager.setIntPreference(UILApplication.getAppContext(),"ImageGridDefaultLayoutt", LIST_TYPE);
        } else if (LIST_TYPE == 4) {
            LIST_TYPE = 1;
        }
        // Categories configured for the staggered view switch the list to layout type 5
        if (!UILApplication.getAppFeatures().getCategoryIds_for_staggeredView().isEmpty()) {
            // A comma list such as "12,15" is split and matched against selCatId as text, so
            // category 15 switches to layout 5; a single id is compared directly.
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
         // For LIST_TYPE 5 this grid manager is still built with 5 spans, which the grid menu
         // methods later treat as "other" and change to span 1.
         mProductLayoutManager = new GridLayoutManager(getActivity(), LIST_TYPE);
        mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // For span 2 under this one merchant path every item takes both columns, so rows hold one
        // item while the span count stays 2.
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
        // The old touch listener is removed first so clicks are not handled twice after a rebuild.
        if (mProductTouchListener != null)
            mProductRv.removeOnItemTouchListener(mProductTouchListener);
        mProductRv.addOnItemTouchListener(mProductTouchListener = new RecyclerTouchListener(getActivity(), mProductRv, new ClickListener() {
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
        // Main dispatcher for row clicks; it records position, product id, seller and addAll
        // before the switch, so every branch and helper works on the clicked product.
        mItemProductAdapter = new MyItemRecyclerViewAdapter(Constants.productsToDisplay, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {
                selectedPos = position;
                isFromAdd = false;
                Product mSelectedProduct = Constants.productsToDisplay.get(position);
                selectedProductId = mSelectedProduct.getProductId();
                // For example a product with three size entries in productData gives addAll false,
                // while a product with one entry or none gives true.
                addAll = Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() <= 1;
                selectedSellerId = mSelectedProduct.getSeller();
                final Animation slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
                final Animation slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
                // A click without a view does nothing.
                if (v != null) {
                    if (!MULTILISTMODE) {
                        switch (v.getId()) {
                            // Reads the quantity views from the row currently bound at this
                            // position and adds one step with the slide-in-from-top animation.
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
                            // Tapping the row's text or header opens a PDF for this one merchant
                            // path or for catalogue categories, once storage permission is
                            // granted; otherwise it opens the slider or image pager, depending on
                            // the page type preference and description type 2.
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
                            // Admins only: the product's category id, product id and name go to
                            // JSON, are passed through CryptUtil.encode, and are wrapped in an NFC
                            // message of type "dc/addproducttocart"; a progress dialog with a
                            // pulsing animation is shown while the message is pending.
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
                                            // Cancelling stops the animation, shows "Tag Not
                                            // Written" and drops the pending message.
                                            nfcProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                public void onCancel(DialogInterface paramDialogInterface) {
                                                    pulsator.stop();
                                                    Snackbar.make(mProductRv, "Tag Not Written", Snackbar.LENGTH_SHORT).show();
                                                    nfcmessage = null;
                                                }
                                            });
                                            nfcProgressDialog.show();
                                            // show() builds the dialog's own layout, so the custom
                                            // layout is set again afterwards, and the pulsator
                                            // must be looked up after this call.
                                            nfcProgressDialog.getWindow().setContentView(R.layout.nfc_progress);
                                            pulsator = (PulsatorLayout) nfcProgressDialog.findViewById(R.id.pulsator);
                                            pulsator.start();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                break;
                            // Opens the order details dialog for this row; its result is turned
                            // into a cart add by showQuantityDialog.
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
                            // Adds in multi-size mode with quantity 0; addtoCart decides between a
                            // direct add and a selector.
                            case R.id.addMulti:
                                addToCartMultipleSize(position);
                                mItemProductAdapter.notifyItemChanged(position);
                                break;
                            // A non-image add view uses the quick-pick quantity from etNum; the
                            // image variant adds one step like the add button.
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
                            // The product image opens detail screens, or a PDF for that one
                            // merchant path.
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
                            // Quick pick with addAll forced false: an empty etNum shows "Invalid
                            // Quantity"; a product already in the cart gets the replace dialog,
                            // and otherwise addtoCart opens a quantity selector with the etNum
                            // value.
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
                                if (etNum.getText().toString().trim().isEmpty()) {
                                    wsObj.displayMessage(mProductRv, "Invalid Quantity", 1);
                                    break;
                                }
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
                            // Shows the price slab of the first product-data entry, only when that
                            // entry exists.
                            case R.id.price_slab:
                                if (mSelectedProduct.getProductDataList() != null && mSelectedProduct.getProductDataList().size() > 0 && mSelectedProduct.getProductDataList().get(0) != null) {
                                    priceSlabDialog(mSelectedProduct.getProductDataList().get(0).getPriceSlabList());
                                }
                                break;
                            // The progress dialog shown here is removed by getGodownList's
                            // callbacks; the first entry's id, the product id and the available
                            // stock truncated to int are passed.
                            case R.id.stock_image:
                            case R.id.stock_lyt:
                                Util.showProgressDialog(getActivity());
                                getGodownList(String.valueOf(mSelectedProduct.getProductDataList().get(0).getId()), String.valueOf(mSelectedProduct.getProductId()), (int) mSelectedProduct.getProductDataList().get(0).getAvailableStock());
                                break;
                            case R.id.btnChangeSeller:
                                showSellerSelection(position, null, null);
                                break;
                            // Subtracts one step: the multiplexer when it is above 1, otherwise 1.
                            // For example quantity 10 with multiplexer 6 becomes 4, while 0 with
                            // multiplexer 6 becomes -6 and matches neither branch below, so
                            // nothing changes.
                            case R.id.sub:
                                EditText mBuyQtyET13 = mProductRv.findViewHolderForAdapterPosition(position).itemView
                                        .findViewById(R.id.edtQty);
                                TextSwitcher quantityTextSwitcher13 = mProductRv.findViewHolderForAdapterPosition(position).itemView
                                        .findViewById(R.id.quantityTextSwitcher);
                                // The decrement uses the reverse animations, sliding in from the
                                // bottom.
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
                                // With the stock module, a single-size product whose new quantity
                                // exceeds the first entry's stock is refused unless out-of-stock
                                // orders are allowed.
                                if (ClientConfig.enablestockModule) {
                                    if (addAll && Constants.productData.get(selectedProductId) != null && qty13 > Constants.productData.get(selectedProductId).get(0).getAvailableStock()) {
                                        if (!Constants.productsToDisplay.get(position).isOutOfStockTakeOrder()) {
                                            Toast.makeText(UILApplication.getAppContext(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                }
                                // Reaching zero removes the product from the cart, the cart
                                // manager, the query cart list and, in POS mode, the POS list at
                                // the same index, so those lists must stay in step.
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
                                                // Stops after the first matching cart row.
                                                break;
                                            }
                                        }
                                    }
                                } else if (qty13 > 0) {
                                    // A quantity under the product minimum first removes the item,
                                    // then the lower quantity is shown and sent to addtoCart.
                                    if (qty13 < Constants.productsToDisplay.get(position).getMinQuantity()) {
                                        removeItem();
                                    }
                                    mBuyQtyET13.setText(String.format("%d", qty13));
                                    quantityTextSwitcher13.setText(String.format("%d", qty13));
                                    setOf = 1;
                                    // The decremented quantity replaces the cart quantity when the
                                    // product is already there.
                                    replaceQty = AppProperty.orderedCart.get(selectedProductId) != null;
                                    isSet = mSelectedProduct.getSaleType().equalsIgnoreCase("1") || mSelectedProduct.getSaleType().equalsIgnoreCase("All") || mSelectedProduct.getSaleType().equalsIgnoreCase("Set");
                                    if (Constants.productData.get(selectedProductId) != null) {
                                        setOf = Constants.productData.get(selectedProductId).size();
                                    }
                                    // Recomputes the slab price for the new quantity before
                                    // addtoCart passes mSalePrice on.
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
                    // In multi-selection mode any row click adds one step to the cart using the
                    // row's quantity views.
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
        // Clears any selection carried over from before the rebuild.
        mItemProductAdapter.removeSelection();
        // The old scroll listener is removed so only one listener requests pages.
        if (scrollListener != null)
            mProductRv.removeOnScrollListener(scrollListener);
        if(LIST_TYPE != 5) {
            // Loads the next page when the grid nears its end; customLoadMoreDataFromApi does not
            // pass the page number on, and the fetch receives only the category id.
            scrollListener = new EndlessRecyclerViewScrollListener(mProductLayoutManager) {
                @Override
                public boolean onLoadMore(int page, int totalItemsCount) {
                    customLoadMoreDataFromApi(page);
                    return false;
                }
            };
            mProductRv.addOnScrollListener(scrollListener);
        }else{
            // Same endless loading, tied to the staggered manager used for layout 5.
            mProductRv.addOnScrollListener(scrollListener = new EndlessRecyclerViewScrollListener(mStaggeredLayoutManager) {
                @Override
                public boolean onLoadMore(int page, int totalItemsCount) {
                    customLoadMoreDataFromApi(page);
                    return false;
                }
            });

        }
    }

    @BindView(R.id.category_tabs)
    public RecyclerView mCategoryTab;

    @BindView(R.id.subcategory_lyt)
    public FrameLayout mSubCategoryLyt;

    @BindView(R.id.subcategory_tabs)
    public RecyclerView mSubCategoryTab;

    private CategoryTabAdapter mCategorytabAdapter;

    private SubcategoryTabAdapter tabAdapter;

    /**
     * Latest paging task; onDetach cancels it.
     */
    private LoadProductsWithPagination mLoadProductsWithPagination;

    /**
     * Set when createTabIcons auto-selects a sub category; LoadProductsWithPagination then
     * refreshes the sub tabs after the first page for that one merchant path.
     */
    private boolean isSubCategoryTabSelected;

    /**
     * Kept so DownloadFileFromURL.onPostExecute can open the file for the product that asked for
     * it.
     */
    private Product mSelectedProduct;

    /**
     * Search text captured by initAdapter(false) and written to the "MYLABEL" preference.
     */
    private String editString = "";

    private int searchTextLength = 0;

    /**
     * Handles three kinds of product: the glossary shows its description, MCQ categories open a
     * web screen when online, and all others open the attachment from local storage or download it
     * first.
     */
    private void openPdfViewer(Product product) {

        mSelectedProduct = product;

        // if category==Glossary. show description dialog
        if (mSelectedProduct.getCategory().equalsIgnoreCase("Glossary")) {

            // An empty description shows a message instead of the dialog; the dialog's callbacks
            // do nothing.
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

            // Offline, only a message is shown.
            if (wsObj.isOnline()) {
                // With the IMEI restriction on, the web screen opens only when checkPermission
                // reports the phone-state permission as granted.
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

                // Needs an attachment with a non-empty file name; otherwise a no-file message is
                // shown.
                if (mSelectedProduct.getAttachment() != null && mSelectedProduct.getAttachment().getFilename() != null
                        && !mSelectedProduct.getAttachment().getFilename().isEmpty()) {


                    if (f.exists()) {

                        boolean isFound = false;
                        File file[] = f.listFiles();
                        for (int i = 0; i < file.length; i++) {
                            // Looks for a local file whose name matches the attachment name,
                            // ignoring case; catalogue categories open it through
                            // openFileCatalogue and others through openFile.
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
                        // No local copy: when online the attachment is downloaded and then opened
                        // by DownloadFileFromURL.
                        if (!isFound) {
                            if (wsObj.isOnline()) {

                                // Download URL is host, merchant path,
                                // "/DownloadAttachment?attachmentId=" and the attachment id; the
                                // third task argument "attachment" suppresses the download success
                                // message.
                                String downloadUrl = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath
                                        + "/DownloadAttachment?attachmentId="
                                        + mSelectedProduct.getAttachment().getId();

                                new DownloadFileFromURL().execute(downloadUrl, mSelectedProduct.getAttachment().getFilename(), "attachment");
                            } else
                                wsObj.displayMessage(mTVDeliveryCharge, MessageList.msgNoInternetConn, 0);
                        }

                    } else {

                        // When the folder does not exist yet, the download runs directly;
                        // DownloadFileFromURL creates the folder.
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

    /**
     * Only with the price slab feature does this replace mSalePrice with the slab price for the
     * product at pos and the given quantity text; otherwise mSalePrice keeps its value.
     */
    private void getPriceSlab(int pos, String prodstoredOption) {
        if (UILApplication.getAppFeatures().isShow_price_slab()) {
            mSalePrice = "0";
            mSalePrice = CommonUtils.calculatePriceSlabDiscount(Constants.productsToDisplay.get(pos), prodstoredOption,pos);
        }

    }

    /**
     * Adds the etNum quantity to the product at pos with addAll forced true, so addtoCart adds
     * directly instead of opening a selector.
     */
    private void addToQuickCart(int pos) {
        Product product = Constants.productsToDisplay.get(pos);
        setOf = 1;
        // Null, empty or "0" quantities are rejected with a message and a shake of the quantity
        // field.
        if (etNum.getText() == null || etNum.getText().toString().equals("") || etNum.getText().toString().equals("0")) {
            wsObj.displayMessage(mProductRv, "Invalid Quantity", 1);
            YoYo.with(Techniques.Tada).duration(500).playOn(etNum);
            return;
        }


        replaceQty = false;
        addAll = true;
        selectedPos = pos;
        isSet = true;
        // Sale type "1", "All" or "Set", in any case, marks the add as a set.
        if (product.getSaleType().equalsIgnoreCase("1")
                || product.getSaleType().equalsIgnoreCase("All")
                || product.getSaleType().equalsIgnoreCase("Set")) {
            isSet = true;
        } else {
            isSet = false;
        }

        // setOf becomes the number of product-data entries, staying 1 when the product has none.
        if (Constants.productData.get(product.getProductId()) != null)
            setOf = Constants.productData.get(product.getProductId()).size();

        selectedProductId = product.getProductId();


        // A product already in the cart gets the replace dialog, or a message in stock-request
        // mode; a new product goes straight to addtoCart.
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
        // The quantity reaches the dialog through its static field; the platform fragment manager
        // is used because MyAlertDialogFragment extends android.app.DialogFragment.
        MyAlertDialogFragment.newInstance(
                R.string.alert, setOf).show(MainActivity.activity.getFragmentManager(), "dialog");
    }

    /**
     * Passes the quantity straight to addtoCart; a selector only opens there when addAll is false.
     */
    public void showQuantitySelectorDialog(int setOf) {
        addtoCart(setOf);
    }

    /**
     * Sets up the sub-category strip; when sub categories exist and the show_sub_category feature
     * is off, the strip is shown and, with no category chosen, one sub category is pre-selected
     * and loaded.
     */
    private void createTabIcons() {
        if (AppProperty.mSubCategoryList.size() > 0 &&
                !UILApplication.getAppFeatures().isShow_sub_category()) {
            // select the sub category from the notification, otherwise the first one

            if (AppProperty.selCatId == 0) {
                int index = 0;
                // A notification sub category id picks the matching tab, otherwise index 0; the id
                // is then reset to 0 so later visits do not reuse it.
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
                // Requires the scroll listener created by setUpAdapter.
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

        // A sub tab click empties the three product caches, resets paging and the scroll state,
        // shows progress and loads that sub category.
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

    /**
     * Sets up the category strip; a tap on a new category selects it and sets selCatId, a tap on
     * the current one clears it to 0, and then the list reloads from page one. init sets the
     * strip's final visibility after this call.
     */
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
        // Each call starts a new paging task, kept in mLoadProductsWithPagination so onDetach can
        // cancel it.
        if (AppProperty.hasMoreData) {
            mLoadProductsWithPagination = new LoadProductsWithPagination();
            mLoadProductsWithPagination.execute();
        }
    }

    /**
     * Switches to the sub category at catPos: clears the search boxes, paging, category, sort and
     * the saved search label, then loads page one. If catPos is out of range the exception is
     * logged and selCatId stays 0.
     */
    private void loadSelectedProducts(int catPos) {
        MainActivity.toolbar_edittext.setText("");
        MainActivity.searchProductsAutoText.setText("");
        AppProperty.currentCounter = 0;
        AppProperty.backPress = 1;

        AppProperty.selCatId = 0;
        AppProperty.selCatSubCount = 0;

        AppProperty.selected = "Name";
        AppProperty.selCat = "";
        // commit() writes synchronously, so the label is gone before the new load starts.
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

        // A cart-restricted sub category switches to store mode and hides the bottom bar.
        if (Util.isCartRestricted(AppProperty.selCat)) {
            mStoreOption = 1;
        }
        if (mStoreOption != 0)
            mBottomLayout.setVisibility(View.GONE);

        // Offline, the progress dialog shown by the caller is removed here because no task will
        // remove it.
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

        // Either path clears the search-clicked flag.
        MainActivity.SEARCH_CLICKED = false;
        if (clickedFromSearch) {
            // Re-enables endless loading and restarts paging at counter 0 with filters marked as
            // cleared before reloading.
            AppProperty.hasMoreData = true;
            AppProperty.isClearFilter = true;
            FIlterActivity.fromClear = false;
            AppProperty.currentCounter = 0;

            mLoadProductsWithPagination = new LoadProductsWithPagination();
            mLoadProductsWithPagination.execute();

        } else {

            // Stores the current search text as the "MYLABEL" preference, re-sorts the cached
            // products unless the category's default order is kept, and refreshes the list.
            searchTextLength = MainActivity.searchProductsAutoText.getText().length();
            editString = MainActivity.searchProductsAutoText.getText().toString();

            android.preference.PreferenceManager.getDefaultSharedPreferences(UILApplication.getAppContext()).edit().putString("MYLABEL",editString).apply();

            if (!ClientConfig.showCategoryDefaultOrder)
                getsorted();

            mItemProductAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Opens the seller bottom sheet with the row position and "product" as its source; the adapter
     * arguments are not passed to it.
     */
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

    /**
     * Opens product details for the row when the dialog exists.
     */
    public void showProdInfo(int index) {
        if (productInfoDialog != null) {
            productInfoDialog.show(index);
        }
    }

    /**
     * Opens the suggestions screen when that feature is on; otherwise, outside POS mode, replaces
     * the main frame with a new image pager at this position, so in POS mode without suggestions
     * nothing opens.
     */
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

                    // The static reference ends up pointing at the fragment actually shown.
                    MainActivity.imagePagerFragment = imagePagerFragment;

                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    Bundle args = new Bundle();
                    args.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", imageIndex);
                    imagePagerFragment.setArguments(args);
                    transaction.addToBackStack("IMAGEPAGERSUGGESTION");
                    transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left,
                            R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
                    // commitAllowingStateLoss avoids an exception when the activity state has
                    // already been saved.
                    transaction.replace(R.id.frame, imagePagerFragment).commitAllowingStateLoss();

                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens suggestions for the product id with image position 0; FLAG_ACTIVITY_NEW_TASK is set on
     * the intent.
     */
    public void  startSuggestionsActivity(Product product, int imageIndex) {
        Intent imgPagerIntent = new Intent(getActivity(), SuggestionsActivity.class);
        imgPagerIntent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
        imgPagerIntent.putExtra("suggestions",product.getProductId());

        imgPagerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(imgPagerIntent);
    }

    /**
     * Same as startImagePagerActivity but uses the slider screen on the "SLIDER" back stack and
     * has no POS check.
     */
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

    /**
     * Clears the display, map and filtered caches and loads page one with the current filters;
     * productData is not cleared here.
     */
    public void getFiltered() {

        AppProperty.currentCounter = 0;
        Constants.productsToDisplay.clear();
        Constants.productsnew.clear();
        Constants.filteredProductsToDisplay.clear();
        mLoadProductsWithPagination = new LoadProductsWithPagination();
        mLoadProductsWithPagination.execute();

    }

    /**
     * Opens the filter screen with the current filter groups; request code 5454 is handled in
     * onActivityResult, which reloads with the new filters.
     */
    private void moveToTabActivity() {
        Intent i = new Intent(getActivity(), FIlterActivity.class);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        i.putExtra("FROM", "PAGER");
        i.putParcelableArrayListExtra("FILTER_ARRAY", mFilterOptionsList);
        startActivityForResult(i, 5454);
    }

/**
 * Adds one step to the product's quantity: reads the row's current quantity, adds the multiplexer
 * (or 1), checks stock and minimum, then sends the new total to addtoCart as a replacement when
 * the product is already in the cart.
 */
private void addToCartSingleSize(int positionId, EditText text,TextSwitcher textSwitcher) {
    int qty = 0;
    Product p = Constants.productsToDisplay.get(positionId);
    this.selectedPos = positionId;
    this.selectedProductId = p.getProductId();
    this.selectedSellerId = p.getSeller();

    final Gson gson = new Gson();
    AdditionalDetails additionalDetails = null;
    // A null details string gives null, which skips the customization check.
    additionalDetails= gson.fromJson(p.getAdditionalDetails(), AdditionalDetails.class);

    // Customizable products in a customizable layout go to the customization screens instead of
    // the cart.
    if(Util.hasFeatureShow(getString(R.string.show_customization)) && additionalDetails!=null &&
            additionalDetails.getPe_customizable().equalsIgnoreCase("true") && PhotoUtil.isCategoryCustomizable(p.getLayouts()))
    {
        moveToCustomizationActivity(positionId,additionalDetails);
        return;
    }

    if (Constants.productData.get(selectedProductId) == null) {
        addAll = true;
    } else {
        if (Constants.productData.get(selectedProductId).size() > 1) {
            addAll = false;
        } else {
            addAll = true;
        }
    }
    /*this EditText can be null when its view is gone*/
    if(text!=null) {
        if (text.getText().toString().equals("")) {
            text.setText("0");
            textSwitcher.setText("0");
        }
    }
    // With the stock module, a single-size product with zero stock is refused before any counting,
    // unless out-of-stock orders are allowed.
    if (ClientConfig.enablestockModule) {
        if (addAll) {
            if(!Constants.productsToDisplay.get(positionId).isOutOfStockTakeOrder()){
                if (Constants.productData.get(selectedProductId) != null && Constants.productData.get(selectedProductId).get(0).getAvailableStock() == 0) {
                    Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }
    // Starting quantity comes from the row's text, or, when there is no text view, from the first
    // cart entry's total (for example 3), or 0.
    int oq = Integer.parseInt(text!=null?text.getText().toString():AppProperty.orderedCart.get(selectedProductId) != null ?
            String.valueOf(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartTotQty()) : "0");
    // Multiplexer 0 or 1 adds 1; otherwise the multiplexer, so "4" with multiplexer 6 gives 10.
    if (Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 1 || Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 0) {
        qty = oq + 1;
    } else {
        qty = oq + Constants.productsToDisplay.get(selectedPos).getMultiplexer();
    }
    // The new total is checked against the first entry's stock, for example 10 against 8 is
    // refused unless out-of-stock orders are allowed.
    if (ClientConfig.enablestockModule) {
        if (addAll) {
            if (Constants.productData.get(selectedProductId) != null && qty > Constants.productData.get(selectedProductId).get(0).getAvailableStock()) {
                if(!Constants.productsToDisplay.get(positionId).isOutOfStockTakeOrder()){
                    Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }
    // A total of 0 is only reached from a starting text of "-1"; it removes the cart entry like
    // the decrement path.
    if (qty == 0) {
        if(text!=null){
            text.setText(String.format("%d", qty));
            textSwitcher.setText(String.format("%d", qty));
        }
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            for (int ti = 0; ti < QueryCartFragment.itemData.size(); ti++) {
                if (QueryCartFragment.itemData.get(ti).getItemId() == selectedProductId) {
                    AppProperty.orderedCart.remove(this.selectedProductId);
                    CartManager.getInstance().removeOrderedCartListById(selectedProductId);
                    QueryCartFragment.itemData.remove(ti);
                    if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                        AppProperty.nextaurantCartData.remove(ti);
                    }
                    resetProductQty();
                    removeFromDB(this.selectedProductId);
                    badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                    updateCartCount(AppProperty.orderedCart.size());
                    badgeAnimate();
                    if (MainActivity.mainActivity != null) {
                        MainActivity.mainActivity.refreshMenu();
                    }
                    countData();
                    mSalePrice = "0";
                    wsObj.displayMessage(null,"Item Removed",2);
                    break;
                }
            }
        }
    } else if (qty > 0) {
        // A total under the minimum removes the existing cart entry first; addtoCart then raises
        // it to the minimum only on the add-button path.
        if (qty < Constants.productsToDisplay.get(selectedPos).getMinQuantity()) {
            removeItem();
        }
        // Without a row text view the quantity is not shown and no slab price is computed here.
        if(text!=null && textSwitcher!=null){
            text.setText(String.format("%d", qty));
            textSwitcher.setText(String.format("%d", qty));
            getPriceSlab(selectedPos, text.getText().toString().trim());
            mItemProductAdapter.notifyItemChanged(selectedPos);
        }

        this.setOf = 1;
        this.replaceQty = AppProperty.orderedCart.get(selectedProductId) != null ? true : false;
        this.selectedPos = positionId;
        isSet = p.getSaleType().equalsIgnoreCase("1") || p.getSaleType().equalsIgnoreCase("All") || p.getSaleType().equalsIgnoreCase("Set") ? true : false;

        if (Constants.productData.get(selectedProductId) != null)
            this.setOf =  Constants.productData.get(selectedProductId).size();
        // addtoCart reads the flags set just above.
        addtoCart(qty);
        badgeAnimate();
    }
    // Totals are refreshed whether or not anything was added.
    countData();
}

    /**
     * Multi-size add: same customization check, then cart flags for the product and addtoCart(0).
     * With a single size and a minimum above 0 this is rejected with the minimum message, since
     * isFromAdd is false on this path.
     */
    private void addToCartMultipleSize(int positionId) {
        Product p = Constants.productsToDisplay.get(positionId);
        this.selectedPos = positionId;
        this.selectedProductId = p.getProductId();
        final Gson gson = new Gson();
        AdditionalDetails additionalDetails = null;
        additionalDetails= gson.fromJson(p.getAdditionalDetails(), AdditionalDetails.class);

        if(Util.hasFeatureShow(getString(R.string.show_customization)) && additionalDetails!=null &&
                additionalDetails.getPe_customizable().equalsIgnoreCase("true") && PhotoUtil.isCategoryCustomizable(p.getLayouts()))
        {
            moveToCustomizationActivity(positionId,additionalDetails);
            return;
        }
        this.addAll = (Constants.productData.get(selectedProductId) == null) ? true :
                (Constants.productData.get(selectedProductId).size() > 1 ? false : true);
        this.replaceQty = AppProperty.orderedCart.get(selectedProductId) != null ? true : false;
        this.selectedPos = positionId;
        this.selectedSellerId = p.getSeller();
        this.isSet = p.getSaleType().equalsIgnoreCase("1") || p.getSaleType().equalsIgnoreCase("All") || p.getSaleType().equalsIgnoreCase("Set") ? true : false;

        if (Constants.productData.get(selectedProductId) != null)
            this.setOf = Constants.productData.get(selectedProductId).size();
        addtoCart(0);
        countData();
    }

    /**
     * Shows quantity 0 for selectedProductId in both the product map and the display list,
     * updating the first match in each.
     */
    public void resetProductQty() {
        for (int i = 0; i < Constants.productsnew.size(); i++) {
            Product product = (Product) Constants.productsnew.values().toArray()[i];
            if (product.getProductId() == selectedProductId) {
                product.setProductQty("0");
                Constants.productsnew.put(selectedProductId, product);
                break;
            }
        }
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product product = Constants.productsToDisplay.get(i);
            if (product.getProductId() == selectedProductId) {
                product.setProductQty("0");
                Constants.productsToDisplay.set(i,product);
                break;
            }
        }
    }

    /**
     * Highlights button one by swapping its background and text colours and resets the other five;
     * the flag is set before etNum changes so the text watcher does not call this again.
     */
    public void setAsOne() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setone = true;
        setTwo = false;
        setThree = false;
        setFour = false;
        setFive = false;
        setSix = false;
        etNum.setText("1");
    }

    /**
     * Same as setAsOne for button two and the value "2".
     */
    public void setAsTwo() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setTwo = true;
        setone = false;
        setThree = false;
        setFour = false;
        setFive = false;
        setSix = false;
        etNum.setText("2");
    }

    /**
     * Same as setAsOne for button three and the value "3".
     */
    public void setAsThree() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setThree = true;
        setone = false;
        setTwo = false;
        setFour = false;
        setFive = false;
        setSix = false;
        etNum.setText("3");
    }

    /**
     * Same as setAsOne for button four and the value "4".
     */
    public void setAsFour() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setFour = true;
        setone = false;
        setTwo = false;
        setThree = false;
        setFive = false;
        setSix = false;
        etNum.setText("4");
    }

    /**
     * Same as setAsOne for button five and the value "5".
     */
    public void setAsFive() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setFive = true;
        setone = false;
        setTwo = false;
        setThree = false;
        setFour = false;
        setSix = false;
        etNum.setText("5");
    }

    /**
     * Same as setAsOne for button six and the value "6".
     */
    public void setAsSix() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        setSix = true;
        setone = false;
        setTwo = false;
        setThree = false;
        setFour = false;
        setFive = false;
        etNum.setText("6");
    }

    /**
     * Full-screen dialog listing the given price slabs; the adapter also receives the discount
     * label to fill.
     */
    private void priceSlabDialog(ArrayList<PriceSlab> data) {

        Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            dialog = new Dialog(getActivity());
        }

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        // Window features must be requested before setContentView, which follows.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("Price slab");
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_price_slot);
        RecyclerView rv_price_slot = (RecyclerView) dialog.findViewById(R.id.price_slot_rv);
        Button btn_positive = (Button) dialog.findViewById(R.id.button_ok);
        TextView discountTv = (TextView) dialog.findViewById(R.id.discount_tv);
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rv_price_slot.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_price_slot.setHasFixedSize(false);
        PriceSlabAdapter priceSlabAdapter = new PriceSlabAdapter(getActivity(), data, discountTv, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {

            }


        });
        rv_price_slot.setAdapter(priceSlabAdapter);
        dialog.show();
    }

    /**
     * Full-screen stock dialog; the second parameter is the total stock passed by getGodownList
     * and is shown in the header row text.
     */
    private void stockManagerDialog(ArrayList<StockList> data, int positionId) {

        Dialog dialog;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {

            dialog = new Dialog(getActivity());
        }

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("Stock");
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.activity_godown_info);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.parent);
        RecyclerView rv_godown_info = (RecyclerView) dialog.findViewById(R.id.godown_recycler);
        Button btn_positive = (Button) dialog.findViewById(R.id.button_ok);
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rv_godown_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_godown_info.setHasFixedSize(false);
        // Appends a header such as "Stock(40)" / "Godown" and reverses the list, so the header
        // comes first and the sorted godowns appear in reverse order: [A, B] becomes [header, B,
        // A].
        data.add(new StockList("Stock(" + positionId + ")", "Godown"));
        Collections.reverse(data);

        GodownListAdapter godownListAdapter = new GodownListAdapter(getActivity(), data, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {

            }
        });
        rv_godown_info.setAdapter(godownListAdapter);
        dialog.show();
    }

    @OnClick(R.id.moveScrollLeft)
    public void onScrollLeft(View view) {
        // Scrolls the sub-category strip to its first tab.
        mSubCategoryTab.smoothScrollToPosition(0);
    }

    @OnClick(R.id.moveScrollRight)
    public void onScrollRight(View view) {
        // Scrolls to the end of the sub-category strip.
        mSubCategoryTab.smoothScrollToPosition(AppProperty.mSubCategoryList.size());
    }

    @BindView(R.id.materialCart)
    public ImageButton materialCart;

    @OnClick({R.id.materialCart, R.id.total_quantity_Tv})
    public void onCartClicked(View view) {
        moveToCart();
    }

    /**
     * Cart count label taken from the cart menu item's action view in onCreateOptionsMenu.
     */
    public TextView mCartCountTv;

    @BindView(R.id.total_quantity_Tv)
    public TextView mTVTotalCount;

    @BindView(R.id.total_amount_tv)
    public TextView mTVTotalAmount;

    /**
     * Static so the static hideDefaultMenu can reach the menu.
     */
    private static Menu mMenu;

    /**
     * Last count given to updateCartCount, read by the runnable it posts.
     */
    private int count = 0;

    /**
     * Set false when the filter screen is opened and true in onDestroy.
     */
    public static boolean clickedClearFliter = false;

    /**
     * LoadFilterOptions opens the filter screen only when this is true; onStop resets it.
     */
    private boolean isClickedFilter = false;

    /**
     * Shows the shared query cart fragment when the cart has items, otherwise a message.
     */
    private void moveToCart(){
        AppProperty.pageviewed = "category";
        if (AppProperty.orderedCart.size() > 0) {
            FragmentTransaction frgbuilder = getActivity().getSupportFragmentManager().beginTransaction();
            frgbuilder.addToBackStack("QUERYCART");
            frgbuilder.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
            frgbuilder.replace(R.id.frame, MainActivity.queryCartFragment).commitAllowingStateLoss();

        } else {
            wsObj.displayMessage(mProductRv, "No Items added to Cart", 1);
        }
    }

    /**
     * Util recomputes the cart totals into AppProperty, which are shown with the currency symbol;
     * delivery charges are recalculated when enabled.
     */
    public void countData(){
        Util.countTotalQuantityAmount();
        mTVTotalCount.setText(String.valueOf(AppProperty.total_count));
        mTVTotalAmount.setText(String.format("%s%s", Util.addCurrencySymbol(), AppProperty.total_amount));

        try {
            if(ClientConfig.calculateDeliveryCharge) {
                deliveryLyt.setVisibility(View.VISIBLE);
                mTVDeliveryCharge.setVisibility(View.VISIBLE);
                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            }else{
                deliveryLyt.setVisibility(View.GONE);
                mTVDeliveryCharge.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes selectedProductId from every cart store when it is in both orderedCart and the query
     * cart list, then refreshes counts, menu and the whole list.
     */
    public void removeItem(){
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                    AppProperty.orderedCart.remove(selectedProductId);
                    CartManager.getInstance().removeOrderedCartListById(selectedProductId);

                    QueryCartFragment.itemData.remove(i);

                    if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                        // The POS list is indexed in step with the query cart list.
                        AppProperty.nextaurantCartData.remove(i);
                    }

                    resetProductQty();
                    removeFromDB(selectedProductId);
                    badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                    badgeAnimate();
                    updateCartCount(AppProperty.orderedCart.size());

                    if (MainActivity.mainActivity != null)
                        MainActivity.mainActivity.refreshMenu();

                    countData();
                    mItemProductAdapter.notifyDataSetChanged();
                    mSalePrice = "0";
                    wsObj.displayMessage(null, "Item Removed", 2);
                    break;
                }
            }
        }
    }

    /**
     * Ignores negative counts; the label update runs on the UI thread, and 0 hides the label.
     */
    private void updateCartCount(final int new_count) {
        count = new_count;
        if (count < 0) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count == 0)
                    mCartCountTv.setVisibility(View.GONE);
                else {
                    mCartCountTv.setVisibility(View.VISIBLE);
                    mCartCountTv.setText(Integer.toString(count));
                    badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));

                }
            }
        });
    }

    /**
     * Deletes the product's cached cart row by id as text; failures are only logged.
     */
    public void removeFromDB(int item) {

        try {
            dbHelper.deleteSingleItem(item + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void badgeAnimate() {
        //Animation
        final Animation animScale = AnimationUtils.loadAnimation(MainActivity.activity, R.anim.pulse);
        materialCart.startAnimation(animScale);
    }

    /**
     * Central cart entry point: with addAll it enforces the minimum and stock and adds directly;
     * otherwise it opens a quantity selector. All cart flags must be set by the caller beforehand.
     */
    public void addtoCart(int qty) {

        if (addAll) {
            int minOrderQty = Constants.productsToDisplay.get(selectedPos).getMinQuantity();
            selectedProductId = Constants.productsToDisplay.get(selectedPos).getProductId();
            // For example a minimum of 5 with quantity 2 becomes 5 on the add-button path and is
            // refused with a message on every other path.
            if (minOrderQty > 0 && qty < minOrderQty) {
                if (!isFromAdd) {
                    wsObj.displayMessage(mProductRv, "Item not added to Cart! Minimum Qty Required is " + minOrderQty, 1);
                    return;
                } else qty = minOrderQty;
            }
            // With the stock module, out-of-stock orders are added regardless of stock; otherwise
            // the first entry must have stock above 0.
            if (ClientConfig.enablestockModule) {
                if (Constants.productsToDisplay.get(selectedPos).isOutOfStockTakeOrder()) {
                    getPriceSlab(selectedPos,String.valueOf(qty));
                    // The slab price is computed first so addDirect receives it, and it is reset
                    // to "0" afterwards.
                    CommonUtils.addDirect(qty, selectedProductId, badgeCart, MainActivity.activity, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge,
                            replaceQty, selectedPos,isSet, setOf, AppProperty.selDepartment, null,selectedSellerId,mSalePrice,
                            new CartParams(0, 0, false, false, 1, "", 0, 0.0, 0.0, 0.0, "", "0", Constants.productsToDisplay.get(selectedPos).getFoodType()));
                    mSalePrice = "0";
                } else {
                    if (Constants.productData.get(selectedProductId).get(0).getAvailableStock() > 0) {
                        getPriceSlab(selectedPos,String.valueOf(qty));

                        CommonUtils.addDirect(qty, selectedProductId, badgeCart, MainActivity.activity, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge,
                                replaceQty, selectedPos,isSet, setOf, AppProperty.selDepartment, null, selectedSellerId,mSalePrice,
                                new CartParams(0, 0, false, false, 1, "", 0, 0.0, 0.0, 0.0, "", "0", Constants.productsToDisplay.get(selectedPos).getFoodType()));
                        mSalePrice = "0";

                    } else
                        Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                }
            } else {
                getPriceSlab(selectedPos,String.valueOf(qty));

                CommonUtils.addDirect(qty, selectedProductId, badgeCart, MainActivity.activity, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge,
                        replaceQty, selectedPos,isSet, setOf, AppProperty.selDepartment, null, selectedSellerId,mSalePrice,
                        new CartParams(0, 0, false, false, 1, "", 0, 0.0, 0.0, 0.0, "", "0", Constants.productsToDisplay.get(selectedPos).getFoodType()));
                mSalePrice = "0";
            }

            countData();


        } else {
            // Multi-size products open the shirt-style selector when the client uses a custom
            // selector, otherwise the standard one.
            if (ClientConfig.customQtySelector) {
                CommonUtils.QuantitySelectorForShirts.newInstance(MainActivity.activity, "Alert", replaceQty, selectedProductId, badgeCart,
                        selectedPos, this, mProductRv, null, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, qty, isSet,
                        setOf, AppProperty.selDepartment, null, selectedSellerId);

                // Totals refresh immediately; the selector's own add callback below refreshes them
                // again after the user confirms.
                countData();


            } else {
                CommonUtils.QuantitySelector.newInstance(MainActivity.activity, "Alert", replaceQty, selectedProductId,
                        badgeCart, selectedPos, this, mProductRv, null, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, qty,
                        isSet, setOf, AppProperty.selDepartment, null, selectedSellerId,
                        new AddMultiSizeListner() {
                    @Override
                    public void addtoCart(Product product) {
                        countData();
                    }

                    @Override
                    public void cancelCart() {

                    }
                });

            }
        }

        ((MainActivity) getActivity()).refreshMenu();
    }

    /**
     * Opens the customization screen for the product's layout name once storage permission is
     * granted; layouts not listed open nothing. Request code 10003 makes onActivityResult refresh
     * totals and open the cart.
     */
    public void moveToCustomizationActivity(int index,AdditionalDetails additionalDetails) {
        if (!checkPermission(this.getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000))
            return;

        // Stores the position globally for the customization screens.
        AppProperty.imagePosinPager =  index;
        String layout = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts();

        String customizationFront =additionalDetails.getPe_customizationfrontimage();
        String customizationBack = additionalDetails.getPe_customizationbackimage();
        if (layout.toLowerCase().equalsIgnoreCase("Keychain") ||
                layout.toLowerCase().equalsIgnoreCase("Lamination & Frames") ||
                layout.toLowerCase().equalsIgnoreCase("Laminations")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);

        } else if (layout.toLowerCase().equalsIgnoreCase("Special Gifts")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);

        } else if (layout.toLowerCase().equalsIgnoreCase("Mobile Laminate")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);

        } else if (layout.toLowerCase().equalsIgnoreCase("Frames")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);
        } else if (layout.toLowerCase().equalsIgnoreCase("Pillow")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);

        } else if (layout.toLowerCase().equalsIgnoreCase("Greeting")) {
            // Two-sided layouts also pass the back image.
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), GreetingsActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK, customizationBack);
            startActivityForResult(intent, 10003);

        } else if (layout.toLowerCase().equalsIgnoreCase("TshirtDual")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), GreetingsActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK, customizationBack);
            startActivityForResult(intent, 10003);
        } else if (layout.toLowerCase().equalsIgnoreCase("TShirt")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), TShirtActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);
        } else if (layout.toLowerCase().equalsIgnoreCase("White Mug") ||
                layout.toLowerCase().equalsIgnoreCase("Black Mug") ||
                layout.toLowerCase().equalsIgnoreCase("Corporate Mugs")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), MugActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);
        }
    }

    /**
     * Builds the product toolbar, keeps the menu for hideDefaultMenu, hides the grid item when
     * only one span is allowed and, under customization, wires the cart count to open the cart.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.grid_item, menu);
        ProductViewPagerFragment.mMenu = menu;
        MenuItem item_cart = menu.findItem(R.id.item_cart);
        MenuItem item_google_keep = menu.findItem(R.id.item_google_keep);
        MenuItem item_filter = ProductViewPagerFragment.mMenu.findItem(R.id.item_filter);
        if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE"))
            item_google_keep.setVisible(true);

        if (UILApplication.getAppFeatures().isHide_toolbar_filter()) {
            item_filter.setVisible(false);
        }

        // A single-character grid type leaves nothing to cycle to.
        if (mGrid_Type.length() == 1)
            ProductViewPagerFragment.mMenu.findItem(R.id.item_grid).setVisible(false);
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
        View ch_count_imagview = menu.findItem(R.id.item_cart).getActionView();
        mCartCountTv = (TextView) ch_count_imagview.findViewById(R.id.txtCount);

        if (UILApplication.getAppFeatures().isShow_customization()) {
            item_cart.setVisible(true);
            updateCartCount(AppProperty.orderedCart.size());
            mCartCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveToCart();
                }
            });


            ch_count_imagview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    moveToCart();

                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * Handles toolbar actions; every branch falls through to the superclass call at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        StringBuilder selectedId;
        ArrayList<String> urlTask;
        ArrayList<String> fileName;
        switch (item.getItemId()) {

            case R.id.item_share:
                // The new Product is not read; shareProduct works from the selected rows.
                Product product = new Product();
                if (checkPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000))
                    shareProduct(product);
                break;
            case R.id.item_sortby:
                dialogSort();
                break;

            // Leaves multi-selection and cycles the span among the digits in mGrid_Type: "12" uses
            // changeGrid12, "13" uses changeGrid13, "23" uses changeGrid23, and "123" or any other
            // value uses changeGridAll.
            case R.id.item_grid:
                hideDefaultMenu(false);
                if ((mGrid_Type.contains("1")) && (mGrid_Type.contains("2")) && (mGrid_Type.contains("3")))
                    changeGridAll();
                else if ((mGrid_Type.contains("1")) && (mGrid_Type.contains("2")))
                    changeGrid12();
                else if ((mGrid_Type.contains("1")) && (mGrid_Type.contains("3")))
                    changeGrid13();
                else if ((mGrid_Type.contains("2")) && (mGrid_Type.contains("3")))
                    changeGrid23();
                else
                    changeGridAll();


                break;

            // Downloads the images of the selected products when permission is granted and online.
            case R.id.item_download:
                if (checkPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000)) {
                    if (wsObj.isOnline())
                        new GetXMLTaskImage(getActivity()).execute();
                }

                break;
            // Builds a comma list of selected product ids, for example "12,15," before
            // Util.removeCommas, and opens the album picker with it.
            case R.id.item_faviourate:
                selectedId = new StringBuilder();
                for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                    Product product1 = Constants.productsToDisplay.get(i);
                    if (product1.isSelected()) selectedId.append(product1.getProductId()).append(",");
                }
                albumDialog(Util.removeCommas(selectedId.toString()));
                break;
            // The item's title decides the action: "select all" selects every row and relabels to
            // deselect; otherwise multi-selection ends.
            case R.id.item_select_all:
                if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                    for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                        mItemProductAdapter.addSelection(i, true);
                    }
                    item.setTitle(getString(R.string.deselect));
                    item.setIcon(R.drawable.ic_action_checkbox_unselected);
                } else {
                    MULTILISTMODE = false;
                    hideDefaultMenu(false);
                    item.setTitle(getString(R.string.select_all));
                    item.setIcon(R.drawable.ic_action_checkbox);
                }
                mItemProductAdapter.notifyDataSetChanged();
                break;
            case R.id.item_cart:

                break;
            case R.id.item_google_keep:
                Util.startGoogleKeep(getActivity());
                break;
            // Only acts when the item reads "Filter"; offline login mode is refused, the search
            // box is cleared, and cached options open the filter screen at once while a missing
            // list is fetched first.
            case R.id.item_filter:
                hideDefaultMenu(false);
                isClickedFilter = true;
                if (item.getTitle().toString().equalsIgnoreCase("Filter")) {
                    if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
                        wsObj.displayMessage(mProductRv, "Feature not available in Offline Mode", 2);
                        break;
                    }
                    MainActivity.toolbar_edittext.setText("");
                    MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
                    initAdapter(false);
                    clickedClearFliter = false;
                    if (mFilterOptionsList.size() > 0)
                        moveToTabActivity();
                    else {
                        new LoadFilterOptions().execute();
                    }
                }

                break;
            // Collects download URLs and file names for selected products whose attachment id is
            // non-null, not "null" and not blank; the two lists stay index-aligned.
            case R.id.item_attachment:
                urlTask = new ArrayList<>();
                fileName = new ArrayList<>();
                for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                    Product product1 = Constants.productsToDisplay.get(i);
                    if (product1.isSelected() && product1.getAttachment() != null && product1.getAttachment().getId() != null
                            && !product1.getAttachment().getId().equalsIgnoreCase("null") && !product1.getAttachment().getId().trim().isEmpty()) {
                        String string_builder = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/DownloadAttachment?attachmentId=" + product1.getAttachment().getId();
                        urlTask.add(string_builder);
                        fileName.add(product1.getAttachment().getFilename());
                    }
                }
                // No matching attachments shows a message; offline or without permission nothing
                // happens.
                if (urlTask.size() > 0) {

                    if (wsObj.isOnline()) {
                        if (checkPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000)) {
                            mDownloadAttachment = new GetXMLTaskAttachment(getActivity(), urlTask, fileName);
                            mDownloadAttachment.execute();
                        }
                    }
                } else wsObj.displayMessage(mProductRv, "No attachment found", 0);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancelled in onStop.
     */
    private GetXMLTaskAttachment mDownloadAttachment;

    /**
     * Its tag holds the picked picture path from onActivityResult; createAlbum refuses to proceed
     * while the tag is null.
     */
    private ImageView mAlbumImage;

    /**
     * Filled with product ids chosen in SelectProductsForAlbumActivity; UploadAlbumImage sends its
     * text with the new album.
     */
    private EditText mEdtProducts;

    /**
     * Captured on the create click and read later by UploadAlbumImage.onPostExecute.
     */
    private String mAlbumName = "", mAlbumDescription = "";

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Names of products whose images were shared, in the same order as the shared URIs.
     */
    private ArrayList<String> nImageUrlProdName = new ArrayList<String>();

    public static ProductViewPagerFragment productViewPagerFragment;

    /**
     * First step of album creation: the image path is turned into a server path, then CreateAlbum
     * runs, which in turn reloads albums.
     */
    public class UploadAlbumImage extends AsyncTask<String, Void, String> {

        /**
         * Uploads a local album image in background thread; a remote image keeps its server path
         */
        @Override
        protected String doInBackground(String... f_url) {
            File outputFile = new File(f_url[0]);
            if (f_url[0].startsWith("http")) {
                // For a remote image the IMAGEPATH prefix is removed, so IMAGEPATH followed by
                // "a/b.jpg" gives "a/b.jpg".
                return f_url[0].replace(AppProperty.IMAGEPATH, "");
            } else {
                if (outputFile.exists()) {
                    return wsObj.uploadFile(outputFile, "");
                }
            }

            // A local path that does not exist gives "", which onPostExecute reports as an error.
            return "";
        }

        /**
         * After the upload, creates the album with the uploaded image
         **/
        @Override
        protected void onPostExecute(String file_name) {
            if (file_name != null && !file_name.equalsIgnoreCase("")) {
                new CreateAlbum().execute(mAlbumName, mAlbumDescription, file_name, mEdtProducts.getText().toString().trim());
            } else {
                showToast("Error Creating Album");
            }
        }
    }

    /**
     * Updates an album from id, name, description, image path and product ids; on success the
     * album cache is cleared and albums reload.
     */
    public class UpdateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // strings[0] must be the numeric album id.
            return wsObj.updateAlbum(Integer.parseInt(strings[0]), strings[1], strings[2], strings[3], strings[4]);
        }

        @Override
        protected void onPostExecute(Boolean createAlbum) {
            Util.removeProgressDialog();
            if (createAlbum) {
                showToast("Item Added");
                AppProperty.album_list.clear();
                new LoadAllAlbums().execute("0", "10");
            } else {
                showToast("Error Adding Item");
            }
            super.onPostExecute(createAlbum);
        }
    }

    /**
     * Lets the user add the selected ids to an existing album or start a new one; both choices
     * leave multi-selection and close the dialog.
     */
    private void albumDialog(String productId) {

        final Dialog dialog_album;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog_album = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            dialog_album = new Dialog(getActivity());
        }
        dialog_album.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_album.setTitle("Select Album");
        dialog_album.setCancelable(true);
        dialog_album.setContentView(R.layout.dialog_album);

        LinearLayoutManager mAlbumLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView mAlbumRv = (RecyclerView) dialog_album.findViewById(R.id.albumlist_rv);
        Button mCreateAlbumBtn = (Button) dialog_album.findViewById(R.id.create_album_btn);
        mAlbumRv.setLayoutManager(mAlbumLayoutManager);
        mAlbumRv.setHasFixedSize(false);
        AlbumAdapter mAlbumAdapter = new AlbumAdapter(getActivity(), mAlbumArrayList, new RecyclerListner() {
            @Override
            public void OnClickItem(final View v, final int position) {
                Album tempAlbum = mAlbumArrayList.get(position);

                String productIds = tempAlbum.getProductIds();

                // If the album already holds every selected id a message is shown; otherwise the
                // ids are appended, so "3,4" plus "5,6" gives "3,4,5,6" and an empty album gives
                // "5,6".
                if (Arrays.asList(productIds.split(",")).containsAll(Arrays.asList(productId.split(",")))) {
                    showToast("Product Already Exists");
                } else {
                    StringBuilder sb = new StringBuilder();
                    if (!productIds.equalsIgnoreCase(""))
                        sb.append(productIds).append(",");

                    sb.append(productId);

                    String imageUrl = tempAlbum.getImageUrl();
                    String url = "";

                    // Remote image URLs are sent without the IMAGEPATH prefix.
                    if (imageUrl.startsWith("http")) {
                        url = imageUrl.replace(AppProperty.IMAGEPATH, "");
                    } else {
                        url = tempAlbum.getImageUrl();
                    }
                    new UpdateAlbum().execute(String.valueOf(tempAlbum.getId()), tempAlbum.getAlbumName(),
                            tempAlbum.getDescription(), url, sb.toString());
                }
                hideDefaultMenu(false);
                dialog_album.dismiss();
            }
        });

        mCreateAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_album.dismiss();
                hideDefaultMenu(false);
                createAlbum();
            }
        });
        mAlbumRv.setAdapter(mAlbumAdapter);
        dialog_album.show();
    }

    /**
     * Create-album form; the image comes from the gallery (request 1003) and the products from the
     * selection screen (request 1004).
     */
    private void createAlbum() {
        final Dialog dialog_album;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog_album = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            dialog_album = new Dialog(getActivity());
        }
        dialog_album.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_album.setTitle("Create " + getString(R.string.album));
        dialog_album.setCancelable(true);
        dialog_album.setContentView(R.layout.dialog_create_album);

        mAlbumImage = (ImageView) dialog_album.findViewById(R.id.album_iv);

        final EditText edt_name = (EditText) dialog_album.findViewById(R.id.album_name_edt);
        final EditText edt_description = (EditText) dialog_album.findViewById(R.id.album_description_edt);
        mEdtProducts = (EditText) dialog_album.findViewById(R.id.album_products_edt);
        Button mCreateAlbumBtn = (Button) dialog_album.findViewById(R.id.create_album_btn);
        Button mCancelAlbumBtn = (Button) dialog_album.findViewById(R.id.cancel_album_btn);

        dialog_album.show();

        mCreateAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mAlbumName = edt_name.getText().toString().trim();
                mAlbumDescription = edt_description.getText().toString().trim();

                // Checks run in order: image picked, then name non-empty, then online; the
                // description may be empty.
                if (mAlbumImage.getTag() == null)
                    showToast("Select Image");
                else
                if (mAlbumName.isEmpty())
                    showToast("Invalid Name");
                else if (wsObj.isOnline()) {
                    dialog_album.dismiss();
                    new UploadAlbumImage().execute(mAlbumImage.getTag().toString());
                } else {
                    showToast(MessageList.msgNoInternetConn);
                }
            }
        });

        mCancelAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_album.dismiss();
            }
        });

        mAlbumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gallery_intnet = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gallery_intnet, 1003);
            }
        });

        mEdtProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent selectIntent = new Intent(getActivity(), SelectProductsForAlbumActivity.class);
                startActivityForResult(selectIntent, 1004);
            }
        });

    }

    private void showToast(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sort dialog that tints the button of the current choice and hides rows that do not apply.
     */
    private void dialogSort() {

        final Dialog dialog_sort;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog_sort = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            dialog_sort = new Dialog(getActivity());
        }
        dialog_sort.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_sort.setTitle(getString(R.string.sort_type));
        dialog_sort.setCancelable(true);
        dialog_sort.setContentView(R.layout.dialog_product_sort);

        TextView mSortNewArrivals = (TextView) dialog_sort.findViewById(R.id.new_arrivals_tv);

        ImageButton mSortNameAscending = (ImageButton) dialog_sort.findViewById(R.id.name_ascending_tv);
        ImageButton mSortNameDescending = (ImageButton) dialog_sort.findViewById(R.id.name_descending_tv);
        ImageButton mSortItemCodeAscending = (ImageButton) dialog_sort.findViewById(R.id.itemcode_ascending_tv);
        ImageButton mSortItemCodeDescending = (ImageButton) dialog_sort.findViewById(R.id.itemcode_descending_tv);

        ImageButton mSortPriceAscending = (ImageButton) dialog_sort.findViewById(R.id.price_ascending_tv);
        ImageButton mSortPriceDescending = (ImageButton) dialog_sort.findViewById(R.id.price_descending_tv);
        LinearLayout mSortPriceLyt = (LinearLayout) dialog_sort.findViewById(R.id.price_sort_lyt);
        LinearLayout mSortItemCodeLyt = (LinearLayout) dialog_sort.findViewById(R.id.itemcode_sort_lyt);
        LinearLayout mSortNameLyt = (LinearLayout) dialog_sort.findViewById(R.id.name_sort_lyt);

        // Any selection other than "Name" or "ItemCode" is treated as price.
        if (AppProperty.selected.equalsIgnoreCase("Name")) {
            if (AppProperty.sortBy.equalsIgnoreCase("asc"))
                mSortNameAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat
                        .getColor(getActivity(), R.color.bottom_layout_background)));
            else {
                mSortNameDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat
                        .getColor(getActivity(), R.color.bottom_layout_background)));

            }

        } else {
            if (AppProperty.selected.equalsIgnoreCase("ItemCode")) {

                if (AppProperty.sortBy.equalsIgnoreCase("asc"))
                    mSortItemCodeAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat
                            .getColor(getActivity(), R.color.bottom_layout_background)));
                else {
                    mSortItemCodeDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat
                            .getColor(getActivity(), R.color.bottom_layout_background)));

                }

            } else {

                if (AppProperty.sortBy.equalsIgnoreCase("asc"))
                    mSortPriceAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat
                            .getColor(getActivity(), R.color.bottom_layout_background)));
                else {
                    mSortPriceDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat
                            .getColor(getActivity(), R.color.bottom_layout_background)));

                }

            }

        }


        // The item code row is hidden when the first two products have empty codes; with fewer
        // than two products get throws and the catch leaves the row's layout visibility.
        try {
            if (Constants.productsToDisplay.get(0).getItemCode().trim().isEmpty()
                    && (Constants.productsToDisplay.get(1) == null
                    || Constants.productsToDisplay.get(1).getItemCode().trim().isEmpty())) {
                mSortItemCodeLyt.setVisibility(View.GONE);
            } else {
                mSortItemCodeLyt.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppProperty.showPrice) {
            mSortPriceLyt.setVisibility(View.VISIBLE);
        } else {
            mSortPriceLyt.setVisibility(View.GONE);
        }

        dialog_sort.show();

        mSortNewArrivals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "new" keeps the cached order; getsorted skips sorting for it.
                AppProperty.sortBy = "new";
                AppProperty.selected = "Name";
                getsorted();
                dialog_sort.dismiss();

            }
        });

        mSortNameAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "asc";
                AppProperty.selected = "Name";
                getsorted();
                dialog_sort.dismiss();

            }
        });

        mSortNameDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "desc";
                AppProperty.selected = "Name";
                getsorted();
                dialog_sort.dismiss();

            }
        });

        mSortItemCodeAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "asc";
                AppProperty.selected = "ItemCode";
                getsorted();
                dialog_sort.dismiss();

            }
        });

        mSortItemCodeDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "desc";
                AppProperty.selected = "ItemCode";
                getsorted();
                dialog_sort.dismiss();

            }
        });

        mSortPriceAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "asc";
                AppProperty.selected = "Price";
                getsorted();
                dialog_sort.dismiss();

            }
        });

        mSortPriceDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "desc";
                AppProperty.selected = "Price";
                getsorted();
                dialog_sort.dismiss();

            }
        });

    }

    /**
     * Rebuilds the display list from the cached product map, sorts it unless sortBy is "new"
     * (price sorting uses PriceComparator, others SortProducts.comparator), and writes each
     * product back under its id.
     */
    public void getsorted() {

        Constants.productsToDisplay.clear();

        for (int a = 0; a < Constants.productsnew.size(); a++) {
            Product m = (Product) Constants.productsnew.values().toArray()[a];
            Constants.productsToDisplay.add(m);
        }

        if (!AppProperty.sortBy.equalsIgnoreCase("new")) {

            if (AppProperty.selected.contains("Price"))
                Collections.sort(Constants.productsToDisplay, new PriceComparator());
            else
                Collections.sort(Constants.productsToDisplay, SortProducts.comparator);
        }

        for (Product p : Constants.productsToDisplay) {
            Constants.productsnew.put(p.getProductId(), p);
        }

        mItemProductAdapter.notifyDataSetChanged();
    }

    /**
     * Shares the selected products' cached images: each cached file is decoded, passed through
     * Util.mark and saved for sharing; products without a cached file are skipped, the exception
     * being caught.
     */
    private void shareProduct(Product product) {
        if (mItemProductAdapter.getSelectedIds().size() <= 0) {
            wsObj.displayMessage(mProductRv, "Please select atleast one product by Long Click!", 1);
            return;
        }
        Product temp_product;
        Bitmap tempBitmap;
        ArrayList<Uri> uris = new ArrayList<Uri>();
        nImageUrlProdName.clear();
        Uri savedUri;

        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            temp_product = Constants.productsToDisplay.get(i);
            if (temp_product.isSelected()) {
                try {
                    File f = imageLoader.getDiskCache().get(temp_product.getImageURL());
                    if (f.exists()) {
                        tempBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                        tempBitmap = Util.mark(tempBitmap);
                        savedUri = Util.saveFileForShare(tempBitmap);
                        uris.add(savedUri);
                        nImageUrlProdName.add(temp_product.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, ClientConfig.brandName);
            shareIntent.setType("text/plain");
            shareIntent.putStringArrayListExtra(Intent.EXTRA_TEXT, nImageUrlProdName);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(shareIntent);
            // After the share intent starts, selection mode ends.
            hideDefaultMenu(false);
            mItemProductAdapter.removeSelection();
        } catch (Exception e) {
            wsObj.displayMessage(mProductRv, "Error Sharing Products!", 1);
            e.printStackTrace();
        }

    }

    /**
     * true shows the selection toolbar (share, download, attachment, album, select all) and hides
     * search, grid, filter and sort; false does the reverse and also clears the selection. Static
     * so tasks and other classes can call it.
     */
    public static void hideDefaultMenu(boolean isVisible) {
        try {
            if (!isVisible) {
                if (productViewPagerFragment.mItemProductAdapter != null) {
                    productViewPagerFragment.mItemProductAdapter.removeSelection();
                    // Selection mode is only reset when the adapter exists.
                    MULTILISTMODE = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Grid, filter and sort follow the flag only when cart options are enabled; share and
            // download items only when their Pinterest flags are on.
            if (mMenu != null) {

                mMenu.findItem(R.id.item_search).setVisible(!isVisible);

                if (UILApplication.getAppFeatures().isShow_cart_options()) {

                    mMenu.findItem(R.id.item_grid).setVisible(!isVisible);
                    mMenu.findItem(R.id.item_filter).setVisible(!isVisible);
                    mMenu.findItem(R.id.item_sortby).setVisible(!isVisible);

                }

                if (AppProperty.pinterest_share)
                    mMenu.findItem(R.id.item_share).setVisible(isVisible);
                if (AppProperty.pinterest_download) {
                    mMenu.findItem(R.id.item_download).setVisible(isVisible);
                    mMenu.findItem(R.id.item_attachment).setVisible(isVisible);
                }
                mMenu.findItem(R.id.item_faviourate).setVisible(isVisible);
                mMenu.findItem(R.id.item_select_all).setVisible(isVisible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /*
    * Change Grid All
    * */
    private void changeGridAll() {
        // Cycles span 1 to 3 to 2 to 1; any other span, such as 5 from the staggered layout,
        // becomes 1, and the grid manager replaces the staggered one on the list.
        if (mProductLayoutManager.getSpanCount() == 1) {
            LIST_TYPE = 3;
        } else if (mProductLayoutManager.getSpanCount() == 3) {
            LIST_TYPE = 2;
        } else {
            LIST_TYPE = 1;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles between 1 and 2; any other span becomes 1.
     */
    private void changeGrid12() {
        if (mProductLayoutManager.getSpanCount() == 1) {
            LIST_TYPE = 2;
        } else {
            LIST_TYPE = 1;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles between 1 and 3; any other span becomes 1.
     */
    private void changeGrid13() {
        if (mProductLayoutManager.getSpanCount() == 1) {
            LIST_TYPE = 3;
        } else {
            LIST_TYPE = 1;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    /**
     * Span 2 becomes 3; any other span becomes 2.
     */
    private void changeGrid23() {
        if (mProductLayoutManager.getSpanCount() == 2) {
            LIST_TYPE = 3;
        } else {
            LIST_TYPE = 2;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    /**
     * Set in onResume when NFC dispatch starts and cleared when it fails or in onStop.
     */
    boolean hasNfc;

    /**
     * Shared by both download tasks and dismissed in onStop.
     */
    private ProgressDialog progressDialog;

    private OrderformImagesAdapter mOrderformImagesAdapter;

    /**
     * Order-form image paths for the current product, padded with placeholders by addPlaceHolder.
     */
    private ArrayList<String> mImagesList;

    private Product mProduct;

    /**
     * Product-data id whose images are being picked; set by the order form's selectImage callback.
     */
    private int mSelectedPdId = 0;

    /**
     * INVISIBLE keeps the totals strip's space in the layout while hiding it for stock requests.
     */
    public void checkIsStockRequest() {
        if (ClientConfig.createQuoteStockRequest) {
            mLayoutAmountData.setVisibility(View.INVISIBLE);
        } else {
            mLayoutAmountData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the visibility of a header row's labels from the product's fields and client flags.
     */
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

        // The colour label shows only for one merchant path and only when the colours are not
        // blank after removing spaces and "|", so " | | " hides it.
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

            // Parses the additional details JSON and shows the packing and MRP labels when those
            // keys have non-empty values; a value that is not a string throws and is logged.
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
        // For "Multiple" prices the label shows whenever prices are on; otherwise it hides for "",
        // "0", "0.0" and "0.00".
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

    /**
     * Fetches the configured filter category with the stored credentials and builds one unselected
     * chip per value; the chip row appears only with more than one chip. Failures are ignored.
     */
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

    /**
     * Cancelling with interruption keeps onPostExecute from running and touching views after the
     * fragment is detached.
     */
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

    /**
     * Resets the price bounds and filters, deletes the share folder and starts a fresh first-page
     * load with the cleared filters.
     */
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

    /**
     * Refreshes totals, then for admins turns on NFC foreground dispatch for Ndef and
     * NdefFormatable tags; an unsupported or disabled NFC adapter sets hasNfc false.
     */
    @Override
    public void onResume() {
        super.onResume();

        countData();
        if (nfcMger != null) {
            if (Util.isAdmin()) {
                try {
                    nfcMger.verifyNFC();
                    Intent nfcIntent = new Intent(getActivity(), getActivity().getClass());
                    // Single-top makes the tag intent go to the running activity instead of a new
                    // instance.
                    nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Android 12 and later require mutability to be declared, and the dispatch
                    // intent must be mutable so tag data can be added to it.
                    PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, nfcIntent,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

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

    /**
     * Turns off NFC dispatch for admins, clears deep-link state, cancels the attachment download,
     * closes the download dialog and ends selection and filter-click state.
     */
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

    /**
     * Opens the order form for the row; a confirmed quantity is written back one step lower
     * because addToCartSingleSize then adds that step again.
     */
    private void showQuantityDialog(final EditText mText, final int mPosition, final TextSwitcher mWather) {
        mProduct = Constants.productsToDisplay.get(mPosition);
        mImagesList = new ArrayList<>();
        // Previously chosen images are preloaded only for products with a single product-data
        // entry.
        if (mProduct.getProductDataList() != null && mProduct.getProductDataList().size() == 1) {
            if (CartManager.getInstance().getCartImagesList(mProduct.getProductDataList().get(0).getId()) != null) {
                mImagesList.addAll(CartManager.getInstance().getCartImagesList(mProduct.getProductDataList().get(0).getId()));
            }
        }
        new OrderDetailsDialog().makeDialog(getActivity(), mProduct, String.valueOf(AppProperty.buyerUserID), AppProperty.buyerPriceType, true, new OrderDetailsLister() {


            @Override
            public void addToCart(CartParams cartParams) {
                int mMultiplexQuantity = 1;
                if (mProduct.getMultiplexer() > 1) {
                    mMultiplexQuantity = mProduct.getMultiplexer();
                }
                // For example 12 chosen with multiplexer 6 shows 6, and the following add brings
                // it back to 12; multiplexer 0 or 1 shows 11.
                mText.setText(String.valueOf(cartParams.getQuantity() - mMultiplexQuantity));
                mText.setSelection(mText.getText().length());
                mWather.setText(String.valueOf(cartParams.getQuantity() - mMultiplexQuantity));
                mProduct.setFoodType(cartParams.getFoodType());
                mProduct.setRemarks(cartParams.getRemarks());
                mProduct.setHeightWidth(cartParams.getHeightWidth());
                Constants.productsToDisplay.set(mPosition, mProduct);
                mItemProductAdapter.notifyItemChanged(mPosition);
                // The form's price is used only when the order-form price feature is on; the slab
                // calculation may then replace it.
                if (UILApplication.getAppFeatures().isShow_order_form_price()) {
                    mSalePrice = cartParams.getmPrice();
                }
                getPriceSlab(mPosition, String.valueOf(cartParams.getQuantity()));
                addToCartSingleSize(mPosition, mText, mWather);
                Util.hideKeyboard(getActivity());
            }

            // Picks up to 15 images; request code 2000 adds them in onActivityResult.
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

    /**
     * Handles picked album images (1003), album products (1004), filter results (5454), order-form
     * images (2000) and, separately, finished customization (10003).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK && null != data) {
            String picturePath = Util.getPath(this.getActivity(), data.getData());

            // The thumbnail is shown from a file URI, and the path is stored as the tag that
            // createAlbum checks.
            if (picturePath != null && !picturePath.equalsIgnoreCase("")) {
                String url = "file://" + picturePath;
                imageLoader.displayImage(url, mAlbumImage, mDisplayOpns);
            }
            mAlbumImage.setTag(picturePath);
        } else if (requestCode == 1004 && data != null) {
            String productIds = data.getStringExtra("albumproduct");
            if (productIds != null) {
                mEdtProducts.setText(productIds);
            }
        } else if (requestCode == 5454 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Clearing reloads from page one with filters off; otherwise the list reloads with
                // the new filters.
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
            // Each picked path is stored for mSelectedPdId and added to the form list, which is
            // then padded and pushed to its adapter.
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
        // After customization the totals refresh and the cart button click opens the cart.
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            countData();
            materialCart.performClick();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Pads the image list with placeholders up to five entries
    private void addPlaceHolder() {
        // Placeholders are removed first so repeated padding does not stack: 2 images with 3 old
        // placeholders become 2, then 5 again; 7 images get none.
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

    /**
     * Progress dialog for DownloadFileFromURL.
     */
    private ProgressDialog mProgressDialog;

    private ArrayList<StockList> mGodownInfoList;

    /**
     * Fetches godown stock for a product; the API receives the parsed second argument, then the
     * parsed first argument, then the buyer id. Rows with stock above 0 are sorted and shown, and
     * the progress dialog is removed on every path.
     */
    private void getGodownList(final String productId, String supplierId, int total_stock) {
        mGodownInfoList = new ArrayList<>();

        Call<GodownInfoResponse> callvoice = mApiInterface.godownInfo(Integer.parseInt(supplierId), Integer.parseInt(productId), AppProperty.buyerUserID);

        callvoice.enqueue(new Callback<GodownInfoResponse>() {
            @Override
            public void onResponse(Call<GodownInfoResponse> call, Response<GodownInfoResponse> response) {
                GodownInfoResponse godownInfoResponse = response.body();
                Util.removeProgressDialog();
                if (godownInfoResponse != null) {
                    if (godownInfoResponse.getStatus().equalsIgnoreCase("success")) {
                        if (godownInfoResponse.getStock() != null && godownInfoResponse.getStock().getStockList() != null && godownInfoResponse.getStock().getStockList().size() > 0) {
                            mGodownInfoList.clear();
                            for (StockList godownInfos : godownInfoResponse.getStock().getStockList()) {
                                if (Double.parseDouble(godownInfos.getStock()) > 0) {
                                    mGodownInfoList.add(godownInfos);
                                }
                            }
                            Collections.sort(mGodownInfoList, new StockComparator());
                            stockManagerDialog(mGodownInfoList, total_stock);

                        } else {
                            Util.showToast("No stock data");
                        }
                    } else {
                        // A failed status shows the server message when there is one.
                        if (godownInfoResponse.getMessage() != null) {
                            Util.showToast(godownInfoResponse.getMessage());
                        }
                    }
                } else {
                    Util.removeProgressDialog();
                    Util.showToast("Error");
                }
            }

            @Override
            public void onFailure(Call<GodownInfoResponse> call, Throwable t) {
                Util.showToast("Error loading godown info");
                Util.removeProgressDialog();
            }
        });

    }

    /**
     * Permission results are not acted on here, so nothing resumes the action that asked for
     * permission.
     */
    @Override
    protected void grandPermission(int actionCode, boolean isPermissionGrand) {

    }

    /**
     * Asks whether to replace the quantity of a product already in the cart; confirming sets
     * replaceQty and calls addtoCart with the pending quantity on the static fragment instance.
     */
    public static class MyAlertDialogFragment extends DialogFragment {
        /**
         * Static, so it holds the quantity from the most recent newInstance call.
         */
        static int qty;

        public static MyAlertDialogFragment newInstance(int title, int passedQty) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            frag.setArguments(args);
            qty = passedQty;
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");

            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(MainActivity.activity,
                        android.R.style.Theme_Material_Light_Dialog);
            } else {
                builder = new AlertDialog.Builder(MainActivity.activity);
            }
            return builder.setIcon(R.drawable.c_alert).setTitle(title)
                    .setMessage("Item Exists in Cart")
                    .setPositiveButton(R.string.replaceqty,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    replaceQty = true;
                                    productViewPagerFragment.showQuantitySelectorDialog(qty);
                                }
                            }
                    )
                    .setNegativeButton(R.string.Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }
                    ).create();
        }

    }

    /**
     * Downloads a file for openPdfViewer; arguments are the URL, the file name and a type, and the
     * type "attachment" suppresses the success message.
     */
    public class DownloadFileFromURL extends AsyncTask<String, String, String> {
        String type = "";

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setTitle("In progress...");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            // Type is read before the download so onPostExecute can use it even when the download
            // fails.
            type = f_url[2];
            InputStream input = null;
            OutputStream output = null;
            File target = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = connection.getContentLength();

                try {

                    File outputFile = new File(Util.FILE_PATH);
                    // The download folder is created if needed; failures are only logged.
                    outputFile.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                target = Util.resolveInDownloadDir(f_url[1]);
                output = new FileOutputStream(target);

                // Copies in 1 KB chunks.
                byte data[] = new byte[1024];

                // A long total keeps total * 100 from overflowing for files above about 21 MB; for
                // example 300 of 1200 bytes reports 25.
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                Util.closeQuietly(output);
                // A failed download closes the output and deletes the partial file so a later
                // lookup does not find it; null tells onPostExecute it failed.
                if (target != null) {
                    target.delete();
                }
                return null;
            } finally {
                Util.closeQuietly(input);
                Util.closeQuietly(output);
            }

            // The file name is returned on success.
            return f_url[1];
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_name) {
            String imagePath = Util.FILE_PATH;

            // The file is looked up in Util.FILE_PATH; null or missing shows "File not found."
            File file = file_name != null ? new File(imagePath, file_name) : null;
            if (file != null && file.exists()) {
                if (mSelectedProduct != null) {
                    if (mSelectedProduct.getCategory().toLowerCase().contains(getString(R.string.catalogue).toLowerCase())) {
                        Util.openFileCatalogue(file_name, mSelectedProduct);
                    } else {
                        Util.openFile(file_name, mSelectedProduct);
                    }
                }
            } else {
                wsObj.displayMessage(null, "File not found.", Toast.LENGTH_SHORT);
            }
            // dismiss the dialog after the file was downloaded
            mProgressDialog.dismiss();
            // The success message appears only for types other than "attachment".
            if (file != null && file.exists() && !type.equalsIgnoreCase("attachment")) {
                wsObj.displayMessage(mTVDeliveryCharge, "Downloaded successfully in storage/" + ClientConfig.folderName, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Creates an album from name, description, image path and product ids; success clears the
     * album cache and reloads albums.
     */
    public class CreateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            return wsObj.createNewAlbum(strings[0], strings[1], strings[2], strings[3]);
        }

        @Override
        protected void onPostExecute(Boolean createAlbum) {
            Util.removeProgressDialog();
            if (createAlbum) {
                AppProperty.album_list.clear();
                new LoadAllAlbums().execute("0", "10");
                showToast("Created Successfully");
            } else {
                showToast("Error Creating Album");
            }
            super.onPostExecute(createAlbum);
        }
    }

    /**
     * Fetches all filter groups for the current category; price bounds set the overall limits and
     * other groups with values fill mFilterOptionsList before the filter screen opens.
     */
    public class LoadFilterOptions extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected String doInBackground(String... strings) {
            String apipath = ClientConfig.merchantPath;
            // The password is URI-encoded before being placed in the query.
            apipath = ClientConfig.REST_HOSTNAME + apipath + "/GetFilterOptions?" + "username=" + PreferenceManager.getUserPreference(getActivity(), "loginid", "") + "&password=" + Uri.encode(PreferenceManager.getUserPreference(getActivity(), "password", "")) + "&categoryId=" + AppProperty.selCatId;

            String ret;
            try {
                HttpConnector httpConnector = new HttpConnector();
                ret = httpConnector.sendGet(apipath);
                return ret;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The list is cleared even when the request failed, so the next filter tap fetches
            // again.
            mFilterOptionsList.clear();
            try {
                Util.removeProgressDialog();
                if (s != null) {
                    FilterResponse filterResponse = new Gson().fromJson(s, FilterResponse.class);
                    if (filterResponse.getStatus().equalsIgnoreCase("success")) {

                        if (!filterResponse.getFilterData().isJsonNull() && filterResponse.getFilterData().isJsonObject()) {
                            for (Map.Entry<String, JsonElement> entry : filterResponse.getFilterData().entrySet()) {
                                String key = entry.getKey();
                                if (key.equalsIgnoreCase("maxprice") || key.equalsIgnoreCase("minprice")) {
                                    FilterObjectPrice filterObject = new Gson().fromJson(entry.getValue(), FilterObjectPrice.class);
                                    if (key.equalsIgnoreCase("maxprice")) {
                                        try {
                                            // Price text is truncated, so "1299.99" gives 1299;
                                            // unparsable text sets the selected bounds to 99999 or
                                            // 0 instead.
                                            AppProperty.allProductOverAllMaxPrice = (int) Double.parseDouble(filterObject.getValue());
                                        } catch (Exception ex) {
                                            AppProperty.selected_maxPrice = 99999;
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            AppProperty.allProductOverAllMinPrice = (int) Double.parseDouble(filterObject.getValue());
                                        } catch (Exception ex) {
                                            AppProperty.selected_minPrice = 0;
                                            ex.printStackTrace();
                                        }
                                    }
                                } else {
                                    FilterObject filterObject = new Gson().fromJson(entry.getValue(), FilterObject.class);
                                    if (filterObject.getValue() != null && filterObject.getValue().size() > 0) {
                                        mFilterOptionsList.add(filterObject);
                                    }
                                }
                            }
                        }

                        // Opens the filter screen only when the fetch came from the filter menu.
                        if (isClickedFilter) {
                            moveToTabActivity();
                        }
                    } else {
                        wsObj.displayMessage(null, filterResponse.getMessage(), Toast.LENGTH_SHORT);
                        // This exact credentials message sends the user to the splash screen with
                        // a cleared task.
                        if (filterResponse.getMessage().trim().equalsIgnoreCase("Invalid UserID/Password Received!")) {
                            Intent i = new Intent(getActivity(), SplashScreen.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    }
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Indeterminate indicator shown while a page loads.
     */
    @BindView(R.id.loadmoreindicator)
    public ProgressBar loadMoreIndicator;

    /**
     * Downloads the selected products' images into Util.FILE_PATH; the URL list is taken when the
     * task is created, on the UI thread.
     */
    public class GetXMLTaskImage extends AsyncTask<String, Integer, List<String>> {
        private Activity context;
        List<String> rowItems;
        ArrayList<String> productUrls;
        int noOfURLs;

        public GetXMLTaskImage(Activity context) {
            this.context = context;
            productUrls = new ArrayList<>();
            for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                Product p = Constants.productsToDisplay.get(i);
                if (p.isSelected()) {
                    productUrls.add(p.getImageURL());
                }
            }

        }

        @Override
        protected List<String> doInBackground(String... urls) {
            // The total count drives the "Loading k/n" message.
            noOfURLs = productUrls.size();
            rowItems = new ArrayList<>();

            for (String url : productUrls) {
                downloadImage(url);
                // A URL is counted after its download whether it succeeded or not.
                rowItems.add(url);
            }
            return rowItems;
        }


        // Download Image from the Internet
        private Bitmap downloadImage(String fileUrl) {

            Bitmap bitmap = null;
            URL url = null;
            BufferedInputStream in = null;
            BufferedOutputStream out = null;
            OutputStream output = null;

            try {


                url = new URL(fileUrl);
                URLConnection conexion = url.openConnection();
                // this will be useful so that you can show a typical 0-100% progress bar
                int lenghtOfFile = conexion.getContentLength();

                in = new BufferedInputStream(url.openStream());
                ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                out = new BufferedOutputStream(dataStream);

                // Make Directory
                try {

                    // External Directory
                    File gpxdir = new File(Util.FILE_PATH);
                    if (!gpxdir.exists()) {
                        gpxdir.mkdirs();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Creating new file to store the download image
                output = new FileOutputStream(Util.FILE_PATH + System.currentTimeMillis() + ".jpg");

                byte data[] = new byte[512];

                long total = 0;
                int count;

                while ((count = in.read(data)) != -1) {
                    total += count;
                    // publishing the progress
                    publishProgress((int) (total * 100 / lenghtOfFile));
                    // writing buffered data
                    out.write(data, 0, count);

                    output.write(data, 0, count);
                }

                out.flush();

                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                bitmap = BitmapFactory.decodeByteArray(dataStream.toByteArray(), 0, dataStream.toByteArray().length, options);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                Util.closeQuietly(output);
            }

            return bitmap;
        }


        // Show Progress bar percentage when downloading a file
        protected void onProgressUpdate(Integer... progress) {

            // Shows the per-file percentage; after the first of three images the message reads
            // "Loading 2/3".
            if (progressDialog != null) {
                progressDialog.setProgress(progress[0]);
                if (rowItems != null)
                    progressDialog.setMessage("Loading " + (rowItems.size() + 1) + "/" + noOfURLs);
            }
        }

        @Override
        protected void onPostExecute(List<String> result) {

            // Shows the success message, ends selection mode and closes the dialog.
            if (progressDialog != null) {
                wsObj.displayMessage(mTVDeliveryCharge, "Downloaded successfully in storage/" + ClientConfig.folderName, Toast.LENGTH_SHORT);
                ProductViewPagerFragment.hideDefaultMenu(false);
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("In progress...");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            // Cancelling the dialog does not cancel the task.
            progressDialog.setCancelable(true);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Downloads the chosen attachments under their own names; the URL and name lists are parallel.
     */
    private class GetXMLTaskAttachment extends AsyncTask<String, Integer, List<String>> {

        private Activity context;
        List<String> rowItems;
        ArrayList<String> productAttachmentUrls;
        ArrayList<String> productAttachmentNameUrls;
        int noOfAttachments;

        public GetXMLTaskAttachment(Activity context, ArrayList<String> productAttachmentUrls, ArrayList<String> productAttachmentNameUrls) {
            this.context = context;
            this.productAttachmentUrls = productAttachmentUrls;
            this.productAttachmentNameUrls = productAttachmentNameUrls;
        }

        @Override
        protected List<String> doInBackground(String... urls) {
            noOfAttachments = productAttachmentUrls.size();
            rowItems = new ArrayList<>();
            for (int i = 0; i < productAttachmentUrls.size(); i++) {
                // Entries without a name are skipped and not counted, while noOfAttachments
                // includes them.
                if (productAttachmentNameUrls.get(i) != null && !productAttachmentNameUrls.get(i).isEmpty()) {
                    downloadImage(productAttachmentUrls.get(i), productAttachmentNameUrls.get(i));
                    rowItems.add(productAttachmentUrls.get(i));
                }
            }
            return rowItems;
        }

        // Download an attachment from the Internet into Util.FILE_PATH
        private void downloadImage(String fileUrl, String fileName) {


            BufferedInputStream in = null;
            BufferedOutputStream out = null;
            OutputStream output = null;

            try {


                URL url = new URL(fileUrl);
                URLConnection conexion = url.openConnection();
                int lenghtOfFile = conexion.getContentLength();

                in = new BufferedInputStream(url.openStream());
                ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                out = new BufferedOutputStream(dataStream);

                // Make Directory
                try {

                    // External Directory
                    File gpxdir = new File(
                            Util.FILE_PATH);
                    if (!gpxdir.exists()) {
                        gpxdir.mkdirs();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Creating new file to store the download
                output = new FileOutputStream(Util.resolveInDownloadDir(fileName));

                byte data[] = new byte[512];

                long total = 0;
                int count;

                while ((count = in.read(data)) != -1) {
                    total += count;
                    // publishing the progress
                    publishProgress((int) (total * 100 / lenghtOfFile));
                    // writing buffered data
                    out.write(data, 0, count);

                    output.write(data, 0, count);
                }

                out.flush();


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                Util.closeQuietly(output);
            }

            return;
        }


        // Show Progress bar percentage when downloading a file
        protected void onProgressUpdate(Integer... progress) {

            // Per-file percentage with a "Loading k/n" message, k being the completed count plus
            // one.
            if (progressDialog != null) {
                progressDialog.setProgress(progress[0]);
                if (rowItems != null)
                    progressDialog.setMessage("Loading " + (rowItems.size() + 1) + "/" + noOfAttachments);
            }
        }

        @Override
        protected void onPostExecute(List<String> result) {

            if (progressDialog != null) {
                wsObj.displayMessage(mTVDeliveryCharge, "Downloaded successfully in storage/" + ClientConfig.folderName, Toast.LENGTH_SHORT);
                ProductViewPagerFragment.hideDefaultMenu(false);
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("In progress...");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setCancelable(true);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Loads the next page of products for selCatId; results reach the list only through the shared
     * Constants lists, which onPostExecute checks.
     */
    public class LoadProductsWithPagination extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The indicator is tinted and shown only if it is not already visible.
            if (!loadMoreIndicator.isShown()) {
                try {
                    loadMoreIndicator.getIndeterminateDrawable().setColorFilter(
                            ContextCompat.getColor(ProductViewPagerFragment.this.getActivity(), R.color.app_theme),
                            PorterDuff.Mode.SRC_IN);
                    loadMoreIndicator.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected Void doInBackground(Void... category) {
            try {
                // Exceptions are logged and the task still finishes normally.
                wsObj.getAllProductsWithPagination(AppProperty.selCatId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Removes any progress dialog shown by callers such as the sub tab click.
            Util.removeProgressDialog();
            loadMoreIndicator.setVisibility(View.GONE);
            try {
                // A socket error shows a connection message; an empty list shows "No Items Found"
                // while the fragment is still added.
                if (!AppProperty.socketException) {
                    if (Constants.productsToDisplay.size() > 0) {
                        mItemProductAdapter.notifyDataSetChanged();
                        if (isSubCategoryTabSelected && tabAdapter != null) {

                            // For this merchant path, after an auto-selected sub tab loads, the
                            // first product image is used to build the palette and the sub tabs
                            // are redrawn.
                            if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
                                imageLoader.loadImage(Constants.productsToDisplay.get(0).getImageURL(), new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                                        Util.createPaletteSync(loadedBitmap);
                                        tabAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                    else {
                        if (isAdded())
                            wsObj.displayMessage(null, "No Items Found", Toast.LENGTH_LONG);
                    }
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
                }

            } catch (Exception e) {
                e.printStackTrace();


            }
        }
    }
}
