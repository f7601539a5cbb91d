/*
 * Holds one product line of a saved order: the product id, its tax type, its cart entries and the
 * ItemRow shown for it. SavedOrderActivity.LoadOrder builds these with Gson from the saved order
 * JSON and turns each into an OrderedCart keyed by pid plus an entry in
 * QueryCartFragment.itemData. Gson matches JSON keys to these field names, so renaming a field
 * changes which key it reads.
 */
package com.pellaro.digitalcatalogue.instapos;

import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.Cart;

import java.util.ArrayList;

public class SaveOrderData {
    private int pid;
    private String taxType;
    private ArrayList<Cart> cartArrayList;
    private ItemRow itemRow;


    public SaveOrderData(int pid, String taxType,ArrayList<Cart> cartArrayList,ItemRow itemRow) {
        this.pid = pid;
        this.cartArrayList = cartArrayList;
        this.taxType = taxType;
        this.itemRow = itemRow;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public ArrayList<Cart> getCartArrayList() {
        return cartArrayList;
    }

    public void setCartArrayList(ArrayList<Cart> cartArrayList) {
        this.cartArrayList = cartArrayList;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public ItemRow getItemRow() {
        return itemRow;
    }

    public void setItemRow(ItemRow itemRow) {
        this.itemRow = itemRow;
    }
}
