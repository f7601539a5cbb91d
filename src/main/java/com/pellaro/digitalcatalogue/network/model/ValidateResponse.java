/*
 * Holds the login check reply: status, message, a Data object and the current client config
 * version as text. Nothing here compares that version with a stored one; callers do that with the
 * string.
 */
package com.pellaro.digitalcatalogue.network.model;

/**
 * Reply of apirequest/login/validateAndroidLogin:
 * {"status":"...","message":"...","data":{...},"currentClientConfigVersion":"..."}
 */
public class ValidateResponse {
    private String status;
    private String message;
    private Data data;
    private String currentClientConfigVersion;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public String getCurrentClientConfigVersion() {
        return currentClientConfigVersion;
    }
}
