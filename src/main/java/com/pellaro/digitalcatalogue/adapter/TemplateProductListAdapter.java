/*
 * Shows a horizontal-style list of promo product images loaded with Universal Image Loader, each
 * row with a remove control whose tap is passed to a TemplateListner along with the row's position
 * instead of being handled here. The list given to the constructor is kept by reference and read
 * directly when binding and counting, so changes the caller makes appear once the caller notifies
 * the adapter. getAllSelectedProducts hands back a new list of PromoProduct objects rebuilt from
 * that list.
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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.PromoProduct;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.TemplateListner;

import java.util.ArrayList;

public class TemplateProductListAdapter extends RecyclerView.Adapter<TemplateProductListAdapter.ViewHolder> {

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    private ArrayList<PromoProduct> temPlateProductArrayList;
    private Context context;
    private TemplateListner templateListner;

    public TemplateProductListAdapter(Context context,
                                      ArrayList<PromoProduct> temPlateProductArrayList,
                                      TemplateListner templateListner) {
        this.context = context;
        this.temPlateProductArrayList = temPlateProductArrayList;
        this.templateListner = templateListner;
        imageLoader = ImageLoader.getInstance();
        // Settings shared by every row: app icon while loading, error drawable for an empty URI or
        // a failed load, view cleared before each load so a reused view never shows an old image,
        // 50 ms delay, memory and disk caching, 1000 ms fade-in, RGB_565 bitmaps (2 bytes per
        // pixel instead of 4 for ARGB_8888), and scaling exactly to the target size.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.c_appicon).showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).delayBeforeLoading(50).cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_template_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

/*
Inner Class
 */

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView_product, imageview_remove;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView_product = itemView.findViewById(R.id.imageView_product);
            imageview_remove = itemView.findViewById(R.id.imageView_remove);
            WebServices ws = new WebServices();
            try {
                // The typeface named by AppProperty.fontStyle is loaded from assets and applied
                // through WebServices.setFont to the mylayout group; any failure is printed and
                // ignored, so the holder is still created.
                Typeface ft = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(),
                        AppProperty.fontStyle);
                ViewGroup mylayout = itemView.findViewById(R.id.mylayout);
                ws.setFont(mylayout, ft);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        imageLoader.displayImage(temPlateProductArrayList.get(position).getProductImage(),
                viewHolder.imageView_product, imageOptions);


        // The tap is only reported; removing the item and notifying the adapter are left to the
        // listener's owner.
        viewHolder.imageview_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                templateListner.OnClickTemplate(position);
            }
        });

    }

    public ArrayList<PromoProduct> getAllSelectedProducts() {

        ArrayList<PromoProduct>promoProducts = new ArrayList<>();
        // A null list is replaced with an empty one, so this returns an empty list and
        // getItemCount afterwards gives 0.
        if (temPlateProductArrayList == null)
            temPlateProductArrayList = new ArrayList<>();

        PromoProduct promoProduct;
        for (PromoProduct promoProductitem:temPlateProductArrayList) {
            // Each copy is built only from id, name, status and image, so the returned objects are
            // separate from the adapter's items.
            promoProduct = new PromoProduct(promoProductitem.getProductId(),promoProductitem.getProductName()
                ,promoProductitem.isStatus(),promoProductitem.getProductImage());
            promoProducts.add(promoProduct);
        }

        return promoProducts;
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
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position; rows 0 and 3, for example, never share one.
        return position;
    }
}
