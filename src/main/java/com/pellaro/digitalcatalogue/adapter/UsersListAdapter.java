/*
 * Lists customers in a RecyclerView, filling each row's name, status badge, address block, email,
 * login id and last login from the customer's fields and hiding most views whose values are null,
 * empty or "N/A". Util.isAdmin decides whether the status badge and action buttons are visible and
 * whether taps on the detail views and the row body are reported. Every tap goes to the single
 * RecyclerListner.OnClickItem with the tapped view and the row position; no action is carried out
 * in the adapter itself. Each holder applies the app font once when it is created.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.network.model.UserResponse;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.ArrayList;

public class UsersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<UserResponse.Customer> mCustomerList;
    private RecyclerListner mRecyclerListner;

    public UsersListAdapter(Context context, ArrayList<UserResponse.Customer> customerList, RecyclerListner recyclerViewOnClickListner) {
        mContext = context;
        mCustomerList = customerList;
        mRecyclerListner = recyclerViewOnClickListner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customerslist_adapter, parent, false);
        return new CustomerViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserResponse.Customer customer = mCustomerList.get(position);
        final CustomerViewHolder customerHolder = (CustomerViewHolder) holder;
        // This first name is replaced below whenever the display name or company name is
        // non-blank.
        customerHolder.mName.setText(customer.getDisplayName());

        // Badge and action buttons are shown only for admins and removed from layout (GONE) for
        // everyone else.
        if(Util.isAdmin()){
            customerHolder.actions_layout.setVisibility(View.VISIBLE);
            customerHolder.mStatus.setVisibility(View.VISIBLE);
        }else{
            customerHolder.actions_layout.setVisibility(View.GONE);
            customerHolder.mStatus.setVisibility(View.GONE);
        }

        // getUserStatus must not be null here. Matching ignores case: "active" gives a green badge
        // with the customer's own text, "Registered" a red badge with the fixed text "Registered",
        // "Inactive" orange, and any other value blue with its own text.
        if(customer.getUserStatus().equalsIgnoreCase("Active")) {
            customerHolder.mStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_green));
            customerHolder.mStatus.setText(customer.getUserStatus());
        }else if(customer.getUserStatus().equalsIgnoreCase("Registered")) {
            customerHolder.mStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_red));
            customerHolder.mStatus.setText("Registered");
        }else if(customer.getUserStatus().equalsIgnoreCase("Inactive")) {
            customerHolder.mStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_orange));
            customerHolder.mStatus.setText(customer.getUserStatus());
        }else {
            customerHolder.mStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_blue));
            customerHolder.mStatus.setText(customer.getUserStatus());
        }

        // Three steps choose the name, each overriding the last: display name if non-blank after
        // trim, then company name if non-blank, then both joined as "display-company"; for example
        // display "A" and company "B" give "A-B", and company "B" alone gives "B".
        if (customer.getDisplayName() != null && !customer.getDisplayName().trim().isEmpty()) {
            customerHolder.mName.setVisibility(View.VISIBLE);
            customerHolder.mName.setText(customer.getDisplayName());
        }
        if (customer.getCompanyName() != null && !customer.getCompanyName().trim().isEmpty()) {
            customerHolder.mName.setVisibility(View.VISIBLE);
            customerHolder.mName.setText(customer.getCompanyName());
        }
        if ((customer.getCompanyName() != null && !customer.getCompanyName().trim().isEmpty()) && (customer.getDisplayName() != null && !customer.getDisplayName().trim().isEmpty())) {
            customerHolder.mName.setVisibility(View.VISIBLE);
            customerHolder.mName.setText(String.format("%s-%s", customer.getDisplayName(),customer.getCompanyName()));
        }

        // Pieces are joined with commas in the order address, landmark, city, state; landmark is
        // skipped only when null or empty, not for "N/A". The contact number goes on a new line
        // after "Contact:". For example, city "X" and state "Y" give "X,Y", while address "Z"
        // alone gives "Z,".
        StringBuilder addressStringBuilder = new StringBuilder();

        if (customer.getAddress() != null && !customer.getAddress().isEmpty() && !customer.getAddress().equalsIgnoreCase("N/A")) {
            addressStringBuilder.append(customer.getAddress());
            addressStringBuilder.append(",");
        }
        if (customer.getLandmark() != null && !customer.getLandmark().isEmpty()) {
            addressStringBuilder.append(customer.getLandmark());
            addressStringBuilder.append(",");
        }
        if (customer.getCity() != null && !customer.getCity().isEmpty() && !customer.getCity().equalsIgnoreCase("N/A")) {
            addressStringBuilder.append(customer.getCity());
            addressStringBuilder.append(",");
        }
        if (customer.getState() != null && !customer.getState().isEmpty() && !customer.getState().equalsIgnoreCase("N/A")) {
            addressStringBuilder.append(customer.getState());
        }
        if (customer.getContactNumber() != null && !customer.getContactNumber().isEmpty() && !customer.getContactNumber().equalsIgnoreCase("N/A")) {
            addressStringBuilder.append("\n");
            addressStringBuilder.append("Contact:");
            addressStringBuilder.append(customer.getContactNumber());
        }

        // The displayed text and the visibility test both use Util.removeCommas on the same
        // string, so the address view is hidden exactly when that result is empty.
        customerHolder.mAddress.setText(Util.removeCommas(addressStringBuilder.toString()));

        if (!Util.removeCommas(addressStringBuilder.toString()).isEmpty())
            customerHolder.mAddress.setVisibility(View.VISIBLE);
        else
            customerHolder.mAddress.setVisibility(View.GONE);

        if (customer.getEmailId() != null && !customer.getEmailId().isEmpty() && !customer.getEmailId().equalsIgnoreCase("N/A")) {
            customerHolder.mEmail.setVisibility(View.VISIBLE);
            customerHolder.mEmail.setText(customer.getEmailId());
        } else {
            customerHolder.mEmail.setVisibility(View.GONE);
        }
        // The login id is shown in the mobile_textview view held as mContact.
        if (customer.getLoginId() != null && !customer.getLoginId().isEmpty() && !customer.getLoginId().equalsIgnoreCase("N/A")) {
            customerHolder.mContact.setVisibility(View.VISIBLE);
            customerHolder.mContact.setText(customer.getLoginId());
        } else {
            customerHolder.mContact.setVisibility(View.GONE);
        }
        if (customer.getLastLogin() != null && !customer.getLastLogin().isEmpty() && !customer.getLastLogin().equalsIgnoreCase("N/A")) {
            customerHolder.mLastLogin.setVisibility(View.VISIBLE);
            customerHolder.mLastLogin.setText(customer.getLastLogin());
        } else {
            customerHolder.mLastLogin.setVisibility(View.GONE);
        }

        // The four action buttons are wired on every bind whatever the role; each reports its own
        // view and the position this row was bound at.
        customerHolder.send_message_image_button.setOnClickListener((v) -> {
            mRecyclerListner.OnClickItem(v, position);
        });

        customerHolder.call_image_button.setOnClickListener((v) -> {
            mRecyclerListner.OnClickItem(v, position);
        });

        customerHolder.delete_image_button.setOnClickListener((v) -> {
            mRecyclerListner.OnClickItem(v, position);
        });

        customerHolder.add_to_contact_image_button.setOnClickListener((v) -> {
            mRecyclerListner.OnClickItem(v, position);
        });

        // For admins, taps on each detail view, the status badge and the parent layout are
        // reported to the listener as well.
        if(Util.isAdmin()) {
            customerHolder.mName.setOnClickListener((v) -> {
                mRecyclerListner.OnClickItem(v, position);
            });
            customerHolder.mAddress.setOnClickListener((v) -> {
                mRecyclerListner.OnClickItem(v, position);
            });
            customerHolder.mContact.setOnClickListener((v) -> {
                mRecyclerListner.OnClickItem(v, position);
            });
            customerHolder.mEmail.setOnClickListener((v) -> {
                mRecyclerListner.OnClickItem(v, position);
            });
            customerHolder.mLastLogin.setOnClickListener((v) -> {
                mRecyclerListner.OnClickItem(v, position);
            });
            customerHolder.parent.setOnClickListener((v) -> {
                mRecyclerListner.OnClickItem(v, position);
            });
            customerHolder.mStatus.setOnClickListener((v) -> {
                mRecyclerListner.OnClickItem(v, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // mCustomerList must not be null, since its size is read directly.
        return mCustomerList.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created; the app font is applied to
     * the parent layout through WebServices.setFont.
     */
    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        TextView mName,mAddress,mContact,mEmail;
        Button mStatus;
        TextView mLastLogin;
        LinearLayout parent;
        LinearLayout actions_layout;
        ImageButton send_message_image_button, add_to_contact_image_button, call_image_button, delete_image_button;

        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            actions_layout = itemView.findViewById(R.id.actions_layout);
            mName = itemView.findViewById(R.id.name_textview);
            mAddress = itemView.findViewById(R.id.address_textview);
            mContact = itemView.findViewById(R.id.mobile_textview);
            mEmail = itemView.findViewById(R.id.email_textview);
            mStatus = itemView.findViewById(R.id.status_button);
            mLastLogin = itemView.findViewById(R.id.last_login_textview);
            send_message_image_button = itemView.findViewById(R.id.send_message_image_button);
            add_to_contact_image_button = itemView.findViewById(R.id.add_to_contact_image_button);
            call_image_button = itemView.findViewById(R.id.call_image_button);
            delete_image_button = itemView.findViewById(R.id.delete_image_button);
            WebServices wsObj = new WebServices();
            wsObj.setFont(parent);
        }
    }
}
