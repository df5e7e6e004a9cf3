/*
 * Keeps an ordered list of allowed numbers and accepts a value only when the list holds an equal
 * object. validateValue turns a failed check into a NumberEnumException. Typed subclasses add
 * primitive wrappers that box to one wrapper type, so the equals-based test is not defeated by
 * mixing types.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

import com.sun.netstorage.mgmt.esm.util.l10n.properties.Name;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract enumeration of Number objects for a property.
 *
 *
 * @version 		1.2 03/04/07
 */
public abstract class NumberEnum extends NumberValueConstraint {

    private static final String SCCS_ID = "@(#)NumberEnum.java 1.2   03/04/07 SMI";

    public NumberEnum( final Name name ) {
	super( name );
    }

    public NumberEnum( final Name name, final Number[] values ) {
	super( name );
	addAll( values );
    }


    /**
     * The list is only appended to. Duplicates are kept, and size counts every copy.
     */
    private final List myEnum = new ArrayList();

    public final void add( final Number val ) {
	myEnum.add( val );
    }

    final protected void addAll( final Number[] vals ) {
	myEnum.addAll( Arrays.asList( vals ) );
    }

    final protected void addAll( final List vals ) {
	myEnum.addAll( vals );
    }

    public final int size() {
	return myEnum.size();
    }

    final protected Number get( final int i ) {
	return (Number)myEnum.get( i );
    }

    final protected Number[] toArray() {
	// Each call builds a new array, so callers may change it without touching the list.
	return (Number[])myEnum.toArray( new Number[myEnum.size()] );
    }

    public final boolean isValueValid( final Number value ) {
	// contains relies on equals. A Long 5 therefore does not match a stored Integer 5.
	return myEnum.contains( value );
    }

    public final void validateValue( final Number value ) throws
	NumberValueException {
	if ( !isValueValid( value ) ) {
	    throw new NumberEnumException( this, value );
	}
    }
}
