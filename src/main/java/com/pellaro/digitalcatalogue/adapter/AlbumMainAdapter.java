/*
 * Fills a list or grid of albums, each cell showing a cover image fetched by Universal Image
 * Loader and the album name. getView inflates list_item when no view can be reused, looks up the
 * image, title, delete and edit views, starts the cover load with fade-in and caching, and wires
 * all three image views to one ActionFoldingListner callback. The callback receives the clicked
 * view and the position, so the listener chooses between opening, deleting and editing by the view
 * it gets.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.Album;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.listner.ActionFoldingListner;

import java.util.ArrayList;

public class AlbumMainAdapter extends ArrayAdapter<Album> {
    /**
     * Universal Image Loader's process-wide instance; displayImage needs it to have been
     * initialised with a configuration before the first cell is drawn.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * The same list handed to ArrayAdapter's constructor, so getCount and getItem read from one
     * list.
     */
    private ArrayList<Album> mAlbumArrayList;
    private ActionFoldingListner mActionFoldingListner;

    private static class ViewHolder {
        ImageView image;
        TextView title;
        ImageView ivDelete,ivEdit;
    }

    private Context mContext;
    public AlbumMainAdapter(@NonNull Context mContext, int resource, @NonNull ArrayList<Album> albums, ActionFoldingListner actionFoldingListner) {
        super(mContext, resource, albums);
        this.mContext=mContext;
        this.mAlbumArrayList=albums;
        this.mActionFoldingListner=actionFoldingListner;
        imageLoader = ImageLoader.getInstance();
        // The error drawable stands in while loading, for an empty URL and on failure; covers are
        // cached in memory and on disk, rotated by their EXIF orientation, decoded as RGB_565 at 2
        // bytes per pixel and faded in over 500 ms whether they come from network, disk or memory.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    @Override
    public int getPosition(Album item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        return mAlbumArrayList.size();
    }



    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        // Get the Bean item for this view.
        Album album_item = getItem(position);
        // Reuse an old view if we can, otherwise inflate a new one.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_item, parent, false);

        }
        // A new holder is made and its views are looked up on every call, including when
        // convertView is being reused.
        ViewHolder holder = new ViewHolder();

        holder.image = (ImageView) convertView.findViewById(R.id.list_item_image);
        holder.title = (TextView) convertView.findViewById(R.id.list_item_title);
        holder.ivDelete = (ImageView)convertView.findViewById(R.id.item_delete_album);
        holder.ivEdit = (ImageView)convertView.findViewById(R.id.item_edit_album);
        convertView.setTag(holder);

        // Set data
        holder.image.setTag(R.id.list_item_image, album_item);

       // Loads the cover from the album's URL in the background; the placeholder drawable shows
       // until the bitmap arrives.
       imageLoader.displayImage(album_item.getImageUrl(), holder.image, options);

        holder.title.setText(album_item.getAlbumName());

        // position is captured when this view is built; all three listeners call
        // onClickOpenFolder, so the listener tells the actions apart by v.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionFoldingListner.onClickOpenFolder(v,position);
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionFoldingListner.onClickOpenFolder(v,position);
            }
        });
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionFoldingListner.onClickOpenFolder(v,position);
            }
        });
        return convertView;
    }

}
