/*
 * Replacement for the javax.wbem.query API: a small working stand-in, written from its callers.
 * ValueExp: one side of a WQL comparison: a property name or a literal. toString gives it as
 * written in the query (string literals in their single quotes).
 */
package javax.wbem.query;

import java.math.BigDecimal;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;

public class ValueExp {

    private final String text;
    private final boolean property;
    private final Object literal;

    ValueExp(String text, boolean property, Object literal) {
        this.text = text;
        this.property = property;
        this.literal = literal;
    }

    /** The value in an instance: the property's value (null if unset), or the literal. */
    public Object getValue(CIMInstance ci) {
        if (!property) {
            return literal;
        }
        CIMProperty p = ci.getProperty(text);
        return p == null || p.getValue() == null ? null : p.getValue().getValue();
    }

    /** Compares two values: numbers by value, others as text (-2 when they cannot be ordered). */
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : -2;
        }
        if (a instanceof Boolean || b instanceof Boolean) {
            return a.toString().equalsIgnoreCase(b.toString()) ? 0 : -2;
        }
        if (a instanceof Number || b instanceof Number) {
            try {
                return new BigDecimal(a.toString().trim()).compareTo(new BigDecimal(b.toString().trim()));
            } catch (NumberFormatException e) {
                return -2;
            }
        }
        int c = a.toString().compareTo(b.toString());
        return c < 0 ? -1 : (c > 0 ? 1 : 0);
    }

    public String toString() {
        return text;
    }
}
