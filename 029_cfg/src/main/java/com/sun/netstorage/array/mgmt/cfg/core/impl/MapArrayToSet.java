/*
 * Maps a CIM array property onto a Set-valued Java field. The constructors pass their arguments
 * straight to MapElement. Only doPopulate is overridden, so MapElement.populate still sends a
 * missing property or null value to handleNullOnPopulate before this code runs, and saving uses
 * the inherited save logic unchanged.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

import org.apache.commons.beanutils.PropertyUtils;

public class MapArrayToSet extends MapElement {

    //
    // ---------- Constructors ----------
    //

    public MapArrayToSet(
	String javaField,
	String cimProperty,
	boolean readOnly,
	boolean nullAllowed,
	int index,
	Class cimDataType) {

	super(javaField,
	      cimProperty,
	      readOnly,
	      nullAllowed,
	      index,
	      cimDataType);
    }

    public MapArrayToSet(
	String javaField,
	String cimProperty,
	boolean readOnly,
	boolean nullAllowed,
	int index) {

	super(javaField,
	      cimProperty,
	      readOnly,
	      nullAllowed,
	      index);
    }

    public MapArrayToSet(
	String javaField,
	String cimProperty) {

	super(javaField,
	      cimProperty);
    }

    public MapArrayToSet(
	String javaField) {

	super(javaField);
    }

    public MapArrayToSet(
	String javaField,
	String cimProperty,
	boolean readOnly,
	boolean nullAllowed) {

	super(javaField,
	      cimProperty,
	      readOnly,
	      nullAllowed);
    }

    //
    //	---------- MapElement Overrides ----------
    //

    /**
     *    Converts the CIM array of UnsignedInt16 values into a
     *    Set of Integers and stores it in the java field.
     */
    protected void doPopulate(Object toPopulate, CIMValue value)
    throws IllegalAccessException, InvocationTargetException,
	    NoSuchMethodException {

	//special handling for array to set conversion
	Vector x = (Vector)value.getValue();
	// A HashSet collapses duplicates and drops order, e.g. the array [3, 3, 5] becomes the set {3,
	// 5}.
	Set newSet = new HashSet();
	for (Iterator it = x.iterator(); it.hasNext(); ) {
	    // Every element must be an UnsignedInt16; any other element type fails the cast with a
	    // ClassCastException.
	    newSet.add(
		new Integer(
		    ((UnsignedInt16) it.next()).intValue()));
	}

	// The whole field is replaced by the new set, and the configured index is not used here.
	PropertyUtils.setProperty(
	    toPopulate,
	    getJavaField(),
	    newSet);
    }

}
