/*
 * Shows the orders stored on the device in a grid and opens the details of any order the user
 * taps. onCreate runs init, which sets up the window, font, currency prefix and title, then starts
 * LoadOrders. LoadOrders reads pending orders from DatabaseHelper on a background thread, reverses
 * them and binds an OrdersAdapter to the grid. A tap on a row, its status or its details area
 * stores the selection in AppProperty and starts QuoteDetailsLoader, which fetches the full order
 * through WebServices and opens InputQueryCart with it. QR_Result is the list shared by the load
 * task, the adapter and every click listener.
 */
package com.pellaro.digitalcatalogue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.QuoteRequest;
import com.milalor.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;

public class OfflineOrderList extends BaseActivity
{
    /**
     * List behind the grid adapter. It stays null until the first LoadOrders finishes, and
     * onPostExecute makes it non-null before setting the adapter, because getCount reads its size
     * directly. Click listeners index into it by grid position, so it must match what the adapter
     * shows.
     */
    private ArrayList<QuoteRequest> QR_Result;
    GridView listView;
    WebServices wsObj = new WebServices();
    private DatabaseHelper dbHelper;
    /**
     * Shared with LoadOrders, which reuses this dialog if it is already showing instead of
     * stacking a second one. QuoteDetailsLoader uses its own field of the same name.
     */
    public ProgressDialog progressDialog;
    SharedPreferences myPrefs;
    /**
     * Prefix put before every amount in the grid. It is chosen once in init from
     * AppProperty.buyerCurrencySymbol.
     */
    private String mCurrency = "";
    private TextView tvTitle;
    /**
     * Static handle to the live activity. It is set in onCreate and cleared in onDestroy only if
     * it still points at this instance, so a newer instance is not wiped by an older one being
     * destroyed.
     */
    public static OfflineOrderList orderList;
    private Context context;
    /**
     * Request code passed to startActivityForResult when InputQueryCart is opened from
     * QuoteDetailsLoader.
     */
    static final int REQ_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {


    }


    @Override
    protected void grandPermission(int requestCode, boolean granted) {

    }

    /**
     * context and orderList are assigned before init because init starts LoadOrders, and the
     * adapter it installs reads context for status colours.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_order_list);
        context = this;
        orderList = this;
        init();

    }

    /**
     * Each optional setup step sits in its own try block, so a failure in one is only logged and
     * the later steps still run. Loading always starts at the end.
     */
    private void init() {
        myPrefs = getSharedPreferences(AppProperty.sharedPreferences, MODE_PRIVATE);
        // FLAG_SECURE makes Android block screenshots and screen recording of this window. It is
        // only applied when the app setting forbids screenshots.
        if(!AppProperty.screenShotAllowed)
        {
            try
            {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        try
        {
            wsObj.setTaskIconAndColor(this);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // The font asset path comes from AppProperty.fontStyle. WebServices.setFont applies it
            // to the view group found as mymainlayout.
            Typeface myFont = Typeface.createFromAsset(getAssets(),AppProperty.fontStyle);
            ViewGroup vg = (ViewGroup)findViewById(R.id.mymainlayout);
            wsObj.setFont(vg, myFont);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Matching is case-insensitive. A symbol of "inr" or "INR" selects the R.string.Rs prefix.
        // A symbol equal to R.string.code_hash selects R.string.code_sign. Anything else falls
        // back to R.string.USD.
        if(AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
            mCurrency = getString(R.string.Rs);
        else if(AppProperty.buyerCurrencySymbol.equalsIgnoreCase(getString(R.string.code_hash)))
            mCurrency = getString(R.string.code_sign);
        else
            mCurrency = getString(R.string.USD);

        tvTitle = (TextView)findViewById(R.id.title);
        tvTitle.setText(getString(R.string.offlineorders));

        listView = (GridView) findViewById(R.id.main_gv1);

        // The filter bar shared with the layout is hidden because this screen offers no filtering.
        LinearLayout ll = (LinearLayout) findViewById(R.id.filter_layout);
        ll.setVisibility(View.GONE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> l, View v, int position, long id)
            {
                // The selection is written to the AppProperty globals before any network check, so
                // it is updated even when the details cannot be fetched offline.
                AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                if(wsObj.isInternetOn())
                {
                    new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()));
                }
                else
                {
                    wsObj.displayMessage(listView,MessageList.msgNoInternetConn,1);
                }
            }
        });


        // Both branches load the list, since the orders come from the local database. Without a
        // connection the user also sees the no-connection message.
        if(wsObj.isInternetOn())
        {
            new LoadOrders().execute();
        }
        else
        {
            new LoadOrders().execute();
            wsObj.displayMessage(listView,MessageList.msgNoInternetConn,1);
        }

    }

    @Override
    protected void onDestroy()
    {
        if(orderList == this)
        {
            orderList = null;
        }
        super.onDestroy();
    }
    /**
     * Loads the locally stored pending orders and rebinds the grid. It runs on the UI thread
     * before and after the background query, and it may run while an earlier dialog is still
     * showing.
     */
    public class LoadOrders extends AsyncTask<String, Void, ArrayList<QuoteRequest>>
    {
        /**
         * Starts as the logged-in buyer. onPreExecute may switch it to the customer chosen in
         * CustomerListForOrders, and here it only decides whether the title names that customer.
         */
        int userid;
        public LoadOrders()
        {
            userid = AppProperty.buyerUserID;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            try
            {
                // A dialog that is already showing is relabelled rather than replaced, so only one
                // progress dialog is on screen. Otherwise a new one is shown that cannot be
                // cancelled.
                if(progressDialog != null && progressDialog.isShowing())
                {
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setTitle("Loading Orders");
                }
                else {
                    progressDialog = ProgressDialog.show(OfflineOrderList.this, "Loading Orders", "Please Wait...", true, false);
                }
            }
            catch(Exception e){e.printStackTrace();}

            // A selCustKey above zero means a customer was chosen. The title changes only when
            // that key differs from the buyer's own ID and AppProperty.customers has an entry for
            // it. For example, a key of 15 with customer name N and login L gives the title
            // orderlist + " for N(L)".
            if(CustomerListForOrders.selCustKey>0)
            {
                userid = CustomerListForOrders.selCustKey;
                if(userid!=AppProperty.buyerUserID)
                {
                    Customer sc = AppProperty.customers.get(userid);
                    if(sc != null)
                    {
                        tvTitle.setText(getString(R.string.orderlist) + " for " + sc.getCustName() + "(" + sc.getCustLoginID() + ")");
                    }
                }

            }


        }

        /**
         * Runs off the UI thread. openDB lazily creates the helper, and GetPendingOrderData("All")
         * fills the static DatabaseHelper.offlineOrderList, which is returned. That list is only
         * read after the fill call, so this order must be kept.
         */
        protected ArrayList<QuoteRequest> doInBackground(String... params)
        {
            openDB();
            dbHelper.GetPendingOrderData("All");
            return DatabaseHelper.offlineOrderList;
        }

        /**
         * Back on the UI thread. Any old rows are cleared first, so on a socket error or an empty
         * result the grid ends up empty rather than showing stale orders.
         */
        protected void onPostExecute(ArrayList<QuoteRequest> quotes)
        {
            super.onPostExecute(quotes);
            try
            {
                if(QR_Result != null)
                {
                    QR_Result.clear();
                }
                // A socket error recorded in AppProperty takes priority over the result. The error
                // is shown and the grid is left empty.
                if(AppProperty.socketException)
                {
                    CommonUtils.showSockerError(1, listView);
                }
                else
                {
                    if (quotes != null && quotes.size() > 0)
                    {
                        // Reverses the returned list in place, so the last row read is shown
                        // first: [A, B, C] becomes [C, B, A]. The reversal changes
                        // DatabaseHelper's static list itself, not a copy.
                        Collections.reverse(quotes);
                        QR_Result = quotes;
                    }
                    else
                    {
                        wsObj.displayMessage(listView, "No Orders Found", 1);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                wsObj.displayMessage(listView, "No Orders Found", 1);
            }
            // Guarantees a non-null list before the adapter is attached, so getCount and the click
            // handlers never see null.
            if(QR_Result == null)
            {
                QR_Result = new ArrayList<QuoteRequest>();
            }
            OrdersAdapter adapter = new OrdersAdapter();
            listView.setAdapter(adapter);

            // Dismisses the activity's shared dialog, whatever the outcome above.
            progressDialog.dismiss();
        }


    }

    /**
     * Fetches the full details of one order over the network and opens InputQueryCart with them.
     * params[0] must hold the quote ID as a decimal string.
     */
    private class QuoteDetailsLoader extends AsyncTask<String, Void, QuoteRequest>
    {
        public ProgressDialog progressDialog;
        /**
         * The buyer's ID is used unless a customer has been chosen in CustomerListForOrders. In
         * that case onPreExecute replaces it with that customer's key.
         */
        int userid =  AppProperty.buyerUserID;

        protected void onPreExecute()
        {
            super.onPreExecute();
            try
            {
                progressDialog = ProgressDialog.show(OfflineOrderList.this, "Loading Order Details", "Please Wait...", true, false);
            }
            catch(Exception e){e.printStackTrace();}
            if(CustomerListForOrders.selCustKey>0)
            {
                userid = CustomerListForOrders.selCustKey;
            }

        }

        protected QuoteRequest doInBackground(String... params)
        {
            // Integer.parseInt throws NumberFormatException for a non-numeric argument. Every
            // caller here passes String.valueOf of an int quote ID.
            return wsObj.getQuoteDetails(Integer.parseInt(params[0]), userid);
        }

        protected void onPostExecute(QuoteRequest selectedQuoteDetails)
        {
            super.onPostExecute(selectedQuoteDetails);
            try
            {
                // The socket-error flag is checked before the result, so a stale result is never
                // opened after a connection failure.
                if(!AppProperty.socketException)
                {
                    if (selectedQuoteDetails != null)
                    {
                        // The details are published globally in AppProperty and also passed as an
                        // intent extra, so InputQueryCart can read them either way.
                        AppProperty.selectedQuoteDetails = selectedQuoteDetails;

                        Intent intent = new Intent(OfflineOrderList.this, InputQueryCart.class);
                        intent.putExtra("SELECTED_QUOTE_REQUEST", selectedQuoteDetails);
                        intent.putExtra("SELECTED_UUID", selectedQuoteDetails.getQuoteUID());
                        // The order number is used when present. When it is null or empty, the PO
                        // number is used as text instead: an empty order number with PO number 57
                        // sends "57".
                        if(selectedQuoteDetails.getOrderNo()!= null && !selectedQuoteDetails.getOrderNo().isEmpty())
                            intent.putExtra("SELECTED_ORDER_NO",selectedQuoteDetails.getOrderNo());
                        else
                            intent.putExtra("SELECTED_ORDER_NO",String.valueOf(selectedQuoteDetails.getPoNumber()));
                        intent.putExtra("SELECTED_QUOTE_ID", String.valueOf(selectedQuoteDetails.getQuoteId()));
                        intent.putExtra("SELECTED_OLD_QUOTE_ID", selectedQuoteDetails.getOldQuoteId());
                        intent.putExtra("SELECTED_PO_NUMBER", String.valueOf(selectedQuoteDetails.getPoNumber()));
                        startActivityForResult(intent, REQ_CODE);
                        // Slides the new screen in from the right while this one slides out to the
                        // left.
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                    else
                    {
                        wsObj.displayMessage(listView, "No Data Found for this Order", 1);
                    }
                }
                else
                {
                    CommonUtils.showSockerError(1,listView);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                wsObj.displayMessage(listView, "Error!!", 1);
            }
            // Sits outside the try, so the dialog is dismissed on success, on an empty result and
            // after an exception.
            progressDialog.dismiss();
        }
    }
    /**
     * Caches one row's views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        TextView orderno, totalqty, totalamt, date, status;
        LinearLayout layout, amt_lyt, lytDetails;
        ImageButton btnDeleteOrder;
    }
    public class OrdersAdapter extends BaseAdapter {


        public OrdersAdapter() {

        }


        public int getCount() {
            return QR_Result.size();
        }

        /**
         * Returns no object. Callers read rows from QR_Result by position instead.
         */
        public Object getItem(int position) {
            return null;
        }

        /**
         * A row's ID is simply its position in QR_Result.
         */
        public long getItemId(int position) {
            return position;
        }


        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder finalHolder;
            ViewHolder holder;

            // Inflation and font setup happen only for new rows. Recycled rows keep their font and
            // reuse the holder stored in their tag. Font errors are swallowed so the row still
            // renders.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.order_list_rows, parent,false);
                try {
                    Typeface myFont = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(),AppProperty.fontStyle);
                    ViewGroup vg = (ViewGroup)convertView.findViewById(R.id.mylayout);
                    wsObj.setFont(vg, myFont);
                }
                catch(Exception e)
                {

                }

                holder = new ViewHolder();

                holder.orderno = (TextView) convertView.findViewById(R.id.tv_orders_no);
                holder.totalqty = (TextView) convertView.findViewById(R.id.tv_total_qty);
                holder.totalamt = (TextView) convertView.findViewById(R.id.tv_total_amt);
                holder.date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.status = (TextView) convertView.findViewById(R.id.tv_status);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.mylayout);
                holder.amt_lyt = (LinearLayout) convertView.findViewById(R.id.amt_lyt);
                holder.lytDetails = (LinearLayout) convertView.findViewById(R.id.lytDetails);
                holder.btnDeleteOrder = (ImageButton) convertView.findViewById(R.id.delete_order);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A final copy of the holder, so the delete listener below can read this row's status
            // text.
            finalHolder = holder;

            try {

                // The delete button is hidden on every row, although its click listener is still
                // attached below.
                holder.btnDeleteOrder.setVisibility(View.GONE);


                // The label is built from the quote ID, so quote ID 42 shows "Offline - 42".
                holder.orderno.setText(String.format("Offline - %d", QR_Result.get(position).getQuoteId()));
                holder.totalqty.setText(String.format("%d", QR_Result.get(position).getTotalQty()));

                // The row's price type picks which of the seven totals to show, with two decimals
                // after the currency prefix. Price type 3 with getTotalAmt3 of 12.5 shows the
                // prefix then "12.50". A price type outside 1 to 7 leaves the amount text as it
                // was.
                if(AppProperty.showPrice) {
                    holder.amt_lyt.setVisibility(View.VISIBLE);
                        if(QR_Result.get(position).getPriceType() == 1){
                            holder.totalamt.setText(String.format("%s%.2f", mCurrency,QR_Result.get(position).getTotalAmt1()));
                        }
                        else if(QR_Result.get(position).getPriceType() == 2){
                            holder.totalamt.setText(String.format("%s%.2f",mCurrency, QR_Result.get(position).getTotalAmt2()));
                        }
                        else if(QR_Result.get(position).getPriceType() == 3){
                            holder.totalamt.setText(String.format("%s%.2f", mCurrency,QR_Result.get(position).getTotalAmt3()));
                        }
                        else if(QR_Result.get(position).getPriceType() == 4){
                            holder.totalamt.setText(String.format("%s%.2f", mCurrency,QR_Result.get(position).getTotalAmt4()));
                        }
                        else if(QR_Result.get(position).getPriceType() == 5){
                            holder.totalamt.setText(String.format("%s%.2f", mCurrency,QR_Result.get(position).getTotalAmt5()));
                        }
                        else if(QR_Result.get(position).getPriceType() == 6){
                            holder.totalamt.setText(String.format("%s%.2f", mCurrency,QR_Result.get(position).getTotalAmt6()));
                        }
                        else if(QR_Result.get(position).getPriceType() == 7){
                            holder.totalamt.setText(String.format("%s%.2f", mCurrency,QR_Result.get(position).getTotalAmt7()));
                        }
                }
                else
                {
                    holder.amt_lyt.setVisibility(View.GONE);
                }
                // The amount area is hidden when its text is empty or exactly "0". This applies
                // even when showPrice made it visible just above.
                if(holder.totalamt.getText().toString().isEmpty() || holder.totalamt.getText().toString().equals("0")) {
                    holder.amt_lyt.setVisibility(View.GONE);
                }
                holder.date.setText(QR_Result.get(position).getRequestDate());
                holder.status.setText(QR_Result.get(position).getStatus());

                // Picks the status background colour by a case-insensitive name match, so "new"
                // and "NEW" get the same colour. "Processing" reuses the Packing colour, and any
                // unlisted status gets order_default.
                if (QR_Result.get(position).getStatus().equalsIgnoreCase("NEW"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context, R.color.order_New));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Ready for dispatch"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Readyfordispatch));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Dispatched"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Dispatched));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Shipped"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Shipped));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("In Transit"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_InTransit));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Exchange"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Exchange));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Stock Requested"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_StockRequested));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Sampling"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Sampling));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Sent"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Sent));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("ReScheduled"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_ReScheduled));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Cancelled"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Cancelled));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Deleted"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Deleted));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Ordered"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Ordered));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Approved"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Approved));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Pending"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Pending));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Delivered"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Delivered));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Client Deleted"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_ClientDeleted));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Packing"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Packing));
                }
                else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Processing"))
                {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_Packing));
                }
                else {
                    holder.status.setBackgroundColor(ContextCompat.getColor(context,R.color.order_default));
                }


                // Only rows whose status text is exactly "Delivered" or "Cancelled"
                // (case-sensitive) open the delete confirmation. Any other status only shows a
                // message. The row's quote ID is stored globally first, in either case.
                holder.btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        if (finalHolder.status.getText().equals("Delivered") || finalHolder.status.getText().equals("Cancelled")) {
                            // Builds the confirmation dialog with "Close" as the negative button
                            // and "Delete Order" as the positive one.
                            showDialog("Order once deleted cannot be retrieved", R.drawable.del_popup, "Close", "Delete Order");
                        } else {
                            wsObj.displayMessage(listView, "Order cannot be Deleted until Delivered", 1);
                        }
                    }
                });
                // Tapping the status does the same as tapping the grid item: it stores the
                // selection and loads details when online.
                holder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        if (wsObj.isInternetOn()) {
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()));
                        } else {
                            wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 1);
                        }

                    }
                });
                // The details area repeats the same selection and loading path as the status
                // label.
                holder.lytDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        if (wsObj.isInternetOn()) {
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()));
                        } else {
                            wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 1);
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

    }



    /**
     * A static nested DialogFragment, so the framework can recreate it. Its contents travel only
     * through the arguments Bundle built in newInstance. Button clicks cast the host activity to
     * OfflineOrderList, so it must only be shown from this activity.
     */
    public static class MyAlertDialogFragment extends DialogFragment
    {
        /**
         * title is a string resource ID and icon a drawable ID. bleft labels the negative button
         * and bright the positive one.
         */
        public static MyAlertDialogFragment newInstance(int title, int icon, String message, String bleft, String bright) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            args.putInt("icon", icon);
            args.putString("message", message);
            args.putString("bleft", bleft);
            args.putString("bright", bright);
            frag.setArguments(args);
            return frag;
        }
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            int title = getArguments().getInt("title");
            int icon = getArguments().getInt("icon");
            String message = getArguments().getString("message");
            String bleft = getArguments().getString("bleft");
            String bright = getArguments().getString("bright");
            AlertDialog.Builder builder;
            // From Lollipop on, the Material light alert theme is used. Older versions get the
            // default dialog theme.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
            }
            else {
                builder = new AlertDialog.Builder(getActivity());
            }
            // The positive button, labelled bright, calls doPositiveClick, and the negative one,
            // labelled bleft, calls doNegativeClick. The dialog can be dismissed by tapping
            // outside it, which calls neither.
            builder.setIcon(icon).setTitle(title).setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(bright, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ((OfflineOrderList)getActivity()).doPositiveClick();
                        }
                    })
                    .setNegativeButton(bleft, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ((OfflineOrderList)getActivity()).doNegativeClick();
                        }
                    });
            return builder.create();
        }
    }
    /**
     * The dialog title is always R.string.confirm. The fragment is shown under the tag "dialog"
     * with the platform fragment manager, matching the platform DialogFragment above.
     */
    public void showDialog(String message, int icon, String left, String right){
        DialogFragment newFragment = OfflineOrderList.MyAlertDialogFragment.newInstance(
                R.string.confirm, icon, message, left, right);
        newFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Runs when the confirm button is pressed. Without a connection it shows the socket error
     * message on the grid.
     */
    public void doPositiveClick()
    {
        if(!wsObj.isInternetOn()){
            CommonUtils.showSockerError(1, listView);
        }
    }

    public void doNegativeClick()
    {
    }

    /**
     * Creates the database helper on first use and reuses it after that. It is built with
     * MainActivity.activity as its context, not this activity.
     */
    public void openDB()
    {
        if (this.dbHelper == null)
        {
            this.dbHelper = new DatabaseHelper(MainActivity.activity);
        }
    }

}
