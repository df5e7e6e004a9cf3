package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * Mgmt class for the perf monitors
 *
 *
 */
public interface ManagePerfMonitorsInterface extends LogicalObjectManagerInterface
{
	/**
	 * Single value scopes that are used
	 */
	public interface ScopeValue extends ManagerInterface.ArrayScope
	{
	}

	/**
	 * Get the performance monitor for the system
	 */
	public PerfMonitorInterface getPerfMonitor() throws ConfigMgmtException;

}
