package com.tordemex.konotor.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHelper {
    private Gson gson;

    public GsonHelper() {
        try {
            this.gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <T> T fromJson(String str, Class<T> cls) {
        return gson.fromJson(str, cls);
    }

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
