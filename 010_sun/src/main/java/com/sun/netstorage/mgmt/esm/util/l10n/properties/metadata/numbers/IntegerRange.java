/*
 * Bounds a property's int values with an optional inclusive minimum and maximum held by
 * NumberRange, where null means that side is open. All entry points box to Integer, keeping
 * NumberRange's compareTo on one type.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * Range of Integer values for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public final class IntegerRange extends NumberRange implements IntegerValidator {

    private static final String SCCS_ID = "@(#)IntegerRange.java 1.2   03/04/07 SMI";

    public IntegerRange( final Integer min, final Integer max ) {
	super( null, min, max );
    }

    public IntegerRange( final int min, final int max ) {
	this( new Integer( min ), new Integer( max ) );
    }

    /**
     * The boolean is ignored; this overload exists to leave the maximum null.
     */
    public IntegerRange( final int min, final boolean unbounded ) {
	this( new Integer( min ), null );
    }

    public IntegerRange( final boolean unbounded, final int max ) {
	this( null, new Integer( max ) );
    }

    /**
     * An open side reports the int limits. For example, new IntegerRange(0, true) gives 0 here and
     * Integer.MAX_VALUE from intMaximum.
     */
    public int intMinimum() {
	return (hasMinimum()) ? getMinimum().intValue() : Integer.MIN_VALUE;
    }

    public int intMaximum() {
	return (hasMaximum()) ? getMaximum().intValue() : Integer.MAX_VALUE;
    }

    public boolean isValueValid( final int value ) {
	return super.isValueValid( new Integer( value ) );
    }

    public void validateValue( final int value ) throws NumberValueException {
	super.validateValue( new Integer( value ) );
    }

    public Object parseValue( final String str ) throws PropertyException {
	return NumberUtil.parseValue( str, this );
    }
}
