/*
 * Lists parcels with their total quantity, and each row carries two buttons. Both buttons build
 * the same thermal invoice URL from the row's quote UID and parcel number, with status Packing.
 * They hand that URL and the tapped view to the listener supplied by the caller, which decides
 * what to do with the request.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.KotItem;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.StringListner;

import java.net.URLEncoder;
import java.util.ArrayList;

public class KotListAdapter extends ArrayAdapter<KotItem> {
	ArrayList<KotItem> animalList = new ArrayList<KotItem>();
	StringListner mOnClickListener;
	private WebServices wsObj = new WebServices();
	public KotListAdapter(Context context, int resource, ArrayList<KotItem> animalList,
						  StringListner mOnClickListener) {
		super(context, resource, animalList);

		this.mOnClickListener = mOnClickListener;
		this.animalList = animalList;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call, and convertView is not reused.
		convertView = inflater.inflate(R.layout.item_kot_list, null);

		final TextView tvKot = (TextView) convertView.findViewById(R.id.kot_tv);
		final TextView tvQty = (TextView) convertView.findViewById(R.id.total_qty_tv);
		final Button bubView = (Button) convertView.findViewById(R.id.view_btn);
		final Button bsended = (Button) convertView.findViewById(R.id.print_btn);
		ViewGroup mLayout = (ViewGroup) convertView.findViewById(R.id.parent);
		wsObj.setFont(mLayout);
		tvKot.setText(animalList.get(position).getParcel()	);
		// The quantity is cast to int, so any fraction is dropped before display, e.g. 2.9 shows
		// as "2".
		tvQty.setText(String.valueOf((int) animalList.get(position).getTotalQty()));

		bubView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is read at tap time, using the position captured when the row was
				// bound.
				KotItem elem = animalList.get(position);
				try {
					// The parcel number is encoded as UTF-8, so "P 1" is sent as "P+1". If
					// encoding throws, the trace is printed and the listener is not called.
					String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/GenerateThermalInvoice?id=" + URLEncoder.encode( elem.getQuoteUID()) + "&status=" + "Packing"+ "&parcelNo=" + URLEncoder.encode(elem.getParcel(), "UTF-8");
					mOnClickListener.OnClickItem(url, v);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
		bsended.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KotItem elem = animalList.get(position);
				try {
					// Builds the identical URL as the view button, so both buttons give the
					// listener the same request.
					String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/GenerateThermalInvoice?id=" + URLEncoder.encode( elem.getQuoteUID()) + "&status=" + "Packing"+ "&parcelNo=" + URLEncoder.encode(elem.getParcel(), "UTF-8");
					mOnClickListener.OnClickItem(url, v);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});

		return convertView;
	}

}
