/*
 * Binds a list of drawable resource ids to RecyclerView rows inflated from options_item, with one
 * image per row, and passes taps to the OptionsListner given to the constructor. The constructor
 * stores the list and listener. onCreateViewHolder inflates a row, and TemplateHolders looks up
 * that row's views. onBindViewHolder then sets the drawable, hides the progress bar and attaches
 * the tap handlers. The list is read on every bind and count call, so its owner must keep it in
 * step with the notify calls made on this adapter.
 */
package com.pellaro.customization.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.customization.listner.OptionsListner;
import com.pellaro.dcthukraloptics.R;

import java.util.List;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.TemplateHolders> {
    /**
     * Each entry goes straight to setImageResource, so it must be a drawable resource id; the list
     * size is the row count.
     */
    private List<Integer> itemList;

    private Context context;
    private ProgressDialog progressDialog;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private OptionsListner mOptionsListner;
    public EffectAdapter(Context context, List<Integer> itemList,OptionsListner optionsListner) {
        this.itemList = itemList;
        this.context = context;
        mOptionsListner = optionsListner;
        imageLoader = ImageLoader.getInstance();
        imageOptions = new DisplayImageOptions.Builder()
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
    public TemplateHolders onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout_ attributes on the XML root are ignored and RecyclerView
        // gives the row its default layout params.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.options_item,null);
        return new TemplateHolders(v);
    }
    @Override
    public void onBindViewHolder(final TemplateHolders holder, final int i) {

        final int pos = i;
        // The drawable is set synchronously, so there is no loading phase and the row's progress
        // bar is hidden at once on every bind.
        holder.galaryImage.setImageResource(itemList.get(i));
        holder.progressBar.setVisibility(View.GONE);
        // The image and the frame both report pos, the index captured at bind time, which stays
        // fixed until this holder is bound again.
        holder.galaryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOptionsListner.onClickItem(v,pos);
            }
        });
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOptionsListner.onClickItem(v,pos);
            }
        });
    }
    @Override
    public int getItemCount() {
        return itemList.size();
    }
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position, and n items can mean n live holders; for example, position 3 always gets type
        // 3.
        return position;
    }
    /**
     * Holds the image, root frame and progress bar of one row; its own click handler reports
     * getLayoutPosition, the row's place in the current layout, not a bound index.
     */
    public class TemplateHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        public
        ImageView galaryImage;
        public FrameLayout linearLayout;

        private ProgressBar progressBar;

        public TemplateHolders(View itemView) {
            super(itemView);
            galaryImage = (ImageView)itemView.findViewById(R.id.imageView1);
            linearLayout = (FrameLayout)itemView.findViewById(R.id.parent);
            progressBar = (ProgressBar)itemView.findViewById(R.id.progress);
            // Taps on the image or frame reach the listeners set in onBindViewHolder instead; if
            // the row root itself has the id parent, the later setOnClickListener call replaces
            // this one.
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            mOptionsListner.onClickItem(v,getLayoutPosition());
        }
    }
}
