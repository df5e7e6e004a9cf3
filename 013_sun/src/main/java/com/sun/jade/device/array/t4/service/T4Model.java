/*
 * Shared constants for the T4 array classes: the configuration type, the CIM class names for the
 * cluster and each kind of component, and fixed component counts. Several names share a value,
 * such as the cluster and CIM class names and the volume-set and volume names.
 */
package com.sun.jade.device.array.t4.service;

/**
 * Interface which defines Key TPD Properties
 *
 */
public interface T4Model
{
    public static final String CIM_CLASS_NAME = "StorEdgeArray_Cluster";
    /**
     * T4MFImpl compares the "type" property against this value, ignoring case.
     */
    public static final String CONFIG_TYPE = "t4";
    public static final String CLUSTER_CLASSNAME = "StorEdgeArray_Cluster";
    public static final String LOOP_CLASSNAME = "StorEdgeArray_LoopController";
    public static final String DISK_CLASSNAME = "StorEdgeArray_DiskDrive";
    public static final String UNIT_CLASSNAME = "StorEdgeArray_UnitaryComputerSystem";
    public static final String CTR_CLASSNAME = "StorEdgeArray_SCSIController";
    public static final String MID_CLASSNAME = "StorEdgeArray_MidPlaneDevice";
    public static final String PCU_CLASSNAME = "StorEdgeArray_UninterruptiblePowerSupply";
    public static final String VOLSET_CLASSNAME = "StorEdgeArray_StorageVolume";
    public static final String VOLUME_CLASSNAME = "StorEdgeArray_StorageVolume";
    public static final String PORT_CLASSNAME = "StorEdgeArray_FibrePort";
    public static final String BATTERY_CLASSNAME = "StorEdgeArray_Battery";

    public static final int DISK_COUNT = 14;
    public static final int POWER_COUNT = 2;
    public static final int LOOP_COUNT = 2;
}
