/*
 * Shows the customers (or distributors, when the launching intent carries a true "distributor"
 * extra) under the current buyer user in a grid, narrows them by a status spinner and a text
 * search, and opens order, dialer and contact screens from each row. LoadCustomersForParent fills
 * the shared AppProperty.customers, then copies each entry into the static customersList and seven
 * parallel per-field string lists. getFiltered rebuilds the static sort_customers from those
 * lists, and CustomersAdapter renders only sort_customers. Row and grid clicks parse the row's
 * user id, look it up again in AppProperty.customers, and either start OrderList through
 * loadOrders or reload the grid with that customer's sub-users. Calling goes through a
 * confirmation dialog fragment whose positive button calls back into the host activity, which
 * dials a number held in static fields.
 */
package com.pellaro.digitalcatalogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.MessageList;
import com.milalor.util.CommonUtils;
import com.milalor.util.FeedbackAlertDialog;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Collections;

/**
 * State is split between instance fields and static lists; customersList and sort_customers are
 * static, so they outlive one instance and init clears them each time the screen is created.
 */
public class CustomerListForOrders extends AppCompatActivity {
    private GridView listView;
    public ProgressDialog progressDialog;
    WebServices wsObj = new WebServices();
    private Context context;
    private Button btnMyOrders, btnPendingOrders;
    private EditText search;
    /**
     * Points at whichever per-field list getFiltered compares against; it is never a copy, and it
     * is null from the start of each load result until getFiltered reassigns it.
     */
    private ArrayList<String> searchData = new ArrayList<String>();
    private Spinner spnrFilterStatus;
    /**
     * Every fetched customer in display order; index i here lines up with index i in each cust*
     * list below.
     */
    private static ArrayList<Customer> customersList = new ArrayList<Customer>();
    /**
     * The filtered subset the adapter shows; click handlers index it by grid position.
     */
    private static ArrayList<Customer> sort_customers = new ArrayList<Customer>();
    /**
     * Parallel per-customer attribute strings (price flag, status, role, offline mode, screenshot,
     * quick pick, stock), filled in the same order as customersList so getFiltered can test one
     * attribute by index.
     */
    private ArrayList<String> custUserPrice = new ArrayList<>(), custStatus = new ArrayList<>(), custUserRole = new ArrayList<>(), custOfflineMode = new ArrayList<>(),
            custScreenshot = new ArrayList<>(), custQuickPick = new ArrayList<>(), custStockStatus = new ArrayList<>();
    private CustomersAdapter adapter = new CustomersAdapter();
    /**
     * Spinner labels loaded from resources in init; onActivityResult searches them to select a
     * status by its text.
     */
    private String[] filterOptions = {};
    private SwipeRefreshLayout refreshLayout;
    /**
     * True while a swipe-started load runs; it blocks a second refresh and stops loadOrders from
     * leaving the screen mid-load.
     */
    private boolean isRefreshing = false;
    SharedPreferences myPrefs;
    /**
     * Static so the dialog fragment's callback, which reaches the activity through getActivity,
     * sees the mode and number set by a row's call button.
     */
    private static String clickedOn = "create", clickedOnDialog = "call", callersNumber = "";
    /**
     * Parent user whose customers are loaded on start and on swipe refresh.
     */
    private int selUserId = AppProperty.buyerUserID;
    private TextView tvTitle;
    static final int REQ_CODE = 1;
    /**
     * Key of the customer whose orders were last opened, 0 for the user's own orders; reset to 0
     * in onDestroy.
     */
    public static int selCustKey = 0;
    private FeedbackAlertDialog notifyCustomerDialog;
    /**
     * Chosen from the intent in init; it switches the title, the fetch in LoadCustomersForParent
     * and the extra passed to OrderList.
     */
    private boolean isDistributor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customerlistfororders);
        // The adapter reads context for status colours, so it is set before init binds the
        // adapter.
        context = CustomerListForOrders.this;
        init();
    }

    private void init() {
        myPrefs = getSharedPreferences(AppProperty.sharedPreferences, MODE_PRIVATE);
        //Default buyer ID
        selUserId = AppProperty.buyerUserID;
        try {
            // A failure to load the font asset is only logged; the screen still builds with the
            // default typeface.
            final Typeface tf = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
            final ViewGroup rowData = (ViewGroup) findViewById(R.id.myLayout);
            wsObj.setFont(rowData, tf);
        } catch (Exception IGNORE) {
            IGNORE.printStackTrace();
        }
        Intent receivedIntent = getIntent();
        // A missing extra leaves isDistributor false, which picks the customer title, the
        // parent-id fetch and no distributor flag for OrderList.
        if (receivedIntent.hasExtra("distributor")) {
            this.isDistributor = receivedIntent.getBooleanExtra("distributor", false);
        }
        this.listView = (GridView) findViewById(R.id.main_gv1);
        this.spnrFilterStatus = (Spinner) findViewById(R.id.spnrfilter);
        this.search = (EditText) findViewById(R.id.search);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        this.btnMyOrders = (Button) findViewById(R.id.btnMyOrders);
        this.btnPendingOrders = (Button) findViewById(R.id.btn_pending_orders);
        this.tvTitle = (TextView) findViewById(R.id.title);
        if (!isDistributor) {
            tvTitle.setText(getString(R.string.my_customers));
        } else {
            tvTitle.setText(getString(R.string.my_distributors));
        }
        // The lists are static, so entries left by an earlier instance are dropped before the
        // first load fills them.
        customersList.clear();
        sort_customers.clear();
        this.filterOptions = getResources().getStringArray(R.array.filterCustomers);
        //Set Adapter to GridView List
        listView.setAdapter(adapter);
        //Assign Click Listener to GridView List
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view,
                                    final int position, final long id) {
                // Position indexes sort_customers, the filtered list on screen, not customersList;
                // the row's user id string is parsed and used as the key into
                // AppProperty.customers.
                int customerKey = Integer.parseInt(sort_customers.get(position).getCustUserId());
                // A customer with no quotes stays on this screen with a message instead of opening
                // an empty order list.
                if (AppProperty.customers.get(customerKey).getQuoteCount() > 0) {
                    loadOrders(customerKey);
                } else {
                    wsObj.displayMessage(listView, "No Orders available for this user.", 1);
                }
            }
        }); // end onItem click list view

        this.btnMyOrders.setOnClickListener(new View.OnClickListener() {
            // Key 0 is passed for the user's own orders rather than a customer's.
            public void onClick(View v) {
                //MY Orders
                loadOrders(0);
            }
        });

        this.btnPendingOrders.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Pending Orders
                Intent pendingOrderActivity = new Intent(getApplicationContext(),
                        PendingOrderActivity.class);
                startActivity(pendingOrderActivity);
            }
        });
        //SWipeRefresh Function
        //Set on refresh Listener
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores further pulls while a load is already running, so only one
                // LoadCustomersForParent runs at a time from this listener.
                if (!isRefreshing) {
                    isRefreshing = true;
                    refreshLayout.setRefreshing(true);
                    // Offline, the flag and spinner are reset at once so the user can pull again
                    // later.
                    if (wsObj.isInternetOn()) {
                        new LoadCustomersForParent(selUserId).execute();
                    } else {
                        isRefreshing = false;
                        refreshLayout.setRefreshing(false);
                        wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 1);
                    }
                }
            }
        });
        // First load for the default buyer id; without a connection the grid stays empty until a
        // refresh succeeds.
        if (wsObj.isInternetOn()) {
            new LoadCustomersForParent(selUserId).execute();
        } else {
            wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 1);
        }
        this.spnrFilterStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its first selection after layout; with nothing loaded
                // yet the filter is skipped, and the load's onPostExecute applies the current
                // selection itself.
                if (customersList.size() > 0) {
                    getFiltered(spnrFilterStatus.getSelectedItem().toString(), false, null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters from customersList with the current spinner status and
                // the lower-cased text; empty text then matches every customer of that status.
                getFiltered(spnrFilterStatus.getSelectedItem().toString(), true, s.toString().toLowerCase());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE: {
                // Only result code 999 with a true "reload" extra is acted on; the returned status
                // picks the spinner entry equal to it ignoring case, falling back to "All" when
                // missing or empty. Changing the selection runs onItemSelected, which refilters.
                if (resultCode == 999) {
                    if (data != null) {
                        Bundle receivedExtras = data.getExtras();
                        // A null extras Bundle or a bad value ends up in the catch, which only
                        // logs and leaves the spinner as it was.
                        try {
                            boolean isReload = receivedExtras.getBoolean("reload");
                            String filterStatus = receivedExtras.getString("status");
                            if (isReload) {
                                if (filterStatus == null || filterStatus.equals("")) {
                                    filterStatus = "All";
                                }
                                for (int loopCtr = 0; loopCtr < filterOptions.length; loopCtr++) {
                                    if (filterOptions[loopCtr].equalsIgnoreCase(filterStatus)) {
                                        spnrFilterStatus.setSelection(loopCtr);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception localException) {
                            localException.printStackTrace();
                        }
                    }

                }
            }
            break;
            // Request code 2 is the insert-contact screen started from a row's add-to-contacts
            // button; only its outcome is reported.
            case 2: {
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, "Added Contact", Toast.LENGTH_SHORT).show();
                }
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "Cancelled Added Contact", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared customer key once this screen is destroyed.
        selCustKey = 0;
    }

    /**
     * load orders based on customer id
     *
     * @param customerId
     */
    private void loadOrders(int customerId) {
        // Ignored during a swipe refresh, since AppProperty.customers is cleared and refilled
        // while that load runs.
        if (isRefreshing) {
            return;
        }
        selCustKey = customerId;
        // Publishes the chosen key in the static selCustKey and resets AppProperty.currentCounter
        // before OrderList starts.
        AppProperty.currentCounter = 0;
        Intent orderListActivity = new Intent(CustomerListForOrders.this, OrderList.class);
        if (this.isDistributor) {
            orderListActivity.putExtra("distributor", true);
        }
        startActivity(orderListActivity);
        // Clearing the search runs the TextWatcher, which refilters with empty text and so lists
        // all customers of the current status.
        this.search.setText("");
    }

    /**
     * Rebuilds sort_customers in two steps: the spinner label maps to a catId, then catId picks
     * which parallel list to compare (searchData) and the value to match (searchCheck). For
     * example "Price Hidden" gives catId 2, searchData custUserPrice and searchCheck "false", so
     * only customers whose price flag equals "false" ignoring case are kept.
     */
    private void getFiltered(String stsTxt, boolean isSearch, String searchTxt) {
        int catId = -1;
        // Status is the default list, used by catId 8 and by any label the switch does not name.
        searchData = this.custStatus;
        switch (stsTxt) {
            case "All":
                catId = 0;
                break;
            case "Price Shown":
                catId = 1;
                break;
            case "Price Hidden":
                catId = 2;
                break;
            case "Supplier":
                catId = 3;
                break;
            case "Wholesaler":
                catId = 4;
                break;
            case "Retailer":
                catId = 5;
                break;
            case "Agent":
                catId = 6;
                break;
            case "Sales Executive":
                catId = 7;
                break;
            case "Pending Approval":
                catId = 8;
                // This label is matched against the stored status value "Registered"; the adapter
                // draws that status as Pending Approval.
                stsTxt = "Registered";
                break;
            case "Offline Allowed":
                catId = 9;
                break;
            case "Offline Restricted":
                catId = 10;
                break;
            case "Screenshot Allowed":
                catId = 11;
                break;
            case "Screenshot Restricted":
                catId = 12;
                break;
            case "QuickPick Shown":
                catId = 13;
                break;
            case "QuickPick Hidden":
                catId = 14;
                break;
            case "Stock Shown":
                catId = 15;
                break;
            case "Stock Hidden":
                catId = 16;
                break;
        }
        // Starts as "false" so the cases that set only searchData (2, 10, 12, 14 and 16) keep
        // customers whose flag is false, while their counterparts set "true".
        String searchCheck = "false";
        switch (catId) {
            case 0:
                searchCheck = "All";
                break;
            case 1:
                searchData = this.custUserPrice;
                searchCheck = "true";
                break;
            case 2:
                searchData = this.custUserPrice;
                break;
            case 3:
                searchData = this.custUserRole;
                searchCheck = "Supplier";
                break;
            case 4:
                searchData = this.custUserRole;
                searchCheck = "Wholesaler";
                break;
            case 5:
                searchData = this.custUserRole;
                searchCheck = "Retailer";
                break;
            case 6:
                searchData = this.custUserRole;
                searchCheck = "Agent";
                break;
            case 7:
                searchData = this.custUserRole;
                searchCheck = "Sales Executive";
                break;
            // catId -1, from a label no case names, also lands here and compares the status list
            // with the label itself; a label "Active" would keep customers whose status is Active.
            case 8:
            default:
                // Match the user status against the filter text itself
                searchCheck = stsTxt;
                break;
            case 9:
                searchData = this.custOfflineMode;
                searchCheck = "true";
                break;
            case 10:
                searchData = this.custOfflineMode;
                break;
            case 11:
                searchData = this.custScreenshot;
                searchCheck = "true";
                break;
            case 12:
                searchData = this.custScreenshot;
                break;
            case 13:
                searchData = this.custQuickPick;
                searchCheck = "true";
                break;
            case 14:
                searchData = this.custQuickPick;
                break;
            case 15:
                searchData = this.custStockStatus;
                searchCheck = "true";
                break;
            case 16:
                searchData = this.custStockStatus;
                break;
        }
        // From here stsTxt holds the value to match; "all" in any case turns off the attribute
        // test.
        stsTxt = searchCheck;
        sort_customers.clear();
        if (searchTxt == null) {
            searchTxt = "";
        }
        boolean isCheckAll = false;
        // Searching with empty text sets isCheckAll, so only the attribute test applies.
        if (isSearch && searchTxt.equals("")) {
            isCheckAll = true;
        }
        // Loops over searchData's size but reads customersList at the same index, which relies on
        // every parallel list having the same length and order as customersList.
        for (int loopCtr = 0; loopCtr < searchData.size(); loopCtr++) {
            // Search text is matched against "company - name - login"; e.g. searchTxt "shop"
            // matches "Shop A - Name B - login1" once lower-cased. The TextWatcher already
            // lower-cases searchTxt.
            String cmpName = (customersList.get(loopCtr).getCustCompanyName() + " - ") + customersList.get(loopCtr).getCustName() + " - " + customersList.
                    get(loopCtr).getCustLoginID();
            if (isSearch) {
                if (isCheckAll && (searchData.get(loopCtr).equalsIgnoreCase(stsTxt) || stsTxt.equalsIgnoreCase("all"))) {
                    sort_customers.add(customersList.get(loopCtr));
                } else if (cmpName.toLowerCase().contains(searchTxt) && (searchData.get(loopCtr).equalsIgnoreCase(stsTxt) || stsTxt.equalsIgnoreCase("all"))) {
                    sort_customers.add(customersList.get(loopCtr));
                }
            } else {
                if (stsTxt.equalsIgnoreCase("all")) {
                    sort_customers.add(customersList.get(loopCtr));
                } else if (searchData.get(loopCtr).equalsIgnoreCase(stsTxt)) {
                    sort_customers.add(customersList.get(loopCtr));
                }
            }
        }
        // Only notifies the adapter; the grid reads sort_customers directly through getCount and
        // getView.
        this.adapter.notifyDataSetChanged();
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    public void call(Activity activity, String phone) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + phone));
        startActivity(callIntent);
    }

    /**
     * The right button becomes the positive action and the left the negative; the title is always
     * R.string.confirm.
     */
    public void showDialog(String message, int icon, String leftButton, String rightButton) {
        MyAlertDialogFragment.newInstance(
                R.string.confirm, icon, message, leftButton, rightButton).show(getFragmentManager(), "dialog");
    }

    /**
     * Static nested fragment that keeps all its content in the arguments Bundle, so the framework
     * can recreate it with the no-argument constructor and build the same dialog again.
     */
    public static class MyAlertDialogFragment extends DialogFragment {
        public static MyAlertDialogFragment newInstance(int title, int icon, String message, String leftButton,
                                                        String rightButton) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("title", title);
            bundle.putInt("icon", icon);
            bundle.putString("message", message);
            bundle.putString("bleft", leftButton);
            bundle.putString("bright", rightButton);
            frag.setArguments(bundle);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");
            int icon = getArguments().getInt("icon");
            String message = getArguments().getString("message");
            String bleft = getArguments().getString("bleft");
            String bright = getArguments().getString("bright");
            AlertDialog dlg = null;
            AlertDialog.Builder builder;
            // On API 21 and later the dialog uses the platform Material light alert theme; older
            // versions use the default theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(getActivity());
            }
            builder.setIcon(icon)
                    .setTitle(title)
                    .setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(bright, new DialogInterface.OnClickListener() {
                        // The cast ties this fragment to CustomerListForOrders as its host
                        // activity.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ((CustomerListForOrders) getActivity()).doPositiveClick();
                        }
                    })
                    .setNegativeButton(bleft, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ((CustomerListForOrders) getActivity()).doNegativeClick();
                        }
                    });
            dlg = builder.create();
            return dlg;
        }

    }

        /**
         * Acts only when the static mode is "call", dialling the static callersNumber set by the
         * row's call button.
         */
        private void doPositiveClick() {
		if (clickedOnDialog.equalsIgnoreCase("call")) {
			call(CustomerListForOrders.this, callersNumber);
		}
    }

    /**
     * Nothing else is needed here; the alert dialog closes itself when a button is pressed.
     */
    private void doNegativeClick() {

    }

    /**
     * Holds one row's looked-up views in the row's tag, so recycled rows skip findViewById.
     */
    private class ViewHolder {
		TextView tvName, tvCmpName, tvContactNo, tvEmailId, tvLoginId, tvCity, date;
		Button status, orders,
				subusers;
		LinearLayout lytName, lytCmpName, lytContactNo, lytEmailId, lytLoginId, lytCity, lytDetails, layout;
		ImageButton btnCallCustomer, btnAddToContacts;
	}



	/**
	 * Renders sort_customers; item ids are positions, and rows are addressed by position into
	 * sort_customers.
	 */
	private class CustomersAdapter extends BaseAdapter {
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// A new row inflates the layout, looks up every view once and stores the holder as its
			// tag; a recycled row reuses the holder from its tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.user_list_rows_for_orders, parent, false);
				holder = new ViewHolder();

				holder.date = (TextView) convertView.findViewById(R.id.tv_date);
				holder.tvName = (TextView) convertView.findViewById(R.id.tv_customer_name);
				holder.tvCmpName = (TextView) convertView.findViewById(R.id.tv_company_name);
				holder.tvContactNo = (TextView) convertView.findViewById(R.id.tv_contact_number);
				holder.tvEmailId = (TextView) convertView.findViewById(R.id.tv_email);
				holder.tvLoginId = (TextView) convertView.findViewById(R.id.tv_login_id);
				holder.tvCity = (TextView) convertView.findViewById(R.id.tv_city);
				holder.status = (Button) convertView.findViewById(R.id.btnStatus);
				holder.orders = (Button) convertView.findViewById(R.id.btnOrders);
				holder.subusers = (Button) convertView.findViewById(R.id.btnUsers);
				holder.layout = (LinearLayout) convertView.findViewById(R.id.mylayout);
				holder.lytDetails = (LinearLayout) convertView.findViewById(R.id.lytDetails);
				holder.lytName = (LinearLayout) convertView.findViewById(R.id.lytBuyerName);
				holder.lytCmpName = (LinearLayout) convertView.findViewById(R.id.lytCompanyName);
				holder.lytContactNo = (LinearLayout) convertView.findViewById(R.id.lytContactNo);
				holder.lytEmailId = (LinearLayout) convertView.findViewById(R.id.lytEmail);
				holder.lytLoginId = (LinearLayout) convertView.findViewById(R.id.lytLoginID);
				holder.btnCallCustomer = (ImageButton) convertView.findViewById(R.id.call_customer);
				holder.btnAddToContacts = (ImageButton) convertView.findViewById(R.id.add_customer_to_contacts);
				//Apply Font Style
				try {
					// Font failures are swallowed so the row still renders.
					final Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
					wsObj.setFont(holder.layout, tf);
				} catch (Exception localException) {
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
            // Every field and listener is set again on each bind, so a recycled row shows and acts
            // on the position it now displays, not the one it was created for.
            try {
                // Each text field falls back to "N/A" when its value is null or empty.
                if ((sort_customers.get(position).getCustName() != null) &&
                        (!sort_customers.get(position).getCustName().equals(""))) {
                    holder.tvName.setText(sort_customers.get(position).getCustName());
                } else {
                    holder.tvName.setText("N/A");
                }
                if ((sort_customers.get(position).getCustCompanyName() != null) &&
                        (!sort_customers.get(position).getCustCompanyName().equals(""))) {
                    holder.tvCmpName.setText(sort_customers.get(position).getCustCompanyName());
                } else {
                    holder.tvCmpName.setText("N/A");
                }

                if ((sort_customers.get(position).getCustContact() != null) &&
                        (!sort_customers.get(position).getCustContact().equals(""))) {
                    holder.tvContactNo.setText(sort_customers.get(position).getCustContact());
                } else {
                    holder.tvContactNo.setText("N/A");
                }
                if ((sort_customers.get(position).getCustEmail() != null) &&
                        (!sort_customers.get(position).getCustEmail().equals(""))) {
                    holder.tvEmailId.setText(sort_customers.get(position).getCustEmail());
                } else {
                    holder.tvEmailId.setText("N/A");
                }
                if ((sort_customers.get(position).getCustLoginID() != null) &&
                        (!sort_customers.get(position).getCustLoginID().equals(""))) {
                    holder.tvLoginId.setText(sort_customers.get(position).getCustLoginID());
                } else {
                    holder.tvLoginId.setText("N/A");
                }
                if ((sort_customers.get(position).getCustUserCity() != null) &&
                        (!sort_customers.get(position).getCustUserCity().equals(""))) {
                    holder.tvCity.setText(sort_customers.get(position).getCustUserCity());
                } else {
                    holder.tvCity.setText("N/A");
                }
                String strStatus = sort_customers.get(position).getCustUserStatus();
                holder.orders.setText(getString(R.string.orders));
                holder.subusers.setText(getString(R.string.users) + " (" + sort_customers.get(position).getSubUsers() + ")");
                holder.date.setText(String.format("Last Login: %s", sort_customers.get(position).getCustLastLogin()));
                // Badge colour by status: Active green, Pending Approval or Registered red with
                // the text shown as Pending Approval, Inactive orange, anything else blue with its
                // own text.
                if (strStatus.equalsIgnoreCase("Active")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_green));
                    holder.status.setText(strStatus);
                } else if (strStatus.equalsIgnoreCase("Pending Approval") || strStatus.equalsIgnoreCase("Registered")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_red));
                    holder.status.setText("Pending Approval");
                } else if (strStatus.equalsIgnoreCase("Inactive")) {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_orange));
                    holder.status.setText(strStatus);
                } else {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_blue));
                    holder.status.setText(strStatus);
                }
                //Call Customer
                holder.btnCallCustomer.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        if (holder.tvContactNo.getText().toString().isEmpty()) {
                            wsObj.displayMessage(listView, "Invalid number/Contact number not found", 1);
                        } else {
                            // Mode and number go into static fields before the confirmation
                            // dialog, because the dialog's Call button reaches them only through
                            // the activity.
                            clickedOnDialog = "call";
                            callersNumber = holder.tvContactNo.getText().toString();
                            showDialog("Please note : Call charges may be applicable as per your tariff",
                                    R.drawable.call_icon, "Close", "Call");
                        }
                    }
                });

                holder.btnAddToContacts.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        if (holder.tvContactNo.getText().toString().isEmpty()) {
                            wsObj.displayMessage(listView, "Invalid number/Contact number not found", 1);
                        } else {
                            // Opens the system insert-contact screen prefilled from the row's
                            // displayed texts; the outcome returns as request code 2 in
                            // onActivityResult.
                            Intent addContactIntent = new Intent(ContactsContract.Intents.Insert.ACTION);

                            addContactIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

                            addContactIntent.putExtra(ContactsContract.Intents.Insert.NAME, holder.tvName.getText().toString())
                                    .putExtra(ContactsContract.Intents.Insert.PHONE, holder.tvContactNo.getText().toString())
                                    .putExtra(ContactsContract.Intents.Insert.EMAIL, holder.tvEmailId.getText().toString())
                                    .putExtra(ContactsContract.Intents.Insert.COMPANY, holder.tvCmpName.getText().toString());
                            startActivityForResult(addContactIntent, 2);
                        }

                    }
                });
                //CLick on status button
                holder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status, Orders and details-area clicks repeat the grid item click:
                        // open orders when the customer has quotes, else show a message.
                        int customerKey = Integer.parseInt(sort_customers.get(position).getCustUserId());
                        if (AppProperty.customers.get(customerKey).getQuoteCount() > 0) {
                            loadOrders(customerKey);
                        } else {
                            wsObj.displayMessage(listView, "No Orders available for this user.", 1);
                        }
                    }
                });
                //CLick on Orders button
                holder.orders.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int customerKey = Integer.parseInt(sort_customers.get(position).getCustUserId());
                        if (AppProperty.customers.get(customerKey).getQuoteCount() > 0) {
                            loadOrders(customerKey);
                        } else {
                            wsObj.displayMessage(listView, "No Orders available for this user.", 1);
                        }
                    }
                });

                //Click on sub Users button
                holder.subusers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loads the customers under this customer instead of opening orders; when
                        // the load finishes the grid shows that customer's sub-users.
                        int customerKey = Integer.parseInt(sort_customers.get(position).getCustUserId());
                        if (AppProperty.customers.get(customerKey).getSubUsers() > 0) {
                            new LoadCustomersForParent(customerKey).execute();
                        } else {
                            wsObj.displayMessage(listView, "No Customers available for this user.", 1);
                        }
                    }
                });
                //Click on Details list
                holder.lytDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int customerKey = Integer.parseInt(sort_customers.get(position).getCustUserId());
                        if (AppProperty.customers.get(customerKey).getQuoteCount() > 0) {
                            loadOrders(customerKey);
                        } else {
                            wsObj.displayMessage(listView, "No Orders available for this user.", 1);
                        }
                    }
                });
			} catch (Exception localException) {
				localException.printStackTrace();
			}
			return convertView;
		}//end getView Function

		@Override
		public int getCount() {
			// Counts the filtered list, so the grid size follows getFiltered.
			return sort_customers.size();
		}//end getCount()

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}//end CustomersAdapter

	/**
	 * Task to notify users, with progress and result messages
	 */
	private class sendnotification extends AsyncTask<String, Void, Boolean> {
		public ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// Indeterminate progress dialog that the user cannot cancel while the task runs.
				progressDialog = ProgressDialog.show(CustomerListForOrders.this, "Notifying Users", "Please Wait...", true, false);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// params[1] is parsed only when it is not blank; a parse failure is just logged.
				if (params[1] != null && !params[1].trim().isEmpty()) {
					Integer.parseInt(params[1]);
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) {
			super.onPostExecute(aBoolean);
			try {
				// A socket failure flagged in AppProperty takes priority over the result, and only
				// a true result closes notifyCustomerDialog.
				if (!AppProperty.socketException) {
					if (aBoolean) {
						Toast.makeText(CustomerListForOrders.this, "Notification Sent successfully!", Toast.LENGTH_LONG).show();
						notifyCustomerDialog.dismiss();
					} else {
						Toast.makeText(CustomerListForOrders.this, "Error Sending Notification!", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(CustomerListForOrders.this, MessageList.msgNoInternetConn, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// Closed after whichever toast was shown.
			progressDialog.dismiss();
		}
	}

	/**
	 * Loads the customers under the given parent user
	 */
    private class LoadCustomersForParent extends AsyncTask<Void, Void, Void> {

		/**
		 * User whose child users are fetched: the buyer id for the first and swipe loads, or a
		 * row's user id for the sub-users button.
		 */
		private int parentUserId;

		public ProgressDialog progressDialog;

		LoadCustomersForParent(int userId) {
			parentUserId = userId;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// Empties the shared map before the fetch, so any lookup by key during the load finds
			// nothing.
			AppProperty.customers.clear();
			try {
				progressDialog = ProgressDialog.show(CustomerListForOrders.this, "", "Please Wait...", true, false);
				progressDialog.setCancelable(false);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}

		protected Void doInBackground(Void... urls) {
			// Customer mode replaces AppProperty.customers with the users under parentUserId;
			// distributor mode does not use parentUserId, deletes the customer list file and calls
			// getAllCustomers on a new WebServices. Errors are only logged.
			if (!isDistributor) {
				try {
					AppProperty.customers = wsObj.getUsersByParentId(parentUserId);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else {
				try {
					Util.deleteCustomerListFile();
				} catch (Exception localException1) {
					localException1.printStackTrace();
				}
				try {
					// Retrieve all customers
					WebServices customerList = new WebServices();
					customerList.getAllCustomers();
				} catch (Exception localException2) {
					localException2.printStackTrace();
				}
			}
            return null;
		}

		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			// Every derived list is rebuilt from scratch; searchData stays null until the
			// getFiltered call at the end reassigns it.
			searchData = null;
			customersList.clear();
			sort_customers.clear();
			custUserPrice.clear();
			custUserRole.clear();
			custOfflineMode.clear();
			custScreenshot.clear();
			custQuickPick.clear();
			custStockStatus.clear();
			custStatus.clear();
			try {
				if (AppProperty.socketException) {
					CommonUtils.showSockerError(1, listView);
				} else {
					if (AppProperty.customers != null && AppProperty.customers.size() > 0) {
						// keyAt walks the shared map by index, and each customer's attributes go
						// into the parallel lists in the same step, keeping their indices aligned.
						for (int loopCtr = 0; loopCtr < AppProperty.customers.size(); loopCtr++) {
							int customerKey = AppProperty.customers.keyAt(loopCtr);
							Customer customerObject = AppProperty.customers.get(customerKey);
							customersList.add(customerObject);
							custStatus.add(customerObject.getCustUserStatus());
							custUserPrice.add(customerObject.getCustUserPrice());
							custUserRole.add(customerObject.getCustUserRole());
							custOfflineMode.add(customerObject.getCustOfflineMode());
							custScreenshot.add(customerObject.getCustScreenShot());
							custQuickPick.add(customerObject.getCustQuickPick());
							custStockStatus.add(customerObject.getCustShowStock());
						}// end for loopctr
						// Reversing every list together flips the display order while index i in
						// each list stays on the same customer.
						Collections.reverse(customersList);
						Collections.reverse(custStatus);
						Collections.reverse(custUserPrice);
						Collections.reverse(custUserRole);
						Collections.reverse(custOfflineMode);
						Collections.reverse(custScreenshot);
						Collections.reverse(custQuickPick);
						Collections.reverse(custStockStatus);
						// sort_customers starts as the full list; the getFiltered call below
						// narrows it to the current spinner status.
						sort_customers.addAll(customersList);
					} else {
						wsObj.displayMessage(listView, "No Customers Found", 1);
						customersList.clear();
						sort_customers.clear();
					}
				}
			} catch (Exception e1) {
				// A failure while copying empties the shown lists and reports that no customers
				// were found.
				e1.printStackTrace();
				customersList.clear();
				sort_customers.clear();
				wsObj.displayMessage(listView, "No Customers Found", 1);
			}
			// Runs after success and failure alike: clears the refresh guard, stops the swipe
			// spinner, reapplies the spinner's current filter to the new data and closes the
			// progress dialog.
			isRefreshing = false;
			refreshLayout.setRefreshing(false);
			getFiltered(spnrFilterStatus.getSelectedItem().toString(), false, null);
			progressDialog.dismiss();
		}
	} // End LoadCustomers

}//End CustomerList
