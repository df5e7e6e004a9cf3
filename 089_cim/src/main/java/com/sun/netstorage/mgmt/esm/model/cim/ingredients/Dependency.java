package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObject;

import javax.wbem.cim.CIMObjectPath;

/**
** A dependency entry holds who the GroupComponent is
** linked to the PartComponent for assocations like "CIM_MediaPresent"
**/
public class Dependency extends CimObject {
	/**
	** Dependency Constructor.  Looks just like
	** CimObject - but offers no value-added methods
	** for family use.
	**
	** @param	theContext	The containing context
	** @param	theObjPath	The object path
	**	for construction.
	**/
	public Dependency(CimContext theContext,
		CIMObjectPath theObjPath) {
		// Adds no behaviour beyond CimObject; it only gives the association entry its own type.
		super(theContext, theObjPath);
	}
}
