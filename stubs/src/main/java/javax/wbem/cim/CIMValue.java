/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMValue: a typed CIM value; array values are held as a Vector. toString prints the MOF form
 * callers parse: strings and references in double quotes, numbers and datetimes plain, arrays
 * as {a,b}.
 */
package javax.wbem.cim;

import java.io.Serializable;
import java.util.Vector;

public class CIMValue implements Serializable {

    public static final CIMValue TRUE = new CIMValue(Boolean.TRUE);
    public static final CIMValue FALSE = new CIMValue(Boolean.FALSE);

    private final Object value;
    private final CIMDataType type;

    public CIMValue(Object value) {
        this(value, null);
    }

    /**
     * Java arrays are kept as a Vector of their elements; a null type is taken from the value (a
     * path's: a reference to its class).
     */
    public CIMValue(Object value, CIMDataType type) {
        if (value != null && value.getClass().isArray() && !(value instanceof char[])) {
            Object[] a = (Object[]) value;
            Vector v = new Vector(a.length);
            for (int i = 0; i < a.length; i++) {
                v.addElement(a[i]);
            }
            value = v;
        }
        this.value = value;
        this.type = type != null ? type : value instanceof CIMObjectPath
            ? new CIMDataType(((CIMObjectPath) value).getObjectName())
            : new CIMDataType(CIMDataType.findType(value));
    }

    /** The CIM boolean value of b. */
    public static CIMValue getCIMValue(boolean b) {
        return b ? TRUE : FALSE;
    }

    public Object getValue() {
        return value;
    }

    public CIMDataType getType() {
        return type;
    }

    /** True when the value is null. */
    public boolean isNullValue() {
        return value == null;
    }

    public boolean isNull() {
        return isNullValue();
    }

    public boolean isArrayValue() {
        return value instanceof Vector;
    }

    public boolean isEmpty() {
        return value == null || (value instanceof Vector && ((Vector) value).isEmpty());
    }

    public int size() {
        return value instanceof Vector ? ((Vector) value).size() : (value == null ? 0 : 1);
    }

    /** Equal when both hold equal values (the type is not compared). */
    public boolean equals(Object o) {
        if (!(o instanceof CIMValue)) {
            return false;
        }
        Object v = ((CIMValue) o).value;
        return value == null ? v == null : value.equals(v);
    }

    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    public String toString() {
        return mof(value);
    }

    /** The MOF form of the value, as toString. */
    public String toMOF() {
        return mof(value);
    }

    /** One value in MOF form. */
    static String mof(Object v) {
        if (v == null) {
            return "null";
        }
        if (v instanceof Vector) {
            StringBuffer sb = new StringBuffer("{");
            Vector vec = (Vector) v;
            for (int i = 0; i < vec.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(mof(vec.elementAt(i)));
            }
            return sb.append('}').toString();
        }
        if (v instanceof String || v instanceof CIMObjectPath) {
            return quote(v.toString());
        }
        if (v instanceof Character) {
            return "'" + v + "'";
        }
        return v.toString();
    }

    /** s in double quotes, with quotes and backslashes escaped by a backslash. */
    static String quote(String s) {
        StringBuffer sb = new StringBuffer(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.append('"').toString();
    }
}
