package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Cluster;

/**
 * This class is a specific type of data source for cluster data
 */
class RM_ClusterAssetType
    extends RM_AssetType {

    /**
     * The class name passed up becomes this type's lookup key in RM_AssetType.
     */
    RM_ClusterAssetType(short assetType) {
        super(assetType, "StorEdge_RM_Cluster");
    }

    /**
     * True only for RM_Cluster objects; null gives false.
     */
    public boolean isInstance(Object obj) {
        return (obj instanceof RM_Cluster);
    }
}
