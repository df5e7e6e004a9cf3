/*
 * Holds an optional minimum and maximum for a property, with null meaning that side is open, and
 * accepts values within them inclusively. validateValue reuses isValueValid and chooses one of
 * three NumberRangeException subtypes, depending on which bounds exist.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;

/**
 * Abstract range of Number values for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public abstract class NumberRange extends NumberValueConstraint {

    private static final String SCCS_ID = "@(#)NumberRange.java 1.2   03/04/07 SMI";

    public NumberRange( final Name name, final Number min, final Number max ) {
	super( name );
	myMinimum = min;
	myMaximum = max;
    }

    private final Number myMinimum;
    private final Number myMaximum;

    public final boolean hasMinimum() {
	return myMinimum != null;
    }
    final protected Number getMinimum() {
	return myMinimum;
    }

    public final boolean hasMaximum() {
	return myMaximum != null;
    }
    final protected Number getMaximum() {
	return myMaximum;
    }

    /**
     * Both bounds are inclusive: a value equal to min or max passes. The casts assume bound and
     * value share one wrapper type, since for example Integer.compareTo throws ClassCastException
     * on a Long. With neither bound set, every value passes.
     */
    final protected boolean isValueValid( final Number value ) {
	Comparable min = (Comparable)myMinimum;
	Comparable max = (Comparable)myMaximum;

	boolean result = true;
	if ( min != null && min.compareTo( value ) > 0 ) {
	    result = false;
	}
	if ( max != null && max.compareTo( value ) < 0 ) {
	    result = false;
	}

	return result;
    }

    final protected void validateValue( final Number value ) throws
	NumberValueException {
	if ( !isValueValid( value ) ) {
	    // The subtype depends on which bounds exist, not on which one was broken. Bounds 1..5 with
	    // value 7 give OutOfRange, min-only 1 with value 0 gives LessThanMin, and max-only 5 with
	    // value 7 gives GreaterThanMax.
	    if ( myMinimum != null && myMaximum != null ) {
		throw new NumberRangeException.OutOfRange( this, value );
	    } else if ( myMinimum != null ) {
		throw new NumberRangeException.LessThanMin( this, value );
	    } else if ( myMaximum != null ) {
		throw new NumberRangeException.GreaterThanMax( this, value );
	    }
	}
    }
}
