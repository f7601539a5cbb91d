/*
 * Stand-in for the merchant's SOAP web services (the *Srvcs endpoints): reading a SOAP 1.1 / 1.2
 * request envelope into a small tree and writing answers in the shape the app's ksoap2 parsers read.
 */
package backend;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class SoapXml {

    public static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    /** One element of a request: its local name, text and child elements in document order. */
    public static class Item {
        public final String name;
        public final String text;
        public final boolean isNull;
        public final List<Item> children = new ArrayList<>();

        Item(String name, String text, boolean isNull) {
            this.name = name;
            this.text = text;
            this.isNull = isNull;
        }

        public Item child(String childName) {
            for (Item c : children) {
                if (c.name.equals(childName)) {
                    return c;
                }
            }
            return null;
        }

        public List<Item> all(String childName) {
            List<Item> found = new ArrayList<>();
            for (Item c : children) {
                if (c.name.equals(childName)) {
                    found.add(c);
                }
            }
            return found;
        }

        public boolean has(String childName) {
            Item c = child(childName);
            return c != null && !c.isNull;
        }

        public String str(String childName, String def) {
            Item c = child(childName);
            if (c == null || c.isNull) {
                return def;
            }
            return c.text;
        }

        public String str(String childName) {
            return str(childName, "");
        }

        public int integer(String childName, int def) {
            String v = str(childName, null);
            if (v == null || v.trim().isEmpty()) {
                return def;
            }
            try {
                return (int) Math.round(Double.parseDouble(v.trim()));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public long lng(String childName, long def) {
            String v = str(childName, null);
            if (v == null || v.trim().isEmpty()) {
                return def;
            }
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(v.trim());
                } catch (NumberFormatException e2) {
                    return def;
                }
            }
        }

        public double dbl(String childName, double def) {
            String v = str(childName, null);
            if (v == null || v.trim().isEmpty()) {
                return def;
            }
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public boolean bool(String childName, boolean def) {
            String v = str(childName, null);
            if (v == null || v.trim().isEmpty()) {
                return def;
            }
            return Boolean.parseBoolean(v.trim());
        }

        /** The element's children as a JSON object of strings (repeated or nested children are skipped). */
        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            for (Item c : children) {
                if (c.children.isEmpty()) {
                    o.addProperty(c.name, c.isNull ? "" : c.text);
                }
            }
            return o;
        }
    }

    /** A parsed request: envelope version and the first element of the Body. */
    public static class Request {
        public final String envelopeNs;
        public final String namespace;
        public final Item method;

        Request(String envelopeNs, String namespace, Item method) {
            this.envelopeNs = envelopeNs;
            this.namespace = namespace;
            this.method = method;
        }

        public boolean isSoap12() {
            return SOAP12.equals(envelopeNs);
        }
    }

    public static Request parse(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder b = f.newDocumentBuilder();
        Document doc = b.parse(new ByteArrayInputStream(body));
        Element env = doc.getDocumentElement();
        String envNs = env.getNamespaceURI() == null ? SOAP11 : env.getNamespaceURI();
        Element bodyEl = null;
        for (Element e : elements(env)) {
            if ("Body".equals(localName(e))) {
                bodyEl = e;
            }
        }
        if (bodyEl == null) {
            throw new IllegalArgumentException("no SOAP Body");
        }
        List<Element> first = elements(bodyEl);
        if (first.isEmpty()) {
            throw new IllegalArgumentException("empty SOAP Body");
        }
        Element m = first.get(0);
        return new Request(envNs, m.getNamespaceURI(), toItem(m));
    }

    private static Item toItem(Element e) {
        List<Element> kids = elements(e);
        boolean isNull = "true".equalsIgnoreCase(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"))
                || "true".equalsIgnoreCase(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "null"))
                || "true".equalsIgnoreCase(e.getAttributeNS("http://www.w3.org/1999/XMLSchema-instance", "null"));
        Item item = new Item(localName(e), kids.isEmpty() ? e.getTextContent() : "", isNull);
        for (Element k : kids) {
            item.children.add(toItem(k));
        }
        return item;
    }

    private static String localName(Element e) {
        return e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
    }

    private static List<Element> elements(Element parent) {
        List<Element> list = new ArrayList<>();
        NodeList nl = parent.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                list.add((Element) n);
            }
        }
        return list;
    }

    // ----- answers -----

    public static String escape(String s) {
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    /** Writes one element; a JSON object gives named children, a JSON array repeats the element. */
    public static void element(StringBuilder out, String name, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            out.append('<').append(name).append("/>");
        } else if (value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                element(out, name, e);
            }
        } else if (value.isJsonObject()) {
            out.append('<').append(name).append('>');
            for (Map.Entry<String, JsonElement> en : value.getAsJsonObject().entrySet()) {
                element(out, en.getKey(), en.getValue());
            }
            out.append("</").append(name).append('>');
        } else {
            String text = text(value.getAsJsonPrimitive());
            if (text.isEmpty()) {
                out.append('<').append(name).append("/>");
            } else {
                out.append('<').append(name).append('>').append(escape(text)).append("</").append(name).append('>');
            }
        }
    }

    static String text(JsonPrimitive p) {
        if (p.isNumber()) {
            double d = p.getAsDouble();
            if (d == Math.rint(d) && !p.getAsString().contains(".") && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
            return p.getAsString();
        }
        return p.getAsString();
    }

    /** Envelope around a response element: <ns2:methodResponse xmlns:ns2="ns">content</ns2:methodResponse>. */
    public static String envelope(Request req, String responseName, String content) {
        String ns = req.namespace == null ? "" : req.namespace;
        String envNs = req.isSoap12() ? SOAP12 : SOAP11;
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<S:Envelope xmlns:S=\"" + envNs + "\"><S:Body>"
                + "<ns2:" + responseName + " xmlns:ns2=\"" + escape(ns) + "\">" + content + "</ns2:" + responseName + ">"
                + "</S:Body></S:Envelope>";
    }

    public static String fault(Request req, String message) {
        String body;
        if (req != null && req.isSoap12()) {
            body = "<S:Fault><S:Code><S:Value>S:Receiver</S:Value></S:Code><S:Reason><S:Text xml:lang=\"en\">"
                    + escape(message) + "</S:Text></S:Reason></S:Fault>";
        } else {
            body = "<S:Fault><faultcode>S:Server</faultcode><faultstring>" + escape(message) + "</faultstring></S:Fault>";
        }
        String envNs = req != null && req.isSoap12() ? SOAP12 : SOAP11;
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><S:Envelope xmlns:S=\"" + envNs + "\"><S:Body>" + body
                + "</S:Body></S:Envelope>";
    }

    /** Scalar answer: <return>value</return>. */
    public static String scalar(Object value) {
        StringBuilder b = new StringBuilder();
        element(b, "return", value == null ? null : toJson(value));
        return b.toString();
    }

    /** List answer: one <return> per record (records are JSON objects, strings give string lists). */
    public static String list(JsonArray records) {
        StringBuilder b = new StringBuilder();
        for (JsonElement r : records) {
            element(b, "return", r);
        }
        return b.toString();
    }

    static JsonElement toJson(Object value) {
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(String.valueOf(value));
    }
}
