package com.pellaro.dclist;

/**
 * Reply of the config server: {"status":"...","message":"..."}
 */
public class ConfigResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
