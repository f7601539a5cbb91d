/*
 * Sends JSON bodies by POST to paths under the configured chat server domain. It returns the
 * status code together with the body read as UTF-8 text, taken from the error stream for codes 400
 * and up.
 */
package com.tordemex.konotor.client.helper;

import android.content.Context;

import com.ralrolor.hotline.common.HotlineConfig2;
import com.ralrolor.hotline.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends JSON to the chat server named by {@link HotlineConfig2#getDomain()}.
 */
public class HttpClientHelper {
    public static final String TAG = "HOTLINE";
    /**
     * Applied separately to connecting and to each read, so one call can take longer than 30
     * seconds in all.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    private final HotlineConfig2 config;

    public HttpClientHelper(Context context) {
        config = HotlineConfig2.getInstance(context);
    }

    public static String getResponseBody(HttpResponse response) {
        return response.getBody();
    }

    /**
     * Tells the server up to which message the user has read a conversation.
     */
    public HttpResponse postConversationReadStatus(String userName, String json) throws IOException {
        return post("/users/" + encode(userName) + "/conversations/read_status", json);
    }

    /**
     * POSTs the JSON to the path of the chat server and returns its answer.
     */
    public HttpResponse post(String path, String json) throws IOException {
        URL url = new URL(config.getDomain() + path);
        Logger.i(TAG, "POST " + url);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            // A null body is sent as an empty one.
            out.write((json == null ? "" : json).getBytes("UTF-8"));
            out.close();

            int code = connection.getResponseCode();
            // HttpURLConnection throws on getInputStream for error codes, so the error body is
            // read from getErrorStream instead.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new HttpResponse(code, readAll(in));
        } finally {
            // Disconnect runs only after readAll has consumed the whole body inside the try.
            connection.disconnect();
        }
    }

    private static String encode(String value) throws IOException {
        // URLEncoder writes spaces as +, which a path segment would keep literally, so they become
        // %20: "a b" gives a%20b.
        return URLEncoder.encode(value == null ? "" : value, "UTF-8").replace("+", "%20");
    }

    private static String readAll(InputStream in) throws IOException {
        // getErrorStream can be null when the answer has no body; that case becomes an empty
        // string.
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
