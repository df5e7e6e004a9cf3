/*
 * Bounds a property's byte values with an optional minimum and maximum held by NumberRange, where
 * a null bound leaves that side open. The primitive constructors and byte checks box to Byte, so
 * NumberRange always compares Byte against Byte.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * Range of Byte values for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public class ByteRange extends NumberRange implements ByteValidator {

    private static final String SCCS_ID = "@(#)ByteRange.java 1.2   03/04/07 SMI";

    public ByteRange( final Byte min, final Byte max ) {
	super( null, min, max );
    }

    public ByteRange( final byte min, final byte max ) {
	this( new Byte( min ), new Byte( max ) );
    }

    /**
     * The boolean is never read; it only selects this overload, which leaves the maximum null.
     */
    public ByteRange( final byte min, final boolean unbounded ) {
	this( new Byte( min ), null );
    }

    public ByteRange( final boolean unbounded, final byte max ) {
	this( null, new Byte( max ) );
    }

    /**
     * An open lower side reports the byte floor. For example, new ByteRange(true, (byte) 10) gives
     * -128 here and 10 from byteMaximum.
     */
    public byte byteMinimum() {
	return (hasMinimum()) ? getMinimum().byteValue() : Byte.MIN_VALUE;
    }

    public byte byteMaximum() {
	return (hasMaximum()) ? getMaximum().byteValue() : Byte.MAX_VALUE;
    }

    public boolean isValueValid( final byte value ) {
	return super.isValueValid( new Byte( value ) );
    }

    public void validateValue( final byte value ) throws NumberValueException {
	super.validateValue( new Byte( value ) );
    }

    public Object parseValue( final String str ) throws PropertyException {
	return NumberUtil.parseValue( str, this );
    }
}
