package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

/**
 * Interface for Integer values for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public interface IntegerValidator extends NumberValidator {

    /**
     * Version marker string; implicitly public static final.
     */
    static final String SCCS_ID = "@(#)IntegerValidator.java 1.2   03/04/07 SMI";

    /**
     * Primitive int overloads of the NumberValidator checks.
     */
    public boolean isValueValid( int value );
    public void validateValue( int value ) throws NumberValueException;
}
