package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SANSwitch;

/**
 * This class is a specific type of data source for switch data
 */
class RM_SwitchAssetType
    extends RM_AssetType {

    /**
     * The class name passed up becomes this type's lookup key in RM_AssetType.
     */
    RM_SwitchAssetType(short assetType) {
        super(assetType, "StorEdge_RM_SANSwitch");
    }

    /**
     * True only for RM_SANSwitch objects; null gives false.
     */
    public boolean isInstance(Object obj) {
     return (obj instanceof RM_SANSwitch);
    }
}
