/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMArgument: a named in or out parameter of a method call, with its value.
 */
package javax.wbem.cim;

public class CIMArgument extends CIMElement {

    private CIMValue value;
    private CIMDataType type;

    public CIMArgument() {
    }

    public CIMArgument(String name) {
        super(name);
    }

    public CIMArgument(String name, CIMValue value) {
        super(name);
        setValue(value);
    }

    public CIMValue getValue() {
        return value;
    }

    public void setValue(CIMValue value) {
        this.value = value;
        if (value != null && type == null) {
            type = value.getType();
        }
    }

    public CIMDataType getType() {
        return type;
    }

    public void setType(CIMDataType type) {
        this.type = type;
    }

    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        CIMValue v = ((CIMArgument) o).value;
        return value == null ? v == null : value.equals(v);
    }

    public String toString() {
        return name + " = " + value;
    }
}
