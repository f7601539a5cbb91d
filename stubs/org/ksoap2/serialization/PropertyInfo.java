// Stand-in for org.ksoap2.serialization.PropertyInfo (ksoap2-android, not served by any registry here):
// name, namespace and value of one SoapObject property, as SoapObject.getPropertyInfo() hands it out.
package org.ksoap2.serialization;

public class PropertyInfo {

    public String name;
    public String namespace;
    protected Object value;

    public PropertyInfo() {
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return name + " : " + value;
    }
}
