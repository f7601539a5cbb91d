/*
 * Shared static helpers for a catalogue app. They add a product to the cart by updating the
 * ordered-cart map, the cart fragment's row list and the local database. They also load images
 * through Universal Image Loader with an optional progress bar, show a full-screen promo pager
 * dialog, and fill in the delivery-charge label. Finally they update quote quantities and run a
 * filter chain (brand, colour, size, style, then price) that puts matching products into a
 * SparseArray. The image option objects and promo dialog fields are static and shared across
 * calls. initPromoDialog must run before the promo pager gets its adapter, which showPromoDialog
 * handles in that order.
 */
package com.milalor.util;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.viewpager.widget.ViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;

import java.io.File;
import java.util.ArrayList;

public class CommonUtils {
    /**
     * Shared helper used to show messages for image load failures and connection errors.
     */
    static WebServices wsObj = new WebServices();
    /**
     * Thumbnail and full-size display options are each built on first use and reused by every
     * later call.
     */
    static DisplayImageOptions thumbOptions;
    static DisplayImageOptions options;
    /**
     * Index into Constants.productsToDisplay whose quantity is synced after every cart change.
     */
    static int currentItem = 0;
    /**
     * Private and never reassigned here, so every OrderedCart and database row created by this
     * class gets "NOTAX".
     */
    private static String taxType = "NOTAX";
    static ImageLoader imageLoader = ImageLoader.getInstance();
    static ViewPager promoViewPager;
    /**
     * addProductToCartforInstaCart calls this helper on both paths, so it has to hold a
     * DatabaseHelper before that method runs.
     */
    static DatabaseHelper db;
    /**
     * The promo dialog, pager and adapter are replaced together by initPromoDialog and then used
     * by showPromoDialog.
     */
    static Dialog promoDialog;
    static PromoAdapterProductData promoAdapterProductData;

    /**
     * Records a quantity for product ID. The ordered-cart entry is always rebuilt first. An edit
     * updates the database and the existing cart row; a new item builds an ItemRow and appends it
     * to both cart lists and the database. Both paths then sync product quantities, recount totals
     * and clear the customization state.
     */
    public static void addProductToCartforInstaCart(final int quantity, final float amnt, final int ID, boolean isEdit, String itemName, String departmentName, double netWeight, double grossWeight, double pieces,
                                                    String orderedUnit, String orderedRate,String foodType) {
        // put replaces any earlier entry for the same ID, so the map keeps one OrderedCart per
        // product even when this runs on every quantity change.
        OrderedCart orderedCart = new OrderedCart(AppProperty.productInfo.get(ID), taxType); //create and init instance
        AppProperty.orderedCart.put(ID, orderedCart); //Set product in ordered hashMap
        // Defaults kept when neither product source knows the ID: rate and shipping charge "0",
        // every other field empty.
        String rate = "0";
        String itemNames = "";
        String itemCode = "";
        String url = "";
        String shippingCharg = "0";
        String style="";
        String additionalDetails="";
        String brand="";
        String gst="";
        String hsn_code="";
        String packing = "";
        if (isEdit) {  // if product is alredy added to cart

            try {
                // The database is updated before the in-memory row. Any exception here is only
                // printed, so the quantity sync and total recount below still run.
                db.updateData(String.format("%d", ID), quantity, AppProperty.productInfo.get(ID));

                for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                    // Only the first row with this ID is changed, because the loop breaks after
                    // it.
                    if (QueryCartFragment.itemData.get(i).getItemId() == ID) {
                        QueryCartFragment.itemData.get(i).setItemColor("");
                        QueryCartFragment.itemData.get(i).setItemQty(String.format("%d", quantity));
                        QueryCartFragment.itemData.get(i).setItemAmount(String.format("%s", Util.formater.format(amnt)));
                        QueryCartFragment.itemData.get(i).setItemUnit("");
                        if(Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery)))
                        {
                            // Pieces is chosen only when the ordered unit matches the pieces label
                            // and the piece count is positive. For example, unit "pieces" with 0.0
                            // pieces falls back to net weight.
                            if( orderedUnit.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces)) && pieces>0.0)
                                QueryCartFragment.itemData.get(i).setOrderedUnit(UILApplication.getAppContext().getString(R.string.pieces));
                            else
                                QueryCartFragment.itemData.get(i).setOrderedUnit(UILApplication.getAppContext().getString(R.string.net_weight));
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Fields are read from sparseProductsforInstaCart first. Then, if ProductManager also
            // knows the product, its values overwrite them, so ProductManager wins when both
            // exist.
            Product product = ProductManager.getInstance().getProductById(ID);
            if (Constants.sparseProductsforInstaCart.get(ID) != null) {
                itemNames = Constants.sparseProductsforInstaCart.get(ID).getName();
                itemCode = Constants.sparseProductsforInstaCart.get(ID).getItemCode();
                url = Constants.sparseProductsforInstaCart.get(ID).getImageURL();
                shippingCharg = String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getPerRoundCharges());
                style=String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getStyle());
                additionalDetails=String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getAdditionalDetails());
                brand=String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getBrand());
                gst=String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getGST());
                hsn_code=String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getHSNCode());
                rate=String.valueOf(Constants.sparseProductsforInstaCart.get(ID).getPriceToShow());
                packing=Constants.sparseProductsforInstaCart.get(ID).getPacking();
            }

            // show according to order rate included features
            if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price)) && !orderedRate.isEmpty() && !orderedRate.equalsIgnoreCase("0")) {
                rate = orderedRate;
            }

            if (product != null) {
                itemNames = product.getName();
                itemCode = product.getItemCode();
                url = product.getImageURL();
                shippingCharg = String.valueOf(product.getPerRoundCharges());
                style=String.valueOf(product.getStyle());
                additionalDetails=String.valueOf(product.getAdditionalDetails());
                brand=String.valueOf(product.getBrand());
                gst=String.valueOf(product.getGST());
                hsn_code=String.valueOf(product.getHSNCode());
                rate=String.valueOf(product.getPriceToShow());
                // show according to order rate included features
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price)) && !orderedRate.isEmpty() && !orderedRate.equalsIgnoreCase("0")) {
                    rate = orderedRate;
                }
                packing=product.getPacking();
            }

            ItemRow data = new ItemRow();
            data.setItemName(itemNames);
            data.setItemCode(itemCode);
            // With several Cart entries, the variant fields are left blank. Otherwise they come
            // from the first Cart, so getCarts() must hold at least one entry or get(0) throws.
            if (orderedCart.getCarts().size() > 1) {
                data.setItemColor("");
                data.setItemSize("");
                data.setItemUnit("");
            } else {
                data.setItemColor(((Cart) orderedCart.getCarts().get(0)).getCartColor());
                data.setItemSize(((Cart) orderedCart.getCarts().get(0)).getCartSizeUnitValue());
                data.setItemUnit(((Cart) orderedCart.getCarts().get(0)).getCartSizeUnit());
            }
            data.setDepartment(departmentName);
            data.setItemId(ID);
            data.setItemQty(String.format("%d", quantity));
            data.setItemAmount(String.format("%s", Util.formater.format(amnt)));
            data.setItemUnit("");
            data.setUrl(url);

            if (UILApplication.getAppFeatures().isShow_customization()) {
                if (AppProperty.arrayImageToShow != null && AppProperty.arrayImageToShow.size() > 0) {
                    data.setCustomImage("file://" + AppProperty.arrayImageToShow.get(0));
                }
            }
            data.setShippingCharge(shippingCharg);
            data.setStyle(style);
            data.setAdditionalDetails(additionalDetails);
            data.setBrand(brand);
            data.setGST(gst);
            data.setHSNCode(hsn_code);
            data.setItemRate(rate);
            data.setPacking(packing);

            // Numbers become text through String.valueOf. For example, 12.5 gives "12.5" and 0
            // gives "0.0".
            data.setNetWeight(String.valueOf(netWeight));
            data.setGrossWeight(String.valueOf(grossWeight));
            data.setPieces(String.valueOf(pieces));
            // String.valueOf on a null foodType stores the text "null".
            data.setFoodType(String.valueOf(foodType));

            if(Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery)))
            {
                if( orderedUnit.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces)) && pieces>0.0)
                    data.setOrderedUnit(UILApplication.getAppContext().getString(R.string.pieces));
                else
                    data.setOrderedUnit(UILApplication.getAppContext().getString(R.string.net_weight));
            }

            // The same ItemRow object goes into both lists. A later edit through
            // QueryCartFragment.itemData therefore also changes the row seen in
            // nextaurantCartData.
            QueryCartFragment.itemData.add(data);

            AppProperty.nextaurantCartData.add(data);

            // quantity is passed in two argument positions, and the product info and tax type
            // stored match the OrderedCart created above.
            db.addData(quantity, String.format("%d", ID), itemNames, itemCode, departmentName, url, AppProperty.productInfo.get(ID), taxType, shippingCharg,style,brand,additionalDetails,gst,hsn_code,rate,quantity,grossWeight,pieces);  // add to sqlite database
            if (product != null) {
                product.setProductQty(String.format("%d", quantity));
            }

        }

        // Each sync sits in its own try that swallows errors, so a product missing from either
        // collection is skipped without stopping the method.
        try {
            Constants.productsnew.get(ID).setProductQty(String.format("%d", quantity));
        } catch (Exception e) {
        }

        try {
            Constants.productsToDisplay.get(currentItem).setProductQty(String.format("%d", quantity));
        } catch (Exception e) {
        }

        // Totals are recounted only after every quantity above has been updated, so they reflect
        // this change.
        Util.countTotalQuantityAmount();
        // Clears the customization image paths and bitmaps so the next product starts without the
        // previous one's customization.
        AppProperty.loading_greetings_imagepath.clear();
        AppProperty.firstBitmap = null;
        AppProperty.customization_final = null;
        AppProperty.tempImageToPrint = null;

    }


    /**
     * Loads a full-size image into imageView. The progress bar is optional and is shown while
     * loading, then hidden on success or failure. A failure also shows a message on viewForSnack.
     */
    public static void loadImage(ImageView imageView, String imageUri, final ProgressBar progressBar, final View viewForSnack) {
        // The first call builds the options. They use the error drawable as the loading, empty-URI
        // and failure image, cache in memory and on disk, and honour EXIF rotation. They also
        // decode to RGB_565, which uses 2 bytes per pixel instead of 4, and fade in over 300 ms.
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_error)
                    .showImageForEmptyUri(R.drawable.ic_error)
                    .showImageOnFail(R.drawable.ic_error)
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }

        imageLoader.displayImage(imageUri, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Fail types not listed in the switch leave message null, and null is what gets
                // passed to displayMessage.
                String message = null;
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "Input/Output error";
                        break;
                    case DECODING_ERROR:
                        message = "Image can't be decoded";
                        break;
                    case NETWORK_DENIED:
                        message = "Downloads are denied";
                        break;
                    case OUT_OF_MEMORY:
                        message = "Out Of Memory error";
                        break;
                    case UNKNOWN:
                        message = "Unknown error";
                        break;
                }

                wsObj.displayMessage(viewForSnack, message, 1);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Thumbnail variant. It caches on disk only, shows no loading placeholder, and downsamples by
     * powers of two to save memory. Failures are silent apart from hiding the progress bar.
     */
    public static void loadImageThumb(ImageView imageView, String imageUri, final ProgressBar progressBar) {

        if (thumbOptions == null) {
            thumbOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.ic_error)
                    .showImageOnFail(R.drawable.ic_error)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();
        }

        imageLoader.displayImage(imageUri, imageView, thumbOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Looks up the memory cache only and never triggers a load. An image not yet in memory gives
     * no bitmap.
     */
    public static Bitmap getCacheBitmapImage(String url) {
        return imageLoader.getMemoryCache().get(url);
    }

    /**
     * Returns the disk-cache file for url without downloading anything, so it finds only images
     * already fetched with disk caching on.
     */
    public static File getCacheFileImage(String url) {
        return imageLoader.getDiskCache().get(url);
    }

    /**
     * Posts the toast to the UI thread so background threads can call this. The toast uses the
     * application context rather than the activity.
     */
    public static void showMessageHandler(final String message, Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                MyToastMessage.displayMessage(Toast.LENGTH_SHORT, message, 0, UILApplication.getAppContext());
            }
        });
    }

    /**
     * Shows the shared connection-error text on view, passing viewId as the third argument to
     * displayMessage.
     */
    public static void showSockerError(int viewId, View view) {
        wsObj.displayMessage(view, MessageList.msgErrorinConn, viewId);
    }

    /**
     * Builds a fresh dialog, pager and adapter on each call, replacing the previous static ones.
     * The adapter is not attached here; showPromoDialog does that after calling refresh.
     */
    public static void initPromoDialog(Context context, ArrayList<ProductData> arrListProductData) {
        promoAdapterProductData = new PromoAdapterProductData(arrListProductData);
        promoDialog = new Dialog(context,
                R.style.PromoTheme);

        //remove title header
        promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must be called before setContentView, which is why the title is
        // removed before the pager is added.
        promoDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Use a view pager as the popup content
        promoViewPager = new ViewPager(context);
        promoViewPager.setPageTransformer(true,new DepthPageTransformer());
        promoDialog.setContentView(promoViewPager);

        //Set default dialog window height width
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current window attributes before overriding width and height, so the theme's
        // other attributes are kept.
        lp.copyFrom(promoDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        promoDialog.getWindow().setAttributes(lp);

        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) promoViewPager.getLayoutParams();
        marginLayoutParams.topMargin = 70;
        marginLayoutParams.bottomMargin = 70;
        marginLayoutParams.leftMargin = 20;
        marginLayoutParams.rightMargin = 20;
        promoViewPager.setLayoutParams(marginLayoutParams);

    }


    /**
     * departmentName is parsed as the integer key into Constants.productData. A non-numeric name,
     * a missing key or any other failure is printed, and no dialog appears. The list is copied so
     * the adapter holds its own list, and cuurentPageId selects the page shown first.
     */
    public static void showPromoDialog(int cuurentPageId, Context context, String departmentName) {
        try {
            ArrayList<ProductData> tempArList = new ArrayList<>();
            tempArList.addAll(Constants.productData.get(Integer.parseInt(departmentName)));

            CommonUtils.initPromoDialog(context, tempArList);
            CommonUtils.promoAdapterProductData.refresh();
            CommonUtils.promoViewPager.setAdapter(CommonUtils.promoAdapterProductData);
            CommonUtils.promoViewPager.setCurrentItem(cuurentPageId);
            CommonUtils.promoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless calculateDeliveryCharge is set. The label shows the configured charge
     * only when 0 < total < deliveryChargeLimit. For example, with a limit of 500, a total of 300
     * shows the charge, while 0 or 500 shows "0". The currency label is the Rs string for INR,
     * code_sign when the symbol matches code_hash, and the USD string otherwise.
     */
    public static void calculateDeliveryCharges(TextView tvDeliveryCharge) {
        try {

            if (ClientConfig.calculateDeliveryCharge) {
                // total_amount is parsed as a float. Unparseable text throws, the catch below
                // prints it, and the label stays unchanged.
                float totalCost = Float.parseFloat(AppProperty.total_amount);
                if (totalCost > 0 && totalCost < ClientConfig.deliveryChargeLimit) {
                    //show delivery charge fields and add delivery charges to total amount

                    if (tvDeliveryCharge != null) {
                        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                            tvDeliveryCharge.setText(UILApplication.getAppContext().getString(R.string.Rs) + String.format("%s", Util.formater.format(ClientConfig.deliveryCharge)));
                        } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.code_hash))) {
                            tvDeliveryCharge.setText(UILApplication.getAppContext().getString(R.string.code_sign) + String.format("%s", Util.formater.format(ClientConfig.deliveryCharge)));
                        } else {
                            tvDeliveryCharge.setText(UILApplication.getAppContext().getString(R.string.USD) + String.format("%s", Util.formater.format(ClientConfig.deliveryCharge)));
                        }
                    }
                } else {
                    //don't show delivery charges fields and set as zero
                    if (tvDeliveryCharge != null) {
                        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
                            tvDeliveryCharge.setText(UILApplication.getAppContext().getString(R.string.Rs) + "0");
                        } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.code_hash))) {
                            tvDeliveryCharge.setText(UILApplication.getAppContext().getString(R.string.code_sign) + "0");
                        } else {
                            tvDeliveryCharge.setText(UILApplication.getAppContext().getString(R.string.USD) + "0");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates quantities in the selected quote for one product. productDetailId and quantity are
     * parallel lists matched by index, so quantity needs at least as many entries as
     * productDetailId. addAll copies only references, so the QuoteDetails objects changed here are
     * the same ones the quote already held.
     */
    public static void inputQueryCartModify(int productID, ArrayList<Integer> productDetailId, ArrayList<Integer> quantity) {

        ArrayList<QuoteDetails> arrListQuote = new ArrayList<>();
        arrListQuote.addAll(AppProperty.selectedQuoteDetails.getQuoteDetails());

        for (int i = 0; i < arrListQuote.size(); i++) {
            if (arrListQuote.get(i).getProductId() == productID) {
                for (int j = 0; j < productDetailId.size(); j++) {
                    if (arrListQuote.get(i).getPdId() == productDetailId.get(j).intValue()) {
                        arrListQuote.get(i).setQuantity(quantity.get(j).intValue());
                    }
                }
            }
        }
        AppProperty.selectedQuoteDetails.setQuoteDetails(arrListQuote);
    }

    /**
     * First stage of the filter chain. Each stage passes a product on when its selection list is
     * empty or when the product's value contains any selected string. The chain ends in
     * filterPriceCheck. A product matching several selections reaches the end more than once, but
     * the SparseArray is keyed by product ID, so it still holds one entry.
     */
    public static void filterBrandAndAdd(String proColor, String proSize, String proBrand, String proStyle, ArrayList<String> sBrand, ArrayList<String> sColor, ArrayList<String> sSize, ArrayList<String> sStyle, Product product, SparseArray<Product> algoliaProductsToDisplay) {
        if (sBrand.size() > 0) {
            for (int b = 0; b < sBrand.size(); b++) {
                // The match is a substring test, so a selection "Red" accepts a product brand
                // "Dark Red".
                if (proBrand.contains(sBrand.get(b).toString())) {
                    filterColorAndAdd(proColor, proSize, proStyle, sColor, sSize, sStyle, product, algoliaProductsToDisplay);
                }
            }
        } else {
            filterColorAndAdd(proColor, proSize, proStyle, sColor, sSize, sStyle, product, algoliaProductsToDisplay);
        }
    }
    public static void filterColorAndAdd(String proColor, String proSize, String proStyle, ArrayList<String> sColor, ArrayList<String> sSize, ArrayList<String> sStyle, Product product, SparseArray<Product> algoliaProductsToDisplay) {
        // The colour stage works the same way as the brand stage: an empty selection passes
        // everything through to the size check.
        if (sColor.size() > 0) {
            for (int c = 0; c < sColor.size(); c++) {

                if (proColor.contains(sColor.get(c).toString())) {
                    filterSizeAndAdd(proSize, proStyle, sSize, sStyle, product, algoliaProductsToDisplay);
                }
            }

        } else {
            filterSizeAndAdd(proSize, proStyle, sSize, sStyle, product, algoliaProductsToDisplay);
        }
    }
    public static void filterSizeAndAdd(String proSize, String proStyle, ArrayList<String> sSize, ArrayList<String> sStyle, Product product, SparseArray<Product> algoliaProductsToDisplay) {
        // The size stage is another substring test; an empty size selection forwards the product
        // unchanged.
        if (sSize.size() > 0) {
            for (int s = 0; s < sSize.size(); s++) {
                if (proSize.contains(sSize.get(s).toString())) {
                    filterStyleAndAdd(proStyle, sStyle, product, algoliaProductsToDisplay);
                }
            }
        } else {
            filterStyleAndAdd(proStyle, sStyle, product, algoliaProductsToDisplay);
        }
    }

    public static void filterStyleAndAdd(String proStyle, ArrayList<String> sStyle, Product product, SparseArray<Product> algoliaProductsToDisplay) {
        // The last attribute stage; every style that matches forwards the product to the price
        // check.
        if (sStyle.size() > 0) {
            for (int st = 0; st < sStyle.size(); st++) {
                if (proStyle.contains(sStyle.get(st).toString())) {
                    filterPriceCheck(product, algoliaProductsToDisplay);
                }
            }
        } else {
             filterPriceCheck(product, algoliaProductsToDisplay);
        }
    }

    public static void filterPriceCheck(Product product, SparseArray<Product> algoliaProductsToDisplay) {
        // && binds tighter than ||, so a product passes if its range lies inside the selected
        // range, or if the selected minimum falls within the product's range. For a selection of
        // 100–500, a product at 150–400 passes by the first test, 50–200 passes by the second, and
        // 600–800 fails both.
        if ((product.getMinPrice() >= AppProperty.selected_minPrice && product.getMaxPrice() <= AppProperty.selected_maxPrice) || AppProperty.selected_minPrice >= product.getMinPrice() && AppProperty.selected_minPrice <= product.getMaxPrice())
            algoliaProductsToDisplay.put(product.getProductId(), product);
    }
}
