package com.sun.jade.device.util;

import com.sun.jade.device.array.t3.util.ReportUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Helpers of the device report generators: the attribute fillers and value conversions of
 * ReportUtil, and searches of a report and of the in-band data (the host agents' reports of the
 * device, whose FCPTARGET.ASSET entries are its ports and LUN.ASSET entries its LUNs).
 */
public class ReportTools extends ReportUtil {

    /**
     * The first entry of the report (itself or below it, depth first) whose property key has
     * the value; null if none.
     */
    public static DeviceClass findTarget(DeviceClass report, String key, String value) {
        if (report == null || value == null) {
            return null;
        }
        if (value.equals(report.getProperty(key))) {
            return report;
        }
        for (Iterator i = report.getChildren(); i != null && i.hasNext();) {
            DeviceClass found = findTarget((DeviceClass) i.next(), key, value);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The entries of class className in the in-band data, one for each value of the property key
     * (the same target seen by several hosts is listed once), in the order found.
     */
    public static ArrayList getRHBATarget(ArrayList ibData, String className, String key) {
        ArrayList targets = new ArrayList();
        Set seen = new HashSet();
        for (int i = 0; ibData != null && i < ibData.size(); i++) {
            collect((DeviceClass) ibData.get(i), className, key, targets, seen);
        }
        return targets;
    }

    private static void collect(DeviceClass dc, String className, String key, ArrayList targets,
            Set seen) {
        if (className.equals(dc.getClassName())) {
            String id = dc.getProperty(key);
            if (id == null || seen.add(id)) {
                targets.add(dc);
            }
        }
        for (Iterator i = dc.getChildren(); i != null && i.hasNext();) {
            collect((DeviceClass) i.next(), className, key, targets, seen);
        }
    }

    /** The in-band entry of the port of that world wide name; null if none. */
    public static DeviceClass findPort(ArrayList ibData, String portWWN) {
        return find(ibData, "FCPTARGET.ASSET", "PortWWN", portWWN);
    }

    /** The in-band entry of the LUN of that identifier; null if none. */
    public static DeviceClass findLun(ArrayList ibData, String luid) {
        return find(ibData, "LUN.ASSET", "LUID", luid);
    }

    private static DeviceClass find(ArrayList ibData, String className, String key,
            String value) {
        for (int i = 0; ibData != null && i < ibData.size(); i++) {
            DeviceClass found = ((DeviceClass) ibData.get(i)).findChild(className, key, value);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
