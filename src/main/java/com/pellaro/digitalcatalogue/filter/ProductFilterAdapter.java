/*
 * Lists ProductFilterType names as single-choice rows that swap colours when selected, and lets
 * the caller read the chosen entry back. Until the user taps a row, binding pre-selects a row
 * whose cleaned name matches the name in the first JSON entry of AppProperty.mFilterList. The
 * first tap sets mSelectionChangedByUser and stops that matching for the life of the adapter. Taps
 * go to resetSelection, which updates the flags in the shared list and rebinds every row, and then
 * to the RecyclerListner.
 */
package com.pellaro.digitalcatalogue.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class ProductFilterAdapter extends RecyclerView.Adapter<ProductFilterAdapter.MyViewHolder> {

    private Context mContext;
    private List<ProductFilterType> mFilterObjectList;
    private DisplayImageOptions mDisplayImageOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices wsObj = new WebServices();
    private RecyclerListner mRecyclerListner;
    /**
     * Stays false until the first tap. While false, onBindViewHolder keeps applying the saved
     * filter from AppProperty.mFilterList.
     */
    private boolean mSelectionChangedByUser = false;

    public ProductFilterAdapter(Context mContext, List<ProductFilterType> mFilterObjectList, RecyclerListner recylerListner) {
        this.mFilterObjectList = mFilterObjectList;
        this.mContext = mContext;
        this.mRecyclerListner = recylerListner;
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
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_filter, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ProductFilterType filterType = mFilterObjectList.get(position);
        // Trims the name and turns every '|' into a space; for example "Sofa|Set " is shown and
        // compared as "Sofa Set".
        final String name = filterType.getName().trim().replaceAll("\\|", " ");
        holder.tvName.setText(name);

        // The stored filter is parsed again on each bind. A match only sets the flag and never
        // clears one, so a row stays selected even if it no longer matches.
        if (!mSelectionChangedByUser && AppProperty.mFilterList.size() > 0) {
            Gson gson = new Gson();
            FilterType mFilterType = gson.fromJson(AppProperty.mFilterList.get(0), FilterType.class);
            // The comparison ignores case, so "sofa set" in the saved filter selects "Sofa Set".
            if (name.equalsIgnoreCase(mFilterType.getName())) {
                filterType.setSelected(true);
            }
        }

        // Selected rows use the app_theme background with white text; the others use a white
        // background with actionbar_text.
        if (filterType.isSelected()) {
            holder.tvName.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_theme));
            holder.tvName.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
        } else {
            holder.tvName.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
            holder.tvName.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.actionbar_text));
        }

        // Both the text and the whole item view handle taps, so a tap anywhere on the row has the
        // same effect.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(v, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection(position);
                mRecyclerListner.OnClickItem(v, position);
            }
        });
    }

    /**
     * Clears every entry except byPosition, then flips byPosition, so tapping a selected row
     * leaves nothing selected. For example, with entry 1 selected: tapping 3 gives only 3
     * selected, and tapping 1 again gives none.
     */
    private void resetSelection(int byPosition) {
        mSelectionChangedByUser = true;
        for (int i = 0; i < mFilterObjectList.size(); i++) {
            if (i != byPosition) {
                ProductFilterType filterType = mFilterObjectList.get(i);
                filterType.setSelected(false);
                mFilterObjectList.set(i, filterType);
            }
        }
        ProductFilterType filterType = mFilterObjectList.get(byPosition);
        if (filterType.isSelected()) {
            filterType.setSelected(false);
        } else {
            filterType.setSelected(true);
        }
        mFilterObjectList.set(byPosition, filterType);
        // Rebinds all rows so the colours of the cleared entries update along with the tapped one.
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected entry in list order, or null when none is flagged. This is the
     * value the caller reads after the user's choice.
     */
    public ProductFilterType getSelectedAddress() {
        for (int i = 0; i < mFilterObjectList.size(); i++) {
            if (mFilterObjectList.get(i).isSelected()) {
                return mFilterObjectList.get(i);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mFilterObjectList == null ? 0 : mFilterObjectList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses a holder for a different
     * position. onCreateViewHolder ignores the type and always inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.product_filter_tv);
            ViewGroup parent = (ViewGroup) itemView.findViewById(R.id.parent);
            // The font is read from assets each time a holder is created, and it is applied to the
            // layout's parent group.
            Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(parent, myTypeface);
        }
    }
}
