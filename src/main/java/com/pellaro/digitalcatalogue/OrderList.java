/*
 * Shows the user's saved orders in one tab per order status, each tab backed by a TabFragment
 * inside a ViewPager. The public static lists orderlistFragments and orderStatusList are shared
 * state: index i in both lists matches tab i and pager page i. Typing in the search box filters
 * the current tab's QR_Result, using that tab's QR_Result_Orig as the source. Switching tabs
 * clears the search and restores the full list. An "orderupdate" deep link fills the search box
 * with the order number, and the text watcher then filters to it. Tab and menu handling both
 * depend on mMenu, which onCreateOptionsMenu sets.
 */
package com.pellaro.digitalcatalogue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.QuoteRequest;
import com.milalor.util.Util;

import java.util.ArrayList;

/*
 * This activity lists all the saved orders
 */

public class OrderList extends BaseActivity {
    private Toolbar toolbar;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Static, so it keeps its value across instances; init overwrites it only when the launching
     * intent carries a "distributor" extra.
     */
    public static  boolean isDistributor = false;
    /**
     * Points to the live instance; set in onCreate and cleared in onDestroy.
     */
    public static OrderList orderList;
    SharedPreferences myPrefs;
    private Tracker mTracker;
    private String mScreenName = "OrderList";
    /**
     * init resets this to an empty list; a search then points it at the current tab's
     * QR_Result_Orig list itself rather than at a copy.
     */
    public static ArrayList<QuoteRequest> QR_ResultTemp;
    private Menu mMenu;
    private EditText mEDTSearch;
    /**
     * Static and rebuilt by init, so entry i must stay aligned with orderStatusList entry i and
     * with tab i.
     */
    public static ArrayList<TabFragment> orderlistFragments = new ArrayList<>();
    public static ArrayList<String> orderStatusList = new ArrayList<>();
    WebServices wsObj = new WebServices();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_order_list);
        orderList = this;
        init();
    }

    // Back on the list from another screen (e.g. an order cancelled in its details): its tab is loaded again.
    @Override
    protected void onRestart() {
        super.onRestart();
        TabFragment tab = orderlistFragments.get(viewPager.getCurrentItem());
        tab.new LoadOrders().execute(tab.SELECTED_TAB);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still refers to this instance, so a newer OrderList that has already
        // registered itself is not wiped when an older one is destroyed.
        if (orderList == this) {
            orderList = null;
        }
        super.onDestroy();
    }

    /*
     * If order list is received by deeplink the order no is displayed in mEDTSearch
     */

    private void init(){
QR_ResultTemp = new ArrayList<>();
        myPrefs = getSharedPreferences(AppProperty.sharedPreferences, MODE_PRIVATE);
        setStatusBarColor();
        AppProperty.currentCounter = 0;

        // FLAG_SECURE blocks screenshots and screen recording of this window when the client
        // configuration forbids them.
        if (!AppProperty.screenShotAllowed) {
            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // set header icon and text based on clientConfig
        try {
            wsObj.setTaskIconAndColor(OrderList.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setFont();
        Intent intent = getIntent();
        // Without the extra, isDistributor keeps whatever value an earlier OrderList left in it.
        if (intent.hasExtra("distributor")) {
           isDistributor=    intent.getBooleanExtra("distributor",false)  ;
        }

        // mTracker must be set before sendScreenName runs, because that method calls it directly.
        mTracker = ((UILApplication) getApplication()).getDefaultTracker();
        sendScreenName(mScreenName);
        mEDTSearch = (EditText) findViewById(R.id.search);
        // The search box stays hidden until the search menu item is tapped, but it still filters
        // when text is set in code, as the deep link does.
        mEDTSearch.setVisibility(View.GONE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Order List");
        // Attaches the text watcher before deepLinkHandler runs at the end of init, so the order
        // number set there triggers a search.
        getSearch();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable mDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
        mDrawable.setColorFilter(ContextCompat.getColor(this, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.actionbar_text));

        // Both lists are static and outlive the activity, so without clearing them a reopened list
        // would append a second set of tabs and fragments.
        orderlistFragments.clear();
        orderStatusList.clear();
        // Tab labels and fragments are built in the order of ClientConfig.filterOrder: with
        // statuses A, B, C, tab 1 is B and orderlistFragments.get(1) is B's fragment.
        orderStatusList.addAll(ClientConfig.filterOrder);
        for (String status : orderStatusList) {
            orderlistFragments.add(TabFragment.newInstance(status));
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(status);
            tabLayout.addTab(tab);
        }

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps the tab strip in step when the user swipes pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager moves first, so the searchOrderByCustomer("") call below restores the
                // newly selected page.
                viewPager.setCurrentItem(tab.getPosition());

                // Only a non-empty search is reset; the search box and the close icon are then
                // hidden again.
                if (!mEDTSearch.getText().toString().isEmpty()){
                    mEDTSearch.setText("");
                    searchOrderByCustomer("");
                }
                MenuItem it_delete = mMenu.findItem(R.id.item_delete);
                MenuItem it_search = mMenu.findItem(R.id.item_search);
                it_delete.setVisible(false);
                it_search.setVisible(true);
                mEDTSearch.setVisibility(View.GONE);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    // Leaving a tab copies QR_Result_Orig back into QR_Result, so a filter applied
                    // there is dropped; any failure is only printed.
                    if (orderlistFragments.get(tab.getPosition()).QR_Result != null && tab != null) {
                        orderlistFragments.get(tab.getPosition()).QR_Result.clear();
                        orderlistFragments.get(tab.getPosition()).QR_Result.addAll(orderlistFragments.get(tab.getPosition()).QR_Result_Orig);
                        orderlistFragments.get(tab.getPosition()).mOrderAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs last, once the tabs, fragments and text watcher all exist.
        deepLinkHandler();
    }
//searching the order
    private void getSearch() {
        mEDTSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is trimmed and lower-cased, so "  ACME " is searched as "acme".
                searchOrderByCustomer(s.toString().trim().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    /**
     * With text, rebuilds the current tab's QR_Result from QR_Result_Orig, keeping each record
     * whose joined fields contain the text; with empty text, copies the whole original list back.
     * The adapter is notified in both cases.
     */
    private void searchOrderByCustomer(String text) {
        try {

            int viewPagerPosition = viewPager.getCurrentItem();
            if (!text.isEmpty()) {
                orderlistFragments.get(viewPagerPosition).QR_Result.clear();
                // QR_Result is cleared just above while QR_Result_Orig is read here, so the two
                // must be separate lists or the loop would find nothing to scan.
                QR_ResultTemp = orderlistFragments.get(viewPagerPosition).QR_Result_Orig;
                for (int i = 0; i < QR_ResultTemp.size(); i++) {
                    QuoteRequest record = QR_ResultTemp.get(i);
                    // Company, requestor name, phone, order number, voucher number and PO number
                    // are joined with " - " and lower-cased. For company "Acme" and order number
                    // 512, typing "512" or "acme" keeps that record.
                    String s = record.getRequestorCompanyName() + " - " + record.getRequestorName() + " - " + record.getRequestorPhone() + " - " + record.getOrderNo()+ " - " + record.getVoucherNo()+ " - " + record.getPoNumber();
                    if (s.toLowerCase().contains(text))
                        orderlistFragments.get(viewPagerPosition).QR_Result.add(record);
                }
                orderlistFragments.get(viewPagerPosition).mOrderAdapter.notifyDataSetChanged();
            } else {
                orderlistFragments.get(viewPagerPosition).QR_Result.clear();
                orderlistFragments.get(viewPagerPosition).QR_Result.addAll(orderlistFragments.get(viewPagerPosition).QR_Result_Orig);
                orderlistFragments.get(viewPagerPosition).mOrderAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the typeface at the asset path AppProperty.fontStyle and hands it to wsObj.setFont for
     * the root layout; on any failure the default font stays.
     */
    private void setFont(){
        try{
            // set the font from asset

            Typeface font = Typeface.createFromAsset(OrderList.this.getAssets(), AppProperty.fontStyle);

            ViewGroup vg = (ViewGroup) findViewById(R.id.mymainlayout);
            wsObj.setFont(vg, font);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Permission results need no handling on this screen.
     */
    @Override
    protected void grandPermission(int requestCode,  boolean isAllGranted) {

    }
     //Search option in toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_orderlist, menu);
        // Kept so the item handler and the tab listener can swap the visibility of the search and
        // close items.
        mMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        MenuItem it_delete = mMenu.findItem(R.id.item_delete);
        MenuItem it_search = mMenu.findItem(R.id.item_search);
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            // Clearing the text fires the watcher with an empty query, which restores the full
            // list before the box and keyboard are hidden.
            case R.id.item_delete:
                item.setVisible(false);
                it_search.setVisible(true);
                mEDTSearch.setText("");
                mEDTSearch.setVisibility(View.GONE);
                Util.hideKeyboard(OrderList.this);
                break;
            // Shows the search box and swaps the search icon for the close icon.
            case R.id.item_search:
                item.setVisible(false);
                mEDTSearch.setVisibility(View.VISIBLE);
                it_delete.setVisible(true);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    //on filter order on key change ,Viewpager tab title text will change

    public void changeCurrentTabText(String title, String key) {
        try {
            for (int i = 0; i < orderStatusList.size(); i++) {
                if (orderStatusList.get(i).contains(key)) {
                    tabLayout.getTabAt(i).setText(key + "(" + title + ")");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Records a screen view with the analytics tracker under the given name.
     */
    public void sendScreenName(String screenName) {
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Sends an analytics event built from the given category, action and label.
     */
    public void sendEvent(String category, String action, String label) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Acts only on a clicked deep link and clears both deep-link flags first, so it runs once. For
     * "orderupdate", deepLinkData is read as a query string split on "&" and "=";
     * "orderno=1045&src=mail" gives 1045, a key without a value gives "", and a later orderno
     * wins. Any exception is ignored.
     */
    public void deepLinkHandler() {
        try {
            if (AppProperty.clickedDeepLink) {
                AppProperty.hasDeepLink = false;
                AppProperty.clickedDeepLink = false;
                if (AppProperty.deepLinkType.equalsIgnoreCase("orderupdate")) {
                    String orderno ="";
                    String queryString = AppProperty.deepLinkData;
                    String[] parts = queryString.split("&");
                    for (String part : parts) {
                        String[] keyvalue = part.split("=");
                        String key = keyvalue[0];
                        String value = keyvalue.length > 1 ? keyvalue[1] : "";
                        if (key.equalsIgnoreCase("orderno")) {
                            orderno = value;
                        }
                    }
                    mEDTSearch.setText(orderno);

                }
            }



        } catch (Exception e) {

        }
    }
    /**
     * Only on Lollipop and later does the window paint its own status bar, in tab_bar_color.
     */
    public void setStatusBarColor(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.tab_bar_color));
        }
    }
}
