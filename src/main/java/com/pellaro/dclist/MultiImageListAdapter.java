/*
 * Shows a list of images in a RecyclerView. Each MultiImage URL is loaded into a row's ImageView
 * through the shared Universal Image Loader instance, using one set of display options built in
 * the constructor. Touching a row reports its position to the MultiImageListner passed in. Items
 * marked selected ask for focus when bound. The list is kept by reference, so the item count and
 * rows follow the caller's list.
 */
package com.pellaro.dclist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

public class MultiImageListAdapter extends RecyclerView.Adapter<MultiImageListAdapter.ViewHolder> {
    private ArrayList<MultiImage> temPlateProductArrayList;
    private Context mcontext;
    private ImageLoader imageLoader;
    private MultiImageListner templateListner;
    private DisplayImageOptions imageOptions;

    public MultiImageListAdapter(Context context, ArrayList<MultiImage> template, MultiImageListner templateListner) {
        this.mcontext = context;
        this.temPlateProductArrayList = template;
        this.templateListner = templateListner;
        imageLoader = ImageLoader.getInstance();
        // The same error drawable shows while loading, for an empty URL and on failure.
        // resetViewBeforeLoading clears a reused view so a recycled row does not show an old
        // bitmap first. RGB_565 uses two bytes per pixel instead of four.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).delayBeforeLoading(50).cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public MultiImageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_multimage_item, parent, false);
        return new MultiImageListAdapter.ViewHolder(parentView);
    }

    @Override
    public void onBindViewHolder(MultiImageListAdapter.ViewHolder holder, final int position) {
        imageLoader.displayImage(temPlateProductArrayList.get(position).getUrl(), holder.imageView_product, imageOptions);
        if (temPlateProductArrayList.get(position).isSelected()) {
            // This only gives focus: an unselected item makes no call here, so binding never
            // clears focus.
            holder.imageView_product.requestFocus();
        }
        // Each bind replaces the listener, and the new one captures this bind's position.
        holder.imageView_product.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This runs for every touch event of a gesture (down, moves, up), so a single tap
                // can call the listener more than once.
                templateListner.OnClickImage(position);
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return temPlateProductArrayList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for that same
        // position; 10 items give 10 separate pools.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView_product;

        public ViewHolder(View parentView) {
            super(parentView);
            imageView_product = (ImageView) parentView.findViewById(R.id.imageViewproduct);
            WebServices webServices = new WebServices();
            try {
                // Any failure while creating or applying the typeface is caught and printed, so
                // the holder is still built with its image view.
                Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(),
                        AppProperty.fontStyle);
                webServices.setFont((ViewGroup) parentView.findViewById(R.id.mylayout), typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
