package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StorageArray;

/**
 * This class is a specific type of data source for storage array data
 */
class RM_ArrayAssetType
    extends RM_AssetType {

    /**
     * The class name passed up is the key that RM_AssetType.getType looks up.
     */
    RM_ArrayAssetType(short assetType) {
        super(assetType, "StorEdge_RM_StorageArray");
    }

    /**
     * True only for RM_StorageArray objects; null gives false.
     */
    public boolean isInstance(Object obj) {
        return (obj instanceof RM_StorageArray);
    }
}
