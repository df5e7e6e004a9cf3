/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMProperty: a named, typed property value with its qualifiers; a key when it carries a true
 * Key qualifier (or is marked as key).
 */
package javax.wbem.cim;

import java.util.Vector;

public class CIMProperty extends CIMElement {

    private CIMValue value;
    private CIMDataType type;
    private Vector qualifiers = new Vector();
    private String originClass;

    public CIMProperty() {
    }

    public CIMProperty(String name) {
        super(name);
    }

    public CIMProperty(String name, CIMValue value) {
        super(name);
        setValue(value);
    }

    public CIMValue getValue() {
        return value;
    }

    /** Sets the value; the property takes the value's type when it has none yet. */
    public void setValue(CIMValue value) {
        this.value = value;
        if (value != null && (type == null || type.getType() == CIMDataType.NULL)) {
            type = value.getType();
        }
    }

    public CIMDataType getType() {
        return type;
    }

    public void setType(CIMDataType type) {
        this.type = type;
    }

    public boolean isReference() {
        return type != null && type.isReferenceType();
    }

    public String getOriginClass() {
        return originClass;
    }

    public void setOriginClass(String originClass) {
        this.originClass = originClass;
    }

    public Vector getQualifiers() {
        return qualifiers;
    }

    public void setQualifiers(Vector qualifiers) {
        this.qualifiers = qualifiers == null ? new Vector() : qualifiers;
    }

    public CIMQualifier getQualifier(String qname) {
        return findQualifier(qualifiers, qname);
    }

    public void addQualifier(CIMQualifier q) {
        CIMQualifier old = getQualifier(q.getName());
        if (old != null) {
            qualifiers.removeElement(old);
        }
        qualifiers.addElement(q);
    }

    public void removeQualifier(String qname) {
        CIMQualifier q = getQualifier(qname);
        if (q != null) {
            qualifiers.removeElement(q);
        }
    }

    /** Marks or unmarks this property as a key, through its Key qualifier. */
    public void setKey(boolean key) {
        CIMQualifier q = getQualifier("Key");
        if (q != null) {
            qualifiers.removeElement(q);
        }
        if (key) {
            qualifiers.addElement(new CIMQualifier("Key", CIMValue.TRUE));
        }
    }

    public boolean isKey() {
        CIMQualifier q = getQualifier("Key");
        return q != null && (q.getValue() == null || !Boolean.FALSE.equals(q.getValue().getValue()));
    }

    public Object clone() {
        CIMProperty p = (CIMProperty) super.clone();
        p.qualifiers = new Vector();
        for (int i = 0; i < qualifiers.size(); i++) {
            p.qualifiers.addElement(((CIMQualifier) qualifiers.elementAt(i)).clone());
        }
        return p;
    }

    /** Equal when names match (without regard to case) and values are equal. */
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        CIMValue v = ((CIMProperty) o).value;
        return value == null ? v == null : value.equals(v);
    }

    /** MOF form: Name = value */
    public String toString() {
        return name + " = " + value;
    }

    static CIMQualifier findQualifier(Vector qualifiers, String qname) {
        for (int i = 0; i < qualifiers.size(); i++) {
            CIMQualifier q = (CIMQualifier) qualifiers.elementAt(i);
            if (q.getName() != null && q.getName().equalsIgnoreCase(qname)) {
                return q;
            }
        }
        return null;
    }

    static CIMProperty findProperty(Vector properties, String pname) {
        if (pname == null) {
            return null;
        }
        int dot = pname.lastIndexOf('.');
        String origin = dot < 0 ? null : pname.substring(0, dot);
        String n = dot < 0 ? pname : pname.substring(dot + 1);
        for (int i = 0; i < properties.size(); i++) {
            CIMProperty p = (CIMProperty) properties.elementAt(i);
            if (p.getName() != null && p.getName().equalsIgnoreCase(n)
                    && (origin == null || origin.equalsIgnoreCase(p.getOriginClass()))) {
                return p;
            }
        }
        return null;
    }
}
