/*
 * Builds the customer form entirely in code. On a tap it checks that name and mobile are filled
 * and that the device is online, then starts AddCustomer. That task copies every field on the UI
 * thread and makes the request on a background thread. Back on the UI thread it re-enables the
 * button and picks the outcome message. Only a positive user id sets RESULT_OK; every other path
 * leaves the RESULT_CANCELED that onCreate set.
 */
package com.pellaro.digitalcatalogue;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.MessageList;

/*
 * Lets a sales person or admin add a customer (party) from the order forms, which start it for
 * result ADD_CUSTOMER_REQUEST and resync their customer list on RESULT_OK. The form is sent with
 * WebServices.createCustomerRequestNewUser (SOAP addNewUser, tagged with the logged-in user as
 * sales person); a new user id above 0 finishes with RESULT_OK.
 */
public class AddNewCustomerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * This one WebServices instance serves both the connectivity check in onClick and the request
     * in AddCustomer.
     */
    private final WebServices wsObj = new WebServices();
    private EditText mNameEdt, mCompanyEdt, mMobileEdt, mEmailEdt, mPasswordEdt, mAddressEdt, mCityEdt,
            mStateEdt, mCountryEdt, mPincodeEdt, mGstEdt;
    private Button mSubmitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Add Customer");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(24, 24, 24, 24);
        // The order of these addField calls is the top-to-bottom order of the fields on screen,
        // and the button is added last.
        mNameEdt = addField(form, "Name", InputType.TYPE_CLASS_TEXT);
        mCompanyEdt = addField(form, "Company Name", InputType.TYPE_CLASS_TEXT);
        mMobileEdt = addField(form, "Mobile No", InputType.TYPE_CLASS_PHONE);
        mEmailEdt = addField(form, "Email", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mPasswordEdt = addField(form, "Password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mAddressEdt = addField(form, "Address", InputType.TYPE_CLASS_TEXT);
        mCityEdt = addField(form, "City", InputType.TYPE_CLASS_TEXT);
        mStateEdt = addField(form, "State", InputType.TYPE_CLASS_TEXT);
        mCountryEdt = addField(form, "Country", InputType.TYPE_CLASS_TEXT);
        mPincodeEdt = addField(form, "Pincode", InputType.TYPE_CLASS_NUMBER);
        mGstEdt = addField(form, "GST No", InputType.TYPE_CLASS_TEXT);
        mSubmitBtn = new Button(this);
        mSubmitBtn.setText("Add Customer");
        mSubmitBtn.setOnClickListener(this);
        form.addView(mSubmitBtn);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(form);
        setContentView(scrollView);
        // Set up front so that backing out, or any failed attempt, returns RESULT_CANCELED to the
        // calling order form.
        setResult(RESULT_CANCELED);
    }

    private EditText addField(LinearLayout form, String hint, int inputType) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        form.addView(editText);
        return editText;
    }

    /**
     * Trimmed text is used everywhere, so a field holding only spaces counts as empty: "  "
     * becomes "".
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Only name and mobile are required. The checks stop at the first empty one, so one tap
        // shows at most one error.
        if (text(mNameEdt).isEmpty()) {
            mNameEdt.setError("Enter name");
        } else if (text(mMobileEdt).isEmpty()) {
            mMobileEdt.setError("Enter mobile no");
        } else if (!wsObj.isInternetOn()) {
            Toast.makeText(this, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT).show();
        } else {
            new AddCustomer().execute();
        }
    }

    private class AddCustomer extends AsyncTask<Void, Void, Integer> {
        private String address, mobile, name, email, password, city, state, country, company, gst, pincode;

        @Override
        protected void onPreExecute() {
            // Disabled while the request runs so that repeated taps cannot start a second
            // AddCustomer; onPostExecute enables it again on every outcome.
            mSubmitBtn.setEnabled(false);
            // The views are read here, on the UI thread, because doInBackground runs on a worker
            // thread where views must not be touched.
            address = text(mAddressEdt);
            mobile = text(mMobileEdt);
            name = text(mNameEdt);
            email = text(mEmailEdt);
            password = text(mPasswordEdt);
            city = text(mCityEdt);
            state = text(mStateEdt);
            country = text(mCountryEdt);
            company = text(mCompanyEdt);
            gst = text(mGstEdt);
            pincode = text(mPincodeEdt);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // The trimmed mobile number fills three of the arguments, and the fields the form
            // lacks are sent as empty strings. The arguments are positional, so their order must
            // match the parameter list of createCustomerRequestNewUser.
            return wsObj.createCustomerRequestNewUser(address, mobile, mobile, name, email, "", password, "", "",
                    city, state, country, company, "", gst, mobile, "", "", pincode, "", "", "0");
        }

        @Override
        protected void onPostExecute(Integer result) {
            mSubmitBtn.setEnabled(true);
            // The connection flag is tested before the result, so whenever it is set the
            // connection message is shown, whatever the result is.
            if (AppProperty.socketException) {
                Toast.makeText(AddNewCustomerActivity.this, MessageList.msgErrorinConn, Toast.LENGTH_SHORT).show();
            } else if (result != null && result > 0) {
                Toast.makeText(AddNewCustomerActivity.this, "Customer Added", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(AddNewCustomerActivity.this, "Customer not added", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
