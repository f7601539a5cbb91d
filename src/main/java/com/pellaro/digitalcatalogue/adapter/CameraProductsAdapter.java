/*
 * Shows product images in a RecyclerView, one image per row, and reports row taps to a
 * RecyclerListner with the row position. Images load through the shared ImageLoader with one fixed
 * set of options. Each holder applies the font named by AppProperty.fontStyle through
 * WebServices.setFont when it is created.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;
import java.util.List;

public class CameraProductsAdapter extends
    RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<Product> mDataList;
  private ImageLoader imageLoader = ImageLoader.getInstance();
  private WebServices webServices = new WebServices();
  private Context mContext;
  private RecyclerListner mRecyclerListner;
  private final DisplayImageOptions mImageOptions;

  public CameraProductsAdapter(Context context, ArrayList<Product> dataList,
      RecyclerListner listenter) {
    this.mContext = context;

    this.mDataList = dataList;
    this.mRecyclerListner = listenter;
    // Same loader settings as the blog list: an error drawable for loading, empty and failed
    // images, memory and disk caching, EXIF rotation and a 500 ms fade on every image source.
    mImageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_error)
        .showImageForEmptyUri(R.drawable.ic_error)
        .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
        .cacheOnDisk(true).considerExifParams(true)
        .displayer(new FadeInBitmapDisplayer(500, true, true, true))
        .bitmapConfig(Bitmap.Config.RGB_565).build();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {

    View itemView = LayoutInflater.from(parent.getContext()).inflate(
        R.layout.item_camera_products, parent, false);

    // All rows use the single holder type, whatever viewType is passed.
    return new ItemNewArrivalsHolder(itemView);
  }

  /**
   * The type argument is not stored. The call only makes the list rebind every row.
   */
  public void setType(int type) {
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder,
      final int position) {
    final Product model = mDataList.get(position);

    // A null entry in the list leaves the reused holder as it was, with no new image and no click
    // listener set.
    if (model != null) {
      ItemNewArrivalsHolder viewHolder = (ItemNewArrivalsHolder) holder;

      imageLoader.displayImage(model.getImageURL(), viewHolder.imageView,
          mImageOptions);

      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mRecyclerListner.OnClickItem(v, position);
        }
      });

    }
  }

  @Override
  public int getItemCount() {
    return mDataList.size();
  }

  /**
   * Holds only the image view, and the font is applied to the mylayout group inside the row.
   */
  private class ItemNewArrivalsHolder extends RecyclerView.ViewHolder {

    private ImageView imageView;

    public ItemNewArrivalsHolder(View itemView) {
      super(itemView);

      this.imageView = (ImageView) itemView.findViewById(R.id.product_iv);
      try {
        ViewGroup myLayout = (ViewGroup) itemView
            .findViewById(R.id.mylayout);
        // A font asset that cannot be loaded is only printed, and the row keeps its default
        // typeface.
        try {
          Typeface font = Typeface.createFromAsset(UILApplication.getAppContext()
              .getAssets(), AppProperty.fontStyle);
          webServices.setFont(myLayout, font);

        } catch (Exception e) {
          e.printStackTrace();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    }

  }
}
