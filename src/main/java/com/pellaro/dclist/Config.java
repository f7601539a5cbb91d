package com.pellaro.dclist;

/**
 * Client configuration as sent by the config server: {"config":"...","version":N}
 */
public class Config {
    private String config;
    private int version;

    public String getConfig() {
        return config;
    }

    public int getVersion() {
        return version;
    }
}
