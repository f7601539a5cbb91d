package com.milalor.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Plain HTTP calls returning the whole answer as text. HttpURLConnection takes and sends cookies
 * through the JVM default CookieHandler, which UILApplication sets to its CookieManager, so a
 * session opened here (e.g. the web panel login) is kept for the later calls and can be read from
 * UILApplication.cookieManager.
 */
public class HttpConnector {

    private static final int CONNECT_TIMEOUT = 30000;
    private static final int READ_TIMEOUT = 60000;

    /** POSTs an application/x-www-form-urlencoded body ("a=1&b=2"). */
    public String sendPost(String url, String body) throws Exception {
        HttpURLConnection connection = open(url);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            return read(connection);
        } finally {
            connection.disconnect();
        }
    }

    /** POSTs the parameters form-encoded; each value is sent as its String.valueOf. */
    public String sendPost(String url, Map<String, Object> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return sendPost(url, body.toString());
    }

    public String sendGet(String url) throws Exception {
        HttpURLConnection connection = open(url);
        try {
            connection.setRequestMethod("GET");
            return read(connection);
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setUseCaches(false);
        return connection;
    }

    /** The answer's body; an HTTP error status is thrown as an IOException with the error body. */
    private String read(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        if (status >= 400) {
            InputStream error = connection.getErrorStream();
            String message = error == null ? "" : readAll(error);
            throw new IOException("HTTP " + status + " " + message);
        }
        return readAll(connection.getInputStream());
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int count;
            while ((count = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
