/*
 * Shows departments in a RecyclerView, reading rows from the shared static AppProperty.departments
 * list. The row layout is picked when each holder is created, from DepartmentFragment.mType and
 * the card-layout feature flag. The holder then sets title visibility, image scaling, optional
 * image height and the app font once. Binding only fills the department name into both title views
 * and starts the image load, so which title shows was already fixed by the holder.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Department;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.DepartmentFragment;
import com.milalor.util.Util;

public class HomeAdapterDepartment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private final DisplayImageOptions options;

    public HomeAdapterDepartment(Context mContext) {
        this.mContext = mContext;
        // ic_error covers loading, empty and failed URLs. Images are cached in memory and on disk,
        // faded in over 300 ms and decoded as RGB_565.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // mType 1 picks main_cat_rows, or main_cat_rows_card when the card-layout flag is on, and
        // any other mType picks item_home_category. The static value is read per holder, so a
        // change only affects holders created afterwards.
        View view = DepartmentFragment.mType == 1 ?
                !UILApplication.getAppFeatures().isShow_category_card_layout() ?
                        LayoutInflater.from(mContext).inflate(R.layout.main_cat_rows, parent, false) :
                        LayoutInflater.from(mContext).inflate(R.layout.main_cat_rows_card, parent, false) :
                LayoutInflater.from(mContext).inflate(R.layout.item_home_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final Department category = AppProperty.departments.get(position);
        // Both the inside and outside titles get the name, since the holder has already hidden the
        // one not in use. Any exception is printed and the row keeps its earlier content.
        try {
            ((ViewHolder) holder).name.setText(AppProperty.departments.get(position).getName());
            ((ViewHolder) holder).category_name_out_side.setText(AppProperty.departments.get(position).getName());
            ((ViewHolder) holder).productCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            // The listener's callbacks do nothing, so the options alone supply the placeholder and
            // failure images.
            imageLoader.displayImage(AppProperty.departments.get(position).getImageURL(),
                    ((ViewHolder) holder).imageView,
                    options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }


                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return AppProperty.departments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout mTitleLyt, mTitleLytOutSide;
        TextView name, category_name_out_side, productCount;
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);

            mTitleLyt = itemView.findViewById(R.id.category_lyt);
            mTitleLytOutSide = itemView.findViewById(R.id.category_lyt_outside);
            name = itemView.findViewById(R.id.text);
            category_name_out_side = itemView.findViewById(R.id.text_outside);
            productCount = itemView.findViewById(R.id.product_count_tv);
            // The inside title is shown and the outside one hidden, or the reverse, depending on
            // the flag. The department-name check below can still hide both.
            if (UILApplication.getAppFeatures().isShow_category_name_inside()) {
                mTitleLyt.setVisibility(View.VISIBLE);
                mTitleLytOutSide.setVisibility(View.GONE);
            } else {
                mTitleLyt.setVisibility(View.GONE);
                mTitleLytOutSide.setVisibility(View.VISIBLE);
            }
            imageView.setScaleType(ClientConfig.homeImageScaleType);
            // A non-empty category_item_height feature value sets the image height: it is parsed
            // with Integer.parseInt and passed through Util.convertPixelsToDp. A non-numeric value
            // throws from the constructor, because this step sits outside any try. An empty value
            // keeps the layout's own height.
            String categoryItemHeight = Util.getFeature(mContext.getString(R.string.category_item_height));
            if (!categoryItemHeight.isEmpty()) {
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams
                        (FrameLayout.LayoutParams.MATCH_PARENT,
                                Util.convertPixelsToDp(Integer.parseInt(Util.getFeature(mContext.getString(R.string.category_item_height)))));
                imageView.setLayoutParams(layoutParams);
            }
            // This runs after the inside/outside choice, so turning department names off hides
            // both title frames whatever that choice was.
            if (!UILApplication.getAppFeatures().isShow_department_name()) {
                mTitleLyt.setVisibility(View.GONE);
                mTitleLytOutSide.setVisibility(View.GONE);
            }
            // A font asset that can't be loaded is printed and ignored, leaving the three text
            // views in their default font.
            try {
                Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                name.setTypeface(typeface);
                category_name_out_side.setTypeface(typeface);
                productCount.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
}
