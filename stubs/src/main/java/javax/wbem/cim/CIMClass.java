/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMClass: a CIM class definition: name, superclass, properties (with their qualifiers and
 * default values) and class qualifiers. newInstance gives an instance holding copies of them.
 */
package javax.wbem.cim;

import java.util.Vector;

/**
 * Holds a class definition as a name, an optional superclass name and two Vectors, one of
 * properties and one of qualifiers. Adding a property or qualifier first removes any existing one
 * of the same name, and an added property with no origin class gets this class's name as its
 * origin class. newInstance and clone copy each property by clone, while clone copies the
 * qualifier Vector shallowly. toString writes MOF text and moves a "[]" suffix from the type name
 * to the property name.
 */
public class CIMClass extends CIMElement {

    private String superClass;
    private Vector properties = new Vector();
    private Vector qualifiers = new Vector();
    private boolean keyed;

    public CIMClass() {
    }

    public CIMClass(String name) {
        super(name);
    }

    public String getSuperClass() {
        return superClass;
    }

    public void setSuperClass(String superClass) {
        this.superClass = superClass;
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

    public void addProperty(CIMProperty p) {
        CIMProperty mine = getProperty(p.getName());
        if (mine != null) {
            properties.removeElement(mine);
        }
        if (p.getOriginClass() == null) {
            p.setOriginClass(name);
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

    /** True when marked keyed or when a property is a key. */
    public boolean isKeyed() {
        return keyed || !getKeys().isEmpty();
    }

    public void setIsKeyed(boolean keyed) {
        this.keyed = keyed;
    }

    /** Every property, those inherited from the superclass included. */
    public Vector getAllProperties() {
        return properties;
    }

    public Vector getQualifiers() {
        return qualifiers;
    }

    public void setQualifiers(Vector qualifiers) {
        this.qualifiers = qualifiers == null ? new Vector() : qualifiers;
    }

    public CIMQualifier getQualifier(String qname) {
        return CIMProperty.findQualifier(qualifiers, qname);
    }

    public void addQualifier(CIMQualifier q) {
        CIMQualifier old = getQualifier(q.getName());
        if (old != null) {
            qualifiers.removeElement(old);
        }
        qualifiers.addElement(q);
    }

    public boolean isAssociation() {
        CIMQualifier q = getQualifier("Association");
        return q != null && (q.getValue() == null || !Boolean.FALSE.equals(q.getValue().getValue()));
    }

    public CIMObjectPath getObjectPath() {
        return new CIMObjectPath(name);
    }

    /** An instance of this class holding a copy of every property (with its default value). */
    public CIMInstance newInstance() {
        CIMInstance ci = new CIMInstance();
        ci.setClassName(name);
        Vector v = new Vector();
        for (int i = 0; i < properties.size(); i++) {
            v.addElement(((CIMProperty) properties.elementAt(i)).clone());
        }
        ci.setProperties(v);
        return ci;
    }

    public Object clone() {
        CIMClass c = (CIMClass) super.clone();
        c.properties = new Vector();
        for (int i = 0; i < properties.size(); i++) {
            c.properties.addElement(((CIMProperty) properties.elementAt(i)).clone());
        }
        c.qualifiers = (Vector) qualifiers.clone();
        return c;
    }

    public String toMOF() {
        return toString();
    }

    /** MOF form: [qualifiers] class Name : Super { type Name = default; ... }; */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (!qualifiers.isEmpty()) {
            sb.append('[');
            for (int i = 0; i < qualifiers.size(); i++) {
                sb.append(i > 0 ? ", " : "").append(qualifiers.elementAt(i));
            }
            sb.append("]\n");
        }
        sb.append("class ").append(name);
        if (superClass != null) {
            sb.append(" : ").append(superClass);
        }
        sb.append(" {\n");
        for (int i = 0; i < properties.size(); i++) {
            CIMProperty p = (CIMProperty) properties.elementAt(i);
            String type = String.valueOf(p.getType());
            boolean array = type.endsWith("[]");
            sb.append("    ");
            for (int q = 0; q < p.getQualifiers().size(); q++) {
                sb.append(q > 0 ? ", " : "[").append(p.getQualifiers().elementAt(q));
            }
            sb.append(p.getQualifiers().isEmpty() ? "" : "] ")
                .append(array ? type.substring(0, type.length() - 2) : type).append(' ').append(p.getName()).append(array ? "[]" : "");
            if (p.getValue() != null && p.getValue().getValue() != null) {
                sb.append(" = ").append(p.getValue());
            }
            sb.append(";\n");
        }
        return sb.append("};\n").toString();
    }
}
