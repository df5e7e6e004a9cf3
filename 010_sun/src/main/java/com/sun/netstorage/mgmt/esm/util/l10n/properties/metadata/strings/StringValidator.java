/*
 * Contract for checking strings: isValueValid answers yes or no, and validateValue throws
 * StringValueException on failure. StringValueConstraint.parseValue relies on the throwing form.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.strings;

/**
 * StringValidator.java
 */

public interface StringValidator {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    String SCCS_ID = "@(#)StringValidator.java 1.2   03/04/07 SMI";

    public abstract boolean isValueValid(String theString);

    public abstract void validateValue(String theString)
        throws StringValueException;
}
