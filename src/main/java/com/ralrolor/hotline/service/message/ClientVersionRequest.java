package com.ralrolor.hotline.service.message;

/**
 * Asks for the SDK and app version of this client to be sent to the server.
 */
public class ClientVersionRequest implements HandlerRequest {
}
