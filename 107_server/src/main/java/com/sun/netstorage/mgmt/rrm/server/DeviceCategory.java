package com.sun.netstorage.mgmt.rrm.server;

/**
 * The device types that a request processor serves, as RequestProcessorFactory.register files
 * it: ALL is the factory of type 0 (every device type), SE6920 the 6920 array (type 2).
 */
public final class DeviceCategory {

    public static final DeviceCategory ALL =
        new DeviceCategory("ALL", new int[] {0});

    public static final DeviceCategory SE6920 =
        new DeviceCategory("SE6920", new int[] {2});

    private final String name;
    private final int[] deviceTypes;

    private DeviceCategory(String name, int[] deviceTypes) {
        this.name = name;
        this.deviceTypes = deviceTypes;
    }

    public int[] getDeviceTypeList() {
        return deviceTypes.clone();
    }

    public String toString() {
        return name;
    }
}
