package com.sun.netstorage.mgmt.esm.logic.asset.api;

/**
 * This class is a set of asset Constants, all public static.
 *
 */
public final class AssetConstants
    {
    /**
     * Private so the class cannot be instantiated; it only holds keys.
     */
    private AssetConstants() { }


    /**
     * Not static and with no modifier, so each instance would carry it; the private constructor
     * means no instance is ever made.
     */
    String SCCS_ID = "@(#)AssetConstants.java 1.9   03/12/22 SMI";
    /**
     * Constant which designates logical name
     */
    public static final String LOGICAL_NAME = "header.logicalName";

    /**
     * Constant for an ip address
     */
    public static final String IP_ADDRESS = "header.ip";

    /**
     * Constant for vendor
     */
    public static final String VENDOR = "header.vendor";

    /**
     * Constant for model
     */
    public static final String MODEL = "header.model";

    /**
     * Constant for device id
     */
    public static final String DEVICE_ID = "header.deviceID";

    /**
     * Status
     */
    public static final String STATUS = "header.status";

    /**
     * Constant for logical name
     */
    public static final String HOST_LOGICAL_NAME = "header.logicalName";

    /**
     * Constant for an ip address
     */
    public static final String HOST_IP_ADDRESS   = "header.ip";

    /**
     * Constant for vendor
     */
    public static final String HOST_VENDOR       = "header.vendor";

    /**
     * Constant for model
     */
    public static final String HOST_MODEL        = "header.model";

    /**
     * Constant for device id
     */
    public static final String HOST_DEVICE_ID    = "header.deviceID";

    /**
     * Status
     */
    public static final String HOST_STATUS       = "header.status";

    /**
     * Host type
     */
    public static final String HOST_TYPE         = "header.host.type";

    /**
     * Host ID (for iindex)
     */
    public static final String HOST_ID           = "header.host.id";

    /**
     * cosntant for HBA logical name
     */
    public static final String HBA_LOGICAL_NAME  = "header.logicalName";

    /**
     * cosntant for HBA status
     */
    public static final String HBA_STATUS        = "header.status";

    /**
     * cosntant for host name
     */
    public static final String HBA_HOST_NAME     = "header.hba.hostName";

   /**
     * Constant for switch
     */
    public static final String SWITCH_LOGICAL_NAME = "header.logicalName";

    /**
     * Constant for switch
     */
    public static final String SWITCH_IP_ADDRESS   = "header.ip";

    /**
     * Constant for switch
     */
    public static final String SWITCH_VENDOR       = "header.vendor";

    /**
     * Constant for switch
     */
    public static final String SWITCH_MODEL        = "header.model";

    /**
     * Constant for switch
     */
    public static final String SWITCH_DEVICE_ID    = "header.deviceID";

    /**
     * Constant for switch
     */
    public static final String SWITCH_STATUS       = "header.status";

   /**
     * Constant for array
     */
    public static final String ARRAY_LOGICAL_NAME = "header.logicalName";

    /**
     * Constant for array
     */
    public static final String ARRAY_IP_ADDRESS   = "header.ip";

    /**
     * Constant for array
     */
    public static final String ARRAY_VENDOR       = "header.vendor";

    /**
     * Constant for array
     */
    public static final String ARRAY_MODEL        = "header.model";

    /**
     * Constant for array
     */
    public static final String ARRAY_DEVICE_ID    = "header.deviceID";

    /**
     * array status
     */
    public static final String ARRAY_STATUS       = "header.status";

    // Alarm Counts

    /**
     * #Down alarms
     */
    public static final String DOWN_ALARMS     = "down";

    /**
     * #Critical alarms
     */
    public static final String CRITICAL_ALARMS = "critical";

    /**
     * #Major alarms
     */
    public static final String MAJOR_ALARMS    = "major";

    /**
     * #Minor alarms
     */
    public static final String MINOR_ALARMS    = "minor";

    // LUN/FRU properties

    /**
     * WWN
     */
    public static final String  WWN = "wwn";

    /**
     * IP
     */
    public static final String  IP = "ip";

    /**
     * GUID
     */
    public static final String  GUID = "guid";

    /**
     * display name
     */
    public static final String  DISPLAY_NAME = "displayName";

    /**
     * lun unique ID
     */
    public static final String  LUN_UNIQUE_ID = "volume.uniqueID";

    /**
     * block size
     */
    public static final String  BLOCK_SIZE = "volume.blockSize";
    /**
     * nbr blocks
     */
    public static final String  NUMBER_OF_BLOCKS = "volume.nbrBlocks";
    /**
     * OS device name
     */
    public static final String  OS_DEVICE_NAME = "volume.osDeviceName";

   /**
     * fru description
     */
    public static final String  FRU_DESCRIPTION = "fru.description";
    /**
     * fru ID=display
     */
    public static final String  FRU_ID = "fru.id";
      /**
     * fru vendor
     */
    public static final String  FRU_VENDOR = "fru.vendor";
    /**
     * fru model
     */
    public static final String  FRU_MODEL = "fru.model";
    /**
     * fru Serial #
     */
    public static final String  FRU_SERIAL_NUMBER = "fru.serialNumber";

    /**
     * FRU_TYPE
     */
    public static final String  FRU_TYPE = "fru.type";

    /**
     * DISK_DRIVE
     */
    public static final String  DISK_DRIVE = "diskDrive";


    }
