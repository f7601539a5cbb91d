/*
 * Builds an expo home screen with a banner pager and tab indicator, a horizontal city strip and a
 * vertical list of categories, each holding its products. Banners and cities are fixed sample
 * lists filled by addData. Categories come from a Retrofit call whose success starts
 * getAllProducts, which fetches one category's products at a time and starts the next request from
 * each callback using mIndex. mLoadGeneration ties each product chain to the category load that
 * began it, so after a pull-to-refresh, responses from the older chain are dropped.
 * Pull-to-refresh is disabled once the first fully visible category is past position 0.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.HomeCategoryFilter;
import com.pellaro.dclist.ParentModel;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.ExpoBannerPagerAdapter;
import com.pellaro.digitalcatalogue.adapter.ParentAdapter;
import com.pellaro.digitalcatalogue.filter.HomeCityFilterAdapter;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.CategoryResponse;
import com.pellaro.digitalcatalogue.network.model.ProductResponse;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the offset listener registered on the app bar, and is passed to the city adapter as
 * its RecyclerListner.
 */
public class ExpoItemHome extends Fragment implements RecyclerListner, AppBarLayout.OnOffsetChangedListener {


    private ParentAdapter mParentAdapter;
    @BindView(R.id.view_pager_banner)
    ViewPager mViewPagerBanner;
    @BindView(R.id.view_pager_indicator)
    TabLayout mBannerIndicator;
    @BindView(R.id.gridView_home)
    RecyclerView mCategoryRecyclerView;
    @BindView(R.id.product_city_filter_rv)
    RecyclerView mCitiesRecyclerView;
    @BindView(R.id.parent)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    /**
     * Static, so every instance shares the last value read in init; it comes from layout params,
     * so it can be a MATCH_PARENT or WRAP_CONTENT constant rather than pixels.
     */
    public static int mAppbarHeight;


    private ArrayList<String> mBannerList;
    private ArrayList<ParentModel> mParentList;
    private ArrayList<HomeCategoryFilter> mCityList;
    private ArrayList<Category> mAllCategoryList;
    private ArrayList<Product> mAllProductsList;

    private HomeCityFilterAdapter mCitiesAdapter;
    private ExpoBannerPagerAdapter mExpoBannerPagerAdapter;
    private WebServices mWsobj = new WebServices();
    private LinearLayoutManager mManagerRecycler;
    private Context mContext;
    View mView;
    /**
     * Index into mAllCategoryList of the category whose products are being fetched; set to 0 when
     * a category load succeeds and when a chain reaches the last category.
     */
    private int mIndex = 0;
    /**
     * Incremented on each successful category response; each product request captures it, and a
     * response that finds it changed is ignored.
     */
    private int mLoadGeneration = 0;

    private APIInterface mApiInterface;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_expo_item_home, null);
        // Binding must happen before init, which reads every bound view.
        ButterKnife.bind(this, mView);
        init();
        return mView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    private void init() {
        mContext = getActivity();
        mWsobj.setFont(mSwipeLayout);
        mBannerList = new ArrayList<>();
        mParentList = new ArrayList<>();
        mCityList = new ArrayList<>();
        mAllCategoryList = new ArrayList<>();
        mAllProductsList = new ArrayList<>();
        // Base URL is REST_HOSTNAME immediately followed by merchantPath plus a trailing slash,
        // because Retrofit requires base URLs to end in '/'; host "h/" and path "m" give "h/m/".
        mApiInterface = APIClient.getClient(String.format("%s%s/",ClientConfig.REST_HOSTNAME,ClientConfig.merchantPath)).create(APIInterface.class);

        /***   City recycler view */
        LinearLayoutManager linearManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mCitiesRecyclerView.setHasFixedSize(true);
        mCitiesRecyclerView.setLayoutManager(linearManager);

        /***   Category recycler view */
        mManagerRecycler = new LinearLayoutManager(mContext);
        mCategoryRecyclerView.setLayoutManager(mManagerRecycler);
        mCategoryRecyclerView.setHasFixedSize(false);
        mCategoryRecyclerView.setNestedScrollingEnabled(false);
        // The adapters keep references to these list objects, so the lists are only ever cleared
        // and refilled in place, then the adapters are notified.
        mParentAdapter = new ParentAdapter(mParentList, mContext);
        mCategoryRecyclerView.setAdapter(mParentAdapter);

        ViewCompat.setNestedScrollingEnabled(mCategoryRecyclerView, false);
        mCitiesAdapter = new HomeCityFilterAdapter(mContext, mCityList, this);
        mCitiesRecyclerView.setAdapter(mCitiesAdapter);


        /***   Top Banner List */
        mExpoBannerPagerAdapter = new ExpoBannerPagerAdapter(getActivity(), mBannerList);
        mViewPagerBanner.setAdapter(mExpoBannerPagerAdapter);

        // Passing true makes the indicator rebuild its tabs whenever the banner adapter's data
        // changes.
        mBannerIndicator.setupWithViewPager(mViewPagerBanner, true);
        mAppbarHeight = mAppBarLayout.getLayoutParams().height;
        mAppBarLayout.addOnOffsetChangedListener(this);
        // Fills the sample lists first, then starts the network load; the refresh listener below
        // repeats both steps.
        addData();
        getAllCategories();

        mSwipeLayout.setOnRefreshListener(() -> {
            mSwipeLayout.setRefreshing(true);
            addData();
            getAllCategories();
        });

        /***   Handling scroll listener , while scrolling home recycler view of categories */
        mCategoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                try {
                    // Returns -1 when no item is fully visible, which falls into the else branch
                    // and keeps refresh enabled.
                    int count = mManagerRecycler.findFirstCompletelyVisibleItemPosition();
                    if (count > 0) {
                        mSwipeLayout.setEnabled(false);
                    } else {
                        mSwipeLayout.setEnabled(true);
                        // State 1 is SCROLL_STATE_DRAGGING, so a drag on the list while a refresh
                        // is running is stopped.
                        if (mCategoryRecyclerView.getScrollState() == 1
                                && mSwipeLayout.isRefreshing())
                            mCategoryRecyclerView.stopScroll();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }


    /***   Static sample data for banners and cities */
    private void addData() {
        // Clearing before adding keeps repeated refreshes from duplicating banners and cities.
        mBannerList.clear();
        mCityList.clear();
        mBannerList.add("https://upload.wikimedia.org/wikipedia/commons/thumb/8/85/Notre-Dame_de_Paris_and_%C3%8Ele_de_la_Cit%C3%A9_at_dusk_140516_2.jpg/1024px-Notre-Dame_de_Paris_and_%C3%8Ele_de_la_Cit%C3%A9_at_dusk_140516_2.jpg");
        mBannerList.add("http://www.proun-game.com/ForumTrajani/Plaatje%20-%20plein%20naar%20zuid.jpg");
        mBannerList.add("https://www.tripnstay.com/wp-content/uploads/2018/07/Spain-Majorca-1024x500.jpg");
        mCityList.add(new HomeCategoryFilter("Bangalore", 0, R.drawable.filter_theme_price));
        mCityList.add(new HomeCategoryFilter("Mumbai", 0, R.drawable.filter_theme_price));
        mCityList.add(new HomeCategoryFilter("Delhi", 0, R.drawable.filter_theme_price));
        mCityList.add(new HomeCategoryFilter("Hyderabad", 0, R.drawable.filter_theme_price));
        mCityList.add(new HomeCategoryFilter("Chennai", 0, R.drawable.filter_theme_price));
        mParentAdapter.notifyDataSetChanged();
        mExpoBannerPagerAdapter.notifyDataSetChanged();
        mCitiesAdapter.notifyDataSetChanged();
    }

    private void getAllCategories(){

        ArrayList<Product> products = new ArrayList<>();
        products.add(new Product("Test1","https://is4-ssl.mzstatic.com/image/thumb/Purple118/v4/17/9a/dc/179adcf8-b6ba-570b-7d2d-2ddf84f8d655/source/256x256bb.jpg"));
        products.add(new Product("Test2","https://artist-portfolio.example/wp-content/themes/portfolio/img/logo.png"));
        products.add(new Product("Test3","https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRljq3z0UxgGK0ZzqYK15g49sdHcFEvjv5ZRNJ0f8sDNgBarWVZzA"));
        products.add(new Product("Test4","https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQTLbHJ_RWuJ-CejDrLNU_RKuq9G2au3PS4x51pnito0CfRSo62"));
        products.add(new Product("Test5","http://www.food-exhibitions.bg/media/djcatalog2/images/item/3/exhibitor-logo_f.jpg"));

        // The dialog is removed on both the response and the failure path below.
        Util.showProgressDialog(mContext);
        mApiInterface.getAllCategories(true).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {

                CategoryResponse categoryResponse = response.body();


                // A null body, as Retrofit gives for a non-2xx reply, or any status other than
                // "success" in any letter case, takes the message branch; the null-body case shows
                // the HTTP message instead.
                if (categoryResponse != null && categoryResponse.getStatus().equalsIgnoreCase("success")) {

                    // Old rows are cleared only after a successful response, so a failed refresh
                    // leaves the previous categories in the list.
                    mParentList.clear();
                    java.lang.reflect.Type categoryList = new TypeToken<ArrayList<Category>>() {
                    }.getType();
                    // Gson returns null for null or JSON-null data, which the check below handles.
                    mAllCategoryList = new Gson().fromJson(categoryResponse.getData(), categoryList);

                    // Resetting the index and bumping the generation before starting a new chain
                    // makes old callbacks return early. For example, if chain 1 is waiting on
                    // index 2 when a refresh sets the generation to 2, that response sees 1 != 2
                    // and is not appended to the cleared list.
                    mIndex = 0;
                    mLoadGeneration++;
                    if (mAllCategoryList != null && !mAllCategoryList.isEmpty()) {
                        // With no categories, no product requests run and the list stays empty.
                        getAllProducts();
                    }


                } else {
                    mWsobj.displayMessage(null, categoryResponse != null ? categoryResponse.getMessage() : response.message(), 0);

                }
                // The spinner and dialog end once categories arrive, while product requests may
                // still be in flight.
                mSwipeLayout.setRefreshing(false);
                Util.removeProgressDialog();
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                mWsobj.displayMessage(null, t.getMessage(), 0);
                mSwipeLayout.setRefreshing(false);

                Util.removeProgressDialog();
            }
        });
    }

    private void getAllProducts() {

        // Captured here so the callback can tell whether a newer category load has started since
        // this request was sent.
        final int generation = mLoadGeneration;
        // mIndex is read again in the callback, so it must stay unchanged until this response is
        // handled; the chain guarantees this by sending each request only after the previous one
        // is answered.
        mApiInterface.getProductById(mAllCategoryList.get(mIndex).getCategoryId()).enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                ProductResponse productResponse = response.body();
                // A stale response is discarded before touching mParentList or mIndex.
                if (generation != mLoadGeneration) {
                    return;
                }



                if (productResponse != null && productResponse.getStatus().equalsIgnoreCase("success")) {
                    Type tit = new TypeToken<ArrayList<Product>>() {
                    }.getType();

                    // getData is turned into a JSON tree and read back as a Product list, whatever
                    // type it was first deserialized as.
                    mAllProductsList = new Gson().fromJson(new Gson().toJsonTree(response.body().getData()), tit);
                    // Rows are appended in category order, because each request starts only after
                    // the previous row has been added.
                    mParentList.add(new ParentModel(mAllCategoryList.get(mIndex).getCategoryName(), mAllProductsList));
                    mParentAdapter.notifyDataSetChanged();
                    // With 3 categories, indices 0, 1 and 2 are fetched in turn; after index 2
                    // (size minus one) mIndex returns to 0 and the chain ends.
                    if (mIndex >= mAllCategoryList.size() - 1) {
                        mIndex = 0;
                        return;
                    } else {
                        mIndex = mIndex + 1;
                        getAllProducts();
                    }

                }
                else {
                    // An unsuccessful product reply shows a message and sends no further request,
                    // so categories after this one get no row.
                    mWsobj.displayMessage(null, productResponse != null ? productResponse.getMessage() : response.message(), 0);

                }
               mParentAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                // A network failure likewise ends the chain without a retry, and leaves mIndex at
                // the failed category.
                mWsobj.displayMessage(null, t.getMessage(), 0);
            }
        });

    }


    @Override
    public void OnClickItem(View view, int pos) {
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means the app bar is fully expanded; it is enabled only in that state.
        if (i == 0)
            mAppBarLayout.setEnabled(true);
        else
            mAppBarLayout.setEnabled(false);
    }
}
