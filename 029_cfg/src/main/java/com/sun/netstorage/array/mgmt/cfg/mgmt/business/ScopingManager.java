package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

/**
 * The scope is applied to the wrapper passed in, and nothing is returned.
 */
public interface ScopingManager {

	    /**
	     * Set the scope of a particular storage wrapper.
	     */
	    public void setScope(InstanceWrapper instanceToScope);
}
