package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;

import javax.wbem.cim.CIMObjectPath;

/**
**	AbstractService is the base class for services.	It
**	provides little right now beyond base ManagedSystem, since
**	getting involved in Service configuration isn't
**	appropriate for the RAID use cases.
**
** @version $Revision: 1.2 $
**/
public class AbstractService extends EnabledLogicalElement {
	private static final String SCCS_ID = "@(#)AbstractService.java 1.2   03/08/01 SMI";

	/**
	**	Construct an Abstract Service from a CimContext
	** and a CIMObjectPath.
	**
	** @param	theContext	My containing context.
	** @param	theName	My CIMObjectPath.
	**/
	public AbstractService(CimContext theContext,
		CIMObjectPath theName) {
		super(theContext, theName);
	}

	/**
	 * Caches the host after the first successful lookup; a null result is not cached, so each
	 * later call queries again.
	 */
	private AbstractSystem myHost = null;

	/**
	**	Find the system that this service is hosted on, if
	** any.	Hosted Services are those that are running on
	** some logical element that is a System, as opposed
	** to on some kind of logical device (such as
	** a fan or battery) or one of the Security-related
	** elements (Credentials, Identity).
	**
	** @return	my host, or null if there is none
	**/
	public AbstractSystem getHost() {
		if (myHost == null) {
			// Only the first associated CIM_System is used, even if several exist.
			CIMObjectPath host = getAssociatedName("CIM_HostedService", "CIM_System");
			if (host != null) {
				myHost = new AbstractSystem(this, host);
			}
		}
		return myHost;
	}

	/**
	**	Test to see if this is the kind of service
	** that is running on a Host (CIM_HostedService).
	**
	** @return	Returns true if it seems to be a
	**	host service, false if not.
	**/
	public boolean isHostedService() {
		// Triggers the association lookup on first use, so this can cost a round trip to the
		// object manager.
		return (getHost() != null);
	}
}
