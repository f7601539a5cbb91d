/*
 * Lists Product entries in a RecyclerView, one child_recycler row each, showing the product's name
 * and its image, which the shared Universal Image Loader fetches by URL. The list passed to the
 * constructor is kept by reference, so later changes to it show up once the adapter is notified.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;

import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ViewHolder> {


    private DisplayImageOptions displayImageOptions;
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * Static nested class, so it holds only the two row views; its private constructor can still
     * be called from ChildAdapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView imageUrl;

        private ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.child_textView);
            imageUrl = itemView.findViewById(R.id.child_imageView);
        }
    }

    private List<Product> childModelList;
    private Context mContext;

    public ChildAdapter(List<Product> childModelList, Context context) {
        this.childModelList = childModelList;
        mContext = context;
        // Loading, empty-URL and failed images show ic_error; images are cached on disk and in
        // memory, fade in over 300 ms and decode as RGB_565, half the memory of ARGB_8888.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @NonNull
    @Override
    public ChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_recycler, parent, false);
        return new ChildAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ChildAdapter.ViewHolder holder, final int position) {
        Product productListModel = childModelList.get(position);
        holder.title.setText(productListModel.getName());
        // The image loads asynchronously; when a recycled row is bound again, displayImage on the
        // same ImageView replaces the earlier request for it.
        mImageLoader.displayImage(productListModel.getImageURL(),holder.imageUrl, displayImageOptions);
    }


    @Override
    public int getItemCount() {
        return childModelList.size();
    }
}
