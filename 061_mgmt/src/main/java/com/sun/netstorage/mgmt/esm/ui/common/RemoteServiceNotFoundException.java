package com.sun.netstorage.mgmt.esm.ui.common;

/**
* This class contains the exception messages generated when a requested
* remote service is not found or is not reachable from within the factory
*/
public class RemoteServiceNotFoundException extends Exception {
    ////////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////////
    public static final String sccs_id = "@(#)RemoteServiceNotFoundException.java\t1.2 04/28/03 SMI" ;

    ////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////
	public RemoteServiceNotFoundException(String message) {
		// Thrown by getAssetService, getDiscoveryService and getAlarmService both when the lookup
		// throws and when it returns null.
		super(message);
	}
}
