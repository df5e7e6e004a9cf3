/*
 * Bounds a property's double values with an optional inclusive minimum and maximum kept by
 * NumberRange, where null means that side is open. Every entry point boxes to Double, so
 * NumberRange's compareTo always sees matching types.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * Range of Double values for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public class DoubleRange extends NumberRange implements DoubleValidator {

    private static final String SCCS_ID = "@(#)DoubleRange.java 1.2   03/04/07 SMI";

    public DoubleRange( final Double min, final Double max ) {
	super( null, min, max );
    }

    public DoubleRange( final double min, final double max ) {
	this( new Double( min ), new Double( max ) );
    }

    public DoubleRange( final double min, final boolean unbounded ) {
	this( new Double( min ), null );
    }

    /**
     * The boolean is ignored; choosing this overload is what leaves the minimum null.
     */
    public DoubleRange( final boolean unbounded, final double max ) {
	this( null, new Double( max ) );
    }

    /**
     * Negating MAX_VALUE gives the most negative finite double. Double.MIN_VALUE would be wrong
     * here, since it is the smallest positive double.
     */
    public double doubleMinimum() {
	return (hasMinimum()) ? getMinimum().doubleValue() : -Double.MAX_VALUE;
    }

    public double doubleMaximum() {
	return (hasMaximum()) ? getMaximum().doubleValue() : Double.MAX_VALUE;
    }

    /**
     * Double.compareTo ranks NaN above every number. NaN therefore fails any range with a maximum,
     * but passes a range that has only a minimum.
     */
    public boolean isValueValid( final double value ) {
	return super.isValueValid( new Double( value ) );
    }

    public void validateValue( final double value ) throws NumberValueException {
	super.validateValue( new Double( value ) );
    }

    public Object parseValue( final String str ) throws PropertyException {
	return NumberUtil.parseValue( str, this );
    }
}
