/*
 * Serves one ViewPager page per product, each a freshly inflated layout that shows only the
 * product's image. instantiateItem creates a page, adds it to the container and returns the page
 * itself as its key. isViewFromObject matches that key by identity, and destroyItem removes it. A
 * tap anywhere on a page is passed to the single click listener given at construction, with no
 * product or position attached.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;

import java.util.ArrayList;

/**
 * Pager adapter showing product images
 */
public class ProductPagerAdapter extends PagerAdapter {

    /**
     * Used to inflate every page.
     */
    private Context mContext;
    private ArrayList<Product> mCategoryList;
    private View.OnClickListener mOnClickListener;
    private DisplayImageOptions mImageOptions;
    private ImageLoader mImageLoader;

    /**
     * Default constructor with args
     * @param context
     * @param categories
     * @param onClickListener
     */

    public ProductPagerAdapter(Context context, ArrayList<Product> categories,
                               View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mCategoryList = categories;
        this.mOnClickListener = onClickListener;

        mImageLoader = ImageLoader.getInstance();

        // Images are requested 50 ms after binding, decoded scaled to the exact target size, and
        // fade in over 1000 ms. Memory and disk caching are on. resetViewBeforeLoading clears the
        // ImageView before each load.
        mImageOptions = new DisplayImageOptions.Builder()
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

    /**
     * Instantiate Item With ViewGroup.
     *
     * @param container
     * @param position
     * @return Object
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final Product category = mCategoryList.get(position);
        ViewGroup viewGroup;

        // Each call inflates a new page and reuses no earlier view. attachToRoot is false, so the
        // page joins the container only at addView below.
        viewGroup = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.item_camera_products, container, false);

        ImageView productIV = viewGroup.findViewById(R.id.product_iv);
        mImageLoader.displayImage(category.getImageURL(), productIV, mImageOptions);

        // The view passed on is the page root, not the image view.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnClickListener.onClick(view);
            }
        });
        container.addView(viewGroup);
        // Returning the page itself as the key is what makes the identity test in isViewFromObject
        // work.
        return viewGroup;
    }

    /**
     * Destroy Item With ViewGroup.
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view, so it can be removed directly.
        container.removeView((View) object);
    }

    /**
     * Return Product List Size
     *
     * @return int
     */
    @Override
    public int getCount() {
        return mCategoryList.size();
    }

    /**
     * Return Page Title, always empty
     *
     * @param position
     * @return CharSequence
     */
    @Override
    public CharSequence getPageTitle(int position) {
        final Product category = mCategoryList.get(position);
        return "";
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

}
