package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.util.ArrayList;

/**
 * Generic mirrored volume; the component count and the list from getAssociatedComponents describe
 * the same set of volumes.
 */
public interface MirroredVolumeInterface
	extends StorageVolumeInterface {

	/**
	 * method to get the number of components
	 * @return the number of components
	 * @throws ConfigMgmtException the config exception
	 */

	public int getNumberOfComponents()
		throws ConfigMgmtException;

	/**
	 * method to get the components
	 * @return get the components volumes
	 * @throws ConfigMgmtException the exception
	 */
	public ArrayList getAssociatedComponents()
		throws ConfigMgmtException;

	/**
	 * To store possible values for property : RESILVER_PRIORITY.
	 */
	public final static int RESILVER_PRIORITY_HIGH = 0;
	/**
	 * Generic scale is 0 for high and 1 for low, which does not match the Enterprise 1 scale of 64
	 * to 192, so qualify by interface when passing these to setResilverPriority.
	 */
	public final static int RESILVER_PRIORITY_LOW = 1;
}
