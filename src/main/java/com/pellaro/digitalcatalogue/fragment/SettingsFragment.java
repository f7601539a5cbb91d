/*
 * Builds a settings screen whose switches, bill-number field, cache button and notification button
 * read and write SharedPreferences and user preferences. onCreateView inflates the layout and then
 * calls init, which wires every control. After that, onClick routes the bill-number save and opens
 * shareDataDialog for editing share fields. Sound, vibrate and notify values are written the
 * moment a switch changes, so there is no separate save step. One static WebServices object
 * supplies fonts, toasts, the connectivity check and device registration, and onStop shows the
 * activity's action bar again if it is hidden.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so every instance of this fragment shares this one WebServices object.
     */
    private static WebServices wsObj = new WebServices();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Opened in init from AppProperty.sharedPreferences and used only to read the starting switch
     * states; the listeners each fetch a fresh editor instead.
     */
    SharedPreferences myPrefs;
    /**
     * Root of the inflated layout; init and the notification task's toasts rely on onCreateView
     * having set it first.
     */
    private View view;
    private EditText mBillNoEdt;
    private ImageButton mSaveBillNo;
    private LinearLayout mBillLayout, mShareEditLyt;
    private ImageView mShareEditIv;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init reads view, so the inflate has to happen before the call.
        view = inflater.inflate(R.layout.fragment_settings, container, false);
        init();
        return view;
    }

    private void init() {
        // When screenshots are disallowed, FLAG_SECURE is set on the whole activity window, not
        // just this fragment, and nothing here clears it.
        if (!AppProperty.screenShotAllowed)
            try {
                MainActivity.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        MainActivity.setTitle("Settings");
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
        // The typeface is loaded from the asset path in AppProperty.fontStyle and applied to every
        // view under the mylayout container.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
        ViewGroup layCont = view.findViewById(R.id.mylayout);
        wsObj.setFont(layCont, font);
        myPrefs = getActivity().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        final Switch soundSwt = view.findViewById(R.id.sound);
        final Switch hideNowSwt = view.findViewById(R.id.hide_app_switch);

        mBillNoEdt = view.findViewById(R.id.billno_tv);
        mSaveBillNo = view.findViewById(R.id.save_billno);

        mBillLayout = view.findViewById(R.id.billno_layout);
        mShareEditLyt = view.findViewById(R.id.share_edit_lyt);
        mShareEditIv = view.findViewById(R.id.edit_share_iv);


        mSaveBillNo.setOnClickListener(this);
        mShareEditIv.setOnClickListener(this);
        // The stored order number defaults to 1 when absent, so a fresh install shows "1" in the
        // field.
        mBillNoEdt.setText("" + PreferenceManager.getUserIntPreference(getActivity(), "ordernum", 1));
        // When the field shows 1, whether stored or defaulted, 1 is written back so the preference
        // exists explicitly from then on.
        if (mBillNoEdt.getText().toString().trim().equalsIgnoreCase("1")) {
            PreferenceManager.setUserIntPreference(getActivity(), "ordernum", 1);
        }
        // The bill-number row is made visible only for builds with the is_pos feature; otherwise
        // it keeps the visibility set in the layout.
        if (Util.hasFeatureShow(getString(R.string.is_pos)))
            mBillLayout.setVisibility(View.VISIBLE);

        // The share-fields editor row is shown or hidden according to AppProperty.pinterest_share.
        if (AppProperty.pinterest_share)
            mShareEditLyt.setVisibility(View.VISIBLE);
        else
            mShareEditLyt.setVisibility(View.GONE);

        // Sound, vibrate and notify all default to on when no value has been stored yet.
        soundSwt.setChecked(myPrefs.getBoolean("sound", true));
        // Each change is written at once with apply, which saves asynchronously; the two branches
        // differ only in the boolean they store.
        soundSwt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences(
                            AppProperty.sharedPreferences, Context.MODE_PRIVATE).edit();
                    editor.putBoolean("sound", true);
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences(
                            AppProperty.sharedPreferences, Context.MODE_PRIVATE).edit();
                    editor.putBoolean("sound", false);
                    editor.apply();
                }
            }
        });

        // Checking the hide switch disables it, so the hide request runs once and the switch can't
        // be turned back off here; unchecking does nothing, and its starting state is never read
        // from preferences.
        hideNowSwt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hideNowSwt.setEnabled(false);
                    Util.hideApp();
                    wsObj.displayMessage(hideNowSwt, "Please wait it will take some time", Toast.LENGTH_SHORT);
                }
            }
        });

        final Switch vibSwt = view.findViewById(R.id.vibrate);
        vibSwt.setChecked(myPrefs.getBoolean("vibrate", true));
        vibSwt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences(
                            AppProperty.sharedPreferences, Context.MODE_PRIVATE).edit();
                    editor.putBoolean("vibrate", true);
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences(
                            AppProperty.sharedPreferences, Context.MODE_PRIVATE).edit();
                    editor.putBoolean("vibrate", false);
                    editor.apply();
                }
            }
        });

        final Switch notiSwt = view.findViewById(R.id.notify);
        notiSwt.setChecked(myPrefs.getBoolean("notify", true));

        notiSwt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences(
                            AppProperty.sharedPreferences, Context.MODE_PRIVATE).edit();
                    editor.putBoolean("notify", true);
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences(
                            AppProperty.sharedPreferences, Context.MODE_PRIVATE).edit();
                    editor.putBoolean("notify", false);
                    editor.apply();
                }
            }
        });



        // If a button lookup or listener setup throws here, the exception is only logged and the
        // rest of the screen stays usable.
        try {
            Button resetBtn = view.findViewById(R.id.clearcache);
            resetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both the in-memory and on-disk caches of the shared ImageLoader are emptied,
                    // and no confirmation is shown.
                    imageLoader.clearMemoryCache();
                    imageLoader.clearDiskCache();

                }
            });


            Button resetNotifBtn = view.findViewById(R.id.recNotif);
            resetNotifBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // When offline, only a toast is shown, so the background task runs only
                        // when a connection is reported.
                        if (wsObj.isInternetOn()) {
                            try {
                                // Registration runs in doInBackground, off the UI thread, while
                                // onPostExecute runs on the UI thread, which is why the toast is
                                // shown there.
                                new AsyncTask<String, Boolean, Boolean>() {

                                    protected Boolean doInBackground(String... params) {
                                        // Registers with the configured key and MainActivity's
                                        // static activity rather than this fragment's
                                        // getActivity().
                                        return wsObj.registerDeviceGCMId(AppProperty.gcmkey,
                                                MainActivity.activity);

                                    }

                                    protected void onPostExecute(Boolean result) {

                                        if (result) {
                                            wsObj.displayMessage(view,
                                                    "Request Successfull! You will now receive Notifications",
                                                    Toast.LENGTH_LONG);
                                        } else
                                            wsObj.displayMessage(view,
                                                    "Error Sending Request!! Please try Again",
                                                    Toast.LENGTH_LONG);
                                        super.onPostExecute(result);
                                    }
                                }.execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            wsObj.displayMessage(view,
                                    "Internet connection Not Available, Please Try Again Later",
                                    Toast.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a dialog of field checkboxes whose ticks are restored from, and saved back to, the
     * share_fileds preference as one string of the checked labels joined together.
     */
    public void shareDataDialog() {
        // custom dialog
        Dialog dialog = null;
        // Lollipop and later get the material light alert theme; older versions use the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(getActivity());
        }
        dialog.setTitle("Share with");
        dialog.setCancelable(true);
        // Makes the window as wide as its parent and as tall as its content.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_share_data);
        ViewGroup rl = (ViewGroup) dialog
                .findViewById(R.id.parent);
        wsObj.setFont(rl);

        CheckBox itemCodeCb = (CheckBox) dialog.findViewById(R.id.itemcode_cb);

        final CheckBox namecb = (CheckBox) dialog.findViewById(R.id.name_cb);
        final CheckBox sizecb = (CheckBox) dialog.findViewById(R.id.sizes_cb);
        final CheckBox colorcb = (CheckBox) dialog.findViewById(R.id.colors_cb);
        final CheckBox linkcb = (CheckBox) dialog.findViewById(R.id.productlink_cb);
        final CheckBox pricecb = (CheckBox) dialog.findViewById(R.id.price_cb);
        // Hidden and pre-checked, so every save appends the don_t_ask_again string and the user
        // has no way to change that.
        final CheckBox dont_askcb = dialog.findViewById(R.id.do_not_ask_again);
        dont_askcb.setVisibility(View.GONE);
        dont_askcb.setChecked(true);

        Button shareBt = (Button) dialog.findViewById(R.id.button_share);
        shareBt.setText(getString(R.string.save));

        Button cancelBt = (Button) dialog.findViewById(R.id.button_cancel);
        // The price box is shown only when prices are enabled; otherwise it keeps its layout
        // visibility but is still restored and saved below.
        if (AppProperty.showPrice) {
            pricecb.setVisibility(View.VISIBLE);
            pricecb.setChecked(false);
        }
        // A box is ticked when its trimmed label occurs anywhere in the saved string; for example,
        // labels A and B saved together as AB tick both boxes.
        String savedData = PreferenceManager.getPreference(getActivity(), "share_fileds");
        if (savedData.contains(itemCodeCb.getText().toString().trim()))
            itemCodeCb.setChecked(true);
        if (savedData.contains(namecb.getText().toString().trim()))
            namecb.setChecked(true);
        if (savedData.contains(sizecb.getText().toString().trim()))
            sizecb.setChecked(true);
        if (savedData.contains(colorcb.getText().toString().trim()))
            colorcb.setChecked(true);
        if (savedData.contains(linkcb.getText().toString().trim()))
            linkcb.setChecked(true);
        if (savedData.contains(pricecb.getText().toString().trim()))
            pricecb.setChecked(true);
        final Dialog finalDialog = dialog;
        shareBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder shareCatMsg = new StringBuilder();
                StringBuilder myStringBuilder = new StringBuilder();
                // Labels are appended with no separators in the order name, item code, color,
                // size, link, price; this differs from the restore order above, which only tests
                // for containment.
                if (namecb.isChecked())
                    myStringBuilder.append(namecb.getText().toString().trim());
                if (itemCodeCb.isChecked())
                    myStringBuilder.append(itemCodeCb.getText().toString().trim());
                if (colorcb.isChecked())
                    myStringBuilder.append(colorcb.getText().toString().trim());
                if (sizecb.isChecked())
                    myStringBuilder.append(sizecb.getText().toString().trim());
                if (linkcb.isChecked())
                    myStringBuilder.append(linkcb.getText().toString().trim());
                if (pricecb.isChecked())
                    myStringBuilder.append(pricecb.getText().toString().trim());

                if (dont_askcb.isChecked())
                    myStringBuilder.append(getString(R.string.don_t_ask_again));

                // The trimmed concatenation replaces any earlier saved value.
                PreferenceManager.setPreference(getActivity(), "share_fileds", myStringBuilder.toString().trim());
                wsObj.displayMessage(dont_askcb, "Data saved", Toast.LENGTH_SHORT);
                finalDialog.dismiss();
            }
        });
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void grandPermission(int requestCode, boolean prmision) {

    }


    @Override
    public void onClick(View v) {
        // Handles the two views registered in init: the bill-number save button and the
        // share-fields edit icon.
        switch (v.getId()) {
            case R.id.save_billno:
                // An empty field only shows a prompt; otherwise the trimmed text is parsed and
                // stored as the order number, so " 25 " is stored as 25.
                if (!mBillNoEdt.getText().toString().trim().isEmpty()) {
                    try {
                        PreferenceManager.setUserIntPreference(getActivity(), "ordernum", Integer.parseInt(mBillNoEdt.getText().toString().trim()));
                        wsObj.displayMessage(mBillLayout, "Bill No saved ", Toast.LENGTH_SHORT);
                    } catch (NumberFormatException e) {
                        wsObj.displayMessage(mBillLayout, "Please enter a valid Bill No", Toast.LENGTH_SHORT);
                    }
                } else {
                    wsObj.displayMessage(mBillLayout, "Please enter Bill No", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.edit_share_iv:
                shareDataDialog();
                break;
        }
    }

    /**
     * Shows MainActivity's action bar again if it is hidden, before the normal stop handling runs.
     */
    @Override
    public void onStop() {
        if (MainActivity.actionBar != null && !MainActivity.actionBar.isShowing()) MainActivity.actionBar.show();
        super.onStop();
    }
}
