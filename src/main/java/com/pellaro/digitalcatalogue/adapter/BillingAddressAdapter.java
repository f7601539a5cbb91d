/*
 * Lists saved addresses in a RecyclerView with a radio icon for each and keeps at most one marked
 * as selected on the ShippingAddress objects themselves. Tapping the text, radio, row container or
 * whole item calls resetSelection, which clears every flag, sets the tapped one and redraws, then
 * calls the RecyclerListner. The edit button instead opens SelectAddressActivity's popup for that
 * address. getSelectedAddress reads the flags back, so the caller reads the choice from the shared
 * list after a tap.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ShippingAddress;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SelectAddressActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class BillingAddressAdapter extends
    RecyclerView.Adapter<BillingAddressAdapter.MyViewHolder> {

  /**
   * The caller's list is kept as-is, so selection flags set here are visible through any other
   * reference to the same list.
   */
  private List<ShippingAddress> mAddressList;
  private Context mContext;
  private ImageLoader imageLoader = ImageLoader.getInstance();
  private WebServices wsObj = new WebServices();
  private RecyclerListner mRecyclerListner;

  private DisplayImageOptions mDisplayImageOptions;

  public BillingAddressAdapter(Context context,
      List<ShippingAddress> addressList, RecyclerListner listner) {
    this.mAddressList = addressList;
    this.mContext = context;
    this.mRecyclerListner = listner;

    mDisplayImageOptions = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.ic_error)
        .showImageOnLoading(R.drawable.ic_error)
        .showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
        .delayBeforeLoading(50).cacheInMemory(true)
        .displayer(new FadeInBitmapDisplayer(1000))
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(
        R.layout.item_address_list, parent, false);

    return new MyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(final MyViewHolder holder, final int position) {
    final ShippingAddress shippingAddress = mAddressList.get(position);

    // Joins name, company, address, city, state, email and contact on separate lines, skipping any
    // field that is null or empty. Contact has no trailing newline, but earlier fields do. For
    // example, only name "A" and city "B" gives "A\nB\n".
    StringBuilder stringBuilder = new StringBuilder();
    if (shippingAddress != null) {
      if (shippingAddress.getName() != null
          && !shippingAddress.getName().isEmpty()) {
        stringBuilder.append(shippingAddress.getName().trim());
        stringBuilder.append("\n");
      }
      if (shippingAddress.getCompany() != null
          && !shippingAddress.getCompany().isEmpty()) {
        stringBuilder.append(shippingAddress.getCompany().trim());
        stringBuilder.append("\n");
      }
      if (shippingAddress.getAddress() != null
          && !shippingAddress.getAddress().isEmpty()) {
        stringBuilder.append(shippingAddress.getAddress().trim());
        stringBuilder.append("\n");
      }
      if (shippingAddress.getCity() != null
          && !shippingAddress.getCity().isEmpty()) {
        stringBuilder.append(shippingAddress.getCity().trim());
        stringBuilder.append("\n");
      }
      if (shippingAddress.getState() != null
          && !shippingAddress.getState().isEmpty()) {
        stringBuilder.append(shippingAddress.getState().trim());
        stringBuilder.append("\n");
      }
      if (shippingAddress.getEmail() != null
          && !shippingAddress.getEmail().isEmpty()) {
        stringBuilder.append(shippingAddress.getEmail().trim());
        stringBuilder.append("\n");
      }
      if (shippingAddress.getContact() != null
          && !shippingAddress.getContact().isEmpty()) {
        stringBuilder.append(shippingAddress.getContact().trim());
      }
    }

    // The radio icon follows the stored flag, so it shows the current choice after resetSelection
    // redraws the list.
    if (shippingAddress.isSelected()) {
      holder.addressRdo.setImageResource(R.mipmap.ic_radio_button_on);
    } else {
      holder.addressRdo.setImageResource(R.mipmap.ic_radio_button_off);

    }

    holder.tvName.setText(stringBuilder.toString());

    // All four tap targets do the same thing: move the selection to this position, then tell the
    // listener. The position was captured when the row was bound.
    holder.tvName.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        resetSelection(position);

        mRecyclerListner.OnClickItem(v, position);
      }
    });

    holder.addressRdo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        resetSelection(position);

        mRecyclerListner.OnClickItem(v, position);
      }
    });

    holder.mAddressParent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View semLayout) {

        resetSelection(position);

        mRecyclerListner.OnClickItem(semLayout, position);
      }
    });

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View semLayout) {

        resetSelection(position);

        mRecyclerListner.OnClickItem(semLayout, position);
      }
    });

    holder.editBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        ((SelectAddressActivity) mContext).popupDialog(v,
            mAddressList.get(position), position);
      }
    });
  }

  /**
   * Clears the flag on every address and then sets it on the given position, so at most one
   * address is selected afterwards. notifyDataSetChanged rebinds all rows so every radio icon
   * updates. The set calls put back the same objects already in the list.
   */
  private void resetSelection(int position) {

    for (int i = 0; i < mAddressList.size(); i++) {

      ShippingAddress temp = mAddressList.get(i);
      temp.setSelected(false);
      mAddressList.set(i, temp);
    }

    ShippingAddress tempItem = mAddressList.get(position);
    tempItem.setSelected(true);
    mAddressList.set(position, tempItem);

    notifyDataSetChanged();

  }

  @Override
  public void setHasStableIds(boolean hasStableIds) {
    super.setHasStableIds(hasStableIds);
  }

  @Override
  public int getItemViewType(int position) {
    // Each position becomes its own view type, so a holder is reused only for the same row.
    return position;
  }

  /**
   * Returns the first address with its flag set, or null when none is selected or the list is
   * empty.
   */
  public ShippingAddress getSelectedAddress() {
    for (int i = 0; i < mAddressList.size(); i++) {
      if (mAddressList.get(i).isSelected()) {
        return mAddressList.get(i);
      }
    }

    return null;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty. Other methods read mAddressList without this check.
    if (mAddressList == null) {
      return 0;
    } else {
      return mAddressList.size();
    }
  }

  class MyViewHolder extends RecyclerView.ViewHolder {

    TextView tvName;
    ImageButton addressRdo;
    ImageButton editBtn;
    LinearLayout mAddressParent;

    /**
     * The font comes from the asset named by AppProperty.fontStyle and is applied through
     * WebServices.setFont to the layout with id parent.
     */
    public MyViewHolder(View view) {
      super(view);
      tvName = (TextView) view.findViewById(R.id.address_tv);
      addressRdo = (ImageButton) view.findViewById(R.id.address_rdo);
      editBtn = (ImageButton) view.findViewById(R.id.edit_btn);
      mAddressParent = (LinearLayout) view.findViewById(R.id.address_larent);

      ViewGroup parentLayout = (ViewGroup) view.findViewById(R.id.parent);

      Typeface font = Typeface.createFromAsset(mContext.getAssets(),
          AppProperty.fontStyle);

      wsObj.setFont(parentLayout, font);

    }
  }

}
