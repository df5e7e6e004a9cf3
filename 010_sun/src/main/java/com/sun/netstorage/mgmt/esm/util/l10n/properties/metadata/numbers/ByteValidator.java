package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

/**
 * Interface for Byte values for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public interface ByteValidator extends NumberValidator {

    /**
     * Version marker string; interface fields are implicitly public static final.
     */
    static final String SCCS_ID = "@(#)ByteValidator.java 1.2   03/04/07 SMI";

    /**
     * Primitive overloads let callers test a byte without boxing it themselves.
     */
    public boolean isValueValid( byte value );
    public void validateValue( byte value ) throws NumberValueException;
}
