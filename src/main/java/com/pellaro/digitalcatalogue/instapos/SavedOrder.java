/*
 * Holds a whole saved order: its date, order number, product lines, totals and table number.
 * SavedOrderActivity.LoadOrder fills it with Gson from a saved order's data string and then walks
 * getSaveOrderDatas to rebuild the cart, so that list must be present in the JSON.
 */
package com.pellaro.digitalcatalogue.instapos;

import java.util.ArrayList;

public class SavedOrder {
    private String orderDate;
    private int orderNo;
    private ArrayList<SaveOrderData> saveOrderDatas;
    /**
     * The totals and the table number stay strings exactly as they arrive in the JSON; this class
     * neither parses nor checks them.
     */
    private String totalAmount;
    private String totalQty;
    private String tableNo;

    public SavedOrder(String orderDate, int orderNo, ArrayList<SaveOrderData> saveOrderDatas, String totalAmount, String totalQty, String tableNo) {
        this.orderDate = orderDate;
        this.orderNo = orderNo;
        this.saveOrderDatas = saveOrderDatas;
        this.totalAmount = totalAmount;
        this.totalQty = totalQty;
        this.tableNo = tableNo;

    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public ArrayList<SaveOrderData> getSaveOrderDatas() {
        return saveOrderDatas;
    }

    public void setSaveOrderDatas(ArrayList<SaveOrderData> saveOrderDatas) {
        this.saveOrderDatas = saveOrderDatas;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }
}
