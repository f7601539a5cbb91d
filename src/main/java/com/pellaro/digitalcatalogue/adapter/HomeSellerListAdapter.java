/*
 * Lists Customer entries as seller cards showing the company name, a remote image, an optional
 * address and, when seller tracking is on in the app features, the distance from the last stored
 * location. onBindViewHolder fills each row and sends taps on the name or on the whole card to the
 * RecyclerListner with the position. Holders bind their views through ButterKnife and apply the
 * shared font once when created. lastPosition is kept across calls to setAnimation, which animates
 * only rows further down than any animated before.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Customer;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.pellaro.location.LocationUtils;
import com.milalor.util.Util;

import java.util.ArrayList;

/**
 * Extend from {@link RecyclerView.Adapter} to use RecyclerView.
 */

public class HomeSellerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<Customer> mCategoryFilters;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private RecyclerListner mRecyclerListner;
    private WebServices webServices = new WebServices();
    /**
     * Starts at -1 so position 0 counts as a new row the first time setAnimation sees it.
     */
    private int lastPosition = -1;
    private final DisplayImageOptions mImageOptions;

        public HomeSellerListAdapter(Context context, ArrayList<Customer> mCategoryFilters, RecyclerListner mRecyclerListner) {

                mContext = context;
                this.mRecyclerListner = mRecyclerListner;
                this.mCategoryFilters = mCategoryFilters;
                // The app icon is shown while loading, when the URL is empty and when loading
                // fails, so every card always shows an image.
                mImageOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.c_appicon)
                        .showImageForEmptyUri(R.drawable.c_appicon)
                        .showImageOnFail(R.drawable.c_appicon)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_seller_list, parent, false);
                return new CategoryHolder(mView);

        }

    /**
     * Rebinds every row; the type value does not change what onBindViewHolder shows.
     */
    public void setType(int type){
        notifyDataSetChanged();
    }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final Customer category = mCategoryFilters.get(position);
                // A null entry is skipped, so a recycled holder keeps the previous seller's texts,
                // image and distance.
                if (category != null) {
                    CategoryHolder mHeaderHolder = ((CategoryHolder) holder);

                    mHeaderHolder.mNameTv.setText(category.getCustCompanyName());
                    imageLoader.displayImage(category.getImageUrl(), mHeaderHolder.sellerIv, mImageOptions);

                    // The address is shown only when non-null and non-empty; otherwise the view is
                    // GONE, so the card takes no space for it. Both branches set visibility, so a
                    // recycled card never keeps the other state.
                    if(category.getCustUserAddress() != null && !category.getCustUserAddress().isEmpty()){
                        mHeaderHolder.mAddressTv.setText(category.getCustUserAddress());
                        mHeaderHolder.mAddressTv.setVisibility(View.VISIBLE);
                    }else {
                        mHeaderHolder.mAddressTv.setVisibility(View.GONE);
                    }
                    // The name view and the whole card both report the bind-time position; the
                    // name's own listener takes taps on it, so the card listener covers the rest.
                    mHeaderHolder.mNameTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecyclerListner.OnClickItem(v,position);

                        }
                    });
                    mHeaderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mRecyclerListner.OnClickItem(v,position);

                                }
                    });

                    // When tracking is off, this block is skipped and the distance view keeps its
                    // layout or recycled visibility.
                    if(UILApplication.getAppFeatures().isTrack_sellers()){
                        try {
                            // The stored location is a JSON string parsed into a LatLng; Gson
                            // returns null for a null or empty string, which takes the else branch
                            // below.
                            String result = LocationUtils.getLocationResult(mContext);
                            LatLng latLng = new Gson().fromJson(result,LatLng.class);
                            // A coordinate of exactly 0.0 counts as missing, so a seller with
                            // latitude 0.0, or with longitude 0.0, gets no distance and the view
                            // is hidden.
                            if(latLng != null && category.getLatitude() != 0.0 && category.getLongitude() != 0.0){
                                mHeaderHolder.mDistanceTv.setVisibility(View.VISIBLE);
                                double distance = LocationUtils.distance(category.getLatitude(),category.getLongitude(),latLng.latitude,latLng.longitude);
                                // "%s %s" joins the value formatted by Util.formater and the
                                // localized km string with one space.
                                mHeaderHolder.mDistanceTv.setText(String.format("%s %s",Util.formater.format(distance),mContext.getString(R.string.km)));
                            }else {
                                mHeaderHolder.mDistanceTv.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }

        }

    /**
     * Animates a row only when its position is beyond every position animated so far. For example,
     * after rows 0 to 5 have animated, lastPosition is 5: binding row 3 does nothing, while
     * binding row 6 slides it in from the left and sets lastPosition to 6.
     */
    private void setAnimation(View itemView, int position) {
            if(position > lastPosition){
                Animation animation = AnimationUtils.loadAnimation(mContext,android.R.anim.slide_in_left);
                itemView.startAnimation(animation);
                lastPosition = position;
            }
    }


        @Override
        public int getItemCount() {
                // mCategoryFilters must not be null; its size is the number of cards.
                return mCategoryFilters.size();
        }


    /**
     * ViewHolder class.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_seller_name)
        public TextView mNameTv;
        @BindView(R.id.distance_tv)
        public TextView mDistanceTv;

        @BindView(R.id.text_seller_address)
        public TextView mAddressTv;
        /**
         * Package-private, unlike the other fields; the binding class can still assign it because
         * it is in the same package.
         */
        @BindView(R.id.seller_image)
        ImageView sellerIv;

        public CategoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Font errors are printed and swallowed, so a missing parent view or font asset leaves
            // the default font and the holder is still created.
            try {
                ViewGroup mCardLayout = (ViewGroup) view.findViewById(R.id.parent);
                try {
                    Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    webServices.setFont(mCardLayout,typeface);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
