/*
 * Shows one catalogue product's details in a dialog. show(int) stores the index, then init
 * inflates the layout, reads the product from Constants.productsToDisplay and fills each table row
 * from the Product and from its entry list in Constants.productData, hiding rows whose value is
 * empty. Many rows also depend on global flags in ClientConfig, AppProperty and the app features,
 * and on ClientConfig.merchantPath. Two merchant paths send the additional-details JSON through
 * custom mappings into existing rows instead of generic key/value rows. The image loads
 * asynchronously with a spinner, and video links open through an ACTION_VIEW intent.
 */
package com.pellaro.digitalcatalogue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.milalor.util.Util;

import java.util.Map;

import org.json.JSONObject;

public class ProductInfoDialog extends Dialog {
    /**
     * Index into Constants.productsToDisplay. show(int) sets it before init reads it, so it must
     * point to an existing element or the get call throws.
     */
    private int position = 0;
    private TextView prodName, prodColor, prodSize, prodPrice, prodDescription,prodQty,prodSaleType,prodStyle,prodBrand,outofStock;
    private TextView prodCategoryName,prodSetOf,prodFabric,prodPacking,viewVideoTv,HSNTv,GSTTv;
    private TextView tv_seller,tv_titleseller;
    private TableRow sizeLyt, tableRowFabricLyt,tableRowSetOf,youtubeLyt,tableRowPacking,tableRowStyle,tableRowBrand,TableRow,tableRowSaleType,tableRowCategory,tableRowDescription,tableGST,tableHsn;
    private NestedScrollView mNestedScrollViewLayout;
    /**
     * Shared Universal Image Loader singleton. It is used only to fetch the header image when
     * ClientConfig.showGridImage is set.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private TableLayout tableDesc,tableAdditionalDetails,tableAdditionalDetailsData;
    private ImageView video_link;
    private AppBarLayout mAppbarLayout;
    /**
     * Static, so all instances share it. init rebuilds it on every call before displayImage uses
     * it.
     */
    static DisplayImageOptions options;
    /**
     * The constructors only pass their arguments to Dialog; no content exists until show(int) runs
     * init.
     */
    public ProductInfoDialog(Context context) {
        super(context);
    }

    public ProductInfoDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ProductInfoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Builds the whole dialog content for the product at position. It is meant to run through
     * show(int), because calling Dialog.show() directly skips it and leaves the dialog without
     * this layout.
     */
    public void init(){
        // Replaces any earlier content, so every findViewById below binds to fresh views.
        // Visibility and text left over from an earlier product therefore don't carry over.
        setContentView(R.layout.item_pager_image);
        // Root whose child views get the custom typeface further down.
        ViewGroup header=findViewById(R.id.mylayout);
        // The same error drawable stands in while loading, for an empty URI and on failure. Images
        // are cached in memory and on disk, fade in over 300 ms, and use RGB_565, which stores 2
        // bytes per pixel instead of 4.
        ProductInfoDialog.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error)
                .cacheOnDisk(true).cacheInMemory(true).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        mNestedScrollViewLayout = findViewById(R.id.nested_scroll);

        // The inflater comes from the application context, not the dialog's context.
        LayoutInflater inflater = LayoutInflater.from(UILApplication.getAppContext());

        // The default description layout is inflated on every call but added only when the app
        // feature asks for default product details; otherwise the second layout is used. The
        // findViewById calls below then resolve against whichever one was added.
        View view1 = inflater.inflate(R.layout.full_prod_description,null);
        if (UILApplication.getAppFeatures().isShow_product_details_default()){
            mNestedScrollViewLayout.addView(view1);
        }else {
            View view2 = inflater.inflate(R.layout.full_prod_description2,null);
            mNestedScrollViewLayout.addView(view2);
        }

        // Font loading failures are swallowed, so a missing asset in AppProperty.fontStyle just
        // leaves the system font.
        try {
            Typeface typefaceHeader = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(),
                    AppProperty.fontStyle);
            WebServices obj = new WebServices();
            obj.setFont(header, typefaceHeader);
        } catch (Exception e) {

        }
        tableDesc = findViewById(R.id.tableDescription);
        tableAdditionalDetails = findViewById(R.id.tableAdditionalDetails);
        tableAdditionalDetailsData = findViewById(R.id.tableAdditionalDetailsData);
        TableRow tableOrderedQty = findViewById(R.id.table_ordered_qty);
        video_link = findViewById(R.id.video_link);
        mAppbarLayout = findViewById(R.id.appbar);
        tableRowSaleType = findViewById(R.id.saleTypeLyt);
        tableRowCategory = findViewById(R.id.tablerow_category);
        tableRowBrand = findViewById(R.id.brandLyt);
        TableRow tableItemCode = findViewById(R.id.itemCodeLyt);
        tableRowStyle = findViewById(R.id.styleLyt);
        tableRowFabricLyt = findViewById(R.id.fabricLyt);
        tableRowSetOf = findViewById(R.id.setOfLyt);
        tableRowPacking = findViewById(R.id.packingLyt);
        tableRowDescription = findViewById(R.id.descriptionLyt);
        tableRowDescription = findViewById(R.id.descriptionLyt);
        tableGST = findViewById(R.id.gstLyt);
        tableHsn = findViewById(R.id.hsnLyt);

        prodCategoryName = findViewById(R.id.tv_text_category);
        prodName = findViewById(R.id.tv_text1);
        TextView prodItemCode = findViewById(R.id.tv_text2);
        prodColor = findViewById(R.id.tv_text3);
        prodQty = findViewById(R.id.tv_text4);
        prodSize = findViewById(R.id.tv_text5);
        prodPrice = findViewById(R.id.tv_text6);
        prodBrand = findViewById(R.id.tv_brand);
        prodSaleType = findViewById(R.id.tv_saleType);
        prodStyle = findViewById(R.id.tv_style);

        GSTTv = findViewById(R.id.gst_value_tv);
        HSNTv = findViewById(R.id.hsn_value_tv);

        prodFabric = findViewById(R.id.tv_fabric);
        prodSetOf = findViewById(R.id.tv_setOf);
        prodPacking = findViewById(R.id.tv_packing);
        outofStock = findViewById(R.id.outof_stock_tv);
        tv_titleseller = findViewById(R.id.tv_titleseller);
        tv_seller = findViewById(R.id.tv_seller);
        prodDescription = findViewById(R.id.tv_description);
        viewVideoTv = findViewById(R.id.tv_title_youtube);
        LinearLayout multipleSizes = findViewById(R.id.multiple_size_layout);
        // The multiple-size layout is always hidden here; nothing later in this class makes it
        // visible.
        multipleSizes.setVisibility(View.GONE);
        TextView lbl_size = findViewById(R.id.tv_title5);
        TextView lbl_color = findViewById(R.id.tv_title3);
        TableRow tableColor = findViewById(R.id.colorLyt);
        sizeLyt = findViewById(R.id.sizeLyt);
        TableRow priceLyt = findViewById(R.id.priceLyt);
        TableRow sellerNameLyt = findViewById(R.id.sellerLyt);
        ImageView image = findViewById(R.id.image);
        final ProgressBar spinner = findViewById(R.id.loading);
        FloatingActionButton btn_back = findViewById(R.id.back);
        Button btnChangeSeller = findViewById(R.id.btnChangeSeller);

        // Throws if position is out of range for Constants.productsToDisplay, before any field is
        // filled.
        final Product product = Constants.productsToDisplay.get(position);

        // A video control appears only for a non-empty URL containing the watch-page pattern. One
        // merchant path shows the text label instead of the icon; the other control stays at its
        // layout default.
        if(product.getVideoUrl()!= null&& !product.getVideoUrl().equalsIgnoreCase("")&&product.getVideoUrl().contains("youtube.com/watch?v=")){
            if (!ClientConfig.merchantPath.equalsIgnoreCase("PHOTOGIFTSEXPRESS"))
                video_link.setVisibility(View.VISIBLE);
            else
                viewVideoTv.setVisibility(View.VISIBLE);
        }
        else{
            video_link.setVisibility(View.GONE);
            viewVideoTv.setVisibility(View.GONE);
        }
        // For this merchant path the ordered-quantity row shows only when the product has more
        // than one entry in Constants.productData. For every other path the row keeps its layout
        // visibility.
        if (ClientConfig.merchantPath.equalsIgnoreCase("PHOTOGIFTSEXPRESS")){
            if (Constants.productData.get(product.getProductId()) != null && Constants.productData.get(product.getProductId()).size() > 1) {
                tableOrderedQty.setVisibility(View.VISIBLE);
            } else {
                tableOrderedQty.setVisibility(View.GONE);
            }
        }

        // Both video controls open the same URL through performForLink, which checks the pattern
        // again before starting the intent.
        video_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performForLink(product.getVideoUrl());
            }
        });

        viewVideoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performForLink(product.getVideoUrl());
            }
        });


        // Seller views depend on AppProperty.sellersForProduct, keyed by product name, not product
        // id. With no entry, the seller row and all seller views are hidden.
        try {
            if (AppProperty.sellersForProduct.get(product.getName())==null) {
                tv_seller.setVisibility(View.GONE);
                tv_titleseller.setVisibility(View.GONE);
                btnChangeSeller.setVisibility(View.GONE);
                sellerNameLyt.setVisibility(View.GONE);
            } else {
                // When seller info is hidden by config, the texts and button are hidden but the
                // row's visibility is left as the layout sets it.
                if (ClientConfig.hideSellerInfo){
                    tv_seller.setVisibility(View.GONE);
                    tv_titleseller.setVisibility(View.GONE);
                    btnChangeSeller.setVisibility(View.GONE);
                }else {
                    // A null seller name makes trim throw, and the catch hides the seller texts
                    // and button. The row was already made visible just before.
                    try {
                        sellerNameLyt.setVisibility(View.VISIBLE);
                        tv_seller.setText(product.getSellerName().trim());
                        tv_seller.setVisibility(View.VISIBLE);
                        tv_titleseller.setVisibility(View.VISIBLE);
                        // Both branches hide the change-seller button, so the seller count does
                        // not change what is shown.
                        if (AppProperty.sellersForProduct.get(product.getName()).size() > 1) {
                            btnChangeSeller.setVisibility(View.GONE);
                        } else {
                            btnChangeSeller.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_seller.setVisibility(View.GONE);
                        tv_titleseller.setVisibility(View.GONE);
                        btnChangeSeller.setVisibility(View.GONE);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each optional field follows the same rule: an empty string hides its row, anything else
        // shows the row and sets the text. If any getter here returns null, the equals call
        // throws, and the catch at the end skips every remaining row in this block, leaving them
        // as the layout set them.
        try {
            if (product.getItemCode().equals("")) {
                tableItemCode.setVisibility(View.GONE);
            } else {
                tableItemCode.setVisibility(View.VISIBLE);
                prodItemCode.setText(product.getItemCode());
            }
            prodQty.setText(product.getProductQty());
            prodName.setText(product.getName());
            if (product.getBrand().equals("")) {
                tableRowBrand.setVisibility(View.GONE);
            } else {
                tableRowBrand.setVisibility(View.VISIBLE);
                prodBrand.setText(product.getBrand());
            }
            // The sale-type row needs both the config switch and a non-empty value.
            if (!ClientConfig.showsaleType || product.getSaleType().equals("")) {
                tableRowSaleType.setVisibility(View.GONE);
            } else {
                tableRowSaleType.setVisibility(View.VISIBLE);
                prodSaleType.setText(product.getSaleType());
            }
            if (product.getStyle().equals("")) {
                tableRowStyle.setVisibility(View.GONE);
            } else {
                tableRowStyle.setVisibility(View.VISIBLE);
                prodStyle.setText(product.getStyle());
            }

            if (product.getFabric().equals("")) {
                tableRowFabricLyt.setVisibility(View.GONE);
            } else {
                tableRowFabricLyt.setVisibility(View.VISIBLE);
                prodFabric.setText(product.getFabric());
            }

            // The GST row shows only when tax applies and the product has a GST value. With GST
            // deduction on and the inclusive-message feature enabled, the inclusive label is
            // appended after a space, e.g. "18" becomes "18 " plus that string.
            if(ClientConfig.applyTax){
                if (product.getGST() != null && !product.getGST().equalsIgnoreCase("")) {
                    if (AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER && Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_inclusive_message))){
                        GSTTv.setText(String.format("%s %s",product.getGST(),UILApplication.getAppContext().getString(R.string.inclusive)));
                    }else {
                        GSTTv.setText(product.getGST());
                    }
                    tableGST.setVisibility(View.VISIBLE);
                } else {
                    tableGST.setVisibility(View.GONE);
                }
            }else {
                tableGST.setVisibility(View.GONE);
            }

            if(product.getHSNCode()!=null&&!product.getHSNCode().equalsIgnoreCase("")){
                HSNTv.setText(product.getHSNCode());
                tableHsn.setVisibility(View.VISIBLE);
            }else {
                tableHsn.setVisibility(View.GONE);
            }
            // The set-of row shows the number of entries only when the sale type is the literal
            // "1" and there are at least two entries. For three entries it shows "3". Any
            // exception here just hides the row.
            try {
                if (product.getSaleType().equals("1")&&Constants.productData.get(product.getProductId())!=null&&Constants.productData.get(product.getProductId()).size()>1){
                    prodSetOf.setText(String.format("%d",Constants.productData.get(product.getProductId()).size()));
                    tableRowSetOf.setVisibility(View.VISIBLE);
                }else {
                    tableRowSetOf.setVisibility(View.GONE);
                }
            }catch (Exception e){
                tableRowSetOf.setVisibility(View.GONE);
            }
            if (product.getPacking().equals("")){
                tableRowPacking.setVisibility(View.GONE);
            }else {
                tableRowPacking.setVisibility(View.VISIBLE);
                prodPacking.setText(product.getPacking());
            }
            // Out-of-stock text needs three conditions: the buyer stock visibility string equals
            // "true" (case-insensitive), the stock module is enabled, and the first entry's
            // available stock is zero or negative. Only the first entry is checked, even when
            // there are several.
            if (AppProperty.buyerStockVisibility.equalsIgnoreCase("true")){
                if (ClientConfig.enablestockModule) {
                    if (Constants.productData.get(product.getProductId()) != null && Constants.productData.get(product.getProductId()).get(0).getAvailableStock() <= 0.0) {
                        outofStock.setText(UILApplication.getAppContext().getString(R.string.out_of_stock));
                        outofStock.setVisibility(View.VISIBLE);
                    } else {
                        outofStock.setVisibility(View.GONE);
                    }
                }else {
                    outofStock.setVisibility(View.GONE);
                }
            }else {
                outofStock.setVisibility(View.GONE);
            }
            // The plain text set first is immediately replaced by the HTML-parsed version, so
            // markup in the description renders as styled text.
            if (product.getDescription().equals("")) {
                tableRowDescription.setVisibility(View.GONE);
            } else {
                tableRowDescription.setVisibility(View.VISIBLE);
                prodDescription.setText(product.getDescription());
                Spanned sp = Html.fromHtml(product.getDescription());
                prodDescription.setText(sp);
            }
            prodCategoryName.setText(product.getCategory());

            // The size row starts hidden and each branch below decides whether to reveal it.
            sizeLyt.setVisibility(View.GONE);

            // Size, color and price all depend on the product having entries in
            // Constants.productData. Without any, all three rows are hidden.
            if (Constants.productData.get(product.getProductId()) != null) {
                // A single entry shows its own size as value followed by unit with no space, e.g.
                // value "500" and unit "ml" give "500ml". Either part being non-empty is enough; a
                // null part prints as "null".
                if (Constants.productData.get(product.getProductId()).size() == 1) {
                    String size = Constants.productData.get(product.getProductId()).get(0).getSizeUnit();
                    String sizeVal = Constants.productData.get(product.getProductId()).get(0).getSizeUnitValue();

                    if ((size != null && !size.equals(""))
                            || (sizeVal != null && !sizeVal.equals(""))) {
                        sizeLyt.setVisibility(View.VISIBLE);
                        prodSize.setText(String.format("%s%s", sizeVal, size));
                    } else {
                        sizeLyt.setVisibility(View.GONE);
                    }

                } else {
                    // With several entries, a product already in AppProperty.orderedCart shows the
                    // chosen size under the label "Sel Size". Otherwise the available sizes are
                    // considered.
                    if (AppProperty.orderedCart.get(product.getProductId()) != null) {
                        if (product.getSelSize() == null || product.getSelSize().equals("")) {
                            sizeLyt.setVisibility(View.GONE);
                        } else {
                            lbl_size.setText("Sel Size");
                            prodSize.setText(product.getSelSize());
                            sizeLyt.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String size_av = product.getAvlSizes();
                        if (size_av != null) {
                            // Removes spaces and pipe characters only to test for real content.
                            // For example " | | " reduces to "" and hides the row, while the
                            // original text is what gets displayed.
                            String avlSizString = size_av.trim().replaceAll(" ", "").trim().replaceAll("\\|", "").trim();
                            if (avlSizString.isEmpty()) {
                                sizeLyt.setVisibility(View.GONE);
                            } else {
                                lbl_size.setText("Avl Size");
                                prodSize.setText(product.getAvlSizes());
                                // Available sizes are made visible for only one merchant path;
                                // every other path keeps the row hidden even when sizes exist.
                                if(ClientConfig.merchantPath.equalsIgnoreCase("GOGLOW")){
                                    sizeLyt.setVisibility(View.VISIBLE);
                                }else {
                                    sizeLyt.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            sizeLyt.setVisibility(View.GONE);
                        }

                    }

                }


                // The color row uses the same three-way rule as size: the single entry's color,
                // the selected color for carted products, or the available colors shown for one
                // merchant path only.
                if (Constants.productData.get(product.getProductId()).size() == 1) {
                    String color = Constants.productData.get(product.getProductId()).get(0).getColor();
                    if (color == null || color.equals("")) {
                        tableColor.setVisibility(View.GONE);
                    } else {
                        tableColor.setVisibility(View.VISIBLE);
                        prodColor.setText(color);
                    }

                } else {
                    if (AppProperty.orderedCart.get(product.getProductId()) != null) {
                        if (product.getSelColor() == null || product.getSelColor().equals("")) {
                            tableColor.setVisibility(View.GONE);
                        } else {
                            tableColor.setVisibility(View.VISIBLE);
                            lbl_color.setText("Sel Color");
                            prodColor.setText(product.getSelColor());
                        }
                    } else {
                        String color_avl = product.getAvlColors();
                        if (color_avl != null) {
                            // Same emptiness test as for sizes: a string made only of spaces and
                            // pipes counts as no colors.
                            String avlColorString = color_avl.trim().replaceAll(" ", "").trim().replaceAll("\\|", "").trim();
                            if (avlColorString.isEmpty()) {
                                tableColor.setVisibility(View.GONE);
                            } else {
                                lbl_color.setText("Avl Color");
                                prodColor.setText(product.getAvlColors());
                                if(ClientConfig.merchantPath.equalsIgnoreCase("GOGLOW")){
                                    tableColor.setVisibility(View.VISIBLE);
                                }else {
                                    tableColor.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            tableColor.setVisibility(View.GONE);
                        }
                    }

                }

                // Price starts hidden. The branches set the text, and the final showPrice check
                // below decides visibility.
                priceLyt.setVisibility(View.GONE);

                if (Constants.productData.get(product.getProductId()).size() == 1) {
                    // A single entry's first price is formatted by Util.formater. Empty text or a
                    // zero written as "0", "0.0" or "0.00" hides the row.
                    String price = Util.formater.format(Constants.productData.get(product.getProductId()).get(0).getPrice1());
                    if (!price.trim().equals("") && !price.equals("0") && !price.equals("0.0") && !price.equals("0.00")) {
                        priceLyt.setVisibility(View.VISIBLE);
                        prodPrice.setText(price);
                    } else {
                        priceLyt.setVisibility(View.GONE);
                    }
                } else {
                    // With several entries the product's display price is used. The literal
                    // "Multiple" is replaced by the first entry's formatted price followed by a
                    // green "More" rendered through Html.fromHtml.
                    String price = product.getPriceToShow();
                    if (price.equalsIgnoreCase("Multiple")) {
                        priceLyt.setVisibility(View.VISIBLE);
                        price = Util.formater.format(Constants.productData.get(product.getProductId()).get(0).getPrice1());
                        if (!price.trim().equals("") && !price.equals("0") && !price.equals("0.0") && !price.equals("0.00")) {
                            prodPrice.setText((Html.fromHtml(price + " <font color='#32CD32'>More</font>")));
                        } else {
                            priceLyt.setVisibility(View.GONE);
                        }
                    } else if (price.equals("")) {
                        priceLyt.setVisibility(View.GONE);
                    } else {
                        prodPrice.setText(price);
                        priceLyt.setVisibility(View.VISIBLE);
                    }

                }


                // Final word on price visibility: it needs AppProperty.showPrice and non-zero text
                // in the price view. It can reveal the row again after a branch hid it, if the
                // view still holds text from the layout or from an earlier branch.
                if (AppProperty.showPrice && !prodPrice.getText().toString().trim().equalsIgnoreCase("") && !prodPrice.getText().toString().trim().equalsIgnoreCase("0") && !prodPrice.getText().toString().trim().equalsIgnoreCase("0.0") && !prodPrice.getText().toString().trim().equalsIgnoreCase("0.00")) {
                    priceLyt.setVisibility(View.VISIBLE);
                } else {
                    priceLyt.setVisibility(View.GONE);
                }
            } else {
                sizeLyt.setVisibility(View.GONE);
                tableColor.setVisibility(View.GONE);
                priceLyt.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // When grid images are enabled, the image and app bar are shown and the image loads
        // asynchronously. The spinner appears on start and hides on failure or completion; a
        // cancelled load leaves it as it was.
        if (ClientConfig.showGridImage) {
            image.setVisibility(View.VISIBLE);
            mAppbarLayout.setVisibility(View.VISIBLE);
            imageLoader.displayImage(product.getImageURL(), image, options,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            if(spinner !=null) {
                                spinner.setVisibility(View.VISIBLE);
                            }

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            if(spinner !=null) {
                                spinner.setVisibility(View.GONE);
                            }


                        }

                        @Override
                        public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {
                            if(spinner !=null) {
                                spinner.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            image.setVisibility(View.GONE);
            mAppbarLayout.setVisibility(View.GONE);
        }

        // The back button only dismisses; nothing here resets position or the shared options.
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });

        // Additional details are a JSON object string. Null or empty hides the generic
        // additional-details table.
        String additionalDetails = product.getAdditionalDetails();
        if(additionalDetails!=null&&!additionalDetails.equalsIgnoreCase("")) {
            // Two merchant paths map chosen keys into existing rows through the custom helpers.
            // All other paths list each non-empty key/value pair as a generic row.
            if (!(ClientConfig.merchantPath.equalsIgnoreCase("PhilaArt") || ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES"))) {
                Gson gson = new Gson();
                // Malformed JSON makes fromJson throw out of init, because this parse sits outside
                // any try.
                JsonObject jsonObject = gson.fromJson(additionalDetails, JsonObject.class);
                // Clears earlier rows so repeated fills don't stack duplicates.
                tableAdditionalDetails.removeAllViews();
                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    String key = entry.getKey();
                    // Primitives become their string form, JSON null becomes "" and is skipped
                    // below, and objects or arrays become their JSON text. For example
                    // {"Weight":"2kg","Notes":null} yields a single "Weight" row.
                    String value = entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : (entry.getValue().isJsonNull() ? "" : entry.getValue().toString());
                    if (!value.isEmpty()) {
                        try {
                            addAdditionalField(key, value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            } else {
                // The product-level details are applied first and the first entry's details
                // second, so where both touch the same row the entry's value is the one left
                // showing.
                try {
                    additionalDetailsFila(additionalDetails);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try{
                    if (Constants.productData.get(product.getProductId()) != null && Constants.productData.get(product.getProductId()).get(0) != null){
                        String additionalDataDetails = Constants.productData.get(product.getProductId()).get(0).getAdditionalDetails();
                        if (additionalDataDetails!=null && !additionalDataDetails.isEmpty()){
                            try {
                                additionalDataDetailsFila(additionalDataDetails);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else {
            tableAdditionalDetails.setVisibility(View.GONE);
        }


        /*********************Additional Data details***************************//////

        if (Constants.productData.get(product.getProductId()) != null && Constants.productData.get(product.getProductId()).size() == 1) {


            // For a product with exactly one entry, that entry's additional details are listed as
            // unfiltered key/value rows. Unlike addAdditionalField, no keys are skipped and no
            // unit suffix is added.
            String additionalDataDetails = Constants.productData.get(product.getProductId()).get(0).getAdditionalDetails();
            if(Constants.productData.get(product.getProductId()).size() == 1 && additionalDataDetails!=null&&!additionalDataDetails.isEmpty()) {
                tableAdditionalDetailsData.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // This parse is also outside any try, so invalid JSON in the entry's details makes
                // init throw here.
                JsonObject jsonObject = gson.fromJson(additionalDataDetails, JsonObject.class);

                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : (entry.getValue().isJsonNull() ? "" : entry.getValue().toString());
                    if (value.isEmpty() || value.isEmpty()) {
                        continue;
                    }
                    LayoutInflater inflate = (LayoutInflater) UILApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Each row is inflated on its own with a null parent. The second row layout
                    // replaces the first when default product details are off.
                    LinearLayout tableRow = (LinearLayout) inflate.inflate(R.layout.item_raw, null);
                    if (!UILApplication.getAppFeatures().isShow_product_details_default()){
                        tableRow = (LinearLayout) inflate.inflate(R.layout.item_raw2, null);
                    }
                    TextView titleTv = (TextView) tableRow.findViewById(R.id.title_tv);
                    TextView valueTv = (TextView) tableRow.findViewById(R.id.value_tv);
                    // The typeface is loaded from assets again for every row; a missing font asset
                    // throws here without a catch.
                    Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    valueTv.setText(value);
                    valueTv.setTypeface(typeface);
                    titleTv.setText(key);
                    titleTv.setTypeface(typeface);
                    tableAdditionalDetailsData.addView(tableRow);
                }
            }else {
                tableAdditionalDetailsData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one key/value row to the additional-details table, using the same layout choice as
     * init. Keys "SellerDiscount", "MRP", "Packing" and any key starting with the pe_ string
     * resource are never added, though their rows are still inflated.
     */
    public void addAdditionalField(String key, String value) {
        LayoutInflater inflate = (LayoutInflater) UILApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TableRow tableRow = (TableRow) inflate.inflate(R.layout.item_raw, null);
        if (!UILApplication.getAppFeatures().isShow_product_details_default()){
            tableRow = (TableRow) inflate.inflate(R.layout.item_raw2, null);
        }
        TextView titleTv = (TextView) tableRow.findViewById(R.id.title_tv);
        TextView valueTv = (TextView) tableRow.findViewById(R.id.value_tv);
        // Unlike the header font, this asset load is not guarded; callers wrap the call in
        // try/catch.
        Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
        valueTv.setText(value);
        valueTv.setTypeface(typeface);
        titleTv.setText(key);
        titleTv.setTypeface(typeface);
        // For the volumetric-weight key the unit from the app features is appended directly, e.g.
        // "2.5" plus a unit "kg" becomes "2.5kg".
        if(key.trim().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.volumetric_weight))&&!value.isEmpty()) {
            valueTv.setText(String.format("%s%s", value, UILApplication.getAppFeatures().getVolumetric_weight()));
        }
        if (!key.equalsIgnoreCase("SellerDiscount")&&!key.startsWith(UILApplication.getAppContext().getString(R.string.pe_))&&!key.equalsIgnoreCase("MRP")&&!key.equalsIgnoreCase("Packing")) {
            // A volumetric-weight row whose final text is blank is dropped. Other keys that pass
            // the filter are always added.
            if(!(key.trim().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.volumetric_weight))&&valueTv.getText().toString().trim().equalsIgnoreCase(""))) {
                tableAdditionalDetails.addView(tableRow);
            }
        }
    }

    /**
     * Custom mapping for the two special merchant paths. It first hides the rows it may refill,
     * then walks every JSON key. One path puts "Date of Issue" into the packing row and "Printer"
     * into the sale-type row. The other path puts "Packing" into the size row, "MRP" into the
     * fabric row, and everything else except vehicle-name keys into generic rows.
     */
    private void additionalDetailsFila(String details) {
        if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")){
            sizeLyt.setVisibility(View.GONE);

        }else if (ClientConfig.merchantPath.equalsIgnoreCase("PhilaArt")){
            tableRowPacking.setVisibility(View.GONE);
            tableRowSaleType.setVisibility(View.GONE);
        }

        try {
            // Uses org.json rather than Gson. Values go through toString, so JSON null gives the
            // text "null". An empty object makes names() return null, which throws in the loop and
            // lands in the catch.
            JSONObject jsonObject = new JSONObject(details);
            for (int i = 0; i < jsonObject.names().length(); i++) {
                String key = jsonObject.names().getString(i);
                String value = jsonObject.get(jsonObject.names().getString(i)).toString();

                if (ClientConfig.merchantPath.equalsIgnoreCase("PhilaArt")) {

                    if (key.equalsIgnoreCase("Date of Issue")) {
                        tableRowPacking.setVisibility(View.VISIBLE);
                        if (!value.isEmpty()){
                            prodPacking.setText(value);
                        }else {
                            tableRowPacking.setVisibility(View.GONE);
                        }
                    } else if (key.equalsIgnoreCase("Printer")) {
                        tableRowSaleType.setVisibility(View.VISIBLE);
                        if (!value.isEmpty()){
                            prodSaleType.setText(value);
                        }else {
                            tableRowSaleType.setVisibility(View.GONE);
                        }
                    }
                    // These checks sit inside the loop, so they run once per key. A missing "Date
                    // of Issue" or "Printer" key keeps its row hidden however the other keys set
                    // it.
                    if (!jsonObject.has("Date of Issue")) {
                        tableRowPacking.setVisibility(View.GONE);
                    }
                    if (!jsonObject.has("Printer")) {
                        tableRowSaleType.setVisibility(View.GONE);
                    }
                } else if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
                    // Both spellings of the vehicle-name key are skipped entirely; the first is
                    // compared after trimming and the second exactly, each case-insensitively.
                    if (!key.trim().equalsIgnoreCase("VehicleName") && !key.equalsIgnoreCase("Vehicle Name")) {
                        if (key.equalsIgnoreCase("Packing")) {
                            sizeLyt.setVisibility(View.VISIBLE);

                            if (!value.isEmpty()){
                                prodSize.setText(value);
                            }else {
                                sizeLyt.setVisibility(View.GONE);
                            }
                        } else if (key.equalsIgnoreCase("MRP")) {
                            tableRowFabricLyt.setVisibility(View.VISIBLE);
                            if (!value.isEmpty()){
                                prodFabric.setText(value);
                            }else {
                                tableRowFabricLyt.setVisibility(View.GONE);
                            }
                        } else {
                            try {
                                addAdditionalField(key, value);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }


                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the first entry's JSON details into existing rows by fixed key names: "SG No." to
     * category, "Denomination" to style, "Price Used (INR / $)" to set-of, "Illustration" to
     * fabric, "Theme" to brand, and "Packing" to size for one merchant path only. Matched rows
     * with empty values stay hidden.
     */
    private void additionalDataDetailsFila(String details) {

        // Category and set-of are always cleared first. Fabric, brand and style are also cleared
        // for every path but one, which keeps the values the product-level mapping may have
        // filled.
        tableRowCategory.setVisibility(View.GONE);
        tableRowSetOf.setVisibility(View.GONE);
        if (!ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")){
            tableRowFabricLyt.setVisibility(View.GONE);
            tableRowBrand.setVisibility(View.GONE);
            tableRowStyle.setVisibility(View.GONE);
        }

        Gson gson = null;
        try {
            gson = new Gson();
            JsonObject jsonObject = gson.fromJson(details, JsonObject.class);

            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String key = entry.getKey();
                // getAsString throws for a JSON object or null value, and the catch then hides all
                // five mapped rows, including ones already filled from earlier keys.
                String value = entry.getValue().getAsString();
                if (key.equalsIgnoreCase("SG No.")) {
                    tableRowCategory.setVisibility(View.VISIBLE);
                    if (!value.isEmpty()){
                        prodCategoryName.setText(value);
                    }else {
                        tableRowCategory.setVisibility(View.GONE);
                    }
                } else if (key.equalsIgnoreCase("Denomination")){
                    tableRowStyle.setVisibility(View.VISIBLE);
                    if (!value.isEmpty()){
                        prodStyle.setText(value);
                    }else {
                        tableRowStyle.setVisibility(View.GONE);
                    }
                } else if (key.equalsIgnoreCase("Price Used (INR / $)")) {
                    tableRowSetOf.setVisibility(View.VISIBLE);
                    if (!value.isEmpty()){
                        prodSetOf.setText(value);
                    }else {
                        tableRowSetOf.setVisibility(View.GONE);
                    }
                } else if (key.equalsIgnoreCase("Illustration")){
                    tableRowFabricLyt.setVisibility(View.VISIBLE);
                    if (!value.isEmpty()){
                        prodFabric.setText(value);
                    }else {
                        tableRowFabricLyt.setVisibility(View.GONE);
                    }
                } else if (key.equalsIgnoreCase("Packing")){
                    if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")){
                        sizeLyt.setVisibility(View.VISIBLE);
                        if (!value.isEmpty()){
                            prodSize.setText(value);
                        }else {
                            sizeLyt.setVisibility(View.GONE);
                        }
                    }
                } else if (key.equalsIgnoreCase("Theme")){
                    tableRowBrand.setVisibility(View.VISIBLE);
                    if (!value.isEmpty()){
                        prodBrand.setText(value);
                    }else {
                        tableRowBrand.setVisibility(View.GONE);
                    }

                }
            }
            // After the loop, rows whose key is absent are hidden again, except for the one
            // merchant path that keeps its earlier values.
            if (!ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")){
                if (!jsonObject.has("Theme")) {
                    tableRowBrand.setVisibility(View.GONE);
                }if (!jsonObject.has("Illustration")) {
                    tableRowFabricLyt.setVisibility(View.GONE);
                }if (!jsonObject.has("Price Used (INR / $)")) {
                    tableRowSetOf.setVisibility(View.GONE);
                }if (!jsonObject.has("Denomination")) {
                    tableRowStyle.setVisibility(View.GONE);
                }
                if (!jsonObject.has("SG No.")) {
                    tableRowCategory.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            tableRowCategory.setVisibility(View.GONE);
            tableRowStyle.setVisibility(View.GONE);
            tableRowSetOf.setVisibility(View.GONE);
            tableRowFabricLyt.setVisibility(View.GONE);
            tableRowBrand.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    /**
     * Sets the index before init because init reads the product from it. Then it shows the dialog;
     * each call rebuilds the whole content.
     */
    public void show(int position) {
        this.position = position;
        init();
        super.show();
    }

    /**
     * Only URLs containing the watch-page pattern start an ACTION_VIEW intent; others do nothing.
     * A null URL, or no activity able to open the link, throws and is reported through
     * MainActivity.wsObj.displayMessage with a fixed message.
     */
    public void performForLink(String videoUrl ) {
        try {
            if (videoUrl.contains("youtube.com/watch?v=")) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)));
            }
        }catch (Exception e){
            e.printStackTrace();
            MainActivity.wsObj.displayMessage(null,"\u00cbrror Opening Link",2);
        }
    }
}
