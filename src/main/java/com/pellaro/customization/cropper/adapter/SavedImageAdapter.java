/*
 * Shows bitmaps that are already in memory, in list order. It reuses ProductAdapter's holder and
 * the options_item layout, so taps report positions the same way. The list is the caller's own
 * object, so bitmaps the caller adds appear after a notify call.
 */
package com.pellaro.customization.cropper.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.customization.listner.OnImageClick;
import com.pellaro.dcthukraloptics.R;

import java.util.ArrayList;

/**
 * The bitmaps saved in EraserActivity, shown in the order they were saved; a tap reports the
 * position.
 */
public class SavedImageAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {
    private ArrayList<Bitmap> mBitmaps;
    private Context mContext;
    private OnImageClick mOnImageClick;

    public SavedImageAdapter(Context context, ArrayList<Bitmap> bitmaps, OnImageClick onImageClick) {
        mContext = context;
        mBitmaps = bitmaps;
        mOnImageClick = onImageClick;
    }

    @Override
    public ProductAdapter.ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.options_item, parent, false);
        return new ProductAdapter.ProductHolder(v, mOnImageClick);
    }

    @Override
    public void onBindViewHolder(ProductAdapter.ProductHolder holder, int position) {
        holder.progressBar.setVisibility(View.GONE);
        // Bitmaps are set directly, with no loader, scaling or cache. Each one stays in memory for
        // as long as the list holds it.
        holder.imageView.setImageBitmap(mBitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        return mBitmaps.size();
    }
}
