/*
 * Response that reports only success or failure, fixed when it is built.
 */
package com.ralrolor.hotline.service.message;

public class BooleanResponse implements HandlerResponse {
    private final boolean success;

    public BooleanResponse(boolean success) {
        this.success = success;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }
}
