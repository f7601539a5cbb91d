package com.ralrolor.hotline;

/**
 * Status carried by {@link com.ralrolor.hotline.service.message.CallbackMessage}; no code in the tree names a value.
 */
public enum HotlineCallbackStatus {
}
