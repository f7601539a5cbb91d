/*
 * Pages through the app-wide promo list in a ViewPager, building one detail card per page from
 * AppProperty.promos rather than from a list of its own. Each page shows an image and table rows
 * for name, offer, terms, validity and code, hiding rows whose text is empty. Banner promos and
 * promos without a code reuse the name, offer and terms rows as clickable Contact, Link and Video
 * entries. When the promo-click feature is on, tapping the image opens the full-size viewer, with
 * the bitmap passed through a static field of ImageFullSize.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.ImageFullSize;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.milalor.util.CommonUtils;
import com.milalor.util.Util;

/**
 * Pages are not recycled: every call to instantiateItem inflates a new layout, and destroyItem
 * only removes it from the pager.
 */
public class PromoAdapterHome extends PagerAdapter {
    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    /**
     * A fresh holder is filled for each page and is not stored anywhere, so it only groups the
     * findViewById results of one instantiateItem call.
     */
    class PromoHolder {
        TableRow promonameLyt;
        TextView promoCode;
        TextView promoName;
        TextView promoOffer;
        TextView promoTNC;
        TextView promoValidUpto;
        TableRow promoofferLyt;
        TableRow promotncLyt;
        TextView promotitleCode;
        TextView promotitleName;
        TextView promotitleOffer;
        TextView promotitleTNC;
        TextView promotitleValidUpto;
        TableRow promovaliduptoLyt;
        TableRow promocodeLyt;
        ImageView imageView;

    }

    /**
     * The activity supplies both the inflater and the context later handed to Util.performForLink.
     */
    public PromoAdapterHome(Activity activity) {
        this.inflater = activity.getLayoutInflater();
        mContext=activity;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    /**
     * Reads the shared list's size on every call, so the pager has to be notified after
     * AppProperty.promos changes, or page indexes can point past its end.
     */
    public int getCount() {
        return AppProperty.promos.size();
    }

    public boolean isViewFromObject(View view, Object obj) {
        // This works because instantiateItem returns the inflated page view itself as the key
        // object.
        return view.equals(obj);
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    /**
     * Returning null means no state is saved. Pages are always rebuilt from the shared list.
     */
    public Parcelable saveState() {
        return null;
    }

    public Object instantiateItem(ViewGroup viewGroup, int position) {
        PromoHolder promoHolder =new PromoHolder();
        // Inflated with attachToRoot false; the page is added to the pager explicitly further
        // down.
        View imageLayout = this.inflater.inflate(R.layout.promo_dialog, viewGroup, false);
        promoHolder.imageView = (ImageView) imageLayout.findViewById(R.id.image);
        promoHolder.promocodeLyt =(TableRow) imageLayout.findViewById(R.id.promocodeLyt);
        promoHolder.promonameLyt =(TableRow) imageLayout.findViewById(R.id.promonameLyt);
        promoHolder.promoofferLyt =(TableRow) imageLayout.findViewById(R.id.promoofferLyt);
        promoHolder.promotncLyt =(TableRow) imageLayout.findViewById(R.id.promotncLyt);
        promoHolder.promovaliduptoLyt =(TableRow) imageLayout.findViewById(R.id.promovaliduptoLyt);

        promoHolder.promotitleName =(TextView) imageLayout.findViewById(R.id.tv_title_promoname);
        promoHolder.promotitleCode =(TextView) imageLayout.findViewById(R.id.tv_title_promoCode);
        promoHolder.promotitleOffer =(TextView) imageLayout.findViewById(R.id.tv_title_promooffer);
        promoHolder.promotitleTNC =(TextView) imageLayout.findViewById(R.id.tv_title_promotnc);
        promoHolder.promotitleValidUpto =(TextView) imageLayout.findViewById(R.id.tv_title_promovalidupto);

        promoHolder.promoName =(TextView) imageLayout.findViewById(R.id.tv_text_promoname);
        promoHolder.promoCode =(TextView) imageLayout.findViewById(R.id.tv_text_promoCode);
        promoHolder.promoOffer =(TextView) imageLayout.findViewById(R.id.tv_text_promooffer);
        promoHolder.promoTNC =(TextView) imageLayout.findViewById(R.id.tv_text_promotnc);
        promoHolder.promoValidUpto =(TextView) imageLayout.findViewById(R.id.tv_text_promovalidupto);

        try {
            // The font is loaded through the application context for every page. If the asset
            // cannot be read, the exception is logged and the labels keep their default typeface.
            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            promoHolder.promoName.setTypeface(typeface);
            promoHolder.promoCode.setTypeface(typeface);
            promoHolder.promoOffer.setTypeface(typeface);
            promoHolder.promoTNC.setTypeface(typeface);
            promoHolder.promoValidUpto.setTypeface(typeface);

            promoHolder.promotitleName.setTypeface(typeface);
            promoHolder.promotitleCode.setTypeface(typeface);
            promoHolder.promotitleOffer.setTypeface(typeface);
            promoHolder.promotitleTNC.setTypeface(typeface);
            promoHolder.promotitleValidUpto.setTypeface(typeface);
        } catch (Exception e4) {
            e4.printStackTrace();
        }

        // Each text row is shown only when its value is not empty. A null value throws inside this
        // try and is logged, and every later row keeps its inflated state.
        try{
            if(!AppProperty.promos.get(position).getName().equalsIgnoreCase("")){
                promoHolder.promoName.setText(AppProperty.promos.get(position).getName());
                promoHolder.promonameLyt.setVisibility(View.VISIBLE);
            }
            else
                promoHolder.promonameLyt.setVisibility(View.GONE);

            if(!AppProperty.promos.get(position).getOfferDetails().equalsIgnoreCase("")){
                promoHolder.promoOffer.setText(AppProperty.promos.get(position).getOfferDetails());
                promoHolder.promoofferLyt.setVisibility(View.VISIBLE);
            }
            else
                promoHolder.promoofferLyt.setVisibility(View.GONE);

            if(!AppProperty.promos.get(position).getTnc().equalsIgnoreCase("")){
                promoHolder.promoTNC.setText(AppProperty.promos.get(position).getTnc());
                promoHolder.promotncLyt.setVisibility(View.VISIBLE);
            }
            else
                promoHolder.promotncLyt.setVisibility(View.GONE);

            if(!AppProperty.promos.get(position).getValidUpto().equalsIgnoreCase("")){
                promoHolder.promoValidUpto.setText(AppProperty.promos.get(position).getValidUpto());
                promoHolder.promovaliduptoLyt.setVisibility(View.VISIBLE);
            }
            else
                promoHolder.promovaliduptoLyt.setVisibility(View.GONE);


            // Banners and promos without a code show contact, link and video rows instead
            if(AppProperty.promos.get(position).getPromoType().equalsIgnoreCase("Banner") ||
                    AppProperty.promos.get(position).getPromoCode().equalsIgnoreCase("")){
                // The code and valid-until rows are hidden even if validity was shown above. The
                // title labels are renamed so the three remaining rows read as contact, link and
                // video.
                promoHolder.promocodeLyt.setVisibility(View.GONE);
                promoHolder.promocodeLyt.setVisibility(View.GONE);
                promoHolder.promovaliduptoLyt.setVisibility(View.GONE);
                promoHolder.promotitleName.setText("Contact");
                promoHolder.promotitleOffer.setText("Link");
                promoHolder.promotitleTNC.setText("Video");
                // Each listener reads the promo again by the captured position when tapped and
                // passes the raw text of that field to Util.performForLink.
                promoHolder.promoName.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Util.performForLink(AppProperty.promos.get(position).getName(), mContext);
                    }
                });

                promoHolder.promoOffer.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Util.performForLink(AppProperty.promos.get(position).getOfferDetails(), mContext);
                    }
                });

                promoHolder.promoTNC.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Util.performForLink(AppProperty.promos.get(position).getTnc(), mContext);
                    }
                });

                // These are the same visibility checks as above, repeated after the titles are
                // renamed.
                if(!AppProperty.promos.get(position).getName().equalsIgnoreCase("")){
                    promoHolder.promoName.setText(AppProperty.promos.get(position).getName());
                    promoHolder.promonameLyt.setVisibility(View.VISIBLE);
                }
                else
                    promoHolder.promonameLyt.setVisibility(View.GONE);

                if(!AppProperty.promos.get(position).getOfferDetails().equalsIgnoreCase("")){
                    promoHolder.promoOffer.setText(AppProperty.promos.get(position).getOfferDetails());
                    promoHolder.promoofferLyt.setVisibility(View.VISIBLE);
                }
                else
                    promoHolder.promoofferLyt.setVisibility(View.GONE);

                if(!AppProperty.promos.get(position).getTnc().equalsIgnoreCase("")){
                    promoHolder.promoTNC.setText(AppProperty.promos.get(position).getTnc());
                    promoHolder.promotncLyt.setVisibility(View.VISIBLE);
                }
                else
                    promoHolder.promotncLyt.setVisibility(View.GONE);
            }
            else {
                // Coupon-style promos show their code row; the valid-until row stays as set above.
                promoHolder.promoCode.setText(AppProperty.promos.get(position).getPromoCode());
                promoHolder.promocodeLyt.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // This runs outside the try, so the image is requested even when filling the text rows
        // failed. No display options are given to the loader here.
        imageLoader.displayImage(AppProperty.promos.get(position).getImage(),promoHolder.imageView);


        try {
            // The page is inserted at index 0. A failure to add it is logged, and the page view is
            // still returned.
            viewGroup.addView(imageLayout, 0);
        } catch (Exception e5) {
            e5.printStackTrace();
        }

        // The image click is wired only when the promo-click feature flag is on.
        if(UILApplication.getAppFeatures().isEnable_promo_click()) {
            promoHolder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // When the memory cache has no bitmap for this URL, the file from the disk
                        // cache is decoded into ImageFullSize.bitmap; otherwise the cached bitmap
                        // is used. The viewer opens only when the field is non-null.
                        if(CommonUtils.getCacheBitmapImage(AppProperty.promos.get(position).getImage())==null)
                            ImageFullSize.bitmap = BitmapFactory.decodeFile(CommonUtils.getCacheFileImage(AppProperty.promos.get(position).getImage()).getAbsolutePath());
                        else
                            ImageFullSize.bitmap = CommonUtils.getCacheBitmapImage(AppProperty.promos.get(position).getImage());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (ImageFullSize.bitmap != null) {
                        Intent fullImageIntent = new Intent(mContext, ImageFullSize.class);
                        mContext.startActivity(fullImageIntent);
                    }
                }
            });
        }

        // The returned view is the key later passed to isViewFromObject and destroyItem.
        return imageLayout;
    }
}
