/*
 * Shows one pending order from AppProperty.selectedQuoteDetails as a list with one row per
 * product, and a bottom sheet that works out the subtotal, promo discount, taxes, shipping and net
 * total. It also offers cancel, reschedule and print actions for the order. onCreate fills the
 * adapter and sums the per-line tax into taxTotal, then calls updateCalculationGST. Tapping a
 * product that has several entries opens ShowProdFragment. That dialog builds a quantity grid
 * through tableLayout and editText and passes the edited quantities to
 * CommonUtils.inputQueryCartModify. Printing either reuses an existing file or downloads one with
 * DownloadTask, then hands it to the Android print framework in printPDFFile.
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
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.AtomPayment;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MyRecyclerAdapter;
import com.pellaro.dclist.QuoteDetails;
import com.milalor.util.CommonUtils;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.Util;

import java.io.File;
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

/**
 * Most fields are static so that the static nested fragments, the item click listener and the
 * AsyncTasks can reach the data of the instance that last ran onCreate. A second instance replaces
 * the first one's adapter, layouts, mContext and inputQueryCart.
 */
public class PendingInputQueryCart extends BaseActivity {
    private static MyRecyclerAdapter adapter;
    /**
     * These are parallel lists with one entry per entry of the tapped product, filled by
     * ShowProdFragment.addView and read by index in tableLayout. AsyncTaskRunner.onPreExecute
     * clears them before each fill, so rows from an earlier dialog are not repeated.
     */
    static ArrayList<String> sizeArr = new ArrayList<String>();
    static ArrayList<String> price1Arr = new ArrayList<String>();
    static ArrayList<String> qtyArr = new ArrayList<String>();
    static ArrayList<String> colorArr = new ArrayList<String>();
    static ArrayList<String> pdIdArr = new ArrayList<String>();
    private static LinearLayout linearLayout;
    private static String prodDesc;
    private static String prodName;
    static RecyclerView recyclerView;
    private static WebServices wsObj = new WebServices();
    public static ProgressDialog progressDialog;
    /**
     * Every quantity field made by editText is appended here. The item click listener clears the
     * list before opening the dialog, and the dialog's submit button reads each field's tag as a
     * pdId and its text as the new quantity.
     */
    private static List<EditText> editTextList = new ArrayList<EditText>();
    private static LinearLayout costing_Layout;
    private static LinearLayout tax1_lyt, tax2_lyt, tax3_lyt, tax4_lyt, net_total_lyt, sub_total_lyt, amt_lyt, shipping_amount_lyt, promo_amount_lyt;
    /**
     * Running sum of quantities for the tapped product. It is reset to zero on each tap and in
     * onCreateDialog, added up in addView, and shown in the dialog's total quantity field.
     */
    private static int totQty = 0;
    static LinearLayout scroll;
    TextView tvTitleNote;
    /**
     * Product id of the row last tapped; it is passed to CommonUtils.inputQueryCartModify together
     * with the edited quantities.
     */
    private static int selectedProductId = 0;
    /**
     * All entries of the tapped product, taken from getSparseQuoteDetail. addView reads its first
     * entry to decide which columns exist, so it must hold at least one entry when the dialog
     * builds its grid.
     */
    private static ArrayList<QuoteDetails> selectedItemQuoteDetails = new ArrayList<QuoteDetails>();
    /**
     * Records which action button was pressed last, so MyAlertDialogFragment's positive button
     * knows whether to finish with a cancel result or open the reschedule picker; PRINT_ORDER
     * matches neither branch.
     */
    private static int selectionType = 0;
    /**
     * Replaced in onCreate by the selected order's status. The cancel button compares it
     * case-sensitively with "Ordered" and case-insensitively with the in-progress states.
     */
    private static String currentOrderStatus = "Delivered";
    /**
     * Also used as the activity result code when the user confirms a cancel.
     */
    private static final int CANCEL_ORDER = 10;
    private static final int PRINT_ORDER = 20;
    private static final int RESCHEDULE_ORDER = 30;
    /**
     * Set in onCreate so that static code can show dialogs on the current activity and open its
     * schedule picker.
     */
    private static Context mContext = null;
    private static PendingInputQueryCart inputQueryCart = null;
    public static ImageView editProdImg;
    /**
     * Product image found by the item click listener and shown in ShowProdFragment; it stays null
     * when neither image cache holds it.
     */
    public static Bitmap bitmap;

    TextView textView_shipping_amount, textView_discount_amount;
    /**
     * Controls the summary bottom sheet. Its peek height is the measured height of the order
     * summary header, so only that header shows while the sheet is collapsed.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Sum of the four tax buckets computed in onCreate. updateCalculationGST adds it to the
     * discounted subtotal, so it has to be filled before that call.
     */
    private double taxTotal = 0;
    /**
     * Progress dialog for the PDF download. It must be built before DownloadTask.execute, because
     * the task's onPreExecute and onProgressUpdate use it.
     */
    ProgressDialog mProgressDialog;
    TextView textOrderSummary;

    /**
     * Builds the size, colour, price and quantity grid: an empty leading row, one row per index of
     * size, then an empty trailing row. Every list is read at size's indexes, so color, price, qty
     * and pdIds need at least as many entries. A false flag drops that column from every row. With
     * size ["S","M"] the table has four rows.
     */
    public static TableLayout tableLayout(ArrayList<String> size, ArrayList<String> color,
                                          ArrayList<String> price, ArrayList<String> qty,
                                          ArrayList<String> pdIds,
                                          boolean isColorAvl, boolean isPriceAvl, boolean isSizeAvl) {
        TableRow row;
        TableRow.LayoutParams lp_1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        TableLayout my_table = new TableLayout(UILApplication.getAppContext());
        TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT);
        my_table.setLayoutParams(lp);
        // Header Task
        row = new TableRow(UILApplication.getAppContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(lp_1);
        my_table.addView(row);
        for (int i1 = 0; i1 < size.size(); i1++) {
            row = new TableRow(UILApplication.getAppContext());
            row.setLayoutParams(lp_1);
            if (isSizeAvl)
                row.addView(textView("Text Tag", size.get(i1)));
            if (isColorAvl)
                row.addView(textView("Text Tag", color.get(i1)));
            if (isPriceAvl)
                row.addView(textView("Text Tag", price.get(i1)));
            // Editable quantity cells go through editText, which also registers them in
            // editTextList so the submit button can read them back; otherwise the quantity is
            // plain text.
            if (ClientConfig.quoteDetailsQtyEditable)
                row.addView(editText(pdIds.get(i1), "Qty", qty.get(i1), true));
            else
                row.addView(textView("Text Tag", qty.get(i1)));
            my_table.addView(row);
        }
        row = new TableRow(UILApplication.getAppContext());
        row.setLayoutParams(lp_1);
        my_table.addView(row);
        return my_table;
    }

    /**
     * Zero width with weight 1 makes the cells of a row share its width equally. The tag is the
     * fixed text passed in, not an id.
     */
    public static TextView textView(String tag, String value) {
        TableRow.LayoutParams lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        lp.setMargins(0, 10, 0, 0);
        TextView tv = new TextView(UILApplication.getAppContext());
        tv.setTag(tag);
        tv.setText(value);
        tv.setTextColor(Color.BLACK);
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * Makes a single-line numeric field that holds value; its tag is later read back as the pdId.
     * isFocusable sets both focusability and the enabled state, replacing the earlier
     * setEnabled(true). Each call adds the field to editTextList, and the submit button reads
     * every field in that list.
     */
    public static EditText editText(String tag, String hint, String value, boolean isFocusable) {
        TableRow.LayoutParams lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        lp.setMargins(0, 10, 0, 0);
        final EditText et = new EditText(UILApplication.getAppContext());
        et.setTag(tag);
        et.setHint(hint);
        et.setHintTextColor(Color.LTGRAY);
        et.setSingleLine(true);
        et.setBackgroundResource(R.drawable.underline);
        et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        et.setImeActionLabel("Next", EditorInfo.IME_ACTION_NONE);
        et.setTextColor(Color.BLACK);
        et.setText(value);
        et.setEnabled(true);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);

        et.setLayoutParams(lp);
        et.setFocusable(isFocusable);
        et.setEnabled(isFocusable);

        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Clears a placeholder "0" or "0.0", or a lone ".", when the field is touched, so
                // typing starts from an empty field. Returning false lets the field still take
                // focus and place the cursor.
                if (et.getText().toString().trim().equals("0") ||
                        et.getText().toString().trim().equals("0.0") ||
                        et.getText().toString().trim().equals("."))
                    et.setText("");
                return false;
            }
        });
        editTextList.add(et);
        return et;
    }

    @SuppressWarnings({"ResourceType", "unchecked"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final Intent intent = getIntent();
        final String userName = intent.getStringExtra(PendingOrderActivity.SELECTED_USER_NAME);
        final String userCity = intent.getStringExtra(PendingOrderActivity.SELECTED_USER_CITY);
        final String userCompany = intent.getStringExtra(PendingOrderActivity.SELECTED_USER_COMPANY);
        Typeface tf = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
        ViewGroup rootView = (ViewGroup) findViewById(R.id.mylayout);
        wsObj.setFont(rootView, tf);
        // These must be set before any dialog or picker opens, since those reach this activity
        // through the statics.
        mContext = this;
        inputQueryCart = this;
        // Creates the adapter with an empty list; the order loop below inserts into it, so this
        // call has to come first.
        setupListViewAdapter();
        try {
            wsObj.setTaskIconAndColor(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        TextView tvCompName = (TextView) findViewById(R.id.text1);
        TextView tvUserName = (TextView) findViewById(R.id.text2);
        TextView tvOrderId = (TextView) findViewById(R.id.text3);
        TextView tvUserCity = (TextView) findViewById(R.id.text4);

        LinearLayout compNameLyt = (LinearLayout) findViewById(R.id.compNameLyt);
        LinearLayout userNameLyt = (LinearLayout) findViewById(R.id.userNameLyt);
        LinearLayout userCityLyt = (LinearLayout) findViewById(R.id.userCityLyt);
        costing_Layout = (LinearLayout) findViewById(R.id.costing_Layout);
        textView_amount = (TextView) findViewById(R.id.textView_amount);
        textView_subtotal_amount = (TextView) findViewById(R.id.textView_subtotal_amount);
        textView_shipping_amount = (TextView) findViewById(R.id.textView_shipping_amount);
        textView_discount_amount = (TextView) findViewById(R.id.textView_discount_amount);
        textView_nettotal_amount = (TextView) findViewById(R.id.textView_nettotal_amount);
        textView_total_quantity = (TextView) findViewById(R.id.textView_total_quantity);
        textOrderSummary = (TextView) findViewById(R.id.tv_order_summary);

        mBottomSheetBehavior = BottomSheetBehavior
                .from(findViewById(R.id.bottom_sheet));

        // Before layout, getWidth() and getHeight() return 0, which as measure specs means
        // UNSPECIFIED. The header therefore reports its natural height, which is then used as the
        // peek height.
        textOrderSummary.measure(textOrderSummary.getWidth(), textOrderSummary.getHeight());
        mBottomSheetBehavior.setPeekHeight(textOrderSummary.getMeasuredHeight());
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Reapplies the header height each time the sheet returns to collapsed.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetBehavior.setPeekHeight(textOrderSummary.getMeasuredHeight());
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Tapping the header collapses an expanded sheet and expands it from any other state,
        // including while it is settling.
        textOrderSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


        // ClientConfig flags hide the buyer rows, but their text is still set below.
        if (!ClientConfig.showusercompanyname)
            compNameLyt.setVisibility(View.GONE);

        if (!ClientConfig.showusername)
            userNameLyt.setVisibility(View.GONE);

        if (!ClientConfig.showusercity)
            userCityLyt.setVisibility(View.GONE);
        tvCompName.setText(userCompany);
        tvUserName.setText(userName);
        tvUserCity.setText(userCity);
        tvOrderId.setText(String.format("%d", AppProperty.selPONumber));
        Button cancelOrder = (Button) findViewById(R.id.cancel_order);
        Button cashCollected = (Button) findViewById(R.id.print_order);
        Button rescheduleOrder = (Button) findViewById(R.id.reschedule_order);
        MaterialRippleLayout resOrderLayout = (MaterialRippleLayout) findViewById(R.id.res_order_lyout);
        // The reschedule wrapper follows ClientConfig.allowReschedule here, but cancelled or
        // delivered orders hide it again further down.
        if (ClientConfig.allowReschedule) {
            resOrderLayout.setVisibility(View.VISIBLE);
        } else {
            resOrderLayout.setVisibility(View.GONE);
        }

        // Print path. With createPDFOnDevice set, createDocument prints the file already named by
        // AppProperty.fileCreatedtoPrint. Otherwise a cancellable progress dialog is built first,
        // and DownloadTask fetches the invoice PDF and prints it when done.
        if (cashCollected != null) {
            cashCollected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectionType = PRINT_ORDER;
                    if (ClientConfig.createPDFOnDevice) {
                        new createDocument().execute();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mProgressDialog = new ProgressDialog(PendingInputQueryCart.this, android.R.style.Theme_Material_Light_Dialog);
                        } else {
                            mProgressDialog = new ProgressDialog(PendingInputQueryCart.this);
                        }
                        mProgressDialog.setMessage("Downloading file to Print, Please Wait...");
                        mProgressDialog.setIndeterminate(true);
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setCancelable(true);

                        final DownloadTask downloadTask = new DownloadTask(PendingInputQueryCart.this);
                        downloadTask.execute();

                        // Cancelling the dialog cancels the task. The read loop notices
                        // isCancelled and stops, and onCancelled then releases the wake lock
                        // without printing.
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

        if (cancelOrder != null) {
            cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an exact "Ordered" status leads to the confirmation dialog. The cancel
                    // itself happens in MyAlertDialogFragment, which reads the selectionType set
                    // here.
                    selectionType = CANCEL_ORDER;
                    if (currentOrderStatus.equals("Ordered")) {
                        showDialog("Order once Cancelled cannot be changed", R.drawable.cancel_order, "Dismiss", "Cancel Order");
                    } else if (currentOrderStatus.equalsIgnoreCase("Packing")
                            || (currentOrderStatus.equalsIgnoreCase("Processing"))
                            || (currentOrderStatus.equalsIgnoreCase("In Process"))
                            || (currentOrderStatus.equalsIgnoreCase("Shipping"))
                            || (currentOrderStatus.equalsIgnoreCase("Shipped"))) {

                        wsObj.displayMessage(recyclerView, "Order is under " + currentOrderStatus + ", Cannot be Cancelled", 1);
                    } else {
                        wsObj.displayMessage(recyclerView, "Order has been " + currentOrderStatus + ", Cannot be Cancelled", 1);
                    }
                }
            });
        }

        if (rescheduleOrder != null) {
            rescheduleOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a preferred delivery time above zero is stored, it is shown first with
                    // a confirmation, whose positive button opens the picker because selectionType
                    // is RESCHEDULE_ORDER. With no stored time, the picker opens at once.
                    if (AppProperty.selectedQuoteDetails.getPreferredDeliveryTime() > 0) {
                        selectionType = RESCHEDULE_ORDER;
                        Calendar calender = Calendar.getInstance();
                        calender.setTimeInMillis(AppProperty.selectedQuoteDetails.getPreferredDeliveryTime());
                        calender.setTimeZone(TimeZone.getDefault());
                        String minutes = String.format("%02d", calender.get(Calendar.MINUTE));
                        if (minutes.equals("0")) {
                            minutes = "00";
                        }
                        // Joins the day of month, a three-letter month name and the year with "/",
                        // then adds a space, the unpadded hour of day, ":" and the two-digit
                        // minutes.
                        String srvrOrdDate = calender.get(Calendar.DATE) + "/" + new SimpleDateFormat("MMM").format(calender.getTime()) + "/" + calender.get(Calendar.YEAR) + " " + calender.get(Calendar.HOUR_OF_DAY) + ":" + minutes;
                        showDialog("Previous Time is(IST):\n" + srvrOrdDate + "\n\nDo you want to Re-Schedule this order?", R.drawable.c_alert, "Dismiss", "Re-schedule");

                    } else showScheduleTimeDialog();
                }
            });
        }

        try {
            // An exception anywhere in this block, such as a non-numeric total amount, is caught
            // below. It skips the rest of the loop, the tax display and notifyDataSetChanged,
            // while the cost summary block still runs.
            ArrayList<QuoteDetails> quoteDetailsArr = AppProperty.selectedQuoteDetails.getQuoteDetails();
            ArrayList<Integer> alreadyCheckedIds = new ArrayList<Integer>();
            currentOrderStatus = AppProperty.selectedQuoteDetails.getStatus();
            // Cancelled and delivered orders lose both the cancel and reschedule controls. Other
            // statuses show cancel, and the reschedule wrapper keeps the visibility set from
            // allowReschedule.
            if (currentOrderStatus.equalsIgnoreCase("cancelled") || currentOrderStatus.equalsIgnoreCase("delivered")) {
                cancelOrder.setVisibility(View.GONE);
                rescheduleOrder.setVisibility(View.GONE);
                resOrderLayout.setVisibility(View.GONE);
            } else {
                cancelOrder.setVisibility(View.VISIBLE);
            }
            // The image viewer lists are refilled in the same order as the adapter rows, one entry
            // per distinct product.
            Constants.imageViewerDesc.clear();
            Constants.imageViewerTitle.clear();
            Constants.imageViewerUrls.clear();
            double tax1 = 0.0;
            double tax2 = 0.0;
            double tax3 = 0.0;
            double tax4 = 0.0;
            double tax1_value = 0.0;
            double tax2_value = 0.0;
            double tax3_value = 0.0;
            double tax4_value = 0.0;
            taxTotal = 0.0;
            int tax1_count = 0;
            int tax2_count = 0;
            int tax3_count = 0;
            int tax4_count = 0;

            // Entries are keyed by product id. Only the first entry of each id becomes a row and
            // contributes tax; later entries of the same product are reached through the detail
            // dialog instead.
            for (int i = 0; i < quoteDetailsArr.size(); i++) {
                if (!alreadyCheckedIds.contains(quoteDetailsArr.get(i).getProductId())) {
                    alreadyCheckedIds.add(quoteDetailsArr.get(i).getProductId());
                    // Each price is formatted with Util.formater, and the category name is looked
                    // up in AppProperty.catNameMapping by the entry's category id. The row is
                    // inserted at index i of the whole detail list.
                    adapter.insert(new AtomPayment(quoteDetailsArr.get(i).getProductId(),
                            quoteDetailsArr.get(i).getProductName(),
                            quoteDetailsArr.get(i).getProductDesc(),
                            "" + quoteDetailsArr.get(i).getQuantity(), "",
                            String.format("%s", Util.formater.format(quoteDetailsArr.get(i).getPrice1())),
                            String.format("%s", Util.formater.format(quoteDetailsArr.get(i).getPrice2())),
                            String.format("%s", Util.formater.format(quoteDetailsArr.get(i).getPrice3())),
                            String.format("%s", Util.formater.format(quoteDetailsArr.get(i).getPrice4())),
                            String.format("%s", Util.formater.format(quoteDetailsArr.get(i).getPrice5())),
                            String.format("%s", Util.formater.format(quoteDetailsArr.get(i).getPrice6())),
                            String.format("%s", Util.formater.format(quoteDetailsArr.get(i).getPrice7())),
                            quoteDetailsArr.get(i).getSizeUnit().trim(),
                            quoteDetailsArr.get(i).getSizeUnitValue().trim(),
                            quoteDetailsArr.get(i).getColor().trim(),
                            quoteDetailsArr.get(i).getItemCode(),
                            quoteDetailsArr.get(i).getTotalAmount(),
                            quoteDetailsArr.get(i).getTotalqty(),
                            quoteDetailsArr.get(i).getTotalGrossqty(),
                            0, 1, quoteDetailsArr.get(i).getProductImage(),
                            quoteDetailsArr.get(i).getAvlPrice(), quoteDetailsArr.get(i).getAvlSize(),
                            quoteDetailsArr.get(i).getAvlColor(), quoteDetailsArr.get(i).getPdId(),
                            quoteDetailsArr.get(i).getAvailableStock(), quoteDetailsArr.get(i).getCatId(),
                            AppProperty.catNameMapping.get(quoteDetailsArr.get(i).getCatId()),
                            String.valueOf(quoteDetailsArr.get(i).getShippingAmt()),
                            quoteDetailsArr.get(i).getProductBrand(), quoteDetailsArr.get(i).getStyle(), quoteDetailsArr.get(i).getGST(),
                            quoteDetailsArr.get(i).getHSNCode(), quoteDetailsArr.get(i).getNetWeight(), quoteDetailsArr.get(i).getGrossWeight(),
                            quoteDetailsArr.get(i).getPieces(), quoteDetailsArr.get(i).getStockType(), quoteDetailsArr.get(i).getGrossQty()), i);
                    Constants.imageViewerDesc.add(quoteDetailsArr.get(i).getProductDesc());
                    Constants.imageViewerTitle.add(quoteDetailsArr.get(i).getProductName());
                    Constants.imageViewerUrls.add(quoteDetailsArr.get(i).getProductImage());
                    // Tax is bucketed by the entry's GST string, matched case-insensitively
                    // against exactly "5%", "12%", "18%" and "28%"; any other value, or null, adds
                    // nothing. For example, a total amount of "200" with "18%" gives 18 / 100 =
                    // 0.18, times 200.0 = 36.0, which is added to tax3_value, and the label ends
                    // in " 18% (1)".
                    if (ClientConfig.applyTax) {
                        String gst = quoteDetailsArr.get(i).getGST();
                        double taxVal = Double.parseDouble(quoteDetailsArr.get(i).getTotalAmount());

                        if ((gst != null) && (gst.equalsIgnoreCase("5%"))) {
                            tax1_lyt.setVisibility(View.VISIBLE);
                            // The nested String.format("%s") and parseDouble calls round-trip
                            // through Double's string form without changing the value. tax1 is
                            // therefore the rate fraction times taxVal.
                            tax1 = Double.parseDouble(String.format("%s", Double.parseDouble(String.format("%s", Double.parseDouble(gst.replaceAll("%", "")) / 100)) * Double.parseDouble(String.format("%s", taxVal))));
                            tax1_value = tax1_value + tax1;
                            tax1_count++;
                            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                textView_tax1.setText(getString(R.string.gst_txt) + " " + gst + " (" + tax1_count + ")");

                            } else {
                                textView_tax1.setText(getString(R.string.gst_txt) + " " + gst + " (" + tax1_count + ")");
                            }

                        } else if ((gst != null) && (gst.equalsIgnoreCase("12%"))) {
                            tax2_lyt.setVisibility(View.VISIBLE);
                            tax2 = Double.parseDouble(String.format("%s", Double.parseDouble(String.format("%s", Double.parseDouble(gst.replaceAll("%", "")) / 100)) * Double.parseDouble(String.format("%s", taxVal))));
                            tax2_value = tax2_value + tax2;
                            tax2_count++;
                            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                textView_tax2.setText(getString(R.string.gst_txt) + " " + gst + " (" + tax2_count + ")");

                            } else {
                                textView_tax2.setText(getString(R.string.gst_txt) + " " + gst + " (" + tax2_count + ")");
                            }

                        } else if ((gst != null) && (gst.equalsIgnoreCase("18%"))) {
                            tax3_lyt.setVisibility(View.VISIBLE);
                            tax3 = Double.parseDouble(String.format("%s", Double.parseDouble(String.format("%s", Double.parseDouble(gst.replaceAll("%", "")) / 100)) * Double.parseDouble(String.format("%s", taxVal))));
                            tax3_value = tax3_value + tax3;
                            tax3_count++;
                            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                textView_tax3.setText(getString(R.string.gst_txt) + " " + gst + " (" + tax3_count + ")");

                            } else {
                                textView_tax3.setText(getString(R.string.gst_txt) + " " + gst + " (" + tax3_count + ")");
                            }

                        } else if ((gst != null) && (gst.equalsIgnoreCase("28%"))) {
                            tax4_lyt.setVisibility(View.VISIBLE);
                            tax4 = Double.parseDouble(String.format("%s", Double.parseDouble(String.format("%s", Double.parseDouble(gst.replaceAll("%", "")) / 100)) * Double.parseDouble(String.format("%s", taxVal))));
                            tax4_value = tax4_value + tax4;
                            tax4_count++;
                            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                                textView_tax4.setText(getString(R.string.gst_txt) + " " + gst + " (" + tax4_count + ")");

                            } else {
                                textView_tax4.setText(getString(R.string.gst_txt) + " " + gst + " (" + tax4_count + ")");
                            }
                        }

                    }
                }
            }

            // taxTotal was reset to 0.0 above, so it ends as the sum of the four buckets;
            // updateCalculationGST reads it afterwards.
            if (ClientConfig.applyTax) {
                taxTotal = taxTotal + tax1_value + tax2_value + tax3_value + tax4_value;
                // The currency prefix depends on buyerCurrencySymbol: "INR" uses R.string.Rs, a
                // match with R.string.code_hash uses R.string.code_sign, and anything else uses
                // R.string.USD.
                if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                    textView_tax1_amount.setText((getString(R.string.Rs)) + Util.formater.format(tax1_value));
                    textView_tax2_amount.setText((getString(R.string.Rs)) + Util.formater.format(tax2_value));
                    textView_tax3_amount.setText((getString(R.string.Rs)) + Util.formater.format(tax3_value));
                    textView_tax4_amount.setText((getString(R.string.Rs)) + Util.formater.format(tax4_value));
                } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(getString(R.string.code_hash))) {
                    textView_tax1_amount.setText((getString(R.string.code_sign)) + Util.formater.format(tax1_value));
                    textView_tax2_amount.setText((getString(R.string.code_sign)) + Util.formater.format(tax2_value));
                    textView_tax3_amount.setText((getString(R.string.code_sign)) + Util.formater.format(tax3_value));
                    textView_tax4_amount.setText((getString(R.string.code_sign)) + Util.formater.format(tax4_value));
                } else {
                    textView_tax1_amount.setText((getString(R.string.USD)) + Util.formater.format(tax1_value));
                    textView_tax2_amount.setText((getString(R.string.USD)) + Util.formater.format(tax2_value));
                    textView_tax3_amount.setText((getString(R.string.USD)) + Util.formater.format(tax3_value));
                    textView_tax4_amount.setText((getString(R.string.USD)) + Util.formater.format(tax4_value));
                }
                // A bucket whose sum is not above zero is hidden even if a matching rate made it
                // visible in the loop, for example an entry with "5%" and a total amount of 0.
                if (tax1_value > 0) {
                    tax1_lyt.setVisibility(LinearLayout.VISIBLE);
                } else
                    tax1_lyt.setVisibility(LinearLayout.GONE);

                if (tax2_value > 0) {
                    tax2_lyt.setVisibility(LinearLayout.VISIBLE);
                } else tax2_lyt.setVisibility(LinearLayout.GONE);

                if (tax3_value > 0) {
                    tax3_lyt.setVisibility(LinearLayout.VISIBLE);
                } else
                    tax3_lyt.setVisibility(LinearLayout.GONE);
                if (tax4_value >0) {
                    tax4_lyt.setVisibility(LinearLayout.VISIBLE);
                } else {
                    tax4_lyt.setVisibility(LinearLayout.GONE);
                }
            } else {
                tax1_lyt.setVisibility(LinearLayout.GONE);
                tax2_lyt.setVisibility(LinearLayout.GONE);
                tax3_lyt.setVisibility(LinearLayout.GONE);
                tax4_lyt.setVisibility(LinearLayout.GONE);
            }
            // Refreshes the whole list once, after all rows are inserted.
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs in its own try, so a failure while loading rows still leaves the cost summary shown
        // and computed from the order-level amounts.
        try {
            costing_Layout.setVisibility(View.VISIBLE);
            updateCalculationGST();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens a date-time picker through the activity stored in mContext, with the current moment as
     * the earliest choice. The chosen time must be at least 60 * 30 * 1000 = 1,800,000 ms ahead.
     * Picking 20 minutes ahead (1,200,000 ms) only shows a message; 45 minutes ahead starts
     * ReScheduleOrder with the time in epoch milliseconds.
     */
    public void showScheduleTimeDialog() {
        new SlideDateTimePicker.Builder(((BaseActivity) mContext).getSupportFragmentManager())
                .setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        if ((date.getTime() - new Date().getTime()) < (60 * 30 * 1000)) {
                            wsObj.displayMessage(null, "Delivery Time should atleast be half an hour or later", 1);
                        } else {
                            new ReScheduleOrder().execute(date.getTime());
                        }
                    }
                })
                .setIsTime(true)
                .setMinDate(new Date())
                .setTheme(SlideDateTimePicker.HOLO_LIGHT)
                .build()
                .show();
    }

    @SuppressWarnings("unchecked")
    private void setupListViewAdapter() {
        // The adapter starts empty and is stored statically, so the submit button in
        // ShowProdFragment can refresh it.
        adapter = new MyRecyclerAdapter(PendingInputQueryCart.this, R.layout.atom_pay_list_item, new ArrayList<AtomPayment>());

        recyclerView = (RecyclerView) findViewById(R.id.EnterPays_atomPaysList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyRecyclerAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes adapter.items, which holds one row per product as built in
                // onCreate.
                selectedProductId = adapter.items.get(position).getProductID();
                // a product with a single entry has no size/color breakdown to show
                if (AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(selectedProductId) != null
                        && AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(selectedProductId).size() <= 1) {
                    return;
                }
                // A blocking progress dialog covers the image lookup. showProductDescDialog
                // dismisses it, and the catch below dismisses it if showing the detail dialog
                // fails.
                progressDialog = ProgressDialog.show(PendingInputQueryCart.this, "Loading", "Please Wait...", true, false);
                progressDialog.setCancelable(false);

                // Resets the per-dialog state so that quantities and fields from a previous
                // product do not carry over.
                totQty = 0;
                editTextList.clear();
                prodName = adapter.items.get(position).getName();
                prodDesc = adapter.items.get(position).getDesc();
                // When the sparse map has no entry for the id, the list from the previous tap
                // stays in selectedItemQuoteDetails.
                if (AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(selectedProductId) != null)
                    selectedItemQuoteDetails = AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(selectedProductId);
                bitmap = null;
                try {
                    String imgUrl = null;
                    // The image URL comes from the first entry with the tapped product id. The
                    // lookup tries the memory cache, then the disk cache file, and any failure,
                    // including a missing cache file, leaves bitmap null.
                    for (Object qd : AppProperty.selectedQuoteDetails.getQuoteDetails()) {
                        if (((QuoteDetails) qd).getProductId() == selectedProductId) {
                            imgUrl = ((QuoteDetails) qd).getProductImage();
                            break;
                        }
                    }
                    bitmap = imageLoader.getMemoryCache().get(imgUrl);
                    if (bitmap == null) {
                        File imgFile = new File(imageLoader.getDiskCache().get(imgUrl).getAbsolutePath());
                        bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    PendingInputQueryCart.this.showProductDescDialog();
                } catch (Exception e) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Shows the detail fragment under the tag "dialog", then closes the loading dialog. show only
     * queues the fragment transaction, so the detail dialog appears after this method returns.
     */
    void showProductDescDialog() {
        DialogFragment newFragment = ShowProdFragment.newInstance("Product Order Details");
        newFragment.show(getFragmentManager(), "dialog");
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The left text labels the negative (dismiss) button and the right text the positive one. What
     * the positive button does depends on selectionType at the moment it is tapped.
     */
    public void showDialog(String message, int icon, String bLeft, String bRight) {
        DialogFragment newFragment = MyAlertDialogFragment.newInstance(R.string.confirm, icon, message, bLeft, bRight);
        newFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Detail dialog for one product's entries. It reads the statics filled by the item click
     * listener (prodName, prodDesc, bitmap, selectedItemQuoteDetails), builds the grid once
     * AsyncTaskRunner finishes, and on submit passes the edited quantities back.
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

        @SuppressLint("InflateParams")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Inflated with a null parent because the AlertDialog supplies its own container; root
            // is kept so that addView can find its views later.
            root = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.productdialogfragment, null);
            EditText prodNameED = (EditText) root.findViewById(R.id.prodname);
            EditText prodDescET = (EditText) root.findViewById(R.id.prodmno);

            TextInputLayout floatNameInput = (TextInputLayout) root.findViewById(R.id.floatprodname);
            TextInputLayout floatMnoInput = (TextInputLayout) root.findViewById(R.id.floatprodmno);
            EditText prodTotalQty = (EditText) root.findViewById(R.id.prodTotalQty);

            Button cancelBtn = (Button) root.findViewById(R.id.Cancel);
            Button updateBtn = (Button) root.findViewById(R.id.submit);
            // Reset here and summed again in addView. The total field set below shows 0 until
            // onPostExecute writes the real sum.
            totQty = 0;
            editProdImg = (ImageView) root.findViewById(R.id.editImg);
            scroll = (LinearLayout) root.findViewById(R.id.sizeList);
            try {
                Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext()
                        .getAssets(), AppProperty.fontStyle);
                ViewGroup rootView = (ViewGroup) root.findViewById(R.id.mylayout);
                wsObj.setFont(rootView, tf);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // onPreExecute runs right away inside execute and clears the shared arrays.
                // onPostExecute is posted to the main thread later and calls addView, after this
                // method has returned the dialog.
                new AsyncTaskRunner().execute(this);

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowProdFragment.this.dismiss();
                    }
                });

                // Unless quoteDetailsDirectEntry is set, pairs each field in editTextList (tag as
                // pdId, text as quantity, blank counted as 0) and passes them with
                // selectedProductId to CommonUtils.inputQueryCartModify. For example, fields
                // tagged "41" and "42" holding "3" and "" give pdIds [41, 42] and quantities [3,
                // 0]. A non-numeric tag or text stops the loop and skips the modify call.
                updateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressDialog = ProgressDialog.show(ShowProdFragment.this.getActivity(), "Loading", "Please Wait...", true, false);
                        progressDialog.setCancelable(false);

                        try {
                            ArrayList<Integer> pdIdArr = new ArrayList<Integer>();
                            ArrayList<Integer> qtyArr = new ArrayList<Integer>();
                            if (!ClientConfig.quoteDetailsDirectEntry) {
                                for (EditText ed : editTextList) {
                                    pdIdArr.add(Integer.parseInt(ed.getTag().toString()));
                                    if (!ed.getText().toString().equals("")) {
                                        qtyArr.add(Integer.parseInt(ed.getText().toString()));
                                    } else
                                        qtyArr.add(Integer.valueOf(0));
                                }
                                CommonUtils.inputQueryCartModify(selectedProductId, pdIdArr, qtyArr);
                            }
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                        // The list is refreshed and the dialog closed whether or not the modify
                        // call ran.
                        adapter.notifyDataSetChanged();
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        ShowProdFragment.this.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            editProdImg.setImageBitmap(bitmap);
            try {
                Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext()
                        .getAssets(), AppProperty.fontStyle);
                prodNameED.setTypeface(tf);
                prodDescET.setTypeface(tf);
                prodTotalQty.setTypeface(tf);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            prodNameED.setText(String.format("%s", prodName));
            prodDescET.setText(String.format("%s", prodDesc));
            // An empty name or description hides both the field and its floating label.
            if (prodName.equals("")) {
                prodNameED.setVisibility(View.GONE);
                floatNameInput.setVisibility(View.GONE);
            } else {
                prodNameED.setVisibility(View.VISIBLE);
                floatNameInput.setVisibility(View.VISIBLE);
            }
            if (prodDesc.equals("")) {
                prodDescET.setVisibility(View.GONE);
                floatMnoInput.setVisibility(View.GONE);
            } else {
                prodDescET.setVisibility(View.VISIBLE);
                floatMnoInput.setVisibility(View.VISIBLE);
            }
            prodTotalQty.setText(String.format("%d", totQty));
            return new AlertDialog.Builder(getActivity())
                    .setView(root)
                    .create();

        }

        /**
         * Builds the grid from selectedItemQuoteDetails, so the list must not be empty. An empty
         * getAvlColor, getAvlPrice or getAvlSize on the first entry hides that header and column.
         * Each entry adds its size value and unit (joined and trimmed, e.g. "10" and "cm" give
         * "10cm"), colour, formatted price1, quantity and pdId to the shared arrays, and its
         * quantity to totQty; quantities 2 and 5 give 7.
         */
        public void addView() {
            TextView prodSize = (TextView) root.findViewById(R.id.prodSize);
            TextView prodColor = (TextView) root.findViewById(R.id.prodColor);
            TextView prodPrice = (TextView) root.findViewById(R.id.prodPrice);
            boolean isColorAvl = false;
            boolean isPriceAvl = false;
            boolean isSizeAvl = false;
            if (!selectedItemQuoteDetails.get(0).getAvlColor().equals("")) {
                isColorAvl = true;
            } else
                prodColor.setVisibility(View.GONE);

            if (!selectedItemQuoteDetails.get(0).getAvlPrice().equals(""))
                isPriceAvl = true;
            else
                prodPrice.setVisibility(View.GONE);
            if (!selectedItemQuoteDetails.get(0).getAvlSize().equals(""))
                isSizeAvl = true;
            else
                prodSize.setVisibility(View.GONE);
            for (int i = 0; i < selectedItemQuoteDetails.size(); i++) {
                totQty = totQty + selectedItemQuoteDetails.get(i).getQuantity();
                sizeArr.add(String.format("%s%s", selectedItemQuoteDetails.get(i).getSizeUnitValue(), selectedItemQuoteDetails.get(i).getSizeUnit()).trim());
                colorArr.add(selectedItemQuoteDetails.get(i).getColor());
                price1Arr.add(String.format("%s", Util.formater.format(selectedItemQuoteDetails.get(i).getPrice1())));
                qtyArr.add(String.format("%d", selectedItemQuoteDetails.get(i).getQuantity()));
                pdIdArr.add(String.format("%d", selectedItemQuoteDetails.get(i).getPdId()));
            }
            linearLayout.addView(tableLayout(sizeArr, colorArr, price1Arr, qtyArr, pdIdArr, isColorAvl, isPriceAvl, isSizeAvl));
            linearLayout.requestLayout();
            // linearLayout is created fresh in onPreExecute, so it has no parent yet and can be
            // added here.
            scroll.addView(linearLayout);
            scroll.requestLayout();
        }

        /**
         * doInBackground only returns true; the work is done on the main thread. onPreExecute
         * clears the shared arrays and makes a fresh container, and onPostExecute builds the
         * table. Its own progressDialog field is separate from the outer static one.
         */
        private class AsyncTaskRunner extends AsyncTask<PendingInputQueryCart.ShowProdFragment, Void, Boolean> {
            ProgressDialog progressDialog;

            @Override
            protected Boolean doInBackground(PendingInputQueryCart.ShowProdFragment... params) {
                return true;
            }

            @Override
            protected void onPreExecute() {
                // Shown on mContext, the activity that last ran onCreate.
                progressDialog = ProgressDialog.show(mContext, "Loading", "Please Wait...", true, false);
                progressDialog.setCancelable(false);
                sizeArr.clear();
                colorArr.clear();
                price1Arr.clear();
                qtyArr.clear();
                pdIdArr.clear();
                linearLayout = new LinearLayout(UILApplication.getAppContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                linearLayout.setLayoutParams(lp);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // addView has just updated totQty, so the total field is rewritten after it.
                addView();
                ((EditText) root.findViewById(R.id.prodTotalQty)).setText(String.format("%d", totQty));
                if (result)
                    progressDialog.dismiss();
                else
                    progressDialog.dismiss();
            }
        }
    }

    /**
     * Confirmation dialog rebuilt from its arguments bundle, so the title, icon, message and
     * button texts survive fragment recreation. The button actions depend on the static
     * selectionType and inputQueryCart.
     */
    public static class MyAlertDialogFragment extends DialogFragment {
        public static MyAlertDialogFragment newInstance(int title, int icon, String message, String buttonLeft, String buttonRight) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            args.putInt("icon", icon);
            args.putString("message", message);
            args.putString("bleft", buttonLeft);
            args.putString("bright", buttonRight);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");
            int icon = getArguments().getInt("icon");
            String message = getArguments().getString("message");
            String buttonLeft = getArguments().getString("bleft");
            String buttonRight = getArguments().getString("bright");
            AlertDialog.Builder alert;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alert = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog);
            } else {
                alert = new AlertDialog.Builder(getActivity());
            }
            alert.setIcon(icon)
                    .setTitle(title)
                    .setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(buttonRight, new DialogInterface.OnClickListener() {
                        // CANCEL_ORDER finishes the activity with selectionType (10) as the result
                        // code and an empty intent, which reports the cancel through the activity
                        // result. RESCHEDULE_ORDER opens the picker. Any other value, such as
                        // PRINT_ORDER, does nothing.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (selectionType == CANCEL_ORDER) {
                                MyAlertDialogFragment.this.dismiss();

                                Intent i = new Intent();
                                MyAlertDialogFragment.this.getActivity().setResult(selectionType, i);
                                MyAlertDialogFragment.this.getActivity().finish();
                            } else if (selectionType == RESCHEDULE_ORDER) {
                                inputQueryCart.showScheduleTimeDialog();
                            }
                        }

                    })
                    .setNegativeButton(buttonLeft, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            MyAlertDialogFragment.this.dismiss();
                        }
                    });
            return alert.create();
        }
    }

    /**
     * Sends an existing PDF to the Android print framework. onLayout reports a document with an
     * unknown page count, and onWrite copies the file named by AppProperty.fileCreatedtoPrint from
     * the app folder on external storage. Printing needs API 19, hence the check for more than
     * JELLY_BEAN_MR2 (API 18). Older devices, and any failure to start the job, only show a
     * message.
     */
    void printPDFFile() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    PrintManager printManager = (PrintManager) this
                            .getSystemService(Context.PRINT_SERVICE);
                    printManager.print(getString(R.string.app_name) + " Document",
                            new PrintDocumentAdapter() {
                                @Override
                                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                                                     LayoutResultCallback callback, Bundle metadata) {
                                    try {
                                        // A cancelled layout has to be reported through
                                        // onLayoutCancelled alone.
                                        if (cancellationSignal.isCanceled()) {
                                            callback.onLayoutCancelled();
                                            return;
                                        }
                                        PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder("DC Print").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT);
                                        PrintDocumentInfo info = builder.build();
                                        // true marks the layout as changed, so the framework goes
                                        // on to call onWrite.
                                        callback.onLayoutFinished(info, true);
                                    } catch (Exception ex) {
                                        wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
                                    }
                                }

                                @Override
                                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                                                    WriteResultCallback callback) {
                                    InputStream input = null;
                                    OutputStream output = null;
                                    try {
                                        input = new FileInputStream(Environment .getExternalStorageDirectory()
                                                + "/Bizmate/"+ClientConfig.folderName+"/"
                                                + AppProperty.fileCreatedtoPrint);
                                        output = new FileOutputStream(destination.getFileDescriptor());

                                        byte[] buf = new byte[1024];
                                        int bytesRead;

                                        // Copies in 1024-byte chunks until read returns 0 or -1.
                                        // The whole file is always written, so ALL_PAGES is
                                        // reported whatever pages were requested.
                                        while ((bytesRead = input.read(buf)) > 0) {
                                            output.write(buf, 0, bytesRead);
                                        }

                                        callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                                    } catch (FileNotFoundException ee) {
                                        wsObj.displayMessage(null, "File Not Found", 1);
                                        callback.onWriteFailed("File Not Found");
                                    } catch (Exception e) {
                                        wsObj.displayMessage(null, "Error Printing File", 1);
                                        callback.onWriteFailed("Error Printing File");
                                    } finally {
                                        // Both streams are closed however the copy ended; a close
                                        // error is only logged.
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
                            }, null);
                } catch (Exception ex) {
                    wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
                }
            } else {
                wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsObj.displayMessage(null, "Your Device does not support Print Feature", 1);
        }
    }

    /**
     * Summary views filled by onCreate's tax loop and by the two calculation methods. The amount,
     * discount and shipping views are also read back as numbers when the totals are computed.
     */
    TextView textView_amount, textView_subtotal_amount, textView_total_quantity, textView_nettotal_amount, textView_tax1, textView_tax2, textView_tax3,textView_tax4,
            textView_tax1_amount, textView_tax2_amount, textView_tax3_amount,textView_tax4_amount;

    /**
     * Fills the cost summary from order-level fields. The subtotal is the formatted totalAmt1 read
     * back from its view, minus the promo discount. The order's four tax value strings are added
     * to it, then shipping when calculateDeliveryCharge is set. For example, amount 500, discount
     * 20, tax values "45", "0", "0", "0" and shipping 30 give 480, then 525, then a net of 555.
     */
    public void updateCalculation() {
        try {
            if (AppProperty.selectedQuoteDetails.getTotalAmt1() == 0) {
                amt_lyt.setVisibility(View.GONE);
                sub_total_lyt.setVisibility(View.GONE);
            } else {
                amt_lyt.setVisibility(View.VISIBLE);
                sub_total_lyt.setVisibility(View.VISIBLE);
            }
            // The raw amount is written first and overwritten with the discounted subtotal further
            // down.
            textView_subtotal_amount.setText("" + AppProperty.selectedQuoteDetails.getTotalAmt1());
            textView_amount.setText("" + Util.formater.format(Double.parseDouble(String.valueOf(AppProperty.selectedQuoteDetails.getTotalAmt1()))));
            textView_total_quantity.setText("" + AppProperty.selectedQuoteDetails.getTotalQty());
            if (ClientConfig.calculateDeliveryCharge) {
                shipping_amount_lyt.setVisibility(View.VISIBLE);
                try {
                    // Shipping is the additional charges plus the delivery charges, both parsed
                    // from strings. If that fails, the fallback writes the additional charges text
                    // followed by the parsed delivery charge.
                    textView_shipping_amount.setText("" + Util.formater.format(Double.parseDouble(AppProperty.selectedQuoteDetails.getAdditionalCharges()) + Double.parseDouble(AppProperty.selectedQuoteDetails.getDeliveryCharges())));
                } catch (NumberFormatException e) {
                    textView_shipping_amount.setText(AppProperty.selectedQuoteDetails.getAdditionalCharges() + Double.parseDouble(AppProperty.selectedQuoteDetails.getDeliveryCharges()));
                    e.printStackTrace();
                }
            } else {
                shipping_amount_lyt.setVisibility(View.GONE);
            }
            double subTotal = 0.0;
            try {
                // Reads the formatted amount back as a number; if it does not parse, the subtotal
                // stays 0.
                if (!textView_amount.getText().equals(""))
                    subTotal = Double.parseDouble(textView_amount.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0") || AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0.0")) {
                promo_amount_lyt.setVisibility(View.GONE);
            } else {
                try {
                    textView_discount_amount.setText(Util.formater.format(Double.parseDouble("" + AppProperty.selectedQuoteDetails.getPromoDiscount())));
                } catch (Exception e) {
                    textView_discount_amount.setText("" + AppProperty.selectedQuoteDetails.getPromoDiscount());
                    e.printStackTrace();
                }
                promo_amount_lyt.setVisibility(View.VISIBLE);
            }
            // The discount view's text is subtracted even when its row is hidden, so that view
            // must hold numeric text when the promo discount is zero. A NumberFormatException here
            // ends the method.
            subTotal = subTotal - Double.parseDouble(textView_discount_amount.getText().toString());
            textView_subtotal_amount.setText(Util.formater.format(subTotal));
            double total = subTotal;
            try {
                // A tax row shows only when its name is non-null and non-empty and its value is
                // not "0", "0.0" or "0.00"; the label reads name, " @ ", rate.
                if (AppProperty.selectedQuoteDetails.getTax1Name() == null||
                        AppProperty.selectedQuoteDetails.getTax1Name().equals("") ||
                        AppProperty.selectedQuoteDetails.getTax1Value().equals("0.00") ||
                        AppProperty.selectedQuoteDetails.getTax1Value().equals("0.0") ||
                        AppProperty.selectedQuoteDetails.getTax1Value().equals("0")) {
                    tax1_lyt.setVisibility(View.GONE);
                } else {
                    tax1_lyt.setVisibility(View.VISIBLE);
                    textView_tax1.setText(AppProperty.selectedQuoteDetails.getTax1Name() + " @ " + AppProperty.selectedQuoteDetails.getTax1Rate());
                    textView_tax1_amount.setText(AppProperty.selectedQuoteDetails.getTax1Value());
                }
                if (AppProperty.selectedQuoteDetails.getTax2Name() == null||AppProperty.selectedQuoteDetails.getTax2Name().equals("") ||
                        AppProperty.selectedQuoteDetails.getTax2Value().equals("0.00") ||
                        AppProperty.selectedQuoteDetails.getTax2Value().equals("0.0") ||
                        AppProperty.selectedQuoteDetails.getTax2Value().equals("0")) {
                    tax2_lyt.setVisibility(View.GONE);
                } else {
                    tax2_lyt.setVisibility(View.VISIBLE);
                    textView_tax2.setText(AppProperty.selectedQuoteDetails.getTax2Name() + " @ " + AppProperty.selectedQuoteDetails.getTax2Rate());
                    textView_tax2_amount.setText(AppProperty.selectedQuoteDetails.getTax2Value());
                }
                if (AppProperty.selectedQuoteDetails.getTax3Name() == null ||
                        AppProperty.selectedQuoteDetails.getTax3Name().equals("") ||
                        AppProperty.selectedQuoteDetails.getTax3Value().equals("0.00") ||
                        AppProperty.selectedQuoteDetails.getTax3Value().equals("0.0") ||
                        AppProperty.selectedQuoteDetails.getTax3Value().equals("0")) {
                    tax3_lyt.setVisibility(View.GONE);
                } else {
                    tax3_lyt.setVisibility(View.VISIBLE);
                    textView_tax3.setText(AppProperty.selectedQuoteDetails.getTax3Name() + " @ " + AppProperty.selectedQuoteDetails.getTax3Rate());
                    textView_tax3_amount.setText(AppProperty.selectedQuoteDetails.getTax3Value());
                }
                if (AppProperty.selectedQuoteDetails.getTax4Name() == null ||
                        AppProperty.selectedQuoteDetails.getTax4Name().equals("") ||
                        AppProperty.selectedQuoteDetails.getTax4Value().equals("0.00") ||
                        AppProperty.selectedQuoteDetails.getTax4Value().equals("0.0") ||
                        AppProperty.selectedQuoteDetails.getTax4Value().equals("0")) {
                    tax4_lyt.setVisibility(View.GONE);
                } else {
                    tax4_lyt.setVisibility(View.VISIBLE);
                    textView_tax4.setText(AppProperty.selectedQuoteDetails.getTax4Name() + " @ " + AppProperty.selectedQuoteDetails.getTax4Rate());
                    textView_tax4_amount.setText(AppProperty.selectedQuoteDetails.getTax4Value());
                }
                // If any of the four tax values is null or non-numeric, the catch keeps total at
                // the discounted subtotal, even if the earlier values parsed.
                total = subTotal + Double.parseDouble(AppProperty.selectedQuoteDetails.getTax1Value()) + Double.parseDouble(AppProperty.selectedQuoteDetails.getTax2Value()) + Double.parseDouble(AppProperty.selectedQuoteDetails.getTax3Value())+ Double.parseDouble(AppProperty.selectedQuoteDetails.getTax4Value());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            double netTotal = 0.0;
            if (ClientConfig.calculateDeliveryCharge) {
                netTotal = total + Double.parseDouble(textView_shipping_amount.getText().toString());
            } else {
                netTotal = total;
            }
            // Only a net total of exactly zero hides the row; negative values still show.
            if (netTotal == 0) {
                net_total_lyt.setVisibility(View.GONE);
            } else {
                net_total_lyt.setVisibility(View.VISIBLE);
            }
            textView_nettotal_amount.setText(Util.formater.format(netTotal));


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as updateCalculation up to the discounted subtotal. Tax then comes
     * from taxTotal, summed per line in onCreate, and the tax rows set there are left alone. For
     * example, amount 1000, promo "50", taxTotal 90 and shipping 40 with calculateDeliveryCharge
     * give 950, then 1040, then a net of 1080.
     */
    public void updateCalculationGST() {
        try {
            if (AppProperty.selectedQuoteDetails.getTotalAmt1() == 0) {
                amt_lyt.setVisibility(View.GONE);
                sub_total_lyt.setVisibility(View.GONE);
            } else {
                amt_lyt.setVisibility(View.VISIBLE);
                sub_total_lyt.setVisibility(View.VISIBLE);
            }
            textView_subtotal_amount.setText("" + AppProperty.selectedQuoteDetails.getTotalAmt1());
            textView_amount.setText("" + Util.formater.format(Double.parseDouble(String.valueOf(AppProperty.selectedQuoteDetails.getTotalAmt1()))));
            textView_total_quantity.setText("" + AppProperty.selectedQuoteDetails.getTotalQty());
            if (ClientConfig.calculateDeliveryCharge) {
                shipping_amount_lyt.setVisibility(View.VISIBLE);
                try {
                    textView_shipping_amount.setText("" + Util.formater.format(Double.parseDouble(AppProperty.selectedQuoteDetails.getAdditionalCharges()) + Double.parseDouble(AppProperty.selectedQuoteDetails.getDeliveryCharges())));
                } catch (NumberFormatException e) {
                    textView_shipping_amount.setText(AppProperty.selectedQuoteDetails.getAdditionalCharges() + Double.parseDouble(AppProperty.selectedQuoteDetails.getDeliveryCharges()));
                    e.printStackTrace();
                }
            } else {
                shipping_amount_lyt.setVisibility(View.GONE);
            }
            double subTotal = 0.0;
            try {
                if (!textView_amount.getText().equals(""))
                    subTotal = Double.parseDouble(textView_amount.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0") || AppProperty.selectedQuoteDetails.getPromoDiscount().equals("0.0")) {
                promo_amount_lyt.setVisibility(View.GONE);
            } else {
                try {
                    textView_discount_amount.setText(Util.formater.format(Double.parseDouble("" + AppProperty.selectedQuoteDetails.getPromoDiscount())));
                } catch (Exception e) {
                    textView_discount_amount.setText("" + AppProperty.selectedQuoteDetails.getPromoDiscount());
                    e.printStackTrace();
                }
                promo_amount_lyt.setVisibility(View.VISIBLE);
            }
            subTotal = subTotal - Double.parseDouble(textView_discount_amount.getText().toString());
            textView_subtotal_amount.setText(Util.formater.format(subTotal));
            double total=0;
            try {
                total = subTotal + taxTotal;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            double netTotal = 0.0;
            if (ClientConfig.calculateDeliveryCharge) {
                // Shipping is read back from its view, so the text set above has to parse as a
                // double. If it does not, a NumberFormatException ends the method before the net
                // total is written.
                netTotal = total + Double.parseDouble(textView_shipping_amount.getText().toString());
            } else {
                netTotal = total;
            }
            if (netTotal == 0) {
                net_total_lyt.setVisibility(View.GONE);
            } else {
                net_total_lyt.setVisibility(View.VISIBLE);
            }
            textView_nettotal_amount.setText(Util.formater.format(netTotal));


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog. Because doInBackground returns 1, onPostExecute always takes the
     * printPDFFile branch, which prints whatever file AppProperty.fileCreatedtoPrint already
     * names.
     */
    public class createDocument extends AsyncTask<Void, Void, Integer> {
        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = ProgressDialog.show(PendingInputQueryCart.this, "Creating Document for Printing\n", "\nPlease Wait... ", true, false);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        @Override
        protected Integer doInBackground(Void... arg) {
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                if (result > 0) {
                    printPDFFile();
                } else {
                    Toast.makeText(PendingInputQueryCart.this, "Failed to create Document", Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends the chosen delivery time, in epoch milliseconds, through wsObj.rescheduleQuote off the
     * main thread, then shows the outcome over the list.
     */
    public class ReScheduleOrder extends AsyncTask<Long, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Reuses the shared progress dialog if one is already showing, changing only its
                // texts; otherwise it opens a new one. onPostExecute dismisses it either way.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setTitle("Updating Order");
                } else
                    progressDialog = ProgressDialog.show(PendingInputQueryCart.this, "Updating Order", "Please Wait...", true, false);

            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Long... time) {
            return wsObj.rescheduleQuote(time[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // AppProperty.socketException is checked before the result. A result containing
                // "true" counts as success. One containing "false" but not "other" shows its third
                // "|"-separated field, e.g. "false|7|Slot not available" shows "Slot not
                // available"; with fewer fields it shows "Error!!". Anything else, including null,
                // also shows "Error!!".
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, recyclerView);
                } else if (result != null) {
                    if (result.contains("true")) {
                        wsObj.displayMessage(recyclerView, "Order Scheduled Successfully!", 1);
                    } else if (result.contains("false") && !result.contains("other")) {
                        try {
                            wsObj.displayMessage(recyclerView, result.split("\\|")[2], 1);
                        } catch (Exception ee) {
                            wsObj.displayMessage(recyclerView, "Error!!", 1);
                        }
                    } else {
                        wsObj.displayMessage(recyclerView, "Error!!", 1);
                    }
                } else {
                    wsObj.displayMessage(recyclerView, "Error!!", 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dismissed outside the try, so it runs even after a display error; it relies on
            // onPreExecute having set progressDialog.
            progressDialog.dismiss();
        }
    }

    /**
     * Async Task to download file from URL
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * context supplies the power service and the toast. mWakeLock is released in onCancelled
         * or onPostExecute, whichever AsyncTask calls.
         */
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
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            // mProgressDialog was built by the print button before execute; showing it here makes
            // it visible before any bytes arrive.
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onCancelled() {
            mWakeLock.release();
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result means the file was written completely, so printing starts. A non-null
            // result is the error text from doInBackground. A cancelled task never reaches this
            // method.
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result != null)
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            else {
                printPDFFile();
            }
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GeneratePDFInvoice?id=" + AppProperty.selQuoteUID);
                // Rebuilding the URL through the multi-argument URI constructor percent-encodes
                // characters such as spaces and "%". The two replacements then turn an encoded
                // backslash followed by n ("%5Cn"), and a doubly encoded line feed ("%250A"), into
                // a single encoded line feed, "%0A".
                String sUrl1 = new URI(
                        url.getProtocol(), url.getUserInfo(),
                        url.getHost(), url.getPort(),
                        url.getPath(),
                        url.getQuery(),
                        url.getRef()).toASCIIString()
                        .replaceAll("%5Cn", "%0A")
                        .replaceAll("%250A", "%0A");
                URL url1 = new URL(sUrl1);
                connection = (HttpURLConnection) url1.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // download the file
                input = connection.getInputStream();
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // The name is set before writing so that printPDFFile opens the same file; an
                // existing file at that path is overwritten.
                AppProperty.fileCreatedtoPrint="Print.pdf";
                File file = new File(Environment .getExternalStorageDirectory()
                        + "/Bizmate/"+ClientConfig.folderName+"/"
                        + AppProperty.fileCreatedtoPrint);
                output = new FileOutputStream(file);
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        // A cancelled download returns null, but AsyncTask then calls onCancelled
                        // instead of onPostExecute, so nothing is printed.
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
                // Any failure, such as the folder on external storage not existing, is returned as
                // the exception's text and shown in the toast.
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
     * Permission results are not acted on in this activity.
     */
    @Override
    protected void grandPermission(int permision, boolean granted) {

    }

}
