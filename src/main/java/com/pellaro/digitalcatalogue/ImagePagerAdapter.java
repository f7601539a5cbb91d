/*
 * Pages through a list of promos in a ViewPager, inflating one page per promo with its image, a
 * title strip and a click hook. The constructor takes its inflater from the static
 * MainActivity.activity, so that activity must already exist. Like HomeAdapter, it rewrites the
 * static ProductInfoDialog.options used for every image load. Each page view is both added to the
 * container and returned as the page's key object.
 */
package com.pellaro.digitalcatalogue;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Promo;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<Promo> mPromoList;
    private LayoutInflater inflater;
    private RecyclerListner mOnClickListener;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ImagePagerAdapter(ArrayList<Promo> promoList, RecyclerListner onClickListener) {
        mPromoList = promoList;
        mOnClickListener = onClickListener;
        // The inflater belongs to the static MainActivity.activity rather than to the pager's own
        // context.
        inflater = MainActivity.activity.getLayoutInflater();

        ProductInfoDialog.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error).showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565).build();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view instantiateItem added, so it can be removed directly.
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        if (mPromoList!=null && mPromoList.size()!=0){
            return  mPromoList.size();
        }
        return 0;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Nothing is saved or restored, so after a state restore the pages are rebuilt from the list.
     */
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.promo_pager_item, container, false);
        ImageView imageHome = imageLayout.findViewById(R.id.image);

        TextView titleTV = imageLayout.findViewById(R.id.text);

        FrameLayout mPromoTitle = imageLayout.findViewById(R.id.promoTitle);


        try {
            // If the font fails to load, the error is only printed and the title keeps its layout
            // font.
            titleTV.setTypeface( Typeface.createFromAsset(UILApplication.getAppContext().getAssets(),  AppProperty.fontStyle));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            titleTV.setText(mPromoList.get(position).getName());

            // The title strip hides when either the name or the promo code is empty. A null name
            // or code throws and is caught, so the strip keeps its layout visibility.
            if (mPromoList.get(position).getName().equals("")) {
                mPromoTitle.setVisibility(View.GONE);
            } else if (mPromoList.get(position).getPromoCode().equals("")) {
                mPromoTitle.setVisibility(View.GONE);
            } else {
                mPromoTitle.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        imageHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is set as the view's tag as well as passed, so the listener can
                // read it from either.
                v.setTag(position);

                mOnClickListener.OnClickItem(v, position);

            }
        });

        // The callbacks are empty; load states show only through the shared options' drawables.
        imageLoader.displayImage(mPromoList.get(position).getImage(), imageHome,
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

        try {
            container.addView(imageLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the inflated page view itself.
        return  view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // promo list changes appear at the cost of re-inflating all pages.
        return POSITION_NONE;
    }
}
