/*
 * Carries a handler's result, made of a success flag, a count and a HotlineCallbackStatus, all set
 * and read through plain accessors; isSuccess fulfils the HandlerResponse contract.
 */
package com.ralrolor.hotline.service.message;

import com.ralrolor.hotline.HotlineCallbackStatus;

public class CallbackMessage implements HandlerResponse {
    private boolean success;
    /**
     * count and callbackStatus are package-private, so classes in this package can also write them
     * directly.
     */
    int count;
    HotlineCallbackStatus callbackStatus;

    public void setCallbackStatus(HotlineCallbackStatus callbackStatus) {
        this.callbackStatus = callbackStatus;
    }

    public HotlineCallbackStatus getCallbackStatus() {
        return callbackStatus;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
