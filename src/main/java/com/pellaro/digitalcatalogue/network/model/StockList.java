/*
 * Describes one stock entry. The quantity, Stock, and all identifiers are held as Strings, and
 * every field has a getter and a setter. The single constructor sets only Stock and GodownName, so
 * the other five fields stay null until their setters run. Because a constructor is declared,
 * there is no no-argument constructor. toString lists Type, StockId, RackNo, GodownID and Stock,
 * and leaves out GodownName and rackName.
 */
package com.pellaro.digitalcatalogue.network.model;

public class StockList
{
    /**
     * Type, StockId, RackNo and GodownID are not set by the constructor and read as null until
     * their setters are called.
     */
    private String Type;

    private String StockId;

    private String RackNo;

    private String GodownID;

    private String Stock;

    private String GodownName;

    /**
     * The only field starting lower-case; setRackName takes a parameter named RackName, so this.
     * is what makes it assign the field.
     */
    private String rackName;

    /**
     * Sets just the two values a caller must supply; for example, new StockList("5", name) leaves
     * getRackNo() returning null.
     */
    public StockList(String Stock, String GodownName){
        this.Stock = Stock;
        this.GodownName = GodownName;

    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getStockId() {
        return StockId;
    }

    public void setStockId(String StockId) {
        this.StockId = StockId;
    }

    public String getRackNo() {
        return RackNo;
    }

    public void setRackNo(String RackNo) {
        this.RackNo = RackNo;
    }

    public String getGodownID() {
        return GodownID;
    }

    public void setGodownID(String GodownID) {
        this.GodownID = GodownID;
    }

    /**
     * Returns the quantity as a String, so callers must parse it for arithmetic, and it may be
     * null if the constructor was passed null.
     */
    public String getStock() {
        return Stock;
    }

    public void setStock(String Stock) {
        this.Stock = Stock;
    }

    public String getGodownName() {
        return GodownName;
    }

    public void setGodownName(String GodownName) {
        this.GodownName = GodownName;
    }

    public String getRackName() {
        return rackName;
    }

    public void setRackName(String RackName) {
        this.rackName = RackName;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Type = "+Type+", StockId = "+StockId+", RackNo = "+RackNo+", GodownID = "+GodownID+", Stock = "+Stock+"]";
    }
}
