package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

import com.sun.netstorage.mgmt.data.databean.cim.LocalFileSystem;

/**
 * This class is a specific type of data source for file system data
 */
class RM_FileSystemAssetType
    extends RM_AssetType {

    /**
     * The class name passed up becomes this type's lookup key in RM_AssetType.
     */
    RM_FileSystemAssetType(short assetType) {
        super(assetType, "CIM_LocalFileSystem");
    }

    /**
     * True only for LocalFileSystem objects; null gives false.
     */
    public boolean isInstance(Object obj) {
        return (obj instanceof LocalFileSystem);
    }
}
