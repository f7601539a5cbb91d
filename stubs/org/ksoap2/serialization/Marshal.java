// Stand-in for org.ksoap2.serialization.Marshal (ksoap2-android, not served by any registry here):
// reads and writes values of one XML Schema type; registered on a SoapSerializationEnvelope
// through addMapping() (com.milalor.util.MarshalDouble does this for double).
package org.ksoap2.serialization;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public interface Marshal {

    /**
     * Reads the value of the element the parser stands on (a start tag) and leaves the parser
     * on that element's end tag.
     */
    Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException;

    /** Writes the content of the element (the tag itself is already open). */
    void writeInstance(XmlSerializer writer, Object instance) throws IOException;

    /** Registers this marshal on the envelope (envelope.addMapping(...)). */
    void register(SoapSerializationEnvelope envelope);
}
