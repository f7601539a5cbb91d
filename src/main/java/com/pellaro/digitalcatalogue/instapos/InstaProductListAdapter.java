/*
 * RecyclerView adapter that shows Product rows with a name, an image loaded through Universal
 * Image Loader and a price line, and reports row taps to the supplied RecyclerListner with the row
 * position. The price text depends on the product's getPriceToShow value and on the global
 * AppProperty.showPrice and buyerCurrencySymbol settings. For "Multiple" products it also depends
 * on the first entry of Constants.productData for that product id. Each position gets its own view
 * type, so a row's views are reused only for that same position.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.ArrayList;

public class InstaProductListAdapter extends RecyclerView.Adapter<InstaProductListAdapter.ViewHolder> {
    private Context context;
    private boolean isVisible = false;

    private ArrayList<Product> productArrayList;
    private RecyclerListner mRecyclerListner;

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    public InstaProductListAdapter(Context context, ArrayList<Product> productArrayList,RecyclerListner mRecyclerListner) {
        this.context = context;
        this.isVisible = isVisible;
        this.productArrayList = productArrayList;
        this.imageLoader = ImageLoader.getInstance();
        this.mRecyclerListner = mRecyclerListner;


        // Shows a placeholder while loading and an error icon for an empty URI or a failure,
        // caches in memory and on disk, fades in over 1000 ms, and uses RGB_565 (2 bytes per pixel
        // instead of 4) with exact scaling.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.c_appicon)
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

    /**
     * Looks up the row's views once and applies the app font to R.id.mylayout; a font failure is
     * only printed, leaving the default typeface.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView_product;
        private TextView tv_productName;
        private LinearLayout parentLayout;
        private TextView tvPrice;
        private LinearLayout priceLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            imageView_product = (ImageView) itemView.findViewById(R.id.instapos_product_iv);
            tv_productName = (TextView) itemView.findViewById(R.id.insta_name_tv);
            tvPrice = (TextView) itemView.findViewById(R.id.insta_price_tv);
            priceLayout = (LinearLayout) itemView.findViewById(R.id.insta_price_layout);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.layout_parent);

            WebServices wsObj=new WebServices();
            try{
                Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup viewGroup=(ViewGroup)itemView.findViewById(R.id.mylayout);
                wsObj.setFont(viewGroup,tf);
            }catch(Exception e){e.printStackTrace();}
        }
    }

    @Override
    public InstaProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.instapos_product_item, viewGroup, false);
        return new InstaProductListAdapter.ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(InstaProductListAdapter.ViewHolder holder, final int position) {

       // position is captured by the click listener below, so a tap reports the position the row
       // had when it was bound.
       Product product = productArrayList.get(position);

        holder.tv_productName.setText(product.getName());
        imageLoader.displayImage(product.getImageURL(), holder.imageView_product, imageOptions);

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so each row holds only one listener.
                mRecyclerListner.OnClickItem(v, position);
            }
        });

        // Price layout show / hide
        if (product.getPriceToShow().equalsIgnoreCase("Multiple")) {
            // For "Multiple" products with prices hidden, only the "More" label is shown.
            if (!AppProperty.showPrice) {
                holder.tvPrice.setText(Html.fromHtml(" "+"<font color='#32CD32'>"
                        + "More" + "</font>"));
            } else {
                // The first variant's price1 is turned into a string and compared with "", "0.0"
                // and "0"; for example, a price1 of 0.0 gives "0.0", so only "More" is shown.
                if (String.valueOf(Constants.productData.get(product.getProductId().intValue()).get(0).getPrice1()).trim().equals("")
                        || String.valueOf(Constants.productData.get(product.getProductId().intValue()).get(0).getPrice1()).trim().equals("0.0")
                        || String.valueOf(Constants.productData.get(product.getProductId().intValue()).get(0).getPrice1()).trim().equals("0")) {
                    holder.tvPrice.setText(Html.fromHtml(""+ "<font color='#32CD32'>"
                            + "More" + "</font>"));
                } else {
                    //If currency is INR then Rs text will display else for any other currency USD sign will displayed
                    if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                        // The first variant's price is formatted with Util.formater and followed
                        // by the "More" label in the same HTML string.
                        holder.tvPrice.setText(Html.fromHtml(context.getString(R.string.Rs) +
                                Util.formater.format(Constants.productData.get(product.getProductId().intValue()).get(0).getPrice1()) + " "+ "<font color='#32CD32'>"
                                + "More" + "</font>"));
                    } else {
                        holder.tvPrice.setText(Html.fromHtml(context.getString(R.string.USD) +
                                Util.formater.format(Constants.productData.get(product.getProductId().intValue()).get(0).getPrice1()) + " "+ "<font color='#32CD32'>"
                                + "More" + "</font>"));
                    }

                }
            }
        } else {

            // When showPrice is false nothing in this branch is changed, so the price views keep
            // their layout state.
            if (AppProperty.showPrice) {
                String pricetoSHow = product.getPriceToShow().trim();
                // Only these four strings count as zero; for example, "0.000" would still be
                // shown.
                if (pricetoSHow.equals("") || pricetoSHow.equals("0") || pricetoSHow.equals("0.0") || pricetoSHow.equals("0.00")) {
                    // To hide price layout when price is empty or 0 or 0.0
                    holder.priceLayout.setVisibility(View.GONE);
                } else {
                    // Set explicitly because an earlier bind of this holder may have hidden the
                    // layout.
                    holder.priceLayout.setVisibility(View.VISIBLE);
                    //If currency is INR then Rs text will display else for any other currency USD sign will displayed
                    if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
                        holder.tvPrice.setText(context.getString(R.string.Rs) + product.getPriceToShow());
                    else
                        holder.tvPrice.setText(context.getString(R.string.USD) + product.getPriceToShow());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so its current size sets the row count.
        return productArrayList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Only forwards to the superclass; getItemId is not overridden here.
        super.setHasStableIds(hasStableIds);

    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so onCreateViewHolder
        // runs for each new position and holders are not shared between positions.
        return position;
    }

}
