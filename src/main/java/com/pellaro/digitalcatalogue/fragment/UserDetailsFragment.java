/*
 * Runs the checkout form for the current cart. init fills the fields from the logged-in buyer's
 * AppProperty values, or from a chosen customer, and shows or hides each field, picker and layout
 * by ClientConfig flags, app features and the user's role. Picker screens answer through
 * onActivityResult, which records the choice in AppProperty and a summary TextView. placeOrder
 * checks the cart, runs validate, then saveFormToAppProperty; CreateOrder then sends the order,
 * and on a positive quote id orderPlaced restores the buyer's own details, clears the cart and
 * returns to the home or department screen, while a failure opens a retry dialog. The static
 * promo, shipping, location and instance fields are shared with other screens and are reset in
 * init and clearCart.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Courier;
import com.pellaro.dclist.CreateQuoteData;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.QuoteRequestClient;
import com.pellaro.dclist.ShippingAddress;
import com.pellaro.digitalcatalogue.CourierActivity;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.PayUMainActivity;
import com.pellaro.digitalcatalogue.PincodeActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SelectAddressActivity;
import com.pellaro.digitalcatalogue.SelectStoreActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.StoreSpinnerAdapter;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.dialog.CustomerSelectionDialog;
import com.milalor.util.Util;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/*
 * Checkout: the buyer (or the customer an admin / sales executive orders for), address, store,
 * courier, pincode, delivery and payment choices, promo code and staff-only fields. Place Order
 * copies the form into AppProperty and sends the cart through WebServices.createQuoteRequest
 * (offline it is stored as a pending order). Pay Now with PayU opens PayUMainActivity first and
 * the order is sent only from afterPaymentSuccess().
 */
public class UserDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * Additional charges of the order (product shipping charges plus the courier's amount).
     */
    public static double prodTotalShippingCharges = 0.0;
    /**
     * Promo code applied at checkout, sent with the order.
     */
    public static String promoCode = "";
    /**
     * Device location sent with the order when AppProperty.locationRequired.
     */
    public static Location mLocation;
    public static final int EPSON_REQUEST = 5;

    /**
     * Request codes passed to startActivityForResult in onClick and matched in onActivityResult.
     * Each picker screen has its own code so that its result reaches the right case; the values
     * only need to differ from one another.
     */
    private static final int REQ_CUSTOMER = 201;
    private static final int REQ_ADDRESS = 202;
    private static final int REQ_STORE = 203;
    private static final int REQ_COURIER = 204;
    private static final int REQ_PINCODE = 205;

    /**
     * The live form, set in init. afterPaymentSuccess reaches it through this field after the
     * payment screen returns. onDestroyView clears it only while it still points at the instance
     * being destroyed, so an older view going away does not wipe a newer one's reference.
     */
    private static UserDetailsFragment userDetailsFragment;
    /**
     * One WebServices object shared by every instance and by the static methods, used here for
     * fonts, on-screen messages and all network calls.
     */
    private static WebServices wsObj = new WebServices();

    /**
     * Butter Knife fields, bound in onCreateView before init runs. The other views are looked up
     * by hand in init.
     */
    @BindView(R.id.order_status_spn)
    Spinner order_status_spn;
    @BindView(R.id.voucher_type_spn)
    Spinner voucher_type_spn;
    @BindView(R.id.pay_radio_group)
    RadioGroup mPayRadioGroup;
    @BindView(R.id.paynow_radio)
    RadioButton mPayNowRadio;
    @BindView(R.id.paylater_radio)
    RadioButton mPayLaterRadio;
    @BindView(R.id.payment_radio_layout)
    LinearLayout mPaymentRadioLyt;
    @BindView(R.id.order_status_lyt)
    LinearLayout mStatusLyt;
    @BindView(R.id.vouchertype_lyt)
    LinearLayout mVoucherLyt;
    /**
     * Old-order row, shown by initOldOrder and hidden again by onClickclearOldOrderNumber.
     */
    @BindView(R.id.old_order_id_lyt)
    LinearLayout mOldOrderIdLyt;
    @BindView(R.id.old_orderId_input_lyt)
    TextInputLayout mOldOrderIdInputLyt;
    @BindView(R.id.old_orderId_edt)
    EditText mOldOrderIdEdt;
    @BindView(R.id.clear_old_order_btn)
    ImageButton mClearOldOrderNo;
    @BindView(R.id.update_profile_cbx)
    CheckBox mUpdateProfile;
    /**
     * Editable freight, visible only to admin or executive users. saveFormToAppProperty reads
     * mFreightEdt only while this layout is visible.
     */
    @BindView(R.id.editable_freight_lyt)
    LinearLayout mEditableFrieghtLyt;
    @BindView(R.id.freight_edt)
    EditText mFreightEdt;
    @BindView(R.id.order_discount_lyt)
    LinearLayout mOrderDiscountLyt;
    @BindView(R.id.store_list_spinner_layout)
    LinearLayout mStoreListSpinnerLayout;
    @BindView(R.id.store_state_spinner_layout)
    LinearLayout mStoreListStateSpinnerLayout;
    @BindView(R.id.store_list_destributor_layout)
    LinearLayout mStoreListDistributorSpinnerLayout;
    /**
     * Order-level discount inputs, read by createQuoteData only while mOrderDiscountLyt is visible
     * and the amount is not blank.
     */
    @BindView(R.id.order_discount_edittext)
    EditText mOrderDiscountEdt;
    @BindView(R.id.discount_type_spinner)
    Spinner mDiscountTypeSpn;
    @BindView(R.id.discount_by_spinner)
    Spinner mDiscountBySpn;
    @BindView(R.id.store_list_spinner)
    Spinner mStoreListSpinner;
    @BindView(R.id.store_state_list_spinner)
    Spinner mStoreStateListSpinner;

    /**
     * Root of the inflated layout. init looks views up through it, and it anchors the
     * displayMessage calls.
     */
    private View view;
    private Unbinder mUnbinder;
    private EditText etName, etCompany, etMobile, etEmail, etAddress, etCity, etState, etCountry, etLandmark,
            etPincode, etGst, etPan, etTransport, etQuotationValidity, etOrderName, etVoucherNo, etReferenceNo,
            etNotes, etComment, etDeliveryDate, etPromo;
    private Spinner spDeliveryType, spPaymentMode, spTimeSlot;
    private TextView tvTotalQty, tvTotalAmt, tvCustomer, tvAddress, tvStore, tvCourier, tvPromo;
    private Button mSelectCustomerBtn, mSelectAddressBtn, mSelectStoreBtn, mSelectCourierBtn, mSelectPincodeBtn, mPlaceOrderBtn;
    private LinearLayout mPromoLyt, mDeliveryTypeLyt, mPaymentModeLyt, mDeliveryTimeLyt;
    private CheckBox mRedeemPointsCbx;

    /**
     * Totals taken from the TOTALQNTY and TOTALAMT arguments. Both stay "" when the fragment has
     * no arguments. mTotalAmt, with its currency symbol removed, becomes the amount handed to
     * PayUMainActivity.
     */
    private String mTotalQty = "";
    private String mTotalAmt = "";
    /**
     * Chosen delivery date in epoch milliseconds. 0 means no date has been picked, which validate
     * reports as missing and saveFormToAppProperty treats as no preferred time.
     */
    private long mDeliveryDateMillis = 0;
    /**
     * Courier returned by CourierActivity, or null when that screen returned without one. Its
     * amount is added on top of the base shipping charges.
     */
    private Courier mSelectedCourier;
    /**
     * Set by selectCustomer. While it is non-null, saveFormToAppProperty backs up the buyer's own
     * AppProperty details before overwriting them with the form.
     */
    private Customer mSelectedCustomer;
    /**
     * The logged-in user's own details while the form holds a selected customer's; put back after the order.
     */
    private String[] mBuyerBackup;
    /**
     * Taken in CreateOrder.onPreExecute: true when logged in offline or after Save Order was
     * pressed. orderPlaced then reports an offline order number, and showFailureDialog stops
     * offering Save Order.
     */
    private boolean mSavedOffline;
    /**
     * mAllStores holds every branch; mStores holds those in the chosen state, in the same order as
     * the store spinner's items, so a spinner position indexes straight into it.
     */
    private final List<Customer> mAllStores = new ArrayList<>();
    private final List<Customer> mStores = new ArrayList<>();

    /**
     * Binding must come before init, because init and the helpers it calls use the Butter Knife
     * fields, for example order_status_spn and mUpdateProfile.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_details, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * After unbind the bound fields are null. LoadStores and CreateOrder, which may finish later,
     * check isAdded before touching views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (userDetailsFragment == this)
            userDetailsFragment = null;
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    /**
     * Rebuilds the form each time the view is created. The static checkout state is reset first:
     * no promo, shipping charges at the base AppProperty.shippingCharges with no courier added,
     * and no location.
     */
    private void init() {
        userDetailsFragment = this;
        promoCode = "";
        prodTotalShippingCharges = AppProperty.shippingCharges;
        mLocation = null;
        // getArguments is null when the fragment was made without a bundle; the totals then stay
        // "".
        if (getArguments() != null) {
            mTotalQty = getArguments().getString("TOTALQNTY", "");
            mTotalAmt = getArguments().getString("TOTALAMT", "");
        }
        // The title and font steps only log a failure, so a missing activity or font asset does
        // not stop the rest of the form from being built.
        try {
            MainActivity.setTitle("Order Details");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
            wsObj.setFont((ViewGroup) view.findViewById(R.id.mylayout), typeFace);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All lookups must happen before fillForm and the show calls below, which dereference
        // these fields.
        tvTotalQty = (TextView) view.findViewById(R.id.ud_total_qty_tv);
        tvTotalAmt = (TextView) view.findViewById(R.id.ud_total_amount_tv);
        tvCustomer = (TextView) view.findViewById(R.id.ud_customer_tv);
        tvAddress = (TextView) view.findViewById(R.id.ud_address_tv);
        tvStore = (TextView) view.findViewById(R.id.ud_store_tv);
        tvCourier = (TextView) view.findViewById(R.id.ud_courier_tv);
        tvPromo = (TextView) view.findViewById(R.id.ud_promo_tv);
        etName = (EditText) view.findViewById(R.id.ud_name);
        etCompany = (EditText) view.findViewById(R.id.ud_company);
        etMobile = (EditText) view.findViewById(R.id.ud_mobile);
        etEmail = (EditText) view.findViewById(R.id.ud_email);
        etAddress = (EditText) view.findViewById(R.id.ud_address);
        etCity = (EditText) view.findViewById(R.id.ud_city);
        etState = (EditText) view.findViewById(R.id.ud_state);
        etCountry = (EditText) view.findViewById(R.id.ud_country);
        etLandmark = (EditText) view.findViewById(R.id.ud_landmark);
        etPincode = (EditText) view.findViewById(R.id.ud_pincode);
        etGst = (EditText) view.findViewById(R.id.ud_gst);
        etPan = (EditText) view.findViewById(R.id.ud_pan);
        etTransport = (EditText) view.findViewById(R.id.ud_transport);
        etQuotationValidity = (EditText) view.findViewById(R.id.ud_quotation_validity);
        etOrderName = (EditText) view.findViewById(R.id.ud_order_name);
        etVoucherNo = (EditText) view.findViewById(R.id.ud_voucher_no);
        etReferenceNo = (EditText) view.findViewById(R.id.ud_reference_no);
        etNotes = (EditText) view.findViewById(R.id.ud_notes);
        etComment = (EditText) view.findViewById(R.id.ud_comment);
        etDeliveryDate = (EditText) view.findViewById(R.id.ud_delivery_date_edt);
        etPromo = (EditText) view.findViewById(R.id.ud_promo_edt);
        spDeliveryType = (Spinner) view.findViewById(R.id.ud_delivery_type_spn);
        spPaymentMode = (Spinner) view.findViewById(R.id.ud_payment_mode_spn);
        spTimeSlot = (Spinner) view.findViewById(R.id.ud_time_slot_spn);
        mPromoLyt = (LinearLayout) view.findViewById(R.id.ud_promo_lyt);
        mDeliveryTypeLyt = (LinearLayout) view.findViewById(R.id.ud_delivery_type_lyt);
        mPaymentModeLyt = (LinearLayout) view.findViewById(R.id.ud_payment_mode_lyt);
        mDeliveryTimeLyt = (LinearLayout) view.findViewById(R.id.ud_delivery_time_lyt);
        mRedeemPointsCbx = (CheckBox) view.findViewById(R.id.ud_redeem_points_cbx);
        mSelectCustomerBtn = (Button) view.findViewById(R.id.ud_select_customer_btn);
        mSelectAddressBtn = (Button) view.findViewById(R.id.ud_select_address_btn);
        mSelectStoreBtn = (Button) view.findViewById(R.id.ud_select_store_btn);
        mSelectCourierBtn = (Button) view.findViewById(R.id.ud_select_courier_btn);
        mSelectPincodeBtn = (Button) view.findViewById(R.id.ud_select_pincode_btn);
        mPlaceOrderBtn = (Button) view.findViewById(R.id.ud_place_order_btn);
        // These buttons, the promo button and the delivery-date field all go to onClick, which
        // switches on the view id.
        mSelectCustomerBtn.setOnClickListener(this);
        mSelectAddressBtn.setOnClickListener(this);
        mSelectStoreBtn.setOnClickListener(this);
        mSelectCourierBtn.setOnClickListener(this);
        mSelectPincodeBtn.setOnClickListener(this);
        mPlaceOrderBtn.setOnClickListener(this);
        view.findViewById(R.id.ud_apply_promo_btn).setOnClickListener(this);
        etDeliveryDate.setOnClickListener(this);

        tvTotalQty.setText(String.format("Total Quantity: %s", mTotalQty));
        tvTotalAmt.setText(String.format("Total Amount: %s", mTotalAmt));
        // The amount is hidden when prices are hidden, and also for stock requests even when
        // prices are shown.
        tvTotalAmt.setVisibility(AppProperty.showPrice && !ClientConfig.createQuoteStockRequest ? View.VISIBLE : View.GONE);

        // Pre-fills the form with the logged-in buyer's stored details. text turns null values
        // into "", and fillForm blanks a pincode of "N/A" or "0".
        fillForm(AppProperty.buyerName, AppProperty.buyercompanyName,
                AppProperty.buyerContactNumber, AppProperty.buyeremail,
                AppProperty.buyerAddress, AppProperty.buyercity, AppProperty.buyerState, AppProperty.buyerCountry,
                AppProperty.buyerLandmark, AppProperty.buyerpincode, AppProperty.buyerGst, AppProperty.buyerpan);
        etTransport.setText(text(AppProperty.buyerTransportType));
        etQuotationValidity.setText(text(AppProperty.buyerQuotationValidity));
        // A pincode picked earlier is used only when the buyer has none. For example, buyerpincode
        // null and userPincode "123456" gives "123456" in the field, while a buyer pincode of
        // "N/A" is blanked above and is not replaced.
        if (!text(AppProperty.userPincode).isEmpty() && text(AppProperty.buyerpincode).isEmpty())
            etPincode.setText(AppProperty.userPincode);

        // Each field appears only when its config flag is on. validate checks only visible fields,
        // so hiding a field also drops its requirement.
        show(etName, ClientConfig.showusername);
        show(etCompany, ClientConfig.showusercompanyname);
        show(etMobile, ClientConfig.showusermobile);
        show(etEmail, ClientConfig.showuseremail);
        show(etAddress, ClientConfig.showuseraddress);
        show(etCity, ClientConfig.showusercity);
        show(etState, ClientConfig.showuserstate);
        show(etCountry, ClientConfig.showusercountry);
        show(etLandmark, ClientConfig.showuserlandmark);
        show(etPincode, ClientConfig.showuserpincode);
        show(etGst, ClientConfig.showusergst);
        show(etPan, ClientConfig.showPAN);
        show(etTransport, ClientConfig.showuserPreferedTransport);
        show(etQuotationValidity, ClientConfig.showUserQuotationValidity);
        show(etOrderName, ClientConfig.showOrderName);
        show(etVoucherNo, ClientConfig.showVoucherNo);
        show(etReferenceNo, UILApplication.getAppFeatures().isShow_referenceno());
        show(etNotes, Util.isAdminOrExecutive());
        show(etComment, ClientConfig.showusercomment);
        // Admins, executives, sales executives and agents may order for a customer. The summary
        // line stays hidden until one is chosen.
        show(mSelectCustomerBtn, Util.isAdminOrExecutive() || Util.isSalesExicutiveOrAgent());
        show(tvCustomer, false);
        // A sales executive or agent who already has a customer (sellerId > 0) gets that
        // customer's details at once. This overwrites the buyer details filled in above.
        if (Util.isSalesExicutiveOrAgent() && AppProperty.sellerId > 0)
            selectCustomer(AppProperty.sellerId);
        // Profile update is offered only to ordinary buyers who are logged in online; CreateOrder
        // also skips the update when the order is saved offline.
        show(mUpdateProfile, !Util.isAdminOrExecutive() && !Util.isSalesExicutiveOrAgent()
                && !AppProperty.loginStatus.equalsIgnoreCase("offline"));
        show(mSelectAddressBtn, UILApplication.getAppFeatures().isShow_billing_shipping_address());
        show(tvAddress, false);
        show(mSelectStoreBtn, UILApplication.getAppFeatures().isShow_store_location());
        show(tvStore, false);
        show(mSelectCourierBtn, UILApplication.getAppFeatures().isShow_courier());
        show(tvCourier, false);
        // The summary TextViews start hidden and onActivityResult shows them. validate uses
        // tvCourier's visibility to tell whether a courier has been chosen.
        show(mSelectPincodeBtn, ClientConfig.withPincode);
        show(mDeliveryTypeLyt, ClientConfig.showPickUpLayout);
        show(mPaymentModeLyt, ClientConfig.showPaymentLayout);
        show(mPaymentRadioLyt, UILApplication.getAppFeatures().isShow_payment_radio_button());
        show(mDeliveryTimeLyt, ClientConfig.showDeliveryDateTime);
        show(spTimeSlot, ClientConfig.showDeliveryTimeSlot);
        show(mPromoLyt, ClientConfig.showPromoCode || UILApplication.getAppFeatures().isShow_coupon_code());
        show(tvPromo, false);
        show(mRedeemPointsCbx, UILApplication.getAppFeatures().isShow_points());
        show(mEditableFrieghtLyt, Util.isAdminOrExecutive());
        show(mOrderDiscountLyt, Util.isAdminOrExecutive() && UILApplication.getAppFeatures().isShow_checkout_discount());

        // The spinner contents come from config arrays; customizedTime switches the time slots to
        // the custom list.
        spDeliveryType.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, ClientConfig.deliveryType));
        spPaymentMode.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, ClientConfig.paymentMode));
        spTimeSlot.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item,
                ClientConfig.customizedTime ? ClientConfig.customTimeSlot : ClientConfig.timeSlot));
        // createQuoteData reads these by value and position: "%" adds a percent sign to the
        // discount, and position 0 ("Order Wise") sets the order-wise flag.
        mDiscountTypeSpn.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, Arrays.asList("%", "Amt")));
        mDiscountBySpn.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, Arrays.asList("Order Wise", "Product Wise")));

        initOrderStatus();
        initOldOrder();
        initStoreSpinners();

        // Location is read once, only when the order needs it. It stays null when no enabled
        // provider has a last-known fix or permission is refused.
        if (AppProperty.locationRequired)
            mLocation = getLastLocation(getActivity());
    }

    /**
     * Builds the staff-only order-status and voucher-type choices. Statuses are the configured
     * order filters minus "All" (any case), plus the no-order label when that feature is on; for
     * example filters {"All", "Pending", "Delivered"} give Pending and Delivered. The adapters are
     * set even when the layouts stay hidden, and saveFormToAppProperty reads a selection only
     * while the layout is visible.
     */
    private void initOrderStatus() {
        boolean staff = Util.isAdminOrExecutive();
        ArrayList<String> statuses = new ArrayList<>();
        if (UILApplication.getAppFeatures().isShow_instant_order_status()) {
            for (String status : ClientConfig.filterOrder) {
                if (!status.equalsIgnoreCase("All"))
                    statuses.add(status);
            }
        }
        if (UILApplication.getAppFeatures().isShow_no_order())
            statuses.add(getString(R.string.no_order));
        show(mStatusLyt, staff && statuses.size() > 0);
        order_status_spn.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, statuses));
        // Voucher types need staff, the instant-status feature and a non-empty voucher list.
        show(mVoucherLyt, staff && UILApplication.getAppFeatures().isShow_instant_order_status() && AppProperty.voucherLIst.size() > 0);
        voucher_type_spn.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, AppProperty.voucherLIst));
    }

    /**
     * Shows the old-order row only when the feature is on, an old order id exists and the buyer's
     * role is in the user_roles_admin array. The field shows the order number when one is set, and
     * the id otherwise.
     */
    private void initOldOrder() {
        List<String> roles = Arrays.asList(getResources().getStringArray(R.array.user_roles_admin));
        boolean hasOldOrder = UILApplication.getAppFeatures().isSend_quoteid_in_old_orderid()
                && !text(AppProperty.oldOrderId).isEmpty() && roles.contains(AppProperty.buyerRole);
        show(mOldOrderIdLyt, hasOldOrder);
        if (hasOldOrder) {
            mOldOrderIdInputLyt.setHint("Old Order No.");
            mOldOrderIdEdt.setText(text(AppProperty.oldOrderNumber).isEmpty() ? AppProperty.oldOrderId : AppProperty.oldOrderNumber);
        }
    }

    /**
     * Clears both stored old-order values, so the next order is sent without them, and hides the
     * row.
     */
    @OnClick(R.id.clear_old_order_btn)
    public void onClickclearOldOrderNumber(View v) {
        AppProperty.oldOrderId = "";
        AppProperty.oldOrderNumber = "";
        mOldOrderIdEdt.setText("");
        mOldOrderIdLyt.setVisibility(View.GONE);
    }

    /**
     * Sets up the state and store spinners when the store-list feature is on. Picking a state
     * refilters the store spinner. Picking a store writes its id and description into AppProperty,
     * which validate checks for "Select Store".
     */
    private void initStoreSpinners() {
        boolean showStores = UILApplication.getAppFeatures().isShow_store_list_spinner();
        show(mStoreListDistributorSpinnerLayout, showStores);
        if (!showStores)
            return;
        mStoreStateListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                filterStores((String) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mStoreListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes mStores because the spinner's adapter was built from that
                // list in filterStores.
                Customer store = mStores.get(position);
                AppProperty.selectedStoreId = store.getCustUserId();
                // The description is the company name, or the person's name when the company is
                // blank, followed by the address, then trimmed. For example, a blank company, name
                // N and a null address give "N".
                AppProperty.selectedStoreDetails = String.format("%s %s", text(store.getCustCompanyName()).isEmpty()
                        ? text(store.getCustName()) : store.getCustCompanyName(), text(store.getCustUserAddress())).trim();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Branches are fetched only when none are cached and the user is online. Offline with no
        // cache, fillStoreStates runs on the empty map and both spinners end up empty.
        if (AppProperty.branches.size() == 0 && !AppProperty.loginStatus.equalsIgnoreCase("offline")) {
            new LoadStores().execute();
        } else {
            fillStoreStates();
        }
    }

    /**
     * Runs wsObj.getAllBranches off the UI thread, then rebuilds the spinners from
     * AppProperty.branches on the UI thread.
     */
    private class LoadStores extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            wsObj.getAllBranches();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The fragment may have been detached while the request ran; getActivity, which the
            // adapters need, would then be null.
            if (isAdded())
                fillStoreStates();
        }
    }

    /**
     * Collects the distinct states in the order they first appear, with a null state counted as
     * "". The state spinner is shown only for more than one state, and the stores start filtered
     * to the first state. For example, stores in X, Y, X give states [X, Y] and a store list of
     * the two in X. With no stores, null is passed and the store list is empty.
     */
    private void fillStoreStates() {
        mAllStores.clear();
        mAllStores.addAll(AppProperty.branches.values());
        ArrayList<String> states = new ArrayList<>();
        for (Customer store : mAllStores) {
            String state = text(store.getCustUserState());
            if (!states.contains(state))
                states.add(state);
        }
        show(mStoreListStateSpinnerLayout, states.size() > 1);
        mStoreStateListSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, states));
        filterStores(states.size() > 0 ? states.get(0) : null);
    }

    /**
     * A null state keeps every store. Otherwise the match is exact and case-sensitive against the
     * store's state, with null treated as "".
     */
    private void filterStores(String state) {
        mStores.clear();
        for (Customer store : mAllStores) {
            if (state == null || state.equals(text(store.getCustUserState())))
                mStores.add(store);
        }
        mStoreListSpinner.setAdapter(new StoreSpinnerAdapter(getActivity(), R.layout.item_status_spinner, mStores));
    }

    /**
     * Each picker opens for a result under its own request code. Apply Promo needs a non-blank
     * code after trimming; otherwise only a prompt is shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ud_select_customer_btn:
                startActivityForResult(new Intent(getActivity(), CustomerSelectionDialog.class), REQ_CUSTOMER);
                break;
            case R.id.ud_select_address_btn:
                startActivityForResult(new Intent(getActivity(), SelectAddressActivity.class), REQ_ADDRESS);
                break;
            case R.id.ud_select_store_btn:
                startActivityForResult(new Intent(getActivity(), SelectStoreActivity.class), REQ_STORE);
                break;
            case R.id.ud_select_courier_btn:
                startActivityForResult(new Intent(getActivity(), CourierActivity.class), REQ_COURIER);
                break;
            case R.id.ud_select_pincode_btn:
                startActivityForResult(new Intent(getActivity(), PincodeActivity.class), REQ_PINCODE);
                break;
            case R.id.ud_delivery_date_edt:
                showDatePicker();
                break;
            case R.id.ud_apply_promo_btn:
                String code = etPromo.getText().toString().trim();
                if (code.isEmpty()) {
                    wsObj.displayMessage(view, "Enter Promo Code", 0);
                } else {
                    new ApplyPromo(code).execute();
                }
                break;
            case R.id.ud_place_order_btn:
                placeOrder();
                break;
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, so backing out of a picker keeps the earlier
     * choice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQ_CUSTOMER:
                // A missing customer_id extra gives 0. selectCustomer leaves the form unchanged
                // when no customer matches.
                if (data != null)
                    selectCustomer(data.getIntExtra("customer_id", 0));
                break;
            case REQ_ADDRESS:
                if (data != null && data.hasExtra("shipping_address")) {
                    AppProperty.selectedshippingAddress = data.getStringExtra("shipping_address");
                    // The JSON is parsed only to show name, address and city. The stored JSON
                    // string is what the order uses.
                    ShippingAddress address = new Gson().fromJson(AppProperty.selectedshippingAddress, ShippingAddress.class);
                    if (address != null) {
                        tvAddress.setText(String.format("%s\n%s %s", text(address.getName()), text(address.getAddress()), text(address.getCity())).trim());
                        tvAddress.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case REQ_STORE:
                if (data != null) {
                    // text stores "" rather than null when an extra is missing.
                    AppProperty.selectedStoreId = text(data.getStringExtra(SelectStoreActivity.STORE_ID));
                    AppProperty.selectedStoreDetails = text(data.getStringExtra(SelectStoreActivity.STORE_DETAILS));
                    tvStore.setText(AppProperty.selectedStoreDetails);
                    tvStore.setVisibility(View.VISIBLE);
                }
                break;
            case REQ_COURIER:
                // An OK result without a COURIER extra means no courier, and the charges fall back
                // to the base. For example, base shipping 50 plus a courier of 30 gives 80. The
                // summary is shown in both cases, which satisfies validate's courier check.
                mSelectedCourier = data != null && data.hasExtra("COURIER") ? (Courier) data.getSerializableExtra("COURIER") : null;
                prodTotalShippingCharges = AppProperty.shippingCharges + (mSelectedCourier != null ? mSelectedCourier.getAmount() : 0);
                tvCourier.setText(mSelectedCourier != null ? String.format("%s (%s)", mSelectedCourier.getCourier(),
                        Util.formater.format(mSelectedCourier.getAmount())) : "Courier not required");
                tvCourier.setVisibility(View.VISIBLE);
                break;
            case REQ_PINCODE:
                // PincodeActivity hands back its choice through AppProperty.userPincode, not
                // through the intent.
                etPincode.setText(text(AppProperty.userPincode));
                break;
        }
    }

    /**
     * Looks the customer up in AppProperty.customers first, then in UILApplication's list,
     * comparing the id as a string because getCustUserId returns one. An unknown id changes
     * nothing. Otherwise sellerId is set, so startPayU registers the order to this customer, and
     * the form is overwritten with the customer's details, with the pincode left blank to be
     * entered.
     */
    private void selectCustomer(int customerId) {
        Customer customer = AppProperty.customers.get(customerId);
        if (customer == null) {
            for (Customer c : UILApplication.getCustomers()) {
                if (String.valueOf(customerId).equals(c.getCustUserId())) {
                    customer = c;
                    break;
                }
            }
        }
        if (customer == null)
            return;
        mSelectedCustomer = customer;
        AppProperty.sellerId = customerId;
        fillForm(customer.getCustName(), customer.getCustCompanyName(), customer.getCustContact(), customer.getCustEmail(),
                customer.getCustUserAddress(), customer.getCustUserCity(), customer.getCustUserState(), customer.getCustUserCountry(),
                customer.getCustLandmark(), "", customer.getGSTNo(), customer.getCustPANNo());
        tvCustomer.setText(String.format("%s %s", text(customer.getCustCompanyName()), text(customer.getCustName())).trim());
        tvCustomer.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the twelve buyer fields, with null shown as "". A pincode of "N/A" (any case) or "0"
     * shows blank, so the pincode check asks for a real one.
     */
    private void fillForm(String name, String company, String mobile, String email, String address, String city,
                          String state, String country, String landmark, String pincode, String gst, String pan) {
        etName.setText(text(name));
        etCompany.setText(text(company));
        etMobile.setText(text(mobile));
        etEmail.setText(text(email));
        etAddress.setText(text(address));
        etCity.setText(text(city));
        etState.setText(text(state));
        etCountry.setText(text(country));
        etLandmark.setText(text(landmark));
        etPincode.setText(text(pincode).equalsIgnoreCase("N/A") || text(pincode).equals("0") ? "" : text(pincode));
        etGst.setText(text(gst));
        etPan.setText(text(pan));
    }

    /**
     * Opens a date picker that starts today. The minimum is one second before now so that today
     * itself stays selectable. The chosen date keeps the current time of day, because only year,
     * month and day are set on a fresh Calendar. It is shown as dd-MM-yyyy with the US locale so
     * the digits are ASCII.
     */
    private void showDatePicker() {
        final Calendar cal = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                Calendar selected = Calendar.getInstance();
                selected.set(year, month, dayOfMonth);
                mDeliveryDateMillis = selected.getTimeInMillis();
                etDeliveryDate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(selected.getTime()));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(cal.getTimeInMillis() - 1000);
        dialog.show();
    }

    /**
     * The first missing required field, or null when the form can be sent.
     */
    private String validate() {
        // Each check applies only when its config flag is on and its field is visible. The checks
        // run in this order and the first failure is the message shown.
        if (ClientConfig.validateusername && etName.getVisibility() == View.VISIBLE && isEmpty(etName))
            return "Enter Name";
        if (ClientConfig.validateusercmpname && etCompany.getVisibility() == View.VISIBLE && isEmpty(etCompany))
            return "Enter Company Name";
        // Mobile only needs at least 10 characters after trimming; the characters themselves are
        // not checked.
        if (ClientConfig.validateusermobile && etMobile.getVisibility() == View.VISIBLE && etMobile.getText().toString().trim().length() < 10)
            return "Enter valid Mobile Number";
        if (ClientConfig.validateuseremail && etEmail.getVisibility() == View.VISIBLE
                && !android.util.Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString().trim()).matches())
            return "Enter valid Email";
        if (ClientConfig.validateuseraddress && etAddress.getVisibility() == View.VISIBLE && isEmpty(etAddress))
            return "Enter Address";
        if (ClientConfig.validateusercity && etCity.getVisibility() == View.VISIBLE && isEmpty(etCity))
            return "Enter City";
        if (ClientConfig.validateuserstate && etState.getVisibility() == View.VISIBLE && isEmpty(etState))
            return "Enter State";
        if (ClientConfig.validateusercountry && etCountry.getVisibility() == View.VISIBLE && isEmpty(etCountry))
            return "Enter Country";
        if (ClientConfig.validateuserlandmark && etLandmark.getVisibility() == View.VISIBLE && isEmpty(etLandmark))
            return "Enter Landmark";
        // Pincode must be exactly 6 characters after trimming, so "12345" and "1234567" both fail.
        if (ClientConfig.validateuserpincode && etPincode.getVisibility() == View.VISIBLE && etPincode.getText().toString().trim().length() != 6)
            return "Enter valid Pincode";
        if (ClientConfig.validateusergst && etGst.getVisibility() == View.VISIBLE && isEmpty(etGst))
            return "Enter GST No.";
        if (ClientConfig.validatePAN && etPan.getVisibility() == View.VISIBLE && isEmpty(etPan))
            return "Enter PAN";
        if (ClientConfig.validateuserPreferedTransport && etTransport.getVisibility() == View.VISIBLE && isEmpty(etTransport))
            return "Enter Preferred Transport";
        if (ClientConfig.validateUserQuotationValidity && etQuotationValidity.getVisibility() == View.VISIBLE && isEmpty(etQuotationValidity))
            return "Enter Quotation Validity";
        if (ClientConfig.validateOrderName && etOrderName.getVisibility() == View.VISIBLE && isEmpty(etOrderName))
            return "Enter Order Name";
        if (ClientConfig.validateVoucherNo && etVoucherNo.getVisibility() == View.VISIBLE && isEmpty(etVoucherNo))
            return "Enter Voucher No.";
        if (ClientConfig.validateusercomment && etComment.getVisibility() == View.VISIBLE && isEmpty(etComment))
            return "Enter Remarks";
        if (ClientConfig.validateFreight && mEditableFrieghtLyt.getVisibility() == View.VISIBLE && isEmpty(mFreightEdt))
            return "Enter Freight";
        // A customer is required only when the picker button is visible and none was chosen.
        if (ClientConfig.validateCustomerSelection && mSelectCustomerBtn.getVisibility() == View.VISIBLE && mSelectedCustomer == null)
            return "Select Customer";
        if (ClientConfig.validateDeliveryTime && mDeliveryTimeLyt.getVisibility() == View.VISIBLE && mDeliveryDateMillis == 0)
            return "Select Delivery Date";
        // Position 0 counts as no slot, so the first entry acts as a placeholder and a slot must
        // be chosen past it.
        if (ClientConfig.validateTimeSlot && mDeliveryTimeLyt.getVisibility() == View.VISIBLE
                && spTimeSlot.getVisibility() == View.VISIBLE && spTimeSlot.getSelectedItemPosition() <= 0)
            return "Select Delivery Time Slot";
        // A courier counts as chosen once tvCourier is visible, which onActivityResult does even
        // for "Courier not required".
        if (UILApplication.getAppFeatures().isValidate_courier() && mSelectCourierBtn.getVisibility() == View.VISIBLE
                && tvCourier.getVisibility() != View.VISIBLE)
            return "Select Courier";
        // The store check ignores visibility; with the store-list feature on, an empty store id
        // always blocks the order.
        if (UILApplication.getAppFeatures().isShow_store_list_spinner() && text(AppProperty.selectedStoreId).isEmpty())
            return "Select Store";
        return null;
    }

    /**
     * Both the cart rows and the ordered-cart map must be non-empty. The form is saved before
     * branching because startPayU and CreateOrder both read AppProperty. Pay-now orders go through
     * PayUMainActivity only when a pay key is set and the user is online; otherwise they are sent
     * directly like any other order.
     */
    private void placeOrder() {
        if (QueryCartFragment.itemData.size() == 0 || AppProperty.orderedCart.size() == 0) {
            wsObj.displayMessage(view, "No Items added to Cart", 0);
            return;
        }
        String message = validate();
        if (message != null) {
            wsObj.displayMessage(view, message, 0);
            return;
        }
        saveFormToAppProperty();
        if (isPayNow() && !ClientConfig.payUKey.isEmpty() && !AppProperty.loginStatus.equalsIgnoreCase("offline")) {
            startPayU();
        } else {
            new CreateOrder().execute();
        }
    }

    /**
     * Reads the values just written by saveFormToAppProperty. Either "Pay Now" anywhere in the
     * combined payment type or order type, or exactly "Pay Online and Home Delivery" (any case),
     * counts. For example, "Pay Now and Home Delivery" matches.
     */
    private boolean isPayNow() {
        return AppProperty.buyerPaymentType.contains("Pay Now") || AppProperty.buyerOrderType.contains("Pay Now")
                || AppProperty.buyerPaymentType.equalsIgnoreCase("Pay Online and Home Delivery");
    }

    /**
     * Copies the form into the AppProperty values createQuoteRequest sends.
     */
    private void saveFormToAppProperty() {
        // The backup is taken only once. A retry or a second placeOrder after a failure therefore
        // keeps the buyer's own details instead of backing up the customer's, which are already in
        // AppProperty by then.
        if (mSelectedCustomer != null && mBuyerBackup == null) {
            mBuyerBackup = new String[]{AppProperty.buyerName, AppProperty.buyercompanyName, AppProperty.buyerphone,
                    AppProperty.buyeremail, AppProperty.buyerAddress, AppProperty.buyercity, AppProperty.buyerState,
                    AppProperty.buyerCountry, AppProperty.buyerLandmark, AppProperty.buyerpincode, AppProperty.buyerGst,
                    AppProperty.buyerpan};
        }
        AppProperty.buyerName = value(etName);
        AppProperty.buyercompanyName = value(etCompany);
        AppProperty.buyerphone = value(etMobile);
        AppProperty.buyeremail = value(etEmail);
        AppProperty.buyerAddress = value(etAddress);
        AppProperty.buyercity = value(etCity);
        AppProperty.buyerState = value(etState);
        AppProperty.buyerCountry = value(etCountry);
        AppProperty.buyerLandmark = value(etLandmark);
        AppProperty.buyerpincode = value(etPincode);
        AppProperty.buyerGst = value(etGst);
        AppProperty.buyerpan = value(etPan);
        AppProperty.buyerTransportType = value(etTransport);
        AppProperty.buyerQuotationValidity = value(etQuotationValidity);
        AppProperty.buyerOrderName = value(etOrderName);
        AppProperty.buyerVoucherNo = value(etVoucherNo);
        AppProperty.orderReferenceNo = value(etReferenceNo);
        AppProperty.buyerNotes = value(etNotes);
        AppProperty.buyerComment = value(etComment);
        // Freight is sent only when staff can see the field; otherwise it is "".
        AppProperty.buyerFreight = mEditableFrieghtLyt.getVisibility() == View.VISIBLE ? value(mFreightEdt) : "";
        // Null VAT values become "" so later string use does not meet null.
        AppProperty.buyervat = text(AppProperty.buyervat);
        AppProperty.vatcstper = text(AppProperty.vatcstper);
        AppProperty.redeemPoints = mRedeemPointsCbx.getVisibility() == View.VISIBLE && mRedeemPointsCbx.isChecked();
        if (AppProperty.selectedStoreDetails == null)
            AppProperty.selectedStoreDetails = "";
        // Without an applied promo the discount is reset to "0", so a discount from an earlier
        // promo is not sent.
        if (promoCode.isEmpty())
            AppProperty.promoDiscount = "0";

        // Combines the visible spinners: payment "Cash" with delivery "Pick Up" gives "Cash and
        // Pick Up", only one of them gives that one, and neither gives "".
        String delivery = mDeliveryTypeLyt.getVisibility() == View.VISIBLE && spDeliveryType.getSelectedItem() != null
                ? spDeliveryType.getSelectedItem().toString() : "";
        String payment = mPaymentModeLyt.getVisibility() == View.VISIBLE && spPaymentMode.getSelectedItem() != null
                ? spPaymentMode.getSelectedItem().toString() : "";
        if (!payment.isEmpty() && !delivery.isEmpty())
            AppProperty.buyerPaymentType = payment + " and " + delivery;
        else
            AppProperty.buyerPaymentType = payment.isEmpty() ? delivery : payment;
        // "" when the radio layout is hidden, so isPayNow then depends on the payment type alone.
        AppProperty.buyerOrderType = mPaymentRadioLyt.getVisibility() == View.VISIBLE
                ? (mPayNowRadio.isChecked() ? "Pay Now" : "Pay Later") : "";

        // Cleared first so a date from an earlier attempt is not reused. With a date picked, the
        // value is the shown date plus the slot, and a "Please Select" slot is dropped, leaving
        // just the date.
        AppProperty.buyerPreferredDeliveryTime = "";
        AppProperty.buyerPreferredDeliveryTimeLong = 0;
        if (mDeliveryTimeLyt.getVisibility() == View.VISIBLE && mDeliveryDateMillis > 0) {
            String slot = spTimeSlot.getVisibility() == View.VISIBLE && spTimeSlot.getSelectedItem() != null
                    ? spTimeSlot.getSelectedItem().toString() : "";
            AppProperty.buyerPreferredDeliveryTime = (etDeliveryDate.getText().toString() + " "
                    + (slot.equals("Please Select") ? "" : slot)).trim();
            AppProperty.buyerPreferredDeliveryTimeLong = mDeliveryDateMillis;
        }

        // The status and voucher type are sent only when their layouts are visible; otherwise "".
        AppProperty.selected_order_status = mStatusLyt.getVisibility() == View.VISIBLE && order_status_spn.getSelectedItem() != null
                ? order_status_spn.getSelectedItem().toString() : "";
        AppProperty.selected_voucherType = mVoucherLyt.getVisibility() == View.VISIBLE && voucher_type_spn.getSelectedItem() != null
                ? voucher_type_spn.getSelectedItem().toString() : "";
        AppProperty.volumetricWeight = volumetricWeight();
    }

    /**
     * The order's total volumetric weight as {"<volumetric_weight>":"<total><unit>"} when the feature names a unit.
     */
    private String volumetricWeight() {
        // Empty result when the feature names no unit. For each cart row with a known product, the
        // product's additional detail under the volumetric_weight key is lowercased, "kg" is
        // removed, and the number is multiplied by the row quantity. For example, "2.5 Kg" with
        // quantity "4" adds 10, giving {key: "10" + unit}, with the number formatted by
        // Util.formater. A row whose weight or quantity does not parse is logged and left out.
        String unit = UILApplication.getAppFeatures().getVolumetric_weight();
        if (unit == null || unit.trim().isEmpty())
            return "";
        String key = getString(R.string.volumetric_weight);
        double total = 0;
        for (ItemRow row : QueryCartFragment.itemData) {
            Product product = ProductManager.getInstance().getProductById(row.getItemId());
            if (product == null)
                continue;
            String weight = Util.hasAdditionalDetails(product.getAdditionalDetails(), key).toLowerCase().replaceAll("kg", "").trim();
            try {
                if (!weight.isEmpty())
                    total += Double.parseDouble(weight) * Double.parseDouble(row.getItemQty());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, Util.formater.format(total) + unit);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the extra order data from values read on the UI thread. The discount is sent only
     * when its layout is visible and the amount is filled in; type "%" turns "10" into "10%", and
     * "Amt" leaves "10". The order-wise flag is true for position 0 of the discount-by spinner.
     */
    private CreateQuoteData createQuoteData() {
        CreateQuoteData data = new CreateQuoteData();
        data.setFreight(AppProperty.buyerFreight);
        if (mOrderDiscountLyt.getVisibility() == View.VISIBLE && !isEmpty(mOrderDiscountEdt)) {
            String discount = value(mOrderDiscountEdt);
            if ("%".equals(mDiscountTypeSpn.getSelectedItem()))
                discount = discount + "%";
            data.setOrderDiscount(discount);
            data.setOrderWiseDiscount(mDiscountBySpn.getSelectedItemPosition() == 0);
        }
        return data;
    }

    /**
     * Builds the order client from the AppProperty values saved just before and leaves it in
     * PayUMainActivity.quoteRequestClient for that screen. The registered client is the selected
     * customer when sellerId > 0, else the buyer. An empty pincode is sent as 0, and a non-numeric
     * one is logged and left unset.
     */
    private void startPayU() {
        QuoteRequestClient client = new QuoteRequestClient();
        client.setMerchantId(1);
        client.setRequestorName(AppProperty.buyerName);
        client.setRequestorEmail(AppProperty.buyeremail);
        client.setRequestorPhone(AppProperty.buyerphone);
        client.setRequestorCompany(AppProperty.buyercompanyName);
        client.setRequestorCity(AppProperty.buyercity);
        client.setRequestorAddress(AppProperty.buyerAddress);
        client.setRequestorRemarks(AppProperty.buyerComment);
        client.setRegisteredClientId(AppProperty.sellerId > 0 ? AppProperty.sellerId : AppProperty.buyerUserID);
        client.setClientGCMKey(AppProperty.gcmkey);
        client.setPaymentType(AppProperty.buyerPaymentType);
        client.setOrderType(AppProperty.buyerOrderType);
        client.setLandmark(AppProperty.buyerLandmark);
        client.setPromo(promoCode);
        client.setPreferredDeliveryTime(AppProperty.buyerPreferredDeliveryTimeLong);
        client.setPreferredDeliveryTimeToDisplay(AppProperty.buyerPreferredDeliveryTime);
        client.setAdditionalCharges(prodTotalShippingCharges);
        client.setBranchAddress(AppProperty.selectedStoreDetails);
        client.setOrderName(AppProperty.buyerOrderName);
        if (mSelectedCourier != null)
            client.setPreferredCourier(mSelectedCourier.getCourier());
        try {
            client.setPincode(AppProperty.buyerpincode.isEmpty() ? 0 : Integer.parseInt(AppProperty.buyerpincode));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        PayUMainActivity.quoteRequestClient = client;
        Intent intent = new Intent(getActivity(), PayUMainActivity.class);
        intent.putExtra("AMOUNT", Util.removeCurrencySymbol(mTotalAmt).trim());
        startActivity(intent);
    }

    /**
     * PayU reached its success page: the paid order is sent now.
     */
    public static void afterPaymentSuccess() {
        // Sends the order only while a form instance exists and is attached; otherwise nothing is
        // sent from here.
        if (userDetailsFragment != null && userDetailsFragment.isAdded()) {
            userDetailsFragment.new CreateOrder().execute();
        }
    }

    /**
     * PayU reached its failure page: the order is not sent.
     */
    public static void showPaymentFailureMessage() {
        // Drops the pending client so a later payment attempt does not reuse it.
        PayUMainActivity.quoteRequestClient = null;
        Util.showToast("Payment Failed! Order not placed, please try again.");
    }

    /**
     * Sends the order. Everything that reads views happens in onPreExecute on the UI thread, so
     * doInBackground uses only AppProperty and the captured values. The button stays disabled
     * until the result arrives, which blocks a second submission while one is running.
     */
    private class CreateOrder extends AsyncTask<Void, Void, Integer> {
        private CreateQuoteData mData;
        private boolean mUpdateProfileChecked;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Offline mode is captured before sending. hasClickedSaveOnline is set by the Save
            // Order button in showFailureDialog.
            mSavedOffline = AppProperty.loginStatus.equalsIgnoreCase("offline") || AppProperty.hasClickedSaveOnline;
            mData = createQuoteData();
            mUpdateProfileChecked = mUpdateProfile.getVisibility() == View.VISIBLE && mUpdateProfile.isChecked();
            mPlaceOrderBtn.setEnabled(false);
            Util.showProgressDialog(getActivity(), "Sending Order", "Please Wait...", false);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // The profile is updated before the order is sent, only when the box was ticked and
            // the order is not saved offline. Its result is not checked.
            if (mUpdateProfileChecked && !mSavedOffline) {
                wsObj.updateProfileCheckout(AppProperty.buyercompanyName, AppProperty.buyerphone, AppProperty.buyerName,
                        AppProperty.buyeremail, AppProperty.buyerAddress, AppProperty.buyercity, AppProperty.buyerState,
                        AppProperty.buyerCountry, AppProperty.buyerpan, AppProperty.buyerLandmark, AppProperty.buyerpincode,
                        AppProperty.buyerGst);
            }
            // The returned quote id decides the outcome in onPostExecute: only a positive id
            // counts as sent.
            return wsObj.createQuoteRequest(QueryCartFragment.itemData, mData);
        }

        @Override
        protected void onPostExecute(Integer quoteId) {
            super.onPostExecute(quoteId);
            // The progress dialog is removed before the isAdded check, so it does not stay on
            // screen after the fragment is gone.
            Util.removeProgressDialog();
            if (!isAdded())
                return;
            mPlaceOrderBtn.setEnabled(true);
            if (quoteId != null && quoteId > 0) {
                orderPlaced(quoteId);
            } else {
                // A null or non-positive id is a failure, and the message depends on whether a
                // connection error was recorded.
                showFailureDialog(AppProperty.socketException ? "Error in Connection!" : "Failed to send request");
            }
        }
    }

    /**
     * Offline orders show a number built from the "ordernum" preference, default 0; sent orders
     * show the quote id. The buyer's details are restored before the cart is cleared, and the back
     * stack is emptied before the start screen is loaded.
     */
    private void orderPlaced(int quoteId) {
        if (mSavedOffline) {
            SharedPreferences prefs = UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
            AppProperty.voucherNo = "Offline - " + prefs.getInt("ordernum", 0);
            wsObj.displayMessage(null, "Order saved Successfully! Click Sync Order to Send. Order No: " + AppProperty.voucherNo, 2);
        } else {
            AppProperty.voucherNo = String.valueOf(quoteId);
            wsObj.displayMessage(null, "Order sent Successfully. Order No: " + AppProperty.voucherNo, 2);
        }
        restoreBuyerDetails();
        clearCart();
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.clearBackStack();
            if (ClientConfig.hasDepartments)
                mainActivity.loadDepartmentFragment();
            else
                mainActivity.loadHomeFragment();
            mainActivity.refreshMenu();
        }
    }

    /**
     * Puts the backed-up values back in the same index order they were saved. Without a backup,
     * when no customer was selected, nothing changes. Clearing the backup lets the next customer
     * order take a fresh one.
     */
    private void restoreBuyerDetails() {
        if (mBuyerBackup == null)
            return;
        AppProperty.buyerName = mBuyerBackup[0];
        AppProperty.buyercompanyName = mBuyerBackup[1];
        AppProperty.buyerphone = mBuyerBackup[2];
        AppProperty.buyeremail = mBuyerBackup[3];
        AppProperty.buyerAddress = mBuyerBackup[4];
        AppProperty.buyercity = mBuyerBackup[5];
        AppProperty.buyerState = mBuyerBackup[6];
        AppProperty.buyerCountry = mBuyerBackup[7];
        AppProperty.buyerLandmark = mBuyerBackup[8];
        AppProperty.buyerpincode = mBuyerBackup[9];
        AppProperty.buyerGst = mBuyerBackup[10];
        AppProperty.buyerpan = mBuyerBackup[11];
        mBuyerBackup = null;
    }

    /**
     * The database delete only logs a failure, so the in-memory cart is still cleared. Both loops
     * that reset product quantities to "0" read orderedCart, so they must run before it is cleared
     * below. The static promo, shipping and payment-client state is reset along with the cart.
     */
    private void clearCart() {
        try {
            new DatabaseHelper(UILApplication.getAppContext()).deleteAllCartData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
            int productId = AppProperty.orderedCart.keyAt(i);
            Product product = Constants.productsnew.get(productId);
            if (product != null)
                product.setProductQty("0");
        }
        for (Object object : Constants.productsToDisplay) {
            Product product = (Product) object;
            if (AppProperty.orderedCart.get(product.getProductId()) != null)
                product.setProductQty("0");
        }
        QueryCartFragment.itemData.clear();
        AppProperty.orderedCart.clear();
        AppProperty.productInfo.clear();
        AppProperty.nextaurantCartData.clear();
        AppProperty.total_count = "0";
        AppProperty.total_amount = "0";
        AppProperty.fromInstantOrder = false;
        AppProperty.oldOrderId = "";
        AppProperty.oldOrderNumber = "";
        AppProperty.selectedshippingAddress = "";
        promoCode = "";
        prodTotalShippingCharges = 0.0;
        PayUMainActivity.quoteRequestClient = null;
    }

    /**
     * Save Order is offered only when offline options are enabled and the order was not already
     * saved offline; it marks hasClickedSaveOnline and sends again. Retry sends again with the
     * current state, and Cancel only closes the dialog. The dialog cannot be dismissed by tapping
     * outside it.
     */
    private void showFailureDialog(String reason) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.c_alert).setTitle(R.string.alert).setCancelable(false);
        if (ClientConfig.offlineDataOptions && !mSavedOffline) {
            builder.setMessage(reason + "\nWould you like to save the order, It can be synced later by clicking on Sync Order")
                    .setPositiveButton(R.string.saveOrder, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AppProperty.hasClickedSaveOnline = true;
                            new CreateOrder().execute();
                        }
                    });
        } else {
            builder.setMessage(reason);
        }
        builder.setNegativeButton(R.string.retry, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new CreateOrder().execute();
            }
        }).setNeutralButton(R.string.cancel, null).show();
    }

    /**
     * Checks a promo code against the server. onPreExecute rebuilds the promo category, product,
     * id and quantity lists from every cart entry; rows with no ordered-cart entry are skipped,
     * and a quantity that does not parse is logged.
     */
    private class ApplyPromo extends AsyncTask<Void, Void, String> {
        private final String mCode;

        ApplyPromo(String code) {
            mCode = code;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AppProperty.promoCategory.clear();
            AppProperty.promoProducts.clear();
            AppProperty.promoProductInfoId.clear();
            AppProperty.promoProductInfoQty.clear();
            AppProperty.promoMessage = "";
            for (ItemRow row : QueryCartFragment.itemData) {
                if (AppProperty.orderedCart.get(row.getItemId()) == null)
                    continue;
                for (Cart cart : AppProperty.orderedCart.get(row.getItemId()).getCarts()) {
                    try {
                        AppProperty.promoCategory.add(String.valueOf(cart.getCartCatId()));
                        AppProperty.promoProducts.add(String.valueOf(cart.getCartProductId()));
                        AppProperty.promoProductInfoId.add(cart.getCartDataId());
                        AppProperty.promoProductInfoQty.add(Integer.parseInt(cart.getCartQty()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected String doInBackground(Void... voids) {
            // A blank or null cart total is sent as "0".
            return wsObj.applyPromo(mCode, text(AppProperty.total_amount).isEmpty() ? "0" : AppProperty.total_amount, null);
        }

        @Override
        protected void onPostExecute(String discount) {
            super.onPostExecute(discount);
            Util.removeProgressDialog();
            if (!isAdded())
                return;
            // A discount that is missing, does not parse, or is 0 or less means the code is not
            // applied, and promoCode is cleared so the order does not carry it. The message then
            // prefers the server's promoMessage, and otherwise reports a connection error or an
            // invalid code.
            double value = 0;
            try {
                value = Double.parseDouble(text(discount));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (value > 0) {
                promoCode = mCode;
                tvPromo.setText(String.format("Promo %s applied, discount %s", mCode, Util.formater.format(value)));
            } else {
                promoCode = "";
                tvPromo.setText(text(AppProperty.promoMessage).isEmpty()
                        ? (AppProperty.socketException ? "Error in Connection!" : "Invalid Promo Code") : AppProperty.promoMessage);
            }
            tvPromo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The newest last-known device location, or null without one or without permission.
     */
    private static Location getLastLocation(Context context) {
        // Only enabled providers are asked. The fix with the largest getTime wins, and a provider
        // that throws SecurityException, when permission is missing, is skipped.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return null;
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime()))
                    best = location;
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return best;
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden fields take no space. validate and
     * saveFormToAppProperty compare against VISIBLE.
     */
    private static void show(View v, boolean visible) {
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Null-safe string: null becomes "", so comparisons and isEmpty never throw.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * True for text that is empty or only whitespace.
     */
    private static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Trimmed text of the field, as stored into AppProperty and sent with the order.
     */
    private static String value(EditText editText) {
        return editText.getText().toString().trim();
    }
}
