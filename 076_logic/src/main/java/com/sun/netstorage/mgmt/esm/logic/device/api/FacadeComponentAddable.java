package com.sun.netstorage.mgmt.esm.logic.device.api;

/**
 * Interface for components that can run other components
 */
public interface FacadeComponentAddable {
    /**
     * SCCS information
     */
    public static final String sccs_id =
	"@(#)FacadeComponentAddable.java	1.3 04/03/03 SMI";

    /**
     * Adds a component to this component
     * @param component The component to add
     */
    public void addComponent(FacadeComponent component);
}
