/*
 * Restricts a property to a listed set of float values. Primitives are boxed to Float by
 * toObjectArray before entering NumberEnum's list, and floatValues turns them back with
 * toPrimitiveArray. The float overloads of isValueValid and validateValue box their argument so
 * the list's equals test compares Float with Float.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyException;

/**
 * Enumeration of Float objects for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public class FloatEnum extends NumberEnum implements FloatValidator {

    private static final String SCCS_ID = "@(#)FloatEnum.java 1.2   03/04/07 SMI";

    /**
     * A null array gives an empty result, so the float[] constructor and addAll accept null as no
     * values.
     */
    public static Float[] toObjectArray( final float[] values ) {
	final int len = (values != null) ? values.length : 0;
	final Float[] result = new Float[len];
	for ( int i = 0; i < len; ++i ) {
	    result[i] = new Float( values[i] );
	}
	return result;
    }

    public static float[] toPrimitiveArray( final Number[] values ) {
	final int len = (values != null) ? values.length : 0;
	final float[] result = new float[len];
	for ( int i = 0; i < len; ++i ) {
	    // floatValue rounds any wider type. A Double 0.1, for instance, becomes the nearest float
	    // rather than exactly 0.1.
	    result[i] = values[i].floatValue();
	}
	return result;
    }

    public FloatEnum( final Name name ) {
	super( name );
    }

    public FloatEnum( final Name name, final Float[] values ) {
	super( name, values );
    }

    public FloatEnum( final Name name, final float[] values ) {
	super( name, toObjectArray( values ) );
    }

    public void add( final float value ) {
	super.add( new Float( value ) );
    }

    public void addAll( final float[] values ) {
	super.addAll( toObjectArray( values ) );
    }

    public float[] floatValues() {
	return toPrimitiveArray( super.toArray() );
    }

    /**
     * Membership follows Float.equals, so a stored 0.0f does not accept -0.0f, and a stored NaN
     * accepts NaN.
     */
    public boolean isValueValid( final float value ) {
	return super.isValueValid( new Float( value ) );
    }

    public void validateValue( final float value ) throws
	NumberValueException {
	super.validateValue( new Float( value ) );
    }

    public Object parseValue( final String str ) throws PropertyException {
	return NumberUtil.parseValue( str, this );
    }
}
