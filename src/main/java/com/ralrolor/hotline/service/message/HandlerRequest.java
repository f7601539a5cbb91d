package com.ralrolor.hotline.service.message;

/**
 * A request that {@link com.ralrolor.hotline.service.helper.Helper} hands to the handler of its type.
 */
public interface HandlerRequest {
}
