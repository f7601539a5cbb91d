/*
 * Collects a customer's enquiry or appointment booking on one form screen and sends it to the
 * server as a ProductEnquiry. The static isEnquiry switch decides which ClientConfig flags control
 * each section's visibility and validation. Static date fields are shared by init(), the static
 * date listener and the time-slot adapter, which greys out slots already past for today. Confirm
 * validates the visible fields, copies them into AppProperty, then runs uploadEnquiryImage before
 * createNewEnquiry when an image was picked. Failures set reasonMessage and open a retry dialog
 * that re-enters the same upload-or-create path.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.ProductEnquiry;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

import java.io.File;
import java.util.Calendar;

/**
 * Hosts the form and listens for the confirm click. Views, date state and the date listener are
 * static, so the static datePickerListener and MyAlertDialogFragment can reach them without an
 * instance; only one screen's values can be held at a time.
 */
public class EnquiryAndBookingFragment extends BaseActivity implements View.OnClickListener {
	//Enquiry
	String cmpname, name, comment, mail, mobile, city, address, landmark, deliverytype, paymentmode, deliverytime, reqdeliverytime, deliveryTimeSlot, reqDeliveryTimeSlot, prodName, prodDesc;
	Button cancel, submit;
	/**
	 * Static so the static date listener can anchor its Sunday message on it.
	 */
	private static ScrollView scrollView;
	/**
	 * Static so datePickerListener can reset the slot selection after a date is picked.
	 */
	static Spinner spReqtimeSlot, spTimeSlot, sppaymentmode, spdeliverytype;
	LinearLayout cityLyt, stateLyt, countryLyt, addressLyt, compNameLyt, emailLyt, mobileLyt, landmarkLyt, nameLyt, commentLyt, paymentLyt, pickupLyt, RequiredDateTimeLyt, deliveryDateTimeLyt, prodNameLyt, prodDescLyt;
	FloatingActionButton showCalender, reqShowCalender;
	EditText etCountry, etState, etname, etcomment, etmailID, etmobile, etcmpname, etcity, etAddress, etlandmark, etProdName, etProdDesc;
	TextInputLayout TILetCountry, TILetState, TILetname, TILetcomment, TILetmailID, TILetmobile, TILetcmpname, TILetcity, TILetAddress, TILetlandmark, TILetProdName, TILetProdDesc, TILselDate;
	/**
	 * One WebServices instance shared by every method here, for connectivity checks, fonts,
	 * messages, the image upload and the enquiry request.
	 */
	private static WebServices wsObj = new WebServices();
	/**
	 * Filled by ButterKnife.bind in onCreate, so this and mToolbar are null until that call.
	 */
	@BindView(R.id.toolbar_layout)
	LinearLayout linearLayout;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	//Context
	Context mContext;
	/**
	 * Rebuilt from scratch on every createNewEnquiry run; no earlier request's values carry over.
	 */
	ProductEnquiry productEnquiry = null;
	int custPosition = 0;
	/**
	 * Time-slot adapter built in init; both slot spinners use this one instance, so they share its
	 * enable rules and slot flags.
	 */
	ArrayAdapter adapterMonth = null;
	/**
	 * 999 routes the picked date to selDate and spTimeSlot, 888 routes it to selReqDate and
	 * spReqtimeSlot. Each calendar button sets it just before it opens the picker.
	 */
	static int DATE_DIALOG_ID = 999;
	SharedPreferences myPrefs;
	ProgressDialog progressDialog;
	private ActionBar mActionBar;
	/**
	 * Parsed as an int in createNewEnquiry when it is non-empty; a non-numeric value makes that
	 * task return -2.
	 */
	String age;

	/**
	 * True gives the enquiry rules, false the booking rules. init, onClick and both result
	 * handlers read it, so it must be set before this screen is created and left alone while the
	 * screen is open.
	 */
	public static boolean isEnquiry;
	/**
	 * Request codes for startActivityForResult; onActivityResult uses them to tell a gallery pick
	 * from a camera shot.
	 */
	private static final int PICK_IMAGE = 1;
	private static final int PICK_Camera_IMAGE = 2;
	/**
	 * uploadedImagePath caches the server path of an image that is already uploaded, so a retry
	 * skips the upload; it is cleared after a successful submit. imageFilePath is the local file
	 * set by decodeFile.
	 */
	public static String uploadedImagePath, imageFilePath;
	public static Bitmap bitmap;
	/**
	 * Matched in onRequestPermissionsResult to open the camera once the permission is granted.
	 */
	private static final int CAMERA_PERMISSION = 120;
	/**
	 * Media store row created in openCamera before the camera starts; the camera writes the photo
	 * there and onActivityResult reads it back.
	 */
	Uri imageUri;
	public static ImageView imagePreview;
	/**
	 * Static so datePickerListener can write the formatted date into them.
	 */
	public static EditText selDate, selReqDate;
	/**
	 * Read by MyAlertDialogFragment when it builds the dialog, so it must be set before
	 * showAlertDialog is called.
	 */
	static String reasonMessage;
	/**
	 * Set when confirm was pressed offline, so Retry runs the whole confirm path.
	 */
	private boolean pendingConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_enquiryandbooking_form);
		// Binding must come before init, which uses linearLayout and mToolbar straight away.
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		linearLayout.setVisibility(View.GONE);
		setSupportActionBar(mToolbar);
		mActionBar = getSupportActionBar();
		mContext = this;
		if (mActionBar != null) {
			mActionBar.setTitle(getString(R.string.select_address));
			mToolbar.setTitle(getString(R.string.select_address));
			mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.actionbar_text));
			mActionBar.setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back);
			drawable.setColorFilter(ContextCompat.getColor(mContext, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
			getSupportActionBar().setHomeAsUpIndicator(drawable);
		}

		myPrefs = getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);

		// FLAG_SECURE stops screenshots and screen recording of this window when the app setting
		// forbids them.
		if (!AppProperty.screenShotAllowed) {
			try {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try {
			showCalender = (FloatingActionButton) findViewById(R.id.showCalender);
			reqShowCalender = (FloatingActionButton) findViewById(R.id.ReqshowCalender);

			// Takes one snapshot of the current time. currday, hourOfDay and currMin stay fixed
			// while the screen is open. day, month and year start as today and are later
			// overwritten by the date picker. The slot adapter treats the picked date as today
			// when currday, currMonth and currYear equal day, month and year.
			cal = Calendar.getInstance();
			currday = cal.get(Calendar.DAY_OF_MONTH);
			currMin = cal.get(Calendar.MINUTE);
			day = cal.get(Calendar.DAY_OF_MONTH);
			month = cal.get(Calendar.MONTH);
			currMonth = cal.get(Calendar.MONTH);
			currYear = cal.get(Calendar.YEAR);
			year = cal.get(Calendar.YEAR);
			hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
			dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
			avlDay = reqDay = day;
			avlMonth = reqMonth = month;
			avlYear = reqYear = year;
			selDate = (EditText) findViewById(R.id.selDate);
			selReqDate = (EditText) findViewById(R.id.selReqDate);
			showCalender.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// DATE_DIALOG_ID is set before the dialog opens so datePickerListener knows
					// which date field to fill.
					DATE_DIALOG_ID = 999;
					showDatePickerDialog();
				}
			});
			reqShowCalender.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DATE_DIALOG_ID = 888;
					showDatePickerDialog();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Util.hideKeyboard(EnquiryAndBookingFragment.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Applies the configured font to every view under mylayout.
		Typeface tf = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
		ViewGroup rlmain = (ViewGroup) this.findViewById(R.id.mylayout);
		wsObj.setFont(rlmain, tf);
		// Hides MainActivity's shared toolbar views while this form is shown; onStop brings
		// MainActivity's action bar back.
		MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
		MainActivity.toolbar_layout_search.setVisibility(View.GONE);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		etname = (EditText) findViewById(R.id.udname);
		etcomment = (EditText) findViewById(R.id.udcomment);
		etmailID = (EditText) findViewById(R.id.udemail);
		etmobile = (EditText) findViewById(R.id.udmobile);
		etcmpname = (EditText) findViewById(R.id.udcmpname);
		etcity = (EditText) findViewById(R.id.udcity);
		etAddress = (EditText) findViewById(R.id.udaddress);
		etlandmark = (EditText) findViewById(R.id.udlandmark);
		etProdName = (EditText) findViewById(R.id.udproductname);
		etProdDesc = (EditText) findViewById(R.id.udproductdesc);
		etCountry = (EditText) findViewById(R.id.udcountry);
		etState = (EditText) findViewById(R.id.udstate);
		TILetname = (TextInputLayout) findViewById(R.id.tiludname);
		TILetcomment = (TextInputLayout) findViewById(R.id.tiludcomment);
		TILetmailID = (TextInputLayout) findViewById(R.id.tiludemail);
		TILetmobile = (TextInputLayout) findViewById(R.id.tiludmobile);
		TILetcmpname = (TextInputLayout) findViewById(R.id.tiludcmpname);
		TILetcity = (TextInputLayout) findViewById(R.id.tiludcity);
		TILetAddress = (TextInputLayout) findViewById(R.id.tiludaddress);
		TILetlandmark = (TextInputLayout) findViewById(R.id.tiludlandmark);
		TILetProdName = (TextInputLayout) findViewById(R.id.tiludproductname);
		TILetProdDesc = (TextInputLayout) findViewById(R.id.tiludproductdesc);
		TILetCountry = (TextInputLayout) findViewById(R.id.tiludcountry);
		TILetState = (TextInputLayout) findViewById(R.id.tiludstate);
		TILselDate = (TextInputLayout) findViewById(R.id.tilselDate);
		pickDate = (DatePicker) findViewById(R.id.datePicker);

		sppaymentmode = (Spinner) findViewById(R.id.udpaymentmode);
		spdeliverytype = (Spinner) findViewById(R.id.uddeliverytype);
		compNameLyt = (LinearLayout) findViewById(R.id.compNameLyt);
		cityLyt = (LinearLayout) findViewById(R.id.cityLyt);
		stateLyt = (LinearLayout) findViewById(R.id.stateLyt);
		countryLyt = (LinearLayout) findViewById(R.id.countryLyt);
		landmarkLyt = (LinearLayout) findViewById(R.id.landmarkLyt);
		nameLyt = (LinearLayout) findViewById(R.id.nameLyt);
		addressLyt = (LinearLayout) findViewById(R.id.addressLyt);
		commentLyt = (LinearLayout) findViewById(R.id.commentLyt);
		emailLyt = (LinearLayout) findViewById(R.id.emailLyt);
		mobileLyt = (LinearLayout) findViewById(R.id.mobileLyt);
		prodNameLyt = (LinearLayout) findViewById(R.id.productNameLyt);
		prodDescLyt = (LinearLayout) findViewById(R.id.productDescLyt);

		// Delivery type and payment mode choices come from ClientConfig arrays; the saved
		// selection index is restored further down.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(EnquiryAndBookingFragment.this, R.layout.support_simple_spinner_dropdown_item, ClientConfig.deliveryType);
		spdeliverytype.setAdapter(dataAdapter);

		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(EnquiryAndBookingFragment.this, R.layout.support_simple_spinner_dropdown_item, ClientConfig.paymentMode);
		sppaymentmode.setAdapter(dataAdapter1);

		deliveryDateTimeLyt = (LinearLayout) findViewById(R.id.deliveryDateTimeLyt);
		RequiredDateTimeLyt = (LinearLayout) findViewById(R.id.ReqDateTimeLyt);
		pickupLyt = (LinearLayout) findViewById(R.id.pickUpLyt);
		paymentLyt = (LinearLayout) findViewById(R.id.paymentLyt);

		spReqtimeSlot = (Spinner) findViewById(R.id.udReqselectSlot);
		spTimeSlot = (Spinner) findViewById(R.id.udselectSlot);

		cancel = (Button) findViewById(R.id.cancel);
		submit = (Button) findViewById(R.id.confirm);

		submit.setOnClickListener(this);

		deliveryDateTimeLyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			} });

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			} });

		// For today, only slots that have not yet passed are enabled
		adapterMonth = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, ClientConfig.customizedTime ? ClientConfig.customTimeSlot : ClientConfig.timeSlot) {
			// For today, a slot is enabled when its own time window holds the current time or when
			// the slot before it was enabled, which the slotN flags record. The check therefore
			// depends on positions being asked in ascending order after showDatePickerDialog
			// clears the flags. Position 0 is never enabled on the today path. On any other day,
			// or before the first window, every position is enabled.
			@Override
			public boolean isEnabled(int position) {
				// The custom list tests positions 1 to 14 against half-hour windows using
				// hourOfDay and currMin: odd positions for the first half of an hour, even ones
				// for the second. For example, at 10:45, position 1 fails because currMin is not
				// below 30, position 2 passes and sets slot2, and positions 3 to 14 then pass
				// through the chain.
				if (ClientConfig.customizedTime) {
					if (currday == day && currMonth == month && currYear == year && hourOfDay >= 10) {
						if (position == 1 && hourOfDay == 10 && currMin < 30) {
							slot1 = true;
							return true;
						} else if (position == 2 && (slot1 || hourOfDay == 10 && currMin >= 30)) {
							slot2 = true;
							return true;
						} else if (position == 3 && (slot2 || (hourOfDay == 11) && currMin < 30)) {
							slot3 = true;
							return true;
						} else if (position == 4 && (slot3 || (hourOfDay == 11) && currMin >= 30)) {
							slot4 = true;
							return true;
						} else if (position == 5 && (slot4 || (hourOfDay == 12) && currMin < 30)) {
							slot5 = true;
							return true;
						} else if (position == 6 && (slot5 || (hourOfDay == 12) && currMin >= 30)) {
							slot6 = true;
							return true;
						} else if (position == 7 && (slot6 || hourOfDay == 13 || (hourOfDay == 14) && currMin < 30)) {
							slot7 = true;
							return true;
						} else if (position == 8 && (slot7 || (hourOfDay == 14) && currMin >= 30)) {
							slot8 = true;
							return true;
						} else if (position == 9 && (slot8 || (hourOfDay == 15) && currMin < 30)) {
							slot9 = true;
							return true;
						} else if (position == 10 && (slot9 || (hourOfDay == 15) && currMin >= 30)) {
							slot10 = true;
							return true;
						} else if (position == 11 && (slot10 || (hourOfDay == 16) && currMin < 30)) {
							slot11 = true;
							return true;
						} else if (position == 12 && (slot11 || (hourOfDay == 16) && currMin >= 30)) {
							slot12 = true;
							return true;
						} else if (position == 13 && (slot12 || (hourOfDay == 17) && currMin < 30)) {
							slot13 = true;
							return true;
						} else if (position == 14 && (slot13 || (hourOfDay == 17) && currMin >= 30)) {
							return true;
						} else {
							return false;
						}
					}
					// Reached when the picked day is not today or when it is earlier than 10
					// o'clock, so every slot can be chosen.
					return true;
				} else {
					// The default list uses three-hour windows starting at 9, 12, 15 and 18 for
					// positions 1 to 4. At 13:00, position 1 (needs 9 to 11) fails, position 2 (12
					// to 14) passes and sets slot2, and positions 3 and 4 pass through slot2 and
					// slot3.
					if (currday == day && currMonth == month && currYear == year && hourOfDay >= 9) {

						if (position == 1 && (hourOfDay >= 9) && (hourOfDay < 12)) {
							slot1 = true;
							return true;
						} else if (position == 2 && (slot1 || (hourOfDay >= 12) && (hourOfDay < 15))) {
							slot2 = true;
							return true;
						} else if (position == 3 && (slot2 || (hourOfDay >= 15) && (hourOfDay < 18))) {
							slot3 = true;
							return true;

						} else if (position == 4 && (slot3 || (hourOfDay >= 18) && (hourOfDay < 21))) {
							return true;
						} else {
							return false;
						}
					}
					return true;
				}
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = super.getDropDownView(position, convertView, parent);
				TextView tv = (TextView) view;
				// Grey is the default; each rule below turns the row black only when it matches.
				tv.setTextColor(Color.GRAY);
				if (ClientConfig.customizedTime) {
					if (currday == day && currMonth == month && currYear == year && hourOfDay >= 10) {

						if (position == 1 && hourOfDay == 10 && currMin < 30) {
							slot1 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 2 && (slot1 || hourOfDay == 10 && currMin >= 30)) {
							slot2 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 3 && (slot2 || (hourOfDay == 11) && currMin < 30)) {
							slot3 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 4 && (slot3 || (hourOfDay == 11) && currMin >= 30)) {
							slot4 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 5 && (slot4 || (hourOfDay == 12) && currMin < 30)) {
							slot5 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 6 && (slot5 || (hourOfDay == 12) && currMin >= 30)) {
							slot6 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 7 && (slot6 || hourOfDay == 13 || (hourOfDay == 14) && currMin < 30)) {
							slot7 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 8 && (slot7 || (hourOfDay == 14) && currMin >= 30)) {
							slot8 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 9 && (slot8 || (hourOfDay == 15) && currMin < 30)) {
							slot9 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 10 && (slot9 || (hourOfDay == 15) && currMin >= 30)) {
							slot10 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 11 && (slot10 || (hourOfDay == 16) && currMin < 30)) {
							slot11 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 12 && (slot11 || (hourOfDay == 16) && currMin >= 30)) {
							slot12 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 13 && (slot12 || (hourOfDay == 17) && currMin < 30)) {
							slot13 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 14 && (slot13 || (hourOfDay == 17) && currMin >= 30)) {
							tv.setTextColor(Color.BLACK);
						}
					} else {
						// Not today, or today before 10 o'clock, so every row is drawn as
						// selectable, matching isEnabled.
						tv.setTextColor(Color.BLACK);
					}
				} else {
					// Same three-hour windows as isEnabled's default branch, applied to the row
					// colour.
					if (currday == day && currMonth == month && currYear == year && hourOfDay >= 9) {
						if (position == 1 && (hourOfDay >= 9) && (hourOfDay < 12)) {
							slot1 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 2 && (slot1 || (hourOfDay >= 12) && (hourOfDay < 15))) {
							slot2 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 3 && (slot2 || (hourOfDay >= 15) && (hourOfDay < 18))) {
							slot3 = true;
							tv.setTextColor(Color.BLACK);
						}
						if (position == 4 && (slot3 || (hourOfDay >= 18) && (hourOfDay < 21))) {
							tv.setTextColor(Color.BLACK);
						}
					} else {
						// Not today, or earlier than 9 o'clock today, so every row is drawn as
						// selectable.
						tv.setTextColor(Color.BLACK);
					}
				}
				return view;
			}
		};

		// Shows the decoded picked or captured image; hidden in booking mode.
		imagePreview = (ImageView) findViewById(R.id.Imagepreview);

		// Both spinners share adapterMonth, so enabling a slot in one also affects the other until
		// the flags are cleared again.
		adapterMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spReqtimeSlot.setAdapter(adapterMonth);
		spTimeSlot.setAdapter(adapterMonth);

		spTimeSlot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapter, View view, int arg2, long id) {
				selDate.getText().toString().equals("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0){

			}
		});

		spReqtimeSlot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapter, View view, int arg2, long id) {
				selReqDate.getText().toString().equals("");
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0){

			}
		});

		if (isEnquiry) {
			//Enquiry
			if (ClientConfig.showEnquiryFormAvlDate) {
				// In enquiry mode each show flag toggles a section. The paired validate flag adds
				// AppProperty.mandateField to the hint to mark the field as required, and onClick
				// enforces the same validate flags.
				deliveryDateTimeLyt.setVisibility(View.VISIBLE);
			} else {
				deliveryDateTimeLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showEnquiryFormPickUpLyt) {
				pickupLyt.setVisibility(View.VISIBLE);
			} else {
				pickupLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showEnquiryFormRemarks) {
				commentLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateEnquiryFormRemarks) {
					TILetcomment.setHint(AppProperty.usercomment + AppProperty.mandateField);
				} else {
					TILetcomment.setHint(AppProperty.usercomment);
				}
			} else {
				commentLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showEnquiryFormCmpName) {
				compNameLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateEnquiryFormCmpName) {
					TILetcmpname.setHint(getString(R.string.usercmpname) + AppProperty.mandateField);
				} else {
					TILetcmpname.setHint(getString(R.string.usercmpname));
				}
			} else {
				// A hidden company name is blanked here; createNewEnquiry blanks it again after
				// onClick has re-read the field.
				cmpname = "";
				compNameLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showEnquiryFormCustName) {
				nameLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateEnquiryFormCustName) {
					TILetname.setHint(getString(R.string.username) + AppProperty.mandateField);
				} else {
					TILetname.setHint(getString(R.string.username));
				}
			} else {
				nameLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showEnquiryFormProdName) {
				prodNameLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateEnquiryFormProdName) {
					TILetProdName.setHint(AppProperty.productName + AppProperty.mandateField);
				} else {
					TILetProdName.setHint(AppProperty.productName);
				}
			} else {
				prodNameLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showEnquiryFormProdDesc) {
				prodDescLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateEnquiryFormProdDesc) {
					TILetProdDesc.setHint(AppProperty.productDesc + AppProperty.mandateField);
				} else {
					TILetProdDesc.setHint(AppProperty.productDesc);
				}
			} else {
				prodDescLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showEnquiryFormMobile) {
				mobileLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateEnquiryFormMobile) {
					TILetmobile.setHint(AppProperty.usermobile + AppProperty.mandateField);
				} else {
					TILetmobile.setHint(AppProperty.usermobile);
				}
			} else {
				mobileLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showEnquiryFormEmail) {
				emailLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateEnquiryFormEmail) {
					TILetmailID.setHint(AppProperty.usermail + AppProperty.mandateField);
				} else {
					TILetmailID.setHint(AppProperty.usermail);
				}
			} else {
				emailLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showEnquiryFormAddress) {
				addressLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateEnquiryFormAddress) {
					TILetAddress.setHint(AppProperty.useraddress + AppProperty.mandateField);
				} else {
					TILetAddress.setHint(AppProperty.useraddress);
				}
			} else {
				addressLyt.setVisibility(View.GONE);
			}
		} else {
			//Booking
			TILselDate.setHint("Appointment Date");
			// Booking mode gives the date field its own hint and never shows the image preview or
			// the pickup section.
			imagePreview.setVisibility(View.GONE);
			pickupLyt.setVisibility(View.GONE);

			// The required-time flag hides only the spinner, while the required-date flag below
			// hides the whole required date-and-time block.
			if (ClientConfig.showBookingFormReqTime) {
				spReqtimeSlot.setVisibility(View.VISIBLE);
			} else {
				spReqtimeSlot.setVisibility(View.GONE);
			}
			if (ClientConfig.showBookingFormReqDate) {
				RequiredDateTimeLyt.setVisibility(View.VISIBLE);
			} else {
				RequiredDateTimeLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showBookingFormAvlDate) {
				deliveryDateTimeLyt.setVisibility(View.VISIBLE);
			} else {
				deliveryDateTimeLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showBookingFormProdName) {
				prodNameLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateBookingFormProdName) {
					TILetProdName.setHint(AppProperty.productName + AppProperty.mandateField);
				} else {
					TILetProdName.setHint(AppProperty.productName);
				}
			} else {
				prodNameLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showBookingFormProdDesc) {
				prodDescLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateBookingFormProdDesc) {
					TILetProdDesc.setHint(AppProperty.productDesc + AppProperty.mandateField);
				} else {
					TILetProdDesc.setHint(AppProperty.productDesc);
				}
			} else {
				prodDescLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showBookingFormRemarks) {
				commentLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateBookingFormRemarks) {
					TILetcomment.setHint(AppProperty.usercomment + AppProperty.mandateField);
				} else {
					TILetcomment.setHint(AppProperty.usercomment);
				}
			} else {
				commentLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showBookingFormCmpName) {
				compNameLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateBookingFormCmpName) {
					TILetcmpname.setHint(getString(R.string.usercmpname) + AppProperty.mandateField);
				} else {
					TILetcmpname.setHint(getString(R.string.usercmpname));
				}
			} else {
				cmpname = "";
				compNameLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showBookingFormCustName) {
				nameLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateBookingFormCustName) {
					TILetname.setHint(getString(R.string.username) + AppProperty.mandateField);
				} else {
					TILetname.setHint(getString(R.string.username));
				}
			} else {
				nameLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showBookingFormMobile) {
				mobileLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateBookingFormMobile) {
					TILetmobile.setHint(AppProperty.usermobile + AppProperty.mandateField);
				} else {
					TILetmobile.setHint(AppProperty.usermobile);
				}
			} else {
				mobileLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showBookingFormEmail) {
				emailLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateBookingFormEmail) {
					TILetmailID.setHint(AppProperty.usermail + AppProperty.mandateField);
				} else {
					TILetmailID.setHint(AppProperty.usermail);
				}
			} else {
				emailLyt.setVisibility(View.GONE);
			}
			if (ClientConfig.showBookingFormAddress) {
				addressLyt.setVisibility(View.VISIBLE);
				if (ClientConfig.validateBookingFormAddress) {
					TILetAddress.setHint(AppProperty.useraddress + AppProperty.mandateField);
				} else {
					TILetAddress.setHint(AppProperty.useraddress);
				}
			} else {
				addressLyt.setVisibility(View.GONE);
			}

		}
		// Prefills contact fields from shared preferences, with empty text when a key is missing;
		// this class never writes these keys.
		etname.setText(myPrefs.getString("name", ""));
		etcomment.setText(myPrefs.getString("comment", ""));
		etmailID.setText(myPrefs.getString("mail", ""));
		etmobile.setText(myPrefs.getString("mobile", ""));
		etcmpname.setText(myPrefs.getString("cmpname", ""));
		etcity.setText(myPrefs.getString("city", ""));
		etAddress.setText(myPrefs.getString("address", ""));
		etlandmark.setText(myPrefs.getString("landmark", ""));
		// Product name and description always start empty, whatever was entered before.
		etProdName.setText("");
		etProdDesc.setText("");
		// The stored values are spinner positions, defaulting to the first entry.
		spdeliverytype.setSelection(myPrefs.getInt("deliverytype", 0));
		sppaymentmode.setSelection(myPrefs.getInt("paymentmode", 0));

		// Forces a redraw and relayout after the text was set in code.
		etlandmark.refreshDrawableState();
		etlandmark.invalidate();
		etlandmark.requestLayout();

		if (rlmain != null) {
			rlmain.refreshDrawableState();
			rlmain.invalidate();
			rlmain.requestLayout();
		}
	}

	/**
	 * Shows the retry dialog through the platform fragment manager under the tag "dialog"; its
	 * message is whatever reasonMessage holds at that moment.
	 */
	void showAlertDialog() {
		DialogFragment newFragment = MyAlertDialogFragment.newInstance(R.string.alert);
		newFragment.show(getFragmentManager(), "dialog");
	}

	/**
	 * Static nested class, so the system can recreate it from its arguments; only the title id
	 * travels in the bundle, and the message is read from the static reasonMessage.
	 */
	public static class MyAlertDialogFragment extends DialogFragment {
		public static MyAlertDialogFragment newInstance(int title) {
			MyAlertDialogFragment frag = new MyAlertDialogFragment();
			Bundle args = new Bundle();
			args.putInt("title", title);
			frag.setArguments(args);
			return frag;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			int title = getArguments().getInt("title");
			AlertDialog.Builder alertBuilder;
			// Uses the Material light alert theme on Lollipop and later and the default dialog
			// theme on older versions.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				alertBuilder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Light_Dialog_Alert);
			else
				alertBuilder = new AlertDialog.Builder(getContext());
			// The dialog cannot be dismissed from outside, so the user must pick Retry or Cancel.
			// Retry casts the host activity to this class and calls doPositiveClick, so the dialog
			// only works when it is shown from this screen.
			return alertBuilder.setIcon(R.drawable.c_alert).setTitle(title).setCancelable(false).setMessage(reasonMessage).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					((EnquiryAndBookingFragment) getActivity()).doPositiveClick();
				} }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dismiss();
				} }).create();
		}
	}

	/**
	 * Resends using the values onClick already captured, without validating them again. After an
	 * offline confirm it runs the confirm path again instead. An image
	 * path sends the flow through the upload first, which reuses any cached uploadedImagePath;
	 * otherwise the request is created directly.
	 */
	public void doPositiveClick() {
		if (pendingConfirm) {
			pendingConfirm = false;
			onClick(submit);
			return;
		}
		if (imageFilePath != null && !imageFilePath.equals("")) {
			new uploadEnquiryImage().execute(new File(imageFilePath));
		} else {
			// Turns an empty path into null; the request itself carries uploadedImagePath, not
			// this field.
			imageFilePath = null;
			new createNewEnquiry().execute();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button is routed here; cancel has its own listener in init.
		switch (v.getId()) {
		case R.id.confirm:
			Util.hideKeyboard(EnquiryAndBookingFragment.this);
			// Cleared before every submit attempt, whether or not it succeeds.
			AppProperty.dbXMLStringforOrder = "";
			if (wsObj.isInternetOn()) {
				// Resets the preferred times so values from an earlier submit in this process are
				// not sent again when a date is left empty this time.
				AppProperty.buyerPreferredDeliveryTime = "";
				AppProperty.buyerPreferredReqDeliveryTimeLong = 0;
				AppProperty.buyerPreferredReqDeliveryTime = "";
				AppProperty.buyerPreferredDeliveryTimeLong = 0;
				// Captures every field at the moment of the press; createNewEnquiry later reads
				// these instance fields on its background thread.
				name = etname.getText().toString();
				comment = etcomment.getText().toString();
				mail = etmailID.getText().toString();
				mobile = etmobile.getText().toString();
				cmpname = etcmpname.getText().toString();
				address = etAddress.getText().toString();
				landmark = etlandmark.getText().toString();
				deliverytime = selDate.getText().toString();
				reqdeliverytime = selReqDate.getText().toString();
				deliveryTimeSlot = spTimeSlot.getSelectedItem().toString();
				reqDeliveryTimeSlot = spReqtimeSlot.getSelectedItem().toString();
				deliverytype = spdeliverytype.getSelectedItem().toString();
				paymentmode = sppaymentmode.getSelectedItem().toString();
				prodName = etProdName.getText().toString();
				prodDesc = etProdDesc.getText().toString();
				if (isEnquiry) {
					//Enquiry
					if (ClientConfig.validateEnquiryFormCmpName && (etcmpname.getText().toString().equals("") || etcmpname.getText().toString().length() < 2)) {
						// Checks run in a fixed order and the first failure wins. Each failure
						// focuses the field, scrolls to it, plays a 700 ms Tada shake and shows a
						// message. The company name is not trimmed, so spaces count toward its
						// two-character minimum.
						etcmpname.requestFocus();
						scrollView.smoothScrollTo(0, etcmpname.getTop());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udcmpname));
						wsObj.displayMessage(etname, "Invalid Company Name", 1);
					} else if (ClientConfig.validateEnquiryFormCustName && (etname.getText().toString().trim().equals("") || etname.getText().toString().trim().length() < 2)) {
						// The trimmed name needs at least two characters.
						etname.requestFocus();
						scrollView.smoothScrollTo(0, etname.getTop());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udname));
						wsObj.displayMessage(etname, "Invalid Name", 1);
					} else if (ClientConfig.validateEnquiryFormAddress && (etAddress.getText().toString().trim().equals("") || etAddress.getText().toString().trim().length() < 5)) {
						// The trimmed address needs at least five characters; for example, "12 B"
						// is only four and is rejected.
						etAddress.requestFocus();
						scrollView.smoothScrollTo(0, etAddress.getTop());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udaddress));
						wsObj.displayMessage(etname, "Invalid Address", 1);
					} else if (ClientConfig.validateEnquiryFormEmail && !etmailID.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
						etmailID.requestFocus();
						scrollView.smoothScrollTo(0, etmailID.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udemailid));
						wsObj.displayMessage(etmailID, "Invalid eMail", 1);
					} else if (ClientConfig.validateEnquiryFormProdName && (etProdName.getText().toString().trim().equals("") || etProdName.getText().toString().length() < 2)) {
						// The emptiness test trims, but the length test does not, so surrounding
						// spaces count toward the two characters.
						etProdName.requestFocus();
						scrollView.smoothScrollTo(0, etProdName.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(etProdName);
						wsObj.displayMessage(etProdName, "Invalid Product Name", 1);
					} else if (ClientConfig.validateEnquiryFormProdDesc && (etProdDesc.getText().toString().trim().equals("") || etProdDesc.getText().toString().length() < 2)) {
						etProdDesc.requestFocus();
						scrollView.smoothScrollTo(0, etProdDesc.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(etProdDesc);
						wsObj.displayMessage(etProdDesc, "Invalid Product Description", 1);
					} else if (ClientConfig.validateEnquiryFormMobile && (etmobile.getText().toString().trim().equals("") || etmobile.getText().toString().trim().length() < 10)) {
						// Only the trimmed length is checked, with at least ten characters of any
						// kind; a nine-digit number is rejected.
						etmobile.requestFocus();
						scrollView.smoothScrollTo(0, etmobile.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udmobile));
						wsObj.displayMessage(etname, "Invalid Mobile Number", 1);
					} else if (ClientConfig.validateEnquiryFormAvlDate && deliverytime.equals("")) {
						// selDate is filled only by the date picker, so an empty text means no
						// date was picked.
						etcomment.clearFocus();
						selDate.requestFocus();
						selDate.requestLayout();
						scrollView.smoothScrollTo(0, selDate.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.selDate));
						wsObj.displayMessage(scrollView, "Please Select Available Delivery Date", 1);
					} else if (ClientConfig.validateEnquiryFormAvlTime && deliveryTimeSlot.equals("Please Select")) {
						// A slot whose text equals "Please Select" counts as no choice; after each
						// date pick the listener resets the spinner to position 0.
						etcomment.clearFocus();
						spTimeSlot.requestFocus();
						spTimeSlot.requestLayout();
						scrollView.smoothScrollTo(0, spTimeSlot.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udselectSlot));
						wsObj.displayMessage(scrollView, "Please Select Available Delivery Time Slot", 1);
					} else if (ClientConfig.validateEnquiryFormReqDate && reqdeliverytime.equals("")) {
						etcomment.clearFocus();
						selReqDate.requestFocus();
						selReqDate.requestLayout();
						scrollView.smoothScrollTo(0, selReqDate.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.selReqDate));
						wsObj.displayMessage(scrollView, "Please Select Required Delivery Date", 1);
					} else if (ClientConfig.validateEnquiryFormReqTime && reqDeliveryTimeSlot.equals("Please Select")) {
						etcomment.clearFocus();
						spReqtimeSlot.requestFocus();
						spReqtimeSlot.requestLayout();
						scrollView.smoothScrollTo(0, spReqtimeSlot.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udReqselectSlot));
						wsObj.displayMessage(scrollView, "Please Select Required Delivery Time Slot", 1);
					} else {
						// All checks passed. createNewEnquiry takes the preferred times from these
						// AppProperty fields and the contact details from this instance's own
						// fields.
						AppProperty.buyerName = name;
						AppProperty.buyerComment = comment;
						AppProperty.buyercompanyName = cmpname;
						AppProperty.buyerphone = mobile;
						AppProperty.buyeremail = mail;
						AppProperty.buyerAddress = address;
						AppProperty.buyerLandmark = landmark;
						// Stored as the date text, a newline, then the slot text, and only when a
						// date was picked; otherwise it stays empty from the reset above.
						if (!deliverytime.equals("")) {
							AppProperty.buyerPreferredDeliveryTime = deliverytime + "\n" + deliveryTimeSlot;
						}
						if (!reqdeliverytime.equals("")) {
							AppProperty.buyerPreferredReqDeliveryTime = reqdeliverytime + "\n" + reqDeliveryTimeSlot;
						}
						if (ClientConfig.validateEnquiryFormAvlTime) {
							// Turns the slot into epoch millis. The hour comes from the first two
							// characters of the slot text, plus 12 unless the text contains "AM",
							// so a slot starting "03" without "AM" gives 15. The date is the
							// availability date last picked, or today, with
							// minute 0. Because this runs only when slot validation is on, "Please
							// Select" has already been rejected and is never parsed; otherwise the
							// millis stay 0.
							cal = Calendar.getInstance();
							int hour;
							if (deliveryTimeSlot.contains("AM")) {
								hour = Integer.parseInt(deliveryTimeSlot.substring(0, 2));
							} else {
								hour = Integer.parseInt(deliveryTimeSlot.substring(0, 2)) + 12;
							}
							cal.set(avlYear, avlMonth, avlDay, hour, 0);
							AppProperty.buyerPreferredDeliveryTimeLong = cal.getTimeInMillis();
						}
						if (ClientConfig.validateEnquiryFormReqTime) {
							// Same conversion for the required slot, placed on the required
							// date last picked.
							cal = Calendar.getInstance();
							int hour;
							if (reqDeliveryTimeSlot.contains("AM")) {
								hour = Integer.parseInt(reqDeliveryTimeSlot.substring(0, 2));
							} else {
								hour = Integer.parseInt(reqDeliveryTimeSlot.substring(0, 2)) + 12;
							}
							cal.set(reqYear, reqMonth, reqDay, hour, 0);
							AppProperty.buyerPreferredReqDeliveryTimeLong = cal.getTimeInMillis();
						}
						AppProperty.buyerOrderType = deliverytype;
						AppProperty.buyerPaymentType = paymentmode;
						//Image Upload code
						if (imageFilePath != null && !imageFilePath.equals("")) {
							// With a local image, the upload runs first and then chains into
							// createNewEnquiry; without one, the request goes straight out.
							new uploadEnquiryImage().execute(new File(imageFilePath));
						} else {
							imageFilePath = null;
							new createNewEnquiry().execute();
						}
					}
				} else {
					//Booking
					if (ClientConfig.validateBookingFormCmpName && (etcmpname.getText().toString().equals("") || etcmpname.getText().toString().length() < 2)) {
						// Booking checks use the booking flags and test the product fields last,
						// unlike the enquiry order.
						etcmpname.requestFocus();
						scrollView.smoothScrollTo(0, etcmpname.getTop());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udcmpname));
						wsObj.displayMessage(etname, "Invalid Company Name", 1);
					} else if (ClientConfig.validateBookingFormCustName && (etname.getText().toString().trim().equals("") || etname.getText().toString().trim().length() < 2)) {
						etname.requestFocus();
						scrollView.smoothScrollTo(0, etname.getTop());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udname));
						wsObj.displayMessage(etname, "Invalid Name", 1);
					} else if (ClientConfig.validateBookingFormAddress && (etAddress.getText().toString().trim().equals("") || etAddress.getText().toString().trim().length() < 5)) {
						etAddress.requestFocus();
						scrollView.smoothScrollTo(0, etAddress.getTop());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udaddress));
						wsObj.displayMessage(etname, "Invalid Address", 1);
					} else if (ClientConfig.validateBookingFormEmail && !etmailID.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
						etmailID.requestFocus();
						scrollView.smoothScrollTo(0, etmailID.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udemailid));
						wsObj.displayMessage(etname, "Invalid eMail", 1);
					} else if (ClientConfig.validateBookingFormMobile && (etmobile.getText().toString().trim().equals("") || etmobile.getText().toString().trim().length() < 10)) {
						etmobile.requestFocus();
						scrollView.smoothScrollTo(0, etmobile.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udmobile));
						wsObj.displayMessage(etname, "Invalid Mobile Number", 1);
					} else if (ClientConfig.validateBookingFormAvlDate && deliverytime.equals("")) {
						etcomment.clearFocus();
						selDate.requestFocus();
						selDate.requestLayout();
						scrollView.smoothScrollTo(0, selDate.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.selDate));
						wsObj.displayMessage(scrollView, "Please Select Appointment Date", 1);
					} else if (ClientConfig.validateBookingFormAvlTime && deliveryTimeSlot.equals("Please Select")) {
						etcomment.clearFocus();
						spTimeSlot.requestFocus();
						spTimeSlot.requestLayout();
						scrollView.smoothScrollTo(0, spTimeSlot.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udselectSlot));
						wsObj.displayMessage(scrollView, "Please Select Time Slot", 1);
					} else if (ClientConfig.validateBookingFormReqDate && reqdeliverytime.equals("")) {
						etcomment.clearFocus();
						selReqDate.requestFocus();
						selReqDate.requestLayout();
						scrollView.smoothScrollTo(0, selReqDate.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.selReqDate));
						wsObj.displayMessage(scrollView, "Please Select Required Delivery Date", 1);
					} else if (ClientConfig.validateBookingFormReqTime && reqDeliveryTimeSlot.equals("Please Select")) {
						etcomment.clearFocus();
						spReqtimeSlot.requestFocus();
						spReqtimeSlot.requestLayout();
						scrollView.smoothScrollTo(0, spReqtimeSlot.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udReqselectSlot));
						wsObj.displayMessage(scrollView, "Please Select Required Delivery Time Slot", 1);
					} else if (ClientConfig.validateBookingFormProdName && (etProdName.getText().toString().trim().equals("") || etProdName.getText().toString().length() < 2)) {
						etProdName.requestFocus();
						scrollView.smoothScrollTo(0, etProdName.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(etProdName);
						wsObj.displayMessage(etProdName, "Invalid Product Name", 1);
					} else if (ClientConfig.validateBookingFormProdDesc && (etProdDesc.getText().toString().trim().equals("") || etProdDesc.getText().toString().length() < 2)) {
						etProdDesc.requestFocus();
						scrollView.smoothScrollTo(0, etProdDesc.getBottom());
						YoYo.with(Techniques.Tada).duration(700).playOn(etProdDesc);
						wsObj.displayMessage(etProdDesc, "Invalid Product Description", 1);
					} else {
						// Same hand-off as the enquiry path, filling the AppProperty buyer fields
						// read by createNewEnquiry.
						AppProperty.buyerName = name;
						AppProperty.buyerComment = comment;
						AppProperty.buyercompanyName = cmpname;
						AppProperty.buyerphone = mobile;
						AppProperty.buyeremail = mail;
						AppProperty.buyerAddress = address;
						AppProperty.buyerLandmark = landmark;
						if (!deliverytime.equals("")) {
							AppProperty.buyerPreferredDeliveryTime = deliverytime + "\n" + deliveryTimeSlot;
						}
						if (!reqdeliverytime.equals("")) {
							AppProperty.buyerPreferredReqDeliveryTime = reqdeliverytime + "\n" + reqDeliveryTimeSlot;
						}
						// Same slot-to-millis conversion as the enquiry path, gated by the booking
						// slot flags.
						if (ClientConfig.validateBookingFormAvlTime) {
							cal = Calendar.getInstance();
							int hour;
							if (deliveryTimeSlot.contains("AM")) {
								hour = Integer.parseInt(deliveryTimeSlot.substring(0, 2));
							} else {
								hour = Integer.parseInt(deliveryTimeSlot.substring(0, 2)) + 12;
							}
							cal.set(avlYear, avlMonth, avlDay, hour, 0);
							AppProperty.buyerPreferredDeliveryTimeLong = cal.getTimeInMillis();
						}
						if (ClientConfig.validateBookingFormReqTime) {
							cal = Calendar.getInstance();
							int hour;
							if (reqDeliveryTimeSlot.contains("AM")) {
								hour = Integer.parseInt(reqDeliveryTimeSlot.substring(0, 2));
							} else {
								hour = Integer.parseInt(reqDeliveryTimeSlot.substring(0, 2)) + 12;
							}
							cal.set(reqYear, reqMonth, reqDay, hour, 0);
							AppProperty.buyerPreferredReqDeliveryTimeLong = cal.getTimeInMillis();
						}
						AppProperty.buyerOrderType = deliverytype;
						AppProperty.buyerPaymentType = paymentmode;
						//Image Upload code
						if (imageFilePath != null && !imageFilePath.equals("")) {
							new uploadEnquiryImage().execute(new File(imageFilePath));
						} else {
							imageFilePath = null;
							new createNewEnquiry().execute();
						}
					}
				}
			} else {
				// Offline: the retry dialog's Retry button goes to doPositiveClick, which runs
				// this confirm path again.
				pendingConfirm = true;
				reasonMessage = "Internet connection Not Available, Please Try Again Later";
				showAlertDialog();
			}
			break;
		}
	}

	/**
	 * Uploads the image under the "Enquiry" category at most once per submit cycle. While
	 * uploadedImagePath is set, doInBackground skips the upload and returns the cached value, so a
	 * retry after a failed request does not upload the file again.
	 */
	class uploadEnquiryImage extends AsyncTask<File, Void, String> {
		@Override
		protected String doInBackground(File... param) {
			if (uploadedImagePath == null) {
				return wsObj.uploadFile(param[0], "Enquiry");
			}
			return uploadedImagePath;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if (!AppProperty.socketException) {
					// socketException is checked first. An upload result equal to "error" in any
					// case counts as failure. A null result throws inside the try and ends in the
					// catch with the same toast.
					if (!result.equalsIgnoreCase("error")) {
						// Stores the server path and starts the request; this runs on the main
						// thread, which is where AsyncTask.execute must be called.
						uploadedImagePath = result;
						new createNewEnquiry().execute();
					} else {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						// Duration 1 equals Toast.LENGTH_LONG.
						Toast.makeText(EnquiryAndBookingFragment.this, "Error Uploading Image, Please try again", Toast.LENGTH_LONG).show();
					}
				} else {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(EnquiryAndBookingFragment.this, MessageList.msgErrorinConn, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(EnquiryAndBookingFragment.this, "Error Uploading Image, Please try again", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Shows the shared progress dialog, builds a ProductEnquiry on a background thread from this
	 * instance's fields and AppProperty, and posts it. onPostExecute reads the integer result:
	 * positive means success, and -2 means an exception while building or sending.
	 */
	public class createNewEnquiry extends AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Util keeps its own progress dialog; the finally block in onPostExecute removes it on
			// every outcome.
			Util.showProgressDialog(mContext);
		}

		@Override
		protected Integer doInBackground(Void... voids) {
			try {
				productEnquiry = new ProductEnquiry();
				productEnquiry.setAddress(address);
				productEnquiry.setProductName(prodName);
				productEnquiry.setProductDescription(prodDesc);
				// Age is optional; a non-numeric value throws and the task returns -2.
				if (age != null && !age.equals("")) {
					productEnquiry.setCustomerAge(Integer.parseInt(age));
				}
				productEnquiry.setRequiredTime(AppProperty.buyerPreferredReqDeliveryTime);
				productEnquiry.setRequiredTimeInLong(AppProperty.buyerPreferredReqDeliveryTimeLong);
				productEnquiry.setAvailabilityTime(AppProperty.buyerPreferredDeliveryTime);
				productEnquiry.setAvailabilityTimeInLong(AppProperty.buyerPreferredDeliveryTimeLong);

				if (isEnquiry) {
					//Enquiry
					if (!ClientConfig.showEnquiryFormCmpName) {
						// The hidden company field may still hold text prefilled from preferences,
						// so its value is dropped when the section is not shown.
						cmpname = "";
					}
				} else {
					if (!ClientConfig.showBookingFormCmpName) {
						cmpname = "";
					}
				}
				productEnquiry.setCompanyName(cmpname);
				productEnquiry.setContactNo(mobile);
				productEnquiry.setCustomerName(name);
				productEnquiry.setEmailId(mail);
				productEnquiry.setDeliveryType(deliverytype);
				productEnquiry.setRemarks(comment);
				// merchantTag must parse as an int, or the task returns -2.
				productEnquiry.setMerchantId(Integer.parseInt(AppProperty.merchantTag));
				productEnquiry.setUserId(AppProperty.buyerUserID);
				// Status is always "Enquired"; the form type alone tells an enquiry from an
				// appointment.
				productEnquiry.setStatus("Enquired");
				productEnquiry.setImageUrl(uploadedImagePath);
				if (isEnquiry) {
					productEnquiry.setEnquiryFormType("Enquiry");
				} else {
					productEnquiry.setEnquiryFormType("Appointment");
				}
				// The server's integer goes straight to onPostExecute unchanged.
				return wsObj.createNewEnquiryRequest(productEnquiry);

			} catch (Exception e) {
				e.printStackTrace();
				return -2;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			try {
				// A socket failure shows the retry dialog whatever the result code is.
				if (AppProperty.socketException) {
					if (isEnquiry) {
						//Enquiry
						reasonMessage = "Failed to Send Enquiry\n";
					} else {
						//Booking
						reasonMessage = "Failed to Book Appointment\n";
					}
					showAlertDialog();
				} else {
					if (result > 0) {
						// Clears the cached upload and picked image so the next submission uploads
						// its own image, then closes the form.
						uploadedImagePath = null;
						imageFilePath = null;
						try {
							if (isEnquiry) {
								//Enquiry
								wsObj.displayMessage(scrollView, "Enquiry sent Successfully.", 2);
							} else {
								//Booking
								wsObj.displayMessage(scrollView, "Appointment Booked Successfully.", 2);
							}
							finish();
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						// -2, which doInBackground returns on any exception, shows "Invalid
						// Details." with no retry; any other non-positive code offers a retry.
						if (result == -2) {
							wsObj.displayMessage(scrollView, "Invalid Details.", 1);
						} else {
							if (isEnquiry) {
								//Enquiry
								reasonMessage = "Failed to Send Enquiry\n";
							} else {
								//Booking
								reasonMessage = "Failed to Book Appointment\n";
							}
							showAlertDialog();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs after every branch, including exceptions, so the progress dialog never
				// stays on screen.
				Util.removeProgressDialog();
			}

		}
	}

	//From Camera
	private void openCamera() {
		// Inserts an empty media store row to get a URI for the camera to write the full-size
		// photo into. This needs MainActivity.mainActivity to be set, because its content resolver
		// does the insert.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "Imagename.jpg");
		values.put(MediaStore.Images.Media.DESCRIPTION, "Image captured by camera");
		imageUri = MainActivity.mainActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(intent, PICK_Camera_IMAGE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case CAMERA_PERMISSION: {
				// An empty grant array, as when the request is interrupted, counts as denied.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					openCamera();
				} else {
					Toast.makeText(this, "Please grant camera permission", Toast.LENGTH_SHORT).show();
				}
				return;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request codes resolve to one URI. A cancelled pick, an unknown request code or an
		// error leaves uri null, and the method returns without changing anything.
		Uri uri = null;
		try {
			if (requestCode == PICK_IMAGE) {
				try {
					if (resultCode == RESULT_OK) {
						// A gallery result with no Intent throws here and is caught, ending the
						// method.
						uri = data.getData();
					}
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			} else if (requestCode == PICK_Camera_IMAGE) {
				try {
					if (resultCode == RESULT_OK) {
						uri = imageUri;
					} else if (resultCode == RESULT_CANCELED) {
						wsObj.displayMessage(null, "Picture was not taken", 2);
					} else {
						wsObj.displayMessage(null, "Picture was not taken", 2);
					}
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
			if (uri == null) {
				return;
			}
			// Prefers the file path stored in the media store and falls back to the URI's path
			// component when the lookup finds nothing.
			String uriString = uri.getPath();
			String pathFromUri = getPath(uri);
			if (pathFromUri == null) {
				if (uriString != null) {
					pathFromUri = uriString;
				} else {
					wsObj.displayMessage(null, "Unknown path!!", 2);
					pathFromUri = null;
				}
			}
			if (pathFromUri != null) {
				// decodeFile also records imageFilePath, so the next confirm uploads this image.
				decodeFile(pathFromUri);
			} else {
				bitmap = null;
			}
		} catch (Exception e) {
			// Any other failure during resolving or decoding shows only a generic message.
			wsObj.displayMessage(null, "Error!!", 2);
		}

	}

	public String getPath(Uri uri) {
		// look up the file path in the media store
		String[] projection = {MediaStore.Images.Media.DATA};
		// Queries the media store's DATA column for the URI and returns the first row's value; a
		// null or empty cursor, or a missing column, gives null.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			if (column_index >= 0 && cursor.moveToFirst()) {
				return cursor.getString(column_index);
			}
		}
		return null;
	}

	/**
	 * The first pass decodes bounds only, reading the dimensions without allocating pixels. The
	 * scale doubles until both halved sides are under 1024. For a 3000 by 2000 image: 1500 by 1000
	 * at scale 2, then 750 by 500 at scale 4, so the preview is decoded at a quarter of each side.
	 */
	public void decodeFile(String filePath) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, o);
		// Recorded before the pixels are decoded, so the file is attached on submit even if the
		// preview decode fails.
		imageFilePath = filePath;
		int scale = 1;
		int ww = o.outWidth;
		int hh = o.outHeight;
		while (ww >= 1024 || hh >= 1024) {
			ww /= 2;
			hh /= 2;
			scale *= 2;
		}
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		bitmap = BitmapFactory.decodeFile(filePath, o2);
		imagePreview.setImageBitmap(bitmap);
	}

	/**
	 * The curr fields and hourOfDay hold the snapshot taken in init. day, month and year hold the
	 * date last set by datePickerListener, which the slot adapter reads. The avl and req fields
	 * hold the date last picked for each field, which the millis conversion in onClick reads.
	 */
	public static int day, month, year, hourOfDay, dayOfWeek, currday, currMonth, currYear, currMin;
	static int avlDay, avlMonth, avlYear, reqDay, reqMonth, reqYear;
	DatePicker pickDate;
	/**
	 * Set in init and reassigned by onClick's slot-to-millis conversions.
	 */
	public static Calendar cal;

	/**
	 * Clears the slot chain flags so the adapter works out the enabled slots again for the newly
	 * picked date. The dialog opens on the last picked date, which starts as today.
	 */
	public void showDatePickerDialog() {
		slot1 = false;
		slot2 = false;
		slot3 = false;
		slot4 = false;
		slot5 = false;
		slot6 = false;
		slot7 = false;
		slot8 = false;
		slot9 = false;
		slot10 = false;
		slot11 = false;
		slot12 = false;
		slot13 = false;
		DatePickerDialog datePickerDialog;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			datePickerDialog = new DatePickerDialog(EnquiryAndBookingFragment.this, android.R.style.Theme_Material_Light_Dialog_Alert, datePickerListener, year, month, day);
		else
			datePickerDialog = new DatePickerDialog(EnquiryAndBookingFragment.this, datePickerListener, year, month, day);
		// Sets the minimum one second before now so today stays selectable and earlier days are
		// blocked.
		datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
		datePickerDialog.getDatePicker().setFitsSystemWindows(true);
		datePickerDialog.show();
	}

	public static DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			// Static listener: it writes the static date fields and views, so it works with
			// whichever screen last set them.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			Calendar.getInstance();
			Calendar cal = Calendar.getInstance();
			cal.set(year, month, day);
			// Calendar.DAY_OF_WEEK gives 1 for Sunday; a Sunday pick shows a message and leaves
			// the on-screen date fields unchanged.
			int dy = cal.get(Calendar.DAY_OF_WEEK);
			if (dy == 1) {
				wsObj.displayMessage(scrollView, "We are closed on Sunday, Please Select between\nMon - Sat", 1);
			} else {
				//Enquiry Date
				if (DATE_DIALOG_ID == 999) {
					// Formats as day-month-year with a one-based month and a trailing space;
					// selectedDay 5 and selectedMonth 2 give "5-3-" followed by the year and a
					// space.
					selDate.setText(new StringBuilder().append(day).append("-").append(month + 1).append("-").append(year).append(" "));
					// Resets the slot because which slots are enabled depends on the date just
					// picked.
					spTimeSlot.setSelection(0);
					avlYear = year;
					avlMonth = month;
					avlDay = day;
				} else if (DATE_DIALOG_ID == 888) {
					//Required Date
					selReqDate.setText(new StringBuilder().append(day).append("-").append(month + 1).append("-").append(year).append(" "));
					// Same reset for the required-time spinner.
					spReqtimeSlot.setSelection(0);
					reqYear = year;
					reqMonth = month;
					reqDay = day;

				}
			}
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The inflated menu holds the camera and gallery items handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.enquiry_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		case R.id.item_camera:
			// Without the camera permission it asks first, and onRequestPermissionsResult opens
			// the camera on grant; with the permission it opens the camera at once.
			if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, CAMERA_PERMISSION);
			} else {
				openCamera();
			}
			break;

		case R.id.item_gallery:
			try {
				// The gallery result comes back to onActivityResult under PICK_IMAGE.
				Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Start the Intent
				startActivityForResult(i, PICK_IMAGE);
			} catch (Exception e) {
				wsObj.displayMessage(null, e.getMessage(), 1);
			}
			break;
		}
		// The superclass is called for every item, including the ones handled above.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStop() {
		// Restores MainActivity's action bar if it is hidden, undoing the toolbar hiding done in
		// init.
		if (MainActivity.actionBar != null && !MainActivity.actionBar.isShowing()) {
			MainActivity.actionBar.show();
		}
		super.onStop();
	}

	/**
	 * Chain flags for the slot adapter: slotN set means position N was enabled for today, which
	 * enables position N+1. Only showDatePickerDialog clears them.
	 */
	private boolean slot1 = false;
	private boolean slot2 = false;
	private boolean slot3 = false;
	private boolean slot4 = false;
	private boolean slot5 = false;
	private boolean slot6 = false;
	private boolean slot7 = false;
	private boolean slot8 = false;
	private boolean slot9 = false;
	private boolean slot10 = false;
	private boolean slot11 = false;
	private boolean slot12 = false;
	private boolean slot13 = false;

	@Override
	protected void grandPermission(int requestCode, boolean valid) {
	}

}
