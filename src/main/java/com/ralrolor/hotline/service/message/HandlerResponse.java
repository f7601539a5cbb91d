/*
 * What every handler returns; isSuccess reports the outcome.
 */
package com.ralrolor.hotline.service.message;

public interface HandlerResponse {
    boolean isSuccess();
}
