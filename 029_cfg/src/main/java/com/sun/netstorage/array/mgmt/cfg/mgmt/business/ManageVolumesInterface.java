package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;

import java.util.List;

/**
 * Interface provide methods for getting the Volumes according to the
 * parameters defined in filters and scope
 */

public interface ManageVolumesInterface extends LogicalObjectManagerInterface {

    /**
     * Adds vdisk, pool, volume type and snapshot-candidate keys to the common array scope.
     */
    interface ScopeValue extends ManagerInterface.ArrayScope {
        // restrict to a vdisk
        String SCOPE_VDISK    = "vdisk";
        // restrict to a pool
        String SCOPE_POOL     = "pool";
        // restrict to a volume type
        String SCOPE_VOLUME_TYPE = "volumeType";
        // volumes in a pool that can be used to create snapshots
        String SCOPE_VOLUMES_FOR_SNAPSHOT_CREATION =
            "volumesForSnapshotCreation";
    }

    /*
     * Get list of available LUNs for a host
     */
    public List getAvailableLUNs(String hostKey)
        throws SEItemNotFoundException, ConfigMgmtException;

    /*
     * compare passed in volume name to what is in use.
     */
    public boolean volNameUsed(String newName) throws ConfigMgmtException;
}
