/*
 * Short-typed bounds check built on NumberRange. The constructors box the limits, and null stands
 * for an open side. The short accessors and checks box or unbox around the inherited Number-based
 * versions. parseValue parses through NumberUtil's short overload, with this range as the
 * validator.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * ShortRange.java
 */

public class ShortRange
    extends NumberRange
    implements ShortValidator {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    private static final String SCCS_ID =
        "@(#)ShortRange.java 1.2   03/04/07 SMI";

    public ShortRange(final Short theMinimum,
		      final Short theMaximum) {
        // No property name is supplied; the range is built with a null Name.
        super(null, theMinimum, theMaximum);
    }

    public ShortRange(final short theMinimum,
		      final short theMaximum) {
        this(new Short(theMinimum), new Short(theMaximum));
    }

    /**
     * The boolean only selects this signature and its value is ignored. The maximum is passed as
     * null, leaving that side open; the constructor at the next signature does the same for the
     * minimum.
     */
    public ShortRange(final short theMinimum,
		      final boolean theNull) {
        this(new Short(theMinimum), null);
    }

    public ShortRange(final boolean theNull,
		      final short theMaximum) {
        this(null, new Short(theMaximum));
    }

    public short shortMinimum() {
        // With no minimum set, this reports Short.MIN_VALUE (-32768); shortMaximum likewise falls
        // back to 32767. So new ShortRange((short) 5, true) reports 5 and 32767.
        return (hasMinimum() ? getMinimum().shortValue() : Short.MIN_VALUE);
    }

    public short shortMaximum() {
        return (hasMaximum() ? getMaximum().shortValue() : Short.MAX_VALUE);
    }

    public boolean isValueValid(final short theShort) {
    	return super.isValueValid(new Short(theShort));
    }

    public void validateValue(final short theShort)
	throws NumberValueException {
    	super.validateValue(new Short(theShort));
    }

    public Object parseValue(final String theValue)
	throws PropertyException {
    	return NumberUtil.parseValue(theValue, this);
    }
}
