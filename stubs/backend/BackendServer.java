/*
 * Stand-in for the app's back-end servers (the merchant's SOAP services and REST/HTTP endpoints under
 * APP_HOSTNAME / REST_HOSTNAME / FILES_HOSTNAME + merchantPath, and the licence/config server BizmateAPI/GetConfig),
 * in one small HTTP server on the loopback interface. Started in-process with BackendServer.start(port) or on its
 * own with: java -cp <classes>:<gson.jar> backend.BackendServer [port]
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BackendServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final SoapServices soap;
    private final RestServices rest;

    private BackendServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        this.soap = new SoapServices(store);
        this.rest = new RestServices(store, soap);
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the store seeded from store.json. */
    public static BackendServer start(int port) throws Exception {
        return start(port, Store.load());
    }

    public static BackendServer start(int port, Store store) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        BackendServer server = new BackendServer(http, pool, store);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Base URL to put into the app's host settings, e.g. http://127.0.0.1:PORT/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public Store getStore() {
        return store;
    }

    /** The verification code sendCode "sent" to a contact number (what the user would read in the SMS). */
    public String sentCode(String contactNumber) {
        synchronized (store) {
            return soap.sentCodes.get(contactNumber);
        }
    }

    /** The password resetUserPassword issued for a login id (what the user would read in the mail). */
    public String issuedPassword(String loginId) {
        synchronized (store) {
            return soap.issuedPasswords.get(loginId);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening on " + server.getBaseUrl()
                + " (licence server: " + server.getBaseUrl() + "BizmateAPI/GetConfig)");
        Thread.currentThread().join();
    }

    // =====================================================================================================

    private void handle(HttpExchange ex) throws IOException {
        try {
            RestServices.Reply reply = dispatch(ex);
            send(ex, reply);
        } catch (Throwable t) {
            t.printStackTrace();
            RestServices.Reply r = RestServices.Reply.text("Server error: " + t);
            r.status = 500;
            send(ex, r);
        } finally {
            ex.close();
        }
    }

    private RestServices.Reply dispatch(HttpExchange ex) throws Exception {
        String rawPath = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String path = URLDecoder.decode(rawPath, "UTF-8");
        byte[] body = readAll(ex.getRequestBody());
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);

        if (path.equalsIgnoreCase("/BizmateAPI/GetConfig") || path.toLowerCase(Locale.ROOT).endsWith("/bizmateapi/getconfig")) {
            return rest.licence(request(ex, method, path, "", body));
        }
        String trimmed = path.startsWith("/") ? path.substring(1) : path;
        int slash = trimmed.indexOf('/');
        if (slash <= 0) {
            return RestServices.Reply.notFound(path);
        }
        String merchantPath = trimmed.substring(0, slash);
        String rest = trimmed.substring(slash + 1);
        if (rest.endsWith("/")) {
            rest = rest.substring(0, rest.length() - 1);
        }

        if (rest.endsWith("Srvcs") && method.equals("POST")) {
            return soapCall(ex, rest, body);
        }
        RestServices.Req req = request(ex, method, rest, merchantPath, body);
        RestServices.Reply reply = this.rest.handle(req);
        if (reply != null) {
            return reply;
        }
        if (method.equals("GET") || method.equals("HEAD")) {
            synchronized (store) {
                byte[] file = store.files.get(rest);
                if (file != null) {
                    return RestServices.Reply.bytes(contentTypeOf(rest), file);
                }
            }
            if (isImage(rest)) {
                return RestServices.Reply.bytes("image/png", placeholderPng(rest));
            }
        }
        return RestServices.Reply.notFound(path);
    }

    private RestServices.Reply soapCall(HttpExchange ex, String service, byte[] body) {
        SoapXml.Request req = null;
        String xml;
        int status = 200;
        try {
            req = SoapXml.parse(body);
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) {
                    headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
                }
            }
            SoapServices.Answer answer = soap.call(service, req, headers);
            if (answer.fault != null) {
                xml = SoapXml.fault(req, answer.fault);
                status = 500;
            } else {
                xml = SoapXml.envelope(req, answer.responseName, answer.content);
            }
        } catch (Exception e) {
            xml = SoapXml.fault(req, "Bad request: " + e.getMessage());
            status = 500;
        }
        RestServices.Reply r = RestServices.Reply.bytes(req != null && req.isSoap12()
                ? "application/soap+xml; charset=UTF-8" : "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
        r.status = status;
        return r;
    }

    private static RestServices.Req request(HttpExchange ex, String method, String path, String merchantPath, byte[] body) {
        RestServices.Req req = new RestServices.Req();
        req.method = method;
        req.path = path;
        req.merchantPath = merchantPath;
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                req.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
        }
        String host = req.headers.getOrDefault("host", "127.0.0.1");
        req.baseUrl = "http://" + host + "/";
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        String type = req.headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, req.headers.get("content-type"), req);
        } else if (type.contains("json")) {
            req.params.put("body", new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    /** Reads multipart/form-data: file parts become uploads, plain parts become parameters. */
    static void parseMultipart(byte[] body, String contentType, RestServices.Req req) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            String t = part.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = t.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            if (fileName != null) {
                RestServices.Upload u = new RestServices.Upload();
                u.field = name;
                u.fileName = fileName;
                u.data = data;
                req.uploads.add(u);
            } else if (name != null) {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String name) {
        String lower = headers.toLowerCase(Locale.ROOT);
        int i = lower.indexOf("; " + name + "=\"");
        if (i < 0) {
            i = lower.indexOf(";" + name + "=\"");
            if (i < 0) {
                return null;
            }
            i += 1;
        } else {
            i += 2;
        }
        int s = i + name.length() + 2;
        int e = headers.indexOf('"', s);
        return e < 0 ? null : headers.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, RestServices.Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
    }

    // ----- files and placeholder images -----

    static boolean isImage(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif") || p.endsWith(".webp")
                || p.endsWith(".bmp");
    }

    static String contentTypeOf(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".gif")) {
            return "image/gif";
        }
        if (p.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    /** A 64x64 PNG of one solid colour (the colour follows from the path, so images differ). */
    static byte[] placeholderPng(String path) {
        int size = 64;
        int h = path.hashCode();
        byte r = (byte) (96 + ((h >> 16) & 0x7f));
        byte g = (byte) (96 + ((h >> 8) & 0x7f));
        byte b = (byte) (96 + (h & 0x7f));
        byte[] raw = new byte[size * (1 + size * 3)];
        int k = 0;
        for (int y = 0; y < size; y++) {
            raw[k++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[k++] = r;
                raw[k++] = g;
                raw[k++] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            z.write(buf, 0, n);
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, size);
        putInt(ihdr, 4, size);
        ihdr[8] = 8;  // bit depth
        ihdr[9] = 2;  // colour type RGB
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
