package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

/**
 * Interface for Long values for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public interface LongValidator extends NumberValidator {

    /**
     * Version marker string; implicitly public static final.
     */
    static final String SCCS_ID = "@(#)LongValidator.java 1.2   03/04/07 SMI";

    /**
     * Primitive long overloads of the NumberValidator checks.
     */
    public boolean isValueValid( long value );
    public void validateValue( long value ) throws NumberValueException;
}
