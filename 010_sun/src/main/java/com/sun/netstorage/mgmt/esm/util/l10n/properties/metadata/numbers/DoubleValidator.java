package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

/**
 * Interface for Double values for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public interface DoubleValidator extends NumberValidator {

    /**
     * Version marker string; implicitly public static final.
     */
    static final String SCCS_ID = "@(#)DoubleValidator.java 1.2   03/04/07 SMI";

    /**
     * Primitive overloads so callers can check a double without boxing.
     */
    public boolean isValueValid( double value );
    public void validateValue( double value ) throws NumberValueException;
}
