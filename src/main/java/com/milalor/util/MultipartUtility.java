/*
 * Builds a multipart/form-data POST over HttpURLConnection. The constructor opens the connection
 * and its body stream, each addFilePart call streams one file part in call order, and finish
 * writes the closing boundary, reads the answer and disconnects. Part headers go through the
 * PrintWriter and file bytes go straight to the underlying stream, so the writer is flushed before
 * each switch to keep the body in order. finish closes the writer, so parts can only be added
 * between construction and finish.
 */
package com.milalor.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Uploads files as a multipart/form-data POST and returns the answer's lines. */
public class MultipartUtility {

    /**
     * Multipart headers and boundaries end lines with CRLF, not a bare "\n".
     */
    private static final String LINE_FEED = "\r\n";

    private final String boundary;
    private final HttpURLConnection httpConn;
    private final String charset;
    private final OutputStream outputStream;
    private final PrintWriter writer;

    /** Opens the request; each header is sent as an HTTP request header. */
    public MultipartUtility(String requestURL, String charset, Map<String, String> headers) throws IOException {
        this.charset = charset;
        // The boundary separates the parts and must not occur inside any part's content; it is
        // built from the current time in milliseconds.
        boundary = "===" + System.currentTimeMillis() + "===";
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                httpConn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // getOutputStream connects, so every request property, including the extra headers above,
        // has to be set before this line.
        outputStream = httpConn.getOutputStream();
        // Auto-flush acts only on println, which is not used, so the explicit flush calls below
        // decide when header text reaches the stream.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        // Each part opens with "--" and the boundary, then its headers and an empty line.
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(fileName).append("\"").append(LINE_FEED);
        // The type is guessed from the file name, e.g. "photo.jpg" gives image/jpeg; a name it
        // cannot place is sent as application/octet-stream.
        writer.append("Content-Type: ").append(contentType == null ? "application/octet-stream" : contentType).append(LINE_FEED);
        writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
        writer.append(LINE_FEED);
        // Flushed so the part headers reach outputStream before the raw file bytes that are
        // written to it directly.
        writer.flush();

        try (FileInputStream inputStream = new FileInputStream(uploadFile)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
        outputStream.flush();
        // The CRLF after the data ends the part before the next boundary or the closing one.
        writer.append(LINE_FEED);
        writer.flush();
    }

    /** Ends the request and returns the answer line by line; a status other than 200 throws. */
    public List<String> finish() throws IOException {
        List<String> response = new ArrayList<>();
        // The closing boundary carries "--" on both sides to mark the end of the body.
        writer.append("--").append(boundary).append("--").append(LINE_FEED);
        // Closing the writer also closes outputStream, which ends the request body.
        writer.close();

        // The request is completed and its status read here. Only 200 counts as success, so even
        // 201 throws.
        int status = httpConn.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            httpConn.disconnect();
            throw new IOException("Server returned non-OK status: " + status);
        }
        // The answer is decoded with the same charset as the request. readLine strips the line
        // endings, so each list entry is one line without them.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset))) {
            String line;
            while ((line = reader.readLine()) != null) {
                response.add(line);
            }
        }
        httpConn.disconnect();
        return response;
    }
}
