package com.sun.jade.device.array.t3.service;

/**
 * Constants for the T3 device model.
 *
 */

public interface T3Model {

    // Device static constants ////////////////////////////////////////////
    /** t3's CIM Class name */
    public String CIM_CLASS_NAME = "StorEdgeT3_Cluster";

    /** t3's config type.*/
    public String CONFIG_TYPE = "t3";

    // Cluster CIM attributes ////////////////////////////////////////////////
    public static final String CLUSTER_CLASSNAME = "StorEdgeT3_Cluster";
    // Loop CIM attributes ////////////////////////////////////////////////
    public static final String LOOP_CLASSNAME = "StorEdgeT3_LoopController";

    // Disk Drive CIM attributes ////////////////////////////////////////////////

    public static final String DISK_CLASSNAME = "StorEdgeT3_DiskDrive";

    /** Unit CIM attributes .*/

    public static final String UNIT_CLASSNAME = "StorEdgeT3_UnitaryComputerSystem";

    /** controller CIM attributes. */

    public static final String CTR_CLASSNAME = "StorEdgeT3_SCSIController";

    /** Midplane CIM attributes. */
    public static final String MID_CLASSNAME = "StorEdgeT3_MidPlaneDevice";

    /** PCU CIM attributes. */
    public static final String PCU_CLASSNAME = "StorEdgeT3_UninterruptiblePowerSupply";

    /** volume set CIM attributes. */
    public static final String VOLSET_CLASSNAME = "StorEdgeT3_StorageVolume";

    /** vol CIM attributes. */
    public static final String VOLUME_CLASSNAME = "StorEdgeT3_StorageVolume";

    /** port CIM attributes.   */
    public static final String PORT_CLASSNAME = "StorEdgeT3_FibrePort";

    /**
     * There are 9 disks per unit, one more than the 8 that T3ClusterStatusCalculator requires.
     */
    public static final int DISK_COUNT = 9;
    public static final int POWER_COUNT = 2;

    /**
     * Each unit has two loop cards and two power units, while the availability calculation
     * requires only one of each.
     */
    public static final int LOOP_COUNT = 2;  

}
