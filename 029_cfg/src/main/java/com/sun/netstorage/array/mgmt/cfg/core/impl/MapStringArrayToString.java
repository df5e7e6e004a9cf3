package com.sun.netstorage.array.mgmt.cfg.core.impl;

/**
 * Maps a String java field to one element (index) of a CIM string array
 * property, e.g. a name kept in OtherIdentifyingInfo; saving writes the
 * field as a string array.
 */
public class MapStringArrayToString extends MapElement {

    public MapStringArrayToString(
	String javaField,
	String cimProperty,
	boolean readOnly,
	boolean nullAllowed,
	int index) {

	super(javaField,
	      cimProperty,
	      readOnly,
	      nullAllowed,
	      index,
	      String.class);
    }
}
