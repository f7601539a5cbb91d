package com.pellaro.digitalcatalogue.fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.MultipleFilterData;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.ProductInfoDialog;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SellerSelectionDialog;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.CategoryTabAdapter;
import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;
import com.pellaro.digitalcatalogue.adapter.MultiFilterAdapter;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.pellaro.views.PinterestView;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.async.LoadProductsForMultiFilter;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.listner.ActionResultFilter;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.CommonUtils;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import android.app.Dialog;
import android.os.Build;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.digitalcatalogue.adapter.PriceSlabAdapter;
import android.view.MotionEvent;
import android.widget.TextSwitcher;
import android.widget.Toast;
import com.pellaro.listner.ClickListener;
import com.pellaro.listner.RecyclerTouchListener;
import android.content.Intent;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import butterknife.OnClick;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.Cart;
import com.pellaro.digitalcatalogue.SuggestionsActivity;
import com.pellaro.digitalcatalogue.slider.SliderFragment;
import com.milalor.util.AdditionalDetails;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.widget.BaseAdapter;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.digitalcatalogue.SortProducts;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.filter.FIlterActivity;
import com.pellaro.listner.ActionListner;
import com.milalor.util.PriceComparator;
import java.util.Collections;
import android.graphics.Paint;
import android.provider.MediaStore;
import android.text.Html;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View.OnClickListener;
import com.pellaro.digitalcatalogue.SelectProductsForAlbumActivity;
import com.pellaro.digitalcatalogue.adapter.AlbumAdapter;
import com.pellaro.views.CircleImageView;
import java.io.File;
import org.json.JSONObject;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Window;
import com.pellaro.customization.GreetingsActivity;
import com.pellaro.customization.KeyChainActivity;
import com.pellaro.customization.MugActivity;
import com.pellaro.customization.TShirtActivity;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.digitalcatalogue.adapter.GodownListAdapter;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.digitalcatalogue.dialog.DescriptionDialog;
import com.milalor.util.CustomExpandableListAdapter;
import com.pellaro.listner.OrderDetailsLister;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.GodownInfoResponse;
import com.milalor.util.StockComparator;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonElement;
import com.pellaro.dclist.FilterObjectPrice;
import com.pellaro.dclist.FilterResponse;
import com.milalor.util.CircleButton;
import com.milalor.util.HttpConnector;
import java.util.Map;
import java.util.Set;

public class ImageSearchGridFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Static multi-select flag shared with the static menu helpers. A long press sets it to true,
     * but only when ClientConfig.showPinterestView is on. While it is true, a single tap toggles
     * the row's selection and the adapter's normal click actions are skipped. setUpAdapter,
     * hideDefaultMenu(false) and the deselect branch of the select-all item set it back to false.
     */
    public static boolean MULTILISTMODE = false;

    /**
     * The clear-filter button sets this to true and gotoFilter sets it back to false. Because it
     * is static, code outside this class can read which action happened last.
     */
    public static boolean clickedClearFliter = false;

    /**
     * Static so that LoadProductsWithPagination, an inner task, can show and hide the page-loading
     * spinner. It is assigned in init, so a page load started before init would find it null.
     */
    public static ProgressBar loadMoreIndicator;

    /**
     * Spinner shown while LoadProductsForMultiFilter runs for the questions argument. The task's
     * result callback hides it again.
     */
    public static ProgressBar loadmoreindicator_filter;

    /**
     * Saved in onCreateOptionsMenu so that the static hideDefaultMenu can switch items between the
     * normal and multi-select sets. It stays null until the menu is first created, and
     * hideDefaultMenu checks for that.
     */
    public static Menu mMenu;

    /**
     * Static because the static badgeAnimate plays its pulse on this button. init assigns it, so
     * badgeAnimate must not run before init.
     */
    public static ImageButton materialCart;

    /**
     * Extra key for the comma-separated product ids returned by SelectProductsForAlbumActivity.
     * onActivityResult reads the same literal.
     */
    public final static String ALBUM_PRODUCT = "albumproduct";

    /**
     * Request code for FIlterActivity. onActivityResult uses it to apply or clear the filter, or
     * to leave the screen when the user cancels.
     */
    public static final int REQUEST_FILTER = 5454;

    /**
     * Passed to checkPermission for share, download and customization, which all need write access
     * to external storage.
     */
    private static final int REQUEST_WRITE = 1001;

    /**
     * Permission request code used only by the path that opens a product's PDF attachment.
     */
    private static final int REQUEST_WRITE_STORAGE = 1002;

    /**
     * Request code for the gallery pick that chooses a new album's cover image.
     */
    private static final int SELECT_PICTURE = 1003;

    /**
     * Request code for SelectProductsForAlbumActivity, which fills the product list of a new
     * album.
     */
    private static final int SELECT_PRODUCTS = 1004;

    /**
     * Column count read from the "ImageGridDefaultLayoutt" preference. init may replace it with
     * the first digit of the configured grid type.
     */
    public static int LIST_TYPE = 1;

    /**
     * Static handle to the live fragment, set in onCreateView. MyAlertDialogFragment and
     * hideDefaultMenu reach the fragment through it.
     */
    public static ImageSearchGridFragment imageSearchGridFragment;

    public static ProductInfoDialog productInfoDialog;

    public static SellerSelectionDialog sellerSelectionDialog;

    public static int scrollPos = 0;

    /**
     * True when the product being added is already in the cart. It is passed to the cart helpers
     * so the existing line is replaced rather than added to. The replace button of
     * MyAlertDialogFragment also sets it to true.
     */
    static boolean replaceQty = false;

    /**
     * True when the product has no entry, or only one size entry, in Constants.productData. In
     * that case addtoCart adds directly. When it is false, addtoCart opens a size or quantity
     * selector instead.
     */
    static boolean addAll = false;

    static int currentCatID = 0;

    /**
     * Index into Constants.productsToDisplay of the product a click is acting on. addtoCart and
     * getPriceSlab read it, so it must be set before either is called.
     */
    static int selectedPos = 0;

    /**
     * Product id of the product a click is acting on. It is the key used in
     * AppProperty.orderedCart, Constants.productData, the resets and the database delete.
     */
    static int selectedProductId = 0;

    /**
     * Quick-pick quantity field, shared with the pick and quick-add paths. setAsOne resets it to
     * "1".
     */
    static EditText etNum;

    private static WebServices wsObj = new WebServices();

    private static int listLytType = 1;

    /**
     * Root of the inflated layout. It also anchors the snackbar-style messages from
     * wsObj.displayMessage.
     */
    View view;

    /**
     * Horizontal strip of top-level categories. Tapping a tab toggles the category filter and
     * reloads.
     */
    @BindView(R.id.category_tabs)
    public RecyclerView mCategoryTab;

    Button one;

    Button two;

    Button three;

    Button four;

    Button five;

    Button six;

    ImageLoader imageLoader;

    DisplayImageOptions options;

    Button clear_filter;

    boolean setone = false;

    boolean setTwo = false;

    boolean setThree = false;

    boolean setFour = false;

    boolean setFive = false;

    boolean setSix = false;

    /**
     * True when the sale type is "1", "All" or "Set" (case ignored). It is passed to the cart
     * helpers with setOf.
     */
    boolean isSet = false;

    /**
     * Number of size entries the product has in Constants.productData, and 1 when it has none. It
     * is passed to the cart helpers with isSet.
     */
    int setOf = 1;

    BadgeView badgeCart;

    /**
     * Preferences opened in init under AppProperty.sharedPreferences.
     */
    SharedPreferences myPrefs;

    /**
     * Last search box text. initAdapter(false) stores it under "MYLABEL" in the default shared
     * preferences.
     */
    String editString;

    @BindView(R.id.product_filter_rv)
    public RecyclerView mFilterRv;

    LinearLayout lytAmount;

    @BindView(R.id.category_lyt)
    public FrameLayout mSubCategoryLyt;

    LinearLayout deliveryLyt;

    LinearLayout selectionLayout;

    @BindView(R.id.right_icon_scroll)
    public ImageView mRightImageScrol;

    @BindView(R.id.left_icon_scroll)
    public ImageView mLeftImageScrol;

    public Spinner sort_spinner;

    /**
     * Length of the search text captured by initAdapter(false). Zero means no search is active,
     * which allows sorting and the multi-filter empty state.
     */
    private int searchTextLength = 0;

    /**
     * Seller of the product being added. It is passed to addDirect and to the quantity selectors.
     */
    private int selectedSellerId = 0;

    /**
     * Same view as the field view. setUpAdapter and showPreview look up children through it.
     */
    private View mView;

    private Context mContext;

    private DatabaseHelper dbHelper;

    private LinearLayout mLayoutFilter, mLayoutSort;

    private MultiFilterAdapter mMultiFilterAdapter;

    /**
     * Question-driven filter rows returned by LoadProductsForMultiFilter and shown in mFilterRv.
     */
    private List<MultipleFilterData> mProductFilterDataList;

    private RecyclerView mProductRv;

    private LinearLayout mLayoutAmountData;

    private TextView mTVTotalAmount, mTVTotalCount, mTVDeliveryCharge;

    private TextView mTVSort;

    /**
     * Image adapter of the open order-details dialog. It is kept so that onActivityResult for
     * request 2000 can push the updated image list into it.
     */
    private OrderformImagesAdapter mOrderformImagesAdapter;

    /**
     * Godown stock rows from getGodownList, keeping only rows with stock greater than zero.
     */
    private ArrayList<StockList> mGodownInfoList;

    /**
     * Albums from the last LoadAllAlbums run. albumDialog lists them, and a tap adds products to
     * the album at that index.
     */
    private ArrayList<Album> mAlbumArrayList;

    /**
     * Paths of images attached to an order line. addPlaceHolder pads it to five entries.
     */
    private ArrayList<String> mImagesList;

    /**
     * Cover image view of the create-album dialog. Its tag holds the chosen image path, and a null
     * tag means no image was picked yet.
     */
    private ImageView mAlbumImage;

    private TextView mNoDataTv;

    /**
     * Product id field of the create-album dialog. It is filled from the SELECT_PRODUCTS result.
     */
    private EditText mEdtProducts;

    private LinearLayout mLayoutChangeGrid;

    private ImageView mIVChageGrid;

    private Button mCartBtn;

    private TextView mCartCountTv;

    private ImageView mCartIV;

    /**
     * Product whose order-details dialog is open. Its callback writes food type, remarks and size
     * back into this object.
     */
    private Product mProduct;

    /**
     * Grid manager whose span count is the number of columns. The changeGrid methods update it in
     * place.
     */
    private GridLayoutManager mProductLayoutManager;

    /**
     * Screen name reported to MainActivity.sendScreenName in init.
     */
    public String mScreenName = "Grid";

    private LinearLayout topLayout;

    /**
     * Captured when the user taps create in the create-album dialog.
     * UploadAlbumImage.onPostExecute reads them to start CreateAlbum.
     */
    private String mAlbumName = "", mAlbumDescription = "";

    /**
     * Cache mapping each top-level category to its subcategories for the bottom sheet. An empty
     * map makes loadAllCategories fetch again.
     */
    private HashMap<Category, List<Category>> expandableListDetail = new HashMap<>();

    /**
     * Currency prefix chosen in init from AppProperty.buyerCurrencySymbol.
     */
    private String mCurrency = "";

    private int oldCount = 0;

    private int mPage = 1;

    private RelativeLayout mBottomLayout;

    private BottomSheetBehavior<View> mBottomSheetBehavior;

    private int mLastFirstVisibleItem;

    private boolean mIsScrollingUp;

    private ProgressBar mProgressExpandable;

    /**
     * Store option from the "selected_store" preference, forced to 1 for a restricted category.
     * Any non-zero value hides the bottom cart bar and the restaurant bottom sheet.
     */
    private int mStoreOption = 0, mEnquiryOption = 0;

    /**
     * Adapter of the category strip. Its click callback resets paging and reloads for the tapped
     * category.
     */
    private CategoryTabAdapter tabAdapter;

    private FrameLayout mFrameExpandable;

    /**
     * Endless-scroll listener that asks for the next page. It is kept so setUpAdapter can remove
     * it before adding a new one, which stops repeated calls from stacking listeners that would
     * each load a page.
     */
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Row tap and long-press listener, kept for the same reason. setUpAdapter removes the old one
     * before adding a new one.
     */
    private RecyclerView.OnItemTouchListener mProductTouchListener;

    /**
     * Cart line count last written to the toolbar badge by updateCartCount.
     */
    private int count = 0;

    private ExpandableListView expandableListView;

    private ExpandableListAdapter expandableListAdapter;

    /**
     * Group list for the bottom sheet, built from the HashMap key set. Its order follows the map,
     * not the server.
     */
    private ArrayList<Category> expandableListTitle;

    private TextView mViewProductsTv;

    /**
     * Allowed column counts written as digits, for example "123" or "13". The grid menu item picks
     * its cycle from the digits present. A single-character value hides that menu item. The first
     * digit gives the default column count.
     */
    private String mGrid_Type = "123";

    /**
     * Product names sent as EXTRA_TEXT with the shared images. Its entries line up with the images
     * that were actually found in the cache.
     */
    private ArrayList<String> nImageUrlProdName = new ArrayList<>();

    private AdapterView.OnItemClickListener mItemListnerSingle, mItemListnerMultiple;

    /**
     * Adapter over Constants.productsToDisplay. Its click callback runs every row action, and it
     * also holds the multi-select state.
     */
    private MyItemRecyclerViewAdapter mItemProductAdapter;

    private GetXMLTaskAttachment mDownloadAttachment;

    /**
     * Radial menu opened from a product. The tags of its child icons decide the action in the pin
     * click listener.
     */
    private PinterestView mPinterestView;

    /**
     * Filter groups passed to FIlterActivity. It is filled from the arguments or by
     * LoadFilterOptions.
     */
    private ArrayList<FilterObject> mFilterOptionsList;

    private SparseBooleanArray mSelectedItemsIds;

    /**
     * Instance-level multi-mode flag used by setSingleSelection and setMultiSelectionMode. It is
     * separate from the static MULTILISTMODE that the touch listener checks.
     */
    private boolean mMultiListMode = false;

    /**
     * Set to true by the add button so that addtoCart raises a quantity below the minimum to the
     * minimum instead of refusing with a message. Other taps reset it to false.
     */
    private boolean isFromAdd = false;

    /**
     * True when the arguments carry "home_filter" set to true. The first load then clears state
     * and fetches, and the keyboard is not shown.
     */
    private boolean mFromHome = false;

    /**
     * "questions" argument. When it is non-empty and multiple filters are enabled, a
     * question-based filter list replaces the product grid.
     */
    private String mQuestions = "";

    /**
     * Unit price override from a price slab or the order form. It is passed to addDirect and then
     * reset to "0" so the next add does not reuse it.
     */
    private String mSalePrice = "0";

    /**
     * Size entry id that gallery images from request 2000 are attached to in CartManager.
     */
    private int mSelectedPdId = 0;

    private EditText mFoodTypeEdt;

    /**
     * Container holding the filter and sort bar. It is hidden while no products are shown.
     */
    private ViewGroup mLayoutFilterParent;

    /**
     * Shared by showProgressDialog, dissmissProgressDialog and DownloadFileFromURLSingle, so only
     * one of them should use it at a time.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Progress dialog of DownloadFileFromURL.
     */
    private ProgressDialog pDialog;

    /**
     * Progress dialog shared by GetXMLTaskAttachment and GetXMLTaskImage. Their progress and
     * completion callbacks check it for null.
     */
    private ProgressDialog progressDialog;

    /**
     * Plays the pulse animation on the static cart button. It is static so cart code can call it
     * after any change to the cart.
     */
    public static void badgeAnimate() {
        Animation a = AnimationUtils.loadAnimation(MainActivity.activity, R.anim.pulse);
        materialCart.startAnimation(a);
    }

    /**
     * Inflates and binds the layout, publishes this instance and two fresh dialogs through static
     * fields, then runs init. mView is assigned inside the bind call because setUpAdapter, which
     * init calls, looks up the product list through it.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_image_search_grid, container, false);
        ButterKnife.bind(this, mView = view);
        imageSearchGridFragment = this;
        mContext = getActivity();
        productInfoDialog = new ProductInfoDialog(getActivity(), R.style.DialogTheme);
        sellerSelectionDialog = new SellerSelectionDialog(getActivity(), R.style.SellerDialogTheme);
        init();
        return view;
    }

    /**
     * Sets up the screen: resolves currency and visibility flags, finds views, builds the pin menu
     * and sort spinner, restores the column count, creates the adapter, and starts the first load,
     * the album load and any filter flow the arguments ask for.
     */
    private void init() {
        // "INR" selects the rupee string. A symbol equal to the code_hash resource selects
        // code_sign. Anything else falls back to the USD string.
        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
            mCurrency = getString(R.string.Rs);
        } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(getString(R.string.code_hash))) {
            mCurrency = getString(R.string.code_sign);
        } else {
            mCurrency = getString(R.string.USD);
        }

        mAlbumArrayList = new ArrayList<>();
        mFilterOptionsList = new ArrayList<>();

        // FLAG_SECURE stops screenshots and screen recording of the window. It is set on the
        // activity's window, so it also covers screens shown after this fragment.
        if (!AppProperty.screenShotAllowed) {
            try {
                MainActivity.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each time the screen is built, the sort field is reset to Name and the direction comes
        // from the app features default.
        AppProperty.selected = "Name";

        AppProperty.sortBy = UILApplication.getAppFeatures().getDefault_sort();

        mBottomLayout = (RelativeLayout) view.findViewById(R.id.bottom_layoyt);

        // A restricted category forces store option 1, but only when a category is actually
        // selected. A non-zero option, or cart options turned off, then hides the bottom cart bar.
        mStoreOption = PreferenceManager.getIntPreference(getActivity(), "selected_store");
        if (Util.isCartRestricted(AppProperty.selCat) && !AppProperty.selCat.isEmpty())
            mStoreOption = 1;
        if (mStoreOption != 0 || !UILApplication.getAppFeatures().isShow_cart_options())
            mBottomLayout.setVisibility(View.GONE);

        FrameLayout mCartFrame = (FrameLayout) view.findViewById(R.id.frame_cart);
        FrameLayout mNextFrame = (FrameLayout) view.findViewById(R.id.frame_next);
        MaterialRippleLayout mNextLayout = (MaterialRippleLayout) view.findViewById(R.id.material_add_lyt);
        mSelectedItemsIds = new SparseBooleanArray();

        // This screen shows the cart frame. The "next" frame and add button used by other flows
        // stay hidden.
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

        // Badge starts at the number of product lines in the cart, not the total quantity.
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
        // Totals come from the values kept in AppProperty, so they show the cart as it was when
        // the screen opened. countData refreshes them later.
        mTVTotalCount.setText(AppProperty.total_count);
        FrameLayout mProductRvFrame = (FrameLayout) view.findViewById(R.id.frame);
        mTVTotalAmount.setText(mCurrency + AppProperty.total_amount);

        mPinterestView = (PinterestView) view.findViewById(R.id.pin_view);

        mPinterestView = (PinterestView) view.findViewById(R.id.pin_view);
        // The pin menu depends on two flags. With both on it has five items (add, download, share,
        // favourite, cart); with only share or only download it has four; with neither it has
        // three. The add item has an empty tag, so the click listener runs no action for it.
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

        // pos indexes Constants.productsToDisplay. The clicked icon's tag, matched against the
        // same strings given to createChildView, picks the action.
        mPinterestView.setPinClickListener(new PinterestView.PinMenuClickListener() {
            @Override
            public void onMenuItemClick(View v, int pos) {
                try {

                    // Any failure, such as a stale position or a null tag, is caught below, so a
                    // bad tap does nothing.
                    Product product = Constants.productsToDisplay.get(pos);
                    if (v.getTag().toString().equalsIgnoreCase(getString(R.string.pinterest_favourite))) {
                        albumDialog(String.valueOf(product.getProductId()));
                    } else if (v.getTag().toString().equalsIgnoreCase(getString(R.string.pinterest_addto_cart))) {
                        // Pin add-to-cart adds one unit as a whole set: addAll is forced to true
                        // and setOf becomes the number of size entries when there are any.
                        setOf = 1;
                        replaceQty = false;
                        addAll = true;
                        selectedPos = pos;
                        isSet = product.getSaleType().equalsIgnoreCase("1") || product.getSaleType().equalsIgnoreCase("All") || product.getSaleType().equalsIgnoreCase("Set");
                        if (Constants.productData.get(product.getProductId()) != null)
                            setOf = Constants.productData.get(product.getProductId()).size();
                        selectedProductId = product.getProductId();
                        // An item already in the cart gets "Item Already Added" in quote-stock
                        // mode. Otherwise the replace-quantity dialog opens. A new item goes
                        // straight to addtoCart with quantity 1.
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
                        // Download runs only when checkPermission returns true for write access
                        // and the device is online. The image is saved by DownloadFileFromURL.
                        if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE)) {
                            if (wsObj.isOnline() == true)
                                new ImageSearchGridFragment.DownloadFileFromURL().execute(Constants.productsToDisplay.get(pos).getImageURL());
                            else {
                                String msg = MessageList.msgNoInternetConn;
                                wsObj.displayMessage(mTVDeliveryCharge, msg, 0);
                            }
                        }
                    } else if (v.getTag().toString().equalsIgnoreCase(getString(R.string.pinterest_share))) {
                        // Sharing goes through shareProduct, which works on the currently selected
                        // products rather than only the pinned one.
                        if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE)) {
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


        // In quote-stock mode the totals bar is hidden but keeps its space.
        checkIsStockRequest();

        // The customization feature hides both the totals and the bottom cart bar, whatever was
        // set earlier.
        if (UILApplication.getAppFeatures().isShow_customization()) {
            mLayoutAmountData.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
        }

        dbHelper = new DatabaseHelper(MainActivity.activity);

        myPrefs = getActivity().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        try {
            // calculateDeliveryCharges may throw NumberFormatException, presumably while parsing a
            // stored amount. The exception is logged and the rest of init continues.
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

        // When prices are enabled they are shown to active buyers, to everyone when registration
        // is required, or when showPriceWithoutLogin is set. Otherwise the amount layout is
        // hidden.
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

        // The visible sort label opens the hidden spinner's drop-down.
        mLayoutSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort_spinner.performClick();
            }
        });

        sort_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {

                // The mapping is by position: 0 is newest first, 1 ascending, and any other index
                // descending. getsorted then reorders the list and refreshes the grid.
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


        // Shared image options: an error drawable for loading, empty and failed images, disk and
        // memory caching, a 300 ms fade-in, EXIF rotation, and RGB_565, which uses two bytes per
        // pixel instead of four.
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
        // Puts "1" in the quick-pick field so the pick button has a valid quantity.
        setAsOne();

        // The column count comes from the configured grid type when the stored value is 0 or the
        // type has changed. For example, a type of "231" with nothing stored gives 2, which is
        // saved. A later launch with 3 stored and the same type keeps 3. A missing type or a parse
        // failure gives 1.
        try {
            LIST_TYPE = PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt");
            mGrid_Type = PreferenceManager.getPreference(getActivity(), "product_image_grid_coloumn");
            if (UILApplication.getAppFeatures().getProduct_grid_type() != null && !UILApplication.getAppFeatures().getProduct_grid_type().isEmpty()) {
                if (PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt") == 0 || !mGrid_Type.equalsIgnoreCase(UILApplication.getAppFeatures().getProduct_grid_type())) {
                    // The first character of the grid type is the default column count.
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

        // Written and read back so the preference and the field agree. setUpAdapter reads the
        // preference directly, not this field.
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        LIST_TYPE = PreferenceManager.getIntPreference(getActivity(), "ImageGridDefaultLayoutt");
        setUpAdapter();
        // Clears instance multi mode without touching the menu, which does not exist yet.
        setSingleSelection(true);

        MainActivity.toolbar_edittext.setText("");

        // The category strip needs both loaded categories and the tab feature. A non-home entry
        // hides it again a few lines below.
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
        // Coming from home resets paging and fetches. Otherwise the grid shows whatever
        // Constants.productsToDisplay already holds.
        if (mFromHome)
            initAdapter(true);
        else {
            mSubCategoryLyt.setVisibility(View.GONE);
            initAdapter(false);
        }

        createTabIcons();
        // With stamps enabled, the first page of albums is fetched now so the favourite action has
        // albums to offer.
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

        // With no results the search box takes focus. The keyboard opens unless the screen came
        // from home, and the empty-state text replaces the filter bar.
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

        // A filter chosen on the home screen opens FIlterActivity straight away, using the filter
        // groups from the arguments when they are present.
        if (AppProperty.clickedFilterHome) {
            mFilterOptionsList.clear();
            if (getArguments() != null && getArguments().containsKey("FILTER_ARRAY"))
                mFilterOptionsList = getArguments().getParcelableArrayList("FILTER_ARRAY");
            moveToTabActivity();
        }

        // Multiple filters plus a non-empty questions argument hide the product grid and load
        // question-based filter rows in the background.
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
                    // For one specific merchant path the search category id is forced to 4.
                    // Tapping any filter row below clears it back to 0.
                    if (ClientConfig.merchantPath.equalsIgnoreCase("RECRON"))
                        AppProperty.selected_category_id_search = 4;
                    if (mDataList != null && mDataList.size() > 0) {
                        // The swipe tutorial shows until its target is tapped, which saves the
                        // "filter_tutorial" preference.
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

    /**
     * Replaces the album list with one page fetched in the background. The parameters are the
     * offset and count as strings, for example "0" and "10". It returns null, so onPostExecute
     * receives no success flag.
     */
    public class LoadAllAlbums extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {

            // Another task may already be showing the shared dialog, so a second one is not
            // opened.
            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            mAlbumArrayList.clear();
            ArrayList<Album> arrayList = wsObj.getAllAlbums(Integer.parseInt(params[0]), Integer.parseInt(params[1]));
            mAlbumArrayList.addAll(arrayList);

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            dissmissProgressDialog();

            super.onPostExecute(result);
        }

    }

    /**
     * Shows the quantity price tiers of a product's first size entry in a dialog. PriceSlabAdapter
     * gets the offer text view so it can fill it in. A Material alert theme is used from Lollipop
     * onward.
     */
    private void priceSlabDialog(ArrayList<PriceSlab> priceSlab) {
        Dialog dialogNew;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            dialogNew = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialogNew = new Dialog(getActivity());
        }
        dialogNew.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogNew.setTitle("Price slab");
        dialogNew.setCancelable(true);
        dialogNew.setContentView(R.layout.dialog_price_slot);
        final RecyclerView recyclerView = (RecyclerView) dialogNew.findViewById(R.id.price_slot_rv);
        Button button = (Button) dialogNew.findViewById(R.id.button_ok);
        TextView offerTv = (TextView) dialogNew.findViewById(R.id.discount_tv);
        final Dialog finalDialogNew = dialogNew;

        button.setOnClickListener(new View.OnClickListener() { // define the listener
            @Override
            public void onClick(View v) {
                // close dialog
                finalDialogNew.dismiss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        RecyclerView.Adapter adapter = new PriceSlabAdapter(getActivity(), priceSlab, offerTv, new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        dialogNew.show();
    }

    /**
     * Sets up the horizontal category strip. A tap resets endless-scroll paging before loading, so
     * the new list starts counting pages from the beginning.
     */
    private void createTabIcons() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryTab.setLayoutManager(layoutManager);
        mCategoryTab.setHasFixedSize(false);
        tabAdapter = new CategoryTabAdapter(getActivity(), new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int position) {
                resetScrollState();
                loadSelectedProducts(position);
            }
        });
        mCategoryTab.setAdapter(tabAdapter);

    }

    /**
     * Toggles the category filter. Tapping a new category selects it and stores its id. Tapping
     * the selected one clears its flag and sets the id to 0, meaning no category. Either way
     * getFiltered reloads from the first page.
     */
    private void loadSelectedProducts(int position) {
        if (AppProperty.selected_category_id_search != AppProperty.mCategoryList.get(position).getCategoryId()) {
            AppProperty.selected_category_id_search = AppProperty.mCategoryList.get(position).getCategoryId();
            AppProperty.mCategoryList.get(position).setSelected(true);

        } else {
            AppProperty.mCategoryList.get(position).setSelected(false);
            AppProperty.selected_category_id_search = 0;
            tabAdapter.notifyItemChanged(position);
        }
        getFiltered();
    }

  /**
   * Builds the product list: a grid layout manager with the stored column count, a listener that
   * hides the keyboard, a tap and long-press listener for multi-select, the adapter with all row
   * actions, and endless paging. It runs from init and again after a filter result.
   */
  public void setUpAdapter() {
    mProductRv = mView.findViewById(R.id.product_rv);
    MULTILISTMODE
        = false;
    // A stored value of zero or less is replaced by 1. A stored 4 is shown as one column, so the
    // manager gets 1 to 3 columns from these values.
    int defaultValue
        = PreferenceManager.getIntPreference(
        UILApplication.getAppContext(),
        "ImageGridDefaultLayoutt");
    if(defaultValue<=0)
      PreferenceManager.setIntPreference(
        UILApplication.getAppContext(),
        "ImageGridDefaultLayoutt",1);

    int value
        = PreferenceManager.getIntPreference(
        UILApplication.getAppContext(),
        "ImageGridDefaultLayoutt");

    if(PreferenceManager.getIntPreference(
        UILApplication.getAppContext(),
        "ImageGridDefaultLayoutt")<=0)
    {
      PreferenceManager.setIntPreference(
          UILApplication.getAppContext(),
          "ImageGridDefaultLayoutt",1);
      value=1;
    }else if(PreferenceManager.getIntPreference(
        UILApplication.getAppContext(),
        "ImageGridDefaultLayoutt")==4)
    {
      value=1;
    }
    mProductLayoutManager = new GridLayoutManager(getActivity(), value);
    mProductRv.setLayoutManager(mProductLayoutManager);
    // Returns false so the list still scrolls. The touch only hides the keyboard.
    mProductRv.setOnTouchListener( new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        Util.hideKeyboard(getActivity());
        return false;
      }

    });


    if (mProductTouchListener != null)
      mProductRv.removeOnItemTouchListener(mProductTouchListener);
    mProductRv.addOnItemTouchListener(mProductTouchListener =
        new RecyclerTouchListener(getActivity(),
            mProductRv,new ClickListener() {
          @Override
          public void onClick(View view, int position) {
            // Outside multi mode a tap does nothing here. The adapter's own click callback handles
            // it.
            if(ImageSearchGridFragment.MULTILISTMODE) {
              ImageSearchGridFragment.this.mItemProductAdapter.addSelection(position, false);

              checkActionBarItems();
            }
          }

          @Override
          public void onLongClick(View view, int position) {
            // A long press starts multi mode only when the pinterest view is enabled. It selects
            // the row, swaps the menu to the multi actions and shows the action bar.
            if(ClientConfig.showPinterestView)
            {
              MULTILISTMODE
                  = true;

              ImageSearchGridFragment.this.mItemProductAdapter.addSelection(position, false);
              hideDefaultMenu(true);
              checkActionBarItems();
              wsObj.displayMessage(mProductRv, "Multi Selection mode activated", 0);
            }
          }
        })
    );

    // v is the child view that was tapped inside row position, and its id picks the action. The
    // product is fetched first, so a stale position returns quietly.
    mItemProductAdapter = new MyItemRecyclerViewAdapter(Constants.productsToDisplay, new RecyclerListner() {
      @Override public void OnClickItem(View v, int position) {
        selectedPos
            = position;
        isFromAdd = false;
        Product product= null;
        try
        {
          product = Constants.productsToDisplay.get(position);
        }
        catch(Exception ex)
        {
          ex.printStackTrace();
          return;
        }
        if(product==null)
          return;
        selectedProductId=product.getProductId();
        // A product with at most one size entry is added directly. More sizes need a selector.
        if(Constants.productData.get(selectedProductId)==null || Constants.productData.get(selectedProductId).size()<=1 )
        {
          addAll = true;
        }else
        {
          addAll = false;
        }
        selectedSellerId = product.getSeller();
        Animation in = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        Animation out = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        // Row actions are disabled in multi mode, where taps only change the selection.
        if(!MULTILISTMODE)
        {
          switch (v.getId()) {
            // Pick takes its quantity from the shared quick-pick field. It refuses an empty field.
            // It asks to replace when the product is already in the cart, and otherwise adds that
            // quantity.
            case R.id.pick: {
              setOf = 1;
              replaceQty = false;
              addAll = false;
              selectedPos = position;
              String sale = product.getSaleType();
              isSet = sale.equalsIgnoreCase("All") ||
                  sale.equalsIgnoreCase("Set") || sale.equalsIgnoreCase("1");

              if(Constants.productData.get(product.getProductId()) !=null)
              {
                setOf = Constants.productData.get((product.getProductId())).size();
              }

              selectedProductId = product.getProductId();
              if (etNum.getText().toString().trim().isEmpty()) {
                wsObj.displayMessage(null, "Invalid Quantity", 1);
                break;
              }
              if (AppProperty.orderedCart.get(selectedProductId) != null)
                showDialog(Integer.parseInt(etNum.getText().toString()));
              else
                showQuantitySelectorDialog(Integer.parseInt(etNum.getText().toString()));
              break;
            }
            case R.id.stock_lyt :
            // Stock info passes the first size entry's id as the first argument, the product id as
            // the second, and that entry's available stock truncated to an int. The progress
            // dialog is removed in the network callback.
            case R.id.stock_image : {
              Util.showProgressDialog(getActivity());
              getGodownList(String.valueOf(product.getProductDataList().get(0).getId()),String.valueOf(product.getProductId()),(int)product.getProductDataList().get(0).getAvailableStock());
              break;
            }

            case R.id.btnChangeSeller: {
              showSellerSelection(position,null,null);
              break;
            }
            case R.id.description_info:
            case R.id.quantityTextSwitcher:
            // These views open the order-details dialog. The row must currently be bound, because
            // its quantity field and switcher are looked up through the view holder at this
            // position.
            case R.id.edtQty: {
              EditText etNum   = (EditText) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
              final TextSwitcher mWather    = (TextSwitcher) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
              mWather.setInAnimation(in);
              mWather.setOutAnimation(out);

              showQuantityDialog(etNum,position,mWather);
              break;
            }
            // Price tiers come from the first size entry, and only when that entry exists.
            case R.id.price_slab : {
              if(product.getProductDataList() != null && product.getProductDataList().size() > 0 && product.getProductDataList().get(0) != null){
                priceSlabDialog(product.getProductDataList().get(0).getPriceSlabList());
              }
              break;
            }

            // The add button marks isFromAdd so that a quantity below the minimum is raised to the
            // minimum instead of refused.
            case R.id.add_product_btn : {
              isFromAdd = true;
              EditText etNum   = (EditText) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
              final TextSwitcher mWather  = (TextSwitcher) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
              mWather.setInAnimation(in);
              mWather.setOutAnimation(out);
              addToCartSingleSize(position,etNum,mWather);
              mItemProductAdapter.notifyItemChanged(position);
              break;
            }
            case R.id.add:
              // An image add button steps the row quantity. Any other add view uses the quick-pick
              // quantity.
              if(v instanceof ImageView) {
                EditText etNum      = (EditText) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                final TextSwitcher mWather     = (TextSwitcher) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
                mWather.setInAnimation(in);
                mWather.setOutAnimation(out);
                addToCartSingleSize(position,etNum,mWather);
              }else {
                addToQuickCart(position);
              }
              mItemProductAdapter.notifyItemChanged(position);
              break;
            case R.id.addMulti: {
              // addToCartMultipleSize passes quantity 0, so products with several sizes open the
              // size and quantity selector.
              addToCartMultipleSize(position);
              mItemProductAdapter.notifyItemChanged(position);
              break;
            }
            // Subtract lowers the row quantity by one step. The step is the multiplexer, or 1 when
            // that is 0 or 1. For example, 6 with multiplexer 3 becomes 3, and 1 with multiplexer
            // 0 becomes 0.
            case R.id.sub: {
              EditText etNum    = (EditText) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
              final TextSwitcher mWather   = (TextSwitcher) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
              final Animation in1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
              final Animation out1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
              mWather.setInAnimation(in1);
              mWather.setOutAnimation(out1);

              // An empty field counts as 0. After the step, a negative result matches neither
              // branch below and only rebinds the row.
              if (etNum.getText().toString().equals(""))
              {
                etNum.setText("0");
                mWather.setText("0");
              }
              int num = Integer.parseInt(etNum.getText().toString());

              if(Constants.productsToDisplay.get(selectedPos).getMultiplexer()==1 || Constants.productsToDisplay.get(selectedPos).getMultiplexer()==0)
                num--;
              else
                num = num - Constants.productsToDisplay.get(selectedPos).getMultiplexer();

              // With the stock module on, a single-size product cannot go above its available
              // stock unless out-of-stock orders are allowed.
              if (ClientConfig.enablestockModule && addAll && Constants.productData.get(selectedProductId) != null && num > Constants.productData.get(selectedProductId).get(0).getAvailableStock())
              {
                if(!Constants.productsToDisplay.get(position).isOutOfStockTakeOrder() )
                {
                  Toast.makeText(UILApplication.getAppContext(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                  return;
                }
              }

              // Reaching 0 removes the product from orderedCart and from itemData at the matching
              // index. The POS list entry at that same index is also removed when the feature is
              // on. Then the quantities are reset, totals recounted, the database row deleted and
              // both badges updated.
              if (num == 0) {
                etNum.setText(String.format("%d", num));
                mWather.setText(String.format("%d", num));
                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                  for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                    if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                      AppProperty.orderedCart.remove(selectedProductId);
                      QueryCartFragment.itemData.remove(i);
                      if(Util.hasFeatureShow(getString(R.string.is_pos)))
                      {
                        AppProperty.nextaurantCartData.remove(i);
                      }
                      resetProductQty();
                      countData();
                      removeFromDB(selectedProductId);

                      badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                      updateCartCount(AppProperty.orderedCart.size());

                      badgeAnimate();

                      if(MainActivity.mainActivity!=null)
                      {
                        MainActivity.mainActivity.refreshMenu();
                      }

                      mItemProductAdapter.notifyItemChanged(position);
                      mSalePrice ="0";
                      wsObj.displayMessage(null, "Item Removed", 2);
                      break;
                    }
                  }
                }
              }
              else if (num > 0) {

                // Below the minimum, the cart line is removed first. When addAll is true,
                // addtoCart then refuses the lower quantity. For example, with minimum 5 and a new
                // quantity of 4, the line is dropped and the minimum message appears.
                if (num < Constants.productsToDisplay.get(selectedPos).getMinQuantity()) {
                  removeItem();
                }
                etNum.setText(String.format("%d", num));
                mWather.setText(String.format("%d", num));
                setOf = 1;
                // The add replaces the existing line when the product is already in the cart, so
                // the cart holds the new lower quantity rather than the sum.
                replaceQty = AppProperty.orderedCart.get(selectedProductId) == null ? false : true;

                String sale = product.getSaleType();
                isSet = sale.equalsIgnoreCase("All") ||
                    sale.equalsIgnoreCase("Set") ||
                    sale.equalsIgnoreCase("1");

                if(Constants.productData.get(selectedProductId) !=null)
                {
                  setOf = Constants.productData.get((selectedProductId)).size();
                }
                EditText etNum1 = (EditText) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                // The price slab is computed for the quantity now in the field, before addtoCart
                // consumes mSalePrice.
                getPriceSlab(position, etNum1.getText().toString().trim());
                addtoCart(num);
                badgeAnimate();
              }
              mItemProductAdapter.notifyItemChanged(position);
              break;
            }
            case R.id.color_tv:
            case R.id.infoLyt:
            case R.id.itembrand:
            case R.id.itemcode:
            case R.id.mrp:
            case R.id.name:
            case R.id.packing:
            case R.id.price:
            case R.id.sizes:
            case R.id.vehicleName:
            case R.id.image:
            case R.id.header_image:
            case R.id.header_item_parent: {
              // Detail taps open the slider or the image pager, chosen by the "product_page_type"
              // preference. For one merchant path they open the product's document instead, after
              // write permission is granted.
              if(!ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
                if (PreferenceManager.getPreference(getActivity(), "product_page_type").equalsIgnoreCase("slider"))
                  startSliderActivity(position);
                else
                  startImagePagerActivity(position);
              }else{
                // College builds open the product's PDF instead of the image viewer
                if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE))
                {
                  openPdfViewer(product);
                }
              }
              break;
            }

            case R.id.more_info: {
              showProdInfo(position);
              break;
            }

            default: {
              if(!ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {

                if (PreferenceManager.getPreference(getActivity(), "product_page_type").equalsIgnoreCase("slider"))
                  startSliderActivity(position);
                else
                  startImagePagerActivity(position);
              }else{
                // College builds open the product's PDF instead of the image viewer
                if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE))
                {
                  openPdfViewer(product);
                }
              }
              break;
            }
          }
        }
      }
    });






    if (scrollListener != null)
      mProductRv.removeOnScrollListener(scrollListener);
    // Each new page is requested through customLoadMoreDataFromApi. Returning false tells the
    // listener that no load was confirmed.
    scrollListener = new EndlessRecyclerViewScrollListener(mProductLayoutManager) {
      @Override
      public boolean onLoadMore(int page, int totalItemsCount) {
        // Triggered only when new data needs to be appended to the list
        customLoadMoreDataFromApi(page);
        return false;
      }
    };

    // Adds the scroll listener to RecyclerView

    mProductRv.addOnScrollListener(scrollListener);
    // The adapter is attached after the listeners, and any leftover selection from earlier use is
    // cleared.
    mProductRv.setAdapter(mItemProductAdapter);
    mItemProductAdapter.removeSelection();
  }

  /**
   * Resets the endless listener's page and item counters so the next list starts paging from the
   * first page. It is safe to call before setUpAdapter has run.
   */
  public void resetScrollState()
  {
    if(scrollListener != null)
    {
      scrollListener.resetState();
    }
  }

    /**
     * Raises a row's quantity by one step and adds it to the cart, or removes the line when the
     * result is 0. Customizable products go to a customization screen instead. With a null field,
     * the current quantity comes from the cart's first entry, or 0.
     */
    private void addToCartSingleSize(final int position, final EditText paddingEditText, final TextSwitcher tsLength) {
        Product product = Constants.productsToDisplay.get(position);
        selectedPos = position;
        selectedProductId = product.getProductId();
        selectedSellerId = product.getSeller();
        AdditionalDetails productDetails = new Gson().fromJson(product.getAdditionalDetails(),
                AdditionalDetails.class);
        // Customization needs the feature flag, pe_customizable equal to "true" in the product's
        // additional details, and a customizable layout for its category.
        if (Util.hasFeatureShow(getString(R.string.show_customization)) && (productDetails != null && (productDetails.getPe_customizable().equalsIgnoreCase("true") && PhotoUtil.isCategoryCustomizable(product.getLayouts())))) {
            moveToCustomizationActivity(position, productDetails);
        } else {
            if (Constants.productData.get(selectedProductId) == null)
                addAll = true;
            else if (Constants.productData.get(selectedProductId).size() > 1)
                addAll = false;
            else
                addAll = true;

            // An empty field is treated as 0 so that the parse below succeeds.
            if (paddingEditText != null && tsLength != null) {
                if (paddingEditText.getText().toString().equals("")) {
                    paddingEditText.setText("0");
                    tsLength.setText("0");
                }
            }

            // With the stock module on, a single-size product with zero stock is refused unless
            // out-of-stock orders are allowed.
            if (ClientConfig.enablestockModule && addAll && !Constants.productsToDisplay.get(position).isOutOfStockTakeOrder() && Constants.productData.get(selectedProductId) != null && Constants.productData.get(selectedProductId).get(0).getAvailableStock() == 0.0) {
                Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // For example, a field of "4" with multiplexer 0 gives a step of 1 and a final
                // quantity of 5. The same field with multiplexer 6 gives 10.
                int moq = Integer.parseInt((paddingEditText != null) ? paddingEditText.getText().toString() : (AppProperty.orderedCart.get(selectedProductId) != null) ? String.valueOf(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartTotQty()) : "0");
                int pcb = (Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 1 || Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 0) ? 1 : Constants.productsToDisplay.get(selectedPos).getMultiplexer();
                int finalQty = moq + pcb;
                // The stepped quantity is also checked against the available stock of the first
                // size entry.
                if (ClientConfig.enablestockModule && addAll && Constants.productData.get(selectedProductId) != null && finalQty > Constants.productData.get(selectedProductId).get(0).getAvailableStock() && !Constants.productsToDisplay.get(position).isOutOfStockTakeOrder()) {
                    Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // A final quantity of 0 only arises from a negative starting value. It takes
                    // the same removal path as subtract.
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
                        // Below the minimum, the existing line is removed before adding again.
                        // addtoCart then applies the minimum rule, which isFromAdd relaxes.
                        if (finalQty < Constants.productsToDisplay.get(position).getMinQuantity()) {
                            removeItem();
                        }
                        if (paddingEditText != null && tsLength != null) {
                            paddingEditText.setText(String.format("%d", finalQty));
                            tsLength.setText(String.format("%d", finalQty));
                            getPriceSlab(position, paddingEditText.getText().toString().trim());
                        }

                        // The selection fields are refreshed for this product before addtoCart
                        // reads them.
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
            // One size or none means a direct add. replaceQty makes an existing line be replaced.
            addAll = Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() <= 1;
            replaceQty = AppProperty.orderedCart.get(selectedProductId) != null;
            selectedPos = position;
            selectedSellerId = product.getSeller();
            isSet = product.getSaleType().equalsIgnoreCase("1") || product.getSaleType().equalsIgnoreCase("All") || product.getSaleType().equalsIgnoreCase("Set");
            if (Constants.productData.get(selectedProductId) != null) {
                setOf = Constants.productData.get(selectedProductId).size();
            }
            // Quantity 0: for several sizes this opens the selector starting empty. For a single
            // size, addtoCart applies the minimum rule to 0.
            addtoCart(0);
        }
    }

    /**
     * Adds the quick-pick quantity for the product at this position. An empty field or "0" is
     * refused, and the field shakes with a Tada animation.
     */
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

            // An existing cart line gets the "already added" message in quote-stock mode or the
            // replace dialog otherwise. A new product is added with the typed quantity.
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
        // Without a connection nothing loads, and the message is anchored to the category list.
        if (wsObj.isInternetOn()) {
            if (expandableListDetail.size() == 0)
                new ImageSearchGridFragment.LoadSubCategories().execute();
            else
                setBottomSheetAdapter();
        } else
            wsObj.displayMessage(expandableListView, MessageList.msgNoInternetConn, 0);
    }

    /**
     * Builds the restaurant-style bottom sheet: a category tree whose leaf taps load that
     * category's products, and a cart shortcut. The sheet replaces the bottom cart bar and is
     * hidden too when cart options are off.
     */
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
        // The refresh icon is hidden. Its listener would force a fresh fetch that ignores the
        // cache.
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
                // A group without subcategories acts as a leaf. Expanding it selects the category,
                // resets paging, collapses the sheet and loads products.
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
                // A child tap selects the subcategory in the same way as a leaf group.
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

        // Before layout, getWidth and getHeight return 0, which as a measure spec means
        // unspecified. The header therefore reports its natural height, which becomes the peek
        // height so that only the header shows when collapsed.
        mCategoryTv.measure(mCategoryTv.getWidth(), mCategoryTv.getHeight());
        mBottomSheetBehavior.setPeekHeight((mCategoryTv != null) ? mCategoryTv.getMeasuredHeight() : 0);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Stops the parent from intercepting touches so the list scrolls inside the sheet instead
        // of dragging it.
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
                // Collapsing restores the peek height. Every other state loads the tree, which
                // reuses the cache when it is already filled.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                    mBottomSheetBehavior.setPeekHeight((mCategoryTv != null) ? mCategoryTv.getMeasuredHeight() : 0);
                else
                    loadAllCategories();
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        // No click listener is attached yet, so this call does not toggle the sheet.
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

        // Opens the cart fragment when the cart has lines. Otherwise it shows a message.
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

    /**
     * Hides the search bar, shows the toolbar sort row when allowed, and resets the search-by
     * spinner to its first entry. Its listener then re-sorts and refreshes the grid whenever the
     * search-by choice changes.
     */
    public void addItemsToSpinner() {
        MainActivity.toolbar_layout_search.setVisibility(View.GONE);
        if (AppProperty.sortSpinnerVisibility)
            MainActivity.toolbar_linearLayout.setVisibility(View.VISIBLE);
        MainActivity.toolbar_edittext.setText("");
        // The selection is reset before the listener is attached, so this call does not run the
        // listener below.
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

    /**
     * Opens the product at this position. It starts SuggestionsActivity when suggestions are
     * enabled, and otherwise replaces the content frame with an image pager on the back stack.
     */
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
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // has saved its state.
                ft.replace(R.id.frame, MainActivity.imagePagerFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts SuggestionsActivity as a new task for this product id, with the pager position extra
     * fixed at 0.
     */
    public void startSuggestionsActivity(Product product, int position) {
        Intent intent = new Intent(getActivity(), SuggestionsActivity.class);
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
        intent.putExtra("suggestions", product.getProductId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Same as startImagePagerActivity but with a slider fragment. The suggestions check comes
     * after the search flag is set, so that flag is set on both paths.
     */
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

    /**
     * The three cart controls share one action. The filter control is blocked in offline mode. The
     * grid control cycles through all column counts.
     */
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
        // Scrolls toward the end of the category strip by asking for the position equal to the
        // list size.
        mCategoryTab.smoothScrollToPosition(AppProperty.mCategoryList.size());
    }

    /**
     * Clears the search text, hides the toolbar sort row, refreshes from current data, and fetches
     * filter options. LoadFilterOptions opens FIlterActivity once they arrive.
     */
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

    /**
     * Opens FIlterActivity with the current filter groups and a "SEARCH" origin. Its result comes
     * back under REQUEST_FILTER with a slide transition.
     */
    private void moveToTabActivity() {
        Intent intent = new Intent(getActivity(), FIlterActivity.class);
        intent.putExtra("FROM", "SEARCH");
        intent.putParcelableArrayListExtra("FILTER_ARRAY", mFilterOptionsList);
        startActivityForResult(intent, REQUEST_FILTER);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private void changeGridAll() {

        // cycles the span count 1 -> 3 -> 2 -> 1
        if (mProductLayoutManager.getSpanCount() == 1) {
            // Any column count other than 1 or 3 falls back to 1.
            listLytType = 3;
        } else if (mProductLayoutManager.getSpanCount() == 3) {
            listLytType = 2;
        } else {
            listLytType = 1;
        }
        mProductLayoutManager.setSpanCount(listLytType);
        mProductRv.setLayoutManager(mProductLayoutManager);

        // Saving the count makes setUpAdapter open with the same number of columns next time. The
        // full refresh rebinds every row for the new width.
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", listLytType);
        mItemProductAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles between one and two columns. A current count of 3 also goes to 1.
     */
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

    /**
     * Toggles between one and three columns. A current count of 2 also goes to 1.
     */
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

    /**
     * Toggles between two and three columns. A current count of 1 also goes to 2.
     */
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

    /**
     * Sort dialog with newest, name, item code and price options. It tints the button for the
     * current choice, hides sections that do not apply, and each button stores its field and
     * direction, re-sorts and closes.
     */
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


        // Any direction other than "asc", including "new", highlights the descending button of the
        // current field. A field other than Name or ItemCode counts as price.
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
            // Item code sorting is offered when the first product has an item code. With an empty
            // list the lookup throws and the section keeps its layout visibility.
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

    /**
     * Does the same as the navigation spinner listener: a changed search-by choice clears the
     * search text and the saved label, then the list is re-sorted and refreshed.
     */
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

    /**
     * With isClear set, resets the paging and filter flags and fetches from the first page.
     * Otherwise it records the search text, re-sorts when allowed, refreshes, and switches between
     * the list and the empty-state views. Each call also re-attaches the clear-filter click
     * listener.
     */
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
            // Sorting is applied only when the search box is empty and categories do not keep
            // their default order.
            if (!ClientConfig.showCategoryDefaultOrder && searchTextLength == 0) {
                getsorted();
            }
            mItemProductAdapter.notifyDataSetChanged(); //search

            if (Constants.productsToDisplay.size() > 0) {
                mLayoutFilterParent.setVisibility(View.VISIBLE); // parent visible
                mNoDataTv.setVisibility(View.GONE); // no data textview GONE
            } else {
                mLayoutFilterParent.setVisibility(View.GONE); // parent invisible
                // An empty result with multiple filters and no search text hides the grid when
                // questions exist, so the filter list shows. Without questions the no-data text
                // appears.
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
                // Clear filter empties the filtered list, marks the clear for FIlterActivity, and
                // reloads from the first page.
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

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);

    }

    public void setAsOne() {
        etNum.setText("1");
    }

    /**
     * The int is a quantity despite its name. It is stored in MyAlertDialogFragment and used if
     * the user chooses to replace the cart line. The platform fragment manager is used because
     * that dialog extends android.app.DialogFragment.
     */
    public void showDialog(int layout) {
        MyAlertDialogFragment.newInstance(R.string.alert, layout).show(MainActivity.activity.getFragmentManager(), "dialog");
    }

    /**
     * Forwards straight to addtoCart with the given quantity.
     */
    public void showQuantitySelectorDialog(int layout) {
        addtoCart(layout);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps MainActivity.activity pointing at the current host. Dialogs and static helpers
        // take their context from it.
        if (context instanceof Activity) {
            MainActivity.activity = (Activity) context;
        }
    }

    /**
     * Rebuilds Constants.productsToDisplay from the values of Constants.productsnew. Newest keeps
     * the map's order, price uses PriceComparator, and anything else uses SortProducts.comparator.
     * Each product is then put back in productsnew under its id.
     */
    public void getsorted() {

        Constants.productsToDisplay.clear();

        for (int j = 0; j < Constants.productsnew.size(); j++) {
            // values().toArray() is taken on each pass, so the loop copies the map's values once
            // per product.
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

    /**
     * Adds the selected product using the selection fields. With addAll it adds directly after the
     * minimum and stock checks. Otherwise it opens a quantity selector.
     */
    public void addtoCart(int quantity) {

        if (addAll) {

            int minQty = Constants.productsToDisplay.get(selectedPos).getMinQuantity();
            // For example, with minimum 3 and quantity 2, a non-add tap is refused with a message,
            // while the add button adds 3. A quantity of 5, or any quantity when the minimum is 0,
            // is added as given.
            if (minQty > 0 && quantity < minQty) {

                if (!isFromAdd) {

                    wsObj.displayMessage(mProductRv, "Item not added to Cart! Minimum Qty Required is " + minQty, 1);
                    return;
                }

            } else {
                minQty = quantity;
            }
            if (ClientConfig.enablestockModule) {
                // With the stock module on, the add goes ahead when out-of-stock orders are
                // allowed or the first size entry has stock above zero.
                if (Constants.productsToDisplay.get(selectedPos).isOutOfStockTakeOrder() || (Constants.productData.get(selectedProductId).get(0).getAvailableStock() > 0)) {
                    // The slab price is computed for the final quantity just before addDirect
                    // reads mSalePrice, and reset afterwards so it does not carry over to the next
                    // add.
                    getPriceSlab(selectedPos, String.valueOf(minQty));
                    CommonUtils.addDirect(minQty, selectedProductId, badgeCart, MainActivity.activity, mTVTotalCount,
                            mTVTotalAmount, mTVDeliveryCharge,
                            replaceQty, selectedPos, isSet, setOf,  AppProperty.selDepartment, null,
                            selectedSellerId, mSalePrice, new CartParams(0, 0, false, false, 1, "", 0, 0.0, 0.0, 0.0, "", "0", Constants.productsToDisplay.get(selectedPos).getFoodType()));
                    mSalePrice = "0";
                } else {
                    Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                }
            } else {
                getPriceSlab(selectedPos, String.valueOf(minQty));
                CommonUtils.addDirect(minQty, selectedProductId, badgeCart, MainActivity.activity, mTVTotalCount,
                        mTVTotalAmount, mTVDeliveryCharge,
                        replaceQty, selectedPos, isSet, setOf,  AppProperty.selDepartment, null,
                        selectedSellerId, mSalePrice, new CartParams(0, 0, false, false, 1, "", 0, 0.0, 0.0, 0.0, "", "0", Constants.productsToDisplay.get(selectedPos).getFoodType()));
                mSalePrice = "0";
            }


        } else {

            // Several sizes open either the shirt-style selector or the generic selector, with the
            // same fields. The generic selector gets a listener with no actions.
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

    /**
     * Recomputes mSalePrice from the product's price slabs for this quantity when slabs are
     * enabled. When they are disabled, a price set by the order form is kept.
     */
    private void getPriceSlab(int pos, String qty) {
        if (UILApplication.getAppFeatures().isShow_price_slab()) {
            mSalePrice = "0";
            mSalePrice = CommonUtils.calculatePriceSlabDiscount(Constants.productsToDisplay.get(pos), qty, pos);
        }


    }

    /**
     * Starts a fresh search from the first result using the current search text and category.
     */
    public void getFiltered() {
        AppProperty.currentCounter = 0;
        new LoadProductsWithPagination().execute();
    }

    /**
     * INVISIBLE rather than GONE keeps the totals bar's space in the layout.
     */
    public void checkIsStockRequest() {
        if (ClientConfig.createQuoteStockRequest) {
            mLayoutAmountData.setVisibility(View.INVISIBLE);
        } else {
            mLayoutAmountData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the quantity of the selected product to "0" in both the full map and the displayed
     * list. Each loop stops at the first matching id.
     */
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

    /**
     * Recomputes cart totals with Util.countTotalQuantityAmount, then shows count, amount and
     * delivery charges. It runs after removals and on every resume.
     */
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

    /**
     * Opens seller selection for this row. The whole grid refreshes when a seller is chosen.
     */
    public void showSellerSelection(int pos, BaseAdapter adapter, BaseAdapter adapter1) {
        if (sellerSelectionDialog != null) {
            sellerSelectionDialog.show(pos, Constants.productsToDisplay.get(pos).getSeller(), adapter, adapter1, new ActionListner() {
                @Override
                public void onResult() {
                    mItemProductAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Deletes the product's cached cart row, with the id as a string. Failures are logged and do
     * not stop the caller.
     */
    public void removeFromDB( int prodId) {
        try{

            dbHelper.deleteSingleItem(prodId+"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes the selected product's cart line when it is in orderedCart. The POS entry at the
     * same itemData index is removed as well, so both lists must share an index order.
     */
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

    /**
     * Recounting on resume updates the totals after a return from the cart or any other screen
     * that changed it.
     */
    @Override
    public void onResume() {
        super.onResume();
        countData();
    }

	/**
	 * Inflates the grid menu and keeps it for hideDefaultMenu. It hides sort, and filter when
	 * configured. It hides the grid switch when change-view is disabled or only one column count
	 * is allowed, and wires the cart count action when customization is on.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.grid_item, menu);
		mMenu = menu;
		MenuItem item_sortby = menu.findItem(R.id.item_sortby);
		MenuItem item_cart = menu.findItem(R.id.item_cart);
		MenuItem item_filter = mMenu.findItem(R.id.item_filter);
		if (UILApplication.getAppFeatures().isHide_toolbar_filter()) {
			item_filter.setVisible(false);
		} 
		item_sortby.setVisible(false);
		MainActivity.toolbar_linearLayout.setVisibility(View.GONE);//Setting search box invisible
		
		// A single-digit grid type leaves nothing to switch between, so the grid item is hidden.
		if(!Util.hasFeature(getString(R.string.show_changeView))||mGrid_Type.length()==1){
			mMenu.findItem(R.id.item_grid).setVisible(false);
			
		}
		View view = menu.findItem(R.id.item_cart).getActionView();
		mCartCountTv = (TextView) view.findViewById(R.id.txtCount);
		if (UILApplication.getAppFeatures().isShow_customization()) {
			item_cart.setVisible(true);
			updateCartCount(AppProperty.orderedCart.size());
			mCartCountTv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AppProperty.pageviewed = "category";
					if (AppProperty.orderedCart.size() > 0) {
						FragmentTransaction transaction = getActivity().getSupportFragmentManager()
								.beginTransaction();
						transaction.addToBackStack("QUERYCART");
						transaction.replace(R.id.frame, MainActivity.queryCartFragment).commitAllowingStateLoss();
					} else 
					{
						wsObj.displayMessage(ImageSearchGridFragment.this.view, "No Items added to Cart", 1);
					}
				}
			});  
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AppProperty.pageviewed = "category";
					if (AppProperty.orderedCart.size() > 0) {
						FragmentTransaction transaction = getActivity().getSupportFragmentManager()
								.beginTransaction();
						transaction.addToBackStack("QUERYCART");
						transaction.replace(R.id.frame, MainActivity.queryCartFragment).commitAllowingStateLoss();
					} else {
						wsObj.displayMessage(ImageSearchGridFragment.this.view, "No Items added to Cart", 1);
					}
				}
			});
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Shows the cart line count on the toolbar badge, hidden at 0. Negative values are ignored.
	 * mCartCountTv is set in onCreateOptionsMenu, so the menu must exist before this runs.
	 */
	private void updateCartCount(int new_count) {
		this.count = new_count;
		if (this.count < 0) {

			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (count == 0) {
					mCartCountTv.setVisibility(View.GONE);
				} else {
					mCartCountTv.setVisibility(View.VISIBLE);
					mCartCountTv.setText(Integer.toString(count));
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_faviourate:
			// Builds a comma-joined id list of the selected products, passes it to the album
			// picker, and leaves multi mode.
			StringBuilder builder=new StringBuilder();
			for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
				Product product = Constants.productsToDisplay.get(i);
				if (product.isSelected()) {
					builder.append(product.getProductId());
					builder.append(",");
				}
			}
			albumDialog(Util.removeCommas(builder.toString()));
			hideDefaultMenu(false);
			break;
			
		case R.id.item_share:
			// shareProduct works from the adapter's selection, so this empty Product only
			// satisfies the parameter.
			Product product=new Product();
			if (checkPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE)) {
				shareProduct(product);
			}
			break;
			
		case R.id.item_download:
			if (checkPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE)&&wsObj.isOnline()) {
				new GetXMLTaskImage(getActivity()).execute();
			}
			break;
			
		case R.id.item_attachment:
			// Collects download URLs and file names of selected products whose attachment id is
			// present, not blank and not the text "null". Each URL is built from the host, the
			// merchant path and the attachment id.
			ArrayList<String> attachments = new ArrayList<String>();
			ArrayList<String> fileNames = new ArrayList<String>();
			for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
				Product product1 = Constants.productsToDisplay.get(i);
				if (product1.isSelected()) {
					if (product1.getAttachment() != null && product1.getAttachment().getId() != null
							&& !product1.getAttachment().getId().equalsIgnoreCase("null") && !product1.getAttachment().getId().trim().isEmpty()) {	
						attachments.add(ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/DownloadAttachment?attachmentId=" + product1.getAttachment().getId());
						fileNames.add(product1.getAttachment().getFilename());
					}
				}
			}
			if(attachments.size()>0){
				if (checkPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE)&&wsObj.isOnline()) {
					mDownloadAttachment=new GetXMLTaskAttachment (getActivity(), attachments, fileNames);
					mDownloadAttachment.execute();
				}
			}else{
				wsObj.displayMessage(mProductRv, "No attachment found", 0);
			}
			break;
		case R.id.item_filter:
			AppProperty.clickedFilterHome = false;
			// The filter item reacts only while its title is "Filter".
			if (item.getTitle().toString().equalsIgnoreCase("Filter")) {

				if (!AppProperty.loginStatus.equalsIgnoreCase("offline")) {
					gotoFilter();
				} else {
					wsObj.displayMessage(view, "Feature not available in Offline Mode", 2);
				}
			}
			break;
		case R.id.item_sortby:
			dialogSort();
			break;
		case R.id.item_select_all:
			// The item's title tracks its state. Select-all marks every row. Deselect clears the
			// selection, leaves multi mode and restores the normal menu.
			if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
				for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
					mItemProductAdapter.addSelection(i, true);
				}
				item.setTitle(getString(R.string.deselect));
				item.setIcon(R.drawable.ic_action_checkbox_unselected);
			} else {
				MULTILISTMODE = false;
				for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
					mItemProductAdapter.removeSelection();
				}
				hideDefaultMenu(false);
				item.setTitle(getString(R.string.select_all));
				item.setIcon(R.drawable.ic_action_checkbox);
			}
			checkActionBarItems();
			mItemProductAdapter.notifyDataSetChanged();
			break;
		case R.id.item_grid:
			setSingleSelection(false);
			// The cycle depends on which digits the grid type contains. For example, "123" cycles
			// all three counts, "31" toggles between 1 and 3, and any other combination falls back
			// to the full cycle.
			if (mGrid_Type.contains("1") && mGrid_Type.contains("2") && mGrid_Type.contains("3")) {
				changeGridAll();
			} else if (mGrid_Type.contains("1") && mGrid_Type.contains("2")) {
				changeGrid12();
			} else if (mGrid_Type.contains("1") && mGrid_Type.contains("3")) {
				changeGrid13();
			} else if (mGrid_Type.contains("2") && mGrid_Type.contains("3")) {
				changeGrid23();
			} else {
				changeGridAll();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * In multi mode the action bar, which holds the multi actions, replaces the search bar.
	 * Otherwise the search bar comes back. Each side switches only when the other is showing.
	 */
	public static void checkActionBarItems() {
		if (MULTILISTMODE) {
			if (MainActivity.actionBar!=null&&MainActivity.toolbar_layout_search.getVisibility()==View.VISIBLE) {
				MainActivity.toolbar_layout_search.setVisibility(View.GONE);
				MainActivity.actionBar.show();
			}
			
		} else {
			if (MainActivity.actionBar!=null&&MainActivity.toolbar_layout_search.getVisibility()==View.GONE) {
				MainActivity.actionBar.hide();
				MainActivity.toolbar_layout_search.setVisibility(View.VISIBLE);
			}
			
		}
	}

	/**
	 * Leaves instance multi mode. The menu is restored only when not called from setup, because
	 * the menu may not exist then.
	 */
	private void setSingleSelection(boolean isFromOnActivity) {
		if (mMultiListMode || isFromOnActivity) {
			mMultiListMode = false;
			
			if (!isFromOnActivity)
				hideDefaultMenu(false);
		}
	}

	/**
	 * true shows the multi-select items (share, download, attachment, favourite, select all) and
	 * hides search, grid, filter and sort. false clears the selection and shows the normal items.
	 * Missing menu items are caught.
	 */
	public static void hideDefaultMenu(boolean flag) {
		try {
			if (!flag) {
				if (imageSearchGridFragment.mItemProductAdapter != null) {
					imageSearchGridFragment.mItemProductAdapter.removeSelection();
					MULTILISTMODE = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (mMenu != null) {
				
				mMenu.findItem(R.id.item_search).setVisible(!flag);
				if (UILApplication.getAppFeatures().isShow_cart_options()) {
					mMenu.findItem(R.id.item_grid).setVisible(!flag);
					mMenu.findItem(R.id.item_filter).setVisible(!flag);
					// The normal grid, filter and sort items are switched only when cart options
					// are enabled.
					mMenu.findItem(R.id.item_sortby).setVisible(!flag ? true : false);
				}
				if(AppProperty.pinterest_share){
					mMenu.findItem(R.id.item_share).setVisible(flag);
				}
				if (AppProperty.pinterest_download) {
					mMenu.findItem(R.id.item_download).setVisible(flag);
					mMenu.findItem(R.id.item_attachment).setVisible(flag);
				} 
				mMenu.findItem(R.id.item_faviourate).setVisible(flag);
				mMenu.findItem(R.id.item_select_all).setVisible(flag);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setMultiSelectionMode() {
		if (!mMultiListMode) {
			mMultiListMode = true;
			hideDefaultMenu(true);
		}
	}

    /**
     * Sends the album's id, name, description, image and comma-joined product ids. On success it
     * clears the cached album list and reloads the first page of albums.
     */
    public class UpdateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {

            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            return wsObj.updateAlbum(Integer.parseInt(params[0]), params[1], params[2], params[3], params[4]);
        }

        @Override
        protected void onPostExecute(Boolean result) {

            dissmissProgressDialog();
            if (result) {
                showToast("Item Added");
                AppProperty.album_list.clear();
                new LoadAllAlbums().execute("0", "10");
            } else {
                showToast("Error Adding Item");
            }
            super.onPostExecute(result);
        }

    }

	public void customLoadMoreDataFromApi(int offset) {
		// Loads the next page of products while more data is available online.
		if (AppProperty.hasMoreData && !AppProperty.loginStatus.equalsIgnoreCase("offline")) {

			// Unlike getFiltered, this does not reset AppProperty.currentCounter, so the fetch
			// continues from the current counter.
			new LoadProductsWithPagination().execute();
		}
	}

	private void addToWishList(View v, Product product) {


		ImageView img = (ImageView) v;
	}

	/**
	 * Builds one round pin-menu icon. The tag is the action label the pin click listener compares
	 * against.
	 */
	public View createChildView(int resId, String tag_name) {
		CircleImageView img = new CircleImageView(getActivity());
		img.setBorderWidth(0);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		img.setPadding(15, 15, 15, 15);
		img.setFillColor(ContextCompat.getColor(getActivity(), R.color.pinterestBackground));
		img.setImageResource(resId);
		img.setTag(tag_name);
		return img;
	}

	/**
	 * Lists the albums. Picking one adds productId, which may be a comma-joined list, to that
	 * album unless all of those ids are already in it. Picking create opens the create-album
	 * dialog.
	 */
	private void albumDialog(final String productId) {
		Dialog albumDialog;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			albumDialog = new Dialog(
					mContext,
					android.R.style.Theme_Material_Light_Dialog_Alert);
		} else {
			albumDialog = new Dialog(mContext);
		}
		albumDialog.getWindow().setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		albumDialog.setTitle("Select Album");
		albumDialog.setCancelable(true);
		albumDialog.setContentView(R.layout.dialog_album);
		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
		RecyclerView albumRv = (RecyclerView) albumDialog.findViewById(R.id.albumlist_rv);
		final Button createAlbum = (Button) albumDialog.findViewById(R.id.create_album_btn);
		albumRv.setLayoutManager(linearLayoutManager);
		albumRv.setHasFixedSize(false);
		final Dialog dialogAlbum=albumDialog;
		AlbumAdapter albumAdapter = new AlbumAdapter(mContext, mAlbumArrayList,new RecyclerListner() {
			
			@Override
			public void OnClickItem(View view, int postion) {
				String imageUrl="";
				Album album = mAlbumArrayList.get(postion);
				String productIds = album.getProductIds();
				// For example, an album holding "5,8" already contains "8". Adding "9" produces
				// "5,8,9", and an empty album produces "9".
				if (Arrays.asList(productIds.split(",")).containsAll(Arrays.asList(productId.split(",")))) {
					showToast("Product Already Exists");
				} else {
					StringBuilder builder = new StringBuilder();
					if (!productIds.equalsIgnoreCase("")) {
						builder.append(productIds);
						builder.append(",");
					}
					productIds = (builder.append(String.valueOf(productId))).toString();
					// Absolute image URLs are stripped of the image host path, so the server
					// receives the relative value.
					if(album.getImageUrl().startsWith("http")){
						imageUrl= album.getImageUrl().replace(AppProperty.IMAGEPATH, "");
					}else{
						imageUrl=album.getImageUrl();
					}
					new UpdateAlbum().execute(String.valueOf(album.getId()), album.getAlbumName(), album.getDescription(),
							imageUrl, productIds);
				}
				dialogAlbum.dismiss();
			}
		});
	
		createAlbum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogAlbum.dismiss();
				createAlbum();
			}
		});
		albumRv.setAdapter(albumAdapter);
		albumDialog.show();
	}

	/**
	 * Collects a cover image, name, description and product ids. An image and a non-empty name are
	 * required. Create then uploads the image and creates the album in the background.
	 */
	private void createAlbum() {

		Dialog createAlbumDialog;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			createAlbumDialog = new Dialog(
					mContext,
					android.R.style.Theme_Material_Light_Dialog_Alert);
		} else {
			createAlbumDialog = new Dialog(mContext);
		}
		createAlbumDialog.getWindow().setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		createAlbumDialog.setTitle("Create "+getString(R.string.album));
		createAlbumDialog.setCancelable(true);
		createAlbumDialog.setContentView(R.layout.dialog_create_album);
		mAlbumImage = (ImageView) createAlbumDialog.findViewById(R.id.album_iv);
		final EditText edt_name = (EditText) createAlbumDialog.findViewById(R.id.album_name_edt);
		final EditText edt_description = (EditText) createAlbumDialog.findViewById(R.id.album_description_edt);
		mEdtProducts = (EditText) createAlbumDialog.findViewById(R.id.album_products_edt);
		final Button createAlbum = (Button) createAlbumDialog.findViewById(R.id.create_album_btn);
		final Button cancelAlbum = (Button) createAlbumDialog.findViewById(R.id.cancel_album_btn);
		createAlbumDialog.show();
		final Dialog dialogCreateAlbum=createAlbumDialog;
		createAlbum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlbumName = edt_name.getText().toString().trim();
				mAlbumDescription = edt_description.getText().toString().trim();
				if (mAlbumImage.getTag() == null) {
					showToast("Select Image");
				} else if (mAlbumName.isEmpty()) {
					showToast("Invalid Name"	);
				}
				else if (wsObj.isOnline()) {
					dialogCreateAlbum.dismiss();
					new UploadAlbumImage().execute(mAlbumImage.getTag().toString());
				} else {
					showToast(MessageList.msgNoInternetConn);
				}
			}
		});
		cancelAlbum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogCreateAlbum.dismiss();
			}
		});
		mAlbumImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picked image comes back in onActivityResult, which stores its path in this
				// view's tag.
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, SELECT_PICTURE);
			}
		});
		
		mEdtProducts.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,SelectProductsForAlbumActivity.class);
				startActivityForResult(intent, SELECT_PRODUCTS);
			}
		});
	}

	private void showToast(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Turns the picked image into an image id for CreateAlbum. An http URL is stripped of the
	 * image host path. An existing local file is uploaded. Anything else gives "", which ends with
	 * an error toast.
	 */
	public class UploadAlbumImage extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			String image_url = params[0];
			if (image_url.startsWith("http")) {
				image_url = image_url.replace(AppProperty.IMAGEPATH, "");
				return image_url;
			}

			File file = new File(image_url);
			if (file.exists()) {
				return wsObj.uploadFile(file, "");
			} else {
				return "";
			}
		}

		@Override
		protected void onPostExecute(String image_id) {
			if (image_id != null && !image_id.equalsIgnoreCase("")) {
				new CreateAlbum().execute(mAlbumName, mAlbumDescription, image_id,mEdtProducts.getText().toString().trim()); 
			} else {
				showToast("Error Creating Album");
			}

		}
	}

	/**
	 * Shows the MRP struck through when the additional details JSON has an MRP other than "0". The
	 * pinterest variant appends a green "More" label through HTML. Empty, "null" and "anyType{}"
	 * details are skipped.
	 */
	private void setMrpPrice(Product product, LinearLayout mrpPriceLayout, TextView mrpPrice, boolean isPinterest) {

		if (product.getAdditionalDetails() != null && !product.getAdditionalDetails().equalsIgnoreCase("")
				&& !product.getAdditionalDetails().equalsIgnoreCase("null")
				&& !product.getAdditionalDetails().equalsIgnoreCase("anyType{}")) {
			try {
				JSONObject jsonObject = new JSONObject(product.getAdditionalDetails());
				String mrp = "0";
				if (jsonObject.has("MRP")) {
					mrp = jsonObject.getString("MRP");
				}

				if (!mrp.equalsIgnoreCase("0")) {
					mrpPriceLayout.setVisibility(View.VISIBLE);
					if (isPinterest) {
						mrpPrice.setText(Html.fromHtml(mrp + "<font color='#32CD32'>"+"More"+"</font>"));
					} else {
						mrpPrice.setText(mrp);	
					}
					mrpPrice.setPaintFlags(mrpPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Handles a pending product deep link once, clearing both flags first. It reads "key=value"
	 * pairs split on "&", for example "pid=42&x=1" gives 42, and finds that product's index in the
	 * displayed list. A pair without "=" throws and is ignored.
	 */
	public void deepLinkHandler() {	
		try {
			if (AppProperty.hasDeepLink || AppProperty.clickedDeepLink) {
				AppProperty.hasDeepLink = false;
				AppProperty.clickedDeepLink = false;
				if (AppProperty.deepLinkType.equalsIgnoreCase("product")) {
					int i, pId = 0;
					String dLink = AppProperty.deepLinkData;
					String[] params = dLink.split("&");
					for (String k : params) {
						String[] p = k.split("=");
						String key = p[0];
						String value = p[1];
						if (key.equalsIgnoreCase("pid")) {
							pId = Integer.parseInt(value);
						}
					}

					if (pId > 0) {
						for (i = 0; i < Constants.productsToDisplay.size(); i++) {
							if (pId == Constants.productsToDisplay.get(i)
									.getProductId()) {
								break;
							}
						}

					}
				}
			}
		} catch (Exception e) {
		
		}
	}

    /**
     * Clears any pending notification target so it is not handled again on this screen.
     */
    public void notificationHandler() {
        AppProperty.notificationType = "";
        AppProperty.notificationPId = 0;
        AppProperty.notificationCatId = 0;
    }

    /**
     * Rebuilds the category tree adapter from the cached map.
     */
    private void setBottomSheetAdapter() {
        expandableListTitle = new ArrayList<>();
        expandableListTitle.addAll(expandableListDetail.keySet());

        expandableListAdapter = new CustomExpandableListAdapter(getActivity(), expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);
    }

    /**
     * Creates a new spinner dialog each call, without a title and not cancelable. Callers check
     * isProgressShowing first so that a visible dialog is not replaced.
     */
    public void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this.mContext);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

    }

    /**
     * Clearing the field lets isProgressShowing report false and lets the next task open a new
     * dialog.
     */
    public void dissmissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public boolean isProgressShowing() {
        if (mProgressDialog != null) {
            return mProgressDialog.isShowing();
        }
        return false;
    }

    /**
     * Returns false with a toast when the quantity or the price text is empty.
     */
    private boolean isValid(String s, String s1) {
        if (s.isEmpty()) {
            showToast("Invalid quantity");
            return false;
        }else if (s1.isEmpty()) {

            showToast("Invalid Price");
            return false;
        }
        return true;
    }

    /**
     * Brings the action bar back and hides the search bar when leaving, since this screen hides
     * the action bar while showing.
     */
    @Override
    public void onStop() {
        showActionBar();
        super.onStop();
    }

    /**
     * Clears the search category filter and deletes the share folder, so shared copies do not
     * accumulate between visits.
     */
    @Override
    public void onDestroy() {
        AppProperty.selected_category_id_search = 0;
        try {
            File sharedFile = new File(Util.FILE_PATH_SHARE);
            if (sharedFile.exists()) {
                Util.deleteFolder(sharedFile);
            }
        } catch (Exception exe) {
            exe.printStackTrace();
        }
        super.onDestroy();
    }

    private void showActionBar() {
        if (MainActivity.actionBar != null && !MainActivity.actionBar.isShowing()) {
            MainActivity.actionBar.show();
            try {
                if (MainActivity.mainActivity.searchIndicator != null) {
                    if (MainActivity.mainActivity.searchIndicator.getVisibility() == View.VISIBLE) {
                        MainActivity.mainActivity.searchIndicator.setVisibility(View.GONE);

                    }
                }
                MainActivity.toolbar_layout_search.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the action bar, clears the search text and shows the search bar, but only when the
     * action bar is currently showing.
     */
    private void hideActionBar() {
        if (MainActivity.actionBar != null && MainActivity.actionBar.isShowing()) {
            MainActivity.actionBar.hide();
            try {
                MainActivity.searchProductsAutoText.setText("");
                if (MainActivity.mainActivity.searchIndicator != null) {
                    if (MainActivity.mainActivity.searchIndicator.getVisibility() == View.VISIBLE) {
                        MainActivity.mainActivity.searchIndicator.setVisibility(View.GONE);

                    }
                }
                MainActivity.toolbar_layout_search.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shares the selected products' images in one send-multiple intent. Only images already in the
     * image loader's disk cache are included. Each is passed through Util.mark before being saved
     * for sharing. The product argument is not read.
     */
    private void shareProduct(Product product) {
        if (mItemProductAdapter.getSelectedIds().size() > 0) {
            ArrayList<Uri> pdfUris = new ArrayList<>();
            nImageUrlProdName.clear();
            Product pd;
            for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                pd = Constants.productsToDisplay.get(i);
                if (pd.isSelected()) {
                    try {
                        File file = imageLoader.getDiskCache().get(pd.getImageURL());
                        if (file.exists()) {
                            // Names are added only for images that were found, so names and images
                            // stay paired by index.
                            pdfUris.add(Util.saveFileForShare(Util.mark(BitmapFactory.decodeFile(file.getAbsolutePath()))));
                            nImageUrlProdName.add(pd.getName());
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putExtra(Intent.EXTRA_SUBJECT, ClientConfig.brandName);
                intent.setType("text/plain");
                intent.putStringArrayListExtra(Intent.EXTRA_TEXT, nImageUrlProdName);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, pdfUris);
                // The second setType replaces "text/plain", so the intent is sent as images, with
                // the names as text extras.
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
                hideDefaultMenu(false);
                mItemProductAdapter.removeSelection();
            } catch (Exception exe) {
                wsObj.displayMessage(mProductRv, "Error Sharing Products!", Toast.LENGTH_LONG);
                exe.printStackTrace();
            }
        } else {
            wsObj.displayMessage(mProductRv, "Please select atleast one product by Long Click!", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Handles each request code separately: the album cover, album products, a finished
     * customization, the filter result, and gallery images for an order line.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==SELECT_PICTURE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String data_path = Util.getPath(mContext, data.getData());
                if (data_path != null && !data_path.equalsIgnoreCase("")) {
                    imageLoader.displayImage("file://" + data_path, mAlbumImage, options);
                }
                // The tag is set even when the path is empty. The early return skips the second
                // super call at the end.
                mAlbumImage.setTag(data_path);
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
        } else if (requestCode == SELECT_PRODUCTS) {
            if (data != null) {
                String productIds = data.getStringExtra("albumproduct");
                if(productIds!=null){
                    mEdtProducts.setText(productIds);
                }
            }
        } else if(requestCode == 10003 && resultCode==Activity.RESULT_OK){
                countData();
                materialCart.performClick();



        }else if (requestCode == REQUEST_FILTER) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Clearing rebuilds the adapter and rewrites the search text to itself with
                    // the cursor at the end, then refreshes from current data. Applying rebuilds
                    // and fetches from the first page.
                    boolean isClearFilter = data.hasExtra(FIlterActivity.CLEAR_FILTER) && data.getBooleanExtra(FIlterActivity.CLEAR_FILTER, false);
                    if (isClearFilter) {
                        setUpAdapter();
                        String filterChanged = MainActivity.searchProductsAutoText.getText().toString();
                        MainActivity.searchProductsAutoText.setText(filterChanged);
                        MainActivity.searchProductsAutoText.setSelection(filterChanged.length());
                        initAdapter(false);
                    } else {
                        setUpAdapter();
                        getFiltered();
                    }
                }
            } else {
                // Cancelling the filter leaves this screen for the department or home screen.
                if (ClientConfig.hasDepartments) {
                    ((MainActivity) getActivity()).loadDepartmentFragment();
                } else {
                    ((MainActivity) getActivity()).loadHomeFragment();
                }
            }
        }  else {
            if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
                // Each returned image is attached to the chosen size entry in CartManager and
                // added to the dialog's list. The list is then padded with placeholders and pushed
                // into the open dialog's adapter.
                ArrayList<Image> iMageArr = data.getParcelableArrayListExtra("images");
                for (int i = 0; i < iMageArr.size(); i++) {
                    CartManager.getInstance().addCartImagesList(mSelectedPdId, iMageArr.get(i).path);
                    mImagesList.add(iMageArr.get(i).path);
                }
                addPlaceHolder();
                if (mOrderformImagesAdapter != null) {
                    mOrderformImagesAdapter.setData(mImagesList);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes every placeholder entry, then pads the list to five entries with the placeholder
     * drawable id as a string. For example, 2 images get 3 placeholders, and 7 images get none.
     */
    private void addPlaceHolder() {
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(R.drawable.image_holder));
        mImagesList.removeAll(list);
        if (mImagesList.size() < 5) {
            int mRejetedSize = 5 - mImagesList.size();
            for (int i = 0; i < mRejetedSize; i++) {
                mImagesList.add(String.valueOf(R.drawable.image_holder));
            }
        }
    }

    /**
     * Opens the editor that matches the product's layout name, with the front image and, for
     * two-sided layouts, the back image. Results come back under request 10003. Layouts not listed
     * open nothing.
     */
    public void moveToCustomizationActivity(int posInPager, AdditionalDetails details) {
        /***** CUSTOMIZATION starts here  ******/
        int CUSTOMIZE_ID_VALUE=10003;
        if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE)) {
            AppProperty.imagePosinPager = posInPager;
            String layout = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts();
            String img_front = details.getPe_customizationfrontimage();
            String img_back = details.getPe_customizationbackimage();
            // Keychain, lamination, gift, mobile laminate, frame and pillow layouts all use the
            // single-sided KeyChainActivity. Greeting and TshirtDual use GreetingsActivity with
            // both sides.
            if(layout.toLowerCase().equalsIgnoreCase("Keychain") || layout.toLowerCase().equalsIgnoreCase("Lamination & Frames") || layout.toLowerCase().equalsIgnoreCase("Laminations")){
                Intent intent = new Intent(mContext, KeyChainActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("Special Gifts")){
                Intent intent = new Intent(mContext, KeyChainActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("Mobile Laminate")){
                Intent intent = new Intent(mContext, KeyChainActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("Frames")){
                Intent intent = new Intent(mContext, KeyChainActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("Pillow")){
                Intent intent = new Intent(mContext, KeyChainActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            } else if(layout.toLowerCase().equalsIgnoreCase("Greeting")){
                Intent intent = new Intent(mContext, GreetingsActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK, img_back);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("TshirtDual")){
                Intent intent = new Intent(mContext, GreetingsActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK, img_back);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("TShirt")){
                Intent intent = new Intent(mContext, TShirtActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT,img_front);
                startActivityForResult(intent,CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("White Mug") || layout.toLowerCase().equalsIgnoreCase("Black Mug") || layout.toLowerCase().equalsIgnoreCase("Corporate Mugs")){
                Intent intent = new Intent(mContext, MugActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT,img_front);
                startActivityForResult(intent,CUSTOMIZE_ID_VALUE);
            }

        }

    }

    /**** //CUSTOMIZATION ends here  ****/

    private void showQuantityDialog(EditText mText, int mPosition, TextSwitcher mWather) {
        // Opens the order-details dialog for a row. Images already attached are preloaded when the
        // product has exactly one size entry.
        mProduct = Constants.productsToDisplay.get(mPosition);
        mImagesList = new ArrayList<>();
        if(mProduct.getProductDataList()!=null && mProduct.getProductDataList().size()==1) {
            if (CartManager.getInstance().getCartImagesList(mProduct.getProductDataList().get(0).getId()) != null) {
                mImagesList.addAll(CartManager.getInstance().getCartImagesList(mProduct.getProductDataList().get(0).getId()));
            }
        }
        new OrderDetailsDialog().makeDialog(getActivity(),mProduct, String.valueOf(AppProperty.buyerUserID),AppProperty.buyerPriceType,true, new OrderDetailsLister() {

            @Override
            public void addToCart(CartParams params) {
                // The field is set one step below the chosen quantity because addToCartSingleSize
                // adds a step back. For example, a chosen 10 with multiplexer 4 writes 6, and the
                // add makes it 10 again.
                int qty = 1;
                if (mProduct.getMultiplexer() > 1) {
                    qty = mProduct.getMultiplexer();
                }
                mText.setText(String.valueOf(params.getQuantity() - qty));
                mText.setSelection(mText.getText().length());
                mWather.setText(String.valueOf(params.getQuantity() - qty));

                mProduct.setFoodType(params.getFoodType());
                mProduct.setRemarks(params.getRemarks());
                mProduct.setHeightWidth(params.getHeightWidth());
                Constants.productsToDisplay.set(mPosition, mProduct);
                mItemProductAdapter.notifyItemChanged(mPosition);
                if (UILApplication.getAppFeatures().isShow_order_form_price()) {
                    mSalePrice = params.getmPrice();
                }
                getPriceSlab(mPosition, String.valueOf(params.getQuantity()));
                addToCartSingleSize(mPosition, mText, mWather);
                Util.hideKeyboard(getActivity());
            }

            // Remembers which size entry and image adapter the picked images belong to, then opens
            // the multi-picker with a limit of 15 under request 2000.
            @Override
            public void selectImage(OrderformImagesAdapter orderformImagesAdapter, int id) {
                mSelectedPdId = id;
                mOrderformImagesAdapter = orderformImagesAdapter;
                Intent mGalleryIntent = new Intent(getActivity(), AlbumSelectActivity.class);
                mGalleryIntent.putExtra("limit", 15);
                startActivityForResult(mGalleryIntent, 2000);

            }


        });
    }

    /**
     * Lists godown stock in a full-screen dialog. A "Stock(n)" summary row is appended and the
     * list reversed, so sorted rows [A, B] become [summary, B, A].
     */
    private void stockManagerDialog(ArrayList<StockList> mGodownArrayList, int qtyAvailable) {
        final Dialog priceSlabDialog;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            priceSlabDialog = new Dialog(getActivity(),
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            priceSlabDialog = new Dialog(getActivity());
        }
        Window lLayout = priceSlabDialog.getWindow();
        lLayout.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // requestFeature must come before setContentView, which adds the content, or the platform
        // throws.
        lLayout.requestFeature(Window.FEATURE_NO_TITLE);
        priceSlabDialog.setTitle("Stock");
        priceSlabDialog.setCancelable(true);
        priceSlabDialog.setContentView(R.layout.activity_godown_info);
        LinearLayout mLinearLayout = (LinearLayout) priceSlabDialog.findViewById(R.id.parent);
        RecyclerView recyclerView = (RecyclerView) priceSlabDialog.findViewById(R.id.godown_recycler);
        final Button mBtnOk = (Button) priceSlabDialog.findViewById(R.id.button_ok);

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceSlabDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        mGodownArrayList.add(new StockList("Stock(" + qtyAvailable + ")", "Godown"));
        Collections.reverse(mGodownArrayList);
        GodownListAdapter adapter = new GodownListAdapter(getActivity(), mGodownArrayList, new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int pos) {

            }
        });
        recyclerView.setAdapter(adapter);
        priceSlabDialog.show();
    }

    /**
     * A Glossary product shows its description in a dialog. Any other product opens its
     * attachment: an existing file in Util.FILE_PATH with the same name, ignoring case, opens
     * directly, and otherwise the file is downloaded when online.
     */
    private void openPdfViewer(Product product) {
        if (product.getCategory().equalsIgnoreCase("Glossary")) {
            new DescriptionDialog(getActivity(), product.getDescription(), new DescriptionDialog.dialogOnClickListener() {
                @Override
                public void onClickBack() {

                }

                @Override
                public void onClickClear() {

                }

                @Override
                public void onSearch(String searchProductsAutoText, TextView dialogTextView) {

                }
            }).show();
        } else {
            File file = new File(Util.FILE_PATH);
            if (product.getAttachment() != null && product.getAttachment().getFilename() != null && !product.getAttachment().getFilename().isEmpty()) {
                if (file.exists()) {
                    File[] files = file.listFiles();
                    boolean exists = false;
                    for (int index = 0; index < files.length; index++) {
                        if (product.getAttachment().getFilename().equalsIgnoreCase(files[index].getName())) {
                            exists = true;
                            Util.openFile(files[index].getName(), product);
                            break;
                        }
                    }
                    if (!exists) {
                        if (wsObj.isOnline()) {
                            String pdfURL = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/DownloadAttachment?attachmentId=" + product.getAttachment().getId();
                            DownloadFileFromURLSingle downloadFileFromURLSingle = new DownloadFileFromURLSingle();
                            downloadFileFromURLSingle.execute(pdfURL, product.getAttachment().getFilename(), "attachment");
                        } else {
                            wsObj.displayMessage(mTVDeliveryCharge, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
                        }

                    }
                } else {
                    if (wsObj.isOnline()) {
                        String pdfURL = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/DownloadAttachment?attachmentId=" + product.getAttachment().getId();
                        DownloadFileFromURLSingle downloadFileFromURLSingle = new DownloadFileFromURLSingle();
                        downloadFileFromURLSingle.execute(pdfURL, product.getAttachment().getFilename(), "attachment");
                    } else {
                        wsObj.displayMessage(mTVDeliveryCharge, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                wsObj.displayMessage(null, MessageList.no_file_found, Toast.LENGTH_SHORT);
            }
        }

    }

	/**
	 * Shows the one-time swipe tutorial over the hidden share target. Tapping the target saves
	 * "filter_tutorial" so the tutorial is not shown again.
	 */
	private void showPreview(){
		final ImageView target = (ImageView) mView.findViewById(R.id.share_target_btn);
		target.setImageResource(R.mipmap.ic_swipe);
		target.setVisibility(View.VISIBLE);
		TapTargetView.showFor(getActivity(), TapTarget.forView(mView.findViewById(R.id.share_target_btn), "Swipe",
				"Swipe left and down to view the filtered products").cancelable(false)
				.drawShadow(true)
				.tintTarget(false), new TapTargetView.Listener() {
			@Override
			public void onTargetClick(TapTargetView view) {
				PreferenceManager.setBooleanPreference(mContext, "filter_tutorial", true);
				target.setVisibility(View.GONE);
				super.onTargetClick(view);
			}
		});
	}

	/**
	 * Fetches per-godown stock with Retrofit and shows the rows with stock above zero, sorted by
	 * StockComparator, or a toast. The base URL ends in "/" as Retrofit requires. The caller's
	 * progress dialog is removed in every outcome.
	 */
	private void getGodownList(final String producID, String godownID, int totalStock) {
		mGodownInfoList = new ArrayList<>();

		final APIInterface apiService = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);

		Call<GodownInfoResponse> call = apiService.godownInfo(Integer.parseInt(godownID), Integer.parseInt(producID), AppProperty.buyerUserID);
		call.enqueue(new Callback<GodownInfoResponse>() {
			@Override
			public void onResponse(Call<GodownInfoResponse> call, Response<GodownInfoResponse> response) {
				GodownInfoResponse godownInfoResponse = response.body();
				Util.removeProgressDialog();
				if (godownInfoResponse != null) {
					if (godownInfoResponse.getStatus().equalsIgnoreCase("success")) {
						if (godownInfoResponse.getStock() != null && godownInfoResponse.getStock().getStockList() != null && godownInfoResponse.getStock().getStockList().size() > 0) {
							mGodownInfoList.clear();
							for (StockList stockListItem : godownInfoResponse.getStock().getStockList()) {
								if (Double.parseDouble(stockListItem.getStock()) > 0) {
									mGodownInfoList.add(stockListItem);
								}
							}

							Collections.sort(mGodownInfoList, new StockComparator());
							stockManagerDialog(mGodownInfoList, totalStock);
						} else Util.showToast("No stock data");
					} else {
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

	@Override
	protected void grandPermission(int req, boolean isAccept) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {    
	}

	/**
	 * Cancel in MyAlertDialogFragment calls this, and nothing changes.
	 */
	public void doNegativeClick() {
	}

	/**
	 * Downloads the attachments collected from the selected products into the download directory.
	 * Entries with an empty name are skipped. Progress is shown per file in the shared horizontal
	 * dialog.
	 */
	private class GetXMLTaskAttachment extends AsyncTask<String, Integer, List<String>> {

		private Activity context;

		ArrayList<String> productAttachmentUrls;
		ArrayList<String> productAttachmentNameUrls;

		List<String> rowItems;
		int noOfAttachments;

		public GetXMLTaskAttachment(Activity context, ArrayList<String> productUrls, ArrayList<String> productNameUrls) {
			this.context = context;
			this.productAttachmentUrls = productUrls;
			this.productAttachmentNameUrls = productNameUrls;
		}

		@Override
		protected List<String> doInBackground(String... arg0) {
			// Each URL is paired by index with the file name at the same position in the names
			// list.
			noOfAttachments = productAttachmentUrls.size();
			rowItems = new ArrayList<String>();
			for (int i = 0; i < productAttachmentUrls.size(); i++) {
				if (productAttachmentNameUrls.get(i) != null && !productAttachmentNameUrls.get(i).isEmpty()) {
					downloadImage(productAttachmentUrls.get(i),
							productAttachmentNameUrls.get(i));
					rowItems.add(productAttachmentUrls.get(i));
				}
			}
			return rowItems;
		}

		private void downloadImage(String url, String fileName) {
			InputStream in = null;
			BufferedOutputStream out = null;
			BufferedInputStream bufInputStream = null;
			OutputStream output = null;
			try {
				URL myFileUrl = new URL(url);
				// A missing content length makes size -1, and progress then stays at 0.
				int size = myFileUrl.openConnection().getContentLength();
				in = new BufferedInputStream(myFileUrl.openStream());
				ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
				out = new BufferedOutputStream(dataStream);

				int len;
				try {
					File mydir = new File(Util.FILE_PATH);
					mydir.mkdirs();
				} catch (Exception e1) {
					e1.printStackTrace();

				}
				bufInputStream = new BufferedInputStream(myFileUrl.openStream(), 8192);
				output = new FileOutputStream(Util.resolveInDownloadDir(fileName));

				byte[] buf = new byte[512];
				long total = 0;
				// Bytes are copied into both an in-memory buffer and the target file. For example,
				// 512 of 2048 bytes reports 25.
				while ((len = in.read(buf)) != -1) {
					total += len;
					int progressReportage = size > 0 ? (int) ((total * 100 / size)) : 0;
					publishProgress(progressReportage);
					out.write(buf, 0, len);
					output.write(buf, 0, len);

				}
				out.flush();
			} catch (final MalformedURLException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (in != null) {
						in.close();
					}
					if (out != null) {
						out.close();
					}
					Util.closeQuietly(bufInputStream);
					Util.closeQuietly(output);

				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			if (progressDialog != null) {
				progressDialog.setProgress(values[0]);
				if (rowItems != null) {
					// The current file is not yet in rowItems, hence the plus one. For example,
					// the first of three shows "Loading 1/3".
					progressDialog.setMessage("Loading " + (rowItems.size() + 1) + "/" + noOfAttachments);
				}
			}
		}

		/**
		 * Shows the saved folder, leaves multi mode and closes the dialog, provided the dialog
		 * still exists.
		 */
		@Override
		protected void onPostExecute(List<String> result) {

			if (progressDialog != null) {
				wsObj.displayMessage(mTVDeliveryCharge, "Downloaded successfully in storage/" + ClientConfig.folderName, Toast.LENGTH_SHORT);
				ImageSearchGridFragment.hideDefaultMenu(false);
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
	 * Downloads a single file to a given name and opens it. The parameters are the URL, the file
	 * name, and a type such as "attachment". The task returns the file name on success, and
	 * returns null after deleting any partial file on failure.
	 */
	public class DownloadFileFromURLSingle extends AsyncTask<String, String, String> {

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
			// The type is stored for onPostExecute, which skips the success message for
			// attachments because those open straight away.
			type = f_url[2];
			int count;
			InputStream input = null;
			OutputStream output = null;
			File target = null;
			try {
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				conection.connect();
				// getting file length
				int lenghtOfFile = conection.getContentLength();


				try {
					File mydir = new File(Util.FILE_PATH);
					mydir.mkdirs();
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				input = new BufferedInputStream(url.openStream(), 8192);
				// Output stream to write file
				target = Util.resolveInDownloadDir(f_url[1]);
				output = new FileOutputStream(target);

				byte data[] = new byte[1024];

				long total = 0;

				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					if (lenghtOfFile > 0) {
						// Progress is published only when the server reports a length, so the bar
						// stays put otherwise.
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));
					}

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
				if (target != null) {
					target.delete();
				}
				return null;
			} finally {
				Util.closeQuietly(output);
				Util.closeQuietly(input);
			}

			return f_url[1];
		}

		/*Updating progress bar*/
		protected void onProgressUpdate(String... progress) {
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/**
		 * After completing background task
		 * Dismiss the progress dialog *
		 */
		@Override
		protected void onPostExecute(String filename) {
			// Opens the file when it exists under Util.FILE_PATH. A null name means the download
			// failed.
			String path = Util.FILE_PATH;

			if (filename == null) {
				wsObj.displayMessage(null, MessageList.msgErrorinConn, Toast.LENGTH_SHORT);
			} else if ((new File(path, filename)).exists()) {
				Util.openFile(filename);
			} else {
				wsObj.displayMessage(null, "File not found.", Toast.LENGTH_SHORT);
			}

			mProgressDialog.dismiss();
			if (!type.equalsIgnoreCase("attachment")) {
				wsObj.displayMessage(mTVDeliveryCharge, "Downloaded successfully in storage/" + ClientConfig.folderName, Toast.LENGTH_SHORT);
			}

		}

	}

	/**
	 * Saves the full images of the selected products as timestamped JPEG files in Util.FILE_PATH.
	 * The URLs are collected in the constructor, on the calling thread, so the background work
	 * does not read the selection.
	 */
	public class GetXMLTaskImage extends AsyncTask<String, Integer, List<String>> {
		private Activity context;

		ArrayList<String> productUrls;
		List<String> rowItems;
		int noOfURLs;

		public GetXMLTaskImage(Activity context) {
			this.context = context;
			productUrls = new ArrayList<>();
			for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
				Product product = Constants.productsToDisplay.get(i);
				if (product.isSelected()) {
					productUrls.add(product.getImageURL());
				}
			}
		}

		@Override
		protected List<String> doInBackground(String... arg0) {
			noOfURLs = productUrls.size();
			rowItems = new ArrayList<String>();
			for (String url : productUrls) {
				downloadImage(url);
				rowItems.add(url);
			}
			return rowItems;
		}

		private Bitmap downloadImage(String URL) {

			Bitmap bitmap = null;
			InputStream in = null;
			BufferedOutputStream out = null;
			BufferedInputStream bufInputStream = null;
			OutputStream output = null;
			try {
				URL myFileUrl = new URL(URL);
				int size = myFileUrl.openConnection().getContentLength();
				in = new BufferedInputStream(myFileUrl.openStream());
				ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
				out = new BufferedOutputStream(dataStream);

				int len;
				try {
					File mydir = new File(Util.FILE_PATH);
					mydir.mkdirs();
				} catch (Exception e1) {
					e1.printStackTrace();

				}
				bufInputStream = new BufferedInputStream(myFileUrl.openStream(), 8192);
				// Each file is named with the current time in milliseconds.
				output = new FileOutputStream(Util.FILE_PATH + System.currentTimeMillis() + ".jpg");

				byte[] buf = new byte[512];
				long total = 0;
				while ((len = in.read(buf)) != -1) {
					total += len;
					int progressReportage = size > 0 ? (int) ((total * 100 / size)) : 0;
					publishProgress(progressReportage);
					out.write(buf, 0, len);
					output.write(buf, 0, len);

				}
				out.flush();

				// The downloaded bytes are also decoded into a full-size bitmap, sample size 1,
				// which the method returns.
				final BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				byte[] response = dataStream.toByteArray();
				bitmap = BitmapFactory.decodeByteArray(response, 0,
						response.length, options);
			} catch (final MalformedURLException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (in != null) {
						in.close();
					}
					if (out != null) {
						out.close();
					}
					Util.closeQuietly(bufInputStream);
					Util.closeQuietly(output);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return bitmap;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			if (progressDialog != null) {
				progressDialog.setProgress(values[0]);
				if (rowItems != null) {
					progressDialog.setMessage("Loading " + (rowItems.size() + 1) + "/" + noOfURLs);
				}
			}
		}

		@Override
		protected void onPostExecute(List<String> result) {

			if (progressDialog != null) {
				wsObj.displayMessage(mTVDeliveryCharge, "Downloaded successfully in storage/" + ClientConfig.folderName, Toast.LENGTH_SHORT);
				ImageSearchGridFragment.hideDefaultMenu(false);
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

    //  Downloads a file, showing progress in a ProgressDialog

    public class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Downloading file. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(true);
            pDialog.show();
        }
        /**
         * Downloading file in background thread
         * */

        @Override
        protected String doInBackground(String... f_url) {
            // Saves one image URL as a timestamped JPEG in Util.FILE_PATH. It returns the URL on
            // success and null on any failure, which onPostExecute turns into a message.
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = connection.getContentLength();
                // download the file
                input = new BufferedInputStream(url.openStream(),
                        8192);

                // Output stream
                try {
                    File folder = new File(Util.FILE_PATH);
                    folder.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                output = new FileOutputStream(Util.FILE_PATH + System.currentTimeMillis() + ".jpg");

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    // (only possible when the server reports the length)
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                return f_url[0];
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Util.closeQuietly(output);
                Util.closeQuietly(input);
            }
            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         * *
         */
        @Override
        protected void onPostExecute(final String file_url) {
            // dismiss the dialog after the file was downloaded
            pDialog.dismiss();

            if (file_url != null) {
                wsObj.displayMessage(mTVDeliveryCharge,"Downloaded successfully in " + ClientConfig.folderName + "...", 0);
            } else {
                wsObj.displayMessage(mTVDeliveryCharge, MessageList.msgErrorinConn, 0);
            }


        }
    }

    /**
     * Loads the product filters through the web service, then opens FIlterActivity unless the call
     * flagged a socket error.
     */
    public class LoadFiltersProducts extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                wsObj.getFiltersForProducts(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                Util.removeProgressDialog();
                if (!AppProperty.socketException) {
                    moveToTabActivity();
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn,1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches filter options with the stored login id, the URI-encoded stored password and
     * category 0. It parses them into mFilterOptionsList and price bounds, then opens
     * FIlterActivity on success.
     */
    public class LoadFilterOptions extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());

        }

        @Override
        protected String doInBackground(String... params) {
            String url = null;

            String baseUrl = ClientConfig.merchantPath;
            url = ClientConfig.REST_HOSTNAME + baseUrl + "/GetFilterOptions?username=" + PreferenceManager.getUserPreference(mContext, "loginid", "") + "&password=" + Uri.encode(PreferenceManager.getUserPreference(mContext, "password", "")) + "&categoryId=0";

            try {
                return new HttpConnector().sendGet(url);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String resultSqt) {

            super.onPostExecute(resultSqt);
            mFilterOptionsList.clear();
            try {
                Util.removeProgressDialog();
                if (resultSqt != null) {
                    FilterResponse filterResponse = new Gson().fromJson(resultSqt, FilterResponse.class);
                    if (filterResponse.getStatus().equalsIgnoreCase("success")) {
                        if (!filterResponse.getFilterData().isJsonNull()) {
                            if (filterResponse.getFilterData().isJsonObject()) {
                                Set<Map.Entry<String, JsonElement>> entrySet = filterResponse.getFilterData().entrySet();
                                for (Map.Entry<String, JsonElement> entry : entrySet) {
                                    String mapKey = entry.getKey();
                                    // The price keys set the overall bounds. When parsing fails,
                                    // the selected bound gets a default instead. Other keys become
                                    // filter groups, kept only when they have values.
                                    if (mapKey.equalsIgnoreCase("maxprice") || mapKey.equalsIgnoreCase("minprice")) {
                                        FilterObjectPrice filterObject = new Gson().fromJson(entry.getValue(),
                                                FilterObjectPrice.class);
                                        if (mapKey.equalsIgnoreCase("maxprice")) {
                                            try {
                                                // The cast truncates, so "1499.75" becomes 1499.
                                                AppProperty.allProductOverAllMaxPrice = (int) (Double.parseDouble(filterObject.getValue()));
                                            } catch (Exception e) {
                                                AppProperty.selected_maxPrice = 99999;
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                AppProperty.allProductOverAllMinPrice = (int) (Double.parseDouble(filterObject.getValue()));
                                            } catch (Exception e) {
                                                AppProperty.selected_minPrice = 0;
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        FilterObject filterObject = new Gson().fromJson(entry.getValue(),
                                                FilterObject.class);
                                        if (filterObject.getValue() != null && filterObject.getValue().size() > 0) {
                                            mFilterOptionsList.add(filterObject);
                                        }
                                    }
                                }
                            }
                        }
                        moveToTabActivity();
                    } else {
                        wsObj.displayMessage(null, filterResponse.getMessage(), 0);
                    }
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn,1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the subcategories of every top-level category. They are collected in a task-local map
     * and copied into the shared cache in onPostExecute, so the cache is only changed on the main
     * thread.
     */
    public class LoadSubCategories extends AsyncTask<Integer, Void, Void> {

        private final HashMap<Category, List<Category>> mLoadedDetail = new HashMap<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mProgressExpandable.getIndeterminateDrawable().setColorFilter(
                        ContextCompat.getColor(getActivity(), R.color.app_theme), PorterDuff.Mode.SRC_IN);
                mProgressExpandable.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Integer... params) {
            for (int i = 0; i < AppProperty.mCategoryList.size(); i++) {
                Category categoryObject = AppProperty.mCategoryList.get(i);
                mLoadedDetail.put(categoryObject, wsObj.getAllSubCategoriesForInstaPos(categoryObject.getCategoryId()));
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mProgressExpandable.setVisibility(View.GONE);
            expandableListDetail.clear();
            expandableListDetail.putAll(mLoadedDetail);
            setBottomSheetAdapter();
        }
    }

    /**
     * Creates an album from a name, description, image id and product ids. On success it clears
     * the cached album list and reloads albums.
     */
    public class CreateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {

            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {

            return wsObj.createNewAlbum(params[0], params[1], params[2], params[3]);
        }

        @Override
        protected void onPostExecute(Boolean result) {

            dissmissProgressDialog();
            if (result) {
                AppProperty.album_list.clear();
                new LoadAllAlbums().execute("0", "10");
                showToast("Created Successfully");
            } else {
                showToast("Error Creating Album");
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Runs a product search page in the background. The search text and search-by value are
     * captured when the task is created on the main thread, so the background work does not touch
     * the views.
     */
    public class LoadProductsWithPagination extends AsyncTask<Void, Void, Void> {
        String searchText = MainActivity.searchProductsAutoText.getText().toString();
        String searchBy = MainActivity.spinner_nav.getSelectedItem().toString();

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            try {
                loadMoreIndicator.getIndeterminateDrawable().setColorFilter(
                        ContextCompat.getColor(getActivity(), R.color.app_theme), PorterDuff.Mode.SRC_IN);
                loadMoreIndicator.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                wsObj.getAllProductsBySearch("cw",searchText, searchBy);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The category list from the search is reversed before the grid refreshes.
            Collections.reverse(Constants.searchProductsCategoryList);
            try {
                loadMoreIndicator.setVisibility(View.GONE);

                // A socket error from the search leaves the list as it was and shows a connection
                // error.
                if (!AppProperty.socketException) {
                    initAdapter(false);
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn,1);
                }

                mItemProductAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks whether to replace the quantity of an item already in the cart. Only the title goes
     * into the arguments. The quantity is kept in a static field, so the most recent newInstance
     * call decides it.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        static int qty;


        public static MyAlertDialogFragment newInstance(int title, int q_nty) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            frag.setArguments(args);

            qty = q_nty;
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");

            AlertDialog.Builder builder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(MainActivity.activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(MainActivity.activity);
            }


            return builder
                    .setIcon(R.drawable.c_alert)
                    .setTitle(title)
                    .setMessage("Item Exists in Cart")
                    .setPositiveButton(R.string.replaceqty,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // Replace marks the next add as a replacement, then adds the
                                    // stored quantity through the live fragment.
                                    replaceQty = true;
                                    imageSearchGridFragment.showQuantitySelectorDialog(qty);

                                }
                            }
                    )
                    .setNegativeButton(R.string.Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    imageSearchGridFragment.doNegativeClick();

                                }
                            }
                    )
                    .create();
        }
    }

    /**
     * Plain holder for one compact cell's child views. It has no behaviour, so the code that binds
     * it must fill every field before reading it.
     */
    static class ViewHolder {
        ImageView imageView;
        public ImageView imageWishlist;
        ImageView newBadge;
        ImageView isCustomizeIv;
        TextView watermark;
        TextView dno;
        TextView dnoText;
        CircleButton checkbox;
        TextView name, discount_price;
        TextView price;
        TextView colorTv;
        TextView color_title, name_title, priceTitle;
        LinearLayout priceLayout, color_layout, mainLayout, buttonLay;
        ProgressBar progressBar;

        Button pick;
        Button add;
    }

    /**
     * Holder for a detailed list row: labels and values for brand, code, price, sizes, colour,
     * seller and vehicle, plus quantity and stock buttons.
     */
    static class ViewHolder2 {

        ImageView imageView;
        ImageView newBadge;
        ImageView isCustomizeIv;
        TextView watermark;
        CircleButton checkbox;
        TextView txtBrand;
        TextView tvDesc;
        TextView tvMrp;
        TextView txtDesc;
        TextView txtMrp;
        TextView txtPacking;

        TextView tvBrand;
        TextView txtName;
        TextView tvName;
        TextView txtItemCode;
        TextView tvItemCode;
        TextView txtPrice;
        TextView tvPacking;
        TextView tvPrice;
        TextView tvSizes;
        TextView txtSizes;
        TextView txtColor;
        TextView colorTv;
        TextView tvSeller;
        TextView txtSeller;
        TextView txtVehicleName;
        TextView tvVehicleName;
        TextView tvDiscount;
        LinearLayout nameLyt;
        LinearLayout sizeLyt;
        LinearLayout colorLyt;
        LinearLayout infoLyt;
        ProgressBar progressBar;
        LinearLayout singleSizeLayout;
        FloatingActionButton moreInfo;
        FloatingActionButton multi;
        FloatingActionButton sub;
        FloatingActionButton add;
        FloatingActionButton addStock;
        FloatingActionButton removeStock;
        EditText edtQty;
        Button btnChangeSeller;
    }

    /**
     * Public holder for a grid card: quantity controls, image, name, price, MRP, out-of-stock
     * text, colour and item code, with their title labels.
     */
    public static class ViewHolder3 {

        public FloatingActionButton add;
        public FloatingActionButton addStock;
        public FloatingActionButton multi;
        public FloatingActionButton sub;
        public FloatingActionButton removeStock;
        public FloatingActionButton moreInfo;
        public EditText edtQty;
        ImageView isCustomizeIv;
        public ImageView imageView;
        public ImageView imageWishlist;
        public TextView watermark;
        CircleButton checkbox;
        public TextView mNameTv;
        public TextView mPriceTv;
        public TextView mPriceMrp;
        public TextView mOutOffStockTv;
        public TextView colorTv;
        public TextView itemcodeTv;
        public LinearLayout nameLyt;
        public LinearLayout mPriceLayout;
        public LinearLayout mMrpLayout;
        public LinearLayout colorLyt;
        public LinearLayout itemcodeLyt;
        public LinearLayout infoLyt;
        public LinearLayout sizeLyt;
        public LinearLayout singleSizeLayout;
        public ProgressBar progressBar;
        public TextView mNameTitle;
        public TextView mPriceTitle;
        public TextView colorTitle;
        public TextView itemcodeTitle;
    }
}
