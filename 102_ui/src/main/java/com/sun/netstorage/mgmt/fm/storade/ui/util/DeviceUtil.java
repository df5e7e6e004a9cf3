package com.sun.netstorage.mgmt.fm.storade.ui.util;

/**
 * The parts of a device's ID in the pages, TYPE:KEY (its type, then its key at the agent).
 */
public class DeviceUtil {

    /** The type of the device ID, or null when it names none. */
    public static String getDeviceType(String deviceID) {
        int colon = deviceID == null ? -1 : deviceID.indexOf(':');
        return colon < 0 ? null : deviceID.substring(0, colon);
    }
}
