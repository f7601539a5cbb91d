/*
 * Binds promo banners to RecyclerView pages. Each page shows a promo image loaded through
 * Universal Image Loader with one shared set of display options, and the promo name in the app's
 * configured font. A promo title frame appears only when both the name and the promo code are
 * non-empty. A tap on an image reports the promo's list index to an optional banner click
 * listener.
 */
package com.pellaro.banner.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.banner.BannerLayout;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Promo;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;

import java.util.List;

public class HomePagerAdapter extends RecyclerView.Adapter<HomePagerAdapter.MzViewHolder> {

    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;
    private Context                                context;
    private List<Promo>                 urlList;

    private ImageLoader    imageLoader = ImageLoader.getInstance();
    private final DisplayImageOptions options;

    public HomePagerAdapter(Context context, List<Promo> urlList) {
        this.context = context;
        this.urlList = urlList;

        // The error drawable is shown while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk, faded in over 300 ms, and decoded as RGB_565, which uses
        // two bytes per pixel instead of four for ARGB_8888.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error)
            .showImageForEmptyUri(R.drawable.ic_error)
            .showImageOnFail(R.drawable.ic_error)
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .considerExifParams(true)
            .displayer(new FadeInBitmapDisplayer(300))
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MzViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.promo_pager_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MzViewHolder holder, final int position) {
        if (urlList != null && !urlList.isEmpty()) {
            // Because getItemCount equals the list size, the modulo leaves the position unchanged
            // here; it changes the index only for positions at or past the size, for example
            // position 4 with 3 promos gives index 1.
            final int promoIndex = position % urlList.size();
            final Promo promo = urlList.get(promoIndex);
            ImageView imageView = holder.imageView;
            imageLoader.displayImage(promo.getImage(), imageView, options);
            try {
                // The font is loaded from assets on every bind; a bad AppProperty.fontStyle path
                // is only logged, and the text keeps its current typeface.
                Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                holder.textView.setTypeface(font);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                holder.textView.setText(promo.getName());
                // If the name or promo code is null, this throws and is logged, and promoTitle
                // keeps whatever visibility the recycled view already had.
                if (promo.getName().equals("")) {
                    holder.promoTitle.setVisibility(View.GONE);
                } else {
                    if(promo.getPromoCode().equals("")){
                        holder.promoTitle.setVisibility(View.GONE);
                    }else {
                        holder.promoTitle.setVisibility(View.VISIBLE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // promoIndex is captured per bind, so a recycled holder's click reports the promo it
            // was most recently bound to.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(promoIndex);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is never asked to bind against it.
        return urlList != null ? urlList.size() : 0;
    }

    /**
     * Looks up the image, name text and title frame once per inflated promo_pager_item view, so
     * binding does not repeat findViewById.
     */
    class MzViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView  textView;
        FrameLayout promoTitle;
        MzViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            textView = (TextView) itemView.findViewById(R.id.text);
            promoTitle = (FrameLayout) itemView.findViewById(R.id.promoTitle);
        }
    }
}
