/*
 * Shows promo products with a name, an image and a checkbox, and writes each checkbox change back
 * into the status of the PromoProduct in the list the adapter was given. That shared list
 * therefore holds the current selection, and getAllSelectedProducts and getAllProducts hand
 * callers new PromoProduct objects built from it. Images load from a URL made of the files host,
 * the merchant path and the product image name.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.PromoProduct;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

public class TemplateProductCheckAdapter extends RecyclerView.Adapter<TemplateProductCheckAdapter.ViewHolder> {

    private Context context;
    private ArrayList<PromoProduct> promoProductArrayList;

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    public TemplateProductCheckAdapter(Context mContext, ArrayList<PromoProduct> productArrayList) {

        this.context = mContext;
        // The caller's list reference is stored as is, so checkbox changes also show up in the
        // caller's own PromoProduct objects.
        this.promoProductArrayList = productArrayList;

        imageLoader = ImageLoader.getInstance();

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
                .cacheOnDisk(true).build();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_product_view_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tv_productName.setText(promoProductArrayList.get(position).getProductName());
        // Only a slash between merchantPath and the image name is added; with host "H", path "M"
        // and image "p.jpg" the URL is "HM/p.jpg".
        imageLoader.displayImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + promoProductArrayList.get(position).getProductImage(),
                holder.imageView_product, imageOptions);
        // setChecked runs while the listener from an earlier bind is still attached, but since the
        // view type equals the position, that listener belongs to the same position and writes the
        // same value.
        holder.check_product.setChecked(promoProductArrayList.get(position).isStatus());
        holder.check_product.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                promoProductArrayList.get(position).setStatus(isChecked);
            }
        });
    }

    /**
     * Returns new PromoProduct objects (id, name, status, image) for checked products only, in
     * list order; the result is empty when none are checked.
     */
    public ArrayList<PromoProduct> getAllSelectedProducts(){
        ArrayList<PromoProduct> selectedProductList = new ArrayList<>();

        for (PromoProduct promoProduct : promoProductArrayList){
            if (promoProduct.isStatus()){
                selectedProductList.add(new PromoProduct(promoProduct.getProductId(),promoProduct.getProductName(),promoProduct.isStatus(), promoProduct.getProductImage()));
            }
        }
        return selectedProductList;
    }

    /**
     * Same copy as above, but for every product, whatever its status.
     */
    public ArrayList<PromoProduct> getAllProducts(){
        ArrayList<PromoProduct> selectedProductList = new ArrayList<>();

        for (PromoProduct promoProduct : promoProductArrayList){
            selectedProductList.add(new PromoProduct(promoProduct.getProductId(),promoProduct.getProductName(),promoProduct.isStatus(), promoProduct.getProductImage()));
        }
        return selectedProductList;
    }

    /**
     * The list must not be null; there is no guard here.
     */
    @Override
    public int getItemCount() {

        return promoProductArrayList.size();
    }
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }
    /**
     * One view type per position, so a holder and its checkbox listener never move between
     * products.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView_product;
        private TextView tv_productName;
        private CheckBox check_product;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView_product = (ImageView) itemView.findViewById(R.id.product_iv);
            tv_productName = (TextView) itemView.findViewById(R.id.product_name_tv);
            check_product = (CheckBox) itemView.findViewById(R.id.product_checkbox);


            // The typeface is applied to the mylayout group inside the item; a missing view or
            // font asset is caught and printed.
            WebServices webServices = new WebServices();
            try {
                Typeface reg_font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                webServices.setFont((ViewGroup) itemView.findViewById(R.id.mylayout), reg_font);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
