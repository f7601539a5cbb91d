/*
 * Groups stock rows under one product: ProductId and PDID are Strings kept beside a list of
 * StockList entries, and toString prints all three.
 */
package com.pellaro.digitalcatalogue.network.model;

import java.util.List;

public class Stock
{
    private List<StockList> StockList;

    private String ProductId;

    private String PDID;

    public List<StockList> getStockList ()
    {
        return StockList;
    }

    public void setStockList (List<StockList> StockList)
    {
        this.StockList = StockList;
    }

    public String getProductId ()
    {
        return ProductId;
    }

    public void setProductId (String ProductId)
    {
        this.ProductId = ProductId;
    }

    public String getPDID ()
    {
        return PDID;
    }

    public void setPDID (String PDID)
    {
        this.PDID = PDID;
    }

    @Override
    public String toString()
    {
        // Concatenation calls the list's own toString, so each StockList entry prints in its own
        // format, and a null field prints as null.
        return "ClassPojo [StockList = "+StockList+", ProductId = "+ProductId+", PDID = "+PDID+"]";
    }
}
