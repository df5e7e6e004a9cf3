/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMInstance: an instance of a CIM class: its class name and property values. Its object path
 * is the class name with the key properties.
 */
package javax.wbem.cim;

import java.util.Vector;

public class CIMInstance extends CIMElement {

    private String className;
    private Vector properties = new Vector();
    private Vector qualifiers = new Vector();
    private CIMObjectPath objectPath;
    private String alias;

    public CIMInstance() {
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getName() {
        return className;
    }

    public void setName(String name) {
        this.className = name;
    }

    /** The MOF alias of the instance ($name), or null. */
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Vector getProperties() {
        return properties;
    }

    public void setProperties(Vector properties) {
        this.properties = properties == null ? new Vector() : properties;
    }

    public CIMProperty getProperty(String name) {
        return CIMProperty.findProperty(properties, name);
    }

    public CIMProperty getProperty(String name, String originClass) {
        return getProperty(originClass == null ? name : originClass + "." + name);
    }

    /** Sets the value of the named property, adding the property if it is not there. */
    public void setProperty(String name, CIMValue value) {
        CIMProperty p = getProperty(name);
        if (p == null) {
            properties.addElement(new CIMProperty(name, value));
        } else {
            p.setValue(value);
        }
    }

    /** Sets the values of the given properties, adding those that are not there. */
    public void setProperty(Vector props) {
        for (int i = 0; i < props.size(); i++) {
            CIMProperty p = (CIMProperty) props.elementAt(i);
            updatePropertyValue(p);
        }
    }

    /** Sets the value of the property of that name to p's value; adds p if there is none. */
    public void updatePropertyValue(CIMProperty p) {
        CIMProperty mine = getProperty(p.getName());
        if (mine == null) {
            properties.addElement(p);
        } else if (mine != p) {
            mine.setValue(p.getValue());
        }
    }

    public void updatePropertyValues(Vector props) {
        setProperty(props);
    }

    public void addProperty(CIMProperty p) {
        CIMProperty mine = getProperty(p.getName());
        if (mine != null) {
            properties.removeElement(mine);
        }
        properties.addElement(p);
    }

    public Vector getKeys() {
        Vector v = new Vector();
        for (int i = 0; i < properties.size(); i++) {
            CIMProperty p = (CIMProperty) properties.elementAt(i);
            if (p.isKey()) {
                v.addElement(p);
            }
        }
        return v;
    }

    /** The key properties (name and value pairs). */
    public Vector getKeyValuePairs() {
        return getKeys();
    }

    public Vector getQualifiers() {
        return qualifiers;
    }

    public void setQualifiers(Vector qualifiers) {
        this.qualifiers = qualifiers == null ? new Vector() : qualifiers;
    }

    public CIMQualifier getQualifier(String name) {
        return CIMProperty.findQualifier(qualifiers, name);
    }

    /** The path set on this instance, else the class name with the key properties. */
    public CIMObjectPath getObjectPath() {
        if (objectPath != null) {
            return objectPath;
        }
        CIMObjectPath op = new CIMObjectPath(className);
        op.setKeys(getKeys());
        return op;
    }

    public void setObjectPath(CIMObjectPath objectPath) {
        this.objectPath = objectPath;
    }

    /**
     * A copy holding only the listed properties (all when the list is null); its key properties
     * keep their Key qualifier whether or not the other qualifiers are kept, so that its path
     * still carries the keys.
     */
    public CIMInstance filterProperties(String[] propertyList, boolean includeQualifiers,
            boolean includeClassOrigin) {
        CIMInstance ci = new CIMInstance();
        ci.className = className;
        ci.objectPath = objectPath;
        ci.alias = alias;
        if (includeQualifiers) {
            ci.qualifiers = (Vector) qualifiers.clone();
        }
        for (int i = 0; i < properties.size(); i++) {
            CIMProperty p = (CIMProperty) properties.elementAt(i);
            if (propertyList == null || listed(propertyList, p.getName())) {
                CIMProperty copy = (CIMProperty) p.clone();
                if (!includeQualifiers) {
                    CIMQualifier key = p.getQualifier("Key");
                    copy.setQualifiers(null);
                    if (key != null) {
                        copy.addQualifier(key);
                    }
                }
                if (!includeClassOrigin) {
                    copy.setOriginClass(null);
                }
                ci.properties.addElement(copy);
            }
        }
        return ci;
    }

    /** A copy holding only the properties that this instance's own class declares. */
    public CIMInstance localElements() {
        CIMInstance ci = new CIMInstance();
        ci.className = className;
        ci.objectPath = objectPath;
        ci.qualifiers = (Vector) qualifiers.clone();
        for (int i = 0; i < properties.size(); i++) {
            CIMProperty p = (CIMProperty) properties.elementAt(i);
            if (p.getOriginClass() == null || p.getOriginClass().equalsIgnoreCase(className)) {
                ci.properties.addElement(p.clone());
            }
        }
        return ci;
    }

    private static boolean listed(String[] list, String name) {
        for (int i = 0; i < list.length; i++) {
            if (list[i] != null && list[i].equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public Object clone() {
        return filterProperties(null, true, true);
    }

    /** Equal when class names match and every property has an equal value in the other. */
    public boolean equals(Object o) {
        if (!(o instanceof CIMInstance)) {
            return false;
        }
        CIMInstance ci = (CIMInstance) o;
        if (className == null ? ci.className != null : !className.equalsIgnoreCase(ci.className)) {
            return false;
        }
        if (properties.size() != ci.properties.size()) {
            return false;
        }
        for (int i = 0; i < properties.size(); i++) {
            CIMProperty p = (CIMProperty) properties.elementAt(i);
            if (!p.equals(ci.getProperty(p.getName()))) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        return className == null ? 0 : className.toLowerCase().hashCode();
    }

    public String toMOF() {
        return toString();
    }

    /** MOF form: instance of Class { Name = value; ... }; */
    public String toString() {
        StringBuffer sb = new StringBuffer("instance of ").append(className).append(" {\n");
        for (int i = 0; i < properties.size(); i++) {
            sb.append("    ").append(properties.elementAt(i)).append(";\n");
        }
        return sb.append("};\n").toString();
    }
}
