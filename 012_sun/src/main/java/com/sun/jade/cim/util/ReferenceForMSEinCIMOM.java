package com.sun.jade.cim.util;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMOMHandle;

/**
 * This contains a reference to a managed element. The managed element
 * is specified by including both the ReferenceForMSE and the CIMOM
 * in which the managed element is stored.
 */
public class ReferenceForMSEinCIMOM extends ReferenceForMSE {

	private static final String sccs_id =
	    "@(#)ReferenceForMSEinCIMOM.java\t1.2 05/08/03 SMI";

	/**
	 * Create a ReferenceForMSEinCIMOM using an object path and a CIMOM
	 *
	 * @param op Object Path specifying the managed element
	 * @param cimom CIMOM in which the managed element is stored
	 */
	public ReferenceForMSEinCIMOM (CIMObjectPath op, CIMOMHandle cimom) {
		super(op);
		this.cimom = cimom;
	}

	/**
	 * Create a ReferenceForMSEinCIMOM using a set of strings
	 *
	 * @param className Class name of the referenced managed element
	 * @param keyName Key property name
	 * @param keyValue Key property value
	 * @param cimom CIMOM in which the managed element is stored
	 */
	public ReferenceForMSEinCIMOM (String className, String keyName,
		String keyValue, CIMOMHandle cimom) {
		super(className, keyName, keyValue);
		this.cimom = cimom;
	}

	/**
	 * Get the CIMOM in which the refenced managed element is stored
	 *
	 * @return a CIMOM Handle
	 */
	public CIMOMHandle getCIMOM() {
		return cimom;
	}

	/**
	 * Package-private and not transient, so it is part of serialized state.
	 */
	CIMOMHandle cimom;
}
