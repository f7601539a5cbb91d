/*
 * Reloads the saved cart from the local database and reprices it against the catalogue, then hands
 * control back to a listener. The background step reads the cart, collects the distinct product
 * ids of every order line and asks the web service for those products. The UI-thread step walks
 * AppProperty.orderedCart and matches each line to Constants.productsToDisplay and to the variant
 * lists in Constants.productData. It then rewrites the seven price fields, the slab discount and
 * the amount, and writes each order back through DatabaseHelper. Static state in AppProperty,
 * Constants and CartManager carries data between the two steps and out to the rest of the app.
 */
package com.pellaro.async;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.listner.ActionListner;
import com.milalor.util.CommonUtils;
import com.milalor.util.Util;

import java.util.ArrayList;

public class LoadCartData extends AsyncTask<Void, Void, Void> {

    WebServices webServices;
    ActionListner mActionListner;
    DatabaseHelper databaseHelper;
    /**
     * Row count returned by DatabaseHelper.getCartData(); zero or less skips all fetching in
     * doInBackground.
     */
    int count = 0;
    
    public LoadCartData(ActionListner mActionListner) {
        webServices = new WebServices();
        this.mActionListner = mActionListner;
        databaseHelper = new DatabaseHelper(UILApplication.getAppContext());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            // The cart is read first because the loop below works on AppProperty.orderedCart, and
            // the count returned here decides whether anything is fetched at all.
            count = databaseHelper.getCartData();

            if (count > 0) {
                // Constants.cart_products is emptied only when the database reports at least one
                // cart row; with an empty cart it is left as it was.
                Constants.cart_products.clear();
                if (AppProperty.orderedCart.size() > 0) {

                    // Ids are collected as strings and deduplicated with contains(), so a product
                    // that appears in several lines or orders is requested once; lines with
                    // product ids 12, 7 and 12 give the list [12, 7].
                    ArrayList<String> productIds = new ArrayList<>();
                    String productIdstoFetch = "";

                    for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
                        // The SparseArray is walked by index and the key is read back, because
                        // cart ids are sparse keys, not positions.
                        int cartId = AppProperty.orderedCart.keyAt(i);

                        OrderedCart orderedCart = AppProperty.orderedCart.get(cartId);

                        for (Cart cart : orderedCart.getCarts()) {

                            if (!productIds.contains(cart.getCartProductId() + "")) {
                                productIds.add(cart.getCartProductId() + "");
                            }
                        }
                    }
                    // Joins the ids with commas and no trailing separator: [12, 7] gives "12,7".
                    for (String productId : productIds) {

                        if (productIdstoFetch.isEmpty())
                            productIdstoFetch = productId;
                        else
                            productIdstoFetch += "," + productId;
                    }
                    // No request is made when no order line was found, for example when every
                    // order has an empty line list.
                    if (!productIdstoFetch.isEmpty()) {

                        webServices.getAllProductsByIds(productIdstoFetch);
                    }
                }
            }
        } catch (Exception e) {
            // A failure while reading or fetching is only logged; onPostExecute still runs on
            // whatever state is already in AppProperty and Constants.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // orderedLoadCart is emptied unconditionally, before any price work, even when the cart
        // was empty.
        AppProperty.orderedLoadCart.clear();
        for (Product product :
                Constants.productsToDisplay) {

            // Each displayed product's price to show is saved as its stored order price unless the
            // merchant path is one of the two listed; for those two, the stored price is read back
            // further down.
            if (ClientConfig.merchantPath.equalsIgnoreCase("GLITIANI") || ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI")) {
                // these merchants keep their stored order price
            } else {
                databaseHelper.updateOrderPrice(String.valueOf(product.getProductId()), product.getPriceToShow());
            }
        }

        // One image map serves all orders, so it accumulates the selected images of every kept
        // line in the cart, keyed by product id; a later line for the same product overwrites an
        // earlier one.
        SparseArray<ArrayList<String>> userselectedimagesarray = null;
        userselectedimagesarray = new SparseArray<>();

        ArrayList<Cart> carts;
        // Declared outside the order loop, so after an order's lines are processed it holds the
        // item code of that order's last line, and keeps the previous order's value if an order
        // has no lines.
        String itemcode = "";

        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {

            carts = new ArrayList<>();
            int cartId = AppProperty.orderedCart.keyAt(i);
            OrderedCart orderedCart = AppProperty.orderedCart.get(cartId);
            ArrayList<ProductData> productDatas = null;
            // Reset for each order; it adds up price1 times quantity for each matched line of this
            // order.
            double totalAmount = 0;
            for (Cart cart : orderedCart.getCarts()) {
                itemcode = cart.getCartItemcode();
                productDatas = null;
                // Every displayed product is scanned for each line; a product whose id equals the
                // line's product id takes the line's food type, height/width and remarks, and only
                // such products go on to price the line.
                for (int j = 0; j < Constants.productsToDisplay.size(); j++) {
                    Product product = Constants.productsToDisplay.get(j);
                    if (cart.getCartProductId() == product.getProductId().intValue()) {
                        product.setFoodType(cart.getFoodType());
                        product.setHeightWidth(cart.getHeightWidth());
                        product.setRemarks(cart.getRemarks());
                        Constants.productsToDisplay.set(j, product);
                    }
                    // Variants are copied into a new list from Constants.productData, keyed by
                    // product id; a product with no entry gets an empty list, so no variant
                    // matches and the line's prices and amount stay as they were.
                    if (Constants.productData.get(product.getProductId().intValue()) != null)
                        productDatas = new ArrayList<>(Constants.productData.get(product.getProductId().intValue()));
                    else
                        productDatas = new ArrayList<ProductData>();
                    if (cart.getCartProductId() == product.getProductId().intValue()) {
                        for (int l = 0; l < productDatas.size(); l++) {
                            if (cart.getCartDataId() == productDatas.get(l).getId()) {
                                try {
                                    // Each of the seven prices is formatted with Util.formater. A
                                    // zero price, or any exception while formatting, yields an
                                    // empty string, so one bad price does not stop the others.
                                    if (productDatas.get(l).getPrice1() == 0 && productDatas.get(l).getPrice1() == 0.0)
                                        cart.setCartPrice1("");
                                    else
                                        cart.setCartPrice1(Util.formater.format(productDatas.get(l).getPrice1()));
                                } catch (Exception ex) {
                                    cart.setCartPrice1("");
                                }
                                try {
                                    if (productDatas.get(l).getPrice2() == 0.0 && productDatas.get(l).getPrice2() == 0.0)
                                        cart.setCartPrice2("");
                                    else
                                        cart.setCartPrice2(Util.formater.format(productDatas.get(l).getPrice2()));
                                } catch (Exception ex) {
                                    cart.setCartPrice2("");
                                }
                                try {
                                    if (productDatas.get(l).getPrice3() == 0.0 && productDatas.get(l).getPrice3() == 0.0)
                                        cart.setCartPrice3("");
                                    else
                                        cart.setCartPrice3(Util.formater.format(productDatas.get(l).getPrice3()));
                                } catch (Exception ex) {
                                    cart.setCartPrice3("");
                                }
                                try {
                                    if (productDatas.get(l).getPrice4() == 0.0 && productDatas.get(l).getPrice4() == 0.0)
                                        cart.setCartPrice4("");
                                    else
                                        cart.setCartPrice4(Util.formater.format(productDatas.get(l).getPrice4()));
                                } catch (Exception ex) {
                                    cart.setCartPrice4("");
                                }
                                try {
                                    if (productDatas.get(l).getPrice5() == 0.0 && productDatas.get(l).getPrice5() == 0.0)
                                        cart.setCartPrice5("");
                                    else
                                        cart.setCartPrice5(Util.formater.format(productDatas.get(l).getPrice5()));
                                } catch (Exception ex) {
                                    cart.setCartPrice5("");
                                }
                                try {
                                    if (productDatas.get(l).getPrice6() == 0.0 && productDatas.get(l).getPrice6() == 0.0)
                                        cart.setCartPrice6("");
                                    else
                                        cart.setCartPrice6(Util.formater.format(productDatas.get(l).getPrice6()));
                                } catch (Exception ex) {
                                    cart.setCartPrice6("");
                                }
                                try {
                                    if (productDatas.get(l).getPrice7() == 0.0 && productDatas.get(l).getPrice7() == 0.0)
                                        cart.setCartPrice7("");
                                    else
                                        cart.setCartPrice7(Util.formater.format(productDatas.get(l).getPrice7()));
                                } catch (Exception ex) {
                                    cart.setCartPrice7("");
                                }

                                String slab_Discounted_price = "";
                                // The slab price is computed from the product, the line quantity
                                // and the product's index j in productsToDisplay.
                                slab_Discounted_price = CommonUtils.calculatePriceSlabDiscount(product, cart.getCartQty(), j);

                                // A slab price replaces all seven prices only when the feature is
                                // on and the result is a real number; empty, "0" and "Multiple"
                                // leave the variant prices in place. The raw slab string is also
                                // saved as the product's stored order price.
                                if (UILApplication.getAppFeatures().isShow_price_slab() && (!slab_Discounted_price.isEmpty() && !slab_Discounted_price.equalsIgnoreCase("0") && !slab_Discounted_price.equalsIgnoreCase("Multiple"))) {

                                    cart.setCartPrice1(Util.formater.format(Double.parseDouble(slab_Discounted_price)));
                                    cart.setCartPrice2(Util.formater.format(Double.parseDouble(slab_Discounted_price)));
                                    cart.setCartPrice3(Util.formater.format(Double.parseDouble(slab_Discounted_price)));
                                    cart.setCartPrice4(Util.formater.format(Double.parseDouble(slab_Discounted_price)));
                                    cart.setCartPrice5(Util.formater.format(Double.parseDouble(slab_Discounted_price)));
                                    cart.setCartPrice6(Util.formater.format(Double.parseDouble(slab_Discounted_price)));
                                    cart.setCartPrice7(Util.formater.format(Double.parseDouble(slab_Discounted_price)));

                                    databaseHelper.updateOrderPrice(String.valueOf(cart.getCartProductId()), slab_Discounted_price);
                                }

                                // Quantity is the line quantity parsed as a number or, when
                                // packing amounts are shown, the value Util.getPackingQuantity
                                // derives from the packing and the quantity.
                                double calculatedQty = Double.parseDouble(cart.getCartQty());
                                if (UILApplication.getAppFeatures().isShow_packing_amount()) {
                                    calculatedQty = Util.getPackingQuantity(cart.getPacking(), cart.getCartQty());
                                }

                                //Calculate Total Amount
                                String strPrice = cart.getCartPrice1();
                                if (!strPrice.equals("")) {
                                    double price = Float.parseFloat(strPrice);

                                    // Example: price1 "10" with quantity 2 adds 20, so totalAmount
                                    // goes from 0 to 20; an empty price1 adds nothing.
                                    price = price * calculatedQty;
                                    totalAmount = totalAmount + price;
                                }
                                // The amount stored on a line is the order's running total so far,
                                // not that line's own product: after lines of 10 × 2 and 5 × 3,
                                // the second line holds 35.
                                cart.setCartAmount(Util.formater.format(totalAmount));
                            }
                            // For the two listed merchant paths, checked for each variant of a
                            // matching product, a null, empty or non-positive price1 is replaced
                            // with the order price saved in the database, which the first loop in
                            // this method left untouched for them.
                            if (ClientConfig.merchantPath.equalsIgnoreCase("GLITIANI") || ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI")) {
                                if (cart.getCartPrice1() != null && !cart.getCartPrice1().equalsIgnoreCase("")) {
                                    if (Double.parseDouble(cart.getCartPrice1()) <= 0)
                                        cart.setCartPrice1(databaseHelper.getOrderPrice(String.valueOf(cart.getCartProductId())));
                                } else {
                                    cart.setCartPrice1(databaseHelper.getOrderPrice(String.valueOf(cart.getCartProductId())));
                                }

                            }
                        }
                    }
                }
                // Lines whose item code equals the no_order string are dropped from the rebuilt
                // order. Kept lines go into carts and their selected image is recorded.
                // productInfo for this cart id points at that same carts list, so repeated puts
                // only refresh one entry.
                if (!cart.getCartItemcode().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.no_order))) {
                    carts.add(cart);
                    userselectedimagesarray.put(cart.getCartProductId(), cart.getUserSelectedImage());
                    AppProperty.productInfo.put(cartId, carts);
                }
            }
            // Whether the order is saved and replaced depends on the item code of the last line
            // seen.
            if (!itemcode.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.no_order))) {

                CartManager.getInstance().setCartImagesList(userselectedimagesarray);
                // The kept lines are written back under the cart id formatted as a decimal string.
                databaseHelper.updateData(String.format("%d", cartId),
                        0, AppProperty.productInfo.get(cartId));

                // The entry is replaced by index, not by key, so the SparseArray keeps its size
                // and the loop's indexing stays valid; the tax type is carried over from the old
                // entry.
                AppProperty.orderedCart.setValueAt(i, new OrderedCart(carts,
                        orderedCart.getTaxType()));
            }
        }

        // The cart is read from the database again after all updates; the returned count is not
        // used here.
        databaseHelper.getCartData();
        // The listener is called only when at least one order remains, so an empty cart produces
        // no callback.
        if (AppProperty.orderedCart.size() > 0)
            mActionListner.onResult();
    }

}
