/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMQualifierType: the declaration of a qualifier (its type, default value and flavors).
 */
package javax.wbem.cim;

import java.util.Vector;

public class CIMQualifierType extends CIMElement {

    private CIMDataType type;
    private CIMValue defaultValue;
    private Vector flavors = new Vector();

    public CIMQualifierType() {
    }

    public CIMQualifierType(String name) {
        super(name);
    }

    public CIMDataType getType() {
        return type;
    }

    public void setType(CIMDataType type) {
        this.type = type;
    }

    public CIMValue getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(CIMValue defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Vector getFlavor() {
        return flavors;
    }

    public void addFlavor(CIMFlavor flavor) {
        if (!flavors.contains(flavor)) {
            flavors.addElement(flavor);
        }
    }

    public String toMOF() {
        return toString();
    }

    public String toString() {
        return "Qualifier " + name + " : " + type
            + (defaultValue == null ? "" : " = " + defaultValue) + ";";
    }
}
