/*
 * Shows a print dialog that lets the user set font size, font style, alignment and the top and
 * bottom spacing for a receipt, and works out the change due from the amount received. onCreate
 * builds the view and loads the saved settings from a private SharedPreferences file into static
 * JTProperty fields, then selects the matching spinner entries. onItemSelected and the print
 * branch of onClick write changes back to both places. Printing goes through DocumentPrinter, and
 * the cancel, done, connect and successful print actions are passed to the ActionPrintListner
 * given to the constructor.
 */
package com.pellaro.bluetooth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.listner.ActionPrintListner;
import com.milalor.util.Util;

@SuppressLint("Instantiatable")
public class StickerOne extends Dialog implements android.view.View.OnClickListener, android.view.View.OnTouchListener, android.widget.AdapterView.OnItemSelectedListener {

    Button print,cancel,done,connect_printer;
    EditText mReceivedEdt,mMobileEdt,mAmountEdt,mBalanceEdt;
    private Spinner fontTypeSpi,fontSizeSpi,alignmentSpi;
    private ArrayAdapter<String> adapter;
    /**
     * In each of these three arrays, index 0 maps to a false JTProperty flag and index 1 to true,
     * in both onCreate and onItemSelected, so reordering an array flips the meaning of the stored
     * setting.
     */
    private String[] fontType = {"Normal","Bold"};
    private String[] fontSize = {"Small","Large"};
    private String[] alignment = {"Left","Center"};
    private boolean isConnected = false;
    EditText bottomSpaceET, topSpaceET;
    EditText textToPrint;
    Context context;
    SharedPreferences myPrefs;
    private ActionPrintListner mActionPrintListner;

    public StickerOne(Context context,ActionPrintListner mActionPrintListner) {
        super(context);
        this.mActionPrintListner = mActionPrintListner;
        // This default-preferences object is replaced in onCreate by the file named
        // JTProperty.sharedPreferences before any setting is read, so the print settings never
        // live in the default file.
        myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Copying the current attributes first keeps everything else about the window and changes
        // only its size: full screen width, with height fitted to the content.
        WindowManager.LayoutParams lp= new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width= LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height= LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        setContentView(R.layout.popupview);
        textToPrint = (EditText) findViewById(R.id.text);
        // The dialog shows AppProperty.printText here, but onClick builds the printed string from
        // the AppProperty fields, not from this field's contents.
        textToPrint.setText(AppProperty.printText);



        topSpaceET = (EditText) findViewById(R.id.topSpace);
        mReceivedEdt = (EditText) findViewById(R.id.received_tv);
        mMobileEdt = (EditText) findViewById(R.id.mobile_no_tv);
        mAmountEdt = (EditText) findViewById(R.id.amount_tv);
        mBalanceEdt = (EditText) findViewById(R.id.balance_tv);
        // With the has_format feature, the money fields accept decimals and values go through
        // Util.formater; without it they take whole numbers only.
        if (Util.hasFeatureShow(context.getString(R.string.has_format))) {
            mReceivedEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mAmountEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mBalanceEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            mReceivedEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mAmountEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mBalanceEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        bottomSpaceET = (EditText) findViewById(R.id.bottomSpace);
        if (Util.hasFeatureShow(context.getString(R.string.has_format))) {
            // AppProperty.total_amount_print must hold a number; a null or non-numeric value
            // throws here and onCreate stops. In the else branch the cast truncates, so "1250.75"
            // is shown as "1250".
            mAmountEdt.setText(Util.formater.format( Double.parseDouble(AppProperty.total_amount_print)));
        } else {
            int amount = (int) Double.parseDouble(AppProperty.total_amount_print);
            mAmountEdt.setText(String.valueOf(amount));
        }
        // The amount field is display-only; the balance watcher below reads it but the user cannot
        // edit it.
        mAmountEdt.setFocusable(false);
        mAmountEdt.setClickable(false);
        print = (Button) findViewById(R.id.print);
        cancel = (Button) findViewById(R.id.cancel);
        done = (Button) findViewById(R.id.done);
        connect_printer = (Button) findViewById(R.id.connect_printer);


        fontTypeSpi=(Spinner)findViewById(R.id.fontTypeSpi);
        fontSizeSpi=(Spinner)findViewById(R.id.fontSizeSpi);
        alignmentSpi=(Spinner)findViewById(R.id.alignmentSpi);

        fontTypeSpi.setOnItemSelectedListener(this);
        fontSizeSpi.setOnItemSelectedListener(this);
        alignmentSpi.setOnItemSelectedListener(this);

        print.setOnClickListener(this);
        cancel.setOnClickListener(this);
        done.setOnClickListener(this);
        connect_printer.setOnClickListener(this);

        print.setOnTouchListener(this);
        cancel.setOnTouchListener(this);
        done.setOnTouchListener(this);
        connect_printer.setOnTouchListener(this);

        // The adapter field is reused for each spinner; each spinner keeps the adapter it was
        // given, so reassigning the field does not affect earlier spinners.
        adapter = new ArrayAdapter<String>(context, R.layout.jtspinnerconfig1,
                R.id.spinner_config, fontSize);
        fontSizeSpi.setAdapter(adapter);

        adapter = new ArrayAdapter<String>(context, R.layout.jtspinnerconfig1,
                R.id.spinner_config, fontType);
        fontTypeSpi.setAdapter(adapter);

        adapter = new ArrayAdapter<String>(context, R.layout.jtspinnerconfig1,
                R.id.spinner_config, alignment);
        alignmentSpi.setAdapter(adapter);

        // Defaults when nothing is saved: small font, normal style, centred, and one line of top
        // and bottom space.
        myPrefs = context.getSharedPreferences(JTProperty.sharedPreferences, Context.MODE_PRIVATE);
        JTProperty.isFontSizeLarge = myPrefs.getBoolean("fontsizelarge", false);
        // The selection listeners are already registered, so the spinner may report this selection
        // through onItemSelected, which simply stores the same value again.
        if(JTProperty.isFontSizeLarge) {
            fontSizeSpi.setSelection(1);
        }else{
            fontSizeSpi.setSelection(0);
        }

        myPrefs = context.getSharedPreferences(JTProperty.sharedPreferences, Context.MODE_PRIVATE);
        JTProperty.isFontStyleBold = myPrefs.getBoolean("fontstylebold", false);
        if(JTProperty.isFontStyleBold) {
            fontTypeSpi.setSelection(1);
        }else{
            fontTypeSpi.setSelection(0);
        }

        myPrefs = context.getSharedPreferences(JTProperty.sharedPreferences, Context.MODE_PRIVATE);
        JTProperty.isAlignedCenter = myPrefs.getBoolean("alignedcenter", true);
        if(JTProperty.isAlignedCenter) {
            alignmentSpi.setSelection(1);
        }else{
            alignmentSpi.setSelection(0);
        }

        myPrefs = context.getSharedPreferences(JTProperty.sharedPreferences, Context.MODE_PRIVATE);
        JTProperty.topSpace = myPrefs.getInt("topspace", 1);
        JTProperty.bottomSpace = myPrefs.getInt("bottomspace", 1);
        topSpaceET.setText(""+ JTProperty.topSpace);
        bottomSpaceET.setText(""+ JTProperty.bottomSpace);
        // Recomputes the balance after every edit to the received field, as received minus amount.
        mReceivedEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double received=0;
                double amt=0;
                // An empty received field clears the balance but goes on with received at 0. With
                // a nonzero amount the balance stays blank, and with amount 0 it shows "0". Text
                // that cannot be parsed clears the balance and stops.
                if (!mReceivedEdt.getText().toString().trim().isEmpty()) {
                    try {
                        received = Double.parseDouble(mReceivedEdt.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        mBalanceEdt.setText("");
                        return;
                    }
                } else {
                    mBalanceEdt.setText("");
                }
                if (!mAmountEdt.getText().toString().trim().isEmpty()) {
                    amt = Double.parseDouble(mAmountEdt.getText().toString().trim());
                }
                // The balance is shown only when received is at least the amount. Example without
                // formatting: amount 500 and received 650 give a diff of 150, shown as "150";
                // received 400 leaves it blank.
                if (!(received < amt)) {

                    double diff = received - amt;

                    if (Util.hasFeatureShow(context.getString(R.string.has_format)))
                        mBalanceEdt.setText(Util.formater.format(diff));
                    else
                        mBalanceEdt.setText(String.valueOf((int)diff));

                } else {
                    mBalanceEdt.setText("");
                }
            }
        });
        // In the instant-order flow with auto placement, the done action fires at once, before the
        // user can type a mobile number, so onDone gets whatever text the field holds at that
        // moment.
        if (AppProperty.fromInstantOrder && UILApplication.getAppFeatures().isAuto_place_order())
            done.performClick();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){

            case R.id.print:
                try {
                    // An empty spacing field is treated as 0 and written back to the field.
                    // Non-numeric text makes parseInt throw into the catch at the end, so nothing
                    // is saved or printed. If only the bottom value is bad, JTProperty.topSpace
                    // has already changed but is not saved.
                    if (topSpaceET.getText().toString().equals("")) {
                        JTProperty.topSpace = 0;
                        topSpaceET.setText("" + JTProperty.topSpace);
                    } else {
                        JTProperty.topSpace = Integer.parseInt(topSpaceET
                                .getText().toString());
                    }
                    if (bottomSpaceET.getText().toString().equals("")) {
                        JTProperty.bottomSpace = 0;
                        bottomSpaceET.setText("" + JTProperty.bottomSpace);
                    } else {
                        JTProperty.bottomSpace = Integer.parseInt(bottomSpaceET
                                .getText().toString());
                    }

                    // Settings are committed synchronously before printing, so they are kept even
                    // if printing fails.
                    myPrefs = context.getSharedPreferences(
                            JTProperty.sharedPreferences, Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsPrivateEditor = myPrefs.edit();
                    prefsPrivateEditor.putInt("topspace", JTProperty.topSpace);
                    prefsPrivateEditor.putInt("bottomspace",
                            JTProperty.bottomSpace);
                    prefsPrivateEditor.commit();

                    DocumentPrinter docprint = new DocumentPrinter();

                    // Without a selected device, the user only sees a toast and the listener is
                    // not told. With one, the header, body and footer are joined and printed
                    // copyToPrint times; for example, a count of 2 gives two identical prints.
                    // onPrint is then called once, even when the count is 0.
                    if (JTProperty.deviceToPrint != null) {

                        for(int i =0; i< JTProperty.copyToPrint; i++){
                            docprint.printdocforsingle(AppProperty.printTextHeader+AppProperty.printText+AppProperty.printTextFooter);
                        }
                        mActionPrintListner.onPrint();
                    }
                    else{
                        Toast.makeText(context, "Please connect Printer", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){e.printStackTrace();}
                break;

            case R.id.cancel:
                // Cancel always reports true to the listener; the dialog itself is not dismissed
                // here.
                mActionPrintListner.onCancel(true);
                break;

            case R.id.done:
                mActionPrintListner.onDone(mMobileEdt.getText().toString().trim());
                break;

            case R.id.connect_printer:
                // The current isConnected value is passed through as-is; nothing in this class
                // sets it to true.
                mActionPrintListner.onConnectPrinter(isConnected);
                break;

        }
    }

    /**
     * Only the cancel and print buttons get the theme colour, set on both press and release;
     * touches on done and connect fall through. Returning false leaves the event unconsumed, so
     * onClick still runs.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch(v.getId()){
            case R.id.cancel:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Button btn = (Button) findViewById(R.id.cancel);
                    btn.setBackgroundColor(context.getResources().getColor(R.color.app_theme));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Button btn = (Button) findViewById(R.id.cancel);
                    btn.setBackgroundColor(context.getResources().getColor(R.color.app_theme));
                }
                break;
            case R.id.print:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Button btn = (Button) findViewById(R.id.print);
                    btn.setBackgroundColor(context.getResources().getColor(R.color.app_theme));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Button btn = (Button) findViewById(R.id.print);
                    btn.setBackgroundColor(context.getResources().getColor(R.color.app_theme));
                }
                break;

        }
        return false;
    }

    public void onItemSelected(AdapterView<?> arg0, View arg1,
                               int position, long arg3) {
        // Each spinner change takes effect at once: position 0 sets the matching flag to false,
        // any other position sets it to true, and the value is committed to the private
        // preferences file right away.
        switch(arg0.getId()){
            case R.id.fontSizeSpi:
                if(position == 0) {
                    JTProperty.isFontSizeLarge = false;
                }else{
                    JTProperty.isFontSizeLarge = true;
                }
                myPrefs = context.getSharedPreferences(JTProperty.sharedPreferences, Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsPrivateEditor = myPrefs.edit();
                prefsPrivateEditor.putBoolean("fontsizelarge", JTProperty.isFontSizeLarge);
                prefsPrivateEditor.commit();
                break;
            case R.id.fontTypeSpi:
                if(position == 0) {
                    JTProperty.isFontStyleBold = false;
                }else{
                    JTProperty.isFontStyleBold = true;
                }
                myPrefs = context.getSharedPreferences(JTProperty.sharedPreferences, Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsPrivateEditor1 = myPrefs.edit();
                prefsPrivateEditor1.putBoolean("fontstylebold", JTProperty.isFontStyleBold);
                prefsPrivateEditor1.commit();
                break;
            // Position 1 is "Center", so choosing it stores alignedcenter as true, matching the
            // centred default used in onCreate.
            case R.id.alignmentSpi:
                if(position == 0) {
                    JTProperty.isAlignedCenter = false;
                }else{
                    JTProperty.isAlignedCenter = true;
                }
                myPrefs = context.getSharedPreferences(JTProperty.sharedPreferences, Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsPrivateEditor2 = myPrefs.edit();
                prefsPrivateEditor2.putBoolean("alignedcenter", JTProperty.isAlignedCenter);
                prefsPrivateEditor2.commit();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
    /**
     * Back dismisses the dialog directly and consumes the key. No listener method is called,
     * unlike the cancel button, which reports onCancel(true).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
