package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

/**
 * marker interface for snapshot volume objects
 */

public interface SnapShotVolumeInterface
    extends StorageVolumeInterface
{
}
