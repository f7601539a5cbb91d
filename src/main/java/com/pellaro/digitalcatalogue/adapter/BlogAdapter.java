/*
 * Backs a ListView of Blog items, each showing an image loaded through the shared ImageLoader, a
 * title and three action icons. Taps on the image, like, add and share icons go to the
 * ActionFoldingListnerBlogs callback, each with the row position. Any exception during binding is
 * caught and ignored, and whatever convertView holds is returned.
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
import com.pellaro.dclist.Blog;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.listner.ActionFoldingListnerBlogs;

import java.util.ArrayList;

public class BlogAdapter extends ArrayAdapter<Blog> {

  private ArrayList<Blog> mBlogArrayList;
  private Context mContext;
  private ActionFoldingListnerBlogs mActionFoldingListner;

  private ImageLoader imageLoader;
  private DisplayImageOptions options;

  public BlogAdapter(Context context, int resource, ArrayList<Blog> albums,
      ActionFoldingListnerBlogs listener) {
    // The list is given to ArrayAdapter as well, so getItem reads the same objects that getCount
    // counts in mBlogArrayList.
    super(context, resource, albums);
    this.mContext = context;
    this.mBlogArrayList = albums;
    this.mActionFoldingListner = listener;
    imageLoader = ImageLoader.getInstance();
    // considerExifParams lets the loader rotate images using their EXIF orientation. The three
    // true flags fade images in whether they come from the network, the disk cache or memory.
    options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_error)
        .showImageForEmptyUri(R.drawable.ic_error)
        .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
        .cacheOnDisk(true).considerExifParams(true)
        .displayer(new FadeInBitmapDisplayer(500, true, true, true))
        .bitmapConfig(Bitmap.Config.RGB_565).build();

  }

  @Override
  public int getPosition(Blog item) {
    return super.getPosition(item);

  }

  @Override
  public int getCount() {
    return mBlogArrayList.size();
  }

  @Override
  @NonNull
  public View getView(final int position, View convertView, ViewGroup parent) {

    Blog blog = null;
    ViewHolder holder = null;

    try {
      blog = getItem(position);
      try {
        // An existing row view is reused, but a new holder is made and its views are looked up
        // again on every call.
        if (convertView == null) {
          convertView = LayoutInflater.from(getContext()).inflate(
              R.layout.blog_list_item, parent, false);
        }

        holder = new ViewHolder();
        try {
          holder.image = (ImageView) convertView
              .findViewById(R.id.list_item_image);
          holder.add_to_album_iv = (ImageView) convertView
              .findViewById(R.id.item_add_to_album_iv);
          holder.like_iv = (ImageView) convertView
              .findViewById(R.id.item_like_iv);
          holder.share_iv = (ImageView) convertView
              .findViewById(R.id.item_share_iv);
          holder.title = (TextView) convertView
              .findViewById(R.id.list_item_title);

        } catch (Exception e) {
        }
      } catch (Exception e) {
      }

      imageLoader.displayImage(blog.getBlogUrl(), holder.image, options);
      holder.title.setText(blog.getBlogName());

      // Bind event listeners
      holder.image.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          mActionFoldingListner.onClickOpenFolder(view, position);
        }
      });

      holder.like_iv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          mActionFoldingListner.onClickLike(view, position);
        }
      });

      holder.add_to_album_iv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          mActionFoldingListner.onClickAddToBlogs(view, position);
        }
      });

      holder.share_iv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          mActionFoldingListner.onClickShare(view, position);
        }
      });

    } catch (Exception e) {
    }

    return convertView;
  }

  /**
   * Only groups the looked-up views for one getView call, since it is never stored on the row
   * view.
   */
  private static class ViewHolder {

    ImageView image;
    ImageView add_to_album_iv;
    ImageView like_iv;
    ImageView share_iv;
    TextView title;
  }
}
