/*
 * Stand-in for the app's back-end servers (the merchant's SOAP services and REST/HTTP endpoints under
 * APP_HOSTNAME / REST_HOSTNAME / FILES_HOSTNAME + merchantPath, and the licence/config server BizmateAPI/GetConfig),
 * in one small HTTP server on the loopback interface. Started in-process with BackendServer.start(port) or on its
 * own with: java -cp <classes>:<gson.jar> backend.BackendServer [port]
 * The HTTP layer is a plain socket server: the JDK's com.sun.net.httpserver answers 400 to request paths starting
 * with "//", and the app builds such URLs (APP_HOSTNAME + "/" + merchantPath + "/GeneratePDFInvoice...").
 */
package backend;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    private final ServerSocket socket;
    private final ExecutorService pool;
    private final Store store;
    private final SoapServices soap;
    private final RestServices rest;
    private volatile boolean running = true;

    private BackendServer(ServerSocket socket, ExecutorService pool, Store store) {
        this.socket = socket;
        this.pool = pool;
        this.store = store;
        this.soap = new SoapServices(store);
        this.rest = new RestServices(store, soap);
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the store seeded from store.json. */
    public static BackendServer start(int port) throws IOException {
        Store store;
        try {
            store = Store.load();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("store.json could not be read: " + e.getMessage(), e);
        }
        return start(port, store);
    }

    public static BackendServer start(int port, Store store) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        ExecutorService pool = Executors.newFixedThreadPool(16, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        final BackendServer server = new BackendServer(socket, pool, store);
        Thread acceptor = new Thread(server::acceptLoop, "backend-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    private void acceptLoop() {
        while (running) {
            try {
                final Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getPort() {
        return socket.getLocalPort();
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
        running = false;
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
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

    /** One HTTP request as read from the socket. */
    static class HttpRequest {
        String method;
        String rawPath;
        String rawQuery;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            sock.setSoTimeout(60000);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream out = new BufferedOutputStream(sock.getOutputStream());
            HttpRequest req = readRequest(in, out);
            if (req == null) {
                return;
            }
            RestServices.Reply reply;
            try {
                reply = dispatch(req);
            } catch (Throwable t) {
                t.printStackTrace();
                reply = RestServices.Reply.text("Server error: " + t);
                reply.status = 500;
            }
            send(out, req, reply);
            out.flush();
        } catch (SocketException e) {
            // the client went away
        } catch (IOException e) {
            if (running) {
                e.printStackTrace();
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c < 0 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static HttpRequest readRequest(InputStream in, OutputStream out) throws IOException {
        String first = readLine(in);
        while (first != null && first.isEmpty()) {
            first = readLine(in);
        }
        if (first == null) {
            return null;
        }
        String[] parts = first.split(" ");
        if (parts.length < 2) {
            return null;
        }
        HttpRequest req = new HttpRequest();
        req.method = parts[0].toUpperCase(Locale.ROOT);
        String target = parts[1];
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int q = target.indexOf('?');
        req.rawPath = q < 0 ? target : target.substring(0, q);
        req.rawQuery = q < 0 ? null : target.substring(q + 1);
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                if (!req.headers.containsKey(key)) {
                    req.headers.put(key, line.substring(colon + 1).trim());
                }
            }
        }
        if ("100-continue".equalsIgnoreCase(req.headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(req.headers.get("transfer-encoding"))) {
            while (true) {
                String size = readLine(in);
                if (size == null) {
                    break;
                }
                int semi = size.indexOf(';');
                int n = Integer.parseInt((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
                if (n == 0) {
                    while ((line = readLine(in)) != null && !line.isEmpty()) {
                        // trailer
                    }
                    break;
                }
                copy(in, body, n);
                readLine(in);
            }
        } else if (req.headers.containsKey("content-length")) {
            copy(in, body, Integer.parseInt(req.headers.get("content-length").trim()));
        }
        req.body = body.toByteArray();
        return req;
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, Math.min(buf.length, n));
            if (r < 0) {
                break;
            }
            out.write(buf, 0, r);
            n -= r;
        }
    }

    private RestServices.Reply dispatch(HttpRequest ex) throws Exception {
        String rawPath = ex.rawPath.replaceAll("/{2,}", "/");
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8");
        byte[] body = ex.body;
        String method = ex.method;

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

    private RestServices.Reply soapCall(HttpRequest ex, String service, byte[] body) {
        SoapXml.Request req = null;
        String xml;
        int status = 200;
        try {
            req = SoapXml.parse(body);
            SoapServices.Answer answer = soap.call(service, req, ex.headers);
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

    private static RestServices.Req request(HttpRequest ex, String method, String path, String merchantPath, byte[] body) {
        RestServices.Req req = new RestServices.Req();
        req.method = method;
        req.path = path;
        req.merchantPath = merchantPath;
        req.headers.putAll(ex.headers);
        String host = req.headers.getOrDefault("host", "127.0.0.1");
        req.baseUrl = "http://" + host + "/";
        parseForm(ex.rawQuery, req.params);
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

    private static void send(OutputStream out, HttpRequest req, RestServices.Reply reply) throws IOException {
        StringBuilder h = new StringBuilder();
        h.append("HTTP/1.1 ").append(reply.status).append(' ').append(reason(reply.status)).append("\r\n");
        h.append("Content-Type: ").append(reply.contentType).append("\r\n");
        h.append("Content-Length: ").append(reply.body.length).append("\r\n");
        h.append("Connection: close\r\n");
        for (Map.Entry<String, String> e : reply.headers.entrySet()) {
            h.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        h.append("\r\n");
        out.write(h.toString().getBytes(StandardCharsets.UTF_8));
        if (!"HEAD".equals(req.method)) {
            out.write(reply.body);
        }
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 500: return "Internal Server Error";
            default: return "Status";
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
