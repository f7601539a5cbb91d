/*
 * Builds and drives the catalogue home screen: a category or subcategory grid, promo and banner
 * pagers, price and tag filters, a seller list and a popular-products strip, and it routes taps to
 * product, search, cart, message and questionnaire screens. Most data lives in static lists on
 * AppProperty and Constants. WebServices calls inside AsyncTasks fill those lists, and
 * refreshPage, refreshSellers and refreshPopularProducts then rebind the adapters. A load runs
 * loadCategoryPromoData, loadPromos, refreshPromos, loadCategories, refreshPage and loadSellers in
 * turn, and each step uses dbHelper's online cache when it has rows and a network task when it
 * does not. Offline caching and order syncing run on plain threads, and progress is reported
 * through the static ProgressDialog, progressHandler and system notifications. Deep links waiting
 * in AppProperty are handled by deepLinkHandler once categories or subcategories have loaded.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.itsronald.widget.ViewPagerIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.async.LoadCartData;
import com.pellaro.async.RefreshData;
import com.pellaro.async.SyncCustomerData;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.caching.MessageUpdater;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.dclist.FilterObjectPrice;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.HomeCategoryFilter;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.ParentModel;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.Promo;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.CustomerListForOrders;
import com.pellaro.digitalcatalogue.HomeAdapter;
import com.pellaro.digitalcatalogue.ImagePagerAdapter;
import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.ProductFilterAdapterHome;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.SubCatAdapter;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebForumActivity;
import com.pellaro.digitalcatalogue.WebNotificationActivity;
import com.pellaro.digitalcatalogue.WebQuestionsActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;
import com.pellaro.digitalcatalogue.adapter.HomeCategoryFilterAdapter;
import com.pellaro.digitalcatalogue.adapter.HomeHiddenCategoryAdapter;
import com.pellaro.digitalcatalogue.adapter.HomeSellerListAdapter;
import com.pellaro.digitalcatalogue.adapter.ImageBannerAdapter;
import com.pellaro.digitalcatalogue.adapter.ParentAdapter;
import com.pellaro.digitalcatalogue.adapter.PromoAdapterHome;
import com.pellaro.digitalcatalogue.adapter.animators.SlideUpItemAnimator;
import com.pellaro.digitalcatalogue.filter.FilterType;
import com.pellaro.digitalcatalogue.filter.HomePriceFilterAdapter;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;
import com.pellaro.listner.ActionListner;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.AppFeatures;
import com.milalor.util.ChangeColor;
import com.milalor.util.CommonUtils;
import com.milalor.util.CustomAutoCompleteTextView;
import com.milalor.util.DepthPageTransformer;
import com.milalor.util.ExpandableGridView;
import com.milalor.util.FeedbackAlertDialog;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.MyToastMessage;
import com.milalor.util.PreferenceManager;
import com.milalor.util.RecyclerItemClickListener;
import com.milalor.util.SortMainCategories;
import com.milalor.util.Util;
import com.milalor.util.itemanimator.SlideInFromLeftItemAnimator;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {
    /**
     * Shared adapter for the subcategory level of the grid. init creates it and LoadSubCategories
     * replaces it, and loadCategoryPromoData and refreshPage attach whichever instance is current
     * when isSubCat or AppProperty.clickedFromSubCat is set.
     */
    public static SubCatAdapter subCatAdapter;
    public static Spinner searchBySpinner;
    /**
     * Rows for the search autocomplete, keyed "name", "id", "cname" and "pos". loadData appends to
     * this list and never replaces it, so each call adds rows after any already present.
     */
    public static List<HashMap<String, String>> searchProductsHMList = new ArrayList<>();
    static CustomAutoCompleteTextView searchProductsAutoText;
    public static SimpleAdapter adapterAutocomplete;
    /**
     * Reset to false by every category, hidden-category and clearData path, so a product list
     * opened from the home grid is not treated as a search result.
     */
    public static boolean clickedFromSearch = false;
    /**
     * Height of the app bar from its layout params, taken once in init after the view is inflated.
     */
    public static int appbarheight = 0;
    /**
     * Kept so updateMessageCount can reach the message menu item outside onCreateOptionsMenu. It
     * stays null until the menu is first created, and updateMessageCount checks for that.
     */
    public static Menu mMenu;
    /**
     * Layout mode stored next to the grid's span count. The column-change paths set it to 2 when
     * the grid has one column and to 1 otherwise. setCherryGridNumbers follows the same rule, setting
     * 2 with a single column for nine or fewer categories.
     */
    public static int mType = 1;
    /**
     * Request code passed to startActivityForResult for the questionnaire screen and matched again
     * in onActivityResult.
     */
    private static final int REQUEST_QUESTION = 10003;
    /**
     * Request code passed to checkPermission when the phone-state permission is needed before the
     * forum opens.
     */
    private final static int REQUEST_IMEI = 10054;
    /**
     * Screen name sent to analytics. Subcategory selections send it with a "Sub " prefix.
     */
    public String mScreenName = "Category";
    public HomeAdapter homeAdapter;
    public GridLayoutManager mCategoryLayoutManager;
    @BindView(R.id.question_layout)
    public ImageView mQuestionsView;
    private ProductFilterAdapterHome mProductFilterAdapter;
    /**
     * Backing list of mProductFilterAdapter. refreshPopularProducts clears and refills it in place
     * so the adapter keeps the same list object.
     */
    private ArrayList<Product> mProductFIlters;
    public ParentAdapter mCategoryProductAdapter;
    /**
     * Created in init for the parent adapter's data.
     */
    private ArrayList<ParentModel> mCategoryProductList;
    public ExpandableGridView mGridView;
    @BindView(R.id.hided_category_rv)
    public RecyclerView mHiddenCategoryRv;
    private HomeHiddenCategoryAdapter mHidedCategoryAdapter;
    @BindView(R.id.product_by_category_rv)
    public RecyclerView mProductFilterRv;
    @BindView(R.id.hide_category_lyt)
    public LinearLayout mmHiddenCategoryLyt;
    @BindView(R.id.shimmer_view_container)
    public ShimmerFrameLayout mShimmerViewContainer;
    @BindView(R.id.show_all_store_btn)
    Button mShowAllStores;
    boolean loadNewArrivals = false;
    /**
     * True while the grid shows subcategories. Together with AppProperty.clickedFromSubCat it
     * decides which list, adapter and analytics name are used and whether the promo, banner and
     * filter sections are hidden.
     */
    public boolean isSubCat = false;
    Handler handler = new Handler();
    /**
     * options fades images in and is used for the question image. syncoptions has no displayer
     * because it only feeds loadImageSync while caching.
     */
    DisplayImageOptions options, syncoptions;
    public ImageLoader imageLoader;
    Notification notifyDetails;
    public ProgressDialog progressDialog;
    @BindView(R.id.seller_lyt)
    public LinearLayout mSellerListLyt;
    @BindView(R.id.sellers_rv)
    public RecyclerView mSellerListRv;
    @BindView(R.id.shop_by_price_lyt)
    public LinearLayout mShopByPriceLyt;
    Button mRequirement;
    @BindView(R.id.indicator)
    ViewPagerIndicator indicator;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator_banner)
    ViewPagerIndicator mBannerIndicator;
    @BindView(R.id.banner_pager)
    ViewPager mBannerPager;
    @BindView(R.id.specialization_spinner)
    public Spinner mFilterCategorySpinner;
    @BindView(R.id.filter_by_specializations_lyt)
    public LinearLayout mFilterByCategoryLyt;
    MaterialRippleLayout mPostRequirementLyt, mBookAppointmentLyt;
    private MaterialRippleLayout mCartLayout;
    private LinearLayout mBottomLayout;
    private Button mViewCartBtn;
    private SwipeRefreshLayout mSwipeRefreshLyt;
    private RecyclerView mCategoryHomeFilterRv, mPriceHomeFilterRv;
    private LinearLayoutManager mLayout, mProductFIlterLayout;
    private GridLayoutManager mLayoutManagerSeller;
    private HomeSellerListAdapter mSellerListAdapter;
    private HomeFragment mHomeFragment;
    private ImagePagerAdapter mAdapter;
    private ImageBannerAdapter mBannerAdapter;
    private ArrayList<Promo> mPromoList;
    private ArrayList<Promo> mBannerList;
    private ImageView mFamilyBtn, mKidsBtn, mBirthdayBtn, mAnniversaryBtn, mCoupleLoveBtn, mCorporateBtn, mFilter7Btn, mFilter8Btn, mFilter9Btn;
    private APIInterface mApiInterface;
    private Timer mTimer1;
    private TimerTask mTt1;
    private NotificationManager mNotificationManager;
    /**
     * Auto-advance period of the promo pager in milliseconds. animatePromoImages replaces it with
     * the value Util.hasData returns for the promo_animation_time resource.
     */
    private int timer = 7500;
    /**
     * Created when the fragment is constructed, so work that the Timer thread posts through it
     * runs on the main thread.
     */
    private Handler mTimerHandler = new Handler();
    private Context mContext;
    View view;
    AppBarLayout appBarLayout;
    CoordinatorLayout coordinatorLayout;
    NestedScrollView nestedScrollView;
    BadgeView badgeCart;
    ImageButton mCart;
    SharedPreferences myPrefs;
    Button booking;
    ProgressBar searchIndicator;
    /**
     * Store selected in preferences under "selected_store". Any nonzero value hides the cart
     * button and badge in init.
     */
    private int mStoreOption = 0;
    private AppFeatures mAppFeatures = null;
    private ArrayAdapter<String> mFilterCategoryAdapter;
    private ArrayList<String> mFilterCategoryList;
    private ArrayList<FilterObject> mFilterOptionsList;
    /**
     * Remembered from the last moveToProducts call. loadProductFragment passes its negation as the
     * "home_filter" argument, so seller taps open the product pager in home-filter mode.
     */
    private boolean isFromCategory = true;

    /**
     * Column counts the user may cycle through, as digits, for example "321". setUpAdapterGridType
     * overwrites it from app features, and a single-digit value hides the grid toggle in the
     * options menu.
     */
    private String mGrid_Type = "321";
    private boolean isClickedFilter = false;
    private EndlessRecyclerViewScrollListener mSellerScrollListner;
    private EndlessRecyclerViewScrollListener mFilterProductScroll;
    /**
     * Answers returned by the questionnaire, joined by commas. onStart clears it, and
     * homeFilterImageSearchActivity forwards it as the "questions" argument when it is not empty.
     */
    private String mQuestionResult = "";
    /**
     * Static so that worker threads in syncData and syncPendingOrders can post to it through
     * MessageUpdater. It drives the static dialog, so dialog and syncType must both be set before
     * any message arrives.
     */
    @SuppressLint("HandlerLeak")
    static Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            // A total of 111111 selects the interrupted wording. Any other total shows the
            // in-progress title and message.
            if (msg.getData().getInt("total") == 111111) {
                if (syncType.equalsIgnoreCase("data"))
                    HomeFragment.dialog.setMessage("Caching Interrupted for : " + AppProperty.selCat + "\n");
                else
                    HomeFragment.dialog.setMessage("Syncing Interrupted" + "\n");
            } else {
                if (syncType.equalsIgnoreCase("data"))
                    HomeFragment.dialog.setTitle("Caching for " + AppProperty.selCat + " in progress");
                else
                    HomeFragment.dialog.setTitle("Syncing of Orders in progress");
                HomeFragment.dialog.setMessage("\n" + "Please Wait..." + "This process may take several minutes.");
            }
            // Each message moves the bar by AppProperty.increment, which is set before the loop
            // that sends the messages. For example, 4 categories give an increment of 25, so four
            // updates reach 100 and the dialog dismisses itself.
            HomeFragment.dialog.incrementProgressBy(AppProperty.increment);
            if (HomeFragment.dialog.getProgress() >= HomeFragment.dialog.getMax()) {
                HomeFragment.dialog.dismiss();
            }
        }
    };
    /**
     * Either "data" or "order". syncOfflineData and syncOfflineOrders set it before any work
     * starts, because progressHandler and both notification builders compare it and need it to be
     * non-null.
     */
    static String syncType;
    /**
     * Set to "asc" or "dsc" by the sort dialog just before each getSortedCategories call.
     */
    public static String sortBy = "asc";
    /**
     * Static because MyAlertDialogFragment reads it when it builds its message. It is set just
     * before every showDialog call.
     */
    static String reasonMessage;
    static private View msgView;
    /**
     * Horizontal progress dialog shared by the caching and order-sync flows. threading and
     * threadingforOrderSync replace it each time, and progressHandler and the worker threads
     * update and dismiss it.
     */
    static ProgressDialog dialog;
    WebServices wsObj = new WebServices();
    DatabaseHelper dbHelper;
    /**
     * Index of the promo page that startTimer moves to next. It wraps back to 0 once it reaches
     * AppProperty.promos.size().
     */
    private int currentPromoImage = 0;

    /**
     * Returns true only for a string of exactly 10 characters that is not made up entirely of
     * letters. "98765abcde" passes because the regex must match the whole string. "abcdefghij"
     * fails, and a 9-digit number fails on length.
     */
    public static boolean isValidMobile(String phone) {
        return !Pattern.matches("[a-zA-Z]+", phone) && phone.length() == 10;
    }

    @Nullable
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // init runs before super.onViewCreated and depends on the bound views and on the view
        // field set in onCreateView.
        init();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // Stores the host activity as mContext. The adapters, the question intent and
        // QuoteDetailsLoader use it later.
        mContext = getActivity();
        super.onAttach(context);
    }

    /**
     * calling when activity on resume
     */
    @Override
    public void onResume() {
        // Reloads only for an online login in an app without departments, while the network is up
        // and AppProperty.REFRESH_HOME is set. The flag is cleared afterwards so later resumes do
        // not reload again.
        if (!AppProperty.loginStatus.equals("offline")
                && !ClientConfig.hasDepartments) {
            if (wsObj.isOnline() && AppProperty.REFRESH_HOME) {
                MainActivity.setTitle(getString(R.string.app_name));
                mSwipeRefreshLyt.setRefreshing(true);
                clearData();
                loadCategoryPromoData();
                AppProperty.REFRESH_HOME = false;
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Cancels the promo auto-advance timer so it does not keep moving the pager while the
        // fragment is stopped.
        stopTimer();
        if (wsObj.isOnline() && !ClientConfig.hasDepartments) {
            // RefreshData starts only when no caching or sync dialog is showing and no logout is
            // in progress, so a background refresh never overlaps those flows.
            if (null == dialog || !dialog.isShowing()) {
                if (!AppProperty.logout) {
                    RefreshData mRefreshData = new RefreshData();
                    mRefreshData.execute();
                }
            }
        }
        super.onStop();
    }

    /**
     * initializing page elements
     */
    private void init() {
        // Sets up the home screen once the view exists. It resets selection flags, wires views and
        // listeners, chooses which sections are visible from ClientConfig and app features,
        // configures the grid, and then starts the first data load.
        mHomeFragment = this;
        AppProperty.isQuestionClicked = false;
        AppProperty.selected_category_id_search = 0;
        // The title shows the selected parent category while the grid shows subcategories, the
        // department name for department apps, and the app name otherwise.
        if (AppProperty.clickedFromSubCat || isSubCat)
            MainActivity.setTitle(AppProperty.selMainCat);
        else if (ClientConfig.hasDepartments)
            MainActivity.setTitle(AppProperty.selDepartment);
        else MainActivity.setTitle(getString(R.string.app_name));
        // These lists must exist before setUpBannerPromo and the spinner adapter are created,
        // because those adapters keep references to them.
        mPromoList = new ArrayList<>();
        mBannerList = new ArrayList<>();
        mFilterOptionsList = new ArrayList<>();
        mFilterCategoryList = new ArrayList<>();
        mCategoryProductList = new ArrayList<>();
        // Cleared so later code can tell the home grid from a search flow.
        // startImageSearchActivity sets it again.
        MainActivity.SEARCH_CLICKED = false;

        ((MainActivity) getActivity()).sendScreenName(mScreenName);
        /**
         * Search bar gone
         */
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);

        /**
         * Assigning HomeFragment to fragment_home
         */
        MainActivity.fragment_home = this;
        /**
         * Image Loader
         */
        imageLoader = ImageLoader.getInstance();
        // An unset preference reads as 0, which keeps the cart visible.
        mStoreOption = PreferenceManager.getIntPreference(getActivity(), "selected_store");
        mCart = view.findViewById(R.id.materialCart);
        mBookAppointmentLyt = view.findViewById(R.id.book_appointment_lyt);
        mPostRequirementLyt = view.findViewById(R.id.post_requirement_lyt);
        mCategoryHomeFilterRv = view.findViewById(R.id.product_category_filter_rv);
        mPriceHomeFilterRv = view.findViewById(R.id.product_price_filter_rv);
        mFamilyBtn = view.findViewById(R.id.family_btn);
        mBirthdayBtn = view.findViewById(R.id.birthday_btn);
        mAnniversaryBtn = view.findViewById(R.id.anniversary_btn);
        mKidsBtn = view.findViewById(R.id.kids_btn);
        mCoupleLoveBtn = view.findViewById(R.id.love_btn);
        mCorporateBtn = view.findViewById(R.id.corporate_btn);
        mFilter7Btn = view.findViewById(R.id.filter_icon_7);
        mFilter8Btn = view.findViewById(R.id.filter_icon_8);
        mFilter9Btn = view.findViewById(R.id.filter_icon_9);
        mQuestionsView.setOnClickListener(this);
        mFamilyBtn.setOnClickListener(this);
        mBirthdayBtn.setOnClickListener(this);
        mAnniversaryBtn.setOnClickListener(this);
        mKidsBtn.setOnClickListener(this);
        mCoupleLoveBtn.setOnClickListener(this);
        mCorporateBtn.setOnClickListener(this);
        mFilter7Btn.setOnClickListener(this);
        mFilter8Btn.setOnClickListener(this);
        mFilter9Btn.setOnClickListener(this);
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView. mLayout is reassigned for every list below.
        mLayout = new LinearLayoutManager(getActivity());
        mLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryHomeFilterRv.setLayoutManager(mLayout);
        mCategoryHomeFilterRv.setHasFixedSize(false);

        mLayout = new LinearLayoutManager(getActivity());
        mLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPriceHomeFilterRv.setLayoutManager(mLayout);
        mPriceHomeFilterRv.setHasFixedSize(false);

        mProductFIlterLayout = new LinearLayoutManager(getActivity());
        mProductFIlterLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mProductFilterRv.setLayoutManager(mProductFIlterLayout);
        mProductFilterRv.setHasFixedSize(false);

        /**
         * Click Listeners
         */

        mCart.setOnClickListener(this);
        // FLAG_SECURE on the activity window stops screenshots and screen recording of every
        // screen in that activity, not only this fragment.
        if (!AppProperty.screenShotAllowed) {
            try {
                MainActivity.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On Android O and later a notification must belong to a channel, so the "caching channel"
        // is created here. Creating a channel that already exists updates it rather than adding a
        // second one.
        try {
            mNotificationManager = (NotificationManager) MainActivity.activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("caching channel", ClientConfig.merchantPath, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("caching channel");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(false);
                notificationChannel.setShowBadge(true);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            notifyDetails = new Notification(R.drawable.c_notify, "Alert!!!", System.currentTimeMillis());
            notifyDetails.defaults = Notification.DEFAULT_ALL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSwipeRefreshLyt = view.findViewById(R.id.mylayout);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(this);
        coordinatorLayout = view.findViewById(R.id.coordinator);
        nestedScrollView = view.findViewById(R.id.nested_scroll);
        badgeCart = view.findViewById(R.id.badge_home);
        badgeCart.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        badgeCart.setVisibility(View.VISIBLE);
        // Shows the size of the in-memory cart when the fragment is created. loadOrders updates it
        // later once the cart has been restored from the database.
        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
        booking = view.findViewById(R.id.bookAppointment);
        mCartLayout = view.findViewById(R.id.cart_fab_layout);
        mBottomLayout = view.findViewById(R.id.home_bottom_bar);
        mViewCartBtn = view.findViewById(R.id.view_cart_btn);
        mViewCartBtn.setOnClickListener(this);
        mRequirement = view.findViewById(R.id.post_requirement_btn);
        mRequirement.setOnClickListener(this);
        appbarheight = appBarLayout.getLayoutParams().height;
        // Asks the swipe-refresh layout and the promo pager's parents not to intercept touches, so
        // horizontal swipes reach the pager.
        mSwipeRefreshLyt.requestDisallowInterceptTouchEvent(true);
        pager.requestDisallowInterceptTouchEvent(true);
        /**
         * Appointment Booking
         */
        if (ClientConfig.showAppointmentBooking) {
            // The booking layout is hidden in both branches. Only the booking button's text and
            // click target depend on the flag, and a tap opens EnquiryAndBookingFragment in
            // booking mode.
            booking.setText(getString(R.string.book_appointment));
            mBookAppointmentLyt.setVisibility(View.GONE);
            booking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EnquiryAndBookingFragment.isEnquiry = false;
                    Intent mIntent = new Intent(MainActivity.activity, EnquiryAndBookingFragment.class);
                    startActivity(mIntent);
                }
            });
        } else {
            mBookAppointmentLyt.setVisibility(View.GONE);
        }
        /**
         * Post Requirement
         */
        if (Util.hasFeatureShow(FeatureConstants.SHOW_REQUIREMENT)) {
            // When the requirement feature is on, the bottom bar with its button replaces the
            // floating cart. The listener set here replaces the one set a few lines earlier, so a
            // tap opens showRequirement.
            mBottomLayout.setVisibility(View.VISIBLE);
            mCartLayout.setVisibility(View.GONE);
            mRequirement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRequirement();
                }
            });
        } else {
            mBottomLayout.setVisibility(View.GONE);
            mCartLayout.setVisibility(View.VISIBLE);
        }
        if (UILApplication.getAppFeatures().isShow_filter_price()) {
            mShopByPriceLyt.setVisibility(View.VISIBLE);
        } else {
            mShopByPriceLyt.setVisibility(View.GONE);
        }
        // Every state shows ic_error, and images are cached in memory and on disk and decoded as
        // RGB_565, which uses half the memory of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Only one merchant path shows the questionnaire button. Its image is loaded
        // asynchronously and set as the background once loading completes, and a failed load
        // leaves the background unchanged.
        if (ClientConfig.merchantPath.equalsIgnoreCase("RECRON")) {
            mQuestionsView.setVisibility(View.VISIBLE);
            imageLoader.loadImage("https://images.example/question.jpg", options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    BitmapDrawable ob = new BitmapDrawable(getResources(), loadedImage);
                    mQuestionsView.setBackground(ob);
                }
            });
        }
        myPrefs = MainActivity.activity.getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        AppProperty.backPress = 1;
        AppProperty.clickedFromMainSearch = true;
        // The full-screen promo dialog is created once per init. initPromoDialog must follow,
        // because it installs the pager as this dialog's content.
        promoDialog = new Dialog(MainActivity.activity, R.style.PromoTheme);
        promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promoDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initPromoDialog();

        // Applies the configured asset font to the whole view tree under the refresh layout. A
        // missing font only prints the exception.
        try {
            Typeface AbRegular = Typeface.createFromAsset(MainActivity.activity.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(mSwipeRefreshLyt, AbRegular);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ChangeColor.setColor(mSwipeRefreshLyt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        syncoptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        searchIndicator = (ProgressBar) view.findViewById(R.id.searchindicator);
        searchBySpinner = (Spinner) view.findViewById(R.id.searchBySpinner);
        // Search fields come from ClientConfig.searchby. loadData compares the selected text with
        // "Name" and "Model No" to decide what each row shows.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, ClientConfig.searchby);
        searchBySpinner.setAdapter(adapter);
        searchProductsAutoText = (CustomAutoCompleteTextView) view.findViewById(R.id.searchAutoText);

        // The grid starts with two columns. setCherryGridNumbers and then setUpAdapterGridType set
        // the final span count.
        mGridView = (ExpandableGridView) view.findViewById(R.id.gridView_home);
        mCategoryLayoutManager = new GridLayoutManager(getActivity(), 2);
        mGridView.setLayoutManager(mCategoryLayoutManager);
        mGridView.setHasFixedSize(true);
        homeAdapter = new HomeAdapter(mContext);
        subCatAdapter = new SubCatAdapter(mContext);
        // Must run before setUpAdapterGridType, because that method reads the "catGridcoloumn"
        // preference that this call may write.
        setCherryGridNumbers(AppProperty.mCategoryList.size());
        mGridView.setAdapter(homeAdapter);
        /**
         * Loading Grid type
         */
        setUpAdapterGridType();

        setUpBannerPromo();

        // Restaurant apps go straight to table selection when no table is chosen yet and the
        // selected category has no subcategories.
        if (ClientConfig.hasRestorent) {
            if (AppProperty.selCatSubCount == 0) {
                if (AppProperty.selectedTable == 0)
                    ((MainActivity) getActivity()).moveToTableActivity();
            }
        }

        // A tap on a grid cell normally opens that position's category through moveToProducts, as
        // a category rather than a filter.
        mGridView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, mGridView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For one merchant path a category named "Discussion Forum" opens the web forum
                // instead of products. When IMEI restriction is on, the forum opens only if
                // checkPermission returns true for READ_PHONE_STATE.
                if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE") && AppProperty.mCategoryList.get(position).getCategoryName().equalsIgnoreCase("Discussion Forum")) {
                    if (UILApplication.getAppFeatures().isEnable_IMEI_restriction()) {
                        if (checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_IMEI)) {
                            startActivity(new Intent(getActivity(), WebForumActivity.class));
                        }
                    } else {
                        startActivity(new Intent(getActivity(), WebForumActivity.class));
                    }
                } else {
                    moveToProducts(position, false, true);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Hidden categories are shown as a horizontal strip whose nested scrolling is turned off
        // in setUpHiddenCategory.
        mLayout = new LinearLayoutManager(getActivity());
        mLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHiddenCategoryRv.setLayoutManager(mLayout);
        mHiddenCategoryRv.setHasFixedSize(false);

        // The seller grid's column count comes from the integer resource seller_count, so it can
        // differ by screen size.
        mLayoutManagerSeller = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.seller_count));
        mLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSellerListRv.setItemAnimator(new SlideInFromLeftItemAnimator(mSellerListRv));
        mSellerListRv.setLayoutManager(mLayoutManagerSeller);
        mSellerListRv.setHasFixedSize(false);
        // Turning off nested scrolling lets the seller grid scroll with the outer NestedScrollView
        // instead of scrolling on its own.
        ViewCompat.setNestedScrollingEnabled(mSellerListRv, false);
        // Fixed tag chips for the category filter strip. Their click listener does nothing, so
        // they only display.
        ArrayList<HomeCategoryFilter> mHomeCategoryFilters = new ArrayList<>();
        mProductFIlters = new ArrayList<>();
        mHomeCategoryFilters.add(new HomeCategoryFilter("All", 0, R.drawable.filter_home_category_background_fill_theme));
        mHomeCategoryFilters.add(new HomeCategoryFilter("EVENT", R.mipmap.ic_event, R.drawable.filter_home_category_background_blue));
        mHomeCategoryFilters.add(new HomeCategoryFilter("LOVE", R.mipmap.ic_love, R.drawable.filter_home_category_background_red));
        mHomeCategoryFilters.add(new HomeCategoryFilter("FAMILY", R.mipmap.ic_family, R.drawable.filter_home_category_background_green));

        // Price chips are parsed from their own labels when tapped, so every label must have the
        // form "min - max" or "min - Above". One merchant path uses a higher set of ranges.
        final ArrayList<HomeCategoryFilter> mHomePriceFilters = new ArrayList<>();
        if (!ClientConfig.merchantPath.equalsIgnoreCase("RECRON")) {
            mHomePriceFilters.add(new HomeCategoryFilter("1 - 250", 0, R.drawable.filter_theme_price));
            mHomePriceFilters.add(new HomeCategoryFilter("251 - 500", 0, R.drawable.filter_theme_price));
            mHomePriceFilters.add(new HomeCategoryFilter("501 -1000", 0, R.drawable.filter_theme_price));
            mHomePriceFilters.add(new HomeCategoryFilter("1001 - 1500", 0, R.drawable.filter_theme_price));
            mHomePriceFilters.add(new HomeCategoryFilter("1501 - Above", 0, R.drawable.filter_theme_price));
        } else {
            mHomePriceFilters.add(new HomeCategoryFilter("1 - 250", 0, R.drawable.filter_theme_price));
            mHomePriceFilters.add(new HomeCategoryFilter("5001 - 10000", 0, R.drawable.filter_theme_price));
            mHomePriceFilters.add(new HomeCategoryFilter("10001 -15000", 0, R.drawable.filter_theme_price));
            mHomePriceFilters.add(new HomeCategoryFilter("15001 - 20000", 0, R.drawable.filter_theme_price));
            mHomePriceFilters.add(new HomeCategoryFilter("20001 - Above", 0, R.drawable.filter_theme_price));
        }

        //Adapter
        mFilterCategoryAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, mFilterCategoryList);
        // The spinner is bound to mFilterCategoryList, which stays empty until loadFilterOptions
        // fills it from the filter response.
        mFilterCategorySpinner.setAdapter(mFilterCategoryAdapter);
        HomeCategoryFilterAdapter adapter1 = new HomeCategoryFilterAdapter(getActivity(), mHomeCategoryFilters, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {
            }
        });

        // A tap on a popular product opens the image pager at that product's position.
        mProductFilterAdapter = new ProductFilterAdapterHome(getActivity(), mProductFIlters, R.layout.item_products_by_category, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {
                ((MainActivity) getActivity()).startImagePagerActivity(position);
            }
        });
        mProductFilterRv.setAdapter(mProductFilterAdapter);
        setUpHiddenCategory();

        // Turns the tapped label into AppProperty.selected_minPrice and selected_maxPrice and then
        // opens the filtered search.
        HomePriceFilterAdapter adapter2 = new HomePriceFilterAdapter(getActivity(), mHomePriceFilters, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {
                String price = mHomePriceFilters.get(position).getName();
                // Splitting on "-" and trimming handles uneven spacing. "501 -1000" gives 501 and
                // 1000, and "251 - 500" gives 251 and 500.
                String[] data = price.split("-");
                AppProperty.selected_minPrice = Integer.parseInt(data[0].trim());
                // When the upper part matches R.string.above, ignoring case, the maximum is set to
                // 100000. For example, "1501 - Above" gives a range of 1501 to 100000.
                if (!data[1].trim().equalsIgnoreCase(getString(R.string.above)))
                    AppProperty.selected_maxPrice = Integer.parseInt(data[1].trim());
                else
                    AppProperty.selected_maxPrice = 100000;
                homeFilterImageSearchActivity();
            }
        });

        mCategoryHomeFilterRv.setAdapter(adapter1);
        mPriceHomeFilterRv.setAdapter(adapter2);
        // This first seller adapter only opens products filtered by seller. refreshSellers later
        // installs a new adapter whose tap also stores AppProperty.sellerId.
        mSellerListAdapter = new HomeSellerListAdapter(getActivity(), AppProperty.sellersList, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {
                moveToProducts(position, true, false);
            }
        });
        mSellerListRv.setItemAnimator(new SlideUpItemAnimator());
        mSellerListRv.setAdapter(mSellerListAdapter);
        ViewCompat.setNestedScrollingEnabled(mSellerListRv, false);
        // The locate-us section is shown for one merchant path only.
        if (ClientConfig.merchantPath.equalsIgnoreCase("PHOTOEXPRESS")) {
            view.findViewById(R.id.locate_us_layout).setVisibility(View.VISIBLE);
        }

        /**
         * Loading Categories
         */
        loadCategoryPromoData();
        // The data load has just been started above. The profile menu entry and cart visibility
        // are set without waiting for it to finish.
        checkProfile();
        if (mStoreOption != 0 || !UILApplication.getAppFeatures().isShow_cart_options()) {
            mCart.setVisibility(View.GONE);
            badgeCart.setVisibility(View.GONE);
        }
        // Pull to refresh first checks the stored login again for apps with registration, and data
        // reloads only after that succeeds. Apps without registration reload directly, and with no
        // network the spinner is simply stopped.
        mSwipeRefreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (wsObj.isOnline() && !ClientConfig.noUserRegistration) {
                    validateLoginRelogin(PreferenceManager.getUserPreference(getActivity(), "loginid", ""),
                            PreferenceManager.getUserPreference(getActivity(), "password", ""));
                } else if (wsObj.isOnline()) {
                    updateNewData();
                } else {
                    mSwipeRefreshLyt.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Sends the login check to the REST host joined with the merchant path. On success it stores
     * the new login data offline and reloads everything. On a null or unsuccessful response it
     * logs out to Login, but only for apps with registration.
     */
    private void validateLoginRelogin(String loginId, final String pwd) {
        APIInterface apiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        String pushToken = PreferenceManager.getUserPreference(UILApplication.getAppContext(), "gcmkey", "");
        // Zero is sent unless the IMEI restriction feature is on.
        long imeiNo = 0;
        if (UILApplication.getAppFeatures().isEnable_IMEI_restriction())
            imeiNo = Util.getImei();
        Call<ValidateResponse> call = apiInterface.loginValidation(loginId, pwd, pushToken, "Android", String.valueOf(Util.getVersionCode()), 0, imeiNo);
        call.enqueue(new Callback<ValidateResponse>() {
            @Override
            public void onResponse(Call<ValidateResponse> call, Response<ValidateResponse> response) {
                ValidateResponse login = response.body();
                // A null body counts as a failed login, the same as a status other than "success".
                if (login != null && login.getStatus().equalsIgnoreCase("success")) {
                    Util.setLoginData(login, pwd);
                    String object = new Gson().toJson(login);
                    Util.saveLoginDataOffline(loginId, pwd, object);
                    updateNewData();
                } else {
                    if (!ClientConfig.noUserRegistration) {
                        // Setting AppProperty.logout stops onStop from starting a RefreshData
                        // while the screen moves to Login.
                        AppProperty.logout = true;
                        Intent i = new Intent(getActivity(), Login.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ValidateResponse> call, Throwable t) {
                mSwipeRefreshLyt.setRefreshing(false);
                wsObj.displayMessage(null, MessageList.msgErrorinConn, 0);
            }
        });
    }

    /**
     * Forces a fresh network load. It clears the in-memory lists and deletes the cached online
     * promos, categories, sellers and popular products, so every loader finds an empty cache and
     * fetches again.
     */
    private void updateNewData() {
        MainActivity.setTitle(getString(R.string.app_name));
        mSwipeRefreshLyt.setRefreshing(true);
        clearData();
        openDB();
        dbHelper.deletePromoOnline();
        dbHelper.deleteCategoryOnline();
        dbHelper.deleteSellersOnline();
        dbHelper.deletePopularProductOnline();
        loadCategoryPromoData();
    }

    /**
     * Setup Adapter for banner and promos
     */
    private void setUpBannerPromo() {
        // Both pager adapters hold mPromoList and mBannerList by reference. refreshPage adds to
        // those lists and then notifies the adapters, so the lists must never be reassigned.
        try {
            mAdapter = new ImagePagerAdapter(mPromoList, new RecyclerListner() {
                @Override
                public void OnClickItem(View v, int position) {
                    showPromoDialog(AppProperty.promos.indexOf(mPromoList.get(position)));
                }
            });

            mBannerAdapter = new ImageBannerAdapter(mBannerList, new RecyclerListner() {
                @Override
                public void OnClickItem(View v, int position) {
                    showPromoDialog(AppProperty.promos.indexOf(mBannerList.get(position)));
                }
            });
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // Pull to refresh is turned off while the promo pager is being dragged or
                    // settling, so a horizontal swipe cannot start a refresh.
                    mSwipeRefreshLyt.setEnabled(i == ViewPager.SCROLL_STATE_IDLE);
                }
            });
            pager.setAdapter(mAdapter);
            mBannerPager.setAdapter(mBannerAdapter);
            pager.setPageTransformer(true, new DepthPageTransformer());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A tap on a hidden category resets the same selection state as moveToProducts and then loads
     * that category's products directly, without checking for subcategories.
     */
    private void setUpHiddenCategory() {
        mHidedCategoryAdapter = new HomeHiddenCategoryAdapter(getActivity(), AppProperty.mHidedCategoryList, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {
                MainActivity.toolbar_edittext.setText("");
                MainActivity.searchProductsAutoText.setText("");
                AppProperty.currentCounter = 0;
                AppProperty.backPress = 1;
                AppProperty.selCatId = 0;
                AppProperty.selCatSubCount = 0;
                AppProperty.selCatProdCount = 0;
                AppProperty.selected = "Name";
                HomeFragment.clickedFromSearch = false;
                ProductViewPagerFragment.scrollPos = 0;
                AppProperty.selCat = "";
                android.preference.PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit().remove("MYLABEL").apply();
                Constants.productData.clear();
                AppProperty.selCat = AppProperty.mHidedCategoryList.get(position).getCategoryName();
                AppProperty.selMainCat = AppProperty.selCat;
                AppProperty.selCatId = AppProperty.mHidedCategoryList.get(position).getCategoryId();
                // selCatSubCount was reset to 0 above, so this path always opens the product list.
                new LoadProducts().execute();
            }
        });
        mHiddenCategoryRv.setAdapter(mHidedCategoryAdapter);
        ViewCompat.setNestedScrollingEnabled(mHiddenCategoryRv, false);
    }

    private void setUpAdapterGridType() {
        // The saved column count is 0 when nothing has been stored yet.
        int type = PreferenceManager.getIntPreference(getActivity(), "catGridcoloumn");
        String grid = PreferenceManager.getPreference(getActivity(), "catGridtype");
        try {
            mAppFeatures = UILApplication.getAppFeatures();
            // An empty category_grid_type from app features keeps the saved column count and sets
            // mType to 1.
            if (!mAppFeatures.getCategory_grid_type().isEmpty()) {

                // The saved count is replaced when none is stored or when the feature value
                // differs from the one saved with it. For example, a saved count of 2 with saved
                // type "321" is kept, but if the feature changes to "23" the count becomes 2 from
                // its first digit.
                if (type <= 0 || !grid.equalsIgnoreCase(mAppFeatures.getCategory_grid_type())) {
                    // first digit of the grid type is the default column count
                    Character ch = mAppFeatures.getCategory_grid_type().trim().charAt(0);
                    String number = String.valueOf(ch);
                    type = Integer.parseInt(number);
                }
                // Storing the feature value lets the next call tell whether it has changed since
                // the column count was saved.
                mGrid_Type = mAppFeatures.getCategory_grid_type();
                PreferenceManager.setPreference(getActivity(), "catGridtype", mGrid_Type);
            } else {
                type = PreferenceManager.getIntPreference(getActivity(), "catGridcoloumn");
                mType = 1;
            }
        } catch (JsonSyntaxException e) {
            // A JSON or number error, such as a first character that is not a digit, falls back to
            // the saved column count.
            type = PreferenceManager.getIntPreference(getActivity(), "catGridcoloumn");
            mType = 1;
            e.printStackTrace();
        } catch (NumberFormatException e) {
            type = PreferenceManager.getIntPreference(getActivity(), "catGridcoloumn");
            mType = 1;
            e.printStackTrace();
        }
        // A single column sets mType to 2. Two or three columns leave mType unchanged.
        if (type == 1) {
            mType = 2;
        }
        // A count of 0 or less, for example from a missing preference in the fallback paths,
        // becomes 2 columns.
        if (type < 1) {
            type = 2;
        }
        // setExpanded lets the grid take its full content height inside the scroll view.
        mGridView.setExpanded(true);
        mCategoryLayoutManager.setSpanCount(type);
        // Saved so later calls and the grid toggles start from the column count now shown.
        PreferenceManager.setIntPreference(getActivity(), "catGridcoloumn", type);
    }

    /**
     * show requirement dialog
     */
    private void showRequirement() {
        // Builds the requirement dialog. The input is checked only when the reason spinner is at
        // position 0, which needs a message of at least 5 characters and a mobile number of at
        // least 10. Other positions are sent without checks.
        final FeedbackAlertDialog feedbackAlertDialog = new FeedbackAlertDialog(getActivity(), 2);
        feedbackAlertDialog.setTitle(getString(R.string.requirement));

        feedbackAlertDialog.setOnOkClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {

            @Override
            public void onClick(FeedbackAlertDialog feedbackAlertDialog1) {

                if ((feedbackAlertDialog.mReasonSpn.getSelectedItemPosition() == 0) && feedbackAlertDialog.edtMessage.getText().length() < 5) {
                    MyToastMessage.displayMessage(Toast.LENGTH_SHORT, "Message should consist atleast 5 Characters", 1, getActivity());
                } else if ((feedbackAlertDialog.mReasonSpn.getSelectedItemPosition() == 0) && feedbackAlertDialog.edtMobile.getText().length() < 10) {
                    MyToastMessage.displayMessage(Toast.LENGTH_SHORT, "Invalid Number", 1, getActivity());
                } else {
                    feedbackAlertDialog.dismiss();
                    // The 2 matches the dialog type passed to the FeedbackAlertDialog constructor
                    // above.
                    CommonUtils.sendfeedback(getActivity(), feedbackAlertDialog.getMessage(), false, 2);
                }
            }


        });

        feedbackAlertDialog.setOnCancelClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {

            @Override
            public void onClick(FeedbackAlertDialog feedbackAlertDialog1) {
                feedbackAlertDialog.dismiss();
            }

        });
        feedbackAlertDialog.setOnTextChangeListener(new FeedbackAlertDialog.OnMessageTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        // Text put in front of the user's message, built from the currently selected PO number.
        feedbackAlertDialog.appendMsg = "Order Id : " + AppProperty.selPONumber + "\n\nCancellation Feedback : ";
        feedbackAlertDialog.show();
    }

    /**
     * loading HOME Promo codes and banners
     */
    private void loadCategoryPromoData() {
        // With the network up and categories already in memory, it only rebinds the grid for the
        // current level and handles any pending deep link. refreshPromos then calls loadCategories
        // and refreshPage, which rebuild the other sections.
        if (wsObj.isInternetOn()) {
            if (AppProperty.mCategoryList.size() > 0) {
                if (isSubCat || AppProperty.clickedFromSubCat) {
                    setCherryGridNumbers(AppProperty.mSubCategoryList.size());
                    mGridView.setAdapter(subCatAdapter);
                    subCatAdapter.notifyDataSetChanged();
                } else {
                    setCherryGridNumbers(AppProperty.mCategoryList.size());
                    mGridView.setAdapter(homeAdapter);
                    homeAdapter.notifyDataSetChanged();
                }
                deepLinkHandler();
                mSwipeRefreshLyt.setRefreshing(false);
                refreshPromos();
            } else {
                // Both login states go through loadPromos. The offline and online difference is
                // handled inside that method.
                if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
                    loadPromos();
                } else {
                    loadPromos();
                }
            }
        } else {
            // Without a network connection, online logins reuse the cached online categories if
            // any exist. Otherwise the retry dialog shows msgErrorinConn, but only when categories
            // are shown at all.
            mSwipeRefreshLyt.setRefreshing(false);
            reasonMessage = MessageList.msgErrorinConn;
            // A new helper using the activity context replaces dbHelper on this path, while openDB
            // reuses any existing helper.
            dbHelper = new DatabaseHelper(getActivity());
            if (!AppProperty.loginStatus.equals("offline")) {
                if (dbHelper.getCategoryCountOnline() > 0) {
                    AppProperty.mCategoryList.clear();
                    AppProperty.mHidedCategoryList.clear();
                    AppProperty.mCategoryList = dbHelper.getCategoryDataOnline();
                    refreshPage();
                } else {
                    if (UILApplication.getAppFeatures().isShow_categories()) {
                        showDialog();
                    }
                }
            } else {
                if (UILApplication.getAppFeatures().isShow_categories()) {
                    showDialog();
                }
            }
        }
    }

    /**
     * Check and show the profile
     */
    private void checkProfile() {
        // MainActivity.view may still be null during early start-up, in which case the menu is
        // left as it is.
        if (MainActivity.view != null) {
            // The profile entry is hidden for apps without registration whose buyer is not
            // "Active", and shown otherwise unless categories are placed in the navigation menu.
            if (ClientConfig.noUserRegistration && !AppProperty.buyerstatus.equalsIgnoreCase("Active")) {
                MainActivity.view.getMenu().findItem(R.id.profile_nav).setVisible(false);
            } else {
                if (!UILApplication.getAppFeatures().isCategories_on_navigation()) {
                    MainActivity.view.getMenu().findItem(R.id.profile_nav).setVisible(true);
                }
            }
        }
    }

    /**
     * @param categoryPos    selected position
     * @param productFilter  is it coming from a filter list (category or seller)
     * @param isFromCategory true for a category, false for a seller
     */
    private void moveToProducts(int categoryPos, boolean productFilter, boolean isFromCategory) {
        // Resets the shared selection and search state, chooses the name and id from the
        // subcategory, category or seller list depending on the level and flags, and then loads
        // either subcategories or products. Any exception, such as a position outside the list, is
        // printed and nothing opens.
        try {
            this.isFromCategory = isFromCategory;
            MainActivity.toolbar_edittext.setText("");
            MainActivity.searchProductsAutoText.setText("");
            AppProperty.currentCounter = 0;
            AppProperty.backPress = 1;
            AppProperty.selCatSubCount = 0;
            AppProperty.selCatProdCount = 0;
            AppProperty.selected = "Name";
            HomeFragment.clickedFromSearch = false;
            ProductViewPagerFragment.scrollPos = 0;
            AppProperty.selCat = "";
            AppProperty.selCatId = 0;
            AppProperty.filter_sellerId = 0;
            // commit writes the removal synchronously, so the label is gone before the product
            // screen reads preferences.
            android.preference.PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit().remove("MYLABEL").commit();
            // The product lists are cleared before loading so the next screen never shows the
            // previous category's items.
            Constants.productData.clear();
            Constants.productsToDisplay.clear();
            Constants.productsnew.clear();
            // At the subcategory level both filter branches take name and id from mSubCategoryList
            // at the given position, and a position outside the list only prints the exception.
            if (isSubCat || AppProperty.clickedFromSubCat) {
                if (productFilter) {
                    if (AppProperty.mSubCategoryList.size() > 0) {
                        try {
                            AppProperty.selCat = AppProperty.mSubCategoryList.get(categoryPos).getCategoryName();
                            AppProperty.selCatId = AppProperty.mSubCategoryList.get(categoryPos).getCategoryId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (AppProperty.mSubCategoryList.size() > 0) {
                        try {
                            AppProperty.selCat = AppProperty.mSubCategoryList.get(categoryPos).getCategoryName();
                            AppProperty.selCatId = AppProperty.mSubCategoryList.get(categoryPos).getCategoryId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                ((MainActivity) getActivity()).sendEvent("Sub " + mScreenName, "Select Sub Category", AppProperty.selCat);
                ((MainActivity) getActivity()).sendScreenName("Sub " + mScreenName);
                // Cleared again so a subcategory always opens products and never asks for deeper
                // subcategories.
                AppProperty.selCatSubCount = 0;
            } else {
                if (productFilter) {
                    if (isFromCategory) {
                        if (AppProperty.mCategoryList.size() > 0) {
                            AppProperty.selCat = AppProperty.mCategoryList.get(categoryPos).getCategoryName();
                            AppProperty.selMainCat = AppProperty.selCat;
                            AppProperty.selCatId = AppProperty.mCategoryList.get(categoryPos).getCategoryId();
                        }
                    } else {
                        // The seller's id is parsed into filter_sellerId only when it is present,
                        // and selCatId stays 0 because products are selected by seller.
                        if (AppProperty.sellersList.get(categoryPos).getCustUserId() != null && !AppProperty.sellersList.get(categoryPos).getCustUserId().isEmpty()) {
                            AppProperty.filter_sellerId = Integer.parseInt(AppProperty.sellersList.get(categoryPos).getCustUserId());
                        }
                        AppProperty.selCat = AppProperty.sellersList.get(categoryPos).getCustCompanyName();
                        AppProperty.selMainCat = AppProperty.selCat;
                        AppProperty.selCatId = 0;
                    }
                } else {
                    if (AppProperty.mCategoryList.size() > 0) {
                        AppProperty.selCat = AppProperty.mCategoryList.get(categoryPos).getCategoryName();
                        AppProperty.selMainCat = AppProperty.selCat;
                        AppProperty.selCatId = AppProperty.mCategoryList.get(categoryPos).getCategoryId();
                        // Only a category tapped in the grid records its subcategory count. Filter
                        // and seller paths leave it at 0, so they always open products directly.
                        AppProperty.selCatSubCount = AppProperty.mCategoryList.get(categoryPos).getSubCatCount();
                    }
                }
                ((MainActivity) getActivity()).sendScreenName(mScreenName);
            }
            if (wsObj.isInternetOn()) {
                // For example, a category with a subcategory count of 3 hides the promo, banner
                // and filter sections and fetches its subcategories by id, while a count of 0
                // loads its products.
                if (AppProperty.selCatSubCount > 0) {
                    view.findViewById(R.id.promo_layout).setVisibility(View.GONE);
                    view.findViewById(R.id.banner_layout).setVisibility(View.GONE);
                    view.findViewById(R.id.category_filter_layout).setVisibility(View.GONE);
                    new LoadSubCategories().execute(AppProperty.selCatId);
                } else {
                    new LoadProducts().execute();
                }
            } else {
                wsObj.displayMessage(view, "Internet connection Not Available, Please Try Again Later", Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen promo viewer, created in init and reused by every showPromoDialog call.
     */
    Dialog promoDialog;
    ViewPager promoViewPager;

    /**
     * Puts a ViewPager in the promo dialog, stretches the dialog window to the whole screen, and
     * insets the pager by fixed pixel margins of 70 at top and bottom and 20 at the sides.
     */
    public void initPromoDialog() {
        promoViewPager = new ViewPager(MainActivity.activity);
        promoDialog.setContentView(promoViewPager);
        promoViewPager.setPageTransformer(true, new DepthPageTransformer());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(promoDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        promoDialog.getWindow().setAttributes(lp);

        // The pager has layout params only after setContentView above has added it to the dialog.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) promoViewPager.getLayoutParams();
        mlp.topMargin = 70;
        mlp.bottomMargin = 70;
        mlp.leftMargin = 20;
        mlp.rightMargin = 20;
        promoViewPager.setLayoutParams(mlp);
    }

    /**
     * A new PromoAdapterHome is attached on every call, so the pager shows the current promos and
     * opens at the requested page.
     */
    public void showPromoDialog(int position) {
        promoViewPager.setAdapter(new PromoAdapterHome(getActivity()));
        promoViewPager.setCurrentItem(position);
        promoDialog.show();
    }

    /**
     * Shows the blocking retry, exit or cancel alert with reasonMessage. It is added to the
     * activity's fragment manager under the tag "dialog".
     */
    void showDialog() {
        MyAlertDialogFragment.newInstance(R.string.alert).show(getActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * Retry and exit buttons call back into MainActivity.fragment_home cast to HomeFragment. init
     * assigns that field, so the alert expects this fragment to still be the home fragment.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        /**
         * The title resource id travels in the arguments so it survives the fragment being
         * recreated.
         */
        public static MyAlertDialogFragment newInstance(int title) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");

            // On Lollipop and later the alert uses the Material Light dialog theme. Older versions
            // use the default builder theme.
            AlertDialog.Builder alertDialogBuilder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alertDialogBuilder = new AlertDialog.Builder(MainActivity.activity, android.R.style.Theme_Material_Light_Dialog);
            } else {
                alertDialogBuilder = new AlertDialog.Builder(MainActivity.activity);
            }
            // The alert cannot be dismissed by back or outside taps. The user must press retry,
            // exit or cancel.
            return alertDialogBuilder.setIcon(R.drawable.c_alert)
                    .setTitle(title)
                    .setCancelable(false)
                    .setMessage(reasonMessage)
                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            MainActivity.fragment_home
                                    .doPositiveClick();
                        }
                    })
                    .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            MainActivity.fragment_home
                                    .doNegativeClick();
                        }
                    })
                    .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).create();
        }

    }

    /**
     * b is a new empty Bundle, so the id passed to dismissDialog is always the default 0, and any
     * exception is ignored. The reload through updateNewData is what retries the failed load.
     */
    public void doPositiveClick() {
        Bundle b = new Bundle();
        try {
            MainActivity.activity.dismissDialog(b.getInt("title", 0));
        } catch (Exception e) {
        }
        updateNewData();
    }

    /**
     * Sends the user to the launcher home screen with a left-to-right transition, without
     * finishing the activity.
     */
    public void doNegativeClick() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
        MainActivity.activity.overridePendingTransition(
                R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Builds one autocomplete row per product in Constants.productsToDisplay. Each row's label is
     * the name or the model number depending on the search spinner, and "cname" comes from
     * Constants.searchProductsCategoryList at the same index, so that list must be at least as
     * long.
     */
    public void loadData() {
        searchProductsHMList.clear();
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product productDetails = Constants.productsToDisplay.get(i);
            HashMap<String, String> map = new HashMap<String, String>();
            String name = productDetails.getName();
            // Any spinner text other than "Model No" keeps the product name.
            if (searchBySpinner.getSelectedItem().toString().equalsIgnoreCase("Name")) {
                name = productDetails.getName();
            } else if (searchBySpinner.getSelectedItem().toString().equalsIgnoreCase("Model No")) {
                name = productDetails.getItemCode();
            }
            map.put("name", name);
            map.put("id", productDetails.getProductId() + "");
            map.put("cname", Constants.searchProductsCategoryList.get(i));
            map.put("pos", i + "");
            searchProductsHMList.add(map);
        }
        String from[] = {"name", "cname"};
        // Rows map "name" to R.id.name and "cname" to R.id.categoryName in the search_row layout.
        adapterAutocomplete = new SimpleAdapter(MainActivity.activity, searchProductsHMList, R.layout.search_row, from, new int[]{R.id.name, R.id.categoryName});
        searchProductsAutoText.setAdapter(adapterAutocomplete);
        // The dropdown is opened straight away so the results appear without further typing.
        searchProductsAutoText.requestFocus();
        searchProductsAutoText.showDropDown();
    }

    /**
     * Shows a horizontal caching dialog that goes from 0 to 100 and runs syncData on a new thread.
     * index is the number of categories and only changes the wording, for example "Caching data
     * for 1 Category".
     */
    public void threading(int index) {
        dialog = new ProgressDialog(MainActivity.activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new ProgressDialog(MainActivity.activity, android.R.style.Theme_Material_Light_Dialog);
        } else {
            dialog = new ProgressDialog(MainActivity.activity);
        }
        dialog.setCancelable(false);
        String categories = "Categories";
        if (index == 1) {
            categories = "Category";
        }
        dialog.setTitle("Caching in Progress");
        dialog.setIcon(R.drawable.c_alert);
        dialog.setMessage("Caching data for " + index + " " + categories + ", Please Wait... ");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setProgress(0);
        // Maximum 100 pairs with syncData's increment of 100 divided by the category count. With 3
        // categories each step is 33, three steps reach only 99, and so syncData dismisses the
        // dialog itself at the end.
        dialog.setMax(100);
        dialog.show();
        // syncData makes blocking network, image and database calls, so it runs off the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                syncData();
            }
        }).start();
    }

    /**
     * Caches every category for offline use. It clears the cached search, product and subcategory
     * tables, then for each category stores its image, its subcategories and the products of the
     * category or each subcategory, and reports progress after each one. It then syncs customers,
     * posts the completion notification, closes the database connection and fetches promo codes.
     */
    public void syncData() {
        try {
            if (wsObj.isInternetOn()) {
                // Runs only when no socket error has been recorded and categories are loaded,
                // because the progress step below divides by the category count.
                if (!AppProperty.socketException && AppProperty.mCategoryList.size() > 0) {
                    cachingstartnotify();
                    openDB();
                    try {
                        dbHelper.deleteAllSearchProductData();
                        dbHelper.deleteAllProductInfoData();
                        dbHelper.deleteAllSubCatData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Integer division, so with 7 categories each step is 14 and seven steps reach
                    // 98.
                    AppProperty.increment = 100 / AppProperty.mCategoryList.size();
                    for (int count = 0; count < AppProperty.mCategoryList.size(); count++) {
                        if (wsObj.isInternetOn()) {
                            // Categories whose id is 9999 are skipped: they get no image, no
                            // products and no progress message.
                            if (!String.valueOf(AppProperty.mCategoryList.get(count).getCategoryId()).equals("9999")) {
                                if (AppProperty.mCategoryList.get(count).getImageURL() != null && !AppProperty.mCategoryList.get(count).getImageURL().equals("")) {
                                    try {
                                        // loadImageSync downloads into the memory and disk cache
                                        // set by syncoptions. Only the caching side effect matters
                                        // here.
                                        imageLoader.loadImageSync(AppProperty.mCategoryList.get(count).getImageURL(), syncoptions);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (AppProperty.mCategoryList.get(count).getSubCatCount() > 0) {
                                    // The raw subcategory response is stored under its parent id
                                    // whenever it is not null.
                                    String response = wsObj.getSubCategoriesToSync(AppProperty.mCategoryList.get(count).getCategoryId());
                                    if (null != response) {
                                        dbHelper.InsertSubCategoryData(String.valueOf(AppProperty.mCategoryList.get(count).getCategoryId()), response);
                                    }
                                    // The loop walks AppProperty.mSubCategoryList as it stands
                                    // after the fetch above.
                                    if (AppProperty.mSubCategoryList.size() > 0) {
                                        for (int index = 0; index < AppProperty.mSubCategoryList.size(); index++) {
                                            if (AppProperty.mSubCategoryList.get(index).getImageURL() != null) {
                                                imageLoader.loadImageSync(AppProperty.mSubCategoryList.get(index).getImageURL(), syncoptions);
                                            }
                                            // AppProperty.selCat is updated before each fetch so
                                            // progressHandler's message names the item being
                                            // cached.
                                            AppProperty.selCat = AppProperty.mSubCategoryList.get(index).getCategoryName();
                                            String productstoSync = wsObj.getAllProductstoSync(AppProperty.mSubCategoryList.get(index).getCategoryId());
                                            addProductDataSync(String.valueOf(AppProperty.mSubCategoryList.get(index).getCategoryId()), productstoSync);
                                        }
                                    }
                                } else {
                                    // A category without subcategories is cached directly, with
                                    // its products stored under its own id.
                                    AppProperty.selCat = AppProperty.mCategoryList.get(count).getCategoryName();
                                    String productstoSync = wsObj.getAllProductstoSync(AppProperty.mCategoryList.get(count).getCategoryId());
                                    addProductDataSync(String.valueOf(AppProperty.mCategoryList.get(count).getCategoryId()), productstoSync);
                                }
                                // A socket error during this category sends the interrupted
                                // message instead of a normal progress step.
                                if (!AppProperty.socketException) {
                                    MessageUpdater.messageUpdater(progressHandler);
                                } else {
                                    MessageUpdater.errorMsg(progressHandler);
                                }
                            }
                        } else {
                            // With the network gone mid-loop the dialog is dismissed and a
                            // connection message is shown.
                            dialog.dismiss();
                            wsObj.displayMessage(coordinatorLayout, MessageList.msgErrorinConn, 1);
                        }
                    }
                    //sync Customers
                    syncCustomers();
                    // Called with false, so the completion text reports an error only if
                    // AppProperty.socketException was set.
                    cachingclosenotify(false);
                    // Close DB Connection
                    dbHelper.closeDBConnection(false);
                    // Catches the case where the integer increments did not reach the maximum, so
                    // the handler never dismissed the dialog.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // An empty category list reloads categories, and otherwise only the
                    // hidden-category strip is refreshed.
                    if (AppProperty.mCategoryList.size() <= 0) {
                        loadCategories();
                    } else {
                        if (mHidedCategoryAdapter != null)
                            MainActivity.activity.runOnUiThread(mHidedCategoryAdapter::notifyDataSetChanged);
                    }
                }
                // Promo codes are fetched whenever the network is up, even when the category
                // caching block above was skipped.
                try {
                    wsObj.getAllPromoCodesForUser();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the customer list in the background. A non-empty result is written to
     * "customerlist.txt" through Util.writeToFile, and an empty or null result shows "No Users
     * Available".
     */
    private void syncCustomers() {
        SyncCustomerData mCustomerSync = new SyncCustomerData(user -> {
            try {
                if (user != null && !user.equals("")) {
                    openDB();
                    Util.writeToFile("customerlist.txt", user);
                } else {
                    Toast.makeText(MainActivity.activity, "No Users Available", Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mCustomerSync.execute();
    }

    /**
     * Posts the "started" notification under id 1. The wording depends on syncType, so syncType
     * must be set first.
     */
    public void cachingstartnotify() {
        try {
            mNotificationManager = (NotificationManager) MainActivity.activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // The start notice has its own channel id, "caching start channel", separate from
            // init's channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    /*
                     * Create a NotificationChannel
					 */
                NotificationChannel notificationChannel = new NotificationChannel("caching start channel", ClientConfig.merchantPath, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("caching channel");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(false);
                notificationChannel.setShowBadge(true);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            notifyDetails = new Notification(R.drawable.c_notify, "Alert!!!", System.currentTimeMillis());
            notifyDetails.defaults = Notification.DEFAULT_ALL;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String contentTitle = "";
        String contentText = "";
        if (syncType.equals("order")) {
            contentTitle = "Sending Orders!!";
            contentText = "Please wait while your orders are sent. This may take some time.";
        } else {
            contentTitle = "Caching Process Started!!";
            contentText = "Please wait while your data is being cached. This may take some time.";
        }
        notifyDetails.vibrate = new long[]{1, 200};
        Intent notificationIntent = new Intent();
        // The PendingIntent wraps an empty Intent with FLAG_ONE_SHOT, so tapping the notification
        // only clears it through setAutoCancel.
        PendingIntent contentIntent = PendingIntent.getActivity(MainActivity.activity, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        notifyDetails = new NotificationCompat.Builder(MainActivity.activity, "caching start channel").setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.c_notify).setTicker("Caching Process Started!!").setWhen(System.currentTimeMillis())
                .setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).build();
        // The completion notification uses id 2, so it appears beside this one instead of
        // replacing it.
        mNotificationManager.notify(1, notifyDetails);
    }

    /**
     * Posts the "completed" notification under id 2. The text reports partial success when
     * hasError is true or a socket error was recorded during the run.
     */
    public void cachingclosenotify(boolean hasError) {
        try {
            mNotificationManager = (NotificationManager) MainActivity.activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				/*	Create a NotificationChannel */
                NotificationChannel notificationChannel = new NotificationChannel("caching cancel channel ", ClientConfig.merchantPath, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("caching cancel channel");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(false);
                notificationChannel.setShowBadge(true);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            notifyDetails = new Notification(R.drawable.c_notify, "Alert!!!", System.currentTimeMillis());
            notifyDetails.defaults = Notification.DEFAULT_ALL;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String contentTitle = "";
        String contentText = "";
        // Order syncs and data caching have separate title and message pairs.
        if (syncType.equals("order")) {
            contentTitle = "Sending Orders Complete!!";
            if (AppProperty.socketException || hasError) {
                contentText = "Syncing Unsuccessfull, Some orders may have been Sent";
            } else {
                contentText = "Orders Sent Successfully!!";
            }
        } else {
            contentTitle = "Caching Process Completed!!";

            if (AppProperty.socketException || hasError) {
                contentText = "Caching Unsuccessfull, Partial data may have been Cached";
            } else {
                contentText = "Data Cached Successfully!!  ";
            }
            // Cleared when data caching finishes, whatever the outcome.
            AppProperty.isFromInstaPos = false;
        }

        notifyDetails.vibrate = new long[]{1, 200};
        Intent notificationIntent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(MainActivity.activity, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        notifyDetails = new NotificationCompat.Builder(MainActivity.activity, "caching cancel channel ").setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.c_notify).setTicker("Caching Process Completed!!!").setWhen(System.currentTimeMillis())
                .setAutoCancel(true).setContentTitle(contentTitle).setContentText(contentText).build();
        mNotificationManager.notify(2, notifyDetails);
    }

    /*
     * Sync Status function
     */
    public void syncPendingOrders() {
        // Uploads pending offline orders one by one on the calling thread and stops at the first
        // failure. Each success marks the order as synced in the database and moves the progress
        // bar by one.
        try {
            cachingstartnotify();
            openDB();
            boolean hasError = false;
            // Each order adds 1, and threadingforOrderSync sets the dialog's maximum to the order
            // count, so the bar fills when all orders have been sent.
            AppProperty.increment = 1;
            // DatabaseHelper.orderList, offlineOrderList and poNum are read at the same index, so
            // they must be the same length and in the same order.
            for (int count = 0; count < DatabaseHelper.orderList.size(); count++) {
                if (wsObj.isInternetOn()) {
                    AppProperty.selOrderNum = count;
                    int quoteResponse = -1;
                    // An order already marked with the synced string is not uploaded again and
                    // counts as a success.
                    if (!DatabaseHelper.offlineOrderList.get(count).getStatus().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.synced))) {
                        quoteResponse = wsObj.createQuoteRequesttoSync(DatabaseHelper.orderList.get(count));
                    } else {
                        quoteResponse = 1;
                    }
                    // A recorded socket error or a response of zero or less ends the loop and
                    // marks the run as failed.
                    if (!AppProperty.socketException) {
                        if (quoteResponse > 0) {
                            dbHelper.UpdateOrderData("", String.valueOf(DatabaseHelper.poNum.get(count)) + "", UILApplication.getAppContext().getString(R.string.synced));
                            MessageUpdater.messageUpdater(progressHandler);
                        } else {
                            MessageUpdater.errorMsg(progressHandler);
                            hasError = true;
                            break;
                        }
                    } else {
                        MessageUpdater.errorMsg(progressHandler);
                        hasError = true;
                        break;
                    }
                } else {
                    dialog.dismiss();
                    wsObj.displayMessage(coordinatorLayout, MessageList.msgErrorinConn, 1);
                    hasError = true;
                    break;
                }
            }
            // The completion notice is posted and the dialog is dismissed whether the loop
            // finished or stopped early.
            cachingclosenotify(hasError);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (AppProperty.mCategoryList.size() <= 0) {
                loadCategories();
            } else {
                if (mHidedCategoryAdapter != null)
                    MainActivity.activity.runOnUiThread(mHidedCategoryAdapter::notifyDataSetChanged);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the product response for catId and downloads the images of every product in
     * Constants.productsToDisplay, both its gallery images from AppProperty.imagesToSync and its
     * main image. A recorded socket error skips storing and sends the interrupted message.
     */
    public void addProductDataSync(String catId, String productstoSync) {
        if (!AppProperty.socketException) {
            dbHelper.InsertProductData(catId, productstoSync);
            // The loop reads Constants.productsToDisplay as it stands after InsertProductData
            // returns.
            for (int index = 0; index < Constants.productsToDisplay.size(); index++) {
                Product prod = Constants.productsToDisplay.get(index);
                // AppProperty.imagesToSync is looked up by product id. Products without an entry
                // only get their main image cached.
                if (AppProperty.imagesToSync.get(prod.getProductId()) != null) {
                    ArrayList<String> imglist = AppProperty.imagesToSync.get(prod.getProductId());
                    if (imglist != null) {
                        for (String url : imglist) {
                            if (url != null && !url.equals("")) {
                                imageLoader.loadImageSync(url, syncoptions);
                            }
                        }
                    }
                }
                if (prod.getImageURL() != null && !prod.getImageURL().equals("")) {
                    imageLoader.loadImageSync(prod.getImageURL(), syncoptions);
                }
            }
        } else {
            MessageUpdater.errorMsg(progressHandler);
        }
    }

    /**
     * Sets syncType to "order" before anything else so the progress handler and notifications use
     * the order wording.
     */
    public void syncOfflineOrders() {
        syncType = "order";
        try {
            if (wsObj.isOnline()) {
                // SyncOrders reads the pending orders and then starts threadingforOrderSync.
                SyncOrders mSyncOrders = new SyncOrders();
                mSyncOrders.execute();
            } else {
                wsObj.displayMessage(view, MessageList.msgNoInternetConn, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncing Offline Datas
     */
    public void syncOfflineData() {
        // Offline caching is allowed only when AppProperty.buyerOfflineMode is the text "true".
        // Otherwise the feature-not-available message is shown.
        if (AppProperty.buyerOfflineMode.equalsIgnoreCase("true")) {
            syncType = "data";
            try {
                if (wsObj.isOnline()) {
                    SyncData mSyncData = new SyncData();
                    mSyncData.execute();
                } else {
                    wsObj.displayMessage(view, MessageList.msgNoInternetConn, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            wsObj.displayMessage(view, MessageList.msgFeaturenotAvl, 1);
        }
    }

    /**
     * Creates dbHelper with the application context only when none exists, so repeated calls share
     * one helper.
     */
    public void openDB() {
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(UILApplication.getAppContext());
        }
    }

    /**
     * Replaces the message menu item's action view with a badge layout that shows
     * AppProperty.messageCount. The badge is hidden at zero, and a tap opens MessageFragment. It
     * does nothing until mMenu is set and ignores any exception.
     */
    public void updateMessageCount() {
        String str = "Messages";
        String counts = "(" + AppProperty.messageCount + "/" + Constants.notificationMessages.size() + ")";
        str = String.format("%s %5s", str, counts);
        try {
            if (mMenu != null) {
                final MenuItem signMenuItem = mMenu.findItem(R.id.item_message);
                signMenuItem.setVisible(true);
                // A new action view is set on every call, so the click listener must be attached
                // again each time.
                MenuItemCompat.setActionView(signMenuItem, R.layout.message_dummy_toolbar);
                msgView = MenuItemCompat.getActionView(signMenuItem);
                TextView badgeTv = msgView.findViewById(R.id.messageBadgeCount);
                if (AppProperty.messageCount > 0) {
                    badgeTv.setVisibility(View.VISIBLE);
                    badgeTv.setText(String.format("%d", AppProperty.messageCount));
                } else {
                    badgeTv.setVisibility(View.GONE);
                }
                msgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        msgView.setVisibility(View.GONE);
                        MainActivity.toolbar_layout_search.setVisibility(View.GONE);
                        ((MainActivity) getActivity()).setFragment(new MessageFragment());
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Delegates straight to hideAppBar, which decides what to show.
     */
    public void showAppBar() {
        hideAppBar();

    }

    /**
     * Despite its name, this sets which sections of the home screen are visible from the loaded
     * data and the app feature flags. In subcategory mode it hides the promo, banner and filter
     * sections again at the end.
     */
    public void hideAppBar() {
        if (AppProperty.mHidedCategoryList.size() > 0 && UILApplication.getAppFeatures().isShow_hidden_category()) {
            mmHiddenCategoryLyt.setVisibility(View.VISIBLE);
            if (mHidedCategoryAdapter != null)
                mHidedCategoryAdapter.notifyDataSetChanged();

        }
        // With banner and promo split on, each section is shown only when its list, filled by
        // refreshPage, is not empty.
        if (UILApplication.getAppFeatures().isShow_banner_and_promo()) {

            if (mBannerList.size() == 0)
                view.findViewById(R.id.banner_layout).setVisibility(View.GONE);
            else {
                view.findViewById(R.id.banner_layout).setVisibility(View.VISIBLE);
                mBannerAdapter.notifyDataSetChanged();

            }
            if (mPromoList.size() == 0)
                view.findViewById(R.id.promo_layout).setVisibility(View.GONE);
            else {
                view.findViewById(R.id.promo_layout).setVisibility(View.VISIBLE);

            }
        } else {

            // With the split off, promos come straight from AppProperty.promos. They are copied
            // only when mPromoList is empty, so repeated calls do not add them twice, and
            // auto-advance is started.
            if (AppProperty.promos.size() == 0) {
                view.findViewById(R.id.promo_layout).setVisibility(View.GONE);
            } else {
                if (mPromoList.size() == 0) {
                    mPromoList.addAll(AppProperty.promos);
                }
                view.findViewById(R.id.promo_layout).setVisibility(View.VISIBLE);
                animatePromoImages();
            }
        }
        if (UILApplication.getAppFeatures().isShow_home_filter_layout()) {
            view.findViewById(R.id.category_filter_layout).setVisibility(View.VISIBLE);
        }

        // Subcategory mode hides these sections even if they were made visible above, so this
        // check has to come last.
        if (isSubCat || AppProperty.clickedFromSubCat) {
            view.findViewById(R.id.promo_layout).setVisibility(View.GONE);
            view.findViewById(R.id.banner_layout).setVisibility(View.GONE);
            view.findViewById(R.id.category_filter_layout).setVisibility(View.GONE);
        }
        // The seller section is shown only when sellers are loaded and the feature is on. This
        // method never hides it again.
        if (AppProperty.sellersList != null && AppProperty.sellersList.size() > 0 && UILApplication.getAppFeatures().isShow_sellers_in_home()) {
            mSellerListLyt.setVisibility(View.VISIBLE);
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();


    }

    /**
     * Setting grid size acc to number of category
     *
     * @param catCount number of categories shown
     */
    private void setCherryGridNumbers(int catCount) {
        // Applies only to one merchant path. More than 9 categories store 3 columns with mType 1,
        // and 9 or fewer store 1 with mType 2. For example, 12 categories store 3 and 6 categories
        // store 1.
        if (ClientConfig.merchantPath.equalsIgnoreCase("CHERRYAGENCIES")) {
            if (catCount > 9) {
                mType = 1;
                mCategoryLayoutManager.setSpanCount(3);
                PreferenceManager.setIntPreference(getActivity(), "catGridcoloumn", 3);
            } else {
                // The span matches the stored 1, which setUpAdapterGridType applies again later in
                // init.
                mType = 2;
                mCategoryLayoutManager.setSpanCount(1);
                PreferenceManager.setIntPreference(getActivity(), "catGridcoloumn", 1);
            }
        }
    }

    /**
     * Start Animation
     */
    void animatePromoImages() {
        // The default is overwritten by Util.hasData's result for the promo_animation_time string.
        timer = 7500;
        timer = Util.hasData(getString(R.string.promo_animation_time));
        // The old timer is stopped before a new one starts, so repeated calls never leave two
        // timers moving the pager.
        stopTimer();
        startTimer();
    }

    /**
     * Stop Timer
     */
    private void stopTimer() {
        // Cancelling also discards the scheduled task. mTimer1 keeps its reference, and startTimer
        // replaces it.
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
    }

    /**
     * Start timer for animation in promo
     */
    private void startTimer() {
        // The task first runs after 1 ms and then every timer milliseconds. It posts to
        // mTimerHandler because Timer callbacks run on a background thread and the pager must be
        // changed on the main thread.
        mTimer1 = new Timer();
        mTt1 = new TimerTask() {
            public void run() {
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        try {
                            // The index is advanced, then wrapped once it reaches the promo
                            // count. With 3 promos it runs 1, 2, 0, 1 and so on.
                            currentPromoImage++;
                            if (currentPromoImage >= AppProperty.promos.size()) {
                                currentPromoImage = 0;
                            }
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    pager.setCurrentItem(currentPromoImage);
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        };
        // The scheduled task keeps running until stopTimer cancels the timer.
        mTimer1.schedule(mTt1, 1, timer);
    }

    /**
     * Loads the saved cart from the database only when the database has cart rows and the
     * in-memory cart is empty, then updates the badge in the task's callback.
     */
    private void loadOrders() {
        try {
            dbHelper = new DatabaseHelper(MainActivity.activity);
            if (dbHelper.getCartCount() > 0 && AppProperty.orderedCart.size() < 1) {
                LoadCartData loadCartTask = new LoadCartData(new ActionListner() {
                    @Override
                    public void onResult() {
                        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                    }
                });
                loadCartTask.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens ProductViewPagerFragment in place of the content frame, on the back stack as
     * "IMAGEPAGERGRID". The new fragment is also stored in MainActivity.productViewPagerFragment
     * for other code to reach.
     */
    private void loadProductFragment() {
        Bundle bundle = new Bundle();
        MainActivity.productViewPagerFragment = new ProductViewPagerFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack("IMAGEPAGERGRID");
        // Seller selections set isFromCategory to false, so the pager opens in home-filter mode.
        bundle.putBoolean("home_filter", !isFromCategory);
        MainActivity.productViewPagerFragment.setArguments(bundle);
        transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
        // commitAllowingStateLoss lets the switch happen from AsyncTask callbacks that may finish
        // after the activity has saved its state.
        transaction.replace(R.id.frame, MainActivity.productViewPagerFragment).commitAllowingStateLoss();
    }

    /**
     * Called when subcategories are not shown, so the subcategory list from an earlier drill-down
     * is dropped.
     */
    private void clearSubcategory() {
        AppProperty.mSubCategoryList.clear();
    }

    /**
     * Sorts the main or subcategory list in place with SortMainCategories.comparator and moves the
     * entry named R.string.new_arrivals to the end. If two entries carry that name, only the last
     * one seen is added back.
     */
    private void getSortedCategories(boolean isSubCategories) {
        Category temp = null;
        if (!isSubCategories) {
            Category[] records = new Category[AppProperty.mCategoryList.size()];
            for (int i = 0; i < AppProperty.mCategoryList.size(); i++) {
                records[i] = AppProperty.mCategoryList.get(i);
            }
            // The list is copied to an array, sorted, cleared and rebuilt, so adapters holding the
            // same list object see the new order after the notify.
            Arrays.sort(records, SortMainCategories.comparator);
            AppProperty.mCategoryList.clear();
            for (Category record : records) {
                if (!record.getCategoryName().equalsIgnoreCase(getString(R.string.new_arrivals))) {
                    AppProperty.mCategoryList.add(record);
                } else {
                    temp = record;
                }
            }
            if (temp != null)
                AppProperty.mCategoryList.add(temp);

            homeAdapter.notifyDataSetChanged();
        } else {
            Category[] records = new Category[AppProperty.mSubCategoryList.size()];
            for (int i = 0; i < AppProperty.mSubCategoryList.size(); i++) {
                records[i] = AppProperty.mSubCategoryList.get(i);
            }
            Arrays.sort(records, SortMainCategories.comparator);
            AppProperty.mSubCategoryList.clear();
            for (Category record : records) {
                if (!record.getCategoryName().equalsIgnoreCase(getString(R.string.new_arrivals))) {
                    AppProperty.mSubCategoryList.add(record);
                } else {
                    temp = record;
                }
            }
            if (temp != null)
                AppProperty.mSubCategoryList.add(temp);
            subCatAdapter.notifyDataSetChanged();
        }
    }

    private void loadCategories() {
        // With categories turned off, the page refreshes without loading categories.
        if (UILApplication.getAppFeatures().isShow_categories()) {
            openDB();
            if (wsObj.isInternetOn()) {
                // Online logins reuse cached online categories when any exist. Offline logins and
                // an empty cache fetch from the network through LoadCategories.
                if (!AppProperty.loginStatus.equals("offline") && dbHelper.getCategoryCountOnline() > 0) {
                    AppProperty.mCategoryList.clear();
                    AppProperty.mHidedCategoryList.clear();
                    AppProperty.mCategoryList = dbHelper.getCategoryDataOnline();
                    refreshPage();
                } else {
                    try {
                        LoadCategories mLoadCategories = new LoadCategories();
                        mLoadCategories.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                wsObj.displayMessage(coordinatorLayout, MessageList.msgErrorinConn, 1);
            }
        } else {
            refreshPage();
        }
    }

    /**
     * Loads promos from the online cache for online logins when it has rows. Offline logins always
     * fetch through LoadPromoCodes. Both paths reach refreshPromos, and with no network only a
     * message is shown.
     */
    private void loadPromos() {
        openDB();
        if (wsObj.isInternetOn()) {
            if (!AppProperty.loginStatus.equals("offline")) {
                if (dbHelper.getPromoCountOnline() > 0) {
                    AppProperty.promos.clear();
                    AppProperty.promos = dbHelper.getPromoDataOnline();
                    refreshPromos();
                } else {
                    try {
                        LoadPromoCodes mLoadPromoCodes = new LoadPromoCodes();
                        mLoadPromoCodes.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    LoadPromoCodes mLoadPromoCodes = new LoadPromoCodes();
                    mLoadPromoCodes.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            wsObj.displayMessage(coordinatorLayout, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
        }
    }

    /**
     * refresh page banner, category and promo data
     */
    private void refreshPage() {
        // Puts the loaded data on screen. It splits promos into banners and promos, shows the
        // sections, starts loading sellers and popular products, and then shows either the retry
        // alert for an empty category list or the grid, messages and restored cart. Pending deep
        // links are handled last.
        try {
            // A promo whose type is "banner", ignoring case, goes to the banner pager and all
            // others go to the promo pager. Both lists are appended to, which is why clearData
            // empties them before each reload.
            if (UILApplication.getAppFeatures().isShow_banner_and_promo()) {
                for (Promo promo :
                        AppProperty.promos) {
                    if (promo.getPromoType().equalsIgnoreCase("banner"))
                        mBannerList.add(promo);
                    else
                        mPromoList.add(promo);
                }
            } else {
                mPromoList.addAll(AppProperty.promos);
            }
            // Called again further down after the category check, so the sections also reflect the
            // category state.
            showAppBar();
            animatePromoImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The hidden-category strip appears only when there are hidden categories and the feature
        // is on.
        if (AppProperty.mHidedCategoryList.size() > 0 && UILApplication.getAppFeatures().isShow_hidden_category()) {
            mmHiddenCategoryLyt.setVisibility(View.VISIBLE);
            if (mHidedCategoryAdapter != null)
                mHidedCategoryAdapter.notifyDataSetChanged();

        }
        loadSellers();
        // Popular products load here only for apps without sellers. For seller apps refreshSellers
        // loads them instead, because this condition is the reverse of the one in loadSellers.
        if (!ClientConfig.isAppSellerBased && !UILApplication.getAppFeatures().isShow_seller_name() && !UILApplication.getAppFeatures().isShow_sellers_in_home()) {
            // A filter_category_id of 0 or less turns the popular-products strip off.
            if (ClientConfig.filter_category_id > 0) {
                openDB();
                if (wsObj.isInternetOn()) {
                    if (!AppProperty.loginStatus.equals("offline") && dbHelper.getPopularProductCountOnline() > 0) {
                        refreshPopularProducts();
                    } else {
                        new LoadProductsFilters().execute();
                    }
                }
            }
        }
        try {
            // An empty category list shows the retry alert. The reason is a connection error when
            // a socket error was recorded, and "no categories" otherwise.
            if (AppProperty.mCategoryList.size() == 0) {
                if (AppProperty.socketException) {
                    reasonMessage = MessageList.msgErrorinConn;
                    if (UILApplication.getAppFeatures().isShow_categories()) {
                        showDialog();
                    }
                } else {
                    reasonMessage = MessageList.msgCategoryNA;
                    if (UILApplication.getAppFeatures().isShow_categories()) {
                        showDialog();
                    }
                }
            } else {
                if (wsObj.isOnline()) {
                    LoadMessages s = new LoadMessages();
                    s.execute();
                }
                showAppBar();
                // Reapplies the merchant-specific column rule for the current category count
                // before rebinding the grid.
                setCherryGridNumbers(AppProperty.mCategoryList.size());
                if (!isSubCat && !AppProperty.clickedFromSubCat) {
                    mGridView.setAdapter(homeAdapter);
                    homeAdapter.notifyDataSetChanged();
                } else {
                    mGridView.setAdapter(subCatAdapter);
                    subCatAdapter.notifyDataSetChanged();
                }
                // Restores a saved cart only when there are categories to browse.
                loadOrders();
            }
            // When categories also appear in the navigation drawer, MainActivity rebuilds that
            // menu from the current list.
            if (UILApplication.getAppFeatures().isCategories_on_navigation()) {
                ((MainActivity) getActivity()).prepareMenuData(AppProperty.mCategoryList);
            }
            // Runs after the grid is bound, so category deep links can find their position in
            // AppProperty.mCategoryList.
            deepLinkHandler();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadSellers() {
        // Sellers load only for seller-based apps or when the seller name or the home seller list
        // feature is on.
        if (ClientConfig.isAppSellerBased || UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home()) {
            openDB();
            if (wsObj.isInternetOn()) {
                // Online logins reuse cached sellers when there are any. Otherwise LoadSellers
                // fetches them with the shimmer placeholder showing.
                if (!AppProperty.loginStatus.equals("offline") && dbHelper.getSellersCountOnline() > 0) {
                    AppProperty.sellers.clear();
                    AppProperty.sellersList.clear();
                    AppProperty.sellersList = dbHelper.getSellersDataOnline();
                    refreshSellers();
                } else {
                    try {
                        LoadSellers mLoadSellers = new LoadSellers();
                        mLoadSellers.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                wsObj.displayMessage(coordinatorLayout, MessageList.msgErrorinConn, 1);
            }
        }
    }

    /**
     * Stops the refresh spinner and continues the load chain with loadCategories.
     */
    private void refreshPromos() {
        mSwipeRefreshLyt.setRefreshing(false);
        loadCategories();
    }

    /**
     * Fills the popular-products strip from the cached online rows and hides the strip when there
     * are none. The paging counters are reset to the first page with 20 items per page.
     */
    private void refreshPopularProducts() {
        openDB();
        AppProperty.currentCounter = 0;
        AppProperty.limitForDataSize = 20;
        AppProperty.isClearFilter = true;
        mProductFIlters.clear();
        // The adapter's own list is cleared and refilled instead of replaced, so
        // notifyDataSetChanged shows the new rows.
        mProductFIlters.addAll(dbHelper.getPopularProductDataOnline());
        if (mProductFIlters.size() > 0) {
            view.findViewById(R.id.product_by_category_lyt).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.product_by_category_lyt).setVisibility(View.GONE);
        }
        mProductFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the shimmer placeholder with the seller grid, or hides the seller section. It then
     * loads popular products, since refreshPage skips them for seller apps.
     */
    private void refreshSellers() {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);

        if (AppProperty.sellersList != null && AppProperty.sellersList.size() > 0 && UILApplication.getAppFeatures().isShow_sellers_in_home()) {
            mSellerListLyt.setVisibility(View.VISIBLE);
            // This adapter replaces the one from init. Here the seller's id is parsed only when it
            // is present, and it must then be numeric.
            mSellerListAdapter = new HomeSellerListAdapter(getActivity(), AppProperty.sellersList, new RecyclerListner() {
                @Override
                public void OnClickItem(View v, int position) {
                    String custUserId = AppProperty.sellersList.get(position).getCustUserId();
                    if (custUserId != null && !custUserId.isEmpty())
                        AppProperty.sellerId = Integer.parseInt(custUserId);
                    moveToProducts(position, true, false);
                }
            });
            mSellerListRv.setItemAnimator(new DefaultItemAnimator());
            mSellerListRv.setAdapter(mSellerListAdapter);
            ViewCompat.setNestedScrollingEnabled(mSellerListRv, false);

        } else {
            mSellerListLyt.setVisibility(View.GONE);
        }
        // Uses the same cache-or-fetch rule as refreshPage for the popular-products strip.
        if (ClientConfig.filter_category_id > 0) {
            openDB();
            if (wsObj.isInternetOn()) {
                if (!AppProperty.loginStatus.equals("offline") && dbHelper.getPopularProductCountOnline() > 0) {
                    refreshPopularProducts();
                } else {
                    new LoadProductsFilters().execute();
                }
            }
        }
    }

    /**
     * Resets the in-memory catalogue, the promo, banner and seller lists and the selection state
     * before a reload. The banner and promo lists must be emptied because refreshPage only appends
     * to them.
     */
    private void clearData() {
        AppProperty.mCategoryList.clear();
        AppProperty.mSubCategoryList.clear();
        isSubCat = false;
        AppProperty.clickedFromSubCat = false;
        AppProperty.backPress = 1;
        AppProperty.selCatId = 0;
        AppProperty.selCatSubCount = 0;
        AppProperty.selCatProdCount = 0;
        AppProperty.selected = "Name";
        HomeFragment.clickedFromSearch = false;
        ProductViewPagerFragment.scrollPos = 0;
        AppProperty.selCat = "";
        // apply writes the label removal asynchronously. moveToProducts uses commit instead.
        android.preference.PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit().remove("MYLABEL").apply();
        Constants.productData.clear();
        AppProperty.promos.clear();
        AppProperty.currentCounterSeller = 0;
        AppProperty.sellersList.clear();
        AppProperty.sellers.clear();
        mPromoList.clear();
        mBannerList.clear();
    }

    /**
     * Fetches promo codes for the user behind a progress dialog and then continues the chain with
     * refreshPromos.
     */
    public class LoadPromoCodes extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                wsObj.getAllPromoCodes();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Util.removeProgressDialog();
            refreshPromos();
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches categories behind a progress dialog and then calls refreshPage. The hidden list is
     * cleared first and isSubCat is reset so the result is shown at the top level.
     */
    public class LoadCategories extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            AppProperty.mHidedCategoryList.clear();
            super.onPreExecute();
            isSubCat = false;
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A selected department limits the fetch to that department's categories. An empty
                // selection fetches all categories.
                if (!AppProperty.selDepartment.equals(""))
                    wsObj.getAllCategoriesByRef(AppProperty.selDepartment);
                else
                    wsObj.getAllCategories();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Util.removeProgressDialog();
            refreshPage();
        }
    }

    /**
     * Fetches sellers while the shimmer placeholder runs. refreshSellers stops the shimmer in
     * onPostExecute.
     */
    public class LoadSellers extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The flags are checked again here, so a task started with them off does no
                // network work.
                if (ClientConfig.isAppSellerBased || UILApplication.getAppFeatures().isShow_seller_name() || UILApplication.getAppFeatures().isShow_sellers_in_home())
                    wsObj.getAllSellers();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            refreshSellers();
        }
    }

    /**
     * Fetches the products of ClientConfig.filter_category_id and stores the response as cached
     * popular products. After a successful fetch, refreshPopularProducts reads them back from that
     * cache.
     */
    public class LoadProductsFilters extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String response;
                AppProperty.currentCounter = 0;
                AppProperty.limitForDataSize = 20;
                AppProperty.isClearFilter = true;
                response = wsObj.getAllProductstoSync(ClientConfig.filter_category_id);
                try {
                    openDB();
                    dbHelper.addPopularProductOnlineData(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The notification category and product ids are reset after the fetch.
                AppProperty.notificationCatId = 0;
                AppProperty.notificationPId = 0;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The strip is emptied even on a socket error, so stale rows are never left on screen
            // after a failed fetch.
            mProductFIlters.clear();
            try {
                Util.removeProgressDialog();
                if (!AppProperty.socketException) {
                    refreshPopularProducts();
                } else {
                    wsObj.displayMessage(coordinatorLayout, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fetches the first page of products for AppProperty.selCatId, 20 per page. It opens the
     * product pager when any products came back, and otherwise shows "No Items Found" or a
     * connection message.
     */
    public class LoadProducts extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                AppProperty.currentCounter = 0;
                AppProperty.limitForDataSize = 20;
                AppProperty.isClearFilter = true;
                wsObj.getAllProductsWithPagination(AppProperty.selCatId);
                AppProperty.notificationCatId = 0;
                AppProperty.notificationPId = 0;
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
                    if (Constants.productsToDisplay.size() > 0) {
                        isSubCat = false;
                        ProductViewPagerFragment.clickedClearFliter = true;
                        AppProperty.isClearFilter = true;
                        // When subcategories are not a feature, the subcategory list is dropped so
                        // the grid does not show them on return.
                        if (!UILApplication.getAppFeatures().isShow_sub_category())
                            clearSubcategory();
                        loadProductFragment();
                    } else
                        wsObj.displayMessage(coordinatorLayout, "No Items Found", Toast.LENGTH_LONG);
                } else
                    wsObj.displayMessage(coordinatorLayout, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Loads all pending orders from the database behind a spinner. When any are pending it starts
     * the threaded upload with their count, otherwise it shows a message.
     */
    public class SyncOrders extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = ProgressDialog.show(MainActivity.activity, "Syncing Orders", "Please Wait...", true, false);
                progressDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                openDB();
                // "All" asks the helper for every pending order. The result fills DatabaseHelper's
                // static order lists that syncPendingOrders reads.
                dbHelper.GetPendingOrderData("All");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (dbHelper.getPendingData()) {
                    threadingforOrderSync(DatabaseHelper.orderList.size());
                } else {
                    wsObj.displayMessage(mGridView, "No Offline Orders Available to Sync", 2);
                }

                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Shows an order-sync progress dialog whose maximum is the number of orders and starts
     * syncPendingOrders on a new thread. The message uses AppProperty.selOrderNum as it stands
     * before the sync begins.
     */
    public void threadingforOrderSync(int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new ProgressDialog(MainActivity.activity, android.R.style.Theme_Material_Light_Dialog);
        } else {
            dialog = new ProgressDialog(MainActivity.activity);
        }
        dialog.setCancelable(false);
        dialog.setIcon(R.drawable.c_alert);
        dialog.setMessage("Syncing Order Ref: Offline " + AppProperty.selOrderNum + "/" + index + ", Please Wait... ");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setProgress(0);
        dialog.setMax(index);
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                syncPendingOrders();
            }
        }).start();
    }

    /**
     * Fetches and stores all categories, then starts caching with threading and the current
     * category count.
     */
    public class SyncData extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = ProgressDialog.show(MainActivity.activity, "", "Please Wait...", true, false);
                progressDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                    /* Get all categories Details */
                String response = wsObj.getAllCategoriestoSync();
                // The database is opened on the background thread before the response is inserted.
                openDB();
                dbHelper.InsertCategoryData(response);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                // AppProperty.mCategoryList.size() is read here after the insert, and syncData
                // later divides by it, so it must not be zero.
                threading(AppProperty.mCategoryList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the subcategories of the id passed to execute, then shows them in this fragment's
     * grid or, when subcategories are not a feature, goes straight to the product pager. It ends
     * by running the deep-link handler again for subcategory links.
     */
    public class LoadSubCategories extends AsyncTask<Integer, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Integer... params) {
            try {
                wsObj.getAllSubCategories(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Util.removeProgressDialog();
            try {
                // An empty result shows a connection or "no categories" message, and the grid
                // stays at the top level.
                if (AppProperty.mSubCategoryList.size() == 0) {
                    if (AppProperty.socketException) {
                        wsObj.displayMessage(coordinatorLayout, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
                    } else {
                        wsObj.displayMessage(coordinatorLayout, MessageList.msgCategoryNA, Toast.LENGTH_LONG);
                    }
                } else {
                    try {
                        if (UILApplication.getAppFeatures().isShow_sub_category()) {
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            MainActivity.setTitle(AppProperty.selCat);
                            // Switching to subcategory mode. Both flags are set, because other
                            // code checks either one.
                            isSubCat = true;
                            AppProperty.clickedFromSubCat = true;
                            // A fresh adapter picks up the new subcategory list before it is
                            // attached to the grid.
                            subCatAdapter = new SubCatAdapter(mContext);
                            setCherryGridNumbers(AppProperty.mSubCategoryList.size());
                            mGridView.setAdapter(subCatAdapter);
                            subCatAdapter.notifyDataSetChanged();
                            // The grid is inside this fragment. The transaction only attaches
                            // MainActivity.fragment_home again, or asks MainActivity to load it
                            // when it is missing.
                            if (MainActivity.fragment_home == null) {
                                ((MainActivity) getActivity()).loadHomeFragment();
                                transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
                            } else {
                                transaction.attach(MainActivity.fragment_home);
                                transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
                            }
                            transaction.commitAllowingStateLoss();
                        } else {
                            // Without subcategory browsing, the product pager opens with selCatId
                            // 0 and the counter reset.
                            AppProperty.selCatId = 0;
                            AppProperty.currentCounter = 0;
                            if (isAdded())
                                getActivity().getSupportFragmentManager().beginTransaction().remove(MainActivity.productViewPagerFragment);
                            loadProductFragment();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Runs for every result, so a category deep link waiting for its subcategory can
                // now be matched at the subcategory level.
                deepLinkHandler();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fetches notification messages and updates the toolbar badge when any came back.
     */
    public class LoadMessages extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                wsObj.getAllMessages();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (Constants.notificationMessages.size() > 0) {
                    updateMessageCount();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the filter search grid with the loaded filter options in "FILTER_ARRAY", after
     * clearing the back stack and resetting the product lists and paging. The new grid fragment
     * replaces the content frame under the name "IMAGESEARCHGRID".
     */
    public void startImageSearchActivity() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("FILTER_ARRAY", mFilterOptionsList);
        ((MainActivity) getActivity()).clearBackStack();
        MainActivity.SEARCH_CLICKED = true;
        Constants.productsToDisplay.clear();
        AppProperty.currentCounter = 0;
        MainActivity.searchProductsAutoText.setText("");
        Constants.productsnew.clear();
        ProductViewPagerFragment.clickedClearFliter = true;
        AppProperty.isClearFilter = true;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        MainActivity.imageSearchGridFragment = new ImageSearchGridFragment();
        MainActivity.imageSearchGridFragment.setArguments(bundle);
        transaction.addToBackStack("IMAGESEARCHGRID");
        transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
        transaction.replace(R.id.frame, MainActivity.imageSearchGridFragment).commitAllowingStateLoss();
    }

    public void homeFilterImageSearchActivity() {
        Bundle bundle = new Bundle();
        MainActivity.mainActivity.clearBackStack();
        // SEARCH_CLICKED is set only for offline logins on this path.
        if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
            MainActivity.SEARCH_CLICKED = true;
        }
        Constants.productsToDisplay.clear();
        Constants.productsnew.clear();
        Constants.filteredProductsToDisplay.clear();
        ProductViewPagerFragment.clickedClearFliter = true;
        AppProperty.isClearFilter = true;
        // Clearing selCatId makes the search start without any category left from an earlier
        // selection.
        AppProperty.selCatId = 0;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        MainActivity.imageSearchGridFragment = new ImageSearchGridFragment();
        // Tells ImageSearchGridFragment that it was opened from a home filter. Questionnaire
        // answers are added only when there are any.
        bundle.putBoolean("home_filter", true);
        if (mQuestionResult != null && !mQuestionResult.isEmpty()) {
            bundle.putString("questions", mQuestionResult);
        }
        MainActivity.imageSearchGridFragment.setArguments(bundle);
        transaction.addToBackStack("IMAGESEARCHGRID");
        transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
        transaction.replace(R.id.frame, MainActivity.imageSearchGridFragment).commitAllowingStateLoss();
    }

    /**
     * All four bound views open the locate-us screen through MainActivity's navigation handler.
     */
    @OnClick({R.id.show_all_store_btn, R.id.post_requirement_lyt, R.id.book_appointment_lyt, R.id.filter_by_specializations_lyt})
    public void onClickShowAllStores() {
        ((MainActivity) getActivity()).selectedMenuItem(R.id.locate_us_nav);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppProperty.isQuestionClicked = false;
        // The filter lists, seller filter and questionnaire result are cleared each time the
        // fragment starts, so a new filter tap does not inherit earlier choices.
        AppProperty.mFilterList.clear();
        AppProperty.mFilterData.clear();
        AppProperty.filter_sellerId = 0;
        mQuestionResult = "";
    }

    @Override
    public void onClick(View view) {
        AppProperty.backPress = 1;
        // Clearing first means each tag tap sends only its own filter to the search screen.
        AppProperty.mFilterList.clear();
        FilterType filterData = null;
        switch (view.getId()) {
            // The cart icon and the bottom bar's view-cart button behave the same.
            case R.id.materialCart:
            case R.id.view_cart_btn:
                goToCart();
                break;
            case R.id.family_btn:
                // Each tag button builds a FilterType with the same string resource for both
                // values, stores it as JSON in AppProperty.mFilterList, and opens the filtered
                // search.
                filterData = new FilterType(getString(R.string.home_filter_tag4), getString(R.string.home_filter_tag4), "additionalData");
                AppProperty.mFilterList.add(new Gson().toJson(filterData));
                homeFilterImageSearchActivity();
                break;
            case R.id.kids_btn:
                filterData = new FilterType(getString(R.string.home_filter_tag3), getString(R.string.home_filter_tag3), "additionalData");
                AppProperty.mFilterList.add(new Gson().toJson(filterData));
                homeFilterImageSearchActivity();
                break;
            case R.id.birthday_btn:
                filterData = new FilterType(getString(R.string.home_filter_tag1), getString(R.string.home_filter_tag1), "additionalData");
                AppProperty.mFilterList.add(new Gson().toJson(filterData));
                homeFilterImageSearchActivity();
                break;
            case R.id.anniversary_btn:
                filterData = new FilterType(getString(R.string.home_filter_tag2), getString(R.string.home_filter_tag2), "additionalData");
                AppProperty.mFilterList.add(new Gson().toJson(filterData));
                homeFilterImageSearchActivity();
                break;
            case R.id.love_btn:
                filterData = new FilterType(getString(R.string.home_filter_tag5), getString(R.string.home_filter_tag5), "additionalData");
                AppProperty.mFilterList.add(new Gson().toJson(filterData));
                homeFilterImageSearchActivity();
                break;
            case R.id.corporate_btn:
                filterData = new FilterType(getString(R.string.home_filter_tag6), getString(R.string.home_filter_tag6), "additionalData");
                AppProperty.mFilterList.add(new Gson().toJson(filterData));
                homeFilterImageSearchActivity();
                break;
            case R.id.filter_icon_7:
                filterData = new FilterType(getString(R.string.home_filter_tag7), getString(R.string.home_filter_tag7), "additionalData");
                AppProperty.mFilterList.add(new Gson().toJson(filterData));
                homeFilterImageSearchActivity();
                break;
            case R.id.filter_icon_8:
                filterData = new FilterType(getString(R.string.home_filter_tag8), getString(R.string.home_filter_tag8), "additionalData");
                AppProperty.mFilterList.add(new Gson().toJson(filterData));
                homeFilterImageSearchActivity();
                break;
            case R.id.filter_icon_9:
                filterData = new FilterType(getString(R.string.home_filter_tag9), getString(R.string.home_filter_tag9), "additionalData");
                AppProperty.mFilterList.add(new Gson().toJson(filterData));
                homeFilterImageSearchActivity();
                break;
            case R.id.question_layout:
                MainActivity.toolbar_edittext.setText("");
                MainActivity.searchProductsAutoText.setText("");
                Intent mIntent = new Intent(mContext, WebQuestionsActivity.class);
                // The result comes back in onActivityResult under REQUEST_QUESTION.
                startActivityForResult(mIntent, REQUEST_QUESTION);
                break;
        }
    }

    private void goToCart() {
        AppProperty.pageviewed = "category";
        // An empty cart shows a message instead of opening the cart screen.
        if (AppProperty.orderedCart.size() > 0) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            QueryCartFragment queryCartFragment = new QueryCartFragment();
            transaction.addToBackStack("QUERYCART");
            transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
            transaction.replace(R.id.frame, queryCartFragment).commitAllowingStateLoss();
        } else {
            wsObj.displayMessage(coordinatorLayout, "No Items added to Cart", Toast.LENGTH_LONG);
        }
    }

    /**
     * Handles a pending deep link; its data is a "key=value&key=value" list.
     */
    public void deepLinkHandler() {
        // Handles a link saved in AppProperty, picking the path by deepLinkType: product ids load
        // products, category and department links open the matching category and then subcategory,
        // order links open order details, and message or type "6" links open their screens. Its
        // flags are cleared once the link has been handled, or on any failure.
        try {
            // Runs for a new link, or for a category link still in progress once the grid has
            // reached the subcategory level.
            if (AppProperty.hasDeepLink || (AppProperty.clickedDeepLink && (isSubCat || AppProperty.clickedFromSubCat))) {
                AppProperty.currentCounter = 0;
                AppProperty.hasDeepLink = false;
                // hasDeepLink is cleared and clickedDeepLink is set, so a link that needs a second
                // step resumes only through the subcategory condition above.
                AppProperty.clickedDeepLink = true;
                if (AppProperty.deepLinkType.equalsIgnoreCase("product")) {
                    // For example, "cid=12&scid=34" gives categoryId 12 and subCategoryId 34. A
                    // pair without "=" throws, and the outer catch clears both flags, so the link
                    // is dropped.
                    String[] extraPairs = AppProperty.deepLinkData.split("&");
                    int categoryId = 0;
                    String productId = "";
                    int subCategoryId = 0;
                    String oPId = "";
                    for (String pairs : extraPairs) {
                        String[] pair = pairs.split("=");
                        String key = pair[0];
                        String value = pair[1];
                        if (key.equalsIgnoreCase("cid")) {
                            categoryId = Integer.parseInt(value);
                        } else if (key.equalsIgnoreCase("pid"))
                            productId = value;
                        else if (key.equalsIgnoreCase("scid")) {
                            subCategoryId = Integer.parseInt(value);
                        } else if (key.equalsIgnoreCase("pids"))
                            oPId = value;

                    }
                    // An empty or "0" pid falls back to the "pids" value.
                    if (productId.equalsIgnoreCase("") || productId.equalsIgnoreCase("0"))
                        productId = oPId;
                    String finalProductId = productId;
                    // Loads the products by id in the background and opens the product pager the
                    // same way LoadProducts does.
                    AsyncTask<String, Void, Void> productLoader = new AsyncTask<String, Void, Void>() {
                        @Override
                        protected Void doInBackground(String... productIds) {
                            try {
                                AppProperty.currentCounter = 0;
                                AppProperty.limitForDataSize = 20;
                                AppProperty.isClearFilter = true;
                                wsObj.getAllProductsByIds(productIds[0]);
                                AppProperty.notificationCatId = 0;
                                AppProperty.notificationPId = 0;

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            if (Constants.productsToDisplay.size() > 0) {
                                isSubCat = false;
                                ProductViewPagerFragment.clickedClearFliter = true;
                                AppProperty.isClearFilter = true;
                                if (!UILApplication.getAppFeatures().isShow_sub_category())
                                    clearSubcategory();
                                loadProductFragment();
                            } else
                                wsObj.displayMessage(coordinatorLayout, "No Items Found", Toast.LENGTH_LONG);
                        }
                    };
                    productLoader.execute(finalProductId);

                } else if (AppProperty.deepLinkType.equalsIgnoreCase("category")) {
                    String[] extraPairs = AppProperty.deepLinkData.split("&");
                    int categoryId = 0;
                    int subCategoryId = 0;
                    for (String pairs : extraPairs) {
                        String[] pair = pairs.split("=");
                        String key = pair[0];
                        String value = pair[1];
                        if (key.equalsIgnoreCase("cid"))
                            categoryId = Integer.parseInt(value);
                        else if (key.equalsIgnoreCase("scid"))
                            subCategoryId = Integer.parseInt(value);
                    }
                    // At the top level the category id is looked up in AppProperty.mCategoryList.
                    // A category not found in the list ends the link.
                    if (categoryId > 0 && (!isSubCat && !AppProperty.clickedFromSubCat)) {
                        AppProperty.notificationSubCatId = subCategoryId;
                        AppProperty.selCatId = categoryId;
                        AppProperty.notificationSubCatId = subCategoryId;
                        boolean productFilter = false;
                        int productSelectedFilter = 0;
                        for (int i = 0; i < AppProperty.mCategoryList.size(); i++) {
                            if (categoryId == AppProperty.mCategoryList.get(i).getCategoryId()) {
                                productFilter = true;
                                productSelectedFilter = i;
                                break;
                            }
                        }
                        try {
                            if (productFilter) {
                                moveToProducts(productSelectedFilter, false, true);
                                // A subcategory id keeps clickedDeepLink set. moveToProducts then
                                // loads subcategories, LoadSubCategories calls this method again
                                // with isSubCat true, and the branch below opens subcategory 34
                                // from the example.
                                if (subCategoryId <= 0) {
                                    AppProperty.hasDeepLink = false;
                                    AppProperty.clickedDeepLink = false;
                                }
                            } else {
                                AppProperty.hasDeepLink = false;
                                AppProperty.clickedDeepLink = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (subCategoryId > 0 && (isSubCat || AppProperty.clickedFromSubCat)) {
                        AppProperty.notificationSubCatId = subCategoryId;
                        AppProperty.selCatId = subCategoryId;
                        AppProperty.notificationSubCatId = subCategoryId;
                        boolean productFilter = false;
                        int productSelectedFilter = 0;
                        for (int i = 0; i < AppProperty.mSubCategoryList.size(); i++) {
                            if (subCategoryId == AppProperty.mSubCategoryList.get(i).getCategoryId()) {
                                productFilter = true;
                                productSelectedFilter = i;
                                break;
                            }
                        }
                        try {
                            if (productFilter) {
                                moveToProducts(productSelectedFilter, false, true);
                                AppProperty.hasDeepLink = false;
                                AppProperty.clickedDeepLink = false;
                            } else {
                                AppProperty.hasDeepLink = false;
                                AppProperty.clickedDeepLink = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (AppProperty.deepLinkType.equalsIgnoreCase("department")) {
                    // Department links use the same two-step category and subcategory handling.
                    // Their "did" value is parsed as well.
                    String[] extraPairs = AppProperty.deepLinkData.split("&");
                    int departmentId = 0;
                    int categoryId = 0;
                    int subCategoryId = 0;
                    for (String pairs : extraPairs) {
                        String[] pair = pairs.split("=");
                        String key = pair[0];
                        String value = pair[1];
                        if (key.equalsIgnoreCase("did"))
                            departmentId = Integer.parseInt(value);
                        else if (key.equalsIgnoreCase("cid"))
                            categoryId = Integer.parseInt(value);
                        else if (key.equalsIgnoreCase("scid"))
                            subCategoryId = Integer.parseInt(value);
                    }
                    if (categoryId > 0 && (!isSubCat && !AppProperty.clickedFromSubCat)) {
                        AppProperty.notificationSubCatId = subCategoryId;
                        AppProperty.selCatId = categoryId;
                        AppProperty.notificationSubCatId = subCategoryId;
                        boolean productFilter = false;
                        int productSelectedFilter = 0;
                        for (int i = 0; i < AppProperty.mCategoryList.size(); i++) {
                            if (categoryId == AppProperty.mCategoryList.get(i).getCategoryId()) {
                                productFilter = true;
                                productSelectedFilter = i;
                                break;
                            }
                        }
                        try {
                            if (productFilter) {
                                moveToProducts(productSelectedFilter, false, true);
                                if (subCategoryId <= 0) {
                                    AppProperty.hasDeepLink = false;
                                    AppProperty.clickedDeepLink = false;
                                }
                            } else {
                                AppProperty.hasDeepLink = false;
                                AppProperty.clickedDeepLink = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (subCategoryId > 0 && (isSubCat || AppProperty.clickedFromSubCat)) {
                        AppProperty.notificationSubCatId = subCategoryId;
                        AppProperty.selCatId = subCategoryId;
                        AppProperty.notificationSubCatId = subCategoryId;
                        boolean productFilter = false;
                        int productSelectedFilter = 0;
                        for (int i = 0; i < AppProperty.mSubCategoryList.size(); i++) {
                            if (subCategoryId == AppProperty.mSubCategoryList.get(i).getCategoryId()) {
                                productFilter = true;
                                productSelectedFilter = i;
                                break;
                            }
                        }
                        try {
                            if (productFilter) {
                                moveToProducts(productSelectedFilter, false, true);
                                AppProperty.hasDeepLink = false;
                                AppProperty.clickedDeepLink = false;
                            } else {
                                AppProperty.hasDeepLink = false;
                                AppProperty.clickedDeepLink = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else if (AppProperty.deepLinkType.equalsIgnoreCase("orderupdate") || AppProperty.deepLinkType.equalsIgnoreCase("neworder")) {
                    // An order link opens order details once, for the last "orderid" value when it
                    // parses above 0. The flags are cleared afterwards.
                    String[] extraPairs = AppProperty.deepLinkData.split("&");
                    int orderId = 0;
                    for (String pairs : extraPairs) {
                        String[] pair = pairs.split("=");
                        String key = pair[0];
                        String value = pair[1];
                        if (key.equalsIgnoreCase("orderid"))
                            orderId = Integer.parseInt(value);
                    }
                    if (orderId > 0) {
                        try {
                            AppProperty.notificationOrderId = orderId;
                            try {
                                QuoteDetailsLoader qdetailsloader = new QuoteDetailsLoader();
                                qdetailsloader.execute(orderId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AppProperty.hasDeepLink = false;
                    AppProperty.clickedDeepLink = false;
                } else if (AppProperty.deepLinkType.equalsIgnoreCase("message")) {
                    try {
                        MainActivity.mainActivity.selectedMenuItem(R.id.messages_nav);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppProperty.hasDeepLink = false;
                    AppProperty.clickedDeepLink = false;
                } else if (AppProperty.deepLinkType.equalsIgnoreCase("6")) {
                    AppProperty.hasDeepLink = false;
                    AppProperty.clickedDeepLink = false;
                    Intent intent = new Intent(getActivity(), WebNotificationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", "https://survey.example/triviamanager.jsp?");
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Any error, such as a bad number or a missing value, clears both flags so the same
            // link is not tried again.
            e.printStackTrace();
            AppProperty.hasDeepLink = false;
            AppProperty.clickedDeepLink = false;
        }
    }

    /**
     * Fetches the filter tabs with the stored login and fills mFilterOptionsList, the overall
     * price limits and the home spinner's options. When isMove is true it then opens the filter
     * search.
     */
    public void loadFilterOptions(boolean isMove) {
        mFilterOptionsList.clear();
        mFilterCategoryList.clear();
        Util.showProgressDialog(mContext);
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath))
                .create(APIInterface.class);
        // The "0" argument is passed through unchanged to getFilterTabData.
        Call<FilterResponse> responseCall = mApiInterface.getFilterTabData(PreferenceManager.getUserPreference(getActivity(), "loginid", ""),
                PreferenceManager.getUserPreference(getActivity(), "password", ""), "0");
        responseCall.enqueue(new Callback<FilterResponse>() {
            @Override
            public void onResponse(Call<FilterResponse> call, Response<FilterResponse> response) {
                Util.removeProgressDialog();
                FilterResponse filterResponse = response.body();
                if (filterResponse != null && filterResponse.getStatus().equalsIgnoreCase("success")) {
                    // Only a non-null JSON object is read. Each key's value is parsed on its own.
                    if (!filterResponse.getFilterData().isJsonNull() && filterResponse.getFilterData().isJsonObject()) {
                        for (Map.Entry<String, JsonElement> entry : filterResponse.getFilterData().entrySet()) {
                            String key = entry.getKey();
                            // For example, a "maxprice" value of "1499.99" becomes 1499 because it
                            // is parsed as a double and then cast. A value that fails to parse
                            // sets the selected price, not the overall one.
                            if (key.equalsIgnoreCase("maxprice") || key.equalsIgnoreCase("minprice")) {
                                FilterObjectPrice filterObjectPrice = new Gson().fromJson(entry.getValue(), FilterObjectPrice.class);
                                if (key.equalsIgnoreCase("maxprice")) {
                                    try {
                                        AppProperty.allProductOverAllMaxPrice = (int) Double.parseDouble(filterObjectPrice.getValue());
                                    } catch (Exception e) {
                                        AppProperty.selected_maxPrice = 99999;
                                        e.printStackTrace();
                                    }
                                }
                                else {
                                    try {
                                        AppProperty.allProductOverAllMinPrice = (int) Double.parseDouble(filterObjectPrice.getValue());
                                    } catch (Exception e) {
                                        AppProperty.selected_minPrice = 0;
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Other keys become FilterObject entries. Only entries with at
                                // least one value are kept.
                                FilterObject filterList = new Gson().fromJson(entry.getValue(), FilterObject.class);
                                if (filterList.getValue() != null && filterList.getValue().size() > 0) {
                                    mFilterOptionsList.add(filterList);
                                    // The entry whose title matches the feature's
                                    // filter_categories_home, ignoring case, also fills the
                                    // spinner on the home screen.
                                    if (!UILApplication.getAppFeatures().getFilter_categories_home().isEmpty()) {
                                        if (filterList.getTitle().equalsIgnoreCase(UILApplication.getAppFeatures().getFilter_categories_home())) {
                                            mFilterCategoryList.addAll(filterList.getValue());
                                            mFilterCategoryAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (isMove) {
                        AppProperty.clickedFilterHome = true;
                        startImageSearchActivity();
                    }
                } else if (filterResponse != null) {
                    wsObj.displayMessage(null, filterResponse.getMessage(), Toast.LENGTH_SHORT);
                    // This exact server message about an invalid login restarts at the splash
                    // screen with the task cleared.
                    if (filterResponse.getMessage().trim().equalsIgnoreCase("Invalid UserID/Password Received!")) {
                        Intent intent = new Intent(getActivity(), SplashScreen.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<FilterResponse> call, Throwable t) {
                // Only the progress dialog is removed on failure, and no message is shown.
                Util.removeProgressDialog();
            }

        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment adds the items in menu_home to the activity's options menu.
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the home menu, keeps it in mMenu for updateMessageCount, and sets item visibility
     * from the merchant path, app features and login state.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        mMenu = menu;
        MenuItem mChangeStore = menu.findItem(R.id.item_change_store);
        MenuItem mGrid = menu.findItem(R.id.item_grid);
        MenuItem home_msg = mMenu.findItem(R.id.item_message);
        MenuItem home_filter = mMenu.findItem(R.id.item_filter);
        MenuItem home_sort = mMenu.findItem(R.id.item_sortby);
        if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
            home_sort.setVisible(false);
        }
        if (UILApplication.getAppFeatures().isHide_toolbar_filter()) {
            home_filter.setVisible(false);
        }
        updateMessageCount();
        if (ClientConfig.noUserRegistration && !AppProperty.buyerstatus.equalsIgnoreCase("Active")) {
            home_msg.setVisible(false);
        } else {
            home_msg.setVisible(true);
        }
        if (ClientConfig.merchantPath.equalsIgnoreCase("GOGLOW")) {
            mChangeStore.setVisible(true);
        }
        MenuItem changeEnquiry = menu.findItem(R.id.item_change_enquiry);
        if (UILApplication.getAppFeatures().getShow_order_type()) {
            changeEnquiry.setVisible(false);
        }

        // A single allowed column count hides the grid toggle.
        if (mGrid_Type.length() == 1) {
            mGrid.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_change_store:
                ((MainActivity) getActivity()).showStoreOptions();
                break;
            case R.id.item_change_enquiry:
                // The enquiry picker opens only when order types are shown, no enquiry has been
                // chosen yet and AppProperty.updateOrderStatus is not empty.
                if (UILApplication.getAppFeatures().getShow_order_type() && !PreferenceManager.getBooleanPreference(getActivity(), "enquiry_selected") && !AppProperty.updateOrderStatus.isEmpty()) {
                    ((MainActivity) getActivity()).showEnquiryOptions();
                }
                break;
            case R.id.item_grid:
                // The digits in mGrid_Type choose which counts the toggle cycles through. For
                // example, "321" cycles 3, 2, 1 and back to 3, "12" switches between 1 and 2, and
                // any other value uses the full cycle.
                if (mGrid_Type.contains("1") && mGrid_Type.contains("2") && mGrid_Type.contains("3")) {
                    changeGrid();
                } else if (mGrid_Type.contains("1") && mGrid_Type.contains("2")) {
                    changeGrid12();
                } else if (mGrid_Type.contains("1") && mGrid_Type.contains("3")) {
                    changeGrid13();
                } else if (mGrid_Type.contains("2") && mGrid_Type.contains("3")) {
                    changeGrid23();
                } else {
                    changeGrid();
                }
                break;
            case R.id.item_sortby:
                dialogSort();
                break;
            case R.id.item_filter:
                // Acts only while the item's title reads as the filter search string. Offline
                // logins get a message instead.
                if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.filter_search))) {
                    if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
                        wsObj.displayMessage(view, "Feature not available in Offline Mode", 2);
                    } else {

                        // The shared product list is cleared before filter options load, so the
                        // search opens empty until its own results arrive.
                        isClickedFilter = true;
                        AppProperty.clickedFilterHome = true;
                        Constants.productsToDisplay.clear();
                        if (wsObj.isOnline()) {
                            loadFilterOptions(true);
                        } else {
                            wsObj.displayMessage(mGridView, MessageList.msgNoInternetConn, 0);
                        }
                    }
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Switches between 2 and 3 columns. Any count other than 2 goes to 2, and mType stays 1 in
     * both cases.
     */
    private void changeGrid23() {
        if (mCategoryLayoutManager.getSpanCount() == 2) {
            mCategoryLayoutManager.setSpanCount(3);
            PreferenceManager.setIntPreference(getActivity(), "catGridcoloumn", 3);
            mType = 1;
        } else {
            mCategoryLayoutManager.setSpanCount(2);
            PreferenceManager.setIntPreference(getActivity(), "catGridcoloumn", 2);
            mType = 1;
        }
    }

    /**
     * Switches between 1 and 3 columns. One column sets mType to 2 and three columns set it to 1.
     */
    private void changeGrid13() {
        if (mCategoryLayoutManager.getSpanCount() == 1) {
            mCategoryLayoutManager.setSpanCount(3);
            PreferenceManager.setIntPreference(getActivity(), "catGridcoloumn", 3);
            mType = 1;
        } else {
            mCategoryLayoutManager.setSpanCount(1);
            PreferenceManager.setIntPreference(getActivity(), "catGridcoloumn", 1);
            mType = 2;
        }
        mGridView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Switches between 2 columns and 1. Any count other than 2 goes to 2.
     */
    private void changeGrid12() {
        if (mCategoryLayoutManager.getSpanCount() == 2) {
            mCategoryLayoutManager.setSpanCount(1);
            PreferenceManager.setIntPreference(getActivity(), "catGridcoloumn", 1);
            mType = 2;
        } else {
            mCategoryLayoutManager.setSpanCount(2);
            PreferenceManager.setIntPreference(getActivity(), "catGridcoloumn", 2);
            mType = 1;
        }
        mGridView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Steps 3 to 2 to 1 and back to 3, and any other count resets to 3. The new count is saved so
     * setUpAdapterGridType restores it next time.
     */
    private void changeGrid() {

        if (mCategoryLayoutManager.getSpanCount() == 3) {
            mCategoryLayoutManager.setSpanCount(2);
            PreferenceManager.setIntPreference(getActivity(), "catGridcoloumn", 2);
            mType = 1;
        } else if (mCategoryLayoutManager.getSpanCount() == 2) {
            mCategoryLayoutManager.setSpanCount(1);
            PreferenceManager.setIntPreference(getActivity(), "catGridcoloumn", 1);
            mType = 2;
        } else if (mCategoryLayoutManager.getSpanCount() == 1) {
            mCategoryLayoutManager.setSpanCount(3);
            PreferenceManager.setIntPreference(getActivity(), "catGridcoloumn", 3);
            mType = 1;
        } else {
            mCategoryLayoutManager.setSpanCount(3);
            PreferenceManager.setIntPreference(getActivity(), "catGridcoloumn", 3);
            mType = 1;
        }

        mGridView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Shows the sort dialog. "New arrivals" and "ascending" both sort with sortBy set to "asc",
     * "descending" uses "dsc", and each choice sorts the list for the current grid level and
     * closes the dialog.
     */
    private void dialogSort() {
        Dialog toDialog=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toDialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        }
        else {
            toDialog = new Dialog(getActivity());
        }
        // The window is stretched to full width before the dialog is shown.
        toDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        toDialog.setTitle("Select Sort");
        toDialog.setCancelable(true);
        toDialog.setContentView(R.layout.dialog_sort);
        TextView newArrivalTv = (TextView) toDialog.findViewById(R.id.new_arrivals_tv);
        TextView ascTV = (TextView) toDialog.findViewById(R.id.ascending_tv);
        TextView dscTV = toDialog.findViewById(R.id.descending_tv);
        toDialog.show();
        final Dialog finalToDialog = toDialog;
        newArrivalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortBy = "asc";
                getSortedCategories(isSubCat);
                finalToDialog.dismiss();
            }
        });
        ascTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortBy = "asc";
                getSortedCategories(isSubCat);
                finalToDialog.dismiss();
            }
        });
        dscTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortBy = "dsc";
                getSortedCategories(isSubCat);
                finalToDialog.dismiss();
            }
        });
    }

    /**
     * Pull to refresh works only while the app bar is fully expanded, at offset 0. Otherwise
     * scrolling back up through collapsed content would start a refresh.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            mSwipeRefreshLyt.setEnabled(true);
        } else {
            mSwipeRefreshLyt.setEnabled(false);
        }
    }

    /**
     * Loads one order's details in the background and opens InputQueryCart with them. It shows "no
     * data", socket-error or generic error messages instead when needed.
     */
    private class QuoteDetailsLoader extends AsyncTask<Integer, String, QuoteRequest> {
        public ProgressDialog progressDialog;
        /**
         * Defaults to the logged-in buyer. onPreExecute replaces it with the selected customer's
         * key when one is set, before the background work reads it.
         */
        int userid = AppProperty.buyerUserID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = ProgressDialog.show(mContext, "Loading Order Details", "Please Wait...", true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (CustomerListForOrders.selCustKey > 0) {
                userid = CustomerListForOrders.selCustKey;
            }
        }

        @Override
        protected QuoteRequest doInBackground(Integer... params) {
            return wsObj.getQuoteDetails(params[0], userid);
        }

        @Override
        protected void onPostExecute(QuoteRequest selectedQuoteDetails) {
            super.onPostExecute(selectedQuoteDetails);
            try {
                if (!AppProperty.socketException) {
                    if (null != selectedQuoteDetails) {
                        AppProperty.selectedQuoteDetails = selectedQuoteDetails;
                        Intent mIntent = new Intent(mContext, InputQueryCart.class);
                        mIntent.putExtra("SELECTED_QUOTE_REQUEST", selectedQuoteDetails);
                        mIntent.putExtra("SELECTED_UUID", selectedQuoteDetails.getQuoteUID());
                        // The order number extra falls back to the PO number when the order has no
                        // number of its own.
                        if (selectedQuoteDetails.getOrderNo() != null && !selectedQuoteDetails.getOrderNo().isEmpty()) {
                            mIntent.putExtra("SELECTED_ORDER_NO", selectedQuoteDetails.getOrderNo());
                        } else {
                            mIntent.putExtra("SELECTED_ORDER_NO", String.valueOf(selectedQuoteDetails.getPoNumber()));
                        }
                        mIntent.putExtra("SELECTED_QUOTE_ID", String.valueOf(selectedQuoteDetails.getQuoteId()));
                        mIntent.putExtra("SELECTED_OLD_QUOTE_ID", selectedQuoteDetails.getOldQuoteId());
                        mIntent.putExtra("SELECTED_PO_NUMBER", String.valueOf(selectedQuoteDetails.getPoNumber()));
                        startActivity(mIntent);
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else wsObj.displayMessage(null, "No Data Found for this Order", 1);
                } else {
                    CommonUtils.showSockerError(1, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                wsObj.displayMessage(null, "Error!!", 1);
            }
            // The spinner is dismissed after every outcome, including the error paths above.
            progressDialog.dismiss();
        }
    }

    /**
     * Permission results reaching this override are ignored. The forum in init opens only when
     * checkPermission returns true at the moment of the tap.
     */
    @Override
    protected void grandPermission(int permissionType, boolean isPermission) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data1) {
        // Any result that carries data is handled, whatever its resultCode.
        if ((requestCode == REQUEST_QUESTION) && (data1 != null)) {
            String filter;
            if (data1.hasExtra("filter"))
                filter = data1.getStringExtra("filter");
            else filter = "";
            if (!filter.isEmpty()) {
                // For example, "red,blue" adds two FilterType entries, and the joined text
                // "red,blue," is passed through Util.removeCommas to give mQuestionResult.
                if (filter.contains(",")) {
                    String[] dataFilter = filter.split(",");
                    StringBuilder filtereData = new StringBuilder();
                    for (String s : dataFilter) {
                        filtereData.append(s).append(",");
                        FilterType filterData = new FilterType(s, "", "additionalData");
                        AppProperty.mFilterList.add(new Gson().toJson(filterData));
                    }
                    mQuestionResult = Util.removeCommas(filtereData.toString().trim());
                } else {
                    // A single answer is used as it is, both as the filter and as the questions
                    // argument.
                    FilterType filterData = new FilterType(filter, "", "additionalData");
                    AppProperty.mFilterList.add(new Gson().toJson(filterData));
                    mQuestionResult = filter;
                }
                // Opens the filtered search with the answers added to AppProperty.mFilterList. An
                // empty answer shows "Invalid data" instead.
                homeFilterImageSearchActivity();
            } else Toast.makeText(mContext, "Invalid data", Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, data1);
    }
}
