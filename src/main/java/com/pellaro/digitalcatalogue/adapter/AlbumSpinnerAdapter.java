/*
 * Feeds a Spinner from a list of Album objects, showing each album's name in the
 * album_item_spinner layout for both the closed view and the drop-down rows.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pellaro.dclist.Album;
import com.pellaro.digitalcatalogue.R;

import java.util.List;

public class AlbumSpinnerAdapter extends ArrayAdapter<Album> {

  private Context context;
  private List<Album> itemList;

  public AlbumSpinnerAdapter(Context context, int textViewResourceId,
      List<Album> itemList) {

    // The list is not passed to ArrayAdapter. Count, items and ids come only from the overrides
    // below, which read itemList.
    super(context, textViewResourceId);
    this.context = context;
    this.itemList = itemList;
  }

  @Override
  public int getCount() {
    return itemList.size();
  }

  @Override
  public Album getItem(int position) {
    return itemList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is just the list index, so it changes if the list is reordered.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // A new row is inflated on every call and convertView is not reused. The stored context must
    // be an Activity for this cast to work.
    LayoutInflater viewInflate = ((Activity) context).getLayoutInflater();
    convertView = viewInflate.inflate(R.layout.album_item_spinner, parent,
        false);

    Album item = itemList.get(position);

    TextView tvSpinner = (TextView) convertView.findViewById(R.id.album_item_spn);
    tvSpinner.setText(item.getAlbumName());

    return convertView;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {

    // Builds the same layout and text as getView, so the drop-down rows match the selected view.
    LayoutInflater viewInflate = ((Activity) context).getLayoutInflater();
    convertView = viewInflate.inflate(R.layout.album_item_spinner, parent,
        false);

    Album item = itemList.get(position);

    TextView tvSpinner = (TextView) convertView.findViewById(R.id.album_item_spn);
    tvSpinner.setText(item.getAlbumName());

    return convertView;
  }

}
