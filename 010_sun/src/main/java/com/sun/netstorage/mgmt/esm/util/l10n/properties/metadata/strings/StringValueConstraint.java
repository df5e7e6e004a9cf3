/*
 * Base for string constraints that carry a property name. Parsing a string here is just
 * validation, since the value needs no conversion.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.AbstractValueConstraint;

/**
 * StringValueConstraint.java
 */

public abstract class StringValueConstraint extends AbstractValueConstraint
    implements StringValidator {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    private static final String SCCS_ID =
	"@(#)StringValueConstraint.java 1.2   03/04/07 SMI";

    public StringValueConstraint(final Name theName) { super(theName); }

    public Object parseValue(final String theValue)
	throws PropertyException {
	// validateValue is left to subclasses. On failure its exception propagates and nothing is
	// returned; otherwise the input comes back unchanged.
	validateValue(theValue);
	return theValue;
    }
}
