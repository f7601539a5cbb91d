/*
 * Backs a searchable list of quote requests: getView fills a row with requestor, company, order
 * number, date, status, amount and quantity, hiding text fields that are null or blank. The
 * constructor's list is the same list ArrayAdapter changes in clear and add, and getView reads it
 * through items, so what is drawn follows each filter result. A copy taken in firstLoad keeps the
 * full set, so every search runs against all original requests rather than the previous result.
 * Matching is a case-insensitive prefix test on requestor name or company name.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

public class VoucherSearchAdapter extends ArrayAdapter<QuoteRequest> {

    private ArrayList<QuoteRequest> items;
    /**
     * Snapshot taken at construction; items added to the adapter later are not searched.
     */
    private ArrayList<QuoteRequest> itemsAll;
    private ArrayList<QuoteRequest> suggestions;
    private int viewResourceId;
    private DisplayImageOptions options;
    private WebServices wsObj = new WebServices();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private boolean showImage = false;

    public class ViewHolder {
        public TextView tvName, tvCompanyName, order_no, date, status, amount, quantity;
    }

    public VoucherSearchAdapter(Context context, int viewResourceId, ArrayList<QuoteRequest> items) {
        super(context, viewResourceId, items);
        firstLoad(context, viewResourceId, items, false);
    }

    public VoucherSearchAdapter(Context context, int viewResourceId, ArrayList<QuoteRequest> items, boolean showImage) {
        super(context, viewResourceId, items);
        firstLoad(context, viewResourceId, items, showImage);
    }

    /**
     * Both constructors call this, the three-argument one with showImage false; items must not be
     * null because it is cloned here.
     */
    public void firstLoad(Context context, int viewResourceId, ArrayList<QuoteRequest> items, boolean showImage) {
        this.items = items;
        this.itemsAll = (ArrayList<QuoteRequest>) items.clone();
        this.suggestions = new ArrayList<QuoteRequest>();
        this.viewResourceId = viewResourceId;
        this.showImage = showImage;
        // Error drawable while loading, for an empty URI and on failure, memory and disk caching,
        // EXIF orientation applied, 300 ms fade-in, RGB_565 bitmaps.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error) // resource or drawable
                .showImageForEmptyUri(R.drawable.ic_error) // resource or drawable
                .showImageOnFail(R.drawable.ic_error) // resource or drawable
                .cacheOnDisk(true).cacheInMemory(true)
                .considerExifParams(true).displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;

        // A row is inflated only when there is no view to reuse; the ViewHolder stored as the tag
        // spares repeated findViewById lookups on reuse.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(viewResourceId, null);
            holder = new ViewHolder();
            // Font errors are swallowed so the row is still built with the layout's own font.
            try {
                Typeface ft = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup mylayout = v.findViewById(R.id.mylayout);
                wsObj.setFont(mylayout, ft);
            } catch (Exception ex) {

            }
            holder.tvName = (TextView) v.findViewById(R.id.name_textview);
            holder.tvCompanyName = (TextView) v.findViewById(R.id.company_name_textview);
            holder.order_no = (TextView) v.findViewById(R.id.voucher_number_textview);
            holder.date = (TextView) v.findViewById(R.id.date_textview);
            holder.status = (TextView) v.findViewById(R.id.status_textview);
            holder.amount = (TextView) v.findViewById(R.id.amount_textview);
            holder.quantity = (TextView) v.findViewById(R.id.quantity_textview);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Reads the live adapter list, which after a filter holds only the matches.
        final QuoteRequest customer = items.get(position);

        if (customer.getRequestorCompanyName() != null && !customer.getRequestorCompanyName().trim().equalsIgnoreCase("")) {
            holder.tvCompanyName.setText(customer.getRequestorCompanyName().trim());
            holder.tvCompanyName.setVisibility(View.VISIBLE);
        } else {
            holder.tvCompanyName.setVisibility(View.GONE);
        }

        if (customer.getRequestorName() != null && !customer.getRequestorName().trim().equalsIgnoreCase("")) {
            holder.tvName.setText(customer.getRequestorName().trim());
            holder.tvName.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setVisibility(View.GONE);
        }
        if (customer.getRequestDate() != null && !customer.getRequestDate().trim().equalsIgnoreCase("")) {
            holder.date.setText(customer.getRequestDate().trim());
            holder.date.setVisibility(View.VISIBLE);
        } else {
            holder.date.setVisibility(View.GONE);
        }

        if (customer.getStatus() != null && !customer.getStatus().trim().equalsIgnoreCase("")) {
            holder.status.setText(customer.getStatus().trim());
            holder.status.setVisibility(View.VISIBLE);
        } else {
            holder.status.setVisibility(View.GONE);
        }

        if (customer.getOrderNo() != null && !customer.getOrderNo().trim().equalsIgnoreCase("")) {
            holder.order_no.setText(customer.getOrderNo().trim());
            holder.order_no.setVisibility(View.VISIBLE);
        } else {
            holder.order_no.setVisibility(View.GONE);
        }
        // The amount is prefixed with R.string.Rs and printed in Double's toString form, so a
        // total of 250 shows as the prefix followed by "250.0".
        holder.amount.setText(String.format("%s%s", UILApplication.getAppContext().getString(R.string.Rs),
                Double.valueOf(customer.getTotalAmt1())));
        holder.quantity.setText(String.valueOf(customer.getTotalQty()));

        return v;
    }

    Filter nameFilter = new Filter() {
        // Returning an empty string means choosing a suggestion in an AutoCompleteTextView
        // replaces the typed text with nothing.
        @Override
        public String convertResultToString(Object resultValue) {
            return "";
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with count 0, which publishResults ignores.
            if (constraint != null) {
                ArrayList<QuoteRequest> suggestions = new ArrayList<QuoteRequest>();
                for (QuoteRequest customer : itemsAll) {
                    // Typing "ab" matches a requestor or company starting with "Abc" or "ab", but
                    // not "Cab"; null names are skipped.
                    if ((customer.getRequestorName() != null && customer.getRequestorName().toLowerCase().startsWith(constraint.toString().toLowerCase()))
                            || (customer.getRequestorCompanyName() != null && customer.getRequestorCompanyName().toLowerCase().startsWith(constraint.toString().toLowerCase()))) {
                        suggestions.add(customer);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<QuoteRequest> filteredList = (ArrayList<QuoteRequest>) results.values;
            // With no matches the rows already shown stay; only a non-empty result clears the list
            // and refills it.
            if (results.count > 0) {
                clear();
                for (QuoteRequest c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
