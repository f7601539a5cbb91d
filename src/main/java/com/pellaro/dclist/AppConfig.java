/*
 * Carries order-related settings as a mutable bean: minimum order value, status and voucher lists
 * held as raw strings, freight, insurance and packing amounts with their GST strings, a delivery
 * charge and its limit, a round-off flag and product options. It only stores values; nothing here
 * parses or validates them.
 */
package com.pellaro.dclist;

import java.util.ArrayList;

public class AppConfig {

    /**
     * Fields with no initializer (this one, minordervalue, orderstatuslist,
     * PRODUCT_OPTIONS_FOR_CREATE_ORDER, voucherslist, stock_module and socket_port) read as null
     * until their setter runs, so callers must null-check them.
     */
    private String DEDUCT_GST_WHILE_CREATING_ORDER;
    private String minordervalue;
    private String orderstatuslist;
    /**
     * Primitive fields that are never set read as false or 0.0, so an unset round-off flag is
     * false and unset freight, insurance or packing amounts read as zero.
     */
    private boolean ROUND_OFF_ORDER_AMOUNT;
    private double freight;
    private double insurance;
    private double packing;
    /**
     * The GST companions of freight, packing and insurance are kept as strings that are empty by
     * default. Any arithmetic on them needs parsing by the caller, which must handle the empty
     * case.
     */
    private String freightgst = "";
    private String packinggst = "";
    private String insurancegst = "";
    private String APPOINTMENT_SYSTEM_URL = "";
    private double DELIVERY_CHARGE = 0.0;
    private double DELIVERY_CHARGE_LIMIT = 0.0;
    private ArrayList<String> PRODUCT_OPTIONS_FOR_CREATE_ORDER;
    private String voucherslist;
    private String orderstatuslistforadmin = "";
    private String stock_module;
    private String socket_port;

    /**
     * socket_port is kept as text, and converting it to a number is left to whoever reads it.
     */
    public String getSocket_port() {
        return socket_port;
    }

    public void setSocket_port(String socket_port) {
        this.socket_port = socket_port;
    }

    public String getStock_module() {
        return stock_module;
    }

    public void setStock_module(String stock_module) {
        this.stock_module = stock_module;
    }

    public String getDEDUCT_GST_WHILE_CREATING_ORDER() {
        return DEDUCT_GST_WHILE_CREATING_ORDER;
    }

    public void setDEDUCT_GST_WHILE_CREATING_ORDER(String DEDUCT_GST_WHILE_CREATING_ORDER) {
        this.DEDUCT_GST_WHILE_CREATING_ORDER = DEDUCT_GST_WHILE_CREATING_ORDER;
    }

    public String getMinordervalue() {
        return minordervalue;
    }

    public void setMinordervalue(String minordervalue) {
        this.minordervalue = minordervalue;
    }

    public String getOrderstatuslist() {
        return orderstatuslist;
    }

    public void setOrderstatuslist(String orderstatuslist) {
        this.orderstatuslist = orderstatuslist;
    }

    /**
     * The accessor pair is named isRoundOff/setRoundOff rather than after the
     * ROUND_OFF_ORDER_AMOUNT field, so code searching by field name will not find it.
     */
    public boolean isRoundOff() {
        return ROUND_OFF_ORDER_AMOUNT;
    }

    public void setRoundOff(boolean roundOff) {
        this.ROUND_OFF_ORDER_AMOUNT = roundOff;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getInsurance() {
        return insurance;
    }

    public void setInsurance(double insurance) {
        this.insurance = insurance;
    }

    public double getPacking() {
        return packing;
    }

    public void setPacking(double packing) {
        this.packing = packing;
    }

    public String getFreightgst() {
        return freightgst;
    }

    public void setFreightgst(String freightgst) {
        this.freightgst = freightgst;
    }

    public String getPackinggst() {
        return packinggst;
    }

    public void setPackinggst(String packinggst) {
        this.packinggst = packinggst;
    }

    public String getInsurancegst() {
        return insurancegst;
    }

    public void setInsurancegst(String insurancegst) {
        this.insurancegst = insurancegst;
    }

    public String getAPPOINTMENT_SYSTEM_URL() {
        return APPOINTMENT_SYSTEM_URL;
    }

    public void setAPPOINTMENT_SYSTEM_URL(String APPOINTMENT_SYSTEM_URL) {
        this.APPOINTMENT_SYSTEM_URL = APPOINTMENT_SYSTEM_URL;
    }

    public double getDELIVERY_CHARGE() {
        return DELIVERY_CHARGE;
    }

    public void setDELIVERY_CHARGE(double DELIVERY_CHARGE) {
        this.DELIVERY_CHARGE = DELIVERY_CHARGE;
    }

    public double getDELIVERY_CHARGE_LIMIT() {
        return DELIVERY_CHARGE_LIMIT;
    }

    public void setDELIVERY_CHARGE_LIMIT(double DELIVERY_CHARGE_LIMIT) {
        this.DELIVERY_CHARGE_LIMIT = DELIVERY_CHARGE_LIMIT;
    }

    /**
     * Returns the stored list object itself, not a copy, so adding or removing entries through the
     * result changes this configuration. It is null until the setter runs.
     */
    public ArrayList<String> getPRODUCT_OPTIONS_FOR_CREATE_ORDER() {
        return PRODUCT_OPTIONS_FOR_CREATE_ORDER;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setPRODUCT_OPTIONS_FOR_CREATE_ORDER(ArrayList<String> PRODUCT_OPTIONS_FOR_CREATE_ORDER) {
        this.PRODUCT_OPTIONS_FOR_CREATE_ORDER = PRODUCT_OPTIONS_FOR_CREATE_ORDER;
    }

    public String getVoucherslist() {
        return voucherslist;
    }

    public void setVoucherslist(String voucherslist) {
        this.voucherslist = voucherslist;
    }

    public String getOrderstatuslistforadmin() {
        return orderstatuslistforadmin;
    }

    public void setOrderstatuslistforadmin(String orderstatuslistforadmin) {
        this.orderstatuslistforadmin = orderstatuslistforadmin;
    }
}
