package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;

import javax.wbem.cim.CIMObjectPath;

/**
**	LogicalPort, the base Port class for the model, represents
**	something with a protocol capability.
**
** @version $Revision: 1.3 $
**/
public class LogicalPort extends LogicalDevice {
	private static final String SCCS_ID = "@(#)LogicalPort.java 1.3   03/09/08 SMI";

	public LogicalPort(CimContext theContext, CIMObjectPath name) {
		super(theContext, name);
	}

    //
    //  Properties
    //

	/**
	** @return The permanent address of this port
	*/
	public final String getPermanentAddress() {
	    // Reads the PermanentAddress property each call; the value is not cached.
	    return getPropertyValue("PermanentAddress").getStringValue();
	}
}
