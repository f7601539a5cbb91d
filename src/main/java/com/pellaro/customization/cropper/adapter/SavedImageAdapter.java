package com.pellaro.customization.cropper.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.customization.listner.OnImageClick;
import com.pellaro.dcthukraloptics.R;

import java.util.ArrayList;

/**
 * The bitmaps saved in EraserActivity, shown in the order they were saved; a tap reports the
 * position.
 */
public class SavedImageAdapter extends RecyclerView.Adapter<SavedImageAdapter.SavedHolder> {
    private ArrayList<Bitmap> mBitmaps;
    private Context mContext;
    private OnImageClick mOnImageClick;

    public SavedImageAdapter(Context context, ArrayList<Bitmap> bitmaps, OnImageClick onImageClick) {
        mContext = context;
        mBitmaps = bitmaps;
        mOnImageClick = onImageClick;
    }

    @Override
    public SavedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.options_item, parent, false);
        return new SavedHolder(v);
    }

    @Override
    public void onBindViewHolder(SavedHolder holder, int position) {
        holder.progressBar.setVisibility(View.GONE);
        holder.imageView.setImageBitmap(mBitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        return mBitmaps.size();
    }

    public class SavedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        ProgressBar progressBar;

        public SavedHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView1);
            progressBar = itemView.findViewById(R.id.progress);
            itemView.setOnClickListener(this);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mOnImageClick.onImageClick(v, getAdapterPosition());
        }
    }
}
