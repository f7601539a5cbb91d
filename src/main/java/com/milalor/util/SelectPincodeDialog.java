/*
 * Shows a dialog where the user enters a pincode, with an autocomplete field whose suggestions
 * come from a web service. onCreate loads the layout, applies the app font, wires the buttons and
 * text watcher, and starts GetAllPincodes. That task shows a progress dialog, fetches the pincode
 * list on a worker thread, then attaches it to the autocomplete field on the UI thread. Button
 * clicks and edits in edtPincode are passed to listeners registered through chainable setters, and
 * getMessage reads the typed text.
 */
package com.milalor.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

public class SelectPincodeDialog extends Dialog implements
        View.OnClickListener, TextWatcher {
    /**
     * The handler receives the dialog itself, so it can call getMessage or dismiss it.
     */
    public interface OnSendEventClickListener {
        void onClick(SelectPincodeDialog sendingEventDialog);
    }

    public interface OnMessageTextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * A null field means no handler is registered, and onClick skips that button.
     */
    private OnSendEventClickListener mBtnOk;
    private OnSendEventClickListener mBtnCancel;
    private OnMessageTextChangeListener medtPincodeTextChange;

    EditText edtPincode;
    Button btnOk;
    Button btnCancel;
    public AutoCompleteTextView autocomplete_pincode;
    /**
     * This one instance both applies the font to the layout and fetches the pincode list.
     */
    private WebServices wsObj = new WebServices();
    /**
     * Kept so the background task can build its ProgressDialog and ArrayAdapter.
     */
    private Context mContext;

    /**
     * The back key can cancel the dialog, but a touch outside it does not.
     */
    public SelectPincodeDialog(Context context, int theme) {
        super(context, theme);
        setCancelable(true);
        this.mContext = context;
        setCanceledOnTouchOutside(false);

    }

    /**
     * Each setter returns this, so several can be chained on one new dialog.
     */
    public SelectPincodeDialog setOnOkClickListener(
            OnSendEventClickListener onOkClickListener) {
        this.mBtnOk = onOkClickListener;
        return this;
    }

    public SelectPincodeDialog setOnCancelClickListener(
            OnSendEventClickListener onCancelClickListener) {
        this.mBtnCancel = onCancelClickListener;
        return this;
    }

    public SelectPincodeDialog setOnTextChangeListener(
            OnMessageTextChangeListener onMessageChangeListener) {
        this.medtPincodeTextChange = onMessageChangeListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pincode);
        // A font or layout lookup failure is caught and printed, so the dialog still opens with
        // default typefaces.
        try {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                    AppProperty.fontStyle);
            ViewGroup vg = (ViewGroup) findViewById(R.id.mylayout);
            wsObj.setFont(vg, tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnOk = (Button) findViewById(R.id.dialog_ok);
        btnCancel = (Button) findViewById(R.id.dialog_cancel);
        autocomplete_pincode = (AutoCompleteTextView) findViewById(R.id.pincode_autocomplete);
        edtPincode = (EditText) findViewById(R.id.edtPincode);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // The cancel button is wired but hidden, so only OK reaches a listener while it stays
        // gone.
        btnCancel.setVisibility(View.GONE);
        edtPincode.addTextChangedListener(this);
        // Stretches the window to full screen width, while the height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A new fetch starts each time onCreate runs, and its progress dialog opens over this one.
        new GetAllPincodes().execute();
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by view id, because both share this listener.
        if (v.getId() == R.id.dialog_ok) {
            if (mBtnOk != null) {
                mBtnOk.onClick(this);
            }
        } else if (v.getId() == R.id.dialog_cancel) {
            if (mBtnCancel != null) {
                mBtnCancel.onClick(this);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This listener is called without a null check, so setOnTextChangeListener must be called
        // before any text reaches edtPincode.
        medtPincodeTextChange.onTextChanged(s, start, before, count);
    }

    /**
     * Reads edtPincode, not the autocomplete field.
     */
    public String getMessage() {
        return this.edtPincode.getText().toString();
    }

    /**
     * Android runs onPreExecute and onPostExecute on the UI thread and doInBackground on a worker
     * thread, in that order.
     */
    public class GetAllPincodes extends AsyncTask<String, String, Boolean> {
        ProgressDialog progressDialog;
        ArrayList<String> arrayListPinCodes = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            // Replaces the initial empty list with the service result; an empty result returns
            // false.
            arrayListPinCodes = wsObj.getAllPinCodes();
            return arrayListPinCodes.size() > 0;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On false the autocomplete gets no adapter and offers no suggestions.
            if (result) {

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                        android.R.layout.simple_list_item_1, arrayListPinCodes);
                autocomplete_pincode.setAdapter(adapter);
                // A tap opens the whole suggestion list without typing.
                autocomplete_pincode
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                autocomplete_pincode.showDropDown();
                            }
                        });
            }
            // Runs in both branches, so the progress dialog always closes.
            progressDialog.dismiss();
            super.onPostExecute(result);
        }
    }

}
