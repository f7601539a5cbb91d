/*
 * Lists pending orders fetched for the current buyer user, loads a tapped order's full details and
 * opens them in a cart screen. It cancels the order on the server when that screen returns the
 * cancel code. Three background tasks make the web calls: LoadOrders refills the mOrders list that
 * the grid adapter reads, QuoteDetailsLoader fetches the tapped order's details, and CancelOrders
 * reports the outcome and then reloads. The tapped order is kept in mSelectedOrder and in
 * AppProperty selection fields, which the details step reads after the tap.
 */
package com.pellaro.digitalcatalogue;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteRequest;
import com.milalor.util.CommonUtils;
import com.milalor.util.Util;

import java.util.ArrayList;

/*
 * Pending orders of the logged-in user's sub-users (SOAP getPendingQuotationsWithSubUsers). A tap
 * loads the order's details and opens PendingInputQueryCart; its cancel result (10) cancels the
 * order on the server and the list is reloaded.
 */
public class PendingOrderActivity extends BaseActivity {
    /**
     * Extra keys under which the tapped order's requestor name, city and company are passed to the
     * cart screen.
     */
    public static final String SELECTED_USER_NAME = "SELECTED_USER_NAME";
    public static final String SELECTED_USER_CITY = "SELECTED_USER_CITY";
    public static final String SELECTED_USER_COMPANY = "SELECTED_USER_COMPANY";
    /**
     * Request code for the cart screen; its result is acted on only when it equals CANCEL_ORDER.
     */
    private static final int REQ_CODE = 1;
    private static final int CANCEL_ORDER = 10;

    /**
     * Static, so one client is shared by every instance of this activity and by all three tasks.
     */
    private static WebServices wsObj = new WebServices();
    /**
     * Backing list for the adapter; it is changed only in LoadOrders.onPostExecute on the main
     * thread, followed by notifyDataSetChanged.
     */
    private final ArrayList<QuoteRequest> mOrders = new ArrayList<>();
    private View mView;
    private GridView mListView;
    private TextView mTVNoItem;
    private ProgressBar mProgressIndicator;
    private SwipeRefreshLayout mRefreshLayout;
    private OrdersAdapter mOrdersAdapter;
    /**
     * Set on each tap and read later by QuoteDetailsLoader for the extras; a second tap before the
     * first load finishes replaces it.
     */
    private QuoteRequest mSelectedOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = LayoutInflater.from(this).inflate(R.layout.fragment_tabs, null);
        setContentView(mView);
        setTitle("Pending Orders");
        mListView = (GridView) findViewById(R.id.main_gv1);
        mTVNoItem = (TextView) findViewById(R.id.tv_no_item);
        mProgressIndicator = (ProgressBar) findViewById(R.id.loading);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mTVNoItem.setText("No Pending Orders");
        mTVNoItem.setVisibility(View.GONE);
        mOrdersAdapter = new OrdersAdapter();
        mListView.setAdapter(mOrdersAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match mOrders because the adapter serves that list in order.
                mSelectedOrder = mOrders.get(position);
                // Stores the chosen order's identifiers in the shared AppProperty fields before
                // the details load starts.
                AppProperty.selPONumber = mSelectedOrder.getPoNumber();
                AppProperty.selOrderNumber = mSelectedOrder.getOrderNo();
                AppProperty.selQuoteId = mSelectedOrder.getQuoteId();
                AppProperty.selQuoteUID = mSelectedOrder.getQuoteUID();
                new QuoteDetailsLoader().execute(mSelectedOrder);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-runs the same load; LoadOrders stops the refresh spinner when it
                // finishes.
                new LoadOrders().execute();
            }
        });
        new LoadOrders().execute();
    }

    @Override
    protected void grandPermission(int requestCode, boolean isGranted) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 from the cart screen starts a cancel; any other result, including
        // back navigation, leaves the list unchanged.
        if (requestCode == REQ_CODE && resultCode == CANCEL_ORDER) {
            new CancelOrders().execute();
        }
    }

    private class LoadOrders extends AsyncTask<Void, Void, ArrayList<QuoteRequest>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<QuoteRequest> doInBackground(Void... voids) {
            // Network failure is read afterwards from AppProperty.socketException, not from the
            // return value.
            return wsObj.getQuoteRequestsForPendingOrdersofSubUsers(AppProperty.buyerUserID);
        }

        @Override
        protected void onPostExecute(ArrayList<QuoteRequest> list) {
            super.onPostExecute(list);
            // Clearing before the checks means a network error or null result shows an empty grid
            // with the no-items text instead of old rows.
            mOrders.clear();
            if (AppProperty.socketException) {
                CommonUtils.showSockerError(1, mView);
            } else if (list != null) {
                mOrders.addAll(list);
            }
            mTVNoItem.setVisibility(mOrders.isEmpty() ? View.VISIBLE : View.GONE);
            mOrdersAdapter.notifyDataSetChanged();
            mProgressIndicator.setVisibility(View.GONE);
            mRefreshLayout.setRefreshing(false);
        }
    }

    private class QuoteDetailsLoader extends AsyncTask<QuoteRequest, Void, QuoteRequest> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(PendingOrderActivity.this);
        }

        @Override
        protected QuoteRequest doInBackground(QuoteRequest... orders) {
            // Requests details by the tapped order's quote id and registered client id; a null
            // result is reported as no data.
            return wsObj.getQuoteDetails(orders[0].getQuoteId(), orders[0].getRegisteredClientId());
        }

        @Override
        protected void onPostExecute(QuoteRequest quoteRequest) {
            super.onPostExecute(quoteRequest);
            Util.removeProgressDialog();
            if (AppProperty.socketException) {
                CommonUtils.showSockerError(1, mView);
            } else if (quoteRequest == null) {
                wsObj.displayMessage(mView, "No Data Found for this Order", 1);
            } else {
                // Hands the details to the cart screen through a shared static field; only the
                // requestor labels travel as intent extras.
                AppProperty.selectedQuoteDetails = quoteRequest;
                Intent intent = new Intent(PendingOrderActivity.this, PendingInputQueryCart.class);
                intent.putExtra(SELECTED_USER_NAME, mSelectedOrder.getRequestorName());
                intent.putExtra(SELECTED_USER_CITY, mSelectedOrder.getRequestorCity());
                intent.putExtra(SELECTED_USER_COMPANY, mSelectedOrder.getRequestorCompanyName());
                startActivityForResult(intent, REQ_CODE);
            }
        }
    }

    private class CancelOrders extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(PendingOrderActivity.this);
        }

        @Override
        protected String doInBackground(Void... voids) {
            return wsObj.cancelOrder();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Util.removeProgressDialog();
            if (AppProperty.socketException) {
                CommonUtils.showSockerError(1, mView);
            } else if (result != null && result.contains("true")) {
                wsObj.displayMessage(mView, "Order Cancelled Successfully!", 1);
                new LoadOrders().execute();
            } else {
                // Otherwise the message is the third pipe-separated field, e.g. "a|b|c" shows "c";
                // a null result or fewer than three fields throws and falls back to the generic
                // error.
                try {
                    wsObj.displayMessage(mView, result.split("\\|")[2], 1);
                } catch (Exception ex) {
                    wsObj.displayMessage(mView, "Error!!", 1);
                }
            }
        }
    }

    private class OrdersAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mOrders.size();
        }

        @Override
        public Object getItem(int position) {
            return mOrders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so they change whenever the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when given one, otherwise inflates a new row without attaching
            // it to the grid.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(PendingOrderActivity.this).inflate(R.layout.order_list_rows, parent, false);
            QuoteRequest order = mOrders.get(position);
            // Shows the order number when non-empty, else the PO number; e.g. a null or empty
            // order number with PO 1234 shows "1234".
            String orderNo = order.getOrderNo() != null && !order.getOrderNo().isEmpty() ? order.getOrderNo() : String.valueOf(order.getPoNumber());
            ((TextView) row.findViewById(R.id.tv_orders_no)).setText(orderNo);
            ((TextView) row.findViewById(R.id.name_tv)).setText(order.getRequestorName());
            ((TextView) row.findViewById(R.id.company_tv)).setText(order.getRequestorCompanyName());
            ((TextView) row.findViewById(R.id.tv_total_qty)).setText(String.valueOf(order.getTotalQty()));
            ((TextView) row.findViewById(R.id.tv_total_amt)).setText(Util.formater.format(order.getTotalAmt1()));
            ((TextView) row.findViewById(R.id.tv_date)).setText(order.getRequestDate());
            ((TextView) row.findViewById(R.id.tv_status)).setText(order.getStatus());
            return row;
        }
    }
}
