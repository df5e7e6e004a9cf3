package com.sun.netstorage.mgmt.esm.logic.device.api;

/**
 * FacadeComponents are components within another ManagementFacade
 */
public interface FacadeComponent {
    /**
     * SCCS information
     */
    public static final String sccs_id =
	"@(#)FacadeComponent.java	1.3 04/03/03 SMI";
}
