/*
 * Holds one filter's title together with its products. Both fields start null, and the getters
 * return the stored references as they are, without copying.
 */
package com.pellaro.dclist;

import java.util.ArrayList;

public class MultipleFilterData {

    private String  filter_title;
    private ArrayList<Product> filterProducts;

    public String getFilter_title() {
        return filter_title;
    }

    public void setFilter_title(String filter_title) {
        this.filter_title = filter_title;
    }

    public ArrayList<Product> getFilterProducts() {
        return filterProducts;
    }

    public void setFilterProducts(ArrayList<Product> filterProducts) {
        this.filterProducts = filterProducts;
    }
}
