/*
 * Renders the shared static AppProperty.mCategoryList as a strip of category tabs with an image
 * and a name, and tracks the chosen tab through each Category's selected flag. Binding reads the
 * list by position and styles each tab from the app feature flags and that flag. A tap on the card
 * or its image first marks that category selected and redraws the tabs, then reports the view and
 * position to the RecyclerListner given to the constructor. Because the list is static, other code
 * that changes it shares this selection state, and its changes appear only after the adapter is
 * notified.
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

import androidx.annotation.NonNull;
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
import com.milalor.util.PreferenceManager;

public class CategoryTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final DisplayImageOptions mImageOptions;
    private Context mContext;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader;

    private WebServices webServices = new WebServices();

    public CategoryTabAdapter(Context context,RecyclerListner onRecylcerViewClickListner) {
        imageLoader = ImageLoader.getInstance();
        mContext = context;
        mRecyclerListner = onRecylcerViewClickListner;

        // Loading, empty-URL and failed images all show ic_error; images are cached in memory and
        // on disk, fade in over 500 ms whether they come from network, disk or memory, and decode
        // as RGB_565 at two bytes per pixel.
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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_subcategory_tab, viewGroup, false);

        return new CategoryHolder(view);
    }

    public void setType(int type) {

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Position indexes the static list directly, so the list must not shrink between
        // getItemCount and binding; a null entry is skipped and the holder is left as it was.
        final Category category = AppProperty.mCategoryList.get(position);

        if (category != null) {

            CategoryHolder mCategoryHolder = (CategoryHolder) viewHolder;
            imageLoader.displayImage(category.getImageURL(), mCategoryHolder.imageView, mImageOptions);
            mCategoryHolder.imageView.setScaleType(ClientConfig.homeImageScaleType);

            if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image()) {
                mCategoryHolder.imageView.setVisibility(View.GONE);
                mCategoryHolder.textview.setVisibility(View.VISIBLE);
                // With the image hidden, the text view is stretched to fill the card in both
                // directions so the name covers the whole tab.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mCategoryHolder.textview.setLayoutParams(layoutParams);
            } else {
                mCategoryHolder.imageView.setVisibility(View.VISIBLE);
                mCategoryHolder.textview.setVisibility(View.VISIBLE);
            }

            if (UILApplication.getAppFeatures().isHide_subcategoty_tab_image()) {
                mCategoryHolder.imageView.setVisibility(View.GONE);
                mCategoryHolder.textview.setVisibility(View.VISIBLE);
            } else {
                mCategoryHolder.imageView.setVisibility(View.VISIBLE);
                mCategoryHolder.textview.setVisibility(View.VISIBLE);
            }

            if (category.isSelected()) {
                mCategoryHolder.textview.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.category_tab_text_background));

                // Only the COLLEGE merchant path with hidden tab images replaces the highlight
                // with the stored selected_category_color preference, set after the default so it
                // wins.
                if(UILApplication.getAppFeatures().isHide_subcategoty_tab_image()&& ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")){
                    mCategoryHolder.textview.setBackgroundColor(PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_category_color"));
                }
                mCategoryHolder.textview.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));

            } else {
                mCategoryHolder.textview.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), android.R.color.white));
                mCategoryHolder.textview.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.actionbar_text));


            }

            // Runs after the earlier visibility blocks, so this flag has the final say on whether
            // the name is shown.
            if (UILApplication.getAppFeatures().isShow_subcategory_tab_name()) {
                mCategoryHolder.textview.setVisibility(View.VISIBLE);
            } else {
                mCategoryHolder.textview.setVisibility(View.GONE);
            }

            mCategoryHolder.textview.setText(category.getCategoryName());

            // position is captured at bind time; the selection changes before the listener is
            // called, so the listener already sees the new selected flag.
            mCategoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(position);
                    mRecyclerListner.OnClickItem(v, position);

                }
            });

            // A tap on the image runs the same selection and callback as a tap on the row.
            mCategoryHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(position);
                    mRecyclerListner.OnClickItem(v, position);

                }
            });

        }
    }

    /**
     * Clears the selected flag on every category, then sets it on the one at position, so exactly
     * that one stays selected; each object is written back as the same instance. The final
     * notifyDataSetChanged rebinds every tab so the old highlight goes away. A position outside
     * the list throws IndexOutOfBoundsException.
     */
    private void setSelection(int position) {
        for (int i = 0; i < AppProperty.mCategoryList.size(); i++) {
            Category categoryitem = AppProperty.mCategoryList.get(i);
            categoryitem.setSelected(false);
            AppProperty.mCategoryList.set(i, categoryitem);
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
     * Inner rather than static because it uses the adapter's webServices to apply the custom font.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.custom_tab_image)
        public ImageView imageView;

        @BindView(R.id.custom_tab_text)
        public TextView textview;

        @BindView(R.id.mylayout)
        public CardView root;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);

            // Binding has to come first so root is set before the font is applied to it.
            ButterKnife.bind(this, itemView);
            try {

                // The font comes from the asset path in AppProperty.fontStyle; if loading or
                // applying it throws, the error is only printed and the holder is still created.
                Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);

                webServices.setFont(root, font);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        }

    }

}
