/*
 * Shows a two-tab screen where the user adds, edits, deletes and picks addresses that are kept as
 * JSON array strings in the static fields AppProperty.shippingAddress and
 * AppProperty.billingAddress. onCreate binds the views and calls init, which sets up the toolbar
 * and then addTab to build the tabs and pager. Each add, edit or delete parses the chosen JSON
 * string, changes the list, writes the string back, and refills mShippingAddressesList by clearing
 * it first. When the screen was opened with an address and the device is online, UpdateProfile
 * sends that address in the background and then rebuilds the tabs. onClickAddressSelection hands
 * the selected addresses back to the caller as the activity result.
 */
package com.pellaro.digitalcatalogue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.ShippingAddress;
import com.pellaro.digitalcatalogue.adapter.AddressPagerAdapter;
import com.milalor.util.CustomAutoCompleteTextView;
import com.milalor.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    LinearLayout linearLayout;
    @BindView(R.id.address_viewpager)
    ViewPager viewPager;
    @BindView(R.id.address_tabs)
    TabLayout tabLayout;
    /**
     * Set to this activity in onCreate before init runs, because init and the dialogs build their
     * views from it.
     */
    Context mContext;
    ActionBar mActionBar;
    /**
     * Gives network access: the online check, the profile update call and the font helper.
     */
    WebServices wsObj = new WebServices();
    private boolean mUpdateProfile = false;
    /**
     * Address passed in under the "ADDRESS" extra, or null. Saves and deletes start UpdateProfile
     * only when it is non-null, and UpdateProfile sends its fields rather than the edited entry.
     */
    private ShippingAddress mAddress = null;
    private ProgressDialog progressDialog;
    /**
     * In-memory copy of whichever address list was loaded last, shipping or billing. Every refresh
     * clears it and then adds all parsed entries, so entries never pile up across reloads.
     */
    private ArrayList<ShippingAddress> mShippingAddressesList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        // Binding must happen right after setContentView and before init, which reads the bound
        // toolbar, pager and tabs.
        ButterKnife.bind(this);
        mContext=this;
        init();
    }

    private void init()
    {
        linearLayout.setVisibility(View.GONE);
        setSupportActionBar(this.mToolbar);
        // True only when the extra is present and set to true; a missing extra gives false.
        mUpdateProfile = getIntent().hasExtra("UPDATE_PROFILE")  && getIntent().getBooleanExtra("UPDATE_PROFILE", false) ? true:false;
        // The extra is cast to ShippingAddress, so the caller must have put that type under
        // "ADDRESS".
        mAddress = getIntent().hasExtra("ADDRESS")? (ShippingAddress) getIntent().getSerializableExtra("ADDRESS") :null;

        mShippingAddressesList=new ArrayList<>();
        mActionBar=getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setTitle(getString(R.string.select_address));
            mToolbar.setTitle(getString(R.string.select_address));
            mToolbar.setTitleTextColor(ContextCompat.getColor(mContext,R.color.actionbar_text));
            mActionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Tints the back arrow with the action bar text colour so it matches the title.
            final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);

        }
        Typeface tf = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
        // Applies the asset font to every view under the root layout through wsObj.setFont.
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.activity_apply_promo);
        wsObj.setFont(viewGroup, tf);
        mActionBar = getSupportActionBar();
        addTab();


    }

    /**
     * Clears and re-adds the two tabs, attaches a fresh AddressPagerAdapter sized to the tab
     * count, and reloads the list from billingAddress. It also runs after every UpdateProfile, so
     * the pages are rebuilt from the latest stored JSON.
     */
    private void addTab()
    {
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("Shipping Address"));
        tabLayout.addTab(tabLayout.newTab().setText("Billing Address"));


        final AddressPagerAdapter adapter = new AddressPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Selecting a tab moves the pager to it and calls addAddress, so the in-memory list always
        // follows the page on screen.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                addAddress();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mShippingAddressesList.clear();
        // If the stored string is not valid JSON, the exception is only printed and the list stays
        // empty.
        try {

            if (AppProperty.billingAddress != null && !AppProperty.billingAddress.isEmpty()) {
                ArrayList<ShippingAddress> shippingAddresses =new Gson().fromJson(AppProperty.billingAddress,new TypeToken<ArrayList<ShippingAddress>>(){}.getType());
                mShippingAddressesList.addAll(shippingAddresses);

            }
        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }

    /**
     * Reloads mShippingAddressesList for the page on screen: page 0 reads billingAddress, any
     * other page reads shippingAddress. Missing, empty or malformed JSON leaves the list empty.
     */
    private void addAddress()
    {
        if(viewPager.getCurrentItem()!=0)
        {
            //scoll right
            mShippingAddressesList.clear();
            try {

                if (AppProperty.shippingAddress != null && !AppProperty.shippingAddress.isEmpty()) {
                    ArrayList<ShippingAddress> shippingAddresses =new Gson().fromJson(AppProperty.shippingAddress,new TypeToken<ArrayList<ShippingAddress>>(){}.getType());
                    mShippingAddressesList.addAll(shippingAddresses);

                }
            } catch (JsonSyntaxException jsonSyntaxException) {
                jsonSyntaxException.printStackTrace();
            }

        }
        else
        {
            //scoll left
            mShippingAddressesList.clear();
            try {

                if (AppProperty.billingAddress != null && !AppProperty.billingAddress.isEmpty()) {
                    ArrayList<ShippingAddress> shippingAddresses =new Gson().fromJson(AppProperty.billingAddress,new TypeToken<ArrayList<ShippingAddress>>(){}.getType());
                    mShippingAddressesList.addAll(shippingAddresses);

                }
            } catch (JsonSyntaxException jsonSyntaxException) {
                jsonSyntaxException.printStackTrace();
            }
        }
    }

    /**
     * Returns the chosen addresses and closes the screen. Its public (View) signature fits an
     * android:onClick handler. The shipping choice is put as the stored string, while the billing
     * choice is parsed into a ShippingAddress first. Each extra is added only when its string is
     * non-empty, so the caller may get neither, one or both.
     */
    public void onClickAddressSelection(View view) {
        Intent intent = new Intent();

        if (AppProperty.selectedshippingAddress != null && !AppProperty.selectedshippingAddress.isEmpty()) {
            intent.putExtra("shipping_address", AppProperty.selectedshippingAddress);
        }
        if (AppProperty.selectedBillingAddress != null && !AppProperty.selectedBillingAddress.isEmpty()) {
            intent.putExtra("billing_address", (Serializable) new Gson().fromJson(AppProperty.selectedBillingAddress, ShippingAddress.class));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Opens the add/edit form. A null address means add; otherwise the fields are prefilled, the
     * button reads "update", and saving replaces the entry at pos. For example, with three stored
     * entries and pos 1, the second entry is overwritten. The page on screen decides which JSON
     * string is changed.
     */
    public void addAddressDialog(ShippingAddress address,int pos)
    {
        Dialog dialog;

        // On Lollipop and later the dialog uses the Material light alert theme; older versions get
        // the default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(mContext);
        }

        dialog.setContentView(R.layout.dialog_add_address);
        if(viewPager.getCurrentItem() == 0)
        {
            dialog.setTitle(getString(R.string.shipping_address));

        }
        else
        {
            dialog.setTitle(getString(R.string.billing_address));

        }
        // Called after setContentView so the window spans the full screen width and wraps its
        // height.
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        EditText name_edt = dialog.findViewById(R.id.name_edt);
        EditText company_edt = dialog.findViewById(R.id.company_edt);
        EditText contact_edt = dialog.findViewById(R.id.contact_edt);
        EditText gst_edt = dialog.findViewById(R.id.gst_edt);
        EditText city_edt = dialog.findViewById(R.id.city_edt);
        EditText email_edt = dialog.findViewById(R.id.email_edt);
        EditText address_edt = dialog.findViewById(R.id.address_edt);
        CustomAutoCompleteTextView state_edt = dialog.findViewById(R.id.state_edt);
        Button add_btn = dialog.findViewById(R.id.add_btn);
        if(address!=null)
        {
            name_edt.setText(address.getName());
            company_edt.setText(address.getCompany());
            contact_edt.setText(address.getContact());
            gst_edt.setText(address.getGstno());
            city_edt.setText(address.getCity());
            email_edt.setText(address.getEmail());
            address_edt.setText(address.getAddress());
            state_edt.setText(address.getState());
            add_btn.setText(getString(R.string.update));
        }
        Button cancel_btn = dialog.findViewById(R.id.cancel_btn);
        String[] state = Constants.states;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, state);
        state_edt.setAdapter(adapter);
        // Threshold 1 makes state suggestions from Constants.states appear after one typed
        // character.
        state_edt.setThreshold(1);
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The address is trimmed before the empty check, but the state is not, so a state
                // made only of spaces passes.
                if (address_edt.getText().toString().trim().equalsIgnoreCase("")) {
                    Util.showToast("Invalid address");
                    return;
                }
                else if (state_edt.getText().toString().isEmpty()) {
                    Util.showToast("Invalid state");
                    return;
                }
                else {
                    // Pages other than 0 change billingAddress; page 0, in the else branch,
                    // changes shippingAddress.
                    if (viewPager.getCurrentItem() != 0) {
                        ShippingAddress shipping = new ShippingAddress(email_edt.getText().toString(),address_edt.getText().toString(),name_edt.getText().toString(),company_edt.getText().toString(),
                                state_edt.getText().toString(),contact_edt.getText().toString().trim(),gst_edt.getText().toString(),city_edt.getText().toString());
                        // scroll right
                        ArrayList<ShippingAddress> shippingAddresses = new ArrayList<>();

                        try {
                            if (AppProperty.billingAddress != null && !AppProperty.billingAddress.isEmpty()) {
                                // Editing needs pos to be a valid index in the parsed list. An
                                // out-of-range pos throws IndexOutOfBoundsException, which this
                                // catch does not handle.
                                shippingAddresses = new Gson().fromJson(AppProperty.billingAddress, new TypeToken<List<ShippingAddress>>() {}.getType());
                                if(address!=null)
                                {
                                    shippingAddresses.set(pos,shipping);
                                }
                                else
                                {
                                    shippingAddresses.add(shipping);
                                }

                            } else {
                                shippingAddresses.add(shipping);

                            }
                        } catch (JsonSyntaxException jsonSyntaxException) {
                            jsonSyntaxException.printStackTrace();
                        }
                        // The whole list is written back as JSON, then parsed again below to
                        // refresh the in-memory list from the stored form.
                        AppProperty.billingAddress = new Gson().toJson(shippingAddresses);
                        mShippingAddressesList.clear();
                        try {

                            if (AppProperty.billingAddress != null && !AppProperty.billingAddress.isEmpty()) {
                                ArrayList<ShippingAddress> shipp =new Gson().fromJson(AppProperty.billingAddress,new TypeToken<ArrayList<ShippingAddress>>(){}.getType());
                                mShippingAddressesList.addAll(shipp);

                            }
                        } catch (JsonSyntaxException jsonSyntaxException) {
                            jsonSyntaxException.printStackTrace();
                        }

                    } else {
                        //scoll left
                        ArrayList<ShippingAddress> shippingAddresses = new ArrayList<>();
                        // Fields are passed in the constructor order email, address, name,
                        // company, state, contact, gst, city; only the contact is trimmed.
                        ShippingAddress shipping = new ShippingAddress(email_edt.getText().toString(),address_edt.getText().toString(),name_edt.getText().toString(),company_edt.getText().toString(),
                                state_edt.getText().toString(),contact_edt.getText().toString().trim(),gst_edt.getText().toString(),city_edt.getText().toString());
                        try {
                            if (AppProperty.shippingAddress != null && !AppProperty.shippingAddress.isEmpty()) {
                                shippingAddresses = new Gson().fromJson(AppProperty.shippingAddress, new TypeToken<List<ShippingAddress>>() {}.getType());
                                if(address!=null)
                                {
                                    shippingAddresses.set(pos,shipping);
                                }
                                else
                                {
                                    shippingAddresses.add(shipping);
                                }


                            } else {
                                shippingAddresses.add(shipping);

                            }
                        } catch (JsonSyntaxException jsonSyntaxException) {
                            jsonSyntaxException.printStackTrace();
                        }
                        AppProperty.shippingAddress = new Gson().toJson(shippingAddresses);
                        mShippingAddressesList.clear();
                        try {

                            if (AppProperty.shippingAddress != null && !AppProperty.shippingAddress.isEmpty()) {
                                ArrayList<ShippingAddress> shippingAddresses1 =new Gson().fromJson(AppProperty.shippingAddress,new TypeToken<ArrayList<ShippingAddress>>(){}.getType());
                                mShippingAddressesList.addAll(shippingAddresses1);

                            }
                        } catch (JsonSyntaxException jsonSyntaxException) {
                            jsonSyntaxException.printStackTrace();
                        }

                    }
                    // Offline, only a toast is shown. The local change is already stored and the
                    // dialog still closes.
                    if(wsObj.isOnline()) {
                        if(mAddress!=null)
                        {
                            new UpdateProfile().execute();
                        }
                    }else {
                        Util.showToast(MessageList.msgNoInternetConn);
                    }
                    dialog.dismiss();
                }
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows an edit/delete menu for one address. Edit reopens the form with the same address and
     * pos. Delete removes the first entry whose JSON equals the JSON of the given address from the
     * list for the page on screen, then stores the list and refreshes the in-memory copy.
     */
    public void popupDialog(View v,ShippingAddress shipping,int pos) {
        PopupMenu popup = new PopupMenu(getApplicationContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_edit_delete, popup.getMenu());
        // The selected flag is cleared on the given object before it is used for editing or for
        // the JSON match.
        shipping.setSelected(false);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                    case R.id.edit:
                        addAddressDialog(shipping,pos);
                        return true;
                    case R.id.delete:
                        if (viewPager.getCurrentItem() != 0) {
                            // scroll right
                            try {
                                if (AppProperty.billingAddress != null && !AppProperty.billingAddress.isEmpty()) {
                                    ArrayList<ShippingAddress> shippingAddresses = new Gson().fromJson(AppProperty.billingAddress, new TypeToken<ArrayList<ShippingAddress>>() {
                                    }.getType());
                                    // entries are matched by their JSON form
                                    for (ShippingAddress mShippingAddress : shippingAddresses) {
                                        String path2 = new Gson().toJson(mShippingAddress);
                                        String path1 = new Gson().toJson(shipping);
                                        if (path2.trim().equals(path1)) {
                                            shippingAddresses.remove(mShippingAddress);
                                            // Breaking right after the removal is needed, because
                                            // continuing the for-each over a list just changed
                                            // would throw ConcurrentModificationException.
                                            break;
                                        }
                                    }
                                    // The list is written back even when nothing matched, which
                                    // leaves the stored entries unchanged.
                                    AppProperty.billingAddress = new Gson().toJson(shippingAddresses);
                                    mShippingAddressesList.clear();
                                    mShippingAddressesList.addAll(shippingAddresses);

                                }

                            } catch (JsonSyntaxException jsonSyntaxException) {
                                jsonSyntaxException.printStackTrace();
                            }


                        } else {
                            //scoll left
                            try {
                                // A missing or empty shippingAddress string skips the delete, but
                                // the online check below still runs.
                                if (AppProperty.shippingAddress != null && !AppProperty.shippingAddress.isEmpty()) {
                                    ArrayList<ShippingAddress> shippingAddresses = new Gson().fromJson(AppProperty.shippingAddress, new TypeToken<ArrayList<ShippingAddress>>() {
                                    }.getType());
                                    for (ShippingAddress mShippingAddress : shippingAddresses) {
                                        String path2 = new Gson().toJson(mShippingAddress);
                                        String path1 = new Gson().toJson(shipping);
                                        if (path2.trim().equals(path1)) {
                                            shippingAddresses.remove(mShippingAddress);
                                            break;
                                        }
                                    }
                                    AppProperty.shippingAddress = new Gson().toJson(shippingAddresses);
                                    mShippingAddressesList.clear();
                                    mShippingAddressesList.addAll(shippingAddresses);

                                }

                            } catch (JsonSyntaxException jsonSyntaxException) {
                                jsonSyntaxException.printStackTrace();
                            }

                        }
                        // As after a save, UpdateProfile runs only when an address was passed in
                        // and the device is online.
                        if (wsObj.isOnline()) {
                            if (mAddress != null) {
                                new UpdateProfile().execute();
                            }
                        } else {
                            Util.showToast(MessageList.msgNoInternetConn);
                        }
                        return true;
                    default:

                }
                // Any other menu item is also reported as handled.
                return true;
            }
        });

        popup.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_address_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sends the intent address to the server off the main thread, with a progress dialog, and then
     * rebuilds the tabs.
     */
    public class UpdateProfile extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            // Checking first avoids opening a second spinner over one that is already showing.
            if (!isProgressShowing()) {
                showProgressDialog();
            }

            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            // Each getter's value is trimmed, so every field of mAddress must be non-null or the
            // task fails with a NullPointerException. The call's result is turned into a string
            // with String.valueOf.
            return String.valueOf(wsObj.updateProfileCheckout(mAddress.getCompany().trim(),mAddress.getContact().trim(),mAddress.getName().trim(),
                    mAddress.getEmail().trim(),mAddress.getAddress().trim(),mAddress.getCity().trim(),mAddress.getState().trim(),mAddress.getCountry().trim(),
                    mAddress.getPan().trim(),mAddress.getLandmark().trim(),mAddress.getmPincode().trim(),mAddress.getGstno().trim()));
        }


        @Override
        protected void onPostExecute(String result) {
            // Closes the spinner before addTab reloads the tabs and the list from the stored JSON.
            dissmissProgressDialog();
            {
                addTab();
            }
            super.onPostExecute(result);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId())
        {
            case R.id.add_address_item:
                // A null address opens the form in add mode, so pos 0 is not used.
                addAddressDialog(null,0);
                break;
            // The toolbar's up arrow closes the screen without setting a result.
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same modal spinner as showProgressDialog but with the caller's message. A new dialog
     * replaces the field, so one already showing is no longer tracked.
     */
    public void showProgressDialogs(String msg) {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void showProgressDialog() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Setting the field to null makes isProgressShowing return false and lets the next task open a
     * new dialog.
     */
    public void dissmissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public boolean isProgressShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        } else {
            return false;
        }
    }
}
