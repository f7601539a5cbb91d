/*
 * Wraps a response with status, message, three numeric fields and an array of
 * com.pellaro.dclist.admin.Data records, through plain getters and setters with no checks.
 */
package com.pellaro.digitalcatalogue.network.model;

public class ProductResponse {
    private String status;
    private String message;
    /**
     * start, limit and requestId are float and read as 0.0 until set. A float holds whole numbers
     * exactly only up to 16,777,216, so a requestId of 16,777,217 is stored as 16,777,216.
     */
    private float start;
    private float limit;
    private float requestId;
    /**
     * This element type is com.pellaro.dclist.admin.Data, not the Data class in this package;
     * getData and setData pass the array reference through without copying it.
     */
    private com.pellaro.dclist.admin.Data[] data;

    public String getStatus ()
    {
        return status;
    }

    public String getMessage ()
    {
        return message;
    }

    public float getStart ()
    {
        return start;
    }

    public float getLimit ()
    {
        return limit;
    }

    public float getRequestId ()
    {
        return requestId;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    public void setStart (float start)
    {
        this.start = start;
    }

    public void setLimit (float limit)
    {
        this.limit = limit;
    }

    public void setRequestId (float requestId)
    {
        this.requestId = requestId;
    }

    public com.pellaro.dclist.admin.Data[] getData ()
    {
        return data;
    }

    public void setData (com.pellaro.dclist.admin.Data[] data)
    {
        this.data = data;
    }
}
