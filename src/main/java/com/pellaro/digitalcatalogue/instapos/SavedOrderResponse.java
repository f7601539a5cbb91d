/*
 * Holds one saved order as five strings with a mix of getters and setters. userId and type can be
 * written but have no getter here, while id, tableId and data can be both set and read.
 */
package com.pellaro.digitalcatalogue.instapos;

/**
 * A saved (not yet placed) restaurant order: {"id":"..","userId":"..","tableId":"..","type":"..","data":"<order JSON>"}
 */
public class SavedOrderResponse {
    private String id;
    private String userId;
    private String tableId;
    private String type;
    /**
     * Carries the order itself as a nested JSON string, so readers must parse it separately from
     * the outer fields.
     */
    private String data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
