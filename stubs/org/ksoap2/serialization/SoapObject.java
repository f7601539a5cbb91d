// Stand-in for org.ksoap2.serialization.SoapObject (ksoap2-android, not served by any registry here):
// a SOAP element with named properties kept in insertion (document) order; names may repeat.
// A property asked for by a name it does not have throws a RuntimeException. toString() gives
// name{prop=value; prop2=value2; } (parsed elements without a type are named "anyType", so an
// empty one prints "anyType{}").
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {

    protected String namespace;
    protected String name;
    protected ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.name = name;
        info.setValue(value);
        properties.add(info);
        return this;
    }

    /** Adds a nested object as a property named after the object (element without namespace if null). */
    public SoapObject addSoapObject(SoapObject soapObject) {
        PropertyInfo info = new PropertyInfo();
        info.name = soapObject.getName();
        info.namespace = soapObject.getNamespace();
        info.setValue(soapObject);
        properties.add(info);
        return this;
    }

    /** Property added with its own namespace (used by the envelope when it reads a reply). */
    void addProperty(String namespace, String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.namespace = namespace;
        info.name = name;
        info.setValue(value);
        properties.add(info);
    }

    PropertyInfo getPropertyInfoAt(int index) {
        return properties.get(index);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }

    public Object getProperty(String name) {
        PropertyInfo info = find(name);
        if (info == null) {
            throw new RuntimeException("illegal property: " + name);
        }
        return info.getValue();
    }

    public String getPropertyAsString(String name) {
        Object value = getProperty(name);
        return value == null ? null : value.toString();
    }

    /** The property as text, or defaultThing as text when there is no such property. */
    public String getPropertySafelyAsString(String name, Object defaultThing) {
        PropertyInfo info = find(name);
        if (info == null) {
            return defaultThing == null ? null : defaultThing.toString();
        }
        Object value = info.getValue();
        return value == null ? "" : value.toString();
    }

    public boolean hasProperty(String name) {
        return find(name) != null;
    }

    /** Copies name, namespace and value of property index into propertyInfo. */
    public void getPropertyInfo(int index, PropertyInfo propertyInfo) {
        PropertyInfo info = properties.get(index);
        propertyInfo.name = info.name;
        propertyInfo.namespace = info.namespace;
        propertyInfo.setValue(info.getValue());
    }

    public void setProperty(int index, Object value) {
        properties.get(index).setValue(value);
    }

    private PropertyInfo find(String name) {
        for (int i = 0; i < properties.size(); i++) {
            PropertyInfo info = properties.get(i);
            if (name == null ? info.name == null : name.equals(info.name)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        text.append(name).append('{');
        for (int i = 0; i < properties.size(); i++) {
            PropertyInfo info = properties.get(i);
            text.append(info.name).append('=').append(info.getValue()).append("; ");
        }
        text.append('}');
        return text.toString();
    }
}
