/*
 * Lists tables with their name, floor and seat count, and tints each row's indicator button red or
 * green according to the quote id stored for that table in AppProperty.mTableQuoteIds. Taps on the
 * name or on the whole row both report the view and position to the RecyclerListner. The typeface
 * is rebuilt from assets on every bind.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Table;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class TableAdapter extends RecyclerView.Adapter<TableAdapter.MyViewHolder> {

    private List<Table> mTableList;
    private Context mContext;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mDisplayImageOptions;

    public TableAdapter(Context context, List<Table> categoryInfoList, RecyclerListner recyclerListner) {
        mTableList = categoryInfoList;
        mContext = context;
        mRecyclerListner = recyclerListner;

        // Placeholder ic_error for loading, empty URI and failure; the view is reset before
        // loading, the load waits 50 ms, fades in over 1000 ms, is scaled EXACTLY and cached in
        // memory and on disk.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_table_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Table category = mTableList.get(position);
        holder.tvName.setText(category.getName());
        // A floor value of 2 shows as "Floor 2"; seats follow the same pattern.
        holder.tvFloor.setText("Floor " + String.valueOf(category.getFloor()));
        holder.tvSeats.setText("Seats " + String.valueOf(category.getSeats()));

        // This call is not wrapped in a try/catch, so an exception from createFromAsset propagates
        // out of the bind.
        Typeface reg_font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);

        holder.tvName.setTypeface(reg_font);
        holder.tvFloor.setTypeface(reg_font);
        holder.tvSeats.setTypeface(reg_font);

        // The null test must come first because comparing the boxed result with 0 unboxes it. For
        // example, a table with no entry or an entry of 0 is red, and one mapped to 15 is green.
        if ((AppProperty.mTableQuoteIds.get(category.getId()) == null) || (AppProperty.mTableQuoteIds.get(category.getId())==0)){
            holder.mTableIndicatorFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.holo_red_dark)));
        } else {
            holder.mTableIndicatorFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.holo_green_dark)));

        }

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });

        holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mRecyclerListner.OnClickItem(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows instead of throwing.
        if (mTableList == null) {
            return 0;
        }
        return mTableList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Returning the position as the view type gives every position its own recycling pool, so a
     * holder is only ever rebound to the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Views are looked up by id once per holder; mParent comes from the parent id and
     * mParentLayout from parent_layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvFloor, tvSeats;
        LinearLayout mParentLayout;


        ViewGroup mParent;
        FloatingActionButton mTableIndicatorFab;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.name_tv);
            tvFloor = view.findViewById(R.id.floor_tv);
            tvSeats = view.findViewById(R.id.seats_tv);
            mParent = view.findViewById(R.id.parent);
            mParentLayout = view.findViewById(R.id.parent_layout);
            mTableIndicatorFab = view.findViewById(R.id.table_indicator_fab);
        }
    }

}
