/*
 * Shows promo entries in a RecyclerView, one card per Promo from the list given at construction.
 * Each card shows the promo code, a multi-line description built from the name, offer and terms,
 * and an optional banner image loaded asynchronously by the shared image loader. Taps on any of
 * the four bound views go to the supplied RecyclerListner with the holder's adapter position, so
 * the caller decides what to do with the chosen promo.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Promo;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.MyViewHolder> {

    private List<Promo> mPromoList;
    private Context mContext;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mDisplayImageOptions;
    private WebServices wsObj = new WebServices();

    public PromoAdapter(Context mContext, List<Promo> mPromoList, RecyclerListner mRecyclerListner) {
        this.mPromoList = mPromoList;
        this.mContext = mContext;
        this.mRecyclerListner = mRecyclerListner;
        // Loading, failed and empty-URI states all show the same error drawable. Results are
        // cached in memory and on disk, faded in over 1000 ms, and decoded as RGB_565 at the exact
        // view size.
        this.mDisplayImageOptions = new DisplayImageOptions.Builder()//
                .showImageForEmptyUri(R.drawable.ic_error)//
                .showImageOnLoading(R.drawable.ic_error)//
                .showImageOnFail(R.drawable.ic_error)//
                .resetViewBeforeLoading(true)//
                .delayBeforeLoading(50)//
                .cacheInMemory(true)//
                .displayer(new FadeInBitmapDisplayer(1000))//
                .bitmapConfig(Bitmap.Config.RGB_565)//
                .imageScaleType(ImageScaleType.EXACTLY)//
                .cacheOnDisk(true)//
                .build();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_promo_list, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        Promo PromoBean = mPromoList.get(i);

        myViewHolder.tvName.setText(PromoBean.getPromoCode());

        // Each non-empty part is appended with a newline after it, and null or empty parts are
        // skipped without leaving a blank line. For example, name "A", an empty offer and terms
        // "B" give "A\nB\n".
        StringBuilder stringBuilder = new StringBuilder();

        if (PromoBean.getName() != null && !PromoBean.getName().isEmpty()){
            stringBuilder.append(PromoBean.getName());
            stringBuilder.append("\n");
        }

        if (PromoBean.getOfferDetails() != null && !PromoBean.getOfferDetails().isEmpty()){
            stringBuilder.append(PromoBean.getOfferDetails());
            stringBuilder.append("\n");
        }

        if (PromoBean.getTnc() != null && !PromoBean.getTnc().isEmpty()){
            stringBuilder.append(PromoBean.getTnc());
            stringBuilder.append("\n");
        }
        myViewHolder.tvDescription.setText(stringBuilder.toString());

        // The banner is collapsed with GONE when there is no URL, so imageless cards take no
        // space. VISIBLE is set again for the other case because a holder may come back after
        // having been hidden.
        if (PromoBean.getImage()!=null && !PromoBean.getImage().isEmpty()) {
            myViewHolder.ivBanner.setVisibility(View.VISIBLE);
            imageLoader.displayImage(PromoBean.getImage(), myViewHolder.ivBanner, mDisplayImageOptions);
        }else {
            myViewHolder.ivBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mPromoList == null ? 0 : mPromoList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.promo_tv)
        TextView tvName;
        @BindView(R.id.main_rows_tv1)
        TextView tvDescription;
        @BindView(R.id.select_promo_btn)
        Button selectBtn;
        @BindView(R.id.main_rows_img1)
        ImageView ivBanner;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ViewGroup vg = itemView.findViewById(R.id.parent);
            // ButterKnife binds the fields first. The font named in AppProperty.fontStyle is then
            // read from assets once per holder created and applied to every view under the parent
            // group.
            Typeface type = Typeface.createFromAsset(mContext.getAssets(),AppProperty.fontStyle);
            wsObj.setFont(vg,type);
        }


        /**
         * All four views share this handler. The listener receives the whole item view rather than
         * the tapped one, together with getAdapterPosition, which can be RecyclerView.NO_POSITION
         * while the item is being removed or laid out again.
         */
        @OnClick({R.id.promo_tv, R.id.main_rows_tv1, R.id.main_rows_img1, R.id.select_promo_btn})
        public void  onClickView() {
            mRecyclerListner.OnClickItem(itemView, getAdapterPosition());
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Returning the position makes every row its own view type. A holder is therefore only reused
     * for the same position, and onCreateViewHolder runs once per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
