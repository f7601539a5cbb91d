/*
 * Base of the request handlers: stores the application context of whatever context it is given,
 * and resolves the shared config through it. setContext must run before getConfig or handle, as
 * Helper.dispatch does, or the context is null.
 */
package com.ralrolor.hotline.service.handler;

import android.content.Context;

import com.ralrolor.hotline.common.HotlineConfig2;
import com.ralrolor.hotline.service.message.HandlerRequest;
import com.ralrolor.hotline.service.message.HandlerResponse;

public abstract class BaseHandler {
    private Context context;

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public HotlineConfig2 getConfig() {
        return HotlineConfig2.getInstance(context);
    }

    public abstract HandlerResponse handle(HandlerRequest request);
}
