/*
 * Feeds the home screen's category list into a RecyclerView, reading every row from the static
 * AppProperty.mCategoryList so the item count and the bound data come from the same list.
 * onCreateViewHolder picks one of three row layouts from HomeFragment.mType and the category-card
 * feature flag. The ViewHolder looks up its views, applies the asset font and an optional fixed
 * image height once per inflated row. onBindViewHolder then sets title visibility from two feature
 * flags, fills the name and product count, and hands the image to the shared ImageLoader with the
 * static ProductInfoDialog.options, which the constructor overwrites on each new adapter.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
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
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.milalor.util.Util;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Shared Universal Image Loader singleton, so its memory and disk caches are common to every
     * screen that uses it.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public HomeAdapter(Context mContext) {
        this.mContext = mContext;
        // Writes the static options shared with ProductInfoDialog and other adapters. The error
        // drawable shows while loading, for an empty URI and on failure. Images are cached in
        // memory and on disk, fade in over 300 ms and decode as RGB_565, which takes 2 bytes per
        // pixel instead of ARGB_8888's 4.
        ProductInfoDialog.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error).showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is not consulted, so the layout follows the static mType as it stands when each
        // holder is created.
        View view = null ;

        // mType 1 is the list layout
        if (HomeFragment.mType==1){

            // Only list mode reads the card-layout flag; any other mType value gets the grid item
            // layout whatever the features say.
            if (UILApplication.getAppFeatures().isShow_category_card_layout()){
                view = LayoutInflater.from(mContext).inflate(R.layout.main_cat_rows_card, parent, false);
            }else {
                view = LayoutInflater.from(mContext).inflate(R.layout.main_cat_rows, parent, false);
            }

        }else  {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_home_category, parent, false);
        }

        return new ViewHolder(view);
    }




    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Position indexes straight into the static category list, the same list getItemCount
        // measures.
        final Category category= AppProperty.mCategoryList.get(position);



        // The inside flag shows the overlay title and hides the outside caption, and otherwise the
        // reverse. The next check then hides both when names are turned off, so it must stay after
        // this block.
        if (UILApplication.getAppFeatures().isShow_category_name_inside()){
            ((ViewHolder) holder).mTitleLyt.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).mTitleLytOutSide.setVisibility(View.GONE);
        }
        else {
            ((ViewHolder) holder).mTitleLyt.setVisibility(View.GONE);
            ((ViewHolder) holder).mTitleLytOutSide.setVisibility(View.VISIBLE);
        }

        if (!UILApplication.getAppFeatures().isShow_category_name()){
            ((ViewHolder) holder).mTitleLyt.setVisibility(View.GONE);
            ((ViewHolder) holder).mTitleLytOutSide.setVisibility(View.GONE);
        }

        try {
            ((ViewHolder)holder).name.setText(AppProperty.mCategoryList.get(position).getCategoryName());
            ((ViewHolder)holder).category_name_out_side.setText(AppProperty.mCategoryList.get(position).getCategoryName());

            // For every merchant path but one, both captions become single-line marquees.
            // setSelected(true) is what starts a TextView's marquee, focusability keeps it
            // running, and a repeat limit of -1 scrolls forever.
            if (!ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")){
                ((ViewHolder)holder).name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                ((ViewHolder)holder).name.setFocusable(true);
                ((ViewHolder)holder).name.setFocusableInTouchMode(true);
                ((ViewHolder)holder).name.setSingleLine(true);
                ((ViewHolder)holder).name.setSelected(true);
                ((ViewHolder)holder).name.setMarqueeRepeatLimit(-1);

                ((ViewHolder)holder).category_name_out_side.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                ((ViewHolder)holder).category_name_out_side.setFocusable(true);
                ((ViewHolder)holder).category_name_out_side.setFocusableInTouchMode(true);
                ((ViewHolder)holder).category_name_out_side.setSingleLine(true);
                ((ViewHolder)holder).category_name_out_side.setSelected(true);
                ((ViewHolder)holder).category_name_out_side.setMarqueeRepeatLimit(-1);
            }

            ((ViewHolder)holder).productCount.setText(AppProperty.mCategoryList.get(position).getProductCount());

            // When the home fragment has a grid view, only the inside caption drops to 14sp; the
            // outside caption keeps its layout size.
            if (MainActivity.fragment_home!=null && MainActivity.fragment_home.mGridView!=null){
                ((ViewHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            }

        // The listener callbacks are all empty, so loading, failure and completion show only
        // through the drawables in the shared options.
        imageLoader.displayImage(AppProperty.mCategoryList.get(position).getImageURL(), ((ViewHolder) holder).imageView,
                ProductInfoDialog.options, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {


                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {

                    }
                });
        } catch (Exception e) {
            // Any exception during binding is only printed, so a row can be left partly filled
            // rather than crashing the list.
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // Counts the same static list onBindViewHolder reads, so bound positions stay within it
        // while that list is unchanged.
        return AppProperty.mCategoryList.size();
    }

    /**
     * Non-static inner holder; every layout chosen in onCreateViewHolder is searched for the same
     * ids here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView name,category_name_out_side,productCount;
        FrameLayout mTitleLyt,mTitleLytOutSide;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            mTitleLyt = itemView.findViewById(R.id.category_lyt);
            mTitleLytOutSide = itemView.findViewById(R.id.category_lyt_outside);
            // Scale type comes from client configuration and is set once per holder, not on each
            // bind.
            imageView.setScaleType(ClientConfig.homeImageScaleType);
            name = itemView.findViewById(R.id.text);
            category_name_out_side = itemView.findViewById(R.id.text_outside);
            productCount = itemView.findViewById(R.id.product_count_tv);

            try {
                // A Typeface is created from the asset path for each new holder. If that throws,
                // the error is printed and none of the three captions gets the font.
                Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                name.setTypeface(font);
                category_name_out_side.setTypeface(font);
                productCount.setTypeface(font);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty feature value keeps the layout's own image height. Otherwise the value is
            // parsed as an integer, passed through Util.convertPixelsToDp and used as the height,
            // with the width matching the parent. A non-numeric value throws NumberFormatException
            // from this constructor. The new FrameLayout params replace any margins or gravity the
            // layout gave the image.
            if (!Util.getFeature(UILApplication.getAppContext().getString(R.string.category_item_height)).isEmpty()){
                imageView.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Util.convertPixelsToDp(Integer.parseInt(Util.getFeature(UILApplication.getAppContext().getString(R.string.category_item_height))))));
            }

        }
    }

}
