package com.pellaro.listner;

/**
 * Called with the result object of a background job.
 */
public interface ActionResultObj {

    void onResult(Object result);
}
