// Stand-in for org.ksoap2.serialization.SoapPrimitive (ksoap2-android, not served by any registry here):
// the text of a SOAP element without child elements; toString() gives the text.
package org.ksoap2.serialization;

public class SoapPrimitive {

    protected String namespace;
    protected String name;
    protected String value;

    /** namespace and name of the XML Schema type (e.g. xsd, "string"), value = element text. */
    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
