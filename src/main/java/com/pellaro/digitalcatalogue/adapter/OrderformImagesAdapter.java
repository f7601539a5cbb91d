package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class OrderformImagesAdapter extends RecyclerView.Adapter<OrderformImagesAdapter.MyViewHolder> {
    /**
     * The same list object the caller passed in, because setData clears and refills it rather than
     * swapping it.
     */
    private ArrayList<String> mOrderImagesList;
    private Context mContext;
    private DisplayImageOptions mDisplayImageOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private RecyclerListner mRecyclerListner;
    private WebServices wsObj = new WebServices();

    public OrderformImagesAdapter(Context laCtx, ArrayList<String> listData, RecyclerListner recyclerListner) {
        this.mOrderImagesList = listData;
        this.mContext = laCtx;
        this.mRecyclerListner = recyclerListner;
        // ic_error covers an empty URI, loading and failure; images are cached in memory and on
        // disk.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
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

    @Override
    public OrderformImagesAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_image, viewGroup, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final OrderformImagesAdapter.MyViewHolder viewHolder, final int position) {
        String image = mOrderImagesList.get(position);
        if (image != null && !image.equalsIgnoreCase(String.valueOf(R.drawable.image_holder))) {
            imageLoader.displayImage("file://" + image, viewHolder.image, mDisplayImageOptions);
        } else {
            viewHolder.image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.image_holder));
        }
    }

    @Override
    public int getItemCount() {
        return (mOrderImagesList == null) ? 0 : mOrderImagesList.size();
    }

    public void setData(ArrayList<String> imageList) {
        // A null argument is ignored and leaves the current images unchanged.
        if (imageList != null) {
            mOrderImagesList.clear();
            mOrderImagesList.addAll(imageList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Each position is its own view type, so holders are only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            // CENTER_CROP fills the view and crops the overflow while keeping the aspect ratio.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
