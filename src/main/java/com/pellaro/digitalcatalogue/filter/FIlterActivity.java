/*
 * Runs the filter screen: a tab strip and ViewPager with one FilterFragment per visible filter
 * group, plus a price RangeBar. Filter groups come from the launching intent's FILTER_ARRAY extra.
 * When that extra is absent or empty and the device is online, LoadFilterOptions fetches them
 * instead and splits the JSON into price bounds, which go into AppProperty, and filter groups.
 * setUpTabs then rebuilds the tabs and fragment list and sets up the range bar from those bounds.
 * The chosen prices leave through AppProperty globals, and the caller learns whether to apply or
 * clear through the activity result and its CLEAR_FILTER extra.
 */
package com.pellaro.digitalcatalogue.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appyvet.rangebar.RangeBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FilterObjectPrice;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.fragment.ImageSearchGridFragment;
import com.pellaro.digitalcatalogue.fragment.ProductViewPagerFragment;
import com.milalor.util.CustomAutoCompleteTextView;
import com.milalor.util.HttpConnector;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Map;

/**
 * Fields marked BindView are null until ButterKnife.bind runs in onCreate, so nothing may touch
 * them before that call.
 */
public class FIlterActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.price_tv)
    TextView mTVPrice;
    @BindView(R.id.min_value_tv)
    TextView mTVMinValue;
    @BindView(R.id.max_value_tv)
    TextView mTVMaxValue;
    @BindView(R.id.apply_filter_btn)
    Button mBTNApplyFilter;

    /**
     * Static, so it is shared by every instance and outlives the activity; setUpTabs empties and
     * refills it with one fragment per shown filter group, in tab order.
     */
    public static ArrayList<FilterFragment> mFilterFragmentList = new ArrayList<>();
    public static CustomAutoCompleteTextView mSearchText;
    public static LinearLayout mPriceParentLayout;
    public static boolean fromClear = false;
    private String IsFROM;
    Context mContext = this;
    private WebServices wsObj = new WebServices();

    private ArrayList<FilterObject> mFilterOptionsList = new ArrayList<>();
    private FilterPagerAdapter viewPagerAdapter;
    /**
     * Key of the boolean result extra: onClickFilter sends false and onClickClear sends true when
     * it closes the screen.
     */
    public static String CLEAR_FILTER = "clear_filter";
    @BindView(R.id.clear_filter_btn)
    TextView mBTNClearFilter;
    @BindView(R.id.price_filter_layout)
    LinearLayout price_filter_layout;

    @BindView(R.id.rangebar)
    RangeBar mRangeBar;

    @BindView(R.id.search_clear)
    ImageButton mSearchClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Binding must come before init, because setUpToolbar and setUpTabs use the bound views.
        ButterKnife.bind(this);
        mContext = this;
        init();
    }


    private void init() {

        // FLAG_SECURE blocks screenshots of this window whenever AppProperty.screenShotAllowed is
        // false.
        if (!AppProperty.screenShotAllowed) {
            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setFont();
        setUpToolbar();
        // The static view references are reassigned on each creation, so they point at the newest
        // instance's views.
        mSearchText = findViewById(R.id.searchAutoText);
        mPriceParentLayout = findViewById(R.id.filter_price_lyt);
        Intent intent = getIntent();
        IsFROM = intent.getStringExtra("FROM");
        // getParcelableArrayListExtra returns null when the extra is missing; the null check below
        // covers that case.
        mFilterOptionsList = intent.getParcelableArrayListExtra("FILTER_ARRAY");
        if (IsFROM == null)
            IsFROM = "SEARCH";
        // The server is only asked when the intent brought no groups; if it brought none and the
        // device is offline, setUpTabs never runs and the screen stays without tabs or price
        // setup.
        if (mFilterOptionsList != null && mFilterOptionsList.size() > 0) {
            setUpTabs();
        } else if (wsObj.isOnline()) {
            new LoadFilterOptions().execute();
        }
    }


    /**
     * Shows a progress dialog, fetches the raw response off the UI thread, and builds the tabs
     * from it back on the UI thread.
     */
    public class LoadFilterOptions extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }

        @Override
        protected String doInBackground(String... param) {
            StringBuilder uri = new StringBuilder();
            uri.append(ClientConfig.merchantPath);
            // Example shape: REST_HOSTNAME + merchantPath +
            // "/GetFilterOptions?username=<loginid>&password=<encoded>&categoryId=0"; only the
            // password is passed through Uri.encode, and the category is always 0.
            String url = ClientConfig.REST_HOSTNAME + uri
                    + "/GetFilterOptions?username="
                    + PreferenceManager.getUserPreference(mContext, "loginid", "") + "&password="
                    + Uri.encode(PreferenceManager.getUserPreference(mContext, "password", "")) + "&categoryId=0";
            try {

                HttpConnector httpConnector = new HttpConnector();
                // Any exception during the request ends in a null return, which onPostExecute
                // reports as a connection error.
                return httpConnector.sendGet(url);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The list starts empty so server entries are not appended to earlier ones; it can be
            // null here when the intent lacked the extra.
            if (mFilterOptionsList != null)
                mFilterOptionsList.clear();
            else
                mFilterOptionsList = new ArrayList<FilterObject>();

            try {
                // The dialog is dismissed first, so it closes on every path unless this call
                // itself throws.
                Util.removeProgressDialog();
                if (result != null) {
                    FilterResponse filterResponse = new Gson().fromJson(result, FilterResponse.class);
                    // A status other than success shows the server's message, and the tabs are not
                    // rebuilt.
                    if (filterResponse.getStatus().equalsIgnoreCase("success")) {
                        // When filter data is null or not an object, no groups are added, but
                        // setUpTabs still runs and shows no tabs.
                        if (!filterResponse.getFilterData().isJsonNull() && filterResponse.getFilterData().isJsonObject()) {
                            // Price bounds arrive as their own entries; every other entry is a filter group
                            for (Map.Entry<String, JsonElement> entry : filterResponse.getFilterData().entrySet()) {
                                if (entry.getKey().equalsIgnoreCase("maxprice") || entry.getKey().equalsIgnoreCase("minprice")) {
                                    FilterObjectPrice filterObjectPrice = new Gson().fromJson(entry.getValue(), FilterObjectPrice.class);
                                    if (entry.getKey().equalsIgnoreCase("maxprice")) {
                                        try {
                                            // The value is parsed as a double and truncated, so
                                            // "1499.99" becomes 1499. If parsing fails, the
                                            // overall max keeps its old value and
                                            // selected_maxPrice becomes 99999.
                                            AppProperty.allProductOverAllMaxPrice = (int) Double.parseDouble(filterObjectPrice.getValue());
                                        } catch (Exception e) {
                                            AppProperty.selected_maxPrice = 99999;
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            // Same truncation for the lower bound; if parsing
                                            // fails, the overall min is kept and selected_minPrice
                                            // is set to 0.
                                            AppProperty.allProductOverAllMinPrice = (int) Double.parseDouble(filterObjectPrice.getValue());
                                        } catch (Exception e) {
                                            AppProperty.selected_minPrice = 0;
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // Every key other than the two price keys is read as one
                                    // filter group.
                                    FilterObject filterObject = new Gson().fromJson(entry.getValue(), FilterObject.class);
                                    mFilterOptionsList.add(filterObject);
                                }
                            }
                        }
                        setUpTabs();
                    } else {
                        wsObj.displayMessage(null, filterResponse.getMessage(), 0);
                    }
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the fragment list and tabs before refilling them, so repeated calls from init,
     * onPostExecute and onClickClear do not duplicate tabs.
     */
    private void setUpTabs() {
        mFilterFragmentList.clear();
        tabLayout.removeAllTabs();
        for (FilterObject object : mFilterOptionsList) {
            // A group with show false gets neither a tab nor a fragment, which keeps tab positions
            // and fragment indexes aligned.
            if (object.getShow()) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(object.getTitle());
                tabLayout.addTab(tab);
                mFilterFragmentList.add(FilterFragment.newInstance(object));
            }
        }
        viewPagerAdapter = new FilterPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // Swiping pages moves the tab selection to match.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Changing tabs empties the search box before the matching page is shown.
                mSearchText.setText("");
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {
                // The labels track the pins while the user drags.
                mTVMinValue.setText("Min: " + leftPinValue);
                mTVMaxValue.setText("Max: " + rightPinValue);
            }

        });

        // The price section is visible only when prices are enabled and the overall max is above
        // 1.
        if (AppProperty.showPrice && AppProperty.allProductOverAllMaxPrice > 1)
            price_filter_layout.setVisibility(View.VISIBLE);
        else
            price_filter_layout.setVisibility(View.GONE);

        try {
            // Equal bounds leave nothing to choose, so the bar is hidden; onClickFilter handles
            // that case without reading the bar.
            if (AppProperty.allProductOverAllMinPrice != AppProperty.allProductOverAllMaxPrice) {
                // Tick step grows with the overall max: 6000 gives 100, 3000 gives 50, 800 gives
                // 10, and exactly 100 gives 1 because the test is strictly greater.
                if (AppProperty.allProductOverAllMaxPrice > 5000) {
                    mRangeBar.setTickInterval(100);
                } else if (AppProperty.allProductOverAllMaxPrice > 2500) {
                    mRangeBar.setTickInterval(50);
                } else if (AppProperty.allProductOverAllMaxPrice > 1000) {
                    mRangeBar.setTickInterval(25);
                } else if (AppProperty.allProductOverAllMaxPrice > 100) {
                    mRangeBar.setTickInterval(10);
                } else {
                    mRangeBar.setTickInterval(1);
                }
                mTVMinValue.setText("Min: " + AppProperty.allProductOverAllMinPrice);
                mTVMaxValue.setText("Max: " + AppProperty.allProductOverAllMaxPrice);
                // Both pins start at the full range, min to max, so by default no price is
                // excluded.
                mRangeBar.setRangePinsByIndices(Integer.parseInt("" + AppProperty.allProductOverAllMinPrice),
                        Integer.parseInt("" + AppProperty.allProductOverAllMaxPrice));
                mRangeBar.setRangePinsByValue(Float.parseFloat("" + AppProperty.allProductOverAllMinPrice),
                        Float.parseFloat("" + AppProperty.allProductOverAllMaxPrice));
                // Tick start and end limit the bar to the overall bounds.
                mRangeBar.setTickStart(Float.parseFloat("" + AppProperty.allProductOverAllMinPrice));
                mRangeBar.setTickEnd(Float.parseFloat("" + AppProperty.allProductOverAllMaxPrice));
            } else {
                price_filter_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Clears only the search text; the filter selections stay.
     */
    @OnClick(R.id.search_clear)
    public void onClickClear() {
        mSearchText.setText("");
    }

    public void onClickSearchBack(View view) {
        // RESULT_CANCELED is set only when clickedFilterHome is true; the flag is reset in either
        // case before the screen closes.
        if (AppProperty.clickedFilterHome) {
            setResult(Activity.RESULT_CANCELED);
        }
        AppProperty.clickedFilterHome = false;
        finish();
    }

    /**
     * Zeroes both selected bounds, the same values onClickClear writes.
     */
    public static void clearFilter() {
        AppProperty.selected_minPrice = 0;
        AppProperty.selected_maxPrice = 0;
    }


    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.filter_search));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back);
        drawable.setColorFilter(ContextCompat.getColor(mContext, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        toolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.actionbar_text));
    }

    private void setFont() {
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
            ViewGroup vg = (ViewGroup) findViewById(R.id.parent);
            wsObj.setFont(vg, typeface);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @OnClick(R.id.apply_filter_btn)
    public void onClickFilter(View view) {
        AppProperty.clickedFilterHome = false;
        AppProperty.isClearFilter = false;
        // Resets the global counter so the caller starts from zero with the new filter.
        AppProperty.currentCounter = 0;
        // With equal bounds the bar is hidden, so the range is the single price plus one:
        // min=max=500 gives 500 to 501.
        if (AppProperty.allProductOverAllMinPrice == AppProperty.allProductOverAllMaxPrice) {
            AppProperty.selected_minPrice = AppProperty.allProductOverAllMinPrice;
            AppProperty.selected_maxPrice = AppProperty.allProductOverAllMaxPrice + 1;
        } else {
            // Pin values are parsed as integers, and the max is raised by one: pins 100 and 900
            // give 100 to 901.
            AppProperty.selected_minPrice = Integer.parseInt(mRangeBar.getLeftPinValue());
            AppProperty.selected_maxPrice = Integer.parseInt(mRangeBar.getRightPinValue());
            AppProperty.selected_maxPrice++;
        }

        // A zero max is replaced with 100000.
        if (AppProperty.selected_maxPrice == 0) {
            AppProperty.selected_maxPrice = 100000;
        }

        Intent intent = new Intent();
        intent.putExtra(CLEAR_FILTER, false);
        // Returns RESULT_OK with CLEAR_FILTER false, so the caller applies the selection.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.clear_filter_btn)
    public void onClickClear(View view) {
        AppProperty.selected_minPrice = 0;
        AppProperty.selected_maxPrice = 0;
        AppProperty.isClearFilter = true;
        ProductViewPagerFragment.clickedClearFliter = true;
        ImageSearchGridFragment.clickedClearFliter = true;
        Constants.productsToDisplay.clear();
        Constants.productsnew.clear();
        AppProperty.currentCounter = 0;

        // While AppProperty.mFilterList has entries, a tap empties it and rebuilds the tabs
        // without closing. Once it is empty, the tap closes the screen: RESULT_CANCELED if the
        // filter was opened from home, otherwise RESULT_OK with CLEAR_FILTER true.
        if (AppProperty.mFilterList.size() > 0) {
            AppProperty.mFilterList.clear();
            setUpTabs();
        } else {
            if (AppProperty.clickedFilterHome) {
                setResult(Activity.RESULT_CANCELED);
                AppProperty.clickedFilterHome = false;
            } else {
                Intent intent = new Intent();
                intent.putExtra(CLEAR_FILTER, true);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same rule as onClickSearchBack and onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            if (AppProperty.clickedFilterHome) {
                setResult(Activity.RESULT_CANCELED);
            }
            AppProperty.clickedFilterHome = false;
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same result rule as the up arrow: cancel only when clickedFilterHome is set, then reset
        // the flag.
        if (AppProperty.clickedFilterHome) {
            setResult(Activity.RESULT_CANCELED);
        }
        AppProperty.clickedFilterHome = false;
        finish();
        super.onBackPressed();
    }
}
