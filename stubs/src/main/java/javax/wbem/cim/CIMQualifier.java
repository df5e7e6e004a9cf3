/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMQualifier: a named qualifier value (Key, Description, ...) with its flavors.
 */
package javax.wbem.cim;

import java.util.Vector;

public class CIMQualifier extends CIMElement {

    private CIMValue value;
    private Vector flavors = new Vector();

    public CIMQualifier() {
    }

    public CIMQualifier(String name) {
        super(name);
    }

    public CIMQualifier(String name, CIMValue value) {
        super(name);
        this.value = value;
    }

    /** A qualifier of the given type, with the type's default value and flavors. */
    public CIMQualifier(String name, CIMQualifierType type) {
        super(name);
        if (type != null) {
            this.value = type.getDefaultValue();
            this.flavors.addAll(type.getFlavor());
        }
    }

    public CIMValue getValue() {
        return value;
    }

    public void setValue(CIMValue value) {
        this.value = value;
    }

    public Vector getFlavor() {
        return flavors;
    }

    public void addFlavor(CIMFlavor flavor) {
        if (!flavors.contains(flavor)) {
            flavors.addElement(flavor);
        }
    }

    public Object clone() {
        CIMQualifier q = (CIMQualifier) super.clone();
        q.flavors = (Vector) flavors.clone();
        return q;
    }

    /** MOF form: Name(value), or Name for a true boolean. */
    public String toString() {
        if (value == null || Boolean.TRUE.equals(value.getValue())) {
            return name;
        }
        return name + "(" + value + ")";
    }
}
