/*
 * Checked exception for chat server calls, carrying only a message.
 */
package com.tordemex.konotor.client;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
