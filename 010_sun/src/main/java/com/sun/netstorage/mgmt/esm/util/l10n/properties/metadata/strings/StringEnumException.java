/*
 * Error for a string that is not in a StringEnum. It keeps the enum and adds a text listing of its
 * members as a message argument, and InvalidItem then initialises the message.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.EnumUtil;

/**
 * StringEnumException.java
 */

public abstract class StringEnumException extends StringValueException {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    private static final String SCCS_ID =
	"@(#)StringEnumException.java 1.2   03/04/07 SMI";

    private final StringEnum myEnum;

    public StringEnumException(final StringEnum theStringEnum,
			       final String theValue) {
	super(theStringEnum, theValue);
	// This field must be set before getEnumString runs on the next line, because that method reads
	// myEnum. The listing uses stringValues() in the default locale, so a LocalizableEnum lists
	// its display text.
	myEnum = theStringEnum;
	super.getSupport().addMessageArg(getEnumString());
    }

    public StringEnum getEnum() { return myEnum; }

    public final String getEnumString() {
	return (EnumUtil.toString(myEnum.stringValues()));
    }

    public static final class InvalidItem extends StringEnumException {
	public InvalidItem(final StringEnum theStringEnum,
			   final String theValue) {
	    super(theStringEnum, theValue);
	    super.getSupport().initMessage();
	}
    }
}
