/*
 * Base for failures thrown by NumberRange.validateValue. It keeps the offending range so
 * getMinimum and getMaximum can read its bounds. Each nested subtype adds the bounds it reports as
 * message arguments, and calls initMessage only after those arguments are added.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

/**
 * Abstract exception for a Number value outside of a range for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public abstract class NumberRangeException extends NumberValueException {

    private static final String SCCS_ID = "@(#)NumberRangeException.java 1.2   03/04/07 SMI";

    public NumberRangeException( final NumberRange range, final Number value ) {
	super( range, value );
	myRange = range;
    }

    private final NumberRange myRange;

    public final NumberRange getRange() {
	return myRange;
    }

    /**
     * Null for a range with no minimum. NumberRange.validateValue throws OutOfRange and
     * LessThanMin only when a minimum is set, so those subtypes find it present.
     */
    public final Number getMinimum() {
	return myRange.getMinimum();
    }

    public final Number getMaximum() {
	return myRange.getMaximum();
    }

    /**
     * Thrown when both bounds exist, whichever side the value misses, so the message gets both
     * minimum and maximum.
     */
    public static class OutOfRange extends NumberRangeException {
	public OutOfRange(
	    final NumberRange range, final Number value ) {
	    super( range, value );

	    super.getSupport().addMessageArg( getMinimum() );
	    super.getSupport().addMessageArg( getMaximum() );
	    super.getSupport().initMessage();
	}
    }

    public static class LessThanMin extends NumberRangeException {
	public LessThanMin(
	    final NumberRange range, final Number value ) {
	    super( range, value );

	    super.getSupport().addMessageArg( getMinimum() );
	    super.getSupport().initMessage();
	}
    }

    /**
     * Thrown for a range that has only a maximum, so only that bound is added to the message.
     */
    public static class GreaterThanMax extends NumberRangeException {
	public GreaterThanMax(
	    final NumberRange range, final Number value ) {
	    super( range, value );

	    super.getSupport().addMessageArg( getMaximum() );
	    super.getSupport().initMessage();
	}
    }
}
