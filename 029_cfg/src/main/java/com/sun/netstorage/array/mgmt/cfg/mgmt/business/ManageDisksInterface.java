package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;

/**
 * A Storage Array Disks Manager that deals with Storage Arrays Disks.
 *
 *
 */
public interface ManageDisksInterface extends CoreManagerInterface, ManagerInterface
{
    /**
     * search types that are supported
     */
    public interface SearchType 
    {   
        //define 1d strings that are used as search options
        public static final String ROLE = "role";
    }


	/**
	 * Single value scopes might be "tray"
	 */
	public interface ScopeValue extends ManagerInterface.ArrayScope
	{
			/**
			 * Scope value that limits disk results to a single tray.
			 */
			public static final String SCOPE_TRAY = "tray";
	}

	/**
	 * Sets the scope of this manager from the given instance wrapper.
	 */
	public void setScope(InstanceWrapper s);
}
