package com.pellaro.digitalcatalogue.fragment;

import android.Manifest;
import android.app.Activity;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.itsronald.widget.ViewPagerIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.async.LoadCartData;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.caching.MessageUpdater;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FilterObjectPrice;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.CustomerListForOrders;
import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebForumActivity;
import com.pellaro.digitalcatalogue.WebNotificationActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.HomeAdapterDepartment;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;
import com.pellaro.listner.ActionListner;
import com.milalor.util.AppFeatures;
import com.milalor.util.ChangeColor;
import com.milalor.util.CommonUtils;
import com.milalor.util.CustomAutoCompleteTextView;
import com.milalor.util.DepthPageTransformer;
import com.milalor.util.ExpandableGridView;
import com.milalor.util.FeedbackAlertDialog;
import com.milalor.util.HttpConnector;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.MyToastMessage;
import com.milalor.util.PreferenceManager;
import com.milalor.util.RecyclerItemClickListener;
import com.milalor.util.SortDepartments;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its own cart buttons through onClick and watches the app bar through onOffsetChanged,
 * which allows pull-to-refresh only while the bar is fully expanded.
 */
public class DepartmentFragment extends BaseFragment implements View.OnClickListener,AppBarLayout.OnOffsetChangedListener {

    /**
     * Static, so it holds the view of whichever instance ran init most recently; loadData fills it
     * with product rows and opens its drop-down.
     */
    static CustomAutoCompleteTextView searchProductsAutoText;
    ViewGroup root;
    /**
     * Helper used for connectivity checks, messages, fonts and the server calls in all AsyncTasks
     * here except LoadFilterOptions.
     */
    WebServices wsObj = new WebServices();
    public static Spinner searchBySpinner;
    /**
     * Autocomplete rows built by loadData, each a map with name, id, cname and pos keys; loadData
     * appends without clearing, so repeated calls add to the rows already there.
     */
    public static List<HashMap<String, String>> searchProductsHMList = new ArrayList<HashMap<String, String>>();
    public static SimpleAdapter adapterAutocomplete;
    public ImageLoader imageLoader;
    DisplayImageOptions options, syncoptions;
    /**
     * Message text for MyAlertDialogFragment, which reads this static field when it builds its
     * dialog, so it has to be assigned before showDialog is called.
     */
    static String reasonMessage;
    /**
     * Progress dialog created by threading; it is static so the static progressHandler can update
     * it, and syncData dismisses it once caching ends.
     */
    public static ProgressDialog dialog;
    /**
     * Reset to false by updateNewData, loadCategories and moveToProducts.
     */
    public static boolean clickedFromSearch = false;
    private View msgView;
    /**
     * Height of the app bar from the layout, captured in init so that showAppBar can restore it
     * after hideAppBar has set the height to 0.
     */
    public static int appbarheight = 0;
    ProgressBar searchIndicator;
    DatabaseHelper dbHelper;
    private Menu mMenu;
    ImageButton mCart;
    public HomeAdapterDepartment homeAdapter;
    private GridLayoutManager mCategoryLayoutManager;
    private NotificationManager mNotificationManager;
    /**
     * Sort direction, asc or dsc, set by the sort dialog right before getSortedCategories sorts
     * the departments with SortDepartments.comparator.
     */
    public static String sortBy = "asc";
    /**
     * Grid layout mode tied to the column count: setUpGridType and the changeGrid methods set 2
     * for a single column and 1 for two or three columns.
     */
    public static int mType = 1;
    /**
     * Filter definitions parsed by LoadFilterOptions and handed to ImageSearchGridFragment under
     * the FILTER_ARRAY key.
     */
    private ArrayList<FilterObject> mFilterOptionsList;
    private Notification notifyDetails;
    MaterialRippleLayout mBookAppointmentLyt, mPostRequirementLyt;
    private SwipeRefreshLayout mSwipeRefreshLyt;
    private String mScreenName = "Department";
    /**
     * Banner auto-advance period in milliseconds passed to Timer.schedule; animatePromoImages
     * replaces it with the promo animation time feature before each start.
     */
    private int timer = 7500;
    private Timer mTimer1;
    private TimerTask mTt1;
    private MaterialRippleLayout mCartLayout;
    private LinearLayout mBottomLayout;
    private Button mViewCartBtn;
    /**
     * Index of the banner page the timer shows next; it wraps to 0 after the last promo.
     */
    private int currentPromoImage = 0;
    private Handler handler = new Handler();
    /**
     * Store preference read in init; any value other than 0 hides the cart button and its badge.
     */
    private int mStoreOption = 0;
    private int mEnquiryOption = 0;
    /**
     * Receives the timer ticks, since TimerTask.run executes on the Timer's own thread and cannot
     * touch views.
     */
    private Handler mTimerHandler = new Handler();
    private AppFeatures mAppFeatures = null;
    /**
     * Grid option string whose characters are the allowed column counts; the default 321 allows
     * three, two and one column. setUpGridType replaces it with the department grid type feature,
     * whose first character gives the starting count, and a one-character value hides the grid
     * toggle.
     */
    private String mGrid_Type = "321";
    SharedPreferences myPrefs;
    Button booking;
    /**
     * Request code handed to checkPermission when the phone state permission is needed before a
     * department link opens.
     */
    private static final int REQUEST_IMEI = 1221;

    View view;
    ViewHolder holder;
    public ExpandableGridView mGridView;
    CoordinatorLayout coordinatorLayout;
    AppBarLayout appBarLayout;
    BadgeView badgeCart;
    NestedScrollView nestedScrollView;
    ViewPagerIndicator indicator;
    private ViewPager pager;
    /**
     * Either data or order; it picks the caching or the order-sending texts in progressHandler and
     * cachingclosenotify, and syncOfflineData sets it to data.
     */
    private static String syncType = "data";
    /**
     * Banner adapter; its page count follows AppProperty.promos.
     */
    private ImagePagerAdapter mAdapter;

    Button mRequirement;

    ViewPager promoViewPager;
    Dialog promoDialog;
    PromoHolder promoHolder;

    /**
     * Receives progress messages from MessageUpdater while syncData runs and updates the static
     * dialog. A total of 111111 in the message bundle takes the interrupted branch; any other
     * message sets the in-progress title with the current AppProperty.selCat.
     */
    static Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();
            if (bundle.getInt("total") == 111111) {
                if (syncType.equalsIgnoreCase("data")) {
                    dialog.setMessage("Caching Interrupted for : "
                            + AppProperty.selCat + "\n");
                } else {
                    dialog.setMessage("Syncing Interrupted\n");
                }
            } else {
                if (syncType.equalsIgnoreCase("data")) {
                    dialog.setTitle("Caching for " + AppProperty.selCat
                            + " in progress");
                } else {
                    dialog.setTitle("Syncing of Orders in progress");
                }
                dialog.setMessage("\nPlease Wait...This process may take several minutes.");
            }
            // Both branches advance the bar by AppProperty.increment, so an error message also
            // counts as a step. With 4 categories the step is 100 / 4 = 25 and the fourth message
            // reaches 100 and dismisses here; with 3 the step is 33 and the bar stops at 99, so
            // the dialog is closed by the dismiss in syncData instead.
            dialog.incrementProgressBy(AppProperty.increment);
            if (dialog.getProgress() >= dialog.getMax()) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Non-cancelable error dialog: the title comes from its arguments and the message from the
     * static reasonMessage. Retry and Exit call into MainActivity.fragment_department, which init
     * sets to the running instance, while Cancel only closes the dialog.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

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
            AlertDialog.Builder builder;
            // The Material alert theme is chosen only from API 21, where it exists; older devices
            // get the default dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(getActivity());
            }
            builder.setIcon(R.drawable.c_alert)
                    .setTitle(title)
                    .setCancelable(false)
                    .setMessage(reasonMessage)
                    .setPositiveButton(R.string.retry,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    // Goes through the static reference because this nested class
                                    // is static and has no enclosing fragment instance to call.
                                    MainActivity.fragment_department
                                            .doPositiveClick();
                                }
                            })
                    .setNegativeButton(R.string.exit,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    MainActivity.fragment_department
                                            .doNegativeClick();
                                }
                            })
                    .setNeutralButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
            return builder.create();
        }
    }

    /**
     * Keeps the inflated root in the view field, which init uses for findViewById and several
     * methods use as the anchor for messages.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view = inflater.inflate(R.layout.fragment_department, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // init runs before the superclass call, so all views, adapters and listeners exist before
        // BaseFragment.onViewCreated runs.
        init();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Looks up the views, creates adapters and listeners, and registers this instance as
     * MainActivity.fragment_department for the retry dialog. It has to run before onStart, because
     * loadPromoDepartments there uses mAdapter, homeAdapter and mGridView created here.
     */
    private void init() {
        MainActivity.setTitle(getString(R.string.app_name));
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
        MainActivity.fragment_department = this;
        imageLoader = ImageLoader.getInstance();
        MainActivity.SEARCH_CLICKED = false;
        mFilterOptionsList = new ArrayList<>();
        // Read once here; a later change to the store option takes effect only when the view is
        // created again.
        mStoreOption = PreferenceManager.getIntPreference(getActivity(), "selected_store");

        mCart = view.findViewById(R.id.materialCart);
        mCart.setOnClickListener(this);

        // When screenshots are not allowed, FLAG_SECURE on the activity window blocks screenshots
        // and keeps the screen out of recordings; a failure is only logged.
        if (!AppProperty.screenShotAllowed) {
            try {
                MainActivity.activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        badgeCart = view.findViewById(R.id.badge_home);

        root = view.findViewById(R.id.mylayout);
        appBarLayout = view.findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(this);
        // The view with id mylayout is the SwipeRefreshLayout, so root and mSwipeRefreshLyt refer
        // to the same view.
        mSwipeRefreshLyt = view.findViewById(R.id.mylayout);

        nestedScrollView = view.findViewById(R.id.nested_scroll);

        badgeCart = view.findViewById(R.id.badge_home);
        badgeCart.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        badgeCart.setVisibility(View.VISIBLE);
        // The badge starts from the in-memory cart size; LoadCartData below updates it if the cart
        // has to be reloaded from the database.
        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));

        booking = view.findViewById(R.id.bookAppointment);
        mBookAppointmentLyt = view.findViewById(R.id.book_appointment_lyt);
        mPostRequirementLyt = view.findViewById(R.id.post_requirement_lyt);

        mCartLayout = view.findViewById(R.id.cart_fab_layout);
        mBottomLayout = view.findViewById(R.id.home_bottom_bar);
        mViewCartBtn = view.findViewById(R.id.view_cart_btn);
        mViewCartBtn.setOnClickListener(this);
        mRequirement = view.findViewById(R.id.post_requirement_btn);
        mRequirement.setOnClickListener(this);

        // Read here, before any hideAppBar call can set the height to 0.
        appbarheight = appBarLayout.getLayoutParams().height;

        if (ClientConfig.showAppointmentBooking) {
            booking.setText(getString(R.string.book_appointment));
            mBookAppointmentLyt.setVisibility(View.GONE);
            booking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static flag tells the booking screen to open in booking mode rather than
                    // enquiry mode, so it is set before the screen starts.
                    EnquiryAndBookingFragment.isEnquiry = false;
                    Intent i = new Intent(MainActivity.activity, EnquiryAndBookingFragment.class);
                    startActivity(i);
                }
            });
        } else {
            mBookAppointmentLyt.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).sendScreenName(mScreenName);

        mCartLayout = view.findViewById(R.id.cart_fab_layout);
        mBottomLayout = view.findViewById(R.id.home_bottom_bar);
        mViewCartBtn = view.findViewById(R.id.view_cart_btn);
        mViewCartBtn.setOnClickListener(this);
        mRequirement = view.findViewById(R.id.post_requirement_btn);
        mRequirement.setOnClickListener(this);

        // With requirement posting on, the bottom bar with View cart and Post requirement replaces
        // the floating cart button. The listener set here replaces the fragment-level one, whose
        // switch has no case for this button.
        if (UILApplication.getAppFeatures().isShow_requirement()) {
            mBottomLayout.setVisibility(View.VISIBLE);
            mCartLayout.setVisibility(View.GONE);
            mRequirement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRequirement();
                }
            });

        } else {
            mBottomLayout.setVisibility(View.GONE);
            mCartLayout.setVisibility(View.VISIBLE);
        }
        FrameLayout layout = view.findViewById(R.id.frame);
        myPrefs = getActivity().getSharedPreferences(
                AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        try {
            dbHelper = new DatabaseHelper(getActivity());
            // Reloads the cart from the database only when the database has rows and the in-memory
            // cart is empty, so a cart already in memory is not overwritten; the badge is
            // refreshed once LoadCartData reports back.
            if (dbHelper.getCartCount() > 0 && AppProperty.orderedCart.size() < 1) {
                new LoadCartData(new ActionListner() {
                    @Override
                    public void onResult() {
                        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                    }
                }).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppProperty.backPress = 1;
        AppProperty.clickedFromMainSearch = true;

        // The title feature is requested before initPromoDialog calls setContentView, because
        // window features have to be requested before content is added.
        promoDialog = new Dialog(getActivity(), R.style.PromoTheme);
        promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promoDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initPromoDialog();

        coordinatorLayout = view.findViewById(R.id.coordinator);

        // Typeface.createFromAsset throws for a font file it cannot read; the exception is logged
        // and the view tree keeps its current fonts.
        try {
            Typeface typeface = Typeface.createFromAsset(
                    getActivity().getAssets(), AppProperty.fontStyle);
            wsObj.setFont(root, typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ChangeColor.setColor(root);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Banner image options: the error drawable doubles as placeholder, images are cached in
        // memory and on disk, fade in over 500 ms, and are decoded as RGB_565, which takes half
        // the memory of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true,
                        true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Same caching without a displayer, because loadImageSync during caching only fills the
        // caches and its bitmaps are not displayed.
        syncoptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        searchIndicator = view.findViewById(R.id.searchindicator);
        searchBySpinner = view.findViewById(R.id.searchBySpinner);
        searchProductsAutoText = view.findViewById(R.id.searchAutoText);
        mGridView = view.findViewById(R.id.gridView_home);

        // Starts with two columns; setUpGridType replaces the span count right after the adapter
        // is attached.
        mCategoryLayoutManager = new GridLayoutManager(getActivity(), 2);
        mGridView.setLayoutManager(mCategoryLayoutManager);
        mGridView.setHasFixedSize(true);

        homeAdapter = new HomeAdapterDepartment(getActivity());
        mGridView.setAdapter(homeAdapter);
        mGridView.setExpanded(true);

        setUpGridType();

        pager = view.findViewById(R.id.pager);
        indicator = view.findViewById(R.id.indicator);
        mAdapter = new ImagePagerAdapter();
        pager.setAdapter(mAdapter);
        pager.setPageTransformer(true, new DepthPageTransformer());

        // The tapped adapter position is used as an index into AppProperty.departments, so the
        // adapter has to list departments in that list's order.
        mGridView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mGridView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                moveToCategories(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Hides the cart for a non-zero store option or when cart options are switched off.
        if (mStoreOption != 0 || !UILApplication.getAppFeatures().isShow_cart_options()) {
            mCart.setVisibility(View.GONE);
            badgeCart.setVisibility(View.GONE);
        }
        // Online users with registration are revalidated first and reload only after a successful
        // login response; offline users and setups without registration reload directly.
        mSwipeRefreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (wsObj.isOnline() && !ClientConfig.noUserRegistration)
                    validateLoginRelogin(PreferenceManager.getUserPreference(getActivity(), "loginid", ""), PreferenceManager.getUserPreference(getActivity(), "password", ""));
                else
                    updateNewData();
            }
        });

    }

    /**
     * Clears the selection fields, the department and promo lists and the cached promo rows, then
     * reloads through loadPromoDepartments. With departments emptied, loadPromoDepartments takes
     * its loading branch and calls loadPromos, and with the cached rows gone loadPromos fetches
     * promos through LoadPromoCodes.
     */
    private void updateNewData() {
        MainActivity.setTitle(getString(R.string.app_name));
        mSwipeRefreshLyt.setRefreshing(true);
        AppProperty.backPress = 1;
        AppProperty.selCatId = 0;
        AppProperty.selCatSubCount = 0;
        AppProperty.selCatProdCount = 0;
        clickedFromSearch = false;
        AppProperty.clickedFromSubCat = false;
        AppProperty.selCat = "";
        if (MainActivity.fragment_home != null) {
            MainActivity.fragment_home.isSubCat = false;
        }
        AppProperty.departments.clear();
        AppProperty.promos.clear();
        // dbHelper is normally created in init, but that happens inside a try, so openDB makes
        // sure it exists before use.
        openDB();
        //----delete cached promo codes before reloading
        dbHelper.deletePromoOnline();
        loadPromoDepartments();
    }

    /**
     * Revalidates the stored login with the server before a pull-to-refresh reload. On a success
     * status it saves the returned login data, stores the response JSON for offline login and
     * calls updateNewData; any other answer, including a null body, sends users to Login with the
     * back stack cleared and finishes this activity when registration is required.
     */
    private void validateLoginRelogin(String loginID, String password) {
        // Builds the Retrofit base URL from REST_HOSTNAME, then merchantPath, then a slash;
        // Retrofit requires base URLs to end in a slash.
        String url_correct = String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath);
        APIInterface holderClass = APIClient.getClient(url_correct).create(APIInterface.class);
        // imei is sent as 0 unless the IMEI restriction feature is on.
        long imei = 0;
        boolean isEnableIMEI = UILApplication.getAppFeatures().isEnable_IMEI_restriction();
        if (isEnableIMEI)
            imei = Util.getImei();
        Call<ValidateResponse> responseCall = holderClass.loginValidation(loginID, password, PreferenceManager.getUserPreference(UILApplication.getAppContext(), "gcmkey", ""), "Android", String.valueOf(Util.getVersionCode()), 0, imei);
        responseCall.enqueue(new Callback<ValidateResponse>() {
            @Override
            public void onResponse(@NonNull Call<ValidateResponse> call, @NonNull Response<ValidateResponse> response) {
                ValidateResponse body = response.body();
                // Retrofit gives a null body for a non-2xx response, so the null check sends such
                // answers to the else branch instead of throwing.
                if (body != null && body.getStatus().equalsIgnoreCase("success")) {
                    Util.setLoginData(body, password);

                    Util.saveLoginDataOffline(loginID, password, new Gson().toJson(body));
                    updateNewData();
                } else  {
                    //----If user registration is active then we only allow valid user to use app otherwise not
                    if (!ClientConfig.noUserRegistration) {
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
            public void onFailure(@NonNull Call<ValidateResponse> call, @NonNull Throwable t) {
                // Stops the spinner here, because updateNewData is not reached and LoadDepartments
                // is where a successful refresh stops it.
                mSwipeRefreshLyt.setRefreshing(false);
                wsObj.displayMessage(null, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Opens department number position. For one specific merchant path two named departments open
     * web screens instead of categories. Otherwise, when the cart is cleared on department change
     * and a different department is picked, checkCartAndClear asks first; all other cases load the
     * categories right away.
     */
    private void moveToCategories(int position) {
        MainActivity.toolbar_edittext.setText("");
        MainActivity.searchProductsAutoText.setText("");
        // position has to be a valid index into AppProperty.departments; the callers pass a grid
        // position, 0, or an index found by scanning that list.
        String departmentName = AppProperty.departments.get(position).getName();
        if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE") && (departmentName.equalsIgnoreCase("Discussion Forum"))) {
            boolean isEnableIMEI = UILApplication.getAppFeatures().isEnable_IMEI_restriction();
            // With the IMEI restriction on, the screen opens only when checkPermission returns
            // true for READ_PHONE_STATE; on false nothing opens from this tap.
            if (isEnableIMEI) {
                if (checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_IMEI)) {
                    if (wsObj.isOnline()) {
                        Intent intent = new Intent(getActivity(), WebForumActivity.class);
                        startActivity(intent);
                    } else {
                        wsObj.displayMessage(null, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                if (wsObj.isOnline()) {
                    Intent intent = new Intent(getActivity(), WebForumActivity.class);
                    startActivity(intent);
                } else {
                    wsObj.displayMessage(null, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
                }
            }
        }  else if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE") && departmentName.equalsIgnoreCase("Test Your Aptitude")) {
            boolean isEnableIMEI = UILApplication.getAppFeatures().isEnable_IMEI_restriction();
            if (isEnableIMEI) {
                if (checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, REQUEST_IMEI)) {
                    if (wsObj.isOnline()) {
                        // Same permission and connectivity rules as the forum, but this opens the
                        // web notification screen with a fixed page address in the url extra.
                        Intent intent = new Intent(getActivity(), WebNotificationActivity.class);
                        intent.putExtra("url", "https://app.vendor.example/ChromeNotification/index.jsp?loginId=");
                        startActivity(intent);
                    } else {
                        wsObj.displayMessage(null, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                if (wsObj.isOnline()) {
                    Intent intent = new Intent(getActivity(), WebNotificationActivity.class);
                    intent.putExtra("url", "https://app.vendor.example/ChromeNotification/index.jsp?loginId=");
                    startActivity(intent);
                } else {
                    wsObj.displayMessage(null, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
                }
            }
        } else if (ClientConfig.clearCartOnDepartmentChange && !AppProperty.selDepartment.equalsIgnoreCase(departmentName)) {

            // Reached only when the picked department differs from AppProperty.selDepartment, so
            // tapping the current department again skips the cart prompt and reloads its
            // categories through the last branch.
            checkCartAndClear(departmentName);

            ((MainActivity) getActivity()).sendEvent(mScreenName, "Select Department", departmentName);
        } else {
            ((MainActivity) getActivity()).sendEvent(mScreenName, "Select Category", departmentName);
            // loadCategories records the department and starts LoadCategories.
            loadCategories(departmentName);
        }
    }

    /**
     * Runs on every start, so coming back to this screen either reuses the departments in memory
     * or loads them, and when promos exist it restarts the banner timer that onStop cancelled.
     */
    @Override
    public void onStart() {
        loadPromoDepartments();
        super.onStart();
    }

    /**
     * Picks the starting column count. A saved count is kept only when it is positive and the
     * saved grid type equals the current feature; otherwise the first character of the feature
     * string is parsed. Example: feature 321 with no saved count gives 3 columns, while a saved 1
     * with saved type 321 keeps 1 column and mType 2. Counts below 1 fall back to 2, and the
     * result is saved to depGridcoloumn.
     */
    private void setUpGridType() {
        int deptGrid_column = PreferenceManager.getIntPreference(getActivity(), "depGridcoloumn");
        String deptGrid_type = PreferenceManager.getPreference(getActivity(), "depGridtype");
        try {
            mAppFeatures = UILApplication.getAppFeatures();
            if (!mAppFeatures.getDepartment_grid_type().isEmpty()) {
                if (!(deptGrid_column > 0 && deptGrid_type.equalsIgnoreCase(mAppFeatures.getDepartment_grid_type()))) {
                    deptGrid_column = Integer.parseInt(String.valueOf(mAppFeatures.getDepartment_grid_type().trim().charAt(0)));
                }
                // Stored after the parse, so a failed parse keeps the default mGrid_Type and does
                // not save the type.
                mGrid_Type = mAppFeatures.getDepartment_grid_type();
                PreferenceManager.setPreference(getActivity(), "depGridtype", mGrid_Type);
            } else {
                // An empty feature keeps the saved count and the default 321 grid type.
                deptGrid_column = PreferenceManager.getIntPreference(getActivity(), "depGridcoloumn");
                mType = 1;
            }
        } catch (JsonSyntaxException e) {
            deptGrid_column = PreferenceManager.getIntPreference(getActivity(), "depGridcoloumn");
            mType = 1;
            e.printStackTrace();
        } catch (NumberFormatException e) {
            deptGrid_column = PreferenceManager.getIntPreference(getActivity(), "depGridcoloumn");
            mType = 1;
            e.printStackTrace();
        }
        // One column uses layout mode 2; for other counts mType keeps the value set above or left
        // by an earlier call.
        if (deptGrid_column == 1) {
            mType = 2;
        }
        // GridLayoutManager rejects a span count below 1, so a stored 0 becomes 2 here and 2 is
        // also saved.
        mCategoryLayoutManager.setSpanCount((deptGrid_column >= 1) ? deptGrid_column : 2);
        PreferenceManager.setIntPreference(getActivity(), "depGridcoloumn", (deptGrid_column >= 1) ? deptGrid_column : 2);
    }

    /**
     * Shows the requirement dialog. Only the first reason is validated: the message needs at least
     * 5 characters and then the mobile number at least 10; other reasons are sent without these
     * checks. Sending passes the dialog text to CommonUtils.sendfeedback with the same type 2 the
     * dialog was created with.
     */
    private void showRequirement() {
        FeedbackAlertDialog feedbackAlertDialog = new FeedbackAlertDialog(getActivity(), 2);
        feedbackAlertDialog.setTitle(getString(R.string.requirement));
        feedbackAlertDialog.setOnOkClickListener(dialog -> {
            if ((feedbackAlertDialog.mReasonSpn.getSelectedItemPosition() == 0) && (feedbackAlertDialog.edtMessage.getText().length() < 5)) {
                MyToastMessage.displayMessage(Toast.LENGTH_SHORT, "Message should consist atleast 5 Characters", 1, getActivity());
            } else if ((feedbackAlertDialog.mReasonSpn.getSelectedItemPosition() == 0) && feedbackAlertDialog.edtMobile.getText().length() < 10) {
                MyToastMessage.displayMessage(Toast.LENGTH_SHORT, "Invalid Number", 1, getActivity());
            } else {
                feedbackAlertDialog.dismiss();
                CommonUtils.sendfeedback(getActivity(), feedbackAlertDialog.getMessage(), false, 2);
            }
        });
        feedbackAlertDialog.setOnCancelClickListener(dialog -> feedbackAlertDialog.dismiss());
        feedbackAlertDialog.setOnTextChangeListener((s, start, before, count) -> {

        });
        // The prefix carries AppProperty.selPONumber as it stands when the dialog opens.
        feedbackAlertDialog.appendMsg = "Order Id : " + AppProperty.selPONumber + "\n\nCancellation Feedback : ";
        feedbackAlertDialog.show();
    }

    /**
     * With no internet, shows the retry dialog with the connection message. With departments
     * already loaded, it refreshes both adapters, shows or hides the banner, may open a department
     * by itself and then handles a pending deep link. With none loaded, it goes through
     * loadPromos, which ends in refreshPage and LoadDepartments.
     */
    private void loadPromoDepartments() {
        if (wsObj.isInternetOn()) {
            if (AppProperty.departments.size() > 0) {
                mAdapter.notifyDataSetChanged();
                homeAdapter.notifyDataSetChanged();
                // Setting the same adapter again makes the RecyclerView drop its old item views
                // and bind new ones.
                mGridView.setAdapter(homeAdapter);
                if (AppProperty.promos.size() > 0) {
                    showAppBar();
                    animatePromoImages();
                } else {
                    hideAppBar();
                }
                // A single department is opened directly instead of waiting for a tap.
                if (AppProperty.departments.size() == 1) {
                    moveToCategories(0);
                } else {
                    if (UILApplication.getAppFeatures().isShow_selected_department()) {
                        for (int i = 0; i < AppProperty.departments.size(); i++) {
                            // The default department name comes from a feature value; an empty
                            // name matches nothing, so no department opens.
                            String selDepartment = Util.getFeature(getString(R.string.defalt_department));
                            if (!selDepartment.isEmpty() && selDepartment.equalsIgnoreCase(AppProperty.departments.get(i).getName())) {
                                moveToCategories(i);
                                break;
                            }
                        }
                    }
                }
                // Runs even when a department was opened above.
                deepLinkHandler();
            } else {
                // In this branch the list is empty, so both arms reach loadPromos.
                if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
                    loadPromos();
                } else {
                    try {
                        if (AppProperty.departments.size() <= 0) {
                            loadPromos();
                        } else {
                            deepLinkHandler();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Retry in that dialog calls doPositiveClick, which starts the load again.
            reasonMessage = MessageList.msgErrorinConn;
            showDialog();
        }
    }

    /**
     * Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded; any other
     * offset disables it, so scrolling the bar back open does not start a refresh.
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
     * Fetches promos from the server when logged in offline or when the database has none;
     * otherwise loads the cached rows into AppProperty.promos and calls refreshPage. Both paths
     * reach refreshPage, since LoadPromoCodes calls it on completion. Without internet only a
     * message is shown and departments are not loaded.
     */
    private void loadPromos() {
        openDB();
        if (wsObj.isInternetOn()) {
            if (AppProperty.loginStatus.equals("offline") || (dbHelper.getPromoCountOnline() <= 0)) {
                try {
                    new LoadPromoCodes().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppProperty.promos.clear();
                AppProperty.promos = dbHelper.getPromoDataOnline();
                refreshPage();
            }
        } else {
            wsObj.displayMessage(coordinatorLayout, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
        }

    }

    /**
     * Starts LoadDepartments and, without waiting for it, shows or hides the banner based on the
     * promos now in AppProperty.promos; the departments arrive later in
     * LoadDepartments.onPostExecute.
     */
    private void refreshPage() {
        new LoadDepartments().execute();

        try {
            if (AppProperty.promos.size() > 0) {
                showAppBar();
                animatePromoImages();
            } else {
                hideAppBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The banner count follows AppProperty.promos, so the pager is told about the new list.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the dialog's pager once; showPromoDialog attaches a fresh adapter each time the
     * dialog opens. Margins are set in raw pixels, so their visible size changes with screen
     * density.
     */
    public void initPromoDialog() {
        promoViewPager = new ViewPager(getActivity());
        promoDialog.setContentView(promoViewPager);

        promoViewPager.setPageTransformer(true, new DepthPageTransformer());

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(promoDialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        promoDialog.getWindow().setAttributes(layoutParams);

        // The cast works because setContentView has already placed the pager in the window's
        // content frame; before that, getLayoutParams would return null.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) promoViewPager.getLayoutParams();
        marginLayoutParams.topMargin = 70;
        marginLayoutParams.bottomMargin = 70;
        marginLayoutParams.leftMargin = 20;
        marginLayoutParams.rightMargin = 20;
        promoViewPager.setLayoutParams(marginLayoutParams);
    }

    /**
     * A fresh PromoAdapter makes the pages read the current promos, and position is the tapped
     * banner index, so the dialog opens on that promo.
     */
    public void showPromoDialog(int position) {
        promoViewPager.setAdapter(new PromoAdapter());
        promoViewPager.setCurrentItem(position);
        promoDialog.show();
    }

    /**
     * The dialog's title is the alert string; its message is whatever reasonMessage holds at that
     * moment.
     */
    void showDialog() {
        FragmentManager fm = getFragmentManager();
        MyAlertDialogFragment dialogFragment = MyAlertDialogFragment
                .newInstance(R.string.alert);
        dialogFragment.show(fm, "dialog");
    }

    /**
     * Builds autocomplete rows from Constants.productsToDisplay. The label is the product name or
     * its item code depending on the search-by spinner, cname is taken from
     * Constants.searchProductsCategoryList at the same index, and pos keeps the index, so that
     * list has to be at least as long as productsToDisplay. The rows are appended to the static
     * list, and the drop-down opens at once.
     */
    public void loadData() {
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product item = Constants.productsToDisplay.get(i);
            HashMap<String, String> hm = new HashMap<String, String>();
            String name = item.getName();
            // Any spinner value other than Name or Model No keeps the product name.
            if (searchBySpinner.getSelectedItem().toString()
                    .equalsIgnoreCase("Name"))
                name = item.getName();
            else if (searchBySpinner.getSelectedItem().toString()
                    .equalsIgnoreCase("Model No"))
                name = item.getItemCode();
            hm.put("name", name);
            hm.put("id", "" + item.getProductId());
            hm.put("cname", Constants.searchProductsCategoryList.get(i));
            hm.put("pos", String.valueOf(i));
            searchProductsHMList.add(hm);
        }
        // Only name and cname are shown in the row; id and pos stay in the map for code that reads
        // the chosen row.
        String[] from = {"name", "cname"};
        int[] to = {R.id.name, R.id.categoryName};
        adapterAutocomplete = new SimpleAdapter(getActivity(), searchProductsHMList,
                R.layout.search_row, from, to);
        searchProductsAutoText.setAdapter(adapterAutocomplete);
        searchProductsAutoText.requestFocus();
        searchProductsAutoText.showDropDown();
    }

    /**
     * Creates the helper once with the application context, which outlives the activity; later
     * calls reuse it.
     */
    public void openDB() {
        if (dbHelper == null)
            dbHelper = new DatabaseHelper(UILApplication.getAppContext());
    }

    @Override
    public void onClick(View v) {
        // Set for every click, including buttons that have no case below.
        AppProperty.backPress = 1;
        switch (v.getId()) {
            case R.id.materialCart:
            case R.id.view_cart_btn:
                goToCart();
                break;
        }
    }

    /**
     * Opens the cart only when AppProperty.orderedCart has items; QueryCartFragment replaces the
     * frame under back-stack name QUERYCART, and commitAllowingStateLoss avoids an exception when
     * the activity state is already saved.
     */
    private void goToCart() {
        AppProperty.pageviewed = "category";
        if (AppProperty.orderedCart.size() > 0) {
            FragmentTransaction ft_home = getActivity().getSupportFragmentManager()
                    .beginTransaction();
            QueryCartFragment cart = new QueryCartFragment();
            ft_home.addToBackStack("QUERYCART");
            ft_home.setCustomAnimations(R.animator.frag_slide_in_right,
                    R.animator.frag_slide_out_left,
                    R.animator.frag_slide_in_left,
                    R.animator.frag_slide_out_right);
            ft_home.replace(R.id.frame, cart).commitAllowingStateLoss();
        } else {
            wsObj.displayMessage(coordinatorLayout, "No Items added to Cart", Toast.LENGTH_LONG);
        }
    }

    /**
     * Offers three sort choices; New arrivals and Ascending both set asc, so they give the same
     * department order.
     */
    private void dialogSort() {
        Dialog myDilog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myDilog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            myDilog = new Dialog(getActivity());
        }
        myDilog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDilog.setTitle("Select Sort");
        myDilog.setCancelable(true);
        myDilog.setContentView(R.layout.dialog_sort);
        TextView mNewArrivalsTv = myDilog.findViewById(R.id.new_arrivals_tv);
        TextView mAscendingTv = myDilog.findViewById(R.id.ascending_tv);
        TextView mDescendingTv = myDilog.findViewById(R.id.descending_tv);
        myDilog.show();

        mNewArrivalsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortBy = "asc";
                getSortedCategories();
                myDilog.dismiss();
            }
        });
        mAscendingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortBy = "asc";
                getSortedCategories();
                myDilog.dismiss();
            }
        });
        mDescendingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortBy = "dsc";
                getSortedCategories();
                myDilog.dismiss();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the system does not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the home menu, hides items according to feature flags and merchant path, and builds
     * the message badge. updateMessageCount runs after mMenu is set, since it does nothing while
     * mMenu is null.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        mMenu = menu;
        MenuItem mStore = menu.findItem(R.id.item_change_store);
        MenuItem mFilter = mMenu.findItem(R.id.item_filter);
        MenuItem mSort = mMenu.findItem(R.id.item_sortby);
        if (UILApplication.getAppFeatures().isHide_toolbar_filter()) {
            mFilter.setVisible(false);
        }
        // The sort option is hidden for the same merchant path whose departments can open web
        // screens.
        if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
            mSort.setVisible(false);
        }
        MenuItem mMessage = mMenu.findItem(R.id.item_message);
        updateMessageCount();

        // Runs after updateMessageCount, which makes the item visible, so the rule here decides
        // the final state: hidden only for setups without registration whose buyer status is not
        // Active.
        if (ClientConfig.noUserRegistration && !AppProperty.buyerstatus.equalsIgnoreCase("Active")) {
            mMessage.setVisible(false);
        } else {
            mMessage.setVisible(true);
        }

        // The store switch appears only for one merchant path; others keep the visibility from the
        // menu resource.
        if (ClientConfig.merchantPath.equalsIgnoreCase("GOGLOW")) {
            mStore.setVisible(true);
        }
        MenuItem mEnquiry = menu.findItem(R.id.item_change_enquiry);
        if (UILApplication.getAppFeatures().getShow_order_type()) {
            mEnquiry.setVisible(false);
        }
        MenuItem mGrid = menu.findItem(R.id.item_grid);
        // A one-character grid type allows a single column count, so there is nothing to toggle.
        if (mGrid_Type.length() == 1) {
            mGrid.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case handles its item and then falls through to the superclass, whose result is
        // returned.
        switch (item.getItemId()) {
            case R.id.item_filter:
                // Acts only while the item's title equals filter_search; offline users get a
                // message, online users get LoadFilterOptions, which opens the image search screen
                // on success.
                if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.filter_search))) {
                    if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
                        wsObj.displayMessage(view, "Feature not available in Offline Mode", 2);
                    } else {
                        AppProperty.clickedFilterHome = true;
                        Constants.productsToDisplay.clear();
                        if (wsObj.isOnline()) {
                            new LoadFilterOptions().execute();
                        } else {
                            wsObj.displayMessage(mGridView, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
                        }
                    }
                }
                break;
            case R.id.item_sortby:
                dialogSort();
                break;
            case R.id.item_change_store:
                ((MainActivity) getActivity()).showStoreOptions();
                break;
            case R.id.item_change_enquiry:
                ((MainActivity) getActivity()).showEnquiryOptions();
                break;
            case R.id.item_grid:

                // Picks the toggle cycle from the digits in mGrid_Type: with all three the full
                // cycle runs, two digits swap between those counts, and anything else also uses
                // the full cycle. Example: a type of 12 calls changeGrid12.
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
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the back stack, the shared product lists, the search text and the paging counter,
     * sets the clear-filter flags, then shows ImageSearchGridFragment with the filter options
     * under FILTER_ARRAY on the back stack as IMAGESEARCHGRID.
     */
    public void startImageSearchActivity() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("FILTER_ARRAY", mFilterOptionsList);
        ((MainActivity) getActivity()).clearBackStack();
        // Only offline logins mark the search as clicked.
        if (AppProperty.loginStatus.equalsIgnoreCase("offline"))
            MainActivity.SEARCH_CLICKED = true;
        Constants.productsToDisplay.clear();
        Constants.filteredProductsToDisplay.clear();
        AppProperty.currentCounter = 0;
        MainActivity.searchProductsAutoText.setText("");
        Constants.productsnew.clear();

        ProductViewPagerFragment.clickedClearFliter = true;
        AppProperty.isClearFilter = true;
        FragmentTransaction skuSearchFragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        MainActivity.imageSearchGridFragment = new ImageSearchGridFragment();
        MainActivity.imageSearchGridFragment.setArguments(bundle);
        skuSearchFragmentTransaction.addToBackStack("IMAGESEARCHGRID");
        skuSearchFragmentTransaction
                .setCustomAnimations(R.animator.frag_slide_in_right,
                        R.animator.frag_slide_out_left,
                        R.animator.frag_slide_in_left,
                        R.animator.frag_slide_out_right);
        skuSearchFragmentTransaction.replace(R.id.frame,
                MainActivity.imageSearchGridFragment).commitAllowingStateLoss();
    }

    /**
     * Replaces the message item's action view with the badge layout on each call, shows
     * AppProperty.messageCount when it is above 0 and hides the count at 0, and opens
     * MessageFragment on tap. Nothing happens before onCreateOptionsMenu sets mMenu, and an
     * exception is dropped without logging.
     */
    public void updateMessageCount() {
        String fmt = "%s %5s";
        String messageString = "Messages";
        String messageCountStr = "(" + AppProperty.messageCount + "/"
                + Constants.notificationMessages.size() + ")";
        try {
            if (mMenu != null) {
                final MenuItem alertMenuItem = mMenu
                        .findItem(R.id.item_message);

                alertMenuItem.setVisible(true);
                MenuItemCompat.setActionView(alertMenuItem,
                        R.layout.message_dummy_toolbar);
                msgView = MenuItemCompat.getActionView(alertMenuItem);
                TextView messageCount = msgView
                        .findViewById(R.id.messageBadgeCount);
                if (AppProperty.messageCount > 0) {
                    messageCount.setVisibility(View.VISIBLE);
                    messageCount
                            .setText(String.format("%d", AppProperty.messageCount));
                } else {
                    messageCount.setVisibility(View.GONE);
                }

                msgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The badge view and the search bar are hidden before MessageFragment
                        // replaces this screen.
                        msgView.setVisibility(View.GONE);
                        MainActivity.toolbar_layout_search.setVisibility(View.GONE);
                        ((MainActivity) getActivity())
                                .setFragment(new MessageFragment());
                    }
                });
            }
        } catch (Exception e) {
        }

    }

    /**
     * Toggles between 2 and 3 columns; any count other than 2 becomes 2. Both keep mType 1, since
     * mType 2 is used only for one column.
     */
    private void changeGrid23() {
        if (mCategoryLayoutManager.getSpanCount() == 2) {
            mCategoryLayoutManager.setSpanCount(3);
            PreferenceManager.setIntPreference(getActivity(), "depGridcoloumn", 3);
            mType = 1;
        } else {
            mCategoryLayoutManager.setSpanCount(2);
            PreferenceManager.setIntPreference(getActivity(), "depGridcoloumn", 2);
            mType = 1;
        }

    }

    /**
     * Toggles between 1 and 3 columns; any count other than 1 becomes 1 with mType 2, so 2 columns
     * go to 1.
     */
    private void changeGrid13() {
        if (mCategoryLayoutManager.getSpanCount() == 1) {
            mCategoryLayoutManager.setSpanCount(3);
            PreferenceManager.setIntPreference(getActivity(), "depGridcoloumn", 3);
            mType = 1;
        } else {
            mCategoryLayoutManager.setSpanCount(1);
            PreferenceManager.setIntPreference(getActivity(), "depGridcoloumn", 1);
            mType = 2;
        }

    }

    /**
     * Toggles between 2 and 1 columns; any count other than 2 becomes 2, so 3 columns go to 2.
     */
    private void changeGrid12() {
        if (mCategoryLayoutManager.getSpanCount() == 2) {
            mCategoryLayoutManager.setSpanCount(1);
            PreferenceManager.setIntPreference(getActivity(), "depGridcoloumn", 1);
            mType = 2;
        } else {
            mCategoryLayoutManager.setSpanCount(2);
            PreferenceManager.setIntPreference(getActivity(), "depGridcoloumn", 2);
            mType = 1;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Cycles 3 to 2 to 1 to 3; 4 or any other count goes to 3. Each step saves the count in
     * depGridcoloumn, which setUpGridType restores on the next start as long as the grid type
     * feature stays the same.
     */
    private void changeGrid() {
        if (mCategoryLayoutManager.getSpanCount() == 3) {
            mCategoryLayoutManager.setSpanCount(2);
            PreferenceManager.setIntPreference(getActivity(), "depGridcoloumn", 2);
            mType = 1;
        } else if (mCategoryLayoutManager.getSpanCount() == 2) {
            mCategoryLayoutManager.setSpanCount(1);
            PreferenceManager.setIntPreference(getActivity(), "depGridcoloumn", 1);
            mType = 2;
        } else if (mCategoryLayoutManager.getSpanCount() == 1) {
            mCategoryLayoutManager.setSpanCount(3);
            PreferenceManager.setIntPreference(getActivity(), "depGridcoloumn", 3);
            mType = 1;
        } else if (mCategoryLayoutManager.getSpanCount() == 4) {
            mCategoryLayoutManager.setSpanCount(3);
            PreferenceManager.setIntPreference(getActivity(), "depGridcoloumn", 3);
            mType = 1;
        } else {
            mCategoryLayoutManager.setSpanCount(3);
            PreferenceManager.setIntPreference(getActivity(), "depGridcoloumn", 3);
            mType = 1;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Restores the height captured in init; hideAppBar is the counterpart that sets it to 0.
     */
    public void showAppBar() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout
                .getLayoutParams();
        nestedScrollView.setTop(0);
        params.height = appbarheight;
        appBarLayout.setLayoutParams(params);
    }

    /**
     * Collapses the bar to zero height only when the home filter layout feature is off; with it
     * on, the bar keeps its height even without promos.
     */
    public void hideAppBar() {
        if (!UILApplication.getAppFeatures().isShow_home_filter_layout()) {
            appBarLayout.setExpanded(true, true);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout
                    .getLayoutParams();
            params.height = 0;
            appBarLayout.setLayoutParams(params);
        }
    }

    /**
     * With items in the cart, asks before switching department: Clear Old Order empties
     * orderedCart, QueryCartFragment.itemData and nextaurantCartData and then loads the new
     * department, while Close keeps both cart and department. An empty cart loads the new
     * department at once.
     */
    public void checkCartAndClear(String newDepartment) {
        if (AppProperty.orderedCart.size() > 0) {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(getActivity());
            }
            builder.setTitle("Department Changed")
                    .setMessage("Note:\nPrevious Orders Will be Deleted!")
                    .setPositiveButton("Clear Old Order", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppProperty.orderedCart.clear();
                            QueryCartFragment.itemData.clear();
                            AppProperty.nextaurantCartData.clear();
                            loadCategories(newDepartment);
                        }
                    })
                    .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_info).show();
        } else {
            loadCategories(newDepartment);
        }
    }

    /**
     * Resets the category selection, stores the department in AppProperty.selDepartment and starts
     * LoadCategories, whose background step reads that field; the assignment has to stay before
     * execute.
     */
    public void loadCategories(String mSelDepartment) {

        AppProperty.backPress = 1;
        AppProperty.selCatId = 0;
        AppProperty.selCatSubCount = 0;
        AppProperty.selCatProdCount = 0;
        clickedFromSearch = false;
        AppProperty.clickedFromSubCat = false;
        AppProperty.selCat = "";
        if (MainActivity.fragment_home != null) {
            MainActivity.fragment_home.isSubCat = false;
        }

        try {
            // System.gc is only a request to the runtime to collect garbage before the new
            // category data is loaded.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppProperty.selDepartment = mSelDepartment;
        if (wsObj.isInternetOn()) {
            new LoadCategories().execute();
        } else {
            wsObj.displayMessage(view, "Internet connection Not Available, Please Try Again Later", Toast.LENGTH_LONG);
        }

    }

    /**
     * Chooses how to open a promo field: text containing a video watch path goes straight to
     * ACTION_VIEW, a web address goes through openWebPage and a valid mobile number opens the
     * dialer; other text does nothing. The watch check comes first because such a link also
     * matches WEB_URL.
     */
    public void performForLink(String link) {
        if (link.contains("youtube.com/watch?v=")) {
            Intent i = new Intent(
                    Intent.ACTION_VIEW, Uri
                    .parse(link));
            startActivity(i);
        } else if (Patterns.WEB_URL.matcher(link).matches()) {
            openWebPage(link, getActivity());
        } else if (HomeFragment.isValidMobile(link)) {
            call(MainActivity.mainActivity, link);
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    public void call(Activity activity, String number) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + number));
        startActivity(callIntent);
    }

    public void openWebPage(String url, Activity activity) {
        try {
            if (url == null || url.trim().isEmpty()) {
                wsObj.displayMessage(view, "Currently not available!", 1);
            } else {
                if (Uri.parse(url).getScheme() == null) {
                    url = "http://" + url;
                }
                Uri webpage = Uri.parse(url);
                Intent webIntent = new Intent(Intent.ACTION_VIEW).setData(webpage);
                if (webIntent.resolveActivity(activity.getPackageManager()) != null) {
                    startActivity(webIntent);
                } else {
                    wsObj.displayMessage(view, "Unable to open link!-" + url, 2);
                }
            }
        } catch (Exception e) {
            wsObj.displayMessage(view, "Unable to open link!-" + url, 2);
            e.printStackTrace();
        }
    }

    /**
     * Retry action of MyAlertDialogFragment: empties the departments, refreshes the grid and
     * restarts the whole load through LoadPromoCodes, which ends in refreshPage and
     * LoadDepartments. A failing dismissDialog call is caught so it does not stop the retry.
     */
    public void doPositiveClick() {
        Bundle b = new Bundle();
        try {
            int dialogid = b.getInt("title", 0);
            MainActivity.activity.dismissDialog(dialogid);
        } catch (Exception e) {
        }
        AppProperty.departments.clear();
        if (homeAdapter != null) {
            homeAdapter.notifyDataSetChanged();
        }
        new LoadPromoCodes().execute();

    }

    /**
     * Exit action: sends the user to the home screen with an ACTION_MAIN and CATEGORY_HOME intent
     * instead of finishing the activity, so the app stays in the background.
     */
    public void doNegativeClick() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        MainActivity.activity.overridePendingTransition(R.anim.in_from_left,
                R.anim.out_to_right);
    }

    /**
     * Uses the promo animation time feature, replacing the 7500 default; the old Timer is
     * cancelled before a new one starts, so a second call does not leave two timers moving the
     * pager. Timer.schedule throws when the period is 0 or less.
     */
    void animatePromoImages() {
        timer = 7500;
        timer = UILApplication.getAppFeatures().getPromo_animation_time();
        stopTimer();
        startTimer();
    }

    private void stopTimer() {
        // Timer.cancel may be called more than once, so keeping the old reference after cancelling
        // is harmless.
        if (mTimer1 != null) {
            mTimer1.cancel();
        }
    }

    /**
     * Schedules the first tick after 1 ms and then one every timer milliseconds. Each tick posts
     * to mTimerHandler, advances the index with wrap-around and sets the pager page on the UI
     * thread. Example: with 3 promos the pages go 1, 2, 0, 1; with no promos the index is reset to
     * 0 on each tick.
     */
    private void startTimer() {

        mTimer1 = new Timer();
        mTt1 = new TimerTask() {
            public void run() {
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        try {
                            currentPromoImage = currentPromoImage + 1;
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
        mTimer1.schedule(mTt1, 1, timer);
    }

    /**
     * Sorts AppProperty.departments in place with SortDepartments.comparator; grid taps index that
     * list, so positions follow the new order once the adapter is refreshed.
     */
    private void getSortedCategories() {
        if (AppProperty.departments.size() > 0) {
            Collections.sort(AppProperty.departments, SortDepartments.comparator);
        }
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Resets product and selection state, removes MYLABEL from the default preferences and clears
     * productData, then takes the category at position from AppProperty.mCategoryList and starts
     * LoadProducts for its id. The branches differ only in that the second also copies the
     * subcategory count. With an empty category list selCatId stays 0 and products are still
     * requested for 0.
     */
    private void moveToProducts(int position, boolean fromMainCategory) {
        AppProperty.backPress = 1;
        AppProperty.selCatId = 0;
        AppProperty.selCatSubCount = 0;
        AppProperty.selCatProdCount = 0;
        AppProperty.selected = "Name";
        clickedFromSearch = false;
        ProductViewPagerFragment.scrollPos = 0;
        AppProperty.selCat = "";
        android.preference.PreferenceManager.getDefaultSharedPreferences(MainActivity.activity).edit().remove("MYLABEL").commit();
        Constants.productData.clear();
        if (fromMainCategory) {
            if (AppProperty.mCategoryList.size() > 0) {
                AppProperty.selCat = AppProperty.mCategoryList.get(position)
                        .getCategoryName();
                AppProperty.selMainCat = AppProperty.selCat;
                AppProperty.selCatId = AppProperty.mCategoryList.get(position)
                        .getCategoryId();
            }
        } else {
            if (AppProperty.mCategoryList.size() > 0) {
                AppProperty.selCat = AppProperty.mCategoryList.get(position)
                        .getCategoryName();
                AppProperty.selMainCat = AppProperty.selCat;
                AppProperty.selCatId = AppProperty.mCategoryList.get(position)
                        .getCategoryId();
                AppProperty.selCatSubCount = AppProperty.mCategoryList.get(
                        position).getSubCatCount();
            }
        }
        ((MainActivity) getActivity()).sendScreenName(mScreenName);

        if (wsObj.isInternetOn()) {
            new LoadProducts().execute();
        } else {
            wsObj.displayMessage(view, "Internet connection Not Available, Please Try Again Later", Toast.LENGTH_LONG);
        }

    }

    /**
     * Entry point for caching, allowed only when buyerOfflineMode is the string true and the
     * device is online. It starts the chain SyncData, SyncDataCategory, threading and syncData,
     * each step started by the one before.
     */
    public void syncOfflineData() {
        if (AppProperty.buyerOfflineMode.equalsIgnoreCase("true")) {
            syncType = "data";
            try {
                if (wsObj.isOnline()) {
                    new SyncData().execute();
                } else {
                    wsObj.displayMessage(view, MessageList.msgNoInternetConn, Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            wsObj.displayMessage(view, MessageList.msgFeaturenotAvl, Toast.LENGTH_LONG);
        }
    }

    /**
     * Replaces this screen with ProductViewPagerFragment on the back stack as IMAGEPAGERGRID and
     * keeps it in MainActivity.productViewPagerFragment.
     */
    private void loadProductFragment() {
        FragmentTransaction skuSearchFragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        MainActivity.productViewPagerFragment = new ProductViewPagerFragment();
        skuSearchFragmentTransaction.addToBackStack("IMAGEPAGERGRID");
        skuSearchFragmentTransaction
                .setCustomAnimations(R.animator.frag_slide_in_right,
                        R.animator.frag_slide_out_left,
                        R.animator.frag_slide_in_left,
                        R.animator.frag_slide_out_right);
        skuSearchFragmentTransaction
                .replace(R.id.frame, MainActivity.productViewPagerFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Builds the horizontal progress dialog with a maximum of 100 that progressHandler advances,
     * then runs syncData on a new thread so the network and database work stays off the UI thread.
     * size only changes the message text: 1 gives Category and other counts give Categories.
     */
    public void threading(int size) {
        dialog = new ProgressDialog(MainActivity.activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new ProgressDialog(MainActivity.activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new ProgressDialog(MainActivity.activity);
        }
        dialog.setCancelable(false);
        String flag = size == 1 ? "Category"
                : "Categories";
        dialog.setTitle("Caching in Progress");
        dialog.setIcon(R.drawable.c_alert);
        dialog.setMessage("Caching data for " + size + " " + flag + ", Please Wait... ");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setProgress(0);
        dialog.setMax(100);
        dialog.show();
        new Thread(() -> syncData()).start();
    }

    /**
     * Runs on the thread from threading. It needs internet, no earlier socket error and a
     * non-empty category list, then deletes the cached search, product-info and subcategory data
     * and rebuilds them category by category, sending one progress or error message per processed
     * category. Afterwards it posts the completion notification, closes the database, dismisses
     * the dialog and, when no departments are loaded, starts LoadDepartments. The user's promo
     * codes are fetched last whenever internet is on, even when caching was skipped.
     */
    public void syncData() {
        try {
            if (wsObj.isInternetOn()) {
                if (!AppProperty.socketException
                        && AppProperty.mCategoryList.size() > 0) {

                    // notify starting of the syncing
                    cachingstartnotify();
                    openDB();
                    try {
                        //delete all data and start over.
                        dbHelper.deleteAllSearchProductData();
                        dbHelper.deleteAllProductInfoData();
                        dbHelper.deleteAllSubCatData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The size check above keeps this from dividing by zero. Integer division: 3
                    // categories give a step of 33, and more than 100 categories give 0, so the
                    // bar does not move and the dialog closes only through the dismiss after the
                    // loop.
                    AppProperty.increment = 100 / AppProperty.mCategoryList.size();
                    for (int i = 0; i < AppProperty.mCategoryList.size(); i++) {
                        if (wsObj.isInternetOn()) {
                            // A skipped category sends no progress message, so the bar ends one
                            // step short of where it would otherwise be.
                            if (String.valueOf(AppProperty.mCategoryList.get(i).getCategoryId()).equals("9999")) {
                                continue; //---category 9999 is not cached
                            }
                            // Downloading the categories Images
                            if (AppProperty.mCategoryList.get(i).getImageURL() != null
                                    && !AppProperty.mCategoryList.get(i)
                                    .getImageURL().equals("")) {
                                // Loading the category image synchronously puts it into the memory
                                // and disk caches for offline use; a failure is logged and the
                                // products are still cached.
                                try {
                                    imageLoader.loadImageSync(
                                            AppProperty.mCategoryList.get(i)
                                                    .getImageURL(), syncoptions);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The subcategory loop reads AppProperty.mSubCategoryList, not the
                            // subCategoriesToSync string, so it caches whatever that shared list
                            // holds after the call.
                            if (AppProperty.mCategoryList.get(i).getSubCatCount() > 0) {
                                String subCategoriesToSync = wsObj
                                        .getSubCategoriesToSync(AppProperty.mCategoryList
                                                .get(i).getCategoryId());
                                if (subCategoriesToSync != null) {
                                    dbHelper.InsertSubCategoryData(
                                            String.valueOf(AppProperty.mCategoryList.get(i).getCategoryId()),
                                            subCategoriesToSync);
                                }
                                if (AppProperty.mSubCategoryList.size() > 0) {
                                    // syncing starts.
                                    for (int j = 0; j < AppProperty.mSubCategoryList
                                            .size(); j++) {
                                        if (AppProperty.mSubCategoryList.get(j).getImageURL() != null) {
                                            imageLoader.loadImageSync(
                                                    AppProperty.mSubCategoryList
                                                            .get(j).getImageURL(),
                                                    syncoptions);
                                        }
                                        // selCat is set before each fetch because progressHandler
                                        // puts it in the dialog title and in the interrupted
                                        // message.
                                        AppProperty.selCat = AppProperty.mSubCategoryList
                                                .get(j).getCategoryName();
                                        String allProductstoSync = wsObj.getAllProductstoSync(
                                                AppProperty.mSubCategoryList.get(j).getCategoryId());
                                        addProductDataSync(
                                                String.valueOf(AppProperty.mSubCategoryList.get(j).getCategoryId()),
                                                allProductstoSync);
                                    }
                                }
                            } else {
                                AppProperty.selCat = AppProperty.mCategoryList.get(i)
                                        .getCategoryName();
                                String allProductstoSync = wsObj.getAllProductstoSync(
                                        AppProperty.mCategoryList.get(i).getCategoryId());
                                addProductDataSync(String.valueOf(AppProperty.mCategoryList.get(i).getCategoryId()),
                                        allProductstoSync);
                            }

                            // Reports once per category after its products are stored: a progress
                            // step normally, an error message after a socket error.
                            if (!AppProperty.socketException) {
                                MessageUpdater.messageUpdater(progressHandler);
                            } else {
                                MessageUpdater.errorMsg(progressHandler);
                            }
                        } else {
                            // Without internet the dialog and message are handled through handler,
                            // so they are touched from the thread that created the fragment; the
                            // loop continues and repeats this for each remaining category.
                            handler.post(() -> {
                                dialog.dismiss();
                                wsObj.displayMessage(coordinatorLayout, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
                            });
                        }
                    }

                    // The notification text depends on socketException alone, since false is
                    // passed for cancelled here.
                    cachingclosenotify(false);
                    dbHelper.closeDBConnection(false);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // AsyncTask.execute has to be called on the UI thread, so LoadDepartments is
                    // started through handler.
                    if (AppProperty.departments.size() <= 0) { // after syncing is over.
                        if (wsObj.isInternetOn()) {
                            handler.post(() -> {
                                try {
                                    new LoadDepartments().execute();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        } else {
                            handler.post(() -> wsObj.displayMessage(coordinatorLayout, MessageList.msgErrorinConn, Toast.LENGTH_LONG));
                        }
                    }
                }
                // Runs even when the caching block above was skipped; failures are only logged.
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
     * Posts the completion notification under id 2, separate from the start notification's id 1,
     * so both can stay visible. The texts depend on syncType and on whether socketException or
     * cancelled is true. The channel id is the package name, the same id the builder uses below,
     * and creating a channel with an existing id does not add a second one.
     */
    public void cachingclosenotify(boolean cancelled) {
        String title;
        String body;
        try {
            mNotificationManager = (NotificationManager) MainActivity.activity
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = ClientConfig.merchantPath;
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(getActivity().getPackageName(), name, importance);
                mChannel.setDescription("caching cancel channel");
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(false);
                mChannel.setShowBadge(true);
                mNotificationManager.createNotificationChannel(mChannel);
            }

            notifyDetails = new Notification(R.drawable.c_notify,
                    "Alert!!!", System.currentTimeMillis());
            notifyDetails.defaults = Notification.DEFAULT_ALL;

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (syncType.equals("order")) {
            body = AppProperty.socketException || cancelled ? "Syncing Unsuccessfull, Some orders may have been Sent"
                    : "Orders Sent Successfully!!";

            title = "Sending Orders Complete!!";
        } else {
            body = AppProperty.socketException || cancelled ? "Caching Unsuccessfull, Partial data may have been Cached"
                    : "Data Cached Successfully!!  ";
            title = "Caching Process Completed!!";
            // Only the data path resets isFromInstaPos.
            AppProperty.isFromInstaPos = false;
        }
        notifyDetails.vibrate = new long[]{1, 200};
        Intent notifyIntent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(
                MainActivity.activity, 0, notifyIntent,
                PendingIntent.FLAG_ONE_SHOT);
        // The builder's notification replaces the one created in the try above before it is
        // posted.
        notifyDetails = new NotificationCompat.Builder(MainActivity.activity, MainActivity.activity.getPackageName())
                .setContentIntent(contentIntent).setSmallIcon(R.drawable.c_notify)
                .setTicker("Caching Process Completed!!!")
                .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                .setContentTitle(title).setContentText(body).build();
        mNotificationManager.notify(2, notifyDetails);
    }

    /**
     * Stores the product response for subCatId, then preloads the images of every product in
     * Constants.productsToDisplay: first each extra URL listed for its id in
     * AppProperty.imagesToSync, then its main image. Null or empty URLs are skipped. After a
     * socket error nothing is stored and an error message goes to progressHandler, in addition to
     * the one syncData sends after the category.
     */
    public void addProductDataSync(String subCatId, String ja) {
        ArrayList<String> urls;
        if (!AppProperty.socketException) {
            dbHelper.InsertProductData(subCatId, ja);
            for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                Product item = Constants.productsToDisplay.get(i);
                if (AppProperty.imagesToSync.get(item.getProductId()) != null) {
                    urls = AppProperty.imagesToSync
                            .get(item.getProductId());
                    if (urls != null) {
                        for (String url : urls) {
                            if (url != null && !url.equals("")) {
                                imageLoader.loadImageSync(url, syncoptions);
                            }
                        }
                    }
                }
                if (item.getImageURL() != null
                        && !item.getImageURL().equals("")) {
                    imageLoader.loadImageSync(item.getImageURL(),
                            syncoptions);
                }
            }
        } else {
            MessageUpdater.errorMsg(progressHandler);
        }
    }

    /**
     * Posts the start notification under id 1 on the channel named after the merchant path;
     * cachingclosenotify reuses the same channel id.
     */
    public void cachingstartnotify() {
        try {

            mNotificationManager = (NotificationManager) MainActivity.activity
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = ClientConfig.merchantPath;
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(getActivity().getPackageName(), name, importance);
                mChannel.setDescription("caching channel");
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(false);
                mChannel.setShowBadge(true);
                mNotificationManager.createNotificationChannel(mChannel);
            }

            notifyDetails = new Notification(R.drawable.c_notify,
                    "Alert!!!", System.currentTimeMillis());
            notifyDetails.defaults = Notification.DEFAULT_ALL;

        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDetails.vibrate = new long[]{1, 200};
        Intent notifyIntent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(
                MainActivity.activity, 0, notifyIntent,
                PendingIntent.FLAG_ONE_SHOT);
        notifyDetails = new NotificationCompat.Builder(MainActivity.activity, MainActivity.activity.getPackageName())
                .setContentIntent(contentIntent).setSmallIcon(R.drawable.c_notify)
                .setTicker("Caching Process Started!!")
                .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                .setContentTitle("Caching Process Started!!")
                .setContentText("Please wait while your data is being cached. This may take some time.")
                .build();
        mNotificationManager.notify(1, notifyDetails);
    }

    /**
     * Cancels the banner timer while the screen is stopped; onStart restarts it through
     * loadPromoDepartments when departments and promos are in memory.
     */
    @Override
    public void onStop() {
        stopTimer();
        super.onStop();
    }

    /**
     * Handles a pending deep link stored in AppProperty. For department, category and product
     * links it opens the department whose id equals did; for order links it loads the order named
     * by orderid; message links select the messages menu item; link type 6 opens a web
     * notification page. Order, message and type 6 links clear hasDeepLink and clickedDeepLink, as
     * does a did matching no department; a found department or a did of 0 leaves them set, and any
     * exception clears them.
     */
    public void deepLinkHandler() {
        try {

            if (AppProperty.hasDeepLink) {
                if (AppProperty.deepLinkType.equalsIgnoreCase("department") || AppProperty.deepLinkType.equalsIgnoreCase("category")
                        || AppProperty.deepLinkType.equalsIgnoreCase("product") ) {

                    String link = AppProperty.deepLinkData;
                    // deepLinkData is split into key=value pairs at each ampersand. Example:
                    // did=12&cid=5 gives did 12 and ignores cid. A pair without an equals sign
                    // makes temp_pairs[1] throw and a non-numeric value makes parseInt throw; both
                    // end in the outer catch, which clears the flags.
                    String[] pairs = link.split("&");

                    String key;
                    String value;
                    int did = 0;
                    for (String loopPairs : pairs) {
                        String[] temp_pairs = loopPairs.split("=");
                        key = temp_pairs[0];
                        value = temp_pairs[1];
                        if (key.equalsIgnoreCase("did")) {
                            did = Integer.parseInt(value);
                        }
                    }

                    if (did > 0) {
                        int deptIndex = 0;
                        boolean deptFound = false;

                        for (deptIndex = 0; deptIndex < AppProperty.departments.size(); deptIndex++) {
                            // Both ids are compared as strings.
                            if (!Objects.equals(String.valueOf(did), String.valueOf(AppProperty.departments.get(deptIndex).getDepartmentId())))
                                continue;
                            deptFound = true;
                            break;
                        }

                        try {
                            if (deptFound) {
                                // moveToCategories may itself ask about clearing the cart before
                                // loading.
                                moveToCategories(deptIndex);
                            } else {
                                AppProperty.hasDeepLink = false;
                                AppProperty.clickedDeepLink = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (AppProperty.deepLinkType.equalsIgnoreCase("orderupdate") || AppProperty.deepLinkType.equalsIgnoreCase("neworder")) {

                    String link = AppProperty.deepLinkData;
                    // Same pair parsing as above, reading the orderid key instead.
                    String[] pairs = link.split("&");

                    String key;
                    String value;
                    int neworderid = 0;
                    for (String loopPairs : pairs) {
                        String[] temp_pairs = loopPairs.split("=");
                        key = temp_pairs[0];
                        value = temp_pairs[1];
                        if (key.equalsIgnoreCase("orderid")) {
                            neworderid = Integer.parseInt(value);
                        }
                    }

                    if (neworderid > 0) {
                        // The id is kept in AppProperty.notificationOrderId and passed to
                        // QuoteDetailsLoader as its only parameter.
                        AppProperty.notificationOrderId = neworderid;
                        try {
                            new QuoteDetailsLoader().execute(neworderid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Cleared even when no valid order id was found, so an order link is handled
                    // once.
                    AppProperty.hasDeepLink = false;
                    AppProperty.clickedDeepLink = false;

                } else if (AppProperty.deepLinkType.equalsIgnoreCase("message")) {
                    try {

                        // Selects the messages navigation item through MainActivity.
                        MainActivity.mainActivity.selectedMenuItem(R.id.messages_nav);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppProperty.hasDeepLink = false;
                    AppProperty.clickedDeepLink = false;
                } else if (AppProperty.deepLinkType.equalsIgnoreCase("6")) {
                    // The flags are cleared before the activity starts, so the link is not handled
                    // again if startActivity throws.
                    AppProperty.hasDeepLink = false;
                    AppProperty.clickedDeepLink = false;
                    Intent intent = new Intent(getActivity(), WebNotificationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", "https://app.vendor.example/BizmateSurvey/triviamanager.jsp?");
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppProperty.hasDeepLink = false;
            AppProperty.clickedDeepLink = false;
        }
    }

    /**
     * View holder for one department cell; the holder field has this type.
     */
    static class ViewHolder {
        ImageView imageView;
        FrameLayout mTitleLyt;
        FrameLayout mTitleLytOutSide;
        TextView name;
        TextView productCount;
        TextView category_name_out_side;
    }

    /**
     * Fetches messages off the UI thread with wsObj.getAllMessages, then refreshes the menu badge
     * only when Constants.notificationMessages is not empty.
     */
    public class LoadMessages extends
            AsyncTask<Void, Void, Void> {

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
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);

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
     * Loads the first page of products for AppProperty.selCatId. The counter is reset to 0, the
     * page size set to 20 and the clear-filter flag set before the call, and the notification
     * category and product ids are cleared after it. Products open the pager, an empty result
     * shows No Items Found, and a socket error shows the connection message.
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
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            try {
                Util.removeProgressDialog();
                if (!AppProperty.socketException) {
                    if (Constants.productsToDisplay.size() > 0) {
                        ProductViewPagerFragment.clickedClearFliter = true;
                        AppProperty.isClearFilter = true;
                        loadProductFragment();
                    } else {
                        wsObj.displayMessage(coordinatorLayout, "No Items Found", Toast.LENGTH_LONG);
                    }
                } else {
                    wsObj.displayMessage(coordinatorLayout, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches departments, then stops the refresh spinner. An empty list opens the retry dialog
     * with a connection or a no-department message depending on socketException. Otherwise it
     * loads messages, rebinds the grid, handles a pending deep link and may open a department by
     * itself, by the same rules as loadPromoDepartments but with the deep link handled before the
     * auto-open.
     */
    public class LoadDepartments extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                wsObj.getAllDepartments();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            mSwipeRefreshLyt.setRefreshing(false);
            try {
                if (AppProperty.departments.size() == 0) {
                    if (AppProperty.socketException) {
                        reasonMessage = MessageList.msgErrorinConn;
                        showDialog();
                    } else {
                        reasonMessage = MessageList.msgDepartmentNA;
                        showDialog();
                    }

                } else {
                    new LoadMessages().execute();

                    homeAdapter.notifyDataSetChanged();
                    mGridView.setAdapter(homeAdapter);
                    deepLinkHandler();
                    if (AppProperty.departments.size() == 1) {
                        moveToCategories(0);
                    } else {
                        if (UILApplication.getAppFeatures().isShow_selected_department()) {
                            for (int i = 0; i < AppProperty.departments.size(); i++) {
                                String selDepartment = Util.getFeature(getString(R.string.defalt_department));
                                if (!selDepartment.isEmpty() && selDepartment.equalsIgnoreCase(AppProperty.departments.get(i).getName())) {
                                    moveToCategories(i);
                                    break;
                                }
                            }
                        }
                    }
                }
                Util.removeProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the categories of AppProperty.selDepartment into AppProperty.mCategoryList. None
     * shows a connection or no-category message; one category without subcategories goes straight
     * to its products; otherwise a new HomeFragment, kept in MainActivity.fragment_home, replaces
     * this screen on the back stack as HOME.
     */
    public class LoadCategories extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                wsObj.getAllCategoriesByRef(AppProperty.selDepartment);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            try {
                if (AppProperty.mCategoryList.size() == 0) {
                    if (AppProperty.socketException) {
                        wsObj.displayMessage(coordinatorLayout, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
                    } else {
                        wsObj.displayMessage(coordinatorLayout, MessageList.msgCategoryNA, Toast.LENGTH_LONG);
                    }

                } else if (AppProperty.mCategoryList.size() == 1
                        && AppProperty.mCategoryList.get(0).getSubCatCount() <= 0) {
                    // Passing false makes moveToProducts also copy the subcategory count.
                    moveToProducts(0, false);
                } else {
                    try {

                        FragmentTransaction ftMain = getActivity()
                                .getSupportFragmentManager()
                                .beginTransaction();
                        MainActivity.fragment_home = new HomeFragment();
                        ftMain.addToBackStack("HOME");
                        ftMain.setCustomAnimations(
                                R.animator.frag_slide_in_right,
                                R.animator.frag_slide_out_left,
                                R.animator.frag_slide_in_left,
                                R.animator.frag_slide_out_right);
                        ftMain.replace(R.id.frame,
                                MainActivity.fragment_home).commitAllowingStateLoss();

                    } catch (Exception e) {
                        Util.removeProgressDialog();
                        e.printStackTrace();
                    }

                }
                // The progress dialog is removed after any of the three outcomes.
                Util.removeProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * First caching step: fetches all departments and stores them in the database, then starts
     * SyncDataCategory from onPostExecute so the steps run strictly one after another.
     */
    public class SyncData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... param) {
            try {
                String allDepartments = wsObj.getAllDepartmentstoSync();
                openDB();
                dbHelper.InsertDepartmentData(allDepartments);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);

            try {
                Util.removeProgressDialog();
                new SyncDataCategory().execute();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Second caching step: stores all categories, then calls threading with the current size of
     * AppProperty.mCategoryList, which appears in the dialog text; syncData skips its loop when
     * that list is empty.
     */
    public class SyncDataCategory extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... param) {
            try {
                String allCategories = wsObj.getAllCategoriestoSync();
                openDB();
                dbHelper.InsertCategoryData(allCategories);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);

            try {
                Util.removeProgressDialog();
                threading(AppProperty.mCategoryList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fetches product filters for category 0 and, without a socket error, opens the image search
     * screen with the product list cleared.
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
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            try {

                Util.removeProgressDialog();
                if (!AppProperty.socketException) {
                    AppProperty.clickedFilterHome = true;
                    Constants.productsToDisplay.clear();
                    startImageSearchActivity();
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads promos, then reattaches the banner adapter and calls refreshPage, which starts
     * LoadDepartments. doPositiveClick and loadPromos both start this task.
     */
    public class LoadPromoCodes extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            // the pager reads AppProperty.promos, which getAllPromoCodes refills off the main thread
            pager.setAdapter(null);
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
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            Util.removeProgressDialog();
            // Reattached only after the refill, so the pager reads the new promo count.
            pager.setAdapter(mAdapter);
            refreshPage();
        }
    }

    /**
     * Banner pages built from AppProperty.promos. getCount follows the list's current size, and
     * ViewPager throws when that count changes without notifyDataSetChanged, so code that changes
     * the list notifies or reattaches this adapter afterwards, as refreshPage and LoadPromoCodes
     * do.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        ImagePagerAdapter() {
            inflater = MainActivity.activity.getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return AppProperty.promos.size();
        }

        /**
         * Inflates one page, sets the title from the promo name and hides the title frame when the
         * name is empty, loads the image with the fade-in options, and opens the full-screen
         * dialog on the same index when the image is tapped. The page view itself is returned as
         * the key object that isViewFromObject compares.
         */
        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            View imageLayout = inflater.inflate(R.layout.promo_pager_item, view,
                    false);
            ImageView imageView = imageLayout.findViewById(R.id.image);

            TextView text = imageLayout.findViewById(R.id.text);
            FrameLayout promoTitle = imageLayout.findViewById(R.id.promoTitle);

            try {
                Typeface typeface = Typeface.createFromAsset(
                        UILApplication.getAppContext().getAssets(),
                        AppProperty.fontStyle);
                text.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                text.setText(AppProperty.promos.get(position).getName());
                // A null name throws inside this try and is only logged, leaving the title frame
                // as inflated.
                if (AppProperty.promos.get(position).getName().equals(""))
                    promoTitle.setVisibility(View.GONE);
                else
                    promoTitle.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPromoDialog(position);
                }
            });

            // The loading listener's callbacks are empty, so the options alone decide the
            // placeholder and error images.
            imageLoader.displayImage(AppProperty.promos.get(position).getImage(),
                    imageView, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {

                        }
                    });

            try {
                // Added at index 0; a failing add is only logged and the page is still returned.
                view.addView(imageLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, so equality with the view is enough.
            return view.equals(object);
        }

        /**
         * No page state is saved or restored; pages are rebuilt from AppProperty.promos.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Full-screen promo details. Each row shows only when its field is non-empty. A promo with an
     * empty promo code becomes a contact card: the code and valid-until rows are hidden, the name,
     * offer and terms rows are relabelled Contact, Link and Video, and tapping their text runs
     * performForLink on it.
     */
    public class PromoAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        PromoAdapter() {
            inflater = MainActivity.activity.getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return AppProperty.promos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            // promoHolder is one field overwritten for each page, so after inflation it refers
            // only to the page built last; the click listeners capture position instead of the
            // holder.
            promoHolder = new PromoHolder();

            View imageLayout = inflater.inflate(R.layout.promo_dialog, view,
                    false);

            promoHolder.promocodeLyt = imageLayout.findViewById(R.id.promocodeLyt);
            promoHolder.promonameLyt = imageLayout.findViewById(R.id.promonameLyt);
            promoHolder.promoofferLyt = imageLayout.findViewById(R.id.promoofferLyt);
            promoHolder.promotncLyt = imageLayout.findViewById(R.id.promotncLyt);
            promoHolder.promovaliduptoLyt = imageLayout.findViewById(R.id.promovaliduptoLyt);

            promoHolder.promotitleName = imageLayout.findViewById(R.id.tv_title_promoname);
            promoHolder.promotitleCode = imageLayout.findViewById(R.id.tv_title_promoCode);
            promoHolder.promotitleOffer = imageLayout.findViewById(R.id.tv_title_promooffer);
            promoHolder.promotitleTNC = imageLayout.findViewById(R.id.tv_title_promotnc);
            promoHolder.promotitleValidUpto = imageLayout.findViewById(R.id.tv_title_promovalidupto);

            promoHolder.imageView = imageLayout.findViewById(R.id.image);
            promoHolder.promocodeLyt = imageLayout.findViewById(R.id.promocodeLyt);
            promoHolder.promoName = imageLayout.findViewById(R.id.tv_text_promoname);
            promoHolder.promoCode = imageLayout.findViewById(R.id.tv_text_promoCode);
            promoHolder.promoOffer = imageLayout.findViewById(R.id.tv_text_promooffer);
            promoHolder.promoTNC = imageLayout.findViewById(R.id.tv_text_promotnc);
            promoHolder.promoValidUpto = imageLayout.findViewById(R.id.tv_text_promovalidupto);

            try {
                Typeface typeface = Typeface.createFromAsset(
                        UILApplication.getAppContext().getAssets(),
                        AppProperty.fontStyle);
                promoHolder.promoName.setTypeface(typeface);
                promoHolder.promoCode.setTypeface(typeface);
                promoHolder.promoOffer.setTypeface(typeface);
                promoHolder.promoTNC.setTypeface(typeface);
                promoHolder.promoValidUpto.setTypeface(typeface);

                promoHolder.promotitleName.setTypeface(typeface);
                promoHolder.promotitleCode.setTypeface(typeface);
                promoHolder.promotitleOffer.setTypeface(typeface);
                promoHolder.promotitleTNC.setTypeface(typeface);
                promoHolder.promotitleValidUpto.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // equalsIgnoreCase on a null field throws; the catch logs it and the rows after
                // that field keep their inflated state.
                if (!AppProperty.promos.get(position).getName().equalsIgnoreCase("")) {
                    promoHolder.promoName.setText(AppProperty.promos.get(position).getName());
                    promoHolder.promonameLyt.setVisibility(View.VISIBLE);
                } else {
                    promoHolder.promonameLyt.setVisibility(View.GONE);
                }
                if (!AppProperty.promos.get(position).getOfferDetails().equalsIgnoreCase("")) {
                    promoHolder.promoOffer.setText(AppProperty.promos.get(position).getOfferDetails());
                    promoHolder.promoofferLyt.setVisibility(View.VISIBLE);
                } else {
                    promoHolder.promoofferLyt.setVisibility(View.GONE);
                }
                if (!AppProperty.promos.get(position).getTnc().equalsIgnoreCase("")) {
                    promoHolder.promoTNC.setText(AppProperty.promos.get(position).getTnc());
                    promoHolder.promotncLyt.setVisibility(View.VISIBLE);
                } else {
                    promoHolder.promotncLyt.setVisibility(View.GONE);
                }
                if (!AppProperty.promos.get(position).getValidUpto().equalsIgnoreCase("")) {
                    promoHolder.promoValidUpto.setText(AppProperty.promos.get(position).getValidUpto());
                    promoHolder.promovaliduptoLyt.setVisibility(View.VISIBLE);
                } else {
                    promoHolder.promovaliduptoLyt.setVisibility(View.GONE);
                }
                if (!AppProperty.promos.get(position).getPromoCode().equalsIgnoreCase("")) {
                    promoHolder.promoCode.setText(AppProperty.promos.get(position).getPromoCode());
                    promoHolder.promocodeLyt.setVisibility(View.VISIBLE);
                } else {
                    promoHolder.promocodeLyt.setVisibility(View.GONE);
                    promoHolder.promocodeLyt.setVisibility(View.GONE);
                    promoHolder.promovaliduptoLyt.setVisibility(View.GONE);
                    promoHolder.promotitleName.setText("Contact");
                    promoHolder.promotitleOffer.setText("Link");
                    promoHolder.promotitleTNC.setText("Video");
                    // Each listener reads the promo again by position at click time, so it uses
                    // whatever AppProperty.promos holds then.
                    promoHolder.promoName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            performForLink(AppProperty.promos.get(position).getName());
                        }
                    });
                    promoHolder.promoOffer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            performForLink(AppProperty.promos.get(position).getOfferDetails());
                        }
                    });
                    promoHolder.promoTNC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            performForLink(AppProperty.promos.get(position).getTnc());
                        }
                    });

                    // The name, offer and terms rows are set again after relabelling, with the
                    // same visibility rules as above.
                    if (!AppProperty.promos.get(position).getName().equalsIgnoreCase("")) {
                        promoHolder.promoName.setText(AppProperty.promos.get(position).getName());
                        promoHolder.promonameLyt.setVisibility(View.VISIBLE);
                    } else {
                        promoHolder.promonameLyt.setVisibility(View.GONE);
                    }
                    if (!AppProperty.promos.get(position).getOfferDetails().equalsIgnoreCase("")) {
                        promoHolder.promoOffer.setText(AppProperty.promos.get(position).getOfferDetails());
                        promoHolder.promoofferLyt.setVisibility(View.VISIBLE);
                    } else {
                        promoHolder.promoofferLyt.setVisibility(View.GONE);
                    }
                    if (!AppProperty.promos.get(position).getTnc().equalsIgnoreCase("")) {
                        promoHolder.promoTNC.setText(AppProperty.promos.get(position).getTnc());
                        promoHolder.promotncLyt.setVisibility(View.VISIBLE);
                    } else {
                        promoHolder.promotncLyt.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // No options are passed, so the ImageLoader's default display options apply here.
            imageLoader.displayImage(AppProperty.promos.get(position).getImage(),
                    promoHolder.imageView);

            try {
                view.addView(imageLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Holds the views of one promo dialog page: the table rows that are shown or hidden, the value
     * text views and the title text views.
     */
    class PromoHolder {

        ImageView imageView;

        TableRow promocodeLyt, promonameLyt, promoofferLyt, promotncLyt, promovaliduptoLyt;

        TextView promoName, promoCode, promoOffer, promoTNC, promoValidUpto;
        TextView promotitleName, promotitleCode, promotitleOffer, promotitleTNC, promotitleValidUpto;
    }

    /**
     * Permission result callback; nothing to handle here.
     */
    @Override
    protected void grandPermission(int requestCode, boolean permissionGranted) {
    }

    /**
     * Loads the quote details of an order for a deep link. The user id is the buyer's id unless a
     * customer is selected. A result opens InputQueryCart with the quote, its UID, quote ids and
     * PO number; a null result shows No Data Found and a socket error shows the socket message.
     */
    private class QuoteDetailsLoader extends AsyncTask<Integer, String, QuoteRequest> {
        /**
         * Read when the task is constructed; onPreExecute may replace it before doInBackground
         * uses it.
         */
        int userid = AppProperty.buyerUserID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
            if (CustomerListForOrders.selCustKey > 0) {
                userid = CustomerListForOrders.selCustKey;
            }
        }

        @Override
        protected QuoteRequest doInBackground(Integer... params) {
            // params[0] is the order id passed to execute.
            return wsObj.getQuoteDetails(params[0], userid);
        }

        @Override
        protected void onPostExecute(QuoteRequest result) {
            super.onPostExecute(result);

            try {

                if (!AppProperty.socketException) {

                    if (result != null) {
                        AppProperty.selectedQuoteDetails = result;
                        Intent intent = new Intent(getActivity(), InputQueryCart.class);
                        intent.putExtra("SELECTED_QUOTE_REQUEST", result);
                        intent.putExtra("SELECTED_UUID", result.getQuoteUID());
                        // The order number extra falls back to the PO number when the order number
                        // is null or empty; an empty order number with PO 1042 sends 1042.
                        if (result.getOrderNo() != null && !result.getOrderNo().isEmpty()) {
                            intent.putExtra("SELECTED_ORDER_NO", result.getOrderNo());
                        } else {
                            intent.putExtra("SELECTED_ORDER_NO", String.valueOf(result.getPoNumber()));
                        }
                        intent.putExtra("SELECTED_QUOTE_ID", String.valueOf(result.getQuoteId()));
                        intent.putExtra("SELECTED_OLD_QUOTE_ID", result.getOldQuoteId());
                        intent.putExtra("SELECTED_PO_NUMBER", String.valueOf(result.getPoNumber()));
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        wsObj.displayMessage(null, "No Data Found for this Order", Toast.LENGTH_LONG);
                    }
                } else {
                    CommonUtils.showSockerError(Toast.LENGTH_LONG, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                wsObj.displayMessage(null, "Error!!", Toast.LENGTH_LONG);
            }
            // The progress dialog is removed on every outcome, including the error branch.
            Util.removeProgressDialog();
        }
    }

    /**
     * Requests filter options for category 0 and returns the raw response, or null when the
     * request fails. onPostExecute parses it with Gson: maxprice and minprice set the overall
     * price bounds, and each other key with a non-empty value list becomes a FilterObject in
     * mFilterOptionsList. A success status opens the image search screen; a failure status shows
     * the server message and, for the invalid-credentials message, restarts from SplashScreen.
     */
    public class LoadFilterOptions extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected String doInBackground(String... strings) {
            String path = ClientConfig.merchantPath;
            try {
                // Login id and password are URL-encoded as UTF-8, so a password such as ab&c is
                // sent as ab%26c and cannot start a new query parameter.
                String url = ClientConfig.REST_HOSTNAME + path +
                        "/GetFilterOptions?username=" + URLEncoder.encode(PreferenceManager.getUserPreference(getActivity(), "loginid", ""), "UTF-8") +
                        "&password=" + URLEncoder.encode(PreferenceManager.getUserPreference(getActivity(), "password", ""), "UTF-8") +
                        "&categoryId=0";
                HttpConnector con = new HttpConnector();
                return con.sendGet(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            // Cleared before parsing, even for a null response, so options from an earlier request
            // do not carry over.
            mFilterOptionsList.clear();
            try {
                Util.removeProgressDialog();
                if (response != null) {
                    Gson gson = new Gson();
                    // Gson returns null for an empty response string; the getStatus call then
                    // throws and the outer catch only logs it.
                    FilterResponse filterResponse = gson.fromJson(response, FilterResponse.class);
                    if (filterResponse.getStatus().equalsIgnoreCase("success")) {
                        JsonObject filterData = filterResponse.getFilterData();
                        if (!filterData.isJsonNull()) {
                            if (filterData.isJsonObject()) {
                                for (Map.Entry<String, JsonElement> entry : filterData.entrySet()) {
                                    String filterLabel = entry.getKey();
                                    if (filterLabel.equalsIgnoreCase("maxprice") || filterLabel.equalsIgnoreCase("minprice")) {
                                        FilterObjectPrice object = new Gson().fromJson(entry.getValue(), FilterObjectPrice.class);
                                        if (filterLabel.equalsIgnoreCase("maxprice")) {
                                            try {
                                                // The cast truncates, so a maximum of 1499.99
                                                // becomes 1499. On a parse failure the selected
                                                // maximum falls back to 99999 and the overall
                                                // maximum keeps its previous value.
                                                AppProperty.allProductOverAllMaxPrice = (int) Double.parseDouble(object.getValue());
                                            } catch (Exception e) {
                                                AppProperty.selected_maxPrice = 99999;
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                // Same for the minimum: a parse failure sets the
                                                // selected minimum to 0 and leaves the overall
                                                // minimum as it was.
                                                AppProperty.allProductOverAllMinPrice = (int) Double.parseDouble(object.getValue());
                                            } catch (Exception e) {
                                                AppProperty.selected_minPrice = 0;
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        FilterObject object = new Gson().fromJson(entry.getValue(), FilterObject.class);
                                        // Options with a null or empty value list are left out.
                                        if (object.getValue() != null && object.getValue().size() > 0)
                                            mFilterOptionsList.add(object);
                                    }
                                }
                            }
                        }
                        // Reached for any success status, so the image search screen opens even
                        // when no filter options were kept.
                        AppProperty.clickedFilterHome = true;
                        Constants.productsToDisplay.clear();
                        startImageSearchActivity();
                    } else {
                        wsObj.displayMessage(null, filterResponse.getMessage(), Toast.LENGTH_SHORT);
                        // Compared after trimming and ignoring case, so only that exact server
                        // message triggers the restart below.
                        if (filterResponse.getMessage().trim().equalsIgnoreCase("Invalid UserID/Password Received!")) {
                            //-----invalid user: restart from the splash screen
                            Intent intent = new Intent(getActivity(), SplashScreen.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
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
