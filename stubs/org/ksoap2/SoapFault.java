// Stand-in for org.ksoap2.SoapFault (ksoap2-android, not served by any registry here):
// the Fault element of a SOAP 1.1 or 1.2 reply; SoapEnvelope.parse() puts it in bodyIn and
// SoapSerializationEnvelope.getResponse() throws it.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;
    public String faultactor;
    /** Text of the detail element (SOAP 1.1 detail / SOAP 1.2 Detail), or null. */
    public String detail;

    public SoapFault() {
        super();
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
                + "' faultactor: '" + faultactor + "' detail: " + detail;
    }
}
