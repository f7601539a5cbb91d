/*
 * Priority passed to triggerSync, which only logs it along with the reason.
 */
package com.ralrolor.hotline.service.message;

public enum MessagePriority {
    IMMEDIATE
}
