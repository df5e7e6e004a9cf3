package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseSystem;

/**
 * This class is a specific type of data source for database server data
 */
class RM_DBServerAssetType
    extends RM_AssetType {

    /**
     * The class name passed up becomes this type's lookup key in RM_AssetType.
     */
    RM_DBServerAssetType(short assetType) {
        super(assetType, "StorEdge_RM_DatabaseSystem");
    }

    /**
     * True only for RM_DatabaseSystem objects; null gives false.
     */
    public boolean isInstance(Object obj) {
        return (obj instanceof RM_DatabaseSystem);
    }
}
