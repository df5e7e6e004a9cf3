/*
 * Base for numeric constraints that carry a property name and check boxed Number values.
 * Subclasses supply both checks: one answers yes or no, and the other throws NumberValueException.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.AbstractValueConstraint;

/**
 * NumberValueConstraint.java
 */

public abstract class NumberValueConstraint
    extends AbstractValueConstraint
    implements NumberValidator {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    private static final String SCCS_ID =
        "@(#)NumberValueConstraint.java 1.2   03/04/07 SMI";

    public NumberValueConstraint(final Name theName) {
        super(theName);
    }

    /**
     * Both checks take a boxed Number. isValueValid only reports the result, while validateValue
     * signals a failure by throwing.
     */
    protected abstract boolean isValueValid(final Number theNumber);

    protected abstract void validateValue(final Number theNumber)
        throws NumberValueException;
}
