/*
 * Binds each ordered item to a row view in a list, with a delete icon whose taps go back to the
 * caller through OnImageClick. The constructor picks a currency symbol once from
 * AppProperty.buyerCurrencySymbol. getView then inflates a row or reuses a recycled one and caches
 * its child views in a NewsHolder. It fills the text fields and shows or hides each labelled
 * section according to the item's values and the ClientConfig, AppProperty and UILApplication
 * feature flags. Item images load asynchronously through Universal Image Loader. Rows are
 * recycled, so every bind sets each section's visibility explicitly and leftover state from an
 * earlier item does not show.
 */
package com.pellaro.customlistviewswipe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.OnImageClick;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemAdapter extends ArrayAdapter<ItemRow> {
    /**
     * Must be an Activity, because getView casts it to one to get a LayoutInflater.
     */
    Context context;
    int layoutResID;
    /**
     * Static, so all instances share it and the most recent constructor call decides which list
     * getView reads by position.
     */
    static List<ItemRow> data = null;
    /**
     * Image display settings, rebuilt on every getView call and passed to each displayImage
     * request.
     */
    DisplayImageOptions options;
    /**
     * Currency prefix for every price, MRP and shipping string; it is chosen once here, so a later
     * change to the buyer currency does not reach an existing adapter.
     */
    private String mCurrency="";
    WebServices webServices = new WebServices();
    /**
     * Receives delete-icon taps together with the row position.
     */
    OnImageClick onImageClick;

    public ItemAdapter(Context context, int layoutResourceId,
                       List<ItemRow> data, OnImageClick onImageClick) {
        super(context, layoutResourceId, data);
        this.data = data;
        this.onImageClick = onImageClick;
        this.context = context;
        this.layoutResID = layoutResourceId;
        // A code of INR, in any letter case, maps to the R.string.Rs text. A code equal to the
        // R.string.code_hash text maps to R.string.code_sign. Any other code falls back to the
        // R.string.USD text.
        if(AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")){
            mCurrency=context.getString(R.string.Rs);
        }else if(AppProperty.buyerCurrencySymbol.equalsIgnoreCase(context.getString(R.string.code_hash))){
            mCurrency=context.getString(R.string.code_sign);
        }else {
            mCurrency=context.getString(R.string.USD);
        }
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row = convertView;
        NewsHolder holder = null;
        // Failed loads and empty image URIs both show ic_error. The view is cleared before
        // loading, so a recycled row never briefly shows the previous item's image. Images are
        // cached on disk and decoded as RGB_565 to save memory, then faded in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        // No recycled view means inflating a fresh row and looking up its children once; the
        // holder stored as the row's tag spares later binds the findViewById calls.
        if (row == null) {
            Activity activity = (Activity) context;
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutResID, parent, false);
            holder = new NewsHolder();

            holder.itemName = (TextView) row.findViewById(R.id.example_itemname);
            holder.itemCode = (TextView) row.findViewById(R.id.example_itemcode);
            holder.itemSize = (TextView) row.findViewById(R.id.example_itemsize);
            holder.itemColor = (TextView) row.findViewById(R.id.example_itemcolor);
            holder.itemunit = (TextView) row.findViewById(R.id.example_itemunit);
            holder.title_itemName = (TextView) row.findViewById(R.id.title_itemname);
            holder.title_itemCode = (TextView) row.findViewById(R.id.title_itemcode);
            holder.title_itemSize = (TextView) row.findViewById(R.id.title_itemsize);
            holder.title_itemColor = (TextView) row.findViewById(R.id.title_itemcolor);
            holder.title_itemShipping=row.findViewById(R.id.title_itemshipping);
            holder.title_itemunit=row.findViewById(R.id.title_itemunit);
            holder.itemQty = (TextView) row.findViewById(R.id.example_itemQty);
            holder.icon = (ImageView) row.findViewById(R.id.example_image);
            holder.itemShipping=row.findViewById(R.id.shipping_itemValue);
            holder.delete_order = (ImageView) row.findViewById(R.id.item_delete_iv);
            holder.rl = (RelativeLayout) row.findViewById(R.id.front);
            holder.lytCode = (LinearLayout) row.findViewById(R.id.lyt_itemcode);
            holder.lytBrand = (LinearLayout) row.findViewById(R.id.lyt_brand);
            holder.lytStyle = (LinearLayout) row.findViewById(R.id.lyt_style);
            holder.lytSize = (LinearLayout) row.findViewById(R.id.lyt_itemsize);
            holder.lytColor = (LinearLayout) row.findViewById(R.id.lyt_itemcolor);
            holder.lytShipping=row.findViewById(R.id.lyt_itemshipping);
            holder.lytgst=row.findViewById(R.id.lyt_itemgst);
            holder.lythsn=row.findViewById(R.id.lyt_itemhsn);
            holder.lytunit=row.findViewById(R.id.lyt_itemunit);
            holder.lytmrp = (LinearLayout) row.findViewById(R.id.lyt_mrp);
            holder.lytPrice = (LinearLayout) row.findViewById(R.id.lyt_price);
            holder.lytPacking = (LinearLayout) row.findViewById(R.id.lyt_packing);
            holder.title_style = (TextView) row.findViewById(R.id.title_style);
            holder.item_style = (TextView) row.findViewById(R.id.item_style);
            holder.title_brand = (TextView) row.findViewById(R.id.title_brand);
            holder.title_packing = (TextView) row.findViewById(R.id.title_packing);
            holder.titlegst=row.findViewById(R.id.title_itemgst);
            holder.titlehsn=row.findViewById(R.id.title_itemhsn);
            holder.title_price = (TextView) row.findViewById(R.id.title_price);
            holder.tvBrand = (TextView) row.findViewById(R.id.brand_tv);
            holder.title_mrp = (TextView) row.findViewById(R.id.title_mrp);
            holder.tvmrp = (TextView) row.findViewById(R.id.mrp_tv);
            holder.tv_packing = (TextView) row.findViewById(R.id.item_packing);
            holder.itemhsn=row.findViewById(R.id.hsn_itemValue);
            holder.itemgst=row.findViewById(R.id.gst_itemValue);
            holder.tv_price = (TextView) row.findViewById(R.id.item_price);
            // Looks up the row root by the constraintlayout library's parent id; it serves only as
            // the root that setFont walks.
            holder.viewGroup = (ViewGroup) row.findViewById(androidx.constraintlayout.widget.R.id.parent);
            row.setTag(holder);

            // The custom font is applied only when a row is first inflated, so recycled rows keep
            // it. A missing or bad font asset is logged and the row keeps the default typeface.
            try{
                Typeface fontStyle = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                webServices.setFont(holder.viewGroup,fontStyle);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            holder = (NewsHolder) row.getTag();
        }

        final ItemRow weather = data.get(position);

        // Set again on every bind so the click reports this item's position; a recycled row would
        // otherwise report the position it was first bound to.
        holder.delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick.onImageClick(v,position);
            }
        });
        holder.itemName.setText(weather.getItemName());
        holder.itemunit.setText(weather.getItemUnit());
        // The item-code section appears only when the config flag is on and the code is non-empty.
        if(ClientConfig.showItemcode) {
            if(!weather.getItemCode().equalsIgnoreCase("")) {
                holder.lytCode.setVisibility(View.VISIBLE);
                holder.itemCode.setText(weather.getItemCode());
            }
            else {
                holder.lytCode.setVisibility(View.GONE);
            }
        }else {
            holder.lytCode.setVisibility(View.GONE);
        }

        if(ClientConfig.showBrand) {
            if(!weather.getBrand().equalsIgnoreCase("")) {
                holder.lytBrand.setVisibility(View.VISIBLE);
                holder.tvBrand.setText(weather.getBrand());
            }
            else {
                holder.lytBrand.setVisibility(View.GONE);
            }
        }else {
            holder.lytBrand.setVisibility(View.GONE);
        }

        // On this merchant path the style line is shown, and the price is derived from the total
        // amount instead of the rate. MRP and packing also come from the item's JSON details.
        if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
            if(weather.getStyle()!=null && !weather.getStyle().equalsIgnoreCase("") ){
                holder.lytStyle.setVisibility(View.VISIBLE);
                holder.item_style.setText(weather.getStyle());
            }
            else {
                holder.lytStyle.setVisibility(View.GONE);
            }


            try {
                double iamount;
                // A null, empty, "0" or "0.0" amount hides the price section. A non-numeric amount
                // or quantity throws, and the outer catch hides the price section as well.
                if (weather.getItemAmount() == null || weather.getItemAmount().equalsIgnoreCase("")||weather.getItemAmount().equalsIgnoreCase("0")||weather.getItemAmount().equalsIgnoreCase("0.0")) {
                    holder.lytPrice.setVisibility(View.GONE);
                } else {
                    // Unit price is the total amount divided by the quantity
                    iamount = Double.parseDouble(weather.getItemAmount()) / Integer.parseInt(weather.getItemQty());
                    try {
                        holder.lytPrice.setVisibility(View.VISIBLE);
                        // Example: amount "250.0" and quantity "2" give 125.0. That value is
                        // formatted by Util.formater and prefixed with mCurrency; on the other
                        // merchant path it also gets " / " and the unit.
                        String mString = String.format("%s%s", mCurrency, Util.formater.format(iamount));
                        if(ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING")){
                            mString = String.format("%s%s / %s", mCurrency, Util.formater.format(iamount), weather.getItemUnit());
                        }
                        holder.tv_price.setText(mString);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.lytPrice.setVisibility(View.GONE);
            }
            // Extra details are read only when they are non-empty and not the literal "anyType{}".
            if (weather.getAdditionalDetails() != null && !weather.getAdditionalDetails().equalsIgnoreCase("")&& !weather.getAdditionalDetails().equalsIgnoreCase("anyType{}")) {

                JSONObject jsonObject= null;
                try {
                    // Both sections start hidden, so any key missing from the JSON leaves its
                    // section hidden.
                    holder.lytmrp.setVisibility(View.GONE);
                    holder.lytPacking.setVisibility(View.GONE);
                    jsonObject = new JSONObject(weather.getAdditionalDetails());
                    // Walks the JSON keys by index and matches them without regard to case; keys
                    // other than MRP and Packing are ignored.
                    for (int i=0;i<jsonObject.length();i++){
                        String mAttributeName=jsonObject.names().getString(i);
                        String mItemValue=jsonObject.get(jsonObject.names().getString(i)).toString();
                        if(mAttributeName.equalsIgnoreCase("MRP")){
                            if (!mItemValue.isEmpty()) {
                                // An MRP value that is not numeric throws NumberFormatException,
                                // which ends the loop, so keys after it are skipped.
                                holder.tvmrp.setText(String.format("%s%s", mCurrency, Util.formater.format((Double.parseDouble(mItemValue)))));
                                holder.lytmrp.setVisibility(View.VISIBLE);
                                // When Util.addCurrencySymbol() returns "$", the MRP section is
                                // hidden again even though its text was set.
                                if(Util.addCurrencySymbol().equalsIgnoreCase("$")) {
                                    holder.lytmrp.setVisibility(View.GONE);
                                }
                            }
                        } else if (mAttributeName.equalsIgnoreCase("Packing")) {
                            if (!mItemValue.isEmpty()) {
                                holder.lytPacking.setVisibility(View.VISIBLE);
                                holder.tv_packing.setText(mItemValue);
                            }
                        }

                    }


                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();

                }


            }else {
                holder.lytmrp.setVisibility(View.GONE);
                holder.lytPacking.setVisibility(View.GONE);
            }
        } else {
            // Every other merchant path has no MRP or packing section, and its price comes
            // straight from the item rate.
            holder.lytmrp.setVisibility(View.GONE);
            holder.lytPacking.setVisibility(View.GONE);
            try {
                // The price is shown only when AppProperty.showPrice is on and the rate is
                // non-null and not "", "0", "0.0" or "0.00".
                if (AppProperty.showPrice && (weather.getItemRate() != null &&
                        !weather.getItemRate().equalsIgnoreCase("") && !weather.getItemRate().equalsIgnoreCase("0") &&
                        !weather.getItemRate().equalsIgnoreCase("0.0") && !weather.getItemRate().equalsIgnoreCase("0.00"))) {
                    holder.lytPrice.setVisibility(View.VISIBLE);
                    // A rate of "Multiple" shows a green "More" label instead of an amount.
                    if (weather.getItemRate().equalsIgnoreCase("Multiple")) {
                        holder.tv_price.setText(Html.fromHtml("<font color='#32CD32'>More</font>"));
                    } else {
                        // On any other rate text, parseDouble throws, the catch only logs it, and
                        // the price section stays visible.
                        String mString = String.format("%s%s", mCurrency, Util.formater.format(Double.parseDouble(weather.getItemRate())));
                        if(ClientConfig.merchantPath.equalsIgnoreCase("OMMOULDING")){
                            mString = String.format("%s%s / %s", mCurrency, Util.formater.format(Double.parseDouble(weather.getItemRate())), weather.getItemUnit());
                        }
                        holder.tv_price.setText(mString);
                    }
                } else {
                    holder.lytPrice.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Size is shown with its unit appended, for example size "10" and unit "kg" give "10 kg".
        if (!weather.getItemSize().equalsIgnoreCase("")) {
            holder.lytSize.setVisibility(View.VISIBLE);
            holder.itemSize.setText(weather.getItemSize() + " " + weather.getItemUnit());
        } else {
            holder.lytSize.setVisibility(View.GONE);
        }

        if (!weather.getItemColor().equalsIgnoreCase("")) {
            holder.lytColor.setVisibility(View.VISIBLE);
            holder.itemColor.setText(weather.getItemColor());
        } else {
            holder.lytColor.setVisibility(View.GONE);
        }

        // The charge is trimmed before the "0" test, so " 0 " hides the section, while "0.0" is
        // still shown. The text is the raw charge prefixed by mCurrency, with no number
        // formatting.
        if (!weather.getShippingCharge().equalsIgnoreCase("")&&!weather.getShippingCharge().trim().equalsIgnoreCase("0")) {
            holder.lytShipping.setVisibility(View.VISIBLE);
            holder.itemShipping.setText(String.format("%s%s", mCurrency, weather.getShippingCharge()));
        } else {
            holder.lytShipping.setVisibility(View.GONE);
        }

        // The unit section is always hidden. If the row layout lacks it, the null view throws, and
        // the catch keeps the bind going.
        try {
            holder.lytunit.setVisibility(View.GONE );
        } catch (Exception e) {
            e.printStackTrace();
        }


        holder.itemQty.setText(weather.getItemQty());
        // INVISIBLE keeps the quantity's space in the layout, whereas GONE would let the
        // neighbouring views move.
        if(ClientConfig.createQuoteStockRequest){
            holder.itemQty.setVisibility(View.INVISIBLE);
        }else {
            holder.itemQty.setVisibility(View.VISIBLE);
        }



        // GST needs four things to show: tax applied, a non-empty GST value, a merchant path other
        // than the excluded one, and the cart GST feature enabled.
        if(ClientConfig.applyTax){

            if (weather.getGST() != null && !weather.getGST().equalsIgnoreCase("")) {
                if(!ClientConfig.merchantPath.equalsIgnoreCase("PHOTOGIFTSEXPRESS") && UILApplication.getAppFeatures().isShow_gst_in_cart()) {
                    holder.lytgst.setVisibility(View.VISIBLE);
                }else {
                    holder.lytgst.setVisibility(View.GONE);
                }


                // The "inclusive" suffix is added only when GST is deducted while creating the
                // order and the inclusive-message feature is shown.
                if(AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER && Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_inclusive_message))) {
                    holder.itemgst.setText(String.format("%s %s", weather.getGST(),UILApplication.getAppContext().getString(R.string.inclusive)));
                }else {
                    holder.itemgst.setText(weather.getGST());
                }


            }
            else {
                holder.lytgst.setVisibility(View.GONE);
            }
        }else {
            holder.lytgst.setVisibility(View.GONE);
        }


        // HSN is shown only for a non-empty code with the cart HSN feature enabled.
        if (weather.getHSNCode() != null && !weather.getHSNCode().equalsIgnoreCase("") && UILApplication.getAppFeatures().isShow_hsn_in_cart()) {
            holder.lythsn.setVisibility(View.VISIBLE);
            holder.itemhsn.setText(weather.getHSNCode());
        }
        else {
            holder.lythsn.setVisibility(View.GONE);
        }

        // Images load asynchronously. The icon becomes visible at once and is filled when loading
        // finishes, or shows ic_error on failure.
        if(ClientConfig.showGridImage) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(weather.getUrl(), holder.icon, options, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {

                }
            });

            /** If There is customization **/
            if(UILApplication.getAppFeatures().isShow_customization()) {
                // The custom image is requested after the main URL on the same ImageView, so it is
                // the request left for the icon.
                if (weather.getCustomImage() != null&& !weather.getCustomImage().trim().equalsIgnoreCase("")) {
                    imageLoader.displayImage(weather.getCustomImage(), holder.icon, options);
                }
            }

            holder.icon.setVisibility(View.VISIBLE);
        }else {
            holder.icon.setVisibility(View.GONE);
        }
        return row;
    }

    /**
     * Holds each row's child views, looked up once at inflation and reused on every later bind of
     * that row.
     */
    static class NewsHolder {
        TextView itemName,item_style,title_style,tvmrp,tv_packing,tv_price;
        TextView itemCode;
        TextView itemSize;
        TextView itemColor;
        TextView title_itemShipping;
        TextView title_itemunit;
        TextView itemQty, title_itemName, title_itemSize, title_itemColor, title_itemCode, title_brand, title_packing,titlegst,titlehsn, tvBrand,title_price,title_mrp;
        TextView itemShipping;
        TextView itemgst;
        TextView itemhsn;
        TextView itemunit;
        LinearLayout lytBrand, lytStyle, lytmrp, lytPacking, lytPrice;
        ImageView delete_order;
        ImageView icon;
        RelativeLayout rl;
        LinearLayout lytCode,lytShipping,lytgst,lythsn;
        ViewGroup viewGroup;
        LinearLayout lytSize, lytColor,lytunit;
    }
}
