/*
 * A HandlerRequest with no fields, for requests that carry no payload.
 */
package com.ralrolor.hotline.service.message;

public class EmptyMessage implements HandlerRequest{

    public EmptyMessage() {
        super();
    }

}
