package com.pellaro.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The promo banner container. Its adapter (HomePagerAdapter) reports taps on a banner through
 * OnBannerItemClickListener with the promo's index.
 */
public class BannerLayout extends FrameLayout {

    public BannerLayout(Context context) {
        super(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
