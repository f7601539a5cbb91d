/*
 * Renders subcategory tabs from the static AppProperty.mSubCategoryList, not from a list passed
 * in, so the row count and contents follow whatever that shared list holds. Each bind loads the
 * tab image, applies the app feature flags for image and name visibility, and colours the text by
 * the category's selected flag. A click on the row or its image makes that category the only
 * selected one, redraws the list, then reports the view and position to the RecyclerListner.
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
import com.milalor.util.PreferenceManager;

public class SubcategoryTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shows ic_error while loading, for an empty URI and on failure; images are cached in memory
     * and on disk, decoded as RGB_565 and faded in over 500 ms.
     */
    private final DisplayImageOptions mImageOptions;
    private RecyclerListner mRecyclerListner;
    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices webServices = new WebServices();

    public SubcategoryTabAdapter(Context context, RecyclerListner recyclerListner) {
        this.mContext = context;
        this.mRecyclerListner = recyclerListner;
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_subcategory_tab, parent, false);
        return new CategoryHolder(v);
    }

    /**
     * The argument is ignored; the only effect is a full rebind.
     */
    public void setType(int type) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
        // The bind-time position is copied into a final local so the click listeners below can
        // capture it.
        final int position = position1;
        Category info = AppProperty.mSubCategoryList.get(position);
        // A null entry sets nothing, so the holder keeps whatever it showed when it was last
        // bound.
        if (info != null) {
            final CategoryHolder viewHolder = (CategoryHolder) holder;
            imageLoader.displayImage(info.getImageURL(), viewHolder.imageView, mImageOptions);
            viewHolder.imageView.setScaleType(ClientConfig.homeImageScaleType);
            if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image()) {
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.textview.setVisibility(View.VISIBLE);
                viewHolder.textview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.textview.setVisibility(View.VISIBLE);
            }

            if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image()) {
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.textview.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.textview.setVisibility(View.VISIBLE);
            }

            // Selected tabs get the category_tab_text_background colour and white text, except
            // that when images are hidden and merchantPath equals "COLLEGE" (case ignored) the
            // background comes from the int preference "selected_category_color". Unselected tabs
            // get a white background and actionbar_text text.
            if (info.isSelected()) {
                viewHolder.textview.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.category_tab_text_background));
                if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image() && ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
                    viewHolder.textview.setBackgroundColor(PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_category_color"));
                }
                viewHolder.textview.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
            } else {
                viewHolder.textview.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
                viewHolder.textview.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.actionbar_text));
            }


            // This runs after the image-visibility blocks and overrides the text visibility they
            // set; for example, with the image hidden and the name flag off, both views end up
            // GONE.
            if (UILApplication.getAppFeatures().isShow_subcategory_tab_name()) {
                viewHolder.textview.setVisibility(View.VISIBLE);
            } else {
                viewHolder.textview.setVisibility(View.GONE);
            }


            viewHolder.textview.setText(info.getCategoryName());
            // The row and the image get identical listeners, so a tap on either selects this tab
            // and notifies the listener.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelection(position);
                    mRecyclerListner.OnClickItem(view, position);
                }
            });

            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelection(position);
                    mRecyclerListner.OnClickItem(view, position);
                }
            });
        }


    }

    /**
     * Clears the selected flag on every category, then sets it on pos; set writes the same object
     * back into the shared list. The closing notifyDataSetChanged rebinds every row so the colour
     * change shows on both the old and the new selection.
     */
    private void setSelection(int pos) {
        for (int i = 0; i < AppProperty.mSubCategoryList.size(); i++) {
            Category category = AppProperty.mSubCategoryList.get(i);
            category.setSelected(false);
            AppProperty.mSubCategoryList.set(i, category);
            notifyItemChanged(pos);
        }

        Category category = AppProperty.mSubCategoryList.get(pos);
        category.setSelected(true);
        AppProperty.mSubCategoryList.set(pos, category);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return AppProperty.mSubCategoryList.size();
    }


    /**
     * Non-static so the constructor can use the outer adapter's WebServices instance.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.custom_tab_image)
        public ImageView imageView;
        @BindView(R.id.custom_tab_text)
        public TextView textview;

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            try {
                ViewGroup mySection = (ViewGroup) itemView.findViewById(R.id.mylayout);
                try {
                    Typeface reg_font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    webServices.setFont(mySection, reg_font);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
