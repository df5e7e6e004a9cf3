/*
 * Restricts a property to a listed set of double values. Primitives are boxed to Double by
 * toObjectArray before entering NumberEnum's list, and doubleValues widens or converts them back
 * with toPrimitiveArray. The double overloads of isValueValid and validateValue box their argument
 * so the list's equals test compares Double with Double.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * Enumeration of Double objects for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public class DoubleEnum extends NumberEnum implements DoubleValidator {

    private static final String SCCS_ID = "@(#)DoubleEnum.java 1.2   03/04/07 SMI";

    /**
     * A null array yields an empty result, so the double[] constructor and addAll accept null as
     * no values.
     */
    public static Double[] toObjectArray( final double[] values ) {
	final int len = (values != null) ? values.length : 0;
	final Double[] result = new Double[len];
	for ( int i = 0; i < len; ++i ) {
	    result[i] = new Double( values[i] );
	}
	return result;
    }

    public static double[] toPrimitiveArray( final Number[] values ) {
	final int len = (values != null) ? values.length : 0;
	final double[] result = new double[len];
	for ( int i = 0; i < len; ++i ) {
	    result[i] = values[i].doubleValue();
	}
	return result;
    }

    public DoubleEnum( final Name name ) {
	super( name );
    }

    public DoubleEnum( final Name name, final Double[] values ) {
	super( name, values );
    }

    public DoubleEnum( final Name name, final double[] values ) {
	super( name, toObjectArray( values ) );
    }

    public void add( final double value ) {
	super.add( new Double( value ) );
    }

    public void addAll( final double[] values ) {
	super.addAll( toObjectArray( values ) );
    }

    public double[] doubleValues() {
	return toPrimitiveArray( super.toArray() );
    }

    /**
     * Membership uses Double.equals rather than ==. A stored 0.0 therefore rejects -0.0, while a
     * stored NaN does accept NaN.
     */
    public boolean isValueValid( final double value ) {
	return super.isValueValid( new Double( value ) );
    }

    public void validateValue( final double value ) throws
	NumberValueException {
	super.validateValue( new Double( value ) );
    }

    public Object parseValue( final String str ) throws PropertyException {
	return NumberUtil.parseValue( str, this );
    }
}
