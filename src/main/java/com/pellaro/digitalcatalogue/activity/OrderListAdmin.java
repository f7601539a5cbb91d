/*
 * Lists orders and other vouchers for an admin in a grid, loading them page by page from the web
 * service and filtering them by a voucher type spinner, an order status spinner and a customer
 * search box. Every load goes through loadOrder into the LoadOrders task, which appends results to
 * the static QR_Result list that OrdersAdapter renders. A fresh load always resets
 * AppProperty.currentCounter to 0 and calls clearOrders before loadOrder; infinite scrolling calls
 * loadOrder alone so new rows are appended. Each row offers status change, delete, assignment,
 * invoice sharing, estimate or Excel download and a map view. After any change on the server, the
 * same reset, clear and reload sequence rebuilds the list.
 */
package com.pellaro.digitalcatalogue.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellaro.async.DownloadFileFromURL;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.VoucherSearchAdapter;
import com.pellaro.digitalcatalogue.dialog.BranchOrDeliveryBoySelectionDialog;
import com.pellaro.digitalcatalogue.network.model.Orders;
import com.pellaro.digitalcatalogue.network.model.VoucherSearchResponse;
import com.pellaro.views.InfiniteScrolling;
import com.milalor.util.CircleButton;
import com.milalor.util.CommonUtils;
import com.milalor.util.FileDownloader;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Methods and fields such as webServices, mApiInterface, checkPermission and showToast are used
 * here without being declared in this class, so they come from BaseActivity or its supertypes.
 */
public class OrderListAdmin extends BaseActivity {
    WebServices wsObj = new WebServices();
    /**
     * Static, so it can be reached from outside this activity. Any change to its text runs
     * searchOrderByCustomer through the TextWatcher set up in init, including the setText("")
     * calls made by the spinners and clear buttons.
     */
    public static EditText search;
    private Spinner spnrFilterOrder;
    private Spinner mVoucherTypeSpn;
    public ProgressDialog progressDialog;
    private InfiniteScrolling infiniteScrolling;
    private SwipeRefreshLayout refreshLayout;
    private FloatingActionButton fabFileList;
    public TextView mOrderCount;
    private Context context;
    SharedPreferences myPrefs;
    private LinearLayout mSearchParent;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private ActionBar mActionBar;

    private String[] filterOptions = new String[]{};

    private OrdersAdapter adapter = new OrdersAdapter();
    private ProgressBar loadMoreIndicator;
    /**
     * Rows shown by OrdersAdapter; getCount is its size and every row action reads by adapter
     * position. Static, so the list outlives a single activity instance until clearOrders empties
     * it.
     */
    public static ArrayList<QuoteRequest> QR_Result = new ArrayList<QuoteRequest>();
    /**
     * Filled in step with QR_Result: both are cleared together in clearOrders and receive the same
     * items in LoadOrders and searchVouchers.
     */
    public static ArrayList<QuoteRequest> Orig_QR_Result = new ArrayList<QuoteRequest>();
    /**
     * Set when a swipe refresh starts and reset at the end of LoadOrders.onPostExecute, so a
     * second swipe while a load is running does not start another one.
     */
    private boolean isRefreshing = false;

    /**
     * Picks which assignee list a row uses: true for AppProperty.deliveryBoys, false for
     * AppProperty.branches. It affects the assigned-user label in getView, the assign dialogs and
     * which list GetUsersForBranchOrDeliveryBoy refreshes.
     */
    public static boolean getDeliveryBoyListOnly = true;
    /**
     * Set from the tapped row, together with the next two fields, right before
     * BranchOrDeliveryBoySelectionDialog.show receives them.
     */
    private int selectedOrderId = 0;
    private int selectedQuoteID = 0;

    private String selectedUserName = "";
    /**
     * Parsed from the launch extras in onCreate, as is bundleQuoteId below.
     */
    private String bundleOrderType = null;
    private int bundleQuoteId = 0;

    /**
     * 0 means normal browsing and 1 means multi-select. The floating button deletes orders only in
     * mode 1, and the row deselect handlers return to 0 once mSelectedItemsIds is empty.
     */
    private int currentListMode = 0;
    private final static int REQ_CODE = 1;
    private final static int REQUEST_WRITE = 100;
    /**
     * Status last tapped in the status dialog. It is cleared each time the dialog opens, so only
     * a choice made in the current dialog is applied.
     */
    private String mSelectedtatus = "";
    private GridView listView;
    /**
     * Selection keyed by adapter position. Entries are removed by the row deselect handlers and
     * emptied after a successful multiple delete.
     */
    private SparseArray mSelectedItemsIds;
    private Button status_preview;
    /**
     * Remembers which row sharePdf was started for, because the download finishes later and
     * shareFile reads the requestor email for that row from QR_Result.
     */
    private int mSelectedPosition = 0;

    /**
     * Binds views with ButterKnife before setSupportActionBar uses the toolbar. The action bar
     * starts hidden, and the search bar stands in for it until onOptionsItemSelected or the clear
     * buttons toggle them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist_admin);
        ButterKnife.bind(this);
        context = this;

        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setTitle(getString(R.string.vouchers_nav));
            mActionBar.hide();
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Extras are read with get() so any value type is accepted and turned into a string. A
        // non-empty orderid that is not a plain integer makes Integer.parseInt throw here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Object type = extras.get("type");
            Object orderid = extras.get("orderid");
            if (type != null) {
                bundleOrderType = type.toString();
            }
            if (orderid != null && !orderid.toString().isEmpty()) {
                bundleQuoteId = Integer.parseInt(orderid.toString());
            }
        }

        // init must run after ButterKnife.bind and after the action bar is set, since it looks up
        // views and the first load reads the spinners.
        init();
    }

    /**
     * Wires all views, spinners, listeners and the swipe refresh, then starts the first load.
     * Spinner adapters must be set before loadOrder runs, because loadOrder reads their selected
     * items.
     */
    private void init() {
        AppProperty.currentCounter = 0;
        // Created before the VoucherSearchAdapter below, which is given this same list instance.
        mSearchOrderList = new ArrayList<QuoteRequest>();
        myPrefs = getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);

        // A missing font asset or layout only prints the stack trace and leaves the default
        // typeface in place.
        try {
            Typeface tf = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
            ViewGroup vg = findViewById(R.id.myLayout);
            wsObj.setFont(vg, tf);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        loadMoreIndicator = findViewById(R.id.loadmoreindicator);
        mSearchParent = findViewById(R.id.search_parent);
        status_preview = findViewById(R.id.status_preview_btn);
        mOrderCount = findViewById(R.id.order_count);
        listView = findViewById(R.id.main_gv1);
        spnrFilterOrder = findViewById(R.id.spnrfilter);
        mVoucherTypeSpn = findViewById(R.id.voucher_type_spn);
        fabFileList = findViewById(R.id.fabFileList);
        search = findViewById(R.id.search_edittext);
        mSelectedItemsIds = new SparseArray();
        listView.setAdapter(adapter);

        // Both spinners take their entries from shared AppProperty lists, so their content depends
        // on those being filled before this activity opens.
        ArrayAdapter<String> adapterList = new ArrayAdapter<String>(OrderListAdmin.this, R.layout.item_status_spinner, AppProperty.orderStatusListAdmin);
        ArrayAdapter<String> adapterTypes = new ArrayAdapter<String>(OrderListAdmin.this, R.layout.item_status_spinner, AppProperty.voucherListAdmin);
        mVoucherSearchAdapter = new VoucherSearchAdapter(getApplicationContext(), R.layout.item_voucher_search_list, mSearchOrderList);
        spnrFilterOrder.setAdapter(adapterList);
        mVoucherTypeSpn.setAdapter(adapterTypes);

        // Selecting index 0 without animation gives each spinner a defined item when its list is
        // not empty. The size checks avoid an out-of-range selection on an empty list.
        if (AppProperty.voucherListAdmin.size() > 0)
            mVoucherTypeSpn.setSelection(0, false);

        if (AppProperty.orderStatusListAdmin.size() > 0)
            spnrFilterOrder.setSelection(0, false);

        infiniteScrolling = new InfiniteScrolling();
        // Loads the next page only while the search box is empty. Search results come back as one
        // batch from searchVouchers and have no further pages to fetch.
        infiniteScrolling.setOnReachEndListener(new InfiniteScrolling.OnReachEndListener() {
            @Override
            public void onEndReached() {

                if (search.getText().toString().length() == 0) {
                    loadNextPortion();
                }

            }
        });
        listView.setOnScrollListener(infiniteScrolling);
        // Snapshot of the status list used to turn a status string back into a spinner index after
        // a status update or an activity result.
        filterOptions = (AppProperty.orderStatusListAdmin.toArray(new String[AppProperty.orderStatusListAdmin.size()]));

        // Item clicks on the grid do nothing; each row wires its own click targets in
        // OrdersAdapter.getView.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> startPos, View view, int endPos, long duration) {
            }
        });

        search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        refreshLayout = findViewById(R.id.swipe_container);
        // A refresh resets paging and clears both lists before loading page one again. Without
        // internet it shows a message and ends the refresh, so a later swipe can start again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isRefreshing) {
                    isRefreshing = true;
                    refreshLayout.setRefreshing(true);
                    if (wsObj.isInternetOn()) {
                        AppProperty.currentCounter = 0;
                        clearOrders();
                        loadOrder();
                    } else {
                        wsObj.displayMessage(refreshLayout, MessageList.msgNoInternetConn, 1);
                        isRefreshing = false;
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        });

        // Clearing the search text here triggers the TextWatcher, which clears the list and calls
        // loadOrder for the new status, so this listener does not reload on its own.
        spnrFilterOrder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                search.setText("");
                Util.hideKeyboard(context);
                AppProperty.currentCounter = 0;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The status filter only applies to sales orders, so it is hidden for every other voucher
        // type. loadOrder and searchOrderByCustomer make the same choice about which spinner value
        // to send.
        mVoucherTypeSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppProperty.currentCounter = 0;
                search.setText("");
                Util.hideKeyboard(context);
                if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("Sales Order")) {
                    spnrFilterOrder.setVisibility(View.VISIBLE);
                } else
                    spnrFilterOrder.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // In multi-select mode the selected ids are joined with commas and passed through
        // Util.removeCommas before DeleteMultipleOrders sends them. In mode 0 a tap does nothing.
        fabFileList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentListMode == 1) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mSelectedItemsIds.size(); i++) {
                        sb.append(mSelectedItemsIds.valueAt(i)).append(",");
                    }

                    if (wsObj.isInternetOn()) {
                        new DeleteMultipleOrders().execute(Util.removeCommas(sb.toString()));
                    } else
                        wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 1);
                }
            }
        });

        // Runs a search on every change, using the trimmed, lower-cased text. For example, typing
        // " Ab" searches for "ab".
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                searchOrderByCustomer(cs.toString().trim().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });

        // First load, from page counter 0 with empty lists, after the assignees are fetched.
        AppProperty.currentCounter = 0;
        clearOrders();
        new GetUsersForBranchOrDeliveryBoy().execute();

    }

    /**
     * Called by infinite scrolling. It fetches only when online and AppProperty.hasMoreData is
     * true, and it does not clear the lists, so the new page is appended.
     */
    private void loadNextPortion() {
        if (wsObj.isInternetOn()) {
            if (AppProperty.hasMoreData) {
                loadOrder();
            }
        }
    }

    /**
     * Holds the latest Retrofit search call.
     */
    private Call<VoucherSearchResponse> mSearchVouchersQueue;

    /**
     * Chooses the filter string for LoadOrders: the voucher type when it is not "Sales Order",
     * otherwise the selected status. For example, type "Sales Order" with status "Pending" loads
     * "Pending". If the status spinner has no selection, nothing is loaded.
     */
    private void loadOrder() {

        if (AppProperty.voucherListAdmin.size() > 0 && !mVoucherTypeSpn.getSelectedItem().toString().equalsIgnoreCase("Sales Order")) {
            new LoadOrders().execute(mVoucherTypeSpn.getSelectedItem().toString());
        } else {
            if (spnrFilterOrder.getSelectedItem() != null) {
                new LoadOrders().execute(spnrFilterOrder.getSelectedItem().toString());
            }
        }
    }

    /**
     * Empties both lists together so they stay the same. Callers also reset
     * AppProperty.currentCounter when they start a fresh load.
     */
    private void clearOrders() {
        QR_Result.clear();
        Orig_QR_Result.clear();
    }

    /**
     * Shows the confirmation fragment. Its buttons call back into doPositiveClick or
     * doNegativeClick on this activity.
     */
    public void showDialog(String msg, int resicon, String bleft, String bright) {
        DialogFragment newFragment = MyAlertDialogFragment.newInstance(R.string.confirm, resicon, msg, bleft, bright);
        newFragment.show(getFragmentManager(), "dialog");
    }

    public void doNegativeClick() {

    }

    /**
     * Deletes the order whose id the row delete button stored in AppProperty.selQuoteId before it
     * opened the dialog, so that value must be set before this runs.
     */
    public void doPositiveClick() {
        if (wsObj.isInternetOn()) {
            new DeleteOrders().execute(AppProperty.selQuoteId);

        } else {
            CommonUtils.showSockerError(1, listView);
        }
    }

    private VoucherSearchAdapter mVoucherSearchAdapter;

    /**
     * Clears the list at once so stale rows disappear, then either searches or, for empty text,
     * reloads the normal list. A pending search is cancelled first, and the isCalled check means
     * keystrokes that arrive while a load is in flight are skipped, not queued.
     */
    private void searchOrderByCustomer(final String s) {

        clearOrders();
        if (mSearchVouchersQueue != null) {
            mSearchVouchersQueue.cancel();
            mSearchVouchersQueue = null;
            isCalled = false;
            loadMoreIndicator.setVisibility(View.GONE);
        }
        AppProperty.currentCounter = 0;
        if (!s.isEmpty()) {
            if (webServices.isOnline()) {
                // Same choice as loadOrder, with "All" as the fallback when no status is selected.
                String orderType = "All";
                if (AppProperty.voucherListAdmin.size() > 0 && !mVoucherTypeSpn.getSelectedItem().toString().equalsIgnoreCase("Sales Order")) {
                    orderType = mVoucherTypeSpn.getSelectedItem().toString();
                } else {
                    if (spnrFilterOrder.getSelectedItem() != null) {
                        orderType = spnrFilterOrder.getSelectedItem().toString();
                    } else {
                        orderType = "All";
                    }
                }
                if (!isCalled)
                    searchVouchers(orderType, s);
            }
        }
        else {
            clearOrders();
            if (!isCalled) {
                loadOrder();
            }

        }

        // Refreshes the grid right after clearing, so it shows empty until results arrive.
        adapter.notifyDataSetChanged();
    }

    /**
     * True while a LoadOrders task or a search call is in flight. Both set it on start and clear
     * it on completion.
     */
    private boolean isCalled = false;
    private ArrayList<QuoteRequest> mSearchOrderList;

    /**
     * Sends one search request and turns each returned order into a QuoteRequest. The rows go into
     * mSearchOrderList, QR_Result and Orig_QR_Result. QR_Result was already cleared by
     * searchOrderByCustomer, so the grid shows only the search results.
     */
    private void searchVouchers(String voucherName, String searchText) {
        loadMoreIndicator.setVisibility(View.VISIBLE);
        isCalled = true;
        mSearchVouchersQueue = mApiInterface.searchUser(voucherName, searchText, 0, 0);
        mSearchVouchersQueue.enqueue(new Callback<VoucherSearchResponse>() {
            @Override
            public void onResponse(Call<VoucherSearchResponse> call, Response<VoucherSearchResponse> response) {
                isCalled = false;
                mSearchVouchersQueue = null;
                VoucherSearchResponse searchResponse = response.body();
                loadMoreIndicator.setVisibility(View.GONE);
                if (searchResponse != null) {
                    // Only a "success" status (any case) fills the lists; any other status shows
                    // the server message. A null body, such as from an error response, just hides
                    // the indicator.
                    if (searchResponse.getStatus().equalsIgnoreCase("success")) {
                        mSearchOrderList.clear();
                        for (Orders searchResult : searchResponse.getOrders()
                        ) {
                            // Every numeric field is parsed from a string, so a non-numeric quote
                            // id, amount, quantity or PO number throws inside this callback.
                            QuoteRequest quoteRequest = new QuoteRequest();
                            quoteRequest.setQuoteId(Integer.parseInt(searchResult.getQuoteId()));
                            quoteRequest.setRequestDate(searchResult.getDate());
                            quoteRequest.setRequestorCompanyName(searchResult.getCompany());
                            // The same amount goes into every price tier and into the net total.
                            // The row then shows that one amount whatever its price type is, and
                            // the net total branch in getView formats it last.
                            quoteRequest.setTotalAmt1(Double.parseDouble(searchResult.getAmount()));
                            quoteRequest.setTotalAmt2(Double.parseDouble(searchResult.getAmount()));
                            quoteRequest.setTotalAmt3(Double.parseDouble(searchResult.getAmount()));
                            quoteRequest.setTotalAmt1(Double.parseDouble(searchResult.getAmount()));
                            quoteRequest.setTotalAmt4(Double.parseDouble(searchResult.getAmount()));
                            quoteRequest.setTotalAmt5(Double.parseDouble(searchResult.getAmount()));
                            quoteRequest.setTotalAmt6(Double.parseDouble(searchResult.getAmount()));
                            quoteRequest.setTotalAmt7(Double.parseDouble(searchResult.getAmount()));
                            quoteRequest.setTotalAmt7(Double.parseDouble(searchResult.getAmount()));
                            quoteRequest.setNetTotal(searchResult.getAmount());
                            quoteRequest.setTotalQty(Integer.parseInt(searchResult.getQuantity()));
                            quoteRequest.setVoucherNo(searchResult.getOrderNo());
                            quoteRequest.setPoNumber(Integer.parseInt(searchResult.getPoNumber()));
                            quoteRequest.setRequestorName(searchResult.getName());
                            quoteRequest.setStatus(searchResult.getStatusValue());
                            quoteRequest.setRequestorCity(searchResult.getCity());
                            quoteRequest.setRequestorAddress(searchResult.getAddress());
                            quoteRequest.setRequestorPhone(searchResult.getMobile());
                            quoteRequest.setRequestorLandmark(searchResult.getLandmark());
                            quoteRequest.setQuoteUID(searchResult.getUid());
                            mSearchOrderList.add(quoteRequest);
                            QR_Result.add(quoteRequest);
                            Orig_QR_Result.add(quoteRequest);
                        }

                        // Reverses both lists after appending, so the server's order is shown back
                        // to front.
                        Collections.reverse(QR_Result);
                        Collections.reverse(Orig_QR_Result);

                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(searchResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<VoucherSearchResponse> call, Throwable t) {
                if (call.isCanceled())
                    return;
                isCalled = false;
                mSearchVouchersQueue = null;
                loadMoreIndicator.setVisibility(View.GONE);
                showToast("Error fetching data");
            }
        });
    }

    /**
     * Takes a View so it can act as a click handler. Clearing the text reloads the full list
     * through the TextWatcher.
     */
    public void onClickClear(View v) {
        search.setText("");
        mSearchParent.setVisibility(View.VISIBLE);
        mActionBar.hide();
        Util.hideKeyboard(context);
    }

    /**
     * Clears the search before finishing, which also starts a reload through the TextWatcher while
     * the activity closes.
     */
    public void onClickBack(View v) {
        search.setText("");
        mActionBar.hide();
        mSearchParent.setVisibility(View.VISIBLE);
        finish();
        Util.hideKeyboard(context);
    }

    /**
     * Downloads the invoice PDF for the row by its quote UID, then shares it. The caller shows the
     * progress dialog before this runs, and the callback removes it in both the found and
     * not-found branches.
     */
    private void sharePdf(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        String url = ClientConfig.APP_HOSTNAME + "/" + ClientConfig.merchantPath + "/GeneratePDFInvoice?id=" + QR_Result.get(selectedPosition).getQuoteUID();
        new DownloadFileFromURL(new DownloadFileFromURL.DownloadListner() {
            @Override
            public void onResult(String result) {
                // The result is taken as a file name inside Util.FILE_PATH.
                File f = new File(Util.FILE_PATH, result);
                if (f.exists()) {
                    shareFile("", "application/pdf", f);
                } else {
                    wsObj.displayMessage(null, "File not found.", 0);
                }
                Util.removeProgressDialog();
            }

            @Override
            public void onProgress(int progress) {

            }
        }).execute(new String[]{url, "GeneratePDFInvoice.pdf", ""});
    }

    /**
     * Builds the status picker from the admin status list without the "All" entry, since "All" is
     * a filter and not a status that can be set.
     */
    private void showStatusDialog(int quoteId, String current_status) {
        final Dialog orderStatusDialog;
        mSelectedtatus = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            orderStatusDialog = new Dialog(OrderListAdmin.this, android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            orderStatusDialog = new Dialog(OrderListAdmin.this);
        }
        orderStatusDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        orderStatusDialog.setContentView(R.layout.dialog_update_order_status_admin);
        orderStatusDialog.setTitle("Update Status");
        orderStatusDialog.setCancelable(false);
        Button btnUpdate = orderStatusDialog.findViewById(R.id.update_btn);
        Button btnCancel = orderStatusDialog.findViewById(R.id.cancel_btn);
        ListView lvStatus = orderStatusDialog.findViewById(R.id.status_lv);

        ArrayList<String> statusList = new ArrayList<>();
        statusList.addAll(AppProperty.orderStatusListAdmin);
        if (statusList.contains("All")) {
            statusList.remove("All");
        }
        ArrayAdapter<String> orderStatusAdapter = new ArrayAdapter<String>(OrderListAdmin.this, android.R.layout.simple_list_item_1, statusList);
        lvStatus.setAdapter(orderStatusAdapter);
        // Highlights the tapped row by painting every visible child white and then the tapped one
        // dark gray. Only visible children are repainted.
        lvStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedtatus = parent.getItemAtPosition(position).toString();

                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).setBackgroundColor(ContextCompat.getColor(OrderListAdmin.this, R.color.white));
                }

                view.setBackgroundColor(ContextCompat.getColor(OrderListAdmin.this, R.color.grayDark));
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsObj.isInternetOn()) {

                    // Updates only when a status is chosen and it differs, ignoring case, from the
                    // row's current status. Otherwise it asks for a selection and leaves the
                    // dialog open.
                    if (!mSelectedtatus.equalsIgnoreCase(current_status) && !mSelectedtatus.isEmpty()) {
                        updateQuotationStatus(mSelectedtatus, quoteId);
                        orderStatusDialog.dismiss();
                    } else {
                        wsObj.displayMessage(listView, "Please select status", 0);
                    }

                } else {
                    wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 0);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderStatusDialog.dismiss();
            }
        });

        orderStatusDialog.show();

    }

    /**
     * Shows or hides each payment field according to whether the order has a value for it. A null
     * order leaves every field in its layout default.
     */
    private void showPaymentInfoDialog(QuoteRequest quoteRequest) {
        final Dialog mDialogPaymentInfo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDialogPaymentInfo = new Dialog(OrderListAdmin.this, android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            mDialogPaymentInfo = new Dialog(OrderListAdmin.this);
        }
        mDialogPaymentInfo.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mDialogPaymentInfo.setContentView(R.layout.dialog_payment_info);
        mDialogPaymentInfo.setTitle("Payment Info");

        TextView txtTransactionId = mDialogPaymentInfo.findViewById(R.id.transactionid_tv);
        TextView paymentModeTv = mDialogPaymentInfo.findViewById(R.id.paymentmode_tv);
        TextView txtPaymentType = mDialogPaymentInfo.findViewById(R.id.paymenttype_tv);
        TextView txtPickUpType = mDialogPaymentInfo.findViewById(R.id.deliverytype_tv);
        TextView txtDeliveryTime = mDialogPaymentInfo.findViewById(R.id.deliverytime_tv);

        Button btnOkayPaymentInfo = mDialogPaymentInfo.findViewById(R.id.payment_info_ok_btn);

        LinearLayout lytTransId = mDialogPaymentInfo.findViewById(R.id.transationId_layout);
        LinearLayout paymentModeLyt = mDialogPaymentInfo.findViewById(R.id.payment_mode_lyt);
        LinearLayout lytDeliveryTime = mDialogPaymentInfo.findViewById(R.id.layout_deliverytime);

        if (quoteRequest != null) {
            if (quoteRequest.getTransactionId() != null && !quoteRequest.getTransactionId().trim().equalsIgnoreCase("")) {
                txtTransactionId.setVisibility(View.VISIBLE);
                lytTransId.setVisibility(View.VISIBLE);
                txtTransactionId.setText(quoteRequest.getTransactionId());
            } else {
                txtTransactionId.setVisibility(View.GONE);
                lytTransId.setVisibility(View.GONE);
            }

            // A delivery time of 0 counts as not set and hides its row.
            if (quoteRequest.getPreferredDeliveryTime() != 0) {
                lytDeliveryTime.setVisibility(View.VISIBLE);
            } else {
                lytDeliveryTime.setVisibility(View.GONE);
            }

            // The payment mode row is only ever made visible here. When there is no mode it keeps
            // whatever visibility the layout defines.
            if (quoteRequest.getPaymentMode() != null && !quoteRequest.getPaymentMode().isEmpty()) {
                paymentModeLyt.setVisibility(View.VISIBLE);
                paymentModeTv.setText(quoteRequest.getPaymentMode());
            }

            txtPaymentType.setText(quoteRequest.getPaymentType());
            txtPickUpType.setText(quoteRequest.getPreferredDeliveryType());
            txtDeliveryTime.setText(String.valueOf(quoteRequest.getPreferredDeliveryTime()));
        }

        btnOkayPaymentInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogPaymentInfo.dismiss();
            }
        });
        mDialogPaymentInfo.show();


    }

    /**
     * Permission results are ignored, so sharing goes ahead only on a tap where checkPermission
     * already returns true.
     */
    @Override
    protected void grandPermission(int mPermission, boolean isGranted) {
    }

    /**
     * Opens a local PDF in an external viewer. Above API 23 the file is exposed through a
     * FileProvider URI, whose authority must match a provider declared by the app; older versions
     * use a plain file URI.
     */
    public void openPdf(String filepath) {
        File pdfFile = new File(filepath);
        Intent target = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(this, "com.example.catalogue.provider", pdfFile);
        } else {
            uri = Uri.fromFile(pdfFile);
        }
        // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets it open the
        // content URI.
        target.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        target.setDataAndType(uri, "application/pdf");

        try {
            startActivity(target);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as openPdf but with the Excel MIME type. setFlags replaces any existing flags with
     * CLEAR_TOP before the other two flags are added.
     */
    public void openExcel(String filepath) {
        Intent newIntent = new Intent(Intent.ACTION_VIEW);
        File pdfFile = new File(filepath);
        Uri path;
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            path = FileProvider.getUriForFile(this, "com.example.catalogue.provider", pdfFile);
        } else {
            path = Uri.fromFile(pdfFile);
        }
        newIntent.setDataAndType(path, "application/vnd.ms-excel");
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(newIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No Application Available to View Excel", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers estimate, GST invoice and Excel invoice for the row at position. Estimate and Excel
     * store the quote id in AppProperty.selQuoteId right before downloadDocument, which reads it.
     */
    public void showPDFOptions(int position) {
        final Dialog mDialogOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDialogOptions = new Dialog(OrderListAdmin.this, android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            mDialogOptions = new Dialog(OrderListAdmin.this);
        }

        mDialogOptions.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mDialogOptions.setCancelable(true);
        mDialogOptions.setTitle("Select Options");
        mDialogOptions.setContentView(R.layout.dialog_pdf_option);


        TextView mEstimate = mDialogOptions.findViewById(R.id.pdf_estimate);
        TextView mInvoice = mDialogOptions.findViewById(R.id.gst_invoice);
        TextView mExcelInvoice = mDialogOptions.findViewById(R.id.excel_invoice);

        mEstimate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                // File title is name, dash, company and status joined, then a suffix. For example,
                // name "N", company "Co" and status "Pending" give "N-CoPending-estimate".
                downloadDocument("estimate", QR_Result.get(position).getRequestorName() + "-" + QR_Result.get(position).getRequestorCompanyName() + QR_Result.get(position).getStatus() + "-estimate");
                mDialogOptions.dismiss();
            }
        });

        mInvoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialogOptions.dismiss();
                try {
                    // The invoice is not downloaded here. Its URL, with forcedownload=true, goes
                    // straight to an external app registered for PDFs.
                    String merchantlink = ClientConfig.APP_HOSTNAME + "/" + ClientConfig.merchantPath + "/GeneratePDFInvoice?id=" + QR_Result.get(position).getQuoteUID() + "&forcedownload=true";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(merchantlink));
                    intent.setDataAndType(Uri.parse(merchantlink), "application/pdf");
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(OrderListAdmin.this, "No application available to view PDF", Toast.LENGTH_LONG).show();
                }

            }
        });

        mExcelInvoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                downloadDocument("excel", QR_Result.get(position).getRequestorName() + "-" + QR_Result.get(position).getRequestorCompanyName() + QR_Result.get(position).getStatus() + "-excel");
                mDialogOptions.dismiss();
            }
        });

        mDialogOptions.show();
    }

    /**
     * Builds the GetInvoice URL from AppProperty.selQuoteId and the type. The third argument, such
     * as "42.pdf" for quote 42 with type "estimate", decides the folder in DownloadFile and ends
     * the saved file name.
     */
    private void downloadDocument(String type, String filename) {
        if (wsObj.isInternetOn()) {
            String urlParams = "quoteId=" + AppProperty.selQuoteId + "&type=" + type;
            String merchantlink = ClientConfig.APP_HOSTNAME + "/" + ClientConfig.merchantPath + "/GetInvoice?" + urlParams;

            if (type.equalsIgnoreCase("excel")) {
                new DownloadFile().execute(merchantlink, filename, AppProperty.selQuoteId + ".xls");
            } else {
                new DownloadFile().execute(merchantlink, filename, AppProperty.selQuoteId + ".pdf");
            }
        } else {
            wsObj.displayMessage(listView, MessageList.msgErrorinConn, 0);
        }
    }



    /**
     * Posts the new status on a background thread. On a "true" reply it moves the status filter to
     * that status and reloads, so the updated order appears under its new filter.
     */
    private void updateQuotationStatus(final String orderStatus, final int quoteId) {
        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                try {
                    // The dialog is stored in the activity field progressDialog and dismissed in
                    // onPostExecute whatever the result.
                    progressDialog = ProgressDialog.show(OrderListAdmin.this, "", "Please Wait...", true, false);
                    progressDialog.setCancelable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                return wsObj.updateQuotationStatus(orderStatus, quoteId);
            }

            @Override
            protected void onPostExecute(String result) {

                if (result.equalsIgnoreCase("true")) {
                    Toast.makeText(OrderListAdmin.this, "Order Status Updated Successfully", Toast.LENGTH_LONG).show();

                    if (orderStatus != null && !orderStatus.equals("")) {
                        // Matches the new status against filterOptions, ignoring case; a status
                        // not in the list leaves the spinner as it was.
                        for (int i = 0; i < filterOptions.length; i++) {
                            if (filterOptions[i].equalsIgnoreCase(orderStatus)) {
                                spnrFilterOrder.setSelection(i);
                                break;
                            }
                        }
                    }
                    AppProperty.currentCounter = 0;
                    clearOrders();
                    loadOrder();
                } else {
                    Toast.makeText(OrderListAdmin.this, "Failed to Update Order Status, Please Try Again", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();

                super.onPostExecute(result);
            }
        };
        task.execute();
    }

    /**
     * One-time tutorial pointing at status_preview. Tapping the target saves the
     * "update_order_tutorial" preference, which stops LoadOrders from showing it again, and hides
     * the button.
     */
    public void showPreview() {

        TapTargetView.showFor(this,
                TapTarget.forView(status_preview, "Now update the order status instantly", "Just Click the Status to Update with New Status.")
                        .cancelable(false)
                        .drawShadow(true)
                        .outerCircleColor(R.color.app_theme)
                        .tintTarget(false),
                new TapTargetView.Listener() {

                    @Override
                    public void onTargetClick(TapTargetView view) {
                        PreferenceManager.setBooleanPreference(OrderListAdmin.this, "update_order_tutorial", true);
                        status_preview.setVisibility(View.GONE);
                        super.onTargetClick(view);
                    }

                });
    }

    /**
     * Handles results from activities started with REQ_CODE; other request codes are ignored. Each
     * result code leads to a different follow-up below.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE) {

            // Result code 10 runs CancelOrders, and code 5 passes the returned "newstatus" to
            // UpdateQuotationStatus, which applies it to AppProperty.selQuoteId.
            if (resultCode == 10) {
                new CancelOrders().execute();
            } else if (resultCode == 5) {
                if (data != null) {
                    Bundle b = data.getExtras();
                    String newstatus = b.getString("newstatus");
                    new UpdateQuotationStatus().execute(newstatus);
                }
            } else if (resultCode == 999) {
                if (data != null) {
                    Bundle b = data.getExtras();
                    try {
                        boolean reload = b.getBoolean("reload");
                        String status = b.getString("status");

                        // With reload set, an empty or missing status falls back to "Ordered". The
                        // spinner moves to that status before the fresh load.
                        if (reload) {
                            if (status == null || status.equals(""))
                                status = "Ordered";
                            for (int i = 0; i < filterOptions.length; i++) {
                                if (filterOptions[i].equalsIgnoreCase(status)) {
                                    spnrFilterOrder.setSelection(i);
                                    break;
                                }
                            }
                            AppProperty.currentCounter = 0;
                            clearOrders();
                            loadOrder();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == RESULT_OK) {
                AppProperty.currentCounter = 0;
                clearOrders();
                loadOrder();
            }
        }

    }

    /**
     * Takes [url, title, id]. It builds a dated local file name, reuses the file if it already
     * exists, and otherwise downloads into it. It returns the path, or "" when the download fails.
     * onPostExecute opens the file in the matching viewer.
     */
    private class DownloadFile extends AsyncTask<String, Void, String> {

        String message = "downloading...";

        @Override
        protected String doInBackground(String... arg0) {
            String merchantlink = arg0[0];
            String title = arg0[1];
            String id = arg0[2];
            final Calendar calTemp = Calendar.getInstance();
            SimpleDateFormat sdfTimeOrder = new SimpleDateFormat("dd/MM/yy HH:mm");
            // Records the generation time in AppProperty in dd/MM/yy HH:mm form for code outside
            // this class.
            AppProperty.reFileGenratedTime = sdfTimeOrder.format(calTemp.getTime());
            String filePathfinal = "";

            Date date = new Date();
            String today = (new SimpleDateFormat("dd-MM-yyyy")).format(date);

            File folder = null;

            try {

                // The id argument ends in ".pdf" or ".xls" (see downloadDocument), so it decides
                // the folder name stored in AppProperty.
                if (id.contains("pdf")) {

                    AppProperty.folderName = "PDF";
                } else {
                    AppProperty.folderName = "EXCEL";
                }
                folder = new File(Util.FILE_PATH);
                folder.mkdirs();


                // The name is today's date, then "-" and the title with all slashes removed, then
                // "-Ref" and the id. For example, title "N-Co/A" and id "42.pdf" give
                // dd-MM-yyyy-N-CoA-Ref42.pdf.
                filePathfinal  = today.trim().concat("-" + title.replaceAll("/", "")) + "-Ref" + id;
                AppProperty.filePath = filePathfinal;

            } catch (Exception e) {
                e.printStackTrace();
            }

            File file = new File(folder, filePathfinal);
            // An existing file is opened as is, without downloading again; only the message
            // changes to "opening...".
            if (file.exists()) {
                message = "opening...";
                return file.getPath();
            }
            try {
                // A failure to create the file is only logged, and the download is still
                // attempted.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (FileDownloader.downloadFile(merchantlink, file)) {
                return file.getPath();
            }
            return "";
        }

        /**
         * The message is shown first, then the viewer is chosen by whether the file name contains
         * "pdf"; any other name opens as Excel.
         */
        @Override
        protected void onPostExecute(String filePath) {
            wsObj.displayMessage(listView, message, 0);
            if (!filePath.isEmpty()) {
                File execelFile = new File(filePath);
                if (execelFile.exists()) {

                    if (execelFile.getName().contains("pdf")) {
                        openPdf(filePath);
                    } else {
                        openExcel(filePath);
                    }
                } else {
                    wsObj.displayMessage(listView, "File not found", 0);
                }
            } else {
                wsObj.displayMessage(listView, "File not found", 0);
            }
            super.onPostExecute(filePath);
        }
    }

    /**
     * Caches a row's views on the recycled view via setTag, so getView looks them up only when it
     * inflates a new row.
     */
    private class ViewHolder {
        TextView orderno, oldorderno, totalqty, totalamt, date, tvName, tvCmpName, tvMobileNo, tvAddress;
        TextView oldordernoTitle;
        Button status;
        LinearLayout layout, lytDetails, lytAddressParent;
        LinearLayout lytName, lytCmpName, lytMobNo, lytAddress;
        ImageButton btnDeleteOrder, btnAssignOrder, hasPromo, navigateIb, paymentInfo, share_invoice_imagebutton;
        MaterialRippleLayout navigate_lyt, pdf_layout, promo_lyt, assign_order_lyt, share_invoice_layout;
        FrameLayout mSelectedFrame, totalLayout;
        TextView tv_userAssigned;
        public CircleButton checkBox;
        ImageButton pdfDoc;
        ImageView popupMenu;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.search_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home closes the activity. The search item brings the search bar back and hides the action
     * bar, which is how the two swap.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

            case R.id.item_search:

                mSearchParent.setVisibility(View.VISIBLE);
                mActionBar.hide();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refreshes the assignee lists in AppProperty and then reloads orders from page counter 0, so
     * row labels can show assigned names.
     */
    public class GetUsersForBranchOrDeliveryBoy extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            try {
                progressDialog = ProgressDialog.show(OrderListAdmin.this, "Loading User List", "Please Wait...", true, false);
                progressDialog.setCancelable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // For one specific merchant path and the Admin, Store or Franchise roles, both
                // lists are fetched without clearing them first. Otherwise only the list picked by
                // getDeliveryBoyListOnly is cleared and fetched again.
                if (ClientConfig.merchantPath.equalsIgnoreCase("PHOTOEXPRESS") && (AppProperty.buyerRole.equalsIgnoreCase("Admin") || AppProperty.buyerRole.equalsIgnoreCase("Store") || AppProperty.buyerRole.equalsIgnoreCase("Franchise"))) {
                    wsObj.getAllDeliveryBoys();
                    wsObj.getAllBranches();
                } else {
                    if (getDeliveryBoyListOnly) {
                        AppProperty.deliveryBoys.clear();
                        wsObj.getAllDeliveryBoys();
                    } else {
                        AppProperty.branches.clear();
                        wsObj.getAllBranches();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // AppProperty.socketException is read as the failure flag from the web call. An
                // exception while showing that error falls back to "No Users Found".
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(2, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                wsObj.displayMessage(null, "No Users Found", 2);
            }

            progressDialog.dismiss();
            AppProperty.currentCounter = 0;
            loadOrder();

        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Confirmation dialog whose settings travel in the arguments Bundle, so a recreated fragment
     * still has them. The right label is the positive button and the left is the negative. The
     * casts in the click handlers require the host activity to be OrderListAdmin.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        public static MyAlertDialogFragment newInstance(int title, int resicon, String msg, String bleft, String bright) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            args.putInt("icon", resicon);
            args.putString("message", msg);
            args.putString("bleft", bleft);
            args.putString("bright", bright);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");
            int resicon = getArguments().getInt("icon");
            String msg = getArguments().getString("message");
            String bleft = getArguments().getString("bleft");
            String bright = getArguments().getString("bright");

            AlertDialog.Builder alertDialog;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alertDialog = new AlertDialog.Builder(getActivity(),
                        android.R.style.Theme_Material_Light_Dialog_Alert);

            } else {
                alertDialog = new AlertDialog.Builder(getActivity());
            }

            return alertDialog.setIcon(resicon).setTitle(title).setCancelable(true).setMessage(msg)
                    .setPositiveButton(bright, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ((OrderListAdmin)getActivity()).doPositiveClick();
                        }
                    }
                    ).setNegativeButton(bleft, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ((OrderListAdmin)getActivity()).doNegativeClick();
                        }
                    }
                    ).create();
        }
    }

    /**
     * Renders QR_Result directly. Positions are indexes into that list, and every handler looks
     * the row up again at click time.
     */
    private class OrdersAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return QR_Result.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates and caches views only when convertView is null. Listeners and contents are set
         * again on every call, so a recycled row never keeps handlers from the position it showed
         * before.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {

                convertView = getLayoutInflater().inflate(R.layout.order_list_rows_admin, parent, false);
                holder = new ViewHolder();

                holder.orderno = convertView.findViewById(R.id.tv_orders_no);
                holder.oldorderno = convertView.findViewById(R.id.tv_old_orders_no);
                holder.oldordernoTitle = convertView.findViewById(R.id.tv_oldordernoTitle);
                holder.totalqty = convertView.findViewById(R.id.tv_total_qty);
                holder.totalamt = convertView.findViewById(R.id.tv_total_amt);
                holder.date = convertView.findViewById(R.id.tv_date);

                holder.tvName = convertView.findViewById(R.id.tv_customer_name);
                holder.tvCmpName = convertView.findViewById(R.id.tv_company_name);
                holder.tvMobileNo = convertView.findViewById(R.id.tv_mobile_no);
                holder.tvAddress = convertView.findViewById(R.id.tv_address);

                holder.status = convertView.findViewById(R.id.btnStatus);
                holder.layout = convertView.findViewById(R.id.mylayout);

                holder.lytDetails = convertView.findViewById(R.id.lytDetails);
                holder.lytAddressParent = convertView.findViewById(R.id.address_parent);
                holder.lytName = convertView.findViewById(R.id.lytBuyerName);
                holder.lytCmpName = convertView.findViewById(R.id.lytCompanyName);
                holder.lytMobNo = convertView.findViewById(R.id.lytMobileNo);
                holder.lytAddress = convertView.findViewById(R.id.lytAddress);
                holder.btnDeleteOrder = convertView.findViewById(R.id.delete_order);
                holder.btnAssignOrder = convertView.findViewById(R.id.assign_order);
                holder.share_invoice_imagebutton = convertView.findViewById(R.id.share_invoice_imagebutton);
                holder.assign_order_lyt = convertView.findViewById(R.id.assign_order_lyt);
                holder.share_invoice_layout = convertView.findViewById(R.id.share_invoice_layout);
                holder.hasPromo = convertView.findViewById(R.id.hasPromo);
                holder.pdfDoc = convertView.findViewById(R.id.pdf_doc);
                holder.tv_userAssigned = convertView.findViewById(R.id.tv_userAssigned);
                holder.checkBox = convertView.findViewById(R.id.checkbox);
                holder.totalLayout = convertView.findViewById(R.id.total_layout);
                holder.mSelectedFrame = convertView.findViewById(R.id.frame_selected);
                holder.paymentInfo = convertView.findViewById(R.id.payment_info_ib);
                holder.pdf_layout = convertView.findViewById(R.id.pdf_layout);
                holder.promo_lyt = convertView.findViewById(R.id.promo_lyt);
                holder.navigate_lyt = convertView.findViewById(R.id.navigate_lyt);
                holder.navigateIb = convertView.findViewById(R.id.navigate_ib);
                holder.popupMenu = convertView.findViewById(R.id.ic_menu);

                // Assignment controls follow the admin check once per inflated row, not on every
                // bind.
                if (!Util.isAdmin()) {
                    holder.assign_order_lyt.setVisibility(View.GONE);
                    holder.tv_userAssigned.setVisibility(View.GONE);
                } else {
                    holder.assign_order_lyt.setVisibility(View.VISIBLE);
                    holder.tv_userAssigned.setVisibility(View.VISIBLE);
                }


                try {
                    Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    wsObj.setFont(holder.layout, tf);
                } catch (Exception e) {
                }

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.paymentInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentInfoDialog(QR_Result.get(position));
                }
            });

            holder.lytDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent orderDetailIntent = new Intent(getApplicationContext(), AdminWebActivity.class);
                    orderDetailIntent.putExtra("type", "order_details");
                    if (QR_Result.get(position).getQuoteId() != 0) {
                        orderDetailIntent.putExtra("quoteId", QR_Result.get(position).getQuoteId());
                    }
                    startActivity(orderDetailIntent);
                }
            });
            // A long press selects the row for the floating button's multiple delete.
            holder.lytDetails.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    currentListMode = 1;
                    mSelectedItemsIds.put(position, QR_Result.get(position).getQuoteId());
                    QR_Result.get(position).setSelected(true);
                    fabFileList.setImageResource(R.drawable.del_popup);
                    notifyDataSetChanged();
                    return true;
                }
            });

            holder.lytAddressParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent orderDetailIntent = new Intent(getApplicationContext(), AdminWebActivity.class);
                    orderDetailIntent.putExtra("type", "order_details");
                    if (QR_Result.get(position).getQuoteId() != 0) {
                        orderDetailIntent.putExtra("quoteId", QR_Result.get(position).getQuoteId());
                    }
                    startActivity(orderDetailIntent);
                }
            });

            // The navigate button is only ever made visible here, when seller tracking is on;
            // otherwise it keeps its layout default.
            if (UILApplication.getAppFeatures().isTrack_sellers()) {
                holder.navigate_lyt.setVisibility(View.VISIBLE);
            }

            // Passes only the coordinates that are non-empty, each parsed as a double. The order
            // reference is the voucher number, or the PO number when there is none.
            holder.navigate_lyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderListAdmin.this, MapsActivityAdmin.class);
                    if (!QR_Result.get(position).getSellerLatitude().isEmpty()) {
                        intent.putExtra("seller_latitude", Double.parseDouble(QR_Result.get(position).getSellerLatitude()));
                    }
                    if (!QR_Result.get(position).getSellerLongitude().isEmpty()) {
                        intent.putExtra("seller_longitude", Double.parseDouble(QR_Result.get(position).getSellerLongitude()));
                    }
                    if (!QR_Result.get(position).getLatitude().isEmpty()) {
                        intent.putExtra("latitude", Double.parseDouble(QR_Result.get(position).getLatitude()));
                    }
                    if (!QR_Result.get(position).getLongitude().isEmpty()) {
                        intent.putExtra("longitude", Double.parseDouble(QR_Result.get(position).getLongitude()));
                    }

                    if (QR_Result.get(position).getVoucherNo() != null && !QR_Result.get(position).getVoucherNo().isEmpty()) {
                        intent.putExtra("order_reference", QR_Result.get(position).getVoucherNo());
                    } else {
                        intent.putExtra("order_reference", String.valueOf(QR_Result.get(position).getPoNumber()));
                    }
                    intent.putExtra("status",QR_Result.get(position).getStatus());
                    startActivity(intent);
                }
            });

            // The selected overlay shows only in multi-select mode and only for rows marked
            // selected.
            if (currentListMode == 0) {
                holder.mSelectedFrame.setVisibility(View.GONE);
            } else {
                if (QR_Result.get(position).isSelected()) {
                    holder.mSelectedFrame.setVisibility(View.VISIBLE);
                } else {
                    holder.mSelectedFrame.setVisibility(View.GONE);
                }
            }

            // PDF actions need a quote UID, since both sharing and invoice URLs are built from it.
            if (QR_Result.get(position).getQuoteUID() != null && !QR_Result.get(position).getQuoteUID().toString().isEmpty()) {
                holder.pdf_layout.setVisibility(View.VISIBLE);
            } else {
                holder.pdf_layout.setVisibility(View.GONE);
            }

            holder.pdfDoc.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPDFOptions(position);
                }
            });

            // Sharing needs a connection and storage write permission. The progress dialog shown
            // here is removed by the download callback in sharePdf.
            holder.share_invoice_imagebutton.setOnClickListener(view -> {
                if (wsObj.isOnline()) {
                    if (checkPermission(OrderListAdmin.this, "android.permission.WRITE_EXTERNAL_STORAGE", REQUEST_WRITE)) {
                        Util.showProgressDialog(context);
                        sharePdf(position);
                    }
                } else {
                    Util.showToast(MessageList.msgNoInternetConn);
                }
            });

            // Tapping the overlay or the checkbox deselects the row. When no selection is left,
            // the list returns to mode 0 and the floating button gets its history icon back.
            holder.mSelectedFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedItemsIds.delete(position);
                    QR_Result.get(position).setSelected(false);
                    if (mSelectedItemsIds.size() == 0) {
                        currentListMode = 0;
                        fabFileList.setImageResource(R.drawable.history);
                    }
                    notifyDataSetChanged();
                }
            });

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedItemsIds.delete(position);
                    QR_Result.get(position).setSelected(false);
                    if (mSelectedItemsIds.size() == 0) {
                        currentListMode = 0;
                        fabFileList.setImageResource(R.drawable.history);
                    }
                    notifyDataSetChanged();
                }
            });

            holder.paymentInfo.setVisibility(View.VISIBLE);

            // An exception anywhere in this block, such as a non-numeric promo discount or net
            // total, skips the rest of it. That includes the delete, assign and status listeners
            // set below, so those views keep what the recycled row had before.
            try {

                // The promo badge shows only for a discount that parses to more than 0.
                if (QR_Result.get(position).getPromoDiscount() != null && !QR_Result.get(position).getPromoDiscount().isEmpty() && (Double.parseDouble(QR_Result.get(position).getPromoDiscount()) > 0))
                    holder.promo_lyt.setVisibility(View.VISIBLE);
                else
                    holder.promo_lyt.setVisibility(View.GONE);

                if (QR_Result.get(position).getVoucherNo() != null && !QR_Result.get(position).getVoucherNo().isEmpty()) {
                    holder.orderno.setText(QR_Result.get(position).getVoucherNo());
                } else {
                    holder.orderno.setText(String.format("%d", QR_Result.get(position).getPoNumber()));
                }


                if (QR_Result.get(position).getOldPoNumber() > 0) {
                    holder.oldorderno.setText(String.format("%d", QR_Result.get(position).getOldPoNumber()));
                    holder.oldorderno.setVisibility(View.VISIBLE);
                    holder.oldordernoTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.oldorderno.setVisibility(View.GONE);
                    holder.oldordernoTitle.setVisibility(View.GONE);
                }

                holder.totalqty.setText(String.format("%d", QR_Result.get(position).getTotalQty()));

                String currencySymbol = QR_Result.get(position).getCurrencySymbol();
                // Price types 1 to 7 pick the matching total, formatted with the currency symbol.
                // For example, "Rs" and 12.5 give "Rs12.50". Any other type leaves the text
                // unchanged.
                if (QR_Result.get(position).getPriceType() == 1) {
                    holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt1()));
                } else if (QR_Result.get(position).getPriceType() == 2) {
                    holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt2()));
                } else if (QR_Result.get(position).getPriceType() == 3) {
                    holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt3()));
                } else if (QR_Result.get(position).getPriceType() == 4) {
                    holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt4()));
                } else if (QR_Result.get(position).getPriceType() == 5) {
                    holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt5()));
                } else if (QR_Result.get(position).getPriceType() == 6) {
                    holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt6()));
                } else if (QR_Result.get(position).getPriceType() == 7) {
                    holder.totalamt.setText(String.format("%s%.2f", currencySymbol, QR_Result.get(position).getTotalAmt7()));
                }

                // A non-empty net total overrides the per-type amount and is formatted with
                // Util.formater instead.
                if (QR_Result.get(position).getNetTotal() != null && !QR_Result.get(position).getNetTotal().isEmpty() && !QR_Result.get(position).getNetTotal().isEmpty()) {
                    holder.totalamt.setText(Util.formater.format(Double.parseDouble(QR_Result.get(position).getNetTotal())));
                }

                if (QR_Result.get(position).getRequestorName() != null && !QR_Result.get(position).getRequestorName().trim().equalsIgnoreCase("")) {
                    holder.lytName.setVisibility(View.VISIBLE);
                    holder.tvName.setText(QR_Result.get(position).getRequestorName());
                } else {
                    // The name row uses INVISIBLE so its space is kept, while the other detail
                    // rows use GONE and collapse.
                    holder.lytName.setVisibility(View.INVISIBLE);
                    holder.tvName.setText("");
                }

                if (QR_Result.get(position).getRequestorCompanyName() != null && !QR_Result.get(position).getRequestorCompanyName().trim().equalsIgnoreCase("")) {
                    holder.lytCmpName.setVisibility(View.VISIBLE);
                    holder.tvCmpName.setText(QR_Result.get(position).getRequestorCompanyName());
                } else {
                    holder.lytCmpName.setVisibility(View.GONE);
                    holder.tvCmpName.setText("");
                }

                if (QR_Result.get(position).getRequestorPhone() != null && !QR_Result.get(position).getRequestorPhone().trim().equalsIgnoreCase("")) {
                    holder.lytMobNo.setVisibility(View.VISIBLE);
                    holder.tvMobileNo.setText(QR_Result.get(position).getRequestorPhone());
                } else {
                    holder.lytMobNo.setVisibility(View.GONE);
                    holder.tvMobileNo.setText("");
                }

                if (QR_Result.get(position).getRequestorAddress() != null && !QR_Result.get(position).getRequestorAddress().trim().equalsIgnoreCase("")) {
                    holder.lytAddress.setVisibility(View.VISIBLE);
                    holder.tvAddress.setText(QR_Result.get(position).getRequestorAddress());
                } else {
                    holder.lytAddress.setVisibility(View.GONE);
                    holder.tvAddress.setText("");
                }

                // Cleared first so a recycled row never shows the previous order's assignee. The
                // name is then looked up by the delivery boy or branch ID, and only when that ID
                // is positive and found.
                holder.tv_userAssigned.setText("");

                if (OrderListAdmin.getDeliveryBoyListOnly) {
                    if (QR_Result.get(position).getDeliveryBoyID() > 0 && AppProperty.deliveryBoys.size() > 0 && AppProperty.deliveryBoys.get(QR_Result.get(position).getDeliveryBoyID()) != null) {
                        holder.tv_userAssigned.setText(AppProperty.deliveryBoys.get(QR_Result.get(position).getDeliveryBoyID()).getCustName());
                    }
                } else {
                    if (QR_Result.get(position).getBranchID() > 0 && AppProperty.branches.size() > 0 && AppProperty.branches.get(QR_Result.get(position).getBranchID()) != null) {
                        holder.tv_userAssigned.setText(AppProperty.branches.get(QR_Result.get(position).getBranchID()).getCustName());
                    }
                }

                holder.date.setText(QR_Result.get(position).getRequestDate());
                holder.status.setText(QR_Result.get(position).getStatus());

                // Status colours are matched ignoring case; any status not listed gets
                // order_default.
                if (QR_Result.get(position).getStatus().equalsIgnoreCase("NEW")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_New));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Ready for dispatch")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Readyfordispatch));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Dispatched")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Dispatched));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Shipped")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Shipped));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("In Transit")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_InTransit));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Exchange")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Exchange));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Stock Requested")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_StockRequested));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Sampling")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Sampling));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Sent")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Sent));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("ReScheduled")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_ReScheduled));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Cancelled")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Cancelled));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Deleted")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Deleted));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Ordered")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Ordered));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Approved")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Approved));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Pending")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Pending));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Delivered")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Delivered));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Client Deleted")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_ClientDeleted));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Packing")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_Packing));
                } else {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_default));
                }

                holder.btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the quote id before the confirmation appears; doPositiveClick
                        // deletes whatever id is stored here.
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        showDialog("Order once deleted cannot be retrieved", R.drawable.del_popup, "Close", "Delete Order");
                    }
                });

                holder.btnAssignOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedOrderId = QR_Result.get(position).getPoNumber();
                        selectedQuoteID = QR_Result.get(position).getQuoteId();
                        selectedUserName = QR_Result.get(position).getRequestorName();

                        // For the specific merchant path and roles, the picker opens even when the
                        // assignee lists are empty. Every other case needs a non-empty list and
                        // otherwise shows "No Users Found".
                        if (ClientConfig.merchantPath.equalsIgnoreCase("PHOTOEXPRESS") && (AppProperty.buyerRole.equalsIgnoreCase("Admin") || AppProperty.buyerRole.equalsIgnoreCase("Store") || AppProperty.buyerRole.equalsIgnoreCase("Franchise"))) {

                            BranchOrDeliveryBoySelectionDialog branchOrDeliveryBoySelectionDialog = new BranchOrDeliveryBoySelectionDialog(OrderListAdmin.this);
                            branchOrDeliveryBoySelectionDialog.show(selectedQuoteID, selectedOrderId, selectedUserName, getDeliveryBoyListOnly, adapter);

                        } else {
                            if (getDeliveryBoyListOnly) {
                                if (AppProperty.deliveryBoys != null && AppProperty.deliveryBoys.size() > 0) {
                                    BranchOrDeliveryBoySelectionDialog branchOrDeliveryBoySelectionDialog = new BranchOrDeliveryBoySelectionDialog(OrderListAdmin.this);
                                    branchOrDeliveryBoySelectionDialog.show(selectedQuoteID, selectedOrderId, selectedUserName, getDeliveryBoyListOnly, adapter);

                                } else {
                                    wsObj.displayMessage(null, "No Users Found", 2);
                                }

                            } else {
                                if (AppProperty.branches != null && AppProperty.branches.size() > 0) {
                                    BranchOrDeliveryBoySelectionDialog branchOrDeliveryBoySelectionDialog = new BranchOrDeliveryBoySelectionDialog(OrderListAdmin.this);
                                    branchOrDeliveryBoySelectionDialog.show(selectedQuoteID, selectedOrderId, selectedUserName, getDeliveryBoyListOnly, adapter);

                                } else {
                                    wsObj.displayMessage(null, "No Users Found", 2);
                                }
                            }
                        }
                    }
                });

                // Tapping the assigned name opens the same picker, but always needs a non-empty
                // list, with no exception for the merchant path.
                holder.tv_userAssigned.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        selectedOrderId = QR_Result.get(position).getPoNumber();
                        selectedQuoteID = QR_Result.get(position).getQuoteId();
                        selectedUserName = QR_Result.get(position).getRequestorName();

                        if (getDeliveryBoyListOnly) {
                            if (AppProperty.deliveryBoys != null && AppProperty.deliveryBoys.size() > 0) {
                                BranchOrDeliveryBoySelectionDialog branchOrDeliveryBoySelectionDialog = new BranchOrDeliveryBoySelectionDialog(OrderListAdmin.this);
                                branchOrDeliveryBoySelectionDialog.show(selectedQuoteID, selectedOrderId, selectedUserName, getDeliveryBoyListOnly, adapter);

                            } else {
                                wsObj.displayMessage(null, "No Users Found", 2);
                            }

                        } else {
                            if (AppProperty.branches != null && AppProperty.branches.size() > 0) {
                                BranchOrDeliveryBoySelectionDialog branchOrDeliveryBoySelectionDialog = new BranchOrDeliveryBoySelectionDialog(OrderListAdmin.this);
                                branchOrDeliveryBoySelectionDialog.show(selectedQuoteID, selectedOrderId, selectedUserName, getDeliveryBoyListOnly, adapter);

                            } else {
                                wsObj.displayMessage(null, "No Users Found", 2);
                            }
                        }
                    }
                });

                // Status changes need a connection before the picker opens. The row's current
                // status is passed so the dialog can reject selecting it again.
                holder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (wsObj.isInternetOn()) {
                            showStatusDialog(QR_Result.get(position).getQuoteId(), QR_Result.get(position).getStatus());
                        } else {
                            wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 1);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            final ViewHolder rowHolder = holder;
            holder.popupMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(context, v);
                    popup.getMenuInflater().inflate(R.menu.menu_order_popup, popup.getMenu());

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {

                            switch (menuItem.getItemId()) {
                                case R.id.view:
                                    rowHolder.lytDetails.performClick();
                                    return true;
                                case R.id.print:
                                    showPDFOptions(position);
                                    return true;
                                case R.id.share:
                                    rowHolder.share_invoice_imagebutton.performClick();
                                    return true;
                            }
                            return false;
                        }
                    });

                    popup.show();
                }
            });

            return convertView;
        }

    }

    /**
     * Fetches one page of orders for the filter string and appends it. Appending is why callers
     * clear the lists before a fresh load, while infinite scrolling uses the same task to add
     * pages.
     */
    private class LoadOrders extends AsyncTask<String, Void, ArrayList<QuoteRequest>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Blocks searches and reloads started through searchOrderByCustomer until this task
            // finishes.
            isCalled = true;

            if (!loadMoreIndicator.isShown()) {
                try {
                    loadMoreIndicator.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.app_theme), PorterDuff.Mode.SRC_IN);
                    loadMoreIndicator.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        protected ArrayList<QuoteRequest> doInBackground(String... arg0) {
            return wsObj.getQuoteRequestsForAdmin(arg0[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<QuoteRequest> requestResult) {
            super.onPostExecute(requestResult);

            loadMoreIndicator.setVisibility(View.GONE);
            isCalled = false;
            try {
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, listView);
                } else {
                    if (requestResult != null && requestResult.size() > 0) {
                        QR_Result.addAll(requestResult);
                        Orig_QR_Result.addAll(requestResult);
                        // The count shows the total number of rows collected so far, not the size
                        // of this page. A page with no rows sets it to 0.
                        mOrderCount.setText(String.valueOf(QR_Result.size()));
                        boolean isTutorialShowed = PreferenceManager.getBooleanPreference(OrderListAdmin.this, "update_order_tutorial");
                        // Shows the tutorial once, labelled with the current status filter, only
                        // when the preference is unset and the button is not already visible.
                        if (!isTutorialShowed && status_preview.getVisibility() != View.VISIBLE) {
                            status_preview.setVisibility(View.VISIBLE);
                            status_preview.setText(spnrFilterOrder.getSelectedItem().toString());
                            showPreview();
                        }
                    } else {
                        mOrderCount.setText(String.valueOf(0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mOrderCount.setText(String.valueOf(0));
            }

            adapter.notifyDataSetChanged();

            // Tells the scroll listener the item count changed, so reaching the end can trigger
            // another page.
            infiniteScrolling.notifyItemsCountChanged();

            listView.requestLayout();

            // Refresh state is reset on every path, so a later swipe can start a new load.
            isRefreshing = false;
            refreshLayout.setRefreshing(false);
        }
    }

    private class CancelOrders extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(OrderListAdmin.this);
        }

        @Override
        protected void onPostExecute(String statusmsg) {
            super.onPostExecute(statusmsg);
            Util.removeProgressDialog();

            try {
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, listView);
                } else {

                    if (statusmsg != null) {
                        // A reply containing "true" resets, clears and reloads. A reply with "false"
                        // and no "other" shows its third "|"-separated field, such as "Msg" from
                        // "false|x|Msg"; a shorter reply falls back to "Error!!".
                        if (statusmsg.contains("true")) {

                            wsObj.displayMessage(listView, "Order Cancelled Successfully!", 1);
                            AppProperty.currentCounter = 0;
                            clearOrders();
                            loadOrder();
                        } else if (statusmsg.contains("false") && !statusmsg.contains("other")) {
                            try {
                                String[] status = statusmsg.split("\\|");
                                wsObj.displayMessage(listView, status[2], 1);
                            } catch (Exception e) {
                                wsObj.displayMessage(listView, "Error!!", 1);
                            }

                        } else {
                            wsObj.displayMessage(listView, "Error!!", 1);
                        }


                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(Void... params) {
            return wsObj.cancelOrder();
        }
    }

    /**
     * Deletes the single order id passed in. On success it resets paging and rebuilds the list, so
     * the deleted row disappears.
     */
    private class DeleteOrders extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(OrderListAdmin.this);
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            return wsObj.deleteOrderForMerchant(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            Util.removeProgressDialog();

            try {
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, listView);
                } else {

                    // A null Boolean from the web call fails to unbox here and ends up in the
                    // catch, with no message shown.
                    if (status) {
                        wsObj.displayMessage(listView, "Order Deleted Successfully!", 1);
                        AppProperty.currentCounter = 0;
                        clearOrders();
                        loadOrder();
                    } else {
                        wsObj.displayMessage(listView, "Error!!", 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Sends the comma-joined id string in one request. On success it leaves multi-select mode
     * before reloading, so the list is shown without overlays.
     */
    private class DeleteMultipleOrders extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(OrderListAdmin.this);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return wsObj.deleteMultipleOrderForMerchant(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            Util.removeProgressDialog();

            try {
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, listView);
                } else {

                    if (status) {
                        mSelectedItemsIds.clear();
                        currentListMode = 0;
                        fabFileList.setImageResource(R.drawable.history);
                        wsObj.displayMessage(listView, "Orders Deleted Successfully!", 1);
                        AppProperty.currentCounter = 0;
                        clearOrders();
                        loadOrder();
                    } else {
                        wsObj.displayMessage(listView, "Error!!", 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the status passed in to AppProperty.selQuoteId, so that id must be set before this
     * task runs.
     */
    private class UpdateQuotationStatus extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(OrderListAdmin.this);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return wsObj.updateQuotationStatusForAdmin(AppProperty.selQuoteId, params[0],false,true);
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            Util.removeProgressDialog();
            try {
                // The socket flag is checked first, so a connection error shows the socket message
                // and never the update result.
                if (!AppProperty.socketException) {
                    if (status) {
                        wsObj.displayMessage(listView, "Quote Status Updated Successfully", 1);
                        AppProperty.currentCounter = 0;
                        clearOrders();
                        loadOrder();
                    } else {
                        wsObj.displayMessage(listView, "Error! Please try again!", 1);
                    }
                } else {
                    CommonUtils.showSockerError(1, listView);
                }
            } catch (Exception e) {
                e.printStackTrace();
                wsObj.displayMessage(listView, "Error!!", 1);
            }
        }
    }

    /**
     * Shares a file through the system chooser. Images are decoded, watermarked if the feature is
     * on, and saved again for sharing. Any other type is attached as a content URI and addressed
     * to the requestor of the row in mSelectedPosition.
     */
    private void shareFile(String caption, String type, File file) {
        Intent shareIntent = new Intent();
        shareIntent.putExtra(Intent.EXTRA_TEXT, caption);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, ClientConfig.merchantPath);
        if (file.exists() && type.equalsIgnoreCase("image/*")) {
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (UILApplication.getAppFeatures().isShow_water_mark_in_share()) {
                Bitmap watermark = Util.mark(myBitmap);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Util.saveFileForShare(watermark));
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Util.saveFileForShare(myBitmap));
            }
        } else {
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{QR_Result.get(mSelectedPosition).getRequestorEmail()});
            shareIntent.putExtra(Intent.EXTRA_STREAM, getFileUri(file));
        }
        shareIntent.setType(type);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "send"));
    }

    /**
     * Builds the content URI with the authority made from the package name plus ".provider", which
     * has to match a provider the app declares.
     */
    private Uri getFileUri(File file) {
        return FileProvider.getUriForFile(UILApplication.getAppContext(), UILApplication.getAppContext().getPackageName() + ".provider", file);
    }
}
