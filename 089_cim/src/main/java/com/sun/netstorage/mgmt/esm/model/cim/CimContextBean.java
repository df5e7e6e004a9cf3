package com.sun.netstorage.mgmt.esm.model.cim;

import javax.wbem.client.CIMOMHandle;

/**
 *	Utility class to provide a reference a cim context.
 */
public class CimContextBean implements CimContext {
	private final CIMOMHandle myHandle;

	/**
	 *	Initialization constructor
	 *
	 *	@param	theHandle	the CIMOMHandle being refered; must not be null
	 */

	public CimContextBean(CIMOMHandle theHandle) {
		// The handle is checked here once so that getHandle can always meet its non-null
		// postcondition.
		Contract.requires(theHandle != null, "theHandle != null");
		myHandle = theHandle;
	}
	/**
	 *	Provides with the {@link CIMOMHandle}
	 *	@return	the CIMOM handle
	 *
	 *	postcondition result != null;
	 */

	public final CIMOMHandle getHandle() {
		// This always holds because the final field was checked non-null in the constructor.
		Contract.ensures(myHandle != null, "result != null");
		return myHandle;
	}
}
