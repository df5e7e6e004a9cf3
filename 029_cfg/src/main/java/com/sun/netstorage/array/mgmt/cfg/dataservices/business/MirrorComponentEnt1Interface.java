package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;

/**
 * Enterprise 1 mirror component: combines the generic component marker with the Enterprise 1
 * volume contract, so a component can be handled anywhere an Enterprise 1 volume is expected.
 * Resilver progress is an int read as a percentage.
 */
public interface MirrorComponentEnt1Interface
	extends MirrorComponentInterface, StorageVolumeEnt1Interface {

	/**
	 * get the resilver progress as int mapping to percentage
	 * @return get the resilver progress as int mapping to percentage
	 * @throws ConfigMgmtException exception
	 */
	public int getResilverProgress()
		throws ConfigMgmtException;

	/**
	 * returns true if the component is resilvering
	 * @return true if resilvering
	 * @throws ConfigMgmtException exception
	 */
	public boolean isResilvering()
		throws ConfigMgmtException;

	/**
	 * returns true if the component is a configured as a split
	 * @return true if split is enabled
	 * @throws ConfigMgmtException exception
	 */
	public boolean isSplit()
		throws ConfigMgmtException;

	/**
	 * returns true if the component is the snapshot component
	 * @return true if the component is the snapshot component
	 * @throws ConfigMgmtException exception
	 */
	public boolean isSnapComponent()
		throws ConfigMgmtException;

	/**
	 * get the parent volume this component is a part of
	 * @return the parent volume this component is a part of
	 * @throws ConfigMgmtException exception
	 */
	public MirroredVolumeInterface getParentMirror()
		throws ConfigMgmtException;
}
