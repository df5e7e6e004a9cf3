package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;

/**
 * Enterprise 1 snapshot volume; as an Enterprise 1 storage volume it supports every volume query,
 * and getParentVolume gives the volume it was taken from.
 */
public interface SnapShotVolumeEnt1Interface
    extends SnapShotVolumeInterface, StorageVolumeEnt1Interface
{
    /**
     * gets the parent volume of the snapshot volume
     *
     * @return the Associated parent StorageVolumeEnt1 of the snapshot volume
     * @exception ConfigMgmtException error
     */
    public StorageVolumeEnt1Interface getParentVolume()
        throws ConfigMgmtException;
}
