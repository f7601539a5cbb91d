/*
 * Holds a quantity together with a parcel string and a quote UID string, plus a separate integer
 * quote id.
 */
package com.pellaro.dclist;

public class KotItem {
    /**
     * The constructor fills only quantity, parcel and UID, so quoteId stays 0 until setQuoteId is
     * called.
     */
    public KotItem(double totalQty, String parcel, String quoteUID) {
        this.totalQty = totalQty;
        this.parcel = parcel;
        this.quoteUID = quoteUID;
    }

    private double totalQty;
    private int quoteId;
    private String parcel, quoteUID;

    public double getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(double totalQty) {
        this.totalQty = totalQty;
    }

    public int getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(int quoteId) {
        this.quoteId = quoteId;
    }

    public String getParcel() {
        return parcel;
    }

    public void setParcel(String parcel) {
        this.parcel = parcel;
    }

    public String getQuoteUID() {
        return quoteUID;
    }

    public void setQuoteUID(String quoteUID) {
        this.quoteUID = quoteUID;
    }
}
