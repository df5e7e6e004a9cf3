/*
 * Restricts a property to a listed set of byte values. The byte[] paths box primitives to Byte
 * with toObjectArray before they go into NumberEnum's list, and byteValues narrows them back with
 * toPrimitiveArray. The byte overloads of isValueValid and validateValue box their argument too.
 * This matters because the list test uses equals, and a Byte never equals an Integer of the same
 * value.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * Enumeration of Byte objects for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public class ByteEnum extends NumberEnum implements ByteValidator {

    private static final String SCCS_ID = "@(#)ByteEnum.java 1.2   03/04/07 SMI";

    /**
     * A null array gives an empty result, so the byte[] constructor and addAll treat null as no
     * values.
     */
    public static Byte[] toObjectArray( final byte[] values ) {
	final int len = (values != null) ? values.length : 0;
	final Byte[] result = new Byte[len];
	for ( int i = 0; i < len; ++i ) {
	    result[i] = new Byte( values[i] );
	}
	return result;
    }

    public static byte[] toPrimitiveArray( final Number[] values ) {
	final int len = (values != null) ? values.length : 0;
	final byte[] result = new byte[len];
	for ( int i = 0; i < len; ++i ) {
	    // byteValue narrows any other Number type, so an Integer 300 would come back as 44.
	    result[i] = values[i].byteValue();
	}
	return result;
    }

    public ByteEnum( final Name name ) {
	super( name );
    }

    public ByteEnum( final Name name, final Byte[] values ) {
	super( name, values );
    }

    public ByteEnum( final Name name, final byte[] values ) {
	super( name, toObjectArray( values ) );
    }

    public void add( final byte value ) {
	super.add( new Byte( value ) );
    }

    public void addAll( final byte[] values ) {
	super.addAll( toObjectArray( values ) );
    }

    public byte[] byteValues() {
	return toPrimitiveArray( super.toArray() );
    }

    public boolean isValueValid( final byte value ) {
	return super.isValueValid( new Byte( value ) );
    }

    public void validateValue( final byte value ) throws
	NumberValueException {
	super.validateValue( new Byte( value ) );
    }

    public Object parseValue( final String str ) throws PropertyException {
	return NumberUtil.parseValue( str, this );
    }
}
