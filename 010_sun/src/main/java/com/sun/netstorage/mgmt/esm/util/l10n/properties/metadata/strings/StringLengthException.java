/*
 * Error for a string whose length breaks a StringLength limit. It records the limit that was
 * crossed and registers it as a message argument. LessThanMin and GreaterThanMax differ only in
 * which bound they pass in, and each initialises the message afterwards.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings;

/**
 * StringLengthException.java
 */

public abstract class StringLengthException extends StringValueException {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    private static final String SCCS_ID =
	"@(#)StringLengthException.java 1.2   03/04/07 SMI";

    public static final String BOUND_MINIMUM = "minimum";
    public static final String BOUND_MAXIMUM = "maximum";

    private final int myBound;

    public StringLengthException(final StringLength theStringLength,
				 final String theValue,
				 final int theBound) {
	super(theStringLength, theValue);
	myBound = theBound;
	// The bound is boxed as an Integer message argument. The value itself is not added, because
	// the StringValueException base adds no arguments.
	super.getSupport().addMessageArg(new Integer(theBound));
    }

    public int getBound() { return myBound; }

    public static final class LessThanMin extends StringLengthException {
	public LessThanMin(final StringLength theStringLength,
			   final String theValue,
			   final int theMinLen) {
	    super(theStringLength, theValue, theMinLen);
	    super.getSupport().initMessage();
	}
    }

    public static final class GreaterThanMax extends StringLengthException {
	public GreaterThanMax(final StringLength theStringLength,
			      final String theValue,
			      final int theMaxLen) {
	    super(theStringLength, theValue, theMaxLen);
	    super.getSupport().initMessage();
	}
    }
}
