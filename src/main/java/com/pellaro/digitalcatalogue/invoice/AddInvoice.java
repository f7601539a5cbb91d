/*
 * Builds an instant order form: the user finds products by name, model number, barcode, scanned
 * code or NFC tag, and each choice becomes an InvoiceData row in a TableLayout, with running
 * totals of amount, quantity and item count. On start, LoadOrder (online) or LoadOrderOffline
 * rebuilds the rows from AppProperty.orderedCart, so the form mirrors the cart already held.
 * Single-price products go through addItemToCart and addSingleProduct; multi-size products go
 * through a quantity selector and come back through CommonUtils.addTOCartInterface as rows priced
 * "Multi". The rows live in the static addInvoiceDataArray and the table views are tagged with the
 * product id; both must stay in step with totalPrice and totalQty. Placing the order pushes
 * single-price rows to the cart with AddToCart and returns to MainActivity. Admin roles can also
 * pick a billing customer, add customers and submit new products.
 */
package com.pellaro.digitalcatalogue.invoice;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.async.UploadImage;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.customization.view.AutoResizeTextView;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dclist.SearchBean;
import com.pellaro.digitalcatalogue.AddNewCustomerActivity;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.CustomCustomerAdapter;
import com.pellaro.digitalcatalogue.ImageFullSize;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.ScannerActivity;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.dialog.AddProductDialog;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.CommonResponse;
import com.pellaro.digitalcatalogue.network.model.ProductsServiceRequestNew;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;
import com.pellaro.listner.ActionListner;
import com.pellaro.listner.LoadProductsBarcode;
import com.pellaro.listner.OrderDetailsLister;
import com.pellaro.widgets.SwipeDismissTouchListener;
import com.milalor.util.CommonUtils;
import com.milalor.util.CryptUtil;
import com.milalor.util.CustomAutoCompleteTextView;
import com.milalor.util.CustomSearchAdapter;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.HttpConnector;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the NFC push callbacks in init, but createNdefMessage returns null, so only
 * incoming NDEF intents are acted on.
 */
public class AddInvoice extends BaseActivity implements View.OnClickListener, NfcAdapter.CreateNdefMessageCallback, NfcAdapter.OnNdefPushCompleteCallback {
	FloatingActionButton fabPlus,fabMinus;
	public static final String BAR_CODE = "barcode";
	private static final int BAR_CODE_REQUEST = 111;
	private static final int CAMERA_PERMISSION = 110;
	private static final int REQUEST_WRITE_STORAGE = 112;
	private static final int ADD_CUSTOMER_REQUEST = 113;
	private static final int REQUEST_WRITE_STORAGE_GALLERY = 114;
	/**
	 * Static handle set in onCreate, so other screens can reach the live form; it points at the
	 * latest instance created.
	 */
	public static AddInvoice mAddInvoice;
	Button btnAddInvoice, btnAddProduct;
	private TableLayout addInvoiceTableLayout;
	ScrollView invoiceDataSV;
	private ArrayList<String> foodTypeLIst;
	/**
	 * Static list of the rows shown in the table, one per product id; addRow, removeCartItem and
	 * the load tasks keep it in step with the table views.
	 */
	public static ArrayList<InvoiceData> addInvoiceDataArray;
	InvoiceData addInvoiceData = null;
	static DatabaseHelper dbHelper;
	private Spinner spinner_searchby,discount_type_edt;
	private TextView tvProdName, tvProdCode,tvTotalValue,tvTotalQty,tvTotalItem;
	public static CustomSearchAdapter searchAdapter;
	private EditText edtQty,last_price_edt,editText_price;
	private AutoResizeTextView editText_discount;
	private EditText mFoodTypeEdt;
	/**
	 * Index into Constants.productsnew.values() in iteration order, which is the same order
	 * loadData uses to fill the dropdown, so a dropdown position maps straight to a product.
	 */
	private int searchProductPos = 0;
	/**
	 * Running sums rebuilt only by increments: addRow adds a row's price and quantity and
	 * removeCartItem subtracts them, so every row removal must go through removeCartItem.
	 */
	private double totalPrice = 0.0;
	private double totalQty = 0.0;
	/**
	 * Product the next add applies to; onItemProductClick, addBarCodeProducts and the row click
	 * set it before they call addItemToCart, which reads it without checking.
	 */
	private int selectedProductId = 0,selectedSellerId = 0;
	
	/**
	 * Backing list of the product search adapter; loadData clears and refills it from
	 * Constants.productsnew after each search.
	 */
	public static ArrayList<SearchBean> searchData = new ArrayList<SearchBean>();
	public static CustomAutoCompleteTextView searchProductsAutoText;
	private ProgressBar searchIndicator;
	LoadProductsBySearch searchProducts;
	WebServices wsObj = new WebServices();
	private DisplayImageOptions options;
	private NfcAdapter mNfcAdapter;
	Button mBtnContinue, mNoOrderButton;
	private FrameLayout mFrameBarcode;
	private ImageButton mIVBarcode,mIVBarCodeClear,mBtnBarcodeSearch;
	private ViewGroup mRoot;
	private Class<?> mClss;
	private Product mProduct;
	private Context context;
	private ArrayList<String> messagesReceivedArray = new ArrayList<>();
	private TextView mImageHeaderTv;
	private LinearLayout mQuantityLayout,mProductDetailsLayout;
	private ImageView imageViewProduct;
	/**
	 * Set by a row click so the next addSingleProduct uses the edited mProduct instead of the
	 * search result; addSingleProduct resets it after one use.
	 */
	private boolean isFromClicked = false;
	/**
	 * Set by the back key and the continue button; placeOrder then goes home instead of warning
	 * when the form is empty.
	 */
	private boolean isBackPressed = false;
	private CheckBox mBarCodeCheck,mLastOrderCheckBox;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private AddProductDialog mAddProductDialog;
	public int key = 0;
	private Customer mCustomer;
	private double mLastOrderPrice = 0.0;
	/**
	 * Product id that picked gallery images are filed under; the image result handler falls back
	 * to the intent's "pdid" extra when it is still 0 and resets it to 0 afterwards.
	 */
	private int mSelectedPdId = 0;
	private OrderformImagesAdapter mOrderformImagesAdapter;
	/**
	 * Image paths for the current order-form product, padded by addPlaceHolder with placeholder
	 * drawable ids up to five entries.
	 */
	private ArrayList<String> mImagesList;
	private ProgressDialog progressDialog;

	@BindView(R.id.autoCompleteSearch) CustomAutoCompleteTextView autoComplete;
	@BindView(R.id.customer_layout) LinearLayout mCustomerAutoLyt;
	@BindView(R.id.add_customer) ImageView mAddCustomer;
	@BindView(R.id.syncCustomers) ImageView mSyncCustomer;
	@BindView(R.id.add_product) ImageView mAddProduct;
	@BindView(R.id.order_status_spn) Spinner order_status_spn;
	@BindView(R.id.voucher_type_spn) Spinner voucher_type_spn;
	@BindView(R.id.table_no_tv) TextView table_no_tv;
	@BindView(R.id.order_status_lyt) LinearLayout order_status_lyt;

	ArrayList<String> mOrderStatusList;
	ArrayList<String> mVoucherList;

	/**
	 * Sets up the form in a fixed order: views are bound and the static state is reset before
	 * init, because init starts the cart reload that fills addInvoiceDataArray and the table.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_invoice);
		ButterKnife.bind(this);

		this.context = this;
		// Static fields outlive the activity, so each new instance resets the shared list and the
		// NFC flag before any row is built.
		AddInvoice.mAddInvoice = this;
		AppProperty.fromNFC = false;
		AddInvoice.dbHelper = new DatabaseHelper(this);

		addInvoiceDataArray = new ArrayList<InvoiceData>();
		mOrderStatusList = new ArrayList<>();
		mVoucherList = new ArrayList<>();

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_error)
				.showImageForEmptyUri(R.drawable.ic_error)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(500, true, true, true))
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		AppProperty.selCatId = 0;

		init();

		// Called when the multi-size quantity selector confirms a product; it rebuilds that
		// product's row from all of its size carts in AppProperty.orderedCart.
		CommonUtils.addTOCartInterface = new CommonUtils.AddTOCartInterface() {

			@Override
			public void addtoCart(Product product) {

				mQuantityLayout.setVisibility(View.GONE);

				addInvoiceData = new InvoiceData();

				// Any row already shown for this product is removed first with fromCart and
				// isItemData both true, so its totals are subtracted while the ordered cart, the
				// database row and the query cart list are kept.
				final int rowCount = addInvoiceTableLayout.getChildCount();
				for (int i = 0; i < rowCount; i++) {
					View rowView = addInvoiceTableLayout.getChildAt(i);
					if (rowView instanceof TableRow) {
						TableRow row = (TableRow) rowView;
						if (row.getTag().toString().equalsIgnoreCase(String.valueOf(product.getProductId()))) {
							deleteItem(rowView, row.getTag().toString(), true, true);
							break;
						}
					}
				}

				ArrayList<Cart> carts = AppProperty.orderedCart.get(product.getProductId()).getCarts();
				DisplayDebugMessage.show("pos of prod is:::" + searchProductPos);
				// Sums every size cart: for example carts of qty 2 at price 100 and qty 3 at price
				// 150 give qty 5 and total 650, so the row shows quantity 5, amount 650.00.
				int qty = 0;
				double total = 0;
				for (Cart cart : carts) {
					qty += Integer.parseInt(cart.getCartQty());
					total = total + (Integer.parseInt(cart.getCartQty()) * Double.parseDouble(cart.getCartPrice1()));
				}

				addInvoiceData.setProduct(product.getName());
				addInvoiceData.setQty(String.valueOf(qty));
				// "Multi" marks a row priced per size; addRow shows it as text, and placeOrder and
				// AddToCart skip such rows because their carts already sit in
				// AppProperty.orderedCart.
				addInvoiceData.setRate("Multi");
				addInvoiceData.setProductUrl(product.getImageURL());

				addInvoiceData.setMisc1("");
				addInvoiceData.setMisc2("");
				addInvoiceData.setNotes("");
				addInvoiceData.setCategoryId(product.getCategoryId());
				addInvoiceData.setProduct_id(String.format("%d", product.getProductId()));
				addInvoiceData.setPrice(String.valueOf(String.format("%.2f", total)));
				addInvoiceData.setStyle(product.getStyle());
				addInvoiceDataArray.add(addInvoiceData);

				String msg = "Item Added";
				// For one merchant path the toast is prefixed with quantity and unit, for example
				// "5pcs Item Added"; all others show just "Item Added".
				if (ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING")) {
					msg = addInvoiceData.getQty() + addInvoiceData.getUnit() + " " + msg;
				}
				wsObj.displayMessage(searchProductsAutoText, msg, 0);
				addRow(true, addInvoiceData);
			}

			@Override
			public void cancelCart() {

				mQuantityLayout.setVisibility(View.GONE);

			}
		};

		// Customer search stays disabled until loadCustomerData attaches an adapter, or the sync
		// reports no users.
		autoComplete.setEnabled(false);

		autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int pos, long id) {

				// Shows "Name-Company" when a company name exists, otherwise just the name, and
				// records the chosen customer as the billing customer when it carries a user id.
				mCustomer = (Customer) av.getItemAtPosition(pos);
                                if (!mCustomer.getCustCompanyName().trim().isEmpty()) {
                                    autoComplete.setText(String.format("%s-%s", mCustomer.getCustName(), mCustomer.getCustCompanyName()));
                                } else {
                                    autoComplete.setText(mCustomer.getCustName());
                                }

                                if (mCustomer != null && mCustomer.getCustUserId() != null && !mCustomer.getCustUserId().isEmpty()) {
                                    AppProperty.billing_customer_id = AppProperty.sellerId = Integer.parseInt(mCustomer.getCustUserId());
                                }
			}
		});

		// Only admin roles get the customer picker; it needs storage permission because the
		// customer list is cached in customerlist.txt, and grandPermission repeats this block once
		// permission is granted.
		if (Arrays.asList(UILApplication.getAppContext().getResources().getStringArray(R.array.user_roles_admin)).contains(AppProperty.buyerRole)) {
            if (checkPermissionView(mRoot, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE)) {
				mCustomerAutoLyt.setVisibility(View.VISIBLE);
				try {
					openDB();
					// An empty cache triggers a full sync when online, which writes the file and
					// then loads it; otherwise the cached list is loaded directly.
					if (Util.readFromFile("customerlist.txt").isEmpty()) {
						if (wsObj.isOnline()) {
							new SyncCustomerData().execute();
						}
					} else {
						new loadCustomers().execute();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			ArrayList<String> list = new ArrayList<>();
			list.clear();
			// Each user permission entry is an index into AppProperty.permissions_list; its
			// permission_value is collected so the add-customer button can be shown by name.
			if (AppProperty.permissions_list != null && AppProperty.permissions_list.size() > 0) {
				for (String val : AppProperty.user_permissions_list) {
					if (!val.isEmpty()) {
						int position = 0;
						try {
							// An entry that is not a number falls back to index 0 after the
							// exception is logged.
							position = Integer.parseInt(val);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						if (AppProperty.permissions_list.get(position) != null) {
							list.add(AppProperty.permissions_list.get(position).getPermission_value());
						}
					}
				}
				if (list.contains(getString(R.string.ADD_CUSTOMER))) {
					mAddCustomer.setVisibility(View.VISIBLE);
				}
			}
		} else {
			mCustomerAutoLyt.setVisibility(View.GONE);
		}
	}

	public void openDB() {
		dbHelper = new DatabaseHelper(UILApplication.getAppContext());
	}

	/**
	 * Rebuilds the table from the cart: online it refetches each product, offline it reads cached
	 * product data.
	 */
	public void firstCheck() {
		if (wsObj.isOnline()) {
			new LoadOrder().execute();
		} else {
			AppProperty.currentCounter = 0;
			new LoadOrderOffline().execute();
		}
	}

	public void init() {

		// Retrofit client whose base URL is the REST host plus the merchant path and a trailing
		// slash; used for product submission and login validation.
		mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath))
				.create(APIInterface.class);

		mDeleteTargetBtn = (ImageView) findViewById(R.id.delete_target_btn);
		AppProperty.fromInstantOrder = false;
		searchProductsAutoText = (CustomAutoCompleteTextView) findViewById(R.id.searchAutoText);
		searchIndicator = (ProgressBar) findViewById(R.id.searchindicator);
		spinner_searchby = (Spinner) findViewById(R.id.spinner_nav);

		tvProdName = (TextView) findViewById(R.id.tv_prodname);
		tvProdCode = (TextView) findViewById(R.id.tv_prodcode);
		addInvoiceTableLayout = (TableLayout) findViewById(R.id.invoiceDataLayout);
		btnAddProduct = (Button) findViewById(R.id.btnAddProduct);
		btnAddInvoice = (Button) findViewById(R.id.btnAddInvoice);
		mNoOrderButton = (Button) findViewById(R.id.no_order_button);
		mBtnContinue = (Button) findViewById(R.id.continue_shopping);
		edtQty = (EditText) findViewById(R.id.edtQty);
		// A first row is inflated here but never added; addRow inflates a fresh row for each item
		// and overwrites this field.
		row = (TableRow) LayoutInflater.from(this).inflate(R.layout.table_row,addInvoiceTableLayout, false);
		invoiceDataSV = (ScrollView) findViewById(R.id.invoiceDataScrollView);
		tvTotalValue=(TextView)findViewById(R.id.txtTotal);
		tvTotalQty=(TextView)findViewById(R.id.txtTotalQty);
		tvTotalItem=(TextView)findViewById(R.id.txtTotalItem);
		fabPlus=(FloatingActionButton)findViewById(R.id.float_plus);
		fabMinus=(FloatingActionButton)findViewById(R.id.float_minus);
		mImageHeaderTv = (TextView) findViewById(R.id.image_header_tv);

		// The add-product icon shows only when the user's permission list contains code "4", the
		// same check that gates showAddProductDialog.
		if (AppProperty.user_permissions_list.contains("4")) {
			mAddProduct.setVisibility(View.VISIBLE);
		} else {
			mAddProduct.setVisibility(View.GONE);
		}

		// The no-order button needs both the feature flag and a sales executive or agent user.
		if (UILApplication.getAppFeatures().isShow_no_order() && Util.isSalesExicutiveOrAgent()) {
			mNoOrderButton.setVisibility(View.VISIBLE);
		}
		// Restaurant mode hides the continue button and shows the selected table number.
		if (ClientConfig.hasRestorent) {
			mBtnContinue.setVisibility(View.GONE);
			table_no_tv.setVisibility(View.VISIBLE);
			table_no_tv.setText(String.format("%s %d", getString(R.string.table_no), AppProperty.selectedTable));
		}

		// For one merchant path the image column header is relabelled; addRow for the same path
		// shows the style text in place of the image.
		if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
			mImageHeaderTv.setText("Vehicle");
		} else {
			if (UILApplication.getAppFeatures().isShow_image_order_form()) {
				mImageHeaderTv.setVisibility(View.VISIBLE);
			} else {
				mImageHeaderTv.setVisibility(View.GONE);
			}
		}
		// The swipe-to-delete tutorial shows until its target is clicked, which stores the
		// "deletetutorial" preference.
		if (!PreferenceManager.getBooleanPreference(this, "deletetutorial")) {
			mDeleteTargetBtn.setVisibility(View.VISIBLE);
			showPreview();
		}

		mFrameBarcode = (FrameLayout) findViewById(R.id.barcode_frame);
		mIVBarcode = (ImageButton) findViewById(R.id.barcode_search_ib);
		mIVBarCodeClear = (ImageButton) findViewById(R.id.barcode_search_ib_clear);
		mBtnBarcodeSearch = (ImageButton) findViewById(R.id.search_barcode_btn);
		mBarCodeCheck = (CheckBox) findViewById(R.id.barcode_check);
		mQuantityLayout = (LinearLayout) findViewById(R.id.addition_layout);
		mQuantityLayout.setVisibility(View.GONE);
		mProductDetailsLayout = (LinearLayout) findViewById(R.id.lytProdDetails);

		// Barcode mode starts off; the checkbox listener below swaps between the barcode frame and
		// the product details panel.
		mBarCodeCheck.setChecked(false);

		mIVBarcode.setOnClickListener(this);
		mIVBarCodeClear.setOnClickListener(this);
		mBtnBarcodeSearch.setOnClickListener(this);
		// for default text show
		edtQty.setText("1");
		tvProdName.setText("");
		tvProdCode.setText("");

		Typeface tf = Typeface.createFromAsset(this.getAssets(),
				AppProperty.fontStyle);
		mRoot = (ViewGroup) findViewById(R.id.mylayout);
		wsObj.setFont(mRoot, tf);

		addItemsToSpinner();

		initSearchProducts();

		// A first instance exists so afterTextChanged can always cancel the previous search before
		// starting a new one.
		searchProducts = new LoadProductsBySearch();
		searchAdapter = new CustomSearchAdapter(AddInvoice.this, R.layout.search_row, searchData, true);
		searchProductsAutoText.setAdapter(searchAdapter);

		btnAddInvoice.setOnClickListener(this);
		mNoOrderButton.setOnClickListener(this);
		btnAddProduct.setOnClickListener(this);
		mBtnContinue.setOnClickListener(this);

		// updateOrderStatus is split on commas; entries found in ClientConfig.filterOrder fill the
		// order-status spinner and entries in AppProperty.voucherLIst fill the voucher spinner, so
		// "A,B" can feed both.
		if (UILApplication.getAppFeatures().isShow_instant_order_status() && !AppProperty.updateOrderStatus.isEmpty()) {
			if (Arrays.asList(UILApplication.getAppContext().getResources().getStringArray(R.array.user_roles_admin)).contains(AppProperty.buyerRole)) {
				order_status_lyt.setVisibility(View.VISIBLE);
				if (AppProperty.updateOrderStatus.contains(",")) {
					for (String role : AppProperty.updateOrderStatus.split(",")) {
						if (ClientConfig.filterOrder.contains(role)) {
							mOrderStatusList.add(role);
						} else if (AppProperty.voucherLIst.contains(role)) {
							mVoucherList.add(role);
						}
					}
				} else {
					// A single value that is not an order status always goes to the voucher list,
					// even if voucherLIst does not contain it.
					if (ClientConfig.filterOrder.contains(AppProperty.updateOrderStatus)) {
						mOrderStatusList.add(AppProperty.updateOrderStatus);
					} else {
						mVoucherList.add(AppProperty.updateOrderStatus);
					}
				}
			}
		}

		// The first status is taken as the default at once, so placeOrder has a value even if the
		// user never touches the spinner.
		if (mOrderStatusList.size() > 0) {
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.item_status_spinner, R.id.tv, mOrderStatusList);
			order_status_spn.setAdapter(dataAdapter);
			order_status_spn.setVisibility(View.VISIBLE);
			AppProperty.selected_order_status = order_status_spn.getSelectedItem().toString();
			PreferenceManager.setPreference(this, "selected_enquirys", AppProperty.selected_order_status);
		}

		if (mVoucherList.size() > 0) {
			ArrayAdapter<String> voucherAdapter = new ArrayAdapter<>(this, R.layout.item_status_spinner, R.id.tv, mVoucherList);
			voucher_type_spn.setAdapter(voucherAdapter);
			voucher_type_spn.setVisibility(View.VISIBLE);
			AppProperty.selected_voucherType = voucher_type_spn.getSelectedItem().toString();
		}

		// Price columns and the total are hidden together when prices are not to be shown; addRow
		// applies the same rule to each row.
		if (!AppProperty.showPrice) {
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

		// An empty quantity field is reset to 1 before parsing; the qty > 0 test only matters for
		// the minus button.
		fabPlus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(edtQty.getText().toString().equals("")){
					edtQty.setText("1");
				}
				int qty=Integer.parseInt(edtQty.getText().toString());
				qty=qty+1;
				if(qty>0){
					edtQty.setText(String.format("%d", qty));
				}
			}
		});
		// Decrements but never below 1: from 1 the result is 0, fails qty > 0, and the field keeps
		// 1.
		fabMinus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(edtQty.getText().toString().equals("")){
					edtQty.setText("1");
				}
				int qty=Integer.parseInt(edtQty.getText().toString());
				qty=qty-1;
				if(qty>0){
					edtQty.setText(String.format("%d", qty));
				}
			}
		});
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
		// The chosen status is stored both in AppProperty and in the "selected_enquirys"
		// preference.
		order_status_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				AppProperty.selected_order_status = parent.getItemAtPosition(position).toString();
				PreferenceManager.setPreference(AddInvoice.this, "selected_enquirys",
						AppProperty.selected_order_status);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		voucher_type_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Choosing the sales-order voucher shows the status spinner and uses its
				// selection; any other voucher hides it and is used as both voucher type and order
				// status.
				if (parent.getItemAtPosition(position).toString().equalsIgnoreCase(getString(R.string.sales_order))) {
					order_status_spn.setVisibility(View.VISIBLE);
					AppProperty.selected_voucherType = parent.getItemAtPosition(position).toString();
					AppProperty.selected_order_status = order_status_spn.getSelectedItem().toString();
					PreferenceManager.setPreference(AddInvoice.this, "selected_enquirys",
							AppProperty.selected_order_status);
				} else {
					order_status_spn.setVisibility(View.GONE);
					AppProperty.selected_voucherType = parent.getItemAtPosition(position).toString();
					AppProperty.selected_order_status = parent.getItemAtPosition(position).toString();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Started after the listeners and spinners are set, since the reload adds rows that use
		// the totals views.
		firstCheck();

		// Opened with a "pid" extra, the form fetches that product and adds it through the same
		// path as a barcode hit, with the details dialog.
		if (getIntent().hasExtra("pid")) {
			AppProperty.currentCounter = 0;
			new LoadProductsById(new ActionListner() {
				@Override
				public void onResult() {
					addBarCodeProducts(AddInvoice.this, true, false);
				}
			}).execute(String.valueOf(getIntent().getIntExtra("pid", 0)));
		}

		// Devices without NFC return null here, so the callbacks are registered only when an
		// adapter exists.
		mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
		if (mNfcAdapter != null) {
			mNfcAdapter.setNdefPushMessageCallback(this, this);
			mNfcAdapter.setOnNdefPushCompleteCallback(this, this);
		}
	}

	/**
	 * The two search modes; the selected text is passed as the second argument to both product
	 * searches.
	 */
	public void addItemsToSpinner() {

		String[] spinnerArray;
		spinnerArray = new String[2];

		spinnerArray[0] = "Name";
		spinnerArray[1] = "Model No";

		// The background is copied through its constant state before tinting, so the filter does
		// not change the drawable shared with other views.
		Drawable spinner_background = spinner_searchby.getBackground().getConstantState().newDrawable();
		spinner_background.setColorFilter(ContextCompat.getColor(this,  R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			spinner_searchby.setBackground(spinner_background);
		else
			spinner_searchby.setBackgroundDrawable(spinner_background);

		// Both the closed and the dropdown views get the app font, loaded from assets on each
		// call.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, spinnerArray) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				Typeface externalFont = Typeface.createFromAsset(getAssets(),AppProperty.fontStyle);
				((TextView) v).setTypeface(externalFont);
				return v;
			}

			public View getDropDownView(int position, View convertView,ViewGroup parent) {
				View v = super.getDropDownView(position, convertView,parent);
				Typeface externalFont = Typeface.createFromAsset(getAssets(),AppProperty.fontStyle);
				((TextView) v).setTypeface(externalFont);
				return v;
			}
		};

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_searchby.setAdapter(adapter);
	}

	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.no_order_button:
				// When party selection is required and the picker is visible, a no-order needs a
				// chosen customer.
				if (mCustomerAutoLyt.getVisibility() == View.VISIBLE && ClientConfig.validateCustomerSelection) {
					if (autoComplete.getText().toString().trim().isEmpty() || mCustomer == null) {
						Util.showToast("Please select party");
						return;
					}
				}
				// Clears rows, cart and query cart before recording a no-order, so only the
				// placeholder product is submitted.
				addInvoiceDataArray.clear();
				AppProperty.orderedCart.clear();
				if (QueryCartFragment.itemData != null) {
					QueryCartFragment.itemData.clear();
				}
				if (addInvoiceTableLayout != null) {
					addInvoiceTableLayout.removeAllViews();
				}

				// Typing the no-order text starts a search; when exactly one product comes back,
				// LoadProductsBySearch sets status and voucher to no-order and clicks
				// btnAddInvoice, which also dismisses the progress dialog shown below.
				AppProperty.clickedFromSearch = false;
				searchProductsAutoText.setText(getString(R.string.no_order));

				if (UILApplication.getAppFeatures().isShow_instant_order_status() && !AppProperty.updateOrderStatus.isEmpty()) {
					try {
						if (mVoucherList != null && mVoucherList.contains(getString(R.string.no_order))) {
							voucher_type_spn.setSelection(mVoucherList.indexOf(getString(R.string.no_order)));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Util.showProgressDialog(context, "Creating order", "Please wait", false);
				break;
			case R.id.btnAddProduct:
				try {
					// Uses the product at searchProductPos; an empty product map throws and is
					// caught below as "Please select Item to Add".
					Product prod = (Product) Constants.productsnew.values().toArray()[searchProductPos];
					if (prod == null) {
						wsObj.displayMessage(addInvoiceTableLayout,
								"Invalid Item", 1);
						return;
					} else if (edtQty.getText().toString().isEmpty()
							|| edtQty.getText().toString().equals("0")) {
						YoYo.with(Techniques.Tada).duration(500).playOn(edtQty);
						return;
					} else if (!tvProdName.getText()
							.equals("")) {
						// add product to cart
						tvProdName.setText("");
						tvProdCode.setText("");

						addItemToCart(AddInvoice.this, false, prod, false);

					} else {
						wsObj.displayMessage(addInvoiceTableLayout,
								"Please select Item to Add", 1);
					}
				} catch (Exception ex) {
					wsObj.displayMessage(addInvoiceTableLayout,
							"Please select Item to Add", 1);
					ex.printStackTrace();
					return;
				}
				break;

			case R.id.btnAddInvoice:
				Util.removeProgressDialog();
				AppProperty.fromInstantOrder = true;
				AppProperty.fromNFC = false;
				// The total text is parsed after removing the currency symbol; an empty total
				// counts as 0. With a minimum of 500 and a total of 450, the minimum-amount
				// message is shown instead of placing the order.
				String totalPriceStr = Util.removeCurrencySymbol(tvTotalValue.getText().toString().trim());
				double price = 0.0;
				if (!totalPriceStr.isEmpty()) {
					price = Double.parseDouble(totalPriceStr);
				}
				if (AppProperty.minOrderValue <= price) {
					placeOrder();
				} else {
					wsObj.displayMessage(null, "Minimum Order Amount Required for " + AppProperty.minOrderValue + "\nKindly add more Items or Quantity", 2);
				}
				break;

			// Also reached by the back key through onBackPressed; isBackPressed makes placeOrder
			// go home even with no rows.
			case R.id.continue_shopping:
				isBackPressed = true;
				AppProperty.fromNFC = false;
				AppProperty.fromInstantOrder = false;
				placeOrder();
				break;

			case R.id.search_barcode_btn:
				// Looks up the typed text as a barcode in the selected search mode, then adds the
				// first hit.
				if (!searchProductsAutoText.getText().toString().trim().isEmpty()) {
					new LoadProductsBarcode(new ActionListner() {
						@Override
						public void onResult() {
							addBarCodeProducts(AddInvoice.this, false, false);
						}
					}).execute(searchProductsAutoText.getText().toString(), spinner_searchby.getSelectedItem().toString());
				} else {
					wsObj.displayMessage(searchProductsAutoText, "Invalid Barcode", 0);
				}
				break;

			case R.id.barcode_search_ib:
				launchActivity(ScannerActivity.class);
				break;

			case R.id.barcode_search_ib_clear:
				searchProductsAutoText.setText("");
				break;
			default:
				break;
		}
	}

	/**
	 * Moves the query cart items that match single-price rows out of QueryCartFragment.itemData,
	 * records the chosen company and voucher, and then either submits the rows or goes home.
	 */
	private void placeOrder() {
		ArrayList<ItemRow> itemRows = new ArrayList<>();
		try {
			for (int i = 0; i < addInvoiceDataArray.size(); i++) {
				InvoiceData invoiceData = addInvoiceDataArray.get(i);
				// "Multi" rows are skipped because their size carts already sit in the ordered
				// cart.
				if (!invoiceData.getRate().equalsIgnoreCase("Multi") && QueryCartFragment.itemData != null) {
					for (ItemRow itm : QueryCartFragment.itemData) {
						if (invoiceData.getProduct_id().equalsIgnoreCase(String.valueOf(itm.getItemId()))) {
							itemRows.add(itm);
						}
					}
					AppProperty.orderedCart.remove(Integer.parseInt(invoiceData.getProduct_id()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		QueryCartFragment.itemData.removeAll(itemRows);
		PreferenceManager.setUserPreference(AddInvoice.this, "selected_company_name", autoComplete.getText().toString().trim());
		AppProperty.buyercompanyName = autoComplete.getText().toString().trim();
		// Reads the spinners again at submit time with the same rules as their listeners, in case
		// they never fired.
		if (UILApplication.getAppFeatures().isShow_instant_order_status() && !AppProperty.updateOrderStatus.isEmpty()) {
			try {
				if (voucher_type_spn.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.sales_order))) {
					order_status_spn.setVisibility(View.VISIBLE);
					AppProperty.selected_voucherType = voucher_type_spn.getSelectedItem().toString();
					AppProperty.selected_order_status = order_status_spn.getSelectedItem().toString();
					PreferenceManager.setPreference(this, "selected_enquirys",
							AppProperty.selected_order_status);
				} else {
					order_status_spn.setVisibility(View.GONE);
					AppProperty.selected_voucherType = voucher_type_spn.getSelectedItem().toString();
					AppProperty.selected_order_status = voucher_type_spn.getSelectedItem().toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Restaurant mode with the back key discards the rows; otherwise AddToCart writes them to
		// the cart and then opens MainActivity.
		if (addInvoiceDataArray.size() > 0) {
			if (ClientConfig.hasRestorent && isBackPressed) {
				addInvoiceDataArray.clear();
				homeActivity();
			} else {
				new AddToCart().execute();
			}
		} else {
			// An empty form with the back key just goes home; otherwise the search box shakes and
			// "No items" is shown.
			if (isBackPressed) {
				addInvoiceDataArray.clear();
				homeActivity();
			} else {
				YoYo.with(Techniques.Tada).duration(500).playOn(searchProductsAutoText);
				wsObj.displayMessage(invoiceDataSV, "No items", 1);
			}
		}
	}
	
	/**
	 * The class is kept in mClss so grandPermission can start the same activity once camera
	 * permission is granted.
	 */
	public void launchActivity(Class<?> clss) {
		mClss = clss;
		
		if (checkPermissionView(mRoot, this, Manifest.permission.CAMERA, CAMERA_PERMISSION)) {
			startActivityForResult(new Intent(this, clss), 222);
		}
	}

	/**
	 * Runs a product search for the typed term and search mode, then fills the dropdown; a single
	 * result is selected automatically.
	 */
	public class LoadProductsBySearch extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AppProperty.currentCounter = 0;
			searchIndicator.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(
					AddInvoice.this, R.color.app_theme),
					PorterDuff.Mode.SRC_IN);
			searchIndicator.setVisibility(View.VISIBLE);
			searchIndicator.setProgress(1);
		}

		@Override
		protected Void doInBackground(String... params) {
			
			try {
				// When a dropdown item was just picked, the web call is skipped and onPostExecute
				// works on the products already loaded.
				if (!AppProperty.clickedFromSearch) {

					wsObj.getAllProductsBySearch("cw", params[0], params[1]);	
				}
			} catch (Exception e) {
                e.printStackTrace();
				return null;
			} 

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				searchIndicator.setVisibility(View.GONE);
				// socketException is read after the request to tell a failed connection apart from
				// an empty result.
				if(AppProperty.socketException==false){
					if (Constants.productsnew.size() > 0) {
						Collections.reverse(Constants.searchProductsCategoryList);
						
						try {
							searchData.clear();
                            loadData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

						// Exactly one match is added at once without the user picking it; with the
						// no-order text it is added without a dialog and the order is placed
						// straight away.
						if (Constants.productsnew.size() == 1) {
							searchProductsAutoText.clearFocus();
							searchProductsAutoText.dismissDropDown();
							if (!searchProductsAutoText.getText().toString().trim().equalsIgnoreCase(AddInvoice.this.getString(R.string.no_order))) {
								onItemProductClick(0, true);
							} else {
								AppProperty.selected_order_status = AddInvoice.this.getString(R.string.no_order);
								AppProperty.selected_voucherType = AddInvoice.this.getString(R.string.no_order);
								onItemProductClick(0, false);
								btnAddInvoice.performClick();
							}
						} else {
							Util.removeProgressDialog();
						}
					} else {
						// The "No Items Found" message is suppressed while the text change comes
						// from selecting a dropdown item.
						if (searchProductsAutoText.isPerformingCompletion()) {
							return;
						}
						wsObj.displayMessage(searchProductsAutoText, "No Items Found", 2);
						Util.removeProgressDialog();	
					}
				}else{
					wsObj.displayMessage(searchProductsAutoText, MessageList.msgErrorinConn, 1);
					Util.removeProgressDialog();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Wires the product search box: a tap reopens the last results, typing starts a search, and
	 * picking an item adds it to the form.
	 */
	public void initSearchProducts() {

		searchProductsAutoText.setFocusable(true);

		searchProductsAutoText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemProductClick(position, true);
			}
		});

		searchProductsAutoText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Tapping the box clears clickedFromSearch so the next edit searches again.
				AppProperty.clickedFromSearch = false;

				// Show the previous results again once at least 3 chars are typed
				if (searchProductsAutoText != null 
						&& searchProductsAutoText.getText().toString().length()>2) {
					try {
	                    AppProperty.clickedFromSearch = false;
	                    // Only used to test that results exist; an empty map throws here and the
	                    // dropdown stays closed.
	                    Product prod = (Product) Constants.productsnew.values().toArray()[0];
	                    if (prod != null) {
                        	searchProductsAutoText.showDropDown();
                        	searchProductsAutoText.requestFocus();
	                    }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return false;
			}
		});

		searchProductsAutoText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// In barcode mode the scan button and clear button swap depending on whether the
				// field has text.
				if (mBarCodeCheck.isChecked()) {
					if (s.length() != 0) {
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
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String termName = searchProductsAutoText.getText().toString();
				String searchBy = spinner_searchby.getSelectedItem().toString();
				tvProdName.setText("");
				tvProdCode.setText("");
				// Searches only on user edits of more than two characters; a completion or a text
				// change right after a pick, when clickedFromSearch is set, does not search.
				if (!searchProductsAutoText.isPerformingCompletion()) {
					if (AppProperty.clickedFromSearch == false
							&& searchProductsAutoText.getText().toString().length() > 2) {
						try {
							Constants.productsnew.clear();
							searchProductsAutoText.showDropDown();
							searchProductsAutoText.requestFocus();
						} catch (Exception e) {
	                        e.printStackTrace();
						}

						// The previous search is cancelled first; a cancelled AsyncTask gets
						// onCancelled instead of onPostExecute, so it does not refill the dropdown
						// with stale results.
						searchProducts.cancel(true);
						searchProducts = new LoadProductsBySearch();
						searchProducts.execute(termName, searchBy);
					}
				}
			}
		});
	}

	/**
	 * Makes the product at the dropdown position the current one and adds it, with the details
	 * dialog when showDialog is true.
	 */
	private void onItemProductClick(int position, boolean showDialog) {

		// Set before the text is cleared below, so the resulting text change does not count as a
		// new search.
		AppProperty.clickedFromSearch = true;
		searchProductPos = position;
		Product prod = null;
		try {

			prod = (Product) Constants.productsnew.values().toArray()[searchProductPos];
			AppProperty.clickedFromSearch = true;

			searchProductsAutoText.setText("");
			searchProductsAutoText.clearFocus();
			Util.hideKeyboard(AddInvoice.this);
			if (prod != null) {

				tvProdName.setText(prod.getName());
				tvProdCode.setText(prod.getItemCode());
				selectedProductId = prod.getProductId();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (prod != null) {

			try {
				// An empty or "0" quantity shakes the field instead of adding.
				if (edtQty.getText().toString().isEmpty()
						|| edtQty.getText().toString().equals("0")) {
					YoYo.with(Techniques.Tada).duration(500).playOn(edtQty);

				} else if (!tvProdName.getText()
						.equals("")) {
					// add product to cart
					tvProdName.setText("");
					tvProdCode.setText("");

					addItemToCart(AddInvoice.this, showDialog, prod, false);

				} else {
					wsObj.displayMessage(addInvoiceTableLayout,
							"Please select Item to Add", 1);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	/**
	 * Rebuilds the dropdown entries in the iteration order of Constants.productsnew, which keeps
	 * dropdown positions aligned with searchProductPos lookups.
	 */
	public void loadData() {
		searchData.clear();
		SearchBean searchData_bean = new SearchBean();
		for (Map.Entry<Integer, Product> prod : Constants.productsnew.entrySet()) {
			Product each = prod.getValue();

			try {
				searchData_bean = new SearchBean();
				String ds = each.getAvlSizes();
				String dc = each.getAvlColors();
				if (ds != null) {
					// Sizes and colours arrive with "|" separators, which are removed for display,
					// for example "S|M|L" becomes "SML".
					ds = ds.replaceAll("\\|", "");
				}
				if (dc != null) {
					dc = dc.replaceAll("\\|", "");
				}
				searchData_bean = new SearchBean();

				searchData_bean.setName(each.getName());
				searchData_bean.setCatName(each.getCategory());
				searchData_bean.setBrand(each.getBrand());
				searchData_bean.setImageUrl(each.getImageURL());
				searchData_bean.setStyles(each.getStyle());
				searchData_bean.setColor(dc);
				searchData_bean.setSize(ds);

			} catch (Exception e) {
                e.printStackTrace();
			}

			searchData.add(searchData_bean);

			searchAdapter.notifyDataSetChanged();
			searchProductsAutoText.requestFocus();

			// Always show the dropdown
			searchProductsAutoText.showDropDown();
		}
	}

	/**
	 * Looks the product up in the instant cart's sparse map; returns null if the id is absent.
	 */
	public Product getProductByProdId(int productId) {
		Product prod = Constants.sparseProductsforInstaCart
				.get(productId);
		return prod;
	}

	/**
	 * Routes a product either to the single-price path (details dialog or direct add) or, when it
	 * has more than one ProductData entry, to the multi-size quantity selector.
	 */
	public void addItemToCart(Activity activity, final boolean showDialog, Product prod, boolean isUpdate) {
		// For updates and NFC adds the product is the first search result, so the position is
		// forced to 0.
		if (isUpdate || AppProperty.fromNFC) {
			searchProductPos = 0;
		}

		// A product with no price data gets one zero-priced entry, so the check below always
		// treats it as single-price.
		if (Constants.productData.get(selectedProductId) == null) {
			ProductData pData = new ProductData();
			pData.setPrice1(0.0);
			pData.setPrice2(0.0);
			pData.setPrice3(0.0);
			pData.setPrice4(0.0);
			pData.setPrice5(0.0);
			pData.setPrice6(0.0);
			pData.setPrice7(0.0);

			ArrayList<ProductData> tempList = new ArrayList<>();
			tempList.add(pData);

			Constants.productData.put(selectedProductId, tempList);
		}

		if (Constants.productData.get(selectedProductId) == null
				|| Constants.productData.get(selectedProductId).size() == 0
				|| Constants.productData.get(selectedProductId).size() == 1) {

			if (showDialog) {
				// Prices in the dialog come from the selected customer when one is chosen,
				// otherwise from the logged-in buyer.
				String custId, priceType;
				if (mCustomer != null) {
					custId = mCustomer.getCustUserId();
					priceType = mCustomer.getCustPriceType();
				} else {
					custId = String.valueOf(AppProperty.buyerUserID);
					priceType = AppProperty.buyerPriceType;
				}
				new OrderDetailsDialog().makeDialog(activity, prod, custId, priceType, true, new OrderDetailsLister() {
					@Override
					public void addToCart(CartParams params) {
						addSingleProduct(String.valueOf(params.getQuantity()), params.getmPrice(), params.getDiscount(), params.getDiscountType(),
								params.getFoodType(), params.getRemarks(), params.getHeightWidth());
					}

					// Stores the dialog's image adapter and product id, then opens the album
					// picker with a limit of 15; the result returns under request code 2000.
					@Override
					public void selectImage(OrderformImagesAdapter mOrderformImagesAdapter, int pdId) {
						mImagesList = new ArrayList<>();
						mSelectedPdId = pdId;
						AddInvoice.this.mOrderformImagesAdapter = mOrderformImagesAdapter;
						Intent intent = new Intent(AddInvoice.this.context, AlbumSelectActivity.class);
						intent.putExtra("limit", 15);
						startActivityForResult(intent, 2000);
					}
				});
			} else {
				// Without a dialog the item is added with the quantity field's value, no price
				// (addSingleProduct takes the product's price1) and a 0 % discount.
				addSingleProduct(edtQty.getText().toString().trim(), "", "0", "%", "", "", "");
			}
		} else {
			// products with several sizes go through the quantity selector
			Product selectedProd = prod;
			// Offline, the full product comes from ProductManager in place of the passed product.
			if (AppProperty.loginStatus.equals("offline")) {
				selectedProd = ProductManager.getInstance().getProductById(prod.getProductId());
			}

			boolean isExist;
			if (AppProperty.orderedCart.get(selectedProductId) != null) {
				isExist = true;
			} else {
				isExist = false;
			}

			selectedSellerId = selectedProd.getSeller();
			selectedProductId = selectedProd.getProductId();

			// A sale type of "1", "All" or "Set" (any case) marks the product as sold as a set for
			// the selector.
			boolean isSet = selectedProd.getSaleType().equalsIgnoreCase("1")
					|| selectedProd.getSaleType().equalsIgnoreCase("All")
					|| selectedProd.getSaleType().equalsIgnoreCase("Set");

			int size = 0;
			if (Constants.productData.get(selectedProductId) != null) {
				size = Constants.productData.get(selectedProductId).size();
			}

			// A custom selector flag picks between the two selector dialogs; the standard one is
			// also given a listener.
			if (ClientConfig.customQtySelector) {
				CommonUtils.QuantitySelectorForShirts.newInstance(activity, "Alert", isExist, selectedProductId, null, 0,
						null, null, null, null, null, null, 1, isSet, size, AppProperty.selDepartment, null,
						selectedSellerId);
			} else {
				CommonUtils.QuantitySelector.newInstance(activity, "Alert", isExist, selectedProductId, null, 0,
						null, null, null, null, null, null, 0, isSet, size, AppProperty.selDepartment, null,
						selectedSellerId, new AddMultiSizeListner() {
							@Override
							public void addtoCart(Product product) {
							}

							@Override
							public void cancelCart() {
							}
						});
			}
		}
	}

	/**
	 * Builds the InvoiceData row for a single-price product from the dialog or quantity values and
	 * adds it to the list and the table.
	 */
	private void addSingleProduct(String quantity, String originalPrice, String discount,
			String discountType, String foodType, String remarks, String heightWidth) {

		// The discount text is normalised through Util.formater before it is stored and used in
		// the rate.
		discount = Util.formater.format(Double.parseDouble(discount));

		double prodPrice = 0, prodPrice_crossOff;
		String uom = "";
		if (Constants.productData.get(selectedProductId) != null
				&& Constants.productData.get(selectedProductId).get(0) != null) {
			prodPrice = Constants.productData
					.get(selectedProductId).get(0)
					.getPrice1();
			prodPrice_crossOff = prodPrice;
		}
		if (originalPrice.isEmpty()) {
			originalPrice = String.valueOf(prodPrice);
		}
		if (Constants.productData.get(selectedProductId) != null
				&& Constants.productData.get(selectedProductId).get(0) != null) {
			uom = String.format("%s", Constants.productData
					.get(selectedProductId).get(0)
					.getSizeUnit());
		}

		addInvoiceData = new InvoiceData();
		// The searched product is used unless a row click set mProduct, in which case the edited
		// product replaces it.
		Product prod = (Product) Constants.productsnew.values().toArray()[searchProductPos];
		if (isFromClicked && mProduct != null) {
			prod = mProduct;
		}
		isFromClicked = false;
		final int rowCount = addInvoiceTableLayout.getChildCount();
		// An existing row for the same product is deleted with fromCart true, so its totals come
		// off but the ordered cart and database row stay.
		for (int i = 0; i < rowCount; i++) {
			View rowView = addInvoiceTableLayout.getChildAt(i);
			if (rowView instanceof TableRow) {
				TableRow row = (TableRow) rowView;
				if (row.getTag().toString().equalsIgnoreCase(String.valueOf(selectedProductId))) {
					deleteItem(rowView, row.getTag().toString(), true, false);
					break;
				}
			}
		}

		DisplayDebugMessage.show("pos of prod is:::" + searchProductPos);

		addInvoiceData.setProduct(prod.getName());
		addInvoiceData.setProductUrl(prod.getImageURL());
		addInvoiceData.setQty(quantity);
		// Rate is the price after discount: "200" with "10" and "%" gives "180.0", and with a flat
		// type "10" gives "190.0".
		addInvoiceData.setRate(String.valueOf(deductDiscountPrice(originalPrice, discount, discountType)));
		addInvoiceData.setDiscount(discount);
		addInvoiceData.setDiscountType(discountType);
		addInvoiceData.setMisc1("");
		addInvoiceData.setMisc2("");
		addInvoiceData.setNotes("");
		addInvoiceData.setUnit(prod.getOrderedUnit());
		addInvoiceData.setOriginalPrice(originalPrice);
		addInvoiceData.setCategoryId(prod.getCategoryId());
		addInvoiceData.setProduct_id(String.format("%d", selectedProductId));
		// Amount is quantity times rate to two decimals, for example qty "3" at rate 180.0 gives
		// "540.00".
		addInvoiceData.setPrice(String.valueOf(String.format("%.2f", Double
				.valueOf(addInvoiceData.getQty()) * Double.valueOf(addInvoiceData.getRate()))));
		addInvoiceData.setStyle(prod.getStyle());
		addInvoiceData.setFoodType(foodType);
		addInvoiceData.setPacking(prod.getPacking());
		addInvoiceData.setRemarks(remarks);
		addInvoiceData.setHeightWidth(heightWidth);
		// Images already picked for this product in CartManager travel with the row.
		addInvoiceData.setImagesList(CartManager.getInstance().getCartImagesList(prod.getProductId()));

		addInvoiceDataArray.add(addInvoiceData);

		String msg = "Item Added";
		if (ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING")) {
			msg = addInvoiceData.getQty() + addInvoiceData.getUnit() + " " + msg;
		}
		wsObj.displayMessage(searchProductsAutoText, msg, 0);
		addRow(false, addInvoiceData);
	}

	/**
	 * Takes a product's row out of the list and the totals; with update false it also deletes the
	 * database row and the ordered cart entry.
	 */
	public void removeCartItem(int productId, boolean update, boolean isItemData) {
		// remove from the invoice list and update the totals
		boolean exist = false;
		// Only the first row with this product id is removed; the item count label is written
		// after the removal.
		for (int i = 0; i < addInvoiceDataArray.size(); i++) {
			InvoiceData data = addInvoiceDataArray.get(i);
			int id = Integer.parseInt(data.getProduct_id());
			if (id == productId) {
				totalPrice -= Double.valueOf(data.getPrice());
				totalQty -= Double.valueOf(data.getQty());
				tvTotalValue.setText(String.format("%.2f",Double.valueOf(totalPrice)));
				tvTotalQty.setText(String.format("%.2f",Double.valueOf(totalQty)));
				addInvoiceDataArray.remove(i);
				tvTotalItem.setText(String.valueOf(addInvoiceDataArray.size()));
				break;
			}
		}

		try {
			for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
				// The query cart entry is removed unless both update and isItemData are true, as
				// in the multi-size callback.
				if ((!isItemData || !update) && QueryCartFragment.itemData.get(i).getItemId() == productId) {
					QueryCartFragment.itemData.remove(i);
					break;
				}
			}
		} catch (Exception e) {
            e.printStackTrace();
		}

		// remove from declared ordered cart
		if (AppProperty.orderedCart.get(productId) != null) {
			exist = true;
		}

		if (exist) {
			if (!update) {
				try {
					dbHelper.deleteSingleItem("" + productId);
				} catch (Exception e) {
                    e.printStackTrace();
				}
				AppProperty.orderedCart.remove(productId);
			}
		}
	}

	/**
	 * Re-adds a row for every item in the list; each call adds to the totals again.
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
	 * Most recently inflated row; reassigned by every addRow call.
	 */
	TableRow row;

	/**
	 * Inflates a table row for one InvoiceData, wires tap-to-edit, image preview and
	 * swipe-to-delete, then adds its price and quantity to the totals.
	 */
	public void addRow(final boolean checkFromCart, final InvoiceData data) {
		row = (TableRow) LayoutInflater.from(context).inflate(
				R.layout.table_row, addInvoiceTableLayout, false);

		imageViewProduct = (ImageView) row.findViewById(R.id.invoice_product_iv);

		imageLoader.displayImage(data.getProductUrl(), imageViewProduct, options);

		// For one merchant path the row shows the style text and hides the image; elsewhere the
		// image depends on the image feature flag.
		if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
			((TextView) row.findViewById(R.id.txtVehicleName)).setVisibility(View.VISIBLE);
			imageViewProduct.setVisibility(View.GONE);
		} else {
			((TextView) row.findViewById(R.id.txtVehicleName)).setVisibility(View.GONE);
			if (UILApplication.getAppFeatures().isShow_image_order_form()) {
				imageViewProduct.setVisibility(View.VISIBLE);
			} else {
				imageViewProduct.setVisibility(View.GONE);
			}
		}

		((TextView) row.findViewById(R.id.txtVehicleName)).setText(data.getStyle());

		((TextView) row.findViewById(R.id.txtQty)).setText(data.getQty());
		((TextView) row.findViewById(R.id.txtProduct)).setText(data.getProduct());
		// Numeric rates and amounts go through Util.formater; "Multi" rows show their text
		// unchanged.
		if(!data.getRate().equalsIgnoreCase("Multi")){
			((TextView) row.findViewById(R.id.txtRate)).setText(Util.formater.format(Double.parseDouble(data.getRate())));
			((TextView) row.findViewById(R.id.txtPrice)).setText(Util.formater.format(Double.parseDouble(data.getPrice())));
		}
		else {
			((TextView) row.findViewById(R.id.txtRate)).setText(data.getRate());
			((TextView) row.findViewById(R.id.txtPrice)).setText(data.getPrice());
		}
		((TextView) row.findViewById(R.id.txtProductId)).setText(data.getProduct_id());
		((TextView) row.findViewById(R.id.txtdiscount)).setText(data.getDiscount());
		((TextView) row.findViewById(R.id.txtdiscount_type)).setText(data.getDiscountType());

		((TextView) row.findViewById(R.id.txt_original_price)).setText(data.getOriginalPrice());
		((TextView) row.findViewById(R.id.txtUnit)).setText(data.getUnit());
		if (ClientConfig.hasRestorent || UILApplication.getAppFeatures().isShow_order_form_food_type()) {
			((TextView) row.findViewById(R.id.food_type_edt)).setText(data.getFoodType());
		}

		if (UILApplication.getAppFeatures().isShow_remarks_in_quantity_dialog()) {
			((TextView) row.findViewById(R.id.remarks_edt)).setText(data.getRemarks());
		}

		((TextView) row.findViewById(R.id.height_width_edt)).setText(data.getHeightWidth());

		if (!AppProperty.showPrice) {
			((TextView) row.findViewById(R.id.txtRate)).setVisibility(View.GONE);
			((TextView) row.findViewById(R.id.txtPrice)).setVisibility(View.GONE);
		} else {
			((TextView) row.findViewById(R.id.txtRate)).setVisibility(View.VISIBLE);
			// Amount stays hidden for one merchant path even when prices are shown.
			if (!ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING")) {
				((TextView) row.findViewById(R.id.txtPrice)).setVisibility(View.VISIBLE);
			}
		}

		imageViewProduct.setTag(data.getProduct_id());
		// The product id tag is what later lookups compare against to find and replace a product's
		// row.
		row.setTag(data.getProduct_id());
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TableRow tableRow = (TableRow) v;
				boolean isHara = ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES");
				// Values are read by child index, so the order of views in table_row must stay: 1
				// id, 2 qty, 4 name, 7 discount, 8 type, 9 original price, 10 unit, 11 food type,
				// 12 remarks, 13 size, 14 pieces.
				String prodId = ((TextView) tableRow.getChildAt(1)).getText()
						.toString();
				String qty = ((TextView) tableRow.getChildAt(2)).getText()
						.toString();
				String prodName = ((TextView) tableRow.getChildAt(4)).getText()
						.toString();
				String dVal = ((TextView) tableRow.getChildAt(7)).getText()
						.toString();
				String dType = ((TextView) tableRow.getChildAt(8)).getText()
						.toString();
				String original_pric = ((TextView) tableRow.getChildAt(9)).getText()
						.toString();
				String uom = ((TextView) tableRow.getChildAt(10)).getText()
						.toString();
				String pieces = ((TextView) tableRow.getChildAt(14)).getText().toString();
				String food_type = "";
				if (ClientConfig.hasRestorent || UILApplication.getAppFeatures().isShow_order_form_food_type()) {
					food_type = ((TextView) tableRow.getChildAt(11)).getText().toString();
				}

				String remarks = "";
				if (UILApplication.getAppFeatures().isShow_remarks_in_quantity_dialog()) {
					remarks = ((TextView) tableRow.getChildAt(12)).getText().toString();
				}

				String heightWidth = ((TextView) tableRow.getChildAt(13)).getText().toString();

				// An empty discount counts as "0" and a "%" sign is stripped before the price is
				// computed.
				dVal = dVal.isEmpty() ? "0" : dVal;
				if (dVal.contains("%")) {
					dVal = dVal.replaceAll("%", "");
				}
				// Adds the discount onto the stored original price, for example "200" with "10"
				// and "%" gives "220.0", which is shown as the dialog price.
				String price = String.valueOf(addDiscountPrice(original_pric, dVal, dType));

				// Takes the product from the instant cart map and loads the row's values into it
				// for the edit dialog.
				Product prod = getProductByProdId(Integer.parseInt(prodId));

				selectedProductId = Integer.parseInt(prodId);
				prod.setQty(qty);
				prod.setDiscountType(dType);
				prod.setDiscount(dVal);
				prod.setPriceToShow(price);
				prod.setActualPrice(original_pric);
				prod.setUnit(uom);
				prod.setFoodType(food_type);
				prod.setRemarks(remarks);
				prod.setHeightWidth(heightWidth);

				mProduct = prod;

				// Marks the next addSingleProduct to use this edited product instead of the search
				// result.
				isFromClicked = true;
				ArrayList<ProductData> productDataList = Constants.productData
						.get(prod.getProductId());
				try {
					addItemToCart(AddInvoice.this, true, prod, false);

				} catch (Exception ex) {
					ex.getMessage();
					wsObj.displayMessage(addInvoiceTableLayout, "Row error", 1);
					return;
				}
			}
		});

		// The image's tag holds the product id, used to open the product's full-size image.
		imageViewProduct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String prodId = view.getTag().toString();
				Product prod = getProductByProdId(Integer.parseInt(prodId));
				Intent intent = new Intent(AddInvoice.this, ImageFullSize.class);
				intent.putExtra("PRODUCTIMAGERESULT", prod.getImageURL());
				startActivityForResult(intent, 221);
			}
		});

		// The product id is the swipe token, so onDismiss deletes the row with fromCart false,
		// which also removes it from the cart and database.
		row.setOnTouchListener(new SwipeDismissTouchListener(
				row,
				// the product id is passed back as the token on dismiss
				data.getProduct_id(), new SwipeDismissTouchListener.DismissCallbacks() {
			/**
			 * Called to determine whether the view can be dismissed.
			 */
			@Override
			public boolean canDismiss(Object o) {
				return true;
			}

			/**
			 * Called when the user has swiped the row away.
			 * 
			 * @param view
			 *            The originating {@link View} to be dismissed.
			 * @param token
			 *            The product id passed to this object's
			 *            constructor.
			 */
			@Override
			public void onDismiss(View view, Object token) {
				deleteItem(view, token.toString(), false, false);
			}
		}));

		// The view scrolls to the bottom so the newest row is visible.
		addInvoiceTableLayout.addView(row);
		addInvoiceTableLayout.requestLayout();
		invoiceDataSV.fullScroll(ScrollView.FOCUS_DOWN);

		// Totals grow here only; every removal path subtracts through removeCartItem. Adding
		// 540.00 with qty 3 to 100.00 and qty 1 shows 640.00 and 4.00.
		totalPrice += Double.valueOf(data.getPrice());
		totalQty += Double.valueOf(data.getQty());
		tvTotalValue.setText(String.format("%.2f", Double.valueOf(totalPrice)));
		tvTotalQty.setText(String.format("%.2f", Double.valueOf(totalQty)));
		tvTotalItem.setText(String.valueOf(addInvoiceDataArray.size()));
	}

	/**
	 * Subtracts a percent or flat discount from a numeric price; "Multi" is returned unchanged and
	 * an empty price becomes "0". "250" with "10" and "%" gives "225.0".
	 */
	private String deductDiscountPrice(String price, String discountVal, String discountType) {
		if (!price.equalsIgnoreCase("Multi") && !price.isEmpty()) {
			double pr = Double.parseDouble(price);
			if (!discountVal.isEmpty()) {
				double dVal = Double.parseDouble(discountVal.replaceAll("%", ""));
				if (discountType.equalsIgnoreCase("%")) {
					pr -= ((pr * dVal) / 100);
				} else {
					pr -= dVal;
				}
			}
			return String.valueOf(pr);
		}
		return price.isEmpty() ? "0" : price;
	}

	/**
	 * Adds a percent or flat discount onto the price after formatting it; "Multi", an empty price
	 * or a parse failure return the input unchanged.
	 */
	private String addDiscountPrice(String price, String discountVal, String discountType) {
		try {
			if (!price.equalsIgnoreCase("Multi") && !price.isEmpty()) {
				double pr = Double.parseDouble(Util.formater.format(Double.parseDouble(price)));
				if (!discountVal.isEmpty()) {
					double dVal = Double.parseDouble(discountVal.replaceAll("%", ""));
					if (discountType.equalsIgnoreCase("%")) {
						pr += ((pr * dVal) / 100);
					} else {
						pr += dVal;
					}
				}
				price = String.valueOf(pr);
			}
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
		return price;
	}

	/**
	 * Returns the discount amount on the original price, for example "200" with "10%" and "%"
	 * gives 20.0; a parse failure gives 0.
	 */
	private double getDiscountAmount(String original_price, String discountVal, String discountType) {
		double disAmt = 0;
		try {
			double price = Double.parseDouble(original_price);
			if (!discountVal.isEmpty()) {
				double dVal = Double.parseDouble(discountVal.replaceAll("%", ""));
				if (discountType.equalsIgnoreCase("%")) {
					disAmt += ((price * dVal) / 100);
				} else {
					disAmt += dVal;
				}
			}
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
		return disAmt;
	}

	/**
	 * Removes a product from the list and totals through removeCartItem, then drops its view;
	 * fromCart is passed on as update.
	 */
	public void deleteItem(View rowView, String token, boolean fromCart, boolean isItemData) {
		removeCartItem(Integer.parseInt(token), fromCart, isItemData);
		addInvoiceTableLayout.removeView(rowView);
		addInvoiceTableLayout.requestLayout();
		invoiceDataSV.fullScroll(ScrollView.FOCUS_DOWN);
	}

	private ImageView mDeleteTargetBtn;
	private CustomCustomerAdapter mCustomerAdapter;

	/**
	 * Adds the first product of the latest lookup, used after barcode searches, scans, NFC tags
	 * and the "pid" extra.
	 */
	public void addBarCodeProducts(Activity activity, boolean showDialog, boolean isUpdate) {
		// When called from the scanner, the quantity panel is hidden first.
		if (activity instanceof ScannerActivity) {
			mQuantityLayout.setVisibility(View.GONE);
		}
		try {
			if (AppProperty.socketException) {
				wsObj.displayMessage(searchProductsAutoText, MessageList.msgErrorinConn, 1);
				return;
			} else if (Constants.productsnew.size() <= 0) {
				wsObj.displayMessage(searchProductsAutoText, "No Items Found", 2);
				return;
			} else {
				Collections.reverse(Constants.searchProductsCategoryList);
			}
		} catch (Exception e) {
            e.printStackTrace();
            return;
		}

		try {

			// Always the first lookup result; an empty map has already returned above.
			Product prod = (Product) Constants.productsnew
					.values().toArray()[0];
			selectedProductId = prod.getProductId();
			if (prod == null) {
				wsObj.displayMessage(searchProductsAutoText,
						"Invalid Item", 1);
				return;
			} else if (edtQty.getText().toString().isEmpty()
					|| edtQty.getText().toString().equals("0")) {
				YoYo.with(Techniques.Tada).duration(500).playOn(edtQty);
				return;
			}

			tvProdName.setText(prod.getName());
			tvProdCode.setText(prod.getItemCode());
			selectedProductId = prod.getProductId();

			// The name label was just set, so this branch always adds; the labels are cleared
			// again before addItemToCart.
			if (!tvProdName.getText().equals("")) {
				// add product to cart
				tvProdName.setText("");
				tvProdCode.setText("");
				addItemToCart(activity, showDialog, prod, isUpdate);
			} else {
				wsObj.displayMessage(searchProductsAutoText,
						"Please select Item to Add", 1);
			}
		} catch (Exception ex) {
			try {
				wsObj.displayMessage(searchProductsAutoText,
						"Please select Item to Add", 1);

				ex.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Finishes what a permission request started: camera starts the stored activity, storage loads
	 * customers as in onCreate, and gallery storage opens the add-product dialog.
	 */
	@Override
	protected void grandPermission(int requestCode, boolean isGranted) {
		switch (requestCode) {
			case CAMERA_PERMISSION:
				if (isGranted) {
					Intent intent = new Intent(AddInvoice.this, mClss);
					startActivityForResult(intent, 222);
				}
				break;
			case REQUEST_WRITE_STORAGE:
				if (isGranted) {
					mCustomerAutoLyt.setVisibility(View.VISIBLE);
					try {
						openDB();
						if (Util.readFromFile("customerlist.txt").isEmpty()) {
							if (wsObj.isOnline()) {
								new SyncCustomerData().execute();
							}
						} else {
							new loadCustomers().execute();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case REQUEST_WRITE_STORAGE_GALLERY:
				if (isGranted) {
					showAddProductDialog();
				}
				break;
		}
	}

	/**
	 * Handles the new-customer result by resyncing customers, and the album picker result (2000)
	 * by filing the picked images under the product.
	 */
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
					// Each picked path is stored in CartManager under the product id and appended
					// to mImagesList.
					ArrayList<Image> images = data.getParcelableArrayListExtra("images");
					if (mSelectedPdId == 0) {
						mSelectedPdId = data.hasExtra("pdid") ? data.getIntExtra("pdid", 0) : 0;
					}
					for (int i = 0; i < images.size(); i++) {
						CartManager.getInstance().addCartImagesList(mSelectedPdId, images.get(i).path);
						if (mImagesList == null) {
							mImagesList = new ArrayList<>();
						}
						mImagesList.add(images.get(i).path);
					}

					ArrayList<String> mList = new ArrayList<>();
					// Duplicates are removed while keeping first-seen order, for example [a, b, a]
					// becomes [a, b].
					LinkedHashSet<String> set = new LinkedHashSet<>(mImagesList);
					mList.addAll(set);

					// Padding happens after mList is built, so only mImagesList gets the new
					// placeholders.
					addPlaceHolder();

					if (mOrderformImagesAdapter != null) {
						mOrderformImagesAdapter.setData(mList);
					}
					if (CommonUtils.mOrderformImagesAdapter != null) {
						CommonUtils.mOrderformImagesAdapter.setData(mList);
					}
					// Reset so the next picker result must supply its own product id.
					mSelectedPdId = 0;
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Old placeholders are removed first so repeated calls do not stack them; two real images then
	 * get three placeholders, five entries in all.
	 */
	private void addPlaceHolder() {
		ArrayList<String> list = new ArrayList<>();
		list.add(String.valueOf(R.drawable.image_holder));
		mImagesList.removeAll(list);
		if (mImagesList.size() < 5) {
			int missing = 5 - mImagesList.size();
			for (int i = 0; i < missing; i++) {
				mImagesList.add(String.valueOf(R.drawable.image_holder));
			}
		}
	}

	/**
	 * Shape of the JSON carried in an NFC payload; only pid is read.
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
	 * Reads the first NDEF message, drops records whose payload equals the package name, decodes
	 * each remaining payload and adds the product it names.
	 */
	private void handleNfcIntent(Intent intent) {
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
			// The action is cleared because onResume passes the same intent here again; without
			// this the tag would be processed on every resume.
			intent.setAction("");

			Parcelable[] receivedArray = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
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
				Toast.makeText(this, "NFC Detected", Toast.LENGTH_LONG).show();

				for (String message : messagesReceivedArray) {
					try {
						// Everything before the last "en" is removed; with no "en" the substring
						// throws and the payload is used as it is.
						message = message.replace(message.substring(0, message.lastIndexOf("en")), "");
					} catch (Exception e) {
                    }

					try {
						String nfcData = CryptUtil.decode(message);
						NFCDataBean bean = new Gson().fromJson(nfcData, NFCDataBean.class);
						// An active buyer gets the product added at once; otherwise the id is
						// saved in AppProperty.NFCData and the app restarts at the splash screen.
						if (AppProperty.buyerstatus.equalsIgnoreCase("Active")) {
							new LoadProductsById(new ActionListner() {
								@Override
								public void onResult() {
									addBarCodeProducts(AddInvoice.this, true, false);
								}
							}).execute(String.valueOf(bean.getPid()));
						} else {
							AppProperty.NFCData = bean.getPid();
							Intent splashIntent = new Intent(this, SplashScreen.class);
							splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(splashIntent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Toast.makeText(this, "Received Blank Parcel", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * setIntent is not called, so a later onResume still sees the original intent; NFC is handled
	 * only when online and not logged in offline.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		if (wsObj.isOnline() && !AppProperty.loginStatus.equalsIgnoreCase("offline")) {
			handleNfcIntent(intent);
		}
	}

	/**
	 * Handles an NFC intent that launched the activity; a handled intent has its action cleared,
	 * so it is not processed twice.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (wsObj.isOnline() && !AppProperty.loginStatus.equalsIgnoreCase("offline")) {
			handleNfcIntent(getIntent());
		}
	}

	/**
	 * Offline cart reload: fetches each cart product by id in the background, then builds one row
	 * per cart product.
	 */
	public class LoadOrderOffline extends AsyncTask<String, String, Product> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			Util.showProgressDialog(context);
			super.onPreExecute();
		}

		@Override
		protected Product doInBackground(String... params) {
			for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
				int productId = AppProperty.orderedCart.keyAt(i);
				wsObj.getAllProductsByIds(String.valueOf(productId));
			}

			return null;
		}

		/**
		 * runOnUiThread runs at once on the main thread, so rows are built in cart order before
		 * the dialog is removed.
		 */
		@Override
		protected void onPostExecute(Product result) {
			addInvoiceDataArray.clear();

			for (int i = 0; i < AppProperty.orderedCart.size(); i++) {

				int productId = AppProperty.orderedCart.keyAt(i);
				Product prod;
				if (ClientConfig.sortSimilarProducts) {
					prod = Constants.all_productsnew.get(productId);
				} else {
					prod = Constants.productsnew.get(productId);
				}
				if (prod == null) {
					prod = ProductManager.getInstance().getProductById(productId);
				}

				if (prod != null) {
					final int index = i;
					runOnUiThread(new Runnable() {
						public void run() {
							int productId = AppProperty.orderedCart.keyAt(index);
							OrderedCart orderedCart = AppProperty.orderedCart
									.get(productId);

							Product prod;
							if (wsObj.isOnline()) {
								if (ClientConfig.sortSimilarProducts) {
									prod = Constants.all_productsnew.get(productId);
								} else {
									prod = Constants.productsnew.get(productId);
								}
							} else {
								prod = ProductManager.getInstance().getProductById(productId);
							}

							if (prod != null) {
								selectedProductId = prod.getProductId();
							} else {
								selectedProductId = productId;
							}

							// A row already shown for this product is replaced, with fromCart true
							// so the cart stays intact.
							final int rowCount = addInvoiceTableLayout.getChildCount();
							for (int k = 0; k < rowCount; k++) {
								View rowView = addInvoiceTableLayout.getChildAt(k);
								if (rowView instanceof TableRow) {
									TableRow row = (TableRow) rowView;
									if (row.getTag().toString().equalsIgnoreCase(String.valueOf(productId))) {
										deleteItem(rowView, row.getTag().toString(), true, false);
										break;
									}
								}
							}
							// Quantities of all size carts are summed; price keeps the last cart's
							// price, and discount, food type, size and remarks are copied from the
							// carts onto the product.
							double total = 0;
							double qty = 0;
							String price = "Multi";
							try {
								for (Cart cart : orderedCart.getCarts()) {
									price = String.valueOf(cart.getCartPrice1());
									double cartqty = Double.parseDouble(cart.getCartQty());
									qty += cartqty;
									if (!cart.getCartPrice1().trim().isEmpty()) {
										total += cartqty * Double.parseDouble(cart.getCartPrice1());
										if (prod != null) {
											prod.setDiscount(cart.getDiscount());
											prod.setDiscountType(cart.getDiscountType());
										}
									}
									if (prod != null) {
										prod.setFoodType(cart.getFoodType());
										prod.setHeightWidth(cart.getHeightWidth());
										prod.setRemarks(cart.getRemarks());
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

							if (prod != null) {
								InvoiceData addInvoiceData = new InvoiceData();

								addInvoiceData.setProduct(prod.getName());
								// Quantity is cast to int for display, so 2.5 is shown as 2.
								addInvoiceData.setQty(String.valueOf((int) qty));
								addInvoiceData.setProductUrl(prod.getImageURL());
								String priceStr = price;
								// A product with more than one ProductData entry shows rate
								// "Multi".
								if (prod.getProductDataList() != null && prod.getProductDataList() != null
										&& prod.getProductDataList().size() > 1) {
									priceStr = "Multi";
								}

								addInvoiceData.setRate(String.valueOf(deductDiscountPrice(priceStr, prod.getDiscount(), prod.getDiscountType())));

								addInvoiceData.setMisc1("");
								addInvoiceData.setMisc2("");
								addInvoiceData.setNotes("");
								addInvoiceData.setCategoryId(prod.getCategoryId());
								addInvoiceData.setOriginalPrice(priceStr);
								addInvoiceData.setUnit(prod.getOrderedUnit());
								addInvoiceData.setProduct_id(String.format("%d", selectedProductId));

								addInvoiceData.setFoodType(prod.getFoodType());
								addInvoiceData.setPacking(prod.getPacking());
								addInvoiceData.setHeightWidth(prod.getHeightWidth());
								addInvoiceData.setRemarks(prod.getRemarks());

								try {
									// Single-price amount is discounted rate times quantity: price
									// "250", "10", "%", qty 4 gives 900.00; multi-size uses the
									// summed cart total.
									if (prod.getProductDataList() == null || prod.getProductDataList() == null ||
											 prod.getProductDataList().size() <= 1) {
										priceStr = String.valueOf(String.format("%.2f",
												Double.parseDouble(deductDiscountPrice(priceStr, prod.getDiscount(), prod.getDiscountType())) * qty));
									} else {
										priceStr = String.valueOf(String.format("%.2f", total));
									}
									addInvoiceData.setPrice(priceStr);
								} catch (Exception e) {
	                                e.printStackTrace();
								}

								addInvoiceData.setDiscount(prod.getDiscount());
								addInvoiceData.setDiscountType(prod.getDiscountType());

								addInvoiceData.setStyle(prod.getStyle());

								addInvoiceDataArray.add(addInvoiceData);
								addRow(true, addInvoiceData);
							}
						}
					});
				}
			}
			Util.removeProgressDialog();
		}
	}

	/**
	 * Fetches one product by id in the background, hides the indicator and then calls the
	 * listener, which reads the loaded products.
	 */
	public class LoadProductsById extends AsyncTask<String, Void, Void> {
		private WebServices wsObj;
		private ActionListner mActionListner;

		/**
		 * The counter is reset when the task is built, before it runs.
		 */
		public LoadProductsById(ActionListner actionListner) {
			wsObj = new WebServices();
			AppProperty.currentCounter = 0;
			mActionListner = actionListner;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			searchIndicator
					.getIndeterminateDrawable()
					.setColorFilter(
							ContextCompat.getColor(AddInvoice.this, R.color.app_theme),
							PorterDuff.Mode.SRC_IN);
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
		protected void onPostExecute(Void result) {
			searchIndicator.setVisibility(View.GONE);
			mActionListner.onResult();
			super.onPostExecute(result);
		}
	}

	/**
	 * Online cart reload: for each ordered product it fetches the product, then posts row building
	 * to the main thread.
	 */
	public class LoadOrder extends AsyncTask<String, String, Product> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			Util.showProgressDialog(context);
			super.onPreExecute();
		}

		@Override
		protected Product doInBackground(String... params) {
			// The list is cleared before the posted row builders run, since each adds its row
			// back.
			addInvoiceDataArray.clear();

			for (int i = 0; i < AppProperty.orderedCart.size(); i++) {

				AppProperty.currentCounter = 0;
				int productId = AppProperty.orderedCart.keyAt(i);
				// Each product is fetched before it is looked up in Constants.productsnew or
				// all_productsnew.
				wsObj.getAllProductsByIds(String.valueOf(productId));

				Product prod;
				if (ClientConfig.sortSimilarProducts) {
					prod = Constants.all_productsnew.get(productId);
				} else {
					prod = Constants.productsnew.get(productId);
				}

				if (prod != null) {
					final int index = i;
					final Product found = prod;
					// Row building runs on the main thread because it changes views; it repeats
					// the offline builder's cart summing and pricing.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							int productId = AppProperty.orderedCart.keyAt(index);
							OrderedCart orderedCart = AppProperty.orderedCart.get(productId);

							Product prod;
							if (wsObj.isOnline()) {
								prod = found;
							} else {
								prod = ProductManager.getInstance().getProductById(productId);
							}

							if (prod != null) {
								selectedProductId = prod.getProductId();
							} else {
								selectedProductId = productId;
							}

							final int rowCount = addInvoiceTableLayout.getChildCount();
							for (int k = 0; k < rowCount; k++) {
								View rowView = addInvoiceTableLayout.getChildAt(k);
								if (rowView instanceof TableRow) {
									TableRow row = (TableRow) rowView;
									if (row.getTag().toString().equalsIgnoreCase(String.valueOf(productId))) {
										deleteItem(rowView, row.getTag().toString(), true, false);
										break;
									}
								}
							}

							double total = 0;
							double qty = 0;
							String price = "Multi";
							try {
								for (Cart cart : orderedCart.getCarts()) {
									price = String.valueOf(cart.getCartPrice1());
									double cartqty = Double.parseDouble(cart.getCartQty());
									qty += cartqty;
									if (!cart.getCartPrice1().trim().isEmpty()) {
										total += cartqty * Double.parseDouble(cart.getCartPrice1());
										if (prod != null) {
											prod.setDiscount(cart.getDiscount());
											prod.setDiscountType(cart.getDiscountType());
										}
									}
									if (prod != null) {
										prod.setFoodType(cart.getFoodType());
										prod.setHeightWidth(cart.getHeightWidth());
										prod.setRemarks(cart.getRemarks());
									}
								}
							} catch (Exception e) {
                                e.printStackTrace();
							}

							if (prod != null) {
								InvoiceData addInvoiceData = new InvoiceData();

								addInvoiceData.setProduct(prod.getName());
								addInvoiceData.setQty(String.valueOf((int) qty));
								addInvoiceData.setProductUrl(prod.getImageURL());
								String priceStr = price;
								if (prod.getProductDataList() != null && prod.getProductDataList() != null
										&& prod.getProductDataList().size() > 1) {
									priceStr = "Multi";
								}

								addInvoiceData.setRate(String.valueOf(deductDiscountPrice(priceStr, prod.getDiscount(), prod.getDiscountType())));

								addInvoiceData.setMisc1("");
								addInvoiceData.setMisc2("");
								addInvoiceData.setNotes("");
								addInvoiceData.setCategoryId(prod.getCategoryId());
								addInvoiceData.setOriginalPrice(priceStr);
								addInvoiceData.setUnit(prod.getOrderedUnit());
								addInvoiceData.setProduct_id(String.format("%d", selectedProductId));

								addInvoiceData.setFoodType(prod.getFoodType());
								addInvoiceData.setPacking(prod.getPacking());
								addInvoiceData.setHeightWidth(prod.getHeightWidth());
								addInvoiceData.setRemarks(prod.getRemarks());

								try {

									if (prod.getProductDataList() == null || prod.getProductDataList() == null ||
											prod.getProductDataList().size() <= 1) {
										priceStr = String.valueOf(String.format("%.2f", Double.parseDouble(deductDiscountPrice(priceStr, prod.getDiscount(), prod.getDiscountType())) * qty));
									} else {
										priceStr = String.valueOf(String.format("%.2f", total));
									}
									addInvoiceData.setPrice(priceStr);
								} catch (Exception e) {
									e.printStackTrace();
								}

								addInvoiceData.setDiscount(prod.getDiscount());
								addInvoiceData.setDiscountType(prod.getDiscountType());

								addInvoiceData.setStyle(prod.getStyle());

								// A product named as the no-order text never gets a row.
								if (!prod.getName().equalsIgnoreCase(getString(R.string.no_order))) {
									addInvoiceDataArray.add(addInvoiceData);
									addRow(true, addInvoiceData);
								}
							}
						}
					});
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Product result) {
			// The dialog is removed when the background loop ends; posted row builders can still
			// run after this.
			Util.removeProgressDialog();
		}
	}

	/**
	 * Posts isApp, username and password to loginvalidation.jsp and returns the raw response, or
	 * an empty string on failure.
	 */
	public class LoginValidation extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			String postUrl=ClientConfig.APP_HOSTNAME
					+ ClientConfig.merchantPath+ "/loginvalidation.jsp";
			try{
				String response= new HttpConnector().sendPost(postUrl, 
						"isApp="+params[0]+
						"&username="+params[1]+
						"&password="+params[2]);

				return response;
			}catch (Exception e) {
                e.printStackTrace();
			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Clearing the flag means the search runs normally when the user returns.
	 */
	@Override
	protected void onStop() {
		AppProperty.clickedFromSearch = false;
		super.onStop();
	}

	/**
	 * Highlights the delete target; clicking it hides the target and stores the preference so the
	 * tutorial does not appear again.
	 */
	private void showPreview() {
		TapTargetView.showFor(this,
				TapTarget.forView(findViewById(R.id.delete_target_btn), "Delete", "Swipe to delete cart item")
						.cancelable(false)
						.drawShadow(true)
						.targetCircleColorInt(Color.WHITE)
						.tintTarget(false),
				new TapTargetView.Listener() {
					@Override
					public void onTargetClick(TapTargetView view) {
						mDeleteTargetBtn.setVisibility(View.GONE);
						PreferenceManager.setBooleanPreference(AddInvoice.this, "deletetutorial", true);

						super.onTargetClick(view);
					}
				});
	}

	/**
	 * Posts user id, product id and price type, then shows the returned "lastprice" in
	 * last_price_edt when that field is visible.
	 */
	public class GetOldOrderPrice extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... mParams) {
			String postUrl = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetLastPriceForPDID";
			try{
				return new HttpConnector().sendPost(postUrl,
						"userId=" + mParams[0] + "&pdid=" + mParams[1]  + "&priceType=" + AppProperty.buyerPriceType);
			}catch (Exception e) {
                e.printStackTrace();
			}
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			if (!result.isEmpty()) {
				try {
					JSONObject object = new JSONObject(result);
					// A missing "status" counts as "failed"; a negative price is stored but not
					// shown.
					String status = object.has("status") ? object.getString("status") : "failed";
					if (status.equalsIgnoreCase("success")) {
						mLastOrderPrice = object.getDouble("lastprice");
						if (last_price_edt != null && last_price_edt.getVisibility() == View.VISIBLE &&
								mLastOrderPrice >= 0) {
							last_price_edt.setText(Util.formater.format(mLastOrderPrice));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Clears the order flags and returns to MainActivity with CLEAR_TOP, closing this form.
	 */
	private void homeActivity() {
		AppProperty.fromNFC = false;
		AppProperty.fromInstantOrder = false;
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}

	/**
	 * Writes each single-price row to the cart in the background, then clears the list and returns
	 * to MainActivity.
	 */
	private class AddToCart extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... voids) {
			for (int i = 0; i < addInvoiceDataArray.size(); i++) {
				InvoiceData data = addInvoiceDataArray.get(i);
				String rate = data.getRate();
				if (!rate.equalsIgnoreCase("Multi")) {
					// The undiscounted price is rebuilt as rate plus discount amount: rate 180.0
					// with "10" and "%" on original "200" gives 200.0, passed together with the
					// discount.
					String price = String.valueOf(Double.parseDouble(data.getRate()) + getDiscountAmount(data.getOriginalPrice(), data.getDiscount(), data.getDiscountType()));
					CartParams cartParams = new CartParams();
					cartParams.setFoodType(data.getFoodType());
					cartParams.setHeightWidth(data.getHeightWidth());
					cartParams.setRemarks(data.getRemarks());
					// The quantity is parsed as a double and truncated to int for the cart, so
					// "2.0" becomes 2.
					CommonUtils.addDirectNoProgress((int) Double.parseDouble(data.getQty()), Integer.parseInt(data.getProduct_id()), null,
							AddInvoice.this, null, null, null, false, 0, false,
							1, AppProperty.selDepartment, null, selectedSellerId,
							data.getNetWeight(), 0.0, price, data.getDiscount(), data.getDiscountType(), data.getPieces(), data.getStockType(), data.getFoodType(), cartParams);
				}
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Util.showProgressDialog(context);
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// The static list is cleared so a new form starts empty.
			addInvoiceDataArray.clear();
			Util.removeProgressDialog();
			Intent intent = new Intent(AddInvoice.this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			AddInvoice.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
		}
	}

	/**
	 * Returning null means no message is pushed to another device.
	 */
	@Override
	public NdefMessage createNdefMessage(NfcEvent nfcEvent) {
		return null;
	}

	@Override
	public void onNdefPushComplete(NfcEvent nfcEvent) {

	}

	/**
	 * Back is routed through the continue button with isBackPressed set and the table reset, so
	 * placeOrder decides between saving and going home.
	 */
	@Override
	public void onBackPressed() {
		isBackPressed = true;
		AppProperty.selectedTable = 0;
		mBtnContinue.performClick();
	}

	/**
	 * Builds the add-product dialog; on submit it validates the login, uploads files and then
	 * submits the product. It shows only for permission code "4".
	 */
	private void showAddProductDialog() {
		mAddProductDialog = AddProductDialog.newInstance(new AddProductDialog.dialogOnClickListener() {
			@Override
			public void onAdd(ProductsServiceRequestNew psrn, String imagePath, String attachment) {
				if (wsObj.isOnline()) {
					Util.showProgressDialog(context);
					validateLoginSync(psrn, imagePath, attachment);
				}
			}

			@Override
			public void onCancel() {
				mAddProductDialog.dismiss();
			}
		});
		if (AppProperty.user_permissions_list.contains("4")) {
			mAddProductDialog.show(getSupportFragmentManager(), "dialog");
		}
	}

	private APIInterface mApiInterface;

	/**
	 * Sends the product as JSON with the uploaded image and attachment names; an empty server
	 * message is shown as "Product Added".
	 */
	private void addProductSync(ProductsServiceRequestNew productsServiceRequestNew, String imagePath, String attachment) {
		Util.showProgressDialog(context);
		productsServiceRequestNew.setImageSource(imagePath);
		productsServiceRequestNew.setAttachment(attachment);
		Call<CommonResponse> responseCall = mApiInterface.addProduct(new Gson().toJson(productsServiceRequestNew));
		responseCall.enqueue(new Callback<CommonResponse>() {
			@Override
			public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
				CommonResponse commonResponse = response.body();
				if (commonResponse == null) {
					webServices.displayMessage(null, "Error", 0);
					Util.removeProgressDialog();
					return;
				}
				mAddProductDialog.dismiss();
				Util.removeProgressDialog();
				if (commonResponse.getMessage().isEmpty()) {
					webServices.displayMessage(null, "Product Added", 0);
				} else {
					webServices.displayMessage(null, commonResponse.getMessage(), 0);
				}
			}

			@Override
			public void onFailure(Call<CommonResponse> call, Throwable t) {
				webServices.displayMessage(null, "Error", 0);
				Util.removeProgressDialog();
			}
		});
	}

	/**
	 * Validates the stored login first, then uploads the image and the attachment in sequence,
	 * each upload's returned name going into addProductSync.
	 */
	private void validateLoginSync(ProductsServiceRequestNew psrn, String imagePath, String attachment) {
		Util.showProgressDialog(context);
		mApiInterface.loginValidation(
				PreferenceManager.getUserPreference(UILApplication.getAppContext(), "loginid", ""),
				PreferenceManager.getUserPreference(UILApplication.getAppContext(), "password", ""),
				PreferenceManager.getUserPreference(UILApplication.getAppContext(), "gcmkey", ""),
				"Android",
				String.valueOf(Util.getVersionCode()),
				0,
				Build.VERSION.SDK_INT).enqueue(new Callback<ValidateResponse>() {
			@Override
			public void onResponse(Call<ValidateResponse> call, Response<ValidateResponse> response) {
				ValidateResponse validateResponse = response.body();
				if (validateResponse == null) {
					Util.removeProgressDialog();
					wsObj.displayMessage(null, "Error", 0);
					return;
				}
				if(wsObj.isOnline()){
					if(validateResponse.getStatus().equalsIgnoreCase("success")){
						// With both files, the attachment upload starts only after the image
						// upload succeeds, and addProductSync gets both names.
						if (!imagePath.isEmpty()) {
							new UploadImage(new UploadImage.DataResult() {
								@Override
								public void onResult(String result) {
									if (!attachment.isEmpty()) {
										new UploadImage(new UploadImage.DataResult() {
											@Override
											public void onResult(String imageName) {
												addProductSync(psrn, result, imageName);
											}

											@Override
											public void onError() {
												Util.removeProgressDialog();
												wsObj.displayMessage(null, "Error uploading attachment", 0);
											}
										}).execute(attachment);
									} else {
										addProductSync(psrn, result, "");
									}
								}

								@Override
								public void onError() {
									Util.removeProgressDialog();
									wsObj.displayMessage(null, "Error uploading attachment", 0);
								}
							}).execute(imagePath);
						} else if (!attachment.isEmpty()) {
							new UploadImage(new UploadImage.DataResult() {
								@Override
								public void onResult(String result) {
									addProductSync(psrn, "", result);
								}

								@Override
								public void onError() {
									Util.removeProgressDialog();
									wsObj.displayMessage(null, "Error uploading attachment", 0);
								}
							}).execute(attachment);
						} else {
							addProductSync(psrn, "", "");
						}
					}else{
						Util.removeProgressDialog();
						wsObj.displayMessage(null, validateResponse.getMessage(), 0);
					}
				}else{
					Util.removeProgressDialog();
					wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
				}
			}

			@Override
			public void onFailure(Call<ValidateResponse> call, Throwable t) {
				webServices.displayMessage(null, "Error", 0);
				Util.removeProgressDialog();
			}
		});
	}

	/**
	 * Any progress dialog still shown is removed before the activity goes away.
	 */
	@Override
	protected void onDestroy() {
		Util.removeProgressDialog();
		if (mAddInvoice == this) {
			mAddInvoice = null;
			searchAdapter = null;
			searchProductsAutoText = null;
		}
		super.onDestroy();
	}

	/**
	 * Resync needs storage permission because the result is written to customerlist.txt.
	 */
	@OnClick(R.id.syncCustomers)
	public void onClickSyncCustomer(View view) {
		if (checkPermissionView(mRoot, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE)) {
			if (wsObj.isOnline()) {
				new SyncCustomerData().execute();
			}
		}

	}

	/**
	 * A successful add triggers a customer resync through the sync button.
	 */
	@OnClick(R.id.add_customer)
	public void onClickAddCustomer(View view) {
		startActivityForResult(new Intent(this, AddNewCustomerActivity.class), ADD_CUSTOMER_REQUEST);
	}

	/**
	 * The dialog needs storage permission; once granted, grandPermission opens it.
	 */
	@OnClick(R.id.add_product)
	public void onClickAddProduct(View view) {
		if (checkPermissionView(mRoot, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE_GALLERY)) {
			showAddProductDialog();
		}
	}

	/**
	 * Downloads the full customer list, caches it in customerlist.txt and then loads it into the
	 * picker.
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
				return null;
			} 

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Util.removeProgressDialog();
			try {
				// An empty or failed download shows "No Users Available" and still enables the
				// picker.
				if (result!= null && !result.equals("")) {
					openDB();
					Util.writeToFile("customerlist.txt", result);
					new loadCustomers().execute();
				} else {

					Toast.makeText(MainActivity.activity, "No Users Available",
							Toast.LENGTH_SHORT).show();
					autoComplete.setEnabled(true);

				}
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
	}

	/**
	 * Fills the application's customer list through WebServices in the background, then shows it
	 * in the picker.
	 */
	public class loadCustomers extends AsyncTask<Void, Void, ArrayList<Customer>> {
		ArrayList<Customer> customerList = new ArrayList<>();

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
		protected void onPostExecute(ArrayList<Customer> result) {
			super.onPostExecute(result);
			Util.removeProgressDialog();
			try {
				// A connection error shows the retry message; otherwise an empty list shows "No
				// customers available".
				if (AppProperty.socketException==false) {
					if (UILApplication.getCustomers().size() > 0) {
						try {
							loadCustomerData(UILApplication.getCustomers());
						} catch (Exception e) {
                            e.printStackTrace();
						}
					} else {
						if (AppProperty.socketException) {
							Toast.makeText(MainActivity.activity, "Error",
									Toast.LENGTH_SHORT).show();
						} else {

							Toast.makeText(MainActivity.activity,
									"No customers available", Toast.LENGTH_SHORT)
									.show();
						}
					}
				} else {

					Toast.makeText(MainActivity.activity,
							"Internet connection Not Available, Please Try Again Later",
							Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
                e.printStackTrace();
			}
		}
	}

	/**
	 * Attaches the customers to the picker and enables it, then preselects the current billing
	 * customer when that feature is on.
	 */
	public void loadCustomerData(ArrayList<Customer> customers) {
		mCustomerAdapter = new CustomCustomerAdapter(AddInvoice.this,
				R.layout.customer_search_row, customers);
		autoComplete.setAdapter(mCustomerAdapter);
		// Suggestions start after two typed characters.
		autoComplete.setThreshold(2);
		autoComplete.setEnabled(true);

		if (UILApplication.getAppFeatures().isShow_customer_selection_dialog_home()) {
			mCustomer = UILApplication.getCustomer(AppProperty.billing_customer_id);
			if (mCustomer != null && mCustomer.getCustCompanyName() != null) {
				// The logged-in buyer is not preselected as a party; other customers show as
				// "Name-Company" or just the name.
				if (!mCustomer.getCustUserId().equalsIgnoreCase(AppProperty.buyerUserID + "")) {
					if (!mCustomer.getCustCompanyName().trim().isEmpty()) {
						autoComplete.setText(String.format("%s-%s", mCustomer.getCustName(), mCustomer.getCustCompanyName()));
					} else {
						autoComplete.setText(mCustomer.getCustName());
					}
				}
			}
		}


	}


}
