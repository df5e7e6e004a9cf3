/*
 * Restricts a property to a listed set of int values. Primitives are boxed to Integer by
 * toObjectArray before entering NumberEnum's list, and intValues narrows them back with
 * toPrimitiveArray. The int overloads of isValueValid and validateValue box their argument so the
 * list's equals test compares Integer with Integer.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * Enumeration of Integer objects for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public class IntegerEnum extends NumberEnum implements IntegerValidator {

    private static final String SCCS_ID = "@(#)IntegerEnum.java 1.2   03/04/07 SMI";

    /**
     * A null array gives an empty result, so the int[] constructor and addAll treat null as no
     * values.
     */
    public static Integer[] toObjectArray( final int[] values ) {
	final int len = (values != null) ? values.length : 0;
	final Integer[] result = new Integer[len];
	for ( int i = 0; i < len; ++i ) {
	    result[i] = new Integer( values[i] );
	}
	return result;
    }

    public static int[] toPrimitiveArray( final Number[] values ) {
	final int len = (values != null) ? values.length : 0;
	final int[] result = new int[len];
	for ( int i = 0; i < len; ++i ) {
	    // intValue keeps only the low 32 bits of a Long. For example, Long 4294967297 comes back
	    // as 1.
	    result[i] = values[i].intValue();
	}
	return result;
    }

    public IntegerEnum( final Name name ) {
	super( name );
    }

    public IntegerEnum( final Name name, final Integer[] values ) {
	super( name, values );
    }

    public IntegerEnum( final Name name, final int[] values ) {
	super( name, toObjectArray( values ) );
    }

    public void add( final int value ) {
	super.add( new Integer( value ) );
    }

    public void addAll( final int[] values ) {
	super.addAll( toObjectArray( values ) );
    }

    public int[] intValues() {
	return toPrimitiveArray( super.toArray() );
    }

    /**
     * A Long or Short of equal value would not match here, because Integer.equals requires another
     * Integer.
     */
    public boolean isValueValid( final int value ) {
	return super.isValueValid( new Integer( value ) );
    }

    public void validateValue( final int value ) throws
	NumberValueException {
	super.validateValue( new Integer( value ) );
    }

    public Object parseValue( final String str ) throws PropertyException {
	return NumberUtil.parseValue( str, this );
    }
}
