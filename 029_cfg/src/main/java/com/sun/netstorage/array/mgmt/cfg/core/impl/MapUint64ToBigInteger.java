/*
 * Maps a CIM UINT64 property to a BigInteger Java field. Only simpleValue is overridden.
 * Populating therefore still goes through MapElement.doPopulate. MapElement.save calls this
 * simpleValue only for non-indexed, writable mappings, while indexed mappings still go through
 * arrayValue.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl;

import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;

import org.apache.commons.beanutils.PropertyUtils;

public class MapUint64ToBigInteger extends MapElement {

    //
    // ---------- Constructors ----------
    //

    public MapUint64ToBigInteger(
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

    public MapUint64ToBigInteger(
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

    public MapUint64ToBigInteger(
	String javaField,
	String cimProperty) {

	super(javaField,
	      cimProperty);
    }

    public MapUint64ToBigInteger(
	String javaField) {

	super(javaField);
    }

    public MapUint64ToBigInteger(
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

    // Since java.math.BigInteger can not map directly to a CIM UINT64
    // we must do the conversion ourselves.
    protected CIMProperty simpleValue (Object toSave)
    throws IllegalAccessException,
		InvocationTargetException,
		NoSuchMethodException {
	// The field must hold a BigInteger, or the cast on the next line fails.
	Object value = PropertyUtils.getProperty( toSave, getJavaField() );
	// The property is named after the CIM property, so MapElement.save(Map) stores it under that
	// name.
	CIMProperty newProperty = new CIMProperty( getCimProperty(),
	    new CIMValue( new UnsignedInt64( (BigInteger)value ) ) );
	return newProperty;
    }

}
