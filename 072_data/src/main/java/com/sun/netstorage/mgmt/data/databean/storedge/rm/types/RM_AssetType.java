/*
 * Defines the top-level asset kinds, with one subclass per kind. Each kind ties a short code to a
 * class-name string and to an instanceof test for the matching databean. The constructor registers
 * every instance in a static map keyed by that string. getType turns a class name back into its
 * asset type, and getTopLevelAssets returns every registered entry.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class defines the top level asset types
 *
 */
public abstract class RM_AssetType {
    public static final short ASSETTYPE_HOST = 0;
    public static final short ASSETTYPE_ARRAY = 1;
    public static final short ASSETTYPE_SWITCH = 2;
    public static final short ASSETTYPE_CLUSTER = 3;
    public static final short ASSETTYPE_DBSERVER = 4;
    public static final short ASSETTYPE_FILESYSTEM = 5;

    private final Short assetType;
    private final String assetClass;
    /**
     * Declared before the constants so the map exists when their constructors register; a second
     * type with the same class name would replace the first.
     */
    private static HashMap typesMap = new HashMap();

    // Top level asset types, registered by class name
    public static final RM_AssetType HOST =
        new RM_HostAssetType(ASSETTYPE_HOST);
    public static final RM_AssetType ARRAY =
        new RM_ArrayAssetType(ASSETTYPE_ARRAY);
    public static final RM_AssetType SWITCH =
        new RM_SwitchAssetType(ASSETTYPE_SWITCH);
    public static final RM_AssetType CLUSTER =
        new RM_ClusterAssetType(ASSETTYPE_CLUSTER);
    public static final RM_AssetType DBSERVER =
        new RM_DBServerAssetType(ASSETTYPE_DBSERVER);
    public static final RM_AssetType FILESYSTEM =
        new RM_FileSystemAssetType(ASSETTYPE_FILESYSTEM);

    /**
     *  Protected constructor for subclasses, registers assetType and assetClass
     *  type
     * @param assetType
     * @param assetClass
     */
    protected RM_AssetType(short assetType, String assetClass) {
        this.assetType = new Short(assetType);
        this.assetClass = assetClass;

        // Must run after assetClass is set, because registration keys on toString, which returns
        // assetClass.
        registerAssetType(this);
    }

    /**
     * @return all registered asset types
     */
    public static RM_AssetType[] getTopLevelAssets() {
        // The array follows HashMap iteration order, not declaration order, so HOST is not
        // guaranteed to come first.
        RM_AssetType[] topLevel = new RM_AssetType[typesMap.size()];
        int idx = 0;

        for (Iterator i = typesMap.keySet().iterator(); i.hasNext(); idx++) {
            topLevel[idx] = (RM_AssetType) typesMap.get(i.next());
        }

        return topLevel;
    }

    public Short getShort() {
        return this.assetType;
    }

    public abstract boolean isInstance(Object obj);

    public String toString() {
        return this.assetClass;
    }

    private static void registerAssetType(RM_AssetType type) {
        typesMap.put(type.toString(), type);
    }

    /**
     * For example, "StorEdge_RM_SANSwitch" yields SWITCH, and an unknown name yields null.
     */
    public static RM_AssetType getType(String classStr) {
        return (RM_AssetType) typesMap.get(classStr);
    }
}
