/*
 * Shows a bottom-sheet list of delivery boys and/or branches for one order and, when a user is
 * tapped, assigns the order's quotation to that user through a background web call. init builds
 * two parallel lists, names for display and user ids for the call, from AppProperty.deliveryBoys
 * and AppProperty.branches, then wires the click handler. The click stores the chosen id in a
 * static field and starts AssignOrderToUser. On success the task rebuilds OrderListAdmin.QR_Result
 * from Orig_QR_Result with the current search text applied, writes the new id into the matching
 * quote, refreshes the passed adapter and closes the dialog.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.activity.OrderListAdmin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BranchOrDeliveryBoySelectionDialog extends BottomSheetDialog {

    /**
     * Chooses between assignToDeliveryBoy and assignToBranch in the background task; the click
     * handler may overwrite the value passed to init when the list mixes both kinds.
     */
    boolean isDeliveryBoy=true;
    /**
     * Index in the combined list where the branch section begins; stays -1 when only one kind is
     * listed, so the click handler leaves isDeliveryBoy as init set it.
     */
    int branchStart=-1;
    /**
     * These are static, so every instance of this dialog reads and writes the same order,
     * quotation and selected user.
     */
    public static int orderNum, quotationID, selectedUserID;
    /**
     * sellers and sellerIds run in parallel: the name at a list position belongs to the id at the
     * same position, and an id of 0 marks a header row.
     */
    List<String> sellers=new ArrayList<>();
    ArrayList<Integer> sellerIds=new ArrayList<>();
    BaseAdapter base;
    private WebServices wsObj = new WebServices();
    public BranchOrDeliveryBoySelectionDialog(Context context) {
        super(context);
    }

    public BranchOrDeliveryBoySelectionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BranchOrDeliveryBoySelectionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Must run before the dialog is shown because it sets the content view and fills the list;
     * show calls it first.
     */
    public void init(int quotationID, int orderNum, String custName, boolean isDeliveryBoy, BaseAdapter base) {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.branchordeliveryboy_selection);


        ViewGroup myLayout = (ViewGroup) findViewById(R.id.mylayout);

        // Clearing both lists and resetting branchStart lets the same instance be initialised
        // again without keeping rows from the previous order.
        sellers.clear();
        sellerIds.clear();
        branchStart = -1;
        TextView orderID = (TextView) findViewById(R.id.orderID);
        TextView customerNAME = (TextView) findViewById(R.id.custName);
        ListView sellers = (ListView) findViewById(R.id.sellers);
        this.orderNum = orderNum;
        this.quotationID = quotationID;
        this.isDeliveryBoy = isDeliveryBoy;
        this.base = base;
        orderID.setText("Order no "+ orderNum);
        customerNAME.setText("Name "+custName);

        // Mixed list for these roles. Example with 2 delivery boys and 3 branches: header at 0,
        // boys at 1 and 2, branchStart 3, branch header at 3, branches at 4 to 6. With no delivery
        // boys, branchStart is 0 and every row counts as a branch.
        if(ClientConfig.merchantPath.equalsIgnoreCase("PHOTOEXPRESS") &&(AppProperty.buyerRole.equalsIgnoreCase("Admin") ||
                AppProperty.buyerRole.equalsIgnoreCase("Store") || AppProperty.buyerRole.equalsIgnoreCase("Franchise"))){
            if(AppProperty.deliveryBoys.size()!=0){
                sellerIds.add(0);
                this.sellers.add("Delivery Boy/Sales Man");
            }
            for (Map.Entry<Integer, Customer> entry : AppProperty.deliveryBoys.entrySet()) {
                // getCustUserId is parsed as an int, so a non-numeric id throws
                // NumberFormatException here.
                sellerIds.add(Integer.parseInt(entry.getValue().getCustUserId()));
                this.sellers.add(entry.getValue().getCustName());
            }
            // Taken before the branch header is added, so the branch header itself falls at
            // branchStart.
            branchStart = sellerIds.size();
            if(AppProperty.branches.size()!=0){
                sellerIds.add(0);
                this.sellers.add("Stores/Franchise/Branches");
            }
            for (Map.Entry<Integer, Customer> entry : AppProperty.branches.entrySet()) {
                sellerIds.add(Integer.parseInt(entry.getValue().getCustUserId()));
                this.sellers.add(entry.getValue().getCustName());
            }
        }else {
            // Otherwise only one kind is shown, chosen by the caller's flag, with no header rows.
            if (this.isDeliveryBoy) {
                for (Map.Entry<Integer, Customer> entry : AppProperty.deliveryBoys.entrySet()) {
                    sellerIds.add(Integer.parseInt(entry.getValue().getCustUserId()));
                    this.sellers.add(entry.getValue().getCustName());
                }
            } else {
                for (Map.Entry<Integer, Customer> entry : AppProperty.branches.entrySet()) {
                    sellerIds.add(Integer.parseInt(entry.getValue().getCustUserId()));
                    this.sellers.add(entry.getValue().getCustName());
                }
            }
        }

        sellers.setAdapter(new ArrayAdapter<String>(getContext(),
                R.layout.spinner_item, this.sellers)
        {
            // Applies the configured font to the parent list each time a row is drawn; a font that
            // fails to load is ignored and the row is drawn with the default font.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                try {
                    Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    wsObj.setFont(parent, font);
                } catch (Exception e) {
                };

                return super.getView(position, convertView, parent);
            }
        });

        sellers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map directly into sellerIds because the adapter shows this.sellers,
                // which is built in the same order.
                selectedUserID = sellerIds.get(position);
                if (branchStart >= 0) {
                    // In the example above, position 2 gives 2 < 3 and counts as a delivery boy,
                    // while position 5 counts as a branch.
                    BranchOrDeliveryBoySelectionDialog.this.isDeliveryBoy = position < branchStart;
                }
                // id 0 marks a section header, not a selectable user
                if (selectedUserID == 0) {
                    wsObj.displayMessage(null, "Please Select a Valid User", 2);
                } else {
                    new AssignOrderToUser().execute();
                }
            }
        });


        try {
            Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            wsObj.setFont(myLayout, font);
        } catch (Exception e) {
        };

    }

    /**
     * Content and layout are set in init before super.show(), and the window size is set after it;
     * changing the order would let the sheet's own layout replace the size.
     */
    public void show(int quotationID, int orderNum, String custName, boolean isDeliveryBoy, BaseAdapter base) {
        init(quotationID, orderNum, custName, isDeliveryBoy, base);
        super.show();

        getWindow().setGravity(Gravity.CENTER);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        int reducedWidth = 75;
        // Both sides are 75% of the screen, using integer division; a 1080 by 1920 screen gives
        // 810 by 1440.
        int dialogWidth = (screenWidth * reducedWidth) / 100;
        int dialogHeight = (screenHeight * reducedWidth) / 100;
        getWindow().setLayout(dialogWidth, dialogHeight);

    }

    /**
     * Sends the assignment off the main thread and then updates the shared order lists on the main
     * thread.
     */
    private class AssignOrderToUser extends AsyncTask<String, Void, Boolean> {
        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // Reuses a progress dialog that is already showing; otherwise it opens a new one
                // that cannot be cancelled.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setTitle("Loading Orders");
                } else {
                    progressDialog = null;
                    progressDialog = ProgressDialog.show(getContext(), "Loading Orders", "Please Wait...", true, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Reads the outer isDeliveryBoy together with the static quotationID and
            // selectedUserID as they are when the task runs.
            if(isDeliveryBoy){
                return wsObj.assignToDeliveryBoy(quotationID,selectedUserID);
            }else{
                return wsObj.assignToBranch(quotationID,selectedUserID);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Rebuilds the visible order list from the full list so it still follows the search
            // box. When the search is not empty, the new id is written only to the quote if it
            // passes the filter.
            if (result) {
                wsObj.displayMessage(null, "Order Assigned Successfully", 2);
                OrderListAdmin.QR_Result.clear();
                for (int i = 0; i < OrderListAdmin.Orig_QR_Result.size(); i++) {
                    QuoteRequest qr = OrderListAdmin.Orig_QR_Result.get(i);
                    // The search text is matched, ignoring case, against the company name,
                    // requestor name, phone and PO number joined with " - ".
                    String custInfo = qr.getRequestorCompanyName() + " - " + qr.getRequestorName() + " - "
                            + qr.getRequestorPhone() + " - " + qr.getPoNumber();

                    if (OrderListAdmin.search.getText().toString().isEmpty()) {
                        if (OrderListAdmin.Orig_QR_Result.get(i).getQuoteId() == quotationID) {
                            if(isDeliveryBoy){
                                OrderListAdmin.Orig_QR_Result.get(i).setDeliveryBoyID(selectedUserID);
                            }else{
                                OrderListAdmin.Orig_QR_Result.get(i).setBranchID(selectedUserID);
                            }

                        }
                        OrderListAdmin.QR_Result.add(qr);
                    } else {
                        if (custInfo.toLowerCase().contains(OrderListAdmin.search.getText().toString().toLowerCase())) {
                            if (OrderListAdmin.Orig_QR_Result.get(i).getQuoteId() == quotationID) {
                                if(isDeliveryBoy){
                                    OrderListAdmin.Orig_QR_Result.get(i).setDeliveryBoyID(selectedUserID);
                                }else{
                                    OrderListAdmin.Orig_QR_Result.get(i).setBranchID(selectedUserID);
                                }
                            }
                            OrderListAdmin.QR_Result.add(qr);
                        }
                    }
                }
                if (base!= null) {
                    base.notifyDataSetChanged();
                }
            } else {
                wsObj.displayMessage(null, "Error Assigning Order", 2);
            }
            // Dismisses the progress dialog and then this sheet, on both success and failure.
            progressDialog.dismiss();
            dismiss();
        }
    }
}
