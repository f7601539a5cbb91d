// Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope (ksoap2-android, not served by any
// registry here): writes bodyOut (a SoapObject tree) as the Body and reads the reply's first Body
// child into SoapObject / SoapPrimitive values. Element with child elements -> SoapObject (children in
// document order); element with text -> SoapPrimitive; empty element -> empty SoapObject "anyType";
// xsi:nil -> null; an xsi:type with a registered Marshal -> that Marshal's value.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.HashMap;

public class SoapSerializationEnvelope extends SoapEnvelope {

    private static final String ANY_TYPE = "anyType";

    private static class Mapping {
        String namespace;
        String name;
        Marshal marshal;
    }

    private final HashMap<Class<?>, Mapping> classMappings = new HashMap<Class<?>, Mapping>();
    private final HashMap<String, Mapping> typeMappings = new HashMap<String, Mapping>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** Values of clazz are written by marshal, elements typed namespace:name are read by it. */
    public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
        Mapping mapping = new Mapping();
        mapping.namespace = namespace;
        mapping.name = name;
        mapping.marshal = marshal;
        if (clazz != null) {
            classMappings.put(clazz, mapping);
        }
        typeMappings.put(namespace + ":" + name, mapping);
    }

    /**
     * The result of the call: the only property of bodyIn, or bodyIn itself when it has
     * several (or none). A fault is thrown.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (bodyIn instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyIn;
            if (body.getPropertyCount() == 1) {
                return body.getProperty(0);
            }
        }
        return bodyIn;
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyOut;
            String namespace = emptyToNull(body.getNamespace());
            writer.startTag(namespace, body.getName());
            writeProperties(writer, body);
            writer.endTag(namespace, body.getName());
        } else {
            super.writeBody(writer);
        }
    }

    private void writeProperties(XmlSerializer writer, SoapObject object) throws IOException {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            PropertyInfo info = object.getPropertyInfoAt(i);
            String namespace = emptyToNull(info.namespace);
            Object value = info.getValue();
            writer.startTag(namespace, info.name);
            if (value == null) {
                writer.attribute(xsi, "nil", "true");
            } else if (value instanceof SoapObject) {
                writeProperties(writer, (SoapObject) value);
            } else {
                Mapping mapping = classMappings.get(value.getClass());
                if (mapping != null) {
                    String prefix = writer.getPrefix(mapping.namespace, false);
                    writer.attribute(xsi, "type", prefix == null || prefix.length() == 0
                            ? mapping.name : prefix + ":" + mapping.name);
                    mapping.marshal.writeInstance(writer, value);
                } else {
                    writer.text(value.toString());
                }
            }
            writer.endTag(namespace, info.name);
        }
    }

    /** The first Body child becomes a SoapObject named after the element. */
    @Override
    protected Object readBodyElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject body = new SoapObject(elementNamespace(parser), localName(parser));
        Object content = readContent(parser, body);
        return content instanceof SoapObject ? content : body;
    }

    /** Value of the element the parser stands on; leaves the parser on its end tag. */
    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        if ("true".equals(xsiAttribute(parser, "nil")) || "true".equals(xsiAttribute(parser, "null"))) {
            readText(parser);
            return null;
        }
        String typeNamespace = xsd;
        String typeName = null;
        String type = xsiAttribute(parser, "type");
        if (type != null) {
            int colon = type.indexOf(':');
            typeName = colon < 0 ? type : type.substring(colon + 1);
            String prefix = colon < 0 ? "" : type.substring(0, colon);
            String resolved = parser.getNamespace(prefix);
            if (resolved != null) {
                typeNamespace = resolved;
            }
            Mapping mapping = typeMappings.get(typeNamespace + ":" + typeName);
            if (mapping != null) {
                return mapping.marshal.readInstance(parser, typeNamespace, typeName, null);
            }
        }
        SoapObject object = new SoapObject(type == null ? xsd : typeNamespace, typeName == null ? ANY_TYPE : typeName);
        Object content = readContent(parser, object);
        if (content instanceof String) {
            return new SoapPrimitive(typeNamespace, typeName == null ? "string" : typeName, (String) content);
        }
        return object;
    }

    /**
     * Reads the children of the current element into object. Returns object when the element
     * had child elements or was empty, else the element's text.
     */
    private Object readContent(XmlPullParser parser, SoapObject object)
            throws IOException, XmlPullParserException {
        StringBuilder text = new StringBuilder();
        boolean hasChildren = false;
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                hasChildren = true;
                String namespace = elementNamespace(parser);
                String name = localName(parser);
                object.addProperty(namespace, name, readElement(parser));
            } else if (type == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        if (hasChildren || text.length() == 0) {
            return object;
        }
        return text.toString();
    }

    /** Namespace of the current element, also when the parser does not process namespaces. */
    private static String elementNamespace(XmlPullParser parser) {
        String namespace = parser.getNamespace();
        if (namespace != null && namespace.length() > 0) {
            return namespace;
        }
        String name = parser.getName();
        int colon = name.indexOf(':');
        String resolved = parser.getNamespace(colon < 0 ? "" : name.substring(0, colon));
        return resolved == null ? "" : resolved;
    }

    /** An attribute of the XML Schema instance namespace, e.g. type or nil, or null. */
    private String xsiAttribute(XmlPullParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeNamespace = parser.getAttributeNamespace(i);
            int colon = attributeName.indexOf(':');
            if (colon >= 0) {
                attributeNamespace = parser.getNamespace(attributeName.substring(0, colon));
                attributeName = attributeName.substring(colon + 1);
            }
            // a parser that does not process namespaces resolves no prefix: trust the prefix then
            if (name.equals(attributeName) && (XSI.equals(attributeNamespace)
                    || XSI1999.equals(attributeNamespace) || (colon >= 0 && attributeNamespace == null))) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    private static String emptyToNull(String s) {
        return s == null || s.length() == 0 ? null : s;
    }
}
