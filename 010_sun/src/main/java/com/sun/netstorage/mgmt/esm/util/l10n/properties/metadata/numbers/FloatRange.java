/*
 * Bounds a property's float values with an optional inclusive minimum and maximum kept by
 * NumberRange, a null bound meaning that side is open. Each entry point boxes to Float so
 * NumberRange compares like with like.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * Range of Float values for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public final class FloatRange extends NumberRange implements FloatValidator {

    private static final String SCCS_ID = "@(#)FloatRange.java 1.2   03/04/07 SMI";

    public FloatRange( final Float min, final Float max ) {
	super( null, min, max );
    }

    public FloatRange( final float min, final float max ) {
	this( new Float( min ), new Float( max ) );
    }

    public FloatRange( final float min, final boolean unbounded ) {
	this( new Float( min ), null );
    }

    /**
     * The boolean is never read; it only picks the overload that leaves the minimum null.
     */
    public FloatRange( final boolean unbounded, final float max ) {
	this( null, new Float( max ) );
    }

    /**
     * The lower fallback is -Float.MAX_VALUE, the most negative finite float. Float.MIN_VALUE is
     * the smallest positive float, not the lowest one.
     */
    public float floatMinimum() {
	return (hasMinimum()) ? getMinimum().floatValue() : -Float.MAX_VALUE;
    }

    public float floatMaximum() {
	return (hasMaximum()) ? getMaximum().floatValue() : Float.MAX_VALUE;
    }

    public boolean isValueValid( final float value ) {
	return super.isValueValid( new Float( value ) );
    }

    public void validateValue( final float value ) throws NumberValueException {
	super.validateValue( new Float( value ) );
    }

    public Object parseValue( final String str ) throws PropertyException {
	return NumberUtil.parseValue( str, this );
    }
}
