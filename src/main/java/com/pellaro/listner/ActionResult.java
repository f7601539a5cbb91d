package com.pellaro.listner;

/**
 * Called with the text result of a background job.
 */
public interface ActionResult {

    void onResult(String results);
}
