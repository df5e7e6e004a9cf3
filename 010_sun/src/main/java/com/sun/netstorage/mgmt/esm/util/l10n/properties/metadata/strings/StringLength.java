/*
 * Length constraint for strings with separate null handling. A single flag accepts or rejects
 * null, and the minimum and maximum lengths apply only to non-null values. isValueValid combines
 * the three checks; validateValue runs them in order and throws the first failure as IsNull,
 * LessThanMin or GreaterThanMax.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;

/**
 * StringLength.java
 */

public final class StringLength extends StringValueConstraint {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    private static final String SCCS_ID =
	"@(#)StringLength.java 1.2   03/04/07 SMI";

    private final boolean myNullValid;
    private final int myMinLen;
    private final int myMaxLen;

    public StringLength(final Name theName,
			final int theMinLen,
			final boolean theNullValid,
			final int theMaxLen) {
	super(theName);
	myMinLen = theMinLen;
	myNullValid = theNullValid;
	myMaxLen = theMaxLen;
    }

    public StringLength(final Name theName,
			final boolean theNullValid,
			final int theMaxLen) {
	// A minimum of -1 means no lower limit, because no length is below it; even the empty string
	// passes.
	this(theName, -1, theNullValid, theMaxLen);
    }

    public StringLength(final Name theName,
			final int theMinLen,
			final boolean theNullValid) {
	// Integer.MAX_VALUE leaves the maximum open.
	this(theName, theMinLen, theNullValid, Integer.MAX_VALUE);
    }

    public boolean isNullValid(final String theValue) {
	boolean aValid = true;

	// Null is rejected only when the flag is false; any non-null string passes this check.
	if ((theValue == null) && (!myNullValid))
	    aValid = false;

	return aValid;
    }

    private void validateNull(final String theValue)
	throws StringValueException {
	if (!isNullValid(theValue))
	    throw new StringValueException.IsNull(this);
    }

    public int getMinLen() { return myMinLen; }

    private boolean isMinLenValid(final String theValue) {
	boolean aValid = true;

	// The minimum is inclusive: with a minimum of 2, "ab" passes and "a" fails. Null skips this
	// test.
	if ((theValue != null) && (theValue.length() < myMinLen))
	    aValid = false;

	return aValid;
    }

    private void validateMinLen(final String theValue)
	throws StringLengthException {
	if (!isMinLenValid(theValue))
	    throw (new StringLengthException.LessThanMin(this,
							 theValue,
							 myMinLen));
    }

    public int getMaxLen() { return myMaxLen; }

    private boolean isMaxLenValid(final String theValue) {
	boolean aValid = true;

	if ((theValue != null) && (theValue.length() > myMaxLen))
	    aValid = false;

	return aValid;
    }

    private void validateMaxLen(final String theValue)
	throws StringLengthException {
	if (!isMaxLenValid(theValue))
	    throw (new StringLengthException.GreaterThanMax(this,
							    theValue,
							    myMaxLen));
    }

    public boolean isValueValid(final String theValue) {
	return ((isNullValid(theValue)) &&
		(isMinLenValid(theValue)) &&
		(isMaxLenValid(theValue)));
    }

    /**
     * The order decides which error is thrown. Null is checked first, so a rejected null gives
     * IsNull. With a minimum of 2 and a maximum of 5, "a" gives LessThanMin with bound 2, and
     * "abcdef" gives GreaterThanMax with bound 5. If the minimum exceeds the maximum, only null
     * can pass.
     */
    public void validateValue(final String theValue)
	throws StringValueException {
	validateNull(theValue);
	validateMinLen(theValue);
	validateMaxLen(theValue);
    }
}
