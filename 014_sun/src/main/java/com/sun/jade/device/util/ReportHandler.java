package com.sun.jade.device.util;

import com.sun.jade.util.StoradeEnvironment;

import java.io.File;

/**
 * The reports kept of the devices: a device's last report is stored under the output directory
 * as device/TYPE/NAME (as DeviceStore keeps it).
 */
public class ReportHandler {

    /** The stored report of the device of that name and type, as read; null if none is kept. */
    public static DeviceClass retrieveDeviceClasses(String name, String type) {
        String base = StoradeEnvironment.getOutputDirName();
        if (name == null || base == null) {
            return null;
        }
        File file = new File(base + File.separator + "device" + File.separator + type, name);
        if (!file.canRead() || file.length() == 0) {
            return null;
        }
        return new DeviceClassParser(file).parseReport();
    }
}
