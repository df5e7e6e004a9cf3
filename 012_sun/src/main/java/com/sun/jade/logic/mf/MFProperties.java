/*
 * Property keys for an MF's Properties, with "Y"/"N" values for the active and monitor flags.
 * MFAdminImpl compares the monitor property with MONITOR_TRUE.
 */
package com.sun.jade.logic.mf;

public interface MFProperties {
    String TYPE = "type";
    String GUID = "GUID";
    String OID = "OID";
    String SEARCH_OOB = "search.oob";
    String SEARCH_IB = "search.ib";
    String ACTIVE = "active";
    String ACTIVE_TRUE = "Y";
    String ACTIVE_FALSE = "N";
    String MONITOR = "monitor";
    String MONITOR_TRUE = "Y";
    String MONITOR_FALSE = "N";
    String DISCOVERED = "discovered";
    String LOGICAL_NAME = "logicalName";
    String NAME = "name";
    String NAME_IB = "name.ib";
    String NAME_OOB = "name.oob";
    String WWN_LIST = "wwnList";
    String WWN = "wwn";
    String IP_NUMBER = "ipno";
    String IP_NAME = "ip";
    String MODEL = "MODEL";
    String VENDOR = "VENDOR";
    String FIRMWARE_VERSION = "FirmwareVersion";
}
