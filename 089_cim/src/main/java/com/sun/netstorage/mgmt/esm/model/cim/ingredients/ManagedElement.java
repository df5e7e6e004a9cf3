package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.CimObject;

import javax.wbem.cim.CIMObjectPath;

/**
**	Represents a CIM Managed Element
** 
** @version $Revision: 1.4 $
**/
public class ManagedElement extends CimObject {
	private static final String SCCS_ID = "@(#)ManagedElement.java 1.4   04/02/02 SMI";
	
	/**
	**	Convenience method that wraps up a set of CIMObjectPaths
	** as ManagedElements.
	**
	** @param	theContext	The parent context.
	** @param	theNames	A list of paths that 
	**	ManagedElements should be created for.
	** @precondition theContext != null
	** @postcondition result != null
	** @return	a List of ManagedElements generated from the
	**	path set.
	**/
	public static ManagedElement[] create(
		CimContext theContext,
		CIMObjectPath[] theNames) {
		Contract.requires(theContext != null, 
			"theParent != null");
		// A null theNames gives a zero-length array, so the result is never null.
		int count = (theNames != null ? theNames.length : 0);
		ManagedElement[] ret = new ManagedElement[count];
		for (int i = 0; i < count; i++) {
			// Elements are always plain ManagedElements, whatever their actual CIM class is.
			ret[i] = new ManagedElement(theContext, theNames[i]);
		}
		Contract.ensures(ret != null, "result != null");
		return ret;
	}
	
	/**
	**	Constructor for a ManagedElement.
	**
	** @param	theContext	The parent context, which is
	**	probably an object manager.
	** @param	theName	My CIMObjectPath.
	**/
	public ManagedElement(CimContext theContext, CIMObjectPath theName) {
		super(theContext, theName);
	}


    //
    //  Properties
    //

	/**
	** @return The caption of this ManagedElement
	*/
	public String getCaption() {
	    return getPropertyValue("Caption").getStringValue();
    }

	/**
	** @return The description of this ManagedElement
	*/
	public String getDescription() {
	    return getPropertyValue("Description").getStringValue();
    }

	public String getElementName() {
	    return getPropertyValue("ElementName").getStringValue();
    }
}
