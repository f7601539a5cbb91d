/*
 * Keeps product data shared across the app in one lazily created instance. It holds products keyed
 * by product id, suggestion lists keyed by product id, and a display list used as a fallback.
 * Callers fill it through addProduct, addSuggestionProduct and the setters, and read it through
 * getProductById and getSuggestionProductList. All of these hand out the live collections, so a
 * change by one caller is seen by all.
 */
package com.pellaro.digitalcatalogue.base;

import android.util.SparseArray;

import com.pellaro.dclist.Product;

import java.util.ArrayList;

public class ProductManager {

    private static ProductManager INSTANCE;
    private SparseArray<com.pellaro.dclist.Product> productList = null;
    private SparseArray<ArrayList<Product>> suggestionsList = null;
    private ArrayList<Product> productListDisplay = null;

    /**
     * The constructor is public, so an instance created with new shares no state with getInstance.
     */
    public ProductManager() {
        productList = new SparseArray<>();
        suggestionsList = new SparseArray<>();
        productListDisplay = new ArrayList<>();
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized ProductManager getInstance() {

        if (INSTANCE == null)
            INSTANCE = new ProductManager();

        return INSTANCE;
    }

    public SparseArray<com.pellaro.dclist.Product> getProductList() {
        return productList;
    }

    /**
     * Clearing the old array first also empties it for any caller still holding it from
     * getProductList; the passed array then becomes the store itself.
     */
    public void setProductList(SparseArray<com.pellaro.dclist.Product> productList) {
        if (this.productList != productList) this.productList.clear();
        this.productList = productList;
    }

    public void addSuggestionProduct(ArrayList<Product> items, int productId) {
        suggestionsList.put(productId, items);
    }

    /**
     * Falls back to the whole display list when nothing was stored for this id; for example, id 7
     * with no entry returns the display list.
     */
    public ArrayList<com.pellaro.dclist.Product> getSuggestionProductList(int productId) {
        if (suggestionsList.get(productId) != null) {
            return suggestionsList.get(productId);
        } else {
            return getProductListDisplay();
        }
    }

    public void setSuggestionProductList(SparseArray<ArrayList<com.pellaro.dclist.Product>> suggestionsList) {
        // As in setProductList, the old array is emptied before the passed one takes its place.
        if (this.suggestionsList != suggestionsList) this.suggestionsList.clear();
        this.suggestionsList = suggestionsList;
    }


    /**
     * A product whose id is already stored replaces the earlier one.
     */
    public void addProduct(com.pellaro.dclist.Product product) {
        productList.put(product.getProductId(), product);
    }

    private ArrayList<com.pellaro.dclist.Product> getProductListDisplay() {
        return this.productListDisplay;
    }

    public void setProductListDisplay(ArrayList<com.pellaro.dclist.Product> productList) {
        if (productListDisplay != productList) productListDisplay.clear();
        this.productListDisplay = productList;
    }

    /**
     * Returns null for null input; values come out in index order, which for a SparseArray is
     * ascending key order.
     */
    public static <C> ArrayList<C> asList(SparseArray<C> sparseArray) {
        if (sparseArray == null) return null;
        ArrayList<C> arrayList = new ArrayList<C>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++)
            arrayList.add(sparseArray.valueAt(i));
        return arrayList;
    }

    /**
     * Returns null when no product was stored under this id.
     */
    public com.pellaro.dclist.Product getProductById(int productId) {
        return productList.get(productId);
    }
}
