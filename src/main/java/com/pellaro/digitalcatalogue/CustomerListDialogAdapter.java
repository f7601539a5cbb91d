/*
 * Shows customers in a RecyclerView, one row per Customer from the list given at construction, and
 * reports taps through the RecyclerListner callback. onCreateViewHolder inflates the row, and the
 * holder applies the app font to the name. onBindViewHolder fills the name, role, address and
 * contact from the Customer, falling back to "N/A" when the contact or address is missing. The
 * list is held by reference, so after changing it the owner has to notify the adapter.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Customer;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.Util;

import java.util.ArrayList;

public class CustomerListDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<Customer> mCustomerList;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mImageOptions;

    public CustomerListDialogAdapter(Context mContext, ArrayList<Customer> mCustomerList, RecyclerListner mRecyclerListner) {
        this.mContext = mContext;
        this.mCustomerList = mCustomerList;
        this.mRecyclerListner = mRecyclerListner;
        // ic_person is shown while loading, for an empty URI and on failure; images are cached in
        // memory and on disk and fade in over 500 ms.
        mImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_person) // resource or drawable
                .showImageForEmptyUri(R.drawable.ic_person) // resource or drawable
                .showImageOnFail(R.drawable.ic_person) // resource or drawable
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because RecyclerView attaches the row itself.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customerslist_adapter_adapter, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        Customer item = mCustomerList.get(position);

        CustomerViewHolder customerViewHolder = (CustomerViewHolder) holder;

        // The name is set in up to three steps, each overriding the last: the person name, then
        // the company name, then "name-company" when both are non-blank, so N and C give "N-C".
        customerViewHolder.mName.setText(item.getCustName());

        if (item.getCustName() != null && !item.getCustName().trim().isEmpty()) {
            customerViewHolder.mName.setVisibility(View.VISIBLE);
            customerViewHolder.mName.setText(item.getCustName());
            String name = customerViewHolder.mName.getText().toString();
            // The name was checked non-blank, so charAt(0) has a character to read; that first
            // character becomes the letter in the round icon.
            char firstCharacter = name.charAt(0);
            customerViewHolder.customer_image.setLetter(String.valueOf(firstCharacter));
            // Util.generateRandomColors maps the row position to a color resource id, which
            // ContextCompat.getColor resolves to a color.
            customerViewHolder.customer_image.setShapeColor(ContextCompat.getColor(mContext, Util.generateRandomColors(position)));
        }

        if (item.getCustCompanyName() != null && !item.getCustCompanyName().trim().isEmpty()) {
            customerViewHolder.mName.setVisibility(View.VISIBLE);
            customerViewHolder.mName.setText(item.getCustCompanyName());
        }

        if (item.getCustCompanyName() != null && !item.getCustCompanyName().trim().isEmpty()
                && item.getCustName() != null && !item.getCustName().trim().isEmpty()) {
            customerViewHolder.mName.setVisibility(View.VISIBLE);
            customerViewHolder.mName.setText(String.format("%s-%s", item.getCustName(), item.getCustCompanyName()));
        }

        if (item.getCustUserRole() != null && !item.getCustUserRole().trim().isEmpty()) {
            customerViewHolder.mRole.setVisibility(View.VISIBLE);
        }

        // The role is shown only when non-blank; otherwise it is cleared and hidden, which also
        // resets a recycled row.
        if (item.getCustUserRole() != null && !item.getCustUserRole().trim().isEmpty()) {
            customerViewHolder.mRole.setVisibility(View.VISIBLE);
            customerViewHolder.mRole.setText(item.getCustUserRole());
        } else {
            customerViewHolder.mRole.setText("");
            customerViewHolder.mRole.setVisibility(View.GONE);
        }

        // The address line joins the address and then the landmark, each followed by a space. An
        // address equal to "N/A" in any case is skipped, and neither value is trimmed before the
        // empty check.
        StringBuilder stringBuilder = new StringBuilder();
        if (item.getCustUserAddress() != null && !item.getCustUserAddress().isEmpty()
                && !item.getCustUserAddress().equalsIgnoreCase("N/A")) {
            stringBuilder.append(item.getCustUserAddress());
            stringBuilder.append(" ");
        }

        if (item.getCustLandmark() != null && !item.getCustLandmark().isEmpty()) {
            stringBuilder.append(item.getCustLandmark());
            stringBuilder.append(" ");
        }

        // A null or empty contact shows "N/A".
        if (item.getCustContact() != null && !item.getCustContact().isEmpty()) {
            customerViewHolder.mContact.setText(item.getCustContact());
        } else {
            customerViewHolder.mContact.setText("N/A");
        }

        customerViewHolder.mAddress.setVisibility(View.VISIBLE);
        customerViewHolder.mAddress.setText(Util.removeCommas(stringBuilder.toString()));

        // If Util.removeCommas returns nothing for the joined text, "N/A" replaces the address.
        if (Util.removeCommas(stringBuilder.toString()).isEmpty()) {
            customerViewHolder.mAddress.setText("N/A");
        }

        // All four listeners pass the position captured when this row was bound; only the clicked
        // view v differs between them.
        customerViewHolder.mName.setOnClickListener(v -> mRecyclerListner.OnClickItem(v, position));

        customerViewHolder.mAddress.setOnClickListener(v -> mRecyclerListner.OnClickItem(v, position));

        customerViewHolder.mContact.setOnClickListener(v -> mRecyclerListner.OnClickItem(v, position));

        customerViewHolder.parent.setOnClickListener(v -> mRecyclerListner.OnClickItem(v, position));
    }

    @Override
    public int getItemCount() {
        return mCustomerList.size();
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        TextView mName, mRole, mAddress, mContact;
        MaterialLetterIcon customer_image;
        MaterialRippleLayout parent;

        /**
         * Creates the font from assets for every new holder and applies it only to the name.
         */
        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);

            parent = itemView.findViewById(R.id.parent);
            mName = itemView.findViewById(R.id.name_textview);
            mRole = itemView.findViewById(R.id.role_textview);
            mAddress = itemView.findViewById(R.id.address_textview);
            mContact = itemView.findViewById(R.id.contact_textview);
            customer_image = itemView.findViewById(R.id.seller_image);

            Typeface myTypeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(),
                    AppProperty.fontStyle);
            mName.setTypeface(myTypeface);
        }
    }

}
