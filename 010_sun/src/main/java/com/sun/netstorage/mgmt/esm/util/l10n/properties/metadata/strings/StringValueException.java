/*
 * Base error for string constraint failures. It takes the property name from the constraint and
 * keeps both the constraint and the offending value for callers, but adds no message arguments
 * itself. Subclasses add their own arguments and then call initMessage.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * StringValueException.java
 */

public abstract class StringValueException extends PropertyException {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    private static final String SCCS_ID =
	"@(#)StringValueException.java 1.2   03/04/07 SMI";

    private final StringValueConstraint myMetadata;
    private final String myValue;

    public StringValueException(final StringValueConstraint theMetaData,
				final String theValue) {
	super(theMetaData.getPropertyName());
	myMetadata = theMetaData;
	myValue = theValue;
    }

    public final StringValueConstraint getMetadata() { return myMetadata; }

    public final String getValue() { return myValue; }

    public final static class IsNull extends StringValueException {
	public IsNull(final StringValueConstraint theMetaData) {
	    // The value is always null here, and no message arguments are added before initMessage.
	    super(theMetaData, null);
	    super.getSupport().initMessage();
	}
    }
}
