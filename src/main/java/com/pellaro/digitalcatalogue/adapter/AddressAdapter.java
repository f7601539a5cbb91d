/*
 * Shows saved shipping addresses as selectable RecyclerView rows, each with its text, a
 * radio-style icon and an edit button. The selected state lives in each ShippingAddress's own
 * flag: a tap on the text, icon, container or row first calls resetSelection, which marks only
 * that address and redraws every row, and then notifies the RecyclerListner with the view and
 * position. The edit button instead passes the address to SelectAddressActivity.popupDialog, so
 * the adapter has to be built with that activity as its context. getSelectedAddress lets the
 * caller read back the current choice.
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

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {
    /**
     * Held by reference as given to the constructor, so resetSelection changes the flags on the
     * caller's own ShippingAddress objects.
     */
    private List<ShippingAddress> mAddressList;
    /**
     * Used to read the font asset and, on edit, cast to SelectAddressActivity; any other context
     * makes the edit tap throw ClassCastException.
     */
    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mDisplayImageOptions;
    private RecyclerListner mRecyclerListner;
    private WebServices wsObj = new WebServices();

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageButton editBtn;
        ImageButton addressRdo;
        LinearLayout mAddressParent;

        public MyViewHolder(View view) {
            super(view);
            tvName =  (TextView) view.findViewById(R.id.address_tv);
            editBtn= (ImageButton) view.findViewById(R.id.edit_btn);
            addressRdo= (ImageButton) view.findViewById(R.id.address_rdo);
            mAddressParent= (LinearLayout) view.findViewById(R.id.address_larent);

            ViewGroup vg = (ViewGroup) view.findViewById(R.id.parent);
            // Loads the app typeface from the asset named by AppProperty.fontStyle on every holder
            // creation and applies it through WebServices.setFont to the view with id parent.
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(vg, tf);
        }
    }

    public AddressAdapter(Context context,List<ShippingAddress> channelList, RecyclerListner recyclerListner) {
        this.mAddressList = channelList;
        this.mContext = context;
        this.mRecyclerListner=recyclerListner;
        mDisplayImageOptions=new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_address_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Fields are joined in the order name, company, address, city, state, email, contact, each
        // trimmed of outer whitespace and followed by a newline except contact; null or empty
        // fields are skipped. A name " Ann " and contact "555" give "Ann\n555".
        ShippingAddress address = mAddressList.get(position);
        StringBuilder builder = new StringBuilder();
        if(address !=null){
            if(address.getName()!=null && !address.getName().isEmpty()){
                builder.append(address.getName().trim());
                builder.append("\n");
            }
            if(address.getCompany()!=null && !address.getCompany().isEmpty()){
                builder.append(address.getCompany().trim());
                builder.append("\n");
            }
            if(address.getAddress()!=null && !address.getAddress().isEmpty()){
                builder.append(address.getAddress().trim());
                builder.append("\n");
            }
            if(address.getCity()!=null && !address.getCity().isEmpty()){
                builder.append(address.getCity().trim());
                builder.append("\n");
            }
            if(address.getState()!=null && !address.getState().isEmpty()){
                builder.append(address.getState().trim());
                builder.append("\n");
            }
            if(address.getEmail()!=null && !address.getEmail().isEmpty()){
                builder.append(address.getEmail().trim());
                builder.append("\n");
            }
            if(address.getContact()!=null && !address.getContact().isEmpty()){
                builder.append(address.getContact().trim());
            }
        }


        String str = builder.toString();

        holder.tvName.setText(str);

        // The icon is chosen from the address's selected flag on every bind, which is why
        // resetSelection redraws all rows: only a rebind switches the previous choice's icon off.
        if(address.isSelected()){
            holder.addressRdo.setImageResource(R.mipmap.ic_radio_button_on);
        }else {
            holder.addressRdo.setImageResource(R.mipmap.ic_radio_button_off);
        }

        // The selection is updated before the listener runs, so a listener that calls
        // getSelectedAddress already gets the tapped address; position is the one captured at bind
        // time.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(v,position);
            }
        });
        holder.addressRdo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(v,position);
            }
        });
        holder.mAddressParent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(v,position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(v,position);
            }
        });
        // Opens the activity's edit popup with the tapped address and its position, leaving the
        // selection unchanged.
        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((SelectAddressActivity)mContext).popupDialog(v,mAddressList.get(position),position);
            }
        });

    }
    /**
     * Clears the selected flag on every address, then sets it on index, so at most one entry is
     * flagged; with three addresses and index 1 the flags become false, true, false. index must be
     * a valid position or get throws IndexOutOfBoundsException, and notifyDataSetChanged then
     * rebinds all rows so each icon matches its flag.
     */
    private void resetSelection(int index){
        for(int i=0;i<mAddressList.size();i++){
            ShippingAddress address = mAddressList.get(i);
            address.setSelected(false);
            mAddressList.set(i,address);
        }
        ShippingAddress address = mAddressList.get(index);
        address.setSelected(true);
        mAddressList.set(index,address);
        notifyDataSetChanged();

    }
    /**
     * Returns the first flagged address in list order, or null when none has been chosen yet.
     */
    public ShippingAddress getSelectedAddress(){
        for(int i=0;i<mAddressList.size();i++){
            ShippingAddress address= mAddressList.get(i);
            if(address.isSelected()){
                return mAddressList.get(i);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mAddressList == null) {
            return 0;
        } else {
            return mAddressList.size();
        }

    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }
    /**
     * Each position is its own view type, so holders are only recycled into the position they were
     * created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
