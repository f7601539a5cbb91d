/*
 * A read-only view of a table's id, name, floor, seats and quoteId. The class never assigns these
 * fields, so a new instance reports 0 and null.
 */
package com.pellaro.dclist;

public class Table {

    private int id;
    private String name;
    private int floor;
    private int seats;
    private int quoteId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFloor() {
        return floor;
    }

    public int getSeats() {
        return seats;
    }

    public int getQuoteId() {
        return quoteId;
    }
}
