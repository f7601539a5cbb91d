package com.tordemex.konotor.db;

import java.util.HashMap;
import java.util.Map;

/**
 * A call kept for later: its type (3 user activity, 5 user update, 7 conversation read, 8 client version),
 * an optional key and the parameters it needs.
 */
public class BacklogEntry {
    private int type;
    private String key;
    private Map<String, String> params = new HashMap<String, String>();

    public BacklogEntry(int type) {
        this.type = type;
    }

    public BacklogEntry(int type, String key) {
        this.type = type;
        this.key = key;
    }

    public BacklogEntry withParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public int getType() {
        return type;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
