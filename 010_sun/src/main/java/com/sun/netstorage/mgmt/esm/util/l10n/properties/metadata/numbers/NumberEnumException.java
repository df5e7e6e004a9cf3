/*
 * Thrown by NumberEnum.validateValue when a value is not among the allowed numbers. It keeps the
 * enumeration for getEnum, and adds the text that EnumUtil.toString builds from getEnumNumbers as
 * a message argument.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.EnumUtil;

/**
 * Exception for a Number value outside of a constant enumeration for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public class NumberEnumException extends NumberValueException {

    private static final String SCCS_ID = "@(#)NumberEnumException.java 1.2   03/04/07 SMI";

    public NumberEnumException( final NumberEnum num_enum, final Number value ) {
	super( num_enum, value );
	myEnum = num_enum;

	// Runs after myEnum is set; the argument is appended to whatever the base constructor placed
	// in the message support.
	super.getSupport().addMessageArg( getEnumString() );
    }

    private final NumberEnum myEnum;

    public final NumberEnum getEnum() {
	return myEnum;
    }

    public final Number[] getEnumNumbers() {
	return null;
    }

    public final String getEnumString() {
	return EnumUtil.toString( getEnumNumbers() );
    }
}
