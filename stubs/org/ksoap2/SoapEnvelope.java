// Stand-in for org.ksoap2.SoapEnvelope (ksoap2-android, not served by any registry here):
// a SOAP 1.0/1.1/1.2 envelope that writes itself to an XmlSerializer and reads a whole
// envelope back from an XmlPullParser (Header skipped, first Body child -> bodyIn, Fault -> SoapFault).
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapEnvelope {

    public static final int VER10 = 100;
    public static final int VER11 = 110;
    /** Same as VER11 (OfflineInputQueryCart names the version this way). */
    public static final int VER110 = 110;
    public static final int VER12 = 120;

    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";
    public static final String ENC2003 = "http://www.w3.org/2003/05/soap-encoding";
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD1999 = "http://www.w3.org/1999/XMLSchema";
    public static final String XSI1999 = "http://www.w3.org/1999/XMLSchema-instance";

    /** What the reply's Body held: a SoapObject (serialization envelope) or a SoapFault. */
    public Object bodyIn;
    /** What write() puts in the Body. */
    public Object bodyOut;
    /** Marks a .NET style service; kept for callers that set it. */
    public boolean dotNet;

    public int version;
    public String env;
    public String enc;
    public String xsi;
    public String xsd;

    public SoapEnvelope(int version) {
        this.version = version;
        if (version == VER10) {
            xsi = XSI1999;
            xsd = XSD1999;
        } else {
            xsi = XSI;
            xsd = XSD;
        }
        if (version < VER12) {
            env = ENV;
            enc = ENC;
        } else {
            env = ENV2003;
            enc = ENC2003;
        }
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Reads a whole envelope; the parser may stand anywhere before the Envelope start tag. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        int type = parser.getEventType();
        while (type != XmlPullParser.START_TAG) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no SOAP Envelope found", parser, null);
            }
            type = parser.next();
        }
        if (!"Envelope".equals(localName(parser))) {
            throw new XmlPullParserException("expected SOAP Envelope, found " + parser.getName(), parser, null);
        }
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of SOAP Envelope", parser, null);
            }
            if (type == XmlPullParser.START_TAG) {
                if ("Body".equals(localName(parser))) {
                    parseBody(parser);
                } else {
                    skipElement(parser);
                }
            }
        }
    }

    /** Parser stands on the Body start tag; leaves it on the Body end tag. */
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean first = true;
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of SOAP Body", parser, null);
            }
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            if (!first) {
                skipElement(parser);
            } else if ("Fault".equals(localName(parser))) {
                bodyIn = readFault(parser);
            } else {
                bodyIn = readBodyElement(parser);
            }
            first = false;
        }
    }

    /** Reads the first Body child; this plain envelope keeps its text only. */
    protected Object readBodyElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        return readText(parser);
    }

    /** Writes the Body content; this plain envelope writes bodyOut as text. */
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut != null) {
            writer.text(bodyOut.toString());
        }
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", xsi);
        writer.setPrefix("d", xsd);
        writer.setPrefix("c", enc);
        writer.setPrefix("v", env);
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Header");
        writer.endTag(env, "Header");
        writer.startTag(env, "Body");
        writeBody(writer);
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
    }

    private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapFault fault = new SoapFault();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of SOAP Fault", parser, null);
            }
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String name = localName(parser);
            if ("faultcode".equals(name)) {
                fault.faultcode = readText(parser);
            } else if ("faultstring".equals(name)) {
                fault.faultstring = readText(parser);
            } else if ("faultactor".equals(name) || "Node".equals(name)) {
                fault.faultactor = readText(parser);
            } else if ("detail".equals(name) || "Detail".equals(name)) {
                fault.detail = readText(parser);
            } else if ("Code".equals(name)) {
                fault.faultcode = readFirstChildText(parser, "Value");
            } else if ("Reason".equals(name)) {
                fault.faultstring = readFirstChildText(parser, "Text");
            } else {
                skipElement(parser);
            }
        }
        return fault;
    }

    /** Text of the first child element called childName; leaves the parser on the end tag. */
    private String readFirstChildText(XmlPullParser parser, String childName)
            throws IOException, XmlPullParserException {
        String text = null;
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
            if (type == XmlPullParser.START_TAG) {
                if (text == null && childName.equals(localName(parser))) {
                    text = readText(parser);
                } else {
                    skipElement(parser);
                }
            }
        }
        return text;
    }

    /** All text inside the current element (nested elements included); ends on its end tag. */
    protected static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder text = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int type = parser.next();
            if (type == XmlPullParser.START_TAG) {
                depth++;
            } else if (type == XmlPullParser.END_TAG) {
                depth--;
            } else if (type == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        return text.toString();
    }

    /** Skips the current element with everything inside it; ends on its end tag. */
    protected static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        readText(parser);
    }

    /** Element name without prefix (the parser may or may not process namespaces). */
    protected static String localName(XmlPullParser parser) {
        String name = parser.getName();
        int colon = name == null ? -1 : name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }
}
