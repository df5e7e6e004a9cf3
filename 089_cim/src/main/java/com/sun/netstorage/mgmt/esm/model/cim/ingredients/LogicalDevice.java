package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;

import javax.wbem.cim.CIMObjectPath;

/**
**	LogicalDevice, the base class for all CIM logical devices, currently has
**	no methods of its own.	It just hangs on so that this layer of abstraction
** exists if need be (and is left in to explicitly represent the CIM_LogicalDevice type.
**
** It's valid to remove it if it would be too confusing.
**
** @version $Revision: 1.2 $
**/
public class LogicalDevice extends EnabledLogicalElement {
	private static final String SCCS_ID = "@(#)LogicalDevice.java 1.2   03/08/01 SMI";

	public LogicalDevice(CimContext theContext, CIMObjectPath name) {
		// Adds no state; it keeps a distinct type for CIM_LogicalDevice in the class hierarchy.
		super(theContext, name);
	}
}
