/*
 * Builds an order list for weight-based items: the user finds a product by name, model number,
 * barcode, NFC tag or an incoming "pid" extra, enters net weight, pieces, gross weight and price,
 * and each product becomes one row in a TableLayout and one InvoiceData entry in the static
 * addInvoiceDataArray. Rows and array entries are paired by product id, which is stored as the row
 * tag, and running totals are kept in fields and shown in footer labels. On start, LoadOrder
 * rebuilds rows from the shared AppProperty.orderedCart, so an existing cart reopens as editable
 * rows. On continue, add-invoice or back, AddToCart pushes every entry back into the shared cart
 * and opens MainActivity. State is shared heavily through the static AppProperty, Constants and
 * CartManager holders, so call order across these methods matters.
 */
package com.pellaro.digitalcatalogue.invoice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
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
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.dclist.GSTInvoiceData;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.dclist.SearchBean;
import com.pellaro.digitalcatalogue.AddNewCustomerActivity;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.ImageFullSize;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.ScannerActivity;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.JewelleryCustomerAdapter;
import com.pellaro.digitalcatalogue.adapter.JewelleryOrderAdapter;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.listner.ActionListner;
import com.pellaro.listner.LoadProductsBarcode;
import com.pellaro.listner.RecyclerListner;
import com.pellaro.widgets.SwipeDismissTouchListener;
import com.milalor.util.CommonUtils;
import com.milalor.util.CryptUtil;
import com.milalor.util.CustomAutoCompleteTextView;
import com.milalor.util.CustomSearchAdapter;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Screen that collects order lines and hands them to the cart. It registers itself as the NFC push
 * callback, but both push methods below do nothing, so only incoming NDEF intents matter here.
 */
public class AddInvoiceJewellery extends BaseActivity implements View.OnClickListener, NfcAdapter.OnNdefPushCompleteCallback, NfcAdapter.CreateNdefMessageCallback {
    Button btnAddInvoice, btnAddProduct;
    ScrollView invoiceDataSV;
    Button mBtnContinue;
    WebServices wsObj = new WebServices();
    TableRow row;
    FloatingActionButton fabPlus, fabMinus;
    /**
     * Static, so other code can reach the suggestion list; searchData is rebuilt in place by
     * loadData and this adapter is notified after each added entry.
     */
    public static CustomSearchAdapter searchAdapter;
    public static ArrayList<SearchBean> searchData = new ArrayList<SearchBean>();
    public static CustomAutoCompleteTextView searchProductsAutoText;
    private ImageView imageViewProduct;

    /**
     * Static database helper, recreated by onCreate and again by openDB; removeCartItem uses it to
     * delete cart rows.
     */
    static DatabaseHelper dbHelper;
    LoadProductsBySearch searchProducts;
    private NfcAdapter mNfcAdapter;

    private ViewGroup mRoot;
    private Context context;

    private static final int CAMERA_PERMISSION = 110;
    private static final int REQUEST_WRITE_STORAGE = 112;

    private DisplayImageOptions options;
    private CustomAutoCompleteTextView autoComplete;
    private AutoCompleteTextView autoOrder;
    private ImageButton mIVBarcode;
    private ImageButton mIVBarCodeClear;
    private ProgressDialog progressDialog;
    /**
     * Holds the most recently built entry; it is reassigned for every new row and by checkOldData,
     * so it is not a stable reference.
     */
    InvoiceData addInvoiceData = null;
    private static final int BAR_CODE_REQUEST = 111;
    private FrameLayout mFrameBarcode;
    private CheckBox mBarCodeCheck;
    /**
     * Index into the iteration order of Constants.productsnew.values(), set by a suggestion tap
     * and read later by addSingleProduct and addItemToCart. It is only meaningful while
     * productsnew still holds the result set it was taken from.
     */
    private int searchProductPos = 0;
    /**
     * Running totals, increased in addRow and decreased in removeCartItem. totalQty accumulates
     * net weight rather than the quantity string, and totalPieces is truncated to an int on every
     * add.
     */
    private double totalPrice = 0;
    private double totalQty = 0;
    private double totalPieces = 0;
    private double totalGrossWeight = 0;
    private ImageButton mBtnBarcodeSearch;
    public static final String BAR_CODE = "barcode";
    private LinearLayout mQuantityLayout;
    /**
     * Product currently being edited; it is the key for Constants.productData price lists and for
     * CartManager reference images picked in the quantity dialog.
     */
    private int selectedProductId = 0;
    private int selectedSellerId = 0;
    /**
     * Remembers which activity launchActivity wanted, so grandPermission can start it once the
     * camera permission arrives.
     */
    private Class<?> mClss;
    private LinearLayout mProductDetailsLayout;
    private EditText edt_price, edt_pieces, edt_grossweight, editText_price;
    private CheckBox product_type;
    private EditText editTextQuantity;
    private EditText edtQty;
    public static AddInvoiceJewellery mAddInvoice;
    /**
     * One entry per visible row, keyed by product id. Static, so AddToCart, LoadOrder and the row
     * handlers all share the same list, and it is cleared after each hand-off to the cart.
     */
    public static ArrayList<InvoiceData> addInvoiceDataArray;
    private TextView tvProdName, tvProdCode;
    private TableLayout addInvoiceTableLayout;
    private ArrayList<String> messagesReceivedArray = new ArrayList<String>();
    /**
     * Set by a row tap so that the next addSingleProduct takes its values from the edited mProduct
     * instead of the search result; it is reset to false after each add.
     */
    private boolean isFromClicked = false;

    //Variable for identification of slno
    private int slNo = 0;
    /**
     * Product picked by a row tap; showFoodType reads its additional details, so it must be set
     * before the food-type dialog opens.
     */
    private Product mProduct;
    private EditText mFoodTypeEdt;
    private ArrayList<String> foodTypeLIst;

    private TextView mImageHeaderTv;
    private ImageView mHideImg;
    /**
     * Set only by onBackPressed so that placeOrder can leave for home when there is nothing to
     * add, instead of showing "No items".
     */
    private boolean isBackPressed = false;
    private CheckBox mLastOrderCheckBox;
    private EditText last_price_edt;
    private TextView tvTotalQty, tvTotalItem, mTotalPieces, mTotalGw, tvTotalValue;
    private ProgressBar searchIndicator;
    private Spinner spinner_searchby;
    private Customer mCustomer;
    private GSTInvoiceData mGstInvoiceData;

    @BindView(R.id.add_customer)
    ImageView mAddCustomer;
    @BindView(R.id.customer_layout)
    LinearLayout mCustomerAutoLyt;
    @BindView(R.id.syncCustomers)
    ImageView mSyncCustomer;

    /**
     * Result code for AddNewCustomerActivity; onClickAddCustomer passes the literal 113, which
     * equals this value, so the result reaches the matching case in onActivityResult.
     */
    private static final int ADD_CUSTOMER_REQUEST = 113;
    private LinearLayout mSellerOrderLyt, mCustomerOrder_lyt;
    private Spinner mSellerSpn, mOrdersSpn;

    private OrderformImagesAdapter mOrderformImagesAdapter;
    /**
     * Reference image paths shown in the quantity dialog, always padded to five entries with
     * placeholder drawable ids by addPlaceHolder.
     */
    private ArrayList<String> mImagesList;

    public int key = 0;
    private double mLastOrderPrice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoice_jewellery);
        ButterKnife.bind(this);
        context = this;
        mAddInvoice = this;
        AppProperty.fromNFC = false;
        dbHelper = new DatabaseHelper(this);
        addInvoiceDataArray = new ArrayList();

        // Image options for row thumbnails: the error drawable covers loading, empty and failed
        // URLs, bitmaps are cached in memory and on disk, fade in over 500 ms, and use RGB_565 to
        // halve memory per pixel compared with ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Clears the selected category so that product loads started from this screen are not
        // filtered by an earlier category choice.
        AppProperty.selCatId = 0;
        init();

        // Receives products confirmed through the CommonUtils multi-price selector and rebuilds
        // that product's row from its OrderedCart, replacing any row already shown for it.
        CommonUtils.addTOCartInterface = new CommonUtils.AddTOCartInterface() {
            @Override
            public void addtoCart(Product product) {
                mQuantityLayout.setVisibility(View.GONE);
                double netweight = 0;
                addInvoiceData = new InvoiceData();
                double price = 0;
                int Qty = 0;

                // Removes the existing row for this product with isOnlyFromArray true, so only the
                // list entry and totals are dropped while the cart and database stay untouched.
                // Only the first matching row is removed.
                int rowCount = addInvoiceTableLayout.getChildCount();
                for (int r = 0; r < rowCount; r++) {
                    View child = addInvoiceTableLayout.getChildAt(r);
                    if (child instanceof TableRow) {
                        TableRow row = (TableRow) child;
                        if (row.getTag().toString().equalsIgnoreCase(String.valueOf(product.getProductId()))) {
                            deleteItem(child, row.getTag().toString(),true);
                            break;
                        }
                    }
                }

                // Requires the product to already have an entry in AppProperty.orderedCart; the
                // line price is the sum of quantity times price1 over all its carts.
                ArrayList<Cart> mCartArray = AppProperty.orderedCart.get(product.getProductId()).getCarts();
                DisplayDebugMessage.show("pos of prod is:::" + searchProductPos);

                // Worked example: carts of quantity 2 at 100 and 1 at 50 give Qty 3 and price
                // 250.00. Qty is an int, so the compound addition truncates each step; for example
                // 1 plus 2.5 gives 3.
                for (Cart mCart : mCartArray) {
                    double quantity = Double.parseDouble(mCart.getCartQty());
                    netweight += mCart.getNetWeight();
                    if (mCart.getStockType().equalsIgnoreCase(getString(R.string.pieces))) {
                        if (mCart.getPieces() != 0) {
                            quantity = mCart.getPieces();
                        }
                    }
                    Qty += quantity;
                    price += quantity * Double.parseDouble(mCart.getCartPrice1());
                }

                addInvoiceData.setProduct(product.getName());
                addInvoiceData.setQty(String.valueOf(Qty));
                // The rate shows "Multi" because the row stands for several carts that may carry
                // different prices.
                addInvoiceData.setRate("Multi");
                addInvoiceData.setProductUrl(product.getImageURL());
                addInvoiceData.setItemcode(product.getItemCode());
                addInvoiceData.setMisc1("");
                addInvoiceData.setMisc2("");
                addInvoiceData.setNotes("");
                addInvoiceData.setGrossWeight(product.getGrossWeight());

                try {
                    double quantity = Double.parseDouble(addInvoiceData.getQty());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                addInvoiceData.setNetWeight(netweight);
                addInvoiceData.setPieces(product.getPieces());
                addInvoiceData.setFoodType("");
                addInvoiceData.setStockType(product.getStockType().toLowerCase());
                addInvoiceData.setCategoryId(product.getCategoryId());
                addInvoiceData.setProduct_id(String.valueOf(product.getProductId()));
                addInvoiceData.setPrice(String.valueOf(String.format("%.2f", price)));
                addInvoiceData.setStyle(product.getStyle());

                // The entry is added to the array before addRow, because addRow shows the array
                // size as the item count.
                addInvoiceDataArray.add(addInvoiceData);
                wsObj.displayMessage(searchProductsAutoText, "Item Added", 0);
                addRow(true, addInvoiceData);
            }

            @Override
            public void cancelCart() {
                mQuantityLayout.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Starts LoadOrder, which turns the current shared cart into rows.
     */
    public void firstCheck() {
        new LoadOrder().execute();
    }

    /**
     * Binds views and wires listeners. addItemsToSpinner runs before initSearchProducts because
     * the text watcher reads the spinner selection, and searchProducts is created so the first
     * cancel call in the watcher has a task to act on.
     */
    public void init() {
        AppProperty.fromInstantOrder = false;

        searchProductsAutoText = (CustomAutoCompleteTextView) findViewById(R.id.searchAutoText);
        searchIndicator = (ProgressBar) findViewById(R.id.searchindicator);
        spinner_searchby = (Spinner) findViewById(R.id.spinner_nav);
        tvProdName = (TextView) findViewById(R.id.tv_prodname);
        tvProdCode = (TextView) findViewById(R.id.tv_prodcode);
        addInvoiceTableLayout = (TableLayout) findViewById(R.id.invoiceDataLayout);
        btnAddProduct = (Button) findViewById(R.id.btnAddProduct);
        btnAddInvoice = (Button) findViewById(R.id.btnAddInvoice);
        mBtnContinue = (Button) findViewById(R.id.continue_shopping);
        edtQty = (EditText) findViewById(R.id.edtQty);

        // Pre-inflated row; addRow inflates a fresh one for every entry and reassigns this field.
        row = (TableRow) LayoutInflater.from(this).inflate(R.layout.table_row_jewellery, addInvoiceTableLayout, false);
        invoiceDataSV = (ScrollView) findViewById(R.id.invoiceDataScrollView);
        tvTotalValue = (TextView) findViewById(R.id.txtTotal);
        tvTotalQty = (TextView) findViewById(R.id.txtTotalQty);
        tvTotalItem = (TextView) findViewById(R.id.txtTotalItem);
        mTotalPieces = (TextView) findViewById(R.id.piecesTv);
        mTotalGw = (TextView) findViewById(R.id.grossweightTv);
        fabPlus = (FloatingActionButton) findViewById(R.id.float_plus);
        fabMinus = (FloatingActionButton) findViewById(R.id.float_minus);
        mImageHeaderTv = (TextView) findViewById(R.id.image_header_tv);
        mSellerOrderLyt = (LinearLayout) findViewById(R.id.seller_order_layout);
        mSellerSpn = (Spinner) findViewById(R.id.sellers_spn);
        mCustomerOrder_lyt = (LinearLayout) findViewById(R.id.customer_order_layout);
        mHideImg = (ImageView) findViewById(R.id.hide_image);

        // Toggles the customer and order block, using the view tag "show" or "hide" as its state.
        // The layout must give the image an initial tag, or getTag().toString() throws.
        mHideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHideImg.getTag().toString().equalsIgnoreCase("show")) {
                    mCustomerOrder_lyt.setVisibility(View.GONE);
                    mHideImg.setImageResource(R.mipmap.ic_go_down);
                    mHideImg.setTag("hide");
                } else {
                    mCustomerOrder_lyt.setVisibility(View.VISIBLE);
                    mHideImg.setImageResource(R.mipmap.ic_go_up);
                    mHideImg.setTag("show");
                }
            }
        });
        mOrdersSpn = (Spinner) findViewById(R.id.orders_spn);

        // For one specific merchant path the image column header is relabelled; addRow applies the
        // same merchant check to show the style text.
        if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
            mImageHeaderTv.setText("Vehicle");
        }

        mFrameBarcode = (FrameLayout) findViewById(R.id.barcode_frame);
        mIVBarcode = (ImageButton) findViewById(R.id.barcode_search_ib);
        mIVBarCodeClear = (ImageButton) findViewById(R.id.barcode_search_ib_clear);
        mBtnBarcodeSearch = (ImageButton) findViewById(R.id.search_barcode_btn);
        mBarCodeCheck = (CheckBox) findViewById(R.id.barcode_check);
        mQuantityLayout = (LinearLayout) findViewById(R.id.addition_layout);
        mQuantityLayout.setVisibility(View.GONE);
        mProductDetailsLayout = (LinearLayout) findViewById(R.id.lytProdDetails);
        mBarCodeCheck.setChecked(false);

        mIVBarcode.setOnClickListener(this);
        mIVBarCodeClear.setOnClickListener(this);
        mBtnBarcodeSearch.setOnClickListener(this);

        // The default quantity of 1 is used by the direct Add button path.
        edtQty.setText("1");
        tvProdName.setText("");
        tvProdCode.setText("");
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
        mRoot = (ViewGroup) findViewById(R.id.mylayout);
        wsObj.setFont(mRoot, typeface);
        addItemsToSpinner();
        initSearchProducts();
        // Loads customers at once for every role; admin roles may start a second load or a sync
        // further down.
        new loadCustomers().execute();
        searchProducts = new LoadProductsBySearch();

        searchAdapter = new CustomSearchAdapter(this, R.layout.search_row, searchData, true);

        searchProductsAutoText.setAdapter(searchAdapter);

        btnAddInvoice.setOnClickListener(this);
        btnAddProduct.setOnClickListener(this);
        mBtnContinue.setOnClickListener(this);

        // Prefills the customer and order fields from values that placeOrder saved on an earlier
        // visit.
        autoComplete = (CustomAutoCompleteTextView) findViewById(R.id.autoCompleteSearch);
        autoComplete.setText(AppProperty.buyercompanyName);
        autoOrder = (AutoCompleteTextView) findViewById(R.id.order_auto_text);
        autoOrder.setText(AppProperty.orderReferenceNo);

        // Picking a customer stores its user id as the billing customer, but only when that id is
        // non-empty; a non-numeric id makes parseInt throw.
        autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Customer productDetail = (Customer) parent.getItemAtPosition(position);
                autoComplete.setText(productDetail.getCustName() + "-" + productDetail.getCustCompanyName());
                if (productDetail != null && (productDetail.getCustUserId() != null && !productDetail.getCustUserId().isEmpty()))
                    AppProperty.billing_customer_id = AppProperty.sellerId = Integer.parseInt(productDetail.getCustUserId());
            }
        });

        // The order reference is the order number, falling back to the PO number when the order
        // number is empty.
        autoOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuoteRequest productDetail = (QuoteRequest) parent.getItemAtPosition(position);
                AppProperty.orderReferenceNo = productDetail.getOrderNo();
                if (productDetail.getOrderNo().isEmpty() || productDetail.getOrderNo().equalsIgnoreCase(""))
                    AppProperty.orderReferenceNo = String.valueOf(productDetail.getPoNumber());
            }
        });

        // Shows the suggestions on any touch and returns false so the field still handles the
        // touch normally.
        autoComplete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoComplete.showDropDown();
                autoComplete.requestFocus();
                return false;
            }
        });
        autoOrder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoOrder.showDropDown();
                autoOrder.requestFocus();
                return false;
            }
        });

        // Loads "Outward" quote requests for the current buyer; the second value is parsed back to
        // an int in LoadOrders.
        new LoadOrders().execute("Outward", String.valueOf(AppProperty.buyerUserID)); // order_type, customer_id

        //Condition for Hide Amount
        if (AppProperty.showPrice == false) {
            ((TextView) findViewById(R.id.title_rate)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.title_price)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.title_amount)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txtTotal)).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.title_rate)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.title_price)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.title_amount)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtTotal)).setVisibility(View.VISIBLE);
        }

        // Treats an empty field as 1, then steps by one, so an empty field followed by plus gives
        // 2.
        fabPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtQty.getText().toString().equals(""))
                    edtQty.setText("1");
                int n = Integer.parseInt(edtQty.getText().toString());
                n = n + 1;
                if (n > 0)
                    edtQty.setText(String.format("%d", n));
            }
        });
        // Minus never writes a value below 1: from 1 the result 0 fails the n > 0 check and the
        // field keeps 1.
        fabMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtQty.getText().toString().equals(""))
                    edtQty.setText("1");
                int n = Integer.parseInt(edtQty.getText().toString());
                n = n - 1;
                if (n > 0)
                    edtQty.setText(String.format("%d", n));
            }
        });
        // Barcode mode swaps the product detail block for the barcode frame and search button;
        // both the text watcher and the touch handler check this box to decide how typed text is
        // used.
        mBarCodeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFrameBarcode.setVisibility(View.VISIBLE);
                    mBtnBarcodeSearch.setVisibility(View.VISIBLE);
                    mProductDetailsLayout.setVisibility(View.GONE);
                } else {
                    mFrameBarcode.setVisibility(View.GONE);
                    mBtnBarcodeSearch.setVisibility(View.GONE);
                    mProductDetailsLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs after the views and listeners are ready, because LoadOrder's UI-thread work calls
        // addRow.
        firstCheck();

        // A "pid" extra loads that product by id and then adds it with isFromSearch true, so a
        // single-price product opens the quantity dialog.
        if (getIntent().hasExtra("pid")) {
            AppProperty.currentCounter = 0;
            new LoadProductsById(new ActionListner() {
                @Override
                public void onResult() {
                    addBarCodeProducts(AddInvoiceJewellery.this, true);
                }
            }).execute(String.valueOf(getIntent().getIntExtra("pid", 0)));
        }

        // NFC is optional; on devices without an adapter the callbacks are simply not registered.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter != null) {
            mNfcAdapter.setNdefPushMessageCallback(this, this);
            mNfcAdapter.setOnNdefPushCompleteCallback(this, this);
        }


        // Only admin roles see the customer picker, and only once storage permission is held. A
        // cached customer file is loaded directly, and an empty file triggers a sync when online;
        // a later grant repeats this in grandPermission.
        List<String> roles = Arrays.asList(UILApplication.getAppContext().getResources().getStringArray(R.array.user_roles_admin));
        if (roles.contains(AppProperty.buyerRole)) {
            if (checkPermissionView(mRoot, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE)) {
                mCustomerAutoLyt.setVisibility(View.VISIBLE);
                try {
                    openDB();
                    String data = Util.readFromFile("customerlist.txt");
                    if (data.isEmpty()) {
                        if (wsObj.isOnline())
                            new SyncCustomerData().execute();
                    } else {
                        new loadCustomers().execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            mCustomerAutoLyt.setVisibility(View.GONE);
        }


    }

    /**
     * Recreates the static helper with the application context so it does not keep a reference to
     * this activity.
     */
    public void openDB() {
        dbHelper = new DatabaseHelper(UILApplication.getAppContext());
    }

    /**
     * The two entries are the search modes; the selected text is passed as the second parameter to
     * the product search and the barcode lookup.
     */
    public void addItemsToSpinner() {
        String[] items = new String[]{"Name", "Model No"};
        // Tints a new drawable made from the background's constant state, so the shared background
        // used by other spinners keeps its colour.
        Drawable drawable = spinner_searchby.getBackground().getConstantState().newDrawable();
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            spinner_searchby.setBackground(drawable);
        } else {
            spinner_searchby.setBackgroundDrawable(drawable);
        }
        // Applies the configured asset font to both the closed spinner view and each drop-down
        // row.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                Typeface typeface = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
                ((TextView) v).setTypeface(typeface);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                Typeface typeface = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
                ((TextView) v).setTypeface(typeface);
                return v;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_searchby.setAdapter(adapter);
    }

    /**
     * Central click router for the buttons registered in init.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.barcode_search_ib:
                launchActivity(ScannerActivity.class);
                break;
            // Add-invoice and continue both call placeOrder; they differ only in the
            // fromInstantOrder flag left for the next screen.
            case R.id.btnAddInvoice: {
                AppProperty.fromInstantOrder = true;
                AppProperty.fromNFC = false;
                placeOrder();
                break;
            }
            // Adds the product last picked from the suggestions using searchProductPos. tvProdName
            // acts as the "something is selected" flag, and isFromSearch false skips the dialog
            // and uses the edtQty value as the quantity.
            case R.id.btnAddProduct:
                try {
                    Product temProduct = (Product) Constants.productsnew.values().toArray()[searchProductPos];

                    if (temProduct == null) {
                        wsObj.displayMessage(addInvoiceTableLayout, "Invalid Item", 1);
                    } else if (edtQty.getText().toString().isEmpty() || edtQty.getText().toString().equals("0")) {
                        YoYo.with(Techniques.Tada).duration(500).playOn(edtQty);
                    } else if (!tvProdName.getText().equals("")) {
                        tvProdName.setText("");
                        tvProdCode.setText("");
                        addItemToCart(this, false, temProduct);
                    } else {
                        wsObj.displayMessage(addInvoiceTableLayout, "Please select Item to Add", 1);
                    }
                } catch (Exception e) {
                    wsObj.displayMessage(addInvoiceTableLayout, "Please select Item to Add", 1);
                    e.printStackTrace();
                }
                break;
            // Looks up the typed code in the selected search mode, then adds the first returned
            // product without the quantity dialog.
            case R.id.search_barcode_btn:
                if (!searchProductsAutoText.getText().toString().trim().isEmpty()) {
                    new LoadProductsBarcode(new ActionListner() {
                        @Override
                        public void onResult() {
                            addBarCodeProducts(AddInvoiceJewellery.this, false);
                        }
                    }).execute(searchProductsAutoText.getText().toString(), spinner_searchby.getSelectedItem().toString());
                } else {
                    wsObj.displayMessage(searchProductsAutoText, "Invalid Barcode", 0);
                }
                break;

            case R.id.barcode_search_ib_clear:
                searchProductsAutoText.setText("");
                break;

            case R.id.continue_shopping:
                AppProperty.fromNFC = false;
                AppProperty.fromInstantOrder = false;
                placeOrder();
                break;

        }
    }

    /**
     * Saves the order name and company name for the next visit, clears the two in-memory cart
     * views so AddToCart can rebuild them, then either pushes rows to the cart, goes home after a
     * back press, or signals an empty list.
     */
    private void placeOrder() {
        SharedPreferences spStore = getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spStore.edit();
        editor.putString("ordername", autoOrder.getText().toString().trim());
        PreferenceManager.setUserPreference(this, "selected_company_name", autoComplete.getText().toString().trim());
        AppProperty.buyercompanyName = autoComplete.getText().toString().trim();
        editor.apply();
        QueryCartFragment.itemData.clear();
        AppProperty.nextaurantCartData.clear();

        if (addInvoiceDataArray.size() > 0) {
            new AddToCart().execute();
        } else if (isBackPressed) {
            addInvoiceDataArray.clear();
            homeActivity();
        } else {
            YoYo.with(Techniques.Tada).duration(500).playOn(searchProductsAutoText);
            wsObj.displayMessage(invoiceDataSV, "No items", 1);
        }
    }

    /**
     * Camera-gated launch with request code 222; if permission must be requested first,
     * grandPermission finishes the launch with mClss.
     */
    public void launchActivity(Class<?> clss) {
        this.mClss = clss;
        if (checkPermissionView(mRoot, this, Manifest.permission.CAMERA, CAMERA_PERMISSION)) {
            Intent intent = new Intent(this, clss);
            startActivityForResult(intent, 222);
        }
    }

    //AutoComplete Search
    public void initSearchProducts() {

        searchProductsAutoText.setFocusable(true);

        searchProductsAutoText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                onItemClickDirect(position);
            }
        });

        // In name mode, touching a field that holds three or more characters reopens the
        // suggestion list without starting a new search.
        searchProductsAutoText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mBarCodeCheck.isChecked()) {
                    AppProperty.clickedFromSearch = false;
                    if (searchProductsAutoText != null && searchProductsAutoText.getText().toString().length() > 2) {
                        try {
                            AppProperty.clickedFromSearch = false;
                            searchProductsAutoText.showDropDown();
                            searchProductsAutoText.requestFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        });

        // In barcode mode only, the scan icon and the clear icon swap depending on whether the
        // field is empty, and suggestions are kept closed.
        searchProductsAutoText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mBarCodeCheck.isChecked()) {
                    if (charSequence.length() != 0) {
                        mIVBarcode.setVisibility(View.GONE);
                        mIVBarCodeClear.setVisibility(View.VISIBLE);
                        AppProperty.clickedFromSearch = false;
                        searchProductsAutoText.dismissDropDown();
                    } else {
                        mIVBarcode.setVisibility(View.VISIBLE);
                        mIVBarCodeClear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clickedFromSearch flag, set by onItemClickDirect, keeps the field reset that
                // follows a pick from starting another search; LoadProductsBySearch checks the
                // same flag again before calling the server.
                if (!mBarCodeCheck.isChecked()) {
                    final String key = searchProductsAutoText.getText().toString();
                    String searchby = (spinner_searchby.getSelectedItem().toString());
                    tvProdName.setText("");
                    tvProdCode.setText("");
                    if (searchProductsAutoText.isPerformingCompletion()) {
                        // An item has been selected from the list. Ignore.
                        return;
                    } else {
                        if (!AppProperty.clickedFromSearch) {
                            if (searchProductsAutoText.getText().toString().length() > 2) {
                                try {
                                    searchProductsAutoText.showDropDown();
                                    searchProductsAutoText.requestFocus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                searchProducts.cancel(true);
                                searchProducts = new LoadProductsBySearch();

                                searchProducts.execute(key, searchby);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * position indexes productsnew values in the same order that loadData used to build
     * searchData, so the suggestion list and the map must not change in between. The product is
     * also stored in glitianiProducts so that AddToCart can find it later.
     */
    private void onItemClickDirect(int position) {
        AppProperty.clickedFromSearch = true;
        DisplayDebugMessage.show("pos is:::" + position);
        searchProductPos = position;
        isFromClicked = false;
        // The field mProduct is cleared here, while a local variable of the same name holds the
        // picked product for the rest of this method.
        mProduct = null;

        Product mProduct = null;
        try {
            mProduct = (Product) Constants.productsnew.values().toArray()[searchProductPos];

            Constants.glitianiProducts.put(mProduct.getProductId(), mProduct);

            AppProperty.clickedFromSearch = true;
            searchProductsAutoText.setText("");
            searchProductsAutoText.clearFocus();
            Util.hideKeyboard(this);

            if (mProduct != null) {
                tvProdName.setText(mProduct.getName());
                tvProdCode.setText(mProduct.getItemCode());
                selectedProductId = mProduct.getProductId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mProduct == null) {
                wsObj.displayMessage(addInvoiceTableLayout, "Invalid Item", 1);
            } else if (edtQty.getText().toString().isEmpty() && edtQty.getText().toString().equals("0")) {
                YoYo.with(Techniques.Tada).duration(500).playOn(edtQty);
            } else if (!tvProdName.getText().equals("")) {
                tvProdName.setText("");
                tvProdCode.setText("");
                // isFromSearch true means a single-price product opens the quantity dialog instead
                // of being added straight away.
                addItemToCart(this, true, mProduct);
            } else {
                wsObj.displayMessage(addInvoiceTableLayout, "Please select Item to Add", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the suggestion beans from productsnew in its values() order, stripping '|' from the
     * size and colour strings, for example "S|M" becomes "SM". In name mode the drop-down is
     * reopened after each bean is added.
     */
    public void loadData() {
        searchData.clear();
        for (int i = 0; i < Constants.productsnew.size(); i++) {
            Product p = (Product) Constants.productsnew.values().toArray()[i];
            SearchBean searchBean = new SearchBean();
            String size = p.getAvlSizes();
            String color = p.getAvlColors();
            if (size != null) {
                size = size.replaceAll("\\|", "");
            }
            if (color != null) {
                color = color.replaceAll("\\|", "");
            }
            SearchBean mSearchbean = new SearchBean();
            mSearchbean.setName(p.getName());
            mSearchbean.setItemcode(p.getItemCode());
            mSearchbean.setCatName(p.getCategory());
            mSearchbean.setBrand(p.getBrand());
            mSearchbean.setImageUrl(p.getImageURL());
            mSearchbean.setStyles(p.getStyle());
            mSearchbean.setColor(color != null ? color.trim() : "");
            mSearchbean.setSize(size != null ? size.trim() : "");
            searchData.add(mSearchbean);
            //to onload auto show at the click of autotext
            searchAdapter.notifyDataSetChanged();
            if (!mBarCodeCheck.isChecked()) {
                searchProductsAutoText.requestFocus();
                searchProductsAutoText.showDropDown();
            }
        }
    }

    /**
     * Looks the product up in Constants.sparseProductsforInstaCart; it returns null for ids that
     * are not there, and the row handlers then fail on the null.
     */
    public Product getProductByProdId(int productId) {
        return Constants.sparseProductsforInstaCart.get(productId);
    }

    /**
     * Converts every entry back into cart state in the background and then opens the main screen
     * with the published totals.
     */
    private class AddToCart extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Void... voids) {
            Constants.productsToDisplay.clear();

            // Copies glitianiProducts into a temporary array, clears it and puts every pair back,
            // which leaves the same keys and values in the map.
            SparseArray<Product> arrProductsTemp = new SparseArray<>();

            for (int i = 0; i < Constants.glitianiProducts.size(); i++) {
                arrProductsTemp.put(Constants.glitianiProducts.keyAt(i), Constants.glitianiProducts.valueAt(i));
            }
            Constants.glitianiProducts.clear();
            for (int i = 0; i < arrProductsTemp.size(); i++) {
                int key = arrProductsTemp.keyAt(i);
                // get the object by the key.
                Product obj = arrProductsTemp.valueAt(i);
                Constants.glitianiProducts.put(key, obj);
            }

            for (int i = 0; i < addInvoiceDataArray.size(); i++) {
                InvoiceData invoiceData = addInvoiceDataArray.get(i);
                // Takes the product cached by search, row tap or LoadOrder, and falls back to
                // ProductManager by id when it is not cached.
                Product product = Constants.glitianiProducts.get(Integer.parseInt(invoiceData.getProduct_id()));

                if (product == null && !invoiceData.getProduct_id().isEmpty())
                    product = ProductManager.getInstance().getProductById(Integer.parseInt(invoiceData.getProduct_id()));

                // The position is read before the product is added below, so it is -1 unless the
                // product is already in productsToDisplay.
                int productPosition = Constants.productsToDisplay.indexOf(product);

                try {
                    if (invoiceData.getQty() != null)
                        product.setQty(invoiceData.getQty());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    product.setGrossWeight(invoiceData.getGrossWeight());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                product.setStockType(invoiceData.getStockType().toLowerCase());
                // For pieces stock the product quantity becomes the piece count, for example 3
                // pieces give qty "3".
                if (invoiceData.getStockType().equalsIgnoreCase(getString(R.string.pieces)))
                    product.setQty(String.valueOf(invoiceData.getPieces()));

                product.setNetWeight(product.getNetWeight());
                // The row rate becomes the price to show; a rate of "Multi" then fails the price1
                // parse below, which is caught.
                product.setPriceToShow(invoiceData.getRate());
                Constants.productsnew.put(product.getProductId(), product);
                Constants.productsToDisplay.add(product);

                try {
                    if (Constants.productData.get(product.getProductId()) != null) {
                        if (Constants.productData.get(product.getProductId()).size() == 0 || Constants.productData.get(product.getProductId()).size() == 1) {
                            Constants.productData.get(product.getProductId()).get(0).setPrice1(Double.parseDouble(product.getPriceToShow()));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // Any existing cart entry is removed first, so the add below always runs with
                // isInCart false and replaces the old carts rather than merging with them.
                boolean isInCart = AppProperty.orderedCart.get(Integer.parseInt(invoiceData.getProduct_id())) != null;
                if (isInCart) {
                    AppProperty.orderedCart.remove(Integer.parseInt(invoiceData.getProduct_id()));
                    isInCart = false;
                }
                double quantity = Double.parseDouble(invoiceData.getQty());
                double grossWeight = invoiceData.getGrossWeight();
                if (invoiceData.getStockType().equalsIgnoreCase(getString(R.string.pieces))) {
                    if (invoiceData.getPieces() != 0) {
                        quantity = invoiceData.getPieces();
                    }
                }
                // The quantity passed to the cart is truncated to an int but kept at least 1, so a
                // weight under 1 is not refused: 2.75 becomes 2 and 0.85 becomes 1, while the exact
                // net weight travels separately as its own argument.
                int Qty = Math.max(1, (int) quantity);

                CartParams cartParams = new CartParams();
                cartParams.setFoodType(invoiceData.getFoodType());
                cartParams.setHeightWidth(invoiceData.getHeightWidth());
                cartParams.setRemarks(invoiceData.getRemarks());

                CommonUtils.addDirectNoProgress(Qty, Integer.parseInt(invoiceData.getProduct_id()), null,
                        AddInvoiceJewellery.this, null, null, null, isInCart, productPosition, false, 1, AppProperty.selDepartment, null, product.getSeller(), invoiceData.getNetWeight(), grossWeight, product.getPriceToShow(), "0", "%", invoiceData.getPieces(), invoiceData.getStockType(), invoiceData.getFoodType(), cartParams);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!(progressDialog != null && progressDialog.isShowing())) {
                progressDialog = new ProgressDialog(context, 0);
                progressDialog.setTitle("Adding to Cart");
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            addInvoiceDataArray.clear();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            tvTotalQty.setText(Util.formater.format(totalQty));
            AppProperty.total_count = tvTotalQty.getText().toString().trim();

            AppProperty.total_amount_jewellery = tvTotalValue.getText().toString().trim();

            // The pieces label holds a plain int, so parseInt works on it; the net weight total is
            // read back from tvTotalQty.
            AppProperty.total_pieces_jewellery = String.valueOf(Integer.parseInt(mTotalPieces.getText().toString().trim()));
            AppProperty.total_gross_jewellery = Util.formater.format(Double.parseDouble(mTotalGw.getText().toString().trim()));
            AppProperty.total_netweight_jewellery = Util.formater.format(Double.parseDouble(tvTotalQty.getText().toString().trim()));

            Intent i = new Intent(AddInvoiceJewellery.this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();

        }

    }


    /**
     * Runs the server product search; results are read from Constants.productsnew in
     * onPostExecute.
     */
    public class LoadProductsBySearch extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            searchIndicator.getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(AddInvoiceJewellery.this, R.color.app_theme), PorterDuff.Mode.SRC_IN);
            searchIndicator.setVisibility(View.VISIBLE);
            searchIndicator.setProgress(1);
        }

        @Override
        protected Void doInBackground(String... params) {
            // Resets the shared paging counter so that the search starts from its first page.
            AppProperty.currentCounter = 0;
            try {
                if (!AppProperty.clickedFromSearch)
                    wsObj.getAllProductsBySearch("cw", params[0], params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                searchIndicator.setVisibility(View.GONE);
                // In offline login any stale socket error flag is cleared, so local results are
                // still shown.
                if (AppProperty.loginStatus.equalsIgnoreCase("offline"))
                    AppProperty.socketException = false;

                if (!AppProperty.socketException) {
                    if (Constants.productsnew.size() > 0) {
                        Collections.reverse(Constants.searchProductsCategoryList);
                        try {
                            searchData.clear();
                            loadData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A single match is picked automatically, which adds it at once without a
                        // suggestion tap.
                        if (Constants.productsnew.size() == 1) {
                            searchProductsAutoText.clearFocus();
                            searchProductsAutoText.dismissDropDown();
                            onItemClickDirect(0);
                        }
                    } else {
                        if (searchProductsAutoText.isPerformingCompletion()) {
                            return;
                        } else {
                            wsObj.displayMessage(searchProductsAutoText, "No Items Found", 2);
                        }
                    }
                } else {
                    wsObj.displayMessage(searchProductsAutoText, MessageList.msgErrorinConn, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes one product either to the single-price path (quantity dialog or direct add) or to a
     * CommonUtils quantity selector when it has several price rows in Constants.productData.
     */
    public void addItemToCart(Activity act, boolean isFromSearch, Product p) {
        //Variable to check prod pos in constantsProductnew
        if (mBarCodeCheck.isChecked() || AppProperty.fromNFC) {
            searchProductPos = 0;
        }
        // Products without price data get one placeholder entry with all seven prices at 0, which
        // always sends them down the single-price branch below.
        if (Constants.productData.get(selectedProductId) == null) {
            ProductData productData = new ProductData();
            productData.setPrice1(0);
            productData.setPrice2(0);
            productData.setPrice3(0);
            productData.setPrice4(0);
            productData.setPrice5(0);
            productData.setPrice6(0);
            productData.setPrice7(0);
            ArrayList<ProductData> mProdArray = new ArrayList<>();
            mProdArray.add(productData);
            Constants.productData.put(selectedProductId, mProdArray);
        }

        if (Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() == 0 || Constants.productData.get(selectedProductId).size() == 1) {
            if (isFromSearch) {
                showQuantityDialog(act, p);
            } else {
                if (p.getPriceToShow().trim().isEmpty()) {
                    String priceToshow = "0";
                    addSingleProduct(edtQty.getText().toString().trim(), priceToshow, p.getGrossWeight(), p.getPieces(), p.getStockType(), p.getFoodType());
                } else {
                    addSingleProduct(edtQty.getText().toString().trim(), p.getPriceToShow(), p.getGrossWeight(), p.getPieces(), p.getStockType(), p.getFoodType());
                }
            }
        } else {
            Product productById = p;
            boolean isInCart = false;
            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                isInCart = true;
            }
            selectedSellerId = productById.getSeller();

            boolean isDetailed = false;
            // Sale types "1", "All" and "Set" open the selector in detailed mode; the client
            // setting chooses the shirt selector variant.
            if (productById.getSaleType().equalsIgnoreCase("1") || productById.getSaleType().equalsIgnoreCase("All") || productById.getSaleType().equalsIgnoreCase("Set")) {
                isDetailed = true;
            }

            int size = 0;
            if (Constants.productData.get(selectedProductId) != null) {
                size = Constants.productData.get(selectedProductId).size();
            }

            if (ClientConfig.customQtySelector) {
                CommonUtils.QuantitySelectorForShirts.newInstance(act, "Alert", isInCart, selectedProductId, null, 0, null, null, null, null, null, null, 1, isDetailed, size, AppProperty.selDepartment, null, selectedSellerId);
            } else {
                // The listener passed here has empty bodies, so nothing happens in this class when
                // this selector confirms or cancels.
                CommonUtils.QuantitySelector.newInstance(act, "Alert", isInCart, selectedProductId, null, 0, null, null, null, null, null, null, 0, isDetailed, size, AppProperty.selDepartment, null, selectedSellerId, new AddMultiSizeListner() {
                    @Override
                    public void addtoCart(Product p) {

                    }

                    @Override
                    public void cancelCart() {

                    }
                });
            }

        }
    }

    /**
     * Builds one entry from the given values and appends its row, replacing any row already shown
     * for the same product. qty is the net weight string and is also parsed as netWeight; a bad
     * value leaves netWeight at 0.
     */
    private void addSingleProduct(String qty, String priceToshow, double grossWeight, double pieces, String stockType, String foodType) {
        String price = "0";
        // The rate stays "0" unless price data exists for the selected product; addItemToCart
        // creates that data before calling here.
        if (Constants.productData.get(selectedProductId) != null && Constants.productData.get(selectedProductId).get(0) != null) {
            price = priceToshow;
        }
        Product product;
        addInvoiceData = new InvoiceData();

        product = (isFromClicked && mProduct != null) ? mProduct : (Product) Constants.productsnew.values().toArray()[searchProductPos];
        double netWeight = 0;
        try {
            netWeight = Double.parseDouble(qty);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        product.setNetWeight(netWeight);
        product.setStockType(stockType.toLowerCase());

        // After a row tap, the edited product carries the dialog values and replaces the search
        // result at searchProductPos.
        if (isFromClicked && mProduct != null) {
            mProduct.setQty(qty);
            mProduct.setPieces((int) pieces);
            mProduct.setPriceToShow(priceToshow);
            mProduct.setStockType(stockType.toLowerCase());

            mProduct.setGrossWeight(grossWeight);
            mProduct.setNetWeight(netWeight);
            mProduct.setFoodType(foodType);

            product = mProduct;
        }

        isFromClicked = false;
        slNo = 0;


        // Drops the old row and entry for this product while keeping its cart and database rows,
        // because AddToCart replaces the cart later anyway.
        int rowCount = addInvoiceTableLayout.getChildCount();
        for (int r = 0; r < rowCount; r++) {
            View child = addInvoiceTableLayout.getChildAt(r);
            if (child instanceof TableRow) {
                TableRow row = (TableRow) child;
                if (row.getTag().toString().equalsIgnoreCase(String.valueOf(product.getProductId()))) {
                    deleteItem(child, row.getTag().toString(),true);
                    break;
                }
            } else {
                slNo++;
            }
        }

        DisplayDebugMessage.show("pos of prod is:::" + searchProductPos);
        addInvoiceData.setProduct(product.getName());
        addInvoiceData.setProductUrl(product.getImageURL());
        addInvoiceData.setNetWeight(product.getNetWeight());
        // For pieces stock the quantity text becomes the piece count as a double, for example 3
        // gives "3.0".
        if (stockType.equalsIgnoreCase(getString(R.string.pieces))) {
            qty = String.valueOf(pieces);
        }
        addInvoiceData.setQty(qty);
        addInvoiceData.setRate(price);
        addInvoiceData.setItemcode(product.getItemCode());
        addInvoiceData.setMisc1("");
        addInvoiceData.setMisc2("");
        addInvoiceData.setNotes("");

        ArrayList<String> imagesList = CartManager.getInstance().getCartImagesList(product.getProductId());
        addInvoiceData.setImagesList(imagesList);

        addInvoiceData.setGrossWeight(grossWeight);
        addInvoiceData.setPieces((int) pieces);
        addInvoiceData.setFoodType(foodType);

        addInvoiceData.setNetWeight(product.getNetWeight());
        addInvoiceData.setStockType(stockType.toLowerCase());

        addInvoiceData.setCategoryId(product.getCategoryId());
        addInvoiceData.setProduct_id(String.valueOf(product.getProductId()));
        // Line price = quantity × price: 2.5 net weight at 6000 gives "15000.00", and 3 pieces at
        // 1500 gives "4500.00".
        addInvoiceData.setPrice(String.valueOf(String.format("%.2f", Double.valueOf(qty) * Double.valueOf(priceToshow))));
        addInvoiceData.setStyle(product.getStyle());

        addInvoiceDataArray.add(addInvoiceData);
        wsObj.displayMessage(searchProductsAutoText, "Item Added", 0);
        addRow(false, addInvoiceData);
    }

    /**
     * Opens the entry dialog for one product. The edt_* and editTextQuantity fields are rebound to
     * this dialog's views, so setFormattedData and the focus handlers refer to the most recently
     * opened dialog.
     */
    private void showQuantityDialog(Activity activity, final Product product) {
        Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(activity);
        }

        // The dialog's image list starts from the images already stored in CartManager for this
        // product and is padded to five slots.
        mImagesList = new ArrayList<>();

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setTitle("Enter Quantity");
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_quantity_jewellery);
        edt_price = (EditText) dialog.findViewById(R.id.price_edt);
        product_type = (CheckBox) dialog.findViewById(R.id.product_type);

        editTextQuantity = (EditText) dialog.findViewById(R.id.quantity_edt);
        edt_pieces = (EditText) dialog.findViewById(R.id.pcs_edt);
        edt_grossweight = (EditText) dialog.findViewById(R.id.gross_weight_edt);
        //Food Type
        LinearLayout foodTypeLyt = (LinearLayout) dialog.findViewById(R.id.food_type_lyt);
        mFoodTypeEdt = (EditText) dialog.findViewById(R.id.food_type_edt);

        //Images
        LinearLayout imageLayout = (LinearLayout) dialog.findViewById(R.id.image_lyt);
        RecyclerView imagesRv = (RecyclerView) dialog.findViewById(R.id.image_rv);

        //Buttons
        ImageButton mAddImageBtn = (ImageButton) dialog.findViewById(R.id.add_image_btn);
        ImageButton mAddFoodTypeBtn = (ImageButton) dialog.findViewById(R.id.add_food_type_btn);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        ArrayList<String> currentImageList = CartManager.getInstance().getCartImagesList(product.getProductId());
        if (currentImageList != null) {
            mImagesList.addAll(CartManager.getInstance().getCartImagesList(product.getProductId()));
        }
        addPlaceHolder();

        // The reference-image section is shown only when the product's additional details mark
        // UPLOAD_REF_IMAGE as "YES".
        String val = Util.hasAdditionalDetails(product.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE);
        if (val.equalsIgnoreCase("YES")) {
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            imageLayout.setVisibility(View.GONE);
        }

        mOrderformImagesAdapter = new OrderformImagesAdapter(AddInvoiceJewellery.this, mImagesList, new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int position) {
            }
        });
        imagesRv.setLayoutManager(horizontalLayoutManager);
        imagesRv.setHasFixedSize(true);
        imagesRv.setAdapter(mOrderformImagesAdapter);

        // Picks up to 15 images; onActivityResult case 2000 stores them under selectedProductId.
        mAddImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(context, AlbumSelectActivity.class);
                mIntent.putExtra("limit", 15);
                startActivityForResult(mIntent, 2000);
            }
        });

        // foodTypeLIst stays null until showFoodType has run once, so in the first dialog the
        // food-type button stays hidden.
        if (foodTypeLIst != null && foodTypeLIst.size() > 0) {
            mAddFoodTypeBtn.setVisibility(View.VISIBLE);
        } else {
            mAddFoodTypeBtn.setVisibility(View.GONE);
        }

        if (UILApplication.getAppFeatures().isShow_order_form_food_type()) {
            foodTypeLyt.setVisibility(View.VISIBLE);
            mFoodTypeEdt.setText(product.getFoodType());
        }


        mAddFoodTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFoodType(mFoodTypeEdt.getText().toString().trim());
            }
        });

        // The quantity field holds the product's net weight, with "0" when none is set.
        if (product.getNetWeight() != 0) {
            editTextQuantity.setText(String.valueOf(product.getNetWeight()));
        } else {
            editTextQuantity.setText("0");
        }
        if (product.getPriceToShow() != null) {
            edt_price.setText(product.getPriceToShow());
        }

        edt_pieces.setText(String.valueOf((int) product.getPieces()));
        edt_pieces.setEnabled(true);

        edt_grossweight.setText(String.valueOf(product.getGrossWeight()));

        if (product.getStockType().equalsIgnoreCase(getString(R.string.pieces))) {
            product_type.setChecked(true);
        } else {
            product_type.setChecked(false);
        }
        product_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });

        // On focus change, an empty or non-positive value is cleared so the user types a fresh
        // one; text that is not a number makes parseDouble throw.
        edt_pieces.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String pcs = edt_pieces.getText().toString().trim();
                if (pcs.isEmpty() || Double.parseDouble(pcs) <= 0) {
                    edt_pieces.setText("");
                }
            }
        });

        edt_grossweight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String gW = edt_grossweight.getText().toString().trim();
                if (gW.isEmpty() || Double.parseDouble(gW) <= 0) {
                    edt_grossweight.setText("");
                }
                setFormattedData();
            }
        });
        edt_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String price = edt_price.getText().toString().trim();
                if (price.isEmpty() || Double.parseDouble(price) <= 0) {
                    edt_price.setText("");
                }
                setFormattedData();
            }
        });

        editTextQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String qty = editTextQuantity.getText().toString().trim();
                if (qty.isEmpty() || Double.parseDouble(qty) <= 0) {
                    editTextQuantity.setText("");
                }
                setFormattedData();
            }
        });

        Button ok = (Button) dialog.findViewById(R.id.ok_quantity_btn);
        FloatingActionButton fabPlus = (FloatingActionButton) dialog.findViewById(R.id.float_plus);
        FloatingActionButton fabMinus = (FloatingActionButton) dialog.findViewById(R.id.float_minus);
        TextView tvProdCode = (TextView) dialog.findViewById(R.id.tv_prodcode);
        TextView tvProdName = (TextView) dialog.findViewById(R.id.tv_prodname);

        ViewGroup dialogViewgroup = (ViewGroup) dialog.findViewById(R.id.parent);
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
        wsObj.setFont(dialogViewgroup, typeface);

        if (product != null) {
            tvProdCode.setText(product.getItemCode());
            tvProdName.setText(product.getName());
        }

        if (product.getFoodType() != null) {
            mFoodTypeEdt.setText(String.valueOf(product.getFoodType()));
        }

        final Dialog finalDialog = dialog;
        // Checks run in order: gross weight > 0, then pieces or quantity depending on the
        // stock-type checkbox, then price > 0; only the first failure is shown. For example, with
        // the checkbox on and pieces "0" the message is "Invalid pieces".
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String quantity = editTextQuantity.getText().toString().trim();
                String price = edt_price.getText().toString().trim();
                String grossWeight = edt_grossweight.getText().toString().trim().isEmpty() ? "0" : edt_grossweight.getText().toString().trim();
                String pieces = edt_pieces.getText().toString().trim().isEmpty() ? "0" : edt_pieces.getText().toString().trim();

                String stockType = "";
                String numberErrorMessage = "";
                String valueToCheck;

                // The checkbox chooses the stock type, and with it which value must be positive.
                if (product_type.isChecked()) {
                    stockType = getString(R.string.pieces);
                    valueToCheck = pieces;
                    numberErrorMessage = "Invalid pieces";
                } else {
                    stockType = getString(R.string.net_weight);
                    valueToCheck = quantity;
                    numberErrorMessage = "Invalid quantity";
                }
                String foodType = mFoodTypeEdt.getText().toString().trim();

                if (grossWeight.isEmpty() || Double.parseDouble(grossWeight) <= 0) {
                    wsObj.displayMessage(editTextQuantity, "Invalid gross weight", 0);
                } else if (valueToCheck.isEmpty() || Double.parseDouble(valueToCheck) <= 0) {
                    wsObj.displayMessage(editTextQuantity, numberErrorMessage, 0);
                } else if (price.isEmpty() || Double.parseDouble(price) <= 0) {
                    wsObj.displayMessage(editTextQuantity, "Invalid price", 0);
                } else {
                    setFormattedData();
                    // The dialog closes only after a successful add; a failed check leaves it
                    // open.
                    addSingleProduct(quantity, price, Double.parseDouble(grossWeight), Double.parseDouble(pieces), stockType, foodType);
                    finalDialog.dismiss();
                }
            }
        });
        // The dialog's own plus and minus buttons step the quantity field by whole units and keep
        // it above zero, like the screen-level buttons.
        fabPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editTextQuantity.getText().toString().equals(""))
                    editTextQuantity.setText("1");
                double n = Double.parseDouble(editTextQuantity.getText().toString());
                n = n + 1;
                if (n > 0)
                    editTextQuantity.setText(Util.formatNumber(String.valueOf(n)));
            }
        });

        fabMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editTextQuantity.getText().toString().equals(""))
                    editTextQuantity.setText("1");
                double n = Double.parseDouble(editTextQuantity.getText().toString());
                n = n - 1;
                if (n > 0)
                    editTextQuantity.setText(Util.formatNumber(String.valueOf(n)));
            }
        });
        dialog.show();
    }

    /**
     * Multi-select picker whose options come from the "Select Finish" additional detail of
     * mProduct, split on commas; mProduct must be set, which a row tap guarantees.
     */
    private void showFoodType(String selectedFoodTypes) {
        foodTypeLIst = new ArrayList<>();
        String foodTypeStr = Util.hasAdditionalDetails(mProduct.getAdditionalDetails(), "Select Finish");
        if (!foodTypeStr.isEmpty()) {
            if (foodTypeStr.contains(",")) {
                String[] strings = foodTypeStr.split(",");
                List<String> foodTypes = Arrays.asList(strings);
                foodTypeLIst.addAll(foodTypes);
            } else {
                foodTypeLIst.add(foodTypeStr);
            }
        }

        Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(this);
        }
        dialog.setContentView(R.layout.dialog_foodtype);
        dialog.setTitle("Select description");
        ListView list = (ListView) dialog.findViewById(R.id.departmentlist_lv);
        Button select = (Button) dialog.findViewById(R.id.select_department);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, foodTypeLIst);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(adapter);
        // Pre-checks options that match the current text without regard to case. A single value
        // must first be present exactly in the option list before it is checked.
        if (!selectedFoodTypes.equalsIgnoreCase("")) {
            if (selectedFoodTypes.contains(",")) {
                String[] selected = selectedFoodTypes.split(",");

                ArrayList<String> selectedFoodTypeList = new ArrayList<>();
                for (int i = 0; i < selected.length; i++) {
                    selectedFoodTypeList.add(selected[i]);
                }
                for (int i = 0; i < foodTypeLIst.size(); i++) {
                    for (int j = 0; j < selectedFoodTypeList.size(); j++)
                        if (foodTypeLIst.get(i).equalsIgnoreCase(selectedFoodTypeList.get(j)))
                            list.setItemChecked(i, true);
                }
            } else if (foodTypeLIst.contains(selectedFoodTypes)) {
                for (int i = 0; i < foodTypeLIst.size(); i++) {
                    if (foodTypeLIst.get(i).equalsIgnoreCase(selectedFoodTypes)) {
                        list.setItemChecked(i, true);
                    }
                }
            }
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        final Dialog finalDialog = dialog;
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked positions come back in ascending order. For example, picking "Matte",
                // "All" and "Gloss" builds "Matte,All,Gloss,", "All," is dropped to give
                // "Matte,Gloss,", and the result goes through Util.removeCommas.
                SparseBooleanArray checked = list.getCheckedItemPositions();
                ArrayList<String> selectedItems = new ArrayList<String>();
                for (int i = 0; i < checked.size(); i++) {
                    int position = checked.keyAt(i);
                    if (checked.valueAt(i))
                        selectedItems.add(adapter.getItem(position));
                }

                String[] outputStrArr = new String[selectedItems.size()];

                for (int i = 0; i < selectedItems.size(); i++) {
                    outputStrArr[i] = selectedItems.get(i);
                }

                StringBuilder builder = new StringBuilder();
                for (String s : outputStrArr) {
                    builder.append(s);
                    builder.append(",");
                }
                String str = builder.toString();
                if (str.contains("All,")) {
                    str = str.replaceAll("All,", "");
                }
                mFoodTypeEdt.setText(Util.removeCommas(str));
                finalDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Normalises the three dialog fields through Util.formatNumber; it is only valid while a
     * quantity dialog has bound these fields.
     */
    private void setFormattedData() {
        edt_price.setText(Util.formatNumber(edt_price.getText().toString().trim()));
        editTextQuantity.setText(Util.formatNumber(editTextQuantity.getText().toString().trim()));
        edt_grossweight.setText(Util.formatNumber(edt_grossweight.getText().toString().trim()));
    }

    /**
     * Subtracts the first entry for the product from the totals, refreshes the footer and removes
     * the entry. Unless isOnlyFromArray is true, it also deletes the product from the database,
     * the ordered cart and the first matching item in both in-memory cart lists.
     */
    public void removeCartItem(int prodId, boolean isOnlyFromArray) {
        for (int i = 0; i < addInvoiceDataArray.size(); i++) {
            InvoiceData invoiceData = addInvoiceDataArray.get(i);

            if (Integer.parseInt(invoiceData.getProduct_id()) == prodId) {
                totalPrice -= Double.valueOf(invoiceData.getPrice());
                totalQty -= invoiceData.getNetWeight();

                totalPieces -= invoiceData.getPieces();
                totalGrossWeight -= invoiceData.getGrossWeight();

                tvTotalValue.setText(Util.formater.format(totalPrice));
                tvTotalQty.setText(Util.formater.format(totalQty));

                mTotalPieces.setText(String.valueOf((int) totalPieces));
                mTotalGw.setText(Util.formater.format(totalGrossWeight));

                addInvoiceDataArray.remove(i);
                tvTotalItem.setText(String.valueOf(addInvoiceDataArray.size()));
                break;
            }
        }
        // Replacing a row passes isOnlyFromArray true so the cart survives; a swipe passes false
        // and removes the product from the cart everywhere.
        boolean isInOrderedCart = (AppProperty.orderedCart.get(prodId) != null);

        if (isInOrderedCart && !isOnlyFromArray) {
            try {
                dbHelper.deleteSingleItem(prodId + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppProperty.orderedCart.remove(prodId);

            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                if (QueryCartFragment.itemData.get(i).getItemId() == prodId) {
                    QueryCartFragment.itemData.remove(i);
                    break;
                }
            }

            for (int i = 0; i < AppProperty.nextaurantCartData.size(); i++) {
                if (AppProperty.nextaurantCartData.get(i).getItemId() == prodId) {
                    AppProperty.nextaurantCartData.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Re-adds a row for every stored entry; the totals are additive, so they assume an empty table
     * before the call.
     */
    public void checkOldData() {
        if (addInvoiceDataArray.size() > 0) {
            for (int i = 0; i < addInvoiceDataArray.size(); i++) {
                addInvoiceData = addInvoiceDataArray.get(i);
                addRow(false, addInvoiceData);
            }
        }
    }

    /**
     * Inflates one row, fills it from the entry, wires tap, image and swipe handlers, and adds the
     * entry's values to the running totals. Callers must add the entry to addInvoiceDataArray
     * first, because the item count shows the array size.
     */
    public void addRow(boolean isFromSearch, InvoiceData invoiceData) {
        row = (TableRow) LayoutInflater.from(context).inflate(R.layout.table_row_jewellery, addInvoiceTableLayout, false);
        imageViewProduct = (ImageView) row.findViewById(R.id.invoice_product_iv);
        imageLoader.displayImage(invoiceData.getProductUrl(), imageViewProduct, options);

        // The image stays hidden in both branches; only the style text depends on the merchant
        // path.
        if (!ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
            ((TextView) row.findViewById(R.id.txtVehicleName)).setVisibility(View.GONE);
            imageViewProduct.setVisibility(View.GONE);
        } else {
            ((TextView) row.findViewById(R.id.txtVehicleName)).setVisibility(View.VISIBLE);
            imageViewProduct.setVisibility(View.GONE);
        }

        ((TextView) row.findViewById(R.id.txt_slno)).setText("" + (addInvoiceTableLayout.getChildCount() + 1));
        ((TextView) row.findViewById(R.id.txtVehicleName)).setText(invoiceData.getStyle());
        ((TextView) row.findViewById(R.id.txtQty)).setText(Util.formatNumber(String.valueOf(invoiceData.getNetWeight())));
        ((TextView) row.findViewById(R.id.txtProduct)).setText(invoiceData.getProduct());
        ((TextView) row.findViewById(R.id.txt_itemcode)).setText(invoiceData.getItemcode());
        ((TextView) row.findViewById(R.id.txtRate)).setText(Util.formatNumber(invoiceData.getRate()));
        ((TextView) row.findViewById(R.id.txtPrice)).setText(Util.formatNumber(invoiceData.getPrice()));
        ((TextView) row.findViewById(R.id.txtProductId)).setText(invoiceData.getProduct_id());
        ((TextView) row.findViewById(R.id.txt_gw)).setText(Util.formatNumber(String.valueOf(invoiceData.getGrossWeight())));
        ((TextView) row.findViewById(R.id.txtpcs)).setText(String.valueOf((int) invoiceData.getPieces()));
        ((TextView) row.findViewById(R.id.txtstockType)).setText(invoiceData.getStockType());

        //Visibility for Food Type
        if (ClientConfig.hasRestorent || UILApplication.getAppFeatures().isShow_order_form_food_type()) {
            ((TextView) row.findViewById(R.id.food_type_edt)).setText(invoiceData.getFoodType());
        }

        //Condition for Hide Amount
        if (AppProperty.showPrice == false) {
            ((TextView) row.findViewById(R.id.txtRate)).setVisibility(View.GONE);
            ((TextView) row.findViewById(R.id.txtPrice)).setVisibility(View.GONE);
        } else {
            ((TextView) row.findViewById(R.id.txtRate)).setVisibility(View.VISIBLE);
            ((TextView) row.findViewById(R.id.txtPrice)).setVisibility(View.VISIBLE);
        }
        // The product id tag links the row to its entry; the replace loops and the swipe handler
        // use it to find the entry.
        imageViewProduct.setTag(invoiceData.getProduct_id());
        row.setTag(invoiceData.getProduct_id());

        // Tapping a row reopens that product for editing. The cells are read by child index (1 id,
        // 5 gross weight, 6 quantity, 7 pieces, 8 rate, 9 price, 11 stock type, 12 food type), so
        // changing the order in table_row_jewellery changes which value lands where.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TableRow selectedRow = (TableRow) v;
                ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES");
                String productId = ((TextView) selectedRow.getChildAt(1)).getText().toString(); //productId
                String qty = ((TextView) selectedRow.getChildAt(6)).getText().toString();
                String price = ((TextView) selectedRow.getChildAt(9)).getText().toString();
                String priceToShow = ((TextView) selectedRow.getChildAt(8)).getText().toString();
                String gW = ((TextView) selectedRow.getChildAt(5)).getText().toString();
                String pcs = ((TextView) selectedRow.getChildAt(7)).getText().toString();
                String stockType = ((TextView) selectedRow.getChildAt(11)).getText().toString();
                String foodType = "";
                if (ClientConfig.hasRestorent || UILApplication.getAppFeatures().isShow_order_form_food_type())
                    foodType = ((TextView) selectedRow.getChildAt(12)).getText().toString();
                // Takes the product from sparseProductsforInstaCart, copies the displayed values
                // onto it, and marks it as mProduct with isFromClicked so that the next
                // addSingleProduct uses it.
                Product product = getProductByProdId(Integer.parseInt(productId));
                product.setStockType(stockType);
                product.setFoodType(foodType);

                selectedProductId = Integer.parseInt(productId);
                // Only runs when a non-zero rate is shown.
                if (!priceToShow.isEmpty() && !priceToShow.equalsIgnoreCase("0") && !priceToShow.equalsIgnoreCase("0.0") && !priceToShow.equalsIgnoreCase("0.00")) {
                    int pieces = 0;
                    try {
                        pieces = (int) Double.parseDouble(pcs);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (pieces > 0 && product.getStockType().equalsIgnoreCase(getString(R.string.pieces))) {
                        double price2 = Double.parseDouble(price) / pieces;
                    } else if (!qty.isEmpty() && !qty.equalsIgnoreCase("0")) {
                        double price2 = Double.parseDouble(price) / Double.parseDouble(qty);
                    }
                }
                if (!gW.trim().isEmpty()) {
                    product.setGrossWeight(Double.parseDouble(gW));
                }
                product.setPriceToShow(priceToShow);

                if (!pcs.trim().isEmpty()) {
                    product.setPieces(Double.parseDouble(pcs));
                    if (product.getStockType().equalsIgnoreCase(getString(R.string.pieces))) {
                        if (product.getPieces() != 0) {
                            product.setQty(String.valueOf((int) product.getPieces()));
                        }
                    }
                }
                if (!gW.trim().isEmpty()) {
                    product.setGrossWeight(Double.parseDouble(gW));
                    product.setNetWeight(Double.parseDouble(qty));
                }
                mProduct = product;
                isFromClicked = true;
                ArrayList<ProductData> productData = Constants.productData.get(product.getProductId());

                try {
                    addItemToCart(AddInvoiceJewellery.this, true, product);
                } catch (Exception e) {
                    wsObj.displayMessage(addInvoiceTableLayout, "Row error", 1);
                }
            }
        });

        imageViewProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String productId = v.getTag().toString();
                Product mproduct = getProductByProdId(Integer.parseInt(productId));
                Intent intent = new Intent(AddInvoiceJewellery.this, ImageFullSize.class);
                String mImagePath = mproduct.getImageURL();
                intent.putExtra("PRODUCTIMAGERESULT", mImagePath);
                startActivityForResult(intent, 221);
            }
        });

        // Swiping a row away removes it with isOnlyFromArray false, which also takes the product
        // out of the cart and the database.
        row.setOnTouchListener(new SwipeDismissTouchListener(
                row,
                invoiceData.getProduct_id(),
                new SwipeDismissTouchListener.DismissCallbacks() {
                    @Override
                    public boolean canDismiss(Object token) {
                        return true;
                    }

                    @Override
                    public void onDismiss(View view, Object token) {
                        deleteItem(view, token.toString(),false);
                    }
                }));

        addInvoiceTableLayout.addView(row);
        addInvoiceTableLayout.requestLayout();
        invoiceDataSV.fullScroll(ScrollView.FOCUS_DOWN);
        // The price string was written with two decimals by the builders above and is parsed back
        // here; totalQty adds net weight, not the parsed quantity.
        totalPrice += Double.valueOf(invoiceData.getPrice());
        double quantity = Double.parseDouble(invoiceData.getQty());
        if (invoiceData.getStockType().equalsIgnoreCase(getString(R.string.pieces))) {
            if (invoiceData.getPieces() != 0) {
                quantity = invoiceData.getPieces();
            }
        }
        totalQty += invoiceData.getNetWeight();
        tvTotalValue.setText(Util.formater.format(totalPrice));
        tvTotalQty.setText(Util.formater.format(totalQty));
        tvTotalItem.setText(String.valueOf(addInvoiceDataArray.size()));

        totalPieces = (int) totalPieces + invoiceData.getPieces();
        totalGrossWeight += invoiceData.getGrossWeight();
        mTotalPieces.setText(String.valueOf((int) totalPieces));
        mTotalGw.setText(Util.formater.format(totalGrossWeight));
    }

    /**
     * Removes the entry first and then the view; both are matched through the same product id
     * string.
     */
    public void deleteItem(View child, String pid,boolean isOnlyFromArray) {
        int mPid = Integer.parseInt(pid);
        removeCartItem(mPid,isOnlyFromArray);
        addInvoiceTableLayout.removeView(child);
        addInvoiceTableLayout.requestLayout();
        invoiceDataSV.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Adds the first product in productsnew, which is where barcode, NFC and id lookups put their
     * single result. The product name label is filled and then checked, so any product found here
     * moves on to addItemToCart unless the quantity field is empty or 0.
     */
    public void addBarCodeProducts(Activity act, boolean isFromSearch) {
        if (act instanceof ScannerActivity) {
            mQuantityLayout.setVisibility(View.GONE);
        }
        try {
            if (AppProperty.socketException) {
                wsObj.displayMessage(searchProductsAutoText, MessageList.msgErrorinConn, 1);
            } else {
                if (Constants.productsnew.size() > 0) {
                    Collections.reverse(Constants.searchProductsCategoryList);
                    try {
                        Product temProduct = (Product) Constants.productsnew.values().toArray()[0];
                        selectedProductId = temProduct.getProductId();
                        if (temProduct == null) {
                            wsObj.displayMessage(searchProductsAutoText, "Invalid Item", 1);
                        } else if (edtQty.getText().toString().isEmpty() || edtQty.getText().toString().equals("0")) {
                            YoYo.with(Techniques.Tada).duration(500).playOn(edtQty);
                        } else {
                            tvProdName.setText(temProduct.getName());
                            tvProdCode.setText(temProduct.getItemCode());
                            selectedProductId = temProduct.getProductId();
                            if (!tvProdName.getText().equals("")) {
                                tvProdName.setText("");
                                tvProdCode.setText("");
                                addItemToCart(act, isFromSearch, temProduct);
                            } else {
                                wsObj.displayMessage(searchProductsAutoText, "Please select Item to Add", 1);
                            }
                        }
                    } catch (Exception e) {
                        wsObj.displayMessage(searchProductsAutoText, "Please select Item to Add", 1);
                        e.printStackTrace();
                    }
                } else {
                    wsObj.displayMessage(searchProductsAutoText, "No Items Found", 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void grandPermission(int requestCode, boolean isGranted) {
        if (isGranted) {
            if (requestCode == CAMERA_PERMISSION) {
                Intent intent = new Intent(this, mClss);
                startActivityForResult(intent, 222);
            } else if (requestCode == REQUEST_WRITE_STORAGE) {
                mCustomerAutoLyt.setVisibility(View.VISIBLE);
                try {
                    openDB();
                    String data = Util.readFromFile("customerlist.txt");
                    if (data.isEmpty()) {
                        if (wsObj.isOnline())
                            new SyncCustomerData().execute();
                    } else {
                        new loadCustomers().execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes every placeholder, then pads up to five: 2 real images gain 3 placeholders, and 7
     * real images gain none. Placeholders are drawable resource ids stored as strings.
     */
    private void addPlaceHolder() {
        ArrayList<String> dummySkeleton = new ArrayList<>();
        dummySkeleton.add(String.valueOf(R.drawable.image_holder));
        mImagesList.removeAll(dummySkeleton);
        int count = 5;
        if (mImagesList.size() < count) {
            int subCount = count - mImagesList.size();
            for (int i = 0; i < subCount; i++) {
                mImagesList.add(String.valueOf(R.drawable.image_holder));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ADD_CUSTOMER_REQUEST:
                if (resultCode == RESULT_OK) {
                    mSyncCustomer.performClick();
                }
                break;
            case 2000:
                if (resultCode == RESULT_OK) {
                    //The array list has the image paths of the selected images
                    ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                    int selectedIndex = images.size();
                    for (int i = 0; i < selectedIndex; i++) {
                        CartManager.getInstance().addCartImagesList(selectedProductId, images.get(i).path);
                        mImagesList.add(images.get(i).path);
                    }
                    addPlaceHolder();
                    if (mOrderformImagesAdapter != null) {
                        mOrderformImagesAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Triggers the customer fetch and then reads the list from UILApplication.getCustomers(); the
     * list returned by the task itself is always empty.
     */
    public class loadCustomers extends AsyncTask<Void, Void, ArrayList<Customer>> {

        ArrayList<Customer> customerList = new ArrayList<Customer>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(context);
        }

        @Override
        protected ArrayList<Customer> doInBackground(Void... params) {
            try {
                wsObj.getAllCustomers();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return customerList;
        }

        @Override
        protected void onPostExecute(ArrayList<Customer> customers) {
            super.onPostExecute(customers);
            Util.removeProgressDialog();
            ArrayList<String> user_permissions_id = new ArrayList<String>();
            user_permissions_id.clear();

            // Maps the user's permission ids through permissions_list to their values and shows
            // the add-customer button only when ADD_CUSTOMER is among them; an id that is not a
            // number is looked up as 0.
            if (AppProperty.permissions_list != null && AppProperty.permissions_list.size() > 0) {
                for (String s : AppProperty.user_permissions_list) {
                    if (!s.isEmpty()) {
                        int permissionId = 0;
                        try {
                            permissionId = Integer.parseInt(s);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (AppProperty.permissions_list.get(permissionId) != null) {
                            user_permissions_id.add(AppProperty.permissions_list.get(permissionId).getPermission_value());
                        }
                    }
                }
                if (user_permissions_id.contains(getString(R.string.ADD_CUSTOMER))) {
                    mAddCustomer.setVisibility(View.VISIBLE);
                }
            }

            try {
                if (!AppProperty.socketException) {
                    if (UILApplication.getCustomers().size() > 0) {
                        try {
                            loadCustomerData(UILApplication.getCustomers());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Toasts use MainActivity.activity as their context, so that activity must
                        // already exist.
                        if (AppProperty.socketException)
                            Toast.makeText(MainActivity.activity, "Error", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(MainActivity.activity, "No customers available", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(MainActivity.activity, "Internet connection Not Available, Please Try Again Later", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the customer suggestions with a two-character threshold. The stored company name is
     * kept only if some customer's name and company name both appear in it; otherwise the field
     * ends up empty.
     */
    public void loadCustomerData(ArrayList<Customer> customers) {
        JewelleryCustomerAdapter customerSiteAdapter = new JewelleryCustomerAdapter(AddInvoiceJewellery.this, R.layout.customer_list_search_row, customers);
        autoComplete.setAdapter(customerSiteAdapter);
        autoComplete.setThreshold(2);

        if (!AppProperty.buyercompanyName.isEmpty()) {
            for (int i = 0; i < customers.size(); i++) {
                if (AppProperty.buyercompanyName.trim().contains(customers.get(i).getCustName()) && AppProperty.buyercompanyName.trim().contains(customers.get(i).getCustCompanyName())) {
                    autoComplete.setText(AppProperty.buyercompanyName);
                    break;
                } else {
                    autoComplete.setText("");
                }
            }
        }
    }

    /**
     * Loads quote requests for order type params[0] and customer id params[1]; an empty result
     * still binds an empty adapter, so stale suggestions are replaced.
     */
    public class LoadOrders extends AsyncTask<String, Void, ArrayList<QuoteRequest>> {
        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(context);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<QuoteRequest> doInBackground(String... params) {
            return wsObj.getQuoteRequests(params[0], Integer.parseInt(params[1]));
        }

        @Override
        protected void onPostExecute(ArrayList<QuoteRequest> orders) {
            super.onPostExecute(orders);
            Util.removeProgressDialog();
            try {
                if (!AppProperty.socketException) {
                    if (orders != null && orders.size() > 0)
                        loadOrderData(orders);
                    else {
                        ArrayList<QuoteRequest> orderList = new ArrayList<>();
                        loadOrderData(orderList);
                        wsObj.displayMessage(autoComplete, "No orders", 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadOrderData(ArrayList<QuoteRequest> quoteRequests) {
        JewelleryOrderAdapter orderAdapter = new JewelleryOrderAdapter(AddInvoiceJewellery.this, R.layout.order_list_search_row, quoteRequests);
        autoOrder.setAdapter(orderAdapter);
        autoOrder.setThreshold(2);
    }

    /**
     * Finds the index of the user id in the parallel custName and custUserId lists; a missing id
     * also returns 0, the same as the first customer.
     */
    private int getCustomerPosition(int userId) {
        int pos = 0;
        for (int i = 0; i < AppProperty.custName.size(); i++) {
            if (userId == Integer.parseInt(AppProperty.custUserId.get(i))) {
                pos = i;
                break;
            }

        }
        return pos;
    }

    @Override
    public NdefMessage createNdefMessage(NfcEvent event) {
        return null;
    }

    @Override
    public void onNdefPushComplete(NfcEvent event) {

    }


    /**
     * Handles only ACTION_NDEF_DISCOVERED. The action is blanked so that onResume, which sees the
     * same launch intent again, does not process it twice. Only the first NDEF message is read,
     * and records whose payload equals the package name are skipped.
     */
    private void handleNfcIntent(Intent intent) {
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            intent.setAction("");
            Parcelable[] receivedArray =
                    intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            AppProperty.fromNFC = true;
            if (receivedArray != null) {
                messagesReceivedArray.clear();
                NdefMessage receivedMessage = (NdefMessage) receivedArray[0];
                NdefRecord[] attachedRecords = receivedMessage.getRecords();

                for (NdefRecord record : attachedRecords) {
                    String string = new String(record.getPayload());
                    if (!string.equals(getPackageName())) {
                        messagesReceivedArray.add(string);
                    }
                }
                Toast.makeText(this, "NFC Detected",
                        Toast.LENGTH_LONG).show();

                for (String enStr : messagesReceivedArray) {
                    try {
                        // Keeps the payload from the last "en" onward: "abcenXYZ" becomes "enXYZ".
                        // If there is no "en", substring throws and the payload is left as it is.
                        int index = enStr.lastIndexOf("en");
                        String data = enStr.substring(0, index);
                        enStr = enStr.replace(data, "");
                    } catch (Exception e) {
                    }
                    try {
                        // The payload is decoded by CryptUtil and parsed into NFCDataBean; any
                        // failure skips only that record.
                        enStr = CryptUtil.decode(enStr);
                        NFCDataBean nfcData = new Gson().fromJson(enStr, NFCDataBean.class);

                        // For an inactive buyer, the product id is parked in AppProperty.NFCData
                        // and the app restarts at the splash screen; otherwise the product is
                        // loaded and added through the quantity dialog.
                        if (!AppProperty.buyerstatus.equalsIgnoreCase("Active")) {
                            AppProperty.NFCData = nfcData.getPid();
                            Intent i = new Intent(this, SplashScreen.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } else {
                            new LoadProductsById(new ActionListner() {
                                @Override
                                public void onResult() {
                                    addBarCodeProducts(AddInvoiceJewellery.this, true);
                                }
                            }).execute(String.valueOf(nfcData.getPid()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(this, "Received Blank Parcel",
                        Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Fetches products by a comma-free id string with its own WebServices instance, then always
     * calls the listener on the UI thread, even when the fetch threw.
     */
    public class LoadProductsById extends AsyncTask<String, Void, Void> {
        private WebServices wsObj = new WebServices();
        private ActionListner mActionListner;

        public LoadProductsById(ActionListner listner) {
            AppProperty.currentCounter = 0;
            this.mActionListner = listner;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            searchIndicator.getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(AddInvoiceJewellery.this, R.color.app_theme), PorterDuff.Mode.SRC_IN);
            searchIndicator.setVisibility(View.VISIBLE);
            searchIndicator.setProgress(1);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                wsObj.getAllProductsByIds(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            searchIndicator.setVisibility(View.GONE);
            mActionListner.onResult();
            super.onPostExecute(aVoid);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (wsObj.isInternetOn()) {
            handleNfcIntent(intent);
        } else {
            AppProperty.logout = true;
            Intent mIntent = new Intent(AddInvoiceJewellery.this, Login.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(mIntent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wsObj.isInternetOn()) {
            handleNfcIntent(getIntent());
        } else {
            AppProperty.logout = true;
            Intent mIntent = new Intent(AddInvoiceJewellery.this, Login.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(mIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        isBackPressed = true;
        mBtnContinue.performClick();
    }

    @Override
    protected void onDestroy() {
        if (mAddInvoice == this) {
            mAddInvoice = null;
            searchAdapter = null;
            searchProductsAutoText = null;
        }
        super.onDestroy();
    }


    /**
     * Rebuilds one row per product in AppProperty.orderedCart. Missing products are fetched by id
     * synchronously in the background, and the row building is posted to the UI thread.
     */
    public class LoadOrder extends AsyncTask<String, String, Product> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared on the UI thread before the background loop, which refills it from the
            // posted runnables.
            Constants.glitianiProducts.clear();
        }

        @Override
        protected Product doInBackground(String... params) {
            addInvoiceDataArray.clear();
            for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
                AppProperty.currentCounter = 0;
                int key = AppProperty.orderedCart.keyAt(i);

                Product p = null;
                // sortSimilarProducts chooses which product map holds the full product list; the
                // lookup, the fetch fallback and the UI runnable must all use the same map.
                if (ClientConfig.sortSimilarProducts)
                    p = Constants.all_productsnew.get(key);
                else
                    p = Constants.productsnew.get(key);

                if (p == null) {
                    wsObj.getAllProductsByIds(String.valueOf(key));
                    if (ClientConfig.sortSimilarProducts)
                        p = Constants.all_productsnew.get(key);
                    else
                        p = Constants.productsnew.get(key);
                }

                if (p != null) {
                    final int index = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reads keyAt(index) again when it runs later, so
                            // orderedCart must keep the same order until all posted runnables have
                            // run.
                            int pid = AppProperty.orderedCart.keyAt(index);
                            OrderedCart obj = AppProperty.orderedCart.get(pid);

                            Product mproduct = null;
                            if (ClientConfig.sortSimilarProducts)
                                mproduct = Constants.all_productsnew.get(pid);
                            else
                                mproduct = Constants.productsnew.get(pid);
                            selectedProductId = mproduct.getProductId();
                            int rowCount = addInvoiceTableLayout.getChildCount();
                            for (int r = 0; r < rowCount; r++) {
                                View child = addInvoiceTableLayout.getChildAt(r);
                                if (child instanceof TableRow) {
                                    TableRow row = (TableRow) child;
                                    if (row.getTag().toString().equalsIgnoreCase(String.valueOf(pid))) {

                                        deleteItem(child, row.getTag().toString(),true);
                                        break;
                                    }
                                }
                            }

                            double netWeight = 0;
                            double pieces = 0;
                            double gW = 0;
                            int Qty = 0;
                            double totalPrice = 0;
                            double lastPrice = 0;
                            String rateValue = "Multi";
                            // Any failure stops summing the remaining carts
                            try {
                                // Sums the product's carts. Line price uses pieces for pieces
                                // stock and net weight otherwise: 2 net weight at 5000 plus 3
                                // pieces at 1200 gives 13600. Stock type and food type come from
                                // the last cart.
                                for (Cart c : obj.getCarts()) {
                                    mproduct.setStockType(c.getStockType());
                                    mproduct.setFoodType(c.getFoodType());
                                    if (!c.getCartPrice1().toLowerCase().contains("multi"))
                                        lastPrice = lastPrice + Double.parseDouble(c.getCartPrice1());
                                    rateValue = String.valueOf(lastPrice);
                                    Qty = (int) (Qty + Double.parseDouble(c.getCartQty()));
                                    netWeight += c.getNetWeight();
                                    pieces += c.getPieces();
                                    gW += c.getGrossWeight();
                                    if (!c.getCartPrice1().trim().isEmpty()) {
                                        double priceToCal = 0;
                                        if (c.getStockType().equalsIgnoreCase(getString(R.string.pieces))) {
                                            priceToCal = c.getPieces();
                                        } else {
                                            priceToCal = c.getNetWeight();
                                        }
                                        totalPrice = totalPrice + priceToCal * Double.parseDouble(c.getCartPrice1());
                                    }
                                }
                                Constants.glitianiProducts.put(mproduct.getProductId(), mproduct);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // The rate is the sum of the carts' non-"multi" prices, which is
                            // 6200.0 in the example above, but it shows "Multi" whenever the
                            // product has more than one price row.
                            String rate = Constants.productData.get(mproduct.getProductId()) != null && Constants.productData.get(mproduct.getProductId()).size() > 1 ? "Multi" : rateValue;
                            InvoiceData invoiceData = new InvoiceData();
                            invoiceData.setProduct(mproduct.getName());
                            invoiceData.setProduct_id(String.valueOf(mproduct.getProductId()));
                            invoiceData.setQty(String.valueOf(Qty));
                            invoiceData.setProductUrl(mproduct.getImageURL());
                            invoiceData.setRate(rate);
                            invoiceData.setItemcode(mproduct.getItemCode());
                            invoiceData.setMisc1("");
                            invoiceData.setMisc2("");
                            invoiceData.setNotes("");

                            invoiceData.setFoodType(mproduct.getFoodType());
                            invoiceData.setGrossWeight(gW);
                            try {
                                double quantity1 = Double.parseDouble(invoiceData.getQty());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            invoiceData.setNetWeight(netWeight);
                            invoiceData.setPieces((int) pieces);
                            invoiceData.setStockType(mproduct.getStockType().toLowerCase());
                            invoiceData.setCategoryId(mproduct.getCategoryId());
                            invoiceData.setPrice(String.valueOf(String.format("%.2f", totalPrice)));
                            invoiceData.setStyle(mproduct.getStyle());

                            addInvoiceDataArray.add(invoiceData);
                            addRow(true, invoiceData);

                        }
                    });
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Product product) {

        }
    }

    /**
     * Syncs customers only when storage permission is held and the device is online; otherwise
     * nothing happens.
     */
    @OnClick(R.id.syncCustomers)
    public void onClickSyncCustomer(View pView) {
        if (checkPermissionView(mRoot, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE))
            if (wsObj.isOnline())
                new SyncCustomerData().execute();
    }

    /**
     * Downloads the customer list, caches the raw response in customerlist.txt and reloads the
     * picker from it; a null or empty response only shows a toast.
     */
    public class SyncCustomerData extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(context);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                return wsObj.getAllCustomerstoSync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Util.removeProgressDialog();
            try {
                if (response != null && !response.equals("")) {
                    openDB();
                    Util.writeToFile("customerlist.txt", response);
                    new loadCustomers().execute();
                } else {
                    Toast.makeText(MainActivity.activity, "No Users Available", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.add_customer)
    public void onClickAddCustomer(View pView) {
        Intent mIntent = new Intent(this, AddNewCustomerActivity.class);
        startActivityForResult(mIntent, ADD_CUSTOMER_REQUEST);
    }

    /**
     * Gson fills these fields by name from the decoded NFC JSON; only pid is used by this screen.
     */
    private class NFCDataBean {
        private int cid;
        private String name;
        private int pid;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }
    }

    /**
     * Resets the order-mode flags and returns to MainActivity without touching the cart.
     */
    private void homeActivity() {
        AppProperty.fromNFC = false;
        AppProperty.fromInstantOrder = false;
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
}
