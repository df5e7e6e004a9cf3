/*
 * Typed contract for checking short values without boxing: isValueValid answers yes or no, and
 * validateValue throws NumberValueException. NumberUtil's short parseValue calls validateValue on
 * each successfully parsed value.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

/**
 * ShortValidator.java
 */

public interface ShortValidator extends NumberValidator {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    String SCCS_ID = "@(#)ShortValidator.java 1.2   03/04/07 SMI";

    public abstract boolean isValueValid(short theShort);

    public abstract void validateValue(short theShort)
        throws NumberValueException;
}
