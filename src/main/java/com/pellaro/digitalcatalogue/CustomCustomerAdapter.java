/*
 * Backs a filterable list of Customer rows. getView fills each row with a display name, a landmark
 * and a city. getFilter returns a filter that narrows the rows by typed text. The live list
 * (items) is the one handed to ArrayAdapter, while itemsAll is a copy taken in firstLoad, so
 * filtering searches the full set even after clear and add have shrunk the live list. The name
 * shown depends on the isShow_name_customeList app feature flag.
 */
package com.pellaro.digitalcatalogue;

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
import com.pellaro.dclist.Customer;

import java.util.ArrayList;

public class CustomCustomerAdapter extends ArrayAdapter<Customer> {
	private ArrayList<Customer> items;
	/**
	 * Shallow copy of the starting list; performFiltering scans this list, not items.
	 */
	private ArrayList<Customer> itemsAll;
	private ArrayList<Customer> suggestions;
	private int viewResourceId;
	private Context mContext;
	private WebServices wsObj = new WebServices();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private boolean showImage = false;

	public class ViewHolder {
		public TextView tvName, tvCompanyName, tvLandmark, tvCity;
	}

	public CustomCustomerAdapter(Context context, int viewResourceId, ArrayList<Customer> items) {
		super(context, viewResourceId, items);
		mContext = context;
		firstLoad(context, viewResourceId, items, false);

	}

	public CustomCustomerAdapter(Context context, int viewResourceId, ArrayList<Customer> items, boolean showImageProfile) {
		super(context, viewResourceId, items);
		mContext = context;
		firstLoad(context, viewResourceId, items, showImageProfile);
	}

	/**
	 * Both constructors call this, and it must run before any getView or filtering because it sets
	 * items and itemsAll. items is the caller's own list, so that list changes when the filter
	 * clears and refills the adapter; the clone cast is unchecked.
	 */
	public void firstLoad(Context context, int viewResourceId, ArrayList<Customer> items, boolean showImageProfile) {
		mContext = context;
		this.items = items;
		this.itemsAll = (ArrayList<Customer>) items.clone();
		this.suggestions = new ArrayList<Customer>();
		this.viewResourceId = viewResourceId;
		showImage = showImageProfile;
		// ic_error is shown while loading, for an empty URI and on failure; images are cached in
		// memory and on disk, fade in over 300 ms and decode as RGB_565.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error) // resource or drawable
				.showImageForEmptyUri(R.drawable.ic_error) // resource or drawable
				.showImageOnFail(R.drawable.ic_error) // resource or drawable
				.cacheOnDisk(true).cacheInMemory(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// items is the adapter's live list, so position refers to the currently filtered rows.
		Customer customer = this.items.get(position);
		ViewHolder holder;
		// The row is inflated and its ViewHolder created only when no recycled view is given; a
		// recycled view carries its holder in its tag.
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = vi.inflate(viewResourceId, null);
			holder = new ViewHolder();
			// Any failure while loading or applying the font is swallowed, and the row keeps its
			// default font.
			try {
				Typeface customFont = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
				ViewGroup layout = (ViewGroup) view.findViewById(R.id.mylayout);
				wsObj.setFont(layout, customFont);
			} catch (Exception o) {

			}

			holder.tvName = (TextView) view.findViewById(R.id.name);
			holder.tvLandmark = (TextView) view.findViewById(R.id.landmark_tv);
			holder.tvCity = (TextView) view.findViewById(R.id.city_tv);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// First pass chooses the name from the feature flag: the company name when the flag is
		// off, the person name when it is on. Later passes may overwrite it.
		if (!UILApplication.getAppFeatures().isShow_name_customeList()) {
			holder.tvName.setText(customer.getCustCompanyName().trim());
		} else {
			holder.tvName.setText(customer.getCustName().trim());
		}

		// A blank value or one containing "anyType" counts as missing; a missing city shows the
		// app_name string instead.
		if (!customer.getCustUserCity().trim().equalsIgnoreCase("") && !customer.getCustUserCity().trim().contains("anyType"))
			holder.tvCity.setText(customer.getCustUserCity().trim());
		else
			holder.tvCity.setText(UILApplication.getAppContext().getString(R.string.app_name));

		if (!customer.getCustLandmark().trim().equalsIgnoreCase("") && !customer.getCustLandmark().trim().contains("anyType"))
			holder.tvLandmark.setText(customer.getCustLandmark().trim());
		else
			holder.tvLandmark.setText("");

		// Second pass: with the flag on, a usable person name wins; otherwise a non-blank company
		// name is used. If neither applies, the text from the first pass stays.
		if (!customer.getCustName().trim().equalsIgnoreCase("") && !customer.getCustName().trim().contains("anyType")
				&& UILApplication.getAppFeatures().isShow_name_customeList()) {
			holder.tvName.setText(customer.getCustName().trim());
		} else if (!customer.getCustCompanyName().equalsIgnoreCase("") && !customer.getCustName().trim().contains("anyType")) {
			holder.tvName.setText(customer.getCustCompanyName().trim());
		}

		// Final pass, run only when both names are non-blank. With the flag on, company C and name
		// N show "C/N"; with the flag off, only "C" is shown.
		if (!customer.getCustName().trim().isEmpty() && !customer.getCustCompanyName().trim().isEmpty()) {
			if (UILApplication.getAppFeatures().isShow_name_customeList()) {
				holder.tvName.setText(String.format("%s/%s", customer.getCustCompanyName().trim(), customer.getCustName().trim()));
			} else {
				holder.tvName.setText(String.format("%s", customer.getCustCompanyName().trim().trim()));
			}

		}
		return view;
	}

	@Override
	public Filter getFilter() {
		return nameFilter;
	}

	Filter nameFilter = new Filter() {
		@Override
		public String convertResultToString(Object resultValue) {
			// A chosen result converts to its company name, even when the row displays the person
			// name.
			return ((Customer) (resultValue)).getCustCompanyName();
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			if (constraint != null) {
				ArrayList<Customer> suggestions = new ArrayList<Customer>();
				for (Customer customer : itemsAll) {
					if (customer.getCustCompanyName().toLowerCase().contains(constraint.toString().toLowerCase())
							|| customer.getCustName().toLowerCase().contains(constraint.toString().toLowerCase())) {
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
			ArrayList<Customer> filteredList = (ArrayList<Customer>) results.values;
			// Only a non-empty result replaces the live list. clear and add edit items, the list
			// ArrayAdapter holds, while itemsAll keeps the full set for the next search.
			if (results.count > 0) {
				clear();
				for (Customer c : filteredList) {
					add(c);
				}
				notifyDataSetChanged();
			}
		}
	};
}
