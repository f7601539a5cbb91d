/*
 * Shows thumbnails of local image files, one per path in the list it was given, and reports taps
 * through OnImageClick with the item's adapter position. The adapter keeps the caller's list
 * object itself, so changes the caller makes show up after a notify call. Universal Image Loader
 * loads the thumbnails asynchronously with one set of options. The holder class here is also used
 * by SavedImageAdapter.
 */
package com.pellaro.customization.cropper.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pellaro.customization.listner.OnImageClick;
import com.pellaro.dcthukraloptics.R;

import java.util.ArrayList;

/**
 * Thumbnails of the image files to edit in EraserActivity; a tap reports the position.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {
    private ArrayList<String> mFilePaths;
    private Context mContext;
    private OnImageClick mOnImageClick;
    /**
     * Shared singleton loader. It must be configured with ImageLoader.init before displayImage is
     * called.
     */
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mImageOptions;

    public ProductAdapter(Context context, ArrayList<String> filePaths, OnImageClick onImageClick) {
        mContext = context;
        mFilePaths = filePaths;
        mOnImageClick = onImageClick;
        // RGB_565 uses half the memory per pixel of ARGB_8888 but drops alpha. EXACTLY decodes
        // close to the target view's size. An empty or failed path shows ic_error.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.options_item, parent, false);
        return new ProductHolder(v, mOnImageClick);
    }

    @Override
    public void onBindViewHolder(final ProductHolder holder, int position) {
        // The item's progress bar is hidden from the start, so load progress is never shown.
        holder.progressBar.setVisibility(View.GONE);
        // The stored path is turned into a file URI for the loader.
        mImageLoader.displayImage("file:///" + mFilePaths.get(position), holder.imageView, mImageOptions);
    }

    @Override
    public int getItemCount() {
        return mFilePaths.size();
    }

    /**
     * A thumbnail of options_item whose tap reports its position; SavedImageAdapter uses it too.
     */
    public static class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        ProgressBar progressBar;
        private OnImageClick mOnImageClick;

        public ProductHolder(View itemView, OnImageClick onImageClick) {
            super(itemView);
            mOnImageClick = onImageClick;
            imageView = itemView.findViewById(R.id.imageView1);
            progressBar = itemView.findViewById(R.id.progress);
            // Listening on both the row and the image means a tap anywhere on the item, the
            // picture included, reports the same position.
            itemView.setOnClickListener(this);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) if the item was removed before layout ran
            // again. The listener gets that value unchanged.
            mOnImageClick.onImageClick(v, getAdapterPosition());
        }
    }
}
