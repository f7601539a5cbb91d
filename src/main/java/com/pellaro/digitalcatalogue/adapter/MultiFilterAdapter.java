/*
 * Shows a vertical list of filter groups, where each row is a title above its own horizontal list
 * of that group's products. The first row uses the match layout with HorizontalFilterAdapter2, and
 * every later row uses the standard layout with HorizontalFilterAdapter. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on that split, because the bind step casts
 * the holder based on position. The group data lives in a static list, so it is shared by all
 * instances and replaced whenever a new adapter is built.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.MultipleFilterData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;
import java.util.List;

public class MultiFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Static: creating a second adapter replaces the data the first one reads, so both read the
     * newest list.
     */
    private static List<MultipleFilterData> mData;
    private RecyclerListner mRecyclerListner;
    private final WebServices wsObj = new WebServices();


    public MultiFilterAdapter(Context context, List<MultipleFilterData> data, RecyclerListner mRecyclerListner) {
        this.mContext = context;
        this.mRecyclerListner=mRecyclerListner;
        // The list is copied, so later changes to the caller's list are not seen here. A null list
        // gives an empty adapter.
        if (data != null)
            this.mData = new ArrayList<>(data);
        else
            this.mData = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 is only ever returned for position 0, and every other type gets the standard row.
        if (viewType==0){
            View v = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.item_multi_filter_recycler_match, viewGroup, false);
             return new ItemNewArrivalsHolder2(v);
        }else{
            View v = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.item_multi_filter_recycler, viewGroup, false);
            return new ItemNewArrivalsHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final MultipleFilterData data = mData.get(i);
        // Checks the position, not the view type. This still matches, because only position 0 has
        // type 0 and so only it is given an ItemNewArrivalsHolder2.
        if(i==0){
            ItemNewArrivalsHolder2 holder = (ItemNewArrivalsHolder2) viewHolder;
            holder.title.setText(data.getFilter_title());
            // Every bind hands the row's products and its position to the inner adapter.
            holder.horizontalAdapter.setData(data.getFilterProducts());
            holder.horizontalAdapter.setRowIndex(i);
            // The spinner is hidden once the group has products. With an empty list it is left in
            // whatever state the layout or an earlier bind set.
            if(data.getFilterProducts().size()!=0){
                holder.mProgress.setVisibility(View.GONE);
            }
        }else{
             ItemNewArrivalsHolder holder = (ItemNewArrivalsHolder) viewHolder;
             holder.title.setText(data.getFilter_title());
             holder.horizontalAdapter.setData(data.getFilterProducts());
             holder.horizontalAdapter.setRowIndex(i);
             if(data.getFilterProducts().size()!=0){
                holder.mProgress.setVisibility(View.GONE);
             }

        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 0 and any other position maps to itself, e.g. position 3 has
        // type 3. Each row therefore has its own type, and a holder is only reused for the same
        // position.
        switch (position) {
            case 0: {
                return 0;
            }
        }
        return position;
    }

    public class ItemNewArrivalsHolder extends RecyclerView.ViewHolder {
        private RecyclerView horizontalList;
        public final TextView title;
        private LinearLayout titleLayout;
        private HorizontalFilterAdapter horizontalAdapter;
        private ProgressBar mProgress;
        private final WebServices wsObj = new WebServices();
        public ItemNewArrivalsHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            title = (TextView) itemView.findViewById(R.id.course_item_name_tv);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.titleLayout);
            horizontalList = (RecyclerView) itemView.findViewById(R.id.horizontal_list);
            mProgress = (ProgressBar) itemView.findViewById(R.id.recycler_progress);
            // Turned off so the inner horizontal list does not dispatch nested scroll events to
            // the outer scrolling parent.
            horizontalList.setNestedScrollingEnabled(false);
            horizontalList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            horizontalAdapter = new HorizontalFilterAdapter();
            horizontalList.setAdapter(horizontalAdapter);

            try{
                // The font is loaded from the asset path in AppProperty.fontStyle and applied to
                // the views under mylayout. If loading fails, the trace is printed and the default
                // font stays.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),  AppProperty.fontStyle);
                wsObj.setFont((ViewGroup) itemView.findViewById(R.id.mylayout), typeface);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as ItemNewArrivalsHolder, except that its inner list is driven by
     * HorizontalFilterAdapter2. It is used only for the first row.
     */
    public class ItemNewArrivalsHolder2 extends RecyclerView.ViewHolder {
        private RecyclerView horizontalList;
        public final TextView title;
        private LinearLayout titleLayout;
        private HorizontalFilterAdapter2 horizontalAdapter;
        private ProgressBar mProgress;
        private final WebServices wsObj = new WebServices();
        public ItemNewArrivalsHolder2(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            title = (TextView) itemView.findViewById(R.id.course_item_name_tv);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.titleLayout);
            horizontalList = (RecyclerView) itemView.findViewById(R.id.horizontal_list);
            mProgress = (ProgressBar) itemView.findViewById(R.id.recycler_progress);
            horizontalList.setNestedScrollingEnabled(false);
            horizontalList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            horizontalAdapter = new HorizontalFilterAdapter2();
            horizontalList.setAdapter(horizontalAdapter);

            try{
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),  AppProperty.fontStyle);
                wsObj.setFont((ViewGroup) itemView.findViewById(R.id.mylayout), typeface);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
