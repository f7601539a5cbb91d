/*
 * Shows a paged list of customers and lets the user search them, dial one, delete one, send one a
 * message, save one as a phone contact, or open one in AdminWebActivity. Two lists back the
 * screen: mCustomerList is the adapter's data and mCustomerTempList receives the same batches.
 * Both are filled by loadUserData, which is gated by the shared AppProperty paging flags, or
 * replaced by a Retrofit search while the search box holds text. Row clicks arrive through the
 * RecyclerListner callback, which records mPosition so that later confirm-dialog callbacks act on
 * that same row.
 */
package com.pellaro.digitalcatalogue.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellaro.async.CustomersListSync;
import com.pellaro.async.DeleteCustomer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;
import com.pellaro.digitalcatalogue.adapter.UsersListAdapter;
import com.pellaro.digitalcatalogue.dialog.ConfirmDialog;
import com.pellaro.digitalcatalogue.network.model.UserResponse;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsersListActivity extends BaseActivity implements RecyclerListner {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.users_list_recyclerview)
    RecyclerView mCustomersListRv;

    @BindView(R.id.parent)
    ViewGroup mViewGroup;

    @BindView(R.id.loadmoreindicator)
    ProgressBar mProgressBar;

    @BindView(R.id.search_edittext)
    EditText search;

    @BindView(R.id.search_parent)
    FrameLayout mSearchParent;

    /**
     * Built over mCustomerList in init; every change to that list in this class is followed by
     * notifyDataSetChanged.
     */
    UsersListAdapter mUsersListAdapter;

    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Pending search request, kept so a newer keystroke can cancel it before issuing its own.
     */
    private Call<UserResponse> mSearchUserQueue;

    private Context mContext;

    /**
     * Receives every batch added to mCustomerList and is cleared whenever mCustomerList is reset.
     */
    private ArrayList<UserResponse.Customer> mCustomerTempList;

    private ArrayList<UserResponse.Customer> mCustomerList;

    private ActionBar mActionBar;

    /**
     * Send-message dialog, held in a field so sendnotification can dismiss it after a successful
     * send.
     */
    Dialog dialog;

    /**
     * Request code matched in onActivityResult to recognise the return from the contacts insert
     * screen.
     */
    private static final int REQUEST_ADD_CONTACT = 100;

    /**
     * Row of the last item click; confirm-dialog callbacks read it later, so it must still index
     * the same customer when the user confirms.
     */
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_list);
        // Binding must come before init, which dereferences the bound views straight away.
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    /**
     * Initialize Widgets and their listner
     */
    private void init() {

        // Resets the shared paging state so the first loadUserData call is not skipped by a false
        // hasMoreData left over from earlier use.
        AppProperty.currentCounter = 0;
        AppProperty.hasMoreData = true;

        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle(R.string.all_users_nav);
        }

        mSearchParent = findViewById(R.id.search_parent);
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.app_theme), PorterDuff.Mode.SRC_IN);
        // Shown at once because loadUserData below starts the first fetch.
        mProgressBar.setVisibility(View.VISIBLE);

        webServices.setFont(mViewGroup);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mCustomersListRv.setLayoutManager(mLayoutManager);
        mCustomersListRv.setHasFixedSize(false);
        search.setHint(getString(R.string.search_by_name_company_name_customer));

        mCustomerList = new ArrayList<>();
        mCustomerTempList = new ArrayList<>();

        mUsersListAdapter = new UsersListAdapter(mContext, mCustomerList, this);

        mCustomersListRv.setAdapter(mUsersListAdapter);
        // The first batch is requested before the scroll listener is attached.
        loadUserData();
        /* RecyclerView's onScroll event */
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                // Paging applies only to the full list; while a query is typed, reaching the end
                // fetches nothing more, since a search returns a single request of at most 20
                // entries.
                if (search.getText().toString().length() == 0) {
                    loadUserData();
                }
                return false;
            }
        };



        mCustomersListRv.addOnScrollListener(scrollListener);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke triggers a search with the trimmed, lowercased text; for
                // example, typing " Ab" sends "ab".
                searchCustomer(s.toString().trim().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * An empty query restores the full list by resetting the paging flags and reloading from the
     * start. A non-empty query cancels any pending search and starts a new one, but only when
     * online; offline the list just stays cleared.
     */
    private void searchCustomer(String query) {
        mCustomerList.clear();
        if (!query.isEmpty() && query.length() >= 1) {
            if (webServices.isOnline()) {
                if (mSearchUserQueue != null) {
                    mSearchUserQueue.cancel();
                }

                searchUsers(query);
            }
        } else {
            if (mSearchUserQueue != null) {
                mSearchUserQueue.cancel();
            }
            mCustomerList.clear();
            mCustomerTempList.clear();
            AppProperty.currentCounter = 0;
            AppProperty.hasMoreData = true;
            loadUserData();
        }
        // Refreshes right away so the cleared list shows empty until new results arrive.
        mUsersListAdapter.notifyDataSetChanged();

    }

    /**
     * Clearing the text fires the TextWatcher, which reloads the full list from the start; the
     * search bar is then hidden and the toolbar restored.
     */
    public void onClickClear(View v) {
        search.setText("");
        mSearchParent.setVisibility(View.GONE);
        mActionBar.show();
        Util.hideKeyboard(mContext); //hide keyboard

    }

    /**
     * Same effect as onClickClear, with the bar hidden after the toolbar is shown.
     */
    public void onClickBack(View v) {
        search.setText("");
        mActionBar.show();
        mSearchParent.setVisibility(View.GONE);
        Util.hideKeyboard(mContext); //hide keyboard

    }

    /**
     * Dispatches on the id of the clicked view; any other id, such as the row itself, falls to
     * default and opens the customer in AdminWebActivity.
     */
    @Override
    public void OnClickItem(View view, int position) {
        // Stored before the switch because the call and delete actions run later from the confirm
        // dialog and read mPosition.
        mPosition = position;
        int id = view.getId();
        switch (id) {
            case R.id.add_to_contact_image_button:
                // A customer with an empty contact number is rejected before the contacts screen
                // opens.
                if(mCustomerList.get(mPosition).getContactNumber().isEmpty())
                {
                    webServices.displayMessage(null,"Invalid number/Contact number not found", Toast.LENGTH_LONG);

                    return;
                }
                Intent contact = new Intent(ContactsContract.Intents.Insert.ACTION);
                contact.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                contact.putExtra(ContactsContract.Intents.Insert.NAME, mCustomerList.get(mPosition).getDisplayName())
                        .putExtra(ContactsContract.Intents.Insert.PHONE, mCustomerList.get(mPosition).getContactNumber())
                        .putExtra(ContactsContract.Intents.Insert.EMAIL, mCustomerList.get(mPosition).getEmailId())
                        .putExtra(ContactsContract.Intents.Insert.COMPANY, mCustomerList.get(mPosition).getCompanyName());
                // Started for a result so onActivityResult can report whether the contact was
                // saved.
                startActivityForResult(contact, REQUEST_ADD_CONTACT);

                break;
            case R.id.call_image_button:
                showConfirmDialog(R.id.call_image_button, "Please note: Call charges may be applicable as per your tariff", R.drawable.ic_call, "Close", "Call");
                break;
            case R.id.delete_image_button:
                showConfirmDialog(R.id.delete_image_button, "User once deleted cannot be retrieved", R.drawable.ic_delete, "Close", "Delete User");
                break;
            case R.id.send_message_image_button:
                sendMessageDialog(mCustomerList.get(position).getUserId());
                break;
            default:
                Intent addCustomer = new Intent(mContext, AdminWebActivity.class);
                addCustomer.putExtra("type", "add_customers");
                // customer_id is sent only for a non-empty user id, otherwise AdminWebActivity
                // gets only the type; a non-numeric id makes parseInt throw NumberFormatException.
                if (!mCustomerList.get(position).getUserId().isEmpty()) {
                    addCustomer.putExtra("customer_id", Integer.parseInt(mCustomerList.get(position).getUserId()));
                }
                startActivity(addCustomer);
                break;
        }
    }

    /**
     * Replaces both lists with the first page of server matches for the key.
     */
    private void searchUsers(String searchKey) {

        mCustomerList.clear();
        mCustomerTempList.clear();

        mProgressBar.setVisibility(View.VISIBLE);

        // Both lists were just cleared, so the offset argument is always 0, with a page size of
        // 20.
        mSearchUserQueue = mApiInterface.searchUser(searchKey, mCustomerList.size(), 20);

        mSearchUserQueue.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // Retrofit gives a null body for non-2xx replies; in that case the spinner is
                // hidden and the list stays empty.
                UserResponse userResponse = response.body();
                mProgressBar.setVisibility(View.GONE);

                if (userResponse != null) {
                    // Rows are added only when the status equals "success", ignoring case, and
                    // totalUsers parses to more than 0.
                    if (userResponse.getStatus().equalsIgnoreCase("success")) {
                        if (Integer.parseInt(userResponse.getTotalUsers()) > 0) {
                            mCustomerList.addAll(userResponse.getCustomer());
                            mCustomerTempList.addAll(userResponse.getCustomer());
                            mUsersListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                webServices.displayMessage(mCustomersListRv, MessageList.msgErrorinConn, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Builds the message dialog, using the Material alert theme on API 21 and above and the
     * default dialog theme below that.
     */
    private void sendMessageDialog(String userId) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(mContext);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setContentView(R.layout.dialog_send_message);
        final EditText message_edittext = dialog.findViewById(R.id.message_edittext);
        Button send_button = dialog.findViewById(R.id.send_button);
        Button cancel_button = dialog.findViewById(R.id.cancel_button);
        ViewGroup parent_viewgroup = dialog.findViewById(R.id.parent);

        webServices.setFont(parent_viewgroup);

        // Blank messages are rejected; otherwise the trimmed text and the user id go to
        // sendnotification, and the dialog stays open until a send succeeds.
        send_button.setOnClickListener(v -> {
            if (!message_edittext.getText().toString().trim().isEmpty()) {
                new sendnotification().execute(message_edittext.getText().toString().trim(), userId);
            } else {
                webServices.displayMessage(null, "Invalid message", Toast.LENGTH_SHORT);
            }
        });
        cancel_button.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Appends the next batch from CustomersListSync and passes no offset here. It does nothing
     * once AppProperty.hasMoreData is false, and offline it only shows a message.
     */
    private void loadUserData() {

        if (AppProperty.hasMoreData) {
            if (webServices.isOnline()) {
                mProgressBar.setVisibility(View.VISIBLE);
                new CustomersListSync(resutls->{
                    mProgressBar.setVisibility(View.GONE);
                    if (!search.getText().toString().trim().isEmpty()) {
                        return;
                    }
                    mCustomerList.addAll(resutls);
                    mCustomerTempList.addAll(resutls);
                    mUsersListAdapter.notifyDataSetChanged();
                }).execute();
            } else {
                webServices.displayMessage(mCustomersListRv, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * resId selects the action taken on the positive button; the negative button does nothing.
     */
    public void showConfirmDialog(@IdRes final int resId, String message, @DrawableRes int icon, String negativeText, String positiveText) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(R.string.confirm, icon, message, negativeText, positiveText, new ConfirmDialog.DialogDissmissListener() {
            @Override
            public void onPositive() {
                switch (resId) {
                    case R.id.call_image_button:
                        Intent call = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call and no call permission is required.
                        call.setData(Uri.parse("tel:" + mCustomerList.get(mPosition).getContactNumber()));
                        startActivity(call);
                        break;
                    case R.id.delete_image_button:
                        if (webServices.isOnline()) {
                            // Deletes by numeric user id on the server; on a count above 0 the
                            // customer confirmed at mPosition is removed from mCustomerList only.
                            final UserResponse.Customer customer = mCustomerList.get(mPosition);
                            new DeleteCustomer(resultCount->{
                                if (resultCount > 0) {
                                    webServices.displayMessage(null,"Customer deleted successfully", Toast.LENGTH_SHORT);
                                    mCustomerList.remove(customer);
                                    mUsersListAdapter.notifyDataSetChanged();
                                }else {
                                    webServices.displayMessage(null, MessageList.msgErrorinConn, Toast.LENGTH_SHORT);
                                }
                            }).execute(Integer.parseInt(customer.getUserId()));
                        } else {
                            webServices.displayMessage(null, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
                        }
                        break;
                }
            }

            @Override
            public void onNegative() {

            }
        });
        // Shown through the fragment manager with the tag "dialog".
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.search_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Search mode swaps the toolbar for the search bar and opens the keyboard.
            case R.id.item_search:
                mSearchParent.setVisibility(View.VISIBLE);
                mActionBar.hide();
                Util.showKeyboard(mContext);//show keyboard
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;

        }
        // The superclass still sees every item, including home after finish.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Required by BaseActivity; nothing on this screen reacts to permission results.
     */
    @Override
    protected void grandPermission(int requestCode, boolean allow) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the contact-insert request is handled; other result codes for it show nothing.
        if (requestCode == REQUEST_ADD_CONTACT) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Added Contact", Toast.LENGTH_SHORT).show();
            }
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Cancelled Added Contact", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends one message to one customer off the main thread, showing a progress dialog meanwhile.
     */
    public class sendnotification extends AsyncTask<String, Void, Boolean> {
        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Indeterminate and not cancelable; a failure to show it is logged so the task
                // still runs.
                progressDialog = ProgressDialog.show(mContext, "Notifying Users", "Please Wait...", true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(String... args) {
            try {
                int user_id = 0;
                // args[1] is the user id; null or blank leaves 0, and args[0] is the message.
                if (args[1] != null && !args[1].trim().isEmpty()) {
                    user_id = Integer.parseInt(args[1]);
                }
                // Passes three empty strings, "All", the message and the user id; any exception is
                // logged and reported as false.
                return webServices.sendBroadcast("", "", "", "All", args[0], user_id);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean resultStripe) {
            super.onPostExecute(resultStripe);
            try {
                // The shared socketException flag takes precedence: when it is set, a
                // no-connection message shows whatever the result.
                if (!AppProperty.socketException) {
                    if (resultStripe) {
                        Toast.makeText(UsersListActivity.this, "Notification Sent successfully!", Toast.LENGTH_LONG).show();
                        // Only a successful send closes the message dialog, so after an error the
                        // user can retry with the same text.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(UsersListActivity.this, "Error Sending Notification!", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(UsersListActivity.this, MessageList.msgNoInternetConn, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The progress dialog is dismissed on every path once the result is handled.
            progressDialog.dismiss();
        }
    }
}
