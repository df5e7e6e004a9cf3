/*
 * Numeric property error that records the offending input as text and, when it is known, as a
 * Number. The property name comes from the constraint, and the input text is registered as the
 * first message argument. The nested IllegalNumberFormat covers text that did not parse: it adds
 * the type name and then initialises the message.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * NumberValueException.java
 */

public abstract class NumberValueException extends PropertyException {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    private static final String SCCS_ID =
        "@(#)NumberValueException.java 1.2   03/04/07 SMI";

    private final String myValue;
    private final Number myNumber;

    /**
     * Central constructor. It needs non-null metadata to get the property name, and it registers
     * the text as message argument one before any subclass adds more.
     */
    private NumberValueException(final NumberValueConstraint theMetaData,
				 final String theValue,
				 final Number theNumber) {
        super(theMetaData.getPropertyName());
        super.getSupport().addMessageArg(theValue);

        myValue = theValue;
        myNumber = theNumber;
    }

    public NumberValueException(final NumberValueConstraint theMetaData,
				final String theValue) {
        this(theMetaData, theValue, null);
    }

    public NumberValueException(final NumberValueConstraint theMetaData,
				final Number theNumber) {
        // The text is derived from the number, so new Integer(7) records the value "7" and the
        // number 7. A null number gives null for both.
        this(theMetaData,
	     (theNumber != null ? theNumber.toString() : null),
	     theNumber);
    }

    public final String getValue() { return myValue; }

    public final Number getNumber() { return myNumber; }

    /**
     * Returns null when the exception was built from text alone, because myNumber is then null.
     */
    public final String getNumberString() {
        return (myNumber != null ? myNumber.toString() : null);
    }

    public final static class IllegalNumberFormat
	extends NumberValueException {

	public IllegalNumberFormat(final NumberValueConstraint theMetaData,
				   final String theValue,
				   final String theType,
				   final NumberFormatException theException) {
	    // Argument order is value first (added by the base constructor) and type second.
	    // initMessage runs last, after all arguments are in place.
	    super(theMetaData, theValue);
	    super.getSupport().addMessageArg(theType);
	    super.getSupport().initMessage();
	}
    }
}
