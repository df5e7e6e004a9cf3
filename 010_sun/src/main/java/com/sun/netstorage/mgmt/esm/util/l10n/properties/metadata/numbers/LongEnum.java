/*
 * Restricts a property to a listed set of long values. Primitives are boxed to Long by
 * toObjectArray before entering NumberEnum's list, and longValues converts them back with
 * toPrimitiveArray. The long overloads of isValueValid and validateValue box their argument so the
 * list's equals test compares Long with Long.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * Enumeration of Long objects for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public class LongEnum extends NumberEnum implements LongValidator {

    private static final String SCCS_ID = "@(#)LongEnum.java 1.2   03/04/07 SMI";

    /**
     * A null array gives an empty result, so the long[] constructor and addAll accept null as no
     * values.
     */
    public static Long[] toObjectArray( final long[] values ) {
	final int len = (values != null) ? values.length : 0;
	final Long[] result = new Long[len];
	for ( int i = 0; i < len; ++i ) {
	    result[i] = new Long( values[i] );
	}
	return result;
    }

    public static long[] toPrimitiveArray( final Number[] values ) {
	final int len = (values != null) ? values.length : 0;
	final long[] result = new long[len];
	for ( int i = 0; i < len; ++i ) {
	    // longValue truncates fractional types toward zero, so a Double 2.9 would come back as 2.
	    result[i] = values[i].longValue();
	}
	return result;
    }

    public LongEnum( final Name name ) {
	super( name );
    }

    public LongEnum( final Name name, final Long[] values ) {
	super( name, values );
    }

    public LongEnum( final Name name, final long[] values ) {
	super( name, toObjectArray( values ) );
    }

    public void add( final long value ) {
	super.add( new Long( value ) );
    }

    public void addAll( final long[] values ) {
	super.addAll( toObjectArray( values ) );
    }

    public long[] longValues() {
	return toPrimitiveArray( super.toArray() );
    }

    /**
     * An Integer of the same value would not match a stored Long, which is why the argument is
     * boxed as Long.
     */
    public boolean isValueValid( final long value ) {
	return super.isValueValid( new Long( value ) );
    }

    public void validateValue( final long value ) throws
	NumberValueException {
	super.validateValue( new Long( value ) );
    }

    public Object parseValue( final String str ) throws PropertyException {
	return NumberUtil.parseValue( str, this );
    }
}
