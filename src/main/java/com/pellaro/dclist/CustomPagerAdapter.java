/*
 * Feeds a ViewPager with full-screen images, one page for each MultiImage in the list given to the
 * constructor. For each page, instantiateItem inflates a layout and starts an asynchronous
 * Universal Image Loader request for the image URL. It then adds an optional watermark and reports
 * touches to the OnImageClick listener along with the page position. destroyItem removes that same
 * view. The page view itself serves as the key object, so isViewFromObject compares by identity.
 */
package com.pellaro.dclist;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dcthukraloptics.R;

import java.util.ArrayList;

public class CustomPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<MultiImage> mArrymultiImages = new ArrayList<MultiImage>();
    private OnImageClick mListner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public CustomPagerAdapter(Context context, ArrayList<MultiImage> arrymultiImages, OnImageClick listener) {

        mContext = context;
        mArrymultiImages = arrymultiImages;
        this.mListner = listener;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Shows the error drawable while loading, for an empty URI and on failure. Decoded images
        // are kept in memory and on disk, EXIF orientation is honoured, and images fade in over
        // 300 ms. RGB_565 uses 2 bytes per pixel with no alpha, half the memory of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheOnDisk(true).cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        if (mArrymultiImages != null) {
            return mArrymultiImages.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Relies on instantiateItem returning the inflated root as the key. The cast here and in
        // destroyItem requires that root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false so it can be added explicitly below and returned as
        // this page's key.
        View itemView = mLayoutInflater.inflate(R.layout.item_image_fullview, container, false);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        setWaterMark((TextView) itemView.findViewById(R.id.watermark_tv));
        imageLoader.displayImage(mArrymultiImages.get(position).getUrl(), imageView, options);

        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs for every touch event (down, move, up), not only a finished tap. Returning
                // false leaves the event unconsumed, so the pager can still handle swipes.
                mListner.onImageClick(v, position);
                return false;
            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((LinearLayout) object);
    }

    private void setWaterMark(TextView watermark_tv) {

        // The watermark applies only for two merchant paths; for any other value the text view
        // keeps its layout visibility. Here the first non-empty value among buyer name, company
        // name and phone wins. If all three are empty, the text stays as inflated.
        if (ClientConfig.merchantPath.equalsIgnoreCase("ARHAM")) {
            watermark_tv.setVisibility(View.VISIBLE);
            // Raises the label above the image within its parent so it overlays the picture.
            watermark_tv.bringToFront();
            try {
                if (AppProperty.buyerName != null && !AppProperty.buyerName.equalsIgnoreCase("")) {
                    watermark_tv.setText(AppProperty.buyerName);
                } else if (AppProperty.buyercompanyName != null && !AppProperty.buyercompanyName.equalsIgnoreCase("")) {
                    watermark_tv.setText(AppProperty.buyercompanyName);
                } else if (AppProperty.buyerphone != null && !AppProperty.buyerphone.equalsIgnoreCase("")) {
                    watermark_tv.setText(AppProperty.buyerphone);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
            watermark_tv.setVisibility(View.VISIBLE);
            watermark_tv.bringToFront();
            try {

                watermark_tv.setText(R.string.watermark_text);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
