package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * A Storage Array Controller Manager that deals with Storage Arrays Controllers.
 *
 */
public interface ManageControllersInterface extends ManagerInterface
{
    /**
     * search types that are supported
     */
    public interface SearchType
    {
    }


	/**
	 * Single value scopes that are used
	 */
	public interface ScopeValue extends ManagerInterface.ArrayScope
	{
	}

    /**
     * generic methods
     */

    /**
     * Reset
     */
    public void reset(Object key)
    throws UnsupportedOperationException, ConfigMgmtException;

}
