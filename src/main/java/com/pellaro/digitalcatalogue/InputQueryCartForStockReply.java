/*
 * Shows the line items of the currently selected quote, lets the user change per-variant
 * quantities, and resends the edited order. It also has handlers to cancel the order, reschedule
 * its delivery time, or print its invoice. onCreate fills a RecyclerView adapter from
 * AppProperty.selectedQuoteDetails. Tapping a row opens ShowProdFragment, which builds a table of
 * that product's variants; every quantity EditText is registered in a static list, and the
 * dialog's submit button writes the edits back through CommonUtils.inputQueryCartModify. The
 * update button runs orderforquery; on failure, MyAlertDialogFragment1 drives retries or an
 * offline save through doPositiveClick1 and doNegativeClick1. The activity and its nested
 * fragments share state through static fields, so onCreate must have run before any fragment or
 * task reads them.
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
import android.content.SharedPreferences;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.AtomPayment;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MyRecyclerAdapterForStockReply;
import com.pellaro.dclist.QuoteDetails;
import com.milalor.util.CommonUtils;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.Util;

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
 * Most fields are static so the static nested dialog fragments can reach the adapter, the selected
 * product and the activity itself without holding an instance.
 */
@SuppressWarnings("deprecation")
public class InputQueryCartForStockReply extends BaseActivity {

    /**
     * Values stored in selectionType by the print, cancel and reschedule buttons;
     * MyAlertDialogFragment acts only on CANCEL_ORDER and RESCHEDULE_ORDER, and CANCEL_ORDER
     * doubles as the result code the activity finishes with when an order is cancelled.
     */
    private final static int CANCEL_ORDER = 10;
    private static final int PRINT_ORDER = 20;
    private static final int RESCHEDULE_ORDER = 30;

    /**
     * Shared by onCreate, the row click handler, orderforquery (generateCartData) and the product
     * dialog's submit handler; setupListViewAdapter replaces it with a new empty adapter each time
     * it runs.
     */
    private static MyRecyclerAdapterForStockReply adapter;
    static RecyclerView recyclerView;
    /**
     * Parallel column lists for the variant table: index i in every list describes the same
     * variant. AsyncTaskRunner.onPreExecute clears them and addView refills them, so they only
     * ever hold the product currently shown.
     */
    static ArrayList<String> sizeArr = new ArrayList<>(), price1Arr =
            new ArrayList<>(), qtyArr = new ArrayList<>(), colorArr =
            new ArrayList<>(), pdIdArr = new ArrayList<>();

    /**
     * The row click loads bitmap from the image loader caches, and ShowProdFragment.onCreateDialog
     * puts it into editProdImg; a null bitmap leaves the image empty.
     */
    public static ImageView editProdImg;
    /**
     * Shared by the row click, the product dialog's submit handler and ReScheduleOrder, which
     * reuses this dialog when it is still showing instead of opening a second one.
     */
    public static ProgressDialog progressDialog;
    public static Bitmap bitmap;
    private static String prodDesc, prodName;
    private static WebServices wsObj = new WebServices();
    /**
     * Every call to editText() appends its field here. The row click clears the list before a
     * dialog is built, and submit reads each entry's tag as a pdId and its text as the quantity,
     * so the list must hold only the current product's fields.
     */
    private static List<EditText> editTextList = new ArrayList<>();
    /**
     * Both fields point to the current activity; MyAlertDialogFragment uses inputQueryCart to
     * reopen the date picker, while the order tasks and the retry dialog use
     * inputQueryCartForStockReply.
     */
    private static InputQueryCartForStockReply inputQueryCart;
    static InputQueryCartForStockReply inputQueryCartForStockReply;
    /**
     * totQty is the sum of the shown variants' quantities; the row click and onCreateDialog reset
     * it to 0 before addView adds to it. selectedProductId is the key into the sparse quote
     * details and is also the product passed to inputQueryCartModify.
     */
    private static int totQty = 0, selectedProductId = 0;
    /**
     * Variants of the tapped product, taken from getSparseQuoteDetail; if that lookup returns
     * null, the list keeps whatever the previous tap stored.
     */
    private static ArrayList<QuoteDetails>
            selectedItemQuoteDetails = new ArrayList<>();
    /**
     * Set by a button just before its dialog opens and read when the dialog's positive button is
     * clicked, so it always reflects the most recent button pressed.
     */
    private static int selectionType = 0;
    /**
     * currentOrderStatus starts as "Delivered" and is replaced in onCreate by the selected quote's
     * status; only "Ordered" allows cancelling. reasonMessage is the text MyAlertDialogFragment1
     * shows and is set just before showAlertDialog1 is called.
     */
    private static String
            currentOrderStatus = "Delivered", reasonMessage = "";
    /**
     * scroll is the container inside the product dialog. linearLayout is created fresh for each
     * dialog in AsyncTaskRunner.onPreExecute and holds the variant table.
     */
    static LinearLayout scroll;
    private static LinearLayout linearLayout;
    /**
     * Used by showScheduleTimeDialog, which casts it to BaseActivity for its support fragment
     * manager, and by AsyncTaskRunner as the host of its loading dialog.
     */
    private static Context mContext;
    /**
     * Created by openDB, which runs only on the offline-save path in doPositiveClick1.
     */
    DatabaseHelper dbHelper;
    /**
     * Built fresh for each print download before DownloadTask starts; the task shows it, updates
     * its progress and dismisses it.
     */
    ProgressDialog mProgressDialog;
    /**
     * Id of the quote being edited; orderforquery sends it together with the cart data.
     */
    private int currentQuoteId = 0;

    /**
     * Builds one row per index of sizes. The size, colour and price cells appear only when their
     * flag is true. The quantity cell is a plain TextView, or an editable field tagged with that
     * variant's pdId when ClientConfig.quoteDetailsQtyEditable is set. Every list that is read
     * must have at least sizes.size() entries; qtys is always read. Example: sizes [S, M] with
     * only showSize and showPrice true gives rows [S, price, qty] and [M, price, qty].
     */
    public static TableLayout tableLayout(ArrayList<String> sizes,
                                          ArrayList<String> colors, ArrayList<String> prices,
                                          ArrayList<String> qtys, ArrayList<String> pdIds,
                                          boolean showColor, boolean showPrice, boolean showSize) {
        TableLayout tabLayout = new TableLayout(UILApplication.getAppContext());
        tabLayout.setLayoutParams(new TableLayout.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT));
        TableRow.LayoutParams tabLayoutParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1.0f);

        // The header and footer rows get no cells, so they only add empty rows around the variant
        // rows.
        TableRow header = new TableRow(UILApplication.getAppContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setLayoutParams(tabLayoutParams);
        tabLayout.addView(header);

        for (int i = 0; i < sizes.size(); i++) {
            TableRow row = new TableRow(UILApplication.getAppContext());
            row.setLayoutParams(tabLayoutParams);

            if (showSize)
                row.addView(InputQueryCartForStockReply.textView("Text Tag", sizes.get(i)));
            if (showColor)
                row.addView(InputQueryCartForStockReply.textView("Text Tag", colors.get(i)));
            if (showPrice)
                row.addView(InputQueryCartForStockReply.textView("Text Tag", prices.get(i)));

            if (!ClientConfig.quoteDetailsQtyEditable) {
                row.addView(InputQueryCartForStockReply.textView("Text Tag", qtys.get(i)));
            } else {
                // Tagging the field with the pdId lets submit map each typed quantity back to its
                // variant; editText() also registers the field in editTextList.
                row.addView(InputQueryCartForStockReply.editText(pdIds.get(i),
                        "Qty", qtys.get(i), true));
            }
            tabLayout.addView(row);
        }
        TableRow footer = new TableRow(UILApplication.getAppContext());
        footer.setLayoutParams(tabLayoutParams);
        tabLayout.addView(footer);
        return tabLayout;
    }

    /**
     * A width of 0 with weight 1 makes every cell in a row share the width equally, whatever its
     * text length; the top margin is 10 px. The tag argument is stored but is not read anywhere in
     * this class.
     */
    public static TextView textView(String tag, String data) {
        TableRow.LayoutParams tabLayoutParams = new TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        tabLayoutParams.setMargins(0, 10, 0, 0);

        final TextView textView = new TextView(UILApplication.getAppContext());
        textView.setTag(tag);
        textView.setText(data);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(tabLayoutParams);
        return textView;
    }

    /**
     * Builds a numeric, single-line cell sized like textView. The later setEnabled(enabled)
     * overrides the earlier setEnabled(true), so enabled controls both focusability and editing.
     * Each call appends to editTextList, so callers must clear that list before building a new
     * table.
     */
    public static EditText editText(String tag, String hintText, String data,
                                    boolean enabled) {
        TableRow.LayoutParams tabLayoutParams = new TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        tabLayoutParams.setMargins(0, 10, 0, 0);

        final EditText editText = new EditText(UILApplication.getAppContext());
        editText.setTag(tag);
        editText.setHint(hintText);
        editText.setHintTextColor(Color.LTGRAY);
        editText.setSingleLine(true);
        editText.setBackgroundResource(R.drawable.underline);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setImeActionLabel("Next", EditorInfo.IME_ACTION_NONE);
        editText.setTextColor(Color.BLACK);
        editText.setText(data);
        editText.setEnabled(true);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setLayoutParams(tabLayoutParams);
        editText.setFocusable(enabled);
        editText.setEnabled(enabled);
        // Clears placeholder text of "0", "0.0" or "." on touch so the user can type a fresh
        // number. It returns false so normal touch handling, such as focus and cursor placement,
        // still happens.
        editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editText.getText().toString().trim().equals("0")
                        || editText.getText().toString().trim()
                        .equals("0.0") || editText.getText().toString()
                        .trim().equals(".")) {
                    editText.setText("");

                }
                return false;
            }
        });
        editTextList.add(editText);
        return editText;
    }

    /**
     * Order matters here: the static references and the adapter must exist before the quote rows
     * are inserted at the end, and the button listeners only read state when clicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Assigned first because fragments and tasks started from this screen reach the activity
        // through these statics.
        inputQueryCartForStockReply = this;
        Typeface type = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
        ViewGroup vg = (ViewGroup) findViewById(R.id.mylayout);
        wsObj.setFont(vg, type);

        mContext = this;
        inputQueryCart = this;

        // Must run before the try block below, which inserts rows into the adapter this call
        // creates.
        setupListViewAdapter();

        try {
            wsObj.setTaskIconAndColor(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView text1 = (TextView) findViewById(R.id.text1);
        TextView text2 = (TextView) findViewById(R.id.text2);
        TextView text3 = (TextView) findViewById(R.id.text3);
        TextView text4 = (TextView) findViewById(R.id.text4);

        LinearLayout compNameLyt = (LinearLayout) findViewById(R.id.compNameLyt);
        LinearLayout userNameLyt = (LinearLayout) findViewById(R.id.userNameLyt);
        LinearLayout userCityLyt = (LinearLayout) findViewById(R.id.userCityLyt);
        // Each buyer detail row is hidden according to its client config flag; the texts below are
        // still set on hidden rows.
        if (!ClientConfig.showusercompanyname)
            compNameLyt.setVisibility(View.GONE);
        if (!ClientConfig.showusername)
            userNameLyt.setVisibility(View.GONE);
        if (!ClientConfig.showusercity)
            userCityLyt.setVisibility(View.GONE);

        text1.setText(AppProperty.buyercompanyName);
        text2.setText(AppProperty.buyerName);
        text4.setText(AppProperty.buyercity);
        // %d accepts only an integral value, so selPONumber must be an integer type or
        // String.format throws IllegalFormatConversionException.
        text3.setText(String.format("%d", AppProperty.selPONumber));
        Button cancelOrder = (Button) findViewById(R.id.cancel_order);
        Button printOrder = (Button) findViewById(R.id.print_order);
        Button resOrder = (Button) findViewById(R.id.reschedule_order);
        Button updateOrder = (Button) findViewById(R.id.update_order);

        MaterialRippleLayout resOrderMatRipLyt =
                (MaterialRippleLayout) findViewById(R.id.res_order_lyout);
        MaterialRippleLayout printOrderMatRipLyt =
                (MaterialRippleLayout) findViewById(R.id.material_print_order);
        MaterialRippleLayout cancelOrderMatRipLyt =
                (MaterialRippleLayout) findViewById(R.id.material_cancel_order);
        MaterialRippleLayout updateOrderMatRipLyt =
                (MaterialRippleLayout) findViewById(R.id.material_update_order);

        // On this screen only the update and cancel buttons are visible; the print and reschedule
        // buttons sit inside hidden layouts, although their listeners are still attached below.
        resOrderMatRipLyt.setVisibility(View.GONE);
        printOrderMatRipLyt.setVisibility(View.GONE);
        updateOrderMatRipLyt.setVisibility(View.VISIBLE);
        cancelOrderMatRipLyt.setVisibility(View.VISIBLE);


        // Resends the adapter's current cart, including any quantities edited through the product
        // dialog.
        updateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new orderforquery().execute();
            }
        });

        printOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionType = PRINT_ORDER;
                // Printing either runs createDocument, which sets a flag and then prints the file
                // named in AppProperty.fileCreatedtoPrint, or downloads a PDF with DownloadTask,
                // which prints it on success. mProgressDialog must be set up before execute(),
                // because the task's onPreExecute runs right away on this thread and shows it.
                if (ClientConfig.createPDFOnDevice) {
                    new createDocument().execute();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        mProgressDialog = new
                                ProgressDialog(InputQueryCartForStockReply.this,
                                android.R.style.Theme_Material_Light_Dialog);
                    else
                        mProgressDialog = new
                                ProgressDialog(InputQueryCartForStockReply.this);

                    mProgressDialog
                            .setMessage("Downloading file to Print, Please Wait...");
                    mProgressDialog.setIndeterminate(true);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setCancelable(true);
                    final DownloadTask downloadTask =
                            new DownloadTask(InputQueryCartForStockReply.this);
                    downloadTask.execute();
                    // Cancelling the dialog cancels the task; doInBackground checks isCancelled
                    // after each chunk it reads, and onCancelled releases the wake lock and
                    // dismisses the dialog.
                    mProgressDialog.setOnCancelListener(new
                                                                DialogInterface.OnCancelListener() {
                                                                    @Override
                                                                    public void onCancel(DialogInterface dialogInterface) {
                                                                        downloadTask.cancel(true);
                                                                    }
                                                                });
                }
            }
        });

        cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionType = CANCEL_ORDER;
                // Only the exact, case-sensitive status "Ordered" opens the confirmation, whose
                // positive button finishes the activity with result CANCEL_ORDER. Packing or
                // Processing (case-insensitive) get an "is under" message, and any other status
                // gets "has been".
                if (currentOrderStatus.equals("Ordered")) {
                    showDialog("Order once Cancelled cannot be changed"
                            , R.drawable.cancel_order, "Dismiss", "Cancel Order");
                } else {
                    if (currentOrderStatus.equalsIgnoreCase("Packing") ||
                            currentOrderStatus.equalsIgnoreCase("Processing")) {
                        wsObj.displayMessage(recyclerView,
                                "Order is under " + currentOrderStatus + ", Cannot be Cancelled",
                                Toast.LENGTH_LONG);
                    } else {
                        wsObj.displayMessage(recyclerView,
                                "Order has been " + currentOrderStatus + ", Cannot be Cancelled",
                                Toast.LENGTH_LONG);
                    }
                }
            }
        });

        resOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a preferred delivery time is already set (millis above 0), it is shown first
                // and the user confirms before the picker opens; otherwise the picker opens
                // directly.
                if (AppProperty.selectedQuoteDetails.getPreferredDeliveryTime() > 0) {
                    selectionType = RESCHEDULE_ORDER;
                    Calendar preferredDeliveryTimeinminutes = Calendar.getInstance();
                    preferredDeliveryTimeinminutes
                            .setTimeInMillis(AppProperty.selectedQuoteDetails
                                    .getPreferredDeliveryTime());
                    preferredDeliveryTimeinminutes.setTimeZone(TimeZone.getDefault());
                    // Minutes are zero-padded but the hour from HOUR_OF_DAY is not, so an hour of
                    // 9 and a minute of 5 render as 9:05.
                    String min = String.format("%02d",
                            preferredDeliveryTimeinminutes.get(Calendar.MINUTE));
                    if (min.equals("0")) {
                        min = "00";
                    }
                    String previousDelTime =
                            preferredDeliveryTimeinminutes.get(Calendar.DAY_OF_MONTH) + "/"
                                    + new SimpleDateFormat("MMM").format(preferredDeliveryTimeinminutes.getTime())
                                    + "/" + preferredDeliveryTimeinminutes.get(Calendar.YEAR)
                                    + " " + preferredDeliveryTimeinminutes.get(Calendar.HOUR_OF_DAY)
                                    + ":" + min;
                    String previousDelTimeStamp = "Previous Time is(IST):\n" + previousDelTime;
                    showDialog(previousDelTimeStamp + "\n\nDo you want to Re-Schedule this order?",
                            R.drawable.c_alert, "Dismiss", "Re-schedule");
                } else {
                    showScheduleTimeDialog();
                }
            }
        });

        // currentQuoteId and currentOrderStatus are taken from the selected quote. The three
        // Constants image-viewer lists are cleared and refilled in row order, so index i in each
        // matches adapter row i. Any exception, for example a null size or colour string reaching
        // trim(), stops loading with only a stack trace and leaves the rows inserted so far.
        try {
            ArrayList<QuoteDetails> qd = AppProperty.selectedQuoteDetails.getQuoteDetails();
            currentQuoteId = AppProperty.selectedQuoteDetails.getQuoteId();
            currentOrderStatus = AppProperty.selectedQuoteDetails.getStatus();

            Constants.imageViewerDesc.clear();
            Constants.imageViewerTitle.clear();
            Constants.imageViewerUrls.clear();

            for (int i = 0; i < qd.size(); i++) {
                // AtomPayment takes its values by position. Prices 1 to 7 are formatted through
                // Util.formater, size and colour strings are trimmed, and the category name is
                // looked up by catId in catNameMapping. GrossQty is passed twice, and the literals
                // 0 and 1 fill two fixed slots. Inserting at index i keeps the rows in quote
                // order.
                adapter.insert(new AtomPayment(
                        qd.get(i).getProductId(), qd.get(i).getProductName(),
                        qd.get(i).getProductDesc(), qd.get(i).getQuantity() + "", "",
                        String.format("%s", Util.formater.format(qd.get(i).getPrice1())),
                        String.format("%s", Util.formater.format(qd.get(i).getPrice2())),
                        String.format("%s", Util.formater.format(qd.get(i).getPrice3())),
                        String.format("%s", Util.formater.format(qd.get(i).getPrice4())),
                        String.format("%s", Util.formater.format(qd.get(i).getPrice5())),
                        String.format("%s", Util.formater.format(qd.get(i).getPrice6())),
                        String.format("%s", Util.formater.format(qd.get(i).getPrice7())),
                        qd.get(i).getSizeUnit().trim(),
                        qd.get(i).getSizeUnitValue().trim(),
                        qd.get(i).getColor().trim(), qd.get(i).getItemCode(),
                        qd.get(i).getTotalAmount(), qd.get(i).getTotalqty(),
                        qd.get(i).getGrossQty(), 0, 1,
                        qd.get(i).getProductImage(), qd.get(i).getAvlPrice(),
                        qd.get(i).getAvlSize(), qd.get(i).getAvlColor(), qd.get(i).getPdId(),
                        qd.get(i).getAvailableStock(), qd.get(i).getCatId(),
                        AppProperty.catNameMapping.get(qd.get(i).getCatId()),
                        String.valueOf(qd.get(i).getShippingAmt()), qd.get(i).getProductBrand(),
                        qd.get(i).getStyle(), qd.get(i).getGST(), qd.get(i).getHSNCode(),
                        qd.get(i).getNetWeight(),
                        qd.get(i).getGrossWeight(), qd.get(i).getPieces(),
                        qd.get(i).getStockType(), qd.get(i).getGrossQty()), i);
                Constants.imageViewerDesc.add(qd.get(i).getProductDesc());
                Constants.imageViewerTitle.add(qd.get(i).getProductName());
                Constants.imageViewerUrls.add(qd.get(i).getProductImage());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Opens a date-time picker with today as the minimum date. A pick less than 30 minutes ahead
     * (1000*60*30 = 1,800,000 ms) is rejected with a message; otherwise ReScheduleOrder sends its
     * epoch millis. Example: at 10:00, a pick of 10:20 gives 1,200,000 ms and is rejected, while
     * 10:30 gives exactly 1,800,000 ms and is accepted because the test is strictly less than.
     */
    public void showScheduleTimeDialog() {
        new SlideDateTimePicker.Builder(((BaseActivity) mContext).getSupportFragmentManager())
                .setListener(new SlideDateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        if ((date.getTime() - new Date().getTime()) < (1000 * 60 * 30)) {
                            wsObj.displayMessage(null,
                                    "Delivery Time should atleast be half an hour or later", Toast.LENGTH_LONG);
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
     * Binds a new, empty adapter to the list; onCreate fills it afterwards, and the click listener
     * set here opens the variant dialog.
     */
    private void setupListViewAdapter() {
        adapter = new MyRecyclerAdapterForStockReply(this,
                R.layout.atom_pay_list_item, new ArrayList<AtomPayment>());

        recyclerView = (RecyclerView) findViewById(R.id.EnterPays_atomPaysList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(
                new MyRecyclerAdapterForStockReply.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // A product whose sparse entry has one variant or none opens nothing. If
                        // the sparse lookup is null, the dialog still opens, using whatever
                        // selectedItemQuoteDetails held before.
                        selectedProductId = adapter.items.get(position).getProductID();
                        if (AppProperty.selectedQuoteDetails.getSparseQuoteDetail()
                                .get(selectedProductId) != null) {
                            if (((ArrayList) AppProperty.selectedQuoteDetails.getSparseQuoteDetail()
                                    .get(selectedProductId)).size() <= 1) {
                                return;
                            }
                        }
                        progressDialog = ProgressDialog.show(InputQueryCartForStockReply.this,
                                "Loading", "Please Wait...", true, false);
                        progressDialog.setCancelable(false);
                        // totQty and editTextList are reset before the dialog is built so the
                        // previous product's total and fields do not carry over into this one.
                        totQty = 0;
                        editTextList.clear();
                        prodName = adapter.items.get(position).getName();
                        prodDesc = adapter.items.get(position).getDesc();

                        if (AppProperty.selectedQuoteDetails.getSparseQuoteDetail()
                                .get(selectedProductId) != null) {
                            selectedItemQuoteDetails =
                                    AppProperty.selectedQuoteDetails.getSparseQuoteDetail()
                                            .get(selectedProductId);
                        }
                        // The image is found by position in getQuoteDetails, which matches the
                        // adapter rows because onCreate inserted them in that order. The memory
                        // cache is checked first and the disk cache second; any failure is only
                        // logged, and the dialog opens with whatever bitmap holds.
                        try {
                            bitmap = imageLoader.getMemoryCache()
                                    .get(((QuoteDetails) AppProperty.selectedQuoteDetails.getQuoteDetails()
                                            .get(position)).getProductImage());
                            if (bitmap == null) {
                                bitmap = BitmapFactory.decodeFile(imageLoader.getDiskCache()
                                        .get(((QuoteDetails) AppProperty.selectedQuoteDetails.getQuoteDetails()
                                                .get(position)).getProductImage()).getAbsolutePath());
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        try {
                            showProductDescDialog();
                        } catch (Exception exception) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            exception.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Left empty on purpose; this screen does not act on permission results.
     */
    @Override
    protected void grandPermission(int requestCode, boolean success) {

    }

    /**
     * The orientation is locked to portrait in onCreate, and this override only passes the change
     * on to the superclass.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The fragment's own AsyncTaskRunner shows a separate loading dialog while it builds the
     * table, so the click handler's dialog is dismissed here.
     */
    void showProductDescDialog() {
        ShowProdFragment cbp = ShowProdFragment.newInstance("Product Order Details");
        cbp.show(getFragmentManager(), "dialog");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * title1 labels the negative button and title2 the positive one; what the positive button does
     * depends on selectionType at the moment it is clicked.
     */
    public void showDialog(String message, int drawable, String title1, String title2) {
        DialogFragment newFragment = MyAlertDialogFragment
                .newInstance(R.string.confirm, drawable, message, title1, title2);
        newFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Needs an API level above JELLY_BEAN_MR2 (18); lower levels only get a message. It gives the
     * system print manager an adapter that describes a single document and streams the file under
     * external storage, in the folder set by ClientConfig.folderName, named by
     * AppProperty.fileCreatedtoPrint.
     */
    void printPDFFile() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                    printManager.print(getString(R.string.app_name) +
                                    " Document",
                            new PrintDocumentAdapter() {
                                @Override
                                public void onLayout(PrintAttributes oldAttributes, PrintAttributes
                                        newAttributes, CancellationSignal cancellationSignal,
                                                     LayoutResultCallback callback, Bundle extras) {
                                    try {
                                        if (cancellationSignal.isCanceled()) {
                                            callback.onLayoutCancelled();
                                            return;
                                        }
                                        // No page count is given, so the print framework works it
                                        // out from the content. onLayoutFinished(info, true) marks
                                        // the content as changed so that onWrite is called next.
                                        PrintDocumentInfo info = new PrintDocumentInfo
                                                .Builder("DC Print")
                                                .setContentType(
                                                        PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                                                .build();
                                        callback.onLayoutFinished(info, true);
                                    } catch (Exception e) {
                                        wsObj.displayMessage(null, "Your Device does not support Print Feature", Toast.LENGTH_LONG);
                                    }
                                }

                                @Override
                                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                                    CancellationSignal cancellationSignal, WriteResultCallback callback) {

                                    // Copies the file in 1 KB chunks and always reports ALL_PAGES,
                                    // whatever ranges were requested. The loop stops when read
                                    // returns 0 or -1, and the finally block closes both streams
                                    // whether the copy succeeded or failed.
                                    InputStream inputStream = null;
                                    OutputStream outputStream = null;
                                    try {
                                        inputStream = new FileInputStream(Environment
                                                .getExternalStorageDirectory() + "/Bizmate/"
                                                + ClientConfig.folderName + "/" +
                                                AppProperty.fileCreatedtoPrint);
                                        outputStream = new FileOutputStream(destination.getFileDescriptor());

                                        byte[] buf = new byte[1024];
                                        int bytesRead;

                                        while ((bytesRead = inputStream.read(buf)) > 0) {
                                            outputStream.write(buf, 0, bytesRead);
                                        }

                                        callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                                    } catch (FileNotFoundException ee) {
                                        callback.onWriteFailed("File Not Found");
                                        wsObj.displayMessage(null, "File Not Found", Toast.LENGTH_LONG);
                                    } catch (Exception e) {
                                        callback.onWriteFailed("Error Printing File");
                                        wsObj.displayMessage(null, "Error Printing File", Toast.LENGTH_LONG);
                                    } finally {
                                        try {
                                            if (inputStream != null) {
                                                inputStream.close();
                                            }
                                            if (outputStream != null) {
                                                outputStream.close();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, null);
                } catch (Exception exception) {
                    wsObj.displayMessage(null, "Your Device does not support Print Feature", Toast.LENGTH_LONG);
                }
            } else {
                wsObj.displayMessage(null, "Your Device does not support Print Feature", Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsObj.displayMessage(null, "Your Device does not support Print Feature", Toast.LENGTH_LONG);
        }
    }

    /**
     * Resends the edited cart. A status above 0 counts as success and is the order number when
     * online. On success, either createDocument2 runs or the activity finishes with result 999. On
     * failure or a socket error, it goes to the offline save if hasClickedSave is set, and
     * otherwise to the retry alert with a reason.
     */
    public class orderforquery extends AsyncTask<Void, Void, Integer> {
        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                progressDialog = ProgressDialog.show(InputQueryCartForStockReply.this,
                        "Sending " +
                                "Order",
                        "Please Wait...",
                        true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {

            // generateCartData builds the cart from the adapter's current rows, so edits from the
            // product dialog are included.
            return wsObj.createQuoteRequestAfterStockReply(currentQuoteId, adapter.generateCartData());
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            try {
                if (!AppProperty.socketException) {
                    if (status > 0) {
                        // When offline, the voucher label uses the stored "ordernum" counter as it
                        // is; only doPositiveClick1 increments that counter.
                        if (AppProperty.loginStatus.equals("offline")) {
                            SharedPreferences prefs = UILApplication.getAppContext()
                                    .getSharedPreferences(AppProperty.sharedPreferences,
                                            Context.MODE_PRIVATE);
                            AppProperty.voucherNo = "Offline - " + prefs.getInt("ordernum", 0);
                        } else {
                            AppProperty.voucherNo = status + "";
                        }
                        try {
                            if (ClientConfig.createDocument) {
                                new createDocument2().execute();
                            } else {
                                if (AppProperty.loginStatus.equals("online")) {
                                    wsObj
                                            .displayMessage(null, "Order sent Successfully. Order No: " +
                                                    AppProperty.voucherNo, 2);
                                } else {
                                    wsObj.displayMessage(null, "Order saved Successfully! " +
                                            " Click Sync Order to Send. Order No: " +
                                            AppProperty.voucherNo, 2);
                                }

                                Intent intent = new Intent();
                                intent.putExtra("reload", true);
                                intent.putExtra("status", "Ordered");
                                // Result code 999 with the reload flag and status "Ordered" tells
                                // the caller to refresh; createDocument2 finishes the activity the
                                // same way.
                                setResult(999, intent);
                                InputQueryCartForStockReply.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (AppProperty.hasClickedSave) {
                            inputQueryCartForStockReply.doPositiveClick1();
                        } else {
                            reasonMessage = "Failed to send request\n";
                            inputQueryCartForStockReply.showAlertDialog1();
                        }
                    }
                } else {
                    if (AppProperty.hasClickedSave) {
                        inputQueryCartForStockReply.doPositiveClick1();
                    } else {
                        reasonMessage = "Error in Connection!";
                        inputQueryCartForStockReply.showAlertDialog1();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This progressDialog is the task's own field, which hides the activity's static one
            // of the same name; it is dismissed after every branch, including those that start
            // another task or dialog.
            progressDialog.dismiss();
        }
    }

    /**
     * No file is built here: the background step only sets docGenClickedFromInputQueryCart and
     * returns 1, and onPostExecute then prints whatever file fileCreatedtoPrint names.
     */
    public class createDocument extends AsyncTask<Void, Void, Integer> {
        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = ProgressDialog.show(InputQueryCartForStockReply.this,
                        "Creating Document" +
                                " for Printing\n", "\nPlease Wait... ",
                        true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                AppProperty.docGenClickedFromInputQueryCart = true;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            try {
                if (status > 0) {
                    printPDFFile();
                } else {
                    Toast.makeText(InputQueryCartForStockReply.this,
                            "Failed to create Document", Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always returns 1. onPostExecute picks its toast from loginStatus and then finishes with
     * result 999. This is the last step after an online success when createDocument is set, and
     * after an offline save.
     */
    public class createDocument2 extends AsyncTask<Void, Void, Integer> {
        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                progressDialog = ProgressDialog.show(InputQueryCartForStockReply.this,
                        "Creating Document\n", "Ref - " + AppProperty.voucherNo + "\nPlease " +
                                "Wait... ", true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            return 1;
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            try {
                if (status > 0) {
                    if (AppProperty.loginStatus.equals("offline")) {
                        Toast.makeText(InputQueryCartForStockReply.this,
                                "Order Saved!! Click Sync Order to Send.\n" +
                                        "Document created Successfully.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(InputQueryCartForStockReply.this,
                                "Order Sent and " +
                                        "Document created Successfully.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(InputQueryCartForStockReply.this,
                            "Failed to create " +
                                    "Document", Toast.LENGTH_LONG).show();
                }

                progressDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("reload", true);
                intent.putExtra("status", "Ordered");
                setResult(999, intent);
                InputQueryCartForStockReply.this.finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the shared static progress dialog when it is already showing and only changes its
     * title. The response string is read as follows: containing "true" means success, checked
     * first so it wins over "false"; containing "false" without "other" shows the third '|' field,
     * so "false|x|Slot full" shows "Slot full"; anything else, or a missing field, shows
     * "Error!!".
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
                    progressDialog = ProgressDialog.show(InputQueryCartForStockReply.this,
                            "Updating Order",
                            "Please Wait...",
                            true, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Long... params) {
            return wsObj.rescheduleQuote(params[0]);
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            try {
                if (!AppProperty.socketException) {
                    if (status != null) {
                        if (status.contains("true")) {
                            wsObj.displayMessage(recyclerView, "Order Scheduled Successfully!",
                                    Toast.LENGTH_LONG);
                        } else if (status.contains("false") && !status.contains("other")) {
                            try {
                                wsObj.displayMessage(recyclerView,
                                        status.split("\\|")[2], Toast.LENGTH_LONG);
                            } catch (Exception e) {
                                wsObj.displayMessage(recyclerView, "Error!!", Toast.LENGTH_LONG);
                            }
                        } else {
                            wsObj.displayMessage(recyclerView, "Error!!", Toast.LENGTH_LONG);
                        }
                    } else {
                        wsObj.displayMessage(recyclerView, "Error!!", Toast.LENGTH_LONG);
                    }
                } else {
                    // A socket exception reported by the web-service layer takes precedence over
                    // the returned string.
                    CommonUtils.showSockerError(1, recyclerView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog arguments are kept in a Bundle so they survive recreation of the fragment; title
     * is a string resource id. On positive, CANCEL_ORDER finishes the host with that result code
     * and an empty intent, RESCHEDULE_ORDER opens the picker, and any other value only closes the
     * dialog.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        public static MyAlertDialogFragment newInstance(int title, int drawable, String message,
                                                        String b_left, String b_right) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            args.putInt("icon", drawable);
            args.putString("message", message);
            args.putString("bleft", b_left);
            args.putString("bright", b_right);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");
            int drawable = getArguments().getInt("icon");
            String message = getArguments().getString("message");
            String bleft = getArguments().getString("bleft");
            String bright = getArguments().getString("bright");

            AlertDialog.Builder builder;
            // API 21 and above get the Material light dialog theme; older versions use the default
            // builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                builder = new AlertDialog.Builder(getActivity(),
                        android.R.style.Theme_Material_Light_Dialog);
            else
                builder = new AlertDialog.Builder(getActivity());
            return builder
                    .setIcon(drawable).setTitle(title).setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(bright,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    if (selectionType == CANCEL_ORDER) {
                                        dismiss();
                                        Intent intent = new Intent();
                                        getActivity().setResult(selectionType, intent);
                                        getActivity().finish();
                                    } else if (selectionType == RESCHEDULE_ORDER) {
                                        inputQueryCart.showScheduleTimeDialog();
                                    }
                                }
                            }
                    )
                    .setNegativeButton(bleft,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    dismiss();
                                }
                            }
                    ).create();
        }
    }

    /**
     * A popup for a single product. onCreateDialog inflates the views and starts AsyncTaskRunner;
     * the runner's onPreExecute resets the shared lists and container, and its onPostExecute calls
     * addView once the views exist.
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
         * Column visibility is decided from the first variant only: an empty AvlColor, AvlPrice or
         * AvlSize hides that header and that column for every row. selectedItemQuoteDetails must
         * not be empty, or get(0) throws.
         */
        public void addView() {
            TextView size = (TextView) root.findViewById(R.id.prodSize);
            TextView color = (TextView) root.findViewById(R.id.prodColor);
            TextView price = (TextView) root.findViewById(R.id.prodPrice);
            boolean showColor, showPrice, showSize;
            if (!selectedItemQuoteDetails.get(0).getAvlColor().equals("")) {
                showColor = true;
            } else {
                color.setVisibility(View.GONE);
                showColor = false;
            }
            if (!selectedItemQuoteDetails.get(0).getAvlPrice().equals("")) {
                showPrice = true;
            } else {
                price.setVisibility(View.GONE);
                showPrice = false;
            }
            if (!selectedItemQuoteDetails.get(0).getAvlSize().equals("")) {
                showSize = true;
            } else {
                size.setVisibility(View.GONE);
                showSize = false;
            }

            for (int i = 0; i < selectedItemQuoteDetails.size(); i++) {
                // Adds to the 0 set in onCreateDialog; quantities 2 and 3 leave a total of 5.
                totQty = totQty + selectedItemQuoteDetails.get(i).getQuantity();
                // The size cell is the value followed by the unit, then trimmed; for example "42"
                // and "cm" give "42cm".
                sizeArr.add(String.format("%s%s", selectedItemQuoteDetails.get(i).getSizeUnitValue(), selectedItemQuoteDetails.get(i).getSizeUnit()).trim());
                colorArr.add(selectedItemQuoteDetails.get(i).getColor());
                price1Arr.add(String.format("%s", Util.formater.format(selectedItemQuoteDetails.get(i).getPrice1())));
                qtyArr.add(String.format("%d", selectedItemQuoteDetails.get(i).getQuantity()));
                pdIdArr.add(String.format("%d", selectedItemQuoteDetails.get(i).getPdId()));
            }

            linearLayout.addView(tableLayout(sizeArr, colorArr,
                    price1Arr, qtyArr, pdIdArr, showColor, showPrice, showSize));
            linearLayout.requestLayout();
            // linearLayout is new for each dialog, so it has no parent yet and can be added here.
            scroll.addView(linearLayout);
            scroll.requestLayout();
            ((EditText) root.findViewById(R.id.prodTotalQty)).setText(String.format("%d", totQty));

        }

        /**
         * Inflating with a null parent is what the InflateParams suppression covers. The total
         * field is set to 0 here; addView fills in the real sum once the runner finishes.
         */
        @SuppressLint("InflateParams")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final LayoutInflater factory = LayoutInflater.from(getActivity());
            root = (ViewGroup) factory.inflate(R.layout.productdialogfragment, null);
            final EditText t1 = (EditText) root.findViewById(R.id.prodname);
            final EditText t2 = (EditText) root.findViewById(R.id.prodmno);
            final TextInputLayout float1 = (TextInputLayout) root.findViewById(R.id.floatprodname);
            final TextInputLayout float2 = (TextInputLayout) root.findViewById(R.id.floatprodmno);
            final EditText t3 = (EditText) root.findViewById(R.id.prodTotalQty);
            Button c = (Button) root.findViewById(R.id.Cancel);
            Button submit = (Button) root.findViewById(R.id.submit);
            totQty = 0;

            editProdImg = (ImageView) root.findViewById(R.id.editImg);
            scroll = (LinearLayout) root.findViewById(R.id.sizeList);
            try {
                Typeface type = Typeface.createFromAsset(UILApplication.
                        getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup vg = (ViewGroup) root.findViewById(R.id.mylayout);
                wsObj.setFont(vg, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // execute() runs onPreExecute synchronously on this thread, so the lists are
                // cleared and linearLayout exists before the code below continues; addView runs
                // later, in onPostExecute.
                AsyncTaskRunner asyncTaskRunner = new AsyncTaskRunner();
                asyncTaskRunner.execute(this);
                c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // Unless direct entry is configured, each registered field's pdId tag is paired
                // with its typed quantity (blank counts as 0), and both lists go to
                // inputQueryCartModify for selectedProductId. A non-numeric tag or quantity throws
                // NumberFormatException, which skips the modify call, but the list still refreshes
                // and the dialog still closes. The local qtyArr hides the static column list of
                // the same name.
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressDialog = ProgressDialog.show(getActivity(),
                                "Loading", "Please Wait...", true, false);
                        progressDialog.setCancelable(false);
                        try {
                            ArrayList<Integer> pdId = new ArrayList<>();
                            ArrayList<Integer> qtyArr = new ArrayList<>();
                            if (!ClientConfig.quoteDetailsDirectEntry) {
                                for (EditText editText : editTextList) {
                                    pdId.add(Integer.parseInt(editText.getTag().toString()));
                                    if (!editText.getText().toString().equals("")) {
                                        qtyArr.add(Integer.parseInt(editText.getText().toString()));
                                    } else {
                                        qtyArr.add(0);
                                    }
                                }
                                CommonUtils.inputQueryCartModify(selectedProductId, pdId, qtyArr);
                            }
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            editProdImg.setImageBitmap(bitmap);
            try {
                Typeface type = Typeface.createFromAsset(UILApplication.
                        getAppContext().getAssets(), AppProperty.fontStyle);
                t1.setTypeface(type);
                t2.setTypeface(type);
                t3.setTypeface(type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            t1.setText(String.format("%s", prodName));
            t2.setText(String.format("%s", prodDesc));
            // Blank names or descriptions hide both the field and its floating label.
            if (prodName.equals(""))
            {
                t1.setVisibility(View.GONE);
                float1.setVisibility(View.GONE);
            }else
            {
                t1.setVisibility(View.VISIBLE);
                float1.setVisibility(View.VISIBLE);
            }
            if (prodDesc.equals("")){
                t2.setVisibility(View.GONE);
                float2.setVisibility(View.GONE);
            }else
            {
                t2.setVisibility(View.VISIBLE);
                float2.setVisibility(View.VISIBLE);
            }
            t3.setText(String.format("%d", totQty));

            return new AlertDialog.Builder(getActivity())
                    .setView(root)
                    .create();
        }

        /**
         * Does no background work; it exists to order the steps: onPreExecute shows a loading
         * dialog and resets the shared state, and onPostExecute builds the table. result is always
         * true, so both branches do the same thing.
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
                if (result) {
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            protected void onPreExecute() {
                progressDialog = ProgressDialog.show(mContext, "Loading",
                        "Please Wait...", true, false);
                progressDialog.setCancelable(false);

                sizeArr.clear();
                colorArr.clear();
                price1Arr.clear();
                qtyArr.clear();
                pdIdArr.clear();
                linearLayout = new LinearLayout(UILApplication.getAppContext());
                linearLayout.setLayoutParams(
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
            }
        }
    }

    /**
     * Picks one of three paths from dbXMLStringforOrder and hasClickedSave. With no stored order
     * XML, it sets the flag and resends, so a second failure comes back here with the flag set.
     * With XML and the flag set, it clears the flag and saves the order offline. With XML and the
     * flag clear, it resends. Example: a stored "ordernum" of 4 saves the row under "5", stores 5,
     * and labels the voucher "Offline - 5".
     */
    public void doPositiveClick1() {
        if (AppProperty.dbXMLStringforOrder == null || AppProperty.dbXMLStringforOrder.equals("")) {
            AppProperty.hasClickedSave = true;
            new orderforquery().execute();
        } else {
            if (AppProperty.hasClickedSave) {
                AppProperty.hasClickedSave = false;
                try {
                    openDB();
                    SharedPreferences prefs = UILApplication.getAppContext()
                            .getSharedPreferences(AppProperty.sharedPreferences,
                                    Context.MODE_PRIVATE);
                    int orderId = prefs.getInt("ordernum", 0) + 1;
                    dbHelper.InsertOrderData(AppProperty.dbXMLStringforOrder, orderId + "");

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("ordernum", orderId);
                    // apply() updates the in-memory preferences immediately and writes to disk in
                    // the background.
                    editor.apply();

                    try {
                        AppProperty.voucherNo = "Offline - " + orderId;
                        new createDocument2().execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                new orderforquery().execute();
            }
        }
    }

    /**
     * Retries only when wsObj reports a connection; otherwise it shows the alert again with a
     * connectivity reason.
     */
    public void doNegativeClick1() {
        if (wsObj.isInternetOn()) {
            new orderforquery().execute();
        } else {
            reasonMessage = "Internet connection Not Available, Please Try Again Later";
            inputQueryCartForStockReply.showAlertDialog1();
        }
    }

    /**
     * Creates a new helper on every call; only the offline-save path calls it.
     */
    public void openDB() {
        dbHelper = new DatabaseHelper(UILApplication.getAppContext());
    }

    void showAlertDialog1() {
        DialogFragment newFragment = MyAlertDialogFragment1.newInstance(R.string.alert);
        newFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. With offline options enabled, Save
     * sets hasClickedSave before calling doPositiveClick1, and Retry calls doNegativeClick1.
     * Without them, Retry calls doPositiveClick1 without setting the flag, and Cancel only
     * dismisses. reasonMessage is read when the dialog is created.
     */
    public static class MyAlertDialogFragment1 extends DialogFragment {

        public static MyAlertDialogFragment1 newInstance(int title) {
            MyAlertDialogFragment1 frag = new MyAlertDialogFragment1();
            Bundle args = new Bundle();
            args.putInt("title", title);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");

            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                builder = new AlertDialog.Builder(getActivity(),
                        android.R.style.Theme_Material_Light_Dialog);
            else
                builder = new AlertDialog.Builder(getActivity());
            if (ClientConfig.offlineDataOptions) {
                return builder
                        .setIcon(R.drawable.c_alert).setTitle(title).setCancelable(false)
                        .setMessage(reasonMessage +
                                "\nWould you like to save the order, It can be synced later by clicking on Sync Order")
                        .setPositiveButton(R.string.saveOrder,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        AppProperty.hasClickedSave = true;
                                        inputQueryCartForStockReply.doPositiveClick1();
                                    }
                                }
                        )
                        .setNegativeButton(R.string.retry,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        inputQueryCartForStockReply.doNegativeClick1();
                                    }
                                }
                        ).create();
            } else {
                return builder
                        .setIcon(R.drawable.c_alert).setTitle(title).setCancelable(false)
                        .setMessage(reasonMessage)
                        .setPositiveButton(R.string.retry,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        inputQueryCartForStockReply.doPositiveClick1();
                                    }
                                }
                        )
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dismiss();
                                    }
                                }
                        ).create();
            }
        }
    }

    /**
     * Downloads the server-generated PDF for the quote's UID to a fixed file under external
     * storage and holds a partial wake lock while it runs. A null result means success and leads
     * to printPDFFile; any other string describes the error and is shown in a toast.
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
            else {
                printPDFFile();
            }
        }

        @Override
        protected void onCancelled(String result) {
            mWakeLock.release();
            mProgressDialog.dismiss();
        }

        @Override
        protected String doInBackground(String... key) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                // Rebuilding through the multi-argument URI constructor percent-encodes illegal
                // characters, but it also escapes '%' as %25, so an already-encoded %0A becomes
                // %250A. The replacements turn that, and an encoded backslash-n, back into %0A.
                URL url = new URL
                        (ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GeneratePDFInvoice?id=" + AppProperty.selectedQuoteDetails.getQuoteUID());
                URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
                        url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                String str = uri.toASCIIString();
                String newStr = str.replaceAll("%5Cn", "%0A").replaceAll("%250A", "%0A");

                url = new URL(newStr);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                // The file name is fixed, so each download overwrites the previous file;
                // printPDFFile opens the name set here.
                AppProperty.fileCreatedtoPrint = "Print.pdf";
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/Bizmate/"
                        + ClientConfig.folderName + "/" + AppProperty.fileCreatedtoPrint);

                // The percentage is computed in long arithmetic so large files do not overflow
                // int; 2048 bytes read of 8192 gives 25. It is published only when the server
                // reports a length above 0.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        input.close();
                        // Returning after a cancel means onCancelled runs instead of
                        // onPostExecute, so nothing is printed.
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, including a malformed URL or a write error, becomes the text shown
                // after "Download error: ".
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                // The connection is closed in the finally block, after both streams, on every
                // path.
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }
    }
}
