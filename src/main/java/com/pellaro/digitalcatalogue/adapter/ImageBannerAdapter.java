/*
 * Feeds a ViewPager with one page per Promo. Each page shows the promo image and, when the promo
 * has both a non-empty name and a non-empty promo code, a title strip with the name. Pages are
 * inflated with the LayoutInflater of MainActivity.activity, taken at construction, so that
 * activity must exist before the adapter is built. Image taps go to the supplied RecyclerListner
 * with the page position. Returning POSITION_NONE and keeping no saved state make the pager
 * rebuild its pages rather than reuse or restore them.
 */
package com.pellaro.digitalcatalogue.adapter;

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
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class ImageBannerAdapter extends PagerAdapter {
    private ArrayList<Promo> mBannerList;
    private DisplayImageOptions options;

    private RecyclerListner mOnClickListener;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();


    public ImageBannerAdapter(ArrayList<Promo> imageArrayList, RecyclerListner onClickListener) {
        this.mBannerList = imageArrayList;
        this.mOnClickListener = onClickListener;
        // MainActivity.activity must already be set. The inflater stays tied to that activity for
        // the adapter's lifetime.
        inflater = MainActivity.activity.getLayoutInflater();
        // Unlike the list adapters, these options also show ic_error while an image is loading,
        // and the fade lasts 300 ms.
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so casting it and removing it
        // from the container undoes that call.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero pages. Otherwise there is one page per
        // promo.
        return mBannerList == null || mBannerList.size() == 0 ? 0 : mBannerList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
        // recreates all of them and the pages follow changes to the promo list.
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View imageLayout = inflater.inflate(R.layout.promo_pager_item, container, false);
        final ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.image);
        TextView promoText = imageLayout.findViewById(R.id.text);
        FrameLayout promoTitle = imageLayout.findViewById(R.id.promoTitle);

        // If the font asset cannot be loaded, the failure is logged and the promo text keeps its
        // default typeface.
        try {
            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            promoText.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title strip is hidden when either the name or the promo code is empty. For example,
        // name "Sale" with code "" hides it. A null name or code throws inside the try and is
        // logged, and the strip keeps its layout's visibility.
        try {
            promoText.setText(mBannerList.get(position).getName());
            if (mBannerList.get(position).getName().equals("")){
                promoTitle.setVisibility(View.GONE);
            }else if (mBannerList.get(position).getPromoCode().equals("")){
                promoTitle.setVisibility(View.GONE);
            }else {
                promoTitle.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mOnClickListener.OnClickItem(view, position);
            }
        });
        // The listener callbacks take no action, so what the page shows depends only on the
        // options: ic_error while loading, for an empty URI, or on failure.
        imageLoader.displayImage(mBannerList.get(position).getImage(), imageView, options, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                switch (failReason.getType()) {
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

        });
        // A failure in addView is only logged. The inflated layout is still returned as the page's
        // key.
        try {
            container.addView(imageLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning the view itself as the key lets isViewFromObject compare by identity and lets
        // destroyItem cast it back to View.
        return imageLayout;
    }

}
