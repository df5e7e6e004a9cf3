package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

/**
 * Interface for Float values for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public interface FloatValidator extends NumberValidator {

    /**
     * Version marker string; implicitly public static final.
     */
    static final String SCCS_ID = "@(#)FloatValidator.java 1.2   03/04/07 SMI";

    /**
     * Primitive float overloads of the NumberValidator checks.
     */
    public boolean isValueValid( float value );
    public void validateValue( float value ) throws NumberValueException;
}
