package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ComputerSystem;

/**
 * This class is a specific type of data source for host data
 */
class RM_HostAssetType
    extends RM_AssetType {

    /**
     * The class name passed up becomes this type's lookup key in RM_AssetType.
     */
    RM_HostAssetType(short assetType) {
        super(assetType, "StorEdge_RM_ComputerSystem");
    }

    /**
     * True only for RM_ComputerSystem objects; null gives false.
     */
    public boolean isInstance(Object obj) {
        return (obj instanceof RM_ComputerSystem);
    }
}
