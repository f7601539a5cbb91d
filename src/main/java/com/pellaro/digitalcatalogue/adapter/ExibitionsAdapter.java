/*
 * Shows category tiles in a RecyclerView, each with an image loaded through Universal Image Loader
 * and a name label, and keeps one tile highlighted as selected. Rows are read from the shared
 * static AppProperty.mCategoryList, not from the list given to the constructor, so both item count
 * and binding follow that shared list. App feature flags decide whether the image and the label
 * are shown. A tap on a tile or on its image first marks that category as the only selected one
 * and redraws the list, then reports the view and position to the RecyclerListner.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class ExibitionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private final DisplayImageOptions mImageOptions;
    private ArrayList<Category> mCategoryList;
    private WebServices webServices = new WebServices();

    public ExibitionsAdapter(Context mContext, ArrayList<Category> mCategoryList,
                             RecyclerListner mRecyclerListner) {
        this.mContext = mContext;
        this.mCategoryList = mCategoryList;
        this.mRecyclerListner = mRecyclerListner;
        // Every state (loading, empty URL, failure) shows ic_error. Results are cached in memory
        // and on disk and faded in over 500 ms whether they came from network, disk or memory.
        // They are decoded as RGB_565, at 2 bytes per pixel instead of 4.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exibitionslist, parent, false);
        return new CategoryHolder(v);
    }

    public void setType(int type) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The category comes from AppProperty.mCategoryList, so row content follows that shared
        // list. A null entry skips all binding, and the recycled holder keeps what it last showed.
        final Category category = AppProperty.mCategoryList.get(position);
        if (category != null) {
            CategoryHolder categoryHolder = (CategoryHolder) holder;
            imageLoader.displayImage(category.getImageURL(), ((CategoryHolder) holder).imageView, mImageOptions);
            categoryHolder.imageView.setScaleType(ClientConfig.homeImageScaleType);
            // When the hide-image flag is on, the label is stretched to MATCH_PARENT in both
            // directions so it fills the space the gone image leaves.
            if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image()) {
                ((CategoryHolder) holder).imageView.setVisibility(View.GONE);
                ((CategoryHolder) holder).textview.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                ((CategoryHolder) holder).textview.setLayoutParams(params);
            } else {
                ((CategoryHolder) holder).imageView.setVisibility(View.VISIBLE);
                ((CategoryHolder) holder).textview.setVisibility(View.VISIBLE);
            }
            if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image()) {
                ((CategoryHolder) holder).imageView.setVisibility(View.GONE);
                ((CategoryHolder) holder).textview.setVisibility(View.VISIBLE);
            } else {
                ((CategoryHolder) holder).imageView.setVisibility(View.VISIBLE);
                ((CategoryHolder) holder).textview.setVisibility(View.VISIBLE);
            }
            // Selected tiles get the category_tab_text_background fill with white text, and all
            // others get a white fill with actionbar_text colour. Both branches are needed because
            // recycled holders keep the previous row's colours.
            if (category.isSelected()) {
                ((CategoryHolder) holder).textview.setBackgroundColor(
                        ContextCompat.getColor(UILApplication.getAppContext(), R.color.category_tab_text_background));
                ((CategoryHolder) holder).textview.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
            } else {
                ((CategoryHolder) holder).textview.setBackgroundColor(
                        ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
                ((CategoryHolder) holder).textview.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.actionbar_text));
            }
            // This runs after the earlier visibility blocks, so this flag has the last word on
            // whether the label is shown.
            if (UILApplication.getAppFeatures().isShow_subcategory_tab_name()) {
                ((CategoryHolder) holder).textview.setVisibility(View.VISIBLE);
            } else {
                ((CategoryHolder) holder).textview.setVisibility(View.GONE);
            }
            ((CategoryHolder) holder).textview.setText(category.getCategoryName());
            ((CategoryHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time. Selection is updated before the
                    // listener runs, so the listener already sees the new selected flag.
                    setSelection(position);
                    mRecyclerListner.OnClickItem(view, position);
                }
            });
            categoryHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelection(position);
                    mRecyclerListner.OnClickItem(view, position);
                }
            });
        }
    }

    /**
     * Clears the selected flag on every category, then sets it on the tapped one, so at most one
     * stays selected. For example, with three categories and a tap on index 2, indexes 0 to 2 are
     * cleared and only index 2 ends true. The final notifyDataSetChanged redraws all rows so the
     * old highlight disappears. A position beyond the list size throws.
     */
    private void setSelection(int position) {
        for (int index = 0; index < AppProperty.mCategoryList.size(); index++) {
            Category category = AppProperty.mCategoryList.get(index);
            category.setSelected(false);
            AppProperty.mCategoryList.set(index, category);
            notifyItemChanged(position);
        }
        Category category = AppProperty.mCategoryList.get(position);
        category.setSelected(true);
        AppProperty.mCategoryList.set(position, category);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return AppProperty.mCategoryList.size();
    }

    /**
     * Holder bound by ButterKnife to the image, the label and the CardView root. The app font is
     * applied to the root once, when the holder is created.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.custom_tab_image)
        public ImageView imageView;
        @BindView(R.id.custom_tab_text)
        public TextView textview;

        @BindView(R.id.mylayout)
        public CardView root;

        public CategoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Typeface.createFromAsset throws when the font path can't be loaded. The exception is
            // only printed, so the row keeps its default font and the holder is still created.
            try {
                Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                webServices.setFont(root, typeface);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
