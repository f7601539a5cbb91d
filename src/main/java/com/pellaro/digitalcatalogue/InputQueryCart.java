/*
 * Shows one order's details and lets the user act on it. onCreate takes a QuoteRequest from the
 * launching intent, or from AppProperty.selectedQuoteDetails when the intent has none. It lists
 * one row per distinct product in a RecyclerView, sums per-item GST and shipping, and fills a
 * bottom-sheet summary through updateCalculationGST and calculatePoints. Buttons start AsyncTasks
 * that cancel, reschedule, pay, print, update status or reorder the order, and report results
 * through WebServices messages. Much state is static (adapter, size arrays, dialog views,
 * selectionType), and the static dialog fragments reach the activity through it. Reorder runs
 * LoadProductBasedOnProductIds, which rebuilds the global cart through addToCartSingleSize or
 * addToCartMultipleSize and then opens the next screen.
 */
package com.pellaro.digitalcatalogue;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.pellaro.bluetooth.BlueToothConnectionService;
import com.pellaro.bluetooth.DeviceListActivity;
import com.pellaro.bluetooth.StickerOne;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.AtomPayment;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.dclist.GstData;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.MyRecyclerAdapter;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.fragment.MakePayment;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.epson.PrintUtil;
import com.pellaro.listner.ActionPrintListner;
import com.milalor.util.CommonUtils;
import com.milalor.util.FeedbackAlertDialog;
import com.milalor.util.HttpConnector;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.MyToastMessage;
import com.milalor.util.PreferenceManager;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class InputQueryCart extends BaseActivity {
    /**
     * Shared by the list item click, the product dialog's submit button and ReScheduleOrder.
     * ReScheduleOrder reuses this dialog when it is already showing, and dismisses it when it
     * finishes.
     */
    public static ProgressDialog progressDialog;
    /**
     * Holds the size table of the product dialog. AsyncTaskRunner.onPreExecute creates a new one
     * each time, and ShowProdFragment.addView fills it and attaches it to scroll.
     */
    private static LinearLayout linearLayout;
    /**
     * Both are set in onCreate. The static fragments and the background tasks use them to reach
     * the current screen: showing progress, finishing it, or starting CancelOrders on it.
     */
    private static Context mContext;
    private static InputQueryCart inputQueryCart;
    /**
     * These six lists run in parallel. Index i in each refers to the same QuoteDetails row of the
     * selected product. They are cleared before each fill, and tableLayout takes one row per
     * entry.
     */
    static ArrayList<String> itemcodeArr = new ArrayList();
    static ArrayList<String> sizeArr = new ArrayList();
    static ArrayList<String> price1Arr = new ArrayList();
    static ArrayList<String> qtyArr = new ArrayList();
    static ArrayList<String> colorArr = new ArrayList();
    static ArrayList<String> pdIdArr = new ArrayList();
    static LinearLayout scroll;
    static RecyclerView recyclerView;
    public static ImageView editProdImg;
    public static String mSelectedOrderNo = "";
    public static int EPSON_REQUEST = 154;
    /**
     * True when Constants.productData has no entry, or at most one size entry, for the product.
     * addtoCart then adds it directly; otherwise it opens a quantity selector.
     */
    static boolean addAll = false;
    /**
     * True when AppProperty.orderedCart already holds the product. The cart code then updates the
     * existing cart row and database record instead of adding new ones.
     */
    static boolean replaceQty = false;
    /**
     * scrollPos and EPSON_REQUEST are not read by the shown code. Any caller changing them should
     * check their other users first.
     */
    public static int scrollPos = 0;
    /**
     * Product image shown in the product dialog. It is loaded by the item click handler before the
     * dialog is created and set in onCreateDialog.
     */
    public static Bitmap bitmap;
    /**
     * Static, so that the reorder tasks and the product dialog's submit button can reach the list.
     * setupListViewAdapter replaces it on every onCreate.
     */
    private static MyRecyclerAdapter adapter;
    private static WebServices wsObj = new WebServices();
    /**
     * Collects every quantity EditText made by editText(). The item click clears it before a new
     * dialog, and submit reads each field's tag as a pdId and its text as a quantity.
     */
    private static List<EditText> editTextList = new ArrayList<>();
    /**
     * Used for two sums. In the product dialog it is the sum of the size quantities; in
     * addToCartMultipleSize it is the running quantity of the cart rows. Each user resets it to 0
     * first.
     */
    private static int totQty = 0;
    private static String prodName;
    private static String prodItemcode;
    private static int selectedProductId = 0;
    /**
     * Size rows of the product picked in the list. It is taken from the quote's sparse detail map
     * by product id, and it keeps the previous list when that map has no entry for the clicked
     * product.
     */
    private static ArrayList<QuoteDetails> selectedItemQuoteDetails = new ArrayList<QuoteDetails>();
    /**
     * Records which action opened the confirmation dialog. The positive button branches on it:
     * CANCEL_ORDER (10) opens the feedback form and RESCHEDULE_ORDER (30) opens the date picker.
     * PRINT_ORDER (20) is stored but not branched on.
     */
    private static int selectionType = 0;
    private static LinearLayout net_total_lyt, amt_lyt, sub_total_lyt,
            shipping_amount_lyt, gross_total_lyt, mRoundoffLyt, promo_amount_lyt,
            tax1_lyt, tax2_lyt, tax3_lyt, tax4_lyt, freight_lyt, insurance_lyt,
            packing_lyt, additional_charge_lyt, delivery_charge_lyt, costing_Layout;
    private static LinearLayout volumetricWeightLyt;
    private static LinearLayout mCourierLyt;
    /**
     * Overwritten in onCreate with the quote's status. The cancel button checks it against the
     * cancellable status list, and it decides whether the cancel and reschedule rows stay visible.
     */
    private static String currentOrderStatus = "Delivered";
    /**
     * minQty, multiplexer and taxType are copied from the product in addToCartMultipleSize. The
     * first two go onto each Cart and taxType onto the OrderedCart.
     */
    private static int minQty = 1;
    private static int multiplexer = 1;
    private static String taxType = "NOTAX";
    /**
     * Resolved from string resources once, when the class is loaded, through the application
     * context.
     */
    public static String INR = UILApplication.getAppContext().getString(R.string.Rs);
    public static String USD = UILApplication.getAppContext().getString(R.string.USD);
    TextView textView_total_quantity, textView_tax1, textView_tax2,
            textView_tax3, textView_tax4, textView_grosstotal_amount,
            textView_tax1_amount, textView_tax2_amount, textView_tax3_amount, textView_tax4_amount,
            textview_freight, textview_freight_amount, textview_insurance_amount,
            textview_insurance, textview_packing, textview_packing_amount, textview_courier, textview_volumetric_weight;
    TextView tvTitleNote;
    TextView textView_amount, textView_subtotal_amount, textView_shipping_amount,
            textView_delivery_charges, textView_additional_charges,
            textView_discount_amount, textView_nettotal_amount;
    TextView mPointsUsedTv;
    TextView mPointsUsedTitle;
    private LinearLayout mPointsLyt;
    TextView mRoundoffAmountTv;
    TextView mRoundOffTitleTv;
    TextView mPayableAmountTv;
    @BindView(R.id.update_status_btn)
    Button mUpdateStatusBtn;
    @BindView(R.id.reprint_lyt)
    MaterialRippleLayout mReprintLyt;
    @BindView(R.id.update_status_lyt)
    MaterialRippleLayout mUpdateStatusLyt;
    @BindView(R.id.reprint_button)
    Button mRePrintButton;
    @BindView(R.id.old_order_no)
    TextView mViewOldOrder;
    TextView textOrderSummary;
    private MaterialRippleLayout reorder_lyt, paymentOrderLyt, view_invoice_lyt, view_estimate_lyt;
    private MaterialRippleLayout mCancelLyt;
    private BottomSheetBehavior mBottomSheetBehavior;
    public String mScreenName = "OrderDetails";
    private Tracker mTracker;
    private Button mReOrderBtn, mInvoiceBtn, mViewEstimate;
    private QuoteRequest mQuoteRequest;
    private String mPaymentType, mCurrency;
    private LinearLayout gstinLyt, commentLyt;
    private TextView textView_comments, textView_gstin;
    /**
     * shippingAmt sums per-unit shipping times quantity over the listed products. taxTotal sums
     * the GST slab amounts and is added to the net total in updateCalculationGST.
     */
    private double shippingAmt = 0.0, taxTotal = 0.0;
    private int selectedPos = 0;
    /**
     * Product and seller of the item being re-added to the cart. The reorder loop,
     * addToCartSingleSize and addtoCart set and read them.
     */
    private int selectedProductIdCart = 0, selectedSellerId = 0;
    /**
     * isSet is true for sale types "1", "All" or "Set". setOf is the number of size entries for
     * the product. Both are passed to the cart helpers.
     */
    boolean isSet = false;
    int setOf = 1;
    /**
     * selectionType codes. CANCEL_ORDER is also the result code returned to a calling activity
     * when an order is cancelled.
     */
    private static final int CANCEL_ORDER = 10, PRINT_ORDER = 20, RESCHEDULE_ORDER = 30;
    private static final int REQUEST_CONNECT_DEVICE = 1, REQUEST_ENABLE_BT = 2;
    /**
     * Bluetooth print popup. It is created only in initBluetoothPrinterDialog, which onCreate
     * calls only when both the print and bluetooth-printer features are on, and onClickPrint shows
     * it only under the same features.
     */
    private StickerOne actPopUp;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Identifiers from the launching intent. Missing extras default to "0" for the UID and quote
     * id and to 0 for the old quote id. The UID is used in the invoice, estimate and PDF URLs.
     */
    private String mSelectedQuoteUID = "";
    private String mSelectedQuoteId = "0";
    private int mSelectedOldQuoteId = 0;
    private static String mSelectedPoNumber = "";
    /**
     * The status and voucher type picked in showStatusDialog. LoginValidation passes them to
     * UpdateOrderStatus, and reopening the dialog preselects them.
     */
    private String mSelectedtatus = "";
    private String mSelectedVoucher = "";
    /**
     * Running total of price1 times quantity over the size rows in addToCartMultipleSize. It is
     * written to each cart row and to the cart list row.
     */
    private float totalAmount = 0f;

    /**
     * Builds the size table for the product dialog. It adds an empty header row, one row per entry
     * of y (the size list), then an empty tail row. x holds item codes, t colours, u prices, z
     * quantities and w pdIds; each must be at least as long as y. The flags drop whole columns.
     * The quantity column is an EditText tagged with the pdId when
     * ClientConfig.quoteDetailsQtyEditable is set, otherwise plain text.
     */
    public static TableLayout tableLayout(ArrayList<String> x, ArrayList<String> y, ArrayList<String> t, ArrayList<String> u,
                                          ArrayList<String> z, ArrayList<String> w, boolean showColor,
                                          boolean showPrice, boolean showSize, boolean showitemCode) {
        TableLayout tl = new TableLayout(UILApplication.getAppContext());
        tl.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));

        TableRow.LayoutParams llp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        TableRow tr_head = new TableRow(UILApplication.getAppContext());
        tr_head.setOrientation(LinearLayout.HORIZONTAL);
        tr_head.setLayoutParams(llp);
        tl.addView(tr_head);
        for (int i = 0; i < y.size(); i++) {

            TableRow tBold = new TableRow(UILApplication.getAppContext());
            tBold.setLayoutParams(llp);

            if (showitemCode) {
                tBold.addView(textView("Text Tag", x.get(i)));
            }
            if (showSize) {
                tBold.addView(textView("Text Tag", y.get(i)));
            }

            if (showColor) {
                tBold.addView(textView("Text Tag", t.get(i)));
            }
            if (showPrice) {
                tBold.addView(textView("Text Tag", u.get(i)));
            }
            // Tagging each quantity field with its pdId lets the submit button pair the typed
            // quantity with its size row without keeping a separate index.
            if (ClientConfig.quoteDetailsQtyEditable) {
                tBold.addView(editText(w.get(i), "Qty", z.get(i), true));
            } else {
                tBold.addView(textView("Text Tag", z.get(i)));
            }
            tl.addView(tBold);
        }
        TableRow tr_tail = new TableRow(UILApplication.getAppContext());
        tr_tail.setLayoutParams(llp);
        tl.addView(tr_tail);

        return tl;
    }

    /**
     * The width is 0 with weight 1.0, so every cell in a row takes an equal share of the width
     * whatever its text length. The tag is stored but not read by the shown code.
     */
    public static TextView textView(String tasg, String str) {
        final TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        params.setMargins(0, 10, 0, 0);
        TextView btn1 = new TextView(UILApplication.getAppContext());
        btn1.setTag(tasg);
        btn1.setText(str);
        btn1.setTextColor(Color.BLACK);
        btn1.setLayoutParams(params);
        return btn1;
    }

    /**
     * Makes a numeric single-line quantity field. The tag holds the pdId and the hint is the
     * label. The field is also registered in editTextList so submit can find it. The final
     * focusable and enabled state follows editable, because the later setEnabled(editable)
     * replaces the earlier setEnabled(true).
     */
    public static EditText editText(String tasg, String value, String text, boolean editable) {
        final TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        params.setMargins(0, 10, 0, 0);
        final EditText edit1 = new EditText(UILApplication.getAppContext());
        edit1.setTag(tasg);
        edit1.setHint(value);
        edit1.setHintTextColor(Color.LTGRAY);
        edit1.setSingleLine(true);
        edit1.setBackgroundResource(R.drawable.underline);
        edit1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edit1.setImeActionLabel("Next", EditorInfo.IME_ACTION_NONE);
        edit1.setTextColor(Color.BLACK);
        edit1.setText(text);
        edit1.setEnabled(true);
        edit1.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit1.setLayoutParams(params);
        edit1.setFocusable(editable);
        edit1.setEnabled(editable);
        // A touch on a field holding "0", "0.0" or "." empties it, so the user types a new
        // quantity instead of editing around the zero. Returning false lets the normal touch
        // handling still move focus and open the keyboard.
        edit1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (edit1.getText().toString().trim().equals("0")||edit1.getText().toString().trim().equals("0.0")|| edit1.getText().toString().trim().equals(".")) {
                    edit1.setText("");
                }
                return false;
            }
        });
        editTextList.add(edit1);
        return edit1;

    }

    /**
     * Wires the whole screen. It reads the intent extras, builds the list, binds the summary
     * views, and fills the list and tax rows from the quote's details before computing totals. The
     * details loop must run after setupListViewAdapter, which creates the static adapter it
     * inserts into, and before updateCalculationGST, which reads the shippingAmt and taxTotal the
     * loop produces.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        ButterKnife.bind(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mBluetoothAdapter = UILApplication.getBluetoothAdapter();
        SplashScreen.OrderId = 0;
        Intent intent;
        Typeface tf = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
        ViewGroup vg = (ViewGroup) this.findViewById(R.id.mylayout);
        wsObj.setFont(vg, tf);
        // Currency prefix for every amount label. A buyer symbol of "INR" gives the Rs string, one
        // matching the code_hash resource gives code_sign, and anything else gives the USD string.
        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
            mCurrency = getString(R.string.Rs);
        else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(getString(R.string.code_hash)))
            mCurrency = getString(R.string.code_sign);
        else
            mCurrency = getString(R.string.USD);

        mContext = this;

        inputQueryCart = this;
        mTracker = ((UILApplication) getApplication()).getDefaultTracker();
        intent = getIntent();
        // Each extra falls back to a default when absent: null quote, "0" UID, empty order number,
        // "0" quote id, 0 old quote id and "0" PO number.
        mQuoteRequest = intent.hasExtra("SELECTED_QUOTE_REQUEST") ? (QuoteRequest) intent.getParcelableExtra("SELECTED_QUOTE_REQUEST") : null;
        mSelectedQuoteUID = intent.hasExtra("SELECTED_UUID") ? intent.getStringExtra("SELECTED_UUID") : "0";
        mSelectedOrderNo = intent.hasExtra("SELECTED_ORDER_NO") ? intent.getStringExtra("SELECTED_ORDER_NO") : "";
        mSelectedQuoteId = intent.hasExtra("SELECTED_QUOTE_ID") ? intent.getStringExtra("SELECTED_QUOTE_ID") : "0";
        mSelectedOldQuoteId = intent.hasExtra("SELECTED_OLD_QUOTE_ID") ? intent.getIntExtra("SELECTED_OLD_QUOTE_ID", 0) : 0;
        mSelectedPoNumber = intent.hasExtra("SELECTED_PO_NUMBER") ? intent.getStringExtra("SELECTED_PO_NUMBER") : "0";
        // Fallback when the caller passed no parcelable quote. The company-name line further down
        // dereferences mQuoteRequest with no null check, so one of the two sources has to supply a
        // quote.
        if (mQuoteRequest == null)
            mQuoteRequest = AppProperty.selectedQuoteDetails;
        if (mQuoteRequest != null)
            AppProperty.selQuoteId = mQuoteRequest.getQuoteId();
        sendScreenName(mScreenName);
        setupListViewAdapter();
        try {
            wsObj.setTaskIconAndColor(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view_invoice_lyt = (MaterialRippleLayout) findViewById(R.id.view_invoice_lyt);
        view_estimate_lyt = (MaterialRippleLayout) findViewById(R.id.view_estimate_lyt);
        mCancelLyt = (MaterialRippleLayout) findViewById(R.id.material_cancel_order);
        mInvoiceBtn = (Button) findViewById(R.id.view_invoice_btn);
        mViewEstimate = (Button) findViewById(R.id.view_estimate_btn);
        reorder_lyt = (MaterialRippleLayout) findViewById(R.id.reorder_lyt);
        mReOrderBtn = (Button) findViewById(R.id.reorder_btn);
        TextView txt1 = (TextView) findViewById(R.id.text1);
        TextView txt2 = (TextView) findViewById(R.id.text2);
        TextView txt3 = (TextView) findViewById(R.id.text3);
        TextView txt4 = (TextView) findViewById(R.id.text4);
        LinearLayout compNameLyt = (LinearLayout) findViewById(R.id.compNameLyt);
        LinearLayout usernameLyt = (LinearLayout) findViewById(R.id.userNameLyt);
        LinearLayout usercityLyt = (LinearLayout) findViewById(R.id.userCityLyt);
        costing_Layout = (LinearLayout) findViewById(R.id.costing_Layout);
        textView_amount = (TextView) findViewById(R.id.textView_amount);
        textView_subtotal_amount = (TextView) findViewById(R.id.textView_subtotal_amount);
        textView_shipping_amount = (TextView) findViewById(R.id.textView_shipping_amount);
        textView_delivery_charges = (TextView) findViewById(R.id.textView_delivery_charges);
        textView_additional_charges = (TextView) findViewById(R.id.textView_additional_charges);
        textView_discount_amount = (TextView) findViewById(R.id.textView_discount_amount);
        textView_nettotal_amount = (TextView) findViewById(R.id.textView_nettotal_amount);
        textView_total_quantity = (TextView) findViewById(R.id.textView_total_quantity);
        textOrderSummary = (TextView) findViewById(R.id.tv_order_summary);
        textView_gstin = (TextView) findViewById(R.id.textView_gstin);
        textView_comments = (TextView) findViewById(R.id.textView_comments);
        gstinLyt = (LinearLayout) findViewById(R.id.gstin_lyt);
        commentLyt = (LinearLayout) findViewById(R.id.comment_lyt);
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // Measures the summary header and uses its height as the peek height. The collapsed sheet
        // then shows just that header, and the callback below restores the height each time the
        // sheet collapses.
        textOrderSummary.measure(textOrderSummary.getWidth(), textOrderSummary.getHeight());
        mBottomSheetBehavior.setPeekHeight(textOrderSummary.getMeasuredHeight());
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // The reorder row is shown only when the device is online at creation time. The click
        // handler checks connectivity again before starting the reload.
        if (wsObj.isOnline()){
            reorder_lyt.setVisibility(View.VISIBLE);
        }
        mInvoiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsObj.isOnline()) {
                    // Opens the server-rendered invoice for this order's UID in whatever app
                    // handles ACTION_VIEW for the URL. The estimate button below does the same
                    // with the GetEstimate path.
                    String url = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetInvoice?id=" + mSelectedQuoteUID;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    wsObj.displayMessage(view, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
                }
            }
        });
        mViewEstimate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsObj.isOnline()) {
                    String url = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetEstimate?id=" + mSelectedQuoteUID;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    wsObj.displayMessage(view, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
                }
            }
        });


        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetBehavior.setPeekHeight(textOrderSummary.getMeasuredHeight());
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        textOrderSummary.performClick();
        // Tapping the summary header toggles the sheet between expanded and collapsed.
        textOrderSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // Reorder reloads current product data for the listed product ids in
        // LoadProductBasedOnProductIds. That task refills the cart and leaves the screen.
        mReOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsObj.isOnline()) {
                    new LoadProductBasedOnProductIds().execute();
                } else {
                    wsObj.displayMessage(view, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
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

        textview_freight = (TextView) findViewById(R.id.textView_freight);
        textview_freight_amount = (TextView) findViewById(R.id.textView_freight_amount);

        textview_insurance = (TextView) findViewById(R.id.textView_insurance);
        textview_insurance_amount = (TextView) findViewById(R.id.textView_insurance_amount);

        textview_packing = (TextView) findViewById(R.id.textView_packing);
        textview_packing_amount = (TextView) findViewById(R.id.textView_packing_amount);

        textview_courier = (TextView) findViewById(R.id.textView_courier);
        textview_volumetric_weight = (TextView) findViewById(R.id.textView_volumetric_weight);


        mPointsUsedTv = (TextView) findViewById(R.id.textView_points_used);
        mPointsUsedTitle = (TextView) findViewById(R.id.points_redeemed_title);
        mPayableAmountTv = (TextView) findViewById(R.id.textView_payable_amount);

        mRoundoffAmountTv = (TextView) findViewById(R.id.textView_roundoff_amount);
        mRoundOffTitleTv = (TextView) findViewById(R.id.round_off_tv);
        mPointsLyt = (LinearLayout) findViewById(R.id.points_lyt);

        tax1_lyt = (LinearLayout) findViewById(R.id.tax1_lyt);
        tax2_lyt = (LinearLayout) findViewById(R.id.tax2_lyt);
        tax3_lyt = (LinearLayout) findViewById(R.id.tax3_lyt);
        tax4_lyt = (LinearLayout) findViewById(R.id.tax4_lyt);
        freight_lyt = (LinearLayout) findViewById(R.id.freight_lyt);
        insurance_lyt = (LinearLayout) findViewById(R.id.insurance_lyt);
        packing_lyt = (LinearLayout) findViewById(R.id.packing_lyt);
        mCourierLyt = (LinearLayout) findViewById(R.id.courier_lyt);
        volumetricWeightLyt = (LinearLayout) findViewById(R.id.volumetric_weight_lyt);
        net_total_lyt = (LinearLayout) findViewById(R.id.net_total_lyt);
        sub_total_lyt = (LinearLayout) findViewById(R.id.sub_total_lyt);
        amt_lyt = (LinearLayout) findViewById(R.id.amt_lyt);
        shipping_amount_lyt = (LinearLayout) findViewById(R.id.shipping_amount_lyt);
        promo_amount_lyt = (LinearLayout) findViewById(R.id.promo_amount_lyt);
        gross_total_lyt = (LinearLayout) findViewById(R.id.gross_total_lyt);
        additional_charge_lyt = (LinearLayout) findViewById(R.id.additional_charges_lyt);
        delivery_charge_lyt = (LinearLayout) findViewById(R.id.delivery_charges_lyt);
        mRoundoffLyt = (LinearLayout) findViewById(R.id.round_off_layout);

        textView_grosstotal_amount = (TextView) findViewById(R.id.textView_gross_sub_total);

        if (!ClientConfig.showusercompanyname) {
            compNameLyt.setVisibility(View.GONE);
        }
        if (!ClientConfig.showusername) {
            usernameLyt.setVisibility(View.GONE);
        }
        if (!ClientConfig.showusercity) {
            usercityLyt.setVisibility(View.GONE);
        }
        // The order number takes precedence. The PO number is shown only when no order number came
        // with the intent.
        if (mSelectedOrderNo != null && !mSelectedOrderNo.isEmpty())
            txt3.setText(mSelectedOrderNo);
        else
            txt3.setText(mSelectedPoNumber);
        txt1.setText(mQuoteRequest.getRequestorCompanyName());
        txt2.setText(mQuoteRequest.getRequestorName());
        txt4.setText(mQuoteRequest.getRequestorCity());

        // The invoice link needs a non-empty UID and a "Delivered" status (case-insensitive). The
        // estimate link below needs only the UID.
        if ((mSelectedQuoteUID != null) && (!mSelectedQuoteUID.toString().isEmpty())
                && (mQuoteRequest.getStatus().equalsIgnoreCase("Delivered"))) {
            view_invoice_lyt.setVisibility(View.VISIBLE);
        } else {
            view_invoice_lyt.setVisibility(View.GONE);
        }
        if ((mSelectedQuoteUID != null) && (!mSelectedQuoteUID.toString().isEmpty())) {
            view_estimate_lyt.setVisibility(View.VISIBLE);
        } else {
            view_estimate_lyt.setVisibility(View.GONE);
        }

        Button cancelOrder = (Button) findViewById(R.id.cancel_order);
        Button paymentOrder = (Button) findViewById(R.id.payment_order);
        Button printOrder = (Button) findViewById(R.id.print_order);
        Button reschudleOrder = (Button) findViewById(R.id.reschedule_order);
        MaterialRippleLayout reOrderLyt=(MaterialRippleLayout)findViewById(R.id.res_order_lyout);
        paymentOrderLyt = (MaterialRippleLayout) findViewById(R.id.material_payment_order);


        if (ClientConfig.allowReschedule)
            reOrderLyt.setVisibility(View.VISIBLE);
        else
            reOrderLyt.setVisibility(View.GONE);

        paymentOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the quote id to GetEncryptedPaymentData. The payment screen opens only if
                // that call returns a non-empty body.
                new makePayment().execute(String.valueOf(mQuoteRequest.getQuoteId()));
            }
        });

        if (printOrder != null) {
            printOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectionType = PRINT_ORDER;
                    // With createPDFOnDevice the print runs straight from whatever file is already
                    // at the print path. Otherwise DownloadTask first fetches the PDF from the
                    // server, and cancelling the progress dialog cancels the download.
                    if (ClientConfig.createPDFOnDevice) {
                        new createDocument().execute();
                    } else {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mProgressDialog = new ProgressDialog(InputQueryCart.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                        } else {
                            mProgressDialog = new ProgressDialog(InputQueryCart.this);
                        }
                        mProgressDialog.setMessage("Downloading file to Print, Please Wait...");
                        mProgressDialog.setIndeterminate(true);
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        mProgressDialog.setCancelable(true);

                        final DownloadTask downloadTask = new DownloadTask(InputQueryCart.this);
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
        if (cancelOrder != null) {
            cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectionType = CANCEL_ORDER;
                    // Cancellation is offered when the feature's status string contains the
                    // current status, compared in lower case as a substring. For example
                    // "pending,confirmed" allows "Confirmed". Other statuses only get a message:
                    // "has been" for most, "is under" for Packing, Processing, In Process and
                    // Shipping.
                    if (UILApplication.getAppFeatures().getOrder_status_for_cancellation().toLowerCase().contains(currentOrderStatus.toLowerCase())) {
                        showDialog("Order once Cancelled cannot be changed",
                                R.drawable.cancel_order, "Dismiss",
                                "Cancel Order", currentOrderStatus);
                    } else if (!currentOrderStatus.equalsIgnoreCase("Packing")
                            && !currentOrderStatus.equalsIgnoreCase("Processing")
                            && !currentOrderStatus.equalsIgnoreCase("In Process")
                            && !currentOrderStatus.equalsIgnoreCase("Shipping")) {
                        wsObj.displayMessage(recyclerView, "Order has been " + currentOrderStatus
                                + ", Cannot be Cancelled", Toast.LENGTH_LONG);
                    } else {
                        wsObj.displayMessage(recyclerView, "Order is under " + currentOrderStatus
                                + ", Cannot be Cancelled", Toast.LENGTH_LONG);
                    }
                }
            });
        }

        if (reschudleOrder != null) {
            reschudleOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A stored preferred delivery time (epoch millis, above 0) is shown first for
                    // confirmation, and the confirmation's positive button then opens the picker.
                    // With no stored time the picker opens directly. The time is formatted as
                    // day/abbreviated month/year hour:minutes, with minutes zero-padded to two
                    // digits.
                    if (mQuoteRequest.getPreferredDeliveryTime() > 0) {
                        selectionType = RESCHEDULE_ORDER;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(mQuoteRequest.getPreferredDeliveryTime());
                        calendar.setTimeZone(TimeZone.getDefault());
                        String mins = String.format("%02d", calendar.get(Calendar.MINUTE));
                        if (mins.equals("0")) mins = "00";
                        String deliveryDate = calendar.get(Calendar.DATE) + "/" + new SimpleDateFormat("MMM").format(calendar.getTime())
                                + "/" + calendar.get(Calendar.YEAR) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + mins;
                        showDialog("Previous Time is(IST):\n" + deliveryDate + "\n\nDo you want to Re-Schedule this order?",
                                R.drawable.c_alert, "Dismiss",
                                "Re-schedule", mQuoteRequest.getStatus());
                    } else {
                        showScheduleTimeDialog();
                    }
                }
            });
        }

        try {
            ArrayList<QuoteDetails> details = mQuoteRequest.getQuoteDetails();
            mPaymentType = mQuoteRequest.getPaymentMode();

            currentOrderStatus = mQuoteRequest.getStatus();

            // A non-numeric total leaves amt at 0, which hides the pay button below.
            double amt = 0;
            try {
                amt = mQuoteRequest.getTotalAmt1();
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            // Pay is offered only when all of these hold: the status is in
            // ClientConfig.pay_now_status_list, the pay feature is on, the total is above 0, and
            // no transaction id is recorded yet.
            if (ClientConfig.pay_now_status_list.contains(currentOrderStatus) && UILApplication.getAppFeatures().isShow_pay_button_in_orders() && amt > 0) {
                if (mQuoteRequest.getTransactionId() != null && !mQuoteRequest.getTransactionId().isEmpty()){
                    paymentOrderLyt.setVisibility(View.GONE);
                }
                else  {
                    paymentOrderLyt.setVisibility(View.VISIBLE);
                }
            } else {
                paymentOrderLyt.setVisibility(View.GONE);
            }

            ArrayList<Integer> productIdList = new ArrayList<>();
            // Cancelled and delivered orders hide the cancel row, the reschedule button and the
            // reschedule row. Any other status shows the cancel row.
            if (!currentOrderStatus.equalsIgnoreCase("cancelled") && !currentOrderStatus.equalsIgnoreCase("delivered")) {
                mCancelLyt.setVisibility(View.VISIBLE);
            } else {
                mCancelLyt.setVisibility(View.GONE);
                reschudleOrder.setVisibility(View.GONE);
                reOrderLyt.setVisibility(View.GONE);
            }


            // These global lists feed an image viewer. They are cleared so they hold only this
            // order's products, appended in the same order as the list rows.
            Constants.imageViewerDesc.clear();
            Constants.imageViewerTitle.clear();
            Constants.imageViewerUrls.clear();
            taxTotal = 0;
            double gst5total = 0.0, gst12total = 0.0, gst18total = 0.0, gst28total = 0.0;
            int gstCounter5 = 0, gstCounter18 = 0, gstCounter28 = 0, gstCounter12 = 0;

            // Only the first QuoteDetails row of each product id makes a list row. Shipping and
            // GST are summed in the same pass after the duplicate check, so they also come from
            // that first row only. For example, details [P1 size S, P1 size M, P2] give two rows,
            // with P1's shipping and GST taken from its S row.
            for (int i = 0; i < details.size(); i++) {
                if (productIdList.contains(details.get(i).getProductId()))
                    continue;
                productIdList.add(details.get(i).getProductId());
                // The item is inserted with the loop index as its position. The prices are
                // preformatted strings, and the category name is looked up in
                // AppProperty.catNameMapping by category id.
                adapter.insert(new AtomPayment(details.get(i).getProductId(), details.get(i).getProductName(),
                        details.get(i).getProductDesc(), "" + details.get(i).getQuantity(), "",
                        String.format("%s", Util.formater.format(details.get(i).getPrice1())),
                        String.format("%s", Util.formater.format(details.get(i).getPrice2())),
                        String.format("%s", Util.formater.format(details.get(i).getPrice3())),
                        String.format("%s", Util.formater.format(details.get(i).getPrice4())),
                        String.format("%s", Util.formater.format(details.get(i).getPrice5())),
                        String.format("%s", Util.formater.format(details.get(i).getPrice6())),
                        String.format("%s", Util.formater.format(details.get(i).getPrice7())),
                        details.get(i).getSizeUnit().trim(),
                        details.get(i).getSizeUnitValue().trim(),
                        details.get(i).getColor().trim(),
                        details.get(i).getItemCode(),
                        details.get(i).getTotalAmount(),
                        details.get(i).getTotalqty(),
                        details.get(i).getTotalGrossqty(),
                        0, 1,
                        details.get(i).getProductImage(),
                        details.get(i).getAvlPrice(),
                        details.get(i).getAvlSize(),
                        details.get(i).getAvlColor(),
                        details.get(i).getPdId(),
                        details.get(i).getAvailableStock(),
                        details.get(i).getCatId(),
                        AppProperty.catNameMapping.get(details.get(i).getCatId()),
                        String.valueOf(details.get(i).getShippingAmt()),
                        details.get(i).getProductBrand(), details.get(i).getStyle(),
                        details.get(i).getGST(), details.get(i).getHSNCode(), details.get(i).getNetWeight(), details.get(i).getGrossWeight(), details.get(i).getPieces(), details.get(i).getStockType(),details.get(i).getGrossQty()), i);
                Constants.imageViewerDesc.add(details.get(i).getProductDesc());
                Constants.imageViewerTitle.add(details.get(i).getProductName());
                Constants.imageViewerUrls.add(details.get(i).getProductImage());
                try {
                    // Shipping is stored per unit and multiplied by the row's quantity. For
                    // example 15.0 × 4 adds 60.0. Any failure is logged and skips that row's
                    // shipping.
                    shippingAmt += details.get(i).getShippingAmt() * details.get(i).getQuantity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the rates "5%", "12%", "18%" and "28%" are recognised; any other GST string
                // adds no tax. The amount is the rate over 100 times the row's total amount, so
                // "18%" on 1000 adds 180 to the 18% slab. The count in the label is the number of
                // products in that slab, for example "(2)".
                if (ClientConfig.applyTax) {

                    String gstType = details.get(i).getGST();
                    double itemPrice = Double.parseDouble(details.get(i).getTotalAmount());
                    if (gstType != null && gstType.equalsIgnoreCase("5%")) {
                        tax1_lyt.setVisibility(View.VISIBLE);
                        gst5total += Double.parseDouble(String.format("%s", Double.parseDouble(String.format("%s", Double.parseDouble(gstType.replaceAll("%", "")) / 100)) * Double.parseDouble(String.format("%s", itemPrice))));
                        gstCounter5 += 1;
                        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                            textView_tax1.setText(getString(R.string.gst_txt) + " " + gstType + " (" + gstCounter5 + ")");
                        } else {
                            textView_tax1.setText(getString(R.string.gst_txt) + " " + gstType + " (" + gstCounter5 + ")");
                        }
                    } else if (gstType != null && gstType.equalsIgnoreCase("12%")) {
                        tax2_lyt.setVisibility(View.VISIBLE);
                        gst12total += Double.parseDouble(String.format("%s", Double.parseDouble(String.format("%s", Double.parseDouble(gstType.replaceAll("%", "")) / 100)) * Double.parseDouble(String.format("%s", itemPrice))));
                        gstCounter12 += 1;
                        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                            textView_tax2.setText(getString(R.string.gst_txt) + " " + gstType + " (" + gstCounter12 + ")");
                        } else {
                            textView_tax2.setText(getString(R.string.gst_txt) + " " + gstType + " (" + gstCounter12 + ")");
                        }
                    } else if (gstType != null && gstType.equalsIgnoreCase("18%")) {
                        tax3_lyt.setVisibility(View.VISIBLE);
                        gst18total += Double.parseDouble(String.format("%s", Double.parseDouble(String.format("%s", Double.parseDouble(gstType.replaceAll("%", "")) / 100)) * Double.parseDouble(String.format("%s", itemPrice))));
                        gstCounter18 += 1;
                        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                            textView_tax3.setText(getString(R.string.gst_txt) + " " + gstType + " (" + gstCounter18 + ")");
                        } else {
                            textView_tax3.setText(getString(R.string.gst_txt) + " " + gstType + " (" + gstCounter18 + ")");
                        }
                    } else if (gstType != null && gstType.equalsIgnoreCase("28%")) {
                        tax4_lyt.setVisibility(View.VISIBLE);
                        gst28total += Double.parseDouble(String.format("%s", Double.parseDouble(String.format("%s", Double.parseDouble(gstType.replaceAll("%", "")) / 100)) * Double.parseDouble(String.format("%s", itemPrice))));
                        gstCounter28 += 1;

                        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                            textView_tax4.setText(getString(R.string.gst_txt) + " " + gstType + " (" + gstCounter28 + ")");
                        } else {
                            textView_tax4.setText(getString(R.string.gst_txt) + " " + gstType + " (" + gstCounter28 + ")");
                        }
                    }
                }
            }

            // After the loop, a slab row stays visible only when its total is above 0. The sum of
            // the four slabs becomes taxTotal for the net total.
            if (ClientConfig.applyTax) {

                taxTotal = gst5total + gst12total + gst18total + gst28total;
                textView_tax1_amount.setText(mCurrency + Util.formater.format(gst5total));
                textView_tax2_amount.setText(mCurrency + Util.formater.format(gst12total));
                textView_tax3_amount.setText(mCurrency + Util.formater.format(gst18total));
                textView_tax4_amount.setText(mCurrency + Util.formater.format(gst28total));
                if (gst5total > 0.0)
                    tax1_lyt.setVisibility(View.VISIBLE);
                else
                    tax1_lyt.setVisibility(View.GONE);
                if (gst12total > 0.0)
                    tax2_lyt.setVisibility(View.VISIBLE);
                else
                    tax2_lyt.setVisibility(View.GONE);
                if (gst18total > 0.0)
                    tax3_lyt.setVisibility(View.VISIBLE);
                else
                    tax3_lyt.setVisibility(View.GONE);
                if (gst28total > 0.0)
                    tax4_lyt.setVisibility(View.VISIBLE);
                else
                    tax4_lyt.setVisibility(View.GONE);
            } else {
                tax1_lyt.setVisibility(View.GONE);
                tax2_lyt.setVisibility(View.GONE);
                tax3_lyt.setVisibility(View.GONE);
                tax4_lyt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            costing_Layout.setVisibility(View.VISIBLE);
            // Must run after the details loop, because it reads taxTotal and shippingAmt that the
            // loop accumulates.
            updateCalculationGST();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The link to the earlier order appears only when the feature is on and the intent carried
        // an old quote id above 0.
        if (UILApplication.getAppFeatures().isView_old_order_data() && mSelectedOldQuoteId > 0) {
            mViewOldOrder.setVisibility(View.VISIBLE);
        }
        if (UILApplication.getAppFeatures().isUpdate_order_status())
            mUpdateStatusLyt.setVisibility(View.VISIBLE);
        else
            mUpdateStatusLyt.setVisibility(View.GONE);
        mUpdateStatusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStatusDialog(mQuoteRequest.getQuoteId(), mQuoteRequest.getStatus());
            }
        });
        // The bluetooth popup is built only here, so actPopUp exists only when both the print and
        // bluetooth-printer features are enabled.
        if (UILApplication.getAppFeatures().isHas_print()) {
            mReprintLyt.setVisibility(View.VISIBLE);
            if (UILApplication.getAppFeatures().isBlutooth_printer()) {
                initBluetoothPrinterDialog();
            }
        }
    }

    /**
     * Shows a dialog for changing the order's status and voucher type. Entries come from the
     * comma-separated AppProperty.updateOrderStatus: one found in ClientConfig.filterOrder goes to
     * the status spinner, one found in AppProperty.voucherLIst goes to the voucher spinner, and
     * any other is dropped. Update runs LoginValidation, which in turn starts UpdateOrderStatus
     * with the chosen values.
     */
    private void showStatusDialog(int quoteId, String status) {
        final Dialog orderStatusDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            orderStatusDialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            orderStatusDialog = new Dialog(mContext);
        }
        orderStatusDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        orderStatusDialog.setContentView(R.layout.dialog_update_order_status);
        orderStatusDialog.setTitle("Update Status");
        orderStatusDialog.setCancelable(false);
        Button update = (Button) orderStatusDialog.findViewById(R.id.update_btn);
        Button cancel = (Button) orderStatusDialog.findViewById(R.id.cancel_btn);
        LinearLayout mStatusLyt = (LinearLayout) orderStatusDialog.findViewById(R.id.order_status_lyt);
        LinearLayout vouchertypeLyt = (LinearLayout) orderStatusDialog.findViewById(R.id.vouchertype_lyt);
        Spinner orderStatus = (Spinner) orderStatusDialog.findViewById(R.id.order_status_spn);
        Spinner voucherType = (Spinner) orderStatusDialog.findViewById(R.id.voucher_type_spn);
        ViewGroup vg = (ViewGroup) orderStatusDialog.findViewById(R.id.parent);
        wsObj.setFont(vg);
        ArrayList<String> statusArrayList = new ArrayList<>();
        ArrayList<String> voucherArrayList = new ArrayList<>();
        int selectedStatusPosition = 0;
        int selectedVoucherPosition = 0;
        if (!AppProperty.updateOrderStatus.isEmpty()) {
            mStatusLyt.setVisibility(View.VISIBLE);
            // Worked example: "Confirmed,Shipped,Sales Order" with filterOrder holding the first
            // two gives a status spinner [Confirmed, Shipped]. "Sales Order" goes to the voucher
            // spinner if it is in voucherLIst. A previously chosen value is preselected by its
            // index.
            if (AppProperty.updateOrderStatus.contains(",")) {
                String[] strings = AppProperty.updateOrderStatus.split(",");
                for (int k = 0; k < strings.length; k++) {
                    String s = strings[k];
                    if (ClientConfig.filterOrder.contains(s)) {
                        statusArrayList.add(s);
                        if (mSelectedtatus.equalsIgnoreCase(s)) {
                            selectedStatusPosition = statusArrayList.indexOf(s);
                        }
                    } else if (AppProperty.voucherLIst.contains(s)) {
                        voucherArrayList.add(s);
                        if (mSelectedVoucher.equalsIgnoreCase(s)) {
                            selectedVoucherPosition = voucherArrayList.indexOf(s);
                        }
                    }
                }


            } else {
                // With a single entry there is no voucherLIst check. Anything not in filterOrder
                // goes to the voucher spinner.
                if (ClientConfig.filterOrder.contains(AppProperty.updateOrderStatus))
                    statusArrayList.add(AppProperty.updateOrderStatus);
                else
                    voucherArrayList.add(AppProperty.updateOrderStatus);
            }

            if (statusArrayList.size() > 0) {
                ArrayAdapter<String> mysize = new ArrayAdapter<>(mContext, R.layout.item_status_spinner, R.id.tv, statusArrayList);
                orderStatus.setAdapter(mysize);
                orderStatus.setSelection(selectedStatusPosition);
                mStatusLyt.setVisibility(View.VISIBLE);
            }

            if (voucherArrayList.size() > 0) {
                ArrayAdapter<String> mysize = new ArrayAdapter<String>(mContext, R.layout.item_status_spinner, R.id.tv, voucherArrayList);
                voucherType.setAdapter(mysize);
                voucherType.setSelection(selectedVoucherPosition);
                vouchertypeLyt.setVisibility(View.VISIBLE);
            }
            orderStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedtatus = parent.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            voucherType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing the sales-order voucher keeps the status spinner and takes its
                    // current selection as the status. Any other voucher hides the spinner and
                    // sends the voucher name as the status too. For example picking "Receipt"
                    // sends orderstatus=Receipt&voucherType=Receipt.
                    if (parent.getItemAtPosition(position).toString().equalsIgnoreCase(getString(R.string.sales_order))) {
                        mStatusLyt.setVisibility(View.VISIBLE);
                        mSelectedVoucher = parent.getItemAtPosition(position).toString();
                        mSelectedtatus = orderStatus.getSelectedItem().toString();
                    } else {
                        mStatusLyt.setVisibility(View.GONE);
                        mSelectedVoucher = parent.getItemAtPosition(position).toString();
                        mSelectedtatus = parent.getItemAtPosition(position).toString();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes as soon as the task starts. Failures are then reported by the
                // tasks through a connection-error message, not in the dialog.
                if (wsObj.isInternetOn()) {
                    new LoginValidation().execute();
                    orderStatusDialog.dismiss();

                } else {
                    wsObj.displayMessage(null, MessageList.msgNoInternetConn,
                            Toast.LENGTH_SHORT);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderStatusDialog.dismiss();
            }
        });
        orderStatusDialog.show();

    }


    /**
     * Opens a date-time picker that starts no earlier than now. A valid pick starts
     * ReScheduleOrder with the chosen epoch milliseconds.
     */
    public void showScheduleTimeDialog() {
        new SlideDateTimePicker.Builder(((BaseActivity) mContext).getSupportFragmentManager())
                .setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        // the new delivery time must be at least half an hour ahead
                        long dateDiff = date.getTime() - new Date().getTime();
                        // Half an hour is 30 × 60 × 1000 = 1,800,000 ms. A pick 20 minutes ahead
                        // (1,200,000 ms) is rejected with a message, and one 45 minutes ahead is
                        // sent.
                        if (dateDiff < (30 * 60 * 1000)) {
                            wsObj.displayMessage(null, "Delivery Time should atleast be half an hour or later", Toast.LENGTH_LONG);
                        } else {
                            new ReScheduleOrder().execute(date.getTime());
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
     * Creates the static adapter and list. A click on a product opens its size breakdown dialog
     * only when the product has more than one size row in the quote's sparse detail map.
     */
    private void setupListViewAdapter() {
        adapter = new MyRecyclerAdapter(this, R.layout.atom_pay_list_item, new ArrayList<AtomPayment>());
        recyclerView = (RecyclerView) findViewById(R.id.EnterPays_atomPaysList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyRecyclerAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                selectedProductId = adapter.items.get(position).getProductID();
                // A product with one size row or none has nothing to break down, so the click is
                // ignored before any progress dialog appears.
                if (mQuoteRequest.getSparseQuoteDetail() != null &&
                        mQuoteRequest.getSparseQuoteDetail().get(selectedProductId) != null &&
                        mQuoteRequest.getSparseQuoteDetail().get(selectedProductId).size() <= 1)
                    return;
                progressDialog = ProgressDialog.show(InputQueryCart.this, "Loading", "Please Wait...", true, false);
                progressDialog.setCancelable(false);
                // The quantity sum and the field list are reset before the new dialog, so the
                // previous product's fields do not reach the next submit.
                totQty = 0;
                editTextList.clear();
                prodName = adapter.items.get(position).getName();
                prodItemcode = adapter.items.get(position).getItemCode();
                if (mQuoteRequest.getSparseQuoteDetail() != null &&
                        mQuoteRequest.getSparseQuoteDetail().get(selectedProductId) != null)
                    selectedItemQuoteDetails = mQuoteRequest.getSparseQuoteDetail().get(selectedProductId);
                // Looks for the image of the first detail row with this product id, first in the
                // imageLoader's memory cache and then in its disk cache file. Any failure is
                // logged and the dialog still opens with whatever bitmap results.
                try {
                    String imageUrl = null;
                    for (QuoteDetails qd : mQuoteRequest.getQuoteDetails()) {
                        if (qd.getProductId() == selectedProductId) {
                            imageUrl = qd.getProductImage();
                            break;
                        }
                    }
                    bitmap = imageLoader.getMemoryCache().get(imageUrl);
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeFile(imageLoader.getDiskCache().get(imageUrl).getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If showing the dialog throws, for example because the size list is empty, the
                // progress dialog is dismissed here so it does not stay on screen.
                try {
                    showProductDescDialog();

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
     * Shows the dialog only when the size list's first entry is non-null, and dismisses the
     * progress dialog only in that case. An empty list throws from get(0), and the click handler's
     * catch handles it.
     */
    void showProductDescDialog() {
        if (selectedItemQuoteDetails != null && selectedItemQuoteDetails.get(0) != null) {
            DialogFragment newFragment1 = ShowProdFragment.newInstance("Product Order Details");
            newFragment1.show(getFragmentManager(), "dialog");
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * Dialog with the product's name, item code, image, a size table and the total quantity. On
     * submit it hands the edited quantities to CommonUtils.inputQueryCartModify, unless
     * ClientConfig.quoteDetailsDirectEntry is set. Its data comes from the activity's static
     * fields, which the item click sets before it opens.
     */
    public static class ShowProdFragment extends DialogFragment {
        ViewGroup root;

        public static ShowProdFragment newInstance(String transactionStatus) {
            ShowProdFragment f = new ShowProdFragment();
            Bundle args = new Bundle();
            args.putString("title", transactionStatus);
            f.setArguments(args);
            return f;
        }

        /**
         * The background step does nothing. The task is there for its ordering: onPreExecute
         * clears the arrays and makes a new container on the UI thread, and onPostExecute runs
         * addView later, after onCreateDialog has set root and scroll.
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
                addView();
            }

            @Override
            protected void onPreExecute() {
                itemcodeArr.clear();
                sizeArr.clear();
                colorArr.clear();
                price1Arr.clear();
                qtyArr.clear();
                pdIdArr.clear();
                linearLayout = new LinearLayout(UILApplication.getAppContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);

            }
        }

        /**
         * Fills the size table from selectedItemQuoteDetails. A column is hidden, both its header
         * and its cells, when the first row's available-colour, price, size or item code is empty.
         * The per-row values go into the parallel arrays and totQty sums the quantities; rows of 2
         * and 3 show a total of 5.
         */
        public void addView() {
            TextView itemcodeTxt = (TextView) root.findViewById(R.id.prodItemcode);
            TextView prodSizeTxt = (TextView) root.findViewById(R.id.prodSize);
            TextView prodColorTxt = (TextView) root.findViewById(R.id.prodColor);
            TextView prisField1Txt = (TextView) root.findViewById(R.id.prodPrice);
            try {
                if (selectedItemQuoteDetails == null || selectedItemQuoteDetails.get(0) == null)
                    return;
                boolean showColor = true;
                boolean showPrice = true;
                boolean showSize = true;
                boolean showitemCode = true;
                if (selectedItemQuoteDetails.get(0).getAvlColor().equals("")) {
                    prodColorTxt.setVisibility(View.GONE);
                    showColor = false;
                }
                if (selectedItemQuoteDetails.get(0).getAvlPrice().equals("")) {
                    prisField1Txt.setVisibility(View.GONE);
                    showPrice = false;
                }
                if (selectedItemQuoteDetails.get(0).getAvlSize().equals("")) {
                    prodSizeTxt.setVisibility(View.GONE);
                    showSize = false;
                }
                if (selectedItemQuoteDetails.get(0).getItemCode().equals("")) {
                    itemcodeTxt.setVisibility(View.GONE);
                    showitemCode = false;
                }
                for (int i = 0; i < selectedItemQuoteDetails.size(); i++) {
                    totQty += selectedItemQuoteDetails.get(i).getQuantity();
                    itemcodeArr.add(selectedItemQuoteDetails.get(i).getItemCode());
                    // The size label joins value and unit, so "42" and "cm" give "42cm". It is
                    // trimmed so an empty unit leaves no trailing space.
                    sizeArr.add(String.format("%s%s", selectedItemQuoteDetails.get(i).getSizeUnitValue(), selectedItemQuoteDetails.get(i).getSizeUnit()).trim());
                    colorArr.add(selectedItemQuoteDetails.get(i).getColor());
                    price1Arr.add(String.format("%s", Util.formater.format(selectedItemQuoteDetails.get(i).getPrice1())));
                    qtyArr.add(String.format("%d", selectedItemQuoteDetails.get(i).getQuantity()));
                    pdIdArr.add(String.format("%d", selectedItemQuoteDetails.get(i).getPdId()));
                }
                // The arrays are passed in the order tableLayout expects: codes, sizes, colours,
                // prices, quantities, then pdIds as the field tags.
                linearLayout.addView(tableLayout(itemcodeArr, sizeArr, colorArr, price1Arr, qtyArr, pdIdArr, showColor, showPrice, showSize, showitemCode));

                linearLayout.requestLayout();
                scroll.addView(linearLayout);
                scroll.requestLayout();
                ((EditText) root.findViewById(R.id.prodTotalQty)).setText(String.format("%d", totQty));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Inflates the dialog layout with no parent, which the lint suppression covers. It sets
         * root and scroll before starting AsyncTaskRunner, because addView needs both. The
         * total-quantity field first shows 0, and addView later replaces it with the real sum.
         */
        @SuppressLint("InflateParams")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            root = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.productdialogfragment, null);
            EditText prodName = (EditText) root.findViewById(R.id.prodname);
            EditText prodmno = (EditText) root.findViewById(R.id.prodmno);
            TextInputLayout floatprodName = (TextInputLayout) root.findViewById(R.id.floatprodname);
            TextInputLayout floatprodmno = (TextInputLayout) root.findViewById(R.id.floatprodmno);
            EditText prodTotalQty = (EditText) root.findViewById(R.id.prodTotalQty);
            Button cancel = (Button) root.findViewById(R.id.Cancel);
            Button submit = (Button) root.findViewById(R.id.submit);
            totQty = 0;
            editProdImg = (ImageView) root.findViewById(R.id.editImg);
            scroll = (LinearLayout) root.findViewById(R.id.sizeList);

            try {
                Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup vg = (ViewGroup) root.findViewById(R.id.mylayout);
                wsObj.setFont(vg, tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                new AsyncTaskRunner().execute(ShowProdFragment.this);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

                // Pairs each field's pdId tag with its quantity, treating a blank field as 0. Any
                // non-numeric tag or text throws before CommonUtils.inputQueryCartModify runs, so
                // no change is sent. The list is refreshed and the dialog closed either way.
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressDialog = ProgressDialog.show(getActivity(), "Loading", "Please Wait...", true, false);
                        progressDialog.setCancelable(false);
                        try {
                            if (!ClientConfig.quoteDetailsDirectEntry) {
                                ArrayList<Integer> pdIdarr = new ArrayList<>();
                                ArrayList<Integer> qtyarr = new ArrayList<>();
                                for (EditText e1 : editTextList) {
                                    pdIdarr.add(Integer.parseInt(e1.getTag().toString()));
                                    if (!e1.getText().toString().equals(""))
                                        qtyarr.add(Integer.parseInt(e1.getText().toString()));
                                    else
                                        qtyarr.add(0);
                                }
                                CommonUtils.inputQueryCartModify(selectedProductId, pdIdarr, qtyarr);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            editProdImg.setImageBitmap(bitmap);

            try {
                Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                prodName.setTypeface(tf);
                prodmno.setTypeface(tf);
                prodTotalQty.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
            prodName.setText(String.format("%s", InputQueryCart.prodName));
            prodmno.setText(String.format("%s", prodItemcode));
            // The name and item-code fields and their floating labels are hidden when the value is
            // empty.
            if (InputQueryCart.prodName.equals("")) {
                prodName.setVisibility(View.GONE);
                floatprodName.setVisibility(View.GONE);
            } else {
                prodName.setVisibility(View.VISIBLE);
                floatprodName.setVisibility(View.VISIBLE);
            }
            if (prodItemcode.equals("")) {
                prodmno.setVisibility(View.GONE);
                floatprodmno.setVisibility(View.GONE);
            } else {
                prodmno.setVisibility(View.VISIBLE);
                floatprodmno.setVisibility(View.VISIBLE);
            }
            prodTotalQty.setText(String.format("%d", totQty));

            return new AlertDialog.Builder(getActivity())
                    .setView(root)
                    .create();
        }
    }

    /**
     * Shows the shared confirmation dialog. Its positive button acts on the static selectionType,
     * so callers set that field before calling this.
     */
    private void showDialog(String msg, int icon, String negString, String posString, String status) {
        DialogFragment newFragment = MyAlertDialogFragment.newInstance(R.string.confirm, icon, msg, negString, posString, status);
        newFragment.show(getFragmentManager(), "dialog");
    }


    /**
     * Hands the file named by AppProperty.fileCreatedtoPrint, under the app's external-storage
     * folder for ClientConfig.folderName, to the Android print framework. The check allows API 19
     * and up, where PrintManager exists; older devices and any thrown error only get a message.
     */
    void printPDFFile() {
        try {

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    ((PrintManager) getSystemService(Context.PRINT_SERVICE)).print(getString(R.string.app_name) + " Document", new PrintDocumentAdapter() {
                        @Override
                        public void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes1, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
                            try {
                                if (cancellationSignal.isCanceled()) {
                                    layoutResultCallback.onLayoutCancelled();
                                    return;
                                }
                                PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("DC Print").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
                                layoutResultCallback.onLayoutFinished(pdi, true);
                            } catch (Exception e) {
                                wsObj.displayMessage(null, "Your Device does not support Print Feature", Toast.LENGTH_LONG);
                            }
                        }

                        @Override
                        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
                            InputStream input = null;
                            OutputStream output = null;
                            try {
                                input = new FileInputStream(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName + "/" + AppProperty.fileCreatedtoPrint);
                                output = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                                byte[] buf = new byte[1024];
                                int bytesRead;

                                while ((bytesRead = input.read(buf)) > 0) {
                                    output.write(buf, 0, bytesRead);
                                }
                                writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                            } catch (FileNotFoundException ee1) {
                                wsObj.displayMessage(null, "File Not Found", Toast.LENGTH_LONG);
                                writeResultCallback.onWriteFailed("File Not Found");
                            } catch (Exception e) {
                                wsObj.displayMessage(null, "Error Printing File", Toast.LENGTH_LONG);
                                writeResultCallback.onWriteFailed(e.getMessage());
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
                    }, null);
                } catch (Exception e) {
                    wsObj.displayMessage(null, "Your Device does not support Print Feature", Toast.LENGTH_LONG);
                }
            } else {
                wsObj.displayMessage(null, "Your Device does not support Print Feature", Toast.LENGTH_LONG);
            }

        } catch (Exception ee) {
            ee.printStackTrace();
            wsObj.displayMessage(null, "Your Device does not support Print Feature", Toast.LENGTH_LONG);
        }
    }

    /**
     * Confirmation dialog for cancelling or rescheduling. Its settings are stored in the arguments
     * bundle so they survive recreation of the fragment. The positive button acts on the
     * activity's static selectionType.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        public static MyAlertDialogFragment newInstance(int title, int icon, String msg, String negString, String posString, String status) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            args.putInt("icon", icon);
            args.putString("message", msg);
            args.putString("bleft", negString);
            args.putString("bright", posString);
            args.putString("status", status);
            frag.setArguments(args);
            return frag;
        }

        private String status;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");
            int icon = getArguments().getInt("icon");
            String msg = getArguments().getString("message");
            String negString = getArguments().getString("bleft");
            String posString = getArguments().getString("bright");
            status = getArguments().getString("status");
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(getActivity());
            }
            builder.setIcon(icon).setTitle(title)
                    .setCancelable(true)
                    .setMessage(msg)
                    .setPositiveButton(posString,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Cancelling first collects feedback. When the first reason
                                    // (position 0) is selected, the message needs at least 5
                                    // characters and the mobile number at least 10.
                                    if (selectionType == CANCEL_ORDER) {
                                        final FeedbackAlertDialog feedbackAlertDialog = new FeedbackAlertDialog(getActivity(), 0);
                                        feedbackAlertDialog.setOnOkClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {
                                            @Override
                                            public void onClick(FeedbackAlertDialog dialog) {
                                                if (feedbackAlertDialog.mReasonSpn.getSelectedItemPosition() == 0 && feedbackAlertDialog.edtMessage.getText().length() < 5) {

                                                    MyToastMessage.displayMessage(0, "Message should consist atleast 5 Characters", Toast.LENGTH_LONG, inputQueryCart);
                                                } else if (feedbackAlertDialog.mReasonSpn.getSelectedItemPosition() == 0 && feedbackAlertDialog.edtMobile.getText().length() < 10) {

                                                    MyToastMessage.displayMessage(0, "Invalid Number", Toast.LENGTH_LONG, inputQueryCart);
                                                } else {
                                                    feedbackAlertDialog.dismiss();
                                                    // After feedback is sent, a screen started without a
                                                    // result request cancels the order itself through
                                                    // CancelOrders. A screen started for a result
                                                    // returns CANCEL_ORDER (10) with the status extra
                                                    // and finishes, leaving the caller to act.
                                                    CommonUtils.sendfeedback(inputQueryCart, feedbackAlertDialog.getMessage(), false, 0);
                                                    MyAlertDialogFragment.this.dismiss();
                                                    if (inputQueryCart.getCallingActivity() == null) {
                                                        inputQueryCart.new CancelOrders().execute();
                                                        return;
                                                    }
                                                    Intent intent = new Intent();
                                                    intent.putExtra("status", status);
                                                    inputQueryCart.setResult(selectionType, intent);
                                                    inputQueryCart.finish();
                                                }
                                            }
                                        });
                                        feedbackAlertDialog.setOnCancelClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {
                                            @Override
                                            public void onClick(FeedbackAlertDialog dialog) {
                                                feedbackAlertDialog.dismiss();
                                            }
                                        });
                                        feedbackAlertDialog.setOnTextChangeListener(new FeedbackAlertDialog.OnMessageTextChangeListener() {
                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                            }
                                        });

                                        // The feedback message is prefixed with the PO number and
                                        // order number, so the cancellation can be matched to its
                                        // order.
                                        feedbackAlertDialog.appendMsg = "Order Id : " + mSelectedPoNumber + "\nVoucher No : " + mSelectedOrderNo + "\nCancellation Feedback : ";
                                        feedbackAlertDialog.show();

                                    } else if (selectionType == RESCHEDULE_ORDER) {
                                        inputQueryCart.showScheduleTimeDialog();
                                    }
                                }
                            }
                    )
                    .setNegativeButton(negString,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dismiss();
                                }
                            }
                    );

            return builder.create();
        }
    }

    /**
     * Calls wsObj.cancelOrder with no arguments and shows the outcome. A socket error takes
     * precedence, and a null result shows nothing.
     */
    public class CancelOrders extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }

        @Override
        protected String doInBackground(Void... voids) {
            return wsObj.cancelOrder();
        }

        @Override
        protected void onPostExecute(String result) {
            Util.removeProgressDialog();
            super.onPostExecute(result);
            try {
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, textView_shipping_amount);

                } else {
                    if (result != null) {

                        // A result containing "true" counts as success. One containing "false" but
                        // not "other" is split on "|" and its third field shown, so
                        // "false|x|Already shipped" shows "Already shipped". A missing third field
                        // or any other reply shows "Error!!".
                        if (result.contains(("true"))) {
                            wsObj.displayMessage(textView_shipping_amount, "Order Cancelled Successfully!", Toast.LENGTH_LONG);

                        } else if (result.contains(("false")) && !result.contains(("other"))) {
                            try {
                                String[] sts = result.split("\\|");
                                wsObj.displayMessage(textView_shipping_amount, sts[2], Toast.LENGTH_LONG);
                            } catch (Exception e) {
                                wsObj.displayMessage(textView_shipping_amount, "Error!!", Toast.LENGTH_LONG);
                            }
                        } else {
                            wsObj.displayMessage(textView_shipping_amount, "Error!!", Toast.LENGTH_LONG);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the new delivery time to wsObj.rescheduleQuote. It reuses the static progress dialog
     * if one is already showing, otherwise opens a new one, and dismisses it at the end whatever
     * the outcome.
     */
    public class ReScheduleOrder extends AsyncTask<Long, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setTitle("Updating Order");
                } else {
                    progressDialog = ProgressDialog.show(InputQueryCart.this, "Updating Order", "Please Wait...", true, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Long... datetime) {
            return wsObj.rescheduleQuote(datetime[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, recyclerView);
                } else {
                    if (s != null) {
                        // The reply is read the same way as in CancelOrders: "true" is success,
                        // "false" without "other" shows the third "|" field, and a null or other
                        // reply shows "Error!!".
                        if (s.contains(("true"))) {
                            wsObj.displayMessage(recyclerView, "Order Scheduled Successfully!", Toast.LENGTH_LONG);
                        } else if (s.contains(("false")) && !s.contains(("other"))) {
                            try {
                                String[] sts = s.split("\\|");
                                wsObj.displayMessage(recyclerView, sts[2], Toast.LENGTH_LONG);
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
            progressDialog.dismiss();
        }
    }

    /**
     * Non-GST form of the summary. The net total is the amount, minus the promo discount, plus the
     * quote's four named tax values, additional charges, shipping and delivery charges. Several
     * terms are read back from the labels with the currency symbol stripped. Example: amount 1000,
     * discount 100, tax 90 and additional 50 give a gross of 990 and a net of 1040.
     */
    public void updateCalculation() {
        try {
            try {
                if (mQuoteRequest.getTotalAmt1() == 0.0) {
                    amt_lyt.setVisibility(View.GONE);
                    sub_total_lyt.setVisibility(View.GONE);
                } else {
                    amt_lyt.setVisibility(View.VISIBLE);
                    sub_total_lyt.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            textView_grosstotal_amount.setText(mCurrency + mQuoteRequest.getTotalAmt1());
            textView_amount.setText(mCurrency + Util.formater.format(Double.parseDouble(String.valueOf(mQuoteRequest.getTotalAmt1()))));
            textView_total_quantity.setText(mQuoteRequest.getTotalQty() + "");
            if (shippingAmt > 0.0)
                shipping_amount_lyt.setVisibility(View.VISIBLE);
            else
                shipping_amount_lyt.setVisibility(View.GONE);
            additional_charge_lyt.setVisibility(View.VISIBLE);
            delivery_charge_lyt.setVisibility(View.VISIBLE);
            try {
                if (shippingAmt > 0.0)
                    textView_shipping_amount.setText(mCurrency + Util.formater.format(shippingAmt));
            } catch (NumberFormatException e) {
                textView_shipping_amount.setText(mCurrency + Util.formater.format(0));
                e.printStackTrace();
            }
            try {
                if (mQuoteRequest.getAdditionalCharges() != null && !mQuoteRequest.getAdditionalCharges().isEmpty())
                    textView_additional_charges.setText(mCurrency + Util.formater.format(Double.parseDouble(mQuoteRequest.getAdditionalCharges())));
            } catch (NumberFormatException e) {
                textView_additional_charges.setText(mCurrency + Util.formater.format(0));
                textView_delivery_charges.setText(mCurrency + Util.formater.format(0));
                e.printStackTrace();
            }
            try {
                if (mQuoteRequest.getDeliveryCharges() != null && !mQuoteRequest.getDeliveryCharges().isEmpty())
                    textView_delivery_charges.setText(mCurrency + Util.formater.format(Double.parseDouble(mQuoteRequest.getDeliveryCharges())));
            } catch (NumberFormatException e) {
                textView_delivery_charges.setText(mCurrency + Util.formater.format(0));
                e.printStackTrace();
            }
            // The charge labels are read back as text, and a row is hidden when its value is
            // empty, "0" or "0.00".
            String additional_charges = Util.removeCurrencySymbol(textView_additional_charges.getText().toString().trim());
            String delivery_charges = Util.removeCurrencySymbol(textView_delivery_charges.getText().toString().trim());
            String shipping_amount = Util.removeCurrencySymbol(textView_shipping_amount.getText().toString().trim());
            if (additional_charges.isEmpty() || additional_charges.equalsIgnoreCase("0.00") || additional_charges.equalsIgnoreCase("0")) {
                additional_charge_lyt.setVisibility(View.GONE);
            }
            if (delivery_charges.isEmpty() || delivery_charges.equalsIgnoreCase("0.00") || delivery_charges.equalsIgnoreCase("0")) {
                delivery_charge_lyt.setVisibility(View.GONE);
            }
            if (shipping_amount.isEmpty() || shipping_amount.equalsIgnoreCase("0.00") || shipping_amount.equalsIgnoreCase("0")) {
                shipping_amount_lyt.setVisibility(View.GONE);
            }
            double amount = 0.0;
            double amtLessDedcutions = 0.0;
            try {
                if (!Util.removeCurrencySymbol(textView_amount.getText().toString()).equals("")) {
                    amount = Double.parseDouble(Util.removeCurrencySymbol(textView_amount.getText().toString()));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if ((mQuoteRequest.getPromoDiscount().equals("0")) || (mQuoteRequest.getPromoDiscount().equals("0.0"))) {
                promo_amount_lyt.setVisibility(View.GONE);
            } else {
                try {
                    textView_discount_amount.setText(mCurrency + Util.formater.format(Double.parseDouble("" + mQuoteRequest.getPromoDiscount())));

                } catch (Exception e) {
                    textView_discount_amount.setText(mCurrency + mQuoteRequest.getPromoDiscount());
                    e.printStackTrace();
                }
                promo_amount_lyt.setVisibility(View.VISIBLE);
            }

            // The discount label is read even when the promo row is hidden, so its current text is
            // what gets subtracted then. A non-numeric value throws to the outer catch, which
            // skips the remaining rows.
            amtLessDedcutions = amount - Double.parseDouble(Util.removeCurrencySymbol(textView_discount_amount.getText().toString()));
            textView_grosstotal_amount.setText(mCurrency + Util.formater.format(amtLessDedcutions));


            double subTotal = mQuoteRequest.getTotalAmt1() - Double.parseDouble(Util.removeCurrencySymbol(textView_discount_amount.getText().toString()));
            textView_subtotal_amount.setText(mCurrency + Util.formater.format(subTotal));

            try {
                // A tax row shows only when its name is non-empty and its value is not "0", "0.0"
                // or "0.00". The label reads name " @ " rate.
                if ((mQuoteRequest.getTax1Name() != null) && (!mQuoteRequest.getTax1Name().equals("")) && (!mQuoteRequest.getTax1Value().equals("0.00")) && (!mQuoteRequest.getTax1Value().equals("0.0")) && (!mQuoteRequest.getTax1Value().equals("0"))) {
                    tax1_lyt.setVisibility(View.VISIBLE);
                    textView_tax1.setText(mQuoteRequest.getTax1Name() + " @ " + mQuoteRequest.getTax1Rate());
                    textView_tax1_amount.setText(mCurrency + Util.formater.format(Double.parseDouble(mQuoteRequest.getTax1Value())));
                } else {
                    tax1_lyt.setVisibility(View.GONE);
                }
                if ((mQuoteRequest.getTax2Name() != null) && (!mQuoteRequest.getTax2Name().equals("")) && (!mQuoteRequest.getTax2Value().equals("0.00")) && (!mQuoteRequest.getTax2Value().equals("0.0")) && (!mQuoteRequest.getTax2Value().equals("0"))) {
                    tax2_lyt.setVisibility(View.VISIBLE);
                    textView_tax2.setText(mQuoteRequest.getTax2Name() + " @ " + mQuoteRequest.getTax2Rate());
                    textView_tax2_amount.setText(mCurrency + Util.formater.format(Double.parseDouble(mQuoteRequest.getTax2Value())));

                } else {
                    tax2_lyt.setVisibility(View.GONE);
                }

                if ((mQuoteRequest.getTax3Name() != null) && (!mQuoteRequest.getTax3Name().equals("")) && (!mQuoteRequest.getTax3Value().equals("0.00")) && (!mQuoteRequest.getTax3Value().equals("0.0")) && (!mQuoteRequest.getTax3Value().equals("0"))) {
                    tax3_lyt.setVisibility(View.VISIBLE);
                    textView_tax3.setText(mQuoteRequest.getTax3Name() + " @ " + mQuoteRequest.getTax3Rate());
                    textView_tax3_amount.setText(mCurrency + Util.formater.format(Double.parseDouble(mQuoteRequest.getTax3Value())));

                } else {
                    tax3_lyt.setVisibility(View.GONE);
                }
                if ((mQuoteRequest.getTax4Name() != null) && (!mQuoteRequest.getTax4Name().equals("")) && (!mQuoteRequest.getTax4Value().equals("0.00")) && (!mQuoteRequest.getTax4Value().equals("0.0")) && (!mQuoteRequest.getTax4Value().equals("0"))) {
                    tax4_lyt.setVisibility(View.VISIBLE);
                    textView_tax4.setText(mQuoteRequest.getTax4Name() + " @ " + mQuoteRequest.getTax4Rate());
                    textView_tax4_amount.setText(mCurrency + Util.formater.format(Double.parseDouble(mQuoteRequest.getTax4Value())));

                } else {
                    tax4_lyt.setVisibility(View.GONE);
                }
                // All four tax values are parsed in one expression, so a single null or
                // non-numeric value leaves all taxes out of the total.
                amtLessDedcutions += Double.parseDouble(mQuoteRequest.getTax1Value()) + Double.parseDouble(mQuoteRequest.getTax2Value()) + Double.parseDouble(mQuoteRequest.getTax3Value()) + Double.parseDouble(mQuoteRequest.getTax4Value());
            } catch (Exception e) {
                e.printStackTrace();
            }
            textView_grosstotal_amount.setText(mCurrency + Util.formater.format(amtLessDedcutions));

            // Each charge is added on its own, and a label that does not parse simply adds
            // nothing.
            try {
                amtLessDedcutions += Double.parseDouble(Util.removeCurrencySymbol(textView_additional_charges.getText().toString()));
            } catch (NumberFormatException e) {
            }
            try {
                amtLessDedcutions += Double.parseDouble(Util.removeCurrencySymbol(textView_shipping_amount.getText().toString()));
            } catch (NumberFormatException e) {
            }
            try {
                amtLessDedcutions += Double.parseDouble(Util.removeCurrencySymbol(textView_delivery_charges.getText().toString()));
            } catch (NumberFormatException e) {
            }

            double netAmount = Double.parseDouble("" + amtLessDedcutions);
            if (netAmount == 0.0) {
                net_total_lyt.setVisibility(View.GONE);
            } else {
                net_total_lyt.setVisibility(View.VISIBLE);
            }
            textView_nettotal_amount.setText(mCurrency + Util.formater.format(netAmount));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


    }

    /**
     * GST form of the summary that onCreate uses. The base is the amount minus the promo discount,
     * plus the per-item taxTotal and the freight, insurance and packing block; that sum is the
     * gross. Additional, shipping and delivery charges then give the net. Example: amount 1000,
     * discount 100, taxTotal 162 and freight 100 at 18% give a gross of 1180, and additional
     * charges of 50 give a net of 1230. calculatePoints runs last because it reads the net label.
     */
    public void updateCalculationGST() {
        try {
            try {
                if (mQuoteRequest.getTotalAmt1() == 0.0) {
                    amt_lyt.setVisibility(View.GONE);
                    sub_total_lyt.setVisibility(View.GONE);
                } else {
                    amt_lyt.setVisibility(View.VISIBLE);
                    sub_total_lyt.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The gross label first gets the raw total. Later steps overwrite it twice: once after
            // the discount, and once after taxes and freight.
            textView_grosstotal_amount.setText(mCurrency + mQuoteRequest.getTotalAmt1());
            textView_amount.setText(mCurrency + Util.formater.format(Double.parseDouble(String.valueOf(mQuoteRequest.getTotalAmt1()))));
            textView_total_quantity.setText(mQuoteRequest.getTotalQty() + "");
            if (shippingAmt > 0.0)
                shipping_amount_lyt.setVisibility(View.VISIBLE);
            else
                shipping_amount_lyt.setVisibility(View.GONE);
            additional_charge_lyt.setVisibility(View.VISIBLE);
            // Delivery charges count only with ClientConfig.calculateDeliveryCharge. Otherwise
            // their value is taken as "0", which also keeps the row hidden.
            if (ClientConfig.calculateDeliveryCharge) {
                delivery_charge_lyt.setVisibility(View.VISIBLE);
            }
            try {
                if (shippingAmt > 0.0)
                    textView_shipping_amount.setText(mCurrency + Util.formater.format(shippingAmt));
            } catch (NumberFormatException e) {
                textView_shipping_amount.setText(mCurrency + Util.formater.format(0));
                e.printStackTrace();
            }
            try {
                if (mQuoteRequest.getAdditionalCharges() != null && !mQuoteRequest.getAdditionalCharges().isEmpty())
                    textView_additional_charges.setText(mCurrency + Util.formater.format(Double.parseDouble(mQuoteRequest.getAdditionalCharges())));
            } catch (NumberFormatException e) {
                textView_additional_charges.setText(mCurrency + Util.formater.format(0));
                textView_delivery_charges.setText(mCurrency + Util.formater.format(0));
                e.printStackTrace();
            }
            if (ClientConfig.calculateDeliveryCharge) {
                try {
                    if (mQuoteRequest.getDeliveryCharges() != null && !mQuoteRequest.getDeliveryCharges().isEmpty())
                        textView_delivery_charges.setText(mCurrency + Util.formater.format(Double.parseDouble(mQuoteRequest.getDeliveryCharges())));
                } catch (NumberFormatException e) {
                    textView_delivery_charges.setText(mCurrency + Util.formater.format(0));
                    e.printStackTrace();
                }
            }
            String additional_charges = Util.removeCurrencySymbol(textView_additional_charges.getText().toString().trim());
            String delivery_charges;
            if (ClientConfig.calculateDeliveryCharge)
                delivery_charges = Util.removeCurrencySymbol(textView_delivery_charges.getText().toString().trim());
            else
                delivery_charges = "0";
            String shipping_amount = Util.removeCurrencySymbol(textView_shipping_amount.getText().toString().trim());
            if (additional_charges.isEmpty() || additional_charges.equalsIgnoreCase("0.00") || additional_charges.equalsIgnoreCase("0")) {
                additional_charge_lyt.setVisibility(View.GONE);
            }
            if (delivery_charges.isEmpty() || delivery_charges.equalsIgnoreCase("0.00") || delivery_charges.equalsIgnoreCase("0")) {
                delivery_charge_lyt.setVisibility(View.GONE);
            }
            if (shipping_amount.isEmpty() || shipping_amount.equalsIgnoreCase("0.00") || shipping_amount.equalsIgnoreCase("0")) {
                shipping_amount_lyt.setVisibility(View.GONE);
            }
            double amount = 0.0;
            try {
                if (!Util.removeCurrencySymbol(textView_amount.getText().toString()).equals("")) {
                    amount = Double.parseDouble(Util.removeCurrencySymbol(textView_amount.getText().toString()));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            if ((mQuoteRequest.getPromoDiscount().equals("0")) || (mQuoteRequest.getPromoDiscount().equals("0.0"))) {
                promo_amount_lyt.setVisibility(View.GONE);
            } else {
                try {
                    textView_discount_amount.setText(String.format("%s%s", mCurrency, Util.formater.format(Double.parseDouble("" + mQuoteRequest.getPromoDiscount()))));
                } catch (Exception e) {
                    textView_discount_amount.setText(String.format("%s%s", mCurrency, mQuoteRequest.getPromoDiscount()));
                    e.printStackTrace();
                }
                promo_amount_lyt.setVisibility(View.VISIBLE);
            }

            double baseTotal = amount - Double.parseDouble(Util.removeCurrencySymbol(textView_discount_amount.getText().toString()));
            textView_grosstotal_amount.setText(mCurrency + Util.formater.format(baseTotal));


            double subTotal = mQuoteRequest.getTotalAmt1() - Double.parseDouble(Util.removeCurrencySymbol(textView_discount_amount.getText().toString()));
            textView_subtotal_amount.setText(mCurrency + Util.formater.format(subTotal));


            // GSTIN, comment and courier rows are shown only when the quote has a non-blank value
            // for them.
            if ((mQuoteRequest.getRequestorGSTNo() != null) && !mQuoteRequest.getRequestorGSTNo().trim().isEmpty()) {
                gstinLyt.setVisibility(View.VISIBLE);
                textView_gstin.setText(mQuoteRequest.getRequestorGSTNo() + "");
            }
            if ((mQuoteRequest.getRequestorComment() != null) && !mQuoteRequest.getRequestorComment().trim().isEmpty()) {
                commentLyt.setVisibility(View.VISIBLE);
                textView_comments.setText(mQuoteRequest.getRequestorComment() + "");
            }
            if ((mQuoteRequest.getDispatchThrough() != null) && !mQuoteRequest.getDispatchThrough().trim().isEmpty()) {
                mCourierLyt.setVisibility(View.VISIBLE);
                textview_courier.setText(mQuoteRequest.getDispatchThrough() + "");
            }
            // Volumetric weight comes from the quote's additional-data JSON under a key named by a
            // string resource. "kg" is stripped case-insensitively before parsing, so "2.5 KG"
            // parses to 2.5 and is shown as given. A value of zero, or one that does not parse,
            // keeps the row hidden.
            if ((mQuoteRequest.getAdditionalData() != null) && !mQuoteRequest.getAdditionalData().trim().isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(mQuoteRequest.getAdditionalData());
                    String volumetricWeight = "";
                    if (jsonObject.has(getString(R.string.volumetric_weight)))
                        volumetricWeight = jsonObject.getString(getString(R.string.volumetric_weight));
                    if (!volumetricWeight.isEmpty()) {
                        String weightKgStr = volumetricWeight.toLowerCase().replaceAll("kg", "");
                        if (!weightKgStr.isEmpty()) {
                            try {
                                double weightKg = Double.parseDouble(weightKgStr);
                                if (weightKg != 0) {
                                    volumetricWeightLyt.setVisibility(View.VISIBLE);
                                    textview_volumetric_weight.setText(volumetricWeight);
                                }
                            } catch (NumberFormatException e) {
                                volumetricWeightLyt.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }

                    }
                } catch (JSONException e) {
                    volumetricWeightLyt.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            // Taxes and the freight, insurance and packing amounts are added before the gross
            // label is set, so gross includes them but not the later charges.
            baseTotal += taxTotal;
            baseTotal += frienghtAdditionalAmount();
            textView_grosstotal_amount.setText(mCurrency + Util.formater.format(baseTotal));


            try {
                baseTotal += Double.parseDouble(Util.removeCurrencySymbol(textView_additional_charges.getText().toString()));
            } catch (NumberFormatException e) {
            }
            try {
                baseTotal += Double.parseDouble(Util.removeCurrencySymbol(textView_shipping_amount.getText().toString()));
            } catch (NumberFormatException e) {
            }
            try {
                baseTotal += Double.parseDouble(Util.removeCurrencySymbol(textView_delivery_charges.getText().toString()));
            } catch (NumberFormatException e) {
            }

            double netAmount = Double.parseDouble("" + baseTotal);
            if (netAmount == 0.0) {
                net_total_lyt.setVisibility(View.GONE);
            } else {
                net_total_lyt.setVisibility(View.VISIBLE);
            }
            textView_nettotal_amount.setText(mCurrency + Util.formater.format(netAmount));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        calculatePoints();
    }

    /**
     * Applies redeemed loyalty points when the quote records any. The payable amount is the net
     * label minus points times the per-point rate. With AppProperty.roundOff it is also rounded to
     * a whole number, and the difference shown with a sign. A non-numeric points value is logged,
     * and the rows still show with zero amounts.
     */
    private void calculatePoints() {
        if (!mQuoteRequest.getPointsUsed().isEmpty()) {
            double pointsUsed = 0.0;
            double pointsAmount = 0.0;
            double payableAmount = 0, roundoff = 0;
            try {
                pointsUsed = Double.parseDouble(mQuoteRequest.getPointsUsed());
                if (pointsUsed <= 0.0)
                    return;
                pointsAmount = getPointsAmount();
                payableAmount = Double.parseDouble(Util.removeCurrencySymbol(textView_nettotal_amount.getText().toString().trim())) - pointsAmount;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mPointsLyt.setVisibility(View.VISIBLE);
            mPointsUsedTitle.setText(String.format("%s(%s)", getString(R.string.points_redeemed), Util.formater.format(pointsUsed)));
            mPointsUsedTv.setText(String.format("%s", Util.formater.format(pointsAmount)));
            // Example: payable 1198.40 rounds to 1198, and 0.40 is shown as "(-)". Payable 1198.60
            // rounds to 1199, a difference of -0.40 shown as "(+)" 0.40. The row hides when the
            // difference is zero.
            if (AppProperty.roundOff) {
                double rounded = Math.round(payableAmount);
                roundoff = payableAmount - rounded;
                if (payableAmount > rounded) {
                    mRoundOffTitleTv.setText(String.format("%s%s", getString(R.string.roundoff), "(-)"));
                    mRoundoffAmountTv.setText(String.format("%s%s", mCurrency, Util.formater.format(roundoff)));
                } else {
                    mRoundOffTitleTv.setText(String.format("%s%s", getString(R.string.roundoff), "(+)"));
                    mRoundoffAmountTv.setText(String.format("%s%s", mCurrency, Util.formater.format(Math.abs(roundoff))));
                }

                if (Math.abs(roundoff) == 0)
                    mRoundoffLyt.setVisibility(View.GONE);
                else
                    mRoundoffLyt.setVisibility(View.VISIBLE);
                payableAmount = rounded;
            }
            mPayableAmountTv.setText(String.format("%s%s", mCurrency, Util.formater.format(payableAmount)));
        }
    }

    /**
     * Returns points times the POINTGEN_1_POINT_RUPEE value from the quote's points JSON. With 100
     * points at 0.5 it returns 50. It returns 0 when there are no points, no points data, no such
     * key, or the JSON does not parse.
     */
    private double getPointsAmount() {
        double pointsAmount = 0;
        double pointsUsed = 0;
        try {
            pointsUsed = Double.parseDouble(mQuoteRequest.getPointsUsed());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (pointsUsed > 0 && mQuoteRequest.getPointsData() != null && !mQuoteRequest.getPointsData().isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(mQuoteRequest.getPointsData());
                if (jsonObject.has("POINTGEN_1_POINT_RUPEE"))
                    pointsAmount = pointsUsed * jsonObject.getDouble("POINTGEN_1_POINT_RUPEE");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pointsAmount;
    }

    /**
     * Adds up freight, insurance and packing, each with its own GST. For each charge above 0, a
     * trailing "%" is dropped from its rate and rate% of the charge is added. For example freight
     * 100 at "18%" gives 118, which is shown on its row. A rate that does not parse adds no GST
     * but the base still counts. Charges of 0 or less hide their row and add nothing.
     */
    private double frienghtAdditionalAmount() {
        double totalAmt = 0;
        try {
            if (mQuoteRequest.getFreight() > 0) {
                totalAmt += mQuoteRequest.getFreight();
                double taxGstAmount = 0;
                //need to remove % symbol
                String taxGstRate = mQuoteRequest.getFreightgst();
                if (taxGstRate.contains("%")) {
                    taxGstRate = taxGstRate.substring(0, taxGstRate.length() - 1);
                }
                try {
                    taxGstAmount = (mQuoteRequest.getFreight() * Double.parseDouble(taxGstRate)) / 100;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                totalAmt += taxGstAmount;
                textview_freight_amount.setText(mCurrency + Util.formater.format(totalAmt));
                freight_lyt.setVisibility(View.VISIBLE);
            } else {
                freight_lyt.setVisibility(View.GONE);
                totalAmt = 0;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        double insuranceAmt = 0.0;
        try {
            if (mQuoteRequest.getInsurance() > 0) {

                String taxGstRate = mQuoteRequest.getInsurancegst();
                if (taxGstRate.contains("%")) {
                    taxGstRate = taxGstRate.substring(0, taxGstRate.length() - 1);
                }
                double taxGstAmount = 0;
                try {
                    taxGstAmount = (mQuoteRequest.getInsurance() * Double.parseDouble(taxGstRate)) / 100;

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                insuranceAmt = taxGstAmount + mQuoteRequest.getInsurance();

                textview_insurance_amount.setText(mCurrency + Util.formater.format(insuranceAmt));
                insurance_lyt.setVisibility(View.VISIBLE);

            } else {
                insurance_lyt.setVisibility(View.GONE);
                insuranceAmt = 0;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        totalAmt += insuranceAmt;
        double packingAmt = 0.0;
        try {
            if (mQuoteRequest.getPacking() > 0) {
                String taxGstRate = mQuoteRequest.getPackinggst();
                if (taxGstRate.contains("%")) {
                    taxGstRate = taxGstRate.substring(0, taxGstRate.length() - 1);
                }
                double taxGstAmount = 0;
                try {
                    taxGstAmount = (mQuoteRequest.getPacking() * Double.parseDouble(taxGstRate)) / 100;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                packingAmt = mQuoteRequest.getPacking() + taxGstAmount;
                textview_packing_amount.setText(mCurrency + Util.formater.format(packingAmt));
                packing_lyt.setVisibility(View.VISIBLE);

            } else {
                packing_lyt.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        totalAmt += packingAmt;
        return totalAmt;
    }

    /**
     * Loads the earlier order by mSelectedOldQuoteId through QuoteDetailsLoader, which then opens
     * it in a new instance of this screen.
     */
    public void onClickOpenReferenceOrder(View view) {
        if (wsObj.isOnline()) {
            int orderId = 0;
            try {
                orderId = mSelectedOldQuoteId;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            new QuoteDetailsLoader().execute(Integer.valueOf(orderId));
        } else {
            Util.showToast(MessageList.msgNoInternetConn);
        }
    }

    /**
     * Strips the rupee symbol with a regex replace. The dollar symbol is checked only when no
     * rupee symbol is present, and is removed with a literal replace.
     */
    private String removeCurrencySymbol(String value) {
        String rupeeSymbol = getString(R.string.Rs);
        String dollarSymbol = getString(R.string.USD);
        if (value.contains(rupeeSymbol)) {
            return value.replaceAll(rupeeSymbol, "");
        }
        return value.contains(dollarSymbol) ? value.replace(dollarSymbol, "") : value;
    }

    /**
     * Sends a screen-view hit to the analytics tracker obtained in onCreate, so it must not run
     * before that.
     */
    public void sendScreenName(String screenName) {
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void sendEvent(String category, String action, String label) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    /**
     * One-time tutorial on the summary header. Tapping it stores the MAKEPAYTUTORIAL preference
     * and expands the sheet. One merchant path gets a description that also mentions payment.
     */
    private void showPreview() {
        String description = ClientConfig.merchantPath.equalsIgnoreCase("SALVADOR")
                ? "Click or Slide here to view Order Summary or Make Payment / Cancel the Order"
                : "Click or Slide here to view Order Summary or Cancel the Order";
        ContextCompat.getDrawable(this, R.drawable.cart_white);
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.tv_order_summary), "Order Summary", description)
                        .cancelable(false)
                        .drawShadow(true)
                        .tintTarget(false),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        PreferenceManager.setBooleanPreference(mContext, "MAKEPAYTUTORIAL", true);
                        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        super.onTargetClick(view);
                    }
                });
    }


    /**
     * Fetches a quote by id for the buyer, or for the selected customer when
     * CustomerListForOrders.selCustKey is above 0. It then opens another InputQueryCart with the
     * same extra keys onCreate reads.
     */
    private class QuoteDetailsLoader extends AsyncTask<Integer, String, QuoteRequest> {

        int userId;

        public QuoteDetailsLoader() {
            userId = AppProperty.buyerUserID;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
            if (CustomerListForOrders.selCustKey > 0) {
                userId = CustomerListForOrders.selCustKey;
            }
        }

        @Override
        protected QuoteRequest doInBackground(Integer... quoteIds) {
            return wsObj.getQuoteDetails(quoteIds[0], userId);
        }

        @Override
        protected void onPostExecute(QuoteRequest quoteRequest) {
            super.onPostExecute(quoteRequest);
            try {
                if (!AppProperty.socketException) {
                    if (quoteRequest != null) {
                        Intent intent = new Intent(InputQueryCart.this, InputQueryCart.class);
                        intent.putExtra("SELECTED_QUOTE_REQUEST", quoteRequest);
                        intent.putExtra("SELECTED_UUID", quoteRequest.getQuoteUID());
                        // The order number extra falls back to the PO number when the quote has
                        // none, matching the fallback used for the header label.
                        if (quoteRequest.getOrderNo() != null && !quoteRequest.getOrderNo().isEmpty())
                            intent.putExtra("SELECTED_ORDER_NO", quoteRequest.getOrderNo());
                        else
                            intent.putExtra("SELECTED_ORDER_NO", String.valueOf(quoteRequest.getPoNumber()));
                        intent.putExtra("SELECTED_QUOTE_ID", String.valueOf(quoteRequest.getQuoteId()));
                        intent.putExtra("SELECTED_OLD_QUOTE_ID", quoteRequest.getOldQuoteId());
                        intent.putExtra("SELECTED_PO_NUMBER", String.valueOf(quoteRequest.getPoNumber()));
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        wsObj.displayMessage(null, "No Data Found for this Order", Toast.LENGTH_LONG);
                    }
                } else {
                    CommonUtils.showSockerError(1, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                wsObj.displayMessage(null, "Error!!", Toast.LENGTH_LONG);
            }
            Util.removeProgressDialog();
        }
    }

    /**
     * Posts the new status to UpdateQuotationStatus with notification, SMS and mail flags. The
     * parameters are, in order, status, voucher type and quote id. Only a reply of exactly "true"
     * (case-insensitive) returns result code 111 with reload=true and closes the screen.
     */
    private class UpdateOrderStatus extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);

        }
        @Override
        protected String doInBackground(String... params) {
            String result = null;
            String urlStr = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/UpdateQuotationStatus";
            try {
                HttpConnector conn = new HttpConnector();
                String textToSend = "orderstatus=" + params[0] + "&voucherType=" + params[1] + "&quoteId=" + params[2] + "&sendnotification=true&sendsms=true&sendmail=true";
                result = conn.sendPost(urlStr, textToSend);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            return result;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Util.removeProgressDialog();
                if (result != null && result.equalsIgnoreCase("true")) {
                    Intent intent = new Intent();
                    intent.putExtra("reload", true);
                    setResult(111, intent);
                    finish();
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the stored login id and password, URI-encoded, to the login page before any status
     * change. A reply starting with "adminpanel.jsp" counts as a valid login and starts
     * UpdateOrderStatus with the current selections; any other reply shows a connection error.
     */
    public class LoginValidation extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }
        @Override
        protected String doInBackground(String... params) {
            String urlStr = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/loginvalidation.jsp";
            String textToSend = "isAjax=true" + "&username=" +
                    Uri.encode(PreferenceManager.getUserPreference(mContext, "loginid", "")) +
                    "&password=" + Uri.encode(PreferenceManager.getUserPreference(mContext, "password", ""));
            try {
                HttpConnector conn = new HttpConnector();
                return conn.sendPost(urlStr, textToSend);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String respData) {
            super.onPostExecute(respData);
            Util.removeProgressDialog();
            try {
                if ((respData != null) && (respData.startsWith("adminpanel.jsp"))) {
                    new UpdateOrderStatus().execute(mSelectedtatus,mSelectedVoucher,String.valueOf(mQuoteRequest.getQuoteId()));
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the payment data for a quote id. A failed call returns the initial empty string,
     * which skips opening MakePayment; a non-empty body is passed through as paymentData with
     * from_order set.
     */
    public class makePayment extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            String urlStr = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetEncryptedPaymentData";
            try {
                HttpConnector connector = new HttpConnector();
                result = connector.sendPost(urlStr, "quoteId=" + strings[0]);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null && !s.isEmpty()) {
                Intent intent = new Intent(InputQueryCart.this, MakePayment.class);
                intent.putExtra("paymentData", s);
                intent.putExtra("from_order", true);
                startActivity(intent);
            }
        }
    }

    /**
     * The background step returns 1, so onPostExecute always takes the print branch. That branch
     * prints whatever file is already at the print path. The progress dialog is removed after
     * printPDFFile returns.
     */
    public class createDocument extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            return 1;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {

                if (integer > 0) {
                    printPDFFile();
                } else {
                    Toast.makeText(InputQueryCart.this, "Failed to create Document", Toast.LENGTH_LONG).show();
                }
                Util.removeProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-adds a product with a single size during reorder. qty is the quantity from the order
     * list, and the new quantity is one step higher: qty + 1 when the multiplexer is 0 or 1,
     * otherwise qty plus the multiplexer, so 4 with multiplexer 6 gives 10. With the stock module
     * on, products that do not allow out-of-stock orders are refused when stock is 0 or below the
     * new quantity.
     */
    private void addToCartSingleSize(int selectedPostion, int qty) {
        Product product = Constants.productsToDisplay.get(selectedPostion);
        selectedPos = selectedPostion;
        selectedProductIdCart = product.getProductId();
        selectedSellerId = product.getSeller();
        addAll = Constants.productData.get(selectedProductIdCart) == null || Constants.productData.get(selectedProductIdCart).size() <= 1;
        if (ClientConfig.enablestockModule && addAll && !Constants.productsToDisplay.get(selectedPostion).isOutOfStockTakeOrder() &&
                Constants.productData.get(selectedProductIdCart) != null &&
                Constants.productData.get(selectedProductIdCart).get(0).getAvailableStock() == 0) {

            Toast.makeText(InputQueryCart.this, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
            return;
        }
        int newQty = Integer.parseInt(String.valueOf(qty));
        if (Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 1 || Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 0) {
            newQty = newQty + 1;
        } else {
            newQty = newQty + Constants.productsToDisplay.get(selectedPos).getMultiplexer();
        }
        if (ClientConfig.enablestockModule && addAll && Constants.productData.get(selectedProductIdCart) != null &&
                newQty > Constants.productData.get(selectedProductIdCart).get(0).getAvailableStock() &&
                !Constants.productsToDisplay.get(selectedPostion).isOutOfStockTakeOrder()) {
            Toast.makeText(InputQueryCart.this, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
        } else {
            // A new quantity of 0 removes the product from the ordered cart, the cart list, the
            // POS row list at the same index, and the database. The menu and totals are then
            // refreshed.
            if (newQty == 0) {
                if (AppProperty.orderedCart.get(selectedProductIdCart) != null) {
                    for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                        if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductIdCart) {
                            AppProperty.orderedCart.remove(selectedProductIdCart);
                            QueryCartFragment.itemData.remove(i);
                            if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                                AppProperty.nextaurantCartData.remove(i);
                            }
                            removeFromDB(selectedProductIdCart);
                            if (MainActivity.mainActivity != null) {
                                MainActivity.mainActivity.refreshMenu();
                            }
                            Util.countTotalQuantityAmount();
                            wsObj.displayMessage(null, "Item Removed", 2);
                            break;
                        }
                    }
                }
            } else if (newQty > 0) {
                // Below the product's minimum quantity, the existing cart entry is removed before
                // the add. addtoCart then refuses the add with a message if the quantity is still
                // under the minimum.
                if (newQty < Constants.productsToDisplay.get(selectedPostion).getMinQuantity()) {
                    removeItem();
                }
                setOf = 1;
                if (AppProperty.orderedCart.get(selectedProductIdCart) != null) {
                    replaceQty = true;

                } else {
                    replaceQty = false;
                }
                selectedPos = selectedPostion;
                if (product.getSaleType().equalsIgnoreCase("1") || product.getSaleType().equalsIgnoreCase("All") || product.getSaleType().equalsIgnoreCase("Set")) {
                    isSet = true;
                } else {
                    isSet = false;
                }

                // setOf is the number of size entries the product has, passed on to the cart
                // helpers together with isSet.
                if (Constants.productData.get(selectedProductIdCart) != null) {
                    setOf = Constants.productData.get(selectedProductIdCart).size();
                }
                addtoCart(newQty == 0 ? 1 : newQty);
            }
            Util.countTotalQuantityAmount();
        }
    }

    /**
     * Re-adds a product with several sizes during reorder. It relies on the caller having set
     * selectedProductIdCart. Each size's quantity is taken from this quote's details by pdId, or 0
     * for a size not in the order. Set products go straight to CommonUtils.addDirect with qty,
     * which only that branch uses. Other products get one Cart per size, stored in
     * AppProperty.productInfo, AppProperty.orderedCart, the cart list and the database.
     */
    private void addToCartMultipleSize(int selectedPostion, int qty) {
        Product product = null;
        try {
            product = Constants.productsToDisplay.get(selectedPostion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppProperty.productInfo.clear();
        // Maps pdId to ordered quantity. With duplicate pdIds in the details, the last row's
        // quantity is the one kept.
        HashMap<Integer, Integer> tmpSparseQuoteDetails = new HashMap<>();
        for (QuoteDetails qd : mQuoteRequest.getQuoteDetails()) {
            tmpSparseQuoteDetails.put(qd.getPdId(), qd.getQuantity());
        }
        try {
            int quantity;
            DatabaseHelper databaseHandler = new DatabaseHelper(this);


                if (product.getSaleType().equalsIgnoreCase("1") || product.getSaleType().equalsIgnoreCase("All") || product.getSaleType().equalsIgnoreCase("Set")) {
                    isSet = true;
                } else {
                    isSet = false;
                }
                if (isSet) {
                    CommonUtils.addDirect(qty, product.getProductId(), null, this, null, null, null, false, selectedPostion, isSet, setOf, "", null, 0);
                } else {
                    taxType = product.getGST();
                    minQty = product.getMinQuantity();
                    multiplexer = product.getMultiplexer();
                    ArrayList<Cart> arrayList = new ArrayList<Cart>();
                    totQty = 0;
                    totalAmount = 0f;
                    for (int p = 0; p < product.getProductDataList().size(); p++) {
                        if (tmpSparseQuoteDetails.get(product.getProductDataList().get(p).getId()) != null)
                            quantity = tmpSparseQuoteDetails.get(product.getProductDataList().get(p).getId());
                        else
                            quantity = 0;
                        // The global stock column turns on when any size has stock, but a buyer
                        // stock visibility of "false" forces it off again.
                        if (!AppProperty.showStockColumn && product.getProductDataList().get(p).getAvailableStock() > 0)
                            AppProperty.showStockColumn = true;
                        if (AppProperty.buyerStockVisibility.equalsIgnoreCase("false"))
                            AppProperty.showStockColumn = false;
                        Cart c = new Cart();

                        c.setCartAvailableStock((int) product.getProductDataList().get(p).getAvailableStock());
                        c.setCartColor(product.getProductDataList().get(p).getColor());

                        c.setCartDepartment("");

                        c.setMinQty(minQty);
                        c.setMultiplexer(multiplexer);
                        c.setPerRound(product.getPerRound());
                        c.setPerRoundCharges(product.getPerRoundCharges());
                        if (!AppProperty.showColorColumn && !product.getProductDataList().get(p).getColor().trim().equals("")) {
                            AppProperty.showColorColumn = true;
                        }
                        c.setCartDataId(product.getProductDataList().get(p).getId());

                        c.setCartImage(product.getProductDataList().get(p).getImageUrl());
                        if (!AppProperty.showImageColumn && !product.getProductDataList().get(p).getImageUrl().equals(""))
                            AppProperty.showImageColumn = true;
                        c.setCartProductId(product.getProductId());
                        c.setPacking(product.getPacking());
                        c.setCartCatId(product.getProductDataList().get(p).getCatId());
                        c.setCartQty(String.format("%d", quantity));

                        c.setSellerId(0);
                        c.setCartSizeUnit(product.getProductDataList().get(p).getSizeUnit());
                        c.setCartItemcode(product.getProductDataList().get(p).getItemCode());
                        c.setCartSizeUnitValue(product.getProductDataList().get(p).getSizeUnitValue());
                        c.setNetWeight(quantity);
                        c.setStockType(product.getStockType());
                        c.setGrossWeight(product.getGrossWeight());
                        c.setPieces(product.getPieces());

                        // Copies the collected image paths onto the cart row, without duplicates
                        // and in insertion order. Rows of a product with reference-image upload
                        // use their own stored cart images instead. The global customization state
                        // is then cleared, so only the first qualifying row saves a customized
                        // image file.
                        if ((Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization)) && AppProperty.customization_final != null)||Util.hasAdditionalDetails(product.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {

                            ArrayList<String> imagePath = new ArrayList<String>();
                            imagePath.addAll(new LinkedHashSet<String>(AppProperty.loading_imagepath));
                            c.setUserSelectedImage(imagePath);
                            if (Util.hasAdditionalDetails(product.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")&&CartManager.getInstance().getCartImagesList(c.getCartDataId())!=null)
                            {
                                imagePath.clear();
                                LinkedHashSet<String> tempImagePaths=new LinkedHashSet<>();
                                tempImagePaths.addAll(CartManager.getInstance().getCartImagesList(c.getCartDataId()));
                                imagePath.addAll(tempImagePaths);
                                c.setUserSelectedImage(imagePath);
                            }
                            if (AppProperty.customization_final != null) {
                                Uri file = PhotoUtil.saveFile(AppProperty.customization_final);
                                c.setCustomizedImage(file.getPath());
                            }

                            ArrayList<String> imagePathToShow = new ArrayList<String>();

                            imagePathToShow.addAll(new LinkedHashSet<String>(AppProperty.arrayImageToShow));

                            c.setImageToShow(imagePathToShow);

                            ArrayList<String> imagePathToPrint = new ArrayList<String>();
                            imagePathToPrint.addAll(new LinkedHashSet<String>(AppProperty.arrayImageToPrint));

                            c.setImageToPrint(imagePathToPrint);
                            c.setActualSize("300,0,0");
                            AppProperty.loading_greetings_imagepath.clear();
                            AppProperty.firstBitmap = null;
                            AppProperty.customization_final = null;
                            AppProperty.tempImageToPrint = null;
                        }

                        try {
                            c.setCatName(AppProperty.catNameMapping.get(c.getCartCatId()));
                        } catch (Exception e) {
                            c.setCatName("");
                        }
                        // Each of the seven prices is stored formatted when it is non-zero and as
                        // an empty string when it is zero or throws.
                        try {
                            if ((product.getProductDataList().get(p).getPrice1() == 0))
                                if (product.getProductDataList().get(p).getPrice1() == 0)
                                    c.setCartPrice1("");
                            if (product.getProductDataList().get(p).getPrice1() != 0)
                                c.setCartPrice1(Util.formater.format(product.getProductDataList().get(p).getPrice1()));
                        } catch (Exception e) {
                            c.setCartPrice1("");
                        }
                        try {
                            if ((product.getProductDataList().get(p).getPrice2() == 0))
                                if (product.getProductDataList().get(p).getPrice2() == 0)
                                    c.setCartPrice2("");
                            if (product.getProductDataList().get(p).getPrice2() != 0)
                                c.setCartPrice2(Util.formater.format(product.getProductDataList().get(p).getPrice2()));
                        } catch (Exception e) {
                            c.setCartPrice2("");
                        }
                        try {
                            if ((product.getProductDataList().get(p).getPrice3() == 0))
                                if (product.getProductDataList().get(p).getPrice3() == 0)
                                    c.setCartPrice3("");
                            if (product.getProductDataList().get(p).getPrice3() != 0)
                                c.setCartPrice3(Util.formater.format(product.getProductDataList().get(p).getPrice3()));
                        } catch (Exception e) {
                            c.setCartPrice3("");
                        }
                        try {
                            if ((product.getProductDataList().get(p).getPrice4() == 0))
                                if (product.getProductDataList().get(p).getPrice4() == 0)
                                    c.setCartPrice4("");
                            if (product.getProductDataList().get(p).getPrice4() != 0)
                                c.setCartPrice4(Util.formater.format(product.getProductDataList().get(p).getPrice4()));
                        } catch (Exception e) {
                            c.setCartPrice4("");
                        }
                        try {
                            if ((product.getProductDataList().get(p).getPrice5() == 0))
                                if (product.getProductDataList().get(p).getPrice5() == 0)
                                    c.setCartPrice5("");
                            if (product.getProductDataList().get(p).getPrice5() != 0)
                                c.setCartPrice5(Util.formater.format(product.getProductDataList().get(p).getPrice5()));
                        } catch (Exception e) {
                            c.setCartPrice5("");
                        }
                        try {
                            if ((product.getProductDataList().get(p).getPrice6() == 0))
                                if (product.getProductDataList().get(p).getPrice6() == 0)
                                    c.setCartPrice6("");
                            if (product.getProductDataList().get(p).getPrice6() != 0)
                                c.setCartPrice6(Util.formater.format(product.getProductDataList().get(p).getPrice6()));
                        } catch (Exception e) {
                            c.setCartPrice6("");
                        }
                        try {
                            if ((product.getProductDataList().get(p).getPrice7() == 0))
                                if (product.getProductDataList().get(p).getPrice7() == 0)
                                    c.setCartPrice7("");
                            if (product.getProductDataList().get(p).getPrice7() != 0)
                                c.setCartPrice7(Util.formater.format(product.getProductDataList().get(p).getPrice7()));
                        } catch (Exception e) {
                            c.setCartPrice7("");
                        }

                        // The price column turns on only when prices are shown and some row's
                        // price1 is not empty or a zero form.
                        String price1 = c.getCartPrice1();
                        if (!AppProperty.showPriceColumn && AppProperty.showPrice && !price1.trim().equals("") && !price1.trim().equals("0") && !price1.trim().equals("0.0") && !price1.trim().equals("0.00"))
                            AppProperty.showPriceColumn = true;
                        price1 = c.getCartPrice1();
                        // Running totals over the sizes. For example S: 2 at 100, M: 0 and L: 1 at
                        // 120 give 3 items and 320. Rows with an empty or zero price add to the
                        // quantity but not the amount.
                        totQty = totQty + quantity;
                        if (!price1.equals("") && (Double.parseDouble(price1) > 0) && quantity > 0) {
                            totalAmount += Float.parseFloat(price1) * (quantity);
                        }
                        c.setCartTotQty(String.valueOf(totQty));

                        c.setCartAmount(Util.formater.format(totalAmount));

                        Constants.imageViewerUrls.add(c.getCartImage());
                        // The image viewer gets "Size : value unit" when both parts exist, and
                        // "Size : N/A" when the value is empty.
                        if (!c.getCartSizeUnit().equals("") && !c.getCartSizeUnitValue().equals("")) {
                            Constants.imageViewerTitle.add("Size" + " : " + c.getCartSizeUnitValue() + " " + c.getCartSizeUnit());
                        } else if (c.getCartSizeUnitValue().equals("")) {
                            Constants.imageViewerTitle.add("Size" + " : " + "N/A");
                        }
                        if (!price1.equals(""))
                            Constants.imageViewerDesc.add(getString(R.string.price) + " : " + price1);
                        else
                            Constants.imageViewerDesc.add("");
                        c.setSet(isSet);
                        c.setSetOf(setOf);
                        arrayList.add(c);
                    }
                    AppProperty.productInfo.put(selectedProductIdCart, arrayList);
                    // Each row received the running totals as the loop went. This pass sets the
                    // final totals and set flags on every row.
                    for (Cart cart : AppProperty.productInfo.get(selectedProductIdCart)) {
                        cart.setCartTotQty(String.format("%d", totQty));
                        cart.setCartAmount(String.format("%s", Util.formater.format(totalAmount)));
                        cart.setSet(isSet);
                        cart.setSetOf(setOf);
                    }
                    OrderedCart orderedCart = new OrderedCart(arrayList, taxType);
                    AppProperty.orderedCart.put(selectedProductIdCart, orderedCart);
                    // For a product already in the cart, the database record and the matching cart
                    // list row are updated to the new totals. Otherwise new cart list and POS rows
                    // are built and a database record is added.
                    if (replaceQty) {
                        try {
                            databaseHandler.updateData(String.format("%d", selectedProductIdCart), totQty, AppProperty.productInfo.get(selectedProductIdCart));
                            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                                if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductIdCart) {
                                    QueryCartFragment.itemData.get(i).setItemColor("");
                                    QueryCartFragment.itemData.get(i).setItemQty(String.format("%d", totQty));
                                    QueryCartFragment.itemData.get(i).setItemAmount(String.format("%s", Util.formater.format(totalAmount)));
                                    QueryCartFragment.itemData.get(i).setItemUnit("");
                                    QueryCartFragment.itemData.get(i).setOrderedUnit("");
                                    break;
                                }
                            }
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    } else {

                        String itemName = product.getName();
                        String itemCode = product.getItemCode();
                        String url = product.getImageURL();
                        String packing = product.getPacking();
                        String shippingCharges = String.valueOf(product.getPerRoundCharges());
                        for (int i = 0; i < AppProperty.productInfo.size(); i++) {
                            ItemRow itemRow = new ItemRow();
                            itemRow.setItemName(itemName);
                            itemRow.setItemCode(itemCode);
                            // Colour, size and unit are shown on the cart row only when the
                            // product has a single size row.
                            if (orderedCart.getCarts().size() > 1) {
                                itemRow.setItemColor("");
                                itemRow.setItemSize("");
                                itemRow.setItemUnit("");
                            } else {
                                itemRow.setItemColor(orderedCart.getCarts().get(0).getCartColor());
                                itemRow.setItemSize(orderedCart.getCarts().get(0).getCartSizeUnitValue());
                                itemRow.setItemUnit(orderedCart.getCarts().get(0).getCartSizeUnit());
                            }
                            itemRow.setDepartment("");
                            itemRow.setItemId(selectedProductIdCart);
                            itemRow.setItemQty(String.format("%d", totQty));
                            itemRow.setItemAmount(String.format("%s", Util.formater.format(totalAmount)));
                            itemRow.setItemUnit("");
                            itemRow.setOrderedUnit(product.getOrderedUnit());
                            itemRow.setUrl(url);
                            if (UILApplication.getAppFeatures().isShow_customization() && AppProperty.arrayImageToShow != null && AppProperty.arrayImageToShow.size() > 0)
                                itemRow.setCustomImage("file://" + AppProperty.arrayImageToShow.get(0));
                            itemRow.setStyle(product.getStyle());
                            itemRow.setShippingCharge(shippingCharges);
                            itemRow.setAdditionalDetails(product.getAdditionalDetails());
                            itemRow.setBrand(product.getBrand());
                            itemRow.setGST(product.getGST());
                            itemRow.setHSNCode(product.getHSNCode());
                            itemRow.setItemRate(product.getPriceToShow());
                            itemRow.setPacking(packing);
                            itemRow.setNetWeight(String.valueOf(totQty));
                            itemRow.setPieces(String.valueOf(product.getPieces()));
                            itemRow.setGrossWeight(String.valueOf(product.getGrossWeight()));
                            QueryCartFragment.itemData.add(itemRow);
                            AppProperty.nextaurantCartData.add(itemRow);
                        }
                        databaseHandler.addData(totQty, String.format("%d", selectedProductIdCart), itemName, itemCode, "", url, AppProperty.productInfo.get(selectedProductIdCart), taxType, shippingCharges, product.getStyle(), product.getBrand(), product.getAdditionalDetails(), product.getGST(), product.getHSNCode(), product.getPriceToShow(), totQty, product.getGrossWeight(), product.getPieces());
                        product.setProductQty(String.format("%d", totQty));
                    }
                    // The product's quantity is also written to the global product maps. Missing
                    // entries there are ignored.
                    try {
                        Constants.productsnew.get(selectedProductIdCart).setProductQty(String.format("%d", totQty));
                    } catch (Exception e) {
                    }
                    try {
                        Constants.productsToDisplay.get(selectedPos).setProductQty(String.format("%d", totQty));
                    } catch (Exception ee) {
                    }
                    CommonUtils.showMessageHandler(totQty + " Item Added", this);

                    Util.calculateTotalQuantityAmount();
                }
        } catch (Exception e) {
            Toast.makeText(UILApplication.getAppContext(), "Error Adding item", Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        }
    }

    /**
     * Adds the selected product to the cart. Single-size products go straight to
     * CommonUtils.addDirect, subject to minimum-quantity and stock checks. Multi-size products
     * open a quantity selector, either the shirt variant when ClientConfig.customQtySelector is
     * set or the generic one.
     */
    public void addtoCart(int qty) {
        if (addAll) {

            int minQuantity = Constants.productsToDisplay.get(selectedPos).getMinQuantity();
            double packingQty = 1;
            if (!Constants.productsToDisplay.get(selectedPos).getPacking().isEmpty())
                packingQty = Double.parseDouble(Constants.productsToDisplay.get(selectedPos).getPacking());
            // With the packing-amount feature on, the quantity is converted to packs with integer
            // truncation, so 10 pieces at a packing of 3 become 3. The minimum check runs on the
            // converted value.
            if (UILApplication.getAppFeatures().isShow_packing_amount() && packingQty > 0) {
                qty = (int) (qty / packingQty);
            }
            selectedProductIdCart = Constants.productsToDisplay.get(selectedPos).getProductId();
            if ((minQuantity > 0) && (qty < minQuantity)) {
                wsObj.displayMessage(null, "Item not added to Cart! Minimum Qty Required is " + minQuantity, Toast.LENGTH_LONG);
                return;
            }
            if (ClientConfig.enablestockModule) {
                // The item is added when out-of-stock orders are allowed, when no size data
                // exists, or when the first size has stock above 0.
                if (Constants.productsToDisplay.get(selectedPos).isOutOfStockTakeOrder() || Constants.productData.get(selectedProductIdCart) == null ||
                        Constants.productData.get(selectedProductIdCart).get(0).getAvailableStock() > 0) {
                    CommonUtils.addDirect(qty, selectedProductIdCart, null, this, null, null, null, replaceQty, selectedPos, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId,
                            adapter.getPrice(selectedProductIdCart), new CartParams(""));
                } else {
                    Toast.makeText(InputQueryCart.this, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                }
            } else {
                CommonUtils.addDirect(qty, selectedProductIdCart, null, this, null, null, null, replaceQty, selectedPos, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, adapter.getPrice(selectedProductIdCart), new CartParams(""));
            }
            Util.countTotalQuantityAmount();
        } else
            {
            if (ClientConfig.customQtySelector) {
                CommonUtils.QuantitySelectorForShirts.newInstance(this, "Alert", replaceQty, selectedProductIdCart, null, selectedPos, null, null, null, null, null, null, qty, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId);
                Util.countTotalQuantityAmount();
            } else
                CommonUtils.QuantitySelector.newInstance(this, "Alert", replaceQty, selectedProductIdCart, null, selectedPos, null, null, null, null, null, null, qty, isSet, setOf, AppProperty.selDepartment, null, selectedSellerId, new AddMultiSizeListner() {
                    @Override
                    public void addtoCart(Product product) {
                        Util.countTotalQuantityAmount();
                    }

                    @Override
                    public void cancelCart() {
                    }
                });
        }
    }

    /**
     * Deletes the product's stored cart record by its id as a string. Failures are only logged.
     */
    public void removeFromDB(int productId) {
        DatabaseHelper databaseHandler = new DatabaseHelper(this);
        try {
            databaseHandler.deleteSingleItem(productId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the current product from the ordered cart, the cart list and, with the POS feature,
     * the POS row list at the same index so the two lists stay aligned. It then deletes the
     * database record and refreshes the menu and totals.
     */
    public void removeItem() {
        if (AppProperty.orderedCart.get(selectedProductIdCart) != null) {
            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductIdCart) {
                    AppProperty.orderedCart.remove(selectedProductIdCart);
                    QueryCartFragment.itemData.remove(i);
                    if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                        AppProperty.nextaurantCartData.remove(i);

                    }
                    removeFromDB(selectedProductIdCart);
                    if (MainActivity.mainActivity != null) {
                        MainActivity.mainActivity.refreshMenu();
                    }
                    Util.countTotalQuantityAmount();
                    wsObj.displayMessage(null, "Item Removed", 2);
                    break;
                }
            }
        }
    }

    /**
     * Progress dialog for the PDF download. The print button creates a new one each time, and
     * DownloadTask shows, updates and dismisses it.
     */
    ProgressDialog mProgressDialog;

    /**
     * Reorder. The background step fetches products by the list's product ids; an empty list skips
     * the fetch. onPostExecute then clears the global cart and cart list, re-adds every product in
     * Constants.productsToDisplay through the single- or multi-size path, marks the reorder with
     * the old order id and number, and opens the next screen.
     */
    public class LoadProductBasedOnProductIds extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(mContext, "", "Please wait", false);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            AppProperty.currentCounter = 0;
            if (adapter == null || adapter.getProductIds().isEmpty())
                return null;
            wsObj.getAllProductsByIds(adapter.getProductIds());
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            Util.removeProgressDialog();
            AppProperty.orderedCart.clear();
            QueryCartFragment.itemData.clear();
            for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                Product product = Constants.productsToDisplay.get(i);
                selectedPos = i;
                selectedProductIdCart = product.getProductId();
                addAll = Constants.productData.get(selectedProductIdCart) == null ||
                        Constants.productData.get(selectedProductIdCart).size() <= 1;
                // A product with at most one size entry goes through addToCartSingleSize with its
                // listed quantity. Others go through addToCartMultipleSize, which uses per-size
                // quantities from the quote.
                if (addAll) {
                    if (adapter != null)
                        addToCartSingleSize(selectedPos,
                                adapter.getQuantity(selectedProductIdCart));
                } else {
                    addToCartMultipleSize(selectedPos,
                            adapter.getQuantity(selectedProductIdCart) + 1);
                }

            }
            AppProperty.fromReOrder=true;
            AppProperty.oldOrderId=String.valueOf(mSelectedQuoteId);
            AppProperty.oldOrderNumber=String.valueOf(mSelectedOrderNo);
            Intent intent;
            // Buyers whose role is in user_roles_admin go to invoice entry. Others return to the
            // main screen with the back stack above it cleared. This screen finishes in both
            // cases.
            if (Arrays.asList(UILApplication.getAppContext().getResources().getStringArray(R.array.user_roles_admin))
                    .contains(AppProperty.buyerRole)) {
                intent = new Intent(InputQueryCart.this, AddInvoice.class);
            } else {
                intent = new Intent(InputQueryCart.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();

            super.onPostExecute(s);
        }
    }

    /**
     * With bluetooth off, asks the user to turn it on and clears the saved printer address, so a
     * device has to be picked again. With it on, opens the device picker.
     */
    public void scanCode() {

        try {
            if (mBluetoothAdapter == null) {
                Toast.makeText(mContext, "Your device does not support Bluetooth connectivity", Toast.LENGTH_SHORT).show();
            } else {
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(
                            BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                    PreferenceManager.setPreference(mContext, "buletoothaddress", "");
                } else {

                    moveToDeviceListActivity();
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
    protected void grandPermission(int requestCode, boolean isGranted) {

    }

    private void ListPairedDevices() {
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter.getBondedDevices();
        if (mPairedDevices.size() > 0) {
            for (BluetoothDevice mDevice : mPairedDevices) {
                Log.v("TAG", "PairedDevices: " + mDevice.getName() + "  " + mDevice.getAddress());
            }
        }
    }

    /**
     * Stops the bluetooth connection service if it is running, logs the paired devices, then opens
     * the device list for a result under REQUEST_CONNECT_DEVICE.
     */
    private void moveToDeviceListActivity() {
        if (Util.isMyServiceRunning(BlueToothConnectionService.class)) {
            stopService(new Intent(mContext, BlueToothConnectionService.class));
        }
        ListPairedDevices();
        Intent QRintent = new Intent(mContext,
                DeviceListActivity.class);
        startActivityForResult(QRintent, REQUEST_CONNECT_DEVICE);
    }


    /**
     * Prepares a reprint. The net total and the first tax row's amount become the print totals.
     * With a bluetooth printer, header, body and footer text is built from the quote and the print
     * popup is shown. Otherwise only header and footer text are built and nothing is shown here.
     */
    public void onClickPrint(View view) {
        if (UILApplication.getAppFeatures().isHas_print()) {
            PreferenceManager.getPreference(mContext, "printer");
            clearPrinterText();
            AppProperty.total_amount_print = "0";
            AppProperty.total_gst_print = "0";
            AppProperty.total_amount_print = Util.removeCurrencySymbol(textView_nettotal_amount.getText().toString());
            AppProperty.total_gst_print = Util.removeCurrencySymbol(textView_tax1_amount.getText().toString());
            if (UILApplication.getAppFeatures().isHas_print()) {
                if (UILApplication.getAppFeatures().isBlutooth_printer() && mBluetoothAdapter != null) {
                    clearPrinterText();
                    if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))) {
                        AppProperty.silver_rate = Double.parseDouble("0");
                    }
                    AppProperty.buyerVoucherNo = mQuoteRequest.getVoucherNo();
                    AppProperty.printTextHeader = PrintUtil.getHeaderBlueTooth(true, mQuoteRequest.getVoucherNo(), mQuoteRequest.getRequestorName(), mQuoteRequest.getRequestorAddress(), mQuoteRequest.getRequestorGSTNo(), mQuoteRequest.getRequestorComment(), mQuoteRequest.getOrderName());
                    AppProperty.printText = "\n" + PrintUtil.getPrintTextNextaurantBlueToothMuseekReprint(mQuoteRequest);
                    AppProperty.printTextFooter = "\n" + PrintUtil.getFooterBlueTooth();
                    actPopUp.show();


                } else {
                    AppProperty.printTextHeader = getHeader();
                    AppProperty.printText = ("\n" + "");
                    AppProperty.printTextFooter = "\n" + getFooter();

                }

            }
        }
    }

    /**
     * Builds the bluetooth print popup and its listener. Each callback hides the soft keyboard
     * from the popup's focused view. onDone keeps the phone number only when it has exactly 10
     * characters, then clears the print text and closes the popup.
     */
    private void initBluetoothPrinterDialog() {
        actPopUp = new StickerOne(mContext, new ActionPrintListner() {
            @Override
            public void onPrint() {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = actPopUp.getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void onDone(String customerPhone) {
                if (customerPhone.length() == 10) {
                    AppProperty.buyerphone = customerPhone;
                }
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = actPopUp.getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                clearPrinterText();
                actPopUp.dismiss();
            }

            @Override
            public void onCancel(boolean cancel) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = actPopUp.getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The popup closes on cancel only when the callback's flag is true.
                if (cancel)
                    actPopUp.dismiss();
            }

            @Override
            public void onConnectPrinter(boolean is_token) {
                moveToDeviceListActivity();
            }
        });
        actPopUp.setCancelable(false);
    }

    /**
     * Empties the three global print buffers, so text from a previous print is not reused.
     */
    private static void clearPrinterText() {
        AppProperty.printText = "";
        AppProperty.printTextHeader = "";
        AppProperty.printTextFooter = "";
    }

    /**
     * Builds a text receipt header from the seller details in the buyer's GST JSON, falling back
     * to ClientConfig values when it is absent. Padding uses fixed format widths: the empty fields
     * before the name add 6+1+4+1+11+1 = 24 spaces, then %14s right-aligns it, so "ABC" gets 11
     * more spaces before it. The returned header is the name, the address with the GSTIN, and the
     * quote's request date.
     */
    private String getHeader() {
        String orgName = ClientConfig.brandName;
        String address = ClientConfig.forcity;
        String emailId = ClientConfig.email;
        String number = ClientConfig.call;
        String statetin = "";

        GstData gstData = new Gson().fromJson(AppProperty.buyerGstData, GstData.class);
        if (gstData != null) {
            orgName = gstData.getSellerCompany();
            address = gstData.getSellerAddress().trim();
            emailId = gstData.getSellerEmail();
            number = gstData.getSellerContact();
            statetin = gstData.getSellerGSTNo();
        }

        if (!orgName.isEmpty())
            orgName = String.format("%6s %4s %11s %14s%1s%8s", "", "", "", orgName, "", "");
        if (!address.isEmpty()) {
            address = String.format("%6s %4s %11s %8s%1s%8s", "", "", address, "", "", "");
        }
        if (!emailId.isEmpty())
            emailId = String.format("%6s %4s %11s %9s%1s%8s", "", "", "", "", "", "");
        if (!number.isEmpty())
            number = String.format("%6s %4s %11s %9s%1s%8s", "", "", number, "", "", "");
        if (!statetin.isEmpty())
            statetin = String.format("%6s %4s %11s %9s%1s%8s", "", "", "", "GSTIN:" + statetin, "", "");

        Calendar c = Calendar.getInstance();
        SimpleDateFormat time = new SimpleDateFormat("dd/MM/yy HH:mm");
        String currentTime = time.format(c.getTime());


        if (!currentTime.isEmpty())
            currentTime = String.format("%6s %4s %11s %4s%1s%16s", "", "", currentTime, "", "", "Bill No:" + PreferenceManager.getUserIntPreference(mContext, "ordernum", 0));
        return orgName + "\n" + address + statetin + "\n" + mQuoteRequest.getRequestDate();
    }

    /**
     * The footer is a dashed line around the seller's footer text, or around a default line when
     * there is no GST data. It is left-aligned after 27 spaces of empty fields and padded to at
     * least 26 characters.
     */
    private String getFooter() {
        String footer = "";
        GstData gstData = new Gson().fromJson(AppProperty.buyerGstData, GstData.class);
        footer = "\n--------------------------Visit again--------------------------";
        if (gstData != null) {
            footer = "\n" + "-------------------" + gstData.getFooter1() + "------------------------";

        }
        footer = String.format("%-6s %-4s %-14s %-26s%-1s%9s", "", "", "", footer, "", "");
        return footer;
    }


    /**
     * Downloads the order's PDF to the same external-storage path printPDFFile reads, then prints
     * it. It returns null on success or an error text that is shown as "Download error: ..."
     * instead of printing. A cancelled task skips onPostExecute and only releases the wake lock in
     * onCancelled.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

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
        protected void onPostExecute(String result) {
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result != null)
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            else
                printPDFFile();
        }

        @Override
        protected void onCancelled(String result) {
            // Releases the wake lock only if it is still held, since the task may be cancelled
            // before or after it is taken.
            if (mWakeLock != null && mWakeLock.isHeld())
                mWakeLock.release();
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                // The URL carries this order's UID. It is rebuilt through the multi-argument URI
                // constructor so illegal characters get percent-encoded. Then an encoded backslash
                // followed by "n" ("%5Cn") and a double-encoded "%250A" are both turned into a
                // single encoded newline "%0A".
                final URL url = new URL(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GeneratePDFInvoice?id=" + mSelectedQuoteUID);
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                String fileName = uri.toASCIIString().replaceAll("%5Cn", "%0A").replaceAll("%250A", "%0A");
                URL url2 = new URL(fileName);
                connection = (HttpURLConnection) url2.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                input = connection.getInputStream();
                // Setting the file name here is what makes printPDFFile open this download.
                AppProperty.fileCreatedtoPrint = "Print.pdf";
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/Bizmate/" + ClientConfig.folderName + "/" + AppProperty.fileCreatedtoPrint);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {

                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // Progress is a percentage of the reported length, so 2048 of 8192 bytes gives
                    // 25. Without a length the dialog stays indeterminate.
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Returning the exception text sends it to onPostExecute as a download error, so
                // nothing is printed. The finally block still closes both streams and disconnects.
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

}
