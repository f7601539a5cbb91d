/*
 * Shows one tab of a user's order list in a grid, loading orders for a status filter from the
 * server and letting the user open, cancel, delete, pay for, rate, share or download invoices for
 * each order. LoadOrders fills QR_Result, and OrdersAdapter binds each row from that list and
 * wires per-row buttons. Those buttons start small AsyncTasks (delete, cancel, update status,
 * confirm delivery, payment, details). The server-changing tasks end by rerunning LoadOrders so
 * the grid reflects the new state. The selected order is passed between steps through static
 * AppProperty fields and the fragment fields mSelectedPosion, mSelectedtatus and mSelectedVoucher,
 * so the click that sets them must run before the task that reads them.
 */
package com.pellaro.digitalcatalogue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pellaro.async.DownloadFileFromURL;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.fragment.MakePayment;
import com.pellaro.listner.ActionDeleteListner;
import com.milalor.util.CommonUtils;
import com.milalor.util.FeedbackAlertDialog;
import com.milalor.util.HttpConnector;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.MyToastMessage;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The fragment runs its network work in inner AsyncTasks that read and write its fields directly,
 * so each task must finish on the main thread while this fragment's views still exist.
 */
public class TabFragment extends Fragment {


    /**
     * Status filter sent to the server by every LoadOrders call; init replaces the default with
     * the SELECTED argument, and several tasks turn an empty value into "All" before reloading.
     */
    public String SELECTED_TAB = "Ordered";
    /**
     * Created in onViewCreated before init runs, because LoadOrders.onPostExecute attaches it to
     * the grid after every load.
     */
    public OrdersAdapter mOrderAdapter = null;
    /**
     * Backing list for OrdersAdapter. Every row, button and price calculation indexes into it by
     * adapter position, and LoadOrders swaps in the list returned by the server call rather than
     * copying into it.
     */
    public ArrayList<QuoteRequest> QR_Result;
    /**
     * Second list holding the rows of the last successful load; LoadOrders clears it and refills
     * it with addAll after each load.
     */
    public ArrayList<QuoteRequest> QR_Result_Orig;
    public static final String SELECTED = "SELECTED";
    /**
     * Single helper shared by all tasks for connectivity checks, message display, fonts and the
     * order web calls.
     */
    WebServices wsObj = new WebServices();
    private GridView listView;
    private TextView mTVNoItem;
    private Context mContext;
    /**
     * Static pointer to the fragment whose view was created most recently; MyAlertDialogFragment
     * is a static class and reaches the fragment only through this field for its negative button.
     */
    private static TabFragment mTabFragment;
    /**
     * Status text of the row last tapped for details; QuoteDetailsLoader uses it to pick which
     * cart activity to open.
     */
    private String selectedStatus = "Ordered";
    private SwipeRefreshLayout refreshLayout;
    /**
     * Guards the pull-to-refresh listener against starting a second LoadOrders while one is
     * running; only LoadOrders.onPostExecute or the offline branch clear it.
     */
    private boolean isRefreshing = false;
    public String mScreenName = "OrderList";
    /**
     * Added unchanged to every computed net total in updateCalculationGST; this class only reads
     * it, so it stays 0.0 unless code elsewhere assigns it.
     */
    public double shippingAmt = 0.0;
    /**
     * Tax for the row being priced; calculateTotalAmountWithTax writes it and updateCalculationGST
     * reads it, so the two must be called in that order for the same position.
     */
    public double taxTotal = 0;
    /**
     * Adapter position captured when the update-status or share-invoice button is tapped;
     * LoginValidation and shareFile read it later to find the same row.
     */
    private int mSelectedPosion = 0;
    /**
     * Request code for the order-details activity; onActivityResult reacts only to results
     * carrying this code.
     */
    private static final int REQ_CODE = 1;
    /**
     * Order status and voucher type chosen in the update-status dialog spinners, later sent to the
     * server by UpdateOrderStatus; they also preselect those values the next time the dialog
     * opens.
     */
    private String mSelectedtatus = "", mSelectedVoucher = "";
    private ProgressDialog mProgressDialog;
    /**
     * Holds the download task started by the share-invoice button.
     */
    private AsyncTask<String, String, String> mDownloadFileFromURL;
    private View mView;
    /**
     * Permission request code used by the share-invoice button; openDefaultViewer passes its own
     * literal code instead.
     */
    private static final int REQUEST_WRITE = 100;
    /**
     * Spinner shown while LoadOrders runs; tinted with the app theme colour in init.
     */
    private ProgressBar mProgressIndicator;


    /**
     * Stores the tab's status filter in the arguments bundle so init can read it back from
     * getArguments(); the bundle capacity of 1 matches the single entry put into it.
     */
    public static final TabFragment newInstance(String selected) {
        TabFragment mTabFragment = new TabFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString(SELECTED, selected);
        mTabFragment.setArguments(bundle);
        return mTabFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tabs, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before init starts LoadOrders, whose onPostExecute sets it on the
        // grid.
        mOrderAdapter = new OrdersAdapter();

        // mContext and the static mTabFragment are set before init so the tasks started from it
        // can show dialogs and so the alert dialog's negative button can reach this instance.
        mContext = getActivity();
        mTabFragment = this;
        mView = view;
        // Looks up the views and triggers the first load.
        init(view);
    }


    /**
     * Binds views, reads the tab filter, starts the first load if online and installs the
     * pull-to-refresh listener. The progress indicator must be found before LoadOrders executes,
     * because its onPreExecute makes it visible immediately.
     */
    private void init(View view) {
        // Starts with an empty list so the adapter reports zero rows until the first load
        // completes.
        QR_Result = new ArrayList<QuoteRequest>();
        listView = (GridView) view.findViewById(R.id.main_gv1);
        mTVNoItem = (TextView) view.findViewById(R.id.tv_no_item);
        mProgressIndicator = view.findViewById(R.id.loading);
        // Tints the indeterminate spinner drawable with the app theme colour using SRC_IN, which
        // keeps the drawable's shape and replaces its colour.
        mProgressIndicator.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(),R.color.app_theme), PorterDuff.Mode.SRC_IN);
        // Overwrites the "Ordered" default with the value newInstance stored; this relies on the
        // fragment having been created through newInstance.
        SELECTED_TAB = getArguments().getString(SELECTED);
        // The first load does not set isRefreshing, so a pull gesture during it can start a second
        // load.
        if (wsObj.isInternetOn()) {
            new LoadOrders().execute(SELECTED_TAB);
        } else {
            wsObj.displayMessage(view, MessageList.msgNoInternetConn, 1);
        }

        // Assigned after LoadOrders has started, which still works because onPostExecute runs
        // later on the main thread, after init has returned and refreshLayout is set.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores pulls while a refresh is in progress; onPostExecute of LoadOrders resets
                // the flag and stops the animation.
                if (!isRefreshing) {
                    isRefreshing = true;
                    refreshLayout.setRefreshing(true);
                    if (wsObj.isInternetOn()) {
                        new LoadOrders().execute(SELECTED_TAB);
                    } else {
                        wsObj.displayMessage(refreshLayout, MessageList.msgNoInternetConn, 1);
                        // Offline, no task will run to clear the flag, so it is reset here
                        // together with the refresh animation.
                        isRefreshing = false;
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }


    /**
     * Builds and shows a confirm dialog whose positive button label bRight also picks the action:
     * "Cancel Order" (any case) opens a feedback form before cancelling, and any other label
     * deletes the order. Both actions check connectivity first and show a socket error on the grid
     * when offline.
     */
    public void showDialog(String msg, int icon, final String bLeft, final String bRight) {
        DialogFragment newFragment = MyAlertDialogFragment.newInstance(
                R.string.confirm, icon, msg, bLeft, bRight, new ActionDeleteListner() {
                    @Override
                    public void onClickDelete() {
                        if (wsObj.isInternetOn()) {
                            if (bRight.equalsIgnoreCase("Cancel Order")) {
                                // The cancel path collects a reason first; the feedback dialog's
                                // OK handler is what finally starts CancelOrders.
                                final FeedbackAlertDialog feedbackAlertDialog = new FeedbackAlertDialog(getActivity(), 0);
                                feedbackAlertDialog.setOnOkClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {
                                    @Override
                                    public void onClick(FeedbackAlertDialog object) {

                                        // When the reason spinner is on its first entry, the
                                        // free-text message needs at least 5 characters and the
                                        // mobile number at least 10; for example, a 4-character
                                        // message stops here with a toast and leaves the dialog
                                        // open.
                                        if (feedbackAlertDialog.mReasonSpn.getSelectedItemPosition() == 0) {
                                            if (feedbackAlertDialog.edtMessage.getText().length() < 5) {
                                                MyToastMessage.displayMessage(0, "Message should consist atleast 5 Characters", Toast.LENGTH_LONG, getActivity());
                                                return;
                                            }
                                        }
                                        if (feedbackAlertDialog.mReasonSpn.getSelectedItemPosition() == 0) {
                                            if (feedbackAlertDialog.edtMobile.getText().length() < 10) {
                                                MyToastMessage.displayMessage(0, "Invalid Number", Toast.LENGTH_LONG, getActivity());
                                                return;
                                            }
                                        }
                                        // Once validation passes the dialog is closed, the
                                        // feedback text is sent through CommonUtils, and only then
                                        // is the cancellation request started.
                                        feedbackAlertDialog.dismiss();
                                        CommonUtils.sendfeedback(getActivity(),
                                                feedbackAlertDialog.getMessage(),
                                                false,
                                                0
                                        );
                                        new CancelOrders().execute();

                                    }
                                });
                                // Cancel only closes the feedback dialog; no request is sent and
                                // the order stays unchanged.
                                feedbackAlertDialog.setOnCancelClickListener(new FeedbackAlertDialog.OnSendEventClickListener() {
                                    @Override
                                    public void onClick(FeedbackAlertDialog object) {
                                        feedbackAlertDialog.dismiss();

                                    }
                                });

                                // Registered with an empty body; typing has no extra effect here.
                                feedbackAlertDialog.setOnTextChangeListener(new FeedbackAlertDialog.OnMessageTextChangeListener() {
                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    }
                                });
                                // Prefixes the feedback with the order and voucher numbers that
                                // the cancel button stored in AppProperty before calling
                                // showDialog.
                                feedbackAlertDialog.appendMsg = "Order Id : " + AppProperty.selPONumber + "\n" + "Voucher No : " + AppProperty.selOrderNumber + "\nCancellation Feedback : ";
                                feedbackAlertDialog.show();
                            } else {
                                // Any positive label other than "Cancel Order", such as "Delete
                                // Order", deletes the order recorded in AppProperty.
                                new DeleteOrders().execute();
                            }
                        } else {
                            CommonUtils.showSockerError(1, listView);
                        }
                    }
                }
        );

        // Uses the fragment's own manager with the tag "dialog".
        newFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Static alert-dialog fragment that renders the title, icon, message and two button labels
     * from its arguments and forwards the positive click to a listener.
     */
    public static class MyAlertDialogFragment extends DialogFragment {
        /**
         * Held in a plain field rather than the arguments bundle, so only an instance created by
         * newInstance has it; the positive handler checks it for null.
         */
        ActionDeleteListner mActionDeleteListner;

        /**
         * Packs the title resource, icon resource, message and button labels into arguments, which
         * onCreateDialog reads back under the same keys.
         */
        public static MyAlertDialogFragment newInstance(int title, int icon, String msg, String bLeft, String bRight, ActionDeleteListner actionDeleteListner) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            frag.mActionDeleteListner = actionDeleteListner;
            Bundle args = new Bundle();
            args.putInt("title", title);
            args.putInt("icon", icon);
            args.putString("message", msg);
            args.putString("bleft", bLeft);
            args.putString("bright", bRight);

            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");
            int icon = getArguments().getInt("icon");
            String msg = getArguments().getString("message");
            String bLeft = getArguments().getString("bleft");
            String bRight = getArguments().getString("bright");
            AlertDialog.Builder builder;
            // From API 21 the material light alert theme is applied; older versions use the
            // default dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(getActivity());
            }
            return builder
                    .setIcon(icon)
                    .setTitle(title)
                    .setCancelable(true)
                    .setMessage(msg)
                    .setPositiveButton(bRight,
                            new DialogInterface.OnClickListener() {
                                // The right-hand label goes on the positive button, so tapping it
                                // runs the action chosen in TabFragment.showDialog.
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // Skips the call when no listener was attached to this
                                    // instance.
                                    if (mActionDeleteListner != null) {
                                        mActionDeleteListner.onClickDelete();
                                    }
                                }
                            }
                    )
                    .setNegativeButton(bLeft,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Goes through the static mTabFragment, which points at the
                                    // most recently created tab fragment; doNegativeClick does
                                    // nothing.
                                    mTabFragment.doNegativeClick();
                                }
                            }
                    )
                    .create();
        }
    }

    /**
     * Deletes without asking for confirmation, with the same offline socket-error handling as the
     * dialog path.
     */
    public void doPositiveClick() {
        if (wsObj.isInternetOn()) {
            new DeleteOrders().execute();
        } else {
            CommonUtils.showSockerError(1, listView);
        }
    }

    /**
     * Negative choice in the confirm dialog; intentionally leaves the order untouched.
     */
    public void doNegativeClick() {
    }

    /**
     * Reacts only to the details activity started with REQ_CODE: result code 10 cancels the order
     * recorded in AppProperty, and 111 or 999 reload the list, but only when the returned intent
     * carries a "reload" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CODE) {
            if (resultCode == 10) {
                cancelOrder();
            } else if (resultCode == 111 || resultCode == 999) {
                // Any failure while reading the returned intent is printed and the list stays as
                // it was.
                try {
                    if (data != null) {
                        if (data.hasExtra("reload")) {
                            new LoadOrders().execute(SELECTED_TAB);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Starts the cancellation for the order already recorded in AppProperty; reached from
     * onActivityResult.
     */
    private void cancelOrder() {
        new CancelOrders().execute();
    }

    /**
     * Sends the status chosen in the update-status dialog to the server and reloads the tab on
     * success. It is started only by LoginValidation after the stored credentials are accepted.
     */
    private class UpdateOrderStatus extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Util's shared progress dialog; onPostExecute removes it before looking at the
            // response.
            Util.showProgressDialog(mContext);

        }

        @Override
        protected String doInBackground(String... args) {

            // Builds the POST target from the REST host and merchant path.
            String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/UpdateQuotationStatus";
            // Argument order matters: args[0] is the order status, args[1] the voucher type and
            // args[2] the quote id, matching the execute call in LoginValidation; notification,
            // SMS and mail flags are always sent as true.
            String params = "orderstatus=" + args[0]
                    + "&voucherType=" + args[1]
                    + "&quoteId=" + args[2]
                    + "&sendnotification=true&sendsms=true&sendmail=true";
            try {
                HttpConnector mHttpConnector = new HttpConnector();
                return mHttpConnector.sendPost(url, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed request returns null, which onPostExecute treats like any non-"true" reply
            // and shows the connection error.
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                Util.removeProgressDialog();
                // Only a reply equal to "true", ignoring case, counts as success; anything else,
                // including null, shows the connection error.
                if ("true".equalsIgnoreCase(response)) {
                    // An empty filter is replaced by "All" before reloading.
                    if (SELECTED_TAB.equals("")) {
                        SELECTED_TAB = "All";
                    }
                    new LoadOrders().execute(SELECTED_TAB);
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-checks the stored login before a status update; a successful check starts
     * UpdateOrderStatus with the dialog selections and the quote id of the row at mSelectedPosion.
     */
    public class LoginValidation extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);

        }

        @Override
        protected String doInBackground(String... args) {

            // The login id and password saved in preferences are read at request time and
            // URL-encoded into the query; missing preferences fall back to empty strings.
            String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/loginvalidation.jsp?isAjax=true&username=" + Uri.encode(PreferenceManager.getUserPreference(getActivity(), "loginid", "")) + "&password=" + Uri.encode(PreferenceManager.getUserPreference(getActivity(), "password", ""));
            try {
                HttpConnector mHttpConnector = new HttpConnector();
                return mHttpConnector.sendGet(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Util.removeProgressDialog();
            try {
                // Success is recognised only when the response text begins with "adminpanel.jsp";
                // a null or any other reply shows the connection error.
                if (response != null && response.startsWith("adminpanel.jsp")) {
                    // Reads mSelectedtatus, mSelectedVoucher and mSelectedPosion as they are now,
                    // so they must still hold the values set by the update-status button and
                    // dialog.
                    new UpdateOrderStatus().execute(mSelectedtatus, mSelectedVoucher, String.valueOf(QR_Result.get(mSelectedPosion).getQuoteId()));
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tells the server the buyer received the order whose quote id is args[0], then reloads the
     * tab on success or shows the server's message.
     */
    public class ConfirmedDeliveredOrder extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);

        }

        @Override
        protected String doInBackground(String... args) {

            // The quote id arrives as a string from recievedOrdersAlert and is appended to the
            // query.
            String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/ConfirmedDeliveredOrder?username=" + PreferenceManager.getUserPreference(getActivity(), "loginid", "") + "&password=" + Uri.encode(PreferenceManager.getUserPreference(getActivity(), "password", "")) + "&quoteId=" + args[0];
            try {
                HttpConnector mHttpConnector = new HttpConnector();
                return mHttpConnector.sendGet(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                Util.removeProgressDialog();
                if (response != null) {
                    // The reply is parsed as JSON into FilterResponse; a reply that is not valid
                    // JSON throws and is only printed by the outer catch.
                    FilterResponse mFilterResponse = new Gson().fromJson(response, FilterResponse.class);
                    // Compares the status to "success" ignoring case; any other status displays
                    // the message the server sent back.
                    if (mFilterResponse.getStatus().equalsIgnoreCase("success")) {
                        if (SELECTED_TAB.equals("")) {
                            SELECTED_TAB = "All";
                        }
                        new LoadOrders().execute(SELECTED_TAB);
                    } else {
                        wsObj.displayMessage(null, mFilterResponse.getMessage(), 1);
                    }
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, 1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fallback invoice viewer used when no app can open the PDF link. It downloads the invoice
     * into Util.FILE_PATH and opens it with the app's own viewer.
     */
    private void openDefaultViewer(View mView, int pos) {
        // Continues only when storage write permission is granted and the merchant path equals the
        // one named here; in every other case the toast at the end is shown. checkPermissionView
        // also starts a permission request when the permission is missing.
        if (checkPermissionView(mView, getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1021)
                && ClientConfig.merchantPath.equalsIgnoreCase("MEDIFEET")) {
            if (wsObj.isOnline()) {
                Util.showProgressDialog(mContext);
                // The listener runs once the download finishes and opens the file under its
                // returned name if it exists on disk, otherwise reporting "File not found.".
                DownloadFileFromURL mDownloadFileFromURL = new DownloadFileFromURL(new DownloadFileFromURL.DownloadListner() {
                    @Override
                    public void onResult(String fileName) {
                        String FilePath = Util.FILE_PATH;
                        File file = new File(FilePath, fileName);
                        if (file.exists())
                            Util.openPdfCustomViewer(file.getName());
                        else
                            wsObj.displayMessage(null, "File not found.", 0);
                        // The progress dialog is removed after either outcome of the download.
                        Util.removeProgressDialog();
                    }

                    @Override
                    public void onProgress(int value) {

                    }
                });
                // Arguments are the invoice URL built from the row's quote UID, the local file
                // name and an empty third value.
                mDownloadFileFromURL.execute(ClientConfig.APP_HOSTNAME + "/" + ClientConfig.merchantPath + "/GeneratePDFInvoice?id=" + QR_Result.get(pos).getQuoteUID(), "GeneratePDFInvoice.pdf", "");
            } else
                Util.showToast(MessageList.msgNoInternetConn);
        } else {
            Toast.makeText(UILApplication.getAppContext(), "No application found to open this file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the order recorded in AppProperty and reloads the tab on success. The server reply
     * is checked for a socket error first, then for "true", then for a "false" reply that carries
     * its own message.
     */
    public class DeleteOrders extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // No arguments are passed; the order to delete was stored in AppProperty by the row's
            // delete button.
            return wsObj.deleteOrder();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Util.removeProgressDialog();
            try {
                // A socket error flag set during the call takes precedence over whatever result
                // came back.
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, mView);
                } else {
                    if (result != null) {
                        // A substring test: any reply containing "true" counts as success.
                        if (result.contains("true")) {
                            if (SELECTED_TAB.equals("")) {
                                SELECTED_TAB = "All";
                            }
                            wsObj.displayMessage(mView, "Order Deleted Successfully!", 1);
                            new LoadOrders().execute(SELECTED_TAB);
                        } else {
                            // For a reply containing "false" but not "other", the third
                            // "|"-separated field is shown; for example "false|x|Not allowed"
                            // displays "Not allowed", and a reply with fewer than three fields
                            // throws and falls back to "Error!!".
                            if (result.contains("false") && !result.contains("other")) {
                                try {
                                    wsObj.displayMessage(mView, result.split("\\|")[2], 1);
                                } catch (Exception ex) {
                                    wsObj.displayMessage(mView, "Error!!", 1);
                                }
                            } else {
                                wsObj.displayMessage(mView, "Error!!", 1);
                            }
                        }
                    } else {
                        wsObj.displayMessage(mView, "Error!!", 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels the order recorded in AppProperty and reloads the tab on success; replies are read
     * the same way as in DeleteOrders.
     */
    public class CancelOrders extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(mContext);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Like deleteOrder, called without arguments; the order was stored in AppProperty by
            // the cancel button.
            return wsObj.cancelOrder();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Util.removeProgressDialog();
            try {
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, mView);
                } else {
                    if (result != null) {
                        // Any reply containing "true" counts as success; a null reply shows no
                        // message at all.
                        if (result.contains("true")) {
                            wsObj.displayMessage(mView, "Order Cancelled Successfully!", 1);
                            new LoadOrders().execute(SELECTED_TAB);
                        } else {
                            if (result.contains("false") && !result.contains("other")) {
                                try {
                                    // Shows the third "|"-separated field of a failure reply, or
                                    // "Error!!" if the reply has fewer fields.
                                    wsObj.displayMessage(mView, result.split("\\|")[2], 1);
                                } catch (Exception ex) {
                                    wsObj.displayMessage(mView, "Error!!", 1);
                                }
                            } else {
                                wsObj.displayMessage(mView, "Error!!", 1);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fetches the orders for one status filter and rebuilds the grid from them. It also stops the
     * refresh animation, updates the tab's count in the host OrderList, and opens the order named
     * by a pending notification if it is in the result.
     */
    public class LoadOrders extends AsyncTask<String, Void, ArrayList<QuoteRequest>> {
        /**
         * Starts as the logged-in buyer; onPreExecute may switch it to the customer chosen in
         * CustomerListForOrders.
         */
        int userid = AppProperty.buyerUserID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressIndicator.setVisibility(View.VISIBLE);
            // A positive selected-customer key replaces the buyer id, so orders can be listed for
            // another customer.
            if (CustomerListForOrders.selCustKey > 0) {
                userid = CustomerListForOrders.selCustKey;
                if (userid != AppProperty.buyerUserID) {
                    Customer mSelCustomer = AppProperty.customers.get(userid);
                }
            }
        }

        @Override
        protected ArrayList<QuoteRequest> doInBackground(String... args) {
            // Worked case: with no customer selected and buyerUserID -1, userid stays -1 after the
            // fallback and is then raised to 0, so the server is never sent a negative id.
            if (userid <= 0) {
                userid = AppProperty.buyerUserID;
            }
            if (userid < 0) {
                userid = 0;
            }
            // OrderList.isDistributor picks the branch endpoint instead of the regular
            // quote-request endpoint; both take the status filter in args[0].
            if (!OrderList.isDistributor) {
                return wsObj.getQuoteRequests(args[0], userid);
            } else {
                return wsObj.getQuoteRequestsForBranch(args[0], userid);
            }
        }

        @Override
        protected void onPostExecute(ArrayList<QuoteRequest> lst) {
            super.onPostExecute(lst);

            try {
                // Both lists are emptied first, so a socket error or an empty reply leaves the
                // grid with no rows rather than stale ones.
                if (QR_Result != null) {
                    QR_Result.clear();
                } else {
                    QR_Result = new ArrayList<QuoteRequest>();
                }
                if (QR_Result_Orig != null) {
                    QR_Result_Orig.clear();
                } else {
                    QR_Result_Orig = new ArrayList<QuoteRequest>();
                }

                // On a socket error only the error is shown; the lists stay cleared and the
                // visibility of the grid and the empty-state text is not changed.
                if (AppProperty.socketException) {
                    CommonUtils.showSockerError(1, mView);
                } else {
                    if (lst != null && lst.size() > 0) {
                        // Replaces the reference with the returned list; QR_Result_Orig receives a
                        // separate copy of the same elements.
                        QR_Result = lst;
                        QR_Result_Orig.addAll(QR_Result);
                        mTVNoItem.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        mTVNoItem.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Any failure while filling the lists falls back to the empty-state view.
                e.printStackTrace();
                mTVNoItem.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

            // Setting the adapter again and notifying it makes the grid read the new QR_Result,
            // which may now be a different list object.
            listView.setAdapter(mOrderAdapter);
            mOrderAdapter.notifyDataSetChanged();
            mProgressIndicator.setVisibility(View.GONE);
            listView.requestLayout();
            // Clears the pull-to-refresh guard for every outcome, including errors.
            isRefreshing = false;
            refreshLayout.setRefreshing(false);
            try {
                // Passes the row count and the current filter to the host so it can relabel the
                // tab; a host that is not an OrderList throws, and the exception is only printed.
                OrderList ol = (OrderList) getActivity();
                ol.changeCurrentTabText(String.valueOf(QR_Result.size()), SELECTED_TAB);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also dismisses any Util progress dialog left open by the task that started this
            // reload.
            Util.removeProgressDialog();
            // When a notification order id is pending, the first row with that quote id gets a
            // simulated click and hasDeepLink is cleared; the id itself is left in AppProperty.
            if (AppProperty.notificationOrderId > 0) {
                for (int i = 0; i < QR_Result.size(); i++) {
                    if (AppProperty.notificationOrderId == QR_Result.get(i).getQuoteId()) {
                        // Passes the grid as the clicked view and this fragment's container id as
                        // the item id.
                        listView.performItemClick(listView,i,TabFragment.this.getId());
                        AppProperty.hasDeepLink = false;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Fetches the full details of one order and opens the matching cart activity for it with
     * REQ_CODE, so its result comes back through onActivityResult.
     */
    private class QuoteDetailsLoader extends AsyncTask<String, Void, QuoteRequest> {
        int userid = AppProperty.buyerUserID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
            // Uses the selected customer when a positive key is set; otherwise the buyer id
            // captured at construction.
            if (CustomerListForOrders.selCustKey > 0) {
                userid = CustomerListForOrders.selCustKey;
            }
        }

        @Override
        protected QuoteRequest doInBackground(String... args) {
            // args[0] is the quote id as a decimal string, produced with String.valueOf by the row
            // click handlers.
            return wsObj.getQuoteDetails(Integer.parseInt(args[0]), userid);
        }

        @Override
        protected void onPostExecute(QuoteRequest quoteRequest) {
            super.onPostExecute(quoteRequest);

            try {
                if (!AppProperty.socketException) {
                    if (quoteRequest != null) {
                        // The details are kept in AppProperty and also passed in the intent
                        // extras.
                        AppProperty.selectedQuoteDetails = quoteRequest;
                        Intent inputCart = null;
                        // selectedStatus holds the status text of the tapped row; "Stock Replied"
                        // (any case) opens the stock-reply cart, any other status opens the
                        // regular cart.
                        if (selectedStatus.equalsIgnoreCase("Stock Replied")) {
                            inputCart = new Intent(mContext, InputQueryCartForStockReply.class);
                        } else {
                            inputCart = new Intent(mContext, InputQueryCart.class);

                        }
                        inputCart.putExtra("SELECTED_QUOTE_REQUEST", quoteRequest);
                        inputCart.putExtra("SELECTED_UUID", quoteRequest.getQuoteUID());
                        // The order number extra falls back to the PO number when the order number
                        // is null or empty; for example, an empty order number with PO 1042 sends
                        // "1042".
                        if (quoteRequest.getOrderNo() != null && !quoteRequest.getOrderNo().isEmpty()) {
                            inputCart.putExtra("SELECTED_ORDER_NO", quoteRequest.getOrderNo());
                        } else {
                            inputCart.putExtra("SELECTED_ORDER_NO", String.valueOf(quoteRequest.getPoNumber()));
                        }

                        inputCart.putExtra("SELECTED_QUOTE_ID", String.valueOf(quoteRequest.getQuoteId()));
                        inputCart.putExtra("SELECTED_OLD_QUOTE_ID", quoteRequest.getOldQuoteId());
                        inputCart.putExtra("SELECTED_PO_NUMBER", String.valueOf(quoteRequest.getPoNumber()));
                        // Started for a result so onActivityResult can cancel or reload when the
                        // cart closes.
                        startActivityForResult(inputCart, REQ_CODE);
                        // Slide-in animation applied on the host activity right after the start
                        // call.
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        wsObj.displayMessage(mView, "No Data Found for this Order", 1);
                    }
                } else {
                    CommonUtils.showSockerError(1, mView);
                }
            } catch (Exception e) {
                e.printStackTrace();
                wsObj.displayMessage(mView, "Error!!", 1);
            }
            // Runs after every outcome, including the catch path.
            Util.removeProgressDialog();
        }
    }

    /**
     * Caches one row's views on the row so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView orderno, totalamt, totalqty, date, status, orderName;
        ImageButton btnDeleteOrder, payment_info_ib, cancel_order, pdf_order, hasPromo, share_invoice_imagebutton;
        TextView plusTaxesTv, order_no_title;
        Button recieved_payment_tv, update_status;
        TextView payment;
        LinearLayout layout, amt_lyt, lytDetails, user_details_lyt, name_lyt, company_lyt, mobile_lyt, address_lyt;
        MaterialRippleLayout payment_info_lyt, invoice_lyt, promo_lyt, share_invoice_layout;
        ImageView navigation_ib, ratingBar;
        TextView nameTv, companyTv, mobileTv, addressTv;
    }

    /**
     * Returns the row's total GST when tax is enabled and the value is present, otherwise 0, and
     * stores the same value in taxTotal for the next updateCalculationGST call. A non-numeric GST
     * string throws NumberFormatException to the caller.
     */
    public double calculateTotalAmountWithTax(int position) {
        if (ClientConfig.applyTax && QR_Result.get(position).getTotalProductGST() != null && !QR_Result.get(position).getTotalProductGST().isEmpty()) {
            taxTotal = Double.parseDouble(QR_Result.get(position).getTotalProductGST());
        } else {
            taxTotal = 0;
        }
        return taxTotal;

    }

    /**
     * Builds a row's net total from a subtotal by subtracting the promo discount and adding
     * taxTotal, freight/insurance/packing with their GST, additional charges, shippingAmt and
     * delivery charges (the latter only when enabled). calculateTotalAmountWithTax must run first
     * so taxTotal belongs to the same row.
     */
    public double updateCalculationGST(int pos, double dSubtotal) {

        double shippingAmt = this.shippingAmt;
        double dNetOrderTotal = 0;
        QR_Result.get(pos).getTotalQty();
        double dDscAmount = 0;
        double dDeliveryCharges = 0;

        String additionalCharges = QR_Result.get(pos).getAdditionalCharges();
        double additionAmt = 0;

        // Additional charges are parsed only when present and non-empty; a non-numeric value
        // throws to the caller.
        if (additionalCharges != null && !QR_Result.get(pos).getAdditionalCharges().isEmpty()) {

            additionAmt = Double.parseDouble(QR_Result.get(pos).getAdditionalCharges());
        }
        // Delivery charges count only when the client config enables them; a value that does not
        // parse is printed and counted as 0.
        if (ClientConfig.calculateDeliveryCharge) {

            try {
                if (QR_Result.get(pos).getDeliveryCharges() != null && !QR_Result.get(pos).getDeliveryCharges().isEmpty()) {
                    dDeliveryCharges = Double.parseDouble(QR_Result.get(pos).getDeliveryCharges());
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Promo discounts written as "0" or "0.0" are skipped without parsing; any other value
        // that fails to parse is treated as no discount.
        if (!QR_Result.get(pos).getPromoDiscount().equals("0") && !QR_Result.get(pos).getPromoDiscount().equals("0.0")) {
            try {
                dDscAmount = Double.parseDouble(QR_Result.get(pos).getPromoDiscount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Worked example: subtotal 1000, promo 50, tax 180, freight-related 118, additional
        // charges 20, shipping 0 and delivery 30 give 1000 - 50 + 180 + 118 + 20 + 0 + 30 = 1298.
        dNetOrderTotal += dSubtotal;
        dNetOrderTotal -= dDscAmount;

        dNetOrderTotal += taxTotal;
        double totalAdditionalAmt = frienghtAdditionalAmount(pos);
        dNetOrderTotal += totalAdditionalAmt;
        dNetOrderTotal += additionAmt;
        dNetOrderTotal += shippingAmt;
        dNetOrderTotal += dDeliveryCharges;

        // The total goes through a string, Util.formater and back to a double, so the result
        // carries whatever rounding that formatter applies.
        String priceFormat = "" + (dNetOrderTotal);
        return Double.parseDouble(Util.formater.format(Double.parseDouble(priceFormat)));
    }

    /**
     * Subtracts the money value of the loyalty points used on the row from the given total when a
     * points value is recorded; a parse failure leaves the total unchanged.
     */
    private double calculatePoints(int pos, Double dNetOrderTotal) {

        double grossAmountWithTax = dNetOrderTotal;
        if (!QR_Result.get(pos).getPointsUsed().isEmpty()) {
            try {
                double pointsAmount = getPointsAmount(pos);
                grossAmountWithTax -= pointsAmount;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        return grossAmountWithTax;
    }

    /**
     * Converts the row's used points to an amount by multiplying them by the rate stored in the
     * row's points JSON. It returns 0 when no points were used, the JSON is empty or lacks the
     * key, or the JSON cannot be parsed.
     */
    private double getPointsAmount(int pos) {
        double fPoints = 0;
        // A blank points string counts as 0 points; a non-numeric one throws NumberFormatException
        // to calculatePoints.
        double pointsForPurchase = QR_Result.get(pos).getPointsUsed().trim().isEmpty() == true ? 0 : Double.parseDouble(QR_Result.get(pos).getPointsUsed());
        if (pointsForPurchase > 0 && QR_Result.get(pos).getPointsData() != null && !QR_Result.get(pos).getPointsData().isEmpty()) {
            try {
                JSONObject jObject = new JSONObject(QR_Result.get(pos).getPointsData());
                // Worked example: 200 points used and a rate of 0.25 in the JSON give 200 × 0.25 =
                // 50 to subtract.
                if (jObject.has("POINTGEN_1_POINT_RUPEE")) {
                    double pointRupee = jObject.getDouble("POINTGEN_1_POINT_RUPEE");
                    fPoints = pointsForPurchase * pointRupee;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fPoints;
    }

    /**
     * Adds freight, insurance and packing to their own GST for one row. Each charge counts only
     * when it is above 0, and a GST rate that does not parse adds no tax but keeps the base
     * charge.
     */
    private double frienghtAdditionalAmount(int pos) {
        double additionalAmount = 0.0;

        double freightAmt = 0;

        double freightgstAmt = 0, insuranceAmt = 0, insurancegstAmt = 0, packagingAmt = 0, packagingGstAmt = 0;
        try {
            if (QR_Result.get(pos).getFreight() > 0) {
                freightAmt = QR_Result.get(pos).getFreight();
                String strfreightgst = QR_Result.get(pos).getFreightgst();
                // A GST string containing "%" has its last character removed before parsing, so
                // "18%" becomes "18".
                if (QR_Result.get(pos).getFreightgst().contains("%")) {
                    strfreightgst = strfreightgst.substring(0, strfreightgst.length() - 1);
                }
                try {
                    // Worked example: freight 100 with "18%" gives 100 × 18 / 100 = 18 GST, so 118
                    // is added.
                    freightgstAmt = QR_Result.get(pos).getFreight() * Double.parseDouble(strfreightgst) / 100;

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // The freight total becomes base plus GST; with zero freight, freightAmt stays 0.
                freightAmt += freightgstAmt;


            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            if (QR_Result.get(pos).getInsurance() > 0) {
                String strInsurancegstAmt = QR_Result.get(pos).getInsurancegst();
                if (QR_Result.get(pos).getInsurancegst().contains("%")) {
                    strInsurancegstAmt = strInsurancegstAmt.substring(0, strInsurancegstAmt.length() - 1);
                }

                try {
                    insurancegstAmt = QR_Result.get(pos).getInsurance() * Double.parseDouble(strInsurancegstAmt) / 100;

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Example: insurance 50 with GST "5" gives 2.5, so 52.5 is added.
                insuranceAmt = QR_Result.get(pos).getInsurance() + insurancegstAmt;


            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            if (QR_Result.get(pos).getPacking() > 0) {
                String strpackagingAmt = QR_Result.get(pos).getPackinggst();
                if (QR_Result.get(pos).getPackinggst().contains("%")) {
                    strpackagingAmt = strpackagingAmt.substring(0, strpackagingAmt.length() - 1);
                }

                try {
                    packagingGstAmt = QR_Result.get(pos).getPacking() * Double.parseDouble(strpackagingAmt) / 100;

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Same rule as insurance; packing of 0 adds nothing.
                packagingAmt = QR_Result.get(pos).getPacking() + packagingGstAmt;


            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Continuing the examples with no packing: 118 + 52.5 + 0 = 170.5.
        additionalAmount = freightAmt + insuranceAmt + packagingAmt;

        return additionalAmount;
    }

    /**
     * Adapter over QR_Result that binds each order row and attaches its action buttons; positions
     * are indexes into QR_Result.
     */
    public class OrdersAdapter extends BaseAdapter {
        public int getCount() {
            // Reads the list size each time, so it follows whichever list LoadOrders last
            // assigned.
            return QR_Result.size();
        }

        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * Binds one order row: reuses a recycled row's ViewHolder when possible, decides button
         * and label visibility from app features, client config, user role and order data, fills
         * the amount and address text, and installs the click handlers for that position. Recycled
         * rows keep earlier visibility states, so each condition sets both the visible and the
         * hidden case.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            final ViewHolder viewHolder;
            // A new row is inflated only when none is offered for reuse; the custom font is
            // applied once at that point, and font errors are ignored.
            if (vi == null) {
                vi = getActivity().getLayoutInflater().inflate(R.layout.order_list_rows, parent, false);
                try {
                    Typeface custom_font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    ViewGroup viewGroup = (ViewGroup) vi.findViewById(R.id.mylayout);
                    wsObj.setFont(viewGroup, custom_font);
                } catch (Exception e) {
                }
                viewHolder = new ViewHolder();
                viewHolder.orderno = (TextView) vi.findViewById(R.id.tv_orders_no);
                viewHolder.orderName = (TextView) vi.findViewById(R.id.reference_no_tv);
                viewHolder.order_no_title = (TextView) vi.findViewById(R.id.order_no_title);
                viewHolder.user_details_lyt = (LinearLayout) vi.findViewById(R.id.user_details_lyt);
                viewHolder.name_lyt = (LinearLayout) vi.findViewById(R.id.name_lyt);
                viewHolder.company_lyt = (LinearLayout) vi.findViewById(R.id.company_lyt);
                viewHolder.mobile_lyt = (LinearLayout) vi.findViewById(R.id.mobile_lyt);
                viewHolder.address_lyt = (LinearLayout) vi.findViewById(R.id.address_lyt);
                viewHolder.nameTv = (TextView) vi.findViewById(R.id.name_tv);
                viewHolder.companyTv = (TextView) vi.findViewById(R.id.company_tv);
                viewHolder.mobileTv = (TextView) vi.findViewById(R.id.mobile_tv);
                viewHolder.addressTv = (TextView) vi.findViewById(R.id.address_tv);
                viewHolder.totalqty = (TextView) vi.findViewById(R.id.tv_total_qty);
                viewHolder.totalamt = (TextView) vi.findViewById(R.id.tv_total_amt);
                viewHolder.date = (TextView) vi.findViewById(R.id.tv_date);
                viewHolder.status = (TextView) vi.findViewById(R.id.tv_status);
                viewHolder.payment = (TextView) vi.findViewById(R.id.payment_tv);
                viewHolder.recieved_payment_tv = (Button) vi.findViewById(R.id.recieved_payment_tv);
                viewHolder.update_status = (Button) vi.findViewById(R.id.update_status_btn);


                viewHolder.layout = (LinearLayout) vi.findViewById(R.id.mylayout);
                viewHolder.amt_lyt = (LinearLayout) vi.findViewById(R.id.amt_lyt);
                viewHolder.lytDetails = (LinearLayout) vi.findViewById(R.id.lytDetails);
                viewHolder.btnDeleteOrder = (ImageButton) vi.findViewById(R.id.delete_order);
                viewHolder.hasPromo = (ImageButton) vi.findViewById(R.id.hasPromo);
                viewHolder.payment_info_ib = (ImageButton) vi.findViewById(R.id.payment_info_ib);
                viewHolder.cancel_order = (ImageButton) vi.findViewById(R.id.cancel_order);
                viewHolder.pdf_order = (ImageButton) vi.findViewById(R.id.pdf_order);
                viewHolder.share_invoice_imagebutton = (ImageButton) vi.findViewById(R.id.share_invoice_imagebutton);
                viewHolder.plusTaxesTv = (TextView) vi.findViewById(R.id.plusTaxes);
                viewHolder.payment_info_lyt = (MaterialRippleLayout) vi.findViewById(R.id.payment_info_layout);
                viewHolder.invoice_lyt = (MaterialRippleLayout) vi.findViewById(R.id.invoice_lyt);
                viewHolder.promo_lyt = (MaterialRippleLayout) vi.findViewById(R.id.promo_lyt);
                viewHolder.share_invoice_layout = (MaterialRippleLayout) vi.findViewById(R.id.share_invoice_layout);
                viewHolder.navigation_ib = (ImageView) vi.findViewById(R.id.navigation_ib);
                viewHolder.ratingBar = (ImageView) vi.findViewById(R.id.ratingBar);


                // Stores the holder on the row so a recycled row reaches the same views without
                // new lookups.
                vi.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) vi.getTag();
            // The requestor details block is shown for sales executives and agents.
            if (Util.isSalesExicutiveOrAgent()) {
                viewHolder.user_details_lyt.setVisibility(View.VISIBLE);
            }
            if (UILApplication.getAppFeatures().isTrack_sellers()) {
                viewHolder.navigation_ib.setVisibility(View.VISIBLE);
            } else {
                viewHolder.navigation_ib.setVisibility(View.GONE);
            }
            if (UILApplication.getAppFeatures().isShow_order_rating()) {
                viewHolder.ratingBar.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ratingBar.setVisibility(View.GONE);
            }
            // The rating icon opens the rate-this-order dialog.
            viewHolder.ratingBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                }
            });
            double order_total_amt = 0;
            try {
                // Net total parsed for the pay-button check; a non-numeric value is printed and
                // treated as 0, which hides the button.
                order_total_amt = Double.parseDouble(QR_Result.get(position).getNetTotal());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The pay button appears only when the status is in the client's pay-now list, the
            // feature is on and the net total is above 0, and is hidden again once a transaction
            // id exists; for example a total of 250 with no transaction id shows it.
            if (ClientConfig.pay_now_status_list.contains(QR_Result.get(position).getStatus()) && UILApplication.getAppFeatures().isShow_pay_button_in_orders() == true && order_total_amt > 0) {
                if (QR_Result.get(position).getTransactionId() != null && !QR_Result.get(position).getTransactionId().isEmpty()) {
                    viewHolder.payment.setVisibility(View.GONE);
                } else {
                    viewHolder.payment.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.payment.setVisibility(View.GONE);
            }
            // "Order received" appears only for delivered orders (any case) when that feature is
            // enabled.
            if (QR_Result.get(position).getStatus().equalsIgnoreCase("delivered") && UILApplication.getAppFeatures().isShow_order_recieved_button()) {
                viewHolder.recieved_payment_tv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.recieved_payment_tv.setVisibility(View.GONE);
            }
            // Status updates require the feature flag, an admin or executive user, and a non-empty
            // status list in AppProperty.
            if (UILApplication.getAppFeatures().isUpdate_order_status() && Util.isAdminOrExecutive() && !AppProperty.updateOrderStatus.isEmpty()) {
                viewHolder.update_status.setVisibility(View.VISIBLE);

            } else {
                viewHolder.update_status.setVisibility(View.GONE);
            }
            if (ClientConfig.applyTax) {
                viewHolder.payment_info_lyt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.payment_info_lyt.setVisibility(View.GONE);
            }
            // Invoice actions are hidden when the row has no quote UID.
            if (QR_Result.get(position).getQuoteUID() != null && !QR_Result.get(position).getQuoteUID().toString().isEmpty()) {
                viewHolder.invoice_lyt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.invoice_lyt.setVisibility(View.GONE);
            }


            // Pay fetches encrypted payment data for this quote and then opens the payment screen.
            viewHolder.payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (wsObj.isOnline()) {
                        new makePayment().execute(String.valueOf(QR_Result.get(position).getQuoteId()));
                    } else {
                        wsObj.displayMessage(null, MessageList.msgNoInternetConn, 0);
                    }
                }
            });

            viewHolder.recieved_payment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recievedOrdersAlert(position);
                }
            });
            // Records the row position first, because LoginValidation later reads the quote id at
            // mSelectedPosion after the dialog is confirmed.
            viewHolder.update_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectedPosion = position;
                    showStatusDialog(QR_Result.get(position).getQuoteId(), QR_Result.get(position).getStatus());
                }
            });
            // Opens the map with the order reference (order number, or PO number when blank), the
            // seller and buyer coordinates and the status.
            viewHolder.navigation_ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MapsActivity.class);
                    if (QR_Result.get(position).getOrderNo() != null && !QR_Result.get(position).getOrderNo().trim().isEmpty()) {
                        intent.putExtra("order_reference", QR_Result.get(position).getOrderNo());
                    } else {
                        intent.putExtra("order_reference", String.valueOf(QR_Result.get(position).getPoNumber()));
                    }
                    // Each coordinate is sent only when its string is non-empty; a non-numeric
                    // value throws inside the click handler.
                    if (!QR_Result.get(position).getSellerLatitude().isEmpty())
                        intent.putExtra("seller_latitude", Double.parseDouble(QR_Result.get(position).getSellerLatitude()));
                    if (!QR_Result.get(position).getSellerLongitude().isEmpty())
                        intent.putExtra("seller_longitude", Double.parseDouble(QR_Result.get(position).getSellerLongitude()));
                    if (!QR_Result.get(position).getLatitude().isEmpty())
                        intent.putExtra("latitude", Double.parseDouble(QR_Result.get(position).getLatitude()));
                    if (!QR_Result.get(position).getLongitude().isEmpty())
                        intent.putExtra("longitude", Double.parseDouble(QR_Result.get(position).getLongitude()));
                    intent.putExtra("status", QR_Result.get(position).getStatus());
                    startActivity(intent);
                }
            });
            try {

                // Reference name shown as "label:value" only when the feature is on and the row
                // has a name.
                if (UILApplication.getAppFeatures().isShow_referenceno() && (QR_Result.get(position).getOrderName() != null) && !QR_Result.get(position).getOrderName().isEmpty()) {
                    viewHolder.orderName.setText(String.format("%s:%s", getActivity().getString(R.string.ordername), QR_Result.get(position).getOrderName()));
                    viewHolder.orderName.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.orderName.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                // Displays the order number, or the PO number when no order number is set.
                if (QR_Result.get(position).getOrderNo() != null && !QR_Result.get(position).getOrderNo().isEmpty()) {
                    viewHolder.orderno.setText(QR_Result.get(position).getOrderNo());
                } else {
                    viewHolder.orderno.setText(String.format("%d", QR_Result.get(position).getPoNumber()));

                }
                viewHolder.totalqty.setText(String.format("%d", QR_Result.get(position).getTotalQty()));

                // With prices hidden the whole amount block is removed; otherwise the currency
                // sign is chosen first.
                if (AppProperty.showPrice) {
                    String currencySign = null;
                    // "INR" uses the Rs string, a value equal to the code_hash string uses
                    // code_sign, and every other currency falls back to the USD string.
                    if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                        currencySign = getString(R.string.Rs);
                    } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(getString(R.string.code_hash))) {
                        currencySign = getString(R.string.code_sign);
                    } else {
                        currencySign = getString(R.string.USD);
                    }
                    viewHolder.amt_lyt.setVisibility(View.VISIBLE);
                    // Price types 1 to 7 select the matching totalAmt field and format it with two
                    // decimals; any other type leaves the text as set before.
                    if (QR_Result.get(position).getPriceType() == 1) {
                        viewHolder.totalamt.setText(String.format("%s%.2f", currencySign, QR_Result.get(position).getTotalAmt1()));
                    } else if (QR_Result.get(position).getPriceType() == 2) {
                        viewHolder.totalamt.setText(String.format("%s%.2f", currencySign, QR_Result.get(position).getTotalAmt2()));
                    } else if (QR_Result.get(position).getPriceType() == 3) {
                        viewHolder.totalamt.setText(String.format("%s%.2f", currencySign, QR_Result.get(position).getTotalAmt3()));
                    } else if (QR_Result.get(position).getPriceType() == 4) {
                        viewHolder.totalamt.setText(String.format("%s%.2f", currencySign, QR_Result.get(position).getTotalAmt4()));
                    } else if (QR_Result.get(position).getPriceType() == 5) {
                        viewHolder.totalamt.setText(String.format("%s%.2f", currencySign, QR_Result.get(position).getTotalAmt5()));
                    } else if (QR_Result.get(position).getPriceType() == 6) {
                        viewHolder.totalamt.setText(String.format("%s%.2f", currencySign, QR_Result.get(position).getTotalAmt6()));
                    } else if (QR_Result.get(position).getPriceType() == 7) {
                        viewHolder.totalamt.setText(String.format("%s%.2f", currencySign, QR_Result.get(position).getTotalAmt7()));
                    }
                    // A server-provided net total replaces that text and is shown as sent, without
                    // the currency sign.
                    if (QR_Result.get(position).getNetTotal() != null && !QR_Result.get(position).getNetTotal().isEmpty()) {
                        viewHolder.totalamt.setText(QR_Result.get(position).getNetTotal());
                    } else {
                        try {

                            double totalAmount = 0;
                            // Only computed when the net total is missing. The call fills taxTotal
                            // for this row before updateCalculationGST adds it, and points are
                            // subtracted last.
                            calculateTotalAmountWithTax(position);
                            totalAmount = QR_Result.get(position).getTotalAmt1();
                            totalAmount = updateCalculationGST(position, totalAmount);
                            totalAmount = calculatePoints(position, totalAmount);
                            // Rounded to the nearest whole unit before display, so 1234.56 is
                            // shown as the sign followed by 1235.00.
                            totalAmount = Math.round(totalAmount);
                            viewHolder.totalamt.setText(String.format("%s%.2f", currencySign, totalAmount));

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    viewHolder.amt_lyt.setVisibility(View.GONE);
                }

                try {
                    // The promo badge shows for any non-zero discount or a promo code longer than
                    // 4 characters; an unparseable discount or a null promo hides it.
                    double d = Double.parseDouble(QR_Result.get(position).getPromoDiscount());
                    if (d > 0 || d < 0 || QR_Result.get(position).getPromo().length() > 4) {
                        viewHolder.promo_lyt.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.promo_lyt.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    viewHolder.promo_lyt.setVisibility(View.GONE);
                }

                viewHolder.date.setText(QR_Result.get(position).getRequestDate());
                viewHolder.status.setText(QR_Result.get(position).getStatus());
                viewHolder.nameTv.setText(QR_Result.get(position).getRequestorName());
                if (QR_Result.get(position).getRequestorCompanyName() != null && !QR_Result.get(position).getRequestorCompanyName().isEmpty()) {
                    viewHolder.company_lyt.setVisibility(View.VISIBLE);
                    viewHolder.companyTv.setText(QR_Result.get(position).getRequestorCompanyName());
                } else {
                    viewHolder.company_lyt.setVisibility(View.GONE);
                }
                if (QR_Result.get(position).getRequestorPhone() != null && !QR_Result.get(position).getRequestorPhone().isEmpty()) {
                    viewHolder.mobile_lyt.setVisibility(View.VISIBLE);
                    viewHolder.mobileTv.setText(QR_Result.get(position).getRequestorPhone());
                } else {
                    viewHolder.mobile_lyt.setVisibility(View.GONE);
                }
                // Joins address, landmark and city with commas and puts the email on a new line.
                // For example address "12 Main St", no landmark and city "Pune" give "12 Main
                // St,Pune" before Util.removeCommas processes it.
                StringBuilder address = new StringBuilder();
                // For the one merchant path named here, the street address is left out.
                if (!ClientConfig.merchantPath.equalsIgnoreCase("SPARKVISION")) {
                    if (QR_Result.get(position).getRequestorAddress() != null && !QR_Result.get(position).getRequestorAddress().isEmpty()) {
                        address.append(QR_Result.get(position).getRequestorAddress());
                        address.append(",");
                    }
                }
                if (QR_Result.get(position).getRequestorLandmark() != null && !QR_Result.get(position).getRequestorLandmark().isEmpty()) {
                    address.append(QR_Result.get(position).getRequestorLandmark());
                    address.append(",");
                }
                if (QR_Result.get(position).getRequestorCity() != null && !QR_Result.get(position).getRequestorCity().isEmpty()) {
                    address.append(QR_Result.get(position).getRequestorCity());
                }
                if (QR_Result.get(position).getRequestorEmail() != null && !QR_Result.get(position).getRequestorEmail().isEmpty()) {
                    address.append("\n");
                    address.append(QR_Result.get(position).getRequestorEmail());
                }
                viewHolder.addressTv.setText(Util.removeCommas(address.toString()));
                // Visibility is decided from the raw builder text, so an all-empty address hides
                // the block.
                if (address.toString().trim().isEmpty()) {
                    viewHolder.address_lyt.setVisibility(View.GONE);
                } else {
                    viewHolder.address_lyt.setVisibility(View.VISIBLE);
                }
                // Picks the status badge colour by case-insensitive match; "Processing" reuses the
                // Packing colour, and unlisted statuses use the default colour.
                if (QR_Result.get(position).getStatus().equalsIgnoreCase("NEW")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_New));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Ready for dispatch")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Readyfordispatch));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Dispatched")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Dispatched));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Shipped")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Shipped));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("In-Transit")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_InTransit));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Exchange")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Exchange));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Stock Requested")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_StockRequested));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Sampling")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Sampling));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Sent")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Sent));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("ReScheduled")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_ReScheduled));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Cancelled")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Cancelled));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Deleted")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Deleted));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Ordered")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Ordered));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Approved")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Approved));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Pending")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Pending));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Delivered")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Delivered));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Client Deleted")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_ClientDeleted));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Packing")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Packing));
                } else if (QR_Result.get(position).getStatus().equalsIgnoreCase("Processing")) {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_Packing));
                } else {
                    viewHolder.status.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_default));
                }

                // Final copy of the holder so the click handlers can read the status text shown in
                // this row.
                final ViewHolder holder = viewHolder;
                viewHolder.btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the order in AppProperty before confirming, because DeleteOrders
                        // takes no arguments.
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();

                        // The merchant path named here allows deletion only of rows whose shown
                        // status is exactly "New Order"; other merchants allow it only for exactly
                        // "Delivered" or "Cancelled". Both comparisons are case-sensitive on the
                        // displayed text.
                        if (ClientConfig.merchantPath.equalsIgnoreCase("PHOTOGIFTSEXPRESS")) {
                            if (holder.status.getText().equals("New Order")) {
                                showDialog("Order once deleted cannot be retrieved", R.drawable.del_popup, "Close", "Delete Order");

                            } else {
                                wsObj.displayMessage(mView, "Order cannot be Deleted until Delivered", 1);

                            }
                        } else {
                            if (holder.status.getText().equals("Delivered") || holder.status.getText().equals("Cancelled")) {
                                showDialog("Order once deleted cannot be retrieved", R.drawable.del_popup, "Close", "Delete Order");

                            } else {
                                wsObj.displayMessage(mView, "Order cannot be Deleted until Delivered", 1);

                            }
                        }

                    }
                });
                viewHolder.cancel_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Stores the PO and order numbers used in the cancellation feedback text,
                        // plus the ids used by the cancel request.
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();

                        String status = QR_Result.get(position).getStatus();
                        // Lower-cased substring test against the feature's cancellable-status
                        // string; for example, status "Ordered" passes when that string contains
                        // "ordered". Packing, processing, in-process and shipping statuses get an
                        // "under" message; every other status gets a "has been" message.
                        if (UILApplication.getAppFeatures().getOrder_status_for_cancellation().toLowerCase().contains(status.toLowerCase())) {
                            showDialog("Order once Cancelled cannot be changed", R.drawable.cancel_order, "Dismiss", "Cancel Order");
                        } else if (status.equalsIgnoreCase("Packing") || status.equalsIgnoreCase("Processing") || status.equalsIgnoreCase("In Process") || status.equalsIgnoreCase("Shipping")) {
                            wsObj.displayMessage(mView, "Order is under " + status + ", Cannot be Cancelled", 1);
                        } else {
                            wsObj.displayMessage(mView, "Order has been " + status + ", Cannot be Cancelled", 1);
                        }
                    }
                });
                // Asks any installed PDF viewer to open the invoice URL with forced download; if
                // no activity can handle it, openDefaultViewer tries the download-and-view route.
                viewHolder.pdf_order.setOnClickListener(v -> {

                    AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                    AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();

                    if (wsObj.isOnline()) {
                        try {
                            String url = ClientConfig.APP_HOSTNAME + "/" + ClientConfig.merchantPath + "/GeneratePDFInvoice?id=" + QR_Result.get(position).getQuoteUID() + "&forcedownload=true";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setDataAndType(Uri.parse(url), "application/pdf");
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            openDefaultViewer(v, position);
                        }
                    } else
                        Util.showToast(MessageList.msgNoInternetConn);
                });
                // Shares the invoice as a downloaded PDF. The position is saved first because
                // shareFile reads the recipient's email from mSelectedPosion.
                viewHolder.share_invoice_imagebutton.setOnClickListener(v -> {

                    AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                    AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();
                    mSelectedPosion = position;
                    // Without the permission, this tap only starts a permission request; the user
                    // has to tap again after granting it.
                    if (checkPermissionView(holder.share_invoice_imagebutton, getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", REQUEST_WRITE)) {

                        if (wsObj.isOnline()) {
                            Util.showProgressDialog(mContext);
                            mDownloadFileFromURL = new DownloadFileFromURL(new DownloadFileFromURL.DownloadListner() {
                                @Override
                                public void onResult(String fileName) {
                                    String FilePath = Util.FILE_PATH;
                                    File file = new File(FilePath, fileName);
                                    if (file.exists())
                                        shareFile(ClientConfig.merchantPath, "application/pdf", file);
                                    else
                                        wsObj.displayMessage(null, "File not found.", 0);
                                    Util.removeProgressDialog();
                                }

                                @Override
                                public void onProgress(int value) {
                                }
                            });
                            // Downloads to the same local file name as the viewer fallback, then
                            // shareFile attaches the file.
                            mDownloadFileFromURL.execute(ClientConfig.APP_HOSTNAME + "/" + ClientConfig.merchantPath + "/GeneratePDFInvoice?id=" + QR_Result.get(position).getQuoteUID(), "GeneratePDFInvoice.pdf", "");
                        } else
                            Util.showToast(MessageList.msgNoInternetConn);
                    }
                });


                // Shows the row's transaction, payment and delivery details in a dialog.
                viewHolder.payment_info_ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPaymentInfoDialog(QR_Result.get(position));
                    }
                });


                // Tapping the status opens the order details. The selection is stored in
                // AppProperty, and the displayed status is saved so QuoteDetailsLoader can pick
                // the cart screen.
                viewHolder.status.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();

                        if (wsObj.isInternetOn()) {
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()));
                        } else {
                            wsObj.displayMessage(mView, MessageList.msgNoInternetConn, 1);
                        }
                    }
                });
                // The details block, requestor block, order number, date and order-number title
                // below repeat the status handler exactly, so each of them opens the same details
                // screen.
                viewHolder.lytDetails.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();

                        if (wsObj.isInternetOn()) {
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()));
                        } else {
                            wsObj.displayMessage(mView, MessageList.msgNoInternetConn, 1);
                        }
                    }
                });
                viewHolder.user_details_lyt.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();

                        if (wsObj.isInternetOn()) {
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()));
                        } else {
                            wsObj.displayMessage(mView, MessageList.msgNoInternetConn, 1);
                        }
                    }
                });
                viewHolder.orderno.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();

                        if (wsObj.isInternetOn()) {
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()));
                        } else {
                            wsObj.displayMessage(mView, MessageList.msgNoInternetConn, 1);
                        }
                    }
                });
                viewHolder.date.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();

                        if (wsObj.isInternetOn()) {
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()));
                        } else {
                            wsObj.displayMessage(mView, MessageList.msgNoInternetConn, 1);
                        }
                    }
                });
                viewHolder.order_no_title.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AppProperty.selPONumber = QR_Result.get(position).getPoNumber();
                        AppProperty.selOrderNumber = QR_Result.get(position).getOrderNo();
                        AppProperty.selQuoteId = QR_Result.get(position).getQuoteId();
                        AppProperty.selQuoteUID = QR_Result.get(position).getQuoteUID();

                        if (wsObj.isInternetOn()) {
                            selectedStatus = holder.status.getText().toString();
                            new QuoteDetailsLoader().execute(String.valueOf(QR_Result.get(position).getQuoteId()));
                        } else {
                            wsObj.displayMessage(mView, MessageList.msgNoInternetConn, 1);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returned on every path; binding errors are printed and the row may be only partly
            // filled.
            return vi;
        }
    }

    /**
     * Fills and shows the payment-info dialog for one order. The transaction id and delivery time
     * rows hide when empty or 0, and the payment-mode row is switched on only when a mode is
     * present.
     */
    private void showPaymentInfoDialog(QuoteRequest quoteRequest) {
        Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(getActivity());
        }
        dialog.setContentView(R.layout.dialog_payment_info);
        dialog.setTitle("Payment Info");
        TextView transactionId_tv = (TextView) dialog.findViewById(R.id.transactionid_tv);
        TextView paymentmode_tv = (TextView) dialog.findViewById(R.id.paymentmode_tv);
        TextView paymenttype_tv = (TextView) dialog.findViewById(R.id.paymenttype_tv);
        TextView deliverytype_tv = (TextView) dialog.findViewById(R.id.deliverytype_tv);
        TextView deliverytime_tv = (TextView) dialog.findViewById(R.id.deliverytime_tv);
        Button okButton = (Button) dialog.findViewById(R.id.payment_info_ok_btn);
        LinearLayout transationId_layout = (LinearLayout) dialog.findViewById(R.id.transationId_layout);
        LinearLayout payment_mode_lyt = (LinearLayout) dialog.findViewById(R.id.payment_mode_lyt);
        LinearLayout layout_deliverytime = (LinearLayout) dialog.findViewById(R.id.layout_deliverytime);

        // With a null order the dialog still opens, showing the layout's own contents.
        if (quoteRequest != null) {
            if (quoteRequest.getTransactionId() != null && !quoteRequest.getTransactionId().trim().equalsIgnoreCase("")) {
                transactionId_tv.setVisibility(View.VISIBLE);
                transationId_layout.setVisibility(View.VISIBLE);

                transactionId_tv.setText(quoteRequest.getTransactionId());
            } else {
                transactionId_tv.setVisibility(View.GONE);
                transationId_layout.setVisibility(View.GONE);

            }
            if (quoteRequest.getPreferredDeliveryTime() != 0) {
                layout_deliverytime.setVisibility(View.VISIBLE);
            } else {
                layout_deliverytime.setVisibility(View.GONE);

            }
            if (quoteRequest.getPaymentMode() != null && !quoteRequest.getPaymentMode().isEmpty()) {
                payment_mode_lyt.setVisibility(View.VISIBLE);
                paymentmode_tv.setText(quoteRequest.getPaymentMode());
            }
            paymenttype_tv.setText(quoteRequest.getPaymentType());
            deliverytype_tv.setText(quoteRequest.getDeliveryType());
            // The delivery time is shown as its raw number.
            deliverytime_tv.setText(String.valueOf(quoteRequest.getPreferredDeliveryTime()));
        }
        final Dialog infoDialog = dialog;
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Rating dialog with the stars preset to 5. Submit and cancel both close it, finish the host
     * activity and load the department or home fragment through MainActivity.mainActivity.
     */
    private void showDialog() {
        Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            dialog = new Dialog(getActivity());

        }        //set dialog title
        dialog.setTitle("Rate this order");

        dialog.setCancelable(true);
        // The window size is set before the content view, making the dialog full width and only as
        // tall as its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(R.layout.dialog_order_rating);
        final ViewGroup mContainer = (ViewGroup) dialog.findViewById(R.id.parent);
        final EditText feedback_dialog = (EditText) dialog.findViewById(R.id.feed_back_dialog);
        final RatingBar mRatingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        mRatingBar.setRating((float) 5);

        Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
        Button feedback_btn = (Button) dialog.findViewById(R.id.feedback_btn);

        final Dialog finalizeDialog = dialog;
        feedback_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalizeDialog.dismiss();
                getActivity().finish();
                // With departments enabled the department fragment is loaded, otherwise the home
                // fragment.
                if (ClientConfig.hasDepartments) {
                    MainActivity.mainActivity.loadDepartmentFragment();
                } else {
                    MainActivity.mainActivity.loadHomeFragment();

                }
            }
        });


        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalizeDialog.dismiss();
                getActivity().finish();

                if (ClientConfig.hasDepartments) {
                    MainActivity.mainActivity.loadDepartmentFragment();
                } else {
                    MainActivity.mainActivity.loadHomeFragment();

                }
            }
        });
        // Applies the app font to the dialog's views.
        wsObj.setFont(mContainer);
        dialog.show();
    }

    /**
     * Builds the update-status dialog from the comma list in AppProperty.updateOrderStatus. Each
     * entry goes to the order-status spinner when it is in ClientConfig.filterOrder, or to the
     * voucher spinner when it is in AppProperty.voucherLIst. The spinners preselect the previous
     * choice, and Update starts the LoginValidation → UpdateOrderStatus chain.
     */
    private void showStatusDialog(final int quoteid, String status) {
        Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            dialog = new Dialog(getActivity());

        }
        // Full-screen dialog; it cannot be dismissed by touching outside or pressing back, only
        // with its buttons.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.dialog_update_order_status);
        //set dialog title
        dialog.setTitle("Update Status");

        dialog.setCancelable(false);
        Button updatebtn = (Button) dialog.findViewById(R.id.update_btn);
        Button cancelbtn = (Button) dialog.findViewById(R.id.cancel_btn);
        LinearLayout mStatusLyt = (LinearLayout) dialog.findViewById(R.id.order_status_lyt);

        LinearLayout mVoucherTypeLyt = (LinearLayout) dialog.findViewById(R.id.vouchertype_lyt);

        final Spinner order_status_spn = (Spinner) dialog.findViewById(R.id.order_status_spn);
        final Spinner voucherTypeSpn = (Spinner) dialog.findViewById(R.id.voucher_type_spn);
        ViewGroup parentView = (ViewGroup) dialog.findViewById(R.id.parent);
        wsObj.setFont(parentView);

        ArrayList<String> orderLIst = new ArrayList<String>();
        ArrayList<String> vouchersList = new ArrayList<String>();
        if (!AppProperty.updateOrderStatus.isEmpty()) {
            int orderSelectedPosition = 0, voucherSelectedPosition = 0;
            // Example: "Dispatched,Delivered" with both entries in filterOrder and a previous
            // choice "Delivered" gives the list [Dispatched, Delivered] with position 1
            // preselected. Entries found in neither list are dropped.
            if (AppProperty.updateOrderStatus.contains(",")) {
                String[] aray = AppProperty.updateOrderStatus.split(",");
                for (int i = 0; i < aray.length; i++) {
                    String orderStatus = aray[i];
                    if (ClientConfig.filterOrder.contains(orderStatus)) {

                        orderLIst.add(orderStatus);
                        if (mSelectedtatus.equalsIgnoreCase(orderStatus)) {
                            orderSelectedPosition = orderLIst.indexOf(orderStatus);
                        }
                    } else if (AppProperty.voucherLIst.contains(orderStatus)) {

                        vouchersList.add(orderStatus);
                        if (mSelectedVoucher.equalsIgnoreCase(orderStatus)) {
                            voucherSelectedPosition = vouchersList.indexOf(orderStatus);
                        }
                    }
                }

            } else {
                // A single entry that is not an order status goes to the voucher list without
                // checking voucherLIst, and nothing is preselected.
                if (ClientConfig.filterOrder.contains(AppProperty.updateOrderStatus)) {
                    orderLIst.add(AppProperty.updateOrderStatus);
                } else {
                    vouchersList.add(AppProperty.updateOrderStatus);

                }
            }
            // Each spinner section is shown only when it has at least one entry.
            if (orderLIst.size() > 0) {
                ArrayAdapter<String> orderStatusAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_status_spinner, R.id.tv, orderLIst);
                order_status_spn.setAdapter(orderStatusAdapter);
                order_status_spn.setSelection(orderSelectedPosition);
                mStatusLyt.setVisibility(View.VISIBLE);
            }

            if (vouchersList.size() > 0) {
                ArrayAdapter<String> voucher_adpater = new ArrayAdapter<>(getActivity(), R.layout.item_status_spinner, R.id.tv, vouchersList);
                voucherTypeSpn.setAdapter(voucher_adpater);
                voucherTypeSpn.setSelection(voucherSelectedPosition);
                mVoucherTypeLyt.setVisibility(View.VISIBLE);
            }
            // Selecting a status stores it for the next UpdateOrderStatus call.
            order_status_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedtatus = parent.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            voucherTypeSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // For the sales-order voucher the status row stays visible and the status is
                    // taken from the status spinner; for any other voucher the status row is
                    // hidden and the voucher name is sent as the status as well.
                    if (parent.getItemAtPosition(position).toString().equalsIgnoreCase(getString(R.string.sales_order))) {
                        mStatusLyt.setVisibility(View.VISIBLE);
                        mSelectedVoucher = parent.getItemAtPosition(position).toString();
                        // Requires the status spinner to have a selection; with an empty status
                        // list getSelectedItem is null and this line throws.
                        mSelectedtatus = order_status_spn.getSelectedItem().toString();
                    } else {
                        mStatusLyt.setVisibility(View.GONE);
                        mSelectedVoucher = parent.getItemAtPosition(position).toString();
                        mSelectedtatus = parent.getItemAtPosition(position).toString();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        final Dialog orderStatusDialog = dialog;
        updatebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsObj.isInternetOn()) {
                    // The dialog is closed only when online; offline it stays open and a message
                    // appears over the grid.
                    new LoginValidation().execute();
                    orderStatusDialog.dismiss();
                } else {
                    wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 0);
                }
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderStatusDialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Requests encrypted payment data for the quote id in strings[0] and opens MakePayment with
     * it, marked as coming from the order list.
     */
    public class makePayment extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String serviceUrl = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetEncryptedPaymentData";
            String parameter = "quoteId=" + strings[0];
            // Starts empty so a failed request returns "" and onPostExecute skips opening the
            // payment screen.
            String response = "";
            try {
                HttpConnector mHttpConnector = new HttpConnector();
                response = mHttpConnector.sendPost(serviceUrl, parameter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String jsonEncrptionObject) {
            Util.removeProgressDialog();
            // Only a non-empty reply starts the payment activity; otherwise the dialog just
            // closes.
            if (jsonEncrptionObject != null && !jsonEncrptionObject.isEmpty()) {
                Intent mIntent = new Intent(getActivity(), MakePayment.class);
                mIntent.putExtra("paymentData", jsonEncrptionObject);
                mIntent.putExtra("from_order", true);
                startActivity(mIntent);
            }
            super.onPostExecute(jsonEncrptionObject);
        }
    }

    /**
     * Asks the user to confirm receipt of the order at pos; on confirmation, and only when online,
     * ConfirmedDeliveredOrder is sent for that row's quote id.
     */
    public void recievedOrdersAlert(int pos) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        // Non-cancelable, so only Confirm or the platform "No" button closes it.
        builder.setCancelable(false);
        builder.setTitle("Order Received");
        builder.setMessage("I confirm that Order is Received")
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (wsObj.isOnline()) {
                            new ConfirmedDeliveredOrder().execute(String.valueOf(QR_Result.get(pos).getQuoteId()));
                        } else {
                            wsObj.displayMessage(listView, MessageList.msgNoInternetConn, 0);
                        }

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.c_alert)
                .show();
    }


    //Share Functionality

    final void shareFile(String shareMessage, String mimeType, File file) {

        // Sends the file through the system chooser with the merchant path as subject, and the
        // caller's message as text. Image types get a bitmap copy made with Util, watermarked when
        // the feature is on; any other type is shared through a content URI and addressed to the
        // email of the row at mSelectedPosion.
        String subject = ClientConfig.merchantPath;
        Intent sharingIntent = new Intent();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (file.exists() && mimeType.equalsIgnoreCase("image/*")) {
            Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (UILApplication.getAppFeatures().isShow_water_mark_in_share()) {
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Util.saveFileForShare(Util.mark(myBitmap)));
            } else {
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Util.saveFileForShare(myBitmap));
            }
        } else {
            // Uses the position saved by the share button, so mSelectedPosion must still match the
            // row being shared.
            String emailArray[] = {QR_Result.get(mSelectedPosion).getRequestorEmail()};
            sharingIntent.putExtra(Intent.EXTRA_EMAIL, emailArray);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, getFileUri(file));
        }
        sharingIntent.setType(mimeType);
        // Grants the receiving app read access to the content URI supplied in the stream extra.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingIntent, "send"));
    }

    /**
     * Turns the file into a content URI through FileProvider. The authority is the package name
     * plus ".provider", which must match the provider authority declared in the manifest or
     * getUriForFile throws.
     */
    private Uri getFileUri(File file) {

        return FileProvider.getUriForFile(UILApplication.getAppContext(),
                UILApplication.getAppContext().getPackageName() + ".provider",
                file);

    }



    /**
     * Runtime permission start
     */

    public boolean checkPermissionView(View mView, Activity activity, String permission, int requestCode) {

        // Returns true only when the permission is already granted. Otherwise it starts the
        // rationale or request flow and returns false at once without waiting for the user's
        // answer.
        boolean hasPermission;
        /**
         * Check if the permission is already available.
         */
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            /**
             * Permission is not available
             */
            showPermissionDialog(mView, activity, permission, requestCode);
            hasPermission = false;
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * Show permission dialog
     *
     * @param activity    activity
     * @param permission  permission name
     * @param requestCode request code
     */
    public void showPermissionDialog(View mView, Activity activity, String permission, int requestCode) {

        /**
         * Provide additional rationale to the user. This would happen if the user denied the
         * request previously, but didn't check the "Don't ask again" checkbox.
         */
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // The Snackbar's Enable action requests the permission from the fragment's own
            // activity using the same request code.
            Snackbar mSnackBarObj = Snackbar.make(mView,
                    getString(R.string.permission_rationale),
                    Snackbar.LENGTH_LONG).setAction(getString(R.string.text_enable), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            /**
                             * Request the permission.
                             */
                            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
                        }
                    });

            // Action text green and message text white.
            mSnackBarObj.setActionTextColor(Color.GREEN);
            View sbView = mSnackBarObj.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            mSnackBarObj.show();
        } else {
            /**
             * Request the permission.
             */
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * Adds nothing to the framework behaviour.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows a non-cancelable, untitled spinner with the given message and keeps it in
     * mProgressDialog; it does not remove a dialog already shown.
     */
    public void showProgressDialogs(String message) {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Same spinner with a fixed "Please wait..." message. Util's shared progress dialog is removed
     * first, so the two do not appear together.
     */
    public void showProgressDialog() {
        Util.removeProgressDialog();
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }
    /**
     * Runtime permission end
     */

}
