/*
 * Keeps the app's shopping cart in one shared instance and copies each addition into a local
 * database, shared AppProperty fields and list rows for the cart screen. addItemsToCart is the
 * entry point. It rejects non-positive quantities, builds one Cart per product variant (or a
 * single Cart when the product has no variant list), and records the result under the product id
 * in productInfo, orderedCartList and AppProperty.orderedCart. It then calls addCartItemsToView,
 * which either updates an existing row and database record or creates new ones. Both branches end
 * in calculateTotalQuantityAmount, which re-sums every ordered cart and publishes the totals.
 */
package com.pellaro.digitalcatalogue.base;

import android.util.SparseArray;

import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Most state is kept in SparseArrays keyed by the int product id, so adding a product under an id
 * it already has replaces that product's entry.
 */
public class CartManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CartManager INSTANCE = null;
    /**
     * The Cart list built by the latest add; each addItemsToCart call replaces it with a new list
     * before addCartProductInfo stores it.
     */
    private ArrayList<Cart> cartItems;
    /**
     * Replaced with a new SparseArray on every add, so it holds only the product last added;
     * addCartItemsToView reads that entry for its database write.
     */
    private SparseArray<ArrayList<Cart>> productInfo;
    /**
     * One OrderedCart per product in the cart; re-adding a product overwrites its entry, so
     * calculateTotalQuantityAmount counts each product once.
     */
    private SparseArray<OrderedCart> orderedCartList = new SparseArray<OrderedCart>();
    private List<ItemRow> orderedListView = new ArrayList<ItemRow>();
    /**
     * The OrderedCart from the latest add; addCartItemsToView reads its carts to fill color and
     * size on a new row.
     */
    private OrderedCart orderedCart = new OrderedCart();
    /**
     * Totals are kept as formatted strings, starting at "0" until the first recalculation.
     */
    private String mTotalAmount = "0";
    private String mTotalQuantity = "0";
    private SparseArray<ArrayList<String>> cartImagesList = new SparseArray<ArrayList<String>>();
    private DatabaseHelper mDbHelper;

    /**
     * Private so getInstance is the only way to obtain a manager; the database helper is built
     * from the application context.
     */
    private CartManager() {
        mDbHelper = new DatabaseHelper(UILApplication.getAppContext());

    }

    /**
     * Synchronized so that two threads reaching the first call cannot each create their own
     * instance.
     */
    public static synchronized CartManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CartManager();
        }
        return INSTANCE;
    }

    public OrderedCart getOrderedCart() {
        return orderedCart;
    }

    public void setOrderedCart(OrderedCart orderedCart) {
        this.orderedCart = orderedCart;
    }

    private SparseArray<ArrayList<Cart>> getProductInfo() {
        return productInfo;
    }

    /**
     * Stores whatever cartItems currently holds under the given id, so addItemsToCart must build
     * cartItems before calling this.
     */
    private void addCartProductInfo(int cartProductInfo) {
        this.productInfo.put(cartProductInfo, getCartItems());
    }

    public void setProductInfo(SparseArray<ArrayList<Cart>> productInfos) {
        productInfo = productInfos;
    }

    private List<ItemRow> getOrderedListView() {
        return orderedListView;
    }

    /**
     * The old list is cleared before the reference is swapped, so any other holder of the previous
     * list also sees it emptied.
     */
    public void setOrderedListView(List<ItemRow> orderedListViews) {
        orderedListView.clear();
        this.orderedListView = orderedListViews;
    }

    /**
     * Linear scan returning the first row whose item id matches, or null when none does.
     */
    public ItemRow getOrderedItemViewById(int itemId) {
        for (int i = 0; i < orderedListView.size(); i++) {
            if (orderedListView.get(i).getItemId() == itemId) {
                return orderedListView.get(i);
            }
        }
        return null;
    }

    /**
     * Removes and returns only the first matching row; a later row with the same id stays in the
     * list.
     */
    public ItemRow removeOrderedItemViewById(int itemId) {
        for (int i = 0; i < orderedListView.size(); i++) {
            if (orderedListView.get(i).getItemId() == itemId) {
                return orderedListView.remove(i);
            }
        }
        return null;
    }


    /**
     * Uses the totals that addItemsToCart put on cartParams and the Cart list it just stored in
     * productInfo. With isReplaceQty set, it updates the database record and the matching row in
     * place. Otherwise it builds a new row, inserts a database record, and appends the row to
     * three shared lists. Either way the totals are recomputed afterwards.
     */
    private void addCartItemsToView(CartParams cartParams) {
        if (cartParams.isReplaceQty()) {
            // Any exception in this branch is printed and swallowed, and the totals recalculation
            // below still runs.
            try {
                // The product id is passed as a decimal string along with its freshly stored Cart
                // list.
                mDbHelper.updateData(String.format("%d", cartParams.getProductId()), cartParams.getTotQty(), CartManager.getInstance().getProductInfo().get(cartParams.getProductId()));
                // When no row has this id, the database has already been updated but no row or
                // product quantity changes.
                for (int i = 0; i < CartManager.getInstance().getOrderedListView().size(); i++) {
                    if (CartManager.getInstance().getOrderedListView().get(i).getItemId() == cartParams.getProductId()) {
                        // Color and unit are blanked on an update, while the row's size is left as
                        // it was.
                        CartManager.getInstance().getOrderedListView().get(i).setItemColor("");
                        CartManager.getInstance().getOrderedListView().get(i).setItemQty(String.format("%d", cartParams.getTotQty()));
                        CartManager.getInstance().getOrderedListView().get(i).setItemAmount(String.format("%s", Util.formater.format(cartParams.getTotalAmount())));
                        CartManager.getInstance().getOrderedListView().get(i).setItemUnit("");
                        // For the jewellery app type, the unit is pieces only when the stock type
                        // equals the pieces string ignoring case and pieces is above zero. For
                        // example, stock type "Pieces" with 0 pieces falls to net weight.
                        if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery))) {
                            if (cartParams.getStockType().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces)) && cartParams.getPieces() > 0) {
                                CartManager.getInstance().getOrderedListView().get(i).setOrderedUnit(UILApplication.getAppContext().getString(R.string.pieces));
                            } else {
                                CartManager.getInstance().getOrderedListView().get(i).setOrderedUnit(UILApplication.getAppContext().getString(R.string.net_weight));
                            }
                        }
                        // Keeps the product's quantity in step with the quantity just written to
                        // the row.
                        ProductManager.getInstance().getProductById((CartManager.getInstance().getOrderedListView().get(i).getItemId())).setProductQty(String.format("%d", cartParams.getTotQty()));
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Product product = ProductManager.getInstance().getProductById(cartParams.getProductId());

            String productName = product.getName();
            String elu = product.getItemCode();
            String url = product.getImageURL();
            String shippingCharges = String.valueOf(product.getPerRoundCharges());
            ItemRow itemRow = new ItemRow();
            itemRow.setItemName(productName);
            itemRow.setItemCode(elu);
            OrderedCart orderedCart = getOrderedCart();
            // With more than one variant Cart, the row shows no single color, size or unit; with
            // one, those come from that Cart.
            if (orderedCart.getCarts().size() > 1) {
                itemRow.setItemColor("");
                itemRow.setItemSize("");
                itemRow.setItemUnit("");
            } else {
                itemRow.setItemColor(orderedCart.getCarts().get(0).getCartColor());
                itemRow.setItemSize(orderedCart.getCarts().get(0).getCartSizeUnitValue());
                itemRow.setItemUnit(orderedCart.getCarts().get(0).getCartSizeUnit());

            }

            itemRow.setDepartment(cartParams.getDepartment());
            itemRow.setItemId(cartParams.getProductId());
            itemRow.setItemQty(String.format("%d", cartParams.getTotQty()));
            itemRow.setItemAmount(String.format("%s", Util.formater.format(cartParams.getTotalAmount())));
            // Shows the first customization image as a file URL, only when the customization
            // feature is on and at least one image is listed.
            if (UILApplication.getAppFeatures().isShow_customization()
                    && AppProperty.arrayImageToShow != null && AppProperty.arrayImageToShow.size() > 0) {
                itemRow.setCustomImage("file://" + AppProperty.arrayImageToShow.get(0));
            }
            itemRow.setUrl(url);
            itemRow.setShippingCharge(shippingCharges);
            itemRow.setStyle(product.getStyle());
            itemRow.setAdditionalDetails(product.getAdditionalDetails());
            itemRow.setBrand(product.getBrand());
            itemRow.setGST(product.getGST());
            itemRow.setOrderedUnit(product.getOrderedUnit());
            itemRow.setHSNCode(product.getHSNCode());
            itemRow.setOrderedUnit(product.getOrderedUnit());
            // The rate comes from the order-form price when that feature is on and the price is
            // neither empty nor "0" (ignoring case); otherwise it is the product's display price.
            // For example, an mPrice of "0" uses the product price.
            itemRow.setItemRate(Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price)) && !cartParams.getmPrice().isEmpty() && !cartParams.getmPrice().equalsIgnoreCase("0") ? cartParams.getmPrice() : product.getPriceToShow());
            itemRow.setPacking(product.getPacking());
            itemRow.setNetWeight(String.valueOf(cartParams.getNetweight()));
            itemRow.setPieces(String.valueOf(cartParams.getPieces()));
            itemRow.setGrossWeight(String.valueOf(cartParams.getGrossweight()));
            if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery))) {
                if (cartParams.getStockType().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces)) && cartParams.getPieces() > 0) {
                    itemRow.setOrderedUnit(UILApplication.getAppContext().getString(R.string.pieces));
                } else {
                    itemRow.setOrderedUnit(UILApplication.getAppContext().getString(R.string.net_weight));
                }
            }
            ProductManager.getInstance().getProductById((itemRow.getItemId())).setProductQty(String.format("%d", cartParams.getTotQty()));


            // The database record combines product fields with the weights and pieces from the
            // request, plus the Cart list stored under this product id.
            mDbHelper.addData(cartParams.getTotQty(), String.format("%d", cartParams.getProductId()), productName, elu, cartParams.getDepartment(), url,
                    CartManager.getInstance().getProductInfo().get(cartParams.getProductId()),
                    product.getTaxType(), shippingCharges, product.getStyle(), product.getBrand(), product.getAdditionalDetails(), product.getGST(), product.getHSNCode(), product.getPriceToShow(), cartParams.getNetweight(), cartParams.getGrossweight(), cartParams.getPieces());
            // The same ItemRow object goes into the fragment's static list, the AppProperty list
            // and this manager's rows, so a later change to it shows in all three.
            QueryCartFragment.itemData.add(itemRow);
            AppProperty.nextaurantCartData.add(itemRow);
            orderedListView.add(itemRow);


        }
        // Runs after both branches so the published totals include this change.
        calculateTotalQuantityAmount();

    }


    private SparseArray<OrderedCart> getOrderedCartList() {
        return this.orderedCartList;
    }

    /**
     * Later recalculations skip the removed product, but the totals are not recomputed here.
     */
    public void removeOrderedCartListById(int cartlistId) {
        orderedCartList.remove(cartlistId);

    }

    /**
     * The old map is cleared before the reference is swapped, so earlier holders of it also see it
     * emptied.
     */
    public void setOrderedCartList(SparseArray<OrderedCart> orderedCartLists) {
        orderedCartList.clear();
        orderedCartList = orderedCartLists;
    }

    /**
     * The same OrderedCart object is stored here and in AppProperty.orderedCart under the product
     * id.
     */
    private void addToOrderedCart(CartParams cartParams, OrderedCart cartList) {
        orderedCartList.put(cartParams.getProductId(), cartList);
        AppProperty.orderedCart.put(cartParams.getProductId(), cartList);
    }

    private ArrayList<Cart> getCartItems() {
        return cartItems;
    }

    /**
     * Returns null when no image path has been recorded for the id.
     */
    public ArrayList<String> getCartImagesList(int productId) {
        return cartImagesList.get(productId);
    }

    public SparseArray<ArrayList<String>> getAllCartImagesList() {
        return cartImagesList;
    }

    /**
     * SparseArray.delete and remove do the same thing, so this and clearCartImagesList both drop
     * the product's whole path list.
     */
    public void removeCartImagesList(int productId) {
        this.cartImagesList.delete(productId);
    }

    /**
     * Clears the previous map in place before adopting the given one.
     */
    public void setCartImagesList(SparseArray<ArrayList<String>> cartImagesList) {
        this.cartImagesList.clear();
        this.cartImagesList = cartImagesList;
    }

    public void clearCartImagesList(int productId) {
        this.cartImagesList.remove(productId);
    }

    /**
     * Creates the list on a product's first path, then appends; duplicate paths are kept.
     */
    public void addCartImagesList(int productId, String path) {
        if (cartImagesList.get(productId) == null) {
            ArrayList<String> l = new ArrayList<>();
            l.add(path);
            cartImagesList.put(productId, l);
        } else {
            cartImagesList.get(productId).add(path);
        }
    }


    /**
     * Public entry point for adding a product to the cart. A quantity of zero or less shows a
     * toast and changes nothing. Otherwise, whether the product has a variant data list decides
     * which branch builds the Carts. Each branch then stores its Carts and OrderedCart and calls
     * addCartItemsToView.
     */
    public void addItemsToCart(CartParams cartParams) {

        if (cartParams.getQuantity() <= 0) {
            Util.showToast("Invalid Quantity");
            return;
        }
        // A product with a variant list gets one Cart per variant; otherwise the branch below
        // builds one Cart from the request.
        if (ProductManager.getInstance().getProductList().get(cartParams.getProductId()).getProductDataList() != null) {
            Product product = ProductManager.getInstance().getProductById(cartParams.getProductId());
            // Cleared here so the loop can rebuild them as " | "-separated lists from this add's
            // variants only.
            product.setSelSize("");
            product.setSelColor("");


            int totalQty = 0;
            float totalAmount = 0;

            cartItems = new ArrayList<>();
            this.productInfo = new SparseArray<ArrayList<Cart>>();
            for (int i = 0; i < product.getProductDataList().size(); i++) {

                Cart cart = new Cart();
                cart.setCartAvailableStock((int) product.getProductDataList().get(i).getAvailableStock());
                cart.setCartColor(product.getProductDataList().get(i).getColor());
                cart.setCartDataId(product.getProductDataList().get(i).getId());
                cart.setCartImage(product.getProductDataList().get(i).getImageUrl());
                cart.setDescription(product.getDescription());
                cart.setCartProductId(cartParams.getProductId());
                cart.setPacking(product.getPacking());
                cart.setCartCatId(product.getProductDataList().get(i).getCatId());
                // Every variant Cart gets the same requested quantity.
                cart.setCartQty(String.valueOf(cartParams.getQuantity()));
                cart.setSellerId(cartParams.getSellerId());
                cart.setCartSizeUnit(product.getProductDataList().get(i).getSizeUnit());
                cart.setCartItemcode(product.getProductDataList().get(i).getItemCode());
                cart.setCartSizeUnitValue(product.getProductDataList().get(i).getSizeUnitValue());
                cart.setCartDepartment(cartParams.getDepartment());
                cart.setMinQty(product.getMinQuantity());
                cart.setMultiplexer(product.getMultiplexer());
                cart.setPerRound(product.getPerRound());
                cart.setPerRoundCharges(product.getPerRoundCharges());
                cart.setNetWeight(product.getNetWeight());
                cart.setGrossWeight(product.getGrossWeight());
                cart.setPieces(product.getPieces());
                cart.setDescription(product.getDescription());
                cart.setStockType(product.getStockType());
                // Images are copied only when the customization feature is on and a final
                // customization exists. LinkedHashSet drops repeated paths while keeping
                // first-seen order, so [a, b, a] becomes [a, b].
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization))) {
                    if (AppProperty.customization_final != null) {
                        ArrayList<String> userSelectedImage = new ArrayList<>();
                        LinkedHashSet<String> mapToUnique = new LinkedHashSet<String>(AppProperty.loading_imagepath);
                        userSelectedImage.addAll(mapToUnique);
                        cart.setUserSelectedImage(userSelectedImage);

                        if (AppProperty.customization_final != null) {
                            cart.setCustomizedImage(PhotoUtil.saveFile(AppProperty.customization_final).getPath());
                        }
                        ArrayList<String> imageToShow = new ArrayList<>();
                        LinkedHashSet<String> mapToUniqueImageToShow = new LinkedHashSet<String>(AppProperty.arrayImageToShow);
                        imageToShow.addAll(mapToUniqueImageToShow);
                        cart.setImageToShow(imageToShow);

                        ArrayList<String> imageToPrint = new ArrayList<>();
                        LinkedHashSet<String> mapToUniqueImageToPrint = new LinkedHashSet<String>(AppProperty.arrayImageToPrint);
                        imageToPrint.addAll(mapToUniqueImageToPrint);
                        cart.setImageToPrint(imageToPrint);

                        // Every customized Cart gets this same fixed size string.
                        cart.setActualSize("300," + "0," + "0");
                    }
                }
                // CartItems - Category mapping set cart category
                try {
                    // Any exception during the lookup leaves an empty category name instead of
                    // aborting the add.
                    cart.setCatName(AppProperty.catNameMapping.get(cart.getCartCatId()));
                } catch (Exception e) {
                    cart.setCatName("");
                }


                // Appends "value unit | " for each variant that has a size. For example, sizes 6
                // in and 8 in build "6 in | 8 in | ".
                if (!cart.getCartSizeUnitValue().equals("")) {
                    product.setSelSize(product.getSelSize() + cart.getCartSizeUnitValue() + " " + cart.getCartSizeUnit() + " | ");
                }
                if (!cart.getCartColor().equals("")) {
                    product.setSelColor(product.getSelColor() + cart.getCartColor() + " | ");
                }

                try {
                    // A zero price is stored as an empty string, which
                    // calculateTotalQuantityAmount later replaces with "0.00"; a failure while
                    // reading or formatting also leaves it empty.
                    if (product.getProductDataList().get(i).getPrice1() == 0
                            && product.getProductDataList().get(i).getPrice1() == 0
                            && product.getProductDataList().get(i).getPrice1() == 0) {
                        cart.setCartPrice1("");
                    } else {
                        cart.setCartPrice1(Util.formater.format(product.getProductDataList().get(i).getPrice1()) + "");
                    }
                } catch (Exception e) {
                    cart.setCartPrice1("");
                }

                try {
                    if (product.getProductDataList().get(i).getPrice2() == 0
                            && product.getProductDataList().get(i).getPrice2() == 0
                            && product.getProductDataList().get(i).getPrice2() == 0) {
                        cart.setCartPrice2("");
                    } else {
                        cart.setCartPrice2(Util.formater.format(product.getProductDataList().get(i).getPrice2()) + "");
                    }
                } catch (Exception e) {
                    cart.setCartPrice2("");
                }

                try {
                    if (product.getProductDataList().get(i).getPrice3() == 0
                            && product.getProductDataList().get(i).getPrice3() == 0
                            && product.getProductDataList().get(i).getPrice3() == 0) {
                        cart.setCartPrice3("");
                    } else {
                        cart.setCartPrice3(Util.formater.format(product.getProductDataList().get(i).getPrice3()) + "");
                    }
                } catch (Exception e) {
                    cart.setCartPrice3("");
                }

                try {
                    if (product.getProductDataList().get(i).getPrice4() == 0
                            && product.getProductDataList().get(i).getPrice4() == 0
                            && product.getProductDataList().get(i).getPrice4() == 0) {
                        cart.setCartPrice4("");
                    } else {
                        cart.setCartPrice4(Util.formater.format(product.getProductDataList().get(i).getPrice4()) + "");
                    }
                } catch (Exception e) {
                    cart.setCartPrice4("");
                }

                try {
                    if (product.getProductDataList().get(i).getPrice5() == 0
                            && product.getProductDataList().get(i).getPrice5() == 0
                            && product.getProductDataList().get(i).getPrice5() == 0) {
                        cart.setCartPrice5("");
                    } else {
                        cart.setCartPrice5(Util.formater.format(product.getProductDataList().get(i).getPrice5()) + "");
                    }
                } catch (Exception e) {
                    cart.setCartPrice5("");
                }

                try {
                    if (product.getProductDataList().get(i).getPrice6() == 0
                            && product.getProductDataList().get(i).getPrice6() == 0
                            && product.getProductDataList().get(i).getPrice6() == 0) {
                        cart.setCartPrice6("");
                    } else {
                        cart.setCartPrice6(Util.formater.format(product.getProductDataList().get(i).getPrice6()) + "");
                    }
                } catch (Exception e) {
                    cart.setCartPrice6("");
                }

                try {
                    if (product.getProductDataList().get(i).getPrice7() == 0
                            && product.getProductDataList().get(i).getPrice7() == 0
                            && product.getProductDataList().get(i).getPrice7() == 0) {
                        cart.setCartPrice7("");
                    } else {
                        cart.setCartPrice7(Util.formater.format(product.getProductDataList().get(i).getPrice7()) + "");
                    }
                } catch (Exception e) {
                    cart.setCartPrice7("");
                }


                // Quantity and amount accumulate across variants, and the amount uses only price1.
                // For example, three variants at quantity 2 with price1 of 100, 0 and 50 give
                // totalQty 6 and totalAmount 300, because the zero-priced variant is skipped.
                String cartPrice1 = cart.getCartPrice1();
                totalQty = totalQty + cartParams.getQuantity();
                if (!cartPrice1.equals("")) {
                    totalAmount = totalAmount + (Float.parseFloat(cartPrice1) * cartParams.getQuantity());
                }
                // Each Cart stores the running totals at its own position in the loop, so the
                // second of those variants holds 4, not 2.
                cart.setCartTotQty(String.valueOf(totalQty));
                cart.setCartAmount(Util.formater.format(totalAmount));
                cart.setSet(cartParams.isSet());
                cart.setSetOf(cartParams.getSetOf());
                cartItems.add(cart);
            }
            try {
                // trim drops the final space and two more characters are cut, so "6 in | " (7
                // chars, trimmed 6) becomes substring(0, 4) = "6 in". An empty string gives a
                // negative end, and the exception leaves it empty.
                product.setSelSize(product.getSelSize().substring(0, product.getSelSize().trim().length() - 2));
            } catch (Exception e) {

            }

            try {
                product.setSelColor(product.getSelColor().substring(0, product.getSelColor().trim().length() - 2));
            } catch (Exception e) {

            }


            // The totals travel on cartParams to addCartItemsToView, which writes them to the row
            // and the database.
            cartParams.setTotQty(totalQty);
            cartParams.setTotalAmount(totalAmount);

            addCartProductInfo(product.getProductId());

            // The OrderedCart must be current and recorded before addCartItemsToView runs, because
            // that method reads it and the totals loop reads orderedCartList.
            setOrderedCart(new OrderedCart(getProductInfo().get(product.getProductId()), product.getTaxType()));
            addToOrderedCart(cartParams, getOrderedCart());

            addCartItemsToView(cartParams);


        } else {
            // Branch for a product without variants. Any exception anywhere in it prints the trace
            // and shows an error toast.
            try {
                Product product = ProductManager.getInstance().getProductList().get(cartParams.getProductId());
                // The request's weights, pieces and stock type are written onto the product first,
                // because the Cart copies those values from the product further down.
                product.setNetWeight(cartParams.getNetweight());
                product.setGrossWeight(cartParams.getGrossweight());
                product.setPieces(cartParams.getPieces());
                product.setStockType(cartParams.getStockType());
                product.setFoodType(cartParams.getFoodType());
                product.setRemarks(cartParams.getRemarks());
                product.setHeightWidth(cartParams.getHeightWidth());
                // The minimum quantity and multiplier default to 1 and are replaced by the
                // product's values.
                int minQty = 1;
                int multiPlexer = 1;
                if (product != null) {
                    product.getGST();
                    minQty = product.getMinQuantity();
                    multiPlexer = product.getMultiplexer();
                }
                // each add starts its own cart list, as for products with variants
                cartItems = new ArrayList<>();
                this.productInfo = new SparseArray<ArrayList<Cart>>();
                Cart cart = new Cart();
                cart.setCartAvailableStock(0);
                cart.setCartColor("");
                cart.setCartDepartment(cartParams.getDepartment());
                cart.setCartDataId(0);
                cart.setCartImage("");
                // Prices start empty. When the order-form price feature is on and the price is
                // neither empty nor "0", all seven prices become that one formatted price.
                cart.setCartPrice1("");
                cart.setCartPrice2("");
                cart.setCartPrice3("");
                cart.setCartPrice4("");
                cart.setCartPrice5("");
                cart.setCartPrice6("");
                cart.setCartPrice7("");
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price)) && !cartParams.getmPrice().isEmpty() && !cartParams.getmPrice().equalsIgnoreCase("0")) {
                    cart.setCartPrice1(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                    cart.setCartPrice2(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                    cart.setCartPrice3(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                    cart.setCartPrice4(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                    cart.setCartPrice5(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                    cart.setCartPrice6(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                    cart.setCartPrice7(Util.formater.format(Double.parseDouble(cartParams.getmPrice())));
                }
                cart.setMinQty(minQty);
                cart.setMultiplexer(multiPlexer);
                cart.setPerRound(1);
                cart.setPerRoundCharges(0);
                cart.setCartProductId(cartParams.getProductId());
                if (product != null) {
                    cart.setCartCatId(product.getCategoryId());
                } else {
                    cart.setCartCatId(0);
                }
                cart.setCartQty(String.valueOf(cartParams.getQuantity()));
                // For the jewellery app type, the Cart quantity becomes the piece count when the
                // stock type is pieces and pieces is above zero; otherwise it is the net weight.
                // For example, 3 pieces gives "3". The totals then parse this string as a double,
                // so a weight such as 2.5 counts as 2.5.
                if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery))) {
                    if (cartParams.getStockType().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces)) && cartParams.getPieces() > 0) {
                        cart.setCartQty(String.valueOf(cartParams.getPieces()));
                    } else {
                        cart.setCartQty(String.valueOf(product.getNetWeight()));
                    }
                }

                cart.setCartSizeUnit("");
                cart.setCartSizeUnitValue("");
                cart.setCartItemcode("");
                cart.setSetOf(cartParams.getSetOf());
                cart.setSet(cartParams.isSet());
                try {
                    cart.setCatName(AppProperty.catNameMapping.get(cart.getCartCatId()));
                } catch (Exception e) {
                    cart.setCatName("");
                }
                cart.setSellerId(cartParams.getSellerId());
                cart.setNetWeight(product.getNetWeight());
                cart.setGrossWeight(product.getGrossWeight());
                cart.setStockType(product.getStockType());
                cart.setPieces(product.getPieces());
                cart.setDescription(product.getDescription());
                cart.setFoodType(cartParams.getFoodType());
                cart.setHeightWidth(cartParams.getHeightWidth());
                cart.setRemarks(cartParams.getRemarks());
                // Unlike the variant branch, this branch copies the image lists whenever the
                // feature is on; only the customized image needs a final customization.
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization))) {
                    ArrayList<String> userSelectedImage = new ArrayList<>();
                    LinkedHashSet<String> mapToUnique = new LinkedHashSet<String>(AppProperty.loading_imagepath);
                    userSelectedImage.addAll(mapToUnique);
                    cart.setUserSelectedImage(userSelectedImage);

                    if (AppProperty.customization_final != null) {
                        cart.setCustomizedImage(PhotoUtil.saveFile(AppProperty.customization_final).getPath());
                    }

                    ArrayList<String> imageToShow = new ArrayList<>();
                    LinkedHashSet<String> mapToUniqueImageToShow = new LinkedHashSet<String>(AppProperty.arrayImageToShow);
                    imageToShow.addAll(mapToUniqueImageToShow);
                    cart.setImageToShow(imageToShow);

                    ArrayList<String> imageToPrint = new ArrayList<>();
                    LinkedHashSet<String> mapToUniqueImageToPrint = new LinkedHashSet<String>(AppProperty.arrayImageToPrint);
                    imageToPrint.addAll(mapToUniqueImageToPrint);
                    cart.setImageToPrint(imageToPrint);

                    cart.setActualSize("300," + "0," + "0");
                }
                // After this add, the stored list holds exactly this one Cart.
                cartItems.add(cart);
                addCartProductInfo(product.getProductId());
                // Each stored Cart gets the requested quantity as its total and an amount of "0".
                Iterator<Cart> iterator = getProductInfo().get(cartParams.getProductId()).iterator();
                while (iterator.hasNext()) {
                    Cart element = iterator.next();

                    element.setCartTotQty(String.valueOf(cartParams.getQuantity()));
                    element.setCartAmount(String.format("%d", 0));
                }
                // The row is given an amount of 0, while the published total is later computed
                // from price1 times the Cart quantity.
                cartParams.setTotalAmount(0);
                cartParams.setTotQty(cartParams.getQuantity());


                setOrderedCart(new OrderedCart(getProductInfo().get(product.getProductId()), product.getTaxType()));
                addToOrderedCart(cartParams, getOrderedCart());

                addCartItemsToView(cartParams);
                Util.showToast("Item Added");
            } catch (Exception e) {
                e.printStackTrace();
                Util.showToast("Error Adding item");
            }
        }

    }


    /**
     * Re-sums quantity and amount over every Cart of every ordered product. Null or empty prices
     * are overwritten with "0.00" on the Cart objects themselves. The amount uses only price1
     * times the quantity. For example, Carts with quantity "2" at price1 "10.00" and quantity "1"
     * with an empty price give a quantity of 3 and an amount of 20.
     */
    private void calculateTotalQuantityAmount() {
        double totalQty = 0;
        double totalAmount = 0;
        for (int i = 0; i < getOrderedCartList().size(); i++) {
            int cartList = getOrderedCartList().keyAt(i);
            for (Cart cart : getOrderedCartList().get(cartList).getCarts()) {

                if (cart.getCartPrice1() == null || cart.getCartPrice1().equals("")) {
                    cart.setCartPrice1("0.00");
                }

                if (cart.getCartPrice2() == null || cart.getCartPrice2().equals("")) {
                    cart.setCartPrice2("0.00");
                }

                if (cart.getCartPrice3() == null || cart.getCartPrice3().equals("")) {
                    cart.setCartPrice3("0.00");
                }

                if (cart.getCartPrice4() == null || cart.getCartPrice4().equals("")) {
                    cart.setCartPrice4("0.00");
                }

                if (cart.getCartPrice5() == null || cart.getCartPrice5().equals("")) {
                    cart.setCartPrice5("0.00");
                }

                if (cart.getCartPrice6() == null || cart.getCartPrice6().equals("")) {
                    cart.setCartPrice6("0.00");
                }
                if (cart.getCartPrice7() == null || cart.getCartPrice7().equals("")) {
                    cart.setCartPrice7("0.00");
                }

                String cartPrice1 = cart.getCartPrice1();
                if (cartPrice1.equals("")) {
                    cartPrice1 = "0.00";
                }

                double cartQty = Double.parseDouble(cart.getCartQty());
                // When the packing-amount feature is on, the quantity comes from
                // Util.getPackingQuantity using the Cart's packing value instead of the raw
                // quantity.
                if (UILApplication.getAppFeatures().isShow_packing_amount()) {
                    cartQty = Util.getPackingQuantity(cart.getPacking(), cart.getCartQty());
                }

                totalQty = totalQty + (cartQty);
                totalAmount = totalAmount + (cartQty * Double.parseDouble(cartPrice1));

            }
        }

        // Both totals are formatted with Util.formater and set through the setters, which also
        // update AppProperty.
        setTotalQuantity(String.format("%s", Util.formater.format(totalQty)));
        setTotalAmount(String.format("%s", Util.formater.format(totalAmount)));
    }


    public String getTotalAmount() {
        return mTotalAmount;
    }

    /**
     * Also writes the value to AppProperty.total_amount so the two stay equal.
     */
    public void setTotalAmount(String mTotalAmounts) {
        AppProperty.total_amount = mTotalAmounts;
        this.mTotalAmount = mTotalAmounts;
    }

    public String getTotalQuantity() {
        return mTotalQuantity;
    }

    /**
     * Also writes the value to AppProperty.total_count so the two stay equal.
     */
    public void setTotalQuantity(String mTotalQuantitys) {
        AppProperty.total_count = mTotalQuantitys;
        this.mTotalQuantity = mTotalQuantitys;
    }

    /**
     * Resets only the shared customization state in AppProperty; the cart maps, rows and totals
     * are left untouched.
     */
    public static void clearOrderData() {
        AppProperty.loading_greetings_imagepath.clear();
        AppProperty.firstBitmap = null;

        AppProperty.customization_final = null;
        AppProperty.tempImageToPrint = null;
    }

    /**
     * Rows, productInfo and the stored totals stay as they are until the next recalculation.
     */
    public void clearOrderedCart() {
        orderedCartList.clear();
        cartImagesList.clear();

    }

    /**
     * Clears in place when a list exists, so every holder of that same list object sees it
     * emptied.
     */
    public void clearOrderedCartView() {
        if (orderedListView == null) {
            orderedListView = new ArrayList<>();
        } else {
            orderedListView.clear();
        }
    }

}
