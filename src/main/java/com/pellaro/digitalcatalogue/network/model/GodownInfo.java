/*
 * Carries one godown's stock record as eight text fields with plain getters and setters; no value
 * is parsed or cross-checked.
 */
package com.pellaro.digitalcatalogue.network.model;

/**
 * Model Class for GodownInfo
 */

public class GodownInfo {
    /**
     * Every field starts null and stays text. stock, net_stock and gross_stock are stored
     * independently, so nothing here keeps them related, and the getters and setters keep each
     * field's underscore, as in getRack_no and setStock_warning.
     */
    private String godown;
    private String godownId;
    private String type;
    private String rack_no;
    private String stock_warning;
    private String gross_stock;
    private String net_stock;
    private String stock;

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getNet_stock() {
        return net_stock;
    }

    public void setNet_stock(String net_stock) {
        this.net_stock = net_stock;
    }

    public String getGross_stock() {
        return gross_stock;
    }

    public void setGross_stock(String gross_stock) {
        this.gross_stock = gross_stock;
    }

    public String getStock_warning() {
        return stock_warning;
    }

    public void setStock_warning(String stock_warning) {
        this.stock_warning = stock_warning;
    }

    public String getRack_no() {
        return rack_no;
    }

    public void setRack_no(String rack_no) {
        this.rack_no = rack_no;
    }

    public String getGodownId() {
        return godownId;
    }

    public void setGodownId(String godownId) {
        this.godownId = godownId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGodown() {
        return godown;
    }

    public void setGodown(String godown) {
        this.godown = godown;
    }
}
