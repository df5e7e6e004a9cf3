/*
 * Bounds a property's long values with an optional inclusive minimum and maximum held by
 * NumberRange, a null bound leaving that side open. Each entry point boxes to Long so NumberRange
 * compares Long against Long.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * Range of Long values for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public class LongRange extends NumberRange implements LongValidator {

    private static final String SCCS_ID = "@(#)LongRange.java 1.2   03/04/07 SMI";

    public LongRange( final Long min, final Long max ) {
	super( null, min, max );
    }

    public LongRange( final long min, final long max ) {
	this( new Long( min ), new Long( max ) );
    }

    public LongRange( final long min, final boolean unbounded ) {
	this( new Long( min ), null );
    }

    /**
     * The boolean is never read; only the overload choice matters, and it leaves the minimum null.
     */
    public LongRange( final boolean unbounded, final long max ) {
	this( null, new Long( max ) );
    }

    /**
     * An open side falls back to the long limits. For example, new LongRange(true, 100L) gives
     * Long.MIN_VALUE here and 100 from longMaximum.
     */
    public long longMinimum() {
	return (hasMinimum()) ? getMinimum().longValue() : Long.MIN_VALUE;
    }

    public long longMaximum() {
	return (hasMaximum()) ? getMaximum().longValue() : Long.MAX_VALUE;
    }

    public boolean isValueValid( final long value ) {
	return super.isValueValid( new Long( value ) );
    }

    public void validateValue( final long value ) throws NumberValueException {
	super.validateValue( new Long( value ) );
    }

    public Object parseValue( final String str ) throws PropertyException {
	return NumberUtil.parseValue( str, this );
    }
}
