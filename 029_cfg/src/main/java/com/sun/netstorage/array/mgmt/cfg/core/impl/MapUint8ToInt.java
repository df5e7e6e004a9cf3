/*
 * Maps a CIM UINT8 property to an Integer Java field in both directions. doPopulate reads the
 * UnsignedInt8 and stores its int value. Both save overloads are overridden, so the index is
 * ignored and one scalar UINT8 property is always built. Read-only mappings are skipped, as in
 * MapElement.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt8;

import org.apache.commons.beanutils.PropertyUtils;

public class MapUint8ToInt extends MapElement {

    //
    // ---------- Constructors ----------
    //

    public MapUint8ToInt(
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

    public MapUint8ToInt(
	String javaField,
	String cimProperty) {

	super(javaField,
	      cimProperty);
    }

    public MapUint8ToInt(
	String javaField) {

	super(javaField);
    }

    public MapUint8ToInt(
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
     *    Converts the CIM UINT8 value into an Integer
     *    and stores it in the java field.
     */
    protected void doPopulate(Object toPopulate, CIMValue value)
    throws IllegalAccessException, InvocationTargetException,
	    NoSuchMethodException {

	//special handling for UINT8
	UnsignedInt8 x = (UnsignedInt8) value.getValue();
	// The value must be an UnsignedInt8; any other CIM type fails the cast above with a
	// ClassCastException.
	PropertyUtils.setProperty(
	    toPopulate,
	    getJavaField(),
	    new Integer(x.intValue()));
    }

    // Since java.lang.Integer can not map directly to a CIM UINT8
    // we must do the conversion ourselves.
    public void save (Object toSave, Vector qvector ) throws IllegalAccessException,
	InvocationTargetException, NoSuchMethodException{
        // Read-only mappings add nothing to the vector.
        if( isReadOnly() ) return;
	// The field must hold an Integer for this cast to succeed.
	Integer x = (Integer) PropertyUtils.getProperty( toSave, getJavaField());
	// The trace entries use the label "doSave" even though this method is save.
	Trace.verbose(this, "doSave",
	    "field =" + getJavaField());
	Trace.verbose(this, "doSave",
	    "value =" + x);
        // shortValue keeps only the low 16 bits of the int, e.g. 70000 becomes 4464 before the
        // UnsignedInt8 is built.
        qvector.add(
	    new CIMProperty(
		getCimProperty(),
		new CIMValue(new UnsignedInt8(x.shortValue()))));
    }

    public void save (Object toSave, Map utilMap) throws IllegalAccessException,
	InvocationTargetException, NoSuchMethodException{
        if( isReadOnly() ) return;
	Integer x = (Integer) PropertyUtils.getProperty( toSave, getJavaField());
        // The map key is getCimProperty(), which is also the name given to the new CIMProperty, so
        // the key matches what MapElement.save(Map) would use.
        utilMap.put(
	    getCimProperty(),
	    new CIMProperty(
		getCimProperty(),
		new CIMValue(new UnsignedInt8(x.shortValue()))));
    }
}
