/*
 * Holds the HTTP status code, wrapped in a StatusLine, and the body text of one server answer.
 */
package com.tordemex.konotor.client.helper;

/**
 * Status and body of an answer of the chat server.
 */
public class HttpResponse {
    private final StatusLine statusLine;
    private final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusLine = new StatusLine(statusCode);
        this.body = body;
    }

    public StatusLine getStatusLine() {
        return statusLine;
    }

    /**
     * Package-private; code outside this package reads the body through
     * HttpClientHelper.getResponseBody.
     */
    String getBody() {
        return body;
    }

    public static class StatusLine {
        private final int statusCode;

        StatusLine(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}
