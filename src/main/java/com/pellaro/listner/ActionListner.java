package com.pellaro.listner;

import java.net.HttpCookie;
import java.util.List;

/**
 * Called when a background job has finished. Most jobs only report onResult; the web panel
 * login also hands over its session cookies and reports success, failure or error, which
 * listeners that don't care about them need not implement.
 */
public interface ActionListner {

    void onResult();

    default void cookies(List<HttpCookie> cookies) {
    }

    default void onSuccess(String response) {
    }

    default void onFailure(String response) {
    }

    default void onError(String error) {
    }
}
