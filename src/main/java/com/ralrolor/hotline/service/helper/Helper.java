/*
 * Builds a new handler for each request, picked by the request's class, hands it the caller's
 * context, and returns the handler's response. When no branch matches, it logs the request and
 * returns null instead of throwing.
 */
package com.ralrolor.hotline.service.helper;

import android.content.Context;

import com.ralrolor.hotline.service.handler.BaseHandler;
import com.ralrolor.hotline.service.handler.ClientVersionHandler;
import com.ralrolor.hotline.service.handler.ConversationReadHandler;
import com.ralrolor.hotline.service.handler.UserActivityHandler;
import com.ralrolor.hotline.service.handler.UserUpdateHandler;
import com.ralrolor.hotline.service.message.ActivityRequest;
import com.ralrolor.hotline.service.message.ClientVersionRequest;
import com.ralrolor.hotline.service.message.HandlerRequest;
import com.ralrolor.hotline.service.message.HandlerResponse;
import com.ralrolor.hotline.service.message.ReadStatusRequest;
import com.ralrolor.hotline.service.message.UserUpdateRequest;
import com.ralrolor.hotline.util.Logger;

/**
 * Runs a request through the handler of its type, on the calling thread.
 */
public class Helper {

    public static HandlerResponse dispatch(Context context, HandlerRequest request) {
        // A fresh instance per call means no handler object is shared between requests or threads.
        BaseHandler handler = getHandler(request);
        if (handler == null) {
            Logger.error("HOTLINE", "No handler for " + request);
            // Callers must allow for null here; MessageSyncHelper ignores the result, so an
            // unmatched request is only logged.
            return null;
        }
        // Must come before handle, since handlers reach the context and config only through what
        // is set here.
        handler.setContext(context);
        return handler.handle(request);
    }

    private static BaseHandler getHandler(HandlerRequest request) {
        // instanceof also matches subclasses, so an AppVersionRequest lands in this branch and
        // goes to ClientVersionHandler. A new request type that extends a listed one needs its own
        // branch placed above its parent's.
        if (request instanceof ClientVersionRequest) {
            return new ClientVersionHandler();
        } else if (request instanceof ReadStatusRequest) {
            return new ConversationReadHandler();
        } else if (request instanceof ActivityRequest) {
            return new UserActivityHandler();
        } else if (request instanceof UserUpdateRequest) {
            return new UserUpdateHandler();
        }
        return null;
    }
}
