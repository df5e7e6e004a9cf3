package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;

import javax.wbem.cim.CIMObjectPath;

/**
**	ManagedSystemElement is the abstract base class for all modeled
**	CIM classes, which right now implies no value added status,
** state, or statistics.
**
** @version $Revision: 1.2 $
**/
public class ManagedSystemElement extends ManagedElement {
	private static final String SCCS_ID = "@(#)ManagedSystemElement.java 1.2   03/08/01 SMI";

	/**
	**	Construct me
	**
	** @param	theContext	The parent context.
	** @param	theName	My CIMObjectPath.
	**/
	public ManagedSystemElement(CimContext theContext,
		CIMObjectPath theName) {
		super(theContext, theName);
	}

	/**
	**	ManagedSystemElements know special stuff about
	** names, where most entities don't care.
	**
	** @return	my name
	**/
	public final String getName() {
		return getPropertyValue("Name").getStringValue();
	}


	/**
	**	Retrieve the status that we're in.
	**
	** @see getOperationalStatus
	** @return	My status, which is going to be whatever
	**  CIM_Common:Status is.
	**/
	public String getStatus() {
        return getPropertyValue("Status").getStringValue();
	}

	/**
	**	Retrieve our operational status, which is
	**	the specific status which we are in.
	**
	** @return	Array, possibly with zero length,
	**	of our status
	**/
	public int[] getOperationalStatus() {
		return getPropertyValue("OperationalStatus").intValues();
	}

	/**
	**  This is not a standard CIM call for the model, but a convenience
	**  method for determining if the status specified is contained in
	**  the status array.
	**
	** @param	status The status to seek.
	**/
	protected final boolean isOperationalStatus(int status) {
		boolean found = false;
		int[] operationalStatus = this.getOperationalStatus();
		// An empty status array yields false for every status queried.
		for (int x = 0; x < operationalStatus.length; x++) {
			if (status == operationalStatus[x]) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	**  This is a convenience method - see
	**  OperationalStatusValues for the meaning.
	**
	** @see isOperationalStatus
	**
	** @return	true if we are OK, false otherwise
	**/
	public final boolean isOperationalStatusOK() {
		// The status is fetched again on every call; nothing is cached.
		return isOperationalStatus(2);
	}

	/**
	**  This is a convenience method - see
	**  OperationalStatusValues for the meaning.
	**
	** @see isOperationalStatus
	**
	** @return true if we are in error.
	**/
	public final boolean isOperationalStatusError() {
		return isOperationalStatus(6);
	}
}
