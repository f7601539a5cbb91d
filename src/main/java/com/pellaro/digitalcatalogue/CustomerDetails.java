/*
 * Runs in one of three modes, chosen in onCreate from the "verify" extra and AppProperty.clickedOn
 * and held in isVerifyOnly and isCreate. onCreate binds the static form fields and resets the
 * shared static role and department state. It then shows either the code entry alone or the form,
 * which showFields, setUpRoles, setUpDepartments and, for the profile, fillProfile set up. onClick
 * validates each tap and routes it to one AsyncTask: SendCode, VerifyCode, ResendCode, AddUser or
 * UpdateUser. Each task shows a progress dialog and calls WebServices off the UI thread. On
 * success it either returns to Login through backToLogin, or copies the saved profile into
 * AppProperty and closes.
 */
package com.pellaro.digitalcatalogue;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Department;
import com.pellaro.dclist.MessageList;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sign-up, verification code and profile screen.
 * <ul>
 * <li>AppProperty.clickedOn "create" (Login's Sign Up): the registration form, sent with SOAP
 * addNewUser; with ClientConfig.loginVerifyCode the form goes with the code request (sendCode)
 * instead and the registration completes when the code is checked (validateUserCode).</li>
 * <li>extra "verify" (Login, for a registered user still waiting for the code): only the code
 * entry, checked with validateUserCode for AppProperty.buyerLoginID.</li>
 * <li>otherwise (profile from MainActivity's drawer): the form filled with the logged-in user's
 * details, saved with modifyUserForClient (and changeUserRole when the role changed).</li>
 * </ul>
 * The form fields are static because WebServices reads them while building its requests. Which
 * fields show and which must be filled follow ClientConfig.showuser* / validateuser*.
 */
public class CustomerDetails extends AppCompatActivity implements View.OnClickListener {

    /**
     * Every onCreate reassigns all of these, so they always refer to the views of the screen
     * created most recently.
     */
    public static EditText etname, etcmpname, etmobile, etmailID, etpassword, etAddress, etlandmark, etcity,
            etState, etCountry, etpincode, etContactNumber, etLandline, etPreferedTransport, etGst, etPAN,
            etTin, etAadhar, etmobileref, etvcode;
    /**
     * Reset to 0 in each onCreate; nothing else in this class changes it.
     */
    public static int mPriceType = 0;
    /**
     * Empty means no role was picked. onClick fills it from the spinner, and UpdateUser compares
     * it with AppProperty.buyerRole.
     */
    public static String mUserRole = "";
    /**
     * Holds the ids of the departments ticked in setUpDepartments. The checkbox listener keeps
     * each id at most once, and onCreate clears the list.
     */
    public static ArrayList<Integer> selectedDepartments = new ArrayList<Integer>();

    TextView mRefferalTv;
    LinearLayout mUserRoleCheckBoxLayout;
    LinearLayout mUserRoleSpinnerLyt;
    Spinner mUserRoleSpinner;

    private Unbinder mUnbinder;
    private final WebServices wsObj = new WebServices();
    private LinearLayout mFormLayout, mVerifyLayout;
    private Button mSubmitBtn;
    private boolean isVerifyOnly = false;
    private boolean isCreate = false;
    /**
     * Becomes true once SendCode succeeds, which switches the next submit from SendCode to
     * VerifyCode.
     */
    private boolean codeSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_details);
        mUnbinder = ButterKnife.bind(this);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        isVerifyOnly = getIntent().getBooleanExtra("verify", false);
        // The extra wins over clickedOn: with "verify" true and clickedOn "create", isCreate is
        // still false.
        isCreate = !isVerifyOnly && "create".equalsIgnoreCase(AppProperty.clickedOn);

        etname = (EditText) findViewById(R.id.et_name);
        etcmpname = (EditText) findViewById(R.id.et_company);
        etmobile = (EditText) findViewById(R.id.et_mobile);
        etmailID = (EditText) findViewById(R.id.et_email);
        etpassword = (EditText) findViewById(R.id.et_password);
        etAddress = (EditText) findViewById(R.id.et_address);
        etlandmark = (EditText) findViewById(R.id.et_landmark);
        etcity = (EditText) findViewById(R.id.et_city);
        etState = (EditText) findViewById(R.id.et_state);
        etCountry = (EditText) findViewById(R.id.et_country);
        etpincode = (EditText) findViewById(R.id.et_pincode);
        etContactNumber = (EditText) findViewById(R.id.et_contact_number);
        etLandline = (EditText) findViewById(R.id.et_landline);
        etPreferedTransport = (EditText) findViewById(R.id.et_transport);
        etGst = (EditText) findViewById(R.id.et_gst);
        etPAN = (EditText) findViewById(R.id.et_pan);
        etTin = (EditText) findViewById(R.id.et_tin);
        etAadhar = (EditText) findViewById(R.id.et_aadhar);
        etmobileref = (EditText) findViewById(R.id.et_ref_mobile);
        etvcode = (EditText) findViewById(R.id.et_vcode);

        mFormLayout = (LinearLayout) findViewById(R.id.customer_form_layout);
        mVerifyLayout = (LinearLayout) findViewById(R.id.verify_code_layout);
        mSubmitBtn = (Button) findViewById(R.id.submit_details_btn);
        mSubmitBtn.setOnClickListener(this);
        findViewById(R.id.verify_code_btn).setOnClickListener(this);
        findViewById(R.id.resend_code_btn).setOnClickListener(this);

        try {
            // Any failure to load the font asset is logged, and the screen keeps its default font.
            Typeface typeface = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
            wsObj.setFont((ViewGroup) findViewById(R.id.mylayout), typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(isVerifyOnly ? "Verify" : (isCreate ? "Sign Up" : "My Profile"));
        }

        // These statics outlive the activity, so without this reset a role or departments picked
        // on an earlier screen would be sent with this screen's request.
        mPriceType = 0;
        mUserRole = "";
        selectedDepartments.clear();

        if (isVerifyOnly) {
            // Only the code entry shows. The form fields stay bound but hidden, so loginId and
            // password come from AppProperty in this mode.
            mFormLayout.setVisibility(View.GONE);
            mVerifyLayout.setVisibility(View.VISIBLE);
        } else {
            mVerifyLayout.setVisibility(View.GONE);
            showFields();
            setUpRoles();
            setUpDepartments();
            if (!isCreate) {
                fillProfile();
                mSubmitBtn.setText("Update");
            } else {
                mSubmitBtn.setText("Sign Up");
            }
        }
    }

    private void show(EditText editText, boolean visible) {
        // each field sits in its own TextInputLayout / LinearLayout row
        View row = (View) editText.getParent();
        // Skipping the form layout stops a field placed directly in it from hiding the whole form.
        if (row != null && row != mFormLayout) {
            row.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // required checks the EditText's own visibility, so a field hidden here is never
        // validated.
        editText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showFields() {
        show(etname, ClientConfig.showusername);
        show(etcmpname, ClientConfig.showusercompanyname);
        show(etmobile, ClientConfig.showusermobile);
        show(etmailID, ClientConfig.showuseremail);
        show(etAddress, ClientConfig.showuseraddress);
        show(etlandmark, ClientConfig.showuserlandmark);
        show(etcity, ClientConfig.showusercity);
        show(etState, ClientConfig.showuserstate);
        show(etCountry, ClientConfig.showusercountry);
        show(etpincode, ClientConfig.showuserpincode);
        show(etContactNumber, ClientConfig.showuserContactNo);
        show(etLandline, ClientConfig.showuserlandline);
        show(etPreferedTransport, ClientConfig.showuserPreferedTransport);
        show(etGst, ClientConfig.showusergst);
        show(etPAN, ClientConfig.showPAN);
        show(etTin, ClientConfig.showuservatcst);
        show(etAadhar, ClientConfig.showuseraadhar);
        // The referral number is asked for only at sign-up.
        show(etmobileref, isCreate && ClientConfig.showuserrefmobile);

        // The text is set even when the view stays hidden.
        mRefferalTv.setText(ClientConfig.referText);
        mRefferalTv.setVisibility(isCreate && ClientConfig.referAndEarn ? View.VISIBLE : View.GONE);
    }

    /**
     * The roles a user may pick come from ClientConfig.user_roles_for_add (comma separated).
     */
    private void setUpRoles() {
        final ArrayList<String> roles = new ArrayList<String>();
        // Splits on commas and drops blank entries: "Retailer, ,Dealer" gives ["Retailer",
        // "Dealer"]. An empty setting gives no roles, which hides the spinner.
        for (String role : ClientConfig.user_roles_for_add.split(",")) {
            if (!role.trim().isEmpty()) {
                roles.add(role.trim());
            }
        }
        // The spinner shows when either the client flag or the app feature allows it, and at least
        // one role exists.
        boolean showRoles = (ClientConfig.showUserRole || UILApplication.getAppFeatures().isUser_roles_selection_in_signup())
                && !roles.isEmpty();
        mUserRoleSpinnerLyt.setVisibility(showRoles ? View.VISIBLE : View.GONE);
        if (!showRoles) {
            return;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, roles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mUserRoleSpinner.setAdapter(adapter);
        // indexOf is an exact, case-sensitive match. The current role is preselected only on the
        // profile, and when it is missing from the list (-1) the spinner stays on the first role.
        int index = roles.indexOf(AppProperty.buyerRole);
        if (!isCreate && index >= 0) {
            mUserRoleSpinner.setSelection(index);
        }
    }

    /**
     * Department checkboxes for clients whose departments are user specific.
     */
    private void setUpDepartments() {
        mUserRoleCheckBoxLayout.removeAllViews();
        // Checkboxes appear only at sign-up, and only when departments are user specific,
        // departments are loaded and the feature is enabled.
        boolean showDepartments = isCreate && ClientConfig.isDepartmentUserSpecific && AppProperty.departments.size() > 0
                && Util.hasFeatureShow(getString(R.string.show_user_department_selection));
        mUserRoleCheckBoxLayout.setVisibility(showDepartments ? View.VISIBLE : View.GONE);
        if (!showDepartments) {
            return;
        }
        for (final Department department : AppProperty.departments) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(department.getName());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Kept as an Integer so that remove below calls remove(Object) and deletes the
                    // value. With a list of [5, 3], unticking department 3 leaves [5], whereas
                    // remove(int 3) would mean position 3.
                    Integer id = department.getDepartmentId();
                    if (isChecked) {
                        if (!selectedDepartments.contains(id))
                            selectedDepartments.add(id);
                    } else {
                        selectedDepartments.remove(id);
                    }
                }
            });
            mUserRoleCheckBoxLayout.addView(checkBox);
        }
    }

    /**
     * Copies the logged-in user's details from AppProperty into the form.
     */
    private void fillProfile() {
        etname.setText(AppProperty.buyerName);
        etcmpname.setText(AppProperty.buyercompanyName);
        etmobile.setText(AppProperty.buyerLoginID);
        // The mobile field holds the login id, so it is locked on the profile.
        etmobile.setEnabled(false);
        etmailID.setText(AppProperty.buyeremail);
        etAddress.setText(AppProperty.buyerAddress);
        etlandmark.setText(AppProperty.buyerLandmark);
        etcity.setText(AppProperty.buyercity);
        etState.setText(AppProperty.buyerState);
        etCountry.setText(AppProperty.buyerCountry);
        etpincode.setText(AppProperty.buyerpincode);
        etContactNumber.setText(AppProperty.buyerContactNumber);
        etLandline.setText(AppProperty.buyerLandline);
        etPreferedTransport.setText(AppProperty.buyerTransportType);
        etGst.setText(AppProperty.buyerGst);
        etPAN.setText(AppProperty.buyerpan);
        etTin.setText(AppProperty.buyervat);
        etAadhar.setText(AppProperty.buyerAadhar);
        // the password is sent again only when it is changed
        AppProperty.buyertemppassword = AppProperty.buyerpassword;
        etpassword.setText(AppProperty.buyerpassword);
    }

    /**
     * Fails only when validation is on for the field, the field is visible and its trimmed text is
     * empty. It then marks the field with the message and moves focus there.
     */
    private boolean required(EditText editText, boolean validate, String message) {
        if (validate && editText.getVisibility() == View.VISIBLE && editText.getText().toString().trim().isEmpty()) {
            editText.setError(message);
            editText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Checks run in form order and stop at the first failure, so the error and the focus land on
     * the topmost missing field.
     */
    private boolean validateForm() {
        if (!required(etname, ClientConfig.validateusername, "Enter Name")) return false;
        if (!required(etcmpname, ClientConfig.validateusercmpname, "Enter Company Name")) return false;
        if (!required(etmobile, ClientConfig.validateusermobile, "Enter Mobile Number")) return false;
        if (!required(etmailID, ClientConfig.validateuseremail, "Enter Email ID")) return false;
        // The password is always required while it is shown, whatever the configuration says.
        if (!required(etpassword, true, "Enter Password")) return false;
        if (!required(etAddress, ClientConfig.validateuseraddress, "Enter Address")) return false;
        if (!required(etlandmark, ClientConfig.validateuserlandmark, "Enter Landmark")) return false;
        if (!required(etcity, ClientConfig.validateusercity, "Enter City")) return false;
        if (!required(etState, ClientConfig.validateuserstate, "Enter State")) return false;
        if (!required(etCountry, ClientConfig.validateusercountry, "Enter Country")) return false;
        if (!required(etpincode, ClientConfig.validateuserpincode, "Enter Pincode")) return false;
        if (!required(etContactNumber, ClientConfig.validateuserContactNo, "Enter Contact Number")) return false;
        if (!required(etLandline, ClientConfig.validateuserlandline, "Enter Landline")) return false;
        if (!required(etPreferedTransport, ClientConfig.validateuserPreferedTransport, "Enter Preferred Transport")) return false;
        if (!required(etGst, ClientConfig.validateusergst, "Enter GST No")) return false;
        if (!required(etPAN, ClientConfig.validatePAN, "Enter PAN")) return false;
        if (!required(etTin, ClientConfig.validateuservatcst, "Enter VAT / TIN")) return false;
        if (!required(etAadhar, ClientConfig.validateuseraadhar, "Enter Aadhar No")) return false;
        // The referral number is checked only at sign-up, the only mode that shows it.
        if (isCreate && !required(etmobileref, ClientConfig.validateuserrefmobile, "Enter Referral Mobile Number"))
            return false;
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit_details_btn) {
            if (!validateForm()) {
                return;
            }
            // The role is taken only when the spinner is shown; otherwise mUserRole keeps its
            // value, which is "" after onCreate.
            if (mUserRoleSpinnerLyt.getVisibility() == View.VISIBLE && mUserRoleSpinner.getSelectedItem() != null) {
                mUserRole = mUserRoleSpinner.getSelectedItem().toString();
            }
            // Connectivity is checked after validation, so field errors still show when the device
            // is offline.
            if (!wsObj.isOnline()) {
                wsObj.displayMessage(etname, MessageList.msgNoInternetConn, Toast.LENGTH_LONG);
                return;
            }
            // The profile goes to UpdateUser, and sign-up without code verification goes to
            // AddUser. With verification, the first submit sends the code and later submits check
            // it.
            if (!isCreate) {
                new UpdateUser().execute();
            } else if (ClientConfig.loginVerifyCode && !codeSent) {
                new SendCode().execute();
            } else if (ClientConfig.loginVerifyCode) {
                new VerifyCode().execute();
            } else {
                new AddUser().execute();
            }
        } else if (id == R.id.verify_code_btn) {
            // An empty code is refused here, before any request is made.
            if (etvcode.getText().toString().trim().isEmpty()) {
                etvcode.setError(MessageList.msgInvalidCode);
                return;
            }
            new VerifyCode().execute();
        } else if (id == R.id.resend_code_btn) {
            new ResendCode().execute();
        }
    }

    /**
     * In verify-only mode the form is hidden, so the login comes from AppProperty; otherwise it is
     * the trimmed mobile field.
     */
    private String loginId() {
        return isVerifyOnly ? AppProperty.buyerLoginID : etmobile.getText().toString().trim();
    }

    private String password() {
        return isVerifyOnly ? AppProperty.buyerpassword : etpassword.getText().toString().trim();
    }

    /**
     * Registration and verification end on the login screen with the new login filled in.
     */
    private void backToLogin(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // Saved so that Login can fill its fields even when its screen is not alive.
        PreferenceManager.setUserPreference(this, "loginid", loginId());
        PreferenceManager.setUserPreference(this, "password", password());
        // Login.loginID is null when Login's views are not set; in that case only the saved
        // preferences carry the values.
        if (Login.loginID != null) {
            Login.loginID.setText(loginId());
            Login.password.setText(password());
        }
        // Tells Login that this screen handed back a fresh login.
        Login.isFromSignUp = true;
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    private void connectionError() {
        // The socket flag chooses between a connection error message and a server-not-responding
        // message.
        wsObj.displayMessage(etname, AppProperty.socketException ? MessageList.msgErrorinConn : MessageList.msgServerNotResp,
                Toast.LENGTH_LONG);
    }

    private class SendCode extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(CustomerDetails.this);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Takes no arguments, because the request is built from the static form fields.
            return wsObj.createCustomerRequestSendCode();
        }

        @Override
        protected void onPostExecute(String result) {
            Util.removeProgressDialog();
            if (result == null) {
                connectionError();
            } else if (result.toLowerCase().contains("true") || result.toLowerCase().contains("success")) {
                // The code entry appears under the form, and from now on the submit button checks
                // the code.
                codeSent = true;
                mVerifyLayout.setVisibility(View.VISIBLE);
                etvcode.requestFocus();
                wsObj.displayMessage(etname, "Verification code sent to " + etmobile.getText().toString().trim(), Toast.LENGTH_LONG);
            } else {
                wsObj.displayMessage(etname, result, Toast.LENGTH_LONG);
            }
        }
    }

    private class ResendCode extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(CustomerDetails.this);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Resends the code for the current login and password, taken from the form, or from
            // AppProperty in verify-only mode.
            return wsObj.createCustomerRequestReSendCode(loginId(), password());
        }

        @Override
        protected void onPostExecute(String result) {
            Util.removeProgressDialog();
            if (result == null) {
                connectionError();
            } else if (result.toLowerCase().contains("true") || result.toLowerCase().contains("success")) {
                wsObj.displayMessage(etvcode, "Verification code sent", Toast.LENGTH_LONG);
            } else {
                wsObj.displayMessage(etvcode, result, Toast.LENGTH_LONG);
            }
        }
    }

    private class VerifyCode extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(CustomerDetails.this);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if (isVerifyOnly) {
                // validateUserCode reads the login from the user preferences
                PreferenceManager.setUserPreference(CustomerDetails.this, "loginid", loginId());
                PreferenceManager.setUserPreference(CustomerDetails.this, "password", password());
                return wsObj.verifyUserCode();
            }
            // Checks the new user's code, passing the login id twice, then the password and the
            // trimmed code.
            return wsObj.verifyUserCodeNewUser(loginId(), loginId(), password(), etvcode.getText().toString().trim());
        }

        @Override
        protected void onPostExecute(Boolean verified) {
            Util.removeProgressDialog();
            if (verified) {
                // the code request carried the whole sign-up form, so a checked code completes it
                backToLogin(isVerifyOnly ? "Verification successful, please login" : "Thank you for registering with us!");
            } else if (AppProperty.socketException) {
                connectionError();
            } else {
                // A failed check that is not a connection error is reported as an invalid code,
                // both on the field and as a message.
                etvcode.setError(MessageList.msgInvalidCode);
                wsObj.displayMessage(etvcode, MessageList.msgInvalidCode, Toast.LENGTH_LONG);
            }
        }
    }

    private class AddUser extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(CustomerDetails.this);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Builds the registration from the static form fields.
            return wsObj.createCustomerRequest();
        }

        @Override
        protected void onPostExecute(Integer result) {
            Util.removeProgressDialog();
            // A positive new user id means the user is registered. Any other result without a
            // connection error is reported as a login that already exists.
            if (result > 0) {
                backToLogin("Thank you for registering with us!");
            } else if (AppProperty.socketException) {
                connectionError();
            } else {
                wsObj.displayMessage(etname, MessageList.msgLoginExist, Toast.LENGTH_LONG);
            }
        }
    }

    private class UpdateUser extends AsyncTask<Void, Void, Integer> {
        private boolean roleChanged;

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(CustomerDetails.this);
            // Worked out before the request. An empty role means no change, and the match ignores
            // case, so "dealer" against "Dealer" is no change.
            roleChanged = !mUserRole.isEmpty() && !mUserRole.equalsIgnoreCase(AppProperty.buyerRole);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            int result = wsObj.updateCustomerRequest();
            // The role change is sent only after the profile update succeeds, and the profile
            // result alone decides the outcome.
            if (result > 0 && roleChanged) {
                wsObj.changeUserRole();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            Util.removeProgressDialog();
            if (result > 0) {
                // Copies the saved values into AppProperty so other screens show them without
                // reloading.
                AppProperty.buyerName = etname.getText().toString().trim();
                AppProperty.buyercompanyName = etcmpname.getText().toString().trim();
                AppProperty.buyeremail = etmailID.getText().toString().trim();
                AppProperty.buyerAddress = etAddress.getText().toString().trim();
                AppProperty.buyerLandmark = etlandmark.getText().toString().trim();
                AppProperty.buyercity = etcity.getText().toString().trim();
                AppProperty.buyerState = etState.getText().toString().trim();
                AppProperty.buyerCountry = etCountry.getText().toString().trim();
                AppProperty.buyerpincode = etpincode.getText().toString().trim();
                AppProperty.buyerGst = etGst.getText().toString().trim();
                AppProperty.buyerpan = etPAN.getText().toString().trim();
                AppProperty.buyerContactNumber = etContactNumber.getText().toString().trim();
                AppProperty.buyerLandline = etLandline.getText().toString().trim();
                AppProperty.buyerTransportType = etPreferedTransport.getText().toString().trim();
                AppProperty.buyervat = etTin.getText().toString().trim();
                AppProperty.buyerAadhar = etAadhar.getText().toString().trim();
                // Compared with the copy taken in fillProfile; only a changed password replaces
                // AppProperty.buyerpassword and the saved preference.
                if (!etpassword.getText().toString().trim().equals(AppProperty.buyertemppassword)) {
                    AppProperty.buyerpassword = etpassword.getText().toString().trim();
                    PreferenceManager.setUserPreference(CustomerDetails.this, "password", AppProperty.buyerpassword);
                }
                if (roleChanged) {
                    AppProperty.buyerRole = mUserRole;
                }
                Toast.makeText(CustomerDetails.this, "Profile Updated", Toast.LENGTH_SHORT).show();
                finish();
            } else if (AppProperty.socketException) {
                connectionError();
            } else {
                wsObj.displayMessage(etname, "Unable to update profile", Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow just closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases ButterKnife's view bindings before the activity is destroyed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
