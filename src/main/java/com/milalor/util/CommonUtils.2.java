/*
 * Builds small clickable image views for order-form table rows and adds a product to the cart in
 * one step. The thumbnail, godown and edit icons keep ids in their tag and content description,
 * and their click handlers read those ids back to open a dialog, a stock list or a full-size
 * image. The edit dialog's callback writes the new quantity, price, discount and notes into
 * AppProperty.productInfo and into the matching quantity field. addDirectNoData builds a single
 * Cart entry from the displayed product, hands it to addProductToCart and then refreshes the
 * totals, delivery charge, badge and pager. All state is static and shared, so each add call
 * resets the fields it uses before reading them.
 */
package com.milalor.util;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.customlistviewswipe.ItemAdapter;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.dclist.Product;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.ImageFullSize;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;
import com.pellaro.listner.OrderDetailsLister;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Has only static members; the click handlers and the add-to-cart path talk to each other through
 * the static fields below rather than through instances.
 */
public class CommonUtils {
    /**
     * Holds the last edit icon clicked, because the dialog callback runs later and needs that
     * view's tag to find the matching quantity field.
     */
    public static View mView;
    /**
     * Key into AppProperty.productInfo that the edit callback uses to pick the cart entries it
     * scans.
     */
    static int selectedProductId = 0;
    /**
     * Reset to 0 at the start of every addDirectNoData call.
     */
    static int qty = 0;
    /**
     * Cleared to null after each direct add.
     */
    static ItemAdapter itemAdapter;
    /**
     * Keeps the delivery-charge view from the latest add call so calculateDeliveryCharges updates
     * the view the caller passed in.
     */
    public static TextView tvDeliveryCharge;
    /**
     * Quantity fields whose tags hold cart data ids; the edit callback matches them against cart
     * entries and against the clicked icon's tag.
     */
    private static List<EditText> editTextList = new ArrayList<>();
    /**
     * Stays reachable after the album picker, started with request code 2000, returns.
     */
    public static OrderformImagesAdapter mOrderformImagesAdapter;
    /**
     * Copied from the latest addDirectNoData arguments, together with setOf.
     */
    static boolean isSet = false;
    static int setOf = 1;
    /**
     * Used by the click handlers below to show dialogs and start activities.
     */
    static Activity activity;
    /**
     * Recreated on every addDirectNoData call with that call's activity.
     */
    static DatabaseHelper db;
    /**
     * Default minimum quantity, multiplexer and tax type; each add call resets them and then
     * overwrites them from the product.
     */
    private static int minQty = 1;
    private static int multiplexer = 1;
    private static String taxType = "NOTAX";



    /**
     * Builds a 100x100 thumbnail whose tag holds the product id and whose content description
     * holds the category-list id; a click either opens the promo dialog for that product or, for
     * one merchant path, opens the full-size image.
     */
    public static ImageView addImage(String productId, String imageThumb, String catListIdValue) {
        //Declare and set params
        TableRow.LayoutParams params = new TableRow.LayoutParams(100, 100, Gravity.CENTER);
        params.setMargins(20, 3, 20, 0);

        //set imageView parameters
        ImageView iv = new ImageView(UILApplication.getAppContext());

        iv.setLayoutParams(params);

        //Set Product Id on Tag
        iv.setTag(productId);
        // The content description carries the category-list id for the click handler, not
        // accessibility text.
        iv.setContentDescription(catListIdValue);
        iv.setMaxHeight(100);
        iv.setMaxWidth(100);
        iv.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Defaults to "0" when the content description is null or empty.
                String catListId = "0";

                // A null or empty tag skips parsing, and the promo dialog gets product 0 and list
                // id "0".
                if (v.getTag() != null && !v.getTag().toString().equals("")) {

                    if (v.getContentDescription() != null && !v.getContentDescription().toString().equalsIgnoreCase("")) {

                        catListId = v.getContentDescription().toString();

                    }

                    // A non-numeric tag such as "A12" makes parseInt throw; the catch opens the
                    // promo dialog with product 0 but keeps the catListId read above.
                    try {
                        // When the merchant path matches this value, ignoring case, the thumbnail
                        // path goes to ImageFullSize as the PRODUCTIMAGE extra and no promo dialog
                        // is shown.
                        if(!ClientConfig.merchantPath.equalsIgnoreCase("PHILAART")){
                            showPromoDialog(Integer.parseInt(v.getTag().toString()), activity, catListId);
                        }else {
                            Intent mIntent=new Intent(activity,ImageFullSize.class);
                            mIntent.putExtra("PRODUCTIMAGE",imageThumb);
                            activity.startActivity(mIntent);
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        if(!ClientConfig.merchantPath.equalsIgnoreCase("PHILAART")){
                            showPromoDialog(0, activity, catListId);
                        }else {
                            Intent mIntent=new Intent(activity,ImageFullSize.class);
                            mIntent.putExtra("PRODUCTIMAGE",imageThumb);
                            activity.startActivity(mIntent);
                        }

                    }

                } else {
                    if(!ClientConfig.merchantPath.equalsIgnoreCase("PHILAART")){
                        showPromoDialog(0, activity, "0");
                    }else {
                        Intent mIntent=new Intent(activity,ImageFullSize.class);
                        mIntent.putExtra("PRODUCTIMAGE",imageThumb);
                        activity.startActivity(mIntent);
                    }

                }

            }
        });

        // Starts loading the thumbnail into the new view before it is returned; null is passed as
        // the third argument.
        loadImageThumb(iv, imageThumb, null);

        return iv;

    }


    /**
     * Builds a 40x40 order icon tagged with the product id and described with the stock id; a
     * click passes both to getGodownList, and only when both are non-empty, so otherwise the click
     * does nothing.
     */
    public static ImageView addGodownImage(String productId, String stockId) {
        //Declare and set params
        TableRow.LayoutParams params = new TableRow.LayoutParams(40, 40, Gravity.CENTER);
        params.setMargins(10, 3, 10, 0);
        //set imageView parameters
        ImageView iv = new ImageView(UILApplication.getAppContext());
        iv.setLayoutParams(params);

        //Set Product Id on Tag
        iv.setTag(productId);
        iv.setImageResource(R.drawable.ic_order);
        iv.setContentDescription(stockId);
        iv.setMaxHeight(40);
        iv.setMaxWidth(40);
        iv.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getTag() != null && !v.getTag().toString().equals("")) {

                    // Despite its name, this holds the product id read from the tag.
                    String catListId = v.getTag().toString();

                    if (v.getContentDescription() != null && !v.getContentDescription().toString().equalsIgnoreCase("")) {

                        getGodownList(catListId, v.getContentDescription().toString());

                    }

                }

            }
        });


        return iv;

    }

    /**
     * Return value of addDirectNoData: reset to false on each call and set to true only after the
     * item has been added and confirmed.
     */
    static boolean result = false;

    /**
     * Builds an 80x80 edit icon; its tag (productId) is used as the category-list id and its
     * content description (mProductId) is used to look up the product, and a click opens
     * OrderDetailsDialog with the buyer's id and price type.
     */
    public static ImageView addImageEdit(String productId, final String mProductId) {
        //Declare and set params
        TableRow.LayoutParams params = new TableRow.LayoutParams(80, 80, Gravity.CENTER);
        params.setMargins(20, 3, 20, 0);
        //set imageView parameters
        ImageView iv = new ImageView(UILApplication.getAppContext());
        iv.setLayoutParams(params);

        //Set Product Id on Tag
        iv.setTag(productId);
        iv.setPadding(10,10,10,10);
        iv.setImageResource(R.drawable.ic_edit);
        iv.setContentDescription(mProductId);
        iv.setMaxHeight(80);
        iv.setMaxWidth(80);
        iv.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is saved before the dialog opens so the asynchronous addToCart callback
                // can read its tag.
                mView=v;

                String catListId = "0";

                if (v.getTag() != null && !v.getTag().toString().equals("")) {

                  catListId = v.getTag().toString();
                }

                       OrderDetailsDialog orderDetailsDialog=new OrderDetailsDialog();
                // Both mProductId and catListId go through Integer.parseInt, so both must be
                // numeric strings; catListId falls back to "0" when the tag is empty.
                orderDetailsDialog.makeDialog(activity, ProductManager.getInstance().getProductById(Integer.parseInt(mProductId)), String.valueOf(AppProperty.buyerUserID), AppProperty.buyerPriceType, Integer.parseInt(catListId), new OrderDetailsLister() {
                               @Override
                               public void addToCart(CartParams cartParams) {
                                   ImageView rowView=(ImageView) mView;
                                   int quantity =cartParams.getQuantity();

                                   // For each quantity field, scans the cart entries of
                                   // selectedProductId for one whose cartDataId equals the field's
                                   // tag, and updates it only when the clicked icon has the same
                                   // tag; for example icon tag "17", field tag "17" and cartDataId
                                   // 17 gives that field and that entry the new quantity.
                                   for(int indexView=0;indexView<editTextList.size();indexView++){
                                        for(int indexAt=0;indexAt<AppProperty.productInfo.get(selectedProductId).size();indexAt++){
                                            if(editTextList.get(indexView).getTag()!=null&&editTextList.get(indexView).getTag().toString().trim().equalsIgnoreCase(String.valueOf(AppProperty.productInfo.get(selectedProductId).get(indexAt).getCartDataId()))) {
                                                if (rowView.getTag().toString().trim().equalsIgnoreCase(editTextList.get(indexView).getTag().toString().trim())) {
                                                    editTextList.get(indexView).setText(String.format("%d", quantity));
                                                    AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartQty(String.format("%d", quantity));
                                                    // The dialog price is applied only when the feature
                                                    // is on and the price is neither empty nor "0"; the
                                                    // same formatted value then goes into all seven
                                                    // price slots.
                                                    if(Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price))) {
                                                        if (!cartParams.getmPrice().isEmpty() && !cartParams.getmPrice().equalsIgnoreCase("0")) {
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice1(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice2(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice3(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice4(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice5(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice6(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setCartPrice7(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));

                                                        }
                                                    }
                                                    if(Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_discount))) {
                                                        if (!cartParams.getDiscount().isEmpty()) {
                                                            // A "%" type is appended to the value, so discount
                                                            // "5" becomes "5%"; any other type keeps the bare
                                                            // number, and the type is also stored on its own.
                                                            if(cartParams.getDiscountType().equalsIgnoreCase("%")) {
                                                                AppProperty.productInfo.get(selectedProductId).get(indexAt).setDiscount(cartParams.getDiscount() +cartParams.getDiscountType());
                                                            }else{
                                                                AppProperty.productInfo.get(selectedProductId).get(indexAt).setDiscount(cartParams.getDiscount());
                                                            }
                                                            AppProperty.productInfo.get(selectedProductId).get(indexAt).setDiscountType(cartParams.getDiscountType());
                                                        }
                                                    }
                                                    // Food type, remarks and height/width are copied
                                                    // every time, whatever the feature flags say.
                                                    AppProperty.productInfo.get(selectedProductId).get(indexAt).setFoodType(cartParams.getFoodType());
                                                    AppProperty.productInfo.get(selectedProductId).get(indexAt).setRemarks(cartParams.getRemarks());
                                                    AppProperty.productInfo.get(selectedProductId).get(indexAt).setHeightWidth(cartParams.getHeightWidth());

                                                    // Leaves only the inner loop once an entry is
                                                    // updated; the outer loop still checks the remaining
                                                    // fields.
                                                    break;

                                                }
                                            }

                                        }

                                   }
                               }

                               /**
                                * It is used for selection image of order form
                                *
                                * @param orderformImagesAdapter
                                * @param cartDateId
                                */
                               @Override
                               public void selectImage(OrderformImagesAdapter orderformImagesAdapter,int cartDateId) {
                                   // Keeps the adapter in the static field so it is still
                                   // reachable when the picker returns.
                                   mOrderformImagesAdapter=orderformImagesAdapter;
                                   final Intent intent = new Intent(activity, AlbumSelectActivity.class);
                                   //set limit on number of images that can be selected
                                   intent.putExtra("limit", 15);
                                   // The cart data id goes with the request so the picked images
                                   // can be linked to that cart entry.
                                   intent.putExtra("pdid", cartDateId);
                                   activity.startActivityForResult(intent, 2000);
                               }

                           }

                );

            }


        });

        return iv;

    }

    /**
     * Returns a background that shows the given colour only while pressed and is transparent
     * otherwise; setAlpha(45) out of 255 makes the pressed tint faint, and leaving the pressed
     * state fades over 400 ms.
     */
    public static StateListDrawable makeSelector(int rgb) {
        StateListDrawable res = new StateListDrawable();
        res.setExitFadeDuration(400);
        res.setAlpha(45);
//create a new ColorDrawable with the specified color
        ColorDrawable cd = new ColorDrawable(rgb);
        // States are matched in the order they were added and the empty state set matches
        // everything, so the pressed state must be added first.
        res.addState(new int[]{android.R.attr.state_pressed}, cd);
        res.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return res;
    }


    /**
     * Currency prefixes are read from resources when the class is first loaded, so the application
     * context must exist by then.
     */
    public static String INR = UILApplication.getAppContext().getString(R.string.Rs);
    public static String USD = UILApplication.getAppContext().getString(R.string.USD);

    /**
     * Builds one Cart entry for the product at position in Constants.productsToDisplay, replaces
     * that product's list in AppProperty.productInfo, passes it to addProductToCart and then
     * refreshes the totals, delivery charge, badge and pager; it returns true only if the add went
     * through.
     */
    public static boolean addDirectNoData(int qty, int productId, BadgeView badge, final Activity activity, TextView amnt, TextView tvTotal, final TextView tvDeliveryCharge, boolean check, int position, boolean isSet, int setOf, String subCatName, ImagePagerFragment.ImagePagerAdapter subCatImagePagerAdapter, final int parentCatId, double netWeight, double grossWeight, double pieces, String stockType, String price, String foodType, CartParams cartParams) {
        // Static state is reset first so nothing from an earlier call leaks into this one.
        CommonUtils.qty = 0;
        CommonUtils.isSet = isSet;
        CommonUtils.setOf = setOf;
        CommonUtils.tvDeliveryCharge = tvDeliveryCharge;
        result = false;
        taxType = "NOTAX";

        db = new DatabaseHelper(activity);

        // A zero quantity is rejected before any state is touched, and returns before the totals
        // and badge refresh.
        if (qty == 0) {
            showMessageHandler("Invalid Quantity", activity);
            return false;
        } else if (AppProperty.socketException) {

            // When AppProperty.socketException is set, the socket error is shown and the method
            // returns false without refreshing the totals.
            showSockerError(2, null);

            return false;

        } else {
            try {
                Product product;
                taxType = "NOTAX";
                minQty = 1;
                multiplexer = 1;
                // The product is looked up by list position, not by productId, so the caller must
                // pass a position that matches productsToDisplay; an out-of-range position is
                // caught below and shows "Error Adding item".
                product = Constants.productsToDisplay.get(position);
                // The caller's weights, stock type, food type and notes are written onto the
                // shared product so the cart entry can read them back from it further down.
                product.setNetWeight(netWeight);
                product.setGrossWeight(grossWeight);
                product.setPieces(pieces);
                product.setStockType(stockType);
                product.setFoodType(foodType);
                product.setHeightWidth(cartParams.getHeightWidth());
                product.setRemarks(cartParams.getRemarks());
                if (product != null) {
                    // Overwrites the reset defaults with the product's GST type, minimum quantity
                    // and multiplexer.
                    taxType = product.getGST();
                    minQty = product.getMinQuantity();
                    multiplexer = product.getMultiplexer();
                }
                ArrayList<Cart> cart = new ArrayList<Cart>();
                Cart cartItem1 = new Cart();

                cartItem1.setCartAvailableStock(0);

                cartItem1.setCartColor("");
                cartItem1.setCartDepartment(subCatName);
                // The entry always gets cart data id 0; the reference-image lookup below uses this
                // same key.
                cartItem1.setCartDataId(0);
                cartItem1.setCartImage("");
                cartItem1.setCartPrice1("");
                cartItem1.setCartPrice2("");
                cartItem1.setDescription(product.getDescription());
                cartItem1.setCartPrice3("");
                cartItem1.setCartPrice4("");
                cartItem1.setCartPrice5("");
                cartItem1.setCartPrice6("");
                cartItem1.setCartPrice7("");
                // With the feature on, a price such as "250" is formatted into all seven slots; an
                // empty price or "0" leaves them as the empty strings set above.
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price))) {
                    if (!price.isEmpty() && !price.equalsIgnoreCase("0")) {
                        cartItem1.setCartPrice1(Util.formater.format(Double.parseDouble(price)));
                        cartItem1.setCartPrice2(Util.formater.format(Double.parseDouble(price)));
                        cartItem1.setCartPrice3(Util.formater.format(Double.parseDouble(price)));
                        cartItem1.setCartPrice4(Util.formater.format(Double.parseDouble(price)));
                        cartItem1.setCartPrice5(Util.formater.format(Double.parseDouble(price)));
                        cartItem1.setCartPrice6(Util.formater.format(Double.parseDouble(price)));
                        cartItem1.setCartPrice7(Util.formater.format(Double.parseDouble(price)));

                    }
                }
                cartItem1.setMinQty(minQty);
                cartItem1.setMultiplexer(multiplexer);
                cartItem1.setPerRound(1);
                cartItem1.setPerRoundCharges(0);
                cartItem1.setCartProductId(productId);
                if (product != null) {
                    cartItem1.setCartCatId(product.getCategoryId());
                } else {
                    cartItem1.setCartCatId(0);
                }
                // For jewellery apps the quantity is replaced by the piece count when the stock
                // type is pieces and pieces > 0, otherwise by the net weight;
                // String.valueOf(double) turns 3 pieces into "3.0".
                cartItem1.setCartQty(String.valueOf(qty));
                //changes is for if applicationType is jewellery
                if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery))) {
                    if (stockType.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces)) && pieces > 0)
                        cartItem1.setCartQty(String.valueOf(pieces));
                    else
                        cartItem1.setCartQty(String.valueOf(product.getNetWeight()));

                }
                cartItem1.setCartSizeUnit("");
                cartItem1.setCartSizeUnitValue("");
                cartItem1.setCartItemcode("");
                cartItem1.setSetOf(setOf);
                cartItem1.setSet(isSet);
                // Any exception from the category-name lookup leaves an empty name instead of
                // stopping the add.
                try {
                    cartItem1.setCatName(AppProperty.catNameMapping.get(cartItem1.getCartCatId()));
                } catch (Exception ex) {
                    cartItem1.setCatName("");
                }
                // The seller id of the entry is the parent category id passed in.
                cartItem1.setSellerId(parentCatId);

                cartItem1.setNetWeight(product.getNetWeight());
                cartItem1.setGrossWeight(product.getGrossWeight());
                cartItem1.setStockType(product.getStockType());
                cartItem1.setPieces(product.getPieces());
                cartItem1.setFoodType(product.getFoodType());
                cartItem1.setRemarks(product.getRemarks());
                cartItem1.setHeightWidth(product.getHeightWidth());
                // Because && binds tighter than ||, this means (customization feature on and
                // customization_final non-null) or the product's additional details ask for a
                // reference image.
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization)) && AppProperty.customization_final != null
                        || Util.hasAdditionalDetails(product.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
                    ArrayList<String> uri = new ArrayList<String>();

                    // Copying through a LinkedHashSet drops duplicate paths and keeps first-seen
                    // order, so [a, b, a] becomes [a, b].
                    uri.addAll(new LinkedHashSet<String>(AppProperty.loading_imagepath));
                    cartItem1.setUserSelectedImage(uri);
                    if (Util.hasAdditionalDetails(product.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {

                        // The lookup key is the id 0 set above.
                        if (CartManager.getInstance().getCartImagesList(cartItem1.getCartDataId()) != null) {
                            // the stored reference images replace the selected ones
                            LinkedHashSet<String> cartImages = new LinkedHashSet<String>(CartManager.getInstance().getCartImagesList(cartItem1.getCartDataId()));
                            uri.clear();
                            uri.addAll(cartImages);
                            cartItem1.setUserSelectedImage(uri);

                        }
                    }
                    // Saves the customized bitmap to a file and stores its path on the entry.
                    cartItem1.setCustomizedImage(PhotoUtil.saveFile(AppProperty.customization_final).getPath());

                    ArrayList<String> image = new ArrayList<String>();
                    // The images to show and the images to print are de-duplicated the same way as
                    // the selected images.
                    image.addAll(new LinkedHashSet<String>(AppProperty.arrayImageToShow));

                    cartItem1.setImageToShow(image);
                    ArrayList<String> image1 = new ArrayList<String>();
                    image1.addAll(new LinkedHashSet<String>(AppProperty.arrayImageToPrint));
                    cartItem1.setImageToPrint(image1);

                    cartItem1.setActualSize("300,0,0");
                }
                cart.add(cartItem1);
                // put replaces any earlier list for this product id, so afterwards the product has
                // exactly this one entry.
                AppProperty.productInfo.put(productId, cart);
                itemAdapter = null;
                for (Cart list : AppProperty.productInfo.get(productId)) {
                    // The total quantity is the qty argument even when the jewellery branch
                    // changed cartQty, and the amount starts as "0".
                    list.setCartTotQty(String.valueOf(qty));
                    list.setCartAmount(String.format("%d", 0));
                }

                // The product's stored weights and stock type, which now hold the caller's values,
                // are passed on together with the tax type read above.
                addProductToCart(qty, 0, productId, position, check, subCatName, taxType, product.getNetWeight(), product.getGrossWeight(), product.getPieces(), product.getStockType(),price);
                showMessageHandler("Item Added", activity);
                result = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                showMessageHandler("Error Adding item", activity);
            }

        }
        // Totals are written only when both views are given; the prefix is the INR resource for
        // "INR", the code_sign resource when the currency matches code_hash, and USD for
        // everything else.
        if (tvTotal != null && amnt != null) {
            if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
                tvTotal.setText(INR + String.format("%s", AppProperty.total_amount));
            else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.code_hash))) {
                tvTotal.setText(UILApplication.getAppContext().getString(R.string.code_sign) + String.format("%s", AppProperty.total_amount));
            } else
                tvTotal.setText(USD + String.format("%s", AppProperty.total_amount));
            amnt.setText(String.format("%s", AppProperty.total_count));

        }

        // Only a NumberFormatException from the delivery-charge calculation is caught here.
        try {
            calculateDeliveryCharges(CommonUtils.tvDeliveryCharge);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        if (badge != null) {
            try {
                // The badge shows the number of products in AppProperty.orderedCart, not the
                // summed quantity.
                badge.setText(String.format("%d", AppProperty.orderedCart.size()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // Tells the pager to redraw so it shows the new cart state.
        if (subCatImagePagerAdapter != null)
            subCatImagePagerAdapter.notifyDataSetChanged();
        return result;
    }


    /**
     * Passes index 0 and the given price and cart params on to addDirectGeneral.
     */
    public static boolean addDirect(int qty, int productId, BadgeView badge, final Activity activity, TextView amnt, TextView tvTotal, final TextView tvDeliveryCharge, boolean check, int position, boolean isSet, int setOf, String subCatName, ImagePagerFragment.ImagePagerAdapter subCatImagePagerAdapter, final int parentCatId, String price, CartParams cartParams) {

        return addDirectGeneral(qty, productId, badge, activity, amnt, tvTotal, tvDeliveryCharge, check, position, isSet, setOf, subCatName, subCatImagePagerAdapter, parentCatId, 0, price, cartParams);
    }

    /**
     * Passes index 0, price "0" and a new CartParams("") on to addDirectGeneral.
     */
    public static boolean addDirect(int qty, int productId, BadgeView badge, final Activity activity, TextView amnt, TextView tvTotal, final TextView tvDeliveryCharge, boolean check, int position, boolean isSet, int setOf, String subCatName, ImagePagerFragment.ImagePagerAdapter subCatImagePagerAdapter, int parentCatId) {

        return addDirectGeneral(qty, productId, badge, activity, amnt, tvTotal, tvDeliveryCharge, check, position, isSet, setOf, subCatName, subCatImagePagerAdapter, parentCatId, 0, "0", new CartParams(""));
    }

    /**
     * Passes the given index and price with a new CartParams("") on to addDirectGeneral.
     */
    public static boolean addDirect(int qty, int productId, BadgeView badge, final Activity activity, TextView amnt, TextView tvTotal, final TextView tvDeliveryCharge, boolean check, int position, boolean isSet, int setOf, String subCatName, ImagePagerFragment.ImagePagerAdapter subCatImagePagerAdapter, int parentCatId, int index, String price) {

        return addDirectGeneral(qty, productId, badge, activity, amnt, tvTotal, tvDeliveryCharge, check, position, isSet, setOf, subCatName, subCatImagePagerAdapter, parentCatId, index, price, new CartParams(""));
    }
}
