/*
 * Pages banner images in a ViewPager, one page per URL in the given list. Each page inflates
 * item_expo_banner, starts an asynchronous image load and is added to the container at once. The
 * bitmap is set on the page's ImageView only when the load completes. The page's own layout object
 * is the key the pager uses, which is why isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pellaro.digitalcatalogue.R;
import com.milalor.util.Util;

import java.util.ArrayList;

public class ExpoBannerPagerAdapter extends PagerAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context mContext;
    private ArrayList<String> mBannerList;

    public ExpoBannerPagerAdapter(Context context, ArrayList<String> banners) {
        this.mContext = context;
        this.mBannerList = banners;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the exact layout object that instantiateItem returned for that page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final String imgUrl = mBannerList.get(position);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_expo_banner, container, false);
        final ImageView imageView = (ImageView) layout.findViewById(R.id.banner_imageview);


        // loadImage does not bind to a view, so the completion callback sets the bitmap itself. A
        // failed or cancelled load, or a null bitmap, leaves the ImageView with whatever the
        // layout gives it.
        imageLoader.loadImage(imgUrl, Util.getDisplayOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    imageView.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // The page must be attached here and then returned, because PagerAdapter expects
        // instantiateItem to add its own view to the container.
        container.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mBannerList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the banner's image URL itself.
        return mBannerList.get(position);
    }
}
