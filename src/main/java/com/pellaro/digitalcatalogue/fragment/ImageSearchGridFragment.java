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
import java.util.HashMap;
import java.util.List;

public class ImageSearchGridFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    public static boolean MULTILISTMODE = false;
    public static boolean clickedClearFliter = false;
    public static ProgressBar loadMoreIndicator;
    public static ProgressBar loadmoreindicator_filter;
    public static Menu mMenu;
    public static ImageButton materialCart;
    public final static String ALBUM_PRODUCT = "albumproduct";
    public static final int REQUEST_FILTER = 5454;
    private static final int REQUEST_WRITE = 1001;
    private static final int REQUEST_WRITE_STORAGE = 1002;
    private static final int SELECT_PICTURE = 1003;
    private static final int SELECT_PRODUCTS = 1004;
    public static int LIST_TYPE = 1;
    public static ImageSearchGridFragment imageSearchGridFragment;
    public static ProductInfoDialog productInfoDialog;
    public static SellerSelectionDialog sellerSelectionDialog;
    public static int scrollPos = 0;
    static boolean replaceQty;
    static boolean addAll;
    static int currentCatID = 0;
    static int selectedPos;
    static int selectedProductId;
    static EditText etNum;
    private static WebServices wsObj = new WebServices();
    private static int listLytType = 1;
    View view;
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
    boolean isSet = false;
    int setOf = 1;
    BadgeView badgeCart;
    SharedPreferences myPrefs;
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
    private int searchTextLength = 0;
    private int selectedSellerId = 0;
    private View mView;
    private Context mContext;
    private DatabaseHelper dbHelper;
    private LinearLayout mLayoutFilter, mLayoutSort;
    private MultiFilterAdapter mMultiFilterAdapter;
    private List<MultipleFilterData> mProductFilterDataList;
    private RecyclerView mProductRv;
    private LinearLayout mLayoutAmountData;
    private TextView mTVTotalAmount, mTVTotalCount, mTVDeliveryCharge;
    private TextView mTVSort;
    private OrderformImagesAdapter mOrderformImagesAdapter;
    private ArrayList<StockList> mGodownInfoList;
    private ArrayList<Album> mAlbumArrayList;
    private ArrayList<String> mImagesList;
    private ImageView mAlbumImage;
    private TextView mNoDataTv;
    private EditText mEdtProducts;
    private LinearLayout mLayoutChangeGrid;
    private ImageView mIVChageGrid;
    private Button mCartBtn;
    private TextView mCartCountTv;
    private ImageView mCartIV;
    private Product mProduct;
    private GridLayoutManager mProductLayoutManager;
    public String mScreenName = "Grid";
    private LinearLayout topLayout;
    private String mAlbumName = "", mAlbumDescription = "";
    private HashMap<Category, List<Category>> expandableListDetail = new HashMap<>();
    private String mCurrency = "";
    private int oldCount = 0;
    private int mPage = 1;
    private RelativeLayout mBottomLayout;
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    private int mLastFirstVisibleItem;
    private boolean mIsScrollingUp;
    private ProgressBar mProgressExpandable;
    private int mStoreOption = 0, mEnquiryOption = 0;
    private CategoryTabAdapter tabAdapter;
    private FrameLayout mFrameExpandable;
    private EndlessRecyclerViewScrollListener scrollListener;
    private int count = 0;
    private ExpandableListView expandableListView;
    private ExpandableListAdapter expandableListAdapter;
    private ArrayList<Category> expandableListTitle;
    private TextView mViewProductsTv;
    private String mGrid_Type = "123";
    private ArrayList<String> nImageUrlProdName = new ArrayList<>();
    private AdapterView.OnItemClickListener mItemListnerSingle, mItemListnerMultiple;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    private GetXMLTaskAttachment mDownloadAttachment;
    private PinterestView mPinterestView;
    private ArrayList<FilterObject> mFilterOptionsList;
    private SparseBooleanArray mSelectedItemsIds;
    private boolean mMultiListMode = false;
    private boolean isFromAdd = false;
    private boolean mFromHome = false;
    private String mQuestions = "";
    private String mSalePrice = "0";
    private int mSelectedPdId = 0;
    private EditText mFoodTypeEdt;
    private ViewGroup mLayoutFilterParent;
    private ProgressDialog mProgressDialog;
    private ProgressDialog pDialog;
    private ProgressDialog progressDialog;

    public static void badgeAnimate() {
        Animation a = AnimationUtils.loadAnimation(MainActivity.activity, R.anim.pulse);
        materialCart.startAnimation(a);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_image_search_grid, container, false);
        ButterKnife.bind(this, mView = view);
        imageSearchGridFragment = this;
        mContext = getActivity();
        init();
        return view;
    }

}
