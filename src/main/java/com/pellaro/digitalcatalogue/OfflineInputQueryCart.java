/*
 * Shows one saved offline order, `AppProperty.selectedQuoteDetails`, and lets the user save,
 * cancel, reschedule or print it. `onCreate` reads each quote line's category XML from the local
 * database and parses it with ksoap2 into `OfflineItem`s. It then joins those items with the quote
 * lines into `AtomPayment` rows for the RecyclerView. The same pass sums GST into four rate
 * buckets, and then `updateCalculationGST` fills the costing bottom sheet. The static nested
 * dialog fragments reach the activity through static fields: `selectionType`, `inputQueryCart`,
 * `adapter`, `mContext`, the parallel size/colour/price/qty lists and `editTextList`. So
 * `onCreate` must run before any of them is shown. Printing either downloads a PDF with
 * `DownloadTask` or goes straight through `createDocument`, and both end in `printPDFFile`.
 */
package com.pellaro.digitalcatalogue;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.text.InputType;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.AtomPayment;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MyRecyclerAdapterOffline;
import com.pellaro.dclist.OfflineItem;
import com.pellaro.dclist.QuoteDetails;
import com.milalor.util.CommonUtils;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.ModifyOrders;
import com.milalor.util.Util;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;

public class OfflineInputQueryCart extends BaseActivity implements View.OnClickListener {

    /**
     * Parallel lists filled by `ShowProdFragment.addView`, one entry per selected quote detail, so
     * index i in each list describes the same detail. `AsyncTaskRunner.onPreExecute` clears them
     * before each dialog build, so rows do not pile up across dialogs.
     */
    static ArrayList<String> sizeArr = new ArrayList<>();
    static ArrayList<String> price1Arr = new ArrayList<>();
    static ArrayList<String> qtyArr = new ArrayList<>();
    static ArrayList<String> colorArr = new ArrayList<>();
    static ArrayList<String> pdIdArr = new ArrayList<>();
    /**
     * Image shown in the product dialog's `editProdImg` when `ShowProdFragment` builds its view; a
     * null value leaves the image empty.
     */
    public static Bitmap bitmap;
    public static ImageView editProdImg;
    /**
     * Progress dialog shared by the Submit handler of `ShowProdFragment`, `showProductDescDialog`
     * and `ReScheduleOrder`. `createDocument` and `AsyncTaskRunner` declare their own field of the
     * same name, which hides this one inside those classes.
     */
    public static ProgressDialog progressDialog;
    /**
     * Set in `onCreate`. `showScheduleTimeDialog` casts it to `BaseActivity` to reach the fragment
     * manager, and `AsyncTaskRunner` uses it as the context for its progress dialog.
     */
    private static Context mContext;
    /**
     * Besides listing the order rows, this view is the anchor most `displayMessage` calls here
     * use.
     */
    static RecyclerView recyclerView;
    static LinearLayout scroll;
    /**
     * Created by the print button handler just before `DownloadTask` runs. The task shows it,
     * turns it determinate when progress arrives, and dismisses it.
     */
    ProgressDialog mProgressDialog;
    /**
     * Holds only the items parsed by the latest `addProductDetails` call, because each call
     * replaces the list.
     */
    ArrayList<OfflineItem> productArrayList;
    TextView tvTitleNote;
    TextView textOrderSummary;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * then `notifyDataSetChanged` is called rather than creating a new adapter.
     */
    private ArrayList<AtomPayment> atomPaymentsArray = new ArrayList<>();
    private DatabaseHelper dbHelper;
    private LinearLayout gstinLyt, commentLyt;
    private static LinearLayout mCourierLyt;
    TextView textView_amount;
    TextView textView_subtotal_amount;
    TextView textView_shipping_amount;
    TextView textView_discount_amount;
    TextView textView_nettotal_amount;
    TextView textView_gstin;
    private TextView textView_comments;
    TextView textView_tax1;
    TextView textView_tax1_amount;
    TextView textView_tax2;
    TextView textView_tax2_amount;
    TextView textView_tax3;
    TextView textView_tax3_amount;
    TextView textView_tax4;
    TextView textview_courier;
    TextView textView_tax4_amount;
    private static LinearLayout tax1_lyt;
    private static LinearLayout tax2_lyt;
    private static LinearLayout tax3_lyt;
    private static LinearLayout tax4_lyt;
    private static LinearLayout promo_amount_lyt;
    private static LinearLayout shipping_amount_lyt;
    private static LinearLayout amt_lyt;
    private static LinearLayout sub_total_lyt;
    private static LinearLayout net_total_lyt;
    private static LinearLayout costing_Layout;
    private SoapObject resultSoap;
    TextView textView_total_quantity;
    private static WebServices wsObj = new WebServices();
    /**
     * Collects every quantity field made by `editText()`. Submit in `ShowProdFragment` reads each
     * field's tag as a pdId and its text as the quantity, so this list must hold exactly the
     * fields of the dialog on screen.
     */
    private static List<EditText> editTextList = new ArrayList<EditText>();
    /**
     * Lets the static `MyAlertDialogFragment` call `showScheduleTimeDialog` on the live activity;
     * assigned in `onCreate`.
     */
    private static OfflineInputQueryCart inputQueryCart;
    /**
     * Container recreated by `AsyncTaskRunner.onPreExecute` for each product dialog; `addView`
     * puts the quantity table in it and places it inside `scroll`.
     */
    private static LinearLayout linearLayout;
    /**
     * Static so the Submit handler of the static `ShowProdFragment` can refresh the order list
     * after changing quantities.
     */
    private static MyRecyclerAdapterOffline adapter;
    /**
     * Replaced in `onCreate` by the order's real status. The cancel button compares against it:
     * exactly "Ordered" allows cancelling, and other values only produce a message.
     */
    private static String currentOrderStatus = "Delivered";
    /**
     * `PRINT_ORDER` is set too, but the dialog's positive button acts only on `CANCEL_ORDER` and
     * `RESCHEDULE_ORDER`, so for any other value it simply closes.
     */
    private static int selectionType = 0; // Alert Dialogue selection type.
    /**
     * Also passed to `setResult` as the result code when the user confirms a cancel, so the
     * calling screen sees 10.
     */
    private static final int CANCEL_ORDER = 10;
    private static final int PRINT_ORDER = 20;
    private static final int RESCHEDULE_ORDER = 30;
    /**
     * Index into `DatabaseHelper.orderList` for the order being saved; it comes from the "SELPOS"
     * extra, and 0 (the first order) when the extra is absent.
     */
    int selectedData = 0;
    /**
     * `totQty` is reset in `ShowProdFragment.onCreateDialog` and summed in `addView`.
     * `selectedProductId` is the product whose quantities Submit passes to
     * `CommonUtils.inputQueryCartModify`.
     */
    private static int totQty = 0, selectedProductId = 0;
    /**
     * `ShowProdFragment.onCreateDialog` calls `equals("")` on both values, so they must be
     * non-null before that dialog is shown.
     */
    private static String prodName, prodDesc;
    /**
     * Details of the product shown in `ShowProdFragment`. `addView` reads element 0 to decide
     * which columns exist, so the list must not be empty when that dialog opens.
     */
    private static ArrayList<QuoteDetails> selectedItemQuoteDetails = new ArrayList<QuoteDetails>();

    /**
     * Grows with every `addProductDetails` call and is never cleared here. If two quote lines
     * share a category, that category's products are added twice, which the de-duplication in
     * `onCreate` has to handle.
     */
    ArrayList<OfflineItem> mAllproductArrayList = new ArrayList<>();
    /**
     * Currency prefix chosen once in `onCreate` and put in front of every amount in the cost
     * summary.
     */
    private String mCurrency;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Sum of the four GST buckets, reset and computed in `onCreate`. `updateCalculationGST` adds
     * it to the net total and, when GST is deducted, takes it off the subtotal, so it must be set
     * before that method runs.
     */
    private double taxTotal = 0;

    /**
     * Builds the quantity grid for the product dialog: an empty spacer row, then one row per index
     * of `sizearray`, then an empty trailing row. Each data row may have size, colour and price
     * cells, and always ends with a quantity cell. The loop bound comes from `sizearray`, so the
     * other lists must be at least as long, and `pdIdArr` is read only when quantities are
     * editable. Every cell has width 0 and weight 1, so the cells share the row equally. For
     * example, with size and price shown and editable quantities, each row has three cells a third
     * of the width each.
     */
    public static TableLayout tableLayout(ArrayList<String> sizearray,
                                          ArrayList<String> colorarray, ArrayList<String> pricearray,
                                          ArrayList<String> qtyarray, ArrayList<String> pdIdArr,
                                          boolean isColorAvl, boolean isPriceAvl, boolean isSizeAvl) {
        TableLayout table = new TableLayout(UILApplication.getAppContext());
        TableRow row;
        TableLayout.LayoutParams tableparams;
        TableRow.LayoutParams rowparams;
        tableparams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        table.setLayoutParams(tableparams);
        rowparams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        // Leading row with no cells, which sets spacing above the data rows.
        row = new TableRow(UILApplication.getAppContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(rowparams);
        table.addView(row);
        TextView textView;
        EditText textView1;
        for (int i = 0; i < sizearray.size(); i++) {
            TableRow trow = new TableRow(UILApplication.getAppContext());
            if (isSizeAvl) {
                textView = textView("Text Tag", sizearray.get(i));
                trow.addView(textView);
            }
            if (isColorAvl) {
                textView = textView("Text Tag", colorarray.get(i));
                trow.addView(textView);
            }
            if (isPriceAvl) {
                textView = textView("Text Tag", pricearray.get(i));
                trow.addView(textView);
            }
            // Editable quantities use the detail's pdId as the field tag. That tag is how Submit
            // later maps an entered quantity back to a product detail.
            if (ClientConfig.quoteDetailsQtyEditable) {
                textView1 = editText(pdIdArr.get(i), "Qty", qtyarray.get(i), true);
                trow.addView(textView1);
            } else {
                textView = textView("Text Tag", qtyarray.get(i));
                trow.addView(textView);
            }
            trow.setLayoutParams(rowparams);
            table.addView(trow);
        }
        // Trailing row with no cells, which sets spacing below the last data row.
        TableRow trow;
        trow = new TableRow(UILApplication.getAppContext());
        trow.setLayoutParams(rowparams);
        table.addView(trow);
        return table;
    }

    /**
     * The first argument becomes the view's tag, not its text, and `tableLayout` passes the same
     * fixed tag for every display cell. Width 0 with weight 1 makes cells share the row width
     * equally, and the top margin of 10 is in pixels.
     */
    public static TextView textView(String pdid, String pdname) {
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(0, 10, 0, 0);
        TextView textView = new TextView(UILApplication.getAppContext());
        textView.setTag(pdid);
        textView.setText(pdname);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Builds one numeric quantity cell with the pdId as its tag and `pdname` as its hint. `focus`
     * sets both focusable and enabled, and because it comes after the earlier `setEnabled(true)`,
     * false leaves the field disabled. Every field created is appended to the static
     * `editTextList`, which `AsyncTaskRunner.onPreExecute` clears before a dialog is rebuilt.
     */
    public static EditText editText(String pdid, String pdname, String value, boolean focus) {
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(0, 10, 0, 0);
        final EditText editText = new EditText(UILApplication.getAppContext());
        editText.setTag(pdid);
        editText.setHint(pdname);
        editText.setHintTextColor(Color.LTGRAY);
        editText.setSingleLine(true);
        editText.setBackgroundResource(R.drawable.underline);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setImeActionLabel("Next", EditorInfo.IME_ACTION_NONE);
        editText.setTextColor(Color.BLACK);
        editText.setText(value);
        editText.setEnabled(true);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setLayoutParams(params);
        editText.setFocusable(focus);
        editText.setEnabled(focus);
        // On touch, clears a value of "0", "0.0" or "." so the user types a fresh quantity. Other
        // values are kept. Returning false lets the normal touch handling go on, so focus and the
        // cursor still work.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editText.getText().toString().trim().equals("0")
                        || editText.getText().toString().trim().equals("0.0")
                        || editText.getText().toString().trim().equals(".")) {
                    editText.setText("");
                }
                return false;
            }
        });
        editTextList.add(editText);
        return editText;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_view);
        // Loads the configured font from assets and applies it to every view under the root
        // layout.
        final Typeface userTf = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
        final ViewGroup myLayout = (ViewGroup) findViewById(R.id.mylayout);
        wsObj.setFont(myLayout, userTf);
        // "INR" in any case selects the Rs symbol, and a code matching the `code_hash` resource
        // selects `code_sign`. Any other code falls back to the USD symbol.
        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
            mCurrency = getString(R.string.Rs);
        } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(getString(R.string.code_hash))) {
            mCurrency = getString(R.string.code_sign);
        } else {
            mCurrency = getString(R.string.USD);
        }
        // Both static references must be set before any dialog fragment or the schedule picker can
        // be used, since those reach the activity only through these fields.
        mContext = this;
        inputQueryCart = this;
        // The database helper must exist before the loop below reads each category's product XML.
        openDB();
        Intent in = getIntent();
        // Which stored order `onClick` will overwrite on save; the index refers to
        // `DatabaseHelper.orderList`.
        selectedData = in.getIntExtra("SELPOS", 0);
        String userName = in.getStringExtra(OfflineOrderActivity.SELECTED_USER_NAME);
        String userCity = in.getStringExtra(OfflineOrderActivity.SELECTED_USER_CITY);
        String selectedCompanyName = in.getStringExtra(OfflineOrderActivity.SELECTED_USER_COMPANY);

        // Builds the adapter over `atomPaymentsArray` and sets `recyclerView` before the loop
        // fills the list and before `displayMessage` is anchored to `recyclerView`.
        setupListViewAdapter();
        try {
            wsObj.setTaskIconAndColor(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView userNameTxtView = (TextView) findViewById(R.id.text1);
        TextView companyTxtView = (TextView) findViewById(R.id.text2);
        TextView poTxtView = (TextView) findViewById(R.id.text3);
        TextView cityTxtView = (TextView) findViewById(R.id.text4);
        Button cancelOrderBtn;
        Button printOrderBtn, savedOrder;
        Button rescheduleOrderBtn;

        // The variable names are crossed with the ids: `userNameLyt` holds `compNameLyt` and is
        // hidden by `showusercompanyname`, and `userNameTxtView` receives the company name. So
        // each flag still hides the view showing its own field.
        LinearLayout userNameLyt = (LinearLayout) findViewById(R.id.compNameLyt);
        LinearLayout userCompLyt = (LinearLayout) findViewById(R.id.userNameLyt);
        LinearLayout userCityLyt = (LinearLayout) findViewById(R.id.userCityLyt);
        mCourierLyt = (LinearLayout) findViewById(R.id.courier_lyt);
        costing_Layout = (LinearLayout) findViewById(R.id.costing_Layout);

        textView_amount = (TextView) findViewById(R.id.textView_amount);
        textView_subtotal_amount = (TextView) findViewById(R.id.textView_subtotal_amount);
        textView_shipping_amount = (TextView) findViewById(R.id.textView_shipping_amount);
        textView_discount_amount = (TextView) findViewById(R.id.textView_discount_amount);
        textView_nettotal_amount = (TextView) findViewById(R.id.textView_nettotal_amount);
        textView_total_quantity = (TextView) findViewById(R.id.textView_total_quantity);
        textview_courier = (TextView) findViewById(R.id.textView_courier);
        textView_gstin = (TextView) findViewById(R.id.textView_gstin);
        textView_comments = (TextView) findViewById(R.id.textView_comments);
        textOrderSummary = (TextView) findViewById(R.id.tv_order_summary);
        gstinLyt = (LinearLayout) findViewById(R.id.gstin_lyt);
        commentLyt = (LinearLayout) findViewById(R.id.comment_lyt);
        mBottomSheetBehavior = BottomSheetBehavior
                .from(findViewById(R.id.bottom_sheet));
        // Runs before layout, so width and height are 0, which as measure specs means unspecified.
        // The measured height is then the natural height of the summary heading, used as the peek
        // height so only that heading shows when collapsed.
        textOrderSummary.measure(textOrderSummary.getWidth(), textOrderSummary.getHeight());
        mBottomSheetBehavior.setPeekHeight(textOrderSummary.getMeasuredHeight());
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Re-applies the heading height each time the sheet collapses, keeping the
                // collapsed sheet to just the summary heading.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetBehavior.setPeekHeight(textOrderSummary.getMeasuredHeight());
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        // Tapping the summary heading toggles the sheet: expanded goes to collapsed, and any other
        // state goes to expanded.
        textOrderSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        textView_tax1 = (TextView) findViewById(R.id.textView_tax1);
        textView_tax1_amount = (TextView) findViewById(R.id.textView_tax1_amount);
        textView_tax2 = (TextView) findViewById(R.id.textView_tax2);
        textView_tax2_amount = (TextView) findViewById(R.id.textView_tax2_amount);
        textView_tax3 = (TextView) findViewById(R.id.textView_tax3);
        textView_tax3_amount = (TextView) findViewById(R.id.textView_tax3_amount);
        textView_tax4 = (TextView) findViewById(R.id.textView_tax4);
        textView_tax4_amount = (TextView) findViewById(R.id.textView_tax4_amount);
        tax1_lyt = (LinearLayout) findViewById(R.id.tax1_lyt);
        tax2_lyt = (LinearLayout) findViewById(R.id.tax2_lyt);
        tax3_lyt = (LinearLayout) findViewById(R.id.tax3_lyt);
        tax4_lyt = (LinearLayout) findViewById(R.id.tax4_lyt);
        net_total_lyt = (LinearLayout) findViewById(R.id.net_total_lyt);
        sub_total_lyt = (LinearLayout) findViewById(R.id.sub_total_lyt);
        amt_lyt = (LinearLayout) findViewById(R.id.amt_lyt);
        shipping_amount_lyt = (LinearLayout) findViewById(R.id.shipping_amount_lyt);
        promo_amount_lyt = (LinearLayout) findViewById(R.id.promo_amount_lyt);

        if (!ClientConfig.showusercompanyname) {
            userNameLyt.setVisibility(View.GONE);
        }
        if (!ClientConfig.showusername) {
            userCompLyt.setVisibility(View.GONE);
        }
        if (!ClientConfig.showusercity) {
            userCityLyt.setVisibility(View.GONE);
        }
        userNameTxtView.setText(selectedCompanyName);
        companyTxtView.setText(userName);
        cityTxtView.setText(userCity);
        // Shows the order number as a plain integer, without grouping.
        poTxtView.setText(String.format("%d", AppProperty.selPONumber));
        cancelOrderBtn = (Button) findViewById(R.id.cancel_order);
        savedOrder = (Button) findViewById(R.id.save_order);
        savedOrder.setOnClickListener(this);
        printOrderBtn = (Button) findViewById(R.id.print_order);
        rescheduleOrderBtn = (Button) findViewById(R.id.reschedule_order);
        // Configuration decides the reschedule button here, but the status check further down
        // hides it again for cancelled or delivered orders.
        MaterialRippleLayout rescheduleLyt = (MaterialRippleLayout) findViewById(R.id.res_order_lyout);
        if (ClientConfig.allowReschedule) {
            rescheduleLyt.setVisibility(View.VISIBLE);
        } else {
            rescheduleLyt.setVisibility(View.GONE);
        }
        if (printOrderBtn != null) {
            printOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded so the shared confirmation dialog knows which action started it,
                    // even though printing here shows no confirmation.
                    selectionType = PRINT_ORDER;
                    // When the PDF is made on the device, `createDocument` goes straight to
                    // printing; otherwise the file is downloaded first and printed when the
                    // download succeeds.
                    if (ClientConfig.createPDFOnDevice) {
                        new createDocument().execute();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mProgressDialog = new ProgressDialog(OfflineInputQueryCart.this, android.R.style.Theme_Material_Light_Dialog);
                        } else {
                            mProgressDialog = new ProgressDialog(OfflineInputQueryCart.this);
                        }
                        mProgressDialog.setMessage("Downloading file to Print, Please Wait...");
                        mProgressDialog.setIndeterminate(true);
                        // Starts indeterminate. `DownloadTask.onProgressUpdate` switches it to a
                        // 0–100 bar once the server reports a content length.
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setCancelable(true);
                        // `execute` runs `onPreExecute` at once on this thread, which shows the
                        // dialog. Cancelling the dialog calls `cancel(true)`, and the download
                        // loop checks `isCancelled` on each chunk, then stops without printing.
                        final DownloadTask downloadTask = new DownloadTask(OfflineInputQueryCart.this);
                        downloadTask.execute();
                        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                downloadTask.cancel(true);
                            }
                        });
                    }
                }
            });
        }
        if (cancelOrderBtn != null) {
            cancelOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the exact, case-sensitive status "Ordered" opens the confirmation. The
                    // in-progress statuses give an "is under" message and anything else a "has
                    // been" message. For example, "Shipped" shows "Order is under Shipped, Cannot
                    // be Cancelled".
                    selectionType = CANCEL_ORDER;
                    if (currentOrderStatus.equals("Ordered")) {
                        showDialog("Order once Cancelled cannot be changed", R.drawable.cancel_order, "Dismiss", "Cancel Order");
                    } else if (currentOrderStatus.equalsIgnoreCase("Packing") ||
                            currentOrderStatus.equalsIgnoreCase("Processing") ||
                            currentOrderStatus.equalsIgnoreCase("In Process") ||
                            currentOrderStatus.equalsIgnoreCase("Shipping") ||
                            currentOrderStatus.equalsIgnoreCase("Shipped")) {
                        wsObj.displayMessage(recyclerView, "Order is under " + currentOrderStatus + ", Cannot be Cancelled", Toast.LENGTH_LONG);
                    } else {
                        wsObj.displayMessage(recyclerView, "Order has been " + currentOrderStatus + ", Cannot be Cancelled", Toast.LENGTH_LONG);
                    }
                }
            });
        }
        if (rescheduleOrderBtn != null) {
            rescheduleOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A positive preferred delivery time means the order already has a slot. The
                    // user first sees the old time in a confirmation dialog whose positive button
                    // opens the picker; without a slot the picker opens directly.
                    if (AppProperty.selectedQuoteDetails.getPreferredDeliveryTime() > 0) {
                        selectionType = RESCHEDULE_ORDER;
                        Calendar calendar = Calendar.getInstance();
                        // The stored time is in milliseconds and is shown as day/short month/year
                        // hour:minute. Only the minute is zero-padded, so hour 9 and minute 7 give
                        // "9:07".
                        calendar.setTimeInMillis(AppProperty.selectedQuoteDetails.getPreferredDeliveryTime());
                        calendar.setTimeZone(TimeZone.getDefault());
                        String mnt = String.format("%02d", calendar.get(Calendar.MINUTE));
                        if (mnt.equals("0")) {
                            mnt = "00";
                        }
                        String dtStart = calendar.get(Calendar.DATE) + "/" + new SimpleDateFormat("MMM").format((calendar.getTime()))
                                + "/" + calendar.get(Calendar.YEAR)
                                + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + mnt;

                        dtStart = "Previous Time is(IST):\n" + dtStart + "\n\nDo you want to " + "Re-Schedule this order?";
                        showDialog(dtStart, R.drawable.c_alert, "Dismiss", "Re-schedule");
                    } else {
                        showScheduleTimeDialog();
                    }
                }
            });
        }
        try {
            // Everything below depends on `selectedQuoteDetails` being set by the calling screen;
            // any exception in this block skips straight to the catch, leaving the list and tax
            // rows as they were.
            ArrayList<QuoteDetails> quoteDetailsArrList = AppProperty.selectedQuoteDetails.getQuoteDetails();
            currentOrderStatus = AppProperty.selectedQuoteDetails.getStatus();
            // This check ignores case, unlike the "Ordered" check in the cancel handler. Finished
            // orders lose the cancel and reschedule controls.
            if (currentOrderStatus.equalsIgnoreCase("cancelled") ||
                    currentOrderStatus.equalsIgnoreCase("delivered")) {
                cancelOrderBtn.setVisibility(View.GONE);
                rescheduleOrderBtn.setVisibility(View.GONE);
                rescheduleLyt.setVisibility(View.GONE);
            } else {
                cancelOrderBtn.setVisibility(View.VISIBLE);
            }
            // The image viewer lists are global and are rebuilt below with one entry per matched
            // product, so old entries from another order must go first.
            Constants.imageViewerDesc.clear();
            Constants.imageViewerTitle.clear();
            Constants.imageViewerUrls.clear();
            String docXML;
            for (int i = 0; i < quoteDetailsArrList.size(); i++) {
                // Lines with category id 9999 skip the database lookup, and an empty `docXML`
                // means no products are parsed for that line.
                if (quoteDetailsArrList.get(i).getCatId() != 9999) {
                    docXML = dbHelper.GetProductData(quoteDetailsArrList.get(i).getCatId());
                } else {
                    docXML = "";
                }
                if (docXML != null && !docXML.equals("")) {
                    // The cached text is a SOAP 1.1 envelope, and its `bodyIn` is the body object
                    // whose children are products. A parse failure sets `resultSoap` to null, so
                    // `addProductDetails` adds nothing for that line.
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER110);
                    try {
                        byte[] bysBuf = docXML.getBytes();
                        ByteArrayInputStream bais = new ByteArrayInputStream(bysBuf);
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(bais, "UTF-8");
                        envelope.parse(parser);
                        resultSoap = (SoapObject) envelope.bodyIn;
                    } catch (Exception e) {
                        resultSoap = null;
                        e.printStackTrace();
                    }
                    int pdid = quoteDetailsArrList.get(i).getPdId();
                    addProductDetails(resultSoap, pdid);
                }
            }
            // Without cached product data no rows appear. The message says the order can still be
            // synced, since saving works on the stored order XML rather than these rows.
            if (mAllproductArrayList == null || mAllproductArrayList.size() == 0) {
                wsObj.displayMessage(recyclerView, "Product Data Not" +
                        " Availbale, Kindly Sync Data to view the Products in Offline Order." +
                        "\nHowever the Order can still be synced!", Toast.LENGTH_SHORT);
            }
            // One running total and one line count per GST rate: 5%, 12%, 18% and 28% map to tax
            // buckets 1 to 4.
            double taxTotal1 = 0, taxTotal2 = 0,
                    taxTotal3 = 0, taxTotal4 = 0;
            int tax1Count = 0, tax2Count = 0,
                    tax3Count = 0, tax4Count = 0;
            atomPaymentsArray.clear();
            // Despite its name, `catList` records product ids and `pdidList` records pdIds, both
            // across all lines. A row is skipped only when its product id and its pdId have both
            // been seen before. For example, lines (P1, 10), (P1, 11), (P1, 10) add the first two
            // and skip the third. This also drops the repeat match when the same category was
            // parsed twice into `mAllproductArrayList`.
            ArrayList<Integer> catList = new ArrayList<>();
            ArrayList<Integer> pdidList = new ArrayList<Integer>();
            taxTotal = 0;
            int quotQty;
            for (int i = 0; i < quoteDetailsArrList.size(); i++) {
                for (int j = 0; j < mAllproductArrayList.size(); j++) {

                    if (quoteDetailsArrList.get(i).getProductId() == mAllproductArrayList.get(j).getProductId()) {

                        // Joins value and unit with a space, so 2 and "kg" give "2 kg";
                        // `ShowProdFragment.addView` joins them without one.
                        String sizestr = quoteDetailsArrList.get(i).getSizeUnitValue() + " " + quoteDetailsArrList.get(i).getSizeUnit();
                        String colorstr = quoteDetailsArrList.get(i).getColor();

                        quotQty = quoteDetailsArrList.get(i).getQuantity();
                        // The row joins quote-line data (prices 1–7 passed through
                        // `Util.formater`, quantities, amounts, GST data, weights) with product
                        // data from the cache (name, description, item code, image). The category
                        // name comes from `AppProperty.catNameMapping`.
                        AtomPayment atomPayment = new AtomPayment(quoteDetailsArrList.get(i).getProductId(),
                                mAllproductArrayList.get(j).getName(), mAllproductArrayList.get(j).getDescription(),
                                quotQty + "", "",
                                String.format("%s", Util.formater
                                        .format(quoteDetailsArrList.get(i).getPrice1())),
                                String.format("%s", Util.formater.format(quoteDetailsArrList.get(i).getPrice2())),
                                String.format("%s", Util.formater.format(quoteDetailsArrList.get(i).getPrice3())),
                                String.format("%s", Util.formater.format(quoteDetailsArrList.get(i).getPrice4())),
                                String.format("%s", Util.formater.format(quoteDetailsArrList.get(i).getPrice5())),
                                String.format("%s", Util.formater.format(quoteDetailsArrList.get(i).getPrice6())),
                                String.format("%s", Util.formater.format(quoteDetailsArrList.get(i).getPrice7())), "", "",
                                "", mAllproductArrayList.get(j).getItemCode(), quoteDetailsArrList.get(i).getTotalAmount(),
                                quoteDetailsArrList.get(i).getQuantity(), quoteDetailsArrList.get(i).getTotalGrossqty(),
                                1,
                                1, mAllproductArrayList.get(j).getImageURL(), quoteDetailsArrList.get(i).getPrice1() + "", sizestr,
                                colorstr, quoteDetailsArrList.get(i).getPdId(), 0, quoteDetailsArrList.get(i).getCatId(),
                                AppProperty.catNameMapping.get(quoteDetailsArrList.get(i).getCatId()),
                                quoteDetailsArrList.get(i).getShippingAmt() + "",quoteDetailsArrList.get(i).getProductBrand(),
                                quoteDetailsArrList.get(i).getStyle(), quoteDetailsArrList.get(i).getGST(),
                                quoteDetailsArrList.get(i).getHSNCode(), quoteDetailsArrList.get(i).getNetWeight(),
                                quoteDetailsArrList.get(i).getGrossWeight(), quoteDetailsArrList.get(i).getPieces(),
                                quoteDetailsArrList.get(i).getStockType(), quoteDetailsArrList.get(i).getGrossQty());
                        // Filled on every match, including repeats that the check below keeps out
                        // of the list rows.
                        Constants.imageViewerDesc.add(mAllproductArrayList.get(j).getDescription());
                        Constants.imageViewerTitle.add(mAllproductArrayList.get(j).getName());
                        Constants.imageViewerUrls.add(mAllproductArrayList.get(j).getImageURL());
                        if (!catList.contains(mAllproductArrayList.get(j).getProductId())) {
                            atomPaymentsArray.add(atomPayment);
                        } else {
                            if (catList.contains(mAllproductArrayList.get(j).getProductId()) &&
                                    !pdidList.contains(quoteDetailsArrList.get(i).getPdId())) {
                                atomPaymentsArray.add(atomPayment);
                            }
                        }
                        pdidList.add(quoteDetailsArrList.get(i).getPdId());
                        catList.add(mAllproductArrayList.get(j).getProductId());


                    }
                }
                // Tax is worked out per quote line, outside the product loop, so a line counts
                // toward tax even when no cached product matched it.
                if (ClientConfig.applyTax) {
                    String gstStr = quoteDetailsArrList.get(i).getGST();
                    // A non-numeric total amount throws out to the outer catch, which also skips
                    // the remaining tax totals and the list refresh.
                    double totAmt = Double.parseDouble(quoteDetailsArrList.get(i).getTotalAmount());
                    // When GST is to be deducted, the tax is worked on the amount after
                    // `CommonUtils.deductGSTOnPriceOffline`, not on the stored total.
                    if (AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                        totAmt = CommonUtils.deductGSTOnPriceOffline(totAmt, gstStr);
                    }
                    // Only the exact rate strings "5%", "12%", "18%" and "28%" are counted; null
                    // or any other rate adds nothing. Tax is rate / 100 × amount, and the
                    // `String.format` round trips keep the value. For example, "12%" on 1120 adds
                    // 0.12 × 1120 = 134.4 to the 12% bucket.
                    if (gstStr != null && gstStr.equalsIgnoreCase("5%")) {
                        tax1_lyt.setVisibility(View.VISIBLE);
                        taxTotal1 += Double.parseDouble(String.format("%s", (Double.parseDouble(String.format("%s",
                                (Double.parseDouble(gstStr.replaceAll("%", ""))/100) ) )
                                * Double.parseDouble(String.format("%s", totAmt)))));
                        // The count of lines at this rate goes into the label, so three 5% lines
                        // read "<gst text> 5% (3)". Both currency branches set the same text.
                        tax1Count++;
                        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                            textView_tax1.setText(getString(R.string.gst_txt) + " " + gstStr + " (" + tax1Count + ")");
                        } else {
                            textView_tax1.setText(getString(R.string.gst_txt) + " " + gstStr + " (" + tax1Count + ")");
                        }
                    } else if (gstStr != null && gstStr.equalsIgnoreCase("12%")) {
                        tax2_lyt.setVisibility(View.VISIBLE);
                        taxTotal2 += Double.parseDouble(String.format("%s", (Double.parseDouble(String.format("%s", Double.parseDouble(gstStr.replaceAll("%", ""))/100)) )
                                * Double.parseDouble(String.format("%s", totAmt))));
                        tax2Count++;
                        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                            textView_tax2.setText(getString(R.string.gst_txt) + " " + gstStr + " (" + tax2Count + ")");
                        } else {
                            textView_tax2.setText(getString(R.string.gst_txt) + " " + gstStr + " (" + tax2Count + ")");
                        }
                    } else if (gstStr != null && gstStr.equalsIgnoreCase("18%")) {
                        tax3_lyt.setVisibility(View.VISIBLE);
                        taxTotal3 += Double.parseDouble(String.format("%s", (Double.parseDouble(String.format("%s", Double.parseDouble(gstStr.replaceAll("%", ""))/100)) )
                                * Double.parseDouble(String.format("%s", totAmt))));
                        tax3Count++;
                        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                            textView_tax3.setText(getString(R.string.gst_txt) + " " + gstStr + " (" + tax3Count + ")");
                        } else {
                            textView_tax3.setText(getString(R.string.gst_txt) + " " + gstStr + " (" + tax3Count + ")");
                        }
                    } else if (gstStr != null && gstStr.equalsIgnoreCase("28%")) {
                        tax4_lyt.setVisibility(View.VISIBLE);
                        taxTotal4 += Double.parseDouble(String.format("%s", (Double.parseDouble(String.format("%s", Double.parseDouble(gstStr.replaceAll("%", ""))/100)) )
                                * Double.parseDouble(String.format("%s", totAmt))));
                        tax4Count++;
                        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                            textView_tax4.setText(getString(R.string.gst_txt) + " " + gstStr + " (" + tax4Count + ")");
                        } else {
                            textView_tax4.setText(getString(R.string.gst_txt) + " " + gstStr + " (" + tax4Count + ")");
                        }
                    }
                }
            }
            // `taxTotal` was reset to 0 before the loop, so after this it is exactly the sum of
            // the four buckets.
            if (ClientConfig.applyTax) {
                taxTotal += taxTotal1 + taxTotal2 + taxTotal3 + taxTotal4;
                textView_tax1_amount.setText(mCurrency
                        + Util.formater.format(taxTotal1));
                textView_tax2_amount.setText(mCurrency
                        + Util.formater.format(taxTotal2));
                textView_tax3_amount.setText(mCurrency
                        + Util.formater.format(taxTotal3));
                textView_tax4_amount.setText(mCurrency
                        + Util.formater.format(taxTotal4));
                // A bucket is shown only if its total is above zero. This overrides the VISIBLE
                // set in the loop, so a rate whose lines all had zero amounts stays hidden.
                if (taxTotal1 > 0) {
                    tax1_lyt.setVisibility(View.VISIBLE);
                } else {
                    tax1_lyt.setVisibility(View.GONE);
                }
                if (taxTotal2 > 0) {
                    tax2_lyt.setVisibility(View.VISIBLE);
                } else {
                    tax2_lyt.setVisibility(View.GONE);
                }
                if (taxTotal3 > 0) {
                    tax3_lyt.setVisibility(View.VISIBLE);
                } else {
                    tax3_lyt.setVisibility(View.GONE);
                }
                if (taxTotal4 > 0) {
                    tax4_lyt.setVisibility(View.VISIBLE);
                } else {
                    tax4_lyt.setVisibility(View.GONE);
                }
            } else {
                tax1_lyt.setVisibility(View.GONE);
                tax2_lyt.setVisibility(View.GONE);
                tax3_lyt.setVisibility(View.GONE);
                tax4_lyt.setVisibility(View.GONE);
            }
            // Rows were added to the adapter's own list, so this single refresh shows them all.
            adapter.notifyDataSetChanged();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Must come after the tax loop, because the net total uses `taxTotal`; it runs in its own
        // try so a failure above still shows the costing section.
        try {
            costing_Layout.setVisibility(View.VISIBLE);
            updateCalculationGST();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses one category's product XML into `OfflineItem`s and appends them to both
     * `productArrayList` (just this call) and `mAllproductArrayList` (cumulative). Each child
     * SoapObject is one product, and other property types are ignored. `productId` is required,
     * and a missing or non-numeric id throws to the caller. Missing optional fields become "" or
     * 0, and any value containing "anyType", the text ksoap2 gives for an empty element, is
     * treated as empty. The pdid argument is not read.
     */
    private void addProductDetails(SoapObject resultSoap, int pdid) {
        productArrayList = new ArrayList<OfflineItem>();
        OfflineItem item;
        productArrayList.clear();
        if (resultSoap != null) {
            for (int i = 0; i < resultSoap.getPropertyCount(); i++) {

                item = null;
                Object property = resultSoap.getProperty(i);
                if (property instanceof SoapObject) {
                    SoapObject soapProductList = (SoapObject) property;
                    item = new OfflineItem();
                    item.setProductId(
                            Integer.parseInt(soapProductList
                                    .getPropertyAsString("productId")));
                    if (soapProductList.hasProperty("categoryId")) {
                        item.setCategoryId(
                                Integer.parseInt(soapProductList
                                        .getPropertyAsString("categoryId")));
                    } else {
                        item.setCategoryId(0);
                    }
                    if (soapProductList.hasProperty("name")) {
                        item.setName(soapProductList.getPropertyAsString("name"));
                        DisplayDebugMessage.show("name is::"+soapProductList.getPropertyAsString("name"));
                    } else {
                        item.setName("");
                    }
                    if (item.getName().contains("anyType")) {
                        item.setName("");
                    }
                    if (soapProductList.hasProperty("description")) {
                        item.setDescription(soapProductList
                                .getPropertyAsString("description"));
                    } else {
                        item.setDescription("");
                    }
                    if (item.getDescription().contains("anyType")) {
                        item.setDescription("");
                    }
                    if (soapProductList.hasProperty("imageSource")) {
                        // The image URL is the files host, the merchant path and the image name.
                        // The "anyType" check below still catches an empty image name, because the
                        // joined URL then contains that text.
                        item.setImageURL(ClientConfig.FILES_HOSTNAME
                                + ClientConfig.merchantPath + "/"
                                + soapProductList
                                .getPropertyAsString("imageSource"));
                    } else {
                        item.setImageURL("");
                    }
                    if (item.getImageURL().contains("anyType")) {
                        item.setImageURL("");
                    }
                    // The item code is cleared when its text contains "anyType", and otherwise
                    // taken from the property's `toString`.
                    if (soapProductList.hasProperty("itemCode")) {
                        if (!soapProductList.getPropertyAsString("itemCode")
                                .contains("anyType")) {
                            item.setItemCode(soapProductList
                                    .getProperty("itemCode").toString());
                        } else {
                            item.setItemCode("");
                        }
                    } else {
                        item.setItemCode("");
                    }
                    productArrayList.add(item);
                    mAllproductArrayList.add(item);
                }
            }
        }
    }

    /**
     * Opens a date-time picker starting no earlier than now. A picked time must be at least 30 ×
     * 60 × 1000 = 1,800,000 ms (30 minutes) ahead. For example, 20 minutes ahead only shows a
     * message, while 45 minutes ahead sends the time in milliseconds to `ReScheduleOrder`. It goes
     * through `mContext`, so it also works when called from the static confirmation dialog.
     */
    public void showScheduleTimeDialog() {
        new SlideDateTimePicker.Builder(((BaseActivity) mContext).getSupportFragmentManager())
                .setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        if ((date.getTime() - new Date().getTime()) < (30 * 60 * 1000)) {
                            wsObj.displayMessage(null, "Delivery Time should atleast be half an hour or later", Toast.LENGTH_LONG);
                        } else {
                            ReScheduleOrder rescheduleOrder = new ReScheduleOrder();
                            rescheduleOrder.execute(date.getTime());
                        }

                    }
                })
                .setIsTime(true)
                .setMinDate(new Date())
                .setTheme(2)
                .build()
                .show();
    }

    /**
     * The adapter is built over `atomPaymentsArray` itself, so later in-place changes to that list
     * show after `notifyDataSetChanged`.
     */
    private void setupListViewAdapter() {
        adapter = new MyRecyclerAdapterOffline(this, R.layout.offline_product_item,
                atomPaymentsArray);
        recyclerView = (RecyclerView) findViewById(R.id.EnterPays_atomPaysList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only defers to the superclass, so configuration changes get the default handling.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Shows the product details dialog, then closes the shared progress dialog if one is still on
     * screen.
     */
    void showProductDescDialog() {
        DialogFragment newFragment = ShowProdFragment.newInstance("Product Order Details");
        newFragment.show(getFragmentManager(), "dialog");
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The title is always the confirm string. The left label becomes the negative button, which
     * only dismisses, and the right label becomes the positive button, which acts on
     * `selectionType`.
     */
    public void showDialog(String content, int icon, String comleftBtn, String comrightBtn) {
        DialogFragment newFragment = MyAlertDialogFragment.newInstance(
                R.string.confirm, icon, content, comleftBtn, comrightBtn);
        newFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Prints the file named by `AppProperty.fileCreatedtoPrint` from the same external-storage
     * folder `DownloadTask` writes to. It needs an SDK above JELLY_BEAN_MR2, the first with
     * `PrintManager`. The adapter's layout step reports one document, and its write step copies
     * the file to the print system. Any failure only shows a message.
     */
    void printPDFFile() {
        try {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                    PrintDocumentAdapter pda = new PrintDocumentAdapter() {

                        @Override
                        public void onWrite(PageRange[] pages,
                                            ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                                            WriteResultCallback callback) {
                            InputStream input = null;
                            OutputStream output = null;
                            try {
                                // The path must match the one used by `DownloadTask`, so changing
                                // the folder or file name in one place breaks the other.
                                input = new FileInputStream(Environment
                                        .getExternalStorageDirectory()
                                        + "/Bizmate/"
                                        + ClientConfig.folderName
                                        + "/" + AppProperty.fileCreatedtoPrint);
                                output = new FileOutputStream(
                                        destination.getFileDescriptor());
                                byte[] buf = new byte[1024];
                                int bytesRead;
                                // Copies in 1 KB chunks until `read` returns no more bytes.
                                while ((bytesRead = input.read(buf)) > 0) {
                                    output.write(buf, 0, bytesRead);
                                }
                                // The whole file is copied whatever pages were requested, so all
                                // pages are reported as written.
                                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                            } catch (FileNotFoundException ee) {
                                wsObj.displayMessage(null, "File Not Found", Toast.LENGTH_LONG);
                                callback.onWriteFailed("File Not Found");
                            } catch (Exception e) {
                                wsObj.displayMessage(null, "Error Printing File", Toast.LENGTH_LONG);
                                callback.onWriteFailed("Error Printing File");
                            } finally {
                                try {
                                    if (input != null) {
                                        input.close();
                                    }
                                    if (output != null) {
                                        output.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onLayout(PrintAttributes oldAttributes,
                                             PrintAttributes newAttributes,
                                             CancellationSignal cancellationSignal,
                                             LayoutResultCallback callback,
                                             Bundle metadata) {
                            try {
                                // A cancelled layout must be reported as cancelled and must not go
                                // on to finish.
                                if (cancellationSignal.isCanceled()) {
                                    callback.onLayoutCancelled();
                                    return;
                                }
                                // No page count is set, so the print framework works it out from
                                // the document; true marks the content as changed.
                                PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("DC Print").setContentType(
                                        PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();

                                callback.onLayoutFinished(pdi, true);
                            } catch (Exception e) {
                                wsObj.displayMessage(null,
                                        "Your Device does not support Print Feature", Toast.LENGTH_LONG);
                            }
                        }

                    };
                    // The job is named after the app; null attributes let the print dialog use its
                    // defaults.
                    printManager.print(getString(R.string.app_name)
                            + " Document", pda, null);
                } catch (Exception e) {
                    wsObj.displayMessage(null,
                            "Your Device does not support Print Feature", Toast.LENGTH_LONG);
                }
            } else {
                wsObj.displayMessage(null,
                        "Your Device does not support Print Feature", Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsObj.displayMessage(null, "Your Device does not support Print Feature", Toast.LENGTH_LONG);
        }
    }

    /**
     * Fills the cost summary from the selected order. The amount and subtotal come from
     * `getTotalAmt1`, the subtotal is parsed back out of the amount text, and GST is taken off
     * when it is deducted at order time. Net total is subtotal − discount + `taxTotal` + shipping
     * when delivery charges apply. Example with GST not deducted: 1000 − 50 + 120 + 30 = 1100.
     * With it deducted, the subtotal is 880 and net is 980. A `NumberFormatException` in the outer
     * parts stops the update.
     */
    public void updateCalculationGST() {
        double net_total = 0;
        try {
            // A zero first total hides both the amount and subtotal rows.
            if (AppProperty.selectedQuoteDetails.getTotalAmt1() != 0) {
                amt_lyt.setVisibility(View.VISIBLE);
                sub_total_lyt.setVisibility(View.VISIBLE);
            } else {
                amt_lyt.setVisibility(View.GONE);
                sub_total_lyt.setVisibility(View.GONE);
            }
            // Temporary: the subtotal text is replaced later with the formatted parsed value.
            textView_subtotal_amount.setText(mCurrency + AppProperty.selectedQuoteDetails.getTotalAmt1());
            textView_amount.setText(mCurrency + Util.formater
                    .format(Double.parseDouble(String
                            .valueOf(AppProperty.selectedQuoteDetails
                                    .getTotalAmt1()))));
            textView_total_quantity
                    .setText(AppProperty.selectedQuoteDetails.getTotalQty() + "");

            // The GSTIN, comment and courier rows only become visible here when their text is
            // non-blank; they are never hidden here.
            if (AppProperty.selectedQuoteDetails.getRequestorGSTNo() != null &&
                    !AppProperty.selectedQuoteDetails.getRequestorGSTNo().trim().isEmpty()) {
                gstinLyt.setVisibility(View.VISIBLE);
                textView_gstin
                        .setText(AppProperty.selectedQuoteDetails.getRequestorGSTNo() + "");
            }
            if (AppProperty.selectedQuoteDetails.getRequestorComment() != null &&
                    !AppProperty.selectedQuoteDetails.getRequestorComment().trim().isEmpty()) {
                commentLyt.setVisibility(View.VISIBLE);
                textView_comments
                        .setText(AppProperty.selectedQuoteDetails.getRequestorComment() + "");
            }
            if (AppProperty.selectedQuoteDetails.getDispatchThrough() != null &&
                    !AppProperty.selectedQuoteDetails.getDispatchThrough().trim().isEmpty()) {
                mCourierLyt.setVisibility(View.VISIBLE);
                textview_courier
                        .setText(AppProperty.selectedQuoteDetails.getDispatchThrough() + "");
            }
            if (ClientConfig.calculateDeliveryCharge) {
                shipping_amount_lyt.setVisibility(View.VISIBLE);
                try {
                    // Shipping is additional charges plus delivery charges. If either is not
                    // numeric, each one goes through `parseCharge` so that the bad one counts as
                    // 0, e.g. "25" and "" give 25.
                    textView_shipping_amount.setText(mCurrency + Util.formater
                            .format(Double.parseDouble(AppProperty.selectedQuoteDetails
                                    .getAdditionalCharges())+Double.parseDouble(AppProperty.selectedQuoteDetails
                                    .getDeliveryCharges())));
                } catch (NumberFormatException e) {
                    textView_shipping_amount.setText(mCurrency + Util.formater
                            .format(parseCharge(AppProperty.selectedQuoteDetails.getAdditionalCharges())
                                    + parseCharge(AppProperty.selectedQuoteDetails.getDeliveryCharges())));
                    e.printStackTrace();
                }
            } else {
                shipping_amount_lyt.setVisibility(View.GONE);
            }
            double net_subtotal_amount = 0;
            try {
                // The subtotal is read back from the text just shown, after removing the currency
                // symbol, so it depends on `Util.formater` output being something
                // `Double.parseDouble` accepts. If it is not, the subtotal is 0.
                if (!Util.removeCurrencySymbol(textView_amount.getText().toString()).equals("")) {
                    net_subtotal_amount = Double.parseDouble(Util.removeCurrencySymbol(textView_amount.getText().toString()));
                }
            } catch (NumberFormatException e) {
                net_subtotal_amount = 0;
                e.printStackTrace();
            }
            // The three zero spellings hide the discount row. Any other value is shown formatted,
            // or as raw text when it does not parse.
            if (AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0") ||
                    AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0.0") ||
                    AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0.00")) {
                promo_amount_lyt.setVisibility(View.GONE);
            } else {
                try {
                    textView_discount_amount.setText(mCurrency + Util.formater
                            .format(Double.parseDouble(AppProperty.selectedQuoteDetails
                                    .getPromoDiscount() + "")));
                } catch (Exception e) {
                    textView_discount_amount.setText(mCurrency
                            + AppProperty.selectedQuoteDetails.getPromoDiscount()+"");
                    e.printStackTrace();
                }
                promo_amount_lyt.setVisibility(View.VISIBLE);
            }
            textView_subtotal_amount.setText(mCurrency + Util.formater.format(net_subtotal_amount));
            // Removes GST from both the subtotal and the amount display, because it is added back
            // as `taxTotal` in the net total.
            if (AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                net_subtotal_amount -= taxTotal;
                double totamt = Double.parseDouble(Util.removeCurrencySymbol(textView_amount.getText().toString()));
                textView_subtotal_amount.setText(mCurrency + Util.formater.format(net_subtotal_amount));
                textView_amount.setText(mCurrency + Util.formater
                        .format(totamt - taxTotal));
            }
            // The discount is parsed from `textView_discount_amount`, which this method sets only
            // when the promo discount is non-zero.
            net_total = net_subtotal_amount - Double.parseDouble(Util.removeCurrencySymbol(textView_discount_amount.getText().toString())) + taxTotal;
            net_total = net_total + (ClientConfig.calculateDeliveryCharge ?
                    Double.parseDouble(Util.removeCurrencySymbol(textView_shipping_amount.getText().toString())) : 0);
            net_total = Double.parseDouble(net_total + "");

            // A net total of exactly zero hides the net total row.
            if (net_total == 0) {
                net_total_lyt.setVisibility(View.GONE);
            } else {
                net_total_lyt.setVisibility(View.VISIBLE);
            }
            textView_nettotal_amount.setText(mCurrency + Util.formater.format(net_total));

        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Only the save button is handled. The stored order XML at `selectedData` is rebuilt by
     * `ModifyOrders` with the adapter's edited details and written back under the current PO
     * number, and then the screen closes. A null or empty result leaves the stored order and the
     * screen as they are, without a message.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_order: {
                SoapObject orderDetail = DatabaseHelper.orderList.get(selectedData);
                String updatedXML = new ModifyOrders().createQuoteRequestMain(orderDetail, 1, adapter.getUpdatedDetails());
                if (updatedXML != null && !updatedXML.equalsIgnoreCase("")) {
                    dbHelper.UpdateOrderData(updatedXML.toString(), String.valueOf(AppProperty.selPONumber), "");
                    wsObj.displayMessage(textView_amount, "Order Saved Successfully", Toast.LENGTH_SHORT);
                    finish();
                }
            }
        }
    }

    /**
     * Turns non-numeric text into 0. A null argument makes `Double.parseDouble` throw
     * `NullPointerException`, which this method does not catch.
     */
    private static double parseCharge(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Removes only the first symbol found, checked in the order Rs, USD, code sign. The Rs symbol
     * is removed with `replaceAll`, which reads it as a regular expression, while the other two
     * are removed as literal text.
     */
    private String removeCurrencySymbol(String str) {
        String rs = getString(R.string.Rs);
        String usd = getString(R.string.USD);
        String codesign = getString(R.string.code_sign);
        if (str.contains(rs)) {
            str = str.replaceAll(rs, "");
        } else if (str.contains(usd)) {
            str = str.replace(usd, "");
        } else if (str.contains(codesign)) {
            str = str.replace(codesign, "");
        }
        return str;
    }

    @Override
    protected void grandPermission(int requestCode, boolean isGranted) {

    }


    /**
     * Uses the application context, so the helper does not hold on to this activity.
     */
    public void openDB() {
        dbHelper = new DatabaseHelper(UILApplication.getAppContext());
    }



    /**
     * Downloads the print PDF to external storage, keeping the CPU awake and the progress dialog
     * up while it runs. A null result means success and leads to `printPDFFile`, while any
     * non-null result is an error text shown in a toast. Cancelling goes to `onCancelled`, which
     * only releases the wake lock, so nothing is printed.
     */
    private class DownloadTask extends
            AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            // The lock tag is this task's class name; the lock must be released on every path,
            // which `onCancelled` and `onPostExecute` both do.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            // The value is a whole-number percentage worked out in `doInBackground`.
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onCancelled() {
            mWakeLock.release();
        }

        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result != null) {
                Toast.makeText(context, "Download error: " + result,
                        Toast.LENGTH_LONG).show();
            } else {
                printPDFFile();
            }
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                String sourceURL = "http://files.example/PDFFILES/DigitalCatalogue/Sample Store/sd.pdf";
                URL uuUrl = new URL(sourceURL);
                // The multi-argument URI constructor percent-encodes characters not allowed in a
                // URL, so a space in the path becomes %20. The two replacements then change an
                // encoded backslash-n, and a doubly encoded %0A, into a plain %0A line feed.
                URI uri = new URI(uuUrl.getProtocol(), uuUrl.getUserInfo(), uuUrl.getHost(), uuUrl.getPort(), uuUrl.getPath(), uuUrl.getQuery(), uuUrl.getRef());
                String newSourceURL = uri.toASCIIString().replaceAll("%5Cn", "%0A").replaceAll("%250A", "%0A");
                URL url2 = new URL(newSourceURL);

                connection = (HttpURLConnection) url2
                        .openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error
                // report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP "
                            + connection.getResponseCode() + " "
                            + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();
                // Fixes the name the print step reads, so `printPDFFile` opens the file written
                // here.
                AppProperty.fileCreatedtoPrint = "Print.pdf";
                // Writes into the app's folder on external storage. If that folder does not exist,
                // this throws, and the exception text becomes the download error.
                output = new FileOutputStream(Environment
                        .getExternalStorageDirectory()
                        + "/Bizmate/"
                        + ClientConfig.folderName
                        + "/" + AppProperty.fileCreatedtoPrint);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                // Progress is total × 100 / length in long arithmetic, so 2048 bytes of 8192
                // report 25.
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        // Returns early on cancel. The finally block still closes the streams and
                        // disconnects, and because the task was cancelled `onPostExecute` does not
                        // run, so nothing is printed.
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, including a bad URL, network error or file error, is returned as
                // its text and shown as "Download error: …".
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }
    }

    /**
     * Used when the PDF is made on the device. `doInBackground` always returns 1, so
     * `onPostExecute` always goes to `printPDFFile` with whatever file
     * `AppProperty.fileCreatedtoPrint` names. Its own `progressDialog` field hides the activity's
     * static one of the same name.
     */
    public class createDocument extends AsyncTask<Void, Void, Integer> {

        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Indeterminate and not cancelable, so the user waits until `onPostExecute`
                // dismisses it.
                progressDialog = ProgressDialog.show(OfflineInputQueryCart.this,
                        "Creating Document for Printing\n",
                        "\nPlease Wait... ", true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                if (result > 0) {
                    printPDFFile();
                } else {
                    Toast.makeText(OfflineInputQueryCart.this, "Failed to create Document", Toast.LENGTH_LONG).show();
                }
                // Dismissed after `printPDFFile` returns. If `progressDialog` is null because
                // showing it failed, the resulting exception is caught and only logged.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Generic confirmation dialog. Its settings travel in the argument Bundle, so they survive
     * when the fragment is recreated. The positive button acts on the static `selectionType`:
     * `CANCEL_ORDER` closes the activity with that result code, `RESCHEDULE_ORDER` opens the
     * picker through `inputQueryCart`, and any other value only closes the dialog.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        public static MyAlertDialogFragment newInstance(int title, int icon, String content, String comleftBtn, String comrightBtn) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            args.putInt("icon", icon);
            args.putString("message", content);
            args.putString("bleft", comleftBtn);
            args.putString("bright", comrightBtn);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");
            int icon = getArguments().getInt("icon");
            String content = getArguments().getString("message");
            String comleftBtn = getArguments().getString("bleft");
            String comrightBtn = getArguments().getString("bright");
            AlertDialog.Builder alertDialog;
            // Uses the light Material dialog theme on Lollipop and above, and the default theme
            // below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog);
            } else {
                alertDialog = new AlertDialog.Builder(getActivity());
            }
            alertDialog.setIcon(icon).setTitle(title)
                    .setCancelable(true)
                    .setMessage(content)
                    .setPositiveButton(comrightBtn, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (selectionType == CANCEL_ORDER) {
                                dismiss();
                                Intent intent = new Intent();
                                // The cancel itself is not done here. The activity finishes with
                                // result code 10 and an empty intent, and the calling screen must
                                // act on it.
                                getActivity().setResult(selectionType, intent);
                                getActivity().finish();
                            } else if (selectionType == RESCHEDULE_ORDER) {
                                inputQueryCart.showScheduleTimeDialog();
                            }
                        }
                    })
                    .setNegativeButton(comleftBtn, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dismiss();
                        }
                    });
            return alertDialog.create();
        }
    }

    /**
     * Product details dialog: name, description, image and a quantity grid that can be edited.
     * `onCreateDialog` inflates the view, and `AsyncTaskRunner` then clears the shared lists in
     * its pre-step and calls `addView` in its post-step to fill the grid. Submit writes the
     * entered quantities back through `CommonUtils.inputQueryCartModify` and refreshes the order
     * list. It needs `selectedItemQuoteDetails` to be non-empty and `prodName` and `prodDesc` to
     * be non-null.
     */
    public static class ShowProdFragment extends DialogFragment {

        ViewGroup root;

        public static ShowProdFragment newInstance(String title) {
            ShowProdFragment frag = new ShowProdFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            frag.setArguments(args);
            return frag;
        }

        /**
         * Called from `AsyncTaskRunner.onPostExecute`, after `onCreateDialog` has inflated `root`.
         * The first detail's available colour, price and size strings decide which columns and
         * headings appear. It then fills the parallel lists per detail, sums `totQty`, adds the
         * grid to `linearLayout` and that to `scroll`, and shows the total.
         */
        public void addView() {
            TextView tvSize = (TextView) root.findViewById(R.id.prodSize);
            TextView tvColor = (TextView) root.findViewById(R.id.prodColor);
            TextView tvPrice = (TextView) root.findViewById(R.id.prodPrice);
            boolean isColorAvl, isPriceAvl, isSizeAvl;

            if (!selectedItemQuoteDetails.get(0).getAvlColor().equals("")) {
                isColorAvl = true;
            } else {
                tvColor.setVisibility(View.GONE);
                isColorAvl = false;
            }
            if (!selectedItemQuoteDetails.get(0).getAvlPrice().equals("")) {
                isPriceAvl = true;
            } else {
                tvPrice.setVisibility(View.GONE);
                isPriceAvl = false;
            }
            if (!selectedItemQuoteDetails.get(0).getAvlSize().equals("")) {
                isSizeAvl = true;
            } else {
                tvSize.setVisibility(View.GONE);
                isSizeAvl = false;
            }

            for (int i = 0; i < selectedItemQuoteDetails.size(); i++) {
                totQty = totQty + selectedItemQuoteDetails.get(i).getQuantity();
                // Size is value and unit with no space and trimmed, so 2 and "kg" give "2kg".
                sizeArr.add(String.format("%s%s", selectedItemQuoteDetails.get(i).getSizeUnitValue(), selectedItemQuoteDetails.get(i).getSizeUnit()).trim());
                colorArr.add(selectedItemQuoteDetails.get(i).getColor());
                price1Arr.add(String.format("%s", Util.formater.format(selectedItemQuoteDetails.get(i).getPrice1())));
                qtyArr.add(String.format("%d", selectedItemQuoteDetails.get(i).getQuantity()));
                pdIdArr.add(String.format("%d", selectedItemQuoteDetails.get(i).getPdId()));
            }
            // `linearLayout` must have been created in `onPreExecute`; adding it to `scroll` again
            // in the same dialog would fail, because a view can have only one parent.
            linearLayout.addView(tableLayout(sizeArr, colorArr, price1Arr, qtyArr, pdIdArr, isColorAvl, isPriceAvl, isSizeAvl));
            linearLayout.requestLayout();
            scroll.addView(linearLayout);
            scroll.requestLayout();
            ((EditText) root.findViewById(R.id.prodTotalQty)).setText(String.format("%d", totQty));
        }

        @SuppressLint("InflateParams")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Inflated without a parent because the AlertDialog supplies the container through
            // `setView`.
            root = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.productdialogfragment, null);
            EditText mnuprodname = (EditText) root.findViewById(R.id.prodname);
            EditText mnuproddesc = (EditText) root.findViewById(R.id.prodmno);

            TextInputLayout input_prodname = (TextInputLayout) root.findViewById(R.id.floatprodname);
            TextInputLayout input_prodmno = (TextInputLayout) root.findViewById(R.id.floatprodmno);

            EditText totalQty = (EditText) root.findViewById(R.id.prodTotalQty);
            Button Cancel = (Button) root.findViewById(R.id.Cancel);
            Button Submit = (Button) root.findViewById(R.id.submit);
            // Reset before the runner adds up this product's quantities, so totals do not carry
            // over from an earlier dialog.
            totQty = 0;
            editProdImg = (ImageView) root.findViewById(R.id.editImg);
            scroll = (LinearLayout) root.findViewById(R.id.sizeList);

            try {
                Typeface TypefaceName = Typeface.createFromAsset(
                        UILApplication.getAppContext().getAssets(),
                        AppProperty.fontStyle);
                final ViewGroup mylayout = (ViewGroup) root.findViewById(R.id.mylayout);
                wsObj.setFont(mylayout, TypefaceName);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // `doInBackground` does no work. The real work happens on the UI thread in the
                // pre- and post-steps, and the post-step runs after this method has returned, when
                // `root` is ready.
                AsyncTaskRunner runner = new AsyncTaskRunner();
                runner.execute(this);

                Cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

                Submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Shows a blocking progress dialog while the quantities are collected.
                        progressDialog = ProgressDialog.show(getActivity(), "Loading", "Please Wait...", true, false);
                        progressDialog.setCancelable(false);

                        try {
                            ArrayList<Integer> pdids = new ArrayList<Integer>();
                            ArrayList<Integer> qty = new ArrayList<Integer>();
                            // Unless direct entry is configured, each field's tag gives a pdId and
                            // its text a quantity, with empty text as 0. For example, fields
                            // tagged 101 and 102 with "3" and "" give pdIds [101, 102] and
                            // quantities [3, 0]. A non-numeric tag or value throws, and then no
                            // quantities are applied.
                            if (!ClientConfig.quoteDetailsDirectEntry) {
                                for (EditText key : editTextList) {
                                    pdids.add(Integer.parseInt(key.getTag().toString()));
                                    if (!key.getText().toString().equals("")) {
                                        qty.add(Integer.parseInt(key.getText().toString()));
                                    } else {
                                        qty.add(0);
                                    }
                                }
                                CommonUtils.inputQueryCartModify(selectedProductId, pdids, qty);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // Refreshes the order list after the change, then closes the progress
                        // dialog and this dialog.
                        adapter.notifyDataSetChanged();
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            editProdImg.setImageBitmap(bitmap);

            try {
                Typeface TypefaceName = Typeface.createFromAsset(
                        UILApplication.getAppContext().getAssets(),
                        AppProperty.fontStyle);
                mnuprodname.setTypeface(TypefaceName);
                mnuproddesc.setTypeface(TypefaceName);
                totalQty.setTypeface(TypefaceName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // `%s` turns a null into the text "null", but the `equals` checks below need non-null
            // values.
            mnuprodname.setText(String.format("%s", prodName));
            mnuproddesc.setText(String.format("%s", prodDesc));

            if (prodName.equals("")) {
                mnuprodname.setVisibility(View.GONE);
                input_prodname.setVisibility(View.GONE);
            } else {
                mnuprodname.setVisibility(View.VISIBLE);
                input_prodname.setVisibility(View.VISIBLE);
            }
            if (prodDesc.equals("")) {
                mnuproddesc.setVisibility(View.GONE);
                input_prodmno.setVisibility(View.GONE);
            } else {
                mnuproddesc.setVisibility(View.VISIBLE);
                input_prodmno.setVisibility(View.VISIBLE);
            }
            // Shows 0 at first, because `totQty` was just reset; `addView` overwrites it once the
            // runner's post-step runs.
            totalQty.setText(String.format("%d", totQty));

            return new AlertDialog.Builder(getActivity()).setView(root).create();
        }

        /**
         * Runs the grid build in two steps on the UI thread. `onPreExecute` shows a progress
         * dialog on `mContext` and resets the shared lists and container, and `onPostExecute`
         * fills the grid and dismisses the dialog. Its own `progressDialog` field hides the
         * activity's static one.
         */
        private class AsyncTaskRunner extends AsyncTask<ShowProdFragment, Void, Boolean> {
            ProgressDialog progressDialog;

            @Override
            protected Boolean doInBackground(ShowProdFragment... params) {
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // The grid is built before the progress dialog goes. Both branches dismiss it, so
                // the result value does not change the outcome.
                addView();
                if (result) {
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            protected void onPreExecute() {
                progressDialog = ProgressDialog.show(mContext, "Loading", "Please Wait...", true, false);
                progressDialog.setCancelable(false);
                // Clearing every shared list and `editTextList` here keeps only this dialog's rows
                // and fields, which Submit depends on when it maps tags to quantities.
                sizeArr.clear();
                colorArr.clear();
                price1Arr.clear();
                qtyArr.clear();
                pdIdArr.clear();
                editTextList.clear();
                linearLayout = new LinearLayout(UILApplication.getAppContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
            }
        }
    }

    /**
     * Sends the new delivery time in milliseconds to `wsObj.rescheduleQuote` off the UI thread and
     * reports the outcome. A socket error flag takes priority. After that, a reply containing
     * "true" means success. A reply containing "false" but not "other" shows its third
     * "|"-separated field, so "false|code|message" shows "message". Any other reply, or null,
     * shows a generic error.
     */
    public class ReScheduleOrder extends
            AsyncTask<Long, Void, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Reuses the shared progress dialog if one is already showing, changing its title
                // and message, and otherwise opens a new one.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setTitle("Updating Order");
                } else {
                    progressDialog = ProgressDialog.show(OfflineInputQueryCart.this, "Updating Order",
                            "Please Wait...", true, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected String doInBackground(Long... args) {
            return wsObj.rescheduleQuote(args[0]);
        }

        protected void onPostExecute(String scheduleStatus) {
            super.onPostExecute(scheduleStatus);
            try {
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, recyclerView);
                } else {
                    if (scheduleStatus != null) {
                        if (scheduleStatus.contains("true")) {
                            wsObj.displayMessage(recyclerView, "Order Scheduled Successfully!", Toast.LENGTH_LONG);
                        } else if (scheduleStatus.contains("false") && !scheduleStatus.contains("other")) {
                            try {
                                // A reply with fewer than three fields throws here and falls back
                                // to the generic error message.
                                String res = scheduleStatus.split("\\|")[2];
                                wsObj.displayMessage(recyclerView, res, Toast.LENGTH_LONG);
                            } catch (Exception e) {
                                wsObj.displayMessage(recyclerView, "Error!!", Toast.LENGTH_LONG);
                            }
                        } else {
                            wsObj.displayMessage(recyclerView, "Error!!", Toast.LENGTH_LONG);
                        }
                    } else {
                        wsObj.displayMessage(recyclerView, "Error!!", Toast.LENGTH_LONG);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so the dialog is closed whatever the outcome; it relies on
            // `onPreExecute` having set `progressDialog`.
            progressDialog.dismiss();
        }
    }

}
