/*
 * Lists album names in a RecyclerView, one item_album_list row per Album. Only the name text is
 * clickable, and a tap passes the view and the row's bound position to the RecyclerListner so the
 * caller can look up the album in its own list.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.Album;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.MyViewHolder> {
    /**
     * The caller's list, used directly; a null list shows no rows.
     */
    private List<Album> mAlbumList;
    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mDisplayImageOptions;
    private RecyclerListner mRecyclerListner;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            tvName =  (TextView) view.findViewById(R.id.album_tv);

            ViewGroup vg = (ViewGroup) view.findViewById(R.id.parent);
        }
    }

    public AlbumAdapter(Context context,List<Album> channelList, RecyclerListner recyclerListner) {
        this.mAlbumList = channelList;
        this.mContext = context;
        this.mRecyclerListner=recyclerListner;
        mDisplayImageOptions=new DisplayImageOptions.Builder()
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_album_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The click listener is replaced on every bind, so a reused row always reports the
        // position it was last bound to.
        Album ch = mAlbumList.get(position);
        holder.tvName.setText(ch.getAlbumName());
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mRecyclerListner.OnClickItem(v,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing on size().
        if (mAlbumList == null) {
            return 0;
        } else {
            return mAlbumList.size();
        }

    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }
    /**
     * Every position is its own view type, so RecyclerView recycles a holder only into the
     * position it was created for and inflates a fresh row for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
