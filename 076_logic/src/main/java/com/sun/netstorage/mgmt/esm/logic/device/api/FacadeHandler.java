package com.sun.netstorage.mgmt.esm.logic.device.api;

/**
 * Specialized Jade MFHandler with specific behaviors for device Management
 * Facades
 */
public interface FacadeHandler {
    /**
     * SCCS information
     */
    public static final String sccs_id =
	"@(#)FacadeHandler.java	1.3 04/03/03 SMI";
}
