/*
 * Asks the user for a 6-digit pincode while a background task fetches all known pincodes as
 * autocomplete suggestions. Tapping OK validates the entry, stores it in AppProperty.userPincode
 * and in shared preferences, and finishes with RESULT_OK. While no pincode has been saved yet,
 * Cancel becomes Exit, which sends the user to the home screen, and Back does nothing.
 */
package com.pellaro.digitalcatalogue;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.dclist.AppProperty;
import com.milalor.util.CommonUtils;
import com.milalor.util.MyToastMessage;
import com.milalor.util.Util;

import java.util.ArrayList;

public class PincodeActivity extends AppCompatActivity implements View.OnClickListener {

    Button btnOk, btnCancel;
    public AutoCompleteTextView autocomplete_pincode;
    EditText edtPincode;
    private Context mContext;
    private WebServices wsObj = new WebServices();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pincode);
        mContext = this;
        try {

            // set the font from asset
            Typeface font = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
            ViewGroup vg = (ViewGroup) findViewById(R.id.mylayout);
            wsObj.setFont(vg, font);

        } catch (Exception e) {
            e.printStackTrace();
        }
        btnOk = (Button)findViewById(R.id.dialog_ok);
        btnCancel = (Button)findViewById(R.id.dialog_cancel);
        // The feedback button is optional in the layout, hence the null check.
        Button feedback_send =(Button) findViewById(R.id.send_feedback);
        if (feedback_send != null) {
            feedback_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   CommonUtils.showFeedbackAlert(PincodeActivity.this,1);
                }
            });
        }

        autocomplete_pincode =(AutoCompleteTextView)findViewById(R.id.pincode_autocomplete);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // An empty saved pincode turns Cancel into Exit; onClick later tells the two apart only by
        // this label.
        if (AppProperty.userPincode.equalsIgnoreCase("")) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText("Exit");
        } else {
            btnCancel.setVisibility(View.VISIBLE);
        }
        // Pre-fills any pincode saved earlier.
        autocomplete_pincode.setText(AppProperty.userPincode);
        new GetAllPincodes().execute();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dialog_ok){
            // Length is checked first, then the exact pattern: "12345" gets the length message,
            // while "1234567" and "12a456" pass the length check but get "Invalid Pincode".
            if (autocomplete_pincode.getText().toString().length() >= 6){
                if(autocomplete_pincode.getText().toString().matches("\\d{6}")){
                    AppProperty.userPincode = autocomplete_pincode.getText().toString();
                    SharedPreferences myPrefs = getSharedPreferences(AppProperty.sharedPreferences, MODE_PRIVATE);
                    // Saved under "userselectedpincode"; apply writes in the background without
                    // blocking the click.
                    myPrefs.edit().putString("userselectedpincode", AppProperty.userPincode).apply();
                    // Messages are shown through MainActivity.activity, not through this activity.
                    MyToastMessage.displayMessage(0, "Pincode Saved Successfully", Toast.LENGTH_LONG, MainActivity.activity);
                    Util.hideKeyboard(this);
                    setResult(RESULT_OK);
                    finish();
                }
                else{
                    MyToastMessage.displayMessage(0, "Invalid Pincode", Toast.LENGTH_LONG, MainActivity.activity);
                }
            } else{
                MyToastMessage.displayMessage(0, "Pincode should consist atleast 6 Numbers", Toast.LENGTH_LONG, MainActivity.activity);
            }
        } else if(v.getId() == R.id.dialog_cancel){
            // Exit leaves this activity on the stack and only brings the home screen forward.
            if (btnCancel.getText().toString().equalsIgnoreCase("Exit")){
                // send the user to the home screen
                Intent intent= new Intent(Intent.ACTION_MAIN); intent.addCategory(Intent.CATEGORY_HOME); intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); startActivity(intent); overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }else {
                finish();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only once a pincode exists.
        if (!AppProperty.userPincode.equalsIgnoreCase("")) {
            finish();
        }
    }
      /**
       * Loads the suggestion list off the main thread behind a progress dialog.
       */
      public class GetAllPincodes extends AsyncTask<String, String, Boolean> {

        ArrayList<String> arrayListPinCodes = new ArrayList<>();
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // Runs on the background thread; an empty result returns false, so no adapter is set.
            arrayListPinCodes = wsObj.getAllPinCodes();

            if (arrayListPinCodes.size() > 0) {
                return true;
            }

            return false;
        }

        protected void onPostExecute(Boolean result) {
            // On success the suggestions are attached, and tapping the field opens the full list.
            if (result) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, arrayListPinCodes);
                autocomplete_pincode.setAdapter(adapter);
                autocomplete_pincode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autocomplete_pincode.showDropDown();
                    }
                });
            }
            // The progress dialog is dismissed whether or not the fetch found pincodes.
            progressDialog.dismiss();
            super.onPostExecute(result);
        }
    }

}
