package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

/**
 * Thrown by Converter when a value entered for a test parameter lies outside the parameter's
 * range; it carries the value and the range's bounds.
 */
public class NotInRangeException extends Exception {
    public static final String sccs_id = "@(#)NotInRangeException.java";

    private final Object value;
    private final Object min;
    private final Object max;

    public NotInRangeException(Object value, Object min, Object max) {
        super(value + " is not in the range " + min + " to " + max);
        this.value = value;
        this.min = min;
        this.max = max;
    }

    public Object getValue() {
        return value;
    }

    public Object getMin() {
        return min;
    }

    public Object getMax() {
        return max;
    }
}
