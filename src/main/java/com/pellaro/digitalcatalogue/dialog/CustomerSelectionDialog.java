/*
 * Full-screen activity that lets the user pick a customer and returns that customer's id and role
 * to the caller as the activity result. Customers come from the cache in UILApplication, or from
 * LoadCustomersCheckout when a refresh is requested or the cache or role list is empty.
 * mTempCustomerList holds the loaded set, while mCustomerList is the list the adapter displays.
 * The search box, state spinner and role spinner all call serachCustomer, which rebuilds
 * mCustomerList from mTempCustomerList. Pull-to-refresh and the refresh button delete the cached
 * customer file when online and then reload.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaro.async.LoadCustomersCheckout;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.CustomerListDialogAdapter;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the RecyclerListner for the customer adapter, so row taps arrive in OnClickItem.
 */
public class CustomerSelectionDialog extends AppCompatActivity implements RecyclerListner {
    @BindView(R.id.search_edittext)
    EditText mSearch;

    @BindView(R.id.user_role_spinner)
    Spinner mUserRoleSpinner;

    @BindView(R.id.state_spinner)
    Spinner mStateSpinner;

    @BindView(R.id.customer_recycler)
    RecyclerView mCustomerRecyclerView;

    @BindView(R.id.search_clear_button)
    ImageButton mClearSearchBtn;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.back_button)
    ImageButton mBackButton;

    @BindView(R.id.refresh_button)
    ImageButton mSycButton;

    @BindView(R.id.parent)
    ViewGroup mParent;

    private List<String> mUserRoleList;

    private List<String> mStateList;
    /**
     * The list shown by the adapter, because the adapter is built with this instance; it is
     * cleared and refilled in place and never replaced.
     */
    private ArrayList<Customer> mCustomerList;

    /**
     * Unfiltered copy of the loaded customers, without the placeholder entry, used as the source
     * for every search.
     */
    private ArrayList<Customer> mTempCustomerList;
    private Context mContext;
    private ArrayAdapter<String> mUserRoleAdapter;

    CustomerListDialogAdapter mCustomerListDialogAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_customer_selection);

        this.mContext = this;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // Applies the font to the whole view tree; ButterKnife.bind must already have run so
        // mParent is set.
        new WebServices().setFont(mParent);

        mCustomerList = new ArrayList<>();
        mTempCustomerList = new ArrayList<>();
        mStateList = new ArrayList<>();
        mUserRoleList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mCustomerRecyclerView.setLayoutManager(layoutManager);
        mCustomerRecyclerView.setHasFixedSize(false);


        // A prompt entry at index 0, so state position 0 means no state filter.
        mStateList.add(mContext.getString(R.string.select_state));

        mStateList.addAll(Arrays.asList(Constants.states));

        mCustomerListDialogAdapter = new CustomerListDialogAdapter(mContext, mCustomerList, this);


        ArrayAdapter<String> mSortAdapter = new ArrayAdapter<>(mContext, R.layout.item_status_spinner, mStateList);
        // Backed directly by AppProperty.userRolesForFilter, so the role spinner changes only
        // after that list is filled and notifyDataSetChanged is called; role position 0 also means
        // no role filter.
        mUserRoleAdapter = new ArrayAdapter<>(mContext, R.layout.item_status_spinner, AppProperty.userRolesForFilter);
        mCustomerRecyclerView.setAdapter(mCustomerListDialogAdapter);
        mStateSpinner.setAdapter(mSortAdapter);
        mUserRoleSpinner.setAdapter(mUserRoleAdapter);

        mStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Changing either spinner runs the search again with the current text, so all
                // three filters are always applied together.
                serachCustomer(mSearch.getText().toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mUserRoleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                serachCustomer(mSearch.getText().toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                serachCustomer(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same steps as the refresh button: when not offline, the cached customer file is deleted
        // so the reload cannot read old data.
        mRefreshLayout.setOnRefreshListener(() -> {
            mRefreshLayout.setRefreshing(true);
            Util.showProgressDialog(mContext);
            if(!AppProperty.loginStatus.equalsIgnoreCase("offline")){
                Util.deleteCustomerListFile();
            }
            loadCustomers(true);
        });


        // The first load uses the cache when possible; the spinner and progress dialog are removed
        // by loadCustomers on every path.
        mRefreshLayout.setRefreshing(true);
        Util.showProgressDialog(mContext);

        loadCustomers(false);

    }

    @Override
    public void OnClickItem(View v, int position) {

        // position indexes mCustomerList, the filtered list currently on screen, not the full
        // loaded set.
        Toast.makeText(mContext, String.format("%s %s", mCustomerList.get(position).getCustCompanyName(), mCustomerList.get(position).getCustName()), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        // The caller receives the id as an int under customer_id and the role under user_role; a
        // non-numeric id would throw here.
        intent.putExtra("customer_id", Integer.parseInt(mCustomerList.get(position).getCustUserId()));
        intent.putExtra("user_role", mCustomerList.get(position).getCustUserRole());
        setResult(Activity.RESULT_OK, intent);
        finish();

    }


    /**
     * Fills both lists. With isRefresh false and a non-empty cache and role list, nothing is
     * fetched.
     */
    private void loadCustomers(boolean isRefresh) {

        mCustomerList.clear();
        mTempCustomerList.clear();
        // When the selected user is not the logged-in buyer, an entry built only from the buyer's
        // id is put first, so the buyer can be picked again.
        if(AppProperty.selected_userId!=AppProperty.buyerUserID){
            mCustomerList.add(new Customer(String.valueOf(AppProperty.buyerUserID)));
        }



        if (isRefresh || UILApplication.getCustomers().size() == 0 || AppProperty.userRolesForFilter.size() == 0) {

            WebServices webServices = new WebServices();
            if (webServices.isInternetOn()) {

                // Runs once loading ends. It resets the filters, which fires the listeners while
                // mTempCustomerList is still empty, and then appends the fetched customers to both
                // lists.
                LoadCustomersCheckout loadCustomersCheckout = new LoadCustomersCheckout(() -> {
                    mUserRoleSpinner.setSelection(0);
                    mStateSpinner.setSelection(0);
                    mSearch.setText("");
                    mRefreshLayout.setRefreshing(false);
                    mUserRoleAdapter.notifyDataSetChanged();
                    mCustomerList.addAll(UILApplication.getCustomers());
                    mTempCustomerList.addAll(UILApplication.getCustomers());
                    mCustomerListDialogAdapter.notifyDataSetChanged();
                    Util.removeProgressDialog();
                });

                loadCustomersCheckout.execute();

            } else {

                // With no connection the lists keep only the placeholder entry, if there is one,
                // and a no-connection message is shown.
                Util.removeProgressDialog();
                mRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT).show();

            }

        } else {
            mRefreshLayout.setRefreshing(false);
            mCustomerList.addAll(UILApplication.getCustomers());
            mTempCustomerList.addAll(UILApplication.getCustomers());
            mCustomerListDialogAdapter.notifyDataSetChanged();
            mUserRoleAdapter.notifyDataSetChanged();

            Util.removeProgressDialog();


        }
        Util.hideKeyboard(mContext);

    }


    /**
     * Rebuilds mCustomerList from mTempCustomerList and refreshes the adapter once at the end.
     */
    private void serachCustomer(String query) {
        // With no text and both spinners on their prompt, the full list is restored with the
        // placeholder entry; any filtered result leaves the placeholder out.
        if (query.trim().isEmpty() && mStateSpinner.getSelectedItemPosition() == 0 && mUserRoleSpinner.getSelectedItemPosition() == 0) {
            mCustomerList.clear();
            if(AppProperty.selected_userId!=AppProperty.buyerUserID){
                mCustomerList.add(new Customer(String.valueOf(AppProperty.buyerUserID)));
            }
            mCustomerList.addAll(mTempCustomerList);


        } else {

            mCustomerList.clear();
            String searchState = "";
            String searchRole = "";
            if (mStateSpinner.getSelectedItemPosition() != 0) {
                searchState = mStateSpinner.getSelectedItem().toString().toLowerCase().trim();
            }
            if (mUserRoleSpinner.getSelectedItemPosition() != 0 && mUserRoleSpinner.getSelectedItem() != null) {
                searchRole = mUserRoleSpinner.getSelectedItem().toString().toLowerCase().trim();
            }
            for (Customer customer : mTempCustomerList) {
                // Company name and customer name are joined with no separator, so a query can
                // match across the two. For example, company "Ace" and name "Ra" give "acera",
                // which contains "cer".
                if ((customer.getCustCompanyName().toLowerCase().trim() + customer.getCustName().trim().toLowerCase())
                        .contains(query.toLowerCase().trim())) {

                    // With both filters set, a customer must match both. With one set, only that
                    // one is checked; since the other string is empty, a customer is added at most
                    // once. Example: query "ra" with state "kerala" and no role keeps customers
                    // whose joined name contains "ra" and whose state is Kerala.
                    if (!searchState.isEmpty() && !searchRole.isEmpty()) {
                        if (searchState.equalsIgnoreCase(customer.getCustUserState().toLowerCase().trim())
                                && searchRole.equalsIgnoreCase(customer.getCustUserRole().toLowerCase())) {
                            mCustomerList.add(customer);
                        }
                    } else if (searchState.isEmpty() && searchRole.isEmpty()) {
                        mCustomerList.add(customer);
                    } else {
                        if (!searchState.isEmpty() &&
                                searchState.equalsIgnoreCase(customer.getCustUserState().toLowerCase().trim())) {
                            mCustomerList.add(customer);
                        }

                        if (!searchRole.isEmpty() && searchRole.equalsIgnoreCase(customer.getCustUserRole().toLowerCase().trim())) {
                            mCustomerList.add(customer);
                        }
                    }
                }
            }

        }
        mCustomerListDialogAdapter.notifyDataSetChanged();
    }



    @OnClick(R.id.refresh_button)
    public void onRefresh() {
        mRefreshLayout.setRefreshing(true);
        Util.showProgressDialog(mContext);
        if(!AppProperty.loginStatus.equalsIgnoreCase("offline")){
            Util.deleteCustomerListFile();
        }
        // Passing true forces a network reload even when the cache is filled.
        loadCustomers(true);
    }



    @OnClick(R.id.back_button)
    public void onClickBack(){
        Util.hideKeyboard(mContext);
       finish();

    }



    @OnClick(R.id.search_clear_button)
    public void onClickClear(){
        // Clearing the text fires the TextWatcher, which runs the search again with the spinner
        // filters still applied.
        mSearch.setText("");

    }



}
