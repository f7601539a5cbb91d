/*
 * Read-only day-book record: id, date, item text, amount, type and customer name. It has no
 * setters or constructor arguments, so its fields keep their defaults unless set by reflection.
 */
package com.pellaro.dclist;

public class DayBookOrder {

    private int id;
    private String date;
    private String items;
    private String amount;
    private String type;
    private String customerName;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getItems() {
        return items;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getCustomerName() {
        return customerName;
    }
}
