/*
 * Enumerated set of allowed short values built on NumberEnum. It boxes shorts on the way in,
 * unboxes them on the way out, and forwards checks to the inherited Number-based isValueValid and
 * validateValue. parseValue sends text through NumberUtil's short overload, with this set as the
 * validator.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * ShortEnum.java
 */

public class ShortEnum
    extends NumberEnum
    implements ShortValidator {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    private static final String SCCS_ID =
        "@(#)ShortEnum.java 1.2   03/04/07 SMI";

    public static Short[] toObjectArray(final short[] theShorts) {
        // A null input yields an empty array rather than null.
        final int aLength = (theShorts != null ? theShorts.length : 0);
        final Short[] aShorts = new Short[aLength];

        for (int i = 0; i < aLength; i++)
            aShorts[i] = new Short(theShorts[i]);

        return aShorts;
    }

    public static short[] toPrimitiveArray(final Number[] theNumbers) {
        final int aLength = (theNumbers != null ? theNumbers.length : 0);
        final short[] aShorts = new short[aLength];

        // Each element is narrowed with shortValue, so an Integer of 70000 becomes 4464 (70000
        // minus 65536). A null input again gives an empty array.
        for (int i = 0; i < aLength; i++)
            aShorts[i] = theNumbers[i].shortValue();

        return aShorts;
    }

    public ShortEnum(final Name theName) { super(theName); }

    public ShortEnum(final Name theName,
		     final Short[] theShorts) {
        super(theName, theShorts);
    }

    public ShortEnum(final Name theName,
		     final short[] theShorts) {
        super(theName, toObjectArray(theShorts));
    }

    public void add(final short theShort) {
        super.add(new Short(theShort));
    }

    public void addAll(final short[] theShorts) {
        super.addAll(toObjectArray(theShorts));
    }

    public short[] shortValues() {
        // Copies the current members into a fresh short array on each call.
        return toPrimitiveArray(super.toArray());
    }

    public boolean isValueValid(final short theShort) {
        return super.isValueValid(new Short(theShort));
    }

    public void validateValue(final short theShort)
	throws NumberValueException {
    	// Boxes the value so the inherited Number check decides membership; a failure surfaces as
    	// NumberValueException.
    	super.validateValue(new Short(theShort));
    }

    public Object parseValue(final String theValue)
	throws PropertyException {
    	// Resolves to the ShortValidator overload, so unparsable or out-of-short-range text raises
    	// IllegalNumberFormat before membership is checked.
    	return NumberUtil.parseValue(theValue, this);
    }
}
