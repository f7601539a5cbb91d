/*
 * Lists the orders saved on the device, filtered by the status spinner and by an optional date
 * range, and lets the user search, multi-select, delete, print or sync them to the server.
 * LoadOrders reads the orders from DatabaseHelper on a background thread and fills QR_Result,
 * which OrdersAdapter draws; QR_ResultTemp is a snapshot taken when search opens, and
 * searchOrderByCustomer rebuilds QR_Result from it. A row tap stores the chosen order in
 * selectedPOS and in AppProperty fields before it starts QuoteDetailsLoader, a sync or a delete,
 * so those fields must be set first. Totals come from updateCalculationGST for each order. A bulk
 * sync runs syncPendingOrders on a worker thread that reports to a static progress dialog through
 * progressHandler, and Bluetooth printing connects on its own thread through run() and mHandler.
 */
package com.pellaro.digitalcatalogue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.pellaro.bluetooth.DeviceListActivity;
import com.pellaro.bluetooth.JTProperty;
import com.pellaro.bluetooth.StickerOne;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.caching.MessageUpdater;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.GstData;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OfflineItem;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.fragment.UserDetailsFragment;
import com.pellaro.listner.ActionPrintListner;
import com.milalor.util.CommonUtils;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.UUID;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;

public class OfflineOrderActivity extends AppCompatActivity implements Runnable, View.OnClickListener {

    /**
     * Search snapshot: filled from QR_Result when the search item is tapped, read by
     * searchOrderByCustomer, and emptied by reloadData. It is static, so init recreates it on
     * every onCreate so that no orders from an earlier instance remain in it.
     */
    public static ArrayList<QuoteRequest> QR_ResultTemp;
    /**
     * These three are intent extra keys, not values: QuoteDetailsLoader puts the tapped row's
     * requestor name, city and company under them when it opens OfflineInputQueryCart.
     */
    public static String SELECTED_USER_NAME = "name";
    public static String SELECTED_USER_CITY = "city";
    public static String SELECTED_USER_COMPANY = "company";
    /**
     * Static pointer to the most recently created instance, set in onCreate and cleared in onDestroy.
     * MyAlertDialogFragment's buttons call doPositiveClick and doNegativeClick through it, so they
     * act on whichever instance was created last.
     */
    public static OfflineOrderActivity orderList;
    /**
     * Opened in run() on the connect thread, after the previous one is closed; closed in onStop when
     * the POS feature is on, and in onDestroy.
     */
    public static BluetoothSocket mBluetoothSocket;
    /**
     * Horizontal progress dialog for the bulk sync. threadingforOrderSync creates it, and
     * progressHandler and syncPendingOrders update or dismiss it, so it must exist before any
     * MessageUpdater message is posted.
     */
    static ProgressDialog dialog;
    static String reasonMessage;
    /**
     * Set to "order" by syncOfflineOrders; progressHandler and cachingstartnotify pick their
     * "caching" wording for any other value. It is null until syncOfflineOrders has run, and both
     * readers call methods on it.
     */
    static String syncType;
    @SuppressLint("HandlerLeak")
    static Handler progressHandler = new Handler() {
        public void handleMessage(Message msg) {
            // A "total" of 111111 in the message data selects the interrupted wording; the bar is
            // still advanced below in that case too.
            if (msg.getData().getInt("total") == 111111) {
                if (syncType.equalsIgnoreCase("data")) {
                    dialog.setMessage("Caching Interrupted for : " + AppProperty.selCat + "\n");
                } else {
                    dialog.setMessage("Syncing Interrupted\n");
                }
            } else {
                if (syncType.equalsIgnoreCase("data")) {
                    dialog.setTitle("Caching for " + AppProperty.selCat + " in progress");
                } else {
                    dialog.setTitle("Syncing of Orders in progress");
                }

                dialog.setMessage("\nPlease Wait...This process may take several minutes.");
            }
            dialog.incrementProgressBy(AppProperty.increment);

            if (dialog.getProgress() >= dialog.getMax()) {
                dialog.dismiss();
            }
        }
    };
    /**
     * Has the same value, 1, as REQUEST_CONNECT_DEVICE, so a result from the cart screen lands in
     * the same case of onActivityResult and ends in reloadData.
     */
    private static final int REQ_CODE = 1;
    WebServices wsObj = new WebServices();
    private DatabaseHelper dbHelper;
    BluetoothDevice mBluetoothDevice;
    SharedPreferences myPrefs;
    /**
     * QR_Result is the list the adapter draws, and every row position indexes into it. LoadOrders,
     * searchOrderByCustomer, the select-all action and reloadData clear, refill or replace it.
     */
    public ArrayList<QuoteRequest> QR_Result, QR_Result_Orig;
    String selectedUserName, selectedUserCity, selectedUserCompany;
    Notification notifyDetails;
    private Context mContext;
    private Toolbar toolbar;
    private GridView listView;
    public String SELECTED_TAB = "Ordered";
    public OrdersAdapter mOrderAdapter = null;
    private TextView mTVNoItem;
    private Spinner mOfflineSpn;
    /**
     * productArrayList holds the items from one addProductDetails call, and mAllproductArrayList
     * gathers them across every line of the order being printed; getPrintTextNextaurant clears the
     * second list before each receipt.
     */
    private ArrayList<OfflineItem> productArrayList;
    private ArrayList<OfflineItem> mAllproductArrayList;

    /**
     * Status text of the last tapped row; "Stock Replied" sends QuoteDetailsLoader to the
     * stock-reply screen instead of the offline cart.
     */
    private String selectedStatus = "Ordered";
    private ProgressBar mProgressIndicator;
    /**
     * Stops a second swipe from starting another LoadOrders while one is running;
     * LoadOrders.onPostExecute sets it back to false.
     */
    private boolean isRefreshing = false;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout mTotalAmtLayout;
    private EditText mEDTSearch;

    /**
     * "All" makes SyncOrders send every pending order; "Single", set by a row's sync button, makes
     * it send only the order at selectedPOS.
     */
    String syncAll = "All";

    private EditText mFromEdt, mToEdt;
    private DatePickerDialog mFromDatePickerDialog;
    private DatePickerDialog mToDatePickerDialog;
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord in run().
     */
    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothAdapter mBluetoothAdapter;
    private ProgressDialog mBluetoothConnectProgressDialog;
    private SoapObject resultSoap;
    /**
     * Row index of the last tapped order. It indexes QR_Result; SyncSingleOrders and
     * QuoteDetailsLoader use unfilteredPOS() on DatabaseHelper.orderList / offlineOrderList.
     */
    private int selectedPOS = 0;

    /**
     * Index in DatabaseHelper.offlineOrderList (and the parallel orderList) of the tapped order
     * (AppProperty.selPONumber), which differs from selectedPOS while a filter or search is active.
     */
    private int unfilteredPOS() {
        for (int i = 0; i < DatabaseHelper.offlineOrderList.size(); i++) {
            if (DatabaseHelper.offlineOrderList.get(i).getPoNumber() == AppProperty.selPONumber)
                return i;
        }
        return selectedPOS;
    }
    private String mCurrency = "";
    private boolean mailSent = false;
    /**
     * Selection mode: a long press turns it on, and it turns off when the last selected order is
     * cleared or the selected orders are deleted. While it is on, row taps toggle selection instead
     * of opening or printing, and the menu shows delete-all and select-all in place of sync-all.
     */
    private boolean mOrderSelected = false;
    private Menu mMenu;
    /**
     * Holds PO numbers, not row positions, so the selection still names the same orders after the
     * list is reloaded or filtered.
     */
    private ArrayList<Integer> mSelectedOrders = new ArrayList<>();
    private double mTotalAmount = 0;
    /**
     * Both are added to every order's total in updateCalculationGST; they start at 0.
     */
    private double shippingAmt = 0;
    private double taxTotal = 0;
    /**
     * Set by a row's print button so that the next QuoteDetailsLoader builds printer text instead
     * of opening a screen; the loader sets it back to false.
     */
    private boolean isPrint = false;
    private boolean mSelectAll = false;
    private TextView mTotalOrderAmountTv;
    private TextView mTotalQtyTv;
    /**
     * Rebuilt from zero on each getTotalOrderAmount call and shown after LoadOrders finishes.
     */
    private int mTotalQty = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_order);

        // Set before init so that dialog callbacks going through the static reference reach this
        // instance.
        orderList = this;
        // Must exist before init, because init starts LoadOrders and adds the search watcher, and
        // both call notifyDataSetChanged on it.
        mOrderAdapter = new OrdersAdapter();
        mContext = this;
        init();
    }

    private void init() {

        // A fresh snapshot list, so a search never starts with orders left by an earlier instance.
        QR_ResultTemp = new ArrayList<>();

        openDB();
        myPrefs = getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);


        //ScreenShot disable
        if (!AppProperty.screenShotAllowed) {
            try {
                // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps
                // preview.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This is null on a device without Bluetooth; scanCode checks for that before it uses the
        // adapter.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        // To Change ActionBar & Status Bar color
        try {
            wsObj.setTaskIconAndColor(this);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // To Set Font throughout the app...
        setFont();
        productArrayList = new ArrayList<>();
        mAllproductArrayList = new ArrayList<>();

        // Kept hidden until the search menu item is tapped.
        mEDTSearch = (EditText) findViewById(R.id.search);
        mEDTSearch.setVisibility(View.GONE);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mFromEdt = (EditText) findViewById(R.id.from_edt);
        mToEdt = (EditText) findViewById(R.id.to_edt);
        mOfflineSpn = (Spinner) findViewById(R.id.offline_status_filter_spn);
        // Not focusable, so tapping these fields never brings up the keyboard; the click goes to
        // onClick, which opens the matching date picker.
        mFromEdt.setFocusable(false);
        mToEdt.setFocusable(false);
        mFromEdt.setClickable(true);
        mToEdt.setClickable(true);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Offline Orders");

        final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        QR_Result = new ArrayList<>();
        // The watcher calls searchOrderByCustomer, which clears QR_Result, so QR_Result has to be
        // created on the line above first.
        getSearch();

        setDateTimeField();

        listView = (GridView) findViewById(R.id.main_gv1);
        mTVNoItem = (TextView) findViewById(R.id.tv_no_item);
        mTotalOrderAmountTv = (TextView) findViewById(R.id.totalamount_tv);
        mTotalQtyTv = (TextView) findViewById(R.id.total_quantity_tv);
        mTotalAmtLayout = (LinearLayout) findViewById(R.id.total_amount_lyt);

        mProgressIndicator = (ProgressBar) findViewById(R.id.loading);
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(this, R.color.app_theme),
                PorterDuff.Mode.SRC_IN);

        // A buyer currency of "INR" takes the Rs string, one equal to the code_hash string takes
        // code_sign, and any other value falls back to the USD string.
        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
            mCurrency = getString(R.string.Rs);
        else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(getString(R.string.code_hash)))
            mCurrency = getString(R.string.code_sign);
        else
            mCurrency = getString(R.string.USD);

        // First load, filtered by whatever status the spinner currently shows.
        new LoadOrders().execute();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipes that arrive while a load is still running are ignored; LoadOrders clears
                // the flag and stops the spinner.
                if (!isRefreshing) {
                    isRefreshing = true;
                    refreshLayout.setRefreshing(true);
                    new LoadOrders().execute();

                }
            }
        });

        // The total amount and quantity bar is shown only when the POS feature is on;
        // getTotalOrderAmount sets it again after each load.
        if (Util.hasFeatureShow(getString(R.string.is_pos))) {
            mTotalAmtLayout.setVisibility(View.VISIBLE);
        } else {
            mTotalAmtLayout.setVisibility(View.GONE);
        }

        // Any change of status reloads from the database, and any date range that is set is
        // applied again.
        mOfflineSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                new LoadOrders().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The print popup is built only when the print feature is on; otherwise actPopUp stays
        // null.
        if (UILApplication.getAppFeatures().isHas_print()) {
            actPopUp = new StickerOne(OfflineOrderActivity.this,
                    new ActionPrintListner() {
                        @Override
                        public void onPrint() {
                            // Hides the soft keyboard from whichever view in the popup holds
                            // focus, if any.
                            InputMethodManager imm = (InputMethodManager) OfflineOrderActivity.this
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            View view = actPopUp.getCurrentFocus();
                            if (view != null) {
                                imm.hideSoftInputFromWindow(view.getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }

                        @Override
                        public void onDone(String feedback) {
                            InputMethodManager imm = (InputMethodManager) OfflineOrderActivity.this
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            View view = actPopUp.getCurrentFocus();
                            if (view != null) {
                                imm.hideSoftInputFromWindow(view.getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                            // Empties the shared print strings before closing, so the next print
                            // starts from blank text.
                            clearPrinterText();
                            actPopUp.dismiss();
                        }

                        @Override
                        public void onCancel(boolean value) {
                            InputMethodManager imm = (InputMethodManager) OfflineOrderActivity.this
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            View view = actPopUp.getCurrentFocus();
                            if (view != null) {
                                imm.hideSoftInputFromWindow(view.getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                            actPopUp.dismiss();
                        }

                        @Override
                        public void onConnectPrinter(boolean check) {
                            // With no saved printer address the user picks a device first; its
                            // result comes back as REQUEST_CONNECT_DEVICE. With a saved address
                            // the app connects straight away.
                            if (PreferenceManager.getPreference(OfflineOrderActivity.this, "buletoothaddress").isEmpty()) {
                                ListPairedDevices();
                                Intent connectIntent = new Intent(OfflineOrderActivity.this,
                                        DeviceListActivity.class);
                                startActivityForResult(connectIntent,
                                        REQUEST_CONNECT_DEVICE);
                            } else {
                                connectBluetooth();
                            }
                        }
                    });

            actPopUp.setCancelable(false);
        }
    }

    private StickerOne actPopUp;

    /**
     * On each keystroke the text is trimmed and lowercased and then matched against the snapshot.
     */
    private void getSearch() {
        mEDTSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim().toLowerCase();
                searchOrderByCustomer(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void openDB() {
        dbHelper = new DatabaseHelper(UILApplication.getAppContext());
    }

    /**
     * For each snapshot order it builds "company - name - phone - PO" in lowercase and keeps the
     * order if that line contains the search text. For example, company "Abc", name "Xyz", phone
     * "98" and PO 12 give "abc - xyz - 98 - 12", so the text "z - 9" matches even though it spans
     * two fields. Empty text brings back the whole snapshot. Only QR_ResultTemp is searched, and
     * it is filled when the search item is tapped.
     */
    private void searchOrderByCustomer(String searchText) {
        QR_Result.clear();
        if (!searchText.isEmpty()) {
            for (int i = 0; i < QR_ResultTemp.size(); i++) {
                QuoteRequest quoteRequest = QR_ResultTemp.get(i);
                String comname = quoteRequest.getRequestorCompanyName();
                String buyername = quoteRequest.getRequestorName();
                String buyerNumber = quoteRequest.getRequestorPhone();
                int quoteID = quoteRequest.getPoNumber();
                String s = comname + " - " + buyername + " - " + buyerNumber + " - " + quoteID;
                s = s.toLowerCase();

                if (s.contains(searchText))
                    QR_Result.add(quoteRequest);
            }
        } else {
            QR_Result.addAll(QR_ResultTemp);
        }

        mOrderAdapter.notifyDataSetChanged();
    }

    private void setFont() {
        try {
            Typeface face = Typeface.createFromAsset(getAssets(),
                    AppProperty.fontStyle);
            ViewGroup content = (ViewGroup) findViewById(R.id.mymainlayout);
            wsObj.setFont(content, face);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Rebuilt on every invalidateOptionsMenu call. Each rebuild hides the search box, so
        // entering or leaving selection mode also closes any search that is open.
        getMenuInflater().inflate(R.menu.menu_offline_orderlist, menu);
        mMenu = menu;
        MenuItem mDeleteDraftItem = mMenu.findItem(R.id.item_delete);
        MenuItem mSearchItem = mMenu.findItem(R.id.item_search);
        MenuItem mSyncAllItem = mMenu.findItem(R.id.item_sync_all);
        MenuItem mDeleteAllItem = mMenu.findItem(R.id.item_delete_all);
        MenuItem mSelectAllItem = mMenu.findItem(R.id.item_select_all);

        mDeleteDraftItem.setVisible(false);
        mSearchItem.setVisible(true);
        mEDTSearch.setVisibility(View.GONE);

        if (mOrderSelected) {
            mSyncAllItem.setVisible(false);
            mDeleteAllItem.setVisible(true);
            mSelectAllItem.setVisible(true);
        } else {
            mSyncAllItem.setVisible(true);
            mDeleteAllItem.setVisible(false);
            mSelectAllItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        MenuItem mDeleteDraftItem = mMenu.findItem(R.id.item_delete);
        MenuItem mSearchItem = mMenu.findItem(R.id.item_search);
        MenuItem mSelectItem = mMenu.findItem(R.id.item_select_all);
        switch (id) {

            // syncAll must be "All" before syncOfflineOrders so that SyncOrders takes the bulk
            // path.
            case R.id.item_sync_all:
                syncAll = "All";
                syncOfflineOrders();
                break;

            case R.id.item_select_all:
                // Toggles select-all: every row in QR_Result is marked with the new state, and
                // when selecting, its PO number is collected. Clearing leaves mSelectedOrders
                // empty, which ends selection mode and rebuilds the menu.
                mSelectAll = !mSelectAll;
                if (mSelectAll)
                    mSelectItem.setTitle(R.string.remove_selection);
                else
                    mSelectItem.setTitle(getString(R.string.select_all));

                mSelectedOrders.clear();
                for (int i = 0; i < QR_Result.size(); i++) {
                    if (mSelectAll)
                        mSelectedOrders.add(QR_Result.get(i).getPoNumber());
                    QR_Result.get(i).setSelected(mSelectAll);
                }
                if (mSelectedOrders.size() == 0) {
                    mOrderSelected = false;
                    invalidateOptionsMenu();
                }
                mOrderAdapter.notifyDataSetChanged();
                break;

            case R.id.item_delete_all:
                // Deletes each selected PO from the local database only and then reloads; nothing
                // is sent to the server here.
                if (mSelectedOrders != null && mSelectedOrders.size() != 0) {
                    for (Integer orderID : mSelectedOrders) {
                        openDB();
                        dbHelper.DeleteOrderData(orderID + "");
                    }
                    wsObj.displayMessage(toolbar, "Delete Order Successfully", (short) 0);
                    reloadData();
                    mSelectedOrders.clear();
                    mSelectAll = false;
                    mOrderSelected = false;
                    invalidateOptionsMenu();
                }
                break;

            case R.id.item_delete:
                // Closes search: setting empty text fires the watcher, which puts the full
                // snapshot back into QR_Result before the box is hidden.
                item.setVisible(false);
                mSearchItem.setVisible(true);
                mEDTSearch.setText("");
                mEDTSearch.setVisibility(View.GONE);
                Util.hideKeyboard(this);
                break;

            case R.id.item_search:
                // Snapshots what is on screen at this moment, so the search filters the current
                // status and date results.
                QR_ResultTemp.clear();
                QR_ResultTemp.addAll(QR_Result);
                item.setVisible(false);
                mEDTSearch.setVisibility(View.VISIBLE);
                mDeleteDraftItem.setVisible(true);
                break;

            case R.id.item_backup:
                // Shows only a no-connection message when offline; nothing else happens when
                // online.
                if (!wsObj.isOnline())
                    wsObj.displayMessage(listView, MessageList.msgNoInternetConn, (short) 0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The left label goes on the negative button and the right label on the positive one.
     */
    public void showDialog(String msg, int icon, final String bleft, final String bright) {
        MyAlertDialogFragment alertFragment = MyAlertDialogFragment.newInstance(
                R.string.confirm, icon, msg, bleft, bright);
        alertFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Keeps its settings in the fragment arguments so the dialog can be rebuilt with them; the
     * buttons call back through the static orderList.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        public static MyAlertDialogFragment newInstance(int title, int icon,
                                                        String msg, String bleft, String bright) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            args.putInt("icon", icon);
            args.putString("message", msg);
            args.putString("bleft", bleft);
            args.putString("bright", bright);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");
            int icon = getArguments().getInt("icon");

            String msg = getArguments().getString("message");
            String bleft = getArguments().getString("bleft");
            String bright = getArguments().getString("bright");

            AlertDialog.Builder dlgAlert;
            // On LOLLIPOP and later the dialog uses the material light alert theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                dlgAlert = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
            else
                dlgAlert = new AlertDialog.Builder(getActivity());
            dlgAlert.setIcon(icon);
            dlgAlert.setTitle(title);
            dlgAlert.setCancelable(true);
            dlgAlert.setMessage(msg);

            dlgAlert.setPositiveButton(bright, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface vDialog, int id) {
                    orderList.doPositiveClick();

                }
            });

            dlgAlert.setNegativeButton(bleft, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface vDialog, int id) {
                    orderList.doNegativeClick();

                }
            });

            return dlgAlert.create();
        }
    }

    /**
     * Runs the server-side DeleteOrders only when a connection is available; otherwise it shows
     * the socket error on the list.
     */
    public void doPositiveClick() {
        if (wsObj.isInternetOn()) {
            new DeleteOrders().execute();
        } else {
            CommonUtils.showSockerError(1, listView);
        }
    }

    public void doNegativeClick() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            default:
                // Result codes 10 and 999 are matched as they are: 10 starts CancelOrders, and 999
                // with data reads the "reload" and "status" extras.
                if (resultCode == 10) {
                    new CancelOrders().execute();
                } else if (resultCode == 999 && data != null) {
                    Bundle b = data.getExtras();
                    // If getExtras returns null, the calls below throw, and the catch absorbs it.
                    try {
                        boolean isReload = b.getBoolean("reload");
                        String status = b.getString("status");
                        if (isReload && status != null) {
                            status.equals("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == REQUEST_ENABLE_BT) {
                    if (resultCode == RESULT_OK) {
                        ListPairedDevices();
                        Intent connectIntent = new Intent(OfflineOrderActivity.this,
                                DeviceListActivity.class);
                        startActivityForResult(connectIntent,
                                REQUEST_CONNECT_DEVICE);
                    }

                } else if (requestCode == UserDetailsFragment.EPSON_REQUEST) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        if (resultCode == Activity.RESULT_OK) {
                            clearPrinterText();
                        }
                    }
                }
                reloadData();
        }
    }

    public void syncOfflineOrders() {
        // Must be set before the sync starts, because progressHandler and cachingstartnotify read
        // it. The caller sets syncAll to choose a bulk or a single sync.
        syncType = "order";

        try {
            if (wsObj.isOnline()) {
                new SyncOrders().execute();
            } else {
                wsObj.displayMessage(toolbar, MessageList.msgNoInternetConn, (short) 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.to_edt:
                mToDatePickerDialog.show();
                break;
            case R.id.from_edt:
                mFromDatePickerDialog.show();
                break;
        }
    }

    /**
     * Works out one order's payable total: amount minus promo discount, plus taxTotal, freight,
     * insurance and packing with their GST, additional charges, shippingAmt, and the delivery
     * charge when ClientConfig.calculateDeliveryCharge is on. For example, amount 1000, promo
     * "50", additional "20" and freight 100 at "18%" give 1000 - 50 + 118 + 20 = 1088. The sum is
     * then passed through Util.formater and parsed back, so its precision follows that formatter.
     */
    public double updateCalculationGST(int pos, double amount) {
        // A local copy of the field, which this method only reads.
        double shippingAmt = this.shippingAmt;
        int totalQty = 0;
        totalQty = QR_Result.get(pos).getTotalQty();

        double promoDiscount = 0.0;
        double otherCharges = 0.0;
        double deliverycharge = 0;

        // Additional charges are parsed without a catch, so non-numeric text makes this method
        // throw NumberFormatException to its caller.
        if (QR_Result.get(pos).getAdditionalCharges() != null && !QR_Result.get(pos).getAdditionalCharges().isEmpty())
            otherCharges = Double.parseDouble(QR_Result.get(pos).getAdditionalCharges());

        // The delivery charge counts only when the client config turns it on; empty or unparseable
        // text counts as 0.
        if (ClientConfig.calculateDeliveryCharge) {
            try {
                if (QR_Result.get(pos).getDeliveryCharges() != null && !QR_Result.get(pos).getDeliveryCharges().isEmpty())
                    deliverycharge = Double.parseDouble(QR_Result.get(pos).getDeliveryCharges());
                else
                    deliverycharge = 0;

            } catch (NumberFormatException e) {
                e.printStackTrace();
                deliverycharge = 0;
            }
        }

        // The promo discount is skipped when it is exactly "0", "0.0" or "0.00". Other text is
        // parsed, and if parsing fails the discount stays 0. getPromoDiscount must not return null
        // here.
        if (!QR_Result.get(pos).getPromoDiscount().equals("0") && !QR_Result.get(pos).getPromoDiscount().equals("0.0") && !QR_Result.get(pos).getPromoDiscount().equals("0.00")) {
            try {
                promoDiscount = Double.parseDouble(QR_Result.get(pos).getPromoDiscount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String val = (amount - promoDiscount + taxTotal + frienghtAdditionalAmount(pos) + otherCharges + shippingAmt
                + deliverycharge) + "";
        // Formatting and then parsing again rounds the value to whatever precision Util.formater
        // produces.
        val = Double.parseDouble(Util.formater.format(Double.parseDouble(val))) + "";

        return Double.parseDouble(val);

    }

    /**
     * Adds freight, insurance and packing, each raised by its own GST percentage. A rate such as
     * "18%" loses its last character, so freight 100 at "18%" gives 100 + 100*18/100 = 118. A
     * charge of 0 or less adds nothing. An unparseable rate adds no GST but keeps the base charge.
     * A null rate string is not caught by these NumberFormatException handlers.
     */
    private double frienghtAdditionalAmount(int pos) {

        double freightAmount = 0.0;
        double insurAmount = 0.0;
        double packingAmt = 0.0;
        double smallVal = 0.0;

        try {


            if (QR_Result.get(pos).getFreight() > 0) {
                smallVal = QR_Result.get(pos).getFreight();
                String shipGSTTmp = QR_Result.get(pos).getFreightgst();
                // The last character is dropped whenever a '%' appears anywhere in the string, not
                // only when it comes last.
                if (QR_Result.get(pos).getFreightgst().contains("%"))
                    shipGSTTmp = shipGSTTmp.substring(0, shipGSTTmp.length() - 1);


                double freightGST = 0;
                try {
                    freightGST = QR_Result.get(pos).getFreight() * (Double.parseDouble(shipGSTTmp)) / 100;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    freightGST = 0;
                }
                smallVal += freightGST;

            } else {
                smallVal = 0;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        try {
            if (QR_Result.get(pos).getInsurance() > 0) {
                String insuranceGSTTmp = QR_Result.get(pos).getInsurancegst();

                if (QR_Result.get(pos).getInsurancegst().contains("%"))
                    insuranceGSTTmp = insuranceGSTTmp.substring(0, insuranceGSTTmp.length() - 1);

                double insuranceGST = 0;
                try {
                    insuranceGST = QR_Result.get(pos).getInsurance() * (Double.parseDouble(insuranceGSTTmp)) / 100;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    insuranceGST = 0;
                }
                insurAmount = insuranceGST + QR_Result.get(pos).getInsurance();

            } else
                insurAmount = 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            insurAmount = 0;
        }

        try {
            if (QR_Result.get(pos).getPacking() > 0) {
                String packingGSTTmp = QR_Result.get(pos).getPackinggst();
                if (QR_Result.get(pos).getPackinggst().contains("%"))
                    packingGSTTmp = packingGSTTmp.substring(0, packingGSTTmp.length() - 1);
                double packingGST = 0;
                try {
                    packingGST = QR_Result.get(pos).getPacking() * (Double.parseDouble(packingGSTTmp)) / 100;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    packingGST = 0;
                }
                packingAmt = QR_Result.get(pos).getPacking() + packingGST;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // These three parts are the only things added to the order total by updateCalculationGST
        // as "freight".
        freightAmount = smallVal + insurAmount + packingAmt;

        return freightAmount;
    }

    /**
     * Adds updateCalculationGST over every row, using the total field chosen by the buyer's price
     * type, then rounds the sum to a whole number and puts the currency symbol in front. For
     * example, rows of 1088.4 and 500.2 give 1588.6, which rounds to 1589 before formatting. It
     * also shows or hides the totals bar and rebuilds mTotalQty, so call it only after QR_Result
     * is final.
     */
    public String getTotalOrderAmount() {
        mTotalQty = 0;
        double sum = 0.0;
        double amount = 0;
        double amountTmp;
        // When prices are hidden or POS is off, the bar is hidden and a formatted zero is
        // returned; mTotalQty stays 0 in that case.
        if (!AppProperty.showPrice || !Util.hasFeatureShow(getString(R.string.is_pos))) {
            mTotalAmtLayout.setVisibility(View.GONE);

            return String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(Math.round(sum)));
        } else {
            mTotalAmtLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < QR_Result.size(); i++) {

            QuoteRequest quoteRequest = QR_Result.get(i);
            // Quantity is counted before the price-type check, so orders skipped for an unknown
            // price type still add to the quantity total.
            mTotalQty += quoteRequest.getTotalQty();
            if (AppProperty.buyerPriceType.equalsIgnoreCase("1")) {
                amountTmp = quoteRequest.getTotalAmt1();
                amount = updateCalculationGST(i, amountTmp);
            } else if (AppProperty.buyerPriceType.equalsIgnoreCase("2")) {
                amountTmp = quoteRequest.getTotalAmt2();
                amount = updateCalculationGST(i, amountTmp);
            } else if (AppProperty.buyerPriceType.equalsIgnoreCase("3")) {
                amountTmp = quoteRequest.getTotalAmt3();
                amount = updateCalculationGST(i, amountTmp);
            } else if (AppProperty.buyerPriceType.equalsIgnoreCase("4")) {
                amountTmp = quoteRequest.getTotalAmt4();
                amount = updateCalculationGST(i, amountTmp);
            } else if (AppProperty.buyerPriceType.equalsIgnoreCase("5")) {
                amountTmp = quoteRequest.getTotalAmt5();
                amount = updateCalculationGST(i, amountTmp);
            } else if (AppProperty.buyerPriceType.equalsIgnoreCase("6")) {
                amountTmp = quoteRequest.getTotalAmt6();
                amount = updateCalculationGST(i, amountTmp);
            } else if (AppProperty.buyerPriceType.equalsIgnoreCase("7")) {
                amountTmp = quoteRequest.getTotalAmt7();
                amount = updateCalculationGST(i, amountTmp);
            } else {
                // unknown price type: order is left out of the sum
                continue;
            }
            sum += amount;
        }

        return String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(Math.round(sum)));
    }

    public void reloadData() {
        // A new list is safe to assign here because the adapter reads the QR_Result field on every
        // call. The search snapshot is emptied so that a later search starts from fresh data.
        QR_Result = new ArrayList<>();
        QR_Result.clear();
        QR_ResultTemp.clear();
        new LoadOrders().execute();
    }

    /**
     * Sends the tapped order (unfilteredPOS) from DatabaseHelper.orderList; SyncOrders calls
     * GetPendingOrderData just before it starts this task.
     */
    public class SyncSingleOrders extends AsyncTask<String, Void, Integer> {

        public ProgressDialog progressDialog;

        protected void onPreExecute() {
            super.onPreExecute();

            // If a progress dialog is already showing, it is reused rather than stacked.
            if (!isProgressShowing())
                showProgressDialogs("Syncing Order", "Please Wait...");
        }

        @Override
        protected Integer doInBackground(String... args) {
            return wsObj.createQuoteRequesttoSync(DatabaseHelper.orderList.get(unfilteredPOS()));
        }

        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            dissmissProgressDialog();
            // A socket error reported by the web call takes priority over the returned status.
            if (!AppProperty.socketException) {
                // A positive status counts as sent: the order named by AppProperty.selPONumber is
                // marked synced in the local database, and the list is reloaded to show its new
                // status.
                if (status > 0) {
                    openDB();
                    dbHelper.UpdateOrderData("", AppProperty.selPONumber + "", UILApplication.getAppContext().getString(R.string.synced));
                    wsObj.displayMessage(toolbar, "Orders Sent Successfully", (short) 0);
                    reloadData();

                } else {
                    wsObj.displayMessage(toolbar, "Error Sending order", (short) 0);
                }
            } else {
                wsObj.displayMessage(toolbar, "Error Sending order", (short) 0);
            }
        }
    }

    /**
     * Queries the pending orders again for the spinner's status in the background, ignoring the
     * returned list, and then either starts the bulk sync or hands over to SyncSingleOrders
     * depending on syncAll.
     */
    public class SyncOrders extends AsyncTask<String, Void, String> {
        public ProgressDialog progressDialog;

        protected void onPreExecute() {
            super.onPreExecute();

            if (!isProgressShowing())
                showProgressDialogs("Syncing Orders", "Please Wait...");
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                openDB();
                dbHelper.GetPendingOrderData(mOfflineSpn.getSelectedItem().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(String section) {
            super.onPostExecute(section);

            try {
                if (syncAll.equalsIgnoreCase("All")) {
                    // getPendingData decides whether anything is left to send. The bulk progress
                    // bar's maximum is the number of orders in DatabaseHelper.orderList.
                    if (dbHelper.getPendingData()) {
                        threadingforOrderSync(DatabaseHelper.orderList.size());
                        mOrderAdapter.notifyDataSetChanged();
                    } else {
                        wsObj.displayMessage(toolbar, "No Offline Orders Available to Sync", (short) 2);
                    }
                } else {
                    new SyncSingleOrders().execute();
                }
                dissmissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels the tapped local order: its row in the orders table gets status "Cancelled" (it is
     * no longer synced). The reply text is searched for "true" (success, reload),
     * or for "false" without "other" (its third "|" field is shown); anything else shows
     * "Error!!".
     */
    public class CancelOrders extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                if (!isProgressShowing())
                    showProgressDialogs("Cancelling Order", "Please Wait...");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(Void... voids) {
            AppProperty.socketException = false;
            openDB();
            dbHelper.UpdateOrderData("", String.valueOf(AppProperty.selPONumber), "Cancelled");
            return "true";
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            try {
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, toolbar);
                } else {
                    if (status != null) {
                        // For example, "false|x|Not allowed" shows "Not allowed"; a reply with
                        // fewer than three fields throws in split indexing and shows "Error!!". A
                        // null reply shows nothing, but the dialog is still dismissed.
                        if (status.contains("true")) {
                            wsObj.displayMessage(toolbar, "Order Cancelled Successfully!", (short) 1);
                            new LoadOrders().execute();

                        } else if (status.contains("false") && !status.contains("other")) {
                            try {
                                wsObj.displayMessage(toolbar, status.split("\\|")[2], (short) 1);
                            } catch (Exception e) {
                                wsObj.displayMessage(toolbar, "Error!!", (short) 1);
                            }
                        } else
                            wsObj.displayMessage(toolbar, "Error!!", (short) 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dissmissProgressDialog();
        }
    }

    /**
     * Server-side delete with the same reply rules as CancelOrders, except that a null reply also
     * shows "Error!!".
     */
    public class DeleteOrders extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (!isProgressShowing())
                    showProgressDialogs("Deleting Order", "Please Wait...");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(Void... voids) {
            return wsObj.deleteOrder();
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            dissmissProgressDialog();
            try {
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, toolbar);
                    // A second dismiss is harmless, because dissmissProgressDialog nulls the field
                    // after the first one.
                    dissmissProgressDialog();
                } else {
                    if (status != null) {
                        if (status.contains("true")) {
                            wsObj.displayMessage(toolbar, "Order Deleted Successfully!", (short) 1);
                            new LoadOrders().execute();
                        } else if (status.contains("false") && !status.contains("other")) {
                            try {
                                wsObj.displayMessage(toolbar, status.split("\\|")[2], (short) 1);
                            } catch (Exception e) {
                                wsObj.displayMessage(toolbar, "Error!!", (short) 1);
                            }
                        } else {
                            wsObj.displayMessage(toolbar, "Error!!", (short) 1);
                        }
                    } else {
                        wsObj.displayMessage(toolbar, "Error!!", (short) 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads the orders for the spinner's status in the background. It then narrows them to the
     * date range when both date fields are filled, refreshes the list, and recomputes the totals.
     */
    public class LoadOrders extends AsyncTask<String, Void, ArrayList<QuoteRequest>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<QuoteRequest> doInBackground(String... arg0) {
            // Load Quotes from Database
            openDB();
            return dbHelper.GetPendingOrderData(mOfflineSpn.getSelectedItem().toString());
        }

        @Override
        protected void onPostExecute(ArrayList<QuoteRequest> room) {
            super.onPostExecute(room);
            // The returned list is copied before the try, so a null result from the database
            // throws here, outside the handler.
            ArrayList<QuoteRequest> quoteList = new ArrayList<>();
            quoteList.addAll(room);

            try {

                // Clearing keeps the same list instance that searchOrderByCustomer and the adapter
                // use; it is only recreated if it was null.
                if (QR_Result != null) {
                    QR_Result.clear();
                } else {
                    QR_Result = new ArrayList<>();
                }

                if (quoteList.size() > 0) {


                    // The date filter applies only when both dates are set, and both ends are
                    // inclusive through the equals-or-after and equals-or-before checks.
                    if (!mFromEdt.getText().toString().trim().isEmpty()
                            && !mToEdt.getText().toString().trim().isEmpty()) {

                        Date dateFrom = Util.getDateParse(mFromEdt.getText().toString());
                        Date dateTo = Util.getDateParse(mToEdt.getText().toString());
                        for (int i = 0; i < quoteList.size(); i++) {
                            String datestr = quoteList.get(i).getRequestDate();
                            Date orderDate = Util.getDateTimeParse(datestr);
                            if ((orderDate.equals(dateFrom) || orderDate.after(dateFrom))
                                    && (orderDate.equals(dateTo) || orderDate.before(dateTo))) {
                                QR_Result.add(quoteList.get(i));
                            }
                        }

                        if (QR_Result.size() == 0) {
                            mTVNoItem.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            mTVNoItem.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        QR_Result.addAll(quoteList);
                        mTVNoItem.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTVNoItem.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mTVNoItem.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

            // Setting the adapter again is harmless and makes sure the GridView has it after the
            // first load. The refresh flag and spinner are reset here so that another swipe can
            // reload.
            listView.setAdapter(mOrderAdapter);
            mOrderAdapter.notifyDataSetChanged();
            mProgressIndicator.setVisibility(View.GONE);
            listView.requestLayout();
            isRefreshing = false;
            refreshLayout.setRefreshing(false);
            // Called after QR_Result is final, since it sums that list and also fills mTotalQty
            // for the next line.
            mTotalOrderAmountTv.setText(getTotalOrderAmount());
            mTotalQtyTv.setText(String.valueOf(mTotalQty));
        }
    }

    /**
     * Takes the tapped order (unfilteredPOS) from DatabaseHelper.offlineOrderList, with no new query, and
     * either opens its detail screen or, when isPrint is set, assembles the receipt header, body
     * and footer into AppProperty for the printer popup.
     */
    private class QuoteDetailsLoader extends AsyncTask<Void, Void, ArrayList<QuoteRequest>> {

        public ProgressDialog progressDialog;
        int userid = AppProperty.buyerUserID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                progressDialog = ProgressDialog.show(mContext, "Loading Order Details",
                        "Please Wait...", true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (CustomerListForOrders.selCustKey > 0)
                userid = CustomerListForOrders.selCustKey;
        }

        @Override
        protected ArrayList<QuoteRequest> doInBackground(Void... arg0) {
            // Load Quotes from Database
            openDB();
            return DatabaseHelper.offlineOrderList;
        }

        @Override
        protected void onPostExecute(ArrayList<QuoteRequest> room) {
            super.onPostExecute(room);
            ArrayList<QuoteRequest> quoteList = new ArrayList<>();
            quoteList.addAll(room);

            try {
                if (room != null) {
                    // unfilteredPOS has to be a valid index into offlineOrderList, or the catch
                    // below shows "Error!!".
                    AppProperty.selectedQuoteDetails = quoteList.get(unfilteredPOS());

                    if (!isPrint) {

                        Intent next = null;
                        // Stock-replied orders open their own screen with no extras; all other
                        // orders get the position and the requestor details under the static key
                        // names.
                        if (selectedStatus.equalsIgnoreCase("Stock Replied")) {
                            next = new Intent(mContext, InputQueryCartForStockReply.class);
                        } else {
                            next = new Intent(mContext, OfflineInputQueryCart.class);
                            next.putExtra("SELPOS", unfilteredPOS());
                            next.putExtra(SELECTED_USER_NAME, selectedUserName);
                            next.putExtra(SELECTED_USER_CITY, selectedUserCity);
                            next.putExtra(SELECTED_USER_COMPANY, selectedUserCompany);
                        }

                        // The result returns to onActivityResult under code 1, which reloads the
                        // list.
                        startActivityForResult(next, REQ_CODE);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        // Cleared first, so the next row tap opens details again even if building
                        // the print text fails.
                        isPrint = false;
                        if (UILApplication.getAppFeatures().isHas_print()) {
                            PreferenceManager.getPreference(mContext, "printer");

                            // The shared print text is cleared and then refilled. The body needs
                            // AppProperty.total_amount_print and promoDiscount, which the print
                            // button sets before it starts this loader.
                            clearPrinterText();
                            String dataToPrint = "";
                            if (UILApplication.getAppFeatures().isHas_print()) {
                                dataToPrint = getPrintTextNextaurant(selectedPOS, AppProperty.total_amount_print, AppProperty.promoDiscount);
                            }
                            AppProperty.printTextHeader = getHeader();
                            AppProperty.printText = "\n" + dataToPrint;
                            AppProperty.printTextFooter = "\n" + getFooter();
                            actPopUp.show();
                        }
                    }
                } else {
                    wsObj.displayMessage(toolbar, "No Data Found for this Order",
                            (short) 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                wsObj.displayMessage(toolbar, "Error!!", (short) 1);
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Keeps a row's child views in the row's tag so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        public TextView customeName;
        public TextView companyName;
        public TextView mobileNumber;
        TextView orderno;
        TextView totalqty;
        TextView date;
        TextView totalamt;
        TextView status;
        public MaterialRippleLayout mPrintLyt;
        ImageButton btnDeleteOrder;
        ImageButton sync_order;
        LinearLayout layout, amt_lyt, lytDetails;
        ImageButton printOrder;
        public FrameLayout orderLyt;
        public FrameLayout selectionLyt;

    }

    /**
     * Every method reads the QR_Result field directly, so replacing the list in reloadData is
     * picked up at the next notifyDataSetChanged.
     */
    public class OrdersAdapter extends BaseAdapter {

        public OrdersAdapter() {

        }

        @Override
        public int getCount() {
            return QR_Result.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;


            if (view == null) {
                LayoutInflater mInflater = getLayoutInflater();
                view = mInflater.inflate(R.layout.offline_order_list_rows, parent, false);

                try {
                    Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    ViewGroup content = (ViewGroup) view.findViewById(R.id.mylayout);
                    wsObj.setFont(content, tf);
                } catch (Exception e) {
                }

                holder = new ViewHolder();
                holder.customeName = (TextView) view.findViewById(R.id.tv_customer_name);
                holder.companyName = (TextView) view.findViewById(R.id.tv_company_name);
                holder.mobileNumber = (TextView) view.findViewById(R.id.tv_mobile_number);
                holder.orderno = (TextView) view.findViewById(R.id.tv_orders_no);
                holder.totalqty = (TextView) view.findViewById(R.id.tv_total_qty);
                holder.totalamt = (TextView) view.findViewById(R.id.tv_total_amt);
                holder.date = (TextView) view.findViewById(R.id.tv_date);
                holder.status = (TextView) view.findViewById(R.id.tv_status);
                holder.mPrintLyt = (MaterialRippleLayout) view.findViewById(R.id.print_lyt);
                holder.printOrder = (ImageButton) view.findViewById(R.id.ib_print_order);
                holder.layout = (LinearLayout) view.findViewById(R.id.mylayout);
                holder.amt_lyt = (LinearLayout) view.findViewById(R.id.amt_lyt);
                holder.lytDetails = (LinearLayout) view.findViewById(R.id.lytDetails);
                holder.btnDeleteOrder = (ImageButton) view.findViewById(R.id.delete_order);
                holder.sync_order = (ImageButton) view.findViewById(R.id.ib_sync_order);
                holder.orderLyt = (FrameLayout) view.findViewById(R.id.order_layout);
                holder.selectionLyt = (FrameLayout) view.findViewById(R.id.selected_layout);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The print button area is shown only in POS mode.
            if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                holder.mPrintLyt.setVisibility(View.VISIBLE);
            }

            try {
                holder.orderno.setText(String.format("%d", QR_Result.get(position).getPoNumber()));
                holder.totalqty.setText(String.format("%d", QR_Result.get(position).getTotalQty()));
                holder.customeName.setText(QR_Result.get(position).getRequestorName());
                holder.companyName.setText(QR_Result.get(position).getRequestorCompanyName());
                holder.mobileNumber.setText(QR_Result.get(position).getRequestorPhone());

                double amount = 0.0;
                if (AppProperty.showPrice) {
                    holder.amt_lyt.setVisibility(View.VISIBLE);
                    // The price-type amount below is written first and then replaced by the line
                    // that follows the chain.
                    if (AppProperty.buyerPriceType.equalsIgnoreCase("1"))
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, QR_Result.get(position).getTotalAmt1()));
                    else if (AppProperty.buyerPriceType.equalsIgnoreCase("2"))
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, QR_Result.get(position).getTotalAmt2()));
                    else if (AppProperty.buyerPriceType.equalsIgnoreCase("3"))
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, QR_Result.get(position).getTotalAmt3()));
                    else if (AppProperty.buyerPriceType.equalsIgnoreCase("4"))
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, QR_Result.get(position).getTotalAmt4()));
                    else if (AppProperty.buyerPriceType.equalsIgnoreCase("5"))
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, QR_Result.get(position).getTotalAmt5()));
                    else if (AppProperty.buyerPriceType.equalsIgnoreCase("6"))
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, QR_Result.get(position).getTotalAmt6()));
                    else if (AppProperty.buyerPriceType.equalsIgnoreCase("7"))
                        holder.totalamt.setText(String.format("%s%.2f", mCurrency, QR_Result.get(position).getTotalAmt7()));

                    // The row ends up showing updateCalculationGST applied to getTotalAmt1,
                    // rounded to a whole number and printed with two decimals; for example, 1088.4
                    // becomes 1088 and shows as "1088.00" after the currency symbol.
                    amount = Math.round(updateCalculationGST(position, QR_Result.get(position).getTotalAmt1()));
                    holder.totalamt.setText(String.format("%s%.2f", Util.addCurrencySymbol(), amount));

                } else {
                    holder.amt_lyt.setVisibility(View.GONE);
                }

                // The overlay marks rows that are in the current multi-selection; it is set on
                // every bind, so recycled rows do not keep a stale mark.
                if (QR_Result.get(position).isSelected()) {
                    holder.selectionLyt.setVisibility(View.VISIBLE);
                } else {
                    holder.selectionLyt.setVisibility(View.GONE);
                }

                holder.date.setText(QR_Result.get(position).getRequestDate());

                holder.status.setText(QR_Result.get(position).getStatus());

                // Status colours match without regard to case; "Processing" shares the Packing
                // colour, and any status not listed gets the default colour.
                if (QR_Result.get(position).getStatus().equalsIgnoreCase("NEW"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_New));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Ready for dispatch"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Readyfordispatch));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Dispatched"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Dispatched));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Shipped"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Shipped));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("In-Transit"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_InTransit));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Exchange"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Exchange));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Stock Requested"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_StockRequested));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Sampling"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Sampling));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Sent"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Sent));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("ReScheduled"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_ReScheduled));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Cancelled"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Cancelled));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Deleted"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Deleted));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Ordered"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Ordered));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Approved"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Approved));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Pending"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Pending));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Delivered"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Delivered));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Client Deleted"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_ClientDeleted));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Packing"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Packing));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Processing"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Packing));
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("SYNCED"))
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_green));
                else
                    holder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_default));

                holder.btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The alert deletes by AppProperty.selPONumber, so the global has to be
                        // set before the alert is shown.
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        deleteOrdersAlert(position);
                    }

                });

                holder.printOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Outside selection mode, this stores the selection and the print total
                        // (GST-adjusted getTotalAmt1) and starts QuoteDetailsLoader with isPrint
                        // set; inside selection mode it only toggles the row.
                        selectedPOS = position;
                        isPrint = !mOrderSelected;
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();


                        AppProperty.total_amount_print = "0";

                        AppProperty.total_amount_print = Util.formater.format(updateCalculationGST(position, QR_Result.get(position).getTotalAmt1()));

                        AppProperty.promoDiscount = QR_Result.get(position).getPromoDiscount();

                        if (!mOrderSelected) {
                            selectedUserName = QR_Result.get(position).getRequestorName();
                            selectedUserCity = QR_Result.get(position).getRequestorCity();
                            selectedUserCompany = QR_Result.get(position).getRequestorCompanyName();
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute();
                        } else {
                            // Toggles this PO in the selection and marks the row to match.
                            if (!mSelectedOrders.contains(AppProperty.selPONumber)) {
                                mSelectedOrders.add(AppProperty.selPONumber);
                                QR_Result.get(position).setSelected(true);
                            } else {
                                // Removes by the index found with indexOf, because handing the PO
                                // number to remove(int) would treat it as a list position.
                                mSelectedOrders.remove(mSelectedOrders.indexOf(AppProperty.selPONumber));
                                QR_Result.get(position).setSelected(false);
                            }
                        }

                        // Deselecting the last order leaves selection mode and rebuilds the menu.
                        if (mSelectedOrders.size() == 0) {
                            mOrderSelected = false;
                            invalidateOptionsMenu();
                        }

                        notifyDataSetChanged();
                    }
                });
                // A tap on the status label behaves exactly like a tap on the details area: it
                // opens the order, or toggles it in selection mode.
                holder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedPOS = position;
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        if (!mOrderSelected) {
                            selectedUserName = QR_Result.get(position).getRequestorName();
                            selectedUserCity = QR_Result.get(position).getRequestorCity();
                            selectedUserCompany = QR_Result.get(position).getRequestorCompanyName();
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute();
                        } else {
                            if (!mSelectedOrders.contains(AppProperty.selPONumber)) {
                                mSelectedOrders.add(AppProperty.selPONumber);
                                QR_Result.get(position).setSelected(true);
                            } else {
                                mSelectedOrders.remove(mSelectedOrders.indexOf(AppProperty.selPONumber));
                                QR_Result.get(position).setSelected(false);
                            }
                        }

                        if (mSelectedOrders.size() == 0) {
                            mOrderSelected = false;
                            invalidateOptionsMenu();
                        }

                        notifyDataSetChanged();
                    }
                });
                holder.lytDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedPOS = position;
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        if (!mOrderSelected) {
                            selectedUserName = QR_Result.get(position).getRequestorName();
                            selectedUserCity = QR_Result.get(position).getRequestorCity();
                            selectedUserCompany = QR_Result.get(position).getRequestorCompanyName();
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute();
                        } else {
                            if (!mSelectedOrders.contains(AppProperty.selPONumber)) {
                                mSelectedOrders.add(AppProperty.selPONumber);
                                QR_Result.get(position).setSelected(true);
                            } else {
                                mSelectedOrders.remove(mSelectedOrders.indexOf(AppProperty.selPONumber));
                                QR_Result.get(position).setSelected(false);
                            }
                        }

                        if (mSelectedOrders.size() == 0) {
                            mOrderSelected = false;
                            invalidateOptionsMenu();
                        }

                        notifyDataSetChanged();
                    }
                });

                // A long press starts selection mode with this order and switches the menu to its
                // selection items.
                holder.lytDetails.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        selectedPOS = position;
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        mOrderSelected = true;
                        if (!mSelectedOrders.contains(AppProperty.selPONumber))
                            mSelectedOrders.add(AppProperty.selPONumber);
                        QR_Result.get(position).setSelected(true);
                        invalidateOptionsMenu();
                        notifyDataSetChanged();
                        return true;
                    }
                });

                // Ignored in selection mode. It needs a connection, and it sets syncAll to
                // "Single" and the selection globals before syncOfflineOrders, which
                // SyncSingleOrders then reads.
                holder.sync_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!mOrderSelected) {
                            if (wsObj.isInternetOn()) {
                                syncAll = "Single";
                                selectedPOS = position;
                                AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                                AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                                syncOfflineOrders();
                            } else {
                                wsObj.displayMessage(toolbar, MessageList.msgNoInternetConn, (short) 1);
                            }
                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

    }

    /**
     * Deletes only the local copy of the order named by AppProperty.selPONumber, which the caller
     * sets, and only outside selection mode; the dialog is dismissed either way.
     */
    public void deleteOrdersAlert(final int position) {

        AlertDialog.Builder alertDialogBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            alertDialogBuilder = new AlertDialog.Builder(this,
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        else
            alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("Delete Item from order");
        alertDialogBuilder.setMessage("This will delete the item from the order").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (!mOrderSelected) {

                    openDB();
                    dbHelper.DeleteOrderData(AppProperty.selPONumber + "");
                    wsObj.displayMessage(toolbar, "Delete Order Successfully", (short) 0);
                    reloadData();

                }
                dialog.dismiss();
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).setIcon(R.drawable.warrning);
        alertDialogBuilder.show();
    }


    /**
     * Builds the receipt body. It loads and parses product XML for each order line's category,
     * prints one line per distinct product (name, qty x rate = amount), and then adds the sub
     * total, discount, fixed CGST and SGST labels, round-off and net total. For example, qty 2 at
     * 45.50 prints 91.00. With a sub total of 90.60 and no discount, round-off is 90.60 - 91 =
     * -0.40 and the net total is 91.
     */
    private String getPrintTextNextaurant(int pos, String total_amount, String discount) {

        String dataToPrint = "";
        ArrayList<Integer> productIDs = new ArrayList<>();
        DecimalFormat twoDeci = new DecimalFormat("0.00");
        // Column widths here match the item lines below, so the headings sit above the values.
        String lineLeft = String.format("%-24s %4s %-1s %6s %1s%8s", "Particulars", "Qty", "x", "Rate", "=", "Amount\n");

        dataToPrint += "\n" + mContext.getString(R.string.underline_epson).replaceAll("\\*", "") + "\n" + lineLeft + mContext.getString(R.string.underline_epson).replaceAll("\\*", "");

        try {

            ArrayList<QuoteDetails> oneQuoteDetails = QR_Result.get(pos).getQuoteDetails();
            mAllproductArrayList.clear();

            for (int k = 0; k < oneQuoteDetails.size(); k++) {
                QuoteDetails tmpQuoteDetails = oneQuoteDetails.get(k);
                String plist = "";

                int catId = tmpQuoteDetails.getCatId();
                // Lines whose category id is 9999 skip the product lookup, so they print nothing.
                if (catId != 9999) {
                    plist = dbHelper.GetProductData(catId);
                }

                if (plist != null && !plist.equals("")) {
                    // Create soap object
                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER11);
                    try {
                        ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(
                                plist.getBytes());
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(tInputStringStream, "UTF-8");
                        soapEnvelope.parse(parser);
                        resultSoap = (SoapObject) soapEnvelope.bodyIn;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    int CategoryID = tmpQuoteDetails.getPdId();
                    addProductDetails(resultSoap, CategoryID);
                }
            }

            int totalQuntity = 0;

            double totalPrice = 0.0;
            for (int i = 0; i < oneQuoteDetails.size(); i++) {
                for (int j = 0; j < mAllproductArrayList.size(); j++) {
                    // productIDs makes sure each product prints once, even when it appears more
                    // than once in mAllproductArrayList or in the order lines.
                    if (oneQuoteDetails.get(i).getProductId() == mAllproductArrayList.get(j).getProductId()
                            && !productIDs.contains(oneQuoteDetails.get(i).getProductId())) {
                        productIDs.add(oneQuoteDetails.get(i).getProductId());

                        String productName;
                        // Names of 26 characters or more are cut to their first 25 characters plus
                        // "..", so they fit the 24-wide column as closely as possible.
                        if (mAllproductArrayList.get(j).getName().length() >= 26) {
                            productName = mAllproductArrayList.get(j).getName().substring(0, 25) + "..";
                        } else {
                            productName = mAllproductArrayList.get(j).getName();
                        }

                        int qtySelected = 0;
                        double price = 0.0;
                        try {
                            qtySelected = oneQuoteDetails.get(i).getQuantity();
                            price = oneQuoteDetails.get(i).getPrice1();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        double value = qtySelected * price;

                        String lineMiddle = String.format("%-24s %4s %-1s %6s %1s%8s", productName, qtySelected, "x",
                                twoDeci.format(price), "=", twoDeci.format(value));

                        if (oneQuoteDetails.size() - i != 0)
                            dataToPrint += "\n";

                        dataToPrint += lineMiddle;

                        totalPrice = totalPrice + value;
                        totalQuntity = totalQuntity + qtySelected;
                    }
                }
            }

            total_amount = Util.removeCurrencySymbol(total_amount);
            discount = Util.removeCurrencySymbol(discount);
            // If the total or the discount cannot be parsed, the catch skips the whole summary
            // block but keeps the item lines already built.
            double total = Double.parseDouble(total_amount);
            double discountSelected = Double.parseDouble(discount);

            String lineS1Left = String.format("%-6s %-4s %-11s %-14s%-1s%8s", "Items:", Util.removeCurrencySymbol(String.valueOf(totalQuntity)), "", "Sub Total", "=", Util.removeCurrencySymbol(String.valueOf(Util.formater.format(totalPrice))));

            // These GST lines are fixed labels; no tax amount is worked out for them.
            String cgst = String.format("%-6s %-4s %-5s %-18s%-1s%8s", "", "", "", "(Inclusive)CGST-2.5%", "", "");
            String sgst = String.format("%-6s %-4s %-5s %-18s%-1s%8s", "", "", "", "(Inclusive)SGST-2.5%", "", "");

            // Round-off is the net amount minus its rounded value, and the net total printed is
            // the rounded value.
            double netAmount = totalPrice - discountSelected;
            double roundOff = Math.round(netAmount);
            roundOff = (netAmount - roundOff);

            String roundOffStr = String.format("%-6s %-4s %-5s %-20s%-1s%8s", "", "", "", "RoundOff(+/-)", "=", Util.removeCurrencySymbol(String.valueOf(Util.formater.format(roundOff))));

            netAmount = Math.round(netAmount);
            String netAmountStr = String.format("%-6s %-4s %-11s %-14s%-1s%8s", "", "", "", "Net Total", "=", Util.removeCurrencySymbol(String.valueOf(Util.formater.format(netAmount))));

            String discountStr = String.format("%-6s %-4s %-11s %-14s%-1s%8s", "", "", "", "Discount", "=", Util.removeCurrencySymbol(String.valueOf(Util.formater.format(discountSelected))));


            String underline = mContext.getString(R.string.underline_epson).replaceAll("\\*", "");
            dataToPrint = dataToPrint + "\n" + underline + "\n" + lineS1Left + "\n" + discountStr + "\n" + cgst + "\n" + sgst + "\n" + roundOffStr + "\n" + netAmountStr;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return dataToPrint;

    }

    /**
     * Seller details default to ClientConfig values and are replaced by the buyer's GST JSON when
     * it parses; Gson returns null for null JSON, which keeps the defaults. Each non-empty field
     * is padded into print columns. The last line holds the current time and a bill number read
     * from the "ordernum" preference, defaulting to 0.
     */
    private String getHeader() {

        String sellerCompany = ClientConfig.brandName, sellerAddress = ClientConfig.forcity, sellerEmail = ClientConfig.email, sellerPhone = ClientConfig.call, sellerGSTNo = "";
        Gson gson = new Gson();
        GstData gstData = gson.fromJson(AppProperty.buyerGstData, GstData.class);
        if (gstData != null) {
            sellerCompany = gstData.getSellerCompany();
            sellerAddress = gstData.getSellerAddress();
            sellerAddress = sellerAddress.trim();
            sellerEmail = gstData.getSellerEmail();
            sellerPhone = gstData.getSellerContact();
            sellerGSTNo = gstData.getSellerGSTNo();
        }


        if (!sellerCompany.isEmpty()) {
            sellerCompany = String.format("%6s %4s %11s %14s%1s%8s", "", "", "", sellerCompany, "", "");
        }
        if (!sellerAddress.isEmpty()) {
            sellerAddress = String.format("%6s %4s %11s %8s%1s%8s", "", "", sellerAddress, "", "", "");
        }
        if (!sellerEmail.isEmpty()) {
            sellerEmail = String.format("%6s %4s %11s %9s%1s%8s", "", "", sellerEmail, "", "", "");
        }
        if (!sellerPhone.isEmpty()) {
            sellerPhone = String.format("%6s %4s %11s %9s%1s%8s", "", "", sellerPhone, "", "", "");
        }
        if (!sellerGSTNo.isEmpty()) {
            sellerGSTNo = String.format("%6s %4s %11s %9s%1s%8s", "", "", "", "GSTIN:" + sellerGSTNo, "", "");
        }
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy HH:mm");
        String dateString = simpleDateFormat.format(calendar.getTime());

        if (!dateString.isEmpty()) {
            dateString = String.format("%6s %4s %11s %4s%1s%16s", "", "", dateString, "", "", "Bill No:" + PreferenceManager.getUserIntPreference(this, "ordernum", 0));
        }
        return sellerCompany + "\n" + sellerAddress + sellerPhone + sellerEmail + sellerGSTNo + "\n" + dateString;


    }

    /**
     * Puts the GST data's footer text between dashes, or uses a fixed "Visit again" line when
     * there is no GST data, and then pads it to the print width.
     */
    private String getFooter() {

        String footer1;

        Gson gson = new Gson();
        GstData gstData = gson.fromJson(AppProperty.buyerGstData, GstData.class);
        if (gstData != null) {
            footer1 = "\n" + "-------------------" + gstData.getFooter1() + "------------------------";
        } else {
            footer1 = "\n" + "--------------------------Visit again--------------------------";
        }
        return (String.format("%-6s %-4s %-14s %-26s%-1s%9s", "", "", "", footer1, "", ""));
    }

    /**
     * Moves the printer setup on by one step: without Bluetooth it shows a toast; when Bluetooth
     * is off it asks to enable it and forgets the saved address; with no saved address it opens
     * the device picker; otherwise it connects.
     */
    public void scanCode() {
        try {
            if (this.mBluetoothAdapter == null) {
                Toast.makeText(this, "Your device does not support Bluetooth connectivity",
                        Toast.LENGTH_SHORT).show();
            } else if (!this.mBluetoothAdapter.isEnabled()) {
                startActivityForResult(new Intent(
                                BluetoothAdapter.ACTION_REQUEST_ENABLE),
                        REQUEST_ENABLE_BT);
                PreferenceManager.setPreference(this, "buletoothaddress", "");
            } else if (PreferenceManager.getPreference(this, "buletoothaddress").isEmpty()) {
                ListPairedDevices();
                Intent connectIntent = new Intent(this,
                        DeviceListActivity.class);
                startActivityForResult(connectIntent,
                        OfflineOrderActivity.REQUEST_CONNECT_DEVICE);
            } else {
                connectBluetooth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only writes the bonded devices to the log; it keeps no state, and the picker activity does
     * the choosing.
     */
    private void ListPairedDevices() {
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter
                .getBondedDevices();
        if (mPairedDevices.size() > 0) {
            for (BluetoothDevice mDevice : mPairedDevices) {
                Log.v("TAG",
                        "PairedDevices: " + mDevice.getName() + "  "
                                + mDevice.getAddress());
            }
        }
    }

    /**
     * Runs on the thread started by connectBluetooth. Discovery is cancelled before connect, as an
     * ongoing scan slows the connection. On success it posts to mHandler so the UI updates on the
     * main thread; on failure it closes the socket and dismisses the connecting dialog.
     */
    public void run() {
        try {
            closeSocket(this.mBluetoothSocket);
            this.mBluetoothSocket = mBluetoothDevice
                    .createRfcommSocketToServiceRecord(this.applicationUUID);
            this.mBluetoothAdapter.cancelDiscovery();
            this.mBluetoothSocket.connect();
            this.mHandler.sendEmptyMessage(0);
        } catch (IOException eConnectException) {
            Log.d("TAG", "CouldNotConnectToSocket", eConnectException);
            closeSocket(this.mBluetoothSocket);
            if ((this.mBluetoothConnectProgressDialog != null)
                    && (this.mBluetoothConnectProgressDialog.isShowing())) {
                this.mBluetoothConnectProgressDialog.dismiss();
                return;
            }
        }
    }

    /**
     * Created with the activity, so it handles messages on the main thread. It needs mMenu to be
     * inflated with an item_bluetooth entry, or the icon update throws.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            mBluetoothConnectProgressDialog.dismiss();
            Toast.makeText(OfflineOrderActivity.this, "Device Connected",
                    Toast.LENGTH_SHORT).show();
            mMenu.findItem(R.id.item_bluetooth).setIcon(
                    R.drawable.ic_action_bluetooth_connected);
        }
    };

    /**
     * Reads the saved printer address and hands it to JTProperty even when it is empty; only a
     * non-empty address starts a connection. Any connecting dialog left open is dismissed before a
     * new one is shown, and the activity itself is the Runnable started on the new thread.
     */
    private void connectBluetooth() {
        String address = PreferenceManager.getPreference(this,
                "buletoothaddress");
        JTProperty.deviceToPrint = address;
        if (!address.isEmpty()) {
            this.mBluetoothDevice = this.mBluetoothAdapter
                    .getRemoteDevice(address);

            if ((this.mBluetoothConnectProgressDialog != null)
                    && (this.mBluetoothConnectProgressDialog.isShowing())) {
                this.mBluetoothConnectProgressDialog.dismiss();
                this.mBluetoothConnectProgressDialog = null;
            }
            this.mBluetoothConnectProgressDialog = ProgressDialog.show(this,
                    "Connecting...",
                    mBluetoothDevice.getName() + " : "
                            + mBluetoothDevice.getAddress(), true, false);

            new Thread(this).start();
        }
    }

    private void closeSocket(BluetoothSocket nOpenSocket) {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                }
            });
            // Both null and already-failed sockets can come here; an IOException on close is only
            // logged.
            if (nOpenSocket != null)
                nOpenSocket.close();
            Log.d("TAG", "SocketClosed");
        } catch (IOException ex) {
            Log.d("TAG", "CouldNotCloseSocket");
        }
    }

    /**
     * Turns each SoapObject child into an OfflineItem, blanking text that contains "anyType" and
     * building image URLs from the client file host. Because the whole of productArrayList is
     * appended after each child, three children add 1, then 2, then 3 entries (six in all, with
     * repeats); the productIDs check in getPrintTextNextaurant prints each product once.
     */
    private void addProductDetails(SoapObject nProductData, int catId) {
        productArrayList = new ArrayList<>();
        productArrayList.clear();
        if (nProductData != null) {

            for (int i = 0; i < nProductData.getPropertyCount(); i++) {
                OfflineItem product = null;
                Object listObject = nProductData.getProperty(i);
                ArrayList<Integer> mImagesDetails = new ArrayList<>();
                if (listObject instanceof SoapObject) {
                    SoapObject productSoap = (SoapObject) listObject;
                    product = new OfflineItem();
                    // productId is required and parsed as an integer; a missing or non-numeric id
                    // throws out to getPrintTextNextaurant's catch.
                    product.setProductId(Integer.parseInt(productSoap.getPropertyAsString("productId")));
                    if (productSoap.hasProperty("categoryId"))
                        product.setCategoryId(Integer.parseInt(productSoap.getPropertyAsString("categoryId")));
                    else
                        product.setCategoryId(0);

                    int productCatID = product.getCategoryId();

                    if (productSoap.hasProperty("name")) {
                        product.setName(productSoap.getPropertyAsString("name"));
                        DisplayDebugMessage.show("name is::" + productSoap.getPropertyAsString("name"));
                    } else
                        product.setName("");

                    if (product.getName().contains("anyType"))
                        product.setName("");

                    if (productSoap.hasProperty("description"))
                        product.setDescription(productSoap.getPropertyAsString("description"));
                    else
                        product.setDescription("");

                    if (product.getDescription().contains("anyType"))
                        product.setDescription("");

                    if (productSoap.hasProperty("imageSource"))
                        product.setImageURL(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + productSoap.getPropertyAsString("imageSource"));
                    else
                        product.setImageURL("");

                    if (product.getImageURL().contains("anyType"))
                        product.setImageURL("");

                    if (productSoap.hasProperty("itemCode") && !productSoap.getPropertyAsString("itemCode").contains("anyType")) {
                        product.setItemCode(productSoap.getProperty("itemCode").toString());
                    } else {
                        product.setItemCode("");
                    }

                }
                productArrayList.add(product);
                mAllproductArrayList.addAll(productArrayList);
            }
        }
    }

    /**
     * Empties the three shared strings the printer popup reads, so no earlier receipt leaks into
     * the next one.
     */
    private static void clearPrinterText() {
        AppProperty.printText = "";
        AppProperty.printTextHeader = "";
        AppProperty.printTextFooter = "";
    }


    @Override
    protected void onStop() {
        // In POS mode the printer socket is closed whenever the activity stops, so printing later
        // needs a new connection.
        if (Util.hasFeatureShow(getString(R.string.is_pos))) {
            closeSocket(mBluetoothSocket);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (orderList == this) {
            closeSocket(mBluetoothSocket);
            orderList = null;
        }
        super.onDestroy();
    }

    /**
     * Both pickers open on today's date and write dd-MM-yyyy into their fields. Each reloads only
     * when the other field is already filled, because LoadOrders filters only when both are set.
     */
    private void setDateTimeField() {
        mFromEdt.setOnClickListener(this);
        mToEdt.setOnClickListener(this);

        final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
        Calendar newCalendar = Calendar.getInstance();
        mFromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                mFromEdt.setText(dateFormatter.format(newDate.getTime()));
                if (!mToEdt.getText().toString().trim().isEmpty()) {
                    new LoadOrders().execute();

                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        mToDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                mToEdt.setText(dateFormatter.format(newDate.getTime()));
                if (!mFromEdt.getText().toString().trim().isEmpty()) {
                    new LoadOrders().execute();

                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Shows a non-cancellable horizontal dialog whose maximum is the number of orders, then runs
     * syncPendingOrders on a new thread so the network calls stay off the main thread.
     */
    public void threadingforOrderSync(int orderSize) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            dialog = new ProgressDialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        else
            dialog = new ProgressDialog(this);

        dialog.setCancelable(false);
        dialog.setTitle("Syncing Orders");
        dialog.setIcon(R.drawable.c_alert);
        dialog.setMessage("Syncing Order Ref: Offline " + AppProperty.selOrderNum + "/" + orderSize + ", Please Wait... ");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setProgress(0);
        dialog.setMax(orderSize);
        dialog.show();

        // start a new thread to process job
        new Thread(new Runnable() {
            @SuppressWarnings("static-access")
            public void run() {
                syncPendingOrders();
            }
        }).start();

    }

    /**
     * Runs on the worker thread. It sends each order in DatabaseHelper.orderList, counts
     * already-synced orders as sent, marks each sent PO as synced, and advances the dialog through
     * progressHandler. The first failed send, socket error or lost connection stops the loop and
     * marks the run as interrupted for the closing notification. If the dialog is still showing at
     * the end, it is dismissed and the activity finishes.
     */
    public void syncPendingOrders() {
        try {
            cachingstartnotify();
            boolean interrupted = false;
            openDB();

            AppProperty.increment = 1;
            int res = 0;

            for (int i = 0; i < DatabaseHelper.orderList.size(); i++) {
                if (wsObj.isInternetOn()) {
                    AppProperty.selOrderNum = i;
                    // DatabaseHelper.orderList, offlineOrderList and poNum are all read at the
                    // same index i, so they must hold the same orders in the same order.
                    if (!DatabaseHelper.offlineOrderList.get(i).getStatus().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.synced)))
                        res = wsObj.createQuoteRequesttoSync(DatabaseHelper.orderList.get(i));
                    else
                        res = 1;
                    if (!AppProperty.socketException) {
                        if (res > 0) {
                            dbHelper.UpdateOrderData("", DatabaseHelper.poNum.get(i) + "", UILApplication.getAppContext().getString(R.string.synced));
                            MessageUpdater.messageUpdater(progressHandler);
                        } else {
                            interrupted = true;
                            MessageUpdater.errorMsg(progressHandler);
                            break;
                        }
                    } else {
                        interrupted = true;
                        MessageUpdater.errorMsg(progressHandler);
                        break;
                    }
                } else {
                    dialog.dismiss();
                    wsObj.displayMessage(toolbar, MessageList.msgErrorinConn, (short) 1);
                    interrupted = true;
                    break;
                }

            }
            // The list is read again from the table, as after a single sync.
            runOnUiThread(new Runnable() {
                public void run() {
                    reloadData();
                }
            });
            cachingclosenotify(interrupted);

            if (dialog.isShowing()) {
                dialog.dismiss();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                public void run() {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                }
            });
        }

    }

    /**
     * Posts the start notification under id 1, with wording chosen by syncType. It needs
     * MainActivity.activity to be set, because that object supplies the notification service and
     * the PendingIntent.
     */
    public void cachingstartnotify() {
        try {
            mNotificationManager = (NotificationManager) MainActivity.activity.getSystemService(Context.NOTIFICATION_SERVICE);
            int icon = R.drawable.c_notify;
            CharSequence tickerText = "Alert!!!";
            long when = System.currentTimeMillis();

            notifyDetails = new Notification(icon, tickerText, when);
            notifyDetails.defaults = Notification.DEFAULT_ALL;

        } catch (Exception e) {
            e.printStackTrace();
        }

        CharSequence contentTitle, contentText;
        if (syncType.equals("order")) {
            contentText = "Please wait while your orders are sent. This may take some time.";
            contentTitle = "Sending Orders!!";
        } else {
            contentText = "Please wait while your data is being cached. This may take some time.";
            contentTitle = "Caching Process Started!!";
        }

        long[] vibrate = {1, 200};
        notifyDetails.vibrate = vibrate;

        Intent notificationIntent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(MainActivity.activity, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(MainActivity.activity.getPackageName(), ClientConfig.merchantPath, NotificationManager.IMPORTANCE_HIGH));
        }
        notifyDetails = new NotificationCompat.Builder(MainActivity.activity, MainActivity.activity.getPackageName())
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.c_notify)
                .setTicker("Caching Process Started!!")
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .build();

        mNotificationManager.notify(1, notifyDetails);
    }

    /**
     * Posts the result notification under id 2, so it appears next to the start notice rather than
     * replacing it. It reports failure if a socket error is flagged or the loop was interrupted.
     */
    public void cachingclosenotify(boolean interrupted) {

        try {
            mNotificationManager = (NotificationManager) MainActivity.activity.getSystemService(Context.NOTIFICATION_SERVICE);
            int icon = R.drawable.c_notify;
            CharSequence tickerText = "Alert!!!";
            long when = System.currentTimeMillis();

            notifyDetails = new Notification(icon, tickerText, when);
            notifyDetails.defaults = Notification.DEFAULT_ALL;

        } catch (Exception e) {
            e.printStackTrace();
        }

        CharSequence contentText;
        if (AppProperty.socketException || interrupted) {
            contentText = "Syncing Unsuccessfull, Some orders may have been Sent";
        } else {
            contentText = "Orders Sent Successfully!!";
        }

        long[] vibrate = {1, 200};
        notifyDetails.vibrate = vibrate;

        Intent notificationIntent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(MainActivity.activity, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(MainActivity.activity.getPackageName(), ClientConfig.merchantPath, NotificationManager.IMPORTANCE_HIGH));
        }
        notifyDetails = new NotificationCompat.Builder(MainActivity.activity, MainActivity.activity.getPackageName())
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.c_notify)
                .setTicker("Caching Process Completed!!!")
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle("Sending Orders Complete!!")
                .setContentText(contentText)
                .build();

        mNotificationManager.notify(2, notifyDetails);
    }

    private NotificationManager mNotificationManager;
    private ProgressDialog mProgressDialog;

    /**
     * Creates and shows a new spinner dialog and stores it in mProgressDialog; callers check
     * isProgressShowing first so that a showing dialog is not replaced.
     */
    public void showProgressDialogs(String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mProgressDialog = new ProgressDialog(MainActivity.activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        else
            mProgressDialog = new ProgressDialog(MainActivity.activity);

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(content);
        mProgressDialog.setTitle(title);

        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Safe to call repeatedly: the field is nulled after the first dismiss.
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

}
