// Stand-in for org.ksoap2.transport.HttpTransportSE (ksoap2-android, not served by any registry here):
// posts the envelope over HttpURLConnection (SOAP 1.1: text/xml + SOAPAction header; SOAP 1.2:
// application/soap+xml with the action parameter), adds the given HTTP headers, and parses the reply
// envelope back into the same envelope (bodyIn). With debug set, requestDump/responseDump keep the
// XML sent and received.
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Posts the envelope as UTF-8 XML and parses the reply back into that same envelope, resetting
 * both dumps at the start of each call. A null action is sent as empty, and one surrounding pair
 * of quotes is stripped before the action is re-quoted. A status of 300 or above with an empty
 * body, or with a content type not containing "xml", throws an IOException. Any other error reply,
 * such as a fault, is still parsed. The connection is always disconnected.
 */
public class HttpTransportSE {

    private static final int DEFAULT_TIMEOUT = 20000;

    protected String url;
    protected int timeout;

    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this(url, DEFAULT_TIMEOUT);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        call(soapAction, envelope, null);
    }

    public void call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers)
            throws IOException, XmlPullParserException {
        if (soapAction == null) {
            soapAction = "";
        }
        requestDump = null;
        responseDump = null;

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        byte[] request = createRequestData(factory, envelope);
        if (debug) {
            requestDump = new String(request, "UTF-8");
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        if (envelope.version == SoapEnvelope.VER12) {
            connection.setRequestProperty("Content-Type",
                    "application/soap+xml;charset=utf-8;action=\"" + unquote(soapAction) + "\"");
        } else {
            connection.setRequestProperty("SOAPAction", "\"" + unquote(soapAction) + "\"");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        }
        if (headers != null) {
            for (HeaderProperty header : headers) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        connection.setFixedLengthStreamingMode(request.length);

        try {
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.flush();
            out.close();

            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] response = in == null ? new byte[0] : readAll(in);
            String contentType = connection.getContentType();
            if (debug) {
                responseDump = new String(response, charsetOf(contentType));
            }
            if (status >= 300 && (response.length == 0 || contentType == null
                    || !contentType.toLowerCase().contains("xml"))) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }

            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new ByteArrayInputStream(response), null);
            envelope.parse(parser);
        } finally {
            connection.disconnect();
        }
    }

    private byte[] createRequestData(XmlPullParserFactory factory, SoapEnvelope envelope)
            throws IOException, XmlPullParserException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        XmlSerializer serializer = factory.newSerializer();
        serializer.setOutput(bytes, "UTF-8");
        serializer.startDocument("UTF-8", null);
        envelope.write(serializer);
        serializer.endDocument();
        serializer.flush();
        return bytes.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return bytes.toByteArray();
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }

    private static String unquote(String action) {
        if (action.length() >= 2 && action.startsWith("\"") && action.endsWith("\"")) {
            return action.substring(1, action.length() - 1);
        }
        return action;
    }
}
