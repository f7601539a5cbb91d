/*
 * Maps xsd:double in a ksoap2 serialization envelope to java.lang.Double. Once register has added
 * the mapping, the envelope calls writeInstance for Double values it sends and readInstance for
 * elements it reads as xsd:double.
 */
package com.milalor.util;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/** Lets SOAP requests carry double values (xsd:double) and reads them back as Double. */
public class MarshalDouble implements Marshal {

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException {
        // Surrounding whitespace is trimmed first, so " 2.5 " reads as 2.5. Text that is not a
        // number throws NumberFormatException.
        return Double.parseDouble(parser.nextText().trim());
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        // Double.toString writes the value, e.g. 1.0E7 for ten million.
        writer.text(instance.toString());
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        // The pair of the envelope's xsd namespace and "double" is bound to Double.class and to
        // this marshal.
        envelope.addMapping(envelope.xsd, "double", Double.class, this);
    }
}
